package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valdelio.alex1001000r.R;

/**
 * The start (README): Robolectric plays the device. Launches the manifest's launcher activity as a
 * new user's first start, lets the database copy finish and prints what the screen shows. Not a
 * test: it asserts nothing, and the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Runs through JUnit so that the Robolectric runner builds the Android environment before
        // launch() runs.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        // The exit code is 1 if anything failed, 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the next line then throws.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println(context.getString(R.string.app_name) + ": " + launcherClass.getSimpleName());

        // The copy runs on a worker thread; its progress text may already stand when setup returns.
        TextView progress = activity.findViewById(R.id.textViewProgress);
        String shown = "";
        // The wait is capped at 30 seconds.
        long end = System.currentTimeMillis() + 30_000;
        do {
            // Runs the tasks the worker posted to the main thread, so the progress text and
            // visibility are current.
            shadowOf(Looper.getMainLooper()).idle();
            String text = progress.getText().toString();
            // Prints only changes, so each progress text appears once.
            if (!text.equals(shown)) System.out.println(text);
            shown = text;
            Thread.sleep(5);
        } while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        System.out.println(progress.getVisibility() == View.VISIBLE ? "The copy did not finish" : "Database ready");

        GridView grid = activity.findViewById(R.id.grid_view);
        System.out.println("Home grid, " + grid.getAdapter().getCount() + " cells:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid's items are drawable resource ids; any other item type fails this cast.
            int picture = (Integer) grid.getAdapter().getItem(i);
            System.out.println("  " + (i + 1) + ". " + context.getResources().getResourceEntryName(picture));
        }
    }
}
