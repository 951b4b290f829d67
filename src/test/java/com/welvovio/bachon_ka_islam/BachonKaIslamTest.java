/*
 * Drives the magazine app under Robolectric against WithServer's local HTTP server. The tests
 * cover its list of issues with extra rows, title search, the offline panel and its retry, opening
 * an issue in ebook_page, the ad shown on back, and the more_apps catalog. start waits until all
 * six issues and the one extra row are bound. The other tests build on it, or launch the screen
 * themselves where the network state or the proxy must be changed first.
 */
package com.welvovio.bachon_ka_islam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.masnoon_duain.WithServer;
import com.welvovio.khawateen_ka_islam.ebook_page;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BachonKaIslamTest extends WithServer {

    private static bachon_ka_islam start() throws Exception {
        final bachon_ka_islam screen = launch(bachon_ka_islam.class);
        // With six issues and an extra row after every five, the list has one extra row, at
        // position 5.
        waitFor(() -> rows(screen.scholars_rey) == 6 + 1);
        return screen;
    }

    @Test
    public void browseListsTheMagazinesWithAnExtraRowAfterEveryFive() throws Exception {
        bachon_ka_islam screen = start();
        assertEquals(2, screen.scholars_rey.getAdapter().getItemViewType(5));
        assertEquals(1, screen.scholars_rey.getAdapter().getItemViewType(6));
        // Title and date are set during binding, but the cover image comes from its URL through
        // Volley, so the image alone is waited for.
        final View first = row(screen.scholars_rey, 0);
        assertEquals("Issue 1: January 2026", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-01-01", ((TextView) first.findViewById(R.id.date)).getText().toString());
        waitFor(() -> ((ImageView) first.findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void offlineThePanelShowsAndATapOnItRetries() throws Exception {
        setOnline(false);
        final bachon_ka_islam screen = launch(bachon_ka_islam.class);
        // When offline, the no-internet panel is shown in place of the search box.
        assertEquals(View.VISIBLE, screen.nointernet.getVisibility());
        assertEquals(View.GONE, screen.search_sholars.getVisibility());
        screen.nointernet.performClick();
        // The connection is checked again on each tap, so a retry while still offline leaves the
        // panel up.
        assertEquals(View.VISIBLE, screen.nointernet.getVisibility());

        setOnline(true);
        screen.nointernet.performClick();
        // Once online, a tap hides the panel, shows the search box and fetches the list.
        assertEquals(View.GONE, screen.nointernet.getVisibility());
        assertEquals(View.VISIBLE, screen.search_sholars.getVisibility());
        waitFor(() -> rows(screen.scholars_rey) == 7);
    }

    @Test
    public void searchFiltersTheMagazinesByTitle() throws Exception {
        final bachon_ka_islam screen = start();
        // The filter lowercases both the search text and each title, so a lowercase word still
        // finds the one matching issue.
        screen.search_sholars.setText("march");
        waitFor(() -> rows(screen.scholars_rey) == 1);
        assertEquals(View.VISIBLE, screen.search_clear.getVisibility());
        screen.search_clear.performClick();
        // Clearing the search text brings back all six issues and the extra row.
        waitFor(() -> rows(screen.scholars_rey) == 7);
        screen.search_sholars.setText("no such issue");
        waitFor(() -> rows(screen.scholars_rey) == 0);
    }

    @Test
    public void leavingWhileTheListLoadsClosesTheDialog() throws Exception {
        // leaveWhileLoading makes its own check that the dialog closed; the empty array it answers
        // with is then ignored by the screen that was left.
        leaveWhileLoading(bachon_ka_islam.class, "[]");
    }

    @Test
    public void tappingAMagazineOpensThatIssue() throws Exception {
        bachon_ka_islam screen = start();
        // Row 1 is the second issue, whose id is 2.
        row(screen.scholars_rey, 1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ebook_page.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("shumara_id", 0));
        assertEquals("Issue 2: February 2026", intent.getStringExtra("shumara_title"));
        final TextView title = (TextView) Robolectric.buildActivity(ebook_page.class, intent).setup().get().findViewById(R.id.textView2);
        // ebook_page shows the issue title, then " :: ", then the page number. It starts on page 1
        // once that page's data arrive.
        waitFor(() -> title.getText().toString().equals("Issue 2: February 2026 :: 1"));
    }

    @Test
    public void backShowsAnAdAndLeaves() throws Exception {
        bachon_ka_islam screen = launch(bachon_ka_islam.class);
        screen.onBackPressed();
        // Back first shows an ad, so the screen does not finish until the ad closes on idle.
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsListsTheCatalogWithoutThisApp() throws Exception {
        final more_apps screen = launch(more_apps.class);
        waitFor(() -> screen.lv.getAdapter().getCount() == 3);
        assertFalse(screen.pid.contains(config.app_package_id));
        // Only this app's own package id is dropped from the catalog, and other apps' entries
        // stay.
        assertTrue(screen.pid.contains("com.briraria.masnoon_duain"));
    }

    @Test
    public void leavingMoreAppsWhileTheCatalogLoadsClosesTheDialogAndDropsTheLateAnswer() throws Exception {
        more_apps screen = leaveWhileLoading(more_apps.class, "[{\"url\":\"app.one\",\"img\":\"http://x.example/a.png\"}]");
        // The screen was left before the held answer arrived, so the entry in that answer never
        // reaches img.
        assertTrue(screen.img.isEmpty());
    }
}
