/*
 * Tracks the single checked button in checkedId and keeps the buttons' states in line with it.
 * Every RadioButton found under an added child gets the one shared childListener. A user's check
 * goes through that listener, while check and clearCheck change the states directly; both routes
 * end in setCheckedId, which stores the id and calls the listener. protectFromCheckedChange is
 * raised around each programmatic setChecked so that the shared listener ignores the echo this
 * causes.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit anywhere below it, e.g. in several LinearLayout rows.
 * At most one of them is checked: checking one (by a tap, check(id) or setChecked(true))
 * unchecks the one checked before and reports the new id; clearCheck() unchecks it and reports
 * -1. A button needs an id to take part.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * View.NO_ID, which is -1, means nothing is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        int previous = checkedId;
        // Unchecking the previous button first keeps at most one checked; checking the same button
        // again leaves it alone but still reports its id.
        if (previous != View.NO_ID && previous != button.getId()) {
            setCheckedStateForView(previous, false);
        }
        setCheckedId(button.getId());
    };

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void check(int id) {
        // Checking the id that is already checked reports nothing.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (id == View.NO_ID) {
            clearCheck();
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        setCheckedStateForView(id, true);
        setCheckedId(id);
    }

    public void clearCheck() {
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        setCheckedId(View.NO_ID);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        register(child);
    }

    /** Inflated rows arrive with their buttons, so the whole subtree is walked. */
    private void register(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A generated id lets findViewById reach the button later.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                // A button that arrives already checked wins over the one checked before, so
                // inflating two checked buttons leaves the later one checked and reports it.
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so buttons in nested rows are found; an id that
        // matches no RadioButton is skipped.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
