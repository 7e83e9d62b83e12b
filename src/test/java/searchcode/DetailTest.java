/*
 * Exercises ActivitySearchCodeResult on the database as the first start copies it, with nobody
 * signed in. The tests cover how the shown fields and the case picture are built, and where the
 * pins come from: the component's own table, or pin_firebase for components added in the app. They
 * also cover the once-a-day copy of approved online records into the local tables. Complaints,
 * open to signed-in users only, are written online as ComponentSend maps under TABLE_SEND. The
 * search button leads to AlviTro's three datasheet sites.
 */
package searchcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import alvitro.AlviTro;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import db_helper.DatabaseHelper;
import db_helper.Installed;

import firebase.ComponentSmd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valdelio.alex1001000r.R;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Index 0 is pin 1's row, and so on up to pin 8.
     */
    private static final int[] PIN_ROWS = {R.id.trPin1, R.id.trPin2, R.id.trPin3, R.id.trPin4,
            R.id.trPin5, R.id.trPin6, R.id.trPin7, R.id.trPin8};

    @Before
    public void install() throws Exception {
        Installed.database();
        // Signing out keeps the complaint button hidden unless a test signs a user in itself.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * case is the grid number that picks the picture, and id is passed as a String. Idling the
     * main looper lets posted work, such as online reads, finish before the test looks at the
     * screen.
     */
    private ActivitySearchCodeResult open(String table, int caseChip, int id) {
        ActivitySearchCodeResult activity = Robolectric.buildActivity(ActivitySearchCodeResult.class,
                new Intent().putExtra("table", table).putExtra("case", caseChip).putExtra("id", String.valueOf(id)))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<Map<String, Object>> online(String table) {
        List<Map<String, Object>> records = new ArrayList<>();
        // getValue(Map.class) keeps the raw keys, which are the getter names the report was
        // written with.
        for (DataSnapshot record : Installed.online(table).getChildren()) records.add(record.getValue(Map.class));
        return records;
    }

    @Test
    public void showsTheComponentWithWordsWrittenOutItsPictureAndItsPins() {
        View screen = open("twopins", 2, 1).getWindow().getDecorView();
        // Each shown value starts with a space.
        assertEquals(" A1", text(screen, R.id.tvCodeResult));
        assertEquals(" NXP Semiconductors (Philips)", text(screen, R.id.tvManufactured));
        assertEquals(" BAS316", text(screen, R.id.tvTipResult));
        // The function code is shown written out in words.
        assertEquals(" Silicon diode", text(screen, R.id.tvFunctionsRezult));
        assertEquals(" SOD323", text(screen, R.id.tvCaseResult));
        assertEquals(" switching diode 100V 250mA", text(screen, R.id.tVShortR));
        ImageView picture = screen.findViewById(R.id.imageView2);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Compares the resource the drawable was created from: grid 2 with the st code "1a" gives
        // one_a.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getIdentifier("one_a", "drawable",
                "valdelio.alex1001000r"), shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(" Anode", text(screen, R.id.tvPin1R));
        assertEquals(" Cathode", text(screen, R.id.tvPin2R));
        // Only the rows for the two known pins are shown; rows 3 to 8 are GONE.
        for (int row = 0; row < 8; row++) {
            assertEquals("pin row " + (row + 1), row < 2 ? View.VISIBLE : View.GONE,
                    screen.findViewById(PIN_ROWS[row]).getVisibility());
        }
    }

    @Test
    public void pinsOfAComponentAddedInTheAppComeFromPinFirebaseInOrder() {
        // Creating the account also signs the user in, which the save screen needs in order to add
        // K8.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("pins@example.org", "secret1");
        Installed.added("twopins", "K8", "MMSZ5232", "Cathode", "Anode");

        // Row 4 is the one read as the added K8; its pins come from pin_firebase in the order they
        // were typed.
        View screen = open("twopins", 2, 4).getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutPin).getVisibility());
        assertEquals(" Cathode", text(screen, R.id.tvPin1R));
        assertEquals(" Anode", text(screen, R.id.tvPin2R));
        assertEquals("no picture for it", View.GONE, screen.findViewById(R.id.imageView2).getVisibility());
    }

    @Test
    public void thePinBlockHidesWhenNeitherTableKnowsThePinsOrThePinIsEmpty() {
        // Neither threepins nor pin_firebase has pins for this BC817-40, so the whole pin block is
        // hidden.
        View screen = open("threepins", 3, 2).getWindow().getDecorView();
        assertEquals(" BC817-40", text(screen, R.id.tvTipResult));
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutPin).getVisibility());

        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDataBase();
        ContentValues noPin = new ContentValues();
        // Setting Pin to null covers the empty-pin case on the same row.
        noPin.putNull("Pin");
        helper.myDataBase.update("threepins", noPin, "_id = ?", new String[]{"2"});
        helper.close();
        // The screen reads the table again only when it is opened anew.
        screen = open("threepins", 3, 2).getWindow().getDecorView();
        assertEquals(" BC817-40", text(screen, R.id.tvTipResult));
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutPin).getVisibility());
    }

    @Test
    public void aDailyUpdateCopiesTheOnlineRecordsMarkedOkAlsoInANewMonth() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Activity.getPreferences uses a file named after the activity class, here
        // searchcode.ActivitySearchCodeResult. today % 31 + 1 always gives a different day, for
        // example 5 becomes 6 and 31 becomes 1. The last case covers a stored day that is larger
        // than today, as in a new month.
        RuntimeEnvironment.getApplication().getSharedPreferences("searchcode.ActivitySearchCodeResult", 0)
                .edit().putInt("sot", today % 31 + 1).commit();
        DatabaseReference sot = FirebaseDatabase.getInstance().getReference().child("sot");
        // Only this record has "ok" in a, so only it should be copied; the second record, with
        // "a", should be skipped.
        sot.push().setValue(new ComponentSmd("NEW", "ok", "BCX99", "Si-npn", "Hv", "SOT89", "Base", "Collector",
                "Emitter", "-", "-", "-", "-", "-", "st", "Phi", "true", "someone"));
        sot.push().setValue(new ComponentSmd("NOT", "a", "BCX98", "Si-npn", "Hv", "SOT89", "-", "-", "-", "-",
                "-", "-", "-", "-", "st", "Phi", "true", "someone"));

        // Opening the sot table on a day other than the stored one runs the update.
        ActivitySearchCodeResult activity = open("sot", 89, 1);

        DatabaseHelper helper = new DatabaseHelper(activity);
        helper.openDataBase();
        Cursor copied = helper.myDataBase.rawQuery("select Type from sot where SMDcode = ?", new String[]{"NEW"});
        assertEquals(1, copied.getCount());
        Cursor skipped = helper.myDataBase.rawQuery("select Type from sot where SMDcode = ?", new String[]{"NOT"});
        assertEquals(0, skipped.getCount());
        // The copied record's pins go into pin_firebase, keyed by its type.
        Cursor pins = helper.myDataBase.rawQuery("select pin_1 from pin_firebase where type_element = ?",
                new String[]{"BCX99"});
        assertTrue(pins.moveToFirst());
        assertEquals("Base", pins.getString(0));
        helper.close();
        // Storing today's day keeps the update from running again on the same day.
        assertEquals(today, activity.getPreferences(0).getInt("sot", 0));
    }

    @Test
    public void complainIsForSignedInUsersAndSendsTheTickedFields() {
        assertEquals(View.GONE, open("twopins", 2, 1).findViewById(R.id.buttonComplain).getVisibility());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("complain@example.org", "secret1");
        ActivitySearchCodeResult activity = open("twopins", 2, 1);
        Button complain = activity.findViewById(R.id.buttonComplain);
        CheckBox smd = activity.findViewById(R.id.checkboxSmd);
        assertEquals(View.VISIBLE, complain.getVisibility());
        // The checkboxes stay hidden until the first click.
        assertEquals(View.GONE, smd.getVisibility());

        // The first click only shows the checkboxes and relabels the button; the second click
        // sends.
        complain.performClick();
        assertEquals(View.VISIBLE, smd.getVisibility());
        assertEquals(activity.getString(R.string.send), complain.getText().toString());
        smd.setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkboxPin2)).setChecked(true);
        // The online store may already hold reports from other tests, so the test counts the
        // growth rather than a fixed total.
        int before = online("TABLE_SEND").size();
        complain.performClick();

        List<Map<String, Object>> reports = online("TABLE_SEND");
        assertEquals(before + 1, reports.size());
        Map<String, Object> report = reports.get(reports.size() - 1);
        // The report keeps the code as shown, leading space included.
        assertEquals(" A1", report.get("smdCode"));
        assertEquals("true", report.get("smd"));
        assertEquals("true", report.get("pin2"));
        // Unticked fields are sent as the string "false", not left out.
        assertEquals("false", report.get("type"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), report.get("uid"));
        // After sending, the checkboxes hide again and the button gets its first label back.
        assertEquals(View.GONE, smd.getVisibility());
        assertEquals(activity.getString(R.string.complain), complain.getText().toString());
    }

    @Test
    public void theSearchButtonOffersThreeDatasheetSitesForTheType() {
        ActivitySearchCodeResult detail = open("twopins", 2, 1);
        // The search button starts AlviTro with the type in the extra "internet".
        detail.findViewById(R.id.fab_search).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(AlviTro.class.getName(), search.getComponent().getClassName());

        AlviTro sites = Robolectric.buildActivity(AlviTro.class, search).setup().get();
        ListView list = sites.findViewById(R.id.internet);
        assertEquals(3, list.getAdapter().getCount());
        String[] addresses = {"http://www.alldatasheet.com/view.jsp?Searchword=",
                "http://search.datasheetcatalog.net/key/", "http://www.datasheetspdf.com/datasheet/"};
        for (int site = 0; site < 3; site++) {
            // Each site position opens its address with the type appended.
            list.performItemClick(null, site, site);
            Intent view = shadowOf(sites).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[site] + search.getStringExtra("internet"), view.getData().toString());
            assertTrue(view.getData().toString().endsWith("BAS316"));
        }
    }
}
