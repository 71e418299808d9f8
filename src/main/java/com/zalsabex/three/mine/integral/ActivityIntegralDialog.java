/*
 * Shows a sign-in reward screen styled as a dialog. onCreate inflates the layout, binds the views
 * through ButterKnife and reads two int extras. It shows the first extra on its own and the sum of
 * both as the current total, then wires up closing and the fade transitions. The close icon and
 * the back key both end the screen through supportFinishAfterTransition, so the return fade set in
 * setupWindowAnimations plays either way.
 */
package com.zalsabex.three.mine.integral;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;

public class ActivityIntegralDialog extends AppCompatActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_sign_success)
    TextView tvSignSuccess;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_current_integral)
    TextView currentIntegral;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_sign);
        ButterKnife.bind(this);
        // A missing extra defaults to 0. For example, integral_number 5 with volume_number 20
        // shows "5" and a current total of 25, and with no extras both show 0.
        int integralNumber = getIntent().getIntExtra("integral_number", 0);
        int volumeNumber = getIntent().getIntExtra("volume_number", 0);
        int curreneIntegral = integralNumber + volumeNumber;
        // Joining with "" makes the int a string, because setText(int) would treat the number as a
        // string resource id.
        tvIntegralNum.setText("" + integralNumber);
        currentIntegral.setText("当前积分" + curreneIntegral);
        initListener();
        setupWindowAnimations();

    }

    /**
     * 进入退出动画
     */
    private void setupWindowAnimations() {
        // Window transitions exist only from API 21, so older devices open and close the screen
        // without fading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(1000);
            getWindow().setEnterTransition(fade);

            Fade fade1 = new Fade();
            fade1.setDuration(1000);
            getWindow().setReturnTransition(fade1);
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(v -> {
            // supportFinishAfterTransition is used instead of finish so the one-second return fade
            // runs before the activity goes away.
            supportFinishAfterTransition();
        });
    }

    @Override
    public void onBackPressed() {
        // Overriding back here makes the back key close with the same return fade as the close
        // icon.
        supportFinishAfterTransition();
    }
}
