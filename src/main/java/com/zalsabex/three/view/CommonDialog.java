/*
 * Shows a message in a full-width dialog whose two buttons both just close it, reporting nothing
 * back to the caller. The window size is set in the constructor, before the layout exists.
 * onCreate inflates the views and fills in the message when the dialog is first shown.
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

public class CommonDialog extends Dialog {

    TextView tvTip;
    TextView tvContent;
    TextView tvToModify;
    TextView tvCancel;
    View vLine;

    private Activity mContext;

    private String contentInfo;

    public CommonDialog(Activity context, String contentInfo) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.contentInfo = contentInfo;
        // This works before onCreate because the Dialog constructor has already created the window
        // that getWindow returns.
        setViewLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        tvTip = findViewById(R.id.tv_tip);
        tvContent = findViewById(R.id.tv_content);
        tvToModify = findViewById(R.id.tv_to_modify);
        tvCancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.v_line);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The text is set unconditionally, so a null contentInfo shows empty text rather than the
        // layout's default.
        tvContent.setText(contentInfo);
        tvToModify.setOnClickListener(view -> {
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(params);
    }
}
