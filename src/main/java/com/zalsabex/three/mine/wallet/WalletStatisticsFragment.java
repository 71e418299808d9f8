/*
 * Shows one month of wallet statistics in two tabs, by payment method and by trend, and exports
 * that month. The month line and the toolbar's export button open dialogs whose answers come back
 * through onFragmentResult, matched by request code. A new month updates the label and is
 * broadcast as NotifyWalletDateEvent for the tab fragments. A share choice stores shareType and
 * asks WalletViewModel for the Excel link. The resConsumptionExcel observer then hands that link
 * to sendLink, which opens mail or a messaging app. queryMonth and shareType are the state that
 * these dialog round trips share.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.NotifyWalletDateEvent;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收支统计: one month of the wallet's flow, by payment method (WalletStatisticsModeFragment) and by
 * trend (WalletStatisticsTendencyFragment) in two tabs. The month line opens a month picker whose
 * choice both tabs take (NotifyWalletDateEvent). 导出 asks StatisticsShareFragment where to send the
 * month's Excel link (WalletViewModel.getConsumptionExcel) and sends it there.
 */
public class WalletStatisticsFragment extends BaseFragment {

    /**
     * Request codes tell the two dialog results apart in onFragmentResult; they only need to
     * differ from each other.
     */
    private static final int REQUEST_MONTH = 1301;
    private static final int REQUEST_SHARE = 1302;
    /**
     * Tab titles, matched by index to the fragments list built in onActivityCreated.
     */
    private static final String[] TABS = {"按支付方式", "按趋势"};

    private WalletViewModel mViewModel;
    private TextView tvMonth;
    /** yyyy-MM */
    private String queryMonth;
    /**
     * The last answer from the share dialog, 0 until one arrives; sendLink reads it when the Excel
     * link comes back.
     */
    private int shareType;

    public static WalletStatisticsFragment newInstance(String queryMonth) {
        WalletStatisticsFragment fragment = new WalletStatisticsFragment();
        // Stored under "date", the same key onActivityCreated reads back.
        FragmentHelper.getArguments(fragment).putString("date", queryMonth);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_wallet_statistics_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("收支统计");
        setRightBarButtonItem(new ToolbarButtonItem.Builder()
                .title("导出")
                .tintColor(getResources().getColor(R.color.theme_blue_color))
                .listener(v -> showDialog(StatisticsShareFragment.newInstance(), REQUEST_SHARE))
                .build());
        // An absent or empty argument falls back to the current month from TimeUtils.getDateYm.
        queryMonth = FragmentHelper.getArguments(this).getString("date", "");
        if (TextUtils.isEmpty(queryMonth)) {
            queryMonth = TimeUtils.getDateYm();
        }
        View root = requireView();
        tvMonth = root.findViewById(R.id.tv_month);
        tvMonth.setText(TimeUtils.getDateYearMonth(queryMonth));
        // The picker opens on the first day of the shown month (yyyy-MM becomes yyyy-MM-01), with
        // bounds given by TimeUtils.getYesteryear and getDateYmm.
        tvMonth.setOnClickListener(v -> showDialog(DatetimeFragment.newInstance(queryMonth + "-01",
                TimeUtils.getYesteryear(), TimeUtils.getDateYmm(), false), REQUEST_MONTH));

        List<Fragment> fragments = new ArrayList<>();
        // Each tab receives only the starting month; later changes reach it only through the event
        // posted in onFragmentResult.
        fragments.add(WalletStatisticsModeFragment.newInstance(queryMonth));
        fragments.add(WalletStatisticsTendencyFragment.newInstance(queryMonth));
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        XTabLayout tabLayout = root.findViewById(R.id.tab_layout);
        viewPager.setAdapter(new CommViewPagerAdapter(getChildFragmentManager(), TABS, fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the page count keeps both pages alive instead of destroying the one
        // off screen.
        viewPager.setOffscreenPageLimit(fragments.size());

        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        mViewModel.resConsumptionExcel.observe(this, resource -> {
            // Each of the three statuses is handled; on SUCCESS the link in resource.data goes
            // straight to sendLink.
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    sendLink(resource.data);
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled dialog or a missing bundle leaves both the month and the share choice
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MONTH) {
            // The picker's start time is reduced to yyyy-MM; if that yields an empty string, the
            // label and the tabs keep the previous month.
            String month = TimeUtils.getDateYm(data.getString(DatetimeFragment.KEY_START_TIME));
            if (!TextUtils.isEmpty(month)) {
                queryMonth = month;
                tvMonth.setText(TimeUtils.getDateYearMonth(queryMonth));
                EventBus.getDefault().post(new NotifyWalletDateEvent(queryMonth));
            }
        } else if (requestCode == REQUEST_SHARE) {
            // The choice is stored before the request because the link arrives later through the
            // observer, which calls sendLink.
            shareType = data.getInt(StatisticsShareFragment.SHARE_TYPE, 0);
            // Passes the month on screen now, so an export after a month change covers the new
            // month.
            mViewModel.setQueryMonth(queryMonth);
            mViewModel.getConsumptionExcel();
        }
    }

    /** 0 WeChat, 1 QQ, 2 e-mail, as StatisticsShareFragment answers. */
    private void sendLink(String url) {
        Intent intent;
        // Type 2 uses SENDTO with a mailto: URI, which limits the chooser to mail apps, and adds
        // the month to the subject.
        if (shareType == 2) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "收支统计 " + queryMonth);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Every shareType other than 0 and 2 goes to the second package.
            intent.setPackage(shareType == 0 ? "com.tencent.mm" : "com.tencent.mobileqq");
        }
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showError("没有可分享的应用");
        }
    }
}
