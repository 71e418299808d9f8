/*
 * A fragment, shown as a dialog, that lists special-process options as toggleable rows and returns
 * the chosen values as one comma-joined string. getInstance packs the preselected values, item
 * position, order type and bean list into arguments. onActivityCreated unpacks them and calls
 * fillData, which marks beans whose value matches a preselected token and binds the list. Row taps
 * flip each bean's selected flag in place. Confirm joins the selected values with getSelectedValue
 * and sends them back with the unchanged position and order type through setResult.
 */
package com.zalsabex.three.neworder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AppOrderSpecialProcessDialog extends BaseFragment {
    @BindView(R.id.rcvSpecialProcess)
    RecyclerView rcvSpecialProcess;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private SpecialProcessAdapter specialProcessAdapter;
    /**
     * Selection state lives on each bean's own selected flag, not in the adapter. fillData writes
     * it, row taps toggle it, and getSelectedValue reads it back.
     */
    private ArrayList<PaperboardConfigBean.SpecialProcessBean> specialProcessBeans = new ArrayList<>();
    /**
     * Comma-separated values to preselect on open, for example "a,c"; null or empty preselects
     * nothing.
     */
    private String specialValues;
    /**
     * itemPosition and orderType are only read from the arguments and echoed into the confirm
     * result, so the caller can tell which row and order the result belongs to.
     */
    private int itemPosition;
    private int orderType;

    public AppOrderSpecialProcessDialog() {

    }

    /**
     * The argument keys must match those read in onActivityCreated. The bean list goes under
     * "progress", not under a name like its parameter.
     */
    public static AppOrderSpecialProcessDialog getInstance(String specialValues, int itemPosition, int orderType, ArrayList<PaperboardConfigBean.SpecialProcessBean> specialProcessBeans) {
        AppOrderSpecialProcessDialog appOrderSpecialProcessDialog = new AppOrderSpecialProcessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("specialValues", specialValues);
        bundle.putInt("itemPosition", itemPosition);
        bundle.putInt("orderType", orderType);
        bundle.putParcelableArrayList("progress", specialProcessBeans);
        appOrderSpecialProcessDialog.setArguments(bundle);
        return appOrderSpecialProcessDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_process_layout, container, false);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            specialValues = bundle.getString("specialValues");
            itemPosition = bundle.getInt("itemPosition");
            orderType = bundle.getInt("orderType");
            // When arguments exist but hold no "progress" list, requireNonNull throws
            // NullPointerException here.
            specialProcessBeans.addAll(Objects.requireNonNull(bundle.getParcelableArrayList("progress")));
        }
        fillData();
    }

    @OnClick({R.id.tvClose, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Close hides the dialog without any result. Confirm sets RESULT_OK with the same keys as
        // the arguments, where "specialValues" now holds the new selection.
        switch (view.getId()) {
            case R.id.tvClose:
                hideDialog();
                break;
            case R.id.btnConfirm:
                Bundle bundle = new Bundle();
                bundle.putString("specialValues", getSelectedValue());
                bundle.putInt("itemPosition", itemPosition);
                bundle.putInt("orderType", orderType);
                setResult(AppCompatActivity.RESULT_OK, bundle);
                hideDialog();
                break;
        }
    }

    private void fillData() {
        // Null or empty specialValues leaves this array empty, so every bean ends up unselected.
        String[] values = new String[0];
        if (!TextUtils.isEmpty(specialValues)) {
            // "a,b" splits to ["a","b"], and a value without a comma becomes a one-element array.
            // Tokens are not trimmed, so in "a, b" the second token " b" matches nothing.
            if (specialValues.contains(",")) {
                values = specialValues.split(",");
            } else {
                values = new String[]{specialValues};
            }
        }
        if (specialProcessBeans == null || specialProcessBeans.size() == 0)
            return;
        for (PaperboardConfigBean.SpecialProcessBean specialProcessBean : specialProcessBeans) {
            // Every bean is reset first, so a flag left from an earlier fillData call or a manual
            // toggle does not survive. A bean is then selected if its value equals any token
            // exactly.
            specialProcessBean.setSelected(false);
            for (String value : values) {
                if (specialProcessBean.getValue().equals(value)) {
                    specialProcessBean.setSelected(true);
                }
            }
        }
        if (specialProcessBeans == null || specialProcessBeans.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rcvSpecialProcess.setVisibility(View.GONE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        rcvSpecialProcess.setVisibility(View.VISIBLE);
        specialProcessAdapter = new SpecialProcessAdapter(R.layout.item_order_tag, specialProcessBeans);
        rcvSpecialProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSpecialProcess.setAdapter(specialProcessAdapter);
        // Toggles only the tapped bean and redraws only that row. The joined string is built
        // later, on confirm.
        specialProcessAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                specialProcessBeans.get(position).setSelected(!specialProcessBeans.get(position).isSelected());
                specialProcessAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * A null or empty list keeps the current beans. A non-empty list replaces them. In both cases
     * fillData runs again, which reapplies specialValues and discards the user's taps.
     */
    public void setDate(List<PaperboardConfigBean.SpecialProcessBean> list) {
        if (list != null && list.size() != 0) {
            specialProcessBeans.clear();
            specialProcessBeans.addAll(list);
        }
        fillData();
    }


    /**
     * Joins the selected beans' values in list order. For a selected, b unselected and c selected
     * this gives "a,c,", trimmed to "a,c". No selection gives "".
     */
    private String getSelectedValue() {
        if (specialProcessBeans == null || specialProcessBeans.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (PaperboardConfigBean.SpecialProcessBean specialProcessBean : specialProcessBeans) {
            if (specialProcessBean.isSelected()) {
                stringBuilder.append(specialProcessBean.getValue());
                stringBuilder.append(",");
            }
        }
        String content = stringBuilder.toString();
        if (content.endsWith(",")) {
            content = content.substring(0, content.length() - 1);
        }
        return content;
    }


    /**
     * Each row shows the bean's text and mirrors its selected flag onto the iv_is_selected view's
     * selected state.
     */
    public static class SpecialProcessAdapter extends BaseQuickAdapter<PaperboardConfigBean.SpecialProcessBean, BaseViewHolder> {

        public SpecialProcessAdapter(int layoutResId, @Nullable List<PaperboardConfigBean.SpecialProcessBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, PaperboardConfigBean.SpecialProcessBean item) {
            holder.setText(R.id.tv_order_tag, item.getText());
            holder.findView(R.id.iv_is_selected).setSelected(item.isSelected());
        }
    }

}
