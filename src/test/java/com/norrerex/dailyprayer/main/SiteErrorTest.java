/*
 * Runs the launcher against a local HttpServer whose one context, "/", covers every path and
 * answers with status 500. The categories LiveData must then be set to an empty list rather than
 * stay null.
 */
package com.norrerex.dailyprayer.main;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProviders;

import com.norrerex.dailyprayer.StandInSite;
import com.norrerex.dailyprayer.category.CategoryViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The site answers every request with an HTTP error status. */
@RunWith(RobolectricTestRunner.class)
public class SiteErrorTest {
    private HttpServer server;

    @Before
    public void answerWithErrors() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back for the base URL.
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no body, so the app gets status 500 with nothing to parse.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        StandInSite.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        // stop(0) shuts the server at once, so its port is free after each test.
        server.stop(0);
    }

    @Test
    public void launcherListIsEmpty() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CategoryViewModel viewModel = ViewModelProviders.of(activity).get(CategoryViewModel.class);
        StandInSite.idleUntil(() -> viewModel.getCategories().getValue() != null);
        assertTrue(viewModel.getCategories().getValue().isEmpty());
    }
}
