/*
 * Runs the ID-card step of registration: it pre-fills the form from a CustomerBean passed in the
 * arguments, sends every field edit to IDAuthenticationViewModel, and lets the user pick front and
 * back ID images once storage and camera permissions are granted. Picked images come back through
 * onFragmentResult as local paths. View-model LiveData then reports image upload progress, the
 * resulting remote paths and the submit result. The fragment turns these into loading, done or
 * error dialogs and Glide image loads. A successful submit hands control to the activity-scoped
 * MainViewModel through toMain().
 */
package com.zalsabex.three.auth;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.data.entity.CustomerBean;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.XEditText;
import com.zalsabex.three.vo.Resource;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Implements MyPermissionResultListener so that PermissionUtil can report the outcome of
 * clickSelectHeadPic through permissionSuccess and permissionFail.
 */
public class IDAuthenticationFragment extends BaseFragment implements MyPermissionResultListener {

    @BindView(R.id.boss_userName)
    EditText bossUserName;
    @BindView(R.id.boss_enterpriseName)
    EditText bossEnterpriseName;
    @BindView(R.id.boss_enterpriseShortName)
    EditText bossEnterpriseShortName;
    @BindView(R.id.boss_idCard)
    EditText bossIdCard;
    @BindView(R.id.save_login)
    Button saveLogin;
    @BindView(R.id.id_font_pic)
    ImageView idFontPic;
    @BindView(R.id.id_back_pic)
    ImageView idBackPic;
    @BindView(R.id.enterprise_ID)
    TextView enterpriseID;
    @BindView(R.id.edt_qq)
    XEditText edtQQNumber;

    /**
     * Scoped to this fragment, so the form state lives as long as the fragment does.
     */
    private IDAuthenticationViewModel mViewModel;
    /**
     * Scoped to the activity, so toMain() reaches whatever the activity observes on the shared
     * model.
     */
    private MainViewModel mainViewModel;
    /**
     * Read from the arguments in onActivityCreated; it can be null when no bean was passed, and
     * inputCustomerMsg then leaves the form empty.
     */
    private CustomerBean customerBean;

