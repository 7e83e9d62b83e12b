/*
 * An Activity that enqueues one fixed PDF download with the system DownloadManager as soon as it
 * is created, stores the returned id in default shared preferences, and reports that download's
 * state as toasts. onResume checks the state once and registers a receiver for
 * ACTION_DOWNLOAD_COMPLETE, which reruns the same check, and onPause unregisters it, so the
 * receiver is live only between those two callbacks. When a check finds the download successful,
 * getFile opens it in a PDF viewer. The donload flag limits that viewer launch to at most one per
 * activity instance.
 */
package calrotec;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import valdelio.alex1001000r.R;

public class CalroTec extends Activity {
    /**
     * Source address handed to DownloadManager in onCreate; every creation of this activity
     * enqueues it again as a new download.
     */
    final String DOWNLOAD_FILE = "http://files.example/_ld/0/1_datasheet_bta41.pdf";
    /**
     * Preference key holding the id of the latest enqueued download; checkDownloadStatus and
     * getFile read it back with 0 as the default when nothing was stored.
     */
    final String strPref_Download_ID = "PREF_DOWNLOAD_ID";
    final String TAG = "Donload";
    DownloadManager downloadManager;
    SharedPreferences preferenceManager;
    Intent intent;
    /**
     * Set once the viewer branch in getFile has run, so later SUCCESSFUL reports from onResume or
     * the completion broadcast do not open the PDF again.
     */
    private boolean donload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donloadmanager);
        preferenceManager = PreferenceManager.getDefaultSharedPreferences(this);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        donload = false;
        // Each creation builds a fresh request, so recreating the activity starts another download
        // and replaces the stored id.
        Uri uri = Uri.parse(DOWNLOAD_FILE);
        DownloadManager.Request request = new DownloadManager
                .Request(uri);
        // DownloadManager will not transfer this download while the device is roaming.
        request.setAllowedOverRoaming(false);
        // enqueue returns the id that identifies this download in every later query.
        long downloadId = downloadManager.enqueue(request);
        SharedPreferences.Editor PrefEdit = preferenceManager.edit();
        PrefEdit.putLong(strPref_Download_ID, downloadId);
        // commit writes synchronously and returns only after the id is stored.
        PrefEdit.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is checked here as well as on broadcast, so a download that finished while
        // the activity was paused is still reported.
        checkDownloadStatus();
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registration here and removal in onPause must stay paired, since unregisterReceiver
        // throws for a receiver that is not registered.
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);

    }

    /**
     * Queries the stored id, reads the first matching row and maps its status and reason to a
     * toast. If no row matches, nothing is shown. Only the SUCCESSFUL case goes on to getFile.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query;
        query = new DownloadManager.Query();
        query.setFilterById(preferenceManager.getLong(strPref_Download_ID, 0));
        String reasonText = "";
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            // The reason column holds a failure code when the status is FAILED and a pause code
            // when it is PAUSED. The nested switches read it only in those two cases.
            int status = c.getInt(columnIndex);
            int reason = c.getInt(columnReason);
            switch (status) {
                case DownloadManager.STATUS_FAILED: {
                    // A reason not listed here leaves reasonText empty, so the toast reads just
                    // "FAILED: ".
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME: {
                            reasonText = "ERROR_CANNOT_RESUME";
                            break;
                        }
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND: {
                            reasonText = "ERROR_DEVICE_NOT_FOUND";
                            break;
                        }
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS: {
                            reasonText = "ERROR_FILE_ALREADY_EXISTS";
                            break;
                        }
                        case DownloadManager.ERROR_FILE_ERROR: {
                            reasonText = "ERROR_FILE_ERROR";
                            break;
                        }
                        case DownloadManager.ERROR_HTTP_DATA_ERROR: {
                            reasonText = "ERROR_HTTP_DATA_ERROR";
                            break;
                        }
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE: {
                            reasonText = "ERROR_INSUFFICIENT_SPACE";
                            break;
                        }
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS: {
                            reasonText = "ERROR_TOO_MANY_REDIRECTS";
                            break;
                        }
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE: {
                            reasonText = "ERROR_UNHANDLED_HTTP_CODE";
                            break;
                        }
                        case DownloadManager.ERROR_UNKNOWN: {
                            reasonText = "ERROR_UNKNOWN";
                            break;
                        }
                    }
                    Toast.makeText(this, "FAILED: " + reasonText,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                case DownloadManager.STATUS_PAUSED: {
                    switch (reason) {
                        case DownloadManager.PAUSED_QUEUED_FOR_WIFI: {
                            reasonText = "PAUSED_QUEUED_FOR_WIFI";
                            break;
                        }
                        case DownloadManager.PAUSED_UNKNOWN: {
                            reasonText = "PAUSED_UNKNOWN";
                            break;
                        }
                        case DownloadManager.PAUSED_WAITING_FOR_NETWORK: {
                            reasonText = "PAUSED_WAITING_FOR_NETWORK";
                            break;
                        }
                        case DownloadManager.PAUSED_WAITING_TO_RETRY: {
                            reasonText = "PAUSED_WAITING_TO_RETRY";
                            break;
                        }
                    }
                    Toast.makeText(this, "PAUSED: " + reasonText,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                case DownloadManager.STATUS_PENDING: {
                    Toast.makeText(this, "PENDING", Toast.LENGTH_LONG).show();
                    break;
                }
                case DownloadManager.STATUS_RUNNING: {
                    Toast.makeText(this, "RUNNING", Toast.LENGTH_LONG).show();
                    break;
                }
                case DownloadManager.STATUS_SUCCESSFUL: {
                    Toast.makeText(this, "SUCCESSFUL", Toast.LENGTH_LONG).show();
                    getFile();
                    break;
                }
            }

        }
        // Reached whether or not a row was found, so the cursor is closed on both paths.
        c.close();
    }

    /**
     * Fires for every completion broadcast while registered. It ignores the id the intent carries
     * and rechecks only the stored one.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * openDownloadedFile throws FileNotFoundException when the file is not available yet, which
     * skips the viewer launch. The file it opens is only a check and is closed at once.
     */
    private void getFile() {
        // Reads the same stored id that checkDownloadStatus queried, rather than taking it as a
        // parameter.
        long downloadId = preferenceManager.getLong(strPref_Download_ID, 0);
        try {
            downloadManager.openDownloadedFile(downloadId).close();
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("application/pdf");
            if (!donload) {
// Check to see if any apps can handle the Intent
                if (canReadPdf(this)) {
                    intent.setAction(Intent.ACTION_VIEW);
                    // The viewer receives DownloadManager's URI for the download rather than a
                    // file path, with the PDF MIME type set alongside it.
                    intent.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), "application/pdf");
                    startActivity(intent);

                } else {
                    Log.d(TAG, "noContext");
                }
                // Set whether or not a viewer exists, so on a device without a PDF app the log
                // line appears once and the launch is not retried.
                donload = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks PackageManager for activities that accept ACTION_VIEW on the PDF MIME type in the
     * default category. Returns true when at least one is found.
     */
    public boolean canReadPdf(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
