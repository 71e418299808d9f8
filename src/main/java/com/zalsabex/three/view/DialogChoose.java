package com.zalsabex.three.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;

/**
 * The debug switch of server environments on the login screen. Picking one stores its address as
 * "base_url" and hands btnClick the line the login screen shows for it; the caller rebuilds the
 * network client. Cancel changes nothing.
 */
public abstract class DialogChoose extends Dialog {

    private static final String[] NAMES = {"正式环境", "测试环境", "开发环境", "预发布环境", "新正式环境"};
    private static final String[] URLS = {"https://cardboard.example", "https://testcardboard.example",
            "https://devcardboard.example", "https://precardboard.example", "https://newcardboard.example"};

    public DialogChoose(Activity activity) {
        super(activity, R.style.BaseDialog);
    }

    public abstract void btnClick(String content);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] labels = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            labels[i] = NAMES[i] + "：" + URLS[i];
        }
        setUpChooseDialog(this, labels, index -> {
            KV.put("base_url", URLS[index]);
            btnClick("当前为" + NAMES[index] + "，点击选择其他环境");
        });
    }

    interface OnChooseListener {
        void onChoose(int index);
    }

    /**
     * Fills a dialog with view_choose_dialog: one row per label and a cancel row, at the bottom
     * of the screen. A row closes the dialog and then reports its index.
     */
    static void setUpChooseDialog(Dialog dialog, String[] labels, OnChooseListener listener) {
        dialog.setContentView(R.layout.view_choose_dialog);
        LinearLayout items = dialog.findViewById(R.id.view_choose_items);
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.view_choose_item, items, false);
            item.setText(labels[i]);
            int index = i;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onChoose(index);
            });
            items.addView(item);
        }
        dialog.findViewById(R.id.view_choose_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
