/*
 * Shows the details of one invoice application: a header with the invoice type and amount, a
 * progress section, and rows for the invoice content. The data comes either from an
 * ApplyInvoiceRequestBean passed as a parcel in the arguments, which is drawn at once, or from a
 * record id sent to ApplyInvoiceViewModel. That view model's LiveData result then replaces the
 * held bean and the screen is drawn again. Every draw goes through showInvoiceRecord, which parses
 * the type and status strings and passes them to showInvoiceContentByType. That method sets view
 * visibility and text on the annotated view fields, so those fields must be bound before it runs.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.view.CommDialogUtils;

/**
 * The type and status constants below are compared with integers parsed from the bean's strings.
 * Only type 1 counts as normal, and only status 1 counts as applying. Any other value takes the
 * added-tax or finished path, so type 0 and type 7 both get the added-tax heading, and status 2
 * and status 3 both draw as finished.
 */
public class InvoiceApplyRecordDetailFragment extends BaseFragment {

    //发票类型-增值税
    private static final int INVOICE_TYPE_ADDED = 0;
    //发票类型-普通发票
    private static final int INVOICE_TYPE_NORMAL = 1;

    //开票状态 开票中
    private static final int STATUS_APPLYING = 1;
    //开票状态 开票结束
    private static final int STATUS_FINISHED = 2;

    //发票信息
    @BindView(R.id.tv_invoice_type_head)
    TextView tvInvoiceTypeHead;
    @BindView(R.id.tv_invoice_amount_tip)
    TextView tvInvoiceAmountTip;
    @BindView(R.id.tv_invoice_amount_value)
    TextView tvInvoiceAmountValue;
    @BindView(R.id.ll_amount_content)
    LinearLayout llAmountContent;

    //开票流程
    //申请开具成功
    @BindView(R.id.iv_step_first)
    ImageView ivStepFirst;
    @BindView(R.id.v_line_first)
    View vLineFirst;
    //发票开具中
    @BindView(R.id.iv_step_second)
    ImageView ivStepSecond;
    @BindView(R.id.tv_applying_title)
    TextView tvApplyingTitle;
    @BindView(R.id.tv_applying_date)
    TextView tvApplyingDate;
    @BindView(R.id.v_applying_line)
    View vApplyingLine;
    @BindView(R.id.tv_applying_tip)
    TextView tvApplyingTip;
    @BindView(R.id.tv_applying_end_point)
    TextView tvApplyingEndPoint;
    @BindView(R.id.tv_finish_tip)
    TextView tvFinishTip;
    //发票开具完成
    @BindView(R.id.v_invoice_finished_line)
    View vInvoiceFinishedLine;
    @BindView(R.id.iv_invoice_finished)
    ImageView ivInvoiceFinished;
    @BindView(R.id.tv_invoice_finished)
    TextView tvInvoiceFinished;
    @BindView(R.id.tv_invoice_finished_date)
    TextView tvInvoiceFinishedDate;
    @BindView(R.id.tv_invoice_finished_tip)
    TextView tvInvoiceFinishedTip;

