/*
 * Wraps one item_category row, which has no star. It finds the title and date views and sends row
 * taps to the listener from the main.favorite package. The date is set through
 * FavoriteBindings.bindText.
 */
package com.norrerex.dailyprayer.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.main.favorite.CategoryClickListener;
import com.norrerex.dailyprayer.main.favorite.FavoriteBindings;
import com.trump.newsalerts.R;

/**
 * Binding of layout item_category: title and formatted date; a tap on the row goes to
 * onCategoryClick.
 */
public class ItemCategoryBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView date;
    private CategoryClickListener listener;
    private CategoryData category;

    private ItemCategoryBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        // The handler reads listener and category at tap time. setListener and setCategory must
        // both run before a tap, and a reused row reports its latest post.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategoryClick(category);
            }
        });
    }

    public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemCategoryBinding(inflater.inflate(R.layout.item_category, parent, attachToParent));
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void setCategory(CategoryData category) {
        this.category = category;
    }

    @Override
    protected void executeBindings() {
        // category must be set before the bindings run.
        title.setText(category.getTitle());
        FavoriteBindings.bindText(date, category.getDate());
    }
}
