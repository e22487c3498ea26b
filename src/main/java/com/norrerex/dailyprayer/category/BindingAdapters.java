/*
 * Static helpers that push category lists and date strings into views.
 */
package com.norrerex.dailyprayer.category;

import android.widget.ListView;
import android.widget.TextView;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.util.DateUtils;

import java.util.List;

public class BindingAdapters {
    public static void setCategories(ListView listView, List<CategoryData> categories) {
        // The cast assumes the ListView already holds a CategoryAdapter. If no adapter is set yet,
        // or the list is null, nothing changes.
        CategoryAdapter adapter = (CategoryAdapter) listView.getAdapter();
        if (adapter != null) {
            if (categories != null)
                adapter.updateCategories(categories);
        }
    }

    public static void setFormattedDate(TextView view, String date) {
        // Shows an empty string when the date cannot be parsed.
        view.setText(DateUtils.formatDate(date));
    }
}
