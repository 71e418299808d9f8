/*
 * Collects an enterprise name, a QQ number and a phone number to apply for more proofing, and
 * offers a call to customer service. onActivityCreated prefills the fields from KV storage and
 * observes two ProofingViewModel streams. The apply result routes to ProofingApplyResultFragment
 * by status. The service-phone result opens a dialog that dials the number. The apply button
 * validates the inputs before calling applyMoreProofing. The contact button first checks the
 * CALL_PHONE permission, and only on success, through permissionSuccess with request code 1003,
 * asks the view model for the phone number.
 */
package com.zalsabex.three.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.NotifyProofingApplyResult;
import com.zalsabex.three.repo.api.ProofingApplyRequestBean;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;

import org.greenrobot.eventbus.EventBus;

public class ProofingApplyFragment extends BaseFragment implements MyPermissionResultListener {
    public static ProofingApplyFragment newInstance() {
        // An empty Bundle is still set, so getArguments() is non-null and onActivityCreated
        // prefills the form.
        ProofingApplyFragment fragment = new ProofingApplyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.et_enterprise)
    EditText etEnterprise;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_enterprise)
    TextView tvEnterprise;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_enterprise_hint)
    TextView tvEnterpriseHint;
    @BindView(R.id.tv_qq_hint)
    TextView tvQqHint;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_what_xyt)
    TextView tvWhatXyt;
    @BindView(R.id.tv_relation_kf)
    TextView tvRelationKf;
    private ProofingViewModel proofingViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_apply, container, false);
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("立即申请");
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        if (getArguments() != null) {
            String enterpriseName = KV.get("enterpriseName", "");
            String userName = KV.get("userName", "");
            String useQq = KV.get("use_qq", "");
            etEnterprise.setText(enterpriseName);
            // A stored QQ number also locks the field by making it unfocusable; an empty one
            // leaves the field editable.
            if (!TextUtils.isEmpty(useQq)) {
                etQq.setText(useQq);
                etQq.setFocusable(false);
            }
            etPhone.setText(userName);
        }
        proofingViewModel.proofingApplyData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null) {
                            // The event is posted before navigation, whatever the status value is.
                            EventBus.getDefault().post(new NotifyProofingApplyResult());
                            // Statuses 0 and 2 pass no phone number or message; only status 1
                            // forwards the returned tel and msg. Any other status navigates
                            // nowhere.
                            if (resource.data.getStatus() == 0) {
                                requireNavigationFragment()
                                        .redirectToFragment(ProofingApplyResultFragment.newInstance(0, "", ""));
                            } else if (resource.data.getStatus() == 1) {
                                requireNavigationFragment()
                                    .redirectToFragment(ProofingApplyResultFragment.newInstance(1, resource.data.getTel(), resource.data.getMsg()));
                            } else if (resource.data.getStatus() == 2) {
                                requireNavigationFragment()
                                    .redirectToFragment(ProofingApplyResultFragment.newInstance(2, "", ""));
                            }
                        }
                        break;
                    default:
                        // Every status other than LOADING and SUCCESS shows the returned message.
                        showError(resource.message);
                        break;
                }
            }
        });
        proofingViewModel.serviceTelData.observe(this, result -> {
            if (result != null) {
                switch (result.status) {
                    case LOADING:
                        showLoading("加载中");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // The dialog appears only when a first entry exists; an empty list shows
                        // nothing once loading ends.
                        if (result.data != null && !result.data.isEmpty() && result.data.get(0) != null) {
                            CommDialogUtils.showCommDialog(getActivity(), "提示", "客服电话" + result.data.get(0).getValue(), "取消", "拨打", v -> {
                                Intent intent = new Intent();
                                // ACTION_CALL places the call directly and needs CALL_PHONE, which
                                // is why that permission is checked before the number is
                                // requested.
                                intent.setAction("android.intent.action.CALL");
                                intent.setData(Uri.parse("tel:" + result.data.get(0).getValue()));
                                startActivity(intent);
                            }).show();
                        }
                        break;
                    default:
                        showError(result.message);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_what_xyt)
    public void onWhatXytClick() {
        requireNavigationFragment().pushFragment(ProofingHelpImgFragment.newInstance());
    }

    @OnClick(R.id.tv_apply)
    public void onApplyClick() {
        String enterprise = etEnterprise.getText().toString();
        String qq = etQq.getText().toString();
        String phone = etPhone.getText().toString();
        // Checks stop at the first empty field, in form order, with a toast naming it;
        // whitespace-only text passes, since isEmpty checks only the length.
        if (TextUtils.isEmpty(enterprise)) {
            ToastUtils.s(requireContext(), "请输入企业全称");
            return;
        } else if (TextUtils.isEmpty(qq)) {
            ToastUtils.s(requireContext(), "请输入QQ号码");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.s(requireContext(), "请输入手机号码");
            return;
        }
        ProofingApplyRequestBean bean = new ProofingApplyRequestBean();
        bean.setEpName(enterprise);
        bean.setQq(qq);
        bean.setTelephone(phone);
        proofingViewModel.applyMoreProofing(bean);
    }

    @OnClick(R.id.tv_use)
    public void onUseClick() {
        // Goes back to the previous screen without applying.
        requireNavigationFragment().popFragment();
    }

    @OnClick(R.id.tv_relation_kf)
    public void onRelationClick() {
        // Request code 1003 links this check to permissionSuccess below.
        PermissionUtil.checkPermission(this, 1003, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Other request codes are ignored.
        if (requestCode == 1003) {
            proofingViewModel.getServiceTel();
        }
    }

    /**
     * A denial does nothing, so no phone number is fetched.
     */
    @Override
    public void permissionFail(int requestCode) {
    }
}
