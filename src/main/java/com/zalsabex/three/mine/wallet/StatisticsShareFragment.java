/*
 * Shows a share sheet whose choice is returned to the caller as a result bundle. Tapping WeChat,
 * QQ or email sets `RESULT_OK` with a `SHARE_TYPE` code, tapping finish sets no result, and every
 * tap closes the dialog.
 */
package com.zalsabex.three.mine.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class StatisticsShareFragment extends BaseFragment {
    /**
     * Result key whose value is 0 for WeChat, 1 for QQ and 2 for email.
     */
    public static final String SHARE_TYPE = "share_type";

    public static StatisticsShareFragment newInstance() {
        return new StatisticsShareFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_share, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.tv_finish, R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_email})
    public void onViewClicked(View view) {
        // The finish button skips `setResult`, so the caller gets no share choice.
        if (view.getId() != R.id.tv_finish) {
            Bundle bundle = new Bundle();
            if (view.getId() == R.id.tv_share_wx) {
                bundle.putInt(SHARE_TYPE, 0);
            } else if (view.getId() == R.id.tv_share_qq) {
                bundle.putInt(SHARE_TYPE, 1);
            } else if (view.getId() == R.id.tv_share_email) {
                bundle.putInt(SHARE_TYPE, 2);
            }
            // Any share button other than these three would still return `RESULT_OK` with an empty
            // bundle.
            setResult(AppCompatActivity.RESULT_OK, bundle);
        }

        // Runs for every button, so the sheet always closes after one tap.
        hideDialog();
    }

    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }
}
