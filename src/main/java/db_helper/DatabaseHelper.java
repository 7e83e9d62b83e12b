/*
 * Manages a prebuilt SQLite database named smd that ships in the app's assets and is copied into
 * the app's database directory, along with the inserts, updates, deletes and queries the app runs
 * on its tables. createDataBase chooses between a first copy and a recopy through onUpgrade.
 * versionDB tells callers whether the stored version is below newVersion, and copyDataBase reports
 * copy progress in whole percent to an optional DownloadListener. All record methods go through
 * the shared myDataBase field, so openDataBase must run first and close releases the connection.
 * Component data from ComponentSmd is spread over the caller's element table, pin_firebase and
 * add_elements.
 */
package db_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import firebase.ComponentSmd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
//	  database path
    String DB_PATH = null;
    private final Context myContext;
    public final static int ID_2PINS = 30845;
    public final static int ID_3PINS = 26668;
    public final static int ID_4PINS = 13230;
    public final static int ID_5PINS = 48278;
    public final static int ID_6PINS = 41713;
    public final static int ID_SOT_89 = 9591;
    public final static int ID_SOT_89_A = 61043;
    public final static int ID_BGA_LPP = 56713;
    public final static int ID_D_PAK = 1348;
    public final static int ID_SOT_223 = 1334;

    /**
     * Column names used to build ContentValues. The "A" column written by cvInsertRecords has no
     * constant of its own.
     */
    public static final String COLUMN_SMD_CODE = "SMDcode";
    public static final String COLUMN_TYPE = "Type";
    public static final String COLUMN_FUNCTION = "Function";
    public static final String COLUMN_SHORT_DESCRIPTIONS = "Short_description";
    public static final String COLUMN_CASE = "CaseChip";
    public static final String COLUMN_PIN = "Pin";
    public static final String COLUMN_ST = "St";
    public static final String COLUMN_MNF = "Mnf";
    public static final String COLUMN_ID = "_id";

    //  Pin firebase
    public static final String COLUMN_PIN_1 = "pin_1";
    public static final String COLUMN_PIN_2 = "pin_2";
    public static final String COLUMN_PIN_3 = "pin_3";
    public static final String COLUMN_PIN_4 = "pin_4";
    public static final String COLUMN_PIN_5 = "pin_5";
    public static final String COLUMN_PIN_6 = "pin_6";
    public static final String COLUMN_PIN_7 = "pin_7";
    public static final String COLUMN_PIN_8 = "pin_8";
    public static final String COLUMN_PIN_9 = "pin_9";
    public static final String COLUMN_TYPE_ELEMENT = "type_element";
    public static final String COLUMN_ID_FIREBASE = "id_firebase";

    //  Added elements
    public static final String COLUMN_TABLE_ADD = "table_add";
    public static final String COLUMN_ID_ELEMENT = "id_element";
    //    Name table
    private static String DB_NAME = "smd"; //  database name
    public SQLiteDatabase myDataBase;
    public static String TABLE_NAME_2PINS = "twopins";
    public static String TABLE_NAME_3PINS = "threepins";
    public static String TABLE_NAME_4PINS = "fourpins";
    public static String TABLE_NAME_5PINS = "fifepins";
    public static String TABLE_NAME_6PINS = "sixepins";
    public static String TABLE_NAME_SOT_89 = "sot";
    public static String TABLE_NAME_SOT_89_A = "sot_a";
    public static String TABLE_NAME_SOT_223 = "sottwo";
    public static String TABLE_NAME_BGA_LPP = "bgalpp";
    public static String TABLE_NAME_PIN_FIREBASE = "pin_firebase";
    public static String TABLE_NAME_PIN = "pin";
    public static String TABLE_NAME_D_PAK_I_PAK = "d_pak";
    public static String TABLE_NAME_ADD_ELEMENTS = "add_elements";
    /**
     * Optional; copyDataBase checks for null before each progress call.
     */
    private DownloadListener downloadListener;

    private final String TAG = "DBHelper";
    /**
     * The version the stored file is compared against in versionDB and createDataBase. It is
     * separate from the 13 passed to SQLiteOpenHelper.
     */
    private final int newVersion = 14;


    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares the file against 13 when getReadableDatabase runs, not against
        // newVersion.
        super(context, DB_NAME, null, 13);
        this.myContext = context;
        // Keeps only the parent directory of the path from getDatabasePath, so the same path
        // serves openDatabase and the FileOutputStream in copyDataBase.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public interface DownloadListener {
        void downloadProgress(int newLevel);
    }

    // true when the database is missing or older than newVersion
    public boolean versionDB() throws IOException {
        boolean dbExist = checkDataBase();
        boolean needUpdate = true;
        if (dbExist) {
            openDataBase();
            int oldVersion = myDataBase.getVersion();
            // A file reporting version 13 gives 13 < 14, so an update is needed. A file reporting
            // 14 or higher gives false.
            needUpdate = oldVersion < newVersion;
            // close also calls super.close, which releases any connection owned by the helper.
            close();
        }
        return needUpdate;
    }

    /**
     * If a file exists, its version is read and onUpgrade recopies the asset when that version is
     * below newVersion. Otherwise getReadableDatabase has the helper create the file first, the
     * asset is copied over it, and a copy failure is rethrown as an Error rather than an
     * IOException.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            openDataBase();
            int oldVersion = myDataBase.getVersion();
            // Closed first, so the asset is never copied over a file with an open connection.
            myDataBase.close();
            // onUpgrade does not use its db argument; only the version pair decides whether to
            // copy.
            this.onUpgrade(myDataBase, oldVersion, newVersion);
        } else {
            this.getReadableDatabase();
            try {
                this.copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Reports whether the file at DB_PATH + DB_NAME could be opened. An SQLiteException leaves
     * checkDB null, which gives false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,
                    null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Streams the smd asset over the file at the database path in 2048-byte chunks. Progress is
     * totalBytesRead * 100 / fileSize, with fileSize taken from available() before reading, and
     * the listener fires only when the whole percent changes. For a 10,000-byte asset, the first
     * chunk gives 2048 * 100 / 10000 = 20 and the second gives 4096 * 100 / 10000 = 40.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[2048];
        long totalBytesRead = 0;
        long fileSize = myInput.available();
        int length;
        int previousPercentage = 0;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
            totalBytesRead += length;
            // Multiplies in long arithmetic before dividing, so the product does not overflow an
            // int for large assets.
            int currentPercentage = (int) ((totalBytesRead * 100) / fileSize);
            if (currentPercentage != previousPercentage) {
                previousPercentage = currentPercentage;
                if (downloadListener != null) {
                    downloadListener.downloadProgress(currentPercentage);
                }
            }
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens or creates the file directly into myDataBase, bypassing SQLiteOpenHelper's own
     * connection. Every record method below needs this to have run.
     */
    public void openDataBase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

    @Override
    public synchronized void close() {
        // The null check covers close being called before openDataBase.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();

    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any call with a higher new version recopies the whole asset, replacing the local file
        // together with rows inserted through this class. An IOException is only printed.
        if (newVersion > oldVersion) {
            try {
                this.copyDataBase();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    // delete string
    public void delRec(long id, String table_elements_database) {
        // delete with ID
        myDataBase.delete(table_elements_database, COLUMN_ID
                + " = " + id, null);

    }

    /**
     * Updates one component in three tables: the element row by its _id, then the add_elements and
     * pin_firebase rows, both matched on _id equal to id_firebase. The updates run without a
     * transaction, so an SQLiteException skips the remaining ones while earlier tables may already
     * have changed.
     */
    public void updData(String table_elements_database, ComponentSmd nameSmd, String id, String id_firebase,
                        String name_item) {

        try {

            ContentValues args = cvInsertRecords(nameSmd);
            myDataBase.update(table_elements_database, args, "_id = ?", new String[]{id});

            args = cvAddTable(nameSmd, name_item);
            myDataBase.update(TABLE_NAME_ADD_ELEMENTS, args, "_id = ?", new String[]{id_firebase});

            args = cvRecordsPin(nameSmd);
            myDataBase.update(TABLE_NAME_PIN_FIREBASE, args, "_id = ?", new String[]{id_firebase});

        } catch (SQLiteException se) {

        }

    }

    /**
     * Full scan of the named table with all columns; the caller owns the returned cursor and must
     * close it.
     */
    public Cursor getAllData(String table_elements_database) {

        return myDataBase.query(table_elements_database, null, null, null, null, null, null);
    }

    /**
     * Passes every argument straight to SQLiteDatabase.query on myDataBase.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    // add note
    public void insertRecords(String table_elements_database, ComponentSmd name_smd) {
        // Commits only when setTransactionSuccessful is reached; otherwise endTransaction in the
        // finally block rolls the insert back.
        myDataBase.beginTransaction();
        try {

            ContentValues cv = cvInsertRecords(name_smd);
            myDataBase.insert(table_elements_database, null, cv);
            myDataBase.setTransactionSuccessful();

        } finally {
            myDataBase.endTransaction();

        }
    }

    /**
     * Writes the pin row built by cvRecordsPin inside its own transaction, with the same
     * commit-or-rollback rule as insertRecords.
     */
    public void insertRecordsPin(String table_pin_firebase, ComponentSmd name_smd) {
        myDataBase.beginTransaction();
        try {

            ContentValues cv = cvRecordsPin(name_smd);
            myDataBase.insert(table_pin_firebase, null, cv);
            myDataBase.setTransactionSuccessful();

        } finally {
            myDataBase.endTransaction();

        }
    }

    /**
     * The parameter named TABLE_NAME_ADD_ELEMENTS hides the static field, so the insert goes to
     * whatever table the caller passes.
     */
    public void insertRecordsAddTable(String TABLE_NAME_ADD_ELEMENTS, ComponentSmd name_smd,
                                      String table_name_add) {
        myDataBase.beginTransaction();
        try {

            ContentValues cvAdd_table = cvAddTable(name_smd, table_name_add);
            myDataBase.insert(TABLE_NAME_ADD_ELEMENTS, null, cvAdd_table);
            myDataBase.setTransactionSuccessful();

        } finally {
            myDataBase.endTransaction();

        }
    }

    // add note
    private ContentValues cvInsertRecords(ComponentSmd name_smd) {
        // Fills the element row. "A", Pin and St get the placeholder "-" instead of component
        // data, and the component's id_firebase is stored alongside the rest.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SMD_CODE, name_smd.getSmdCode());
        cv.put("A", "-");
        cv.put(COLUMN_TYPE, name_smd.getType());
        cv.put(COLUMN_FUNCTION, name_smd.getFunctions());
        cv.put(COLUMN_SHORT_DESCRIPTIONS, name_smd.getShortDescription());
        cv.put(COLUMN_CASE, name_smd.getCaseSmd());
        cv.put(COLUMN_PIN, "-");
        cv.put(COLUMN_ST, "-");
        cv.put(COLUMN_MNF, name_smd.getManufacture());
        cv.put(COLUMN_ID_FIREBASE, name_smd.getIdFirebase());
        return cv;
    }

    private ContentValues cvRecordsPin(ComponentSmd name_smd) {
        // Fills the pin row with the component type and pins 1 to 8.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE_ELEMENT, name_smd.getType());
        cv.put(COLUMN_PIN_1, name_smd.getPin1());
        cv.put(COLUMN_PIN_2, name_smd.getPin2());
        cv.put(COLUMN_PIN_3, name_smd.getPin3());
        cv.put(COLUMN_PIN_4, name_smd.getPin4());
        cv.put(COLUMN_PIN_5, name_smd.getPin5());
        cv.put(COLUMN_PIN_6, name_smd.getPin6());
        cv.put(COLUMN_PIN_7, name_smd.getPin7());
        cv.put(COLUMN_PIN_8, name_smd.getPin8());
        return cv;
    }

    private ContentValues cvAddTable(ComponentSmd name_smd, String table_name_add) {
        // Fills the add_elements row with the code, the type, the table name passed in as
        // table_name_add and the component's id in id_element.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SMD_CODE, name_smd.getSmdCode());
        cv.put(COLUMN_TYPE, name_smd.getType());
        cv.put(COLUMN_TABLE_ADD, table_name_add);
        cv.put(COLUMN_ID_ELEMENT, name_smd.getId());
        return cv;
    }

    /**
     * Inserts one fixed row into the named table inside a transaction, with code and type both
     * "095" and "A" set to "-".
     */
    public void insertRecordsTest(String TABLE_NAME) {
        myDataBase.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put(COLUMN_SMD_CODE, "095");
            cv.put("A", "-");
            cv.put(COLUMN_TYPE, "095");


            myDataBase.insert(TABLE_NAME, null, cv);
            myDataBase.setTransactionSuccessful();

        } finally {
            myDataBase.endTransaction();
        }
    }
}
