/*
 * Shows a pull-to-refresh, paged list of photo-order records. From each row the user can open the
 * order's detail, buy the item again, pay for it, or preview its images. onActivityCreated gets
 * three view models. CameraRecordViewModel supplies the list and its paging state.
 * OrderDetailViewModel is shared with the row binder and runs the buy-again and payment-info
 * requests. The activity-scoped ShareModel carries the chosen order product id to
 * OrderDetailFragment. initRecyclerView runs before the first refresh(), so the adapter and the
 * row binder exist by the time list results and metadata arrive.
 */
package com.zalsabex.three.home.camera;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.Style;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GirdViewAdapter;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderDetailViewModel;
import com.zalsabex.three.repo.api.MultiTypeListCameraRecordBean;
import com.zalsabex.three.repo.api.OrderPhotoRecordBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CameraRecordFragment extends BaseFragment implements CameraRecordViewBinder.ICameraRecord, GirdViewAdapter.IClickGirdItem {

    /**
     * Renders both registered row types; each successful load replaces its items with
     * mViewModel.mItems and redraws everything.
     */
    private MultiTypeAdapter adapter;
    /**
     * Kept so the result observer can push the length/width order flag into it. It stays null
     * until initRecyclerView runs, which is why that observer checks it.
     */
    private CameraRecordViewBinder cameraRecordViewBinder;
    CameraRecordViewModel mViewModel;
    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment and is shared with
     * the other fragments of the same activity.
     */
    private ShareModel shareModel;
    /**
     * The same instance is handed to CameraRecordViewBinder. The row buttons set ids on it and
     * start its requests, and the buyAgain and resultPaymentInfo observers here react to the
     * responses.
     */
    private OrderDetailViewModel mViewModelOrder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The empty-state container. It is shown in place of refreshLayout whenever no records are
     * loaded.
     */
    @BindView(R.id.emptyviews)
    View viewInclude;
    @BindView(R.id.empty_text)
    TextView mTxtEmptyText;

    public static CameraRecordFragment newInstance() {
        return new CameraRecordFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camerarecord, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("拍照下单记录");
        getTabBarFragment().getTabBar().setSystemUiVisibility(10);
        // The activity scope lets OrderDetailFragment, pushed later, reach the same ShareModel
        // instance.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mViewModel = ViewModelProviders.of(this).get(CameraRecordViewModel.class);
        mViewModelOrder = ViewModelProviders.of(this).get(OrderDetailViewModel.class);

        // Only stores the metadata's lwReversion flag in the binder and does not rebind any rows.
        // Rows pick the flag up on their next bind, such as the notifyDataSetChanged in the
        // listAll success branch.
        mViewModel.result.observe(this, cameraRecordListBeanResource -> {
            if (cameraRecordListBeanResource != null && cameraRecordListBeanResource.data != null) {
                if (cameraRecordListBeanResource.data.getMeta() != null && cameraRecordViewBinder != null) {
                    cameraRecordViewBinder.setLwReversion(cameraRecordListBeanResource.data.getMeta().isLwReversion());
                }
            }
        });

        // The one observer for both refresh() and loadMore(). It drives the loading dialog, the
        // paging footer and the switch between list and empty view.
        mViewModel.listAll.observe(this, listAllResource -> {
            switch (listAllResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Both finish calls are made because this observer cannot tell whether a
                    // refresh or a load-more produced the result.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Load-more stays enabled only while hasMore() reports another page, so the
                    // footer stops asking once the last page is in.
                    if (mViewModel.hasMore()) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // The empty check looks at the model's full mItems list, which the adapter is
                    // also given.
                    if (mViewModel.mItems != null && mViewModel.mItems.size() > 0) {
                        adapter.setItems(mViewModel.mItems);
                        adapter.notifyDataSetChanged();
                        viewInclude.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewInclude.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    break;
                // ERROR and any other status show the message and switch to the empty view when
                // no records are loaded.
                default:
                    showError(listAllResource.message);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (mViewModel.mItems == null || mViewModel.mItems.size() == 0) {
                        viewInclude.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    hideLoading();
                    break;
            }
        });
        // Both gestures only delegate to the view model; their results come back through the
        // listAll observer above.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            mViewModel.refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            mViewModel.loadMore();
        });
        // Reacts to triggerBuyAgain, which the row binder calls after setting the product id and
        // proprietary flag. Only a SUCCESS carrying data opens the order entry screen with the
        // recalculated order.
        mViewModelOrder.buyAgain().observe(this, calulateOrdersInfoBean -> {
            if (calulateOrdersInfoBean.status == Status.SUCCESS) {
                hideLoading();
                if (calulateOrdersInfoBean.data != null) {
                    AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(), calulateOrdersInfoBean.data, null);
                }
            } else if (calulateOrdersInfoBean.status == Status.ERROR) {
                showError(calulateOrdersInfoBean.message);
            } else if (calulateOrdersInfoBean.status == Status.LOADING) {
                showLoading("加载中...");
            } else {
                hideLoading();
            }
        });
        // Reacts to setPaymentSure, called by a row's pay-now button. On success the payment info
        // is given a one-element order id list before PaymentSureFragment is pushed.
        mViewModelOrder.resultPaymentInfo.observe(this, paymentInfoBeanResource -> {
            switch (paymentInfoBeanResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (paymentInfoBeanResource.data != null) {
                        PaymentInfoBean paymentInfoBean = paymentInfoBeanResource.data;
                        List<String> orderList = new ArrayList<>();
                        // The id is read back from the view model when the response arrives, so it
                        // is whichever order id the row binder set most recently.
                        orderList.add(mViewModelOrder.orderId.getValue());
                        paymentInfoBean.setOrderIdList(orderList);
                        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(paymentInfoBean, 1));
                    }
                    break;
                default:
                    showError(paymentInfoBeanResource.message);
                    break;
            }
        });
        mTxtEmptyText.setText("暂无拍照记录");
        initRecyclerView();
        // Load-more starts disabled until the first successful page reports that more exist.
        // refresh() then starts that first load.
        refreshLayout.setEnableLoadMore(false);
        mViewModel.refresh();
    }

    /**
     * Two item classes are registered. OrderPhotoProductListBean rows render through
     * CameraRecordViewBinder, and MultiTypeListCameraRecordBean items through
     * CameraRecordEmptyViewBinder. The binder receives mViewModelOrder, so its button clicks reach
     * the observers set up in onActivityCreated.
     */
    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        //历史订单
        cameraRecordViewBinder = new CameraRecordViewBinder(MainApplication.getInstance(), this, mViewModelOrder);
        adapter.register(OrderPhotoRecordBean.OrderPhotoProductListBean.class, cameraRecordViewBinder);
        adapter.register(MultiTypeListCameraRecordBean.class, new CameraRecordEmptyViewBinder(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.img_return)
    public void finishs() {
        requireNavigationFragment().popFragment();
    }

    @Override
    public void clickCameraRecordItem(OrderPhotoRecordBean.OrderPhotoProductListBean dtoBean) {
        UmengUtils.setUmeng(requireActivity(), "2918");
        //订单详情跳转
        shareModel.setOrderProductId(dtoBean.getOrderProductId() + "");
        shareModel.setOrderProductReal(dtoBean.getOrderProductId() + "");
        requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance());
    }

    @Override
    public void clickItem(String url, List<String> urls) {
        // Only url is passed on, after ImageUtil.convertImgUrl, to ViewUtil.urlBrowers.
        ViewUtil.urlBrowers(ImageUtil.convertImgUrl(url), requireActivity());
    }

    /**
     * Builds the preview list. Null entries are dropped, and any non-empty path not starting with
     * "http" is converted with ImageUtil.convertImgUrl. The preview opens at index, shifted down by
     * the nulls before it, with downloads turned off.
     */
    @Override
    public void clickItemImgView(List<String> urls, int index) {
        List<LocalMedia> selectList = new ArrayList<>();
        int current = index;
        // Example: urls [a, null, b] with index 2. The null at position 1 lies before index, so
        // current drops to 1. selectList becomes [a, b], and the preview opens on b as intended.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i) != null) {
                LocalMedia media = new LocalMedia();
                String url = urls.get(i);
                // An empty string is not dropped; it is kept unconverted as an entry of its own.
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    url = ImageUtil.convertImgUrl(url);
                }
                media.setPath(url);
                selectList.add(media);
            } else if (i < index) {
                current--;
            }
        }
        PictureSelector.create(requireActivity())
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(current, selectList);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
