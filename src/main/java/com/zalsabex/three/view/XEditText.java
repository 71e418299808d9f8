/*
 * Swaps the field's end compound drawable between the layout's own one and a clear icon.
 * updateClearButton chooses which one to show. It runs on every text, focus and enabled change,
 * and once at construction. onTouchEvent turns a release over the icon into setText(""), and the
 * text watcher then hides the icon again.
 */
package com.zalsabex.three.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end. The button shows while the field is enabled,
 * focused and not empty, in place of the layout's own end drawable; tapping it empties the field.
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Captured once in the constructor and put back whenever the clear icon is hidden.
     */
    private Drawable endDrawable;
    /**
     * Records which end drawable is in place, so drawables are only swapped when the visibility
     * really flips.
     */
    private boolean clearShown;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        endDrawable = getCompoundDrawables()[2];
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // Bounds must be set because setCompoundDrawables uses the drawable's bounds as they
            // stand, not its intrinsic size.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown && event.getAction() == MotionEvent.ACTION_UP) {
            // The tap zone runs from the icon's left edge to the view's right edge, padding
            // included; on a 300 px field with 10 px padding and a 54 px icon, releases at x ≥ 236
            // clear it.
            int start = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= start) {
                setText("");
                // Returning true keeps this release from the EditText's own touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // Without the system icon the layout's drawable stays, clearShown stays false, and
        // onTouchEvent never clears.
        if (clearDrawable == null) {
            return;
        }
        boolean show = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        if (show == clearShown) {
            return;
        }
        clearShown = show;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back as they are now.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : endDrawable, drawables[3]);
    }
}
