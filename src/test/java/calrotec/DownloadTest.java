/*
 * Drives the CalroTec screen and the DonloadManagerCl helper against Robolectric's shadow
 * DownloadManager. The code under test stores the id of its enqueued request in default
 * preferences under PREF_DOWNLOAD_ID. The tests read that id, give the shadow request a
 * destination and a status, and then make the code check again through pause and resume, a
 * completion broadcast or a direct call to the receiver. Each step is checked by the toast text.
 * DownloadedFiles stands in for the service that serves the written file, and it records when its
 * descriptor is closed.
 */
package calrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private Application context;
    /**
     * The shadow records each enqueued request, so the tests can read its URI and set its status.
     */
    private ShadowDownloadManager downloads;

    @Before
    public void host() {
        context = RuntimeEnvironment.getApplication();
        downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Returns 0 when nothing has stored an id yet, so call it only after the code has enqueued.
     */
    private long storedId() {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("PREF_DOWNLOAD_ID", 0);
    }

    /** The download service's part: the state of the download, and the file it wrote. */
    private void setStatus(int status) {
        // Finds the request the code itself enqueued, through the id the code stored.
        DownloadManager.Request request = downloads.getRequest(storedId());
        // Points at datasheet.pdf in the files directory, the same file DownloadedFiles opens; the
        // helper test expects fileUri to end with this name.
        request.setDestinationUri(Uri.fromFile(new File(context.getFilesDir(), "datasheet.pdf")));
        shadowOf(request).setStatus(status);
    }

    /**
     * Registers a fake activity for ACTION_VIEW with type application/pdf, so the code's viewer
     * lookup finds one; without it startPdf starts nothing.
     */
    private void installPdfViewer() {
        Intent view = new Intent(Intent.ACTION_VIEW).setType("application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "some.viewer";
        viewer.activityInfo.name = "some.viewer.Pdf";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, viewer);
    }

    /** The download service's part: it hands out the file it wrote. */
    public static class DownloadedFiles extends ContentProvider {
        /**
         * Static so that the test can read it even though Robolectric creates the provider
         * instance; each open resets it to false.
         */
        static boolean closed;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getFilesDir(), "datasheet.pdf");
            try {
                // Creates an empty file if none exists, so that the read-only open below does not
                // fail.
                file.createNewFile();
                closed = false;
                // The close listener is posted to the main looper, so closed turns true only after
                // the test idles that looper.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY,
                        new Handler(Looper.getMainLooper()), error -> closed = true);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so the IOException is wrapped.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only openFile is exercised; the other provider methods return empty results.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theScreenEnqueuesThePdfAndToastsEachStatus() {
        // setup runs the screen through onResume, and the PDF download is enqueued there.
        ActivityController<CalroTec> controller = Robolectric.buildActivity(CalroTec.class).setup();
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://files.example/_ld/0/1_datasheet_bta41.pdf",
                shadowOf(downloads.getRequest(storedId())).getUri().toString());

        setStatus(DownloadManager.STATUS_PENDING);
        // A pause followed by a resume makes the screen read the status again and toast it.
        controller.pause().resume();
        assertEquals("PENDING", ShadowToast.getTextOfLatestToast());
        setStatus(DownloadManager.STATUS_RUNNING);
        // The completion broadcast also triggers a status check; idling the main looper delivers
        // it.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RUNNING", ShadowToast.getTextOfLatestToast());

        setStatus(DownloadManager.STATUS_PAUSED);
        controller.pause().resume();
        // The text after the colon is empty because the shadow request reports no reason.
        assertEquals("PAUSED: ", ShadowToast.getTextOfLatestToast());
        setStatus(DownloadManager.STATUS_FAILED);
        controller.pause().resume();
        assertEquals("FAILED: ", ShadowToast.getTextOfLatestToast());

        installPdfViewer();
        // Serves the file under the authority "downloads", which the screen opens to check the
        // download.
        Robolectric.setupContentProvider(DownloadedFiles.class, "downloads");
        setStatus(DownloadManager.STATUS_SUCCESSFUL);
        controller.pause().resume();
        assertEquals("SUCCESSFUL", ShadowToast.getTextOfLatestToast());
        // A successful download starts the PDF viewer with the file's MIME type.
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the file checked is closed again", DownloadedFiles.closed);
        controller.pause().resume();
        // A later resume finds the download already handled and starts no second viewer.
        assertNull("the viewer opens once", shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theHelperFollowsItsDownloadAndOpensTheFileInAViewer() {
        // A bare Activity is enough to host the helper, since the helper takes the screen and the
        // URL.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DonloadManagerCl helper = new DonloadManagerCl(screen, "http://files.example/datasheet.pdf");
        helper.startDonload();
        assertEquals("http://files.example/datasheet.pdf",
                shadowOf(downloads.getRequest(storedId())).getUri().toString());

        setStatus(DownloadManager.STATUS_RUNNING);
        helper.checkDownloadStatus();
        // donloadFile stays false while the download is only running.
        assertFalse(helper.donloadFile);
        assertEquals("RUNNING", ShadowToast.getTextOfLatestToast());

        setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Calls the receiver directly, so the status is read without any broadcast being
        // delivered.
        helper.downloadReceiver.onReceive(context, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertTrue(helper.donloadFile);
        assertEquals("SUCCESSFUL", ShadowToast.getTextOfLatestToast());
        assertTrue(helper.fileUri.endsWith("datasheet.pdf"));

        helper.startPdf();
        // With no matching viewer registered, startPdf starts no activity.
        assertNull("no viewer installed", shadowOf(screen).getNextStartedActivity());
        installPdfViewer();
        helper.startPdf();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
