/*
 * Shows the user's saved favorites in a list, opens a detail screen when one is picked, and can
 * show banner and interstitial ads. onCreate binds the layout to a FavoritesViewModel, asks it to
 * load favorites, and observes two LiveData values. The favorites list rebuilds the list adapter.
 * The selected category starts ProductDetailActivity with the item's link. FavoriteAdapter writes
 * row taps into that selected-category value, so the view model is the only link between list rows
 * and navigation. Ads load only when the "ads" preference has not been stored as false.
 */
package com.norrerex.dailyprayer.main.favorite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.favorites.FavoritesViewModel;
import com.norrerex.dailyprayer.main.databinding.ActivityFavoriteBinding;
import com.norrerex.dailyprayer.main.productdetails.ProductDetailActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.trump.newsalerts.R;

import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables referenced from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set in onCreate through obtainViewModel and handed to the adapter, so row taps reach the
     * selected-category observer.
     */
    private FavoritesViewModel viewModel;

    private ActivityFavoriteBinding binding;

    private FavoriteAdapter adapter;

    /**
     * Stays null when ads are turned off, which is why the selection observer checks it before
     * use.
     */
    private InterstitialAd interstitialAd;

    /**
     * Only starts the load; the data arrives through the favorites LiveData observed in onCreate.
     */
    private void loadFavorites() {
        viewModel.loadFavorites();
    }

    private void setupToolbar() {

        // Must run after setContentView, because the toolbar is not in the view hierarchy before
        // that and findViewById would return null.
        Toolbar toolbar = findViewById(R.id.favorite_toolbar);
        setTitle(getString(R.string.favorite));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and sets it as the content view in one step; every later access to
        // binding depends on this.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite);

        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model's values change.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        setupToolbar();
        // Called before the observers are attached; LiveData still gives each new observer its
        // latest value, so a result that is already loaded is not lost.
        loadFavorites();

        viewModel.getSelectedCategory().observe(this, new Observer<CategoryData>() {
            @Override
            public void onChanged(CategoryData result) {
                // A null value means nothing is selected, so no screen is opened.
                if (result != null) {
                    Intent productDetailIntent = new Intent(FavoriteActivity.this, ProductDetailActivity.class);
                    // The detail screen receives only the link, not the whole item.
                    productDetailIntent.putExtra("link", result.getLink());
                    startActivity(productDetailIntent);

                    // interstitialAd is null whenever the ads preference is false, so this check
                    // keeps the no-ads path from failing.
                    if (interstitialAd != null) {
                        if (interstitialAd.b()) {
                            interstitialAd.c();
                        }
                    }
                }
            }
        });

        viewModel.getFavorites().observe(this, new Observer<List<CategoryData>>() {
            @Override
            public void onChanged(List<CategoryData> result) {
                // For a null or empty list only the spinner is hidden, and the list keeps whatever
                // adapter it already had, if any.
                if (result != null && !result.isEmpty()) {
                    showFavorites(result);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // A missing "ads" key reads as true, so ads show until false is stored.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (pref.getBoolean("ads", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);

            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstatial));
            interstitialAd.loadAd(interstitialAdRequest);

            // The a callback builds and loads a fresh request each time it fires; d is left empty.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void a() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }

                @Override
                public void d() {
                }

            });
        } else {
            // With ads off, the banner is hidden and interstitialAd stays null.
            binding.adView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // android.R.id.home is the action bar's home/up button; it closes this screen and
            // consumes the event.
            case android.R.id.home: {
                finish();
                return true;
            }

            // Sends the app name and a second line of text to any app that accepts plain text;
            // after the break, the superclass result is returned.
            case R.id.menu_share_action: {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=com.trump.news");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                break;

            }

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Static, so any FragmentActivity can fetch its activity-scoped instance. ViewModelProviders
     * returns the existing view model when the activity is recreated, so loaded data survives
     * rotation.
     */
    public static FavoritesViewModel obtainViewModel(FragmentActivity activity) {

        final AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(FavoritesViewModel.class);

    }

    private void showFavorites(List<CategoryData> categories) {

        ListView listView = binding.favoriteList;
        // A new adapter is built on every call, so the previous adapter and its items are dropped.
        adapter = new FavoriteAdapter(categories, viewModel);
        listView.setAdapter(adapter);
        binding.progressBar.setVisibility(View.GONE);

    }

}
