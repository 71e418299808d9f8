/*
 * Hosts a tabbed set of trade-record pages and a toolbar filter button. There is one
 * TradingRecordNewFragment per pay-type code. initViewPage reads the arguments: a search value, a
 * start and end time, and a flag. It builds the pages and the tab labels, which must stay in the
 * same order. The filter button opens TradingRecordFiltrateFragment under REQUEST_CODE. The
 * dialog's result is kept here to prefill the next dialog, then handed to every page, and each
 * page re-queries its own view model.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水列表页
 **/
public class TradingRecordListFragment extends BaseFragment {

    /**
     * Request code for the filter dialog; onFragmentResult acts only on results returned under
     * this code.
     */
    private static final int REQUEST_CODE = 1001;
    private static final int START_TIME = 1002;


    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels, matched by index to the pages built in initViewPage; these five line up with the
     * five pages that are always created.
     */
    private String[] tabText = new String[]{"全部 ", "微信", "支付宝", "预付款", "账期"};


    /**
     * Last filter values returned by the dialog, kept here only to prefill the dialog the next
     * time it opens.
     */
    private int type;
    private String payType;
    private int status;
    private String selectTime;
    private boolean xytWalletOpen;

    /**
     * Hold the opening arguments until a filter result arrives; after that they hold its
     * startTradeTime and endTradeTime, and become null if the result lacks those keys.
     */
    private String startTime ;
    private String endTime ;


    /**
     * Stores all four values in the fragment's arguments; nothing reads them until initViewPage
     * runs from onActivityCreated.
     */
    public static TradingRecordListFragment newInstance(String corrugatedType, String startTime, String endTime, boolean xytWalletOpen) {
        TradingRecordListFragment fragment = new TradingRecordListFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("corrugatedType", corrugatedType);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putBoolean("xytWalletOpen", xytWalletOpen);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_trading_list_layout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initViewPage();
    }

    private void initViewPage() {
        Bundle bundle = FragmentHelper.getArguments(this);
        String corrugatedType = bundle.getString("corrugatedType", "");
        startTime = bundle.getString("startTime", "");
        endTime = bundle.getString("endTime", "");
        xytWalletOpen = bundle.getBoolean("xytWalletOpen", false);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TradingRecordNewFragment.newInstance("", corrugatedType, startTime, endTime));
        fragmentList.add(TradingRecordNewFragment.newInstance("WX_PAY", corrugatedType, startTime, endTime));
        fragmentList.add(TradingRecordNewFragment.newInstance("ALI_PAY", corrugatedType, startTime, endTime));
        fragmentList.add(TradingRecordNewFragment.newInstance("ADVANCE", corrugatedType, startTime, endTime));
        fragmentList.add(TradingRecordNewFragment.newInstance("SUPPLIER_PERIOD", corrugatedType, startTime, endTime));
        // With the flag set, a sixth page with the code CITIC_PAY is added, and the labels are
        // swapped for a six-entry array so labels and pages still match one to one.
        if (xytWalletOpen) {
            tabText = new String[]{"全部 ", "微信", "支付宝", "预付款", "账期"," 箱易通"};
            fragmentList.add(TradingRecordNewFragment.newInstance("CITIC_PAY", corrugatedType, startTime, endTime));
        }
        CommViewPagerAdapter commViewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragmentList);
        viewpager.setAdapter(commViewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // An offscreen limit equal to the page count makes the ViewPager create and keep every
        // page, so the forwarding loop in onFragmentResult finds all of them, not just the visible
        // page and its neighbours.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }


    private void initView() {
        setTitle("交易明细");
        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.title("筛选");
        builder.listener(item -> {
            // The dialog opens with the last filter values returned to this page; before any
            // result these are 0, null and the dates this page was opened with.
            showDialog(TradingRecordFiltrateFragment.newInstance(type,payType,status,startTime,endTime), REQUEST_CODE);
            UmengUtils.setUmeng(requireActivity(), "2021");
        });
        builder.tintColor(getResources().getColor(R.color.theme_blue_color));
        setRightBarButtonItem(builder.build());
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results that are not OK, or that carry no bundle, change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE) {
                // getInt falls back to 0 and getString to null when a key is absent.
                type = data.getInt("type", 0);
                payType = data.getString("payType");
                status = data.getInt("status", 0);
                startTime = data.getString("startTradeTime");
                endTime = data.getString("endTradeTime");
                // The pages run the query: each takes the filter in its own onFragmentResult.
                for (Fragment page : getChildFragmentManager().getFragments()) {
                    // Each page keeps its own pay-type code. Because 1001 differs from a page's
                    // START_TIME, the page takes its other branch, which reads type, status and
                    // the trade times but ignores payType.
                    if (page instanceof TradingRecordNewFragment) {
                        ((TradingRecordNewFragment) page).onFragmentResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }



}
