/*
 * Runs remote post searches for the search screen. search hands the text to the repository with
 * this object as the callback, and the answer is published to results.
 */
package com.norrerex.dailyprayer.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrerex.dailyprayer.common.SingleLiveEvent;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.data.source.AppRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * A failed search publishes an empty list, so the screen hides its spinner.
 */
public class SearchViewModel extends AndroidViewModel implements AppDataSource.GetCategoriesCallback {
    private final MutableLiveData<List<CategoryData>> results = new MutableLiveData<>();
    private final SingleLiveEvent<CategoryData> selectedCategory = new SingleLiveEvent<>();
    private final AppRepository repository;

    public SearchViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void search(String text) {
        // Each call starts a new request. If earlier requests answer later, the last answer to
        // arrive sets results.
        repository.getSearchCategoriesList(text, this);
    }

    public LiveData<List<CategoryData>> getResults() {
        return results;
    }

    public SingleLiveEvent<CategoryData> getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryData> categoryDataList) {
        // postValue lets a callback on a background thread publish the list; observers receive it
        // on the main thread.
        results.postValue(categoryDataList);
    }

    @Override
    public void onFailure() {
        results.postValue(new ArrayList<CategoryData>());
    }
}
