/*
 * Starts every activity the manifest lists for the launcher, through the same launcher intent a
 * home screen sends, and prints an outline of each screen once it is filled. For each screen,
 * waitFor re-runs the recursive show walk after each idle of the main looper until the window has
 * list rows and no image still waiting for its drawable. The walk gathers both counts and the
 * printed text in one pass.
 */
package com.briraria.masnoon_duain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts each launcher entry of the manifest and prints what its screen shows once filled. */
public class LauncherTest extends WithServer {

    @Test
    public void everyLauncherEntryStartsAndFillsItsScreen() throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> entries = manager.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // Exactly four launcher entries are expected, so adding or removing a launcher activity
        // fails here before any screen starts.
        assertEquals(4, entries.size());
        for (ResolveInfo entry : entries) {
            // asSubclass throws a ClassCastException if a launcher entry names a class that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            final View window = launch(type).getWindow().getDecorView();
            final StringBuilder shown = new StringBuilder();
            // Filled: a list has rows and every image on screen has arrived.
            waitFor(() -> {
                // Cleared on each poll, so only the last, filled pass is printed.
                shown.setLength(0);
                // Slot 0 adds up the rows of every list, and slot 1 counts the shown images that
                // have no drawable yet; the array lets the recursion add to both.
                int[] rowsAndMissing = new int[2];
                show(window, shown, rowsAndMissing);
                return rowsAndMissing[0] > 0 && rowsAndMissing[1] == 0;
            });
            System.out.println("== " + entry.loadLabel(manager) + " (" + type.getName() + ")\n" + shown);
        }
    }

    private static void show(View view, StringBuilder shown, int[] rowsAndMissing) {
        // A hidden view is skipped with all its children, so an image inside a hidden panel never
        // holds up the wait.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            rowsAndMissing[0] += ((RecyclerView) view).getAdapter().getItemCount();
            shown.append("[list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows]\n");
        } else if (view instanceof ListView) {
            rowsAndMissing[0] += ((ListView) view).getCount();
            shown.append("[list of ").append(((ListView) view).getCount()).append(" rows]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView) {
            rowsAndMissing[1] += ((ImageView) view).getDrawable() == null ? 1 : 0;
            shown.append("[image]\n");
        }
        // Lists are ViewGroups too, so after their row count their laid-out rows are walked, and a
        // row image still loading counts as missing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), shown, rowsAndMissing);
            }
        }
    }
}
