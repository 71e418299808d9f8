/*
 * Test screen for hot-fix patching that shows before and after texts and images side by side, with
 * one button for each state. After the views are bound, onActivityCreated sets the after text and
 * image in code. The before button only shows a message; the after button shows one and then pops
 * this fragment off the navigation stack. onCreateAwesomeToolbar returns null, so no toolbar is
 * supplied for this screen.
 */
package com.zalsabex.three.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

/**
 * @ClassName SophixTestFragment.java
 * @Description 测试热修复
 */
public class SophixTestFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_before_text_title)
    TextView tvBeforeTextTitle;//加载补丁前文本标题
    @BindView(R.id.tv_before_text)
    TextView tvBeforeText;//加载补丁前文本
    @BindView(R.id.tv_after_text_title)
    TextView tvAfterTextTitle;//加载补丁后文本标题
    @BindView(R.id.tv_after_text_label)
    TextView tvAfterTextLabel;//加载补丁后文本MARK
    @BindView(R.id.tv_after_text)
    TextView tvAfterText;//加载补丁后文本
    @BindView(R.id.tv_image_change)
    TextView tvImageChange;//图片变化提示
    @BindView(R.id.tv_before_image)
    TextView tvBeforeImage;//图片加载补丁前描述
    @BindView(R.id.iv_before)
    ImageView ivBefore;//图片加载补丁前
    @BindView(R.id.tv_after_image)
    TextView tvAfterImage;//图片加载补丁后描述
    @BindView(R.id.iv_after)
    ImageView ivAfter;//图片加载补丁后
    @BindView(R.id.tv_btn_action)
    TextView tvBtnAction;//操作提示
    @BindView(R.id.btn_before)
    Button btnBefore;//加载补丁前按钮
    @BindView(R.id.btn_after)
    Button btnAfter;//加载补丁后按钮

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied from a container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_sophix_test, null, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These values come from code instead of the layout, so the after text and image reflect
        // whatever code is running when the screen opens.
        tvAfterText.setText("这是加载了补丁后的文本");
        ivAfter.setImageResource(R.mipmap.add_shop_cart_success_ic);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View contentView) {
        return null;
    }

    @OnClick({R.id.btn_before, R.id.btn_after})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_before:
                showError("加载补丁前事件");
                break;
            case R.id.btn_after:
                showError("加载补丁后事件");
                // The message is shown first and then the fragment is popped, so the message
                // appears as the screen closes.
                requireNavigationFragment().popFragment();
                break;
        }
    }
}
