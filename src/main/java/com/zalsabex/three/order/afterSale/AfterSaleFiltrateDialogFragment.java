/*
 * Shows a filter panel for after-sale lists and publishes the chosen filter codes to a view model
 * shared across the hosting activity. The integer tag given at creation picks the panel: 0 the
 * after-sale panel, 1 the refund panel with two groups, and 2 the return panel. Two string
 * arguments pick which radio buttons start checked. Each radio group writes its code into the
 * matching LiveData of ShareAfterSaleModel as soon as its check changes; the confirm button then
 * asks that model to refresh for the same tag and closes the dialog.
 */
package com.zalsabex.three.order.afterSale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
 * 售后单筛选
 */
public class AfterSaleFiltrateDialogFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreateView; both sides must use the
     * same constants.
     */
    private static final String KEY_AFTERSALE_PARMAS = "key_aftersale_parmas";
    private static final String KEY_AFTERSALE_TYPE_PARMAS = "key_aftersale_type_parmas";
    private static final String KEY_AFTERSALE_TYPE_STATUS_PARMAS = "key_aftersale_type_status_parmas";

    /**
     * At most one of these three containers is visible, chosen by tag in onActivityCreated.
     */
    @BindView(R.id.lin_after)
    LinearLayout mLinAfter;
    @BindView(R.id.lin_refund)
    LinearLayout mLinRefund;
    @BindView(R.id.lin_afterreturn)
    LinearLayout mLinReturn;

    @BindView(R.id.type_rg2)
    MyRadioGroup typeRg;
    @BindView(R.id.order_all_tklx)
    RadioButton radReturnStatusAll;
    @BindView(R.id.order_ddtk)
    RadioButton radReturnStatus1;
    @BindView(R.id.order_jdtk)
    RadioButton radReturnStatus2;
    @BindView(R.id.order_qstk)
    RadioButton radReturnStatus3;
    @BindView(R.id.order_shtk)
    RadioButton radReturnStatus4;
    @BindView(R.id.time_rg)
    MyRadioGroup rgStatus;
    @BindView(R.id.order_all_tkzt)
    RadioButton radTypeStatusAll;
    @BindView(R.id.order_dtk)
    RadioButton radTypeStatus1;
    @BindView(R.id.order_tkcg)
    RadioButton radTypeStatus2;
    @BindView(R.id.time7)
    RadioButton radTypeStatus3;
    @BindView(R.id.rg_aftersalereturn)
    RadioGroup typeReturnSaler;
    @BindView(R.id.order_afterreturn_all)
    RadioButton order_afterreturn_all;
    @BindView(R.id.orderreturn_qsth)
    RadioButton orderreturn_qsth;
    @BindView(R.id.order_afterreturn_shth)
    RadioButton order_afterreturn_shth;
    @BindView(R.id.rg_after)
    MyRadioGroup rg_after;
    @BindView(R.id.order_all_alter)
    RadioButton radAllAfterSale;
    @BindView(R.id.order_alter_dcl)
    RadioButton rad1AfterSale;
    @BindView(R.id.order_alter_tkz)
    RadioButton rad2AfterSale;
    @BindView(R.id.order_alter_clwc)
    RadioButton rad3AfterSale;

    /**
     * tag selects the panel, while typePosition and typeStatus are the initial selection codes
     * read from the arguments; typeStatus is only used when tag is 1.
     */
    private int tag;
    private String typePosition, typeStatus;
    ShareAfterSaleModel shareModel;
    private OrderFiltrateViewModel mViewModel;

    /**
     * Packs the panel tag and the two initial codes into fragment arguments so they survive
     * recreation; status becomes typePosition and exitsalesStatus becomes typeStatus.
     */
    public static AfterSaleFiltrateDialogFragment newInstance(int tag, String status, String exitsalesStatus) {
        AfterSaleFiltrateDialogFragment fragment = new AfterSaleFiltrateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AFTERSALE_PARMAS, tag);
        bundle.putString(KEY_AFTERSALE_TYPE_PARMAS, status);
        bundle.putString(KEY_AFTERSALE_TYPE_STATUS_PARMAS, exitsalesStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment; use newInstance to
     * supply the arguments.
     */
    public AfterSaleFiltrateDialogFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before the view is built, so onActivityCreated can use them. A
        // missing tag reads as 0 and missing codes as "", which shows the after-sale panel with
        // All checked.
        Bundle bundle = FragmentHelper.getArguments(this);
        tag = bundle.getInt(KEY_AFTERSALE_PARMAS, 0);
        typePosition = bundle.getString(KEY_AFTERSALE_TYPE_PARMAS, "");
        typeStatus = bundle.getString(KEY_AFTERSALE_TYPE_STATUS_PARMAS, "");
        return inflater.inflate(R.layout.aftersale_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter model is scoped to this fragment, while ShareAfterSaleModel is scoped to the
        // activity, so other fragments of that activity get the same instance and its LiveData.
        mViewModel = ViewModelProviders.of(this).get(OrderFiltrateViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareAfterSaleModel.class);
        // One container is shown for tag 0, 1 or 2; any other tag hides all three, while the
        // listeners below are still attached.
        mLinAfter.setVisibility(0 == tag ? View.VISIBLE : View.GONE);
        mLinRefund.setVisibility(1 == tag ? View.VISIBLE : View.GONE);
        mLinReturn.setVisibility(2 == tag ? View.VISIBLE : View.GONE);
        // Each switch maps a code string to a button and sends anything else, including "" or "0",
        // to the All button. For example, tag 1 with typePosition "3" and typeStatus "" checks
        // order_qstk and order_all_tkzt.
        if (0 == tag) {
            switch (typePosition) {
                case "1":
                    rad1AfterSale.setChecked(true);
                    break;
                case "2":
                    rad2AfterSale.setChecked(true);
                    break;
                case "3":
                    rad3AfterSale.setChecked(true);
                    break;
                default:
                    radAllAfterSale.setChecked(true);
                    break;
            }
        } else if (1 == tag) {
            switch (typePosition) {
                case "1":
                    radReturnStatus1.setChecked(true);
                    break;
                case "2":
                    radReturnStatus2.setChecked(true);
                    break;
                case "3":
                    radReturnStatus3.setChecked(true);
                    break;
                case "4":
                    radReturnStatus4.setChecked(true);
                    break;
                default:
                    radReturnStatusAll.setChecked(true);
                    break;
            }
            switch (typeStatus) {
                case "1":
                    radTypeStatus1.setChecked(true);
                    break;
                case "2":
                    radTypeStatus2.setChecked(true);
                    break;
                case "3":
                    radTypeStatus3.setChecked(true);
                    break;
                default:
                    radTypeStatusAll.setChecked(true);
                    break;
            }

        } else if (2 == tag) {
            switch (typePosition) {
                case "1":
                    orderreturn_qsth.setChecked(true);
                    break;
                case "2":
                    order_afterreturn_shth.setChecked(true);
                    break;
                default:
                    order_afterreturn_all.setChecked(true);
                    break;
            }

        }
        // Listeners are attached after preselection, so the setChecked calls above do not fire
        // them; attaching them earlier would push the initial codes into shareModel on open. This
        // group writes refund type codes "0" to "4", the same codes that preselect its buttons, so
        // checking order_jdtk stores "2".
        typeRg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_all_tklx:
                        shareModel.refundTypeLiveData.setValue("0");
                        break;
                    case R.id.order_ddtk:
                        shareModel.refundTypeLiveData.setValue("1");
                        break;
                    case R.id.order_jdtk:
                        shareModel.refundTypeLiveData.setValue("2");
                        break;
                    case R.id.order_qstk:
                        shareModel.refundTypeLiveData.setValue("3");
                        break;
                    case R.id.order_shtk:
                        shareModel.refundTypeLiveData.setValue("4");
                        break;
                    // Unknown ids leave the stored value unchanged; the other three listeners
                    // behave the same way.
                    default:
                        break;
                }
            }
        });
        // The refund status group writes "0" to "3", matching the typeStatus preselection, so
        // checking time7 stores "3".
        rgStatus.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_all_tkzt:
                        shareModel.refundStatusLiveData.setValue("0");
                        break;
                    case R.id.order_dtk:
                        shareModel.refundStatusLiveData.setValue("1");
                        break;
                    case R.id.order_tkcg:
                        shareModel.refundStatusLiveData.setValue("2");
                        break;
                    case R.id.time7:
                        shareModel.refundStatusLiveData.setValue("3");
                        break;
                    default:
                        break;
                }
            }
        });
        // The return panel group writes exitsalesLiveData with "0", "1" or "2", mirroring the
        // codes that preselect it.
        typeReturnSaler.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.order_afterreturn_all:
                    shareModel.exitsalesLiveData.setValue("0");
                    break;
                case R.id.orderreturn_qsth:
                    shareModel.exitsalesLiveData.setValue("1");
                    break;
                case R.id.order_afterreturn_shth:
                    shareModel.exitsalesLiveData.setValue("2");
                    break;
                default:
                    break;
            }
        });
        // The after-sale panel group writes aftersaleLiveData with "0" to "3", so order_alter_tkz
        // round-trips as "2".
        rg_after.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.order_all_alter:
                    shareModel.aftersaleLiveData.setValue("0");
                    break;
                case R.id.order_alter_dcl:
                    shareModel.aftersaleLiveData.setValue("1");
                    break;
                case R.id.order_alter_tkz:
                    shareModel.aftersaleLiveData.setValue("2");
                    break;
                case R.id.order_alter_clwc:
                    shareModel.aftersaleLiveData.setValue("3");
                    break;
                default:
                    break;
            }
        });

    }


    /**
     * The listeners have already put the values into shareModel, so the button only triggers the
     * refresh for this panel's tag and then closes the dialog. Closing without pressing it still
     * leaves any changed codes in shareModel.
     */
    @OnClick({R.id.order_btn})
    public void onClick(View view) {
        shareModel.refreshAftersaleFilterData(tag);
        hideDialog();
    }
}
