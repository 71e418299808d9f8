/*
 * Shows a confirmation page after an invoice application and holds the submitted request, which
 * getInstance passes in through the arguments. When the activity is created, the page sets its
 * title, adds a default left toolbar item, reads the request back and raises the static
 * needRefresh flags of the orders and records screens. Tapping the review-record view replaces
 * this page with the detail page for the same request.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;

public class ApplyInvoiceFinishedFragment extends BaseFragment {
    /**
     * Null until onActivityCreated reads it, and it stays null if no arguments were set, in which
     * case the detail page receives null.
     */
    ApplyInvoiceRequestBean invoiceInfo;

    public ApplyInvoiceFinishedFragment() {

    }

    /**
     * Stores the request as a Parcelable under the key "invoiceInfo", the same key
     * onActivityCreated reads back.
     */
    public static ApplyInvoiceFinishedFragment getInstance(ApplyInvoiceRequestBean invoiceInfo) {
        ApplyInvoiceFinishedFragment fragment = new ApplyInvoiceFinishedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("invoiceInfo", invoiceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_apply_invoice_finished_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.title_invoice_center));
        setLeftBarButtonItem(new ToolbarButtonItem.Builder().build());

        if (getArguments() != null) {
            invoiceInfo = getArguments().getParcelable("invoiceInfo");
        }
        // The flags are static and are raised on every creation, whether or not arguments exist,
        // so they remain set for those screens to read later.
        ApplyInvoiceOrdersFragment.needRefresh = true;
        InvoiceRecordsFragment.needRefresh = true;
    }

    @OnClick(R.id.tv_review_record)
    public void onViewClicked() {
        // Pops this page without animation before pushing the detail page, so the confirmation
        // page is no longer on the stack beneath it.
        requireNavigationFragment().popFragment(false);
        requireNavigationFragment().pushFragment(InvoiceApplyRecordDetailFragment.getInstance(invoiceInfo));
    }
}
