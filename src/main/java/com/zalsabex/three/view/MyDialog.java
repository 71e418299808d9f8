package com.zalsabex.three.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.three.R;

/**
 * A message with a confirm button and a cancel button that stays hidden until setCancelVisible()
 * is called after show(). Both buttons report to the OnCloseListener, which closes the dialog
 * itself; without a listener a button just closes it.
 */
public class MyDialog extends Dialog {

    private final String content;
    private final OnCloseListener listener;
    private String negativeText = "取消";
    private String positiveText = "确定";
    private TextView tvCancel;
    private View vLine;

    public MyDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public void setNegativeButton(String text) {
        this.negativeText = text;
    }

    public void setPositiveButton(String text) {
        this.positiveText = text;
    }

    /** The views exist only once the dialog has been shown. */
    public void setCancelVisible() {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_my_dialog);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.view_my_dialog_content)).setText(content);
        tvCancel = findViewById(R.id.view_my_dialog_cancel);
        vLine = findViewById(R.id.view_my_dialog_line);
        TextView tvConfirm = findViewById(R.id.view_my_dialog_confirm);
        tvCancel.setText(negativeText);
        tvConfirm.setText(positiveText);
        tvCancel.setOnClickListener(v -> close(false));
        tvConfirm.setOnClickListener(v -> close(true));
    }

    private void close(boolean confirm) {
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
