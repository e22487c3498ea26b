package com.norrerex.dailyprayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import wordpress.WordPressSite;

/** Test helpers: the stand-in site from stubs/, shared within one test JVM, and waiting. */
public final class StandInSite {
    private static WordPressSite site;

    /** Starts the stand-in site once and points the app's base-URL setting at it. */
    public static WordPressSite use(Context context) throws IOException {
        if (site == null) {
            site = new WordPressSite(new File("stubs/wordpress/posts.json"));
        }
        setBaseUrl(context, site.getBaseUrl());
        return site;
    }

    public static void setBaseUrl(Context context, String baseUrl) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit();
    }

    /** The text of a view in the list's row at this position. */
    public static String text(ListView list, int position, int viewId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
