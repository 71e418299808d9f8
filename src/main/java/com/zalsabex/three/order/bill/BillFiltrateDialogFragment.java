/*
 * Shows a filter sheet with two radio sections, one for bill status and one for type, and makes
 * visible only the section chosen by the tag argument. On creation it reads the tag and the
 * current code from the arguments and re-checks the matching button. Only then does it attach the
 * group listeners, which write the code of each new pick into the activity-scoped ShareBillModel.
 * Pressing the confirm button passes the tag to the shared model and closes the dialog, so the
 * picked code is already in shareModel when confirm runs.
 */
package com.zalsabex.three.order.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.OrderFiltrateViewModel;
import com.zalsabex.three.view.MyRadioGroup;

/**
 * 账单筛选弹窗
 */
public class BillFiltrateDialogFragment extends BaseFragment {

    /**
     * Code string of the item to pre-check. It is never null after onCreateView, because a missing
     * or null argument falls back to "".
     */
    private String typePosition;
    /**
     * Section selector read from the arguments: 0 (KEY_BILLSTATUS1) shows the status section and 1
     * shows the type section.
     */
    private int tag;
    /**
     * Scoped to the activity, so it is the same instance BillFragment observes, and it outlives
     * this dialog.
     */
    ShareBillModel shareModel;
    @BindView(R.id.type_rg2)
    MyRadioGroup typeRg;

    @BindView(R.id.time_rg)
    MyRadioGroup rgStatus;

    /**
     * Tag value for the type section; the visibility check spells it as KEY_BILLSTATUS1 + 1, which
     * equals this value.
     */
    public static final int KEY_BILLSALE_STATUS2 = 1;

    /**
     * Tag value for the status section, and the fallback when no tag argument is present.
     */
    public static final int KEY_BILLSTATUS1 = 0;

    /**
     * Bundle key under which newInstance stores the tag.
     */
    private static final String KEY_AFTERSALE_PARMAS = "key_aftersale_parmas";
    /**
     * Bundle key under which newInstance stores the code to pre-check.
     */
    private static final String KEY_AFTERSALE_TYPE_PARMAS = "key_aftersale_type_parmas";

    @BindView(R.id.lin_refund)
    LinearLayout mLinRefund;

    @BindView(R.id.lin_bill)
    LinearLayout mLinAfter;

    @BindView(R.id.bill_status_all)
    RadioButton billStatusAll;
    @BindView(R.id.bill_status_dhk)
    RadioButton billStatusDhk;
    @BindView(R.id.bill_status_yyq)
    RadioButton billStatusYyq;
    @BindView(R.id.bill_status_yjq)
    RadioButton billStatusYjq;

    @BindView(R.id.bill_all)
    RadioButton billAll;
    @BindView(R.id.bill_qsd)
    RadioButton billQsd;
    @BindView(R.id.bill_thd)
    RadioButton billThd;
    @BindView(R.id.bill_tzd)
    RadioButton billTzd;
    @BindView(R.id.bill_dnj)
    RadioButton billDnj;
    @BindView(R.id.bill_kcznj)
    RadioButton billKcznj;
    @BindView(R.id.bill_khhk)
    RadioButton billKhhk;
    @BindView(R.id.bill_xxhk)
    RadioButton billXxhk;


    private OrderFiltrateViewModel mViewModel;

