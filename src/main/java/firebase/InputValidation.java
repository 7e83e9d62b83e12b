package firebase;

import android.app.Activity;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;

/**
 * Checks the sign-in form's fields. A failed check puts its message on the field's layout and
 * returns false; a passed one clears the layout's error and returns true.
 */
public class InputValidation {

    /** The sign-in service refuses shorter passwords. */
    private static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * The activity is not kept or used.
     */
    public InputValidation(Activity activity) {
    }

    public boolean isInputEditTextFilled(TextInputEditText textInputEditText, TextInputLayout textInputLayout,
                                         String message) {
        // The text is trimmed first, so a field holding only spaces counts as empty.
        return check(!text(textInputEditText).isEmpty(), textInputLayout, message);
    }

    public boolean isInputEditTextEmail(TextInputEditText textInputEditText, TextInputLayout textInputLayout,
                                        String message) {
        // The trimmed text is matched, so surrounding spaces do not fail the check; an empty field
        // fails.
        return check(Patterns.EMAIL_ADDRESS.matcher(text(textInputEditText)).matches(), textInputLayout, message);
    }

    public boolean isInputEditTextPassword(TextInputEditText textInputEditText, TextInputLayout textInputLayout,
                                           String message) {
        // Length is counted after trimming: " abc12 " has 5 characters and fails, "secret1" has 7
        // and passes.
        return check(text(textInputEditText).length() >= PASSWORD_MIN_LENGTH, textInputLayout, message);
    }

    private static String text(TextInputEditText textInputEditText) {
        return textInputEditText.getText().toString().trim();
    }

    private static boolean check(boolean valid, TextInputLayout textInputLayout, String message) {
        // A null error clears a message left by an earlier failed check.
        textInputLayout.setError(valid ? null : message);
        return valid;
    }
}
