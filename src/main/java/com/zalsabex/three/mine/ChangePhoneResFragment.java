/*
 * Final screen of the phone change, which asks the user to confirm and then logs out.
 * MainViewModel is taken from the activity. Tapping tv_sure calls logout, and the result observer
 * shows loading, then on success signs off the analytics profile and calls logoutSuccess. Back
 * navigation, swipe-back and the toolbar are all turned off, so the confirm button is the way out.
 */
package com.zalsabex.three.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.Style;
import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;

public class ChangePhoneResFragment extends BaseFragment {

    MainViewModel mainViewModel;

    public static ChangePhoneResFragment newInstance() {
        return new ChangePhoneResFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_change_phone__fragment,container,false);
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("修改手机号码");
        // Activity-scoped, so result is shared with other users of MainViewModel in this activity.
        // Observing replays any value it already holds.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);

        mainViewModel.result.observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("请稍后");
                    break;
                case SUCCESS:
                    hideLoading();
                    // The analytics profile is signed off before logoutSuccess runs.
                    MobclickAgent.onProfileSignOff();
                    mainViewModel.logoutSuccess();
                    break;
                default:
                    showError(result.message);
                    break;
            }
        });

    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view){
        // tv_sure is the only click bound here.
        switch (view.getId()){
            case R.id.tv_sure:
                mainViewModel.logout();
                break;
        }
    }

    @Override
    protected boolean isBackInteractive() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(@NonNull View rootView) {
        // Returning null creates no toolbar for this screen.
        return null;
    }
}
