package com.zalsabex.three.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a mobile number in groups of 3, 4 and 4 digits ("138 1234 5678") while it is typed or set.
 * Anything but digits is dropped and at most 11 digits are kept. The cursor stays behind the
 * same digit it followed before the text was regrouped, and deleting a space deletes the digit
 * before it. Readers remove the spaces themselves.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private static final int MAX_DIGITS = 11;

    private final EditText editText;
    private boolean formatting;
    private int deletedSpaceAt = -1;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletedSpaceAt = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = Math.min(Math.max(editText.getSelectionEnd(), 0), text.length());
        if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
            text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
            cursor = deletedSpaceAt - 1;
        }
        deletedSpaceAt = -1;
        String formatted = format(text);
        if (formatted.equals(s.toString())) {
            return;
        }
        int digitsBeforeCursor = 0;
        for (int i = 0; i < Math.min(cursor, text.length()); i++) {
            if (isDigit(text.charAt(i))) {
                digitsBeforeCursor++;
            }
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int position = 0;
        for (int seen = 0; position < formatted.length() && seen < digitsBeforeCursor; position++) {
            if (isDigit(formatted.charAt(position))) {
                seen++;
            }
        }
        editText.setSelection(Math.min(position, editText.getText().length()));
    }

    static String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            if (isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder(digits);
        if (out.length() > 7) {
            out.insert(7, ' ');
        }
        if (out.length() > 3) {
            out.insert(3, ' ');
        }
        return out.toString();
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
