/*
 * Builds a MyRadioGroup whose RadioButtons sit two per row in nested LinearLayouts, not as its
 * direct children. It checks that checking any one button clears the others, whether by a click,
 * by group.check or by setChecked on the button itself. The listener records each reported id in
 * order.
 */
package com.zalsabex.three.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** One RadioButton checked at a time across the rows of a MyRadioGroup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRadioGroupTest {

    @Test
    public void oneButtonIsCheckedAcrossRows() {
        Context context = RuntimeEnvironment.getApplication();
        MyRadioGroup group = new MyRadioGroup(context);
        RadioButton[] buttons = new RadioButton[4];
        for (int row = 0; row < 2; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < 2; i++) {
                RadioButton button = new RadioButton(context);
                // Each button needs its own id, since check, the listener and the expected list
                // all go by id.
                button.setId(View.generateViewId());
                buttons[row * 2 + i] = button;
                line.addView(button);
            }
            group.addView(line);
        }
        List<Integer> reported = new ArrayList<>();
        group.setOnCheckedChangeListener((g, checkedId) -> reported.add(checkedId));

        // Buttons 0 and 3 are in different rows, so the unchecking of 0 shows that the group
        // reaches across rows.
        buttons[0].performClick();
        buttons[3].performClick();
        assertFalse(buttons[0].isChecked());
        assertTrue(buttons[3].isChecked());

        group.check(buttons[1].getId());
        // Checking button 2 on the button itself, not through the group, still clears button 1 and
        // reports button 2's id.
        buttons[2].setChecked(true);
        assertFalse(buttons[1].isChecked());
        assertFalse(buttons[3].isChecked());

        // clearCheck reports View.NO_ID. The expected list holds exactly one report per newly
        // checked button and none for buttons being unchecked.
        group.clearCheck();
        assertFalse(buttons[2].isChecked());
        List<Integer> expected = new ArrayList<>();
        expected.add(buttons[0].getId());
        expected.add(buttons[3].getId());
        expected.add(buttons[1].getId());
        expected.add(buttons[2].getId());
        expected.add(View.NO_ID);
        assertEquals(expected, reported);
    }
}
