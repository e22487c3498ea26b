/*
 * Fetches posts and sends the device token over the network for the data layer, implementing
 * AppDataSource with injected Retrofit services. Each network method hands a runnable to the
 * network executor, which hands a second runnable to the same executor. That second runnable
 * enqueues a Retrofit call whose result goes to the given callback. getInstance must run first,
 * with the application object, so that the services are injected before any call.
 */
package com.norrerex.dailyprayer.data.source.remote;

import android.content.Context;

import com.norrerex.dailyprayer.MyApplication;
import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.data.source.local.LocalSource;
import com.norrerex.dailyprayer.di.component.AppComponent;
import com.norrerex.dailyprayer.common.AppExecutors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class RemoteSource implements AppDataSource {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it outside
     * the lock.
     */
    private static volatile RemoteSource INSTANCE;

    /**
     * Public so the members injector can assign it. It stays null until injection runs in the
     * constructor.
     */
    public transient RemoteServices mRemoteServices;
    private static AppComponent mComponent;
    private AppExecutors mAppExecutors;

    private RemoteSource(Context context, AppExecutors appExecutors) {
        mAppExecutors = appExecutors;
        // The context must be the MyApplication object itself; any other Context makes this cast
        // throw ClassCastException.
        MyApplication mApp = (MyApplication) context;
        mComponent = mApp.getAppComponent();
        // Runs member injection, which sets mRemoteServices.
        mComponent.inject(this);
    }

    public static RemoteSource getInstance(Context context, AppExecutors appExecutors) {
        // The null check and the creation happen under one lock, so concurrent first calls still
        // create a single instance. Later calls return that instance and ignore their arguments.
        synchronized (LocalSource.class) {
            if (INSTANCE == null){
                INSTANCE = new RemoteSource(context, appExecutors);
            }
        }
        return INSTANCE;
    }

    /**
     * This method and the six after it, through getFavoriteList, return at once. Callbacks passed
     * to them are never invoked, so a caller waiting on one gets no answer from this source.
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
    public void getAlarmList(GetAlarmCallback getAlarmCallback) {
        return;
    }

    @Override
    public void getDefaultAlarm(GetDefaultAlarmCallback getDefaultAlarmCallback) {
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
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The token is concatenated without URL encoding. A token "abc" gives
                        // "savetoken?device_token=abc&device_type=android", which Retrofit
                        // resolves against its base URL.
                        String url = "savetoken?"+
                                "device_token="+ token +"&device_type=android";
                        Call<String> call = mRemoteServices.sendToken(url);
                        // enqueue runs the request on Retrofit's own threads. The outcome, success
                        // or failure, is ignored.
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
                    }
                });
            }
        };
        // Nothing runs on the caller's thread, and the method returns before the request is made.
        mAppExecutors.networkIO().execute(runnable);
    }

    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback) {
        // The result is handed straight to the callback. A failed request or an HTTP error status
        // ends in onFailure, which CategoryViewModel turns into an empty list.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        Call<List<CategoryData>> call = mRemoteServices.getCategories();
                        // On Android, Retrofit delivers these callbacks on the main thread unless
                        // the Retrofit instance sets another callback executor.
                        call.enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                // isSuccessful is true for 2xx status codes. body can still be
                                // null, for example on an empty 204 reply, and it is passed on
                                // unchanged.
                                if (response.isSuccessful()) {
                                    getCategoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    getCategoriesCallback.onFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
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
                        // Retrofit URL-encodes the search text as the query value. A null text
                        // drops the parameter, so the request is sent with no search filter.
                        Call<List<CategoryData>> call = mRemoteServices.getSearchCategories(text);
                        call.enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                if (response.isSuccessful()) {
                                    // Handled the same way as in getCategoriesList: error statuses
                                    // and transport failures both end in onFailure.
                                    getCategoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    getCategoriesCallback.onFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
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
