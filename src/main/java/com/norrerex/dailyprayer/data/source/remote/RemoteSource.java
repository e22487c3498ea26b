package com.norrerex.dailyprayer.data.source.remote;

import android.content.Context;

import com.norrerex.dailyprayer.MyApplication;
import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.data.source.local.LocalSource;
import com.norrerex.dailyprayer.di.component.AppComponent;
import com.norrerex.dailyprayer.common.AppExecutors;

import i.b_2;
import i.d_2;
import i.r;

import java.util.List;

/**
 * App-wide singleton that reads categories over the network. Alarm, favorite and save operations
 * are accepted but do nothing here.
 */
public class RemoteSource implements AppDataSource {
    private static volatile RemoteSource INSTANCE;

    public transient RemoteServices mRemoteServices;
    private static AppComponent mComponent;
    private AppExecutors mAppExecutors;

    /**
     * The context must be the MyApplication instance or the cast throws. Injection fills
     * mRemoteServices, which every request method dereferences, so it has to finish before this
     * constructor returns.
     */
    private RemoteSource(Context context, AppExecutors appExecutors) {
        mAppExecutors = appExecutors;
        MyApplication mApp = (MyApplication) context;
        mComponent = mApp.getAppComponent();
        mComponent.inject(this);
    }

    /**
     * The lock makes concurrent first calls build only one instance. Only the first caller's
     * context and executors are used; later arguments are ignored.
     */
    public static RemoteSource getInstance(Context context, AppExecutors appExecutors) {
        synchronized (LocalSource.class) {
            if (INSTANCE == null){
                INSTANCE = new RemoteSource(context, appExecutors);
            }
        }
        return INSTANCE;
    }

    /**
     * Like the other no-op overrides below, this never invokes its callback, so a caller waiting
     * on this source gets no answer.
     */
    @Override
    public void addAlarm(AlarmData alarmData) {
        return;
    }

    @Override
    public void deleteAlarm(Integer id) {
        return;
    }

    @Override
    public void getAlarmList(GetAlarmCallback getTasksCallback) {
        return;
    }

    @Override
    public void getDefaultAlarm(GetDefaultAlarmCallback getAlarmCallback) {
        return;
    }

    @Override
    public void saveCategories(List<CategoryData> categories, GetCategoriesCallback getCategoriesCallback) {
        return;
    }

    @Override
    public void setFavorite(CategoryData categoryData, GetCategoriesCallback callback) {
        return;
    }

    @Override
    public void getFavoriteList(GetFavoriteCallback getFavoritesCallback) {
        return;
    }

    @Override
    public void sendToken(String token) {
        // The token goes into the URL as it is, with no encoding, and the outcome of the request
        // is dropped either way.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID/savetoken?"+
                                "device_token="+ token +"&device_type=android";
                        b_2<String> call = mRemoteServices.sendToken(url);
                        call.a(new d_2<String>() {
                            @Override
                            public void onResponse(b_2<String> call, r<String> response) {
                            }

                            @Override
                            public void onFailure(b_2<String> call, Throwable t) {
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(runnable);
    }

    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback) {
        // The result is handed straight to the callback. A failed request ends in onFailure, which
        // CategoryViewModel turns into an empty list.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        b_2<List<CategoryData>> call = mRemoteServices.getCategories();
                        call.a(new d_2<List<CategoryData>>() {
                            @Override
                            public void onResponse(b_2<List<CategoryData>> call, r<List<CategoryData>> response) {
                                getCategoriesCallback.onCategoriesLoaded(response.a());
                            }

                            @Override
                            public void onFailure(b_2<List<CategoryData>> call, Throwable t) {
                                getCategoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(runnable);
    }

    @Override
    public void getSearchCategoriesList(final String text, final GetCategoriesCallback getCategoriesCallback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The text is passed through unchanged. An empty or null search is not
                        // filtered out here.
                        b_2<List<CategoryData>> call = mRemoteServices.getSearchCategories(text);
                        call.a(new d_2<List<CategoryData>>() {
                            @Override
                            public void onResponse(b_2<List<CategoryData>> call, r<List<CategoryData>> response) {
                                getCategoriesCallback.onCategoriesLoaded(response.a());
                            }

                            @Override
                            public void onFailure(b_2<List<CategoryData>> call, Throwable t) {
                                getCategoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(runnable);
    }
}
