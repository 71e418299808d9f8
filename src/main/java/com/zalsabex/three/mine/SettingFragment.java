/*
 * Settings screen that shows the cache size, opens subpages and handles logout, cache clearing and
 * account deregistration. Logout goes through a confirm dialog to mViewModel.logout. The result
 * observer then signs off the analytics profile, tells the activity-wide MainViewModel, blanks six
 * stored keys and clears the order caches. Deregistration first asks UnRegisterAccountViewModel
 * for the account's status and opens UnRegisterFragment only when that status is not 0, 1 or 2.
 * onViewAppear sets a dot from a stored update flag each time the screen appears.
 */
package com.zalsabex.three.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.unregister.UnRegisterAccountViewModel;
import com.zalsabex.three.mine.unregister.UnRegisterFragment;
import com.zalsabex.three.neworder.AppOrderCacheUtils;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.utils.DataCleanManager;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.view.CommDialogUtils;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.dot_visible)
    View viewDot;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    private SettingViewModel mViewModel;
    private MainViewModel mainViewModel;
    private UnRegisterAccountViewModel unRegisterViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_setting_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("设置");
        mViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        // Scoped to the activity rather than this fragment, so it outlives this screen and is
        // shared with anything else using the activity scope.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        unRegisterViewModel = ViewModelProviders.of(this).get(UnRegisterAccountViewModel.class);

        mViewModel.result.observe(this, integerResource -> {
            switch (integerResource.status) {
                // On success the loading view is hidden first, and then the session is torn down:
                // each key below is set to an empty string and both order caches are emptied.
                case SUCCESS:
                    hideLoading();
                    MobclickAgent.onProfileSignOff();
                    mainViewModel.logoutSuccess();
                    KV.put("supplier_id", "");
                    KV.put("supplier_logo", "");
                    KV.put("use_qq", "");
                    KV.put("x_app_id", "");
                    KV.put("x_mch_id", "");
                    KV.put("short_name_key", "");
                    //手动退出账号，清除标记
                    AppOrderFactoryAdapter.setIsNewOrderRelease(false);
                    //内存缓存清空
                    OrderCacheMemoryUtils.getInstance().clearAllCache();
                    AppOrderCacheUtils.getInstance().clearAllOrderCache();
                    break;
                case LOADING:
                    showLoading("请稍后");
                    break;
                // Any status other than SUCCESS or LOADING, errors included, shows the resource
                // message.
                default:
                    showError(integerResource.message);
                    break;
            }
        });
        unRegisterViewModel.getCheckUnRegisterResult().observe(this, unRegisterBeanResource -> {
            // A null emission is ignored, and a status other than the three listed falls through
            // with no change.
            if (unRegisterBeanResource == null) {
                return;
            }
            switch (unRegisterBeanResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Statuses 0, 1 and 2 each show a message and stop there; any other value
                    // pushes UnRegisterFragment.
                    if (unRegisterBeanResource.data.getStatus() == 0) {
                        showError("该账号已申请注销账号，请等待审核通过");
                    } else if (unRegisterBeanResource.data.getStatus() == 1) {
                        showError("该账号已注销！");
                    } else if (unRegisterBeanResource.data.getStatus() == 2) {
                        showError("该账号申请注销账号已被驳回，请联系管理员");
                    } else {
                        getNavigationFragment().pushFragment(new UnRegisterFragment());
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(unRegisterBeanResource.message);
                    break;
            }
        });
        setCacheSize();

    }

    /**
     * 设置缓存数据
     */
    private void setCacheSize() {
        // A failure to measure the cache only prints the stack trace and leaves the label
        // unchanged.
        try {
            String data = DataCleanManager.getTotalCacheSize(requireActivity());
            tvCacheSize.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.login_out, R.id.relclick_about, R.id.setting_account, R.id.relclick_feek,
            R.id.relclick_clear_cache, R.id.tv_agreement_privacy, R.id.rl_unregister})
    public void onViewClicked(View view) {
        // All seven bound clickable views arrive here, and the view id picks the action. The
        // unregister row only starts a check, whose result is handled by the observer set up in
        // onActivityCreated.
        switch (view.getId()) {
            case R.id.login_out:
                logout();
                break;
            case R.id.relclick_about:
                requireNavigationFragment().pushFragment(AboutMeFragment.newInstance()
                );
                break;
            case R.id.setting_account:
                requireNavigationFragment().pushFragment(AccountSafeFragment.newInstance());
                break;
            case R.id.relclick_feek:
                requireNavigationFragment().pushFragment(FeedbackFragment.newInstance());
                break;
            case R.id.relclick_clear_cache:
                clearSave();
                break;
            case R.id.tv_agreement_privacy:
                getNavigationFragment().pushFragment(BaseWebFragment.newInstance("userPrivacy", "隐私政策"));
                break;
            case R.id.rl_unregister:
                unRegisterViewModel.checkUnRegisterEvent();

                break;
            default:
                break;
        }
    }

    /**
     * 清楚缓存数据
     */
    private void clearSave() {
        // Clears the disk cache first and then both in-memory order caches; the label is set to
        // "0KB" directly rather than measured again.
        DataCleanManager.clearAllCache(requireActivity());
        //内存缓存清空
        OrderCacheMemoryUtils.getInstance().clearAllCache();
        AppOrderCacheUtils.getInstance().clearAllOrderCache();
        tvCacheSize.setText("0KB");
        ToastUtils.showShort("清理成功");
    }

    private void logout() {
        // Nothing happens until the dialog's action runs mViewModel.logout, whose loading, success
        // and error states come back through the result observer.
        CommDialogUtils.showCommDialog(
                getActivity(),
                "提示",
                "确认退出当前账号？",
                "取消",
                "确定",
                v -> mViewModel.logout()).show();
    }



    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // The dot is shown only when the stored flag is exactly "2"; an empty or any other value
        // hides it, and the check repeats each time the view appears.
        String updateFlag = KV.get(Constant.SP_KEY_UPDATE, "");
        if (!TextUtils.isEmpty(updateFlag) && updateFlag.equals("2")) {
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }
    }
}
