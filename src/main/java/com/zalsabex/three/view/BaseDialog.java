/*
 * A dialog that inflates the given layout with the given theme as soon as it is constructed, and
 * does not cancel when the user taps outside it.
 */
package com.zalsabex.three.view;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int layoutRes;

    public BaseDialog(Context context, int themeResId, int layoutResID) {
        super(context, themeResId);
        setContentView(layoutResID);
        this.layoutRes = layoutResID;
        setCanceledOnTouchOutside(false);
    }


}
