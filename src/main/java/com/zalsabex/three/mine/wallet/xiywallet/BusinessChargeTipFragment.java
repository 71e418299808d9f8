/*
 * Shows the account number and account name to transfer to for a business charge, with buttons
 * that copy each one to the clipboard. onActivityCreated reads the sceneId argument, sets a close
 * button and title, subscribes to ChargeViewModel's business charge info and then calls
 * requestBusinessPayInfo, so the observer is in place before the request starts. SUCCESS with data
 * fills the two text views, while SUCCESS without data or ERROR shows an error instead.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.ClipBordUtil;

public class BusinessChargeTipFragment extends BaseFragment {
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    private ChargeViewModel mViewModel;
    private String sceneId;

    /**
     * Packs sceneId into the arguments under "sceneId", which onActivityCreated reads back.
     */
    public static BusinessChargeTipFragment getInstance(String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        BusinessChargeTipFragment businessChargeTipFragment = new BusinessChargeTipFragment();
        businessChargeTipFragment.setArguments(bundle);
        return businessChargeTipFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_charge_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sceneId = bundle.getString("sceneId");
        }
        // The left toolbar button uses a close icon and pops this fragment off the navigation
        // stack.
        setLeftBarButtonItem(new ToolbarButtonItem.Builder().
                listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireNavigationFragment().popFragment();
                    }
                }).icon(R.mipmap.icon_close).build());
        setTitle(getString(R.string.title_business_charge));
        mViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        mViewModel.getBusinessChargeInfo().observe(this, (result) -> {
            switch (result.status) {
                case SUCCESS:
                    hideLoading();
                    // A SUCCESS with null data is treated as a failure and leaves both text views
                    // unchanged.
                    if (result.data != null) {
                        tvAccount.setText(result.data.getTransferAccount());
                        tvAccountName.setText(result.data.getTransferName());
                    } else {
                        showError("获取信息失败");
                    }
                    break;
                case LOADING:
                    showLoading("");
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });
        mViewModel.requestBusinessPayInfo();
    }

    /**
     * One handler serves both copy buttons, and view.getId picks which text view is copied.
     * Whatever that view currently shows is copied, including empty text if the info has not
     * loaded yet.
     */
    @OnClick({R.id.tvAccountCopy, R.id.tvNameCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAccountCopy:
                ClipBordUtil.clipText(tvAccount.getText().toString(), getContext());
                showText(getString(R.string.copy_success));
                break;
            case R.id.tvNameCopy:
                ClipBordUtil.clipText(tvAccountName.getText().toString(), getContext());
                showText(getString(R.string.copy_success));
                break;
        }
    }
}
