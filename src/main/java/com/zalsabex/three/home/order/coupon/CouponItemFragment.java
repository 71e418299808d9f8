/*
 * Shows one tab of the coupon picker for an order product: usable coupons when type is 0, unusable
 * ones otherwise. The owner must call the setters before onActivityCreated runs, because that
 * method reads type, productBean, mAddress, ids and selectedCouponId right away. The product data
 * goes to CouponItemViewModel, and couponListResult is observed to fill the adapter. Each
 * successful load posts a CouponTypeEvent carrying the list size, and a ChangeCouponEvent with
 * notify 200 triggers a refetch. Tapping a selectable usable coupon returns its id and pops the
 * page. In the unusable tab, a tap toggles the item's detail text.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.ChangeCouponEvent;
import com.zalsabex.three.envent.CouponTypeEvent;
import com.zalsabex.three.home.order.coupon.adapter.CouponItemAdapter;
import com.zalsabex.three.home.order.coupon.vm.CouponItemViewModel;
import com.zalsabex.three.repo.api.CouponBean;
import com.zalsabex.three.repo.api.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unused和used列表共用的fragment
 */
public class CouponItemFragment extends BaseFragment {

    /**
     * Bundle key for the chosen coupon id in the result. It holds the same "id" string as
     * CouponListFragment.ID.
     */
    public static final String ID = "id";
    private CouponItemViewModel mViewModel;
    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyviews)
    View emptyView;
    @BindView(R.id.empty_text)
    TextView tvEmpty;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Selects the tab: 0 means the usable list with item_unused_coupon, and any other value means
     * the unusable list with item_used_coupon.
     */
    private int type;
    private CouponItemAdapter itemAdapter;
    private CouponItemAdapter itemUnUsedAdapter;
    /**
     * Supplies total area, price, material code and corrugated type to the view model. It is
     * dereferenced without a null check, so it must be set before the fragment's activity is
     * created.
     */
    private OrderDetailBean.OrderProductBean productBean;
    private String mAddress;
    private List<CouponBean.ListBean> mData;
    /**
     * Ids that the usable tab marks unselectable after each load. They are compared element by
     * element against every coupon id, so a null list fails as soon as a usable load returns
     * items.
     */
    private ArrayList<Integer> ids;
    /**
     * Id of the coupon currently applied. The coupon with this id gets the "old" marker.
     */
    private int selectedCouponId;

    /**
     * Only values set before onActivityCreated take effect, because the type is read once there
     * and again in each observer callback.
     */
    public void setFragmentType(final int type) {
        this.type = type;
    }

    public void setOrderProductData(OrderDetailBean.OrderProductBean productBean) {
        this.productBean = productBean;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_excahnge_record, container, false);
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public int getSelectedCouponId() {
        return selectedCouponId;
    }

    public void setSelectedCouponId(int selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The view model is scoped to this fragment, so the two tab instances each get their own
        // and load independently.
        mViewModel = ViewModelProviders.of(this).get(CouponItemViewModel.class);
        // Registered here and unregistered in onDestroy, so refetch events are received for the
        // whole life of the fragment, not just while its view exists.
        EventBus.getDefault().register(this);

        if (type == 0) {
            // Both branches pass identical product data. The only difference is the leading flag,
            // which is true only for the usable tab.
            mViewModel.setCouponData(true, productBean.getTotalArea(),
                    productBean.getProductPrice(),
                    productBean.getMaterialCode(),
                    productBean.getCorrugatedType(), mAddress);
        } else
            mViewModel.setCouponData(false, productBean.getTotalArea(),
                    productBean.getProductPrice(),
                    productBean.getMaterialCode(),
                    productBean.getCorrugatedType(), mAddress);

        initRecyclerView();

        // The observer is attached after the view model is configured. LiveData still delivers any
        // value already posted once this fragment is active.
        getFetchData();


        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        // Pull-to-refresh asks the view model to fetch again, and the result comes back through
        // the same couponListResult observer.
        refreshLayout.setOnRefreshListener((refreshLayout2) -> {
            mViewModel.initFetchData();  //刷新数据
        });

    }

    /**
     * Only one of the two adapter fields is created, depending on type. Code that touches an
     * adapter must branch on type the same way, or it hits a null field.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mData = new ArrayList<>();
        if (type == 0) { // 可使用的
            itemAdapter = new CouponItemAdapter(R.layout.item_unused_coupon, mData, type);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Only items whose select flag is still true close the picker. Items turned
                    // off by the ids check in getFetchData do nothing when tapped.
                    CouponBean.ListBean item = (CouponBean.ListBean) adapter.getItem(position);
                    if (item.isSelect()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(CouponItemFragment.ID, item.getId());
                        setResult(Activity.RESULT_OK, bundle);
                        getNavigationFragment().popFragment();
                    }
                }
            });
        } else {  //不可使用的
            itemUnUsedAdapter = new CouponItemAdapter(R.layout.item_used_coupon, mData, type);
            recyclerView.setAdapter(itemUnUsedAdapter);
            // The tap flips the item's expand flag and sets visibility directly on the tapped row.
            // A flag of true reveals the content and clears the flag, and a flag of false hides
            // the content and sets it.
            itemUnUsedAdapter.setOnItemClickListener((adapter, view, position) -> {
                CouponBean.ListBean item = (CouponBean.ListBean) adapter.getItem(position);
                TextView categoryContent = view.findViewById(R.id.category_content);
                View unusedView = view.findViewById(R.id.view_unused);
                if (item.isExpand()) {
                    categoryContent.setVisibility(View.VISIBLE);
                    unusedView.setVisibility(View.VISIBLE);
                    item.setExpand(false);
                } else {
                    categoryContent.setVisibility(View.GONE);
                    unusedView.setVisibility(View.INVISIBLE);
                    item.setExpand(true);
                }
            });
        }
    }

    private void getFetchData() {
        // LOADING shows a spinner, and SUCCESS replaces the list. Every other status stops the
        // refresh animation and shows resource.message.
        mViewModel.couponListResult.observe(CouponItemFragment.this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    refreshLayout.finishRefresh();
                    // A SUCCESS with null data only stops the spinner and the refresh, and leaves
                    // the current list on screen.
                    if (resource.data != null) {
                        // An empty list shows the empty view, hides tvCoupon and clears the
                        // adapter. A CouponTypeEvent with a count of 0 updates the tab title.
                        if (resource.data.getList().size() == 0) {
                            EventBus.getDefault().post(new CouponTypeEvent(type, 0));
                            emptyView.setVisibility(View.VISIBLE);
                            if (type == 0) {
                                tvCoupon.setVisibility(View.GONE);
                                tvEmpty.setText("目前没有可使用优惠券");
                                itemAdapter.setNewData(new ArrayList<>());
                            } else {
                                tvCoupon.setVisibility(View.GONE);
                                tvEmpty.setText("目前没有不可使用优惠券");
                                itemUnUsedAdapter.setNewData(new ArrayList<>());
                            }
                        } else {
                            // CouponListFragment uses this count for the tab title. For example,
                            // type 1 with 3 coupons becomes "不可用优惠券(3)".
                            EventBus.getDefault().post(new CouponTypeEvent(type, resource.data.getList().size()));
                            emptyView.setVisibility(View.GONE);
                            if (type == 0) {
                                List<CouponBean.ListBean> list = resource.data.getList();
                                // Coupons whose id is in ids become unselectable. The coupon whose
                                // id equals selectedCouponId is flagged as old. The flags are set on
                                // the list before it is handed to the adapter.
                                for (int i = 0; i < list.size(); i++) {
                                    // Nested scan: a list of n coupons against m ids costs n times
                                    // m comparisons. The Integer from ids is unboxed for the ==
                                    // comparison with the int id.
                                    for (int j = 0; j < ids.size(); j++) {
                                        if (list.get(i).getId() == ids.get(j)) {
                                            list.get(i).setSelect(false);
                                        }
                                    }
                                    if (list.get(i).getId() == selectedCouponId) {
                                        list.get(i).setShwoOld(true);
                                    }
                                }
                                itemAdapter.setNewData(list);
                            } else
                                itemUnUsedAdapter.setNewData(resource.data.getList());
                        }
                    }
                    break;
                default:
                    refreshLayout.finishRefresh();
                    showError(resource.message);
            }
        });
    }

    /**
     * Code 200 is the value ExchangeCouponFragment posts after a successful exchange, so a newly
     * exchanged coupon appears in the list. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ChangeCouponEvent event) {
        if (event.getNotify() == 200) {
            mViewModel.initFetchData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
