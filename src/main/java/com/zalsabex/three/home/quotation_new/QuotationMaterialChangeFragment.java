/*
 * Shows a list of material change groups in a vertical RecyclerView. newInstance stores the list
 * in the fragment's arguments under the key "list", and onActivityCreated reads it back from there
 * and hands it to a MaterialChangeAdapter. It inflates the same layout resource as
 * QuotationStrategyFragment.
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
import com.zalsabex.three.adapter.MaterialChangeAdapter;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 材料变更详情
 */
public class QuotationMaterialChangeFragment extends BaseFragment {

    /**
     * Filled by the ButterKnife binding of the inflated layout. onActivityCreated dereferences it,
     * so the binding must exist by then.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * materialChanges must be an ArrayList of Parcelable items, or the cast throws ClassCastException.
     * A null list is stored as a null extra.
     */
    public static QuotationMaterialChangeFragment newInstance(List<QuotationLegendDetailBean.MaterialChangeGroupDetailsBean> materialChanges) {
        QuotationMaterialChangeFragment fragment = new QuotationMaterialChangeFragment();
        // The arguments bundle filled here is the one onActivityCreated reads back under the same
        // key.
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putParcelableArrayList("list", (ArrayList) materialChanges);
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
        // The key must match the one used in newInstance. If a null list was stored, null goes to
        // the adapter.
        ArrayList list = FragmentHelper.getArguments(this).getParcelableArrayList("list");
        // A LinearLayoutManager built with just a context lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(new MaterialChangeAdapter(list));
    }
}
