/*
 * Adapts search-result categories to ListView rows drawn through ItemCategoryBinding, in the same
 * way as the favorites adapter. Each bound row gets a listener that hands the tapped category to
 * the shared SearchViewModel's selected-category value. SearchActivity observes that value to open
 * the detail screen.
 */
package com.norrerex.dailyprayer.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.main.databinding.ItemCategoryBinding;
import com.norrerex.dailyprayer.main.favorite.CategoryClickListener;
import com.norrerex.dailyprayer.search.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private List<CategoryData> items;

    private final SearchViewModel viewModel;

    public SearchAdapter(List<CategoryData> items, SearchViewModel viewModel) {
        this.items = items;
        this.viewModel = viewModel;
    }

    public void setItems(List<CategoryData> items) {
        // Copies the list, so later changes to the caller's list stay out of the adapter;
        // notifyDataSetChanged then redraws the rows.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public CategoryData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the results change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ItemCategoryBinding binding;

        // No recycled row is available, so a fresh one is inflated without attaching it to the
        // parent.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = ItemCategoryBinding.inflate(inflater, viewGroup, false);

        } else {
            binding = DataBindingUtil.getBinding(view);

        }

        // Set again on every bind, whether the row is new or recycled.
        binding.setListener(new CategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryData category) {
                viewModel.getSelectedCategory().setValue(category);
            }
        });

        binding.setCategory(items.get(position));
        // Applies the values at once, because ListView measures the returned row right away.
        binding.executePendingBindings();
        return binding.getRoot();
    }

}
