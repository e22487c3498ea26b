package com.norrerex.dailyprayer;

import android.widget.ListView;

import com.norrerex.dailyprayer.main.MainActivity;
import com.trump.newsalerts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher under Robolectric against the stand-in site from stubs/ and prints what its
 * list shows: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Site: " + StandInSite.use(RuntimeEnvironment.getApplication()).getBaseUrl());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.category_list);
        StandInSite.idleUntil(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(StandInSite.text(list, i, R.id.date) + "  " + StandInSite.text(list, i, R.id.title));
        }
    }
}