    /**
     * tag selects the section. selectedCode is the currently selected code string; for example, "2" with
     * tag 0 re-checks 已逾期.
     */
    public static BillFiltrateDialogFragment newInstance(int type, String selectedCode) {
        BillFiltrateDialogFragment fragment = new BillFiltrateDialogFragment();
        Bundle bundle = new Bundle();
        // Both values go into the arguments bundle, so they are still available if the system
        // recreates the fragment.
        bundle.putInt(KEY_AFTERSALE_PARMAS, type);
        bundle.putString(KEY_AFTERSALE_TYPE_PARMAS, selectedCode);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = FragmentHelper.getArguments(this);
        // Without a tag argument, the dialog opens on the status section.
        tag = arguments.getInt(KEY_AFTERSALE_PARMAS, KEY_BILLSTATUS1);
        // A null code, as when the shared status LiveData has never been set, reads as "" here and
        // later falls to the default branch, which checks the 全部 button.
        typePosition = arguments.getString(KEY_AFTERSALE_TYPE_PARMAS, "");
        return inflater.inflate(R.layout.bill_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(OrderFiltrateViewModel.class);
        // Uses requireActivity() so that this dialog and BillFragment share one ShareBillModel
        // instance.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareBillModel.class);

        // A tag other than 0 or 1 hides both sections, while the echo below still checks a type
        // button.
        mLinAfter.setVisibility((tag == KEY_BILLSTATUS1) ? View.VISIBLE : View.GONE);
        mLinRefund.setVisibility((KEY_BILLSTATUS1 + 1 == tag) ? View.VISIBLE : View.GONE);

        // 按当前筛选值回显选中项
        if (tag == KEY_BILLSTATUS1) {
            // Matches on code strings, not positions. For example, "3" with tag 0 checks
            // billStatusYjq, and any unlisted code, including "0" or "", checks billStatusAll.
            switch (typePosition) {
                case "1":
                    billStatusDhk.setChecked(true);
                    break;
                case "2":
                    billStatusYyq.setChecked(true);
                    break;
                case "3":
                    billStatusYjq.setChecked(true);
                    break;
                default:
                    billStatusAll.setChecked(true);
                    break;
            }
        } else {
            // The type section uses codes "1" to "7"; anything else, such as "0" or "8", checks
            // billAll.
            switch (typePosition) {
                case "1":
                    billQsd.setChecked(true);
                    break;
                case "2":
                    billThd.setChecked(true);
                    break;
                case "3":
                    billTzd.setChecked(true);
                    break;
                case "4":
                    billDnj.setChecked(true);
                    break;
                case "5":
                    billKcznj.setChecked(true);
                    break;
                case "6":
                    billKhhk.setChecked(true);
                    break;
                case "7":
                    billXxhk.setChecked(true);
                    break;
                default:
                    billAll.setChecked(true);
                    break;
            }
        }

        // Attached after the echo, so the setChecked calls above are not written back to
        // statusTypeLiveData; only later picks are. Each button writes the code the echo maps back
        // to it: billTzd writes "3", and "3" re-checks billTzd next time.
        typeRg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // An id not listed here writes nothing, so the previous code stays in place.
                switch (checkedId) {
                    case R.id.bill_all:
                        shareModel.statusTypeLiveData.setValue("0");
                        break;
                    case R.id.bill_qsd:
                        shareModel.statusTypeLiveData.setValue("1");
                        break;
                    case R.id.bill_thd:
                        shareModel.statusTypeLiveData.setValue("2");
                        break;
                    case R.id.bill_tzd:
                        shareModel.statusTypeLiveData.setValue("3");
                        break;
                    case R.id.bill_dnj:
                        shareModel.statusTypeLiveData.setValue("4");
                        break;
                    case R.id.bill_kcznj:
                        shareModel.statusTypeLiveData.setValue("5");
                        break;
                    case R.id.bill_khhk:
                        shareModel.statusTypeLiveData.setValue("6");
                        break;
                    case R.id.bill_xxhk:
                        shareModel.statusTypeLiveData.setValue("7");
                        break;

                }
            }
        });

        // The code written here is what BillFragment reads for refreshStatus and passes back in as
        // selectedCode. These codes and the echo switch must stay in step.
        rgStatus.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Fires only for changes made after the echo above. An id outside the four status
                // buttons writes nothing.
                switch (checkedId) {
                    //全部
                    case R.id.bill_status_all:
                        shareModel.billStatusLiveData.setValue("0");
                        break;

                    //待还款
                    case R.id.bill_status_dhk:
                        shareModel.billStatusLiveData.setValue("1");
                        break;
                    //已逾期
                    case R.id.bill_status_yyq:
                        shareModel.billStatusLiveData.setValue("2");
                        break;
                    // Writes "3" for the fourth status button, the code the echo maps back to
                    // billStatusYjq.
                    case R.id.bill_status_yjq:
                        shareModel.billStatusLiveData.setValue("3");
                        break;
                }
            }
        });
    }

    /***
     * 应用筛选并关闭弹窗
     */
    @OnClick(R.id.order_btn)
    public void onClick(View view) {
        // The tag tells the shared model which section was applied; the chosen code is already in
        // shareModel from the listeners.
        shareModel.refreshAftersaleFilterData(tag);
        hideDialog();
    }


}
