/*
 * Takes a six-digit payment password from a custom keypad built as a RecyclerView of string keys.
 * initData fills the key list that the adapter shares. Each tap either appends a digit to
 * inputValue or removes its last character, and PayPwdView is refreshed with the new value. Once
 * six digits are entered, the value is hashed with DubSha1Md5.MD5Twice, returned under "pay_pw"
 * with RESULT_OK, and the fragment closes through hideDialog. The cancel button closes it without
 * setting a result.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.view.PayPwdView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 解除绑定银行卡的时候先输入支付密码
 */
public class UnbindBankCardValidateFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_pw_input)
    PayPwdView vPwInput;
    @BindView(R.id.rcv_keyboard)
    RecyclerView rcvKeyboard;

    /**
     * The same list object is handed to the adapter, so filling it in initData and notifying the
     * adapter is what makes the keys appear. Index 9 is an empty spacer, index 10 is "0" and index
     * 11 is "x" for delete.
     */
    private List<String> keyCodes = new ArrayList<>();

    /**
     * Entry ends as soon as the input reaches this length.
     */
    private static final int maxInputLength = 6;
    /**
     * Holds the digits as typed; they are hashed only when the result is built.
     */
    private String inputValue = "";


    /**
     * Stores the title under "title", which initView reads back into tvTitle.
     */
    public static UnbindBankCardValidateFragment getInstance(String title) {
        UnbindBankCardValidateFragment unbindBankCardValidateFragment = new UnbindBankCardValidateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        unbindBankCardValidateFragment.setArguments(bundle);
        return unbindBankCardValidateFragment;
    }

    private KeyCodeAdapter keyCodeAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unbind_bank_card, container, false);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView creates keyCodeAdapter, which bindEvent and initData then use, so that call
        // must come first.
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        bindData();
        initData();
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        hideDialog();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            tvTitle.setText(title);
        }
        keyCodeAdapter = new KeyCodeAdapter(R.layout.item_key_code_layout, keyCodes);
        rcvKeyboard.setAdapter(keyCodeAdapter);

        // When the password view gains focus, the window's soft input mode is set to always
        // visible.
        vPwInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    private void bindEvent() {
        keyCodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The delete key drops the last character if there is one; the view is refreshed
                // either way.
                if ("x".equals(keyCodes.get(position))) {
                    if (inputValue.length() > 0)
                        inputValue = inputValue.substring(0, inputValue.length() - 1);
                    vPwInput.setDatas(inputValue);
                } else {
                    // A tap on the blank spacer returns before the length check, so it changes
                    // nothing.
                    if (TextUtils.isEmpty(keyCodes.get(position))){
                        return;
                    }
                    inputValue += keyCodes.get(position);
                    vPwInput.setDatas(inputValue);
                }

                // Each tap changes the length by exactly one, so the check meets six exactly; for
                // example, "12345" followed by "6" becomes "123456", which is hashed and returned.
                if (inputValue.length() == maxInputLength) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_pw" , DubSha1Md5.MD5Twice(inputValue));
                    setResult(Activity.RESULT_OK , bundle);
                    hideDialog();
                }
            }
        });
    }

    private void initData() {
        keyCodes.add("1");
        keyCodes.add("2");
        keyCodes.add("3");
        keyCodes.add("4");
        keyCodes.add("5");
        keyCodes.add("6");
        keyCodes.add("7");
        keyCodes.add("8");
        keyCodes.add("9");
        keyCodes.add("");
        keyCodes.add("0");
        keyCodes.add("x");

        // Needed because the keys are added after the adapter was attached in initView.
        keyCodeAdapter.notifyDataSetChanged();
    }


    private void bindData() {

    }

    private static class KeyCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public KeyCodeAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            // Empty keys are INVISIBLE rather than GONE, so the spacer keeps its grid cell and "0"
            // stays in the middle column. Visibility is set in both branches because recycled item
            // views keep their previous state.
            if (TextUtils.isEmpty(item)) {
                helper.itemView.setVisibility(View.INVISIBLE);
            }else {
                helper.itemView.setVisibility(View.VISIBLE);
            }
            // The delete key shows an icon with empty text, and other keys clear any icon a
            // recycled item view may still carry.
            if ("x".equals(item)){
                ((TextView) helper.findView(R.id.tv_key_code)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext() ,R.mipmap.icon_key_code_del) , null , null , null);
            }else {
                ((TextView) helper.findView(R.id.tv_key_code)).setCompoundDrawablesWithIntrinsicBounds(null , null , null , null);
            }


            helper.setText(R.id.tv_key_code, "x".equals(item) ? "" : item);
        }

    }
}
