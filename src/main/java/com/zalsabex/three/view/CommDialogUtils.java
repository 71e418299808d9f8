package com.zalsabex.three.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalsabex.three.R;

/**
 * Factory for the app's message dialogs. The text forms use R.layout.common_dialog: a title, a
 * message and a cancel and a confirm button. Either button closes the dialog first and then runs
 * its listener. The listeners are View.OnClickListeners; the dialog's own OnPositiveClickListener
 * and OnNegativeClickListener are such listeners too. The layout and view forms leave every
 * button to the caller. Nothing is shown until the caller calls show().
 */
public class CommDialogUtils {

    /** A buttonCount of 1 shows the confirm button alone. */
    public static final int ONE_BUTTON = 1;

    /**
     * Runs once the layout is inflated into the dialog, with the inflated view and the dialog.
     */
    public interface ViewLoadSurfListener<T> {
        void onViewLoad(View view, T dialog);
    }

    /** The caller's own view as the dialog's content. */
    public static CommDialog showCommDialog(Context context, View view) {
        return new CommDialog(context, view);
    }

    /** The layout is inflated into the dialog and handed to the listener to fill in. */
    public static CommDialog showCommDialog(Context context, int layoutRes, ViewLoadSurfListener<CommDialog> listener) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        CommDialog dialog = new CommDialog(context, view);
        if (listener != null) {
            listener.onViewLoad(view, dialog);
        }
        return dialog;
    }

    /** "提示" over the message, with 取消 and 确定. */
    public static CommDialog showCommDialog(Context context, CharSequence content, View.OnClickListener positive) {
        return showCommDialog(context, "提示", content, "取消", "确定", positive, null);
    }

    /** The confirm button only closes the dialog; it stands alone when buttonCount is 1. */
    public static CommDialog showCommDialog(Context context, CharSequence title, CharSequence content, String positiveText, int buttonCount) {
        return create(context, title, content, "取消", positiveText, null, null, buttonCount);
    }

    /** A single confirm button. */
    public static CommDialog showCommDialog(Context context, CharSequence title, CharSequence content, String positiveText,
                                            View.OnClickListener positive) {
        return create(context, title, content, null, positiveText, positive, null, ONE_BUTTON);
    }

    /** The confirm button alone when buttonCount is 1, else 取消 beside it. */
    public static CommDialog showCommDialog(Context context, CharSequence title, CharSequence content, String positiveText,
                                            View.OnClickListener positive, int buttonCount) {
        return create(context, title, content, "取消", positiveText, positive, null, buttonCount);
    }

    /** The negative text is the left button, which only closes the dialog. */
    public static CommDialog showCommDialog(Context context, CharSequence title, CharSequence content, String negativeText,
                                            String positiveText, View.OnClickListener positive) {
        return showCommDialog(context, title, content, negativeText, positiveText, positive, null);
    }

    /** The negative text and listener are the left button, the positive ones the right. */
    public static CommDialog showCommDialog(Context context, CharSequence title, CharSequence content, String negativeText,
                                            String positiveText, View.OnClickListener positive,
                                            View.OnClickListener negative) {
        return create(context, title, content, negativeText, positiveText, positive, negative, 2);
    }

    private static CommDialog create(Context context, CharSequence title, CharSequence content, String negativeText,
                                     String positiveText, View.OnClickListener positive,
                                     View.OnClickListener negative, int buttonCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null, false);
        CommDialog dialog = new CommDialog(context, view);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvContent = dialog.mContent;
        TextView tvCancel = view.findViewById(R.id.button_cancel);
        TextView tvConfirm = view.findViewById(R.id.button_confirm);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvConfirm.setText(positiveText);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (positive != null) {
                positive.onClick(v);
            }
        });
        if (buttonCount == ONE_BUTTON) {
            tvCancel.setVisibility(View.GONE);
            view.findViewById(R.id.view_comm_dialog_button_line).setVisibility(View.GONE);
        } else {
            tvCancel.setText(negativeText);
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (negative != null) {
                    negative.onClick(v);
                }
            });
        }
        return dialog;
    }

    /**
     * The dialog window, 80% of the screen wide, on a transparent background so the content
     * draws its own card.
     */
    public static class CommDialog extends android.app.Dialog {

        /** The message view of the content (R.id.dialog_content), null if it has none. */
        public TextView mContent;

        public CommDialog(Context context, View view) {
            super(context, R.style.BaseDialog);
            View content = view.findViewById(R.id.dialog_content);
            mContent = content instanceof TextView ? (TextView) content : null;
            setContentView(view);
            Window window = getWindow();
            if (window != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (dm.widthPixels * 0.8f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }

        /** Aligns the message to the left when true, centres it when false; returns the dialog (callers chain show()). */
        public CommDialog gravityLeft(boolean left) {
            if (mContent != null) {
                mContent.setGravity(left ? Gravity.START : Gravity.CENTER);
            }
            return this;
        }

        /** A click listener for the confirm button that reports to onPositiveClickListener. */
        public interface OnPositiveClickListener extends View.OnClickListener {
            void onPositiveClickListener(View dialogView);

            @Override
            default void onClick(View v) {
                onPositiveClickListener(v);
            }
        }

        /** A click listener for the cancel button that reports to onNegativeClickListener. */
        public interface OnNegativeClickListener extends View.OnClickListener {
            void onNegativeClickListener(View dialogView);

            @Override
            default void onClick(View v) {
                onNegativeClickListener(v);
            }
        }
    }
}
