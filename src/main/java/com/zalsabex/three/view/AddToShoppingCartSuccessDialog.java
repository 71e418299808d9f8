/*
 * A full-width dialog with two choices that cannot be cancelled with Back or an outside tap.
 * onCreate inflates the layout, looks up the views, wires the two buttons and then sizes the
 * window. Each button reports its choice to the optional listener, false for keep buying and true
 * for pay now, and then dismisses, so the listener always runs before the dialog closes. The host
 * Activity is kept to read the display metrics.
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
 * 加入购物车成功弹框
 */
public class AddToShoppingCartSuccessDialog extends Dialog {

    TextView tvTip;
    TextView tvContent;
    TextView tvKeepBuy;
    TextView tvPayNow;
    View vLine;
    View vMiddleLine;
    /**
     * An Activity rather than a plain Context, because setViewLocation needs its
     * getWindowManager().
     */
    private Activity mContext;
    private OnAddToShoppingCartSuccessListener onAddToShoppingCartSuccessListener;

    public AddToShoppingCartSuccessDialog(Activity context, OnAddToShoppingCartSuccessListener onAddToShoppingCartSuccessListener) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.onAddToShoppingCartSuccessListener = onAddToShoppingCartSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_addto_shopping_cart_success_dialog);

        tvTip = findViewById(R.id.tv_tip);
        tvContent = findViewById(R.id.tv_content);
        tvKeepBuy = findViewById(R.id.tv_keep_buy);
        tvPayNow = findViewById(R.id.tv_pay_now);
        vLine = findViewById(R.id.v_line);
        vMiddleLine = findViewById(R.id.v_middle_line);

        // With both off, the user can close it only through one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        // A null listener still lets the button close the dialog.
        tvKeepBuy.setOnClickListener(v -> {
            if (onAddToShoppingCartSuccessListener != null) {
                onAddToShoppingCartSuccessListener.onSuccessDialogEvent(false);
            }
            dismiss();
        });
        tvPayNow.setOnClickListener(v -> {
            if (onAddToShoppingCartSuccessListener != null) {
                onAddToShoppingCartSuccessListener.onSuccessDialogEvent(true);
            }
            dismiss();
        });

        // Runs last in onCreate, after setContentView has given the window its content.
        setViewLocation();

    }

    //---------------------------------以上为UI代码---------------------------------------------------------

    //设置窗口显示
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前Activity 的屏幕.在Fragment中 或得方式"getActivity()."
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // Full screen width, height fits the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Hands the edited attributes back so the window applies the new width and height.
        onWindowAttributesChanged(params);
    }

    public interface OnAddToShoppingCartSuccessListener {
        /**
         * payNow is true when the pay-now button is tapped and false for keep-buying.
         */
        void onSuccessDialogEvent(boolean payNow);
    }

}
