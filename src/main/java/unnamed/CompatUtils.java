/*
 * Holds two static no-op helpers: one returns false, one does nothing.
 */
package unnamed;

public class CompatUtils {

    @SuppressWarnings("unused")
    public static boolean KitKat_2() {
        return false;
    }

    public static void KitKat() {}
}
