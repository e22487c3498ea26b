/*
 * Builds the app's view models from one shared set of parts. The first getInstance call creates a
 * single AppExecutors, the remote and local sources on top of it, and one AppRepository. Every
 * view model that create makes gets that same repository and application. Screens pass the factory
 * to ViewModelProviders, which calls create only when it holds no view model of that class for the
 * screen yet.
 */
package com.norrerex.dailyprayer;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norrerex.dailyprayer.alarm.AlarmViewModel;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.norrerex.dailyprayer.common.AppExecutors;
import com.norrerex.dailyprayer.data.source.AppRepository;
import com.norrerex.dailyprayer.data.source.local.LocalSource;
import com.norrerex.dailyprayer.data.source.remote.RemoteSource;
import com.norrerex.dailyprayer.favorites.FavoritesViewModel;
import com.norrerex.dailyprayer.search.SearchViewModel;

/**
 * App-wide singleton that makes every view model with the application and the one AppRepository.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Set once under the class lock and never cleared, so later getInstance calls ignore their
     * application argument and return this one.
     */
    private static volatile AppViewModelFactory INSTANCE;

    private final Application application;
    private final AppRepository repository;

    private AppViewModelFactory(Application application, AppRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static AppViewModelFactory getInstance(Application application) {
        // Locks on every call, not only the first, so two threads starting together still build a
        // single repository.
        synchronized (AppViewModelFactory.class) {
            if (INSTANCE == null) {
                AppExecutors appExecutors = new AppExecutors();
                INSTANCE = new AppViewModelFactory(application, new AppRepository(
                        RemoteSource.getInstance(application, appExecutors),
                        LocalSource.getInstance(application, appExecutors)));
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are matched exactly, so a subclass of a listed view model falls through to the
        // exception.
        if (modelClass == AlarmViewModel.class) {
            return (T) new AlarmViewModel(application, repository);
        } else if (modelClass == CategoryViewModel.class) {
            return (T) new CategoryViewModel(application, repository);
        } else if (modelClass == FavoritesViewModel.class) {
            return (T) new FavoritesViewModel(application, repository);
        } else if (modelClass == SearchViewModel.class) {
            return (T) new SearchViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
