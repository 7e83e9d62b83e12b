/*
 * Shows every row of one SMD code table, picked by the int extra "table", in a list that can be
 * filtered by the SMDcode or Type column. onCreate wires the views, the floating button menu and
 * the ad. onResume reopens the database and builds a new cursor adapter, view binder and filter
 * provider each time the screen returns. onPause saves the list state that onResume restores. The
 * field item_selection, set by the fab_1 and fab_2 clicks, is read by both the binder and the
 * filter, so it decides which column is searched and shown bold.
 */
package searchcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import db_helper.DatabaseHelper;

import editActivity.EditeActivity;

import tornefen.FloatingActionsButtonMenu;

import galridor.MyTextEdit;

import quanerel.PreferencesReklama;

import valdelio.alex1001000r.LoginActivity;
import valdelio.alex1001000r.R;

import unnamed.CompatUtils;

public class ActivitySearchCode extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    SimpleCursorAdapter userAdapter;
    ListView lvDataSearchCode;
    MyTextEdit edTextSearchCode;
    DatabaseHelper myDbHelper;
    Cursor userCursor;
    public String TABLENAME;
    /**
     * Search column selector: 1 means SMDcode and 2 means Type; any other value searches SMDcode
     * and shows neither column bold.
     */
    private int item_selection = 1;
    /**
     * List view state saved in onPause and reapplied in onResume after the new adapter is set, so
     * the scroll position survives leaving the screen.
     */
    Parcelable state = null;
    // для работы с интентом
    Intent intent;
    /**
     * Table number from the intent; it is mapped to a table name by selectionTable and passed to
     * the result screen under "case".
     */
    private int nuberCase;
    private AdView mAdView;
    PreferencesReklama preferencesReklama;
    /**
     * Loaded in onCreate from this activity's private preferences under KEY, defaulting to 0.
     */
    private int i = 0;
    private final String KEY = "key";
    private final String KEY_EDITE = "edite";
    /**
     * Edit mode flag from the default shared preferences key "edite"; only when it is true is the
     * fourth button's menu created and animated.
     */
    private boolean edit_component;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesEdite;
    /**
     * True when fab_1 (SMDcode) was chosen last and false after fab_2; it picks the tint and check
     * icon of both buttons.
     */
    private boolean fab_click = true;
    /**
     * Toggled by the main button; menu item clicks reset it to false so the next main button press
     * opens the menu again.
     */
    private boolean fab_menu_open = false;
    private FloatingActionButton fab_1;
    private FloatingActionButton fab_2;
    private FloatingActionButton fab_3;
    private FloatingActionButton fab_4;
    private FloatingActionsButtonMenu floatingActionsButtonMenu_1;
    private FloatingActionsButtonMenu floatingActionsButtonMenu;
    private FloatingActionsButtonMenu floatingActionsButtonMenu_add;
    /**
     * Stays null until edit mode is on, so floatMenuUp and floatMenuDown check edit_component
     * before touching it.
     */
    private FloatingActionsButtonMenu floatingActionsButtonMenu_del;
    private TextView textView;
    private TextView textView_1;
    private TextView textView_2;
    private TextView textView_3;
    private final String TAG = "ActivitySearchCode";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_float_button);
        // Keeps the soft keyboard hidden on entry even though the screen holds a text field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Screen height in pixels, captured as a final local so the main button lambda can pass it
        // to floatMenuUp as the base for the menu offsets.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;

        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        i = sharedPreferences.getInt(KEY, 0);

        edit_component = preferencesEdite();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab_1 = findViewById(R.id.fab_1);
        fab_2 = findViewById(R.id.fab_2);
        fab_3 = findViewById(R.id.fab_3);
        fab_4 = findViewById(R.id.fab_4);
        textView = findViewById(R.id.textView4);
        textView_1 = findViewById(R.id.textView5);
        textView_2 = findViewById(R.id.textView6);
        textView_3 = findViewById(R.id.textView7);

        if (!edit_component) {
            textView_3.setVisibility(View.GONE);
            fab_4.setVisibility(View.GONE);
        } else {
            textView_3.setVisibility(View.VISIBLE);
            fab_4.setVisibility(View.VISIBLE);
        }

        // Each menu object pairs a label with its button, and this activity is the click listener
        // for all four buttons.
        floatingActionsButtonMenu = new FloatingActionsButtonMenu(ActivitySearchCode.this, textView, fab_1);
        fab_1.setOnClickListener(this);
        floatingActionsButtonMenu_1 = new FloatingActionsButtonMenu(ActivitySearchCode.this, textView_1, fab_2);
        fab_2.setOnClickListener(this);

        floatingActionsButtonMenu_add = new FloatingActionsButtonMenu(ActivitySearchCode.this, textView_2, fab_3);
        fab_3.setOnClickListener(this);

        // The fourth menu is built only in edit mode; onResume builds it later if the preference
        // has been turned on since.
        if (edit_component) {
            floatingActionsButtonMenu_del = new FloatingActionsButtonMenu(ActivitySearchCode.this, textView_3, fab_4);
            fab_4.setOnClickListener(this);
        }

        // Created with false, then flagged (true, true) here; onRestart flags it (true, false)
        // instead and each list item tap calls display().
        preferencesReklama = new PreferencesReklama(ActivitySearchCode.this, false);
        preferencesReklama.flag(true, true);

        lvDataSearchCode = findViewById(R.id.lvDataSearchCode);
        edTextSearchCode = findViewById(R.id.edTextSearchCode);

        lvDataSearchCode.setOnItemClickListener(this);

        // интент
        intent = getIntent();
        // задаем  в число nuberCase значение с интент-фильтра таблица для работы
        nuberCase = intent.getIntExtra("table", 1);

        // Example: extra 89 gives TABLE_NAME_SOT_89; a missing extra defaults to 1, which has no
        // case and falls through to the BGA-LPP table.
        TABLENAME = selectionTable(nuberCase);

        // The helper is only constructed here; the database is opened in onResume.
        myDbHelper = new DatabaseHelper(this);

        // плавающая кнопка на ActivitySearchCode
        fab.setOnClickListener(view -> {
            if (!fab_menu_open) {
                floatMenuUp(height);
                fab_menu_open = true;
            } else {
                floatMenuDown();
                fab_menu_open = false;
            }
        });

        // Only while the field is empty, a focus change calls moveToDestAlpha with the opposite of
        // the focus state: false on gaining focus, true on losing it.
        edTextSearchCode.setOnFocusChangeListener((view, expanded) -> {
            if (edTextSearchCode.length() == 0) {
                edTextSearchCode.moveToDestAlpha(!expanded);
            }
        });

        // объявить и загрузить объявление
        mAdView = findViewById(R.id.adView);
        // The ad is requested at once but its view stays GONE until onAdLoaded shows it; a failed
        // load leaves it hidden.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //видимость view скрыта
        mAdView.setVisibility(View.GONE);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                CompatUtils.KitKat();
                mAdView.setVisibility(View.VISIBLE); // сделать видимым
            }

            @Override
            public void onAdFailedToLoad(int i) {}
        });
    }

    // если активити возобновляется
    public void onResume() {
        super.onResume();
        CompatUtils.KitKat();


        // An SQLException anywhere in the setup is swallowed, leaving the list with its previous
        // adapter or none.
        try {
            myDbHelper.openDataBase();
            // The adapter of the last resume closes its cursor before a new one is made.
            if (userAdapter != null) userAdapter.changeCursor(null);
            // The table name is concatenated rather than bound because SQL parameters can only
            // stand for values, not identifiers.
            userCursor = myDbHelper.myDataBase.rawQuery("select * from " + TABLENAME, null);
            // Columns SMDcode and Type fill textView3 and textView5 of each row;
            // SimpleCursorAdapter also needs an _id column, whose value becomes the id passed to
            // onItemClick.
            String[] headers = new String[]{"SMDcode", "Type"};

            userAdapter = new SimpleCursorAdapter(this, R.layout.two_linelist_item_my, userCursor, headers,
                    new int[]{R.id.textView3, R.id.textView5}, 0);

            // задается вьюбиндер для выделения колонки поиска
            userAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

                @Override
                public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
                    // Both text views are filled here and true is returned so the adapter does not
                    // bind them again; the column being searched is bold. Example: item_selection
                    // 2 gives SMDcode normal and Type bold. Any other view returns false and gets
                    // the default binding.
                    switch (aView.getId()) {
                        case R.id.textView3:// выделение поиска
                            if (item_selection == 1) {//SMDCode
                                String mTexttView1 = aCursor.getString(aCursor.getColumnIndex("SMDcode"));
                                TextView textView1 = (TextView) aView;
                                textView1.setText(mTexttView1);
                                textView1.setTypeface(null, Typeface.BOLD);// вкл выделение SMDCode

                            } else {//Type
                                String mTexttView1 = aCursor.getString(aCursor.getColumnIndex("SMDcode"));
                                TextView textView1 = (TextView) aView;
                                textView1.setText(mTexttView1);
                                textView1.setTypeface(null, Typeface.NORMAL);// выкл выделение SMDCode
                            }
                            return true;

                        case R.id.textView5:// выделение поиска
                            if (item_selection == 2) {//Type
                                String mTexttView2 = aCursor.getString(aCursor.getColumnIndex("Type"));
                                TextView textView2 = (TextView) aView;
                                textView2.setText(mTexttView2);
                                textView2.setTypeface(null, Typeface.BOLD);// вкл выделение Type

                            } else {//SMDCode
                                String mTexttView2 = aCursor.getString(aCursor.getColumnIndex("Type"));
                                TextView textView2 = (TextView) aView;
                                textView2.setText(mTexttView2);
                                textView2.setTypeface(null, Typeface.NORMAL);// выкл выделение Type
                            }
                            return true;
                        default:
                            return false;

                    }
                }
            });

            // The new adapter starts unfiltered, so text still in the field after returning from
            // another screen is applied again.
            if (!edTextSearchCode.getText().toString().isEmpty()) {
                userAdapter.getFilter().filter(edTextSearchCode.getText().toString());
            }

            // Every keystroke refilters through the provider below; userAdapter is read when the
            // text changes, so the newest adapter is the one filtered.
            edTextSearchCode.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    userAdapter.getFilter().filter(s.toString());
                }
            });

            // колонка для конвертации
            userAdapter.setStringConversionColumn(1);
            // FilterQueryProvider ищет в базе реальные совпадения по запросу пользователя
            userAdapter.setFilterQueryProvider(new FilterQueryProvider() {

                // Runs on the filter's background thread and returns a cursor that the adapter
                // swaps in, closing the old one. An empty or null constraint returns all rows and
                // also stores that cursor in userCursor; otherwise the constraint is bound inside
                // %…% so "B2" matches "AB2C" in the chosen column.
                public Cursor runQuery(CharSequence constraint) {

                    String sFind = "SMDcode";// искомое

                    switch (item_selection) {       //SMDСode,Type
                        case 1:
                            sFind = "SMDcode";
                            break;
                        case 2:
                            sFind = "Type";
                            break;
                    }

                    // запрос
                    if (constraint == null || constraint.length() == 0) {
                        userCursor = myDbHelper.myDataBase.rawQuery("select * from "+ TABLENAME, null);
                        return userCursor;
                    }
                    return myDbHelper.myDataBase.rawQuery("select * from " + TABLENAME + " where "
                            + sFind + " like ?", new String[]{"%" + constraint.toString() + "%"});
                }
            });

            lvDataSearchCode.setAdapter(userAdapter);

        } catch (SQLException sqle) {
        }
        // Restored only after setAdapter, since the saved position refers to rows of the current
        // adapter.
        if (state != null) {
            lvDataSearchCode.onRestoreInstanceState(state);
        }

        // The edit preference is read again on each resume, and the fourth menu is created only
        // once, when it is still null.
        edit_component = preferencesEdite();
        if(edit_component && floatingActionsButtonMenu_del==null)  {
            floatingActionsButtonMenu_del = new FloatingActionsButtonMenu(ActivitySearchCode.this, textView_3, fab_4);
            fab_4.setOnClickListener(this);
        }

    }

    // если активити приостанавливается
    protected void onPause() {
        // сохранить позицию листа
        state = lvDataSearchCode.onSaveInstanceState();

        CompatUtils.KitKat();
        super.onPause();
    }

    // если активити удаляется
    public void onDestroy() {
        CompatUtils.KitKat();
        super.onDestroy();
        // The helper is closed first, then the last cursor stored in userCursor, and the helper
        // reference is then dropped.
        myDbHelper.close();
        if (userCursor != null) {
            userCursor.close();
        }

        if (myDbHelper != null) {
            myDbHelper = null;
        }
    }

    /**
     * The id is the row's _id from the cursor; it is sent as a string with the table name and
     * table number so the result screen can look up the same row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // вызов метода дисплей
        preferencesReklama.display();
        Intent iv_2 = new Intent(ActivitySearchCode.this, ActivitySearchCodeResult.class);
        iv_2.putExtra("id", String.valueOf(id));
        iv_2.putExtra("table", TABLENAME);
        iv_2.putExtra("case", nuberCase);
        startActivity(iv_2);
    }

    /*выбор таблицы*/
    public String selectionTable(int numberCase) {

        String stringTable;
        switch (numberCase) {

            case 2:
                stringTable = DatabaseHelper.TABLE_NAME_2PINS;
                break;
            case 3:
                stringTable = DatabaseHelper.TABLE_NAME_3PINS;
                break;
            case 4:
                stringTable = DatabaseHelper.TABLE_NAME_4PINS;
                break;
            case 5:
                stringTable = DatabaseHelper.TABLE_NAME_5PINS;
                break;
            case 6:
                stringTable = DatabaseHelper.TABLE_NAME_6PINS;
                break;
            case 7:             //BGA-LPP
                stringTable = DatabaseHelper.TABLE_NAME_BGA_LPP;
                break;
            case 20:             //D-PAK & I-PAK
                stringTable = DatabaseHelper.TABLE_NAME_D_PAK_I_PAK;
                break;
            case 89:             //SOT-89
                stringTable = DatabaseHelper.TABLE_NAME_SOT_89;
                break;
            case 223:             //SOT-223
                stringTable = DatabaseHelper.TABLE_NAME_SOT_223;
                break;
            case 895:             //SOT-89A
                stringTable = DatabaseHelper.TABLE_NAME_SOT_89_A;
                break;
            // Any number not listed, 1 included, falls back to the BGA-LPP table, the same as case
            // 7.
            default:             //BGA-LPP
                stringTable = DatabaseHelper.TABLE_NAME_BGA_LPP;
                break;
        }
        return stringTable;
    }

    // метод для отладки работы памяти
    private void logMemory(String aTag) {
        // Total heap the runtime holds, in whole kilobytes by integer division.
        int totalKB = (int) (Runtime.getRuntime().totalMemory() / 1024);
        Log.d("ActivitySearchCode", String.format("Total memory = %s", totalKB));
        Log.d("ActivitySearchCode", aTag);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart the flag call uses (true, false), unlike the (true, true) used in onCreate.
        preferencesReklama.flag(true, false);
    }

    @Override
    public void onClick(View v) {
        // Selection and animation run first for every button; after that only fab_3 and fab_4 open
        // other screens, while fab_1 and fab_2 just change the search column.
        animateMenuFlActButt(v);

        switch (v.getId()) {

            case R.id.fab_3:
                Intent intent = new Intent(ActivitySearchCode.this, LoginActivity.class);
                // The login screen gets the table name string, not the table number.
                intent.putExtra("table", TABLENAME);
                startActivity(intent);
                break;
            case R.id.fab_4:
                Intent intent_1 = new Intent(ActivitySearchCode.this, EditeActivity.class);
                startActivity(intent_1);
                break;
        }
    }

    /**
     * Changing item_selection does not refilter the shown list; the new column is used on the next
     * keystroke and in the binder whenever rows are next drawn. The chosen button gets the primary
     * tint and a checked box, the other the accent tint and an empty box.
     */
    private boolean animateMenuFlActButt(View v) {

        switch (v.getId()) {

            case R.id.fab_1:
                fab_menu_open = false;
                fab_click = true;
                item_selection = 1;
                break;
            case R.id.fab_2:
                fab_click = false;
                fab_menu_open = false;
                item_selection = 2;
                break;
        }

        if (v.getId() == R.id.fab_1 || v.getId() == R.id.fab_2) {

            floatMenuDown();

            ColorStateList colorStateList_1 = ColorStateList.valueOf(this.getResources().getColor(fab_click ? R.color.colorPrimary : R.color.colorAccent));
            fab_1.setBackgroundTintList(colorStateList_1);
            fab_1.setImageResource(fab_click ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);

            ColorStateList colorStateList_2 = ColorStateList.valueOf(this.getResources().getColor(!fab_click ? R.color.colorPrimary : R.color.colorAccent));
            fab_2.setBackgroundTintList(colorStateList_2);
            fab_2.setImageResource(!fab_click ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        }

        // fab_3 closes the menu before its screen opens; fab_4 leaves the menu as it is.
        if (v.getId() == R.id.fab_3) {
            floatMenuDown();
            fab_menu_open = false;
        }

        return fab_click;
    }

    /**
     * Every menu is sent back with the same arguments 0 and 1000; the fourth one only in edit
     * mode.
     */
    private void floatMenuDown() {
        floatingActionsButtonMenu.animateDown(0, 1000);
        floatingActionsButtonMenu_1.animateDown(0, 1000);
        floatingActionsButtonMenu_add.animateDown(0, 1000);
        if(edit_component) {
            floatingActionsButtonMenu_del.animateDown(0, 1000);
        }
    }

    /**
     * Offsets use integer division of the screen height. Example: height 1600 gives fab_1 -400,
     * fab_2 -200, fab_3 -800 + 400 - 200 = -600 and fab_4 -800.
     */
    private void floatMenuUp(int height) {
        floatingActionsButtonMenu.animateUp(-height / 4, 1000);
        floatingActionsButtonMenu_1.animateUp(-height / 8, 1000);
        floatingActionsButtonMenu_add.animateUp(-height / 2 + height / 4 - height / 8, 1000);
        if(edit_component) {
            floatingActionsButtonMenu_del.animateUp(-height / 4 - height / 4, 1000);
        }
    }

    /**
     * Reads the app-wide default preferences, not the activity-private ones used for KEY, and
     * returns false when "edite" was never set.
     */
    private boolean preferencesEdite(){
        sharedPreferencesEdite = PreferenceManager.getDefaultSharedPreferences( getApplicationContext());
        return sharedPreferencesEdite.getBoolean(KEY_EDITE, false);
    }
}
