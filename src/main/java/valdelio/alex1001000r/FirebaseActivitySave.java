/*
 * Adds a component, or edits a stored one, and saves it both to a local SQLite database through
 * DatabaseHelper and to the Firebase Realtime Database. onCreate reads the target table and, when
 * the editeActivity extra is true, loads the stored element and its pin row to pre-fill the form
 * and keeps its Firebase key. The floating button builds a ComponentSmd from the form and either
 * updates both stores under that key or pushes a new Firebase child and inserts local element, pin
 * and add-table rows. The signed-in user is read once in onCreate, and without one the button does
 * nothing.
 */
package valdelio.alex1001000r;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import db_helper.DatabaseHelper;

import firebase.ComponentSmd;

public class FirebaseActivitySave extends AppCompatActivity {

    FirebaseAuth mAuth;  //переменная для авторизации
    DatabaseReference myRef;
    DatabaseHelper myDbHelper;
    /**
     * Firebase child key of the element: read from the id_firebase column when editing, or made by
     * push() when adding, and used as the child name under TABLE_NAME.
     */
    String keyFirebase;

    private FloatingActionButton fabAdd;
    private EditText etSmd, etManufactured, etTipResult, etFunctions, etCase, etShortR;
    private EditText etPin1, etPin2, etPin3, etPin4, etPin5, etPin6, etPin7, etPin8;

    private String smd;
    private String manufacture;
    private String tipeResult;
    private String functions;
    private String caseR;
    private String shortR;

    private String pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8;

    private Intent intentTable;
    /**
     * Firebase child and local table to write to; taken from the table extra, but replaced by
     * tableDel when editing.
     */
    private String TABLE_NAME;

