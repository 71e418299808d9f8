/*
 * Cleans up numeric text typed into an EditText. mangeEditextDigit trims extra decimals and fixes
 * a lone dot, a leading zero or a second dot by rewriting the field and moving the cursor.
 * getInputFilter returns a filter that refuses any insertion matching its character pattern.
 */
package com.zalsabex.three.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditextLimitUtils {
    public static void mangeEditextDigit(
            CharSequence s, EditText editText, int digit) {
        // All four checks test temp, the text as passed in, not the text an earlier branch may
        // already have written back.
        String temp = s.toString();
        //有小数点的情况
        int dotLen = s.length() - 1 - temp.indexOf(".");

        // dotLen counts the characters after the first dot. For example, "1.2345" with digit 2
        // gives dotLen 4, so the text is cut to indexOf(".")+2+1 = 4 characters, "1.23".
        if (temp.contains(".") && dotLen > digit) {
            s = s.subSequence(0, temp.indexOf(".") + digit + 1);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        //第一个字符为小数点自动设为0.
        if (temp.substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        //除小数点以外第一个字符为0的情况
        if (temp.startsWith("0") && temp.length() > 1
                && !temp.substring(1, 2).equals(".")) {
            // A leading zero followed by anything but a dot, such as "05", collapses to "0".
            CharSequence subSequence = s.subSequence(0, 1);
            editText.setText(subSequence);
            editText.setSelection(1);
        }

        // 出现多个小数点时去掉最后输入的字符
        if (temp.length() - temp.replace(".", "").length() > 1) {
            // Two or more dots, as in "1.2.", drop the last character, leaving "1.2".
            CharSequence subSequence = s.subSequence(0, Math.min(s.length(), temp.length() - 1));
            editText.setText(subSequence);
            editText.setSelection(s.length() - 1);
        }
    }

    public static InputFilter getInputFilter() {
        return new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // find scans all of source, so one matching character rejects the whole inserted
                // text. Returning null keeps the input as typed.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
    }

}
