/*
 * Shows one component's details, found by id in a local database table. It also fills a block of
 * pin rows, refreshes that table from Firebase on a new day of the month, and lets a signed-in
 * user report wrong fields. onCreate does almost everything: it reads the "table", "id" and "case"
 * extras, queries the table and fills the text views through the adapters. It then reduces the Pin
 * value with formatStringPin and looks it up in the pin table, falling back to pin_firebase by
 * type. visibleTexeViewPin writes the pin rows. The banner flag links the ad listener to onResume,
 * and onDestroy closes the helper and the last cursor.
 */
package searchcode;

import adapter.AbreviatureAdapter;
import adapter.BitmapAdapter;
import adapter.DeviseAdapter;
import adapter.ManufactureAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import consentInformation.MyConsentInformation;

import db_helper.DatabaseHelper;

import firebase.ComponentSend;
import firebase.ComponentSmd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quanerel.PreferencesReklama;

import alvitro.AlviTro;

import valdelio.alex1001000r.R;

import unnamed.CompatUtils;

public class ActivitySearchCodeResult extends Activity {

    /**
     * One helper serves every query in onCreate, the inserts in the Firebase callback and the
     * close in onDestroy.
     */
    DatabaseHelper myDbHelper;
    /**
     * Each new query in onCreate replaces this cursor, so only the last one is still open when
     * onDestroy runs.
     */
    Cursor cursor;
    Intent intent;
    DatabaseReference myRef;
    private FirebaseUser user;
    PreferencesReklama preferencesReklama;
    AbreviatureAdapter abreviatureAdapter;
    BitmapAdapter bitmapAdapter;
    ManufactureAdapter manufactureAdapter;
    DeviseAdapter deviseAdapter;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseAuth mAuth;

    private TextView tvCodeResult;
    private TextView tvManufactured;
    private TextView tvTipResult;
    private TextView tvFunctionsRezult;
    private TextView tvCaseResult;
    private TextView tVShort;
    private TextView tVShortR;
    private CheckBox checkboxSmd;
    private CheckBox checkboxMan;
    private CheckBox checkboxTip;
    private CheckBox checkboxCse;
    private CheckBox checkboxFunc;
    private CheckBox checkboxSh;
    private CheckBox checkboxPin1;
    private CheckBox checkboxPin2;
    private CheckBox checkboxPin3;
    private CheckBox checkboxPin4;
    private CheckBox checkboxPin5;
    private CheckBox checkboxPin6;
    private CheckBox checkboxPin7;
    private CheckBox checkboxPin8;
    private TableRow trPin1;
    private TableRow trPin2;
    private TableRow trPin3;
    private TableRow trPin4;
    private TableRow trPin5;
    private TableRow trPin6;
    private TableRow trPin7;
    private TableRow trPin8;
    private TextView tvPin1R;
    private TextView tvPin2R;
    private TextView tvPin3R;
    private TextView tvPin4R;
    private TextView tvPin5R;
    private TextView tvPin6R;
    private TextView tvPin7R;
    private TextView tvPin8R;
    private LinearLayout linearLayoutPin;
    private ImageView imageView2;
    private FloatingActionButton fab;
    /**
     * Toggle state of the complain button: true means the next click shows the checkboxes, false
     * means the next click sends the report and hides them again.
     */
    private boolean boolButton = true;
    /**
     * Holds all fourteen checkboxes, so that one loop can hide or show them together.
     */
    private ArrayList<CheckBox> checkBoxArrayList;

    public long time;
    /**
     * pin stays null if the Pin column read throws, and formatStringPin then turns null into "1".
     */
    public String id, pin;
    private SharedPreferences sPref;
    /**
     * Becomes false only after one of the four load failures handled in onAdFailedToLoad, which
     * makes onResume try one reload.
     */
    private boolean banner = true;
    AdRequest adRequest;
    AdView mAdView;

    /**
     * Extra key under which the search button passes the type text to AlviTro.
     */
    private final String INTERNET = "internet";

    private final String TAG = "ActivitySearchCodeResult";

