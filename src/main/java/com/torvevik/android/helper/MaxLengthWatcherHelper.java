/*
 * A TextWatcher whose only working callback, afterTextChanged, trims the text to maxLen and puts
 * the cursor back within range.
 */
package com.torvevik.android.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the text of editText back to maxLen characters whenever an edit makes it longer.
 */
public class MaxLengthWatcherHelper implements TextWatcher {
    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcherHelper(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Example: maxLen 5 with the cursor at 7 in "abcdefg" gives "abcde" with the cursor at
            // 5; a selection end of -1 also puts it at 5.
            int selection = Math.min(editText.getSelectionEnd(), maxLen);
            // This delete fires the watcher again, but the text is then exactly maxLen long, so
            // that second pass does nothing.
            s.delete(maxLen, s.length());
            editText.setSelection(selection < 0 ? maxLen : selection);
        }
    }
}
