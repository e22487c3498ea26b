/*
 * Lets the user type a query, shows the matching categories in a list, and opens a detail screen
 * for the one picked, with optional banner and interstitial ads. onCreate binds the layout to a
 * SearchViewModel and wires the keyboard's search action to viewModel.search. Results come back
 * through the view model's results LiveData, which rebuilds the list adapter. SearchAdapter writes
 * row taps into the selected-category LiveData, whose observer starts ProductDetailActivity with
 * the item's link. The progress bar is shown when a search starts and hidden whenever results
 * arrive, empty or not.
 */
package com.norrerex.dailyprayer.main.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.main.databinding.ActivitySearchBinding;
import com.norrerex.dailyprayer.main.productdetails.ProductDetailActivity;
import com.norrerex.dailyprayer.search.SearchViewModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.trump.newsalerts.R;

import java.util.List;

public class SearchActivity extends AppCompatActivity {

    static {
        // Runs once at class load so AppCompat can inflate vector drawables referenced from
        // resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ActivitySearchBinding binding;

    private SearchViewModel viewModel;

    private SearchAdapter adapter;

    /**
     * Stays null whenever ads are disabled.
     */
    private InterstitialAd interstitialAd;

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.search_toolbar);
        // The title is drawn by a custom TextView inside the toolbar layout.
        TextView toolbarTitle = toolbar.findViewById(R.id.search_toolbar_title);
        toolbarTitle.setText(getString(R.string.search));
        // Clears the activity title so the action bar's own title is empty and only the custom
        // title view shows text.
        setTitle(null);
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        setupToolbar();

        // No search has run yet, so the spinner starts hidden.
        binding.progressBar.setVisibility(View.GONE);

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text skips the search, but the action is still reported as handled.
                    // Whitespace is not empty, so a query of "  " is sent as typed.
                    if (!TextUtils.isEmpty(binding.searchInput.getText().toString())) {
                        // Shown here and hidden again by the results observer.
                        binding.progressBar.setVisibility(View.VISIBLE);
                        viewModel.search(binding.searchInput.getText().toString());
                        // Clearing focus and hiding the keyboard keeps the results from being
                        // covered.
                        binding.searchInput.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        viewModel.getSelectedCategory().observe(this, new Observer<CategoryData>() {
            @Override
            public void onChanged(CategoryData result) {
                // A null value means nothing is selected; otherwise the detail screen opens with
                // the item's link.
                if (result != null) {
                    Intent productDetailIntent = new Intent(SearchActivity.this, ProductDetailActivity.class);
                    productDetailIntent.putExtra("link", result.getLink());
                    startActivity(productDetailIntent);

                    // Guards the no-ads path, where interstitialAd was never created.
                    if (interstitialAd != null) {
                        if (interstitialAd.b()) {
                            interstitialAd.c();
                        }
                    }
                }
            }
        });

        viewModel.getResults().observe(this, new Observer<List<CategoryData>>() {
            @Override
            public void onChanged(List<CategoryData> result) {
                // An empty or null result only hides the spinner. The list keeps the previous
                // adapter, so a search with no matches still shows the last results.
                if (result != null && !result.isEmpty()) {
                    showResults(result);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // A missing "ads" flag reads as true, so ads are on by default.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (pref.getBoolean("ads", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);

            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstatial));
            interstitialAd.loadAd(interstitialAdRequest);

            // The a callback loads a fresh request each time it fires; d is left empty.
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

            // The home/up button closes this screen and consumes the event.
            case android.R.id.home: {
                finish();
                return true;
            }

            // Shares the app name and a second line of text as plain text; after the break, the
            // superclass result is returned.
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
     * Static, so any FragmentActivity can get its activity-scoped SearchViewModel, which is kept
     * across recreation such as rotation.
     */
    public static SearchViewModel obtainViewModel(FragmentActivity activity) {

        final AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SearchViewModel.class);
    }

    /**
     * Builds a new SearchAdapter for every non-empty result instead of updating the old one, then
     * hides the spinner.
     */
    private void showResults(List<CategoryData> categories) {

        ListView listView = binding.searchList;
        adapter = new SearchAdapter(categories, viewModel);
        listView.setAdapter(adapter);
        binding.progressBar.setVisibility(View.GONE);

    }

}
