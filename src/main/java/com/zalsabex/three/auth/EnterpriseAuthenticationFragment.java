/*
 * Drives the enterprise authentication form. It pre-fills fields from a CustomerBean passed in the
 * arguments, forwards each edit to EnterpriseAuthenticationViewModel, and renders that view
 * model's LiveData: button enablement, license upload state, registration result and company
 * lookup. The license image comes either from the picture picker, opened once storage and camera
 * permissions are granted, or from the customer's stored license, which Glide downloads on a disk
 * thread and hands back as a local path. Registration starts through setLoginClicked after a QQ
 * number length check, and on success the activity-scoped MainViewModel is asked to go to the main
 * screen. Back presses are intercepted with a confirmation dialog that posts an EventBus message.
 */
package com.zalsabex.three.auth;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.NavigationFragment;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.EnterpriseBean;
import com.zalsabex.three.repo.data.entity.CustomerBean;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.XEditText;
import com.zalsabex.three.vo.Resource;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseAuthenticationFragment extends BaseFragment implements MyPermissionResultListener {
    @BindView(R.id.enterprise_ID)
    TextView enterpriseID;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.edt_qq)
    XEditText edtQQNumber;
    @BindView(R.id.license_iv)
    ImageView licenseIv;
    @BindView(R.id.strokeImageView)
    ImageView strokeImageView;
    @BindView(R.id.companyInfoRecyclerView)
    RecyclerView companyInfoRecyclerView;
    @BindView(R.id.enterprise_userName)
    EditText enterpriseUserName;
    @BindView(R.id.enterprise_name)
    EditText enterpriseName;
    @BindView(R.id.enterprise_shortName)
    EditText enterpriseShortName;
    @BindView(R.id.enterprise_licenseCode)
    EditText enterpriseLicenseCode;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this) in onActivityCreated, so it is
     * null until that runs; every text callback and click handler writes into it.
     */
    private EnterpriseAuthenticationViewModel mViewModel;
    /**
     * Read from the arguments and may be null, in which case pre-fill is skipped; uploadPics reads
     * it again from a background thread.
     */
    private CustomerBean customerBean;
    private BaseRecyclerviewAdapter<EnterpriseBean> searchAdapter;
    /**
     * Scoped to the activity, so toMain acts on state shared with the host rather than on this
     * fragment.
     */
    private MainViewModel mainViewModel;

    /**
     * The bean is stored as a Serializable under the same key that onActivityCreated reads back,
     * so CustomerBean must stay serializable and both keys must match.
     */
    public static EnterpriseAuthenticationFragment newInstance(CustomerBean customerBean) {
        EnterpriseAuthenticationFragment fragment = new EnterpriseAuthenticationFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putSerializable("customerBean", customerBean);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_enterprise_authentication_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("企业认证");
        // Html.fromHtml applies the font tag, so only the trailing part of the text is drawn in
        // the accent color.
        enterpriseID.setText(Html.fromHtml("没有营业执照？<font color=\"#499AFC\">" +
                "身份证认证</font>"));
        mViewModel = ViewModelProviders.of(this).get(EnterpriseAuthenticationViewModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);

        Bundle arguments = FragmentHelper.getArguments(this);
        customerBean = (CustomerBean) arguments.getSerializable("customerBean");

        // Runs after mViewModel is obtained, because pre-fill pushes values into it both directly
        // and through the text-change callbacks that setText triggers.
        inputCustomerMsg(customerBean);


        // The view model decides when registration is allowed; the button only mirrors that flag.
        mViewModel.loginClickEnable.observe(this, (enable) -> registerBtn.setEnabled(enable));

        // An upload reports LOADING, then SUCCESS with the remote path, or any other status with a
        // message; event content that comes back null is skipped, so an event is acted on at most
        // once.
        mViewModel.enterpriseLicenseRemotePath.observe(this, (event) -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在上传图片...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // 显示图片
                        Glide.with(requireActivity())
                                .load(ImageUtil.convertImgUrl(resource.data))
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The image arrives asynchronously, so the bound view is
                                        // checked before it is used.
                                        if (licenseIv != null) {
                                            licenseIv.setImageDrawable(resource);
                                            strokeImageView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                        // 保存图片地址
                        mViewModel.setEnterpriseLicensePath(resource.data);
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // Registration progress follows the same single-use event pattern; on SUCCESS, toMain is
        // called only after the done message is shown.
        mViewModel.result.observe(this, (event) -> {
            Resource<Object> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在注册中");
                        break;
                    case SUCCESS:
                        showDone("注册成功");
                        mainViewModel.toMain();
                        break;
                    case ERROR:
                    default:
                        showError(resource.message);
                }
            }
        });


        // Each row shows a company name with the current name input highlighted, and tapping a row
        // hides the list and fills the form from that company.
        searchAdapter = new BaseRecyclerviewAdapter<EnterpriseBean>(requireActivity(), R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, EnterpriseBean item, int position) {
                TextView searchKey = helper.getView(R.id.search_key);
                // Example: for the name "Acme Trading Acme" and the input "Acme", the loop below
                // adds spans over 0 to 4 and 13 to 17.
                searchKey.setText(matcherSearchText(item.getEnterpriseName(), mViewModel.enterpriseNameInput.getValue()));
                helper.setOnClickListener((v) -> {
                    companyInfoRecyclerView.setVisibility(View.GONE);
                    setEnterpriceBeanData(item);
                });
            }

            // find() keeps scanning from the end of the previous match, so every non-overlapping
            // occurrence gets its own span.
            public SpannableString matcherSearchText(String text, String keyword) {
                SpannableString builder = new SpannableString(text);
                // 关键字按字面匹配，避免其中的正则特殊字符
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                Matcher matcher = pattern.matcher(builder);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.color_76B4FF), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return builder;
            }

        };

        // A null resource, null data or an empty list hides the suggestion list, and the empty
        // case also clears the adapter; otherwise the first company returned fills the form
        // directly.
        mViewModel.enterpriseBean.observe(this, (resource) -> {
            if (resource == null) {
                companyInfoRecyclerView.setVisibility(View.GONE);
            } else {
                if (resource.data != null) {
                    if (resource.data.size() > 0) {
                        setEnterpriceBeanData(resource.data.get(0));
                    } else {
                        searchAdapter.clearData();
                        companyInfoRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    companyInfoRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Marks the name as chosen from the lookup and copies the credit code, legal person and short
     * name; null clears those three fields but leaves the name field and the chosen flag
     * untouched.
     */
    private void setEnterpriceBeanData(EnterpriseBean enterpriseBean) {
        if (enterpriseBean != null) {
            mViewModel.setEnterpriseNameChoiced(true);
            enterpriseLicenseCode.setText(enterpriseBean.getUnifiedSocialCreditCode());
            enterpriseUserName.setText(enterpriseBean.getLegalPerson());
            enterpriseShortName.setText(enterpriseBean.getShortName());
        }else{
            enterpriseLicenseCode.setText("");
            enterpriseUserName.setText("");
            enterpriseShortName.setText("");
        }
    }

    /**
     * Only called once from onActivityCreated; with a null bean the form stays blank and editable
     * as the layout defines it.
     */
    private void inputCustomerMsg(CustomerBean customerBean) {
        if (customerBean != null) {
            enterpriseName.setText(customerBean.getEpName());
            enterpriseLicenseCode.setText(customerBean.getUnifiedSocialCreditCode());
            enterpriseShortName.setText(customerBean.getShortName());
            // A stored QQ number is locked against editing; setText also fires
            // onQqNumberTextChanged, so the view model receives the same value through both paths.
            if (!TextUtils.isEmpty(customerBean.getQqNumber())) {
                edtQQNumber.setEnabled(false);
                edtQQNumber.setText(customerBean.getQqNumber());
                mViewModel.setQqNumber(customerBean.getQqNumber());
            }
            // An existing license is both displayed and downloaded again to a local file, so the
            // view model holds a local path even if the user never picks a new picture.
            if (customerBean.getEnterpriseLicense() != null && customerBean.getEnterpriseLicense().length() > 0) {
                // 显示图片
                Glide.with(requireActivity())
                        .load(ImageUtil.convertImgUrl(customerBean.getEnterpriseLicense()))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (licenseIv != null) {
                                    licenseIv.setImageDrawable(resource);
                                }
                                if (strokeImageView != null) {
                                    strokeImageView.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                uploadPics();
            }

            // Credit type 2 re-enables the name and license code fields; any other type leaves
            // their enabled state as it already is.
            if (customerBean.getCreditType() == 2) {
                enterpriseName.setEnabled(true);
                enterpriseLicenseCode.setEnabled(true);
            }
        }

    }

    /**
     * 上传图片
     */
    private void uploadPics() {
        // futureTarget.get() blocks until the download finishes, so the work runs on the disk
        // executor and not on the main thread; the size passed is 165 by 110 dp converted through
        // DensityUtils.dp2px.
        AppExecutors executors = new AppExecutors();
        executors.diskIO().execute(() -> {
            FutureTarget<File> futureTarget = Glide.with(requireActivity())
                    .load(ImageUtil.convertImgUrl(customerBean.getEnterpriseLicense()))
                    .downloadOnly(DensityUtils.dp2px(requireActivity(), 165), DensityUtils.dp2px(requireActivity(), 110));
            try {
                File cacheFile = futureTarget.get();
                String localPath = cacheFile.getAbsolutePath();
                mViewModel.setEnterpriseLicenseLocalPath(localPath);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * One handler serves four views and branches on the clicked view's id.
     */
    @OnClick({R.id.enterprise_ID, R.id.enterprise_name, R.id.license_iv, R.id.register_btn})
    public void onViewClick(View view) {
        NavigationFragment navigationFragment = getNavigationFragment();
        switch (view.getId()) {
            case R.id.enterprise_ID:
                // The Umeng event is recorded before the ID card authentication screen is pushed
                // with the same customer bean.
                UmengUtils.setUmeng(requireActivity(),"1007");
                navigationFragment.pushFragment(IDAuthenticationFragment.newInstance(customerBean));
                break;
            case R.id.enterprise_name:
                // Clears the flag that setEnterpriceBeanData sets when a company is chosen.
                mViewModel.setEnterpriseNameChoiced(false);
                break;
            case R.id.license_iv:
                clickSelectHeadPic();
                break;
            case R.id.register_btn:
                // An empty value, or one under 5 characters after trimming, shows an error and
                // stops before registration; for example "1234" fails and "12345" passes.
                String qqNumber=edtQQNumber.getText().toString().trim();
                if(TextUtils.isEmpty(qqNumber)||qqNumber.length()<5){
                    showError(getString(R.string.error_qq_number));
                    return;
                }
                UmengUtils.setUmeng(requireActivity(),"1008");
                // The view model starts registration; the result arrives through the result
                // observer above.
                mViewModel.setLoginClicked();
                break;
        }
    }

    /**
     * Request code 1001 ties this check to permissionSuccess and onRequestPermissionsResult, which
     * both act only on that code.
     */
    private void clickSelectHeadPic() {
        PermissionUtil.checkPermission(this,
                1001,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode == 1001) {
            // The picker dialog is opened with request code 1, which onFragmentResult matches to
            // read the chosen path.
            showDialog(new PictureSelectedFragment(), 1);
        }
    }

    @Override
    public void permissionFail(int requestCode) {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result carrying data for request 1 is used; its "path" string becomes the
        // local license path.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            mViewModel.setEnterpriseLicenseLocalPath(data.getString("path"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // At most one dialog appears, because the loop breaks after the first denied permission
        // that fails checkPermissionTipClose.
        if (requestCode == 1001) {

            for (int i = 0; i < grantResults.length; i++) {

                String permission = permissions[i];
                if (!checkPermissionTipClose(permission) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //用户已经拒绝，并且勾选了不再提示选项
                    CommDialogUtils.showCommDialog(getContext(), "提示",
                            "应用未授权相关权限，请授权使用存储与相机权限",
                            "取消", "去授权",
                            new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                                @Override
                                public void onPositiveClickListener(View clickView) {
                                    // Opens the app's system permission settings, since the dialog
                                    // cannot grant permissions by itself.
                                    PermissionUtil.startApplicationPermissionSetting(getContext());
                                }
                            }).show();
                    break;
                }

            }

        }
    }

    @OnTextChanged(R.id.enterprise_userName)
    public void onUserNameTextChanged(CharSequence s) {
        mViewModel.setEnterpriseUserName(s.toString());
    }

    @OnTextChanged(R.id.enterprise_name)
    public void onNameTextChanged(CharSequence s) {
        // A non-empty name goes to the view model; clearing the field instead empties the code,
        // legal person and short name, and the view model keeps the last name it was given.
        if (s != null && s.toString().length() > 0)
            mViewModel.setEnterpriseName(s.toString());
        else {
            setEnterpriceBeanData(null);
        }
    }

    @OnTextChanged(R.id.enterprise_shortName)
    public void onShortNameTextChanged(CharSequence s) {
        mViewModel.setEnterpriseShortName(s.toString());
    }

    @OnTextChanged(R.id.enterprise_licenseCode)
    public void onLicenseCodeTextChanged(CharSequence s) {
        mViewModel.setEnterpriseLicenseCode(s.toString());
    }

    @OnTextChanged(R.id.edt_qq)
    public void onQqNumberTextChanged(CharSequence s) {
        // Trimmed so that surrounding spaces do not count toward the length check in onViewClick.
        mViewModel.setQqNumber(s.toString().trim());
    }


    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press; the screen only moves on if the user confirms,
        // which posts the string event to EventBus subscribers.
        CommDialogUtils.showCommDialog(getActivity(), "提示", "您的企业信息还未完善，是否确认取消认证？", "取消",
                "确定", (clickView) -> EventBus.getDefault().post("CHANGE_PWD_TO_LOGIN")).show();

        return true;
    }
}
