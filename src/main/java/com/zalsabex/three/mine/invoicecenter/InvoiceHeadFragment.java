/*
 * Lists saved invoice heads with pull-to-refresh and load-more paging through
 * ApplyInvoiceViewModel's invoice list result. Each load stores the page number first and then
 * asks the view model for that page. The single observer then reads currentPage to decide whether
 * a result replaces mHeads or extends it.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.InvoiceHeadBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The saved invoice heads, page by page. A tap edits one in AddInvoiceHeadFragment, the bottom
 * button adds one; AddInvoiceHeadFragment sets needRefresh when it saved, and the list then
 * reloads from page 1 when it appears again.
 */
public class InvoiceHeadFragment extends BaseFragment {

    /** Set by AddInvoiceHeadFragment after a save; onViewAppear consumes it. */
    public static boolean needRefresh;

    /**
     * Backing list for the adapter. Item clicks index into it by adapter position.
     */
    private final List<InvoiceHeadBean> mHeads = new ArrayList<>();
    private InvoiceHeadAdapter mAdapter;
    private ApplyInvoiceViewModel mViewModel;
    private SmartRefreshLayout smartRefresh;
    private View emptyView;
    /**
     * Page of the request in flight or last loaded. It starts at 1 and steps back when a later
     * page fails or comes back empty.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_head_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("发票抬头");
        // Cleared because page 1 is loaded at the end of this method anyway, so a flag left from
        // earlier would only trigger a second load.
        needRefresh = false;
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);

        View root = requireView();
        smartRefresh = root.findViewById(R.id.smart_refresh);
        emptyView = root.findViewById(R.id.emptyviews);
        RecyclerView recyclerView = root.findViewById(R.id.comm_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InvoiceHeadAdapter(mHeads);
        recyclerView.setAdapter(mAdapter);
        // The position indexes mHeads, so the tapped head is the one passed for editing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> requireNavigationFragment()
                .pushFragment(AddInvoiceHeadFragment.getInstance(mHeads.get(position))));
        // Passing null opens the form for a new head.
        root.findViewById(R.id.btn_add_head).setOnClickListener(v -> requireNavigationFragment()
                .pushFragment(AddInvoiceHeadFragment.getInstance(null)));

        smartRefresh.setOnRefreshListener(refreshLayout -> load(1));
        // Load more asks for the page after currentPage, for example 3 when pages 1 and 2 are
        // shown.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(currentPage + 1));

        // One observer serves start, refresh and load more. Which of them a result belongs to is
        // read from currentPage.
        mViewModel.getInvoiceListResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    showHeads(resource.data);
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    // Rolls back the page a failed load more asked for. If page 3 fails,
                    // currentPage returns to 2, and the next pull asks for 3 again. A page 1
                    // failure leaves it at 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both are finished because the error does not say which gesture started the
                    // request.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    break;
            }
        });
        load(1);
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Reloads only once onActivityCreated has set the view model. The flag is cleared first,
        // so one save causes one reload.
        if (needRefresh && mViewModel != null) {
            needRefresh = false;
            load(1);
        }
    }

    private void load(int page) {
        // Stored before the request so the observer can tell which page the answer is for.
        currentPage = page;
        mViewModel.setInvoiceHeadListPage(page);
    }

    /** Page 1 replaces the list, later pages append; an empty later page ends loading more. */
    private void showHeads(List<InvoiceHeadBean> heads) {
        boolean empty = heads == null || heads.isEmpty();
        // A page 1 result, from start, refresh or needRefresh, replaces the whole list and shows
        // the empty view when nothing came back.
        if (currentPage == 1) {
            smartRefresh.finishRefresh();
            mHeads.clear();
            if (!empty) {
                mHeads.addAll(heads);
            }
            emptyView.setVisibility(mHeads.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (empty) {
            // An empty later page is not counted. Asking for page 4 and getting nothing leaves
            // currentPage at 3 and stops further load more.
            currentPage--;
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            smartRefresh.finishLoadMore();
            mHeads.addAll(heads);
        }
        // The list may have been replaced or extended, so the whole adapter is refreshed.
        mAdapter.notifyDataSetChanged();
    }

    private static class InvoiceHeadAdapter extends BaseQuickAdapter<InvoiceHeadBean, BaseViewHolder> {
        InvoiceHeadAdapter(List<InvoiceHeadBean> data) {
            super(R.layout.item_invoice_head_layout, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, InvoiceHeadBean item) {
            // invoiceType 0 is the added-tax invoice; titleType 0 a person, else a company
            String type = item.getInvoiceType() == 0 ? "增值税专用发票"
                    : item.getTitleType() == 0 ? "普通发票-个人" : "普通发票-单位";
            holder.setText(R.id.tv_head_name, item.getInvoiceTitle());
            holder.setText(R.id.tv_invoice_type, type);
            holder.setText(R.id.tv_company_tax_number, item.getTaxNumber());
            // The tax number is hidden only for a personal ordinary head. invoiceType 1 with
            // titleType 0 hides it, while invoiceType 0 shows it whatever titleType is.
            holder.setGone(R.id.tv_company_tax_number, item.getInvoiceType() != 0 && item.getTitleType() == 0);
            // The default badge shows only on the head marked as default.
            holder.setGone(R.id.tv_set_normal, !item.isDefaultInvoice());
        }
    }
}
