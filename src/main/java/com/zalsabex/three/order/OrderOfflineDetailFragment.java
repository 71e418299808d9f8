/*
 * Shows the detail screen for one offline order and lets the user act on it. onActivityCreated
 * takes the order id from the activity-scoped ShareModel, or from the retained view model after
 * recreation, and hands it to OrderDetailViewModel. It then observes three LiveData streams
 * (detail, cancel and buy-again), each of which drives the loading indicator. A successful detail
 * result goes to setData, which fills the header, the amounts and one inflated row per order item,
 * then to setOrderStatus, which rebuilds the five-step progress grid. onViewAppear passes the id
 * to the view model again each time the screen appears, and onViewClick ignores the action buttons
 * in sub-company mode.
 */
package com.zalsabex.three.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.OrderStatusAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsFragment;
import com.zalsabex.three.repo.api.OrderOfflineDetailBean;
import com.zalsabex.three.repo.api.OrderStatusBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderOfflineDetailFragment extends BaseFragment {

    /**
     * Scoped to this fragment, so it survives recreation and keeps the offline order id that
     * onActivityCreated reads back when savedInstanceState is non-null.
     */
    private OrderDetailViewModel mViewModel;
    private OrderStatusAdapter orderStatusAdapter;
    private ShareModel shareModel;
    /**
     * Read once in onActivityCreated. It is used for the logistics and after-sale screens and for
     * reloading in onViewAppear, so an empty value disables all three.
     */
    private String orderIdStr;
    /**
     * Copied from each successful detail result just before setData runs, because the item loop in
     * setData reads it to choose the dimension order.
     */
    private boolean lwReversion;
    private static final int CANCEL_ORDER_REASON = 1001;
    /**
     * Stays false unless the fragment was built with newInstance(boolean) and the argument was
     * true.
     */
    private boolean subCompany = false;

    /**
     * Sets no arguments, so onActivityCreated skips the argument read and subCompany keeps its
     * false default.
     */
    public static OrderOfflineDetailFragment newInstance() {
        return new OrderOfflineDetailFragment();
    }

    /**
     * The key "sub_company_key" must match the one read in onActivityCreated, or the flag is
     * silently lost and defaults to false.
     */
    public static OrderOfflineDetailFragment newInstance(boolean subCompany) {
        OrderOfflineDetailFragment fragment = new OrderOfflineDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("sub_company_key", subCompany);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_offline_detail_fragment, container, false);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // The screen's title bar is the layout's own RelativeLayout toolbar, which the scroll
        // listener below shows and hides, rather than an AwesomeToolbar.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            subCompany = getArguments().getBoolean("sub_company_key", false);
        }
        // The detail view model belongs to this fragment. ShareModel is scoped to the activity, so
        // it carries the ids set by the screen that opened this one. A recreated fragment finds the
        // shared id cleared and takes it back from its retained view model.
        mViewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        orderIdStr = savedInstanceState == null ? shareModel.getOrderProductId() : mViewModel.orderProductIdOffline.getValue();
        // Copied on every creation, unlike orderIdStr, which comes from the shared model only on a
        // fresh start.
        mViewModel.setOrderProductIdReal(shareModel.getOrderProductIdReal());
        if (subCompany) {
            mViewModel.setOffLineBranch(true);
        }
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Five columns so the five progress steps that setOrderStatus always adds sit in one row.
        rcvOrderStep.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The adapter holds the same list instance as orderStatus. setOrderStatus mutates that
        // list in place and notifies the adapter, so the field must never be reassigned to a new
        // list.
        orderStatusAdapter = new OrderStatusAdapter(R.layout.item_order_detail_status_progress, orderStatus);
        rcvOrderStep.setAdapter(orderStatusAdapter);
        // Below API 23 no listener is attached, so the toolbar keeps whatever visibility the
        // layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // toolbar is a ButterKnife-bound field; if it is null the scroll event is simply
                // ignored.
                if (toolbar == null) {
                    return;
                }
                // The compact toolbar shows whenever the content is scrolled away from the top:
                // scrollY 0 hides it, and any other value such as 1 shows it.
                if (scrollY != 0) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            });
        }

        // Cleared only after orderIdStr has captured the value; moving this above the read would
        // leave orderIdStr empty on a first creation.
        shareModel.setOrderProductId("");
        // With an empty id no request is issued here, and onViewAppear skips it too, so the screen
        // stays unfilled.
        if (!TextUtils.isEmpty(orderIdStr)) {
            mViewModel.setorderProductIdOffline(orderIdStr);
        }
        // LOADING shows the loader and SUCCESS renders. Every other status is treated as an error
        // and shows the message. A successful result with null data only hides the loader and
        // leaves the views as they were.
        mViewModel.resultOffline.observe(this, r -> {
            switch (r.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (r.data != null) {
                        // Must be assigned before setData, because setData reads the field rather
                        // than the bean when it formats item sizes.
                        lwReversion = r.data.isLwReversion();
                        setData(r.data);
                    }
                    break;
                default:
                    hideLoading();
                    showError(r.message);
                    break;
            }
        });
        // On a successful cancel the cancel button is hidden and the fragment is popped, returning
        // the user to the previous screen.
        mViewModel.cancelRes.observe(this, r -> {
            switch (r.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("取消成功");
                    orderDetailCancel.setVisibility(View.GONE);
                    getNavigationFragment().popFragment();
                    break;
                default:
                    hideLoading();
                    showError(r.message);
                    break;
            }
        });

        // buyAgain() is observed once here; the request itself starts when the buy-again button
        // calls triggerBuyAgain. SUCCESS forwards the returned data to the order-entry flow, ERROR
        // shows the message, and any other status shows the loader.
        mViewModel.buyAgain().observe(this, r -> {
            if (r.status == Status.SUCCESS) {
                hideLoading();
                AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(), r.data, null);
            } else if (r.status == Status.ERROR) {
                hideLoading();
                showError(r.message);
            } else {
                showLoading("加载中...");
            }
        });

        // INVISIBLE rather than GONE keeps the bar's space in the layout. The click handler also
        // ignores these buttons in this mode.
        if (subCompany) {
            llBottomBtnWrap.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back buttons always pop the fragment. Every other action returns early when subCompany is
     * true, leaving the whole handler without doing anything.
     */
    @OnClick({R.id.finish, R.id.iv_finish, R.id.order_detail_seller, R.id.order_detail_after,
            R.id.order_detail_agin, R.id.order_detail_cancel, R.id.iv_logistics})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
            case R.id.iv_finish:
                getNavigationFragment().popFragment();
                break;
            case R.id.iv_logistics: {
                if (subCompany) return;
                // Passes the offline order id with mode 1 to the logistics screen.
                OrderLogisticsFragment orderLogisticsFragment = OrderLogisticsFragment.newInstance(orderIdStr, 1);
                requireNavigationFragment().pushFragment(orderLogisticsFragment);
            }
            break;
            case R.id.order_detail_seller: {
                if (subCompany) return;
                contact();
            }
            break;
            case R.id.order_detail_after: {
                if (subCompany) return;
                // Relies on setData having run, since orderOfflineDetailBean is assigned only
                // there.
                String afterSaleRecordIdStr = orderOfflineDetailBean.getAfterSaleRecordId();
                // With no after-sale record id, the user gets the after-sale list filtered by this
                // order id. Otherwise the existing record's detail opens directly with mode 0.
                if (TextUtils.isEmpty(afterSaleRecordIdStr)) {
                    AfterSaleListFragment afterSaleListFragment = AfterSaleListFragment.newInstance();
                    Bundle arguments = new Bundle();
                    arguments.putString("orderId", orderIdStr);
                    afterSaleListFragment.setArguments(arguments);
                    getNavigationFragment().pushFragment(afterSaleListFragment);
                } else {
                    AfterSaleDetailsFragment afterSaleDetailsFragment = AfterSaleDetailsFragment.newInstance(afterSaleRecordIdStr, 0);
                    requireNavigationFragment().pushFragment(afterSaleDetailsFragment);
                }
            }
            break;
            case R.id.order_detail_agin: {
                if (subCompany) return;
                mViewModel.triggerBuyAgain();
            }
            break;
            case R.id.order_detail_cancel: {
                if (subCompany) return;
                cancel();
            }
            break;
        }
    }

    /**
     * 联系供应商
     */
    private void contact() {
        // The seller number comes from the view model, not from orderOfflineDetailBean.
        String num = mViewModel.getSellerPhoneNumber();
        if (TextUtils.isEmpty(num)) {
            CommDialogUtils.showCommDialog(getActivity(), "提示", "电话号码已缺失，请联系客服", "确定", 1).show();
        } else {
            // The number is formatted for the device's default country only for display.
            // formatNumber can return null, in which case the raw number is shown, and spaces
            // between digit groups are shown as hyphens. The dial action below always uses the raw
            // num.
            String formatted = PhoneNumberUtils.formatNumber(num, Locale.getDefault().getCountry());
            CommDialogUtils.showCommDialog(getActivity(), "提示", (formatted != null ? formatted : num).replace(" ", "-"),
                    "取消", "确定", view -> {
                        call(num);
                    }).show();
        }
    }

    /**
     * 一键取消弹框
     */
    private void cancel() {
        // Only the confirm button triggers setCancel(null); its outcome arrives through the
        // cancelRes observer set up in onActivityCreated.
        CommDialogUtils.showCommDialog(getActivity(), "提示", "您确定要取消该订单吗?",
                "取消", "确定", v -> {
                    mViewModel.setCancel(null);
                }).show();
    }


    /**
     * 拨打电话
     */
    private void call(@NonNull String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed. FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The view fields below are bound by ButterKnife to ids in order_offline_detail_fragment; each
     * id must exist in that layout.
     */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;


    @BindView(R.id.iv_address_tip)
    ImageView ivAddressTip;
    @BindView(R.id.te_username)
    TextView teUserName;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.header)
    ImageView ivSupplierLogo;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.te_month_money)
    TextView teMonthMoney;
    @BindView(R.id.te_discounted)
    TextView teDiscounted;
    @BindView(R.id.te_coupon_money)
    TextView teCouponMoney;
    @BindView(R.id.te_add_money)
    TextView teAddMoney;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.lessen_ll)
    LinearLayout lessenLl;
    @BindView(R.id.rcv_order_step)
    RecyclerView rcvOrderStep;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.order_detail_after)
    TextView orderDetailAfter;
    @BindView(R.id.order_detail_agin)
    TextView orderDetailAgin;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.order_detail_seller)
    TextView orderDetailSeller;
    @BindView(R.id.order_detail_cancel)
    TextView orderDetailCancel;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_bottom_btn_wrap)
    LinearLayout llBottomBtnWrap;
    @BindView(R.id.iv_logistics)
    ImageView ivLogistics;

    /**
     * Holds the latest detail; it is null until the first successful load reaches setData.
     */
    private OrderOfflineDetailBean orderOfflineDetailBean;
    private View view;
    /**
     * Shared with orderStatusAdapter; setOrderStatus clears and refills it.
     */
    private List<OrderStatusBean> orderStatus = new ArrayList<>();

    /**
     * Renders one detail result into the bound views and can run many times, once per load.
     * Inflated item rows are rebuilt from scratch on each call, but some visibility changes below
     * only ever hide views.
     */
    @SuppressLint("SetTextI18n")
    private void setData(OrderOfflineDetailBean orderOfflineDetailBean) {
        addTv.setText("订单金额");
        lessenLl.setVisibility(View.GONE);
        this.orderOfflineDetailBean = orderOfflineDetailBean;
        title.setText(orderOfflineDetailBean.getOrderStatusText());
        if (orderOfflineDetailBean.getOrderInfo() != null) {
            OrderOfflineDetailBean.OrderInfoBean.BuyerBean buyer = orderOfflineDetailBean.getOrderInfo().getBuyer();
            // When contact number, person and address are all empty, the address block is hidden.
            // These views are never set back to VISIBLE, so once hidden they stay hidden on later
            // reloads, while their text is still set below.
            if (TextUtils.isEmpty(buyer.getContactNumber()) && TextUtils.isEmpty(buyer.getContactPerson())
                    && TextUtils.isEmpty(buyer.getShippingAddress())) {
                ivAddressTip.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                teUserName.setVisibility(View.GONE);
                receiveAddress.setVisibility(View.GONE);
            }
            teUserName.setText(buyer.getContactPerson() + "  "
                    + buyer.getContactNumber());
            // replaceAll takes a regex, so the caret is escaped; an address stored as "A^B^C"
            // shows as "A B C", and a null address shows as empty.
            receiveAddress.setText(buyer.getShippingAddress() == null ? "" : buyer.getShippingAddress().replaceAll("\\^", " "));
        }

        // The supplier logo comes from the KV store under "supplier_logo", not from the order, and
        // is loaded only when that value is non-empty.
        if (!TextUtils.isEmpty(KV.get("supplier_logo"))) {
            Glide.with(this).load(ImageUtil.convertImgUrl(KV.get("supplier_logo"))).apply(ImageUtil.options()).into(ivSupplierLogo);
        }

        List<String> orderInfos = orderOfflineDetailBean.getOrderInfos();

        // Joins the lines with newlines and no trailing newline: ["a", "b"] becomes "a\nb". A null
        // or empty list leaves the previous text in place.
        if (orderInfos != null && orderInfos.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < orderInfos.size(); i++) {
                if (i == orderInfos.size() - 1) {
                    builder.append(orderInfos.get(i));
                } else {
                    builder.append(orderInfos.get(i) + "\n");
                }
            }
            orderId.setText(builder.toString());
        }
        if (orderOfflineDetailBean.getOrderInfo() != null && orderOfflineDetailBean.getOrderInfo().getSeller() != null)
            enterpriseName.setText(orderOfflineDetailBean.getOrderInfo().getSeller().getSellerEnterpriseName());

        // Amounts get the ¥ prefix before they are passed to BigDecimalUtils.formatMoney.
        teMonthMoney.setText(BigDecimalUtils.formatMoney("¥" + orderOfflineDetailBean.getTotalAmount(), 12, 16, 16));
        //应付还是实付金额
        String realPayTitle = "应付金额";
        // payStatus -1 or 1 gives the payable-amount title, and any other value gives the
        // paid-amount title. The tip icon below follows the same test, so payStatus 2 shows the
        // paid title with the tip, and payStatus 1 shows the payable title without it.
        if (orderOfflineDetailBean.getPayStatus() != -1 && orderOfflineDetailBean.getPayStatus() != 1) {
            realPayTitle = "实付金额";
        }
        tvPayTitle.setText(realPayTitle);
        ivAmountTip.setVisibility(orderOfflineDetailBean.getPayStatus() != -1 && orderOfflineDetailBean.getPayStatus() != 1 ? View.VISIBLE : View.GONE);
        // Each call replaces the previous listener, so reloads don't stack dialogs.
        ivAmountTip.setOnClickListener(v -> showPriceCalculationTip());
        teAddMoney.setText(BigDecimalUtils.formatMoney("¥" + orderOfflineDetailBean.getOrderAmount(), 12, 16, 16));

        // The refund row appears only for a paid status on an order marked "canceled", and it
        // shows the order amount. It is never hidden again on later loads.
        if (orderOfflineDetailBean.getPayStatus() != -1 && orderOfflineDetailBean.getPayStatus() != 1) {
            if ("canceled".equals(orderOfflineDetailBean.orderStatusMark)) {//已取消
                llRefund.setVisibility(View.VISIBLE);
                tvRefundMoney.setText(BigDecimalUtils.formatMoney("¥" + orderOfflineDetailBean.getOrderAmount(), 12, 18, 18));
            }
        }
        type.setText("纸板");

        // Clearing first keeps repeated loads, such as each onViewAppear reload, from appending
        // duplicate item rows.
        llContent.removeAllViews();
        for (int i = 0; i < orderOfflineDetailBean.getOrderItems().size(); i++) {
            OrderOfflineDetailBean.OrderItemsBean orderItemsBean = orderOfflineDetailBean.getOrderItems().get(i);
            // Inflated with a null parent, so the row is attached only by the addView at the end
            // of the loop.
            View order_offline_size_layout = LayoutInflater.from(requireActivity()).inflate(R.layout.comm_order_offline_size_layout, null);
            ImageView im_picture = order_offline_size_layout.findViewById(R.id.im_picture);
            Glide.with(this).load(orderItemsBean.getMaterial().getCorrugatedTypeImg()).placeholder(R.mipmap.default_leng_order).error(R.mipmap.default_leng_order).into(im_picture);
            TextView tvTitle = order_offline_size_layout.findViewById(R.id.tv_long_width);
            TextView materialCode = order_offline_size_layout.findViewById(R.id.materialCode);
            materialCode.setText(orderItemsBean.getMaterial().getMaterialCode() + "(" + orderItemsBean.getMaterial().getCorrugatedType() + "楞)");
            TextView price = order_offline_size_layout.findViewById(R.id.price);
            price.setText("¥" + orderItemsBean.getUnitPrice());
            TextView tvSize = order_offline_size_layout.findViewById(R.id.tv_size);
            String sizeX = orderItemsBean.getMaterial().getSizeX();
            String sizeY = orderItemsBean.getMaterial().getSizeY();

            // With sizeX 1200 and sizeY 800, the normal order shows "1200*800" under the
            // length*width label, and lwReversion shows "800*1200" under the width*length label.
            // If either size is empty, the size text keeps its layout default.
            if (lwReversion) {
                tvTitle.setText("宽*长(mm)");
                if (!TextUtils.isEmpty(sizeX) && !TextUtils.isEmpty(sizeY)) {
                    tvSize.setText(sizeY + "*" + sizeX);
                }
            } else {
                tvTitle.setText("长*宽(mm)");
                if (!TextUtils.isEmpty(sizeX) && !TextUtils.isEmpty(sizeY)) {
                    tvSize.setText(sizeX + "*" + sizeY);
                }
            }

            TextView tvCount = order_offline_size_layout.findViewById(R.id.tv_count);
            tvCount.setText(orderItemsBean.getQualityDict().getTotal() + "片");
            TextView tvProduceCount = order_offline_size_layout.findViewById(R.id.tv_produce_count);
            tvProduceCount.setText(orderItemsBean.getQualityDict().getRealQuantity() + "片");
            //幅宽
            TextView widthTv = order_offline_size_layout.findViewById(R.id.tv_width);
            widthTv.setText(orderItemsBean.getWidth() + "mm");


            TextView singleArea = order_offline_size_layout.findViewById(R.id.single_area);
            singleArea.setText(orderItemsBean.getPieceArea() + "m²");
            TextView totalArea = order_offline_size_layout.findViewById(R.id.total_area);
            totalArea.setText(orderItemsBean.getTotalArea() + "m²");
            TextView expectTime = order_offline_size_layout.findViewById(R.id.expect_time);
            expectTime.setText(orderItemsBean.getExpectedDeliveryDate());

            //产品备注
            LinearLayout llProductRemark = order_offline_size_layout.findViewById(R.id.ll_product_remark);
            // The remark row is hidden when there is no remark; the text is still set, which is
            // harmless because the row is gone.
            if (TextUtils.isEmpty(orderItemsBean.getRemark())) {
                llProductRemark.setVisibility(View.GONE);
            }
            TextView productRemark = order_offline_size_layout.findViewById(R.id.product_remark);
            productRemark.setText(orderItemsBean.getRemark());
            //切数
            TextView tvCut = order_offline_size_layout.findViewById(R.id.te_cut);
            LinearLayout llCut = order_offline_size_layout.findViewById(R.id.ll_cut);
            //切数
            if (TextUtils.isEmpty(orderItemsBean.getCutNumber()) || "0".equals(orderItemsBean.getCutNumber())) {
                llCut.setVisibility(View.GONE);
            } else {
                llCut.setVisibility(View.VISIBLE);
                tvCut.setText(orderItemsBean.getCutNumber() + "");
            }
            //米数
            TextView tvMeters = order_offline_size_layout.findViewById(R.id.te_meters);
            // An empty meters value, or one that parses to zero such as "0.0", shows "--". Other
            // values are shown as the raw string.
            if ((TextUtils.isEmpty(orderItemsBean.getMeters()) || Double.parseDouble(orderItemsBean.getMeters()) == 0)) {
                tvMeters.setText("--");
            } else {
                if (!TextUtils.isEmpty(orderItemsBean.getMeters()) || Double.parseDouble(orderItemsBean.getMeters()) != 0){
                    tvMeters.setText(orderItemsBean.getMeters());
                }
            }
            //幅宽
            TextView tv_width = order_offline_size_layout.findViewById(R.id.tv_width);
            TextView tv_width_tv = order_offline_size_layout.findViewById(R.id.width_tv);
            // Both the width label and its value are shown or hidden together, and the text set
            // earlier at the top of the loop is set again here.
            if (!TextUtils.isEmpty(orderItemsBean.getWidth())) {
                tv_width_tv.setVisibility(View.VISIBLE);
                tv_width.setVisibility(View.VISIBLE);
                tv_width.setText(orderItemsBean.getWidth() + "mm");
            } else {
                tv_width_tv.setVisibility(View.GONE);
                tv_width.setVisibility(View.GONE);
            }
            //刀模 线型
            TextView tv_cut_info = order_offline_size_layout.findViewById(R.id.tv_cut_info);
            // When neither cutting method nor line method is set, the line size is shown, falling
            // back to line depth if the size is empty. Otherwise lineSize "/" cuttingMethod is
            // used as a prefix only when both are present, and lineMethod is appended directly:
            // lineSize "3", cuttingMethod "X" and lineMethod "Y" give "3/XY".
            if (TextUtils.isEmpty(orderItemsBean.getMaterial().getCuttingMethod()) &&
                    TextUtils.isEmpty(orderItemsBean.getMaterial().getLineMethod())) {
                //离压线，刀压线
                tv_cut_info.setText(TextUtils.isEmpty(orderItemsBean.getMaterial().getLineSize()) ?
                        orderItemsBean.getMaterial().getLineDepth() : orderItemsBean.getMaterial().getLineSize());
            } else {
                String prefix = "";
                if (!TextUtils.isEmpty(orderItemsBean.getMaterial().getLineSize()) &&
                        !TextUtils.isEmpty(orderItemsBean.getMaterial().getCuttingMethod())) {
                    //离x刀x
                    prefix = orderItemsBean.getMaterial().getLineSize() + "/" + orderItemsBean.getMaterial().getCuttingMethod();
                }
                tv_cut_info.setText(prefix + orderItemsBean.getMaterial().getLineMethod());
            }
            //PO号
            TextView poNo = order_offline_size_layout.findViewById(R.id.po_no);
            LinearLayout ll_po_no = order_offline_size_layout.findViewById(R.id.ll_po_no);
            // The PO number, article number and delivery requirement rows each appear only when
            // their value is non-empty, and each sets its visibility both ways.
            if (!TextUtils.isEmpty(orderItemsBean.getPoNo())) {
                poNo.setText(orderItemsBean.getPoNo());
                ll_po_no.setVisibility(View.VISIBLE);
            } else {
                ll_po_no.setVisibility(View.GONE);
            }
            TextView artNumber = order_offline_size_layout.findViewById(R.id.art_no);
            LinearLayout ll_art_no = order_offline_size_layout.findViewById(R.id.ll_art_no);
            if (!TextUtils.isEmpty(orderItemsBean.getArticleNumber())) {
                artNumber.setText(orderItemsBean.getArticleNumber());
                ll_art_no.setVisibility(View.VISIBLE);
            } else {
                ll_art_no.setVisibility(View.GONE);
            }
            TextView deviliver_require_tv = order_offline_size_layout.findViewById(R.id.deliver_require);
            LinearLayout ll_deliver_require = order_offline_size_layout.findViewById(R.id.ll_deliver_require);
            if (!TextUtils.isEmpty(orderItemsBean.getDeliveryRequirement())) {
                deviliver_require_tv.setText(orderItemsBean.getDeliveryRequirement());
                ll_deliver_require.setVisibility(View.VISIBLE);
            } else {
                ll_deliver_require.setVisibility(View.GONE);
            }

            llContent.addView(order_offline_size_layout);
        }

        // Called after the item rows are built; it reads only the first item's material status.
        setOrderStatus(orderOfflineDetailBean);

        // The logistics icon appears only when deliveryFlag is exactly the string "1"; its click
        // handler also ignores taps in sub-company mode.
        if ("1".equals(orderOfflineDetailBean.getDeliveryFlag())) {
            ivLogistics.setVisibility(View.VISIBLE);
        } else {
            ivLogistics.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.iv_amount_tip)
    ImageView ivAmountTip;

    /**
     * Every step starts in its not-done state with noNext set to true. The first item's material
     * status maps to an index from 0 to 4, and every step up to that index is marked done with its
     * matching production time. Each done step that has a later done step gets noNext false. An
     * unmatched status leaves the index at -1, so all five defaults are kept.
     */
    private void setOrderStatus(OrderOfflineDetailBean orderOfflineDetailBean) {
        orderStatus.clear();

        OrderOfflineDetailBean.ProductionData productData = orderOfflineDetailBean.getProductionData();
        OrderStatusBean status1 = new OrderStatusBean("", "未接单", R.mipmap.no_confirm, true);
        OrderStatusBean status2 = new OrderStatusBean("", "未排产", R.mipmap.no_create, true);
        OrderStatusBean status3 = new OrderStatusBean("", "未入库", R.mipmap.no_insert, true);
        OrderStatusBean status4 = new OrderStatusBean("", "未发货", R.mipmap.no_send, true);
        OrderStatusBean status5 = new OrderStatusBean("", "未签收", R.mipmap.no_received, true);

        if (orderOfflineDetailBean.getOrderItems() != null && orderOfflineDetailBean.getOrderItems().size() > 0) {
            OrderOfflineDetailBean.OrderItemsBean orderItemsBean = orderOfflineDetailBean.getOrderItems().get(0);
            String orderStatusLocal = orderItemsBean.getMaterialStatus();
            int orderStatusInt = -1;
            // For example, a status of "已入库" gives index 2, so steps one to three are done and
            // steps one and two get noNext false, while step three keeps true because it is the
            // last done step.
            switch (orderStatusLocal) {
                case "已接单":
                    orderStatusInt = 0;
                    break;
                case "已排产":
                    orderStatusInt = 1;
                    break;
                case "已入库":
                    orderStatusInt = 2;
                    break;
                case "已发货":
                    orderStatusInt = 3;
                    break;
                case "已签收":
                    orderStatusInt = 4;
                    break;
            }

            switch (orderStatusInt) {
                case 0:
                    status1.setStatusName("已接单");
                    // Missing production data gives an empty time instead of skipping the step.
                    status1.setCurrentTime(productData != null ? productData.getPls1Time() : "");
                    status1.setResourceId(R.mipmap.confirmed);
                    break;
                case 1:
                    status1.setStatusName("已确认");
                    status1.setCurrentTime(productData == null ? "" : productData.getPls1Time());
                    status1.setResourceId(R.mipmap.confirmed);
                    status1.setNoNext(false);
                    status2.setStatusName("已排产");
                    status2.setCurrentTime(productData != null ? productData.getPls2Time() : "");
                    status2.setResourceId(R.mipmap.created);
                    break;
                case 2:
                    status1.setStatusName("已确认");
                    status1.setCurrentTime(productData == null ? "" : productData.getPls1Time());
                    status1.setResourceId(R.mipmap.confirmed);
                    status1.setNoNext(false);
                    status2.setStatusName("已排产");
                    status2.setCurrentTime(productData == null ? "" : productData.getPls2Time());
                    status2.setResourceId(R.mipmap.created);
                    status2.setNoNext(false);
                    status3.setStatusName("已入库");
                    status3.setCurrentTime(productData != null ? productData.getPls3Time() : "");
                    status3.setResourceId(R.mipmap.inserted);
                    break;
                case 3:
                    status1.setStatusName("已确认");
                    status1.setCurrentTime(productData == null ? "" : productData.getPls1Time());
                    status1.setResourceId(R.mipmap.confirmed);
                    status1.setNoNext(false);
                    status2.setStatusName("已排产");
                    status2.setCurrentTime(productData == null ? "" : productData.getPls2Time());
                    status2.setResourceId(R.mipmap.created);
                    status2.setNoNext(false);
                    status3.setStatusName("已入库");
                    status3.setCurrentTime(productData == null ? "" : productData.getPls3Time());
                    status3.setResourceId(R.mipmap.inserted);
                    status3.setNoNext(false);
                    status4.setStatusName("已发货");
                    status4.setCurrentTime(productData != null ? productData.getPls4Time() : "");
                    status4.setResourceId(R.mipmap.sended);
                    break;
                case 4:
                    status1.setStatusName("已确认");
                    status1.setCurrentTime(productData == null ? "" : productData.getPls1Time());
                    status1.setResourceId(R.mipmap.confirmed);
                    status1.setNoNext(false);
                    status2.setStatusName("已排产");
                    status2.setCurrentTime(productData == null ? "" : productData.getPls2Time());
                    status2.setResourceId(R.mipmap.created);
                    status2.setNoNext(false);
                    status3.setStatusName("已入库");
                    status3.setCurrentTime(productData == null ? "" : productData.getPls3Time());
                    status3.setResourceId(R.mipmap.inserted);
                    status3.setNoNext(false);
                    status4.setStatusName("已发货");
                    status4.setCurrentTime(productData == null ? "" : productData.getPls4Time());
                    status4.setResourceId(R.mipmap.sended);
                    status4.setNoNext(false);
                    status5.setStatusName("已签收");
                    status5.setCurrentTime(productData != null ? productData.getPls5Time() : "");
                    status5.setResourceId(R.mipmap.received);
                    break;

            }

        }

        // The order of these adds is the left-to-right order of the steps in the five-column grid.
        orderStatus.add(status1);
        orderStatus.add(status2);
        orderStatus.add(status3);
        orderStatus.add(status4);
        orderStatus.add(status5);
        // A full refresh is needed because the list was cleared and refilled in place.
        orderStatusAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        if (!TextUtils.isEmpty(orderIdStr) && mViewModel != null) {
            mViewModel.setorderProductIdOffline(orderIdStr);
        }
    }


    /**
     * Shows the price-calculation text from resources in a single-button dialog whose button does
     * nothing beyond closing it; the listener is attached to the tip icon in setData.
     */
    private void showPriceCalculationTip() {
        CommDialogUtils.showCommDialog(getContext(), "提示", getString(R.string.tip_calculation_price), "我知道了",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View v) {
                    }
                }, 1).gravityLeft(false).show();
    }
}
