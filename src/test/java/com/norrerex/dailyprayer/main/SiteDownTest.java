/*
 * Checks the launcher and the search screen when the site cannot be reached at all. The launcher's
 * categories must end up as an empty list, with no rows shown. The search spinner, shown once a
 * query is sent, must be hidden again after the failed request.
 */
package com.norrerex.dailyprayer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;

import com.norrerex.dailyprayer.StandInSite;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.norrerex.dailyprayer.main.search.SearchActivity;
import com.norrerex.dailyprayer.main.search.SearchActivityTest;
import com.trump.newsalerts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** The site does not answer: the base URL points at a port that nothing listens on. */
@RunWith(RobolectricTestRunner.class)
public class SiteDownTest {

    @Before
    public void pointAtNothing() throws Exception {
        // A ServerSocket on port 0 is given a free port by the system. Closing it at once leaves
        // the port with no listener, so the app's requests to it fail to connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StandInSite.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/");
    }

    @Test
    public void launcherListIsEmpty() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CategoryViewModel viewModel = ViewModelProviders.of(activity).get(CategoryViewModel.class);
        // Because the wait is for a non-null value, a failed load must still post a value, here an
        // empty list, rather than leave the LiveData null.
        StandInSite.idleUntil(() -> viewModel.getCategories().getValue() != null);
        assertTrue(viewModel.getCategories().getValue().isEmpty());
        assertEquals(0, ((ListView) activity.findViewById(R.id.category_list)).getCount());
    }

    @Test
    public void searchHidesTheSpinner() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // The helper types the query, fires the keyboard's search action and returns the progress
        // bar.
        View spinner = SearchActivityTest.search(activity, "prayer");
        assertEquals(View.VISIBLE, spinner.getVisibility());
        StandInSite.idleUntil(() -> spinner.getVisibility() == View.GONE);
    }
}
