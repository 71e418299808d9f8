/*
 * Shows the stored version name and offers a manual update check. On creation it observes
 * HomeViewModel.versionInfo, then triggers the check with the installed version name. A success
 * keeps the returned VersionCodeBean and reveals the update button. A failure whose message
 * contains "最新" clears the stored update flag and hides the button. A tap may post a relogin event
 * and, for non-forced updates, runs a download-only AllenVersionChecker mission with a custom
 * dialog. Missions are cancelled when the view is destroyed.
 */
package com.zalsabex.three.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.HomeViewModel;
import com.zalsabex.three.home.VersionUpdateExtrasInfoActivity;
import com.zalsabex.three.repo.api.VersionCodeBean;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.BaseDialog;
import com.zalsabex.three.vo.Status;

import org.greenrobot.eventbus.EventBus;

public class AboutMeFragment extends BaseFragment {
    private HomeViewModel viewModelUpdate;
    private DownloadBuilder builder;
    /**
     * Null until the first successful version response; clickUpdate checks for null, so taps
     * before that do nothing.
     */
    VersionCodeBean versionCodeBean;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_click_update)
    TextView tvClickUpdate;


    public static AboutMeFragment newInstance() {
        return new AboutMeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_about_me_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.enterprice_name);
        // The displayed name comes from the stored "ver_name" entry, while the check below sends
        // the name read through APKVersionCodeUtils.
        tvVersionCode.setText("版本：V" + KV.get("ver_name"));
        viewModelUpdate = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Attached before setCode issues the request, so this observer handles its result.
        viewModelUpdate.versionInfo.observe(this, resource -> {
                    if (resource.status == Status.SUCCESS) {
                        tvClickUpdate.setVisibility(View.VISIBLE);
                        versionCodeBean = resource.data;
                    } else {
                            // Only failures mentioning "最新" are treated as already up to date.
                            // Other failures leave the button and the stored flag as they were.
                            if (!TextUtils.isEmpty(resource.message) && resource.message.contains("最新")) {
                                KV.put(Constant.SP_KEY_UPDATE, "");
                                tvClickUpdate.setVisibility(View.GONE);
                            }
                    }
                }
        );
        // Starts the check; its outcome arrives in the observer above.
        viewModelUpdate.setCode(APKVersionCodeUtils.getVerName(requireActivity()));
    }

    @OnClick({R.id.tv_click_update})
    public void clickUpdate(){
        // The two blocks are independent. A bean with forced login "1" and a forced flag other
        // than 1 both posts the relogin event and opens the dialog, as long as
        // versionUpdateValidate accepts its code.
        if (versionCodeBean != null && "1".equals(versionCodeBean.getForcedLogin())) {
            if (StringUtils.versionUpdateValidate(versionCodeBean.getCode())) {
                //需要重新登录，跳转到登录界面
                EventBus.getDefault().post("CHANGE_PWD_TO_LOGIN");
            }
        }
        // Forced flag 1 skips this block, so tapping never opens the dialog for that flag.
        if (versionCodeBean != null && versionCodeBean.getForcedFlag()!=1) {//非强制更新
            if (StringUtils.versionUpdateValidate(versionCodeBean.getCode())) {
                dialogCheckVersion(versionCodeBean);
            }
        }
    }

    /**
     * Builds a download-only mission from the UI data, then attaches the custom dialog and the
     * cancel handler, turns off the notification, and runs it against the host activity.
     */
    private void dialogCheckVersion(VersionCodeBean data) {
        builder = AllenVersionChecker.getInstance()
                .downloadOnly(crateUIData(data));
        if (data.getForcedFlag() == 1) {
            builder.setForceUpdateListener(() -> forceUpdate());
        }
        builder.setCustomVersionDialogListener(createCustomDialogOne(data));//设置自定义弹框
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling the dialog records "2" under SP_KEY_UPDATE; a "latest version"
                // response elsewhere resets it to "".
                KV.put(Constant.SP_KEY_UPDATE, "2");
            }
        });
        builder.setShowNotification(false);
        builder.executeMission(requireActivity());
    }

    /**
     * Ends the host activity.
     */
    private void forceUpdate() {
        requireActivity().finish();
    }

    /**
     * The library calls this listener to build the dialog. The intro text scrolls, and the
     * more-info link appears only when the HTML text is non-empty; it opens
     * VersionUpdateExtrasInfoActivity with that text under "htmlContent". The cancel icon is
     * hidden when the forced flag is 3.
     */
    private CustomVersionDialogListener createCustomDialogOne(VersionCodeBean bean) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_version_content);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(bean.getVersionIntroduction());
            TextView tvMoreInfo=baseDialog.findViewById(R.id.tv_more_info);
            if (!TextUtils.isEmpty(bean.getHtmlText())) {
                tvMoreInfo.setVisibility(View.VISIBLE);
                tvMoreInfo.setOnClickListener(v->{
                    //更多信息
                    Intent intent=new Intent(getActivity(),VersionUpdateExtrasInfoActivity.class);
                    intent.putExtra("htmlContent",bean.getHtmlText());
                    startActivity(intent);
                });
            }
            ImageView view = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            if (bean.getForcedFlag() == 3) {
                view.setVisibility(View.GONE);
            }
            return baseDialog;
        };
    }


    private UIData crateUIData(VersionCodeBean data) {
        UIData uiData = UIData.create();
        uiData.setTitle("");//标题要设置为空
        String downLoadPrefix = "";
        if (!TextUtils.isEmpty(data.getUpdateAddress()) && data.getUpdateAddress().contains("http") && data.getUpdateAddress().contains("?download")) {
            uiData.setDownloadUrl(data.getUpdateAddress());
        } else {
            downLoadPrefix = "https:";
            uiData.setDownloadUrl(downLoadPrefix + data.getUpdateAddress() + "?download/" + System.currentTimeMillis() + "_zhiban.APK");
        }
        // Turns each literal backslash-n pair in the introduction into a real line break.
        uiData.setContent(data.getVersionIntroduction().replace("\\n", "\n"));
        return uiData;
    }

    //cancelAllMission
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending missions so a download or dialog does not outlive this view.
        AllenVersionChecker.getInstance().cancelAllMission();
    }
}
