/*
 * Feeds a few fixed codes to four lookup classes under Robolectric and compares the results with
 * expected text or drawable ids. The cases cover known abbreviations, which are written out, and
 * text that passes through unchanged. They also check that picture lookups give 0 for an unknown
 * pair, that an unknown maker gives a single space and that an unknown function code comes back as
 * given.
 */
package adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resolves the expected drawable by name from the built resources, so the test does not depend
     * on generated integer ids; an unknown name gives 0.
     */
    private int drawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Test
    public void abbreviationsAreWrittenOutAndOtherTextStays() {
        assertEquals("general purpose low frequency transistor 65V",
                new AbreviatureAdapter(context, "Gp Lf transistor 65V").abreviature());
        assertEquals("zener 4.7V", new AbreviatureAdapter(context, "zener 4.7V").abreviature());
    }

    @Test
    public void casePicturesDependOnTheGridNumberAndTheStCode() {
        BitmapAdapter pictures = new BitmapAdapter(context);
        // The surrounding spaces in " 1a " show that the st code is trimmed before the lookup.
        assertEquals(drawable("one_a"), pictures.idImage(2, " 1a "));
        assertEquals(drawable("eight_a"), pictures.idImage(6, "8a"));
        assertEquals(drawable("one_y"), pictures.idImage(2, "1y"));
        assertEquals(drawable("four_ga"), pictures.idImage(89, "4ga"));
        assertEquals("SOT-89A takes the 4 codes after its 5 and 6 blocks", drawable("four_c"),
                pictures.idImage(895, "4c"));
        // 0 means no picture: "1a" only counts together with a matching grid number.
        assertEquals("a code of another package", 0, pictures.idImage(3, "1a"));
        assertEquals("an unlisted grid number", 0, pictures.idImage(1, "1a"));
    }

    @Test
    public void unknownMakerAndFunctionCodes() {
        // " And " matches, so the maker code is trimmed before the lookup.
        assertEquals("Analog Devices", new ManufactureAdapter().ManufactureName(" And "));
        assertEquals(" ", new ManufactureAdapter().ManufactureName("Xyz"));
        assertEquals("Silicon npn transistor", new DeviseAdapter().deviceAdapter("Si-npn "));
        // An unknown function code comes back exactly as given, spaces included.
        assertEquals(" odd ", new DeviseAdapter().deviceAdapter(" odd "));
    }
}
