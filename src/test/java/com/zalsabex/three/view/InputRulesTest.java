/*
 * Drives DecimalDigitsInputFilter, PhoneNumberTextWatcher and PayPwdView the way typing does. The
 * type helper appends one key at a time to a SpannableStringBuilder that carries the filter, so
 * the filter judges each key against the text so far. The phone test inserts each key at the
 * cursor of an EditText with the watcher attached.
 */
package com.zalsabex.three.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The input rules of the number and phone fields and the pay password boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

    private static String type(InputFilter filter, String keys) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.setFilters(new InputFilter[]{filter});
        for (char key : keys.toCharArray()) {
            text.append(String.valueOf(key));
        }
        return text.toString();
    }

    @Test
    public void decimalFilterLimitsDigitsBeforeAndAfterThePoint() {
        // With one decimal place, the 4 after 12.3 is refused. With two places, a leading point
        // becomes "0." and the third decimal is dropped. With zero places the point itself is
        // refused, leaving 125.
        assertEquals("12.3", type(new DecimalDigitsInputFilter(1), "12.34"));
        assertEquals("0.25", type(new DecimalDigitsInputFilter(2), ".256"));
        assertEquals("125", type(new DecimalDigitsInputFilter(0), "12.5"));
        // The whole part is capped at eight digits, so the ninth 9 is refused and the point is
        // still accepted. A second leading 0 is refused, and so is a second point.
        assertEquals("12345678.5", type(new DecimalDigitsInputFilter(1), "123456789.5"));
        assertEquals("0.5", type(new DecimalDigitsInputFilter(1), "00.5"));
        assertEquals("1.5", type(new DecimalDigitsInputFilter(3), "1..5"));
    }

    @Test
    public void decimalFilterRefusesAWholeTooLongValueAndAllowsDeleting() {
        SpannableStringBuilder text = new SpannableStringBuilder("12.5");
        text.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        // A whole replacement is judged as one edit: 3.75 has two decimals against a limit of one,
        // so the text stays 12.5. Deleting the point is let through even though the result has no
        // point.
        text.replace(0, text.length(), "3.75");
        assertEquals("12.5", text.toString());
        text.delete(2, 3);
        assertEquals("125", text.toString());
    }

    @Test
    public void phoneNumberIsSpacedThreeFourFour() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.addTextChangedListener(new PhoneNumberTextWatcher(input));
        // Thirteen digits are typed at the cursor. The watcher puts spaces after the third and
        // seventh digits and keeps eleven digits, so the cursor ends at 13 (11 digits plus 2
        // spaces).
        for (char key : "1381234567899".toCharArray()) {
            input.getText().insert(input.getSelectionEnd(), String.valueOf(key));
        }
        assertEquals("138 1234 5678", input.getText().toString());
        assertEquals(13, input.getSelectionEnd());

        input.setText("13912");
        assertEquals("139 12", input.getText().toString());
        // Deleting the space deletes the digit before it.
        input.setSelection(4);
        // With the cursor after the space in "139 12", removing index 3 also drops the 9. The
        // digits 1312 are re-spaced to "131 2", with the cursor after "13".
        input.getText().delete(3, 4);
        assertEquals("131 2", input.getText().toString());
        assertEquals(2, input.getSelectionEnd());
    }

    @Test
    public void payPasswordIsCompleteAtSixDigits() {
        PayPwdView view = new PayPwdView(RuntimeEnvironment.getApplication());
        // setDatas and typed text follow one rule: at most six digits. The "a" is refused, 67
        // fills the value up to six, and a seven-digit value keeps its first six.
        view.setDatas("12345");
        view.getText().append("a");
        assertEquals("12345", view.getText().toString());
        view.getText().append("67");
        assertEquals("123456", view.getText().toString());
        view.setDatas("9876543");
        assertEquals("987654", view.getText().toString());
    }
}
