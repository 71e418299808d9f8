/*
 * Runs a form for adding or editing an invoice header, with a value-added-tax form and a normal
 * form split into a personal and a company variant. Each form has its own InvoiceHeadRequestBean,
 * filled live by the text-changed handlers, and each edit re-runs the submit-button check for
 * whichever form is showing. onActivityCreated must call initView first so the radio listeners are
 * in place before showModifyData checks radios and fills fields. Submitting hands the chosen body
 * to ApplyInvoiceViewModel, whose observed result closes the page on success.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.InvoiceHeadBean;
import com.zalsabex.three.repo.api.InvoiceHeadRequestBean;

public class AddInvoiceHeadFragment extends BaseFragment {

    /**
     * Values for currentInvoiceType; only INVOICE_TYPE_ADDED is compared directly, and any other
     * value selects the normal branch.
     */
    private static final int INVOICE_TYPE_ADDED = 0;// 增值税专用发票
    private static final int INVOICE_TYPE_NORMAL = 1;// 普通发票
    /**
     * Values for currentNormalInvoiceType, kept distinct from the invoice-type values; any value
     * other than NORMAL_PERSONAL, including -1, is treated as the company variant.
     */
    private static final int NORMAL_PERSONAL = 2;// 抬头类型：个人
    private static final int NORMAL_COMPANY = 3;// 抬头类型：企业

    @BindView(R.id.rbt_added_tax)
    RadioButton rbtAddedTax;
    @BindView(R.id.rbt_normal_tax)
    RadioButton rbtNormalTax;
    @BindView(R.id.rg_invoice_type)
    RadioGroup rgInvoiceType;
    @BindView(R.id.added_value)
    LinearLayout addedValue;
    @BindView(R.id.tv_ruler)
    TextView tvRuler;
    @BindView(R.id.cbx_agree)
    TextView cbxAgree;
    @BindView(R.id.tv_set_normal)
    TextView tvSetNormal;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_add_invoice_head)
    EditText edtAddInvoiceHead;
    @BindView(R.id.edt_add_duty_paragraph)
    EditText edtAddDutyParagraph;
    @BindView(R.id.edt_add_register_address)
    EditText edtAddRegisterAddress;
    @BindView(R.id.edt_add_register_contact)
    EditText edtAddRegisterContact;
    @BindView(R.id.edt_add_apply_bank)
    EditText edtAddApplyBank;
    @BindView(R.id.edt_add_bank_card)
    EditText edtAddBankCard;
    @BindView(R.id.edt_normal_invoice_head)
    EditText edtNormalInvoiceHead;
    @BindView(R.id.edt_normal_duty_paragraph)
    EditText edtNormalDutyParagraph;
    @BindView(R.id.edt_normal_register_address)
    EditText edtNormalRegisterAddress;
    @BindView(R.id.edt_normal_register_contact)
    EditText edtNormalRegisterContact;
    @BindView(R.id.edt_normal_apply_bank)
    EditText edtNormalApplyBank;
    @BindView(R.id.edt_normal_bank_number)
    EditText edtNormalBankNumber;
    @BindView(R.id.normal_tax)
    LinearLayout normalTax;
    @BindView(R.id.rg_normal_invoice_type)
    RadioGroup rgNormalInvoiceType;
    @BindView(R.id.tv_invoice_title_start)
    TextView tvInvoiceTitleStart;
    @BindView(R.id.rbt_person)
    RadioButton rbtPerson;
    @BindView(R.id.rbt_company)
    RadioButton rbtCompany;
    @BindView(R.id.normal_tax_person)
    LinearLayout normalTaxPerson;
    @BindView(R.id.edt_company_invoice_head)
    EditText edtCompanyInvoiceHead;
    @BindView(R.id.normal_tax_company)
    LinearLayout normalTaxCompany;
    @BindView(R.id.ll_ruler)
    LinearLayout llRuler;

    /**
     * One body per form, so switching radios keeps what was typed in the other forms and only the
     * visible form's body is sent.
     */
    private InvoiceHeadRequestBean addedTaxRequestBody = new InvoiceHeadRequestBean();
    private InvoiceHeadRequestBean normalTaxPersonRequestBody = new InvoiceHeadRequestBean();
    private InvoiceHeadRequestBean normalTaxCompanyRequestBody = new InvoiceHeadRequestBean();


    /**
     * Stays -1 until initView's check() calls fire the radio listeners; submitBtnEnableInvalidate
     * would treat -1 as the normal company case.
     */
    private int currentInvoiceType = -1;// 发票类型
    private int currentNormalInvoiceType = -1;// 普通发票抬头类型
    /**
     * Set only in showModifyData when a header was passed in; it lets the value-added submit skip
     * the agreement check.
     */
    private boolean edit = false;// 是否是编辑模式
    private boolean fromApplying = false;

    private InvoiceHeadBean invoiceHeadInfo;
    private ApplyInvoiceViewModel mViewModel;

    /**
     * A null headBean leaves the fragment in add mode; fromApplying is absent here, so
     * Bundle.getBoolean later reads false.
     */
    public static AddInvoiceHeadFragment getInstance(InvoiceHeadBean headBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("invoiceHeadInfo", headBean);
        AddInvoiceHeadFragment fragment = new AddInvoiceHeadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also stores fromApplying under the key showModifyData
     * reads.
     */
    public static AddInvoiceHeadFragment getInstance(InvoiceHeadBean headBean, boolean fromApplying) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("invoiceHeadInfo", headBean);
        bundle.putBoolean("fromApplying", fromApplying);
        AddInvoiceHeadFragment fragment = new AddInvoiceHeadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_invoice_head_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        showModifyData();
    }

    @OnClick({R.id.cbx_agree, R.id.btn_submit, R.id.tv_set_normal, R.id.tv_ruler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbx_agree:
                // A second tap on a selected box only clears it; the box is selected again only
                // through the confirmation dialog result in onFragmentResult.
                if (cbxAgree.isSelected()) {
                    cbxAgree.setSelected(false);
                    return;
                }
                showAgreeDialog();
                break;
            case R.id.tv_ruler:
                showAgreeDialog();
                break;
            case R.id.tv_set_normal:
                // Toggles the default flag and copies it into all three bodies, so it is sent
                // whichever form is submitted.
                tvSetNormal.setSelected(!tvSetNormal.isSelected());
                addedTaxRequestBody.setDefaultInvoice(tvSetNormal.isSelected());
                normalTaxPersonRequestBody.setDefaultInvoice(tvSetNormal.isSelected());
                normalTaxCompanyRequestBody.setDefaultInvoice(tvSetNormal.isSelected());
                break;
            case R.id.btn_submit:
                if (currentInvoiceType == INVOICE_TYPE_ADDED) {
                    // The enabled state from submitBtnEnableInvalidate does not include agreement,
                    // so it is checked here; in edit mode it is skipped. The button is disabled
                    // only while a request is pending, and it is re-enabled by the ERROR or
                    // SUCCESS branch in initData.
                    if (cbxAgree.isSelected() || edit) {
                        btnSubmit.setEnabled(false);
                        mViewModel.setInvoiceHeadRequest(addedTaxRequestBody);
                    } else {
                        showError("请先阅读并同意《增值税专用发票抬头确认书》");
                    }


                } else {
                    // The normal branch has no agreement step; currentNormalInvoiceType picks the
                    // personal or company body.
                    btnSubmit.setEnabled(false);
                    if (currentNormalInvoiceType == NORMAL_PERSONAL) {
                        mViewModel.setInvoiceHeadRequest(normalTaxPersonRequestBody);
                    } else {
                        // The four optional company fields are copied again from their EditTexts
                        // just before sending, on top of what the text-changed handlers already
                        // stored.
                        normalTaxCompanyRequestBody.setAddress(edtNormalRegisterAddress.getText().toString());
                        normalTaxCompanyRequestBody.setPhone(edtNormalRegisterContact.getText().toString());
                        normalTaxCompanyRequestBody.setBankName(edtNormalApplyBank.getText().toString());
                        normalTaxCompanyRequestBody.setBankAccount(edtNormalBankNumber.getText().toString());

                        mViewModel.setInvoiceHeadRequest(normalTaxCompanyRequestBody);
                    }
                }
                break;

        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 121 matches the request code given to showDialog in showAgreeDialog, and a result code
        // of 121 marks the box as agreed.
        if (requestCode == 121 && resultCode == 121) {
            // 勾选同意
            cbxAgree.setSelected(true);
            submitBtnEnableInvalidate();
        }
    }

    @OnTextChanged(R.id.edt_add_invoice_head)
    public void onInvoiceHeadChanged(CharSequence charSequence) {
        // Each value-added handler writes one field into addedTaxRequestBody and then re-checks
        // the button. setText in showModifyData also triggers these handlers, which is how edit
        // data reaches the bodies.
        addedTaxRequestBody.setInvoiceTitle(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_add_duty_paragraph)
    public void onCompanyTaxChanged(CharSequence charSequence) {
        addedTaxRequestBody.setTaxNumber(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_add_register_address)
    public void onRegisterAddressChanged(CharSequence charSequence) {
        addedTaxRequestBody.setAddress(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_add_register_contact)
    public void onRegisterContactChanged(CharSequence charSequence) {
        addedTaxRequestBody.setPhone(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_add_apply_bank)
    public void onAddApplyBankNameChanged(CharSequence charSequence) {
        addedTaxRequestBody.setBankName(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_add_bank_card)
    public void onAddBankCardChanged(CharSequence charSequence) {
        addedTaxRequestBody.setBankAccount(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    /**
     * Only the title field exists for the personal variant, so this is the only handler that feeds
     * normalTaxPersonRequestBody.
     */
    @OnTextChanged(R.id.edt_normal_invoice_head)
    public void onNormalPersonInvoiceHeadChanged(CharSequence charSequence) {
        normalTaxPersonRequestBody.setInvoiceTitle(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_company_invoice_head)
    public void onNormalCompanyInvoiceHeadChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setInvoiceTitle(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    /**
     * Company handlers write into normalTaxCompanyRequestBody; only title and tax number take part
     * in the button check.
     */
    @OnTextChanged(R.id.edt_normal_duty_paragraph)
    public void onNormalDutyParagraphChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setTaxNumber(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_normal_register_address)
    public void onNormalRegisterAddressChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setAddress(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_normal_register_contact)
    public void onNormalRegisterContactChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setPhone(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_normal_apply_bank)
    public void onNormalApplyBankChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setBankName(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    @OnTextChanged(R.id.edt_normal_bank_number)
    public void onNormalBankNameChanged(CharSequence charSequence) {
        normalTaxCompanyRequestBody.setBankAccount(charSequence.toString());
        submitBtnEnableInvalidate();
    }

    private void initView() {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the observer in
        // initData sees this fragment's requests.
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);
        // setFilters replaces any filters from the layout with a single EmojiFilter on the three
        // title fields.
        edtAddInvoiceHead.setFilters(new InputFilter[]{new EmojiFilter()});
        edtCompanyInvoiceHead.setFilters(new InputFilter[]{new EmojiFilter()});
        edtNormalInvoiceHead.setFilters(new InputFilter[]{new EmojiFilter()});
        // Switches which form is visible, shows the agreement row only for value-added, records
        // the type and re-checks the button, since each form has different rules.
        rgInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbt_added_tax:
                    addedValue.setVisibility(View.VISIBLE);
                    normalTax.setVisibility(View.GONE);
                    llRuler.setVisibility(View.VISIBLE);
                    currentInvoiceType = INVOICE_TYPE_ADDED;
                    submitBtnEnableInvalidate();
                    break;
                case R.id.rbt_normal_tax:
                    normalTax.setVisibility(View.VISIBLE);
                    addedValue.setVisibility(View.GONE);
                    llRuler.setVisibility(View.GONE);
                    currentInvoiceType = INVOICE_TYPE_NORMAL;
                    submitBtnEnableInvalidate();
                    break;
            }
        });

        // Tracked independently of the invoice type; tvInvoiceTitleStart is made INVISIBLE rather
        // than GONE for the company variant, so it keeps its space in the layout.
        rgNormalInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbt_person:
                    tvInvoiceTitleStart.setVisibility(View.VISIBLE);
                    normalTaxPerson.setVisibility(View.VISIBLE);
                    normalTaxCompany.setVisibility(View.GONE);
                    currentNormalInvoiceType = NORMAL_PERSONAL;
                    submitBtnEnableInvalidate();
                    break;
                case R.id.rbt_company:
                    tvInvoiceTitleStart.setVisibility(View.INVISIBLE);
                    normalTaxCompany.setVisibility(View.VISIBLE);
                    normalTaxPerson.setVisibility(View.GONE);
                    currentNormalInvoiceType = NORMAL_COMPANY;
                    submitBtnEnableInvalidate();
                    break;
            }
        });
        // Checking the defaults fires the listeners above, so the two current-type fields get real
        // values before any button check depends on them.
        rgInvoiceType.check(R.id.rbt_added_tax);
        rgNormalInvoiceType.check(R.id.rbt_person);
    }

    private void initData() {
        // Observed with this fragment as lifecycle owner; every terminal status re-enables the
        // submit button that the click handler disabled.
        mViewModel.getInvoiceHeadResult().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    btnSubmit.setEnabled(true);
                    hideLoading();
                    // The message depends on whether a header was passed in, not on the edit flag.
                    showError(invoiceHeadInfo==null?"新增成功":"编辑成功");
                    // Static flags are set on two other fragments before this one pops itself.
                    InvoiceHeadFragment.needRefresh = true;
                    ApplyingInvoiceFragment.needRefresh = true;
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    btnSubmit.setEnabled(true);
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });

        // Fixed type codes per body: value-added is "0"/"1", personal "1"/"0", company "1"/"1".
        // They mirror the checks in showModifyData, where invoice type 0 means value-added and
        // title type 0 means personal.
        addedTaxRequestBody.setInvoiceType("0");
        addedTaxRequestBody.setTitleType("1");

        normalTaxPersonRequestBody.setInvoiceType("1");
        normalTaxPersonRequestBody.setTitleType("0");


        normalTaxCompanyRequestBody.setInvoiceType("1");
        normalTaxCompanyRequestBody.setTitleType("1");


    }

    private void showModifyData() {
        // Arguments are read here rather than in initView, so the header is known only after both
        // radio groups have their defaults.
        if (getArguments() != null) {
            invoiceHeadInfo = getArguments().getParcelable("invoiceHeadInfo");
            fromApplying = getArguments().getBoolean("fromApplying");
        }
        if (invoiceHeadInfo != null) {
            // 编辑模式
            setTitle(getString(R.string.title_modify_invoice_head));
            this.edit = true;
            // Checking a radio switches the visible form through the listener, and setText then
            // fills that form's body through the text-changed handlers.
            if (invoiceHeadInfo.getInvoiceType() == 0) {
                rgInvoiceType.check(R.id.rbt_added_tax);
                edtAddInvoiceHead.setText(invoiceHeadInfo.getInvoiceTitle());
                edtAddDutyParagraph.setText(invoiceHeadInfo.getTaxNumber());
                edtAddRegisterAddress.setText(invoiceHeadInfo.getAddress());
                edtAddRegisterContact.setText(invoiceHeadInfo.getPhone());
                edtAddApplyBank.setText(invoiceHeadInfo.getBankName());
                edtAddBankCard.setText(invoiceHeadInfo.getBankAccount());
            } else {
                rgInvoiceType.check(R.id.rbt_normal_tax);
                // Any title type other than 0 is loaded into the company form.
                if (invoiceHeadInfo.getTitleType() == 0) {
                    rgNormalInvoiceType.check(R.id.rbt_person);
                    edtNormalInvoiceHead.setText(invoiceHeadInfo.getInvoiceTitle());
                } else {
                    rgNormalInvoiceType.check(R.id.rbt_company);
                    edtCompanyInvoiceHead.setText(invoiceHeadInfo.getInvoiceTitle());
                    edtNormalDutyParagraph.setText(invoiceHeadInfo.getTaxNumber());
                    edtNormalRegisterAddress.setText(invoiceHeadInfo.getAddress());
                    edtNormalRegisterContact.setText(invoiceHeadInfo.getPhone());
                    edtNormalApplyBank.setText(invoiceHeadInfo.getBankName());
                    edtNormalBankNumber.setText(invoiceHeadInfo.getBankAccount());
                }
            }
            // The passed default flag is copied into all three bodies, as the tv_set_normal click
            // does.
            tvSetNormal.setSelected(invoiceHeadInfo.isDefaultInvoice());
            addedTaxRequestBody.setDefaultInvoice(tvSetNormal.isSelected());
            normalTaxPersonRequestBody.setDefaultInvoice(tvSetNormal.isSelected());
            normalTaxCompanyRequestBody.setDefaultInvoice(tvSetNormal.isSelected());

            // The id goes into every body, so it is sent even if the user switches to another
            // invoice type while editing.
            addedTaxRequestBody.setId(String.valueOf(invoiceHeadInfo.getId()));
            normalTaxPersonRequestBody.setId(String.valueOf(invoiceHeadInfo.getId()));
            normalTaxCompanyRequestBody.setId(String.valueOf(invoiceHeadInfo.getId()));
            // Re-checks the button after all fields are filled; the individual handlers ran while
            // some fields were still empty.
            submitBtnEnableInvalidate();
        } else {
            // 添加模式
            setTitle(getString(R.string.title_add_invoice_head));
        }
    }

    /**
     * 针对不同的发票类型设置不同的提交按钮enabled
     */
    private void submitBtnEnableInvalidate() {

        // Lengths must exceed the limits, not just reach them. For example, a phone of "12345" (5
        // chars) keeps the button disabled and "123456" enables it; title, tax number, address and
        // bank name need at least 4 chars.
        if (currentInvoiceType == INVOICE_TYPE_ADDED) {
            if (TextUtils.isEmpty(addedTaxRequestBody.getInvoiceTitle())
                    || addedTaxRequestBody.getInvoiceTitle().length() <= 3
                    || TextUtils.isEmpty(addedTaxRequestBody.getTaxNumber())
                    || addedTaxRequestBody.getTaxNumber().length() <= 3
                    || TextUtils.isEmpty(addedTaxRequestBody.getAddress())
                    || addedTaxRequestBody.getAddress().length() <= 3
                    || TextUtils.isEmpty(addedTaxRequestBody.getPhone())
                    || addedTaxRequestBody.getPhone().length() <= 5
                    || TextUtils.isEmpty(addedTaxRequestBody.getBankName())
                    || addedTaxRequestBody.getBankName().length() <= 3
                    || TextUtils.isEmpty(addedTaxRequestBody.getBankAccount())
                    || addedTaxRequestBody.getBankAccount().length() <= 5) {

                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        } else {
            // A personal title needs at least 2 characters; a single character fails the length <=
            // 1 test.
            if (currentNormalInvoiceType == NORMAL_PERSONAL) {
                if (TextUtils.isEmpty(normalTaxPersonRequestBody.getInvoiceTitle())
                        || normalTaxPersonRequestBody.getInvoiceTitle().length() <= 1) {
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
            } else {
                // The company variant checks only title and tax number, each needing at least 4
                // characters; address, phone and bank fields may stay empty.
                if (TextUtils.isEmpty(normalTaxCompanyRequestBody.getInvoiceTitle())
                        || normalTaxCompanyRequestBody.getInvoiceTitle().length() <= 3
                        || TextUtils.isEmpty(normalTaxCompanyRequestBody.getTaxNumber())
                        || normalTaxCompanyRequestBody.getTaxNumber().length() <= 3) {
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
            }
        }
    }

    private void showAgreeDialog() {
        InvoiceRulerConfirmFragment invoiceRulerConfirmFragment = new InvoiceRulerConfirmFragment();
        // The request code 121 is the one onFragmentResult checks to mark the agreement box.
        requireNavigationFragment().showDialog(invoiceRulerConfirmFragment, 121);
    }
}
