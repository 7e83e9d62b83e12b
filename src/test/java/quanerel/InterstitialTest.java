/*
 * Checks the ad counters of PreferencesReklama and SingltonPreferencesReclama. Both keep an
 * opening count in the preference file "reklama" under the key "1". Each call to flag(true, true)
 * counts one opening, up to a threshold of 5 for the first class and 50 for the singleton. display
 * resets the count to 0 only once the threshold has been reached.
 */
package quanerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static int count(Context context) {
        // Reads 0 when the key has never been written.
        return context.getSharedPreferences("reklama", Context.MODE_PRIVATE).getInt("1", 0);
    }

    @Test
    public void everyFifthOpeningLoadsAnInterstitialAndDisplayStartsTheCountAgain() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesReklama reklama = new PreferencesReklama(context, false);
        // Openings 1 to 4 stay below the threshold, so no interstitial is loaded.
        for (int opening = 1; opening < 5; opening++) {
            reklama.flag(true, true);
            assertNull("opening " + opening, reklama.interstitial);
        }
        reklama.display();
        assertEquals("display below the threshold keeps the count", 4, count(context));
        // The fifth opening reaches 5 and loads the interstitial.
        reklama.flag(true, true);
        assertNotNull(reklama.interstitial);
        // A sixth opening leaves the count at 5.
        reklama.flag(true, true);
        assertEquals("the count stops at the threshold", 5, count(context));
        reklama.display();
        assertEquals(0, count(context));
    }

    @Test
    public void theSingletonCountsToFifty() {
        Context context = RuntimeEnvironment.getApplication();
        SingltonPreferencesReclama reclama = SingltonPreferencesReclama.getInstance(context, false);
        // The second call returns the first instance even though its flag differs, so only the
        // first call's arguments take effect.
        assertSame(reclama, SingltonPreferencesReclama.getInstance(context, true));
        assertNotNull(SingltonPreferencesReclama.getAd());
        // Sixty openings leave the count at 50, its cap.
        for (int opening = 1; opening <= 60; opening++) reclama.flag(true, true);
        assertEquals(50, count(context));
        reclama.display();
        assertEquals(0, count(context));
    }
}
