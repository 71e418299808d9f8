package com.zalsabex.three.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a number field to at most INTEGER_DIGITS digits before the point and decimalDigits after
 * it; with 0 decimal digits no point is accepted. A point typed first becomes "0.", and a whole
 * number may not start with 0 followed by more digits. An edit that would break these rules is
 * refused and the field keeps its text; deleting is always allowed.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    static final int INTEGER_DIGITS = 8;

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int decimalDigits) {
        String integer = "(0|[1-9]\\d{0," + (INTEGER_DIGITS - 1) + "})?";
        pattern = Pattern.compile(decimalDigits > 0 ? integer + "(\\.\\d{0," + decimalDigits + "})?" : integer);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String insert = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
        if (dstart == 0 && insert.startsWith(".")) {
            insert = "0" + insert;
            result = "0" + result;
        }
        if (!pattern.matcher(result).matches()) {
            return dest.subSequence(dstart, dend);
        }
        return insert.length() == end - start ? null : insert;
    }
}
