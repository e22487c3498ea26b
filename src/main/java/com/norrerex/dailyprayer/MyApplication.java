/*
 * Creates the app's AppComponent when the process starts; getAppComponent returns null if called
 * before onCreate has run.
 */
package com.norrerex.dailyprayer;

import android.app.Application;

import com.norrerex.dailyprayer.di.component.AppComponent;

public class MyApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
