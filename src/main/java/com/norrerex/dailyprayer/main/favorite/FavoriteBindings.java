/*
 * Static helpers that push favorite data into views: one refreshes the list's existing adapter,
 * and the other passes a date string through DateUtils.formatDate before showing it.
 */
package com.norrerex.dailyprayer.main.favorite;

import android.widget.ListView;
import android.widget.TextView;

import com.norrerex.dailyprayer.data.models.CategoryData;

import java.util.List;

public class FavoriteBindings {

    public static void setFavoriteList(ListView listView, List<CategoryData> items) {

        FavoriteAdapter adapter = (FavoriteAdapter) listView.getAdapter();

        // Does nothing until an adapter is installed or when items is null; the cast expects a
        // FavoriteAdapter.
        if (adapter != null && items != null) {
            adapter.setItems(items);
        }

    }

    public static void bindText(TextView view, String text) {
        view.setText(com.norrerex.dailyprayer.util.DateUtils.formatDate(text));
    }

}
