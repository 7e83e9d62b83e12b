/*
 * Drives the code-search screen under Robolectric, opened with the integer extra "table" set to 2,
 * and checks its list, its search field, its floating button menu and the screens it starts. Each
 * test gets a fresh activity and list from open(). The helpers read one row's cell through the
 * adapter, test whether a text view is bold, and type into the search field, then wait for the
 * list to change. The assertions expect three rows for this table, with "A1" first and a row "Z4"
 * that can be found both by SMD code and by type.
 */
package searchcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import db_helper.Installed;

import editActivity.EditeActivity;

import galridor.MyTextEdit;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valdelio.alex1001000r.LoginActivity;
import valdelio.alex1001000r.R;

@RunWith(RobolectricTestRunner.class)
public class SearchListTest {

    /**
     * Rebuilt before each test, so no activity or list state carries over from one test to the
     * next.
     */
    private ActivitySearchCode activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        // Runs before the activity is built, because the list is read straight after setup and
        // must already hold the expected rows.
        Installed.database();
        activity = Robolectric.buildActivity(ActivitySearchCode.class,
                new Intent().putExtra("table", 2)).setup().get();
        list = activity.findViewById(R.id.lvDataSearchCode);
    }

    /**
     * Asks the adapter for a fresh view of the row, with no view to recycle, and looks the cell up
     * in it, so the list needs no layout and the row need not be on screen.
     */
    private TextView cell(int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return view.findViewById(id);
    }

    /**
     * Only the BOLD bit of the style is masked, so a null typeface counts as not bold and a
     * bold-italic face counts as bold.
     */
    private static boolean bold(TextView view) {
        Typeface typeface = view.getTypeface();
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    /**
     * The count is taken before the text is set so the wait can end on any change; callers must
     * pick text that changes the count, as three rows becoming one does here.
     */
    private void search(String text) throws InterruptedException {
        MyTextEdit field = activity.findViewById(R.id.edTextSearchCode);
        int before = list.getAdapter().getCount();
        field.setText(text);
        Installed.await(() -> list.getAdapter().getCount() != before);
    }

    @Test
    public void listsTheTableAndFiltersBySmdCode() throws Exception {
        // With table 2 the full list has three rows, and at first the SMD code column is the bold,
        // searched one.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("A1", cell(0, R.id.textView3).getText().toString());
        assertEquals("BAS316", cell(0, R.id.textView5).getText().toString());
        assertTrue(bold(cell(0, R.id.textView3)));

        // Typing "Z" cuts the three rows to one, the row whose SMD code is "Z4".
        search("Z");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Z4", cell(0, R.id.textView3).getText().toString());
    }

    @Test
    public void theSearchFieldDrawsItsIconLeftOfTheText() {
        MyTextEdit field = activity.findViewById(R.id.edTextSearchCode);
        // The field is measured at an exact width of 480 pixels and at most 100 pixels high, then
        // laid out at that size, so it can be drawn without a window.
        field.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        field.layout(0, 0, field.getMeasuredWidth(), field.getMeasuredHeight());
        Bitmap screen = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(screen));
        // With h the field height, the pixel at (h/2, h/2) lies inside the leftmost h by h square;
        // for h = 80 it is (40, 40), so it is covered only if the icon sits at the left edge and
        // spans the full height.
        int middle = field.getHeight() / 2;
        assertEquals("the icon, as tall as the field", 0xFF757575, screen.getPixel(middle, middle));
    }

    @Test
    public void theMenuRaisesItsButtonsAndTypeSwitchesTheSearchColumn() throws Exception {
        FloatingActionButton smdCode = activity.findViewById(R.id.fab_1);
        FloatingActionButton type = activity.findViewById(R.id.fab_2);
        // Before the main button is tapped the sub-buttons are GONE, so they take up no layout
        // space.
        assertEquals(View.GONE, type.getVisibility());
        activity.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, smdCode.getVisibility());
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_3).getVisibility());
        assertEquals("Edit only once a component was added", View.GONE,
                activity.findViewById(R.id.fab_4).getVisibility());

        // Choosing type paints its button in the primary colour, leaves the SMD code button in
        // another colour and moves the bold marking from the code column to the type column.
        type.performClick();
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, type.getBackgroundTintList().getDefaultColor());
        assertNotEquals(primary, smdCode.getBackgroundTintList().getDefaultColor());
        assertTrue(bold(cell(0, R.id.textView5)));
        assertFalse(bold(cell(0, R.id.textView3)));

        // After the switch, text is matched against types, so "BZX" finds the row whose code is
        // "Z4".
        search("BZX");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Z4", cell(0, R.id.textView3).getText().toString());
    }

    @Test
    public void addOpensTheSignInAndEditShowsOnceAComponentWasAdded() {
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.fab_3).performClick();
        // Add leads to the sign-in screen first, which gets the table as the name "twopins" and
        // not as the integer 2 this activity was started with.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("twopins", signIn.getStringExtra("table"));
        // Two seconds of main looper time let any delayed work posted by the tap run before the
        // menu's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Add closed the menu", View.GONE, activity.findViewById(R.id.fab_1).getVisibility());
        activity.findViewById(R.id.fab).performClick();
        assertEquals("one tap opens it again", View.VISIBLE, activity.findViewById(R.id.fab_1).getVisibility());

        // commit() writes the "edite" flag synchronously, so the second activity built next reads
        // it during setup and shows the edit button.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("edite", true).commit();
        ActivitySearchCode again = Robolectric.buildActivity(ActivitySearchCode.class,
                new Intent().putExtra("table", 2)).setup().get();
        again.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.fab_4).getVisibility());
        again.findViewById(R.id.fab_4).performClick();
        assertEquals(EditeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnARowOpensItsDetail() {
        // Position 1 is the second row; its detail opens with the id "2" as a string, the table
        // name "twopins" and the integer extra "case" set to 2.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySearchCodeResult.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("twopins", detail.getStringExtra("table"));
        assertEquals(2, detail.getIntExtra("case", 0));
    }
}
