/*
 * Lets the user enter a bank card number, an account name and a bank code, pick an account type
 * and accept an agreement, then binds the card after a sign-status check and a payment password.
 * Every server call goes through AddBankCardViewModel: the fragment sets flags, triggers a
 * request, and reacts in the matching LiveData observer. The flags rulerClick and fixInfo are
 * shared by the click handler, the observers and the tip dialog, and they pick the branch each
 * result takes. Binding follows a fixed order: validate the input, check the sign status, receive
 * the password in onFragmentResult, then call bindCard.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.neworder.GsonProvider;
import com.zalsabex.three.repo.api.BindCardBean;
import com.zalsabex.three.repo.api.XYTSignInvalidateBean;
import com.zalsabex.three.view.AppOrderTipDialog;
import com.zalsabex.three.view.XEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddBankCardFragment extends BaseFragment {

    /**
     * Account type codes for the bind request. The one picked by the two labels is sent as its
     * decimal string.
     */
    private static final int TYPE_ZX = 2;
    private static final int TYPE_OTHER = 4;
    /**
     * Passed with the password dialog and matched in onFragmentResult, so its result can be told
     * apart from other results.
     */
    private static final int REQUEST_CODE = 0x4C9;

    @BindView(R.id.tv_zx_label)
    TextView tvZxLabel;
    @BindView(R.id.tv_other_label)
    TextView tvOtherLabel;
    @BindView(R.id.cls_bank_list)
    ConstraintLayout clsBankList;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.edt_card_number)
    XEditText edtCardNumber;
    @BindView(R.id.edtBankName)
    XEditText edtBankName;
    @BindView(R.id.edtBankCode)
    XEditText edtBankCode;
    @BindView(R.id.cls_card_number)
    ConstraintLayout clsCardNumber;
    @BindView(R.id.tv_agreement_ruler)
    TextView tvAgreementRuler;
    @BindView(R.id.tv_ruler)
    TextView tvRuler;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Starts as TYPE_ZX to match the label that onActivityCreated marks as selected.
     */
    private int acctType = TYPE_ZX;
    private String citicUserId;
    private String customerId;
    private String bankCardNo;
    /**
     * True when the sign check came from the agreement link and false when it came from the next
     * button. The check-result observer reads it to pick a branch.
     */
    private boolean rulerClick = true;

    private AppOrderTipDialog appOrderTipDialog;
    private AddBankCardViewModel mViewModel;

    /**
     * While true, a company-info result only fills the account name. Once false, the same result
     * is used to build and send an agreement signing request. It is set to false before each
     * company-info call meant to start signing, and nothing in this class sets it back to true.
     */
    private boolean fixInfo = true;

    /**
     * Stores the values in the argument bundle under the keys that onActivityCreated reads back.
     */
    public static AddBankCardFragment getInstance(String citicUserId, String customerId, String bankCardNo,
                                                  String enterpriseName) {
        AddBankCardFragment fragment = new AddBankCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("citicUserId", citicUserId);
        bundle.putString("customerId", customerId);
        bundle.putString("bankCardNo", bankCardNo);
        bundle.putString("enterpriseName", enterpriseName);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_bank_card, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_add_bank_card));
        tvZxLabel.setSelected(true);

        // Arguments are read before registerData runs, so the ids are set before any observer can
        // use them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            citicUserId = bundle.getString("citicUserId");
            customerId = bundle.getString("customerId");
            bankCardNo = bundle.getString("bankCardNo");
        }
        initViewModel();
        registerData();
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(AddBankCardViewModel.class);
    }

    /**
     * Registers one observer per ViewModel result. Each LOADING shows the spinner, and each
     * SUCCESS or ERROR hides it. The method ends by requesting company info while fixInfo is still
     * true, so the first result fills the account name field.
     */
    private void registerData() {
        mViewModel.getBindCardResult().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    showDone("绑定成功");
                    // After a successful bind, the fragment removes itself from the navigation
                    // stack.
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading("");
                    break;
            }
        });

        mViewModel.getCheckRulerSignResult().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // Status 0 with rulerClick true starts signing at once, and status 0 with
                    // rulerClick false asks first through the tip dialog. Any other status with
                    // rulerClick true opens the preview URL, or shows an error if that URL is
                    // empty. Any other status with rulerClick false goes on to the password
                    // dialog. A null payload shows the tip dialog whichever view started the
                    // check.
                    if (resource.data != null) {
                        if (resource.data.getStatus() == 0) {
                            if (rulerClick) {
                                fixInfo = false;
                                mViewModel.getCompanyInfo();
                            } else {
                                showCheckRulerSignInvalidateDialog();
                            }
                        } else {
                            if (rulerClick) {
                                if (TextUtils.isEmpty(resource.data.getViewUrl())) {
                                    showError("获取协议预览地址失败");
                                } else {
                                    InvalidateWebActivity.startInvalidate(resource.data.getViewUrl(), getContext());
                                }
                            } else {
                                //绑定
                                showPwInputFragment();
                            }
                        }
                    } else {
                        showCheckRulerSignInvalidateDialog();
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading("");
                    break;
            }
        });

        mViewModel.getRulerSignUrlResult().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // Opens the contract URL returned for the signing request built in the
                    // account-info observer.
                    InvalidateWebActivity.startInvalidate(resource.data.getContractUrl(), getContext());
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading("");
                    break;
            }
        });

        mViewModel.getAccountInfo().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // The same account-info result serves two uses, and fixInfo chooses between
                    // them.
                    if (fixInfo) {
                        edtBankName.setText(resource.data.getEnterpriseName());
                    } else {
                        XYTSignInvalidateBean requestRulerSignUrl = new XYTSignInvalidateBean();
                        // The enterprise id arrives as a string. Integer.parseInt throws
                        // NumberFormatException unless it is a decimal integer.
                        requestRulerSignUrl.setEnterpriseId(Integer.parseInt(resource.data.getEnterpriseId()));
                        requestRulerSignUrl.setCustomerId(customerId);
                        requestRulerSignUrl.setContractType("CITIC");
                        requestRulerSignUrl.setDocTitle("委托协议");
                        requestRulerSignUrl.setTemplateId("01");
                        XYTSignInvalidateBean.Context context = new XYTSignInvalidateBean.Context();
                        context.setEnterpriseName(resource.data.getEnterpriseName());
                        context.setEnterpriseLawName(resource.data.getLegalPerson());
                        context.setEnterpriseAddress(resource.data.getAddress());
                        context.setEnterpriseEmial(resource.data.getEnterpriseEmail());
                        context.setEnterprisePhone(resource.data.getTel());
                        context.setEnterpriseFax("");
                        // The sign date is today in the device's default time zone, written as a
                        // four-digit year, a month and a day, separated by hyphens.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(Calendar.getInstance().getTime());
                        context.setSignDate(format);
                        // Gson turns the context object into a JSON string, which is sent as a
                        // single string field.
                        requestRulerSignUrl.setContext(GsonProvider.getInstance().getGsonString(context));
                        requestRulerSignUrl.setReturnUrl("wg://back");
                        // Setting this request starts the sign-URL call, whose result opens the
                        // web page.
                        mViewModel.requestRulerSignUrl(requestRulerSignUrl);
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading("");
                    break;
            }
        });

        mViewModel.getCompanyInfo();
    }


    /**
     * One handler serves all six views that get click listeners in the view binding.
     */
    @OnClick({R.id.tv_zx_label, R.id.tv_other_label, R.id.tv_ruler, R.id.tv_enter, R.id.btn_next, R.id.tv_agreement_ruler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two labels act as a radio pair: selecting one deselects the other and sets
            // acctType to match.
            case R.id.tv_zx_label:
                tvZxLabel.setSelected(true);
                tvOtherLabel.setSelected(false);
                acctType = TYPE_ZX;
                break;
            case R.id.tv_other_label:
                tvOtherLabel.setSelected(true);
                tvZxLabel.setSelected(false);
                acctType = TYPE_OTHER;
                break;
            case R.id.tv_ruler:
                rulerClick = true;
                mViewModel.checkRulerSignStatus();
                break;
            case R.id.tv_enter:
                getNavigationFragment().pushFragment(new CheckBankCodeFragment());
                break;
            case R.id.btn_next:
                // The sign check runs only after every field passes validation. Setting rulerClick
                // to false routes its result toward the password dialog or the tip dialog.
                if (invalidateData()) {
                    rulerClick = false;
                    mViewModel.checkRulerSignStatus();
                }
                break;
            case R.id.tv_agreement_ruler:
                // The selected state of this view is the consent flag that invalidateData checks.
                tvAgreementRuler.setSelected(!tvAgreementRuler.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the card number, account name and bank code are non-empty and the
     * agreement is selected. The checks run in that order, and the first failure shows its message
     * and stops. Text made only of spaces counts as filled, because TextUtils.isEmpty tests only
     * for null or zero length.
     */
    private boolean invalidateData() {
        if (TextUtils.isEmpty(edtCardNumber.getText().toString())) {
            showError("请先输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(edtBankName.getText().toString())) {
            showError("请先输入账户名称");
            return false;
        }
        if (TextUtils.isEmpty(edtBankCode.getText().toString())) {
            showError("请先输入开户银行联行号");
            return false;
        }
        if (!tvAgreementRuler.isSelected()) {
            showError("请先同意委托扣款协议");
            return false;
        }
        return true;
    }

    /**
     * Combines the argument ids, the three text fields, the chosen account type and the password
     * into one request. For example, with the other label selected, acctType is sent as "4".
     * Handing the request to the ViewModel starts the bind call observed in registerData.
     */
    private void bindCard(String payPassword) {
        final BindCardBean bindCardBody = new BindCardBean();
        bindCardBody.setCiticUserId(citicUserId);
        bindCardBody.setBankCardNo(bankCardNo);
        bindCardBody.setPan(edtCardNumber.getText().toString());
        bindCardBody.setPanNum(edtBankCode.getText().toString());
        bindCardBody.setAcctNm(edtBankName.getText().toString());
        bindCardBody.setAcctType(String.valueOf(acctType));
        bindCardBody.setPayPassword(payPassword);

        mViewModel.bindCard(bindCardBody);
    }

    private void showPwInputFragment() {
        //密码输入
        showDialog(UnbindBankCardValidateFragment.getInstance("绑定银行卡"), REQUEST_CODE);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A password result needs the matching request code, RESULT_OK and a non-null bundle. The
        // password is read from the pay_pw key and is null if that key is absent.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            //输入密码回调
            String pwd = data.getString("pay_pw");
            bindCard(pwd);
        }

        // This check ignores the request code: any result with code 1121 and a non-empty unionCode
        // fills the bank code field.
        if (resultCode == 1121 && data != null) {
            String unionCode = data.getString("unionCode");
            if (!TextUtils.isEmpty(unionCode)) {
                edtBankCode.setText(unionCode);
            }
        }
    }

    private void showCheckRulerSignInvalidateDialog() {
        // The dialog is built on first use and reused later. Button 1 starts the signing flow by
        // requesting company info with fixInfo set to false.
        if (appOrderTipDialog == null) {
            appOrderTipDialog = new AppOrderTipDialog(getActivity(), "请先完成《委托扣款协议》签署", AppOrderTipDialog.TYPE_DOUBLE, new AppOrderTipDialog.OnOrderTipDialogEventListener() {
                @Override
                public void onEventClick(int which) {
                    if (which == 1) {
                        fixInfo = false;
                        mViewModel.getCompanyInfo();
                    }
                }
            });
        }
        appOrderTipDialog.show();
    }
}