    @SuppressLint("LongLogTag")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_button_r);
        String publisherIds = getString(R.string.publisherIds);
        mAdView = findViewById(R.id.adView);
        MyConsentInformation myConsentInformation = new MyConsentInformation(this, publisherIds, mAdView, false);
        // A request is built and loaded only when the consent check returns false; otherwise
        // adRequest stays null, and onResume never reloads.
        if (!myConsentInformation.isRequestLocationInEeaOrUnknown()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // Показ рекламы
        preferencesReklama = new PreferencesReklama(this, false);
        preferencesReklama.flag(true, true);
        intent = getIntent();
        // TABLE_NAME  key SharedPreferences
        String nameTable = intent.getStringExtra("table").trim();
        id = intent.getStringExtra("id");
        // The package kind defaults to 1 when the extra is missing; BitmapAdapter.idImage uses it
        // together with the St column to pick the picture.
        int case_chip = intent.getIntExtra("case", 1);
        sPref = getPreferences(MODE_PRIVATE);
        // A table that has never synced has no key stored yet, so this reads 0.
        int check_date = sPref.getInt(nameTable, 0);
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = firebaseAuth -> user = firebaseAuth.getCurrentUser();
        checkBoxArrayList = new ArrayList<>();
        // The list order here only matters to the show and hide loops; the report at 332 reads
        // each checkbox field by name.
        checkBoxArrayList.add(checkboxSmd = findViewById(R.id.checkboxSmd));
        checkBoxArrayList.add(checkboxMan = findViewById(R.id.checkboxMan));
        checkBoxArrayList.add(checkboxTip = findViewById(R.id.checkboxTip));
        checkBoxArrayList.add(checkboxFunc = findViewById(R.id.checkboxFunc));
        checkBoxArrayList.add(checkboxCse = findViewById(R.id.checkboxCse));
        checkBoxArrayList.add(checkboxSh = findViewById(R.id.checkboxSh));
        checkBoxArrayList.add(checkboxPin1 = findViewById(R.id.checkboxPin1));
        checkBoxArrayList.add(checkboxPin2 = findViewById(R.id.checkboxPin2));
        checkBoxArrayList.add(checkboxPin3 = findViewById(R.id.checkboxPin3));
        checkBoxArrayList.add(checkboxPin4 = findViewById(R.id.checkboxPin4));
        checkBoxArrayList.add(checkboxPin5 = findViewById(R.id.checkboxPin5));
        checkBoxArrayList.add(checkboxPin6 = findViewById(R.id.checkboxPin6));
        checkBoxArrayList.add(checkboxPin7 = findViewById(R.id.checkboxPin7));
        checkBoxArrayList.add(checkboxPin8 = findViewById(R.id.checkboxPin8));
        // Every checkbox starts hidden and appears only after the first click on the complain
        // button.
        for (CheckBox ch : checkBoxArrayList) ch.setVisibility(View.GONE);
        tvCodeResult = findViewById(R.id.tvCodeResult);
        tvManufactured = findViewById(R.id.tvManufactured);
        tvTipResult = findViewById(R.id.tvTipResult);
        tvFunctionsRezult = findViewById(R.id.tvFunctionsRezult);
        tvCaseResult = findViewById(R.id.tvCaseResult);
        tVShort = findViewById(R.id.tVShort);
        tVShortR = findViewById(R.id.tVShortR);
        tvPin1R = findViewById(R.id.tvPin1R);
        tvPin2R = findViewById(R.id.tvPin2R);
        tvPin3R = findViewById(R.id.tvPin3R);
        tvPin4R = findViewById(R.id.tvPin4R);
        tvPin5R = findViewById(R.id.tvPin5R);
        tvPin6R = findViewById(R.id.tvPin6R);
        tvPin7R = findViewById(R.id.tvPin7R);
        tvPin8R = findViewById(R.id.tvPin8R);
        trPin1 = findViewById(R.id.trPin1);
        trPin2 = findViewById(R.id.trPin2);
        trPin3 = findViewById(R.id.trPin3);
        trPin4 = findViewById(R.id.trPin4);
        trPin5 = findViewById(R.id.trPin5);
        trPin6 = findViewById(R.id.trPin6);
        trPin7 = findViewById(R.id.trPin7);
        trPin8 = findViewById(R.id.trPin8);
        linearLayoutPin = findViewById(R.id.linearLayoutPin);
        findViewById(R.id.fab_search).setOnClickListener(search -> {
            String txt_search = "0";
            try {
                // The text sent includes the leading space added at 233. If the field was never
                // set, it is the layout's default text.
                txt_search = (String) tvTipResult.getText();
            } catch (NumberFormatException r) {
            }
            preferencesReklama.display();
            Intent intent = new Intent(ActivitySearchCodeResult.this, AlviTro.class);
            intent.putExtra(INTERNET, txt_search);
            startActivity(intent);
        });
        imageView2 = findViewById(R.id.imageView2);
        // The banner stays hidden until onAdLoaded makes it visible, so a failed load leaves no
        // empty space.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                CompatUtils.KitKat();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override public void onAdFailedToLoad(int errorCode) {
                // Only these four codes clear the flag; any other failure code leaves banner true
                // and gets no reload on resume.
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR || errorCode == AdRequest.ERROR_CODE_NO_FILL ||
                    errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    banner = false;
                }
            }
        });
        myDbHelper = new DatabaseHelper(this);
        try {
            myDbHelper.openDataBase();
            // The LIKE pattern wraps id in % on both sides, so any _id that contains id matches
            // (for id "12", also "112"), and the first row the query returns is shown.
            cursor = myDbHelper.myDataBase.rawQuery(
                "select * from " + intent.getStringExtra("table") + " where _id" + " like ?",
                new String[]{"%" + id + "%"});
            cursor.moveToFirst();
            // A leading space goes in front of each value for spacing next to its label, which is
            // why later reads of these views trim the text.
            tvCodeResult.setText(" " + cursor.getString(cursor.getColumnIndex("SMDcode")));
            try {
                // If the manufacturer lookup throws NullPointerException, the field shows a single
                // space instead.
                manufactureAdapter = new ManufactureAdapter();
                tvManufactured.setText(
                    " " + manufactureAdapter.ManufactureName(cursor.getString(cursor.getColumnIndex("Mnf"))));
            } catch (NullPointerException e) {
                tvManufactured.setText(" ");
            }
            try {
                // The type text set here is read back twice: untrimmed by the search button and
                // trimmed as the fallback pin key at 274.
                tvTipResult.setText(" " + cursor.getString(cursor.getColumnIndex("Type")));
            } catch (NullPointerException e) {
            }
            try {
                deviseAdapter = new DeviseAdapter();
                tvFunctionsRezult.setText(
                    " " + deviseAdapter.deviceAdapter(cursor.getString(cursor.getColumnIndex("Function"))));
            } catch (NullPointerException e) {
                tvFunctionsRezult.setText(" ");
            }
            tvCaseResult.setText(" " + cursor.getString(cursor.getColumnIndex("CaseChip")));
            try {
                pin = cursor.getString(cursor.getColumnIndex("Pin"));
            } catch (NullPointerException e) {
            }
            try {
                // If the abbreviation lookup throws NullPointerException, the raw
                // Short_description value is shown instead.
                abreviatureAdapter = new AbreviatureAdapter(this,
                    cursor.getString(cursor.getColumnIndex("Short_description")));
                tVShortR.setText(" " + abreviatureAdapter.abreviature());
            } catch (NullPointerException e) {
                tVShortR.setText(" " + cursor.getString(cursor.getColumnIndex("Short_description")));
            }
            try {
                bitmapAdapter = new BitmapAdapter(this);
                // idImage returns 0 when no picture matches the case and St pair, and the image
                // view is then hidden.
                int res = bitmapAdapter.idImage(case_chip, cursor.getString(cursor.getColumnIndex("St")));
                if (res != 0) {
                    imageView2.setImageResource(res);
                } else imageView2.setVisibility(View.GONE);
            } catch (NullPointerException e) {
            }
            cursor.close();
        } catch (SQLException sqle) {
        }
        // The Pin value loses up to three leading digits, and null becomes "1". With no % added,
        // the LIKE matches only pin_1 values equal to pinFormat (ASCII letters case-insensitive),
        // apart from any _ or % inside pinFormat.
        String pinFormat = formatStringPin(pin == null ? null : pin.trim());
        cursor = myDbHelper.myDataBase.rawQuery(
            "select * from " + DatabaseHelper.TABLE_NAME_PIN + " where pin_1" + " like ?", new String[]{pinFormat});
        try {
            // moveToFirst returns false on an empty result, and the first getString in
            // visibleTexeViewPin then throws CursorIndexOutOfBoundsException. That exception is
            // what selects the pin_firebase fallback.
            cursor.moveToFirst();
            // The value 2 skips pin_1 because that column holds the lookup key in this table.
            visibleTexeViewPin(cursor, nameTable, 2);
        } catch (CursorIndexOutOfBoundsException r) {
            try {
                // The type text is trimmed to drop the leading space written at 233 before it is
                // used as the key.
                String tvTipPin = tvTipResult.getText().toString().trim();
                cursor.close();
                cursor = myDbHelper.myDataBase.rawQuery(
                    "select * from " + DatabaseHelper.TABLE_NAME_PIN_FIREBASE + " where type_element like ?",
                    new String[]{tvTipPin});
                cursor.moveToFirst();
                // In pin_firebase the pins start at pin_1, because this table is matched on
                // type_element instead.
                visibleTexeViewPin(cursor, nameTable, 1);
            } catch (CursorIndexOutOfBoundsException e) {
                // Запасной вариант возможно не актуальные данные на  Firebase или вообще нет данных по pin
                if (linearLayoutPin.getVisibility() == linearLayoutPin.VISIBLE)
                    linearLayoutPin.setVisibility(LinearLayout.GONE);
            }
        }
        Calendar cal = Calendar.getInstance();
        int check_date_calendar = cal.get(Calendar.DAY_OF_MONTH);
        // Sync runs when today's day of month differs from the stored day. On a first run the
        // stored value is 0, so it always syncs, and after the month rolls over, for example
        // stored 30 and today 1, it syncs too.
        int r = check_date_calendar - check_date;
        if (r != 0) {
            FirebaseApp.initializeApp(this);
            myRef = FirebaseDatabase.getInstance().getReference();
            // The table's child is read once. Each child marked "ok" is written to the local table
            // and to pin_firebase, and each such write saves today's day under the table name. If
            // no child is "ok", nothing is saved, so the sync repeats on the next open.
            myRef.child(nameTable).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        ComponentSmd rec = snapshot.getValue(ComponentSmd.class);
                        // The Firebase key of each child is copied into the record before it is
                        // inserted.
                        rec.setKey(snapshot.getKey());
                        if (rec != null) {
                            try {
                                String str = rec.getA().trim();
                                if (str.equals("ok")) {
                                    myDbHelper.insertRecords(nameTable, rec);
                                    myDbHelper.insertRecordsPin(DatabaseHelper.TABLE_NAME_PIN_FIREBASE, rec);
                                    SharedPreferences.Editor ed = sPref.edit();
                                    ed.putInt(nameTable, check_date_calendar);
                                    ed.commit();
                                }
                            } catch (SQLException t) {
                            }
                        }
                    }
                }

                // On cancel, the stored day is left as it was, so the sync is tried again on the
                // next open.
                @Override public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }

        // The user is read once here. The button is hidden if no user is signed in at creation,
        // and the click handler checks the same field again.
        user = mAuth.getCurrentUser();
        Button buttonComplain = findViewById(R.id.buttonComplain);
        if (user == null) buttonComplain.setVisibility(View.GONE);
        buttonComplain.setOnClickListener(complain -> {
            if (user != null) {
                if (boolButton) {
                    for (CheckBox ch : checkBoxArrayList) ch.setVisibility(View.VISIBLE);
                    buttonComplain.setText(R.string.send);
                    boolButton = false;
                } else {
                    // Each checkbox state goes in as the string "true" or "false". The code text
                    // keeps its leading space, checkboxMan comes last, and the user's uid is
                    // attached.
                    ComponentSend record = new ComponentSend(tvCodeResult.getText().toString(),
                        checkboxSmd.isChecked() ? "true" : "false", checkboxTip.isChecked() ? "true" : "false",
                        checkboxFunc.isChecked() ? "true" : "false", checkboxSh.isChecked() ? "true" : "false",
                        checkboxCse.isChecked() ? "true" : "false", checkboxPin1.isChecked() ? "true" : "false",
                        checkboxPin2.isChecked() ? "true" : "false", checkboxPin3.isChecked() ? "true" : "false",
                        checkboxPin4.isChecked() ? "true" : "false", checkboxPin5.isChecked() ? "true" : "false",
                        checkboxPin6.isChecked() ? "true" : "false", checkboxPin7.isChecked() ? "true" : "false",
                        checkboxPin8.isChecked() ? "true" : "false", checkboxMan.isChecked() ? "true" : "false",
                        user.getUid());
                    myRef = FirebaseDatabase.getInstance().getReference();
                    // push() makes a new child under TABLE_SEND for each report, so repeated
                    // reports sit side by side and never overwrite each other.
                    myRef.child("TABLE_SEND").push().setValue(record);
                    // Only the visibility is reset, not the checked states, so the next report
                    // starts with the previous ticks still set.
                    for (CheckBox ch : checkBoxArrayList) ch.setVisibility(View.GONE);
                    buttonComplain.setText(R.string.complain);
                    boolButton = true;
                }
            }
        });
    }

    @Override protected void onPause() {
        // CompatUtils.KitKat() runs in onPause, onResume, onDestroy and onAdLoaded alike.
        CompatUtils.KitKat();
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        CompatUtils.KitKat();
        // A reload is tried once per resume after a failed load, and the flag is reset so it is
        // not repeated until the next failure. A null adRequest (first load skipped by region)
        // is not reloaded.
        if (!banner && adRequest != null) {
            // adRequest is reused as it is; loadAd is called on the same AdView that the listener
            // watches.
            mAdView.loadAd(adRequest);
            banner = true;
        }
    }

    @Override public void onDestroy() {
        CompatUtils.KitKat();
        super.onDestroy();
        // The helper is closed before the cursor, and the cursor field holds only the last query
        // made; the earlier ones are closed in onCreate.
        myDbHelper.close();
        cursor.close();
        if (myDbHelper != null) myDbHelper = null;
    }

    /**
     * Drops up to three leading digits, and only when the first character is a digit. For example,
     * "123ABC" gives "ABC", "12AB" gives "AB" because the third check meets "A", "A12" is
     * unchanged, and null gives "1" through the caught exception.
     */
    private String formatStringPin(String pin) {
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher;
        try {
            matcher = pattern.matcher(pin);
            if (matcher.lookingAt()) {
                pin = pin.substring(1);
                matcher = pattern.matcher(pin);
                // Each step rebuilds the matcher because pin is a new string after every
                // substring.
                if (matcher.lookingAt()) pin = pin.substring(1);
                matcher = pattern.matcher(pin);
                if (matcher.lookingAt()) pin = pin.substring(1);
            }
        } catch (NullPointerException t) {
            pin = "1";
        }
        return pin;
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Unlike onCreate, the second argument here is false; the first is still true.
        preferencesReklama.flag(true, false);
    }

    /**
     * Eight columns from pin_firstPin on fill pin rows 1 through 8: pin_2 to pin_9 in the pin
     * table, whose pin_1 is the lookup key, and pin_1 to pin_8 in pin_firebase. Rows past the pin
     * count of the package named by nameTable are hidden. Tables not listed here keep all eight
     * rows.
     */
    private void visibleTexeViewPin(Cursor cursor, String nameTable, int firstPin) {
        // getColumnIndex returns -1 for a missing column, so a table without these pin_ names
        // makes getString fail.
        tvPin1R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + firstPin)));
        tvPin2R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 1))));
        tvPin3R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 2))));
        tvPin4R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 3))));
        tvPin5R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 4))));
        tvPin6R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 5))));
        tvPin7R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 6))));
        tvPin8R.setText(" " + cursor.getString(cursor.getColumnIndex("pin_" + (firstPin + 7))));
        // This method only ever hides rows. It never makes a row visible, so rows hidden here stay
        // hidden for the life of the activity.
        if (nameTable.equals("twopins")) {
            trPin3.setVisibility(View.GONE);
            trPin4.setVisibility(View.GONE);
            trPin5.setVisibility(View.GONE);
            trPin6.setVisibility(View.GONE);
            trPin7.setVisibility(View.GONE);
            trPin8.setVisibility(View.GONE);
        }
        // This group hides rows 5 to 8, so these tables keep four rows, the same as fourpins.
        if (nameTable.equals("threepins") || nameTable.equals("sottwo") || nameTable.equals("sot") ||
            nameTable.equals("sot_a") || nameTable.equals("d_pak")) {
            trPin5.setVisibility(View.GONE);
            trPin6.setVisibility(View.GONE);
            trPin7.setVisibility(View.GONE);
            trPin8.setVisibility(View.GONE);
        }
        if (nameTable.equals("fourpins")) {
            trPin5.setVisibility(View.GONE);
            trPin6.setVisibility(View.GONE);
            trPin7.setVisibility(View.GONE);
            trPin8.setVisibility(View.GONE);
        }
        // The fifepins table keeps five rows; rows 6 to 8 are hidden.
        if (nameTable.equals("fifepins")) {
            trPin6.setVisibility(View.GONE);
            trPin7.setVisibility(View.GONE);
            trPin8.setVisibility(View.GONE);
        }
    }
}
