package db_helper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: the database as the first start leaves it, reading the online one, and waiting. */
public final class Installed {

    private Installed() {
    }

    /** Copies the bundled database as the home screen's first start does. */
    public static void database() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        helper.close();
    }

    /** Reads a path of the online database as a screen would, with a single-value listener. */
    public static DataSnapshot online(String path) {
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
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /** Runs the main looper until the condition holds (work of other threads posts to it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
