/*
 * Collects the details for one invoice request covering a set of orders and submits it through
 * ApplyInvoiceViewModel. getInstance stores an order count, an amount and the order list as
 * arguments. Once the activity exists, the form is wired up and two view-model results are
 * observed. Saved invoice heads are sorted into three buckets, and the default one is written into
 * the form. A successful apply result replaces this screen with ApplyInvoiceFinishedFragment.
 * Detail fields are filled only by picking a saved head. currentInvoiceHeadType decides which
 * bucket the picker shows and which fields submit checks. The static needRefresh flag makes
 * onResume reload the heads.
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
import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.InvoiceHeadPopupAdapter;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.repo.api.InvoiceHeadBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyingInvoiceFragment extends BaseFragment {
    /**
     * Read from the arguments in initData; count and amount are only displayed, and the order list
     * is sent with the request.
     */
    private String amount;
    private String count;
    private List<ApplyInvoiceRequestBean.OrderInfo>  orderCodes;
    /**
     * Full head list from the last successful non-empty load; invoiceHeadSort splits it into the
     * three lists below, which are rebuilt on every load.
     */
    private List<InvoiceHeadBean>  invoiceHeadList = new ArrayList<>();
    private List<InvoiceHeadBean>  addedInvoiceList = new ArrayList<>();
    private List<InvoiceHeadBean>  normalPersonList = new ArrayList<>();
    private List<InvoiceHeadBean>  normalCompanyList = new ArrayList<>();
    /**
     * Despite the name, this holds the head whose values are currently shown in the form. It is
     * first the flagged default and later any head picked from the popup. submitInvoiceInfo reads
     * the company extras from it.
     */
    private InvoiceHeadBean  defaultInvoiceHead;
    /**
     * Public and static, so code outside this instance can set it; onResume consumes it, and
     * onDestroy clears it so it does not leak into a later instance.
     */
    public  static boolean   needRefresh;

    /**
     * Created lazily and shared by all three pickers; only its anchor and contents change between
     * uses.
     */
    private ListPopupWindow companyInvoiceHeadPopup;
    private InvoiceHeadPopupAdapter invoiceHeadPopupAdapter;
    @BindView(R.id.rg_invoice_type)
    RadioGroup  rgInvoiceType;
    @BindView(R.id.ll_applying_added)
    LinearLayout  llApplyingAdded;
    @BindView(R.id.tv_added_open)
    TextView  tvAddedOpen;
    @BindView(R.id.rbt_added_tax)
    RadioButton  rbtAddedTax;
    @BindView(R.id.rbt_normal_tax)
    RadioButton  rbtNormalTax;
    @BindView(R.id.rg_normal_invoice_type)
    RadioGroup  rgNormalInvoiceType;
    @BindView(R.id.ll_invoice_head_person)
    LinearLayout  llInvoiceHeadPerson;
    @BindView(R.id.tv_normal_person_open)
    TextView  tvNormalPersonOpen;
    @BindView(R.id.edt_normal_invoice_head_person)
    EditText  edtNormalInvoiceHeadPerson;
    @BindView(R.id.edt_normal_invoice_head)
    EditText  edtNormalInvoiceHead;
    @BindView(R.id.edt_normal_duty_paragraph)
    EditText  edtNormalDutyParagraph;
    @BindView(R.id.tv_normal_open)
    TextView  tvNormalOpen;
    @BindView(R.id.rbt_person)
    RadioButton  rbtPerson;
    @BindView(R.id.rbt_normal_company)
    RadioButton  rbtNormalCompany;
    @BindView(R.id.tv_order_count)
    TextView  tvOrderCount;
    @BindView(R.id.tv_invoice_amount)
    TextView  tvInvoiceAmount;
    @BindView(R.id.edt_add_invoice_head)
    EditText  edtAddInvoiceHead;
    @BindView(R.id.tv_head_type_start)
    TextView  tvHeadTypeStart;
    @BindView(R.id.edt_add_duty_paragraph)
    EditText  edtAddDutyParagraph;
    @BindView(R.id.edt_add_register_address)
    EditText  edtAddRegisterAddress;
    @BindView(R.id.edt_add_register_contact)
    EditText  edtAddRegisterContact;
    @BindView(R.id.edt_add_apply_bank)
    EditText  edtAddApplyBank;
    @BindView(R.id.edt_add_bank_card)
    EditText  edtAddBankCard;
    @BindView(R.id.ll_applying_normal)
    LinearLayout  llApplyingNormal;
    @BindView(R.id.edt_remark)
    EditText  edtRemark;
    @BindView(R.id.btn_applying)
    Button  btnApplying;
    @BindView(R.id.tv_goods_detail)
    TextView  tvGoodsDetail;
    @BindView(R.id.ll_invoice_head_company)
    LinearLayout  llInvoiceHeadCompany;
    @BindView(R.id.edt_company_register_address)
    EditText  edtCompanyRegisterAddress;
    @BindView(R.id.edt_company_register_contact)
    EditText  edtCompanyRegisterContact;
    @BindView(R.id.edt_company_apply_bank)
    EditText  edtCompanyApplyBank;
    @BindView(R.id.edt_company_bank_card)
    EditText  edtCompanyBankCard;
    @BindView(R.id.ll_company_address)
    LinearLayout  llCompanyAddress;
    @BindView(R.id.ll_company_phone)
    LinearLayout  llCompanyPhone;
    @BindView(R.id.ll_company_bank_name)
    LinearLayout  llCompanyBankName;
    @BindView(R.id.ll_company_bank_code)
    LinearLayout  llCompanyBankCode;
    @BindView(R.id.v_tax_number_top_line)
    View  vTaxNumberTopLine;
    @BindView(R.id.ll_company_tax_code)
    LinearLayout  llCompanyTaxCode;
    @BindView(R.id.rbt_company)
    RadioButton  rbtCompany;
    @BindView(R.id.tv_label_head_type)
    TextView  tvLabelHeadType;

    /**
     * Holds one of the three constants below and selects the bucket for hasInvoiceHead, the popup,
     * onInvoiceHeadSelected and the validation branch in submitInvoiceInfo.
     */
    private int currentInvoiceHeadType;
    private static final int INVOICE_HEAD_ADDED = 0;
    private static final int INVOICE_HEAD_PERSONAL = 1;
    private static final int INVOICE_HEAD_COMPANY = 2;


    private ApplyInvoiceViewModel mViewModel;

    public ApplyingInvoiceFragment() {
    }

    /**
     * The bundle keys used here must match the ones read back in initData.
     */
    public static ApplyingInvoiceFragment getInstance(String count , String amount , ArrayList<ApplyInvoiceRequestBean.OrderInfo>  orderCodes) {
        Bundle bundle = new Bundle();
        bundle.putString("count" , count);
        bundle.putString("amount" , amount);
        bundle.putParcelableArrayList("orderCodes" , orderCodes);
        ApplyingInvoiceFragment fragment = new ApplyingInvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return  LayoutInflater.from(getContext()).inflate(R.layout.fragment_applying_invoice_layout , container , false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_enter_invoice_info));
        // initView must run first, since it creates mViewModel, which initData observes and calls.
        initView();
        initData();
    }

    @OnClick({R.id.btn_applying , R.id.tv_added_open , R.id.tv_normal_open , R.id.tv_normal_person_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_applying:
                submitInvoiceInfo();
                break;
            case R.id.tv_added_open:
                // The type is set before the check because hasInvoiceHead, the popup contents and
                // the later item click all read this field. With no saved head of that type, the
                // user is offered the create-head screen instead of an empty list.
                this.currentInvoiceHeadType = INVOICE_HEAD_ADDED;
                if (!hasInvoiceHead(currentInvoiceHeadType)) {
                    showTipDialog();
                    return;
                }
                showInvoiceHeadPopup(edtAddInvoiceHead);
                break;
            case R.id.tv_normal_open:
                this.currentInvoiceHeadType = INVOICE_HEAD_COMPANY;
                if (!hasInvoiceHead(currentInvoiceHeadType)) {
                    showTipDialog();
                    return;
                }
                showInvoiceHeadPopup(edtNormalInvoiceHead);
                break;
            case R.id.tv_normal_person_open:
                this.currentInvoiceHeadType = INVOICE_HEAD_PERSONAL;
                if (!hasInvoiceHead(currentInvoiceHeadType)) {
                    showTipDialog();
                    return;
                }
                showInvoiceHeadPopup(edtNormalInvoiceHeadPerson);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so each request to refresh causes one reload. Page
        // 1 is requested again, the same call initData makes at start.
        if (needRefresh) {
            needRefresh = false;
             mViewModel.setInvoiceHeadListPage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needRefresh = false;
    }
    private void initView() {
        // Scoped to this fragment, so the view model and its live results survive configuration
        // changes of this fragment.
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);

        // These fields are disabled, so they can only be filled from a saved head through
        // showDefaultInvoiceHead or onInvoiceHeadSelected. edtRemark stays editable.
        edtAddInvoiceHead.setEnabled(false);
        edtNormalInvoiceHeadPerson.setEnabled(false);
        edtNormalInvoiceHead.setEnabled(false);
        edtAddDutyParagraph.setEnabled(false);
        edtAddRegisterAddress.setEnabled(false);
        edtAddRegisterContact.setEnabled(false);
        edtAddApplyBank.setEnabled(false);
        edtAddBankCard.setEnabled(false);
        edtNormalDutyParagraph.setEnabled(false);

        // Each field gets a fresh EmojiFilter array; setFilters replaces any filters set in the
        // layout.
        edtRemark.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddInvoiceHead.setFilters(new InputFilter[]{new EmojiFilter()});
        edtNormalInvoiceHeadPerson.setFilters(new InputFilter[]{new EmojiFilter()});
        edtNormalInvoiceHead.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddDutyParagraph.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddRegisterAddress.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddRegisterContact.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddApplyBank.setFilters(new InputFilter[]{new EmojiFilter()});
        edtAddBankCard.setFilters(new InputFilter[]{new EmojiFilter()});
        edtNormalDutyParagraph.setFilters(new InputFilter[]{new EmojiFilter()});

        // Switching to normal tax does not keep the old type. It derives PERSONAL or COMPANY from
        // the normal sub-group, so the type always matches the visible section.
        rgInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbt_added_tax:
                    llApplyingAdded.setVisibility(View.VISIBLE);
                    llApplyingNormal.setVisibility(View.GONE);
                    currentInvoiceHeadType = INVOICE_HEAD_ADDED;
                    break;
                case R.id.rbt_normal_tax:
                    llApplyingNormal.setVisibility(View.VISIBLE);
                    llApplyingAdded.setVisibility(View.GONE);
                    currentInvoiceHeadType = rbtNormalCompany.isChecked() ? INVOICE_HEAD_COMPANY : INVOICE_HEAD_PERSONAL;
                    break;
            }
        });
        // Person hides the tax number row and its divider; company shows them. This group sets
        // PERSONAL or COMPANY as the current type, and a switch to normal tax reads it back.
        rgNormalInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbt_person:
                    vTaxNumberTopLine.setVisibility(View.GONE);
                    llCompanyTaxCode.setVisibility(View.GONE);
                    llInvoiceHeadPerson.setVisibility(View.VISIBLE);
                    llInvoiceHeadCompany.setVisibility(View.GONE);
                    currentInvoiceHeadType = INVOICE_HEAD_PERSONAL;
                    break;
                case R.id.rbt_normal_company:
                    vTaxNumberTopLine.setVisibility(View.VISIBLE);
                    llCompanyTaxCode.setVisibility(View.VISIBLE);
                    llInvoiceHeadCompany.setVisibility(View.VISIBLE);
                    llInvoiceHeadPerson.setVisibility(View.GONE);
                    currentInvoiceHeadType = INVOICE_HEAD_COMPANY;
                    break;
            }
        });
        // Both listeners are registered before these calls so that the calls can run them. The
        // person choice is set first, then added tax. The screen therefore opens on the added-tax
        // section with type ADDED, and a later switch to normal tax resolves to PERSONAL.
        rgNormalInvoiceType.check(R.id.rbt_person);
        rgInvoiceType.check(R.id.rbt_added_tax);
    }

    private void initData() {
        // The observer is tied to the fragment lifecycle. On success with null or empty data, the
        // previous list and buckets are kept as they are.
        mViewModel.getInvoiceListResult().observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (listResource.data != null && listResource.data.size() != 0) {
                        invoiceHeadList.clear();
                        invoiceHeadList.addAll(listResource.data);
                        invoiceHeadSort();
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(listResource.message);
                    break;
            }
        });

        mViewModel.getApplyInvoiceResult().observe(this, invoiceRequestBeanResource -> {
            switch (invoiceRequestBeanResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // The apply screen is popped before the finished screen is pushed, so going
                    // back from the result does not return to this filled form.
                    requireNavigationFragment().popFragment(false);
                    requireNavigationFragment().pushFragment(ApplyInvoiceFinishedFragment.getInstance(invoiceRequestBeanResource.data));
                    break;
                case ERROR:
                    hideLoading();
                    showError(invoiceRequestBeanResource.message);
                    break;
            }
        });

        if (getArguments() != null) {
            this.amount = getArguments().getString("amount");
            this.count = getArguments().getString("count");
            this.orderCodes = getArguments().getParcelableArrayList("orderCodes");
            // The count is passed through StringUtils.stripTrailingZeros for display, while the
            // amount is shown as given after a yuan sign.
            tvOrderCount.setText(String.format("已选%s个订单，预计发票金额共：" , StringUtils.stripTrailingZeros(String.valueOf(count))));
            tvInvoiceAmount.setText(String.format("¥%s", amount));
        }
        // The observers above are registered before the first request, and their results drive the
        // loading indicator, the buckets and navigation.
        mViewModel.setInvoiceHeadListPage(1);
    }

    private void invoiceHeadSort() {
        if (invoiceHeadList == null || invoiceHeadList.size() == 0) {
            return;
        }
        addedInvoiceList.clear();
        normalPersonList.clear();
        normalCompanyList.clear();
        // Example: heads [A invoiceType 0 default, B invoiceType 1 titleType 0, C invoiceType 1
        // titleType 1] give added [A], person [B], company [C] and default A. If several heads are
        // flagged default, the last one wins. If none is flagged, defaultInvoiceHead keeps its
        // earlier value.
        for (InvoiceHeadBean invoiceHeadBean : invoiceHeadList) {
            if (invoiceHeadBean.isDefaultInvoice()) {  //查找默认发票
                defaultInvoiceHead = invoiceHeadBean;
            }

            if (invoiceHeadBean.getInvoiceType() == 0) {
                addedInvoiceList.add(invoiceHeadBean);
            } else {
                if (invoiceHeadBean.getTitleType() == 0) {
                    normalPersonList.add(invoiceHeadBean);
                } else {
                    normalCompanyList.add(invoiceHeadBean);
                }
            }
        }
        showDefaultInvoiceHead();
    }

    private void showDefaultInvoiceHead() {
        if (defaultInvoiceHead == null) {
            return;
        }
        // Checking a radio button runs its group listener, which also changes visibility and type.
        // In the normal branch the explicit assignment comes after the rgInvoiceType check, so it
        // overrides the type that listener derived.
        if (defaultInvoiceHead.getInvoiceType() == 0) {   // 0 增值税 1 普通发票
            currentInvoiceHeadType = INVOICE_HEAD_ADDED;
            rgInvoiceType.check(R.id.rbt_added_tax);

            edtAddInvoiceHead.setText(defaultInvoiceHead.getInvoiceTitle());
            edtAddDutyParagraph.setText(defaultInvoiceHead.getTaxNumber());
            edtAddRegisterAddress.setText(defaultInvoiceHead.getAddress());
            edtAddRegisterContact.setText(defaultInvoiceHead.getPhone());
            edtAddApplyBank.setText(defaultInvoiceHead.getBankName());
            edtAddBankCard.setText(defaultInvoiceHead.getBankAccount());
        } else {
            rgInvoiceType.check(R.id.rbt_normal_tax);
            if (defaultInvoiceHead.getTitleType() == 0) {   // 0 个人 1 单位
                currentInvoiceHeadType = INVOICE_HEAD_PERSONAL;
                rgNormalInvoiceType.check(R.id.rbt_person);
                edtNormalInvoiceHeadPerson.setText(defaultInvoiceHead.getInvoiceTitle());
            } else {
                currentInvoiceHeadType = INVOICE_HEAD_COMPANY;
                rgNormalInvoiceType.check(R.id.rbt_normal_company);
                edtNormalInvoiceHead.setText(defaultInvoiceHead.getInvoiceTitle());
                edtNormalDutyParagraph.setText(defaultInvoiceHead.getTaxNumber());
                // Company heads also carry address, phone and bank data, which are shown read-only
                // in the company section.
                showCompanyExtraInfo(defaultInvoiceHead);
            }
        }
    }

    /**
     * 展示选择发票抬头的弹出式菜单
     */
    private void showInvoiceHeadPopup(View anchor) {
        // The width is taken from the anchor measured on the first call only. setHeight takes
        // pixels, so 250 is not scaled by screen density.
        if (companyInvoiceHeadPopup == null) {
            companyInvoiceHeadPopup = new ListPopupWindow(getContext());
            companyInvoiceHeadPopup.setWidth(anchor.getMeasuredWidth());
            companyInvoiceHeadPopup.setHeight(250);
            if (invoiceHeadPopupAdapter == null) invoiceHeadPopupAdapter = new InvoiceHeadPopupAdapter();
            companyInvoiceHeadPopup.setAdapter(invoiceHeadPopupAdapter);
            // position indexes the bucket for currentInvoiceHeadType. This works because popupList
            // below is a copy of that same bucket in the same order.
            companyInvoiceHeadPopup.setOnItemClickListener((parent, view, position, id) -> {
                onInvoiceHeadSelected(position);
                companyInvoiceHeadPopup.dismiss();
            });
        }

        // A new list is built on each call, so the adapter never holds one of the bucket lists
        // directly.
        List<InvoiceHeadBean> popupList = new ArrayList<>();
        if (currentInvoiceHeadType == INVOICE_HEAD_ADDED) {
            popupList.addAll(addedInvoiceList);
        } else if (currentInvoiceHeadType == INVOICE_HEAD_PERSONAL) {
            popupList.addAll(normalPersonList);
        } else if (currentInvoiceHeadType == INVOICE_HEAD_COMPANY) {
            popupList.addAll(normalCompanyList);
        }
        // onViewClicked already checks for an empty bucket with hasInvoiceHead. This is a second
        // guard that shows an error instead of an empty popup.
        if (popupList.size() == 0) {
            showError("您未增加当前类型发票抬头");
            return;
        }
        invoiceHeadPopupAdapter.setInvoiceHeadBeanList(popupList);
        invoiceHeadPopupAdapter.notifyDataSetChanged();
        // The anchor is reset on each call because one popup serves three different fields.
        companyInvoiceHeadPopup.setAnchorView(anchor);
        companyInvoiceHeadPopup.show();
    }

    /**
     * Unlike showDefaultInvoiceHead, this method never assigns currentInvoiceHeadType itself. The
     * type changes only through the radio-group listeners that the check() calls below run.
     */
    private void onInvoiceHeadSelected(int position) {
        if (currentInvoiceHeadType == INVOICE_HEAD_ADDED) {
            // The chosen head replaces defaultInvoiceHead, so a later company submit takes its
            // address and bank data from this pick.
            defaultInvoiceHead = addedInvoiceList.get(position);
        } else if (currentInvoiceHeadType == INVOICE_HEAD_PERSONAL) {
            defaultInvoiceHead = normalPersonList.get(position);
        } else if (currentInvoiceHeadType == INVOICE_HEAD_COMPANY) {
            defaultInvoiceHead = normalCompanyList.get(position);
        }
        if (defaultInvoiceHead == null) {
            return;
        }
        if (defaultInvoiceHead.getInvoiceType() == 0) {   // 0 增值税专用 1 普通发票
            rgInvoiceType.check(R.id.rbt_added_tax);

            edtAddInvoiceHead.setText(defaultInvoiceHead.getInvoiceTitle());
            edtAddDutyParagraph.setText(defaultInvoiceHead.getTaxNumber());
            edtAddRegisterAddress.setText(defaultInvoiceHead.getAddress());
            edtAddRegisterContact.setText(defaultInvoiceHead.getPhone());
            edtAddApplyBank.setText(defaultInvoiceHead.getBankName());
            edtAddBankCard.setText(defaultInvoiceHead.getBankAccount());
        } else {
            rgInvoiceType.check(R.id.rbt_normal_tax);
            if (defaultInvoiceHead.getTitleType() == 0) {   // 0 个人 1 单位
                rgNormalInvoiceType.check(R.id.rbt_person);
                edtNormalInvoiceHeadPerson.setText(defaultInvoiceHead.getInvoiceTitle());
            } else {
                rgNormalInvoiceType.check(R.id.rbt_normal_company);
                edtNormalInvoiceHead.setText(defaultInvoiceHead.getInvoiceTitle());
                edtNormalDutyParagraph.setText(defaultInvoiceHead.getTaxNumber());
                showCompanyExtraInfo(defaultInvoiceHead);
            }
        }
    }

    private void showCompanyExtraInfo(InvoiceHeadBean defaultInvoiceHead) {
        // Each row is hidden when its value is null or empty, but its text is still overwritten,
        // which clears any value left from an earlier head.
        llCompanyAddress.setVisibility(TextUtils.isEmpty(defaultInvoiceHead.getAddress()) ? View.GONE : View.VISIBLE);
        llCompanyPhone.setVisibility(TextUtils.isEmpty(defaultInvoiceHead.getPhone()) ? View.GONE : View.VISIBLE);
        llCompanyBankName.setVisibility(TextUtils.isEmpty(defaultInvoiceHead.getBankName()) ? View.GONE : View.VISIBLE);
        llCompanyBankCode.setVisibility(TextUtils.isEmpty(defaultInvoiceHead.getBankAccount()) ? View.GONE : View.VISIBLE);
        edtCompanyRegisterAddress.setText(defaultInvoiceHead.getAddress());
        edtCompanyRegisterContact.setText(defaultInvoiceHead.getPhone());
        edtCompanyApplyBank.setText(defaultInvoiceHead.getBankName());
        edtCompanyBankCard.setText(defaultInvoiceHead.getBankAccount());
    }

    private void submitInvoiceInfo() {
        ApplyInvoiceRequestBean applyInvoiceRequestBean = new ApplyInvoiceRequestBean();

        // The added-tax path requires all six fields. Checks run in the order shown, and only the
        // first empty field is reported before returning without a request.
        if (currentInvoiceHeadType == INVOICE_HEAD_ADDED) {  //增值税发票
            String invoiceHead = edtAddInvoiceHead.getText().toString();
            String dutyParagraph = edtAddDutyParagraph.getText().toString();
            String registerAddress = edtAddRegisterAddress.getText().toString();
            String registerContact = edtAddRegisterContact.getText().toString();
            String applyBank = edtAddApplyBank.getText().toString();
            String bankCard = edtAddBankCard.getText().toString();

            if (TextUtils.isEmpty(invoiceHead)) {
                showError("请先输入抬头名称");
                return;
            }
            if (TextUtils.isEmpty(dutyParagraph)) {
                showError("请先输入单位税号");
                return;
            }
            if (TextUtils.isEmpty(registerAddress)) {
                showError("请先输入注册地址");
                return;
            }
            if (TextUtils.isEmpty(registerContact)) {
                showError("请先输入注册电话");
                return;
            }
            if (TextUtils.isEmpty(applyBank)) {
                showError("请先输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(bankCard)) {
                showError("请先输入银行账号");
                return;
            }

            // Added-tax requests are always sent with invoiceType 0 and titleType 1, matching the
            // bucketing rules used in invoiceHeadSort.
            applyInvoiceRequestBean.setInvoiceType("0");
            applyInvoiceRequestBean.setTitleType("1");
            applyInvoiceRequestBean.setInvoiceTitle(invoiceHead);
            applyInvoiceRequestBean.setTaxNumber(dutyParagraph);
            applyInvoiceRequestBean.setAddress(registerAddress);
            applyInvoiceRequestBean.setPhone(registerContact);
            applyInvoiceRequestBean.setBankName(applyBank);
            applyInvoiceRequestBean.setBankAccount(bankCard);
        } else {  // 普通发票
            // A personal head sends only the title; tax number, address and bank data stay unset
            // in the request.
            if (currentInvoiceHeadType == INVOICE_HEAD_PERSONAL) {  //无个人信息
                String invoiceHead = edtNormalInvoiceHeadPerson.getText().toString();
                if (TextUtils.isEmpty(invoiceHead)) {
                    showError("请先输入抬头名称");
                    return;
                }
                applyInvoiceRequestBean.setInvoiceType("1");
                applyInvoiceRequestBean.setTitleType("0");
                applyInvoiceRequestBean.setInvoiceTitle(invoiceHead);
            } else if (currentInvoiceHeadType == INVOICE_HEAD_COMPANY) {
                String invoiceHead = edtNormalInvoiceHead.getText().toString();
                String dutyParagraph = edtNormalDutyParagraph.getText().toString();
                if (TextUtils.isEmpty(invoiceHead)) {
                    showError("请先输入抬头名称");
                    return;
                }
                if (TextUtils.isEmpty(dutyParagraph)) {
                    showError("请先输入单位税号");
                    return;
                }

                applyInvoiceRequestBean.setInvoiceType("1");
                applyInvoiceRequestBean.setTitleType("1");
                applyInvoiceRequestBean.setInvoiceTitle(invoiceHead);
                applyInvoiceRequestBean.setTaxNumber(dutyParagraph);
                // Address, phone and bank data come from defaultInvoiceHead, the head last applied
                // to the form, not from the edtCompany fields. A non-empty disabled title field
                // implies a head has been applied.
                applyInvoiceRequestBean.setAddress(defaultInvoiceHead.getAddress());
                applyInvoiceRequestBean.setPhone(defaultInvoiceHead.getPhone());
                applyInvoiceRequestBean.setBankName(defaultInvoiceHead.getBankName());
                applyInvoiceRequestBean.setBankAccount(defaultInvoiceHead.getBankAccount());
            }
        }

        // These are set for every type. The result arrives through the apply observer registered
        // in initData.
        applyInvoiceRequestBean.setOrds(orderCodes);
        applyInvoiceRequestBean.setContent(edtRemark.getText().toString());
        mViewModel.setApplyInvoiceRequest(applyInvoiceRequestBean);
    }

    /**
     * Any value other than ADDED or PERSONAL is treated as COMPANY.
     */
    private boolean hasInvoiceHead(int invoiceHeadType) {
        if (invoiceHeadType == INVOICE_HEAD_ADDED) {
            return !(addedInvoiceList == null || addedInvoiceList.size() == 0);
        } else if (invoiceHeadType == INVOICE_HEAD_PERSONAL) {
            return !(normalPersonList == null || normalPersonList.size() == 0);
        } else {
            return !(normalCompanyList == null || normalCompanyList.size() == 0);
        }
    }

    private void showTipDialog() {
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getContext(),
                "提示", "您还未添加发票抬头，现在去添加！",
                "确定", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View view) {
                        // Confirming opens the screen for creating an invoice head.
                        go2CreateInvoiceHead();
                    }
                }, 1);
        commDialog.show();
    }

    private void go2CreateInvoiceHead() {
        // The new screen is pushed on top, so returning leads back to this form. Its resume runs
        // the needRefresh check.
        requireNavigationFragment().pushFragment(AddInvoiceHeadFragment.getInstance(null ,true));
    }
}
