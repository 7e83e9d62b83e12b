/*
 * Checks the home screen: the database copy on first start, the grid of ten cells that each open
 * the search screen, the version check that skips or repeats the copy, one query through
 * DatabaseHelper, and the ad banner. The copy runs as an AsyncTask whose executor is replaced with
 * a PausedExecutorService. A test therefore decides when the copy runs by calling runAll(), then
 * idles the main looper to deliver its results to the screen.
 */
package valdelio.alex1001000r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import db_helper.DatabaseHelper;
import db_helper.Installed;

import searchcode.ActivitySearchCode;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Position i in the grid must start the search screen with table TABLE_OF_CELL[i]; for
     * example, cell 5 passes 89.
     */
    private static final int[] TABLE_OF_CELL = {2, 3, 4, 5, 6, 89, 223, 7, 20, 895};

    /**
     * Performs a full first start: the copy task is held, then run to the end, then its
     * main-thread results are delivered, leaving the home screen ready.
     */
    private MainActivityG startWithCopy() {
        PausedExecutorService copy = new PausedExecutorService();
        // The override must come before the activity is built, since the copy task can be started
        // during setup.
        ShadowPausedAsyncTask.overrideExecutor(copy);
        MainActivityG activity = Robolectric.buildActivity(MainActivityG.class).setup().get();
        copy.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartCopiesTheDatabaseThenEachCellOpensItsTable() {
        PausedExecutorService copy = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(copy);
        MainActivityG activity = Robolectric.buildActivity(MainActivityG.class).setup().get();
        TextView progressText = activity.findViewById(R.id.textViewProgress);
        ProgressBar progressBar = activity.findViewById(R.id.pbDownload);
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, progressText.getVisibility());
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        // A tap on the first cell while the copy is still held starts nothing.
        grid.performItemClick(null, 0, 0);
        assertNull("a tap during the copy is ignored", shadowOf(activity).getNextStartedActivity());

        copy.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // After the copy the text reads "Copy DB 100 %" and the bar stands at 100, yet both are
        // INVISIBLE.
        assertEquals("Copy DB 100 %", progressText.getText().toString());
        assertEquals(100, progressBar.getProgress());
        assertEquals(View.INVISIBLE, progressText.getVisibility());
        assertEquals(View.INVISIBLE, progressBar.getVisibility());

        assertEquals(10, grid.getAdapter().getCount());
        for (int cell = 0; cell < 10; cell++) {
            grid.performItemClick(null, cell, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivitySearchCode.class.getName(), started.getComponent().getClassName());
            assertEquals(TABLE_OF_CELL[cell], started.getIntExtra("table", 0));
        }
    }

    @Test
    public void aLaterStartAtVersion14CopiesNothing() {
        startWithCopy();
        MainActivityG second = Robolectric.buildActivity(MainActivityG.class).setup().get();
        // The second start finds the version-14 database left by the first, so it creates no copy
        // task and is ready at once.
        assertNull(second.myTask);
        assertTrue(second.flagDonload);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.textViewProgress).getVisibility());
    }

    @Test
    public void aDatabaseOlderThanVersion14IsCopiedAgain() {
        startWithCopy();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDataBase();
        // Setting the stored version to 13 makes the next start copy again, after which the
        // version reads 14.
        helper.myDataBase.setVersion(13);
        helper.close();

        MainActivityG next = startWithCopy();
        assertNotNull(next.myTask);
        helper.openDataBase();
        assertEquals(14, helper.myDataBase.getVersion());
        helper.close();
    }

    @Test
    public void theHelperQueriesTheTableAndRowsItIsAskedFor() throws Exception {
        Installed.database();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDataBase();
        // One row in threepins has SMD code "6Y", and its Type column holds "BC817-40".
        Cursor found = helper.query("threepins", new String[]{"Type"}, "SMDcode = ?", new String[]{"6Y"},
                null, null, null);
        assertEquals(1, found.getCount());
        found.moveToFirst();
        assertEquals("BC817-40", found.getString(0));
        found.close();
        helper.close();
    }

    @Test
    public void theBannerStaysHiddenWithoutAnAdAndAFailedLoadIsRetriedOnceOnResume() {
        ActivityController<MainActivityG> controller = Robolectric.buildActivity(MainActivityG.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivityG activity = controller.get();
        AdView adView = activity.findViewById(R.id.adView);
        // AdView answers every load with onAdFailedToLoad, posted to the main looper, so the
        // banner and its layout stay GONE.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutMob).getVisibility());

        // A one-element array lets the anonymous listener change the count, because a captured
        // local must be effectively final.
        int[] loads = {0};
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loads[0]++;
            }
        });
        // The listener is set only after the first load has failed, so the single failure counted
        // comes from the load made on this resume; a second resume with no new failure loads
        // nothing more.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no retry without a new failure", 1, loads[0]);
        assertFalse(adView.getVisibility() == View.VISIBLE);
    }
}
