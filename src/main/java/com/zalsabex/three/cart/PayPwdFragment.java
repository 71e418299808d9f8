/*
 * Collects a six-digit payment password from an on-screen key grid. onActivityCreated builds
 * twelve key models, fills a GridView through GirdViewAdapter and hooks item clicks through
 * initEvent. initEvent appends digits to mCurrPwd and mirrors them into the PayPwdView. When the
 * sixth digit is entered, the digits go through DubSha1Md5.MD5Twice and are returned as a
 * RESULT_OK result under KEY_PAY_PSD; the close button returns result code 1003 instead. The
 * forget-password link pushes a ForgetPasswordFragment onto the NavigationFragment passed to
 * newInstance.
 */
package com.zalsabex.three.cart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.NavigationFragment;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.CommonAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;
import com.zalsabex.three.repo.api.KeybordModel;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.view.PayPwdView;

import java.util.ArrayList;
import java.util.List;

public class PayPwdFragment extends BaseFragment {

    public static final String KEY_PAY_PSD = "pay_psd";
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.pay_pwd_view) PayPwdView etPayPsd;
    @BindView(R.id.gridView) GridView mGridView;
    @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
    /**
     * Digits entered so far, shown in etPayPsd after every change.
     */
    private String mCurrPwd = "";
    /**
     * Number of digits that completes entry and sends the result.
     */
    private int mPwdCount = 6;

    private NavigationFragment navigationFragment;

    /**
     * The NavigationFragment is held in a plain field, so an instance made without newInstance has
     * null here; onViewClicked checks for that.
     */
    public static PayPwdFragment newInstance(NavigationFragment frag) {
        PayPwdFragment fragment = new PayPwdFragment();
        fragment.navigationFragment = frag;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_pay_pwd, container, false);
    }

    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Grid order matters: indexes 0 to 8 are the digits 1 to 9, index 9 is the cancel key, 10
        // is 0 and 11 is delete, and initEvent relies on indexes 9 and 11.
        String keybordEnter[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "delete"};
        List<KeybordModel> keybordNum = new ArrayList<KeybordModel>();
        for (int i = 0; i < keybordEnter.length; i++) {
            KeybordModel keybordModel = new KeybordModel();
            keybordModel.setKey(keybordEnter[i]);
            keybordNum.add(keybordModel);
        }
        // The stored flag is cast to boolean and unboxed, so it must be present as a Boolean; the
        // forget-password link is shown only when it is true.
        if((boolean)KV.get(Constant.CUSTOMER_BOSS_FLAG)){
            tvForgetPwd.setVisibility(View.VISIBLE);
        }else {
            tvForgetPwd.setVisibility(View.GONE);
        }
        GirdViewAdapter girdViewAdapter = new GirdViewAdapter(getActivity(), keybordNum, R.layout.item_gridview_keyboard);
        mGridView.setAdapter(girdViewAdapter);
        initEvent(keybordNum);
        // Forces the soft keyboard to stay visible whenever the password view gains focus.
        etPayPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close returns result code 1003 with an empty bundle and hides the loading
                // indicator; both branches then reach hideDialog.
                setResult(1003, new Bundle());
                hideLoading();
                break;
            case R.id.tv_forget_pwd:
                if (navigationFragment != null) {
                    navigationFragment.pushFragment(ForgetPasswordFragment.newInstance(""));
                }
                break;
        }
        hideDialog();
    }

    class GirdViewAdapter extends CommonAdapter<KeybordModel> {

        public GirdViewAdapter(Context context, List<KeybordModel> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolders holders, KeybordModel t, int i) {
            if ("delete".equals(t.getKey())) {
                holders.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holders.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(t.getKey())) {
                holders.getView(R.id.iv_delete).setVisibility(View.GONE);
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holders.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if ("取消".equals(t.getKey())) {
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holders.getView(R.id.iv_delete).setVisibility(View.GONE);
                holders.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);
                holders.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector));
                holders.getView(R.id.iv_delete).setVisibility(View.GONE);
                holders.getView(R.id.ll_keys).setVisibility(View.VISIBLE);
                holders.setText(R.id.tv_key, t.getKey());
            }
        }
    }

    //支付密码数字键盘点击事件
    private void initEvent(final List<KeybordModel> datas) {
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Index 11 is delete: it drops the last digit, does nothing on an empty entry, and
            // then redraws.
            if (position == 11) {   //点击退格键
                if (mCurrPwd.length() > 0) {
                    mCurrPwd = mCurrPwd.substring(0, mCurrPwd.length() - 1);//删除尾数
                }
                etPayPsd.setDatas(mCurrPwd);
            } else if (position == 9) {
                dismiss();
            } else {
                mCurrPwd += datas.get(position).getKey();
                etPayPsd.setDatas(mCurrPwd);
                // On the sixth digit, for example after 1,2,3,4,5,6, the string "123456" is passed
                // through MD5Twice and returned under KEY_PAY_PSD; the raw digits are not put in
                // the bundle.
                if (mCurrPwd.length() == mPwdCount) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_PAY_PSD, DubSha1Md5.MD5Twice( mCurrPwd ));
                    setResult(Activity.RESULT_OK, bundle);
                    hideDialog();
                }
            }
        });
    }
}
