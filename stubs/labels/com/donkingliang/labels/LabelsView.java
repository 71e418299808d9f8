// Stand-in for com.donkingliang:LabelsView: hands on to flexbox's FlexboxLayout. Shows one label
// per list item in wrapping lines (setMaxLines limits them, 0 is no limit); a tap toggles that
// label's selection (several may be selected, as every caller uses it), then tells the listener.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one TextView per list item in a wrapping flexbox and keeps each item by position, so
 * clicks and selection queries can return it. A tap flips that view's selected state before
 * calling the listener. Selection is held only in the children's selected flags.
 */
public class LabelsView extends FlexboxLayout {
    private static final int SELECTED_COLOR = 0xFFFF7D1F;

    private final List<Object> labels = new ArrayList<>();
    private OnLabelClickListener labelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView label = newLabel(i);
            label.setText(provider.getLabelText(label, i, data));
            labels.add(data);
            addView(label);
        }
    }

    /** 0 shows every line (flexbox's NOT_SET, -1). */
    public void setMaxLines(int maxLines) {
        setMaxLine(maxLines > 0 ? maxLines : -1);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    /** Selects exactly these positions; others are cleared, positions out of range ignored. */
    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(positions != null && positions.contains(i));
        }
    }

    public void clearAllSelect() {
        setSelects(null);
    }

    /** The selected positions, in order. */
    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    /** The items of the selected labels, in order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int position : getSelectLabels()) {
            datas.add((T) labels.get(position));
        }
        return datas;
    }

    /**
     * Label text size, padding, margins and colors are fixed here, whereas the library reads them
     * from the view's XML attributes.
     */
    private TextView newLabel(final int position) {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setTextSize(13);
        label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{SELECTED_COLOR, 0xFF333333}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, frame(SELECTED_COLOR, 0x1AFF7D1F, density));
        background.addState(new int[]{}, frame(0xFFF2F2F2, 0xFFF2F2F2, density));
        label.setBackground(background);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        label.setLayoutParams(params);
        label.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (labelClickListener != null) {
                labelClickListener.onLabelClick((TextView) v, labels.get(position), position);
            }
        });
        return label;
    }

    private static GradientDrawable frame(int stroke, int fill, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(Math.max(1, (int) density), stroke);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
