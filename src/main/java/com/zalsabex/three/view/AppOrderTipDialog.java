/*
 * Shows an order tip dialog with one or two buttons and tells a listener which button was tapped
 * before closing. The constructor only stores its arguments. onCreate inflates the layout, looks
 * up the views, applies the button mode and the message, wires both buttons, then stretches the
 * window to full width. The listener receives 1 for the confirm button and 0 for the cancel
 * button.
 */
package com.zalsabex.three.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalsabex.three.R;

public class AppOrderTipDialog extends Dialog {

    TextView tvTip;
    TextView tvContent;
    TextView tvToModify;
    TextView tvCancel;
    View vLine;
    View vMiddleLine;

    public static int TYPE_SINGLE = 0;
    public static int TYPE_DOUBLE = 1;

    private int currentType;

    private OnOrderTipDialogEventListener onOrderTipDialogEventListener;

    private Activity mContext;

    private String showInfo;

    /**
     * Nothing is inflated here, so the view fields stay null until the framework calls onCreate
     * when the dialog is first shown.
     */
    public AppOrderTipDialog(Activity context, String showInfo, int currentType, OnOrderTipDialogEventListener onOrderTipDialogEventListener) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.currentType = currentType;
        this.showInfo = showInfo;
        this.onOrderTipDialogEventListener = onOrderTipDialogEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_order_tip_dialog);
        tvTip = findViewById(R.id.tv_tip);
        tvContent = findViewById(R.id.tv_content);
        tvToModify = findViewById(R.id.tv_to_modify);
        tvCancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.v_line);
        vMiddleLine = findViewById(R.id.v_middle_line);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Only TYPE_DOUBLE shows the cancel button and its divider. Any other value, such as
        // TYPE_SINGLE, leaves the confirm button on its own.
        tvCancel.setVisibility(currentType == TYPE_DOUBLE ? View.VISIBLE : View.GONE);
        vMiddleLine.setVisibility(currentType == TYPE_DOUBLE ? View.VISIBLE : View.GONE);
        // A null or empty message keeps whatever text the layout declares.
        if (!TextUtils.isEmpty(showInfo)) {
            tvContent.setText(showInfo);
        }
        tvToModify.setOnClickListener(view -> {
            if (onOrderTipDialogEventListener != null) {
                onOrderTipDialogEventListener.onEventClick(1);
            }
            // The dialog is dismissed after the callback, so the listener runs while the dialog is
            // still showing.
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            if (onOrderTipDialogEventListener != null) {
                onOrderTipDialogEventListener.onEventClick(0);
            }
            dismiss();
        });
        setViewLocation();
    }


    /**
     * Requires onCreate to have run first, because tvContent is only assigned there.
     */
    public void setContentText(String contentText) {
        tvContent.setText(contentText);
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getAttributes returns the window's own layout params, so the width and height edits
        // change that object directly before onWindowAttributesChanged applies it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }


    public interface OnOrderTipDialogEventListener {
        void onEventClick(int type);
    }

}