    //发票内容
    @BindView(R.id.tv_label_invoice_type)
    TextView tvLabelInvoiceType;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_label_invoice_content)
    TextView tvLabelInvoiceContent;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_label_invoice_head)
    TextView tvLabelInvoiceHead;
    @BindView(R.id.tv_head_type)
    TextView tvHeadType;
    @BindView(R.id.tv_label_head_name)
    TextView tvLabelHeadName;
    @BindView(R.id.tv_head_name)
    TextView tvHeadName;
    @BindView(R.id.tv_label_company_code)
    TextView tvLabelCompanyCode;
    @BindView(R.id.tv_company_tax_number)
    TextView tvCompanyTaxNumber;
    @BindView(R.id.tv_label_register_address)
    TextView tvLabelRegisterAddress;
    @BindView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @BindView(R.id.tv_label_register_contact)
    TextView tvLabelRegisterContact;
    @BindView(R.id.tv_register_contact)
    TextView tvRegisterContact;
    @BindView(R.id.tv_label_bank_name)
    TextView tvLabelBankName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_label_bank_number)
    TextView tvLabelBankNumber;
    @BindView(R.id.tv_bank_code_number)
    TextView tvBankCodeNumber;
    /**
     * This container for the company rows can be set several times in one draw, and the last call
     * wins; the trace is at the normal-invoice branch below.
     */
    @BindView(R.id.ll_added_tax_content)
    LinearLayout llAddedTaxContent;
    @BindView(R.id.tv_label_apply_date)
    TextView tvLabelApplyDate;
    @BindView(R.id.tv_apply_date)
    TextView tvApplyDate;
    /**
     * The optional rows below are hidden one by one when their data is empty.
     */
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.ll_register_address)
    LinearLayout llRegisterAddress;
    @BindView(R.id.ll_register_contact)
    LinearLayout llRegisterContact;
    @BindView(R.id.ll_bank_name)
    LinearLayout llBankName;
    @BindView(R.id.ll_bank_code)
    LinearLayout llBankCode;

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, not to its activity.
     */
    private ApplyInvoiceViewModel mViewModel;

    /**
     * This is shared by both render methods. It is set first from the arguments and replaced by
     * each successful fetch result.
     */
    private ApplyInvoiceRequestBean invoiceInfo;
    /**
     * A fetch is sent only when this is non-empty. If neither argument is present, nothing is
     * fetched and nothing is drawn.
     */
    private String recordId;

    /**
     * Builds the fetch-by-id variant. The "recordId" key must match the one read in initData.
     */
    public static InvoiceApplyRecordDetailFragment getInstance(String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", recordId);
        InvoiceApplyRecordDetailFragment fragment = new InvoiceApplyRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the variant that draws a bean passed in directly. This factory sets no record id, so
     * no fetch follows.
     */
    public static InvoiceApplyRecordDetailFragment getInstance(ApplyInvoiceRequestBean invoiceInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("invoiceInfo", invoiceInfo);
        InvoiceApplyRecordDetailFragment fragment = new InvoiceApplyRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_invoice_apply_record_detail_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here, after the activity and this fragment's view both exist.
        initData();
    }

    private void initData() {
        // Both keys are read. Whichever factory was not used leaves its field null.
        if (getArguments() != null) {
            recordId = getArguments().getString("recordId");
            invoiceInfo = getArguments().getParcelable("invoiceInfo");
        }
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);
        // Using this fragment as the lifecycle owner means the callback runs only while the
        // fragment is active, and the observer is removed when it is destroyed.
        mViewModel.getInvoiceRecordResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // A fetched record overrides any bean that came from the arguments.
                    invoiceInfo = resource.data;
                    showInvoiceRecord();
                    break;
                case ERROR:
                    hideLoading();
                    // On error the last drawn data stays on screen.
                    showError(resource.message);
                    break;
            }

        });
        // Draws the argument bean straight away, before any fetch result arrives; it does nothing
        // while invoiceInfo is null.
        showInvoiceRecord();
        // The request goes out only after the observer is registered.
        if (!TextUtils.isEmpty(recordId)) {
            mViewModel.setInvoiceRecordRequest(recordId);
        }
    }

    private void showInvoiceRecord() {
        // Both strings must hold decimal integers, or parseInt throws NumberFormatException. For
        // example, type "1" and status "2" become (1, 2): a normal-invoice header and the finished
        // path.
        if (invoiceInfo != null) {
            showInvoiceContentByType(Integer.parseInt(invoiceInfo.getInvoiceType()),
                    Integer.parseInt(invoiceInfo.getApplyStatus()));
        }
    }


    /**
     * Tapping the amount explains that the figure shown may differ from the final invoice.
     */
    @OnClick(R.id.tv_invoice_amount_value)
    public void onViewClicked() {
        showApplyTip();
    }

    private void showApplyTip() {
        // The message says the amount shown is the order's estimated invoice amount and that the
        // issued invoice decides the final amount. The positive listener is empty, so pressing the
        // button runs no code in this fragment. The trailing 1 is passed on unchanged.
        CommDialogUtils.showCommDialog(getContext(), "温馨提示","您好！现展示的为订单预计开票金额，最" +
                "终金额以发票实际开具为准", "我知道了", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View view) {

            }
        },1).show();
    }

    /**
     * Draws in three passes: the header by type, the progress section by status, then the content
     * rows from the bean's raw strings. Visibility calls in later passes override earlier ones.
     */
    private void showInvoiceContentByType(int invoiceType, int applyStatus) {
        if (invoiceType == INVOICE_TYPE_NORMAL) {
            tvInvoiceTypeHead.setText(getString(R.string.string_invoice_type_normal));
            llAddedTaxContent.setVisibility(View.GONE);
        } else {
            tvInvoiceTypeHead.setText(getString(R.string.string_invoice_added_type));
            llAddedTaxContent.setVisibility(View.VISIBLE);
        }
        // Status 1 shows the in-progress step with the apply time. Every other status shows the
        // finished step with the invoice time.
        if (applyStatus == STATUS_APPLYING) {
            setTitle(getString(R.string.title_applying_invoice));
            tvInvoiceAmountTip.setText(getString(R.string.string_invoice_amount_maybe));
            tvInvoiceFinishedDate.setVisibility(View.GONE);
            vApplyingLine.setVisibility(View.VISIBLE);
            tvApplyingTip.setVisibility(View.VISIBLE);
            tvApplyingEndPoint.setVisibility(View.VISIBLE);
            tvFinishTip.setVisibility(View.VISIBLE);
            tvApplyingDate.setVisibility(View.VISIBLE);
            // The bean is checked again because this method only receives the two parsed ints.
            if (invoiceInfo != null) {
                tvApplyingDate.setText(invoiceInfo.getApplyTime());
                tvInvoiceAmountValue.setText(invoiceInfo.getAmount());
            }
        } else {
            // The amount label changes here, but the same getAmount value is shown in both
            // branches.
            tvInvoiceAmountTip.setText(getString(R.string.string_invoice_amount_apply));
            setTitle(getString(R.string.title_finish_apply_invoice));
            tvInvoiceFinishedDate.setVisibility(View.VISIBLE);
            vInvoiceFinishedLine.setVisibility(View.VISIBLE);
            ivInvoiceFinished.setVisibility(View.VISIBLE);
            tvInvoiceFinished.setVisibility(View.VISIBLE);
            tvInvoiceFinishedTip.setVisibility(View.VISIBLE);
            if (invoiceInfo != null) {
                tvInvoiceFinishedDate.setText(invoiceInfo.getInvoicTime());
                tvInvoiceAmountValue.setText(invoiceInfo.getAmount());
            }
        }
        // The content rows test the raw type string against "0", not the parsed int used for the
        // header.
        if (invoiceInfo != null) {
            if ("0".equals(invoiceInfo.getInvoiceType())) {
                //增值税
                tvInvoiceType.setText("增值税专用发票");
                tvInvoiceContent.setText(invoiceInfo.getContent());
                // A title type of "0" reads as personal; any other value, including null, reads as
                // company.
                tvHeadType.setText("0".equals(invoiceInfo.getTitleType()) ? "个人" : "单位");
                tvHeadName.setText(invoiceInfo.getInvoiceTitle());
                tvCompanyTaxNumber.setText(invoiceInfo.getTaxNumber());
                tvRegisterAddress.setText(invoiceInfo.getAddress());
                tvRegisterContact.setText(invoiceInfo.getPhone());
                tvBankName.setText(invoiceInfo.getBankName());
                tvBankCodeNumber.setText(invoiceInfo.getBankAccount());
                tvApplyDate.setText(invoiceInfo.getApplyTime());
            } else {
                //普通
                llAddedTaxContent.setVisibility(View.GONE);
                tvInvoiceType.setText("电子普通发票");
                tvInvoiceContent.setText(invoiceInfo.getContent());
                tvHeadName.setText(invoiceInfo.getInvoiceTitle());
                tvApplyDate.setText(invoiceInfo.getApplyTime());
                // A personal title hides the tax number row, and the company block stays hidden
                // from the line above.
                if ("0".equals(invoiceInfo.getTitleType())) {
                    //个人
                    tvHeadType.setText("个人");
                    llTaxNumber.setVisibility(View.GONE);
                } else {
                    //单位
                    llAddedTaxContent.setVisibility(View.VISIBLE);
                    // Each empty field hides its own row. The setText calls below still run, so a
                    // hidden row holds an empty value.
                    if (TextUtils.isEmpty(invoiceInfo.getAddress())) {
                        llRegisterAddress.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(invoiceInfo.getPhone())) {
                        llRegisterContact.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(invoiceInfo.getBankName())) {
                        llBankName.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(invoiceInfo.getBankAccount())) {
                        llBankCode.setVisibility(View.GONE);
                    }
                    tvRegisterAddress.setText(invoiceInfo.getAddress());
                    tvRegisterContact.setText(invoiceInfo.getPhone());
                    tvBankName.setText(invoiceInfo.getBankName());
                    tvBankCodeNumber.setText(invoiceInfo.getBankAccount());
                    // The company heading is set after the rows are filled, and the tax number row
                    // is not hidden even when the tax number is empty.
                    tvHeadType.setText("单位");
                    tvCompanyTaxNumber.setText(invoiceInfo.getTaxNumber());
                }
            }
        }

    }
}
