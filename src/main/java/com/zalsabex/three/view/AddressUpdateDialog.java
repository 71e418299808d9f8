/*
 * A cancelable full-width prompt with a modify action and a cancel action. onCreate inflates the
 * layout, finds the views, wires the buttons and sizes the window. The modify button passes its
 * own view to the listener set through setOnClickListener, if there is one, and then dismisses.
 * Cancel, Back and an outside tap only close the dialog and never reach the listener.
 */
package com.zalsabex.three.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalsabex.three.R;

/**
 * 地址更新提示窗口
 */
public class AddressUpdateDialog extends Dialog {
    public static final int ABLE_ADDRESS_LENGTH = 4;
    TextView tvTip;
    TextView tvContent;
    TextView tvToModify;
    TextView tvCancel;
    View vLine;
    private Activity context;
    private View.OnClickListener onClickListener;

    public AddressUpdateDialog(Activity context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Can be called before or after show, because the click lambda reads the field at tap time;
     * null makes modify behave like cancel.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_update_layout);

        tvTip = findViewById(R.id.tv_tip);
        tvContent = findViewById(R.id.tv_content);
        tvToModify = findViewById(R.id.tv_to_modify);
        tvCancel = findViewById(R.id.tv_cancel);

        vLine = findViewById(R.id.v_line);

        // Unlike the buttons, these close paths skip the listener entirely.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvToModify.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismiss();
        });

        tvCancel.setOnClickListener(v -> dismiss());


        setViewLocation();

    }

    //---------------------------------以上为UI代码---------------------------------------------------------

    //设置窗口显示
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前Activity 的屏幕.在Fragment中 或得方式"getActivity()."
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // Full screen width; height wraps the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Hands the edited attributes back so the window applies the new size.
        onWindowAttributesChanged(params);
    }

}
