/*
 * Maps a numeric category and a short text code to the id of a drawable resource bundled with the
 * app, looking the drawable up by name at call time. The single lookup method trims the code and
 * tests the category against a series of independent if blocks. Each block the category enters
 * compares the code against a fixed set of string labels, and a matching label returns the id for
 * the drawable name written in that case. Some categories reach more than one block, and a code
 * that no reachable block accepts ends in a return of 0. The only state is the Context given to
 * the constructor, which supplies the resources and package name for every lookup.
 */
package adapter;

import android.content.Context;

/**
 * Holds nothing but the Context, so one instance can serve any number of lookups. Nothing is
 * cached between calls, so every matching call runs a fresh name-based resource search.
 */
public class BitmapAdapter {

    /**
     * Public and final, so callers can read this value but not reassign it. Because it is
     * non-static, it is reached through an instance rather than through the class.
     */
    final public String TAG = "image";

    /**
     * Source of both the Resources object and the package name passed to getIdentifier. It is
     * dereferenced only inside a matching case. A null context therefore fails with
     * NullPointerException on a hit, yet still lets an unmatched lookup return 0.
     */
    private Context context;

    /**
     * Stores the given reference with no check. Whichever Context is passed decides which
     * package's drawables are searched, because getPackageName is read from it on every hit.
     */
    public BitmapAdapter(Context context) {
        // Nothing reassigns the field after this line, so every later call searches the same
        // package with the same Resources.
        this.context = context;
    }

