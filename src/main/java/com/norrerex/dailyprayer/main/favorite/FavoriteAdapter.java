/*
 * Adapts a list of favorite categories to ListView rows, each drawn through an
 * ItemCategoryBinding. The adapter does not handle taps itself. Every bound row gets a listener
 * that passes the tapped category to the shared FavoritesViewModel, and FavoriteActivity reacts to
 * that value. setItems swaps in a copy of a new list and redraws.
 */
package com.norrerex.dailyprayer.main.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.favorites.FavoritesViewModel;
import com.norrerex.dailyprayer.main.databinding.ItemCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private List<CategoryData> items;

    private final FavoritesViewModel viewModel;

    public FavoriteAdapter(List<CategoryData> items, FavoritesViewModel viewModel) {
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public CategoryData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ItemCategoryBinding binding;

        // A null view means no recycled row is available, so a fresh one is inflated without
        // attaching it to the parent.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = ItemCategoryBinding.inflate(inflater, viewGroup, false);

        } else {
            binding = DataBindingUtil.getBinding(view);

        }

        // Set on every bind, whether the row is new or recycled.
        binding.setListener(new CategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryData category) {
                viewModel.getSelectedCategory().setValue(category);
            }
        });

        binding.setCategory(items.get(position));
        // Applies the bound values now, because ListView measures the returned view straight away.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void setItems(List<CategoryData> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter without
        // a notify.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

}
