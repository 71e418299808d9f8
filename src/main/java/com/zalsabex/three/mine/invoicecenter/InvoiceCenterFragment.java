/*
 * Builds a tab strip over a pager holding two child fragments, with orders to apply for first and
 * records second. It adds a right toolbar button that pushes InvoiceHeadFragment. All wiring
 * happens in onActivityCreated, once the view is inflated. The pages go through the child fragment
 * manager, so they belong to this fragment.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;

import java.util.ArrayList;

/**
 * 发票中心: the orders to invoice and the invoice records as two tabs (both pages have no toolbar
 * of their own). The right toolbar button opens the saved invoice heads.
 */
public class InvoiceCenterFragment extends BaseFragment {

    /**
     * Listed in the same order as the pages added below, so adding or moving a page means changing
     * this array too.
     */
    private final String[] mTitles = {"申请开票", "开票记录"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_center, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_invoice_center));
        setRightBarButtonItem(new ToolbarButtonItem.Builder()
                .tintColor(ContextCompat.getColor(requireActivity(), R.color.color_4295f8))
                .title("发票抬头")
                .listener(view -> requireNavigationFragment().pushFragment(new InvoiceHeadFragment()))
                .build());

        View root = requireView();
        XTabLayout tabLayout = root.findViewById(R.id.tablayout);
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ApplyInvoiceOrdersFragment.getInstance());
        fragments.add(InvoiceRecordsFragment.getInstance());
        viewPager.setAdapter(new CommViewPagerAdapter(getChildFragmentManager(), mTitles, fragments));
        // Called after the pager already has its adapter, so the tabs are set up from a populated
        // pager.
        tabLayout.setupWithViewPager(viewPager);
        // With two pages the limit is 2, so neither page is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
