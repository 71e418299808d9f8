/*
 * Feedback entry screen. A counter shows the typed length out of 200, and the commit button is
 * enabled only while there is text. Commit shows a toast and pops the screen.
 */
package com.zalsabex.three.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.commit_button)
    TextView commitButton;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // The screen background is set to white through the navigation style.
        style.setScreenBackgroundColor(Color.WHITE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("意见反馈");
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables commit, so a commit cannot be made with nothing entered.
                if (s.length() > 0) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
                // 57 characters gives "57/200". Only at exactly 200 is the text rebuilt as a span
                // with the number in color_ff4646; otherwise the whole counter colour is reset to
                // colorc.
                tvNumber.setText(s.length()+"/200");
                if(s.length()==200){
                    tvNumber.setText(new SpanUtils().append(""+s.length())
                            .setForegroundColor(getResources().getColor(R.color.color_ff4646))
                            .append("/200").create());
                }else {
                    tvNumber.setTextColor(getResources().getColor(R.color.colorc));
                }
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows a success toast and leaves the screen.
                ToastUtils.showShort("提交成功");
                getNavigationFragment().popFragment();
            }
        });
    }
}
