/*
 * Checks the sign-in screen and the add and edit screens it leads to, against the local component
 * database opened through DatabaseHelper and against FirebaseAuth. Before each test the database
 * is prepared, any current user is signed out and a helper is opened, so column() can read single
 * values back with raw SQL. press() fills both fields, taps a button and runs the main looper, so
 * toasts, field errors and started activities can be checked at once. The sign-in screen is always
 * opened with the table "sot", which it passes on to the add screen.
 */
package valdelio.alex1001000r;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import db_helper.DatabaseHelper;
import db_helper.Installed;

import editActivity.EditeActivity;

import firebase.ComponentSmd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private DatabaseHelper helper;
    /**
     * Kept so a test can pause, stop and destroy the sign-in screen and then check what a new one
     * restores.
     */
    private ActivityController<LoginActivity> shown;

    @Before
    public void install() throws Exception {
        Installed.database();
        // Signing out first means each test starts with no current user.
        FirebaseAuth.getInstance().signOut();
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDataBase();
    }

    private LoginActivity login() {
        shown = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("table", "sot")).setup();
        return shown.get();
    }

    private static void press(LoginActivity screen, int button, String email, String password) {
        ((TextView) screen.findViewById(R.id.textInputEditTextEmail)).setText(email);
        ((TextView) screen.findViewById(R.id.textInputEditTextPassword)).setText(password);
        screen.findViewById(button).performClick();
        // Idling the main looper runs any work the click posted, so its toast, error or started
        // activity is in place when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the layout shows no error, so a cleared error can be checked with
     * assertNull.
     */
    private static String error(LoginActivity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private static void type(FirebaseActivitySave screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Reads only the first column of the first row; if the query matches no row the assertion
     * fails with the SQL as its message, and the cursor is closed before the value is returned.
     */
    private String column(String sql, String... args) {
        Cursor cursor = helper.myDataBase.rawQuery(sql, args);
        assertTrue(sql, cursor.moveToFirst());
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    @Test
    public void invalidFieldsShowTheirMessagesAndGoNoFurther() {
        LoginActivity screen = login();
        // An email of spaces and one with no address form both show the email message; once the
        // email is valid its error clears and the checks move to the password, where an empty one
        // and "12345" give two different messages.
        press(screen, R.id.appCompatButtonLogin, "  ", "secret1");
        assertEquals(screen.getString(R.string.error_message_email), error(screen, R.id.textInputLayoutEmail));
        press(screen, R.id.appCompatButtonLogin, "not-an-address", "secret1");
        assertEquals(screen.getString(R.string.error_message_email), error(screen, R.id.textInputLayoutEmail));
        press(screen, R.id.textViewLinkRegister, "user@example.org", "");
        assertNull(error(screen, R.id.textInputLayoutEmail));
        assertEquals(screen.getString(R.string.error_message_password), error(screen, R.id.textInputLayoutPassword));
        press(screen, R.id.textViewLinkRegister, "user@example.org", "12345");
        assertEquals(screen.getString(R.string.error_message_password_simbols),
                error(screen, R.id.textInputLayoutPassword));
        // A failed field check may neither start a screen nor show a toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void registerThenSignInOpensTheAddScreenAndTheLoginIsRemembered() {
        LoginActivity screen = login();
        // Registering succeeds, shows its toast and opens the add screen directly, passing on the
        // table "sot".
        press(screen, R.id.textViewLinkRegister, "new@example.org", "secret1");
        assertEquals(screen.getString(R.string.registration_successful), ShadowToast.getTextOfLatestToast());
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirebaseActivitySave.class.getName(), add.getComponent().getClassName());
        assertEquals("sot", add.getStringExtra("table"));

        // A wrong password for a known address fails and starts nothing; the right one opens the
        // add screen again.
        press(screen, R.id.appCompatButtonLogin, "new@example.org", "wrong-password");
        assertEquals(screen.getString(R.string.authentication_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        press(screen, R.id.appCompatButtonLogin, "new@example.org", "secret1");
        assertEquals(screen.getString(R.string.authentication_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(FirebaseActivitySave.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen goes through pause, stop and destroy so that whatever it saves on the way out
        // is there for the next one.
        shown.pause().stop().destroy();

        // A new screen restores the email of the last sign-in but leaves the password empty, and
        // its preferences hold nothing under "saved_password".
        LoginActivity next = login();
        assertEquals("new@example.org",
                ((TextView) next.findViewById(R.id.textInputEditTextEmail)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.textInputEditTextPassword)).getText().toString());
        assertFalse(next.getPreferences(MODE_PRIVATE).contains("saved_password"));
    }

    @Test
    public void anUnknownAddressCannotSignInNorResetItsPassword() {
        LoginActivity screen = login();
        // An unknown address fails both sign-in and password reset; once another address has been
        // registered, a reset for it shows the check-email message.
        press(screen, R.id.appCompatButtonLogin, "nobody@example.org", "secret1");
        assertEquals(screen.getString(R.string.authentication_failed), ShadowToast.getTextOfLatestToast());
        press(screen, R.id.textViewFogotPassword, "nobody@example.org", "");
        assertEquals(screen.getString(R.string.faild_reset_password), ShadowToast.getTextOfLatestToast());
        press(screen, R.id.textViewLinkRegister, "known@example.org", "secret1");
        press(screen, R.id.textViewFogotPassword, "known@example.org", "");
        assertEquals(screen.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAComponentStoresItOnlineAndLocallyAndSwitchesEditModeOn() {
        // A user is created first, and creating a user through FirebaseAuth also signs it in, so
        // the record's uid can be checked against the current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("adder@example.org", "secret1");
        FirebaseActivitySave screen = Installed.added("sot", "X1", "TYPE1", "In");

        // The component gets a row in the sot table that holds the key of its online record; its
        // manufacturer defaults to "-", as does pin 2 in pin_firebase, while pin 1 holds "In".
        String key = column("select id_firebase from sot where SMDcode = ?", "X1");
        assertEquals("-", column("select Mnf from sot where SMDcode = ?", "X1"));
        assertEquals("In", column("select pin_1 from pin_firebase where type_element = ?", "TYPE1"));
        assertEquals("-", column("select pin_2 from pin_firebase where type_element = ?", "TYPE1"));
        String id = column("select _id from sot where SMDcode = ?", "X1");
        // The add_elements row ties the table name and SMD code to the _id of the new sot row.
        assertEquals(id, column("select id_element from add_elements where table_add = ? and SMDcode = ?", "sot", "X1"));
        // The online record at "sot/" plus that key holds type "TYPE1", functions "-" and the uid
        // of the current user.
        ComponentSmd record = Installed.online("sot/" + key).getValue(ComponentSmd.class);
        assertEquals("TYPE1", record.getType());
        assertEquals("-", record.getFunctions());
        assertEquals("a", record.getA());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), record.getUid());
        // Adding turns on the "edite" preference, the flag the search screen checks before it
        // shows its edit button.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("edite", false));
        assertEquals(screen.getString(R.string.add_element_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAnAddedComponentFillsTheFormAndSavesLocallyAndOnline() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("editor@example.org", "secret1");
        Installed.added("sot", "X2", "TYPE2", "Gate");
        String id = column("select _id from sot where SMDcode = ?", "X2");
        String key = column("select id_firebase from sot where SMDcode = ?", "X2");
        EditeActivity list = Robolectric.buildActivity(EditeActivity.class).setup().get();
        ListView added = list.findViewById(R.id.lvEdite);
        // The edit list shows the single component added in this test.
        assertEquals(1, added.getAdapter().getCount());
        added.performItemClick(null, 0, added.getAdapter().getItemId(0));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // Tapping the row opens the form in edit mode, with the row's _id under "idDel", 1 under
        // "idDelAddTable" and the table under "tableDel".
        assertTrue(edit.getBooleanExtra("editeActivity", false));
        assertEquals(Integer.parseInt(id), edit.getIntExtra("idDel", 0));
        assertEquals(1, edit.getIntExtra("idDelAddTable", 0));
        assertEquals("sot", edit.getStringExtra("tableDel"));

        // The form is built from the intent the list started, so it opens as a tap would open it,
        // filled with the stored code, type and first pin.
        FirebaseActivitySave screen = Robolectric.buildActivity(FirebaseActivitySave.class, edit).setup().get();
        assertEquals("X2", ((EditText) screen.findViewById(R.id.etSmd)).getText().toString());
        assertEquals("TYPE2", ((EditText) screen.findViewById(R.id.etTipResult)).getText().toString());
        assertEquals("Gate", ((EditText) screen.findViewById(R.id.etPin1)).getText().toString());
        type(screen, R.id.etManufactured, "Vis");
        type(screen, R.id.etPin1, "Gate (tab)");
        screen.findViewById(R.id.fab_search).performClick();

        // Saving writes the new manufacturer to the sot row and to the online record, and the new
        // first pin to the pin_firebase row with _id 1.
        assertEquals("Vis", column("select Mnf from sot where _id = ?", id));
        assertEquals("Gate (tab)", column("select pin_1 from pin_firebase where _id = ?", "1"));
        assertEquals("Vis", Installed.online("sot/" + key).getValue(ComponentSmd.class).getManufacture());
        assertEquals(screen.getString(R.string.edit_element_successful), ShadowToast.getTextOfLatestToast());
    }
}