    /**
     * Preference key set to true after each successful add.
     */
    private final String KEY_EDITE = "edite";
    private final String TAG = "FirebaseActivity";

    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_element);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        FirebaseApp.initializeApp(this);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Read once here; the button handler uses this value, so a sign-in that happens while this
        // screen is open is not seen by it.
        FirebaseUser currentUser = auth.getCurrentUser();
        myDbHelper = new DatabaseHelper(this);
        myRef = FirebaseDatabase.getInstance().getReference();

        intentTable = getIntent();
        TABLE_NAME = intentTable.getStringExtra("table");

        // Both ids default to 0 when the extras are absent; idDel is matched against the element
        // table's _id and idDelAddTable against the pin table's _id.
        int idDel = intentTable.getIntExtra("idDel", 0);
        int idDelAddTable = intentTable.getIntExtra("idDelAddTable", 0);
        String tableDel = intentTable.getStringExtra("tableDel");
        Boolean edite = intentTable.getBooleanExtra("editeActivity", false);

        etSmd = findViewById(R.id.etSmd);
        etManufactured = findViewById(R.id.etManufactured);
        etTipResult = findViewById(R.id.etTipResult);
        etFunctions = findViewById(R.id.etFunctions);
        etCase = findViewById(R.id.etCase);
        etShortR = findViewById(R.id.etShortR);
        etPin1 = findViewById(R.id.etPin1);
        etPin2 = findViewById(R.id.etPin2);
        etPin3 = findViewById(R.id.etPin3);
        etPin4 = findViewById(R.id.etPin4);
        etPin5 = findViewById(R.id.etPin5);
        etPin6 = findViewById(R.id.etPin6);
        etPin7 = findViewById(R.id.etPin7);
        etPin8 = findViewById(R.id.etPin8);

        fabAdd = findViewById(R.id.fab_search);

        // Opening the database and both reads share one try; an SQLException is swallowed and the
        // form is left unfilled from that point.
        try {
            myDbHelper.openDataBase();
            if (edite) {
                String idAddTableText = String.valueOf(idDelAddTable);
                String idDelFinal = String.valueOf(idDel);

                TABLE_NAME = tableDel;
                // A table name cannot be a bound parameter, so it is trimmed and quoted into the
                // SQL text while the id is bound; the id is wrapped in % wildcards and moveToFirst
                // takes the first matching row.
                @SuppressLint("Recycle") Cursor cursorElement = myDbHelper.myDataBase.rawQuery
                        ("select * from " + quoteIdentifier(tableDel.trim()) + " where _id like ?", new String[]{"%" + idDelFinal + "%"});
                cursorElement.moveToFirst();

                //Заполняем поля инфой уже добавленного элемента
                etSmd.setText(cursorElement.getString(cursorElement.getColumnIndex("SMDcode")));
                etTipResult.setText(cursorElement.getString(cursorElement.getColumnIndex("Type")));
                etFunctions.setText(cursorElement.getString(cursorElement.getColumnIndex("Function")));
                etShortR.setText(cursorElement.getString(cursorElement.getColumnIndex("Short_description")));
                etCase.setText(cursorElement.getString(cursorElement.getColumnIndex("CaseChip")));
                etManufactured.setText(cursorElement.getString(cursorElement.getColumnIndex("Mnf")));
                // Kept for the edit branch of the button, which writes to this same Firebase
                // child.
                keyFirebase = cursorElement.getString(cursorElement.getColumnIndex("id_firebase"));
                cursorElement.close();

                @SuppressLint("Recycle") Cursor cursorPin = myDbHelper.myDataBase.rawQuery
                        ("select * from " + DatabaseHelper.TABLE_NAME_PIN_FIREBASE + " where _id like ?", new String[]{"%" + idAddTableText + "%"});
                cursorPin.moveToFirst();

                etPin1.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_1")));
                etPin2.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_2")));
                etPin3.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_3")));
                etPin4.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_4")));
                etPin5.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_5")));
                etPin6.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_6")));
                etPin7.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_7")));
                etPin8.setText(cursorPin.getString(cursorPin.getColumnIndex("pin_8")));

                cursorPin.close();
            }
        } catch (SQLException ignored) {
        }

        // Every field is read at click time, and each empty one is stored as "-"; the fixed "a",
        // "st" and "true" values and the user's uid fill the other constructor slots.
        fabAdd.setOnClickListener(view -> {
            smd = etSmd.getText().toString();
            tipeResult = etTipResult.getText().toString();
            functions = etFunctions.getText().toString();
            shortR = etShortR.getText().toString();
            caseR = etCase.getText().toString();
            manufacture = etManufactured.getText().toString();
            pin1 = etPin1.getText().toString();
            pin2 = etPin2.getText().toString();
            pin3 = etPin3.getText().toString();
            pin4 = etPin4.getText().toString();
            pin5 = etPin5.getText().toString();
            pin6 = etPin6.getText().toString();
            pin7 = etPin7.getText().toString();
            pin8 = etPin8.getText().toString();

            if (currentUser != null) {
                ComponentSmd componentSmd = new ComponentSmd(
                        (smd.equals("")) ? "-" : smd, "a",
                        (tipeResult.equals("")) ? "-" : tipeResult,
                        (functions.equals("")) ? "-" : functions,
                        (shortR.equals("")) ? "-" : shortR,
                        (caseR.equals("")) ? "-" : caseR,
                        (pin1.equals("")) ? "-" : pin1,
                        (pin2.equals("")) ? "-" : pin2,
                        (pin3.equals("")) ? "-" : pin3,
                        (pin4.equals("")) ? "-" : pin4,
                        (pin5.equals("")) ? "-" : pin5,
                        (pin6.equals("")) ? "-" : pin6,
                        (pin7.equals("")) ? "-" : pin7,
                        (pin8.equals("")) ? "-" : pin8,
                        "st",
                        (manufacture.equals("")) ? "-" : manufacture,
                        "true",
                        currentUser.getUid());

                try {
                    // Edit path: the object gets the existing local id and Firebase key, the local
                    // rows are updated, then the same child is overwritten remotely.
                    if (edite) {
                        componentSmd.setId(idDel);
                        componentSmd.setIdFirebase(keyFirebase);
                        myDbHelper.updData(tableDel, componentSmd, String.valueOf(idDel), String.valueOf(idDelAddTable), tableDel);
                        myRef.child(TABLE_NAME).child(keyFirebase).setValue(componentSmd);
                        Toast.makeText(FirebaseActivitySave.this, R.string.edit_element_successful, Toast.LENGTH_SHORT).show();
                    } else {
                        // Add path: push() makes a new unique child key before anything is
                        // written, and setIdFirebase carries that key into the local rows inserted
                        // below.
                        keyFirebase = myRef.child(TABLE_NAME).push().getKey(); //создаем id уникальный

                        myRef.child(TABLE_NAME).child(keyFirebase).setValue(componentSmd);

                        componentSmd.setIdFirebase(keyFirebase);
                        myDbHelper.insertRecords(TABLE_NAME, componentSmd);
                        myDbHelper.insertRecordsPin(DatabaseHelper.TABLE_NAME_PIN_FIREBASE, componentSmd);

                        // The new element's local _id is taken from the last row that getAllData
                        // returns, and set on the object so the add-table row links to it.
                        @SuppressLint("Recycle") Cursor cursor = myDbHelper.getAllData(TABLE_NAME);
                        cursor.moveToLast();

                        int idElemnt = cursor.getInt(cursor.getColumnIndex("_id"));
                        componentSmd.setId(idElemnt);

                        myDbHelper.insertRecordsAddTable(DatabaseHelper.TABLE_NAME_ADD_ELEMENTS, componentSmd, TABLE_NAME);

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Written only on a successful add, never on an edit.
                        editor.putBoolean(KEY_EDITE, true);
                        editor.apply();

                        cursor.close();

                        Toast.makeText(FirebaseActivitySave.this, R.string.add_element_successful, Toast.LENGTH_SHORT).show();
                    }
                } catch (SQLException ignored) {
                }
            }
        });
    }

    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b"
        // and is read as one SQL identifier.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myDbHelper.close();
        if (myDbHelper != null) {
            myDbHelper = null;
        }
    }
}
