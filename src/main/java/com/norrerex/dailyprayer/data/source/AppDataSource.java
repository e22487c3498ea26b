/*
 * Declares every data operation the app uses: alarm and favorite writes and reads, saving posts,
 * sending a token, and loading or searching posts. addAlarm, deleteAlarm and sendToken return
 * nothing. The other operations answer later through one of the nested callback interfaces, each
 * of which has a success method and onFailure.
 */
package com.norrerex.dailyprayer.data.source;

import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.models.CategoryData;

import java.util.List;

/**
 * What the app asks of its data, wherever it is kept. Answers come back through the callbacks.
 */
public interface AppDataSource {

    interface GetCategoriesCallback {
        void onCategoriesLoaded(List<CategoryData> categoryDataList);

        void onFailure();
    }

    interface GetAlarmCallback {
        void onAlarmLoaded(List<AlarmData> alarmDataList);

        void onFailure();
    }

    interface GetDefaultAlarmCallback {
        void onAlarmLoaded(AlarmData alarmData);

        void onFailure();
    }

    interface GetFavoriteCallback {
        void onFavoritesLoaded(List<CategoryData> favorites);

        void onFailure();
    }

    void addAlarm(AlarmData alarmData);

    void deleteAlarm(Integer id);

    void getAlarmList(GetAlarmCallback getAlarmCallback);

    void getDefaultAlarm(GetDefaultAlarmCallback getDefaultAlarmCallback);

    /**
     * The callback is handed a list of posts; in LocalSource that list is every stored post, not
     * only the ones passed in.
     */
    void saveCategories(List<CategoryData> categories, GetCategoriesCallback getCategoriesCallback);

    void setFavorite(CategoryData categoryData, GetCategoriesCallback callback);

    void getFavoriteList(GetFavoriteCallback getFavoritesCallback);

    void sendToken(String token);

    void getCategoriesList(GetCategoriesCallback getCategoriesCallback);

    void getSearchCategoriesList(String text, GetCategoriesCallback getCategoriesCallback);
}
