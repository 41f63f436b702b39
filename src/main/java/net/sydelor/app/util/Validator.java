/*
 * Checks text fields and reports failures through the widget's own error indicator. Each check
 * returns whether the input passed and clears the error when it did.
 */
package net.sydelor.app.util;

import android.widget.EditText;
import android.widget.TextView;

public class Validator {

    public static boolean validateNotEmpty(EditText editText, int errorMessageId) {
        return validateNotEmpty(editText, editText.getContext().getString(errorMessageId));
    }

    public static boolean validateNotEmpty(EditText editText, String errorMessage) {
        // Whitespace-only input counts as empty, and the field is then cleared so the stray spaces
        // don't remain.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(errorMessage);
            editText.setText("");
            return false;
        }

        editText.setError(null);
        return true;
    }

    public static boolean validateInputsMatch(EditText editTextA, EditText editTextB,
                                              int errorMessageId) {
        // The comparison is exact, including case and whitespace, and only the first field
        // receives the error.
        if (!editTextA.getText().toString().equals(editTextB.getText().toString())) {
            editTextA.setError(editTextA.getContext().getString(errorMessageId));
            return false;
        }

        editTextA.setError(null);
        return true;
    }

    public static void setFieldError(TextView textView, String errorMessage) {
        textView.setError(errorMessage);
        // Passing null clears the error without changing focusability.
        if (errorMessage != null) {
            textView.setFocusableInTouchMode(true);
        }
    }
}
