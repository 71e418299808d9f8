/*
 * Adapts TextWatcher so subclasses must implement only afterChange. The before-change and
 * on-change callbacks forward, with the platform's arguments unchanged, to empty hooks that
 * subclasses may override.
 */
package com.zalsabex.three.neworder;

import android.text.Editable;
import android.text.TextWatcher;

abstract class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterChange(s);
    }

    public void beforeChanged(CharSequence s, int start, int count, int after) {
    }

    public void onChanged(CharSequence s, int start, int before, int count) {
    }

    abstract void afterChange(Editable s);

}
