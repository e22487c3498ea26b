/*
 * Drives the launcher MainActivity against the local WordPressSite. It covers the post list, a tap
 * that opens ProductDetailActivity, the favourite star, the two menu actions and the token upload.
 * startLauncher points the app at the site and waits for the list to hold four rows before each
 * test. The star helper reports which drawable a row's favourite icon was created from, so star
 * state is compared as android.R.drawable.star_on or star_off.
 */
package com.norrerex.dailyprayer.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.StandInSite;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.norrerex.dailyprayer.main.favorite.FavoriteActivity;
import com.norrerex.dailyprayer.main.productdetails.ProductDetailActivity;
import com.norrerex.dailyprayer.main.search.SearchActivity;
import com.trump.newsalerts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wordpress.WordPressSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;
    private WordPressSite site;

    @Before
    public void startLauncher() throws Exception {
        site = StandInSite.use(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.category_list);
        // Every test relies on positions 0 to 3 being loaded when it starts.
        StandInSite.idleUntil(() -> list.getCount() == 4);
    }

    @Test
    public void listsPostsNewestFirstAndOpensATappedOne() {
        // Row 0 carries the latest date and row 3 the oldest post, so the list is newest first.
        // Dates show as month/day/year with a 24-hour time, as in 21:30:00.
        assertEquals("Evening Prayer", StandInSite.text(list, 0, R.id.title));
        assertEquals("12/17/2026 21:30:00", StandInSite.text(list, 0, R.id.date));
        assertEquals("Psalm of Thanksgiving", StandInSite.text(list, 3, R.id.title));
        assertEquals(android.R.drawable.star_off, star(0));

        // getView with a null convertView builds a fresh row. Clicking it starts the detail
        // screen, which is then built from the captured intent to check what it loads.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        // The detail screen's WebView is the first child of the content frame. Its shadow records
        // the last URL loaded, which must be the link of the tapped row 1.
        WebView webView = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/prayer-for-peace/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void starTapFlipsTheStarAndKeepsTheOrder() throws Exception {
        // star() builds a new row each time, so it reflects the adapter's current data rather than
        // the view that was clicked.
        list.getAdapter().getView(2, null, list).findViewById(R.id.favorite_icon).performClick();
        StandInSite.idleUntil(() -> star(2) == android.R.drawable.star_on);
        // Row 2 keeps its title and row 1 stays unstarred, so starring neither reorders the list
        // nor touches other rows.
        assertEquals("Morning Prayer", StandInSite.text(list, 2, R.id.title));
        assertEquals(android.R.drawable.star_off, star(1));

        list.getAdapter().getView(2, null, list).findViewById(R.id.favorite_icon).performClick();
        StandInSite.idleUntil(() -> star(2) == android.R.drawable.star_off);
    }

    @Test
    public void menuOpensSearchAndFavorites() {
        // Each menu click must start the matching activity, read back from the shadow's queue of
        // started intents.
        shadowOf(activity).clickMenuItem(R.id.menu_search_action);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_favorite_action);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendTokenReachesTheSite() throws Exception {
        // The site records the request with the token and device type in the query string of a
        // POST to /savetoken.
        AppViewModelFactory.getInstance(activity.getApplication()).create(CategoryViewModel.class).sendToken("token-1");
        StandInSite.idleUntil(() -> site.getReceived().contains("POST /savetoken?device_token=token-1&device_type=android"));
    }

    /**
     * Builds a fresh row for the position and returns the resource id its favourite icon's
     * drawable was created from.
     */
    private int star(int position) {
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.favorite_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
