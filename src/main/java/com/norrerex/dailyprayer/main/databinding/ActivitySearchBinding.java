/*
 * Holds the search screen's ad, progress, input and result views and fills the result list from a
 * SearchViewModel.
 */
package com.norrerex.dailyprayer.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.norrerex.dailyprayer.main.search.SearchBindings;
import com.norrerex.dailyprayer.search.SearchViewModel;
import com.trump.newsalerts.R;

/**
 * Binding of layout activity_search: the results feed the list through SearchBindings.setResults.
 */
public class ActivitySearchBinding extends ViewDataBinding {
    public final AdView adView;
    public final ProgressBar progressBar;
    public final EditText searchInput;
    public final ListView searchList;
    private SearchViewModel viewModel;

    public ActivitySearchBinding(View root) {
        super(root);
        adView = root.findViewById(R.id.ad_view);
        progressBar = root.findViewById(R.id.progress_bar);
        // searchInput is exposed for the screen; this binding reads nothing from it.
        searchInput = root.findViewById(R.id.search_input);
        searchList = root.findViewById(R.id.search_list);
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // setViewModel must run first. results has no value before the first search answers, so
        // setResults can be given null.
        observe(viewModel.getResults());
        SearchBindings.setResults(searchList, viewModel.getResults().getValue());
    }
}
