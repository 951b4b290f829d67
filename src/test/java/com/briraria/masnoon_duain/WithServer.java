package com.briraria.masnoon_duain;

import static android.os.Looper.getMainLooper;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.Callable;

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
