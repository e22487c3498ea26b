/*
 * Sets up the main screen around a CategoryViewModel from the shared factory. It registers
 * observers for the post list, row taps and star taps, then asks the view model to load. Row taps
 * start ProductDetailActivity with the post's link, and star taps are sent back to the view
 * model's setFavorite. The menu starts the search screen or the favorites screen.
 */
package com.norrerex.dailyprayer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.category.BindingAdapters;
import com.norrerex.dailyprayer.category.CategoryAdapter;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.main.favorite.FavoriteActivity;
import com.norrerex.dailyprayer.main.productdetails.ProductDetailActivity;
import com.norrerex.dailyprayer.main.search.SearchActivity;
import com.trump.newsalerts.R;

import java.util.List;

/**
 * The launcher: lists the site's posts with their stars, opens a tapped post, stars a post on a
 * star tap, and opens search and favorites from the menu.
 */
public class MainActivity extends AppCompatActivity {

    private CategoryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.main_toolbar));

        // ViewModelProviders keeps the view model for this activity across configuration changes,
        // so a recreated activity gets the same instance and its current data.
        viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(CategoryViewModel.class);
        final ListView listView = findViewById(R.id.category_list);
        listView.setAdapter(new CategoryAdapter(null, viewModel, false));

        viewModel.getCategories().observe(this, new Observer<List<CategoryData>>() {
            @Override
            public void onChanged(List<CategoryData> categories) {
                BindingAdapters.setCategories(listView, categories);
            }
        });
        viewModel.getCategoryClicks().observe(this, new Observer<CategoryData>() {
            @Override
            public void onChanged(CategoryData category) {
                Intent productDetailIntent = new Intent(MainActivity.this, ProductDetailActivity.class);
                // The "link" key must match the one ProductDetailActivity reads.
                productDetailIntent.putExtra("link", category.getLink());
                startActivity(productDetailIntent);
            }
        });
        viewModel.getFavoriteEvents().observe(this, new Observer<CategoryData>() {
            @Override
            public void onChanged(CategoryData category) {
                // The view model both raises the star-tap event and performs the toggle; the
                // activity only relays it.
                viewModel.setFavorite(category);
            }
        });
        // Called on every onCreate, after the observers are registered, so a recreated activity
        // also asks again.
        viewModel.loadCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than search and favorites fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_search_action:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.menu_favorite_action:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
