/*
 * Wraps one inflated category_item row. It finds the title, date and star views once and forwards
 * taps to whatever listener and post are set at tap time. Callers must call setListener and
 * setCategory, then run the bindings, before the row is shown or tapped.
 */
package com.norrerex.dailyprayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrerex.dailyprayer.category.BindingAdapters;
import com.norrerex.dailyprayer.category.CategoryClickListener;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.trump.newsalerts.R;

/**
 * Binding of layout category_item: title and formatted date; a tap on the row goes to
 * onCategoryClick, a tap on the star to onFavoriteClick.
 */
public class CategoryItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView date;
    public final ImageView favoriteIcon;
    private CategoryClickListener listener;
    private CategoryData category;

    private CategoryItemBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        favoriteIcon = root.findViewById(R.id.favorite_icon);
        // Both click handlers read the fields when the tap happens, so a reused row reports the
        // post it was last given, not the one it was built for.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategoryClick(category);
            }
        });
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavoriteClick(category);
            }
        });
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CategoryItemBinding(inflater.inflate(R.layout.category_item, parent, attachToParent));
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void setCategory(CategoryData category) {
        this.category = category;
    }

    /**
     * Needs setCategory first; with no post set, getTitle is called on null.
     */
    @Override
    protected void executeBindings() {
        title.setText(category.getTitle());
        // The date text is formatted by BindingAdapters.setFormattedDate rather than set raw.
        BindingAdapters.setFormattedDate(date, category.getDate());
    }
}
