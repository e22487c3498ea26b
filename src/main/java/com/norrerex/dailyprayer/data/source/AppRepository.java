/*
 * Routes each request to one of two sources. Alarms, favorites, saving and toggling go to the
 * local store, while the token, the post list and search go to the remote source. Only
 * getCategoriesList uses both, chaining the remote answer into the local save. Callbacks are
 * invoked on whatever thread the source answers on, which for local work is the disk executor.
 */
package com.norrerex.dailyprayer.data.source;

import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.local.LocalSource;
import com.norrerex.dailyprayer.data.source.remote.RemoteSource;

import java.util.List;

/**
 * Reads posts from the site and keeps alarms and favorites on the device. Loaded posts are saved
 * first, so the caller gets them with their favorite flags.
 */
public class AppRepository implements AppDataSource {
    private final RemoteSource remoteSource;
    private final LocalSource localSource;

    public AppRepository(RemoteSource remoteSource, LocalSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    @Override
    public void addAlarm(AlarmData alarmData) {
        localSource.addAlarm(alarmData);
    }

    @Override
    public void deleteAlarm(Integer id) {
        localSource.deleteAlarm(id);
    }

    @Override
    public void getAlarmList(GetAlarmCallback getAlarmCallback) {
        localSource.getAlarmList(getAlarmCallback);
    }

    @Override
    public void getDefaultAlarm(GetDefaultAlarmCallback getDefaultAlarmCallback) {
        localSource.getDefaultAlarm(getDefaultAlarmCallback);
    }

    @Override
    public void saveCategories(List<CategoryData> categories, GetCategoriesCallback getCategoriesCallback) {
        localSource.saveCategories(categories, getCategoriesCallback);
    }

    @Override
    public void setFavorite(CategoryData categoryData, GetCategoriesCallback callback) {
        localSource.setFavorite(categoryData, callback);
    }

    @Override
    public void getFavoriteList(GetFavoriteCallback getFavoritesCallback) {
        localSource.getFavoriteList(getFavoritesCallback);
    }

    @Override
    public void sendToken(String token) {
        remoteSource.sendToken(token);
    }

    @Override
    public void getCategoriesList(final GetCategoriesCallback getCategoriesCallback) {
        // The wrapper sends a remote success into saveCategories, so the caller receives the whole
        // stored list, including posts kept from earlier loads, on the disk thread.
        remoteSource.getCategoriesList(new GetCategoriesCallback() {
            @Override
            public void onCategoriesLoaded(List<CategoryData> categoryDataList) {
                localSource.saveCategories(categoryDataList, getCategoriesCallback);
            }

            @Override
            public void onFailure() {
                // On a remote failure nothing is read locally; the caller gets onFailure and no
                // stored posts.
                getCategoriesCallback.onFailure();
            }
        });
    }

    @Override
    public void getSearchCategoriesList(String text, GetCategoriesCallback getCategoriesCallback) {
        // Search results go straight to the caller without being saved or merged with stored
        // favorite flags.
        remoteSource.getSearchCategoriesList(text, getCategoriesCallback);
    }
}