    // Returns the drawable resource id for the given item code within a category, or 0 if nothing matches.
    public int idImage(int id_catalitem, String TypeChecked) {


        // Category 2 is the only one whose switch holds two code families, the "1" codes and the
        // "2" codes. A match returns immediately. Any other code leaves the switch without
        // returning and continues through the later if tests. None of those accept 2, so the call
        // ends at the final return 0. Example: (2, " 1b ") trims to "1b" and returns the id of
        // one_b.
        if (id_catalitem == 2) {


            // trim removes only leading and trailing whitespace, so " 2a " matches "2a" while
            // inner spaces stay. Labels are compared with String.equals, so case matters and "2A"
            // falls through. A null code throws NullPointerException here, but only when the
            // category has entered this block. A null code with an unlisted category returns 0.
            switch (TypeChecked.trim()) {
                // Each case names its drawable as a string literal, so nothing checks these names
                // when the app is built. Renaming a drawable file means editing the matching
                // string here by hand.
                case "1a":
                    // getIdentifier resolves the name at run time and gives 0 when the package
                    // holds no drawable of that name. A matched code can therefore still yield 0,
                    // just like an unmatched one, and callers cannot tell the two apart from the
                    // result.
                    return context.getResources().getIdentifier("one_a", "drawable", context.getPackageName());
                case "1ab":
                    return context.getResources().getIdentifier("one_ab", "drawable", context.getPackageName());
                case "1b":
                    return context.getResources().getIdentifier("one_b", "drawable", context.getPackageName());
                case "1c":
                    return context.getResources().getIdentifier("one_c", "drawable", context.getPackageName());
                case "1d":
                    return context.getResources().getIdentifier("one_d", "drawable", context.getPackageName());
                case "1e":
                    return context.getResources().getIdentifier("one_e", "drawable", context.getPackageName());
                case "1f":
                    return context.getResources().getIdentifier("one_f", "drawable", context.getPackageName());
                case "1g":
                    return context.getResources().getIdentifier("one_g", "drawable", context.getPackageName());
                case "1h":
                    return context.getResources().getIdentifier("one_h", "drawable", context.getPackageName());
                case "1i":
                    return context.getResources().getIdentifier("one_i", "drawable", context.getPackageName());
                case "1j":
                    return context.getResources().getIdentifier("one_j", "drawable", context.getPackageName());
                case "1ja":
                    return context.getResources().getIdentifier("one_aj", "drawable", context.getPackageName());
                case "1k":
                    return context.getResources().getIdentifier("one_k", "drawable", context.getPackageName());
                case "1ka":
                    return context.getResources().getIdentifier("one_ka", "drawable", context.getPackageName());
                case "1kb":
                    return context.getResources().getIdentifier("one_kb", "drawable", context.getPackageName());
                case "1kc":
                    return context.getResources().getIdentifier("one_kc", "drawable", context.getPackageName());
                case "1l":
                    return context.getResources().getIdentifier("one_l", "drawable", context.getPackageName());
                case "1m":
                    return context.getResources().getIdentifier("one_m", "drawable", context.getPackageName());
                case "1n":
                    return context.getResources().getIdentifier("one_n", "drawable", context.getPackageName());
                case "1o":
                    return context.getResources().getIdentifier("one_o", "drawable", context.getPackageName());
                case "1p":
                    return context.getResources().getIdentifier("one_p", "drawable", context.getPackageName());
                case "1q":
                    return context.getResources().getIdentifier("one_q", "drawable", context.getPackageName());
                case "1r":
                    return context.getResources().getIdentifier("one_r", "drawable", context.getPackageName());
                case "1s":
                    return context.getResources().getIdentifier("one_s", "drawable", context.getPackageName());
                case "1t":
                    return context.getResources().getIdentifier("one_t", "drawable", context.getPackageName());
                case "1u":
                    return context.getResources().getIdentifier("one_u", "drawable", context.getPackageName());
                case "1ua":
                    return context.getResources().getIdentifier("one_ua", "drawable", context.getPackageName());
                case "1v":
                    return context.getResources().getIdentifier("one_v", "drawable", context.getPackageName());
                case "1w":
                    return context.getResources().getIdentifier("one_w", "drawable", context.getPackageName());
                case "1x":
                    return context.getResources().getIdentifier("one_x", "drawable", context.getPackageName());
                case "1y":
                    return context.getResources().getIdentifier("one_y", "drawable", context.getPackageName());
                case "1z":
                    // This is the last "1" label. The switch has no default branch, so a code that
                    // matches neither a "1" nor a "2" label leaves it silently and control moves
                    // on to the tests after this block.
                    return context.getResources().getIdentifier("one_z", "drawable", context.getPackageName());

                // The bare "2" has its own case, mapping to a drawable with no letter suffix.
                // Whole strings are compared, so "2" never matches "2a" or any longer code, and
                // those never match it.
                case "2":
                    return context.getResources().getIdentifier("two", "drawable", context.getPackageName());
                case "2a":
                    return context.getResources().getIdentifier("two_a", "drawable", context.getPackageName());
                case "2b":
                    return context.getResources().getIdentifier("two_b", "drawable", context.getPackageName());
                case "2ba":
                    return context.getResources().getIdentifier("two_ba", "drawable", context.getPackageName());
                case "2c":
                    return context.getResources().getIdentifier("two_c", "drawable", context.getPackageName());
                case "2e":
                    return context.getResources().getIdentifier("two_e", "drawable", context.getPackageName());
                case "2f":
                    return context.getResources().getIdentifier("two_f", "drawable", context.getPackageName());
                case "2fa":
                    return context.getResources().getIdentifier("two_fa", "drawable", context.getPackageName());
                case "2g":
                    return context.getResources().getIdentifier("two_g", "drawable", context.getPackageName());
                case "2h":
                    return context.getResources().getIdentifier("two_h", "drawable", context.getPackageName());
                case "2i":
                    return context.getResources().getIdentifier("two_i", "drawable", context.getPackageName());
                case "2j":
                    return context.getResources().getIdentifier("two_j", "drawable", context.getPackageName());
                case "2ja":
                    return context.getResources().getIdentifier("two_ja", "drawable", context.getPackageName());
                case "2jb":
                    return context.getResources().getIdentifier("two_jb", "drawable", context.getPackageName());
                case "2k":
                    return context.getResources().getIdentifier("two_k", "drawable", context.getPackageName());
                case "2m":
                    return context.getResources().getIdentifier("two_m", "drawable", context.getPackageName());
                case "2n":
                    return context.getResources().getIdentifier("two_n", "drawable", context.getPackageName());
                case "2o":
                    return context.getResources().getIdentifier("two_o", "drawable", context.getPackageName());
                case "2p":
                    return context.getResources().getIdentifier("two_p", "drawable", context.getPackageName());
                case "2q":
                    return context.getResources().getIdentifier("two_q", "drawable", context.getPackageName());
                case "2r":
                    return context.getResources().getIdentifier("two_r", "drawable", context.getPackageName());
                case "2s":
                    return context.getResources().getIdentifier("two_s", "drawable", context.getPackageName());
                case "2sa":
                    return context.getResources().getIdentifier("two_sa", "drawable", context.getPackageName());
                case "2t":
                    return context.getResources().getIdentifier("two_t", "drawable", context.getPackageName());
                case "2u":
                    return context.getResources().getIdentifier("two_u", "drawable", context.getPackageName());
                case "2v":
                    return context.getResources().getIdentifier("two_v", "drawable", context.getPackageName());
                case "2w":
                    return context.getResources().getIdentifier("two_w", "drawable", context.getPackageName());
                case "2x":
                    return context.getResources().getIdentifier("two_x", "drawable", context.getPackageName());
                case "2y":
                    return context.getResources().getIdentifier("two_y", "drawable", context.getPackageName());
                case "2z":
                    return context.getResources().getIdentifier("two_z", "drawable", context.getPackageName());


            }
        }

        // Category 3 accepts only the "3" codes. Example: (3, "1b") finds no case here, and no
        // later block admits 3. The call returns 0 even though category 2 would map the same code
        // to one_b.
        if (id_catalitem == 3) {


            // Each block trims the code again. The result is the same string every time, so the
            // repeated call affects cost, not outcome.
            switch (TypeChecked.trim()) {
                case "3a":
                    return context.getResources().getIdentifier("three_a", "drawable", context.getPackageName());
                case "3aa":
                    return context.getResources().getIdentifier("three_aa", "drawable", context.getPackageName());
                case "3b":
                    return context.getResources().getIdentifier("three_b", "drawable", context.getPackageName());
                case "3ba":
                    return context.getResources().getIdentifier("three_ba", "drawable", context.getPackageName());
                case "3bb":
                    return context.getResources().getIdentifier("three_bb", "drawable", context.getPackageName());
                case "3bc":
                    return context.getResources().getIdentifier("three_bc", "drawable", context.getPackageName());
                case "3c":
                    return context.getResources().getIdentifier("three_c", "drawable", context.getPackageName());
                case "3d":
                    return context.getResources().getIdentifier("three_d", "drawable", context.getPackageName());
                case "3da":
                    return context.getResources().getIdentifier("three_da", "drawable", context.getPackageName());
                case "3e":
                    return context.getResources().getIdentifier("three_e", "drawable", context.getPackageName());
                case "3f":
                    return context.getResources().getIdentifier("three_f", "drawable", context.getPackageName());
                case "3g":
                    return context.getResources().getIdentifier("three_g", "drawable", context.getPackageName());
                case "3h":
                    return context.getResources().getIdentifier("three_h", "drawable", context.getPackageName());
                case "3ha":
                    return context.getResources().getIdentifier("three_ha", "drawable", context.getPackageName());
                case "3hb":
                    return context.getResources().getIdentifier("three_hb", "drawable", context.getPackageName());
                case "3hc":
                    return context.getResources().getIdentifier("three_hc", "drawable", context.getPackageName());
                case "3i":
                    return context.getResources().getIdentifier("three_i", "drawable", context.getPackageName());
                case "3j":
                    return context.getResources().getIdentifier("three_j", "drawable", context.getPackageName());
                case "3k":
                    return context.getResources().getIdentifier("three_k", "drawable", context.getPackageName());
                case "3m":
                    return context.getResources().getIdentifier("three_m", "drawable", context.getPackageName());
                case "3n":
                    return context.getResources().getIdentifier("three_n", "drawable", context.getPackageName());
                case "3o":
                    return context.getResources().getIdentifier("three_o", "drawable", context.getPackageName());
                case "3p":
                    return context.getResources().getIdentifier("three_p", "drawable", context.getPackageName());
                case "3q":
                    return context.getResources().getIdentifier("three_q", "drawable", context.getPackageName());

            }
        }
        // Three categories share this block, and its two switches form layers. Categories 4, 5 and
        // 895 all accept the "5" codes, and the inner test below adds the "6" codes for 5 and 895
        // only. Example: (4, "6a") misses the first switch, fails the inner test, matches no later
        // block and returns 0. By contrast, (5, "6a") returns the id of sixe_a.
        if (id_catalitem == 4 || id_catalitem == 895 || id_catalitem == 5) {


            // A miss in this switch does not return. Control drops to the inner if below, so for 5
            // and 895 the same trimmed code is tried next against the "6" labels.
            switch (TypeChecked.trim()) {
                case "5a":
                    // getIdentifier matches the name exactly as written. The literal must equal
                    // the drawable's file name without its extension, spelled as it appears here.
                    return context.getResources().getIdentifier("fife_a", "drawable", context.getPackageName());
                case "5b":
                    return context.getResources().getIdentifier("fife_b", "drawable", context.getPackageName());
                case "5c":
                    return context.getResources().getIdentifier("fife_c", "drawable", context.getPackageName());
                case "5d":
                    return context.getResources().getIdentifier("fife_d", "drawable", context.getPackageName());
                case "5e":
                    return context.getResources().getIdentifier("fife_e", "drawable", context.getPackageName());
                case "5f":
                    return context.getResources().getIdentifier("fife_f", "drawable", context.getPackageName());
                case "5g":
                    return context.getResources().getIdentifier("fife_g", "drawable", context.getPackageName());
                case "5ga":
                    return context.getResources().getIdentifier("fife_ga", "drawable", context.getPackageName());
                case "5gb":
                    return context.getResources().getIdentifier("fife_gb", "drawable", context.getPackageName());
                case "5h":
                    return context.getResources().getIdentifier("fife_h", "drawable", context.getPackageName());
                case "5i":
                    return context.getResources().getIdentifier("fife_i", "drawable", context.getPackageName());
                case "5j":
                    return context.getResources().getIdentifier("fife_j", "drawable", context.getPackageName());
                case "5k":
                    return context.getResources().getIdentifier("fife_k", "drawable", context.getPackageName());
                case "5m":
                    return context.getResources().getIdentifier("fife_m", "drawable", context.getPackageName());
                case "5n":
                    return context.getResources().getIdentifier("fife_n", "drawable", context.getPackageName());


            }

            // Category 4 skips this switch. For 895, a miss here still continues past the outer
            // block to the 89/223/895 block further down, so 895 can try up to three switches in
            // one call.
            if (id_catalitem == 5 || id_catalitem == 895) {
                // The label sets of the switches that 895 reaches begin with different digits:
                // "5", "6" and, further down, "4". At most one of them can match a given code, so
                // their order changes only how many comparisons run, never the result.
                switch (TypeChecked.trim()) {
                    case "6a":
                        return context.getResources().getIdentifier("sixe_a", "drawable", context.getPackageName());
                    case "6b":
                        return context.getResources().getIdentifier("sixe_b", "drawable", context.getPackageName());
                    case "6c":
                        return context.getResources().getIdentifier("sixe_c", "drawable", context.getPackageName());
                    case "6d":
                        return context.getResources().getIdentifier("sixe_d", "drawable", context.getPackageName());
                    case "6e":
                        return context.getResources().getIdentifier("sixe_e", "drawable", context.getPackageName());
                    case "6f":
                        return context.getResources().getIdentifier("sixe_f", "drawable", context.getPackageName());
                    case "6g":
                        return context.getResources().getIdentifier("sixe_g", "drawable", context.getPackageName());
                    case "6h":
                        return context.getResources().getIdentifier("sixe_h", "drawable", context.getPackageName());
                    case "6i":
                        return context.getResources().getIdentifier("sixe_i", "drawable", context.getPackageName());
                    case "6j":
                        return context.getResources().getIdentifier("sixe_j", "drawable", context.getPackageName());
                    case "6k":
                        return context.getResources().getIdentifier("sixe_k", "drawable", context.getPackageName());
                    case "6ka":
                        return context.getResources().getIdentifier("sixe_ka", "drawable", context.getPackageName());
                    case "6kb":
                        return context.getResources().getIdentifier("sixe_kb", "drawable", context.getPackageName());
                    case "6l":
                        return context.getResources().getIdentifier("sixe_l", "drawable", context.getPackageName());
                    case "6m":
                        return context.getResources().getIdentifier("sixe_m", "drawable", context.getPackageName());
                    case "6n":
                        return context.getResources().getIdentifier("sixe_n", "drawable", context.getPackageName());
                    case "6p":
                        return context.getResources().getIdentifier("sixe_p", "drawable", context.getPackageName());
                    case "6q":
                        return context.getResources().getIdentifier("sixe_q", "drawable", context.getPackageName());
                    case "6r":
                        return context.getResources().getIdentifier("sixe_r", "drawable", context.getPackageName());
                    case "6s":
                        return context.getResources().getIdentifier("sixe_s", "drawable", context.getPackageName());
                    case "6t":
                        return context.getResources().getIdentifier("sixe_t", "drawable", context.getPackageName());
                    case "6ta":
                        return context.getResources().getIdentifier("sixe_ta", "drawable", context.getPackageName());
                    case "6u":
                        return context.getResources().getIdentifier("sixe_u", "drawable", context.getPackageName());
                    case "6v":
                        return context.getResources().getIdentifier("sixe_v", "drawable", context.getPackageName());
                    case "6w":
                        return context.getResources().getIdentifier("sixe_w", "drawable", context.getPackageName());
                    case "6x":
                        // This is the last "6" label. When it is passed without a match, a
                        // category 5 call fails every remaining if test and returns 0. An 895 call
                        // goes on to try the "4" labels.
                        return context.getResources().getIdentifier("sixe_x", "drawable", context.getPackageName());


                }
            }
        }
        // Category 6 takes both the "7" and "8" codes in one switch. Example: (6, "8c") returns
        // the id of eight_c. (6, "9a") misses here, passes the remaining if tests without a match
        // and returns 0.
        if (id_catalitem == 6) {


            switch (TypeChecked.trim()) {
                case "7a":
                    return context.getResources().getIdentifier("seven_a", "drawable", context.getPackageName());
                case "7b":
                    return context.getResources().getIdentifier("seven_b", "drawable", context.getPackageName());
                case "7c":
                    return context.getResources().getIdentifier("seven_c", "drawable", context.getPackageName());
                case "7d":
                    return context.getResources().getIdentifier("seven_d", "drawable", context.getPackageName());
                case "7e":
                    return context.getResources().getIdentifier("seven_e", "drawable", context.getPackageName());
                case "7f":
                    return context.getResources().getIdentifier("seven_f", "drawable", context.getPackageName());
                case "7g":
                    return context.getResources().getIdentifier("seven_g", "drawable", context.getPackageName());
                case "7h":
                    return context.getResources().getIdentifier("seven_h", "drawable", context.getPackageName());
                case "7i":
                    return context.getResources().getIdentifier("seven_i", "drawable", context.getPackageName());
                case "7j":
                    return context.getResources().getIdentifier("seven_j", "drawable", context.getPackageName());
                case "7k":
                    return context.getResources().getIdentifier("seven_k", "drawable", context.getPackageName());
                case "7l":
                    return context.getResources().getIdentifier("seven_l", "drawable", context.getPackageName());
                case "7m":
                    return context.getResources().getIdentifier("seven_m", "drawable", context.getPackageName());
                case "7n":
                    return context.getResources().getIdentifier("seven_n", "drawable", context.getPackageName());
                case "7o":
                    return context.getResources().getIdentifier("seven_o", "drawable", context.getPackageName());
                case "7p":
                    return context.getResources().getIdentifier("seven_p", "drawable", context.getPackageName());
                case "7pa":
                    return context.getResources().getIdentifier("seven_pa", "drawable", context.getPackageName());
                case "7q":
                    return context.getResources().getIdentifier("seven_q", "drawable", context.getPackageName());
                case "7r":
                    return context.getResources().getIdentifier("seven_r", "drawable", context.getPackageName());

                // The "8" codes share a switch with the "7" codes. They are reachable only through
                // category 6, since no other block lists them.
                case "8a":
                    return context.getResources().getIdentifier("eight_a", "drawable", context.getPackageName());
                case "8b":
                    return context.getResources().getIdentifier("eight_b", "drawable", context.getPackageName());
                case "8c":
                    return context.getResources().getIdentifier("eight_c", "drawable", context.getPackageName());
                case "8d":
                    return context.getResources().getIdentifier("eight_d", "drawable", context.getPackageName());
                case "8e":
                    return context.getResources().getIdentifier("eight_e", "drawable", context.getPackageName());
                case "8f":
                    return context.getResources().getIdentifier("eight_f", "drawable", context.getPackageName());
                case "8g":
                    return context.getResources().getIdentifier("eight_g", "drawable", context.getPackageName());
                case "8i":
                    return context.getResources().getIdentifier("eight_i", "drawable", context.getPackageName());
                case "8j":
                    return context.getResources().getIdentifier("eight_j", "drawable", context.getPackageName());
                case "8k":
                    return context.getResources().getIdentifier("eight_k", "drawable", context.getPackageName());
                case "8m":
                    return context.getResources().getIdentifier("eight_m", "drawable", context.getPackageName());
                case "8n":
                    return context.getResources().getIdentifier("eight_n", "drawable", context.getPackageName());
                case "8o":
                    return context.getResources().getIdentifier("eight_o", "drawable", context.getPackageName());

            }
        }

        // Category 7 covers the "9" codes. A few of them appear both plain and with extra text
        // after a space.
        if (id_catalitem == 7) {


            switch (TypeChecked.trim()) {
                case "9a":
                    return context.getResources().getIdentifier("nine_a", "drawable", context.getPackageName());
                case "9b":
                    return context.getResources().getIdentifier("nine_b", "drawable", context.getPackageName());
                case "9c":
                    return context.getResources().getIdentifier("nine_c", "drawable", context.getPackageName());
                case "9d":
                    return context.getResources().getIdentifier("nine_d", "drawable", context.getPackageName());
                case "9da":
                    return context.getResources().getIdentifier("nine_da", "drawable", context.getPackageName());
                case "9e":
                    return context.getResources().getIdentifier("nine_e", "drawable", context.getPackageName());
                case "9f":
                    return context.getResources().getIdentifier("nine_f", "drawable", context.getPackageName());
                // A code with extra text after a space must match the whole trimmed string
                // exactly. trim leaves the inner space alone, so "9fa Nln" is its own label and
                // returns the same drawable, nine_fa, as the plain "9fa" below.
                case "9fa Nln":
                    return context.getResources().getIdentifier("nine_fa", "drawable", context.getPackageName());
                case "9fa":
                    return context.getResources().getIdentifier("nine_fa", "drawable", context.getPackageName());
                case "9g":
                    return context.getResources().getIdentifier("nine_g", "drawable", context.getPackageName());
                case "9h":
                    return context.getResources().getIdentifier("nine_h", "drawable", context.getPackageName());
                case "9i":
                    return context.getResources().getIdentifier("nine_i", "drawable", context.getPackageName());
                // The spaced and plain forms of "9ia" both map to nine_ia. A variant with two
                // inner spaces, or with some other trailing word, matches neither label and ends
                // at return 0.
                case "9ia Anw":
                    return context.getResources().getIdentifier("nine_ia", "drawable", context.getPackageName());
                case "9ia":
                    return context.getResources().getIdentifier("nine_ia", "drawable", context.getPackageName());
                case "9ib":
                    return context.getResources().getIdentifier("nine_ib", "drawable", context.getPackageName());
                // This spaced form is listed after its plain form, the reverse of the "9ia" pair.
                // Order inside a switch does not change which case matches, because every label is
                // a distinct string.
                case "9ib Anw":
                    return context.getResources().getIdentifier("nine_ib", "drawable", context.getPackageName());
                case "9j":
                    return context.getResources().getIdentifier("nine_j", "drawable", context.getPackageName());
                case "9k":
                    return context.getResources().getIdentifier("nine_k", "drawable", context.getPackageName());
                case "9m":
                    return context.getResources().getIdentifier("nine_m", "drawable", context.getPackageName());
                case "9n":
                    return context.getResources().getIdentifier("nine_n", "drawable", context.getPackageName());
                case "9o":
                    return context.getResources().getIdentifier("nine_o", "drawable", context.getPackageName());
                case "9p":
                    return context.getResources().getIdentifier("nine_p", "drawable", context.getPackageName());
                case "9q":
                    return context.getResources().getIdentifier("nine_q", "drawable", context.getPackageName());
                case "9r":
                    return context.getResources().getIdentifier("nine_r", "drawable", context.getPackageName());
                case "9s":
                    return context.getResources().getIdentifier("nine_s", "drawable", context.getPackageName());
                case "9t":
                    return context.getResources().getIdentifier("nine_t", "drawable", context.getPackageName());
                case "9u":
                    return context.getResources().getIdentifier("nine_u", "drawable", context.getPackageName());
                case "9v":
                    return context.getResources().getIdentifier("nine_v", "drawable", context.getPackageName());
                case "9w":
                    return context.getResources().getIdentifier("nine_w", "drawable", context.getPackageName());
                case "9x":
                    return context.getResources().getIdentifier("nine_x", "drawable", context.getPackageName());
                case "9y":
                    return context.getResources().getIdentifier("nine_y", "drawable", context.getPackageName());
                case "9z":
                    return context.getResources().getIdentifier("nine_z", "drawable", context.getPackageName());

            }
        }
        // The "4" codes are reached through categories 89, 223 and 895. For 895 this is the third
        // switch tried. Example: (895, "4a") misses the "5" and "6" switches above, skips the
        // category 6 and 7 blocks, and returns the id of four_a here.
        if (id_catalitem == 89 || id_catalitem == 223 || id_catalitem == 895) {
            // For 89 and 223 this is the only switch consulted. So (89, "5a") returns 0, even
            // though 895 maps the same code to fife_a.
            switch (TypeChecked.trim()) {
                case "4a":
                    return context.getResources().getIdentifier("four_a", "drawable", context.getPackageName());
                case "4b":
                    return context.getResources().getIdentifier("four_b", "drawable", context.getPackageName());
                case "4ba":
                    return context.getResources().getIdentifier("four_ba", "drawable", context.getPackageName());
                case "4bb":
                    return context.getResources().getIdentifier("four_bb", "drawable", context.getPackageName());
                case "4c":
                    return context.getResources().getIdentifier("four_c", "drawable", context.getPackageName());
                case "4d":
                    return context.getResources().getIdentifier("four_d", "drawable", context.getPackageName());
                case "4e":
                    return context.getResources().getIdentifier("four_e", "drawable", context.getPackageName());
                case "4f":
                    return context.getResources().getIdentifier("four_f", "drawable", context.getPackageName());
                case "4g":
                    return context.getResources().getIdentifier("four_g", "drawable", context.getPackageName());
                case "4ga":
                    return context.getResources().getIdentifier("four_ga", "drawable", context.getPackageName());
                case "4h":
                    return context.getResources().getIdentifier("four_h", "drawable", context.getPackageName());
                case "4j":
                    return context.getResources().getIdentifier("four_j", "drawable", context.getPackageName());
                case "4k":
                    return context.getResources().getIdentifier("four_k", "drawable", context.getPackageName());
                case "4m":
                    return context.getResources().getIdentifier("four_m", "drawable", context.getPackageName());
                // A new label added to this switch must not repeat an existing one, which Java
                // does not allow within a single switch. The same label may still appear in
                // another block, since each block is a separate switch.
                case "4mb":
                    return context.getResources().getIdentifier("four_mb", "drawable", context.getPackageName());
                case "4ma":
                    return context.getResources().getIdentifier("four_ma", "drawable", context.getPackageName());
                case "4mc":
                    return context.getResources().getIdentifier("four_mc", "drawable", context.getPackageName());
                case "4n":
                    return context.getResources().getIdentifier("four_n", "drawable", context.getPackageName());
                case "4o":
                    return context.getResources().getIdentifier("four_o", "drawable", context.getPackageName());
                case "4oa":
                    return context.getResources().getIdentifier("four_oa", "drawable", context.getPackageName());
                case "4p":
                    return context.getResources().getIdentifier("four_p", "drawable", context.getPackageName());
                case "4pa":
                    return context.getResources().getIdentifier("four_pa", "drawable", context.getPackageName());
                case "4pc":
                    return context.getResources().getIdentifier("four_pc", "drawable", context.getPackageName());
                case "4pd":
                    return context.getResources().getIdentifier("four_pd", "drawable", context.getPackageName());
                case "4pb":
                    return context.getResources().getIdentifier("four_pb", "drawable", context.getPackageName());
                case "4q":
                    return context.getResources().getIdentifier("four_q", "drawable", context.getPackageName());
                case "4qa":
                    return context.getResources().getIdentifier("four_qa", "drawable", context.getPackageName());
                case "4r":
                    return context.getResources().getIdentifier("four_r", "drawable", context.getPackageName());
                case "4ra":
                    return context.getResources().getIdentifier("four_ra", "drawable", context.getPackageName());
                case "4rb":
                    return context.getResources().getIdentifier("four_rb", "drawable", context.getPackageName());

                case "4s":
                    return context.getResources().getIdentifier("four_s", "drawable", context.getPackageName());
                case "4t":
                    return context.getResources().getIdentifier("four_t", "drawable", context.getPackageName());
                case "4u":
                    return context.getResources().getIdentifier("four_u", "drawable", context.getPackageName());
                case "4v":
                    return context.getResources().getIdentifier("four_v", "drawable", context.getPackageName());
                case "4w":
                    return context.getResources().getIdentifier("four_w", "drawable", context.getPackageName());
                case "4wa":
                    return context.getResources().getIdentifier("four_wa", "drawable", context.getPackageName());
                case "4x":
                    return context.getResources().getIdentifier("four_x", "drawable", context.getPackageName());
                case "4y":
                    return context.getResources().getIdentifier("four_y", "drawable", context.getPackageName());
                case "4z":
                    return context.getResources().getIdentifier("four_z", "drawable", context.getPackageName());
                case "4za":
                    return context.getResources().getIdentifier("four_za", "drawable", context.getPackageName());
                case "4zb":
                    return context.getResources().getIdentifier("four_zb", "drawable", context.getPackageName());

            }
        }

        // Category 20 holds the "10" codes. Whole strings are compared, so "10a" is never taken
        // for a "1" code. It is accepted only here, not under category 2.
        if (id_catalitem == 20) {


            // Example: (20, "10e") returns the id of ten_e. (20, "10") has no label here and ends
            // at return 0.
            switch (TypeChecked.trim()) {
                case "10a":
                    return context.getResources().getIdentifier("ten_a", "drawable", context.getPackageName());
                case "10b":
                    return context.getResources().getIdentifier("ten_b", "drawable", context.getPackageName());
                case "10c":
                    return context.getResources().getIdentifier("ten_c", "drawable", context.getPackageName());
                case "10e":
                    return context.getResources().getIdentifier("ten_e", "drawable", context.getPackageName());
                case "10f":
                    return context.getResources().getIdentifier("ten_f", "drawable", context.getPackageName());
                case "10g":
                    return context.getResources().getIdentifier("ten_g", "drawable", context.getPackageName());


            }
        }


        // This line is reached when the category entered no block, or entered blocks whose
        // switches had no label for the trimmed code. Example: a call with category 1 and any code
        // ends here, and so does (2, "5a"). getIdentifier also gives 0 for a missing drawable, so
        // callers see a single failure value for all of these paths.
        return 0;
    }

}
