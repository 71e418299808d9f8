/*
 * Extends LoadingLayout to record whether the empty state is showing, which callers read through
 * isShowEmpty. The showEmpty, showError and showContent overrides each update the flag and
 * delegate to the parent.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.util.AttributeSet;

import ezy.ui.layout.LoadingLayout;

public class LoadingLayoutV2 extends LoadingLayout {
    /**
     * True only from showEmpty until the next showError or showContent call.
     */
    private boolean isShowEmpty = false;

    public LoadingLayoutV2(Context context) {
        super(context);
    }

    public LoadingLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showEmpty() {
        isShowEmpty = true;
        super.showEmpty();
    }

    @Override
    public void showError() {
        super.showError();
        isShowEmpty = false;
    }

    @Override
    public void showContent() {
        isShowEmpty = false;
        super.showContent();
    }

    public boolean isShowEmpty() {
        return isShowEmpty;
    }
}
