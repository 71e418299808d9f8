/*
 * Shows the price strategy entries in a vertical RecyclerView titled "优惠政策". newInstance stores
 * the list in the fragment's arguments under the key "list", and onActivityCreated reads it back
 * and passes it to a StrategyAdapter.
 */
package com.zalsabex.three.home.quotation_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.StrategyAdapter;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 优惠政策详情
 */
public class QuotationStrategyFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * pricePolicy must be an ArrayList of Parcelable items, or the cast throws ClassCastException.
     * A null list is stored as a null extra.
     */
    public static QuotationStrategyFragment newInstance(List<QuotationLegendDetailBean.PriceStrategyDetailsBean> pricePolicy) {
        QuotationStrategyFragment fragment = new QuotationStrategyFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putParcelableArrayList("list", (ArrayList) pricePolicy);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quotation_strategy, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the activity is created, so the title is set again after the fragment is
        // recreated.
        setTitle("优惠政策");
        // Read back under the same "list" key that newInstance wrote. A null stored list reaches
        // the adapter as null.
        ArrayList list = FragmentHelper.getArguments(this).getParcelableArrayList("list");
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(new StrategyAdapter(list));
    }
}
