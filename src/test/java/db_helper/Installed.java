package db_helper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: the database as the first start leaves it, and waiting for other threads. */
public final class Installed {

    private Installed() {
    }

    /** Copies the bundled database as the home screen's first start does. */
    public static void database() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        helper.close();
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
