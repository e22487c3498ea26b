/*
 * Feeds CategoryData rows to a ListView through data-bound item views and turns row taps into
 * events on CategoryViewModel. Each row gets a listener that writes the tapped category into the
 * view model's click or favorite event. updateCategories replaces the whole list and asks the
 * ListView to redraw.
 */
package com.norrerex.dailyprayer.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.databinding.CategoryItemBinding;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<CategoryData> categories;
    private final CategoryViewModel viewModel;
    /**
     * When true, every row hides its favorite star.
     */
    private boolean hideFavorite;

    public CategoryAdapter(List<CategoryData> categoryData, CategoryViewModel viewModel, boolean hideFavorite) {
        this.categories = categoryData;
        this.viewModel = viewModel;
        this.hideFavorite = hideFavorite;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryData getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryItemBinding binding;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = CategoryItemBinding.inflate(inflater, viewGroup, false);

        } else {
            // A recycled row already carries its binding, so that binding is reused instead of
            // inflating a new view.
            binding = DataBindingUtil.getBinding(view);
        }

        CategoryClickListener listener = new CategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryData category) {
                // setValue must run on the main thread, which holds here because view clicks are
                // delivered on it.
                viewModel.getCategoryClicks().setValue(category);
            }

            @Override
            public void onFavoriteClick(CategoryData category) {
                viewModel.getFavoriteEvents().setValue(category);
            }
        };

        binding.setListener(listener);
        binding.setCategory(categories.get(i));
        // Applies the bound values now, so this row shows its own data before it is returned
        // rather than on the next frame.
        binding.executePendingBindings();
        if (categories.get(i).isFavorite()) {
            binding.favoriteIcon.setImageResource(android.R.drawable.star_on);
        } else {
            binding.favoriteIcon.setImageResource(android.R.drawable.star_off);
        }
        if (hideFavorite) {
            binding.favoriteIcon.setVisibility(View.GONE);
        } else {
            binding.favoriteIcon.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    public void updateCategories(List<CategoryData> categories) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // the next update.
        this.categories = new ArrayList<>(categories);
        notifyDataSetChanged();
    }
}
