/*
 * Shows a tip built from one text passed in at creation, split into lines and listed in a
 * RecyclerView, with Cancel and Next buttons that both close it. getInstance stores the text in
 * the arguments, and onViewCreated reads it back before initView binds the views and wires the
 * buttons. setData then runs filterData to fill tipContents and set containsLineSizeTip, and picks
 * which views to show from those two results.
 */
package com.zalsabex.three.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LineSizeTipDialog extends BaseFragment {
    private OnNextClickListener onNextClickListener;
    private TextView tvCancel, tvNext, tvContent;
    private LinearLayout llOtherContent;
    private ConstraintLayout clsOther;
    private RecyclerView rcvOther;
    private OtherTipAdapter otherTipAdapter;
    /**
     * Set by filterData when the input holds the fixed line-size message, then read by setData to
     * choose the layout.
     */
    private boolean containsLineSizeTip = false;
    private String tipContent;
    /**
     * Rows shown by OtherTipAdapter, filled by filterData before setData hands the list to the
     * adapter.
     */
    private List<String> tipContents = new ArrayList<>();

    /**
     * Passes the text through the fragment arguments under the key "tipContent", which
     * onViewCreated reads back; a null or empty content leaves the list empty.
     */
    public static LineSizeTipDialog getInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("tipContent", content);
        LineSizeTipDialog lineSizeTipDialog = new LineSizeTipDialog();
        lineSizeTipDialog.setArguments(bundle);
        return lineSizeTipDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_line_size_error_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by getInstance being present.
        tipContent = getArguments().getString("tipContent");
        initView(view);
    }

    private void initView(View v) {
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvNext = v.findViewById(R.id.tv_next);
        tvContent = v.findViewById(R.id.tv_content);
        llOtherContent = v.findViewById(R.id.ll_other_content);
        clsOther = v.findViewById(R.id.cls_other);
        rcvOther = v.findViewById(R.id.rcv_other);
        tvCancel.setOnClickListener(v1 -> hideDialog());
        // Calls the listener first and closes the dialog either way, so Next still closes when no
        // listener is set.
        tvNext.setOnClickListener(v1 -> {
            if (onNextClickListener != null) {
                onNextClickListener.onNextClick();
            }
            hideDialog();
        });
        setData(tipContent);
    }

    private void setData(String tipContent) {
        filterData(tipContent);
        otherTipAdapter = new OtherTipAdapter(R.layout.item_other_tip_layout, tipContents);
        // When the message was present and other lines remain, the list is shown instead of
        // tvContent; when nothing else remains, only tvContent is made visible. Without the
        // message, clsOther and tvContent are hidden and the list is shown, even when it is empty.
        if (containsLineSizeTip) {
            if (tipContents.size() > 0) {
                rcvOther.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                llOtherContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
        } else {
            clsOther.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            llOtherContent.setVisibility(View.VISIBLE);
            rcvOther.setVisibility(View.VISIBLE);
        }
        rcvOther.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvOther.setAdapter(otherTipAdapter);
    }

    // Strips the line-size tip and splits the remaining text into non-empty lines
    private void filterData(String tipContent) {
        // Clearing first keeps lines from an earlier call from showing again.
        tipContents.clear();
        if (TextUtils.isEmpty(tipContent)) {
            return;
        }
        // Example: "A\n<message>\nB" loses the message to become "A\n\nB", splits into "A", "" and
        // "B", and the empty middle is dropped, giving [A, B] with containsLineSizeTip true.
        if (tipContent.contains("压线尺寸两边不一致，请再次确认下单规格")) {
            containsLineSizeTip = true;
            tipContent = tipContent.replace("压线尺寸两边不一致，请再次确认下单规格", "");
        } else {
            containsLineSizeTip = false;
        }
        if (tipContent.contains("\n")) {
            // split already drops trailing empty strings; leading and middle ones are removed by
            // the isEmpty check below.
            String[] array = tipContent.split("\n");
            for (String content : array) {
                if (!TextUtils.isEmpty(content)) {
                    // Lines are appended to tipContents, which was cleared at the start.
                    tipContents.add(content);
                }
            }
        } else {
            // Input that held only the message is empty here and adds nothing, leaving tipContents
            // empty.
            if (!TextUtils.isEmpty(tipContent)) {
                tipContents.add(tipContent);
            }
        }
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    /**
     * Callback for the Next button, run just before the dialog closes.
     */
    public interface OnNextClickListener {
        void onNextClick();
    }

    private static class OtherTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public OtherTipAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, String item) {
            // Each row writes its line into the row layout's tv_content view.
            holder.setText(R.id.tv_content, item);
        }
    }
}
