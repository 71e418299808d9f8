package com.zalsabex.three.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher that hands the finished text of its field to onTextChanged(String) after every
 * change.
 */
public abstract class TextInputTextWatcher implements TextWatcher {

    protected final EditText editText;

    public TextInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public abstract void onTextChanged(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s.toString());
    }
}
