/*
 * Supplies RemoteSource with its Retrofit service. inject builds a provider and passes it to the
 * generated members injector, which fills RemoteSource's injected fields. The base URL is looked
 * up each time the provider's get runs, so a preference written before that moment takes effect.
 */
package com.norrerex.dailyprayer.di.component;

import android.content.Context;

import com.norrerex.dailyprayer.data.source.remote.RemoteServices;
import com.norrerex.dailyprayer.data.source.remote.RemoteSource;
import com.norrerex.dailyprayer.data.source.remote.RemoteSource_MembersInjector;
import com.trump.newsalerts.R;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hands RemoteSource its RemoteServices, made by Retrofit on the site's base URL: the base_url
 * string, unless the "MyPref" preferences hold another under "base_url".
 */
public class AppComponent {
    private final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    public void inject(RemoteSource remoteSource) {
        RemoteSource_MembersInjector.create(new Provider<RemoteServices>() {
            @Override
            public RemoteServices get() {
                String baseUrl = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                        .getString("base_url", context.getString(R.string.base_url));
                // Retrofit rejects a base URL that does not end in a slash.
                return new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(RemoteServices.class);
            }
        }).injectMembers(remoteSource);
    }
}
