/*
 * Drives the ebook_page activity through Robolectric: each test opens an issue by id, waits on the
 * activity's own fields until the pages and image arrive, then checks the title, the page spinner,
 * the dialogs and the offline panel. Two helpers are also checked on their own: bytes2String by
 * its output, and the private calculateInSampleSize through reflection. waitFor, setOnline and
 * leaveWhileLoading come from WithServer.
 */
package com.welvovio.khawateen_ka_islam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.briraria.masnoon_duain.WithServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

public class EbookPageTest extends WithServer {

    /**
     * setup() takes the activity up to resumed. The title given here comes back as the prefix of
     * the page title, so "Issue 2" shows as "Issue 2 :: 1".
     */
    private static ebook_page open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ebook_page.class)
                .putExtra("shumara_id", id).putExtra("shumara_title", "Issue " + id);
        return Robolectric.buildActivity(ebook_page.class, intent).setup().get();
    }

    /**
     * The index is 0-based while the title counts from 1. All four conditions must hold together,
     * so a matching index alone, with loading still set or no drawable yet, does not pass.
     */
    private static void waitForPage(final ebook_page page, final int index) throws Exception {
        waitFor(() -> page.current_pageno == index && !page.loading && page.photoView.getDrawable() != null
                && page.photoView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void readsAnIssuePageByPage() throws Exception {
        final ebook_page page = open(2);
        waitFor(() -> page.page_no.size() == 3);
        waitForPage(page, 0);
        assertEquals("Issue 2 :: 1", page.activity_title.getText().toString());
        assertEquals(3, page.page_no_spinner.getCount());
        assertTrue(ShadowDialog.getShownDialogs().contains(page.mProgressDialog));

        page.next.performClick();
        waitForPage(page, 1);
        assertEquals("Issue 2 :: 2", page.activity_title.getText().toString());
        // The spinner that load_image moves adds no count of its own: one turn counts once.
        assertEquals(2, page.ad_count);
        page.previous.performClick();
        waitForPage(page, 0);
        // Spinner position 2 jumps straight to the third page without passing index 1.
        page.page_no_spinner.setSelection(2);
        waitForPage(page, 2);
        assertEquals("Issue 2 :: 3", page.activity_title.getText().toString());
    }

    @Test
    public void offlineThePanelShowsTheButtonsHideAndATapOnItRetries() throws Exception {
        // The activity opens offline, so its first load shows the panel instead of the buttons.
        setOnline(false);
        final ebook_page page = open(1);
        assertEquals(View.VISIBLE, page.nointernet.getVisibility());
        assertEquals(View.GONE, page.btns.getVisibility());

        setOnline(true);
        page.nointernet.performClick();
        assertEquals(View.GONE, page.nointernet.getVisibility());
        assertEquals(View.VISIBLE, page.btns.getVisibility());
        waitForPage(page, 0);
    }

    @Test
    public void leavingWhileThePagesLoadClosesTheDialog() throws Exception {
        leaveWhileLoading(ebook_page.class, "[]");
    }

    @Test
    public void anIssueWithNoPagesLoadsNothing() throws Exception {
        // Issue 99 has no pages, so the end of loading is marked by the dialog closing rather than
        // by a page.
        final ebook_page page = open(99);
        waitFor(() -> !page.pg.isShowing());
        assertEquals(0, page.page_no.size());
        assertEquals(0, page.page_no_spinner.getCount());
    }

    @Test
    public void bytes2StringScalesToTheLargestUnit() {
        assertEquals("1,023 Byte(s)", ebook_page.bytes2String(1023));
        assertEquals("1 KB", ebook_page.bytes2String(1024));
        // 1536 / 1024 = 1.5 and 2415919104 / 1024^3 = 2.25; below 1024 the value stays in bytes,
        // with grouping.
        assertEquals("1.5 KB", ebook_page.bytes2String(1536));
        assertEquals("1 MB", ebook_page.bytes2String(1048576));
        assertEquals("2.25 GB", ebook_page.bytes2String(2415919104L));
        assertEquals("1 TB", ebook_page.bytes2String(1099511627776L));
    }

    @Test
    public void calculateInSampleSizeHalvesWhileBothHalvesStayAboveTheScreen() throws Exception {
        // The method is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method calculate = ebook_page.class.getDeclaredMethod("calculateInSampleSize", BitmapFactory.Options.class, int.class, int.class);
        calculate.setAccessible(true);
        assertEquals(1, calculate.invoke(null, image(1080, 1920), 1080, 1920));
        // The doubling stops once a half side would only equal the screen. For 4320x7680, the
        // halves 2160x3840 divided by 2 are exactly 1080x1920, so the result is 2, not 4. For
        // 4000x1000 the half height of 500 is already short, so the result is 1.
        assertEquals(2, calculate.invoke(null, image(4320, 7680), 1080, 1920));
        assertEquals(4, calculate.invoke(null, image(8640, 15360), 1080, 1920));
        assertEquals(1, calculate.invoke(null, image(4000, 1000), 1080, 1920));
    }

    private static BitmapFactory.Options image(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }
}
