/*
 * Shows the login user's suppliers in a list, or an empty page with add buttons when there are
 * none, and lets the user switch to one of them or leave. A fragment-scoped EmptySupplierViewModel
 * carries four requests: supplier list, supplier change, logout and user permission. Their
 * LiveData results are observed in onActivityCreated, and the activity-scoped MainViewModel
 * receives the final navigation calls toMain and logoutSuccess. The supplier_id stored in KV
 * decides whether the list is fetched on each appearance and whether leaving goes through the
 * server. Tapping a row records the chosen supplier so the change result can store its details.
 */
package com.zalsabex.three.mine.changesupplier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.CommSupplierAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.SupplierBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 暂无数据页
 */
public class EmptySupplierFragment extends BaseFragment {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.rcv_supplier)
    RecyclerView rcvSupplier;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_add_supplier_now)
    Button btnAddSupplierNow;
    @BindView(R.id.cl_empty_supplier)
    ConstraintLayout clEmptySupplier;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps reading the same instance.
     */
    private List<SupplierBean.SuppliersBean> mResource = new ArrayList<>();
    private CommSupplierAdapter mAdapter;
    /**
     * Row last tapped; read when the change request succeeds, to store its id, logo and startup
     * image.
     */
    private SupplierBean.SuppliersBean mSupplier;
    private EmptySupplierViewModel mViewModel;
    /**
     * Scoped to the activity, so toMain and logoutSuccess reach observers outside this fragment.
     */
    private MainViewModel mainViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_empty_supplier, null);
        View view = rootView.findViewById(R.id.toolbar);
        // With a translucent status bar the toolbar is padded so its content sits below the bar.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(view);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the observers are registered because the list observer calls
        // notifyDataSetChanged on mAdapter, which initView creates.
        initView();
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        mViewModel = ViewModelProviders.of(this).get(EmptySupplierViewModel.class);
        mViewModel.getSupplierInfo().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    // A missing or empty list clears the shown suppliers, so the empty page is shown.
                    mResource.clear();
                    if (resource.data != null && resource.data.getSuppliers() != null) {
                        mResource.addAll(resource.data.getSuppliers());
                    }
                    // Example: two returned suppliers hide the empty page and show the list; zero
                    // show the empty page and hide the list.
                    if (mResource.size() != 0) {
                        clEmptySupplier.setVisibility(View.GONE);
                        rcvSupplier.setVisibility(View.VISIBLE);
                    } else {
                        clEmptySupplier.setVisibility(View.VISIBLE);
                        rcvSupplier.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.getChangeSupplierResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    // A successful change stores the tapped supplier's id as text (42 becomes
                    // "42"), its logo and its startup image, then moves to the main screen; with
                    // no tapped supplier nothing is stored and no navigation happens.
                    if (mSupplier != null) {
                        KV.put("supplier_id", mSupplier.getEnterpriseId() + "");
                        KV.put("supplier_logo", mSupplier.getAppLogoImg());
                        KV.put(Constant.SHOW_ADVERTISEMENT_IMG, mSupplier.getAppStartupImg());
                        mainViewModel.toMain();
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        mViewModel.logoutResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                // On success, leaving is handed to the activity-level logout handling.
                case SUCCESS:
                    hideLoading();
                    mainViewModel.logoutSuccess();
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });

        // Only SUCCESS is handled. The boss flag shows or hides both add-supplier entry points
        // together, and loading or failure leave their visibility unchanged.
        mViewModel.getUserPermission().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        tvAddSupplier.setVisibility(resource.data.isCustomerBossFlag() ? View.VISIBLE : View.GONE);
                        btnAddSupplierNow.setVisibility(resource.data.isCustomerBossFlag() ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        });

        // Only the permission request starts here; the supplier list is requested from
        // onViewAppear.
        mViewModel.requestUserPermission();

    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // With no stored supplier, the list is not fetched and the empty page is shown at once;
        // otherwise each appearance fetches the list again.
        String supplierId = KV.get("supplier_id", "");
        if (TextUtils.isEmpty(supplierId)) {
            clEmptySupplier.setVisibility(View.VISIBLE);
            rcvSupplier.setVisibility(View.GONE);
        } else {
            mViewModel.refreshSupplier();
        }
    }

    private void initView() {
        rcvSupplier.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new CommSupplierAdapter(mResource);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Kept for the change-result observer, which needs more than the id sent here.
                mSupplier = mResource.get(position);
                String supplierId = mResource.get(position).getEnterpriseId() + "";
                mViewModel.changeSupplier(supplierId);
            }
        });
        rcvSupplier.setAdapter(mAdapter);
    }

    private void toAddSupplier() {
        // Passes the stored login user JSON unchanged to the add page; it is empty when none is
        // stored.
        String userInfoStr = KV.get("user", "");
        AddSupplierFragment fragment = AddSupplierFragment.newInstance(userInfoStr);
        requireNavigationFragment().pushFragment(fragment);
    }

    @OnClick({R.id.btn_add_supplier_now, R.id.tv_add_supplier, R.id.tv_back})
    public void onViewClicked(View view) {
        // Both add buttons share one route; the back action depends on whether a supplier is
        // stored.
        switch (view.getId()) {
            case R.id.btn_add_supplier_now:
            case R.id.tv_add_supplier:
                toAddSupplier();
                break;
            case R.id.tv_back:
                // With no stored supplier, logout is done locally: the login state, stored startup
                // image and supplier id are cleared and MainViewModel is told directly. With one,
                // the server logout runs, and MainViewModel is told only when it succeeds.
                if (TextUtils.isEmpty(KV.get("supplier_id", ""))) {
                    KV.put("LOGIN_STATE", false);
                    KV.put(Constant.SHOW_ADVERTISEMENT_IMG, "");
                    KV.put("supplier_id", "");
                    mainViewModel.logoutSuccess();
                } else {
                    mViewModel.logout();
                }

                break;
        }
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // Returns no toolbar; the layout carries its own toolbar view, padded in onCreateView.
        return null;
    }
}
