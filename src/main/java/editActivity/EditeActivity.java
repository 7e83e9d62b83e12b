/*
 * Shows every row of add_elements in a two-line list and, when a row is tapped, starts
 * FirebaseActivitySave with that row's ids, its table name and an edit flag as extras. The helper
 * and the cursor are opened in onCreate and kept in fields for the activity's whole life, because
 * both the adapter and the click handler read the same cursor. Both are closed in onDestroy.
 */
package editActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import db_helper.DatabaseHelper;

import valdelio.alex1001000r.FirebaseActivitySave;
import valdelio.alex1001000r.R;

/**
 * Lists the components added in the app (table add_elements); a tap opens the chosen one in
 * FirebaseActivitySave in edit mode.
 */
public class EditeActivity extends Activity implements AdapterView.OnItemClickListener {

    DatabaseHelper myDbHelper;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edite_activity);

        myDbHelper = new DatabaseHelper(this);
        myDbHelper.openDataBase();
        // The cursor must stay open here: the adapter reads its rows for as long as the list is
        // shown.
        cursor = myDbHelper.getAllData(DatabaseHelper.TABLE_NAME_ADD_ELEMENTS);

        ListView lvEdite = findViewById(R.id.lvEdite);
        // The SMD code goes to the first text line and the type to the second; flag 0 registers no
        // content observer, so the list does not requery by itself.
        lvEdite.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{DatabaseHelper.COLUMN_SMD_CODE, DatabaseHelper.COLUMN_TYPE},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        lvEdite.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match cursor rows because the adapter is backed by this cursor, so moving to
        // the tapped position selects that row's values.
        cursor.moveToPosition(position);
        Intent intent = new Intent(EditeActivity.this, FirebaseActivitySave.class);
        intent.putExtra("editeActivity", true);
        intent.putExtra("idDel", cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_ID_ELEMENT)));
        intent.putExtra("idDelAddTable", cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_ID)));
        intent.putExtra("tableDel", cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TABLE_ADD)));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the helper because it reads from the helper's database.
        cursor.close();
        myDbHelper.close();
    }
}
