/*
 * Drives the duain list, dua_detail and more_apps under Robolectric against WithServer's local
 * HTTP server. The tests cover row layout, title search, page turns broken by interstitials, the
 * order in which back tries its ads, and the catalog fetch with its SharedPreferences cache. start
 * waits until the static duain.dua_title list and the screen's rows are filled. detail builds on
 * start because the intent it sends reads titles from that static list. Tests that change the
 * proxy or the network state restore them afterwards, so the next test starts from the shared
 * server.
 */
package com.briraria.masnoon_duain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import webserver.WebServer;

public class MasnoonDuainTest extends WithServer {

    private static duain start() throws Exception {
        final duain screen = launch(duain.class);
        // Full at 136 rows: each of the ten full groups of twelve duas gets an extra row (126 = 10
        // × 12 + 6), and the last six duas get none.
        waitFor(() -> rows(screen.scholars_rey) == 126 + 10);
        return screen;
    }

    private static dua_detail detail(int position) throws Exception {
        // Launching duain first fills duain.dua_title, which the extras below read.
        start();
        // These are the same position and title extras that duain_adapter.open puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dua_detail.class)
                .putExtra("position", position).putExtra("title", duain.dua_title.get(position));
        return Robolectric.buildActivity(dua_detail.class, intent).setup().get();
    }

