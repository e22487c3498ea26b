/*
 * Checks the favourites screen. With nothing starred, its list is empty once the progress bar is
 * hidden. After post 1 is starred through CategoryViewModel, a new FavoriteActivity lists only
 * that post, and a tap on it starts an activity with the post's link as the "link" extra. The home
 * (up) item finishes the activity.
 */
package com.norrerex.dailyprayer.main.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.StandInSite;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.trump.newsalerts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void listsStarredPostsOnlyAndClosesOnUp() throws Exception {
        StandInSite.use(RuntimeEnvironment.getApplication());
        FavoriteActivity none = Robolectric.setupActivity(FavoriteActivity.class);
        StandInSite.idleUntil(() -> none.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) none.findViewById(R.id.favorite_list)).getCount());

        // This view model is built by the factory outside any activity. The wait on isFavorite
        // makes sure the star has taken effect before the second FavoriteActivity is set up.
        CategoryViewModel posts = AppViewModelFactory.getInstance(none.getApplication()).create(CategoryViewModel.class);
        posts.loadCategories();
        StandInSite.idleUntil(() -> posts.getCategories().getValue() != null);
        posts.setFavorite(posts.getCategories().getValue().get(1));
        StandInSite.idleUntil(() -> posts.getCategories().getValue().get(1).isFavorite());

        // A second activity is set up so its list is loaded after the star. The first one is not
        // checked again.
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        ListView list = activity.findViewById(R.id.favorite_list);
        StandInSite.idleUntil(() -> list.getCount() == 1);
        assertEquals("Prayer for Peace", StandInSite.text(list, 0, R.id.title));
        assertEquals("12/16/2026 12:15:00", StandInSite.text(list, 0, R.id.date));
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("https://example.com/prayer-for-peace/",
                shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
