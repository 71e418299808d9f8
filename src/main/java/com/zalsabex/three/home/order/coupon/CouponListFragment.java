/*
 * Hosts the coupon picker: a ViewPager with two CouponItemFragment tabs, usable and unusable,
 * built from arguments stored by newInstance. It listens for CouponTypeEvent so each tab title
 * shows the count its page last loaded. The "no coupon" text returns an id of 0 as the result. The
 * toolbar's "兑换" button pushes ExchangeCouponFragment.
 */
package com.zalsabex.three.home.order.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.CouponTypeEvent;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.OrderDetailBean;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseFragment {
    private static final String COUPON_ORDER_PRODUCT_KEY = "coupon_order_product_key";
    private static final String COUPON_ADDRESS_KEY = "coupon_address_key";
    /**
     * Key for the ids that the usable tab marks unselectable.
     */
    private static final String COUPON_ORDER_ID="COUPON_ORDER_ID";
    /**
     * Key for the currently applied coupon id. It is read with a default of 0 when absent.
     */
    private static final String CUT_COUPON_ORDER_POSITION="CUT_COUPON_ORDER_POSITION";
    public static final String ID = "id";
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the two tab titles. It is mutated in place by onMessageEvent and handed back to the
     * adapter after each change.
     */
    private String[] mTitles = new String[2];
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    private String mAddress;
    private CommViewPagerAdapter viewPagerAdapter;

    /**
     * couponId lists ids the usable tab must mark unselectable. selectedCouponId is the id of the
     * coupon currently applied, which gets shown as old.
     */
    public static CouponListFragment newInstance(OrderDetailBean.OrderProductBean orderProductBean,String address, ArrayList<Integer> couponId,int selectedCouponId) {
        CouponListFragment fragment = new CouponListFragment();
        // The values go into the fragment's argument bundle, so onActivityCreated can rebuild the
        // tabs from it.
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putSerializable(COUPON_ORDER_PRODUCT_KEY, orderProductBean);
        args.putString(COUPON_ADDRESS_KEY, address);
        args.putIntegerArrayList(COUPON_ORDER_ID,couponId);
        args.putInt(CUT_COUPON_ORDER_POSITION,selectedCouponId);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("优惠券");
        initRightToolBar();
        // Registered before the child tabs exist, so the counts they post after their first load
        // are caught.
        EventBus.getDefault().register(this);
        mTitles[0] = "可用优惠券";
        mTitles[1] = "不可用优惠券";
        Bundle args = FragmentHelper.getArguments(this);
        OrderDetailBean.OrderProductBean orderProductBean = (OrderDetailBean.OrderProductBean) args.getSerializable(COUPON_ORDER_PRODUCT_KEY);
        mAddress = args.getString(COUPON_ADDRESS_KEY);
        // Index i becomes each tab's type, so page 0 is the usable list and page 1 the unusable
        // list. Both tabs receive the same product, address, ids and selected id.
        for (int i = 0; i < mTitles.length; i++) {
            CouponItemFragment couponItemFragment = new CouponItemFragment();
            couponItemFragment.setFragmentType(i);
            couponItemFragment.setSelectedCouponId(args.getInt(CUT_COUPON_ORDER_POSITION,0));
            couponItemFragment.setOrderProductData(orderProductBean);
            couponItemFragment.setIds(args.getIntegerArrayList(COUPON_ORDER_ID));
            couponItemFragment.setAddress(mAddress);
            mFragments.add(couponItemFragment);
        }
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The "no coupon" option is visible only while the usable tab is selected, and it
                // is made invisible on the other tab.
                if (position == 0)
                    tvNoCoupon.setVisibility(View.VISIBLE);
                else
                    tvNoCoupon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps both tabs created and alive. Each one then loads
        // on open and posts its count, so both titles fill in without swiping.
        viewpager.setOffscreenPageLimit(mFragments.size());

        tvNoCoupon.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            // Id 0 goes under the same "id" key that an item tap in the usable tab uses.
            bundle.putInt(ID,0);
            setResult(Activity.RESULT_OK,bundle);
            getNavigationFragment().popFragment();
        });
    }
    private void initRightToolBar() {
        setRightBarButtonItem(
                new ToolbarButtonItem.Builder()
                        .tintColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_4295f8))
                        .title("兑换")
                        .listener(v -> requireNavigationFragment().pushFragment(ExchangeCouponFragment.newInstance()))
                        .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CouponTypeEvent event) {
        // Type 0 updates the first title and every other type updates the second. For example,
        // CouponTypeEvent(0, 5) gives "可用优惠券(5)".
        if (event.getType() == 0)
            mTitles[0] = "可用优惠券(" + event.getSize() + ")";
        else
            mTitles[1] = "不可用优惠券(" + event.getSize() + ")";
        viewPagerAdapter.setTitles(mTitles);
    }


    /**
     * Unregisters in onDestroy to match the registration in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
