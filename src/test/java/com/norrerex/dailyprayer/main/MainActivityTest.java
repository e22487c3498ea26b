package com.norrerex.dailyprayer.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrerex.dailyprayer.TestSite;
import com.norrerex.dailyprayer.main.productdetails.ProductDetailActivity;
import com.trump.newsalerts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsPostsNewestFirstAndOpensATappedOne() throws Exception {
        TestSite.use(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.category_list);
        TestSite.idleUntil(() -> list.getCount() == 4);

        assertEquals("Evening Prayer", TestSite.text(list, 0, R.id.title));
        assertEquals("12/17/2026 21:30:00", TestSite.text(list, 0, R.id.date));
        assertEquals("Psalm of Thanksgiving", TestSite.text(list, 3, R.id.title));

        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/prayer-for-peace/", next.getStringExtra("link"));
    }
}
