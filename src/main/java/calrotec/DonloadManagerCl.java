/*
 * A reusable helper that downloads a caller-supplied URL through DownloadManager, tracks when it
 * finishes and opens it as a PDF. startDonload enqueues the request and stores its id in default
 * shared preferences. checkDownloadStatus, called directly or from the public downloadReceiver,
 * queries that id, toasts the state, sets donloadFile to true only on success and records the
 * local file name and URI. startPdf depends on fileName, so it must follow a check that found a
 * row. The caller has to register and unregister downloadReceiver, because this class never does.
 */
package calrotec;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class DonloadManagerCl {

    private final String TAG = "DonloadMaager";
    /**
     * This is the same preference key as CalroTec, so both share the last enqueued
     * id and each overwrites the other's.
     */
    final String strPref_Download_ID = "PREF_DOWNLOAD_ID";
    /**
     * Used for system services, toasts and starting the viewer. startActivity from a non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    Context context;
    DownloadManager downloadManager;
    SharedPreferences preferenceManager;
    Intent intent;
    /**
     * True only after the latest check saw STATUS_SUCCESSFUL. Any other status found by a check
     * resets it to false, and a check that finds no row leaves it unchanged.
     */
    public boolean donloadFile = false;
    /**
     * URL to download, taken as given from the constructor's nameFile argument.
     */
    private String DOWNLOAD_FILE;
    /**
     * Filled by checkDownloadStatus from the row's local filename and local URI columns; null
     * until a check has found a row.
     */
    public String fileName, fileUri;
    /**
     * Set by getFile to the stored download id.
     */
    public long downloadID;


    /**
     * Only stores the context and URL and looks up the two services. Nothing is enqueued until
     * startDonload runs.
     */
    public DonloadManagerCl(Context context, String nameFile) {
        this.context = context;
        this.DOWNLOAD_FILE = nameFile;
        this.preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    }

    /**
     * Each call enqueues a new download and overwrites the stored id, so later status checks refer
     * only to the latest download.
     */
    public void startDonload() {

        Uri uri = Uri.parse(DOWNLOAD_FILE);
        DownloadManager.Request request = new DownloadManager
                .Request(uri);
        request.setAllowedOverRoaming(false);
        long downloadId = downloadManager.enqueue(request);
        SharedPreferences.Editor PrefEdit = preferenceManager.edit();
        PrefEdit.putLong(strPref_Download_ID, downloadId);
        // commit writes synchronously, so a check made right after this call reads the new id.
        PrefEdit.commit();

    }

    /**
     * Public so the owner can register it, since nothing here does. On any broadcast it rechecks
     * the stored id, not the id carried by the intent.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            checkDownloadStatus();
        }
    };

    /**
     * Works only on the first row returned for the stored id. If there is no row, donloadFile,
     * fileName and fileUri keep their previous values.
     */
    public void checkDownloadStatus() {

        DownloadManager.Query query;

        query = new DownloadManager.Query();
        query.setFilterById(preferenceManager.getLong(strPref_Download_ID, 0));
        String reasonText = "";
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int status = cursor.getInt(columnIndex);
            int reason = cursor.getInt(columnReason);
            // Every branch shows a toast. donloadFile becomes true only on SUCCESSFUL, and that
            // branch then calls getFile, which logs the content URI.
            switch (status) {
                case DownloadManager.STATUS_FAILED: {
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME: {
                            reasonText = "ERROR_CANNOT_RESUME";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND: {
                            reasonText = "ERROR_DEVICE_NOT_FOUND";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS: {
                            reasonText = "ERROR_FILE_ALREADY_EXISTS";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_FILE_ERROR: {
                            reasonText = "ERROR_FILE_ERROR";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_HTTP_DATA_ERROR: {
                            reasonText = "ERROR_HTTP_DATA_ERROR";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE: {
                            reasonText = "ERROR_INSUFFICIENT_SPACE";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS: {
                            reasonText = "ERROR_TOO_MANY_REDIRECTS";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE: {
                            reasonText = "ERROR_UNHANDLED_HTTP_CODE";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.ERROR_UNKNOWN: {
                            reasonText = "ERROR_UNKNOWN";
                            donloadFile = false;
                            break;
                        }
                    }
                    Toast.makeText(context, "FAILED: " + reasonText,
                            Toast.LENGTH_LONG).show();
                    // Set again after the reason switch, so a reason code not listed above still
                    // clears the flag.
                    donloadFile = false;
                    break;
                }
                case DownloadManager.STATUS_PAUSED: {
                    switch (reason) {
                        case DownloadManager.PAUSED_QUEUED_FOR_WIFI: {
                            reasonText = "PAUSED_QUEUED_FOR_WIFI";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.PAUSED_UNKNOWN: {
                            reasonText = "PAUSED_UNKNOWN";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.PAUSED_WAITING_FOR_NETWORK: {
                            reasonText = "PAUSED_WAITING_FOR_NETWORK";
                            donloadFile = false;
                            break;
                        }
                        case DownloadManager.PAUSED_WAITING_TO_RETRY: {
                            reasonText = "PAUSED_WAITING_TO_RETRY";
                            donloadFile = false;
                            break;
                        }
                    }
                    Toast.makeText(context, "PAUSED: " + reasonText,
                            Toast.LENGTH_LONG).show();
                    // Cleared after the reason switch as well, so an unlisted pause reason still
                    // leaves the flag false.
                    donloadFile = false;
                    break;
                }
                case DownloadManager.STATUS_PENDING: {
                    Toast.makeText(context, "PENDING", Toast.LENGTH_LONG).show();
                    donloadFile = false;
                    break;
                }
                case DownloadManager.STATUS_RUNNING: {
                    Toast.makeText(context, "RUNNING", Toast.LENGTH_LONG).show();
                    donloadFile = false;
                    break;
                }
                case DownloadManager.STATUS_SUCCESSFUL: {
                    Toast.makeText(context, "SUCCESSFUL", Toast.LENGTH_LONG).show();
                    donloadFile = true;
                    getFile();
                    break;
                }
            }

            // Returns to the row the cursor is already on and reads the local file columns for
            // every status, not only SUCCESSFUL.
            if (cursor.moveToFirst()) {

                int columnIndexName = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int columnIndexUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                this.fileName = cursor.getString(columnIndexName);
                this.fileUri = cursor.getString(columnIndexUri);

                Log.d(TAG, "fileName= " + fileName);
                Log.d(TAG, "fileUri= " + fileUri);

            }
        }
        cursor.close();
    }

    /**
     * Reloads the stored id into downloadID and returns it. The content URI is only logged, not
     * kept.
     */
    public long getFile() {

        downloadID = preferenceManager.getLong(strPref_Download_ID, 0);
        Log.d(TAG, "getFile()" + downloadManager.getUriForDownloadedFile(downloadID));
        return downloadID;

    }

    /**
     * Requires an earlier check that found a row. If fileName is null, the File constructor throws
     * and the catch ends the call without opening anything.
     */
    public void startPdf() {
        try {
            File pdfFile = new File(fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("application/pdf");

            if (canReadPdf(context)) {
                intent.setAction(Intent.ACTION_VIEW);
                // Builds a file URI from the local path, whereas CalroTec passes DownloadManager's
                // own URI for the download.
                intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                context.startActivity(intent);

            } else {
                Log.d(TAG, "noContext");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when PackageManager lists at least one default-category activity that can view
     * the PDF MIME type.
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
