/*
 * Main screen that shows a grid of tiles, each of which opens the search activity with a "table"
 * number. Tiles only respond once the database is ready. onCreate sets up consent handling and a
 * banner ad, then asks DatabaseHelper whether a copy is needed. If it is, a background task copies
 * the database, reports percent progress, and sets flagDonload when done; otherwise the flag is
 * set at once. The banner stays hidden until an ad loads, and a failed load is retried from
 * onResume through the banner flag.
 */
package valdelio.alex1001000r;

import adapter.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import consentInformation.ConsentInformIntface;
import consentInformation.MyConsentInformation;

import db_helper.DatabaseHelper;

import java.io.IOException;

import quanerel.PreferencesReklama;

import searchcode.ActivitySearchCode;

import unnamed.CompatUtils;

public class MainActivityG extends Activity {
    GridView gridView;
    PreferencesReklama preferencesReklama;
    DatabaseHelper myDbHelper;
    TextView textViewProgress;
    ProgressBar progressBar;
    ProgressBar pbDownload;
    DonloadDbAsyncTask myTask;
    Runnable updateProgress;
    Intent intent;
    AdRequest adRequest;
    AdView mAdView;
    LinearLayout linearLayoutMob;
    /**
     * Set false by onAdFailedToLoad for the listed error codes; onResume reads it to retry the
     * load and sets it back to true.
     */
    private boolean banner = true;
    /**
     * Gates grid clicks: stays false until the database copy finishes or is found unnecessary, and
     * also stays false if versionDB throws.
     */
    public boolean flagDonload = false;
    private final String TAG = "MainActivityG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_g);


        String PUBLISHER_IDS = getString(R.string.publisherIds);
        mAdView = findViewById(R.id.adView);
        MyConsentInformation myConsentInformation = new MyConsentInformation(this, PUBLISHER_IDS,
                mAdView, true);
        // The consent helper can close this screen through the callback, which just calls
        // finish().
        myConsentInformation.setConsentInformIntface(new ConsentInformIntface()
        {

            @Override
            public void closeActivity() {
                finish();
            }
        });

        // A request is built and loaded here only when the location is known to be outside the
        // EEA; otherwise adRequest stays null.
        if (!myConsentInformation.isRequestLocationInEeaOrUnknown())
        {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        preferencesReklama = new PreferencesReklama(this, false);
        preferencesReklama.flag(true, true);

        linearLayoutMob = findViewById(R.id.linearLayoutMob);
        // Both ad containers start hidden and are shown only in onAdLoaded, so a missing or failed
        // ad leaves no empty space.
        linearLayoutMob.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                CompatUtils.KitKat();
                linearLayoutMob.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only these four codes clear the banner flag; any other code leaves it as it was,
                // so no retry follows.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        banner = false;
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        banner = false;
                        break;
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        banner = false;
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        banner = false;
                        break;
                }
            }
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(gridviewOnItemClickListener);
        // Column width is 45% of the screen width, truncated by the cast: 1080 px gives 486 px,
        // and two such columns take 972 px, leaving 108 px to spare.
        gridView.setColumnWidth((int) (displaymetrics.widthPixels * 0.45));
        gridView.setAdapter(new ImageAdapter(this));
        textViewProgress = findViewById(R.id.textViewProgress);
        textViewProgress.setVisibility(View.INVISIBLE);

        pbDownload = findViewById(R.id.pbDownload);
        pbDownload.setVisibility(View.INVISIBLE);

        myDbHelper = new DatabaseHelper(this);

        try {
            // A true result means the database must be copied. That copy runs off the UI thread,
            // with the progress views shown until onPostExecute hides them.
            if (myDbHelper.versionDB()) {
                myTask = new DonloadDbAsyncTask();
                // From API 11, the task runs on the shared thread pool; older versions fall back
                // to execute().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    myTask.execute();
                }
                textViewProgress.setVisibility(View.VISIBLE);
                pbDownload.setVisibility(View.VISIBLE);
            } else {
                // No copy is needed, so the tiles are enabled immediately.
                flagDonload = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A single Intent is reused for every click; each putExtra overwrites "table", so only the
        // latest tile's number is sent.
        intent = new Intent(MainActivityG.this, ActivitySearchCode.class);
    }

    private AdapterView.OnItemClickListener gridviewOnItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, final View view, int i,
                                        long l) {
                    // Clicks made before the database is ready are silently ignored.
                    if (flagDonload) {
                        preferencesReklama.display();
                            // Maps grid position to table number, for example position 5 sends 89
                            // and position 9 sends 895; positions past 9 start nothing.
                            switch (i) {
                                case 0:
                                    intent.putExtra("table", 2);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.putExtra("table", 3);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent.putExtra("table", 4);
                                    startActivity(intent);
                                    break;
                                case 3:
                                    intent.putExtra("table", 5);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    intent.putExtra("table", 6);
                                    startActivity(intent);
                                    break;
                                case 5:
                                    intent.putExtra("table", 89);
                                    startActivity(intent);
                                    break;
                                case 6:
                                    intent.putExtra("table", 223);
                                    startActivity(intent);
                                    break;
                                case 7:
                                    intent.putExtra("table", 7);
                                    startActivity(intent);
                                    break;
                                case 8:
                                    intent.putExtra("table", 20);
                                    startActivity(intent);
                                    break;
                                case 9:
                                    intent.putExtra("table", 895);
                                    startActivity(intent);
                                    break;
                            }
                    }
                }
            };

    @Override
    protected void onResume() {
        super.onResume();
        CompatUtils.KitKat();
        // Retries only after a failure, and only a request built here; if the first load was
        // skipped by region, adRequest is null and the consent-driven load is not repeated.
        if (!banner && adRequest != null) {
            mAdView.loadAd(adRequest);
            banner = true;
        }
    }

    @Override
    protected void onDestroy() {
        CompatUtils.KitKat();
        super.onDestroy();
        // Closes the helper when the screen is destroyed; the copy task also closes it after
        // copying.
        myDbHelper.close();
    }

    @Override
    protected void onPause() {
        CompatUtils.KitKat();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        preferencesReklama.flag(true, false);
    }

    /**
     * Copies the database on a worker thread and forwards copy progress to the text label and
     * progress bar.
     */
    class DonloadDbAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar's range is 0 to 100, so the values reported by the helper are shown as
            // percentages.
            pbDownload.setMax(100);
            pbDownload.setProgress(0);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The listener is registered on the worker thread; publishProgress hands each value to
            // onProgressUpdate on the UI thread.
            myDbHelper.setDownloadListener(new DatabaseHelper.DownloadListener() {
                @Override
                public void downloadProgress(int progress) {
                    publishProgress(progress);
                }
            });
            try {
                myDbHelper.createDataBase();
            } catch (IOException ioe) {
                // A copy failure is raised as an Error instead of being returned, so the task does
                // not finish normally.
                throw new Error("Unable to create database");
            }
            myDbHelper.close();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // A reported value of 42 shows "Copy DB 42 %" and moves the bar to 42 of 100.
            textViewProgress.setText("Copy DB " + values[0] + " %");
            pbDownload.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            textViewProgress.setVisibility(View.INVISIBLE);
            pbDownload.setVisibility(View.INVISIBLE);
            // Runs on the UI thread after the copy, hiding the progress views and enabling grid
            // clicks.
            flagDonload = true;
        }
    }

}
