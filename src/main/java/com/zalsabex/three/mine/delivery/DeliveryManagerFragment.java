/*
 * Shows a paged, filterable list of delivery records. User actions set the page and filter values,
 * getDeliveryOrders hands them to DeliveryManagerViewModel, and two observers on the ViewModel
 * fill the shared list and drive the refresh, loading and error states. The currentPage field is
 * shared with those observers, which read it to decide whether a result replaces the list (page 1)
 * or is appended to it. Filter values come back from DeliveryOrderFilterDialogFragment under
 * request code 1011. The search box writes its keyword straight into the ViewModel and reloads
 * through refresh().
 */
package com.zalsabex.three.mine.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.DeliveryOrderAdapter;
import com.zalsabex.three.repo.api.DeliveryOrderBean;
import com.zalsabex.three.utils.ClipBordUtil;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.UmengUtils;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 送货记录
 */
public class DeliveryManagerFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    @BindView(R.id.search_input)
    EditText mEitSearchKey;

    /**
     * Same list instance the adapter was built with, so the observers change it in place and then
     * call notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<DeliveryOrderBean> deliveryOrders = new ArrayList<>();
    private DeliveryOrderAdapter mAdapter;
    private DeliveryManagerViewModel mViewModel;
    /**
     * Page last requested: 1 means the next result replaces the list, and higher values mean it is
     * appended. Load-more raises it before the request, and the ERROR branch lowers it again.
     */
    private int currentPage = 1;

    /**
     * Sent with every getDeliveryOrders call. The filter dialog result fills deliveryStaTime,
     * deliveryEndTime, receiptStatus, searchKey and materialCode; receiptStaTime and
     * receiptEndTime are not assigned anywhere in this class, so they go out as null.
     */
    private String deliveryStaTime, deliveryEndTime;
    private String receiptStatus, receiptStaTime, receiptEndTime;
    private String searchKey;
    private String materialCode;

    /**
     * Only carried from one filter dialog opening to the next and not part of the list request; it
     * stays -1 until the dialog first returns a value.
     */
    private int distance = -1;


    public static DeliveryManagerFragment getInstance() {
        return new DeliveryManagerFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_delivery_manager, container, false);
    }

    /**
     * Order matters: initView creates mAdapter before bindEvent attaches listeners to it, and
     * initData obtains mViewModel before registerData observes it and the first page-1 request is
     * made.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        initData();
        registerData();
        getDeliveryOrders();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1011 is the request code that showDeliveryFilterDialog passes to showDialog, and the
        // keys read here match the ones put in its bundle. A cancelled dialog or null data leaves
        // the current filters and list unchanged.
        if (requestCode == 1011) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                receiptStatus = data.getString("status");
                deliveryStaTime = data.getString("startTime");
                deliveryEndTime = data.getString("endTime");
                searchKey = data.getString("searchKey");
                materialCode = data.getString("mateInfo");
                distance = data.getInt("distance");
                currentPage = 1;
                getDeliveryOrders();
            }
        }
    }

    private void initView() {
        AwesomeToolbar toolbar = getAwesomeToolbar();
        setTitle("送货管理");
        toolbar.addRightButton(
                new ToolbarButtonItem.Builder()
                        .title("筛选")
                        .tintColor(getResources().getColor(R.color.theme_blue_color))
                        .listener(v -> showDeliveryFilterDialog())//筛选
                        .build()
        );

        mEitSearchKey.setHint("材质/楞型/送货单号/订单号");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        llLoading.setEmptyImage(R.mipmap.add_supplier_no_data);
        llLoading.setEmpty(R.layout.common_normal_empty);
        llLoading.setEmptyText("暂无送货记录");
        mAdapter = new DeliveryOrderAdapter(R.layout.item_delivery_manager, deliveryOrders);
        recyclerView.setAdapter(mAdapter);
    }

    private void bindEvent() {
        mAdapter.addChildClickViewIds(R.id.tv_copy);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_copy:
                    //一键复制
                    String phone = deliveryOrders.get(position).getDriverPhone();
                    // Copies only when PhoneUtil accepts the driver phone; otherwise the tap does
                    // nothing and shows no message.
                    if (!PhoneUtil.isPhone(phone)) return;
                    ClipBordUtil.clipText(phone, getContext());
                    showText(getString(R.string.copy_success));
                    break;
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转送货详情
            requireNavigationFragment().pushFragment(DeliveryDetailFragment.getInstance(deliveryOrders.get(position).getOrderDeliveryCode()));

        });

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            currentPage = 1;
            getDeliveryOrders();
        });

        // Load-more asks for the next page, for example going from page 2 to 3; if that request
        // fails, the ERROR branch in registerData steps back to 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            currentPage++;
            getDeliveryOrders();
        });


    }

    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(DeliveryManagerViewModel.class);
    }

    private void registerData() {
        mViewModel.getDeliveryOrders().observe(this, deliveryOrderBeans -> {
            // currentPage is read when the result arrives, not when it was requested, so it must
            // still hold the requested page at that point.
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
                // An empty first page shows the empty layout, and the rows in deliveryOrders are
                // left as they were.
                if (deliveryOrderBeans == null || deliveryOrderBeans.size() == 0) {
                    llLoading.showEmpty();
                } else {
                    llLoading.showContent();
                    deliveryOrders.clear();
                    deliveryOrders.addAll(deliveryOrderBeans);
                    mAdapter.notifyDataSetChanged();

                }
            } else {
                // An empty later page marks that there is no more data, and currentPage keeps the
                // number of that empty page; for example, after pages 1–3 load and page 4 is
                // empty, currentPage stays 4.
                if (deliveryOrderBeans == null || deliveryOrderBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    deliveryOrders.addAll(deliveryOrderBeans);
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        mViewModel.getOrderInfo().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading(getString(R.string.tip_loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
                case ERROR:
                    hideLoading();
                    // Undoes the load-more increment so a retry asks for the same page: a failed
                    // page 3 leaves currentPage at 2. Both finish calls run because the failed
                    // request may have been a refresh or a load-more.
                    if (currentPage > 1) currentPage--;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    showError(resource.message);
                    break;
                default:
                    break;
            }
        });


        mEitSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.setUmeng(requireActivity(), "2004");
            }
        });
        mEitSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only a non-empty keyword starts a search, but the search action is reported as
                // handled either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEitSearchKey.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        hideKeyboard(mEitSearchKey);
                        UmengUtils.setUmeng(requireActivity(), "2005");
                        // The keyword goes straight into the ViewModel, and refresh() reloads page
                        // 1 with it. The fragment's own searchKey field is not changed, so a later
                        // getDeliveryOrders call (pull-to-refresh, load-more or a filter result)
                        // sends that field's value instead.
                        mViewModel.searchKey.setValue(key);
                        currentPage = 1;
                        mViewModel.refresh();
                    }
                    return true;
                }
                return false;
            }
        });
        mEitSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is copied into the ViewModel without starting a request; clearing the
                // box to zero length reloads page 1 with an empty keyword.
                mViewModel.searchKey.setValue(editable.toString());
                if (editable.toString().length() == 0) {
                    currentPage = 1;
                    mViewModel.refresh();
                }
            }
        });
    }

    /**
     * Passes the page and all filter fields to the ViewModel in one call; the ViewModel stores the
     * filters before it sets the page, and setting the page is what starts the request.
     */
    private void getDeliveryOrders() {
        mViewModel.getDeliveryOrders(currentPage, searchKey, receiptStatus,
                deliveryStaTime, deliveryEndTime, receiptStaTime, receiptEndTime, materialCode);
    }

    private void showDeliveryFilterDialog() {
        Bundle bundle = new Bundle();
        // An empty status is sent to the dialog as "-1"; the other values are passed as they are,
        // null included.
        bundle.putString("status", TextUtils.isEmpty(receiptStatus) ? "-1" : receiptStatus);
        bundle.putString("startTime", deliveryStaTime);
        bundle.putString("endTime", deliveryEndTime);
        bundle.putString("searchKey", searchKey);
        bundle.putString("mateInfo", materialCode);
        bundle.putInt("distance", distance);
        showDialog(DeliveryOrderFilterDialogFragment.getInstance(bundle), 1011);
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // Reloads page 1 with whatever keyword afterTextChanged last stored in the ViewModel, even
        // an empty one; it does not read mEitSearchKey itself.
        UmengUtils.setUmeng(requireActivity(), "2005");
        hideKeyboard(mEitSearchKey);
        currentPage = 1;
        mViewModel.refresh();
    }

}
