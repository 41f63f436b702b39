/*
 * Keeps a text field holding only digits, grouped into hyphenated segments of three once more than
 * three digits are present.
 */
package net.sydelor.app.offline.util;

import android.text.Editable;
import android.text.TextWatcher;

public class OfflineSlotIdMasking implements TextWatcher {

    private String updatedText;
    private boolean editMode;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips recomputing while afterTextChanged is rewriting the field. For example, typing
        // "1234" gives "123-4", while "12a" gives "12".
        if (!s.toString().equals(updatedText) && !editMode) {
            String digits = s.toString().replaceAll("\\D", "");
            int length = digits.length();

            if (length <= OfflineUtils.OFFLINE_SLOT_ID_SEGMENT_LENGTH) {
                updatedText = digits;
            } else {
                updatedText = OfflineUtils.getFormattedOfflineSlotId(digits);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editMode) {
            return;
        }

        // The flag stops the clear and insert below from re-entering this watcher's own logic.
        editMode = true;

        s.clear();
        s.insert(0, updatedText);

        editMode = false;
    }
}
