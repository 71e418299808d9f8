/*
 * Shows a dialog-style filter in which the user picks LenBean labels in a LabelsView and sends
 * back their names. fixData fills the labels and preselects those whose names appear in the given
 * list. A label tap re-evaluates whether every label is selected and updates the select-all
 * toggle, which itself selects or clears all labels. Confirming collects the selected labels'
 * names into a Bundle under "selected", passes it to setResult with RESULT_OK and calls
 * hideDialog, while closing calls hideDialog without a result. fixData must be called after the
 * views are bound, since it uses label directly.
 */
package com.zalsabex.three.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.LenBean;

import java.util.ArrayList;
import java.util.List;

public class GroupActivityFilterFragment extends BaseFragment {

    @BindView(R.id.label)
    LabelsView label;
    @BindView(R.id.tv_leng_tag)
    TextView tvLenTag;
    @BindView(R.id.tv_selected_all)
    TextView tvSelectedAll;

    /**
     * lenBeanList mirrors the labels shown. selectedContent holds the preselected names and is
     * replaced on each fixData call. selectedPosition holds their indices and is cleared only by
     * resetAll.
     */
    private List<LenBean> lenBeanList = new ArrayList<>();
    private List<String> selectedContent = new ArrayList<>();
    private List<Integer> selectedPosition = new ArrayList<>();

    public static GroupActivityFilterFragment getInstance() {
        return new GroupActivityFilterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_group_activity_filter, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        registerData();
        initData();
    }

    private void bindEvent() {
        // Every tap re-checks the select-all state. The tapped label, data and position are not
        // used.
        label.setOnLabelClickListener((label, data, position) -> checkAllSelected());
    }

    /**
     * Replaces the stored names and data, then renders each LenBean through getName. Labels are
     * matched to preselected names by text, not by identity.
     */
    public void fixData(List<String> selectedContent, List<LenBean> datas) {
        this.selectedContent.clear();
        this.selectedContent.addAll(selectedContent);
        lenBeanList.clear();
        lenBeanList.addAll(datas);
        label.setLabels(datas, new LabelsView.LabelTextProvider<LenBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LenBean data) {
                return data.getName();
            }
        });
        setSelected();
    }

    private void setSelected() {
        // Example: names ["A","C"] against labels A, B, C add indices 0 and 2. Names that match no
        // label are ignored, and indices added by earlier calls stay in the list.
        for (int i = 0; i < lenBeanList.size(); i++) {
            if (selectedContent.contains(lenBeanList.get(i).getName())) {
                selectedPosition.add(i);
            }
        }
        if (selectedPosition.size() != 0 && label != null) {
            label.setSelects(selectedPosition);
        }
        // Marks select-all only when the selected count equals the label count, for example 3 of
        // 3. This method never unmarks it.
        if (label != null && label.getSelectLabels() != null && label.getSelectLabels().size() == lenBeanList.size()) {
            tvSelectedAll.setSelected(true);
        }
    }

    private void initData() {

    }

    private void initView() {

    }

    private void registerData() {

    }

    private ArrayList<String> getSelectedContent(List<LenBean> selectLabels) {
        ArrayList<String> result = new ArrayList<>();
        // A null or empty selection gives an empty list, so confirming with nothing selected still
        // returns RESULT_OK with an empty "selected" list.
        if (selectLabels == null || selectLabels.size() == 0) return result;
        for (LenBean selectLabel : selectLabels) {
            result.add(selectLabel.getName());
        }

        return result;
    }

    private void checkAllSelected() {
        // The toggle is updated only when its state actually differs from the computed one.
        boolean b = label.getSelectLabels().size() == lenBeanList.size();
        if (tvSelectedAll.isSelected() != b) {
            tvSelectedAll.setSelected(b);
        }
    }

    /**
     * Clears the selections and the toggle but keeps the labels and lenBeanList.
     */
    private void resetAll() {
        selectedPosition.clear();
        selectedContent.clear();
        label.clearAllSelect();
        tvSelectedAll.setSelected(false);
    }

    private void selectedAll() {
        // Builds every index from 0 to size minus 1, so setSelects marks all labels.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < lenBeanList.size(); i++) {
            list.add(i);
        }
        label.setSelects(list);
    }

    @OnClick({R.id.order_reset, R.id.order_btn, R.id.tv_selected_all, R.id.v_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_all:
                // Flips the toggle first. Then it either clears every label or selects all of
                // them, according to the new state.
                boolean selected = tvSelectedAll.isSelected();
                tvSelectedAll.setSelected(!selected);
                if (!tvSelectedAll.isSelected()) {
                    label.clearAllSelect();
                    return;
                }
                selectedAll();
                break;
            case R.id.order_reset:
                resetAll();
                break;
            case R.id.order_btn:
                // Reads the label selections at the moment of confirming, so the result includes
                // taps made after fixData rather than echoing selectedContent.
                List<LenBean> selectLabels = label.getSelectLabelDatas();
                ArrayList<String> selectedNames = getSelectedContent(selectLabels);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("selected", selectedNames);
                setResult(Activity.RESULT_OK, bundle);
                hideDialog();
                break;
            // Dismisses without calling setResult.
            case R.id.v_close:
                hideDialog();
                break;
        }
    }
}
