/*
 * Loads the starred posts for the favorites screen. loadFavorites asks the repository with this
 * object as the callback, and either answer is published to favorites, as an empty list on
 * failure.
 */
package com.norrerex.dailyprayer.favorites;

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

public class FavoritesViewModel extends AndroidViewModel implements AppDataSource.GetFavoriteCallback {
    private final MutableLiveData<List<CategoryData>> favorites = new MutableLiveData<>();
    private final SingleLiveEvent<CategoryData> selectedCategory = new SingleLiveEvent<>();
    private final AppRepository repository;

    public FavoritesViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void loadFavorites() {
        // The answer comes back later on the disk executor thread, not during this call.
        repository.getFavoriteList(this);
    }

    public LiveData<List<CategoryData>> getFavorites() {
        return favorites;
    }

    public SingleLiveEvent<CategoryData> getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void onFavoritesLoaded(List<CategoryData> favoriteList) {
        // Uses postValue, not setValue, because this runs off the main thread; observers see the
        // list on the main thread.
        favorites.postValue(favoriteList);
    }

    @Override
    public void onFailure() {
        favorites.postValue(new ArrayList<CategoryData>());
    }
}
