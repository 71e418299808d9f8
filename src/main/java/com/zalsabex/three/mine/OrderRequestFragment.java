/*
 * Shows a tabbed screen of order-request parameters grouped by board layer count, with a toolbar
 * button that opens NewOrderRequestFragment. onCreateView inflates the layout. onActivityCreated
 * then sets the title and toolbar button and calls initTablayout. initTablayout builds one
 * OrderRequestListFragment per tab, hands them with the tab labels to a CommViewPagerAdapter, and
 * links the tab strip to the pager. Labels and child fragments pair up by index, so both must stay
 * in the same order.
 */
package com.zalsabex.three.mine;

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
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderRequestFragment extends BaseFragment {
    public static OrderRequestFragment newInstance() {
        return new OrderRequestFragment();
    }

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Labels for the five tabs, in layer order 3, 2, 4, 5, 7; the i-th label titles the i-th
     * fragment added in initTablayout.
     */
    private String[] tabText = {"三层板", "二层板", "四层板", "五层板", "七层板"};
    CommViewPagerAdapter viewPagerAdapter;
    public OrderAfterSaleListBean.ListBean bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.after_sale_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("箱型下单参数");
        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.title("设备参数")
                .tintColor(getResources().getColor(R.color.theme_blue_color));
        builder.listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushed onto the navigation stack, so going back returns to this tabbed screen.
                requireNavigationFragment().pushFragment(NewOrderRequestFragment.newInstance());
            }
        });
        setRightBarButtonItem(builder.build());

        initTablayout();
    }

    private void initTablayout() {
        List<Fragment> list = new ArrayList<>();
        // Layer numbers follow the tabText order: 3, 2, 4, 5, 7.
        list.add(OrderRequestListFragment.newInstance(3));
        list.add(OrderRequestListFragment.newInstance(2));
        list.add(OrderRequestListFragment.newInstance(4));
        list.add(OrderRequestListFragment.newInstance(5));
        list.add(OrderRequestListFragment.newInstance(7));

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, list);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count (5) keeps every page alive once created, so switching
        // tabs does not rebuild a list and lose its loaded pages.
        viewpager.setOffscreenPageLimit(list.size());

        // Selecting a tab moves the pager to the same index; unselect and reselect do nothing.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

}
