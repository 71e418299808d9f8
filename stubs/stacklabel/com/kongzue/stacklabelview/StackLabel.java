// Stand-in for com.kongzue:StackLabel: hands on to flexbox's FlexboxLayout. Shows the given texts
// as wrapping labels and tells the listener which one was tapped.
package com.kongzue.stacklabelview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class StackLabel extends FlexboxLayout {
    private OnLabelClickListener labelClickListener;

    public StackLabel(Context context) {
        this(context, null);
    }

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setLabels(List<String> texts) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            final String text = texts.get(i);
            // Every label gets the fixed text size, colours, padding and margins set below, and
            // the styling attributes that the library's StackLabel reads from XML are ignored
            // here.
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(13);
            label.setTextColor(0xFF333333);
            label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF2F2F2);
            background.setCornerRadius(14 * density);
            label.setBackground(background);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
            label.setLayoutParams(params);
            label.setOnClickListener(v -> {
                if (labelClickListener != null) {
                    labelClickListener.onClick(index, v, text);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public interface OnLabelClickListener {
        void onClick(int index, android.view.View v, String data);
    }
}
