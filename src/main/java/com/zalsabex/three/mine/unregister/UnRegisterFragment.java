/*
 * Drives the first deregistration screen. Its buttons open the importance-tip page, go back, or
 * ask for confirmation, and a confirmed dialog fires the ViewModel's unregister event. The
 * fragment observes the result, shows a loading state while the request runs, and on failure shows
 * the error message. On success it swaps itself for the finish screen. mViewModel is only set in
 * bindViewModel, so that must run before a click reaches showConfirmDialog.
 */
package com.zalsabex.three.mine.unregister;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.view.CommDialogUtils;

public class UnRegisterFragment extends BaseFragment {
    private UnRegisterAccountViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unregister_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.title_unregister_account));

        bindViewModel();

    }


    @OnClick({R.id.tv_importance, R.id.btn_next, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_importance:
                getNavigationFragment().pushFragment(new UnregisterImportanceTipFragment());
                break;
            case R.id.btn_back:
                getNavigationFragment().popFragment();
                break;
            case R.id.btn_next:
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void bindViewModel() {
        // Scoped to this fragment, so the same ViewModel and its pending request survive a
        // configuration change.
        this.mViewModel = ViewModelProviders.of(this).get(UnRegisterAccountViewModel.class);

        mViewModel.getUnRegisterAccountResult().observe(this, response -> {
            // A null update carries nothing to show and is skipped.
            if (response == null) return;
            switch (response.status) {
                case LOADING:
                    showLoading("提交中");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Popping this screen before pushing the finish screen leaves the form off the
                    // back stack, so going back from the finish screen does not return to it.
                    getNavigationFragment().popFragment(false);
                    finishApplyUnregisterRequest();
                    break;
                case ERROR:
                    hideLoading();
                    showError(response.message);
                    break;
            }
        });
    }

    private void showConfirmDialog() {
        // Only a positive-click listener is supplied, so the request is sent only when the user
        // confirms.
        CommDialogUtils.showCommDialog(getContext(), "提示", "确认要继续提交注销账号申请吗？", "取消", "确定", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View view) {
                mViewModel.unRegisterAccountEvent();
            }
        }).show();
    }

    private void finishApplyUnregisterRequest() {
        getNavigationFragment().pushFragment(new UnRegisterApplyFinishFragment());
    }
}
