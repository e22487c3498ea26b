/*
 * Drives SearchActivity against the local WordPressSite. A query typed into the search field and
 * sent with the keyboard's search action shows the progress bar, then fills the result list and
 * hides the bar. The tests also cover the "ads" flag in the "MyPref" shared preferences, checked
 * by reading private fields by reflection, and the share menu item. The static search helper is
 * reused by SiteDownTest.
 */
package com.norrerex.dailyprayer.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.norrerex.dailyprayer.StandInSite;
import com.trump.newsalerts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void useSite() throws Exception {
        StandInSite.use(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchShowsMatchesAndOpensOneWithAdsOff() throws Exception {
        // commit(), unlike apply(), writes before returning, so the false "ads" flag is in place
        // before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("ads", false).commit();
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        View spinner = search(activity, "thanks");
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ListView list = activity.findViewById(R.id.search_list);
        // "thanks" matches two posts in title or content, case ignored. They keep the launcher's
        // newest-first order: Morning Prayer, then the 12/14/2026 post whose link is the
        // psalm-of-thanksgiving page.
        StandInSite.idleUntil(() -> list.getCount() == 2);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("Morning Prayer", StandInSite.text(list, 0, R.id.title));
        assertEquals("12/14/2026 08:45:00", StandInSite.text(list, 1, R.id.date));

        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        // field() reads private members by name, so renaming interstitialAd, or AdView's request,
        // breaks these checks.
        assertNull(field(activity, "interstitialAd"));
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("https://example.com/psalm-of-thanksgiving/",
                shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void emptyQuerySendsNothingAndNoMatchHidesTheSpinner() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // An empty query leaves the spinner hidden straight after the action, which is how the
        // test sees that no request was started.
        View spinner = search(activity, "");
        assertEquals(View.GONE, spinner.getVisibility());

        // A query nothing matches still shows the spinner until the empty answer arrives, and the
        // list stays empty.
        search(activity, "nothing-like-this");
        assertEquals(View.VISIBLE, spinner.getVisibility());
        StandInSite.idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_list)).getCount());
    }

    @Test
    public void adsLoadWhileTheSettingIsMissing() throws Exception {
        // With no "ads" entry in the preferences, ads are on. The banner is visible and holds a
        // request, and the interstitial's unit id must equal the app's interstatial string.
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        View adView = activity.findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(field(adView, "request"));
        assertEquals(activity.getString(R.string.interstatial), field(field(activity, "interstitialAd"), "adUnitId"));
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_share_action);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the app name and the store link joined by a newline.
        assertEquals("Daily Prayer\nhttps://play.google.com/store/apps/details?id=com.trump.news",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Types the text and presses the keyboard's search action; returns the spinner. */
    public static View search(SearchActivity activity, String text) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.progress_bar);
    }

    /**
     * Reads a private field declared on the owner's own class, not a superclass, bypassing access
     * checks.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
