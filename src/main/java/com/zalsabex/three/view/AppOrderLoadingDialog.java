package com.zalsabex.three.view;

import android.app.Activity;
import android.app.Dialog;

import com.zalsabex.three.R;

/**
 * A spinner with "加载中..." shown while an order calculation or an upload runs. Touches outside
 * and back do not close it; its owner dismisses it when the work ends.
 */
public class AppOrderLoadingDialog extends Dialog {

    public AppOrderLoadingDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        setContentView(R.layout.view_app_order_loading_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
