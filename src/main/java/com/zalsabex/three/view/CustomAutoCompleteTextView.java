package com.zalsabex.three.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An AutoCompleteTextView that tells its listener when a picked suggestion is about to replace
 * the typed text, so the owner can tell that change from typing.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private OnAutoCompleteReplaceTextCallListener replaceTextCallListener;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAutoCompleteReplaceTextCallListener(OnAutoCompleteReplaceTextCallListener listener) {
        this.replaceTextCallListener = listener;
    }

    @Override
    protected void replaceText(CharSequence text) {
        if (replaceTextCallListener != null) {
            replaceTextCallListener.onReplaceTextCall();
        }
        super.replaceText(text);
    }

    public interface OnAutoCompleteReplaceTextCallListener {
        void onReplaceTextCall();
    }
}
