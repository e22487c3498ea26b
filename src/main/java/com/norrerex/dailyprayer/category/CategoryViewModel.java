/*
 * Holds category state for the UI. loadCategories and setFavorite go to AppRepository with this
 * object as the callback, and whatever list comes back is posted into categories. Row taps and
 * favorite taps arrive from the adapter through the two event fields, and sendToken only forwards
 * a device token to the repository.
 */
package com.norrerex.dailyprayer.category;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.data.source.AppRepository;
import com.norrerex.dailyprayer.common.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewModel extends AndroidViewModel implements AppDataSource.GetCategoriesCallback {
    public final MutableLiveData<List<CategoryData>> categories = new MutableLiveData<>();

    private final AppRepository repository;
    private final SingleLiveEvent<CategoryData> favoriteEvents = new SingleLiveEvent<>();
    private final SingleLiveEvent<CategoryData> categoryClicks = new SingleLiveEvent<>();

    public CategoryViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void sendToken(String token) {
        repository.sendToken(token);
    }

    public void loadCategories() {
        repository.getCategoriesList(this);
    }

    public LiveData<List<CategoryData>> getCategories() {
        return categories;
    }

    public SingleLiveEvent<CategoryData> getCategoryClicks() {
        return categoryClicks;
    }

    public SingleLiveEvent<CategoryData> getFavoriteEvents() {
        return favoriteEvents;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryData> categoryDataList) {
        // A null list from the source is posted as is.
        categories.postValue(categoryDataList);
    }

    @Override
    public void onFailure() {
        // A failure replaces any list on screen with an empty one.
        categories.postValue(new ArrayList<CategoryData>());
    }

    public void setFavorite(CategoryData categoryData) {
        // This object is passed as the callback, so any answer to the favorite change also lands
        // in categories.
        repository.setFavorite(categoryData, this);
    }
}
