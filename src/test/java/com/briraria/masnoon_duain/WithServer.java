package com.briraria.masnoon_duain;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import webserver.WebServer;

/** Runs the apps under Robolectric with the stand-in web server as the JVM's http proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // As on a device, a Spinner tells its listener of a changed selection after layout, not
        // at once on every setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        if (server == null) {
            server = WebServer.start(0, new File("stubs/server/data"));
        }
        proxy(server);
    }

    public static void proxy(HttpServer to) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(to.getAddress().getPort()));
    }

    /**
     * Starts a screen as its launcher entry does while the server holds back its answer, leaves the
     * screen, checks that its dialog closed, then lets the server answer body and runs the main
     * thread for a second.
     */
    public static <T extends Activity> T leaveWhileLoading(Class<T> activity, final String body) throws Exception {
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/", exchange -> {
            asked.countDown();
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        held.start();
        try {
            proxy(held);
            ActivityController<T> screen = Robolectric.buildActivity(activity, launcher(activity)).setup();
            asked.await(10, TimeUnit.SECONDS);
            screen.pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            answer.countDown();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                idle();
            }
            return screen.get();
        } finally {
            answer.countDown();
            held.stop(0);
            startServer();
        }
    }

    /** Starts a screen as its launcher entry does. */
    public static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity, launcher(activity)).setup().get();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    public static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The intent that the manifest's launcher entry sends. */
    public static Intent launcher(Class<?> activity) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), activity.getName());
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
