/*
 * Shows the deregistration notice as styled HTML text. When its confirm button is tapped, it sets
 * a result and closes itself. The notice string is parsed into spans each time the activity is
 * created.
 */
package com.zalsabex.three.mine.unregister;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class UnregisterImportanceTipFragment extends BaseFragment {
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;

    /**
     * &#160; entities indent each numbered point, and <br> separates the points. Html.fromHtml
     * treats the literal \n as ordinary whitespace, so it does not break the line.
     */
    private String tipContent = "&#160;&#160;&#160;&#160;&#160<b>（1）</b>注销箱易通账号前，你需要妥善处理箱易通账号里所有资金问题。<br>&#160;&#160;&#160;&#160;&#160<b>（2）</b>你通过箱易通账号使用、授权登录或绑定箱易通账号后使用的其他端（Web、PC、小程序）应用的记录将无法找回。你将无法再登录、使用前述服务，你获得的\n" +
            "账期余额、预付款余额等其他资金将视为你自动放弃，将无法继续使用。<br>&#160;&#160;&#160;&#160;&#160<b>（3）</b>在箱易通账号注销期间，如果你的账号被其他人投诉、被国家机关调查或者正处于诉讼、仲裁程序中，箱易通有权自行终止你箱易通账号的注销而无需另行得到你的同意。";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unregister_importance_tip_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_unregister_account));

        // Html.fromHtml turns the b tags into bold spans and the entities into non-breaking
        // spaces. The one-argument form is deprecated from API 24 but still parses in legacy mode.
        tvTipContent.setText(Html.fromHtml(tipContent));
    }


    @OnClick(R.id.btn_determine)
    public void onViewClicked() {
        // The result code 1212 and an empty Bundle are set before popping, so the result is
        // already in place when the screen below is shown again.
        setResult(1212, new Bundle());
        getNavigationFragment().popFragment();
    }
}