    /**
     * The bean is stored under the key "customerBean", which onActivityCreated reads back, so the
     * two keys must stay the same.
     */
    public static IDAuthenticationFragment newInstance(CustomerBean customerBean) {
        IDAuthenticationFragment fragment = new IDAuthenticationFragment();
        FragmentHelper.getArguments(fragment).putSerializable("customerBean", customerBean);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_idauthentication_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("身份证认证");
        enterpriseID.setText(Html.fromHtml("点击回到 <font color=\"#499AFC\">企业认证</font>"));

        // Both view models must exist before inputCustomerMsg runs, because that method calls
        // mViewModel.setQqNumber.
        mViewModel = ViewModelProviders.of(this).get(IDAuthenticationViewModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        customerBean = (CustomerBean) FragmentHelper.getArguments(this).getSerializable("customerBean");
        inputCustomerMsg(customerBean);

        //按钮的可用性
        mViewModel.loginEnable.observe(this, aBoolean -> saveLogin.setEnabled(aBoolean));

        //提示信息
        mViewModel.toastText.observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                showText(s);
            }
        });

        // When getContentIfNotHandled returns null the handler stops at once, so nothing is shown
        // for that delivery.
        mViewModel.result.observe(this, event -> {

            Resource<?> customerBeanResource = event.getContentIfNotHandled();

            if (customerBeanResource == null) {
                return;
            }
            // Any status other than LOADING or SUCCESS falls to default and shows the resource's
            // message as an error.
            switch (customerBeanResource.status) {
                case LOADING:
                    //显示loading对话框
                    showLoading("正在注册中");
                    break;

                case SUCCESS:
                    showDone("注册成功");
                    mainViewModel.toMain();

                    break;
                default:
                    showError(customerBeanResource.message);
                    break;
            }
        });

        // On success the remote path is passed to setIDCardFrontPath, which feeds
        // getIdCardFrontPath, whose observer below loads it into idFontPic.
        mViewModel.idCardFrontRemotePath.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在上传图片...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        mViewModel.setIDCardFrontPath(resource.data);
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // Runs on each new front path and reloads the image through ImageUtil.convertImgUrl.
        mViewModel.getIdCardFrontPath().observe(this, s -> {
            Glide.with(requireActivity())
                    .load(ImageUtil.convertImgUrl(s))
                    .into(idFontPic);

        });
        // Same flow as the front image, writing to setIDCardBackPath and displaying through
        // idBackPic.
        mViewModel.idCardBackRemotePath.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在上传图片...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        mViewModel.setIDCardBackPath(resource.data);
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        mViewModel.getIdCardBackPath().observe(this, s -> {
            Glide.with(requireActivity())
                    .load(ImageUtil.convertImgUrl(s))
                    .into(idBackPic);

        });

    }

    /**
     * Fills the form from an existing customer. The ID number and QQ fields are locked only when
     * the bean already holds non-empty values; the enterprise name and short name are always
     * editable here.
     */
    private void inputCustomerMsg(CustomerBean customerBean) {
        if (null != customerBean) {
            bossEnterpriseName.setText(customerBean.getEpName());
            if (!TextUtils.isEmpty(customerBean.getCreditIdNumber())) {
                bossIdCard.setText(customerBean.getCreditIdNumber());
                bossIdCard.setEnabled(false);
            }

            bossEnterpriseShortName.setText(customerBean.getShortName());
            if (!TextUtils.isEmpty(customerBean.getQqNumber())) {
                edtQQNumber.setEnabled(false);
                edtQQNumber.setText(customerBean.getQqNumber());
                // Sets the QQ number in the view model directly, so the value is there even if the
                // user never edits the locked field.
                mViewModel.setQqNumber(customerBean.getQqNumber());
            }

            // An existing front image is shown at once and also downloaded by uploadPics, so the
            // view model gets a local path just as if the user had picked the image.
            if (null != customerBean.getIdNumberFrontImage() && customerBean.getIdNumberFrontImage().length() > 0) {
                Glide.with(requireActivity())
                        .load(ImageUtil.convertImgUrl(customerBean.getIdNumberFrontImage()))
                        .into(idFontPic);
                uploadPics(ImageUtil.convertImgUrl(customerBean.getIdNumberFrontImage()), true);
            }

            if (null != customerBean.getIdNumberBackImage() && customerBean.getIdNumberBackImage().length() > 0) {
                Glide.with(requireActivity())
                        .load(ImageUtil.convertImgUrl(customerBean.getIdNumberBackImage()))
                        .into(idBackPic);
                uploadPics(ImageUtil.convertImgUrl(customerBean.getIdNumberBackImage()), false);
            }

            // For credit type 1 this re-enables the ID card field even when the earlier non-empty
            // check locked it.
            if (customerBean.getCreditType() == 1) {
                bossEnterpriseName.setEnabled(true);
                bossIdCard.setEnabled(true);
            }
        }
    }

    // Downloads the existing remote image to a local file and hands that path to the view model
    private void uploadPics(String url, boolean isFront) {
        // Runs on the disk IO executor because FutureTarget.get() blocks until Glide finishes the
        // download. The size is 165×110 dp converted to pixels.
        new AppExecutors().diskIO().execute(() -> {
            FutureTarget<File> future = Glide.with(requireActivity())
                    .load(url)
                    .downloadOnly(DensityUtils.dp2px(requireActivity(), 165.0F), DensityUtils.dp2px(requireActivity(), 110.0F));
            // If the download is interrupted or fails, the stack trace is printed and the view
            // model gets no local path for that side.
            try {
                String localPath = future.get().getAbsolutePath();
                if (isFront) {
                    mViewModel.setIDCardFrontLocalPath(localPath);
                } else {
                    mViewModel.setIDCardBackLocalPath(localPath);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({R.id.enterprise_ID, R.id.id_font_pic, R.id.id_back_pic, R.id.save_login})
    public void onViewClicked(View view) {
        // The front picture uses permission code 1002 and the back uses 1001. permissionSuccess
        // maps these to dialog codes 2 and 1, and onFragmentResult maps those back, so a front tap
        // ends in setIDCardFrontLocalPath.
        switch (view.getId()) {
            //回到企业认证页面
            case R.id.enterprise_ID:
                getNavigationFragment().pushFragment(EnterpriseAuthenticationFragment.newInstance(customerBean));
                break;
            //选择身份证正面图片
            case R.id.id_font_pic:
                clickSelectHeadPic(1002);
                break;

            //选择身份证反面图片
            case R.id.id_back_pic:
                clickSelectHeadPic(1001);
                break;

            //提交注册
            case R.id.save_login:
                //校验QQ格式
                String qq = edtQQNumber.getText().toString().trim();
                // Only the trimmed length is checked, with no digit check: "1234" is rejected and
                // "12345" passes on to setLoginClick.
                if (TextUtils.isEmpty(qq) || qq.length() < 5) {
                    showError(getString(R.string.error_qq_number));
                    return;
                }
                //校验通过
                mViewModel.setLoginClick();
                break;
        }

    }

    /**
     * Asks for storage read/write and camera together under one request code. The result comes
     * back through permissionSuccess, or through onRequestPermissionsResult when the system dialog
     * is used.
     */
    private void clickSelectHeadPic(int requestCode) {
        PermissionUtil.checkPermission(this, requestCode,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        switch (requestCode) {
            case 1001:
                // Dialog request code 1 means the back image and 2 the front, as decoded in
                // onFragmentResult.
                showDialog(new PictureSelectedFragment(), 1);
                break;
            case 1002:
                showDialog(new PictureSelectedFragment(), 2);
                break;
        }
    }

    @Override
    public void permissionFail(int requestCode) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data. The picked file path is read from
        // the "path" extra.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case 1:
                    mViewModel.setIDCardBackLocalPath(data.getString("path"));
                    break;
                case 2:
                    mViewModel.setIDCardFrontLocalPath(data.getString("path"));
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1001:
            case 1002: {

                // Stops at the first denied permission for which checkPermissionTipClose is false,
                // and shows one dialog that leads to the app's permission settings. The return
                // keeps several denials from stacking dialogs.
                for (int i = 0; i < grantResults.length; i++) {
                    if (!checkPermissionTipClose(permissions[i])
                            && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        CommDialogUtils.showCommDialog(
                                getContext(), "提示",
                                "应用未授权相关权限，请授权使用存储与相机权限",
                                "取消",
                                "去授权",
                                v -> PermissionUtil.startApplicationPermissionSetting(getContext())
                        ).show();
                        return;
                    }
                }
                break;
            }
        }
    }

    /**
     * Each edit sends the whole current text of its field to the view model, which holds the form
     * state used for loginEnable.
     */
    @OnTextChanged(R.id.boss_userName)
    public void addUserNameTextChanged(CharSequence s) {
        mViewModel.setUserNameInput(s.toString());
    }

    @OnTextChanged(R.id.boss_enterpriseName)
    protected void addEnterpriseNameTextChanged(CharSequence s) {
        mViewModel.setEnterpriseName(s.toString());
    }

    @OnTextChanged(R.id.boss_idCard)
    protected void addIdCardTextChanged(CharSequence s) {
        mViewModel.setIdCard(s.toString());
    }

    @OnTextChanged(R.id.boss_enterpriseShortName)
    protected void addEnterpriseShortName(CharSequence s) {
        mViewModel.setEnterpriseShortName(s.toString());
    }

    @OnTextChanged(R.id.edt_qq)
    protected void onQQNumberTextChanged(CharSequence charSequence) {
        // The QQ text is trimmed before storing, which matches the trimmed check done on submit.
        mViewModel.setQqNumber(charSequence.toString().trim());
    }

}
