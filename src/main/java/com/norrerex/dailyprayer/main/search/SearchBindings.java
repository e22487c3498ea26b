/*
 * Static helper that pushes new search results into the list's existing SearchAdapter.
 */
package com.norrerex.dailyprayer.main.search;

import android.widget.ListView;

import com.norrerex.dailyprayer.data.models.CategoryData;

import java.util.List;

public class SearchBindings {

    public static void setResults(ListView listView, List<CategoryData> results) {

        SearchAdapter adapter = (SearchAdapter) listView.getAdapter();

        // Skipped until an adapter is installed or when results are null.
        if (adapter != null && results != null) {
            adapter.setItems(results);
        }

    }

}
