/*
 * Shows a filter panel for an order list in one of four query modes and saves the chosen filters
 * into an activity-scoped ShareModel when the user confirms. onActivityCreated reads the mode from
 * the arguments and restores each field from that mode's slot in ShareModel before it attaches
 * listeners. While the user edits, the purchase flag, day offset and start and end times go into a
 * fragment-scoped OrderFiltrateViewModel, and the label choice goes into selectedContent and
 * selectedPosition. The confirm branch of onClick copies this working state and the text fields
 * into the mode's slot, sets RESULT_OK and hides the dialog. Reset clears the widgets and the
 * label selection.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.donkingliang.labels.LabelsView;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.LenBean;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.view.MineWheelView;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;
import com.yalantis.ucrop.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderFiltrateFragment extends BaseFragment {

    /**
     * Bundle key for the query mode; newInstance writes it and onActivityCreated reads it back
     * with a default of 0.
     */
    private static final String KEY_QUERY_STATUS = "KEY_QUERY_STATUS";

    /**
     * queryStatus goes into the bundle returned by FragmentHelper.getArguments and is read in
     * onActivityCreated, where values 0 to 3 pick the main or sub and the online or offline paths.
     */
    public static OrderFiltrateFragment newInstance(int queryStatus) {
        OrderFiltrateFragment fragment = new OrderFiltrateFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putInt(KEY_QUERY_STATUS, queryStatus);
        return fragment;
    }

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.type_status)
    MyRadioGroup statusRb;
    @BindView(R.id.status_order_all)
    RadioButton statusOrderAll;
    @BindView(R.id.status_order_dfk)
    RadioButton statusOrderDfk;
    @BindView(R.id.status_order_dsh)
    RadioButton statusOrderDsh;
    @BindView(R.id.status_order_dfh)
    RadioButton statusOrderDfh;
    @BindView(R.id.status_order_djd)
    RadioButton statusOrderDjd;
    @BindView(R.id.status_order_ywc)
    RadioButton statusOrderYwc;

    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.order_all)
    RadioButton orderAll;
    @BindView(R.id.order_purchase)
    RadioButton orderPurchase;
    @BindView(R.id.order_group)
    RadioButton orderGroup;

    @BindView(R.id.et_height)
    XEditText etHeight;
    @BindView(R.id.et_num)
    XEditText etNum;
    @BindView(R.id.et_width)
    XEditText etWidth;
    @BindView(R.id.et_cutinfo)
    XEditText etCutinfo;
    @BindView(R.id.time_rg)
    MyRadioGroup timeRg;
    @BindView(R.id.time_today)
    RadioButton timeToday;
    @BindView(R.id.time_yestoday)
    RadioButton timeYestoday;
    @BindView(R.id.time3)
    RadioButton time3;
    @BindView(R.id.time7)
    RadioButton time7;
    @BindView(R.id.time30)
    RadioButton time30;

    @BindView(R.id.tv_sub_company_name)
    TextView tvSubCompanyName;
    @BindView(R.id.cl_sub_company_filter)
    ConstraintLayout clSubCompanyFilter;
    @BindView(R.id.wv_short_name)
    MineWheelView wvShortName;
    OrderFiltrateViewModel mViewModel;
    @BindView(R.id.label)
    LabelsView labelsView;
    @BindView(R.id.tv_len_tag)
    TextView tvLenTag;
    @BindView(R.id.tv_selected_all)
    TextView tvSelectedAll;
    @BindView(R.id.starttime)
    TextView tvStartTime;
    @BindView(R.id.endtime)
    TextView tvEndTime;
    @BindView(R.id.order_reset)
    TextView orderReset;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.edt_buyer)
    XEditText edtBuyer;
    @BindView(R.id.tv_sub_company_filter)
    TextView tvSubCompanyFilter;

    /**
     * Query mode from the arguments: 0 and 2 take the online branch, 1 and 3 the offline branch,
     * and only 2 and 3 turn on the sub-company filter.
     */
    int type;
    /**
     * Scoped to the activity, so the saved filter values outlive this fragment and can be read
     * after it closes.
     */
    ShareModel shareModel;
    private ArrayWheelAdapter<String> shortNameAdapter;
    /**
     * Names shown in the wheel, kept in the same order as companyList, because the wheel's
     * selected index is used to read from both lists.
     */
    private List<String> shortNameTemple = new ArrayList<>();
    /**
     * Filled by the view model's company list observer; the sub-company name click checks for an
     * empty list before it opens the wheel.
     */
    private List<SubCompanyInfoBean> companyList = new ArrayList<>();

    /**
     * Pending sub-company choice. It is copied to ShareModel only on confirm, or by reset for
     * modes 2 and 3.
     */
    private String subFactoryNameTemple = "";
    private String subFactoryIdTemple = "";

    /**
     * lenShowAll switches the LabelsView between 0 and 2 max lines; lenSelectedAll only seeds the
     * select-all toggle when the panel opens.
     */
    private boolean
            lenShowAll,//LEN的全部显示
            lenSelectedAll;//LEN的全选
    /**
     * Label names, not indices. setSelected matches them against lenBeanList by name, so a saved
     * choice survives a change in label order.
     */
    private List<String>
            selectedContent = new ArrayList<>();//选中的LEN
    private List<LenBean> lenBeanList = new ArrayList<>();
    /**
     * Dates as yyyy-MM-dd text, from getOldDate or from the date picker result; an empty string
     * means no bound.
     */
    private String
            startTime = "",
            endTime = "";
    /**
     * Indices handed to LabelsView.setSelects; reloadSelectedContent and resetAll clear it.
     */
    private List<Integer> selectedPosition = new ArrayList<>();//选中item的position

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model lives only as long as this fragment and holds the working values;
        // ShareModel keeps the values saved on confirm.
        mViewModel = ViewModelProviders.of(this).get(OrderFiltrateViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        type = getArguments().getInt(KEY_QUERY_STATUS, 0);//0-主账号线上对账 1-主账号线下对账 2-分账号线上对账 3-分账号线下对账

        // On notched screens the first visible header gets a 44dp top margin. Each cast below must
        // match the layout type of that view's parent.
        boolean hasNotchInScreen = ScreenshotUtils.hasNotchInScreen(getActivity());//全面屏手机
        // Must run after shareModel is assigned, since it reads saved names from it and registers
        // observers on mViewModel.
        initSubCompanyOrderFilter();//初始化分账号筛选
        mViewModel.setCurrentPage(1);
        int currentTag;
        // Online modes. Mode 2 reads the sub-online slot of ShareModel and mode 0 the main slot.
        if (type == 0 || type == 2) {
            // Mode 2 moves the sub-company filter row, because it sits at the top in that mode;
            // mode 0 moves the status title instead.
            if (hasNotchInScreen) {
                if (type == 2) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSubCompanyFilter.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 44);
                    tvSubCompanyFilter.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvStatus.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 44);
                    tvStatus.setLayoutParams(layoutParams);
                }
            }
            // Falls back to "全部" when no sub-company name is saved, and restores the pending id so
            // that confirming without a new pick keeps the old one.
            if (type == 2) {
                String subBranchNameOnLine = shareModel.getSubBranchFactoryNameOnLine();
                if (TextUtils.isEmpty(subBranchNameOnLine)) {
                    subBranchNameOnLine = "全部";
                }
                tvSubCompanyName.setText(subBranchNameOnLine);
                subFactoryIdTemple = shareModel.getSubBranchFactoryIdOnLine();
            }
            // currentTag is the saved quick-range offset. The block after the branches recomputes
            // the dates from it when it is not 0.
            startTime = type == 2 ? shareModel.getSubStartTimeOnLine() : shareModel.getStartTime();
            endTime = type == 2 ? shareModel.getSubEndTimeOnLine() : shareModel.getEndTime();
            currentTag = type == 2 ? shareModel.getSubDistanceDateOnLine() : shareModel.getDistanceDay();
            String purchaseType = "";
            if (type == 2) {
                purchaseType = shareModel.getProprietaryFlagSubOnLine();
            } else {
                purchaseType = shareModel.getProprietaryFlag();
            }

            if (type == 0) {
                mViewModel.setSubProprietaryFlagOnLine(purchaseType);
            } else {
                mViewModel.setProprietaryFlag(purchaseType);
            }


            // Restores the label choice and both toggles from the slot that matches the mode, 0
            // for main and otherwise sub.
            if (type == 0) {
                selectedContent.clear();
                selectedContent.addAll(shareModel.getMainOnLineSelected());
                lenShowAll = shareModel.mainOnlineAll;
                lenSelectedAll = shareModel.mainOnlineAllSelected;
            } else {
                selectedContent.clear();
                selectedContent.addAll(shareModel.getSubOnLineSelected());
                lenShowAll = shareModel.subOnlineAll;
                lenSelectedAll = shareModel.subOnlineAllSelected;
            }

            // Empty maps to all, "1" to purchase and "3" to group; any other value leaves no
            // button checked. The group is checked before its listener is set, so this restore
            // writes nothing back to the view model.
            if (TextUtils.isEmpty(purchaseType)) {
                typeRg.check(R.id.order_all);
            } else if ("1".equals(purchaseType)) {
                typeRg.check(R.id.order_purchase);
            } else if ("3".equals(purchaseType)) {
                typeRg.check(R.id.order_group);
            }

            String height = type == 2 ? shareModel.getSubHeightOnLine() : shareModel.getInputHeight();
            String num = type == 2 ? shareModel.getSubQuantityOnLine() : shareModel.getInputNum();
            String width = type == 2 ? shareModel.getSubWidthOnLine() : shareModel.getInputWidth();

            etHeight.setText(height);
            etNum.setText(num);
            etWidth.setText(width);

            // Each purchase-type choice goes to the sub-online setter in mode 2 and to
            // setProprietaryFlag otherwise; "" means all.
            typeRg.setOnCheckedChangeListener((group, checkedId) -> {//采购方式
                switch (checkedId) {
                    case R.id.order_all:
                        if (type == 2) {
                            mViewModel.setSubProprietaryFlagOnLine("");
                        } else {
                            mViewModel.setProprietaryFlag("");
                        }
                        break;
                    case R.id.order_purchase:
                        if (type == 2) {
                            mViewModel.setSubProprietaryFlagOnLine("1");
                        } else {
                            mViewModel.setProprietaryFlag("1");
                        }
                        break;
                    case R.id.order_group:
                        if (type == 2) {
                            mViewModel.setSubProprietaryFlagOnLine("3");
                        } else {
                            mViewModel.setProprietaryFlag("3");
                        }
                        break;
                }
            });
        } else {//线下对账
            // Mode 3 moves the sub-company filter row and mode 1 moves the time title, the topmost
            // visible view in each case.
            if (hasNotchInScreen) {
                if (type == 3) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSubCompanyFilter.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 44);
                    tvSubCompanyFilter.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) time.getLayoutParams();
                    layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 44);
                    time.setLayoutParams(layoutParams);
                }
            }

            // Same fallback to "全部" and id restore as the online sub mode, read from the offline
            // slot.
            if (type == 3) {
                String subNameOffLine = shareModel.getSubBranchFactoryNameOffLine();
                if (TextUtils.isEmpty(subNameOffLine)) {
                    subNameOffLine = "全部";
                }
                tvSubCompanyName.setText(subNameOffLine);
                subFactoryIdTemple = shareModel.getSubBranchFactoryIdOffLine();
            }

            // Mode 1 restores the main offline label choice, and mode 3 the sub offline one.
            if (type == 1) {
                selectedContent.clear();
                selectedContent.addAll(shareModel.getMainOffLineSelected());
                lenShowAll = shareModel.mainOfflineAll;
                lenSelectedAll = shareModel.mainOfflineAllSelected;
            } else {
                selectedContent.clear();
                selectedContent.addAll(shareModel.getSubOffLineSelected());
                lenShowAll = shareModel.subOfflineAll;
                lenSelectedAll = shareModel.subOfflineAllSelected;
            }


            tvStatus.setVisibility(View.GONE);
            typeRg.setVisibility(View.GONE);

            // Dates and the day offset come from the sub offline slot for mode 3 and from the main
            // offline slot for mode 1.
            startTime = type == 3 ? shareModel.getSubStartTimeOffLine() : shareModel.getStartTimeOffLine();
            endTime = type == 3 ? shareModel.getSubEndTimeOffLine() : shareModel.getEndTimeOffLine();
            currentTag = type == 3 ? shareModel.getSubDistanceDateOffLine() : shareModel.getDistanceDayOffLine();

            String height = type == 3 ? shareModel.getSubHeightOffLine() : shareModel.getInputHeightOffLine();
            String num = type == 3 ? shareModel.getSubHeightOffLine() : shareModel.getInputNumOffLine();
            String width = type == 3 ? shareModel.getSubWidthOffLine() : shareModel.getInputWidthOffLine();

            etHeight.setText(height);
            etNum.setText(num);
            etWidth.setText(width);
        }

        // The header views carry the toggle state through isSelected, and onClick flips it there.
        tvLenTag.setSelected(lenShowAll);//LINE全部展开的状态
        tvSelectedAll.setSelected(lenSelectedAll);//LINE全选的状态

        // Quick-range listener. A real check clears the manual date text, sets the offset,
        // computes the range and writes it back into the date views. clearCheck passes -1, which
        // skips the clearing and the switch but still pushes the current startTime and endTime to
        // the view model.
        timeRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != -1) {
                tvStartTime.setText("");
                tvEndTime.setText("");
            }
            switch (checkedId) {
                case R.id.time_today:
                    // Today is tag 1, not 0, because 0 means manual dates or no range.
                    mViewModel.setDistanceDay(1);
                    startTime = getOldDate(0).toString();
                    endTime = startTime;
                    setSelectedTime2Pick();
                    break;
                case R.id.time_yestoday:
                    mViewModel.setDistanceDay(-1);
                    startTime = getOldDate(-1).toString();
                    endTime = startTime;
                    setSelectedTime2Pick();
                    break;
                case R.id.time3:
                    mViewModel.setDistanceDay(-3);
                    // The range counts back from today and includes today: time3 gives start =
                    // today minus 3 days and end = today.
                    startTime = getOldDate(-3).toString();
                    endTime = getOldDate(0).toString();
                    setSelectedTime2Pick();
                    break;
                case R.id.time7:
                    mViewModel.setDistanceDay(-7);
                    startTime = getOldDate(-7).toString();
                    endTime = getOldDate(0).toString();
                    setSelectedTime2Pick();
                    break;
                case R.id.time30:
                    mViewModel.setDistanceDay(-30);
                    startTime = getOldDate(-30).toString();
                    endTime = getOldDate(0).toString();
                    setSelectedTime2Pick();
                    break;
            }
            mViewModel.setStaTime(startTime);
            mViewModel.setEndTime(endTime);
        });

        // Tags 1, -1, -3, -7 and -30 rebuild the dates from today, so a saved quick range follows
        // the current day instead of keeping its stored dates. Tag 0 keeps the stored manual
        // dates.
        mViewModel.setDistanceDay(currentTag);

        if (currentTag == 1) {
            timeRg.check(R.id.time_today);
            startTime = getOldDate(0).toString();
            endTime = startTime;
        } else if (currentTag == -1) {
            timeRg.check(R.id.time_yestoday);
            startTime = getOldDate(-1).toString();
            endTime = startTime;
        } else if (currentTag == -3) {
            timeRg.check(R.id.time3);
            startTime = getOldDate(currentTag).toString();
            endTime = getOldDate(0).toString();
        } else if (currentTag == -7) {
            timeRg.check(R.id.time7);
            startTime = getOldDate(-7).toString();
            endTime = getOldDate(0).toString();
        } else if (currentTag == -30) {
            timeRg.check(R.id.time30);
            startTime = getOldDate(-30).toString();
            endTime = getOldDate(0).toString();
        }
        // Pushed to the view model in every case, so it starts with the restored or recomputed
        // range even if no button gets checked.
        mViewModel.setStaTime(startTime);
        mViewModel.setEndTime(endTime);

        {
            // Saved dates appear in the pickers only in manual mode; for quick ranges
            // setSelectedTime2Pick fills these views.
            if (!TextUtils.isEmpty(startTime) && currentTag == 0) {
                tvStartTime.setText(startTime);
            }
            if (!TextUtils.isEmpty(endTime) && currentTag == 0) {
                tvEndTime.setText(endTime);
            }
        }

        // Width allows at most two decimals. A leading dot becomes "0." with the cursor at the
        // end, and any extra decimal digit is removed.
        etWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot < 0) return;
                if (posDot == 0) {
                    etWidth.setText("0.");
                    etWidth.setSelection(etWidth.getText().length());
                    return;
                }
                // Example: "1.234" has posDot 1 and 5 - 1 - 1 = 3 decimals, so index 4 is deleted
                // and "1.23" is left. Editing s calls this watcher again, so a pasted "1.23456"
                // loses one digit per call until two decimals remain.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Same two-decimal rule as the width field: a leading dot becomes "0." and digits past the
        // second decimal are trimmed.
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot < 0) return;
                if (posDot == 0) {
                    etHeight.setText("0.");
                    etHeight.setSelection(etHeight.getText().length());
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Labels come from ShareModel's config. initLenContent draws them and reselects the saved
        // names.
        lenBeanList.clear();
        lenBeanList.addAll(shareModel.getLenConfig());
        initLenContent();
        // After each tap the select-all toggle follows the real selection count, and
        // selectedContent is rebuilt from the view.
        labelsView.setOnLabelClickListener((label, data, position) -> {
            checkAllSelected();
            reloadSelectedContent();
        });
    }

    @OnClick({R.id.order_reset, R.id.order_btn, R.id.starttime, R.id.endtime, R.id.tv_sub_company_filter, R.id.tv_sub_company_name, R.id.tv_selected_all, R.id.tv_len_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            // Picking a date by hand drops the quick range (tag 0, no button checked). Request
            // codes 1001 and 1002 send the result to the start or end field in onFragmentResult.
            case R.id.starttime:
                mViewModel.setDistanceDay(0);
                timeRg.clearCheck();
                showDialog(DatetimeFragment.newInstance("", tvStartTime.getText().toString()), 1001);
                break;
            case R.id.endtime:
                mViewModel.setDistanceDay(0);
                timeRg.clearCheck();
                showDialog(DatetimeFragment.newInstance(tvEndTime.getText().toString(), ""), 1002);
                break;
            // Reset clears the widgets and the working values but leaves ShareModel as it is,
            // except the sub-company name and id for modes 2 and 3, which are written at once
            // rather than on confirm.
            case R.id.order_reset:
                typeRg.check(R.id.order_all);
                timeRg.clearCheck();
                statusRb.clearCheck();
                tvStartTime.setText("");
                tvEndTime.setText("");
                startTime = "";
                endTime = "";
                mViewModel.setDistanceDay(0);
                etHeight.setText("");
                etWidth.setText("");
                etCutinfo.setText("");
                etNum.setText("");
                edtBuyer.setText("");

                tvSubCompanyName.setText("");
                subFactoryIdTemple = "";
                subFactoryNameTemple = "全部";
                if (type == 2) {
                    tvSubCompanyName.setText("全部");
                    shareModel.setSubBranchFactoryNameOnLine(tvSubCompanyName.getText().toString());
                    shareModel.setSubBranchFactoryIdOnLine("");
                } else if (type == 3) {
                    tvSubCompanyName.setText("全部");
                    shareModel.setSubBranchFactoryNameOffLine(tvSubCompanyName.getText().toString());
                    shareModel.setSubBranchFactoryIdOffLine("");
                }

                // Also clears the label selection and the select-all toggle and collapses the
                // label list; lenShowAll becomes false.
                resetAll();
                break;
            case R.id.order_btn:
                // Confirm: each mode writes only its own ShareModel slot, so the four modes keep
                // separate filters. Most text fields are trimmed before saving.
                if (type == 0 || type == 2) {
                    if (type == 2) {
                        shareModel.setProprietaryFlagSubOnLine(mViewModel.getProprietaryFlag());
                        shareModel.setSubDistanceDateOnLine(mViewModel.getDistanceDay());
                        shareModel.setSubStartTimeOnLine(startTime);
                        shareModel.setSubEndTimeOnLine(endTime);
                        shareModel.setSubWidthOnLine(etWidth.getText().toString().trim());
                        shareModel.setSubHeightOnLine(etHeight.getText().toString().trim());
                        shareModel.setSubCutInfoOnLine(etCutinfo.getText().toString().trim());
                        shareModel.setSubQuantityOnLine(etNum.getText().toString().trim());
                        shareModel.setCompanyShortNameOnLine(tvSubCompanyName.getText().toString());
                        shareModel.setBuyerOnLine(edtBuyer.getText().toString());

                        // A pending id of "-1" is saved as an empty id.
                        shareModel.setSubBranchFactoryNameOnLine(subFactoryNameTemple);
                        shareModel.setSubBranchFactoryIdOnLine("-1".equals(subFactoryIdTemple) ? "" : subFactoryIdTemple);
                        shareModel.setSubBuyerNameOnLine(edtBuyer.getText().toString().trim());

                        shareModel.getSubOnLineSelected().clear();
                        shareModel.getSubOnLineSelected().addAll(selectedContent);
                        shareModel.subOnlineAll = lenShowAll;
                        // The select-all state is read from the toggle view, which the taps keep
                        // updated, not from lenSelectedAll, which only held the value restored at
                        // open.
                        shareModel.subOnlineAllSelected = tvSelectedAll.isSelected();
                    } else {
                        shareModel.setProprietaryFlag(mViewModel.getProprietaryFlag());
                        shareModel.setDistanceDay(mViewModel.getDistanceDay());
                        shareModel.setStartTime(startTime);
                        shareModel.setEndTime(endTime);
                        shareModel.setInputHeight(etHeight.getText().toString().trim());
                        shareModel.setInputWidth(etWidth.getText().toString().trim());
                        shareModel.setCutuInfo(etCutinfo.getText().toString().trim());
                        shareModel.setInputNum(etNum.getText().toString().trim());

                        shareModel.getMainOnLineSelected().clear();
                        shareModel.getMainOnLineSelected().addAll(selectedContent);
                        shareModel.mainOnlineAll = lenShowAll;
                        shareModel.mainOnlineAllSelected = tvSelectedAll.isSelected();
                    }
                } else if (type == 1 || type == 3) {
                    if (type == 3) {
                        shareModel.setSubDistanceDateOffLine(mViewModel.getDistanceDay());
                        shareModel.setSubStartTimeOffLine(startTime);
                        shareModel.setSubEndTimeOffLine(endTime);
                        shareModel.setSubHeightOffLine(etHeight.getText().toString().trim());
                        shareModel.setSubWidthOffLine(etWidth.getText().toString().trim());
                        shareModel.setSubCutInfoOffLine(etCutinfo.getText().toString().trim());
                        shareModel.setSubQuantityOffLine(etNum.getText().toString().trim());
                        shareModel.setCompanyShortNameOffLine(tvSubCompanyName.getText().toString());
                        shareModel.setBuyerOffLine(edtBuyer.getText().toString());

                        shareModel.setSubBranchFactoryNameOffLine(subFactoryNameTemple);
                        shareModel.setSubBranchFactoryIdOffLine("-1".equals(subFactoryIdTemple) ? "" : subFactoryIdTemple);

                        shareModel.getSubOffLineSelected().clear();
                        shareModel.getSubOffLineSelected().addAll(selectedContent);
                        shareModel.subOfflineAll = lenShowAll;
                        shareModel.subOfflineAllSelected = tvSelectedAll.isSelected();
                    } else {
                        shareModel.setDistanceDayOffLine(mViewModel.getDistanceDay());
                        shareModel.setStartTimeOffLine(startTime);
                        shareModel.setEndTimeOffLine(endTime);
                        shareModel.setInputHeightOffLine(etHeight.getText().toString().trim());
                        shareModel.setInputWidthOffLine(etWidth.getText().toString().trim());
                        shareModel.setCutuInfoOffLine(etCutinfo.getText().toString().trim());
                        shareModel.setInputNumOffLine(etNum.getText().toString().trim());

                        shareModel.getMainOffLineSelected().clear();
                        shareModel.getMainOffLineSelected().addAll(selectedContent);
                        shareModel.mainOfflineAll = lenShowAll;
                        shareModel.mainOfflineAllSelected = tvSelectedAll.isSelected();
                    }
                }
                // No result bundle is sent; the caller must read the new filters from ShareModel.
                setResult(Activity.RESULT_OK, null);
                hideDialog();
                break;
            // Flips between collapsed and expanded. initLenContent resets the labels and reapplies
            // the selection from selectedContent.
            case R.id.tv_len_tag:
                boolean aBoolean = tvLenTag.isSelected();
                tvLenTag.setSelected(!aBoolean);
                lenShowAll = tvLenTag.isSelected();
                initLenContent();
                break;
            // Turning select-all on selects every label. Turning it off runs resetAll, which
            // clears the selection and lenShowAll.
            case R.id.tv_selected_all:
                boolean select = tvSelectedAll.isSelected();
                tvSelectedAll.setSelected(!select);
                if (tvSelectedAll.isSelected()) {
                    selectedAll();
                } else {
                    resetAll();
                }
                break;
            // The wheel opens only after the company list has arrived; before that a short message
            // is shown and nothing else happens.
            case R.id.tv_sub_company_name:
                if (companyList.size() == 0) {
                    showText("获取分厂列表中，请稍后重试");
                    return;
                }
                wvShortName.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // Both request codes read the date under "start_time". Request 1001 fills the start field
        // and 1002 the end field, in the view, the view model and the local field.
        if (resultCode == Activity.RESULT_OK && bundle != null) {
            String date = bundle.getString("start_time");
            switch (requestCode) {
                case 1001:
                    tvStartTime.setText(date);
                    mViewModel.setStaTime(date);
                    startTime = date;
                    break;
                case 1002:
                    tvEndTime.setText(date);
                    mViewModel.setEndTime(date);
                    endTime = date;
                    break;

            }
        }
    }

    /**
     * Shifts today by distanceDay days and formats the result as yyyy-MM-dd in the default time
     * zone. Calendar is lenient by default, so a day number out of range rolls into the next or
     * previous month: day 2 with -3 gives day -1, the second to last day of the month before. The
     * parse and format round trip returns the same date string.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    /**
     * Does nothing outside modes 2 and 3. Mode 3 hides the buyer field with INVISIBLE, which keeps
     * its space in the layout. The wheel listener and both observers use this fragment as the
     * lifecycle owner.
     */
    private void initSubCompanyOrderFilter() {
        if (type != 2 && type != 3) {
            return;
        }
        if (type == 3) {
            edtBuyer.setVisibility(View.INVISIBLE);
        }
        clSubCompanyFilter.setVisibility(View.VISIBLE);
        String shortCompanyName = "";
        if (type == 2) {
            shortCompanyName = shareModel.getSubBranchFactoryNameOnLine();

        } else {
            shortCompanyName = shareModel.getSubBranchFactoryNameOffLine();

        }
        // The buyer name is filled only in mode 3 and only when the stored value is not empty.
        String buyerName = type == 3 ? shareModel.getSubBuyerNameOnLine() : "";
        if (!TextUtils.isEmpty(shortCompanyName)) {
            tvSubCompanyName.setText(shortCompanyName);
        }
        if (!TextUtils.isEmpty(buyerName)) {
            edtBuyer.setText(buyerName);
        }

        // A pick hides the wheel and stores the name and the enterpriseId (as text) at the same
        // index. This works only while companyList and shortNameTemple have the same order and
        // length.
        wvShortName.setOnItemSelectedListener(index -> {
            wvShortName.setVisibility(View.GONE);
            tvSubCompanyName.setText(shortNameTemple.get(index));
            if (type == 3) {
                subFactoryNameTemple = shortNameTemple.get(index);
                subFactoryIdTemple = (companyList.get(index).getEnterpriseId()) + "";
            } else {
                subFactoryNameTemple = shortNameTemple.get(index);
                subFactoryIdTemple = (companyList.get(index).getEnterpriseId()) + "";
            }
        });

        mViewModel.getCompanyList().observe(this, infoBeans -> {
            // A null or empty update is ignored, so the last list stays.
            if (infoBeans == null || infoBeans.size() == 0) return;
            companyList.clear();
            companyList.addAll(infoBeans);
        });

        // Each non-empty name list gets a new adapter with no wrapping and 3 visible rows, and the
        // selection moves back to the first item.
        mViewModel.getCompanyNameList().observe(this, list -> {
            if (list == null || list.size() == 0) {
                return;
            }
            wvShortName.setCyclic(false);
            wvShortName.setItemsVisibleCount(3);
            shortNameTemple.clear();
            shortNameTemple.addAll(list);
            shortNameAdapter = new ArrayWheelAdapter<>(shortNameTemple);
            wvShortName.setAdapter(shortNameAdapter);
            wvShortName.setCurrentItem(0);
        });
    }

    /**
     * Copies the computed range into the date views after a quick-range choice.
     */
    private void setSelectedTime2Pick() {
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    private void initLenContent() {
        // Uses 0 max lines when expanded and 2 when collapsed. setLabels rebuilds the labels, so
        // setSelected must run afterwards to restore the checked state.
        labelsView.setMaxLines(lenShowAll ? 0 : 2);
        labelsView.setLabels(lenBeanList, new LabelsView.LabelTextProvider<LenBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LenBean data) {
                return data.getName();
            }
        });
        setSelected();
    }

    /**
     * Collects the index of every label whose name is in selectedContent. setSelects is called
     * only when at least one name matched, and each matching index is added.
     */
    private void setSelected() {
        for (int i = 0; i < lenBeanList.size(); i++) {
            LenBean lenBean = lenBeanList.get(i);
            if (selectedContent.contains(lenBean.getName())) {
                selectedPosition.add(i);
            }
        }
        if (selectedPosition.size() != 0 && labelsView != null) {
            labelsView.setSelects(selectedPosition);
        }
    }

    /**
     * Clears both the index list and the name list, so later setSelected calls start with nothing
     * selected.
     */
    private void resetAll() {
        lenShowAll = false;
        selectedPosition.clear();
        selectedContent.clear();
        labelsView.clearAllSelect();
        tvSelectedAll.setSelected(false);
    }

    /**
     * Selects every index, then reads the selection back from the view, so selectedContent holds
     * exactly what the LabelsView shows.
     */
    private void selectedAll() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < lenBeanList.size(); i++) {
            list.add(i);
        }
        labelsView.setSelects(list);
        reloadSelectedContent();
    }

    /**
     * The toggle is on exactly when the number of selected labels equals the number of labels;
     * with no labels, 0 equals 0 and it turns on.
     */
    private void checkAllSelected() {
        boolean selected = labelsView.getSelectLabels().size() == lenBeanList.size();
        if (tvSelectedAll.isSelected() != selected) {
            tvSelectedAll.setSelected(selected);
        }
    }

    /**
     * selectedContent is rebuilt from the view's selected data through LenConvertUtils.
     * selectedPosition is only cleared here and is filled again later by setSelected.
     */
    private void reloadSelectedContent() {
        selectedPosition.clear();
        selectedContent.clear();
        selectedContent.addAll(LenConvertUtils.convertLen2SelectedContent(labelsView.getSelectLabelDatas()));
    }

}
