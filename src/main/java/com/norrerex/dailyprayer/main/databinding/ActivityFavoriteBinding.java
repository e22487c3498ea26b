/*
 * Holds the favorites screen's ad, list and progress views and fills the list from a
 * FavoritesViewModel.
 */
package com.norrerex.dailyprayer.main.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.norrerex.dailyprayer.favorites.FavoritesViewModel;
import com.norrerex.dailyprayer.main.favorite.FavoriteBindings;
import com.trump.newsalerts.R;

/**
 * Binding of layout activity_favorite: the favorites feed the list through
 * FavoriteBindings.setFavoriteList.
 */
public class ActivityFavoriteBinding extends ViewDataBinding {
    public final AdView adView;
    public final ListView favoriteList;
    public final ProgressBar progressBar;
    /**
     * Set by the screen; executeBindings reads the favorites from it.
     */
    private FavoritesViewModel viewModel;

    public ActivityFavoriteBinding(View root) {
        super(root);
        adView = root.findViewById(R.id.ad_view);
        favoriteList = root.findViewById(R.id.favorite_list);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public void setViewModel(FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // setViewModel must run first, or viewModel is null here. The current value is null until
        // the first load answers, so setFavoriteList can be handed null.
        observe(viewModel.getFavorites());
        FavoriteBindings.setFavoriteList(favoriteList, viewModel.getFavorites().getValue());
    }
}