    @Test
    public void browseListsEveryDuaWithItsImageAndAnExtraRowAfterEveryTwelve() throws Exception {
        start();
        // A second launch must not add the titles again; the size check below proves the static
        // list still holds 126.
        duain screen = start();
        assertEquals(126, duain.dua_title.size());
        // Position 12 is the thirteenth row, the extra row after the first twelve duas, and
        // position 13 is the next dua.
        assertEquals(2, screen.scholars_rey.getAdapter().getItemViewType(12));
        assertEquals(1, screen.scholars_rey.getAdapter().getItemViewType(13));
        assertEquals(duain.dua_title.get(0), ((TextView) row(screen.scholars_rey, 0).findViewById(R.id.title)).getText().toString());
        // The asset image is set during binding, so it is checked at once without waiting.
        assertNotNull(((ImageView) row(screen.scholars_rey, 0).findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void searchFiltersByTitleAndClearBringsBackTheFullList() throws Exception {
        final duain screen = start();
        screen.search_sholars.setText(duain.dua_title.get(40));
        // Filtering and publishing run through the main looper, so waitFor idles until only dua
        // 40's row is left.
        waitFor(() -> rows(screen.scholars_rey) == 1);
        assertEquals(View.VISIBLE, screen.search_clear.getVisibility());

        screen.search_clear.performClick();
        // Empty search text makes the filter give back the full list, extra rows included, so the
        // count returns to 136.
        waitFor(() -> rows(screen.scholars_rey) == 136);
        assertEquals("", screen.search_sholars.getText().toString());
        assertEquals(View.GONE, screen.search_clear.getVisibility());

        screen.search_sholars.setText("no such dua");
        // When no title matches, no rows remain, and that includes the extra rows.
        waitFor(() -> rows(screen.scholars_rey) == 0);
    }

    @Test
    public void tappingAFilteredDuaOpensItAtItsIndexInTheFullList() throws Exception {
        final duain screen = start();
        final String title = duain.dua_title.get(40);
        screen.search_sholars.setText(title);
        // findViewByPosition returns null until the filtered row is laid out, so the wait also
        // requires the bound view to show the title.
        waitFor(() -> rows(screen.scholars_rey) == 1 && row(screen.scholars_rey, 0) != null
                && title.equals(((TextView) row(screen.scholars_rey, 0).findViewById(R.id.title)).getText().toString()));
        row(screen.scholars_rey, 0).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(dua_detail.class.getName(), intent.getComponent().getClassName());
        // The row sits at index 0 in the filtered list, but open looks up its index in the full
        // title list, which gives 40.
        assertEquals(40, intent.getIntExtra("position", -1));
        dua_detail detail = Robolectric.buildActivity(dua_detail.class, intent).setup().get();
        assertEquals(title, detail.activity_title.getText().toString());
        assertNotNull(detail.photoView.getDrawable());
    }

    @Test
    public void everyThirdTurnWaitsForTheInterstitialToClose() throws Exception {
        dua_detail detail = detail(0);
        detail.next.performClick();
        detail.next.performClick();
        // The first two turns from page 0 reach page 2 without an ad.
        assertEquals(2, detail.current_pageno);
        // The third turn shows the ad; the page turns once it closes.
        detail.next.performClick();
        assertEquals(2, detail.current_pageno);
        // Idling lets the interstitial close, and only then does the held turn reach page 3.
        idle();
        assertEquals(3, detail.current_pageno);
        assertEquals(duain.dua_title.get(3), detail.activity_title.getText().toString());
        // After the ad the count starts at 0, so the next ad falls on the fourth turn.
        detail.previous.performClick();
        detail.previous.performClick();
        detail.previous.performClick();
        // The three backward turns count as the first three turns since the ad, moving from page 3
        // to page 0.
        assertEquals(0, detail.current_pageno);
        detail.next.performClick();
        // The fourth turn since the ad shows it again, so the page stays at 0 until the looper
        // idles.
        assertEquals(0, detail.current_pageno);
        idle();
        assertEquals(1, detail.current_pageno);
    }

    @Test
    public void pagingStopsAtBothEnds() throws Exception {
        dua_detail first = detail(0);
        first.previous.performClick();
        // A backward turn on the first page leaves the page number unchanged.
        assertEquals(0, first.current_pageno);
        dua_detail last = detail(125);
        last.next.performClick();
        // A forward turn on the last page, index 125, leaves both the page and its title
        // unchanged.
        assertEquals(125, last.current_pageno);
        assertEquals(duain.dua_title.get(125), last.activity_title.getText().toString());
    }

    @Test
    public void backShowsTheRewardedAdElseTheInterstitialElseLeavesAtOnce() throws Exception {
        // All three cases below share this single rewarded-ad instance from MobileAds.
        RewardedVideoAd rewarded = MobileAds.getRewardedVideoAdInstance(RuntimeEnvironment.getApplication());
        duain screen = launch(duain.class);
        screen.onBackPressed();
        assertFalse(rewarded.isLoaded());
        assertTrue(screen.interstitial.isLoaded());
        assertFalse(screen.isFinishing());
        idle();
        // First case: the rewarded ad is not loaded, so back shows the loaded interstitial, and
        // the screen finishes only when the ad closes on idle.
        assertTrue(screen.isFinishing());

        screen = launch(duain.class);
        rewarded.show();
        screen.onBackPressed();
        assertFalse(screen.interstitial.isLoaded());
        assertFalse(screen.isFinishing());
        idle();
        // Second case: after rewarded.show(), back leaves the interstitial unloaded and still
        // holds off finishing until the looper idles.
        assertTrue(screen.isFinishing());

        screen = launch(duain.class);
        rewarded.show();
        screen.interstitial.show();
        idle();
        screen.onBackPressed();
        // Third case: both ads have already been shown and closed, so back has nothing to show and
        // the screen finishes without idling.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsListsTheCatalogCachesItAndOpensTheMarketLink() throws Exception {
        final more_apps screen = launch(more_apps.class);
        waitFor(() -> screen.lv.getAdapter().getCount() == 3);
        // The catalog is shown as three entries, and this app's own package id is never among
        // them.
        assertFalse(screen.pid.contains(config.app_package_id));
        // A null convertView makes the adapter inflate a fresh row, which is itself the ImageView.
        // Its bitmap arrives through Volley, hence the wait.
        final ImageView row = (ImageView) screen.lv.getAdapter().getView(0, null, screen.lv);
        waitFor(() -> row.getDrawable() != null);
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(screen);
        // The cache keeps the entry count under size and each entry under the keys pid_i and
        // img_i, with i the list index.
        assertEquals(3, cache.getInt("size", 0));
        assertEquals(screen.img.get(2), cache.getString("img_2", null));

        shadowOf(screen.lv).performItemClick(0);
        // When a market app can handle the link, a tap opens the market link for that entry's
        // package id.
        assertEquals("market://details?id=" + screen.pid.get(0), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTapFallsBackToTheWebStoreWhenNoMarketAppIsThere() throws Exception {
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, https);
        // Only an https browser is registered, and activity checking is turned on, so the market
        // link finds no handler and the tap falls back to the web store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        final more_apps screen = launch(more_apps.class);
        waitFor(() -> screen.lv.getAdapter().getCount() == 3);
        shadowOf(screen.lv).performItemClick(1);
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.pid.get(1),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineMoreAppsRebuildsTheListFromTheCacheAndATapShowsAToast() {
        // Two entries are cached in advance; when offline, the screen rebuilds pid from these keys
        // in index order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("size", 2)
                .putString("pid_0", "app.one").putString("img_0", "http://images.apps-catalog.example/img/app_stories.png")
                .putString("pid_1", "app.two").putString("img_1", "http://images.apps-catalog.example/img/app_bachon.png")
                .commit();
        setOnline(false);
        more_apps screen = launch(more_apps.class);
        assertEquals(Arrays.asList("app.one", "app.two"), screen.pid);
        assertEquals(2, screen.lv.getAdapter().getCount());

        shadowOf(screen.lv).performItemClick(0);
        assertEquals("Please Connect Internet and Try Again", ShadowToast.getTextOfLatestToast());
        // When offline, a tap only shows the toast and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aCatalogThatIsNotWellFormedLeavesTheCacheAsItWas() throws Exception {
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        cache.edit().putInt("size", 1).putString("pid_0", "app.one").putString("img_0", "http://x.example/img/a.png").commit();
        // This server answers the catalog request with data that is not well formed.
        HttpServer bad = WebServer.start(0, new File("src/test/resources/bad_catalog"));
        try {
            proxy(bad);
            final more_apps screen = launch(more_apps.class);
            // The progress dialog closing marks the end of the fetch, whatever its result.
            waitFor(() -> !screen.pd.isShowing());
            assertEquals(Arrays.asList("com.welvovio.islamic_stories"), screen.pid);
            // The screen's list changed, yet the cached size and pid_0 stay exactly as written
            // before the fetch.
            assertEquals(1, cache.getInt("size", 0));
            assertEquals("app.one", cache.getString("pid_0", null));
        } finally {
            bad.stop(0);
            // Stops the bad server and proxies the shared server again, so later tests reach it.
            startServer();
        }
    }

    @Test
    public void leavingMoreAppsWhileTheCatalogLoadsClosesTheDialogAndDropsTheLateAnswer() throws Exception {
        more_apps screen = leaveWhileLoading(more_apps.class, "[{\"url\":\"app.one\",\"img\":\"http://x.example/a.png\"}]");
        // The screen was left before the held answer arrived, so its one entry never reaches img.
        assertTrue(screen.img.isEmpty());
    }
}
