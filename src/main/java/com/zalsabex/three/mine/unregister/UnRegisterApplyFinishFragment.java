/*
 * Shows the closing screen after a deregistration request succeeds and stamps it with today's date
 * as the submission time.
 */
package com.zalsabex.three.mine.unregister;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UnRegisterApplyFinishFragment extends BaseFragment {

    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_unregister_finisha_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.title_unregister_account));

        // The date comes from the device clock in the default time zone. The pattern gives a
        // four-digit year, a two-digit month and a two-digit day, each followed by its Chinese
        // unit character. The label is rebuilt each time the activity is created.
        final String sysTime = new SimpleDateFormat("yyyy年MM月dd日").format(Calendar.getInstance().getTime());
        tvFinishDate.setText(String.format("提交时间：%s", sysTime));
    }
}
