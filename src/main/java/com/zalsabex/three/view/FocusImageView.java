package com.zalsabex.three.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalsabex.three.R;

/**
 * The focus frame of the camera screens. startFocus shows it centred on the tapped point; the
 * camera's answer then turns it green (onFocusSuccess) or red (onFocusFailed), and it hides a
 * second later. A focus answer with no frame shown changes nothing.
 */
public class FocusImageView extends AppCompatImageView {

    private static final long HIDE_DELAY = 1000;

    private final Runnable hide = () -> setVisibility(View.GONE);

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /** x and y are in the coordinates of this view's parent. */
    void startFocus(float x, float y) {
        removeCallbacks(hide);
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : getWidth();
        int height = params != null && params.height > 0 ? params.height : getHeight();
        setX(x - width / 2f);
        setY(y - height / 2f);
        setImageResource(R.drawable.view_focus_focusing);
        setVisibility(View.VISIBLE);
    }

    public void onFocusSuccess() {
        finish(R.drawable.view_focus_success);
    }

    public void onFocusFailed() {
        finish(R.drawable.view_focus_failed);
    }

    private void finish(int drawable) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        setImageResource(drawable);
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY);
    }
}
