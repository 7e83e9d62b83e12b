package db_helper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import valdelio.alex1001000r.FirebaseActivitySave;
import valdelio.alex1001000r.R;

/**
 * What the tests share: the database as the first start leaves it, adding a component, reading the
 * online one, and waiting.
 */
public final class Installed {

    /**
     * Holds only static helpers.
     */
    private Installed() {
    }

    /** Copies the bundled database as the home screen's first start does. */
    public static void database() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Closing releases the database, so each test opens its own helper.
        helper.createDataBase();
        helper.close();
    }

    /** Adds a component on the save screen as a signed-in user does: its code, type and first pins. */
    public static FirebaseActivitySave added(String table, String smd, String type, String... pins) {
        // The "table" extra selects the local table the component is saved into.
        FirebaseActivitySave screen = Robolectric.buildActivity(FirebaseActivitySave.class,
                new Intent().putExtra("table", table)).setup().get();
        ((EditText) screen.findViewById(R.id.etSmd)).setText(smd);
        ((EditText) screen.findViewById(R.id.etTipResult)).setText(type);
        // Only two pin fields are filled: a third pin goes past this array and throws.
        int[] fields = {R.id.etPin1, R.id.etPin2};
        for (int pin = 0; pin < pins.length; pin++) {
            ((EditText) screen.findViewById(fields[pin])).setText(pins[pin]);
        }
        // On this screen this button saves the entered component.
        screen.findViewById(R.id.fab_search).performClick();
        return screen;
    }

    /** Reads a path of the online database as a screen would, with a single-value listener. */
    public static DataSnapshot online(String path) {
        // An array, so the anonymous listener can assign the result. It stays null if the read is
        // cancelled or not delivered.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        read[0] = dataSnapshot;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Delivers the listener's callback, which arrives on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /** Runs the main looper until the condition holds (work of other threads posts to it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 5 seconds. The condition is tested after each idle, so work already
        // posted counts.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The pause lets other threads make progress and post.
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
