/*
 * Finds the order detail screen's child views inside a root view and stores each one in a field of
 * an OrderDetailFragment. It also attaches listeners to nine clickable views so that every click
 * reaches the fragment's single onViewClick method. The constructor does all lookups and wiring in
 * one pass, on the main thread, and must finish before the fragment reads any of those fields.
 * unbind reverses the work: it nulls every bound field on the fragment and removes each listener.
 * It may run only once per binding. The nine view fields kept here exist so that unbind can reach
 * those clickable views again.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * One instance ties one fragment to one view tree. After unbind it cannot be used again, so a
 * freshly inflated tree needs a new instance.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and non-null until unbind. unbind treats null here as proof that it
     * has already run.
     */
    private OrderDetailFragment target;

    /**
     * Holds a clickable view so that unbind can later remove its listener. Each of the nine view
     * fields is set once in the constructor and nulled in unbind.
     */
    private View view7f0a04cc;
    private View view7f0a04cb;
    private View view7f0a04cd;
    private View view7f0a04cf;
    private View view7f0a0341;
    private View view7f0a04ce;
    /**
     * This field and the next two hold views that have a click listener but no matching fragment
     * field, so these are the only references to them in this class.
     */
    private View view7f0a0335;
    private View view7f0a028f;
    private View view7f0a031d;

    /**
     * Lookups run in source order. If an id is absent from source, or its view is not the
     * requested class, the call throws at that point. The fragment then keeps the fields assigned
     * before the failure, and any listeners already set stay attached.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the same object can go into both a
        // fragment field and a listener field.
        View view;
        // The quoted text only feeds the error message raised when the lookup or cast fails. It
        // names the field the view was meant for.
        target.ivSupplierLogo = Utils.findRequiredViewAsType(source, R.id.header, "field 'ivSupplierLogo'", ImageView.class);
        target.imPicture = Utils.findRequiredViewAsType(source, R.id.im_picture, "field 'imPicture'", ImageView.class);
        target.teUserName = Utils.findRequiredViewAsType(source, R.id.te_username, "field 'teUserName'", TextView.class);
        target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", TextView.class);
        target.orderConfirmPay = Utils.findRequiredViewAsType(source, R.id.order_confirm_pay, "field 'orderConfirmPay'", TextView.class);
        target.teDiscounted = Utils.findRequiredViewAsType(source, R.id.te_discounted, "field 'teDiscounted'", TextView.class);
        target.teAddMoney = Utils.findRequiredViewAsType(source, R.id.te_add_money, "field 'teAddMoney'", TextView.class);
        target.teMonthMoney = Utils.findRequiredViewAsType(source, R.id.te_month_money, "field 'teMonthMoney'", TextView.class);
        // Clickable views are first fetched as plain View rather than with findRequiredViewAsType.
        // The untyped reference can then be stored in a listener field, and castView separately
        // checks that it is a TextView before it goes into the fragment field.
        view = Utils.findRequiredView(source, R.id.order_detail_agin, "field 'orderDetailAgin' and method 'onViewClick'");
        target.orderDetailAgin = Utils.castView(view, R.id.order_detail_agin, "field 'orderDetailAgin'", TextView.class);
        // Kept only so that unbind can clear this view's listener. The fragment field holds the
        // same object.
        view7f0a04cc = view;
        // The debouncing listener ignores further clicks on any such listener until a runnable it
        // posts to the view has run. A fast double tap therefore calls onViewClick once instead of
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. All nine listeners pass their view to this same method,
                // so onViewClick has to tell them apart by the view or its id.
                target.onViewClick(p0);
            }
        });
        // Same pattern as the view above: fetch untyped, cast for the fragment field, keep it for
        // unbind, and forward clicks to onViewClick.
        view = Utils.findRequiredView(source, R.id.order_detail_after, "field 'orderDetailAfter' and method 'onViewClick'");
        target.orderDetailAfter = Utils.castView(view, R.id.order_detail_after, "field 'orderDetailAfter'", TextView.class);
        view7f0a04cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_cancel, "field 'orderDetailCancel' and method 'onViewClick'");
        target.orderDetailCancel = Utils.castView(view, R.id.order_detail_cancel, "field 'orderDetailCancel'", TextView.class);
        view7f0a04cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_seller, "field 'orderDetailSeller' and method 'onViewClick'");
        target.orderDetailSeller = Utils.castView(view, R.id.order_detail_seller, "field 'orderDetailSeller'", TextView.class);
        view7f0a04cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Unlike the four clickable views before it, this one is cast to ImageView. castView
        // throws if the layout gives this id another class.
        view = Utils.findRequiredView(source, R.id.iv_logistics, "field 'ivLogistics' and method 'onViewClick'");
        target.ivLogistics = Utils.castView(view, R.id.iv_logistics, "field 'ivLogistics'", ImageView.class);
        view7f0a0341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Display-only views start here. Each is found, cast and stored on the fragment with no
        // listener and no copy kept in this class.
        target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.tvLw = Utils.findRequiredViewAsType(source, R.id.tv_long_width, "field 'tvLw'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.materialCode = Utils.findRequiredViewAsType(source, R.id.materialCode, "field 'materialCode'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
        target.singleArea = Utils.findRequiredViewAsType(source, R.id.single_area, "field 'singleArea'", TextView.class);
        target.totalArea = Utils.findRequiredViewAsType(source, R.id.total_area, "field 'totalArea'", TextView.class);
        target.expectTime = Utils.findRequiredViewAsType(source, R.id.expect_time, "field 'expectTime'", TextView.class);
        target.productRemark = Utils.findRequiredViewAsType(source, R.id.product_remark, "field 'productRemark'", TextView.class);
        target.deliveryWeight = Utils.findRequiredViewAsType(source, R.id.delivery_weight, "field 'deliveryWeight'", TextView.class);
        target.cutInfo = Utils.findRequiredViewAsType(source, R.id.tv_cut_info, "field 'cutInfo'", TextView.class);
        target.widthTv = Utils.findRequiredViewAsType(source, R.id.width_tv, "field 'widthTv'", TextView.class);
        target.teCut = Utils.findRequiredViewAsType(source, R.id.te_cut, "field 'teCut'", TextView.class);
        target.poNo = Utils.findRequiredViewAsType(source, R.id.po_no, "field 'poNo'", TextView.class);
        target.artNo = Utils.findRequiredViewAsType(source, R.id.art_no, "field 'artNo'", TextView.class);
        target.deliverRequire = Utils.findRequiredViewAsType(source, R.id.deliver_require, "field 'deliverRequire'", TextView.class);
        target.llPoNo = Utils.findRequiredViewAsType(source, R.id.ll_po_no, "field 'llPoNo'", LinearLayout.class);
        target.llExpectTime = Utils.findRequiredViewAsType(source, R.id.ll_expect_time, "field 'llExpectTime'", LinearLayout.class);
        target.llSpecialProcess = Utils.findRequiredViewAsType(source, R.id.ll_special_process, "field 'llSpecialProcess'", LinearLayout.class);
        target.tvSpecialProcess = Utils.findRequiredViewAsType(source, R.id.tv_special_process, "field 'tvSpecialProcess'", TextView.class);
        target.llOrderMark = Utils.findRequiredViewAsType(source, R.id.ll_order_tag, "field 'llOrderMark'", LinearLayout.class);
        target.tvOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_order_tag, "field 'tvOrderMark'", TextView.class);
        target.llArtNo = Utils.findRequiredViewAsType(source, R.id.ll_art_no, "field 'llArtNo'", LinearLayout.class);
        target.llEsTime = Utils.findRequiredViewAsType(source, R.id.ll_es_time, "field 'llEsTime'", LinearLayout.class);
        target.tvEsTime = Utils.findRequiredViewAsType(source, R.id.tv_es_time, "field 'tvEsTime'", TextView.class);
        target.llDeliverRequire = Utils.findRequiredViewAsType(source, R.id.ll_deliver_require, "field 'llDeliverRequire'", LinearLayout.class);
        target.llProductRemark = Utils.findRequiredViewAsType(source, R.id.ll_product_remark, "field 'llProductRemark'", LinearLayout.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", LinearLayout.class);
        target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gri_icd, "field 'gridView'", GridView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date_icd, "field 'tvData'", TextView.class);
        target.tvProduceCount = Utils.findRequiredViewAsType(source, R.id.tv_produce_count, "field 'tvProduceCount'", TextView.class);
        target.llBottomBtnWrap = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_wrap, "field 'llBottomBtnWrap'", LinearLayout.class);
        target.rcvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rcv_order_status, "field 'rcvOrderStatus'", RecyclerView.class);
        target.screenview = Utils.findRequiredViewAsType(source, R.id.screenviewvisible, "field 'screenview'", RelativeLayout.class);
        target.mTxtVisible = Utils.findRequiredViewAsType(source, R.id.tv_algin_pzxdjl, "field 'mTxtVisible'", TextView.class);
        // Stored as a plain View with no cast, so any view class under this id is accepted.
        target.mIncludeView = Utils.findRequiredView(source, R.id.visible_rel_carmera, "field 'mIncludeView'");
        target.mTxtAreaMi = Utils.findRequiredViewAsType(source, R.id.single_areanumber, "field 'mTxtAreaMi'", TextView.class);
        target.mLinVisibleMi = Utils.findRequiredViewAsType(source, R.id.lin_mivisible, "field 'mLinVisibleMi'", LinearLayout.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.te_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.ll_cancel_reason, "field 'llCancelReason'", LinearLayout.class);
        target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.differencePriceLl = Utils.findRequiredViewAsType(source, R.id.difference_price_ll, "field 'differencePriceLl'", LinearLayout.class);
        target.tvDifferencePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_difference_price_title, "field 'tvDifferencePriceTitle'", TextView.class);
        target.tvDifferencePriceMoney = Utils.findRequiredViewAsType(source, R.id.tv_difference_price_money, "field 'tvDifferencePriceMoney'", TextView.class);
        // Sits apart from the earlier clickable views but is wired the same way. Its listener
        // field is view7f0a04ce, which unbind clears along with the others.
        view = Utils.findRequiredView(source, R.id.order_detail_difference, "field 'orderDetailDifference' and method 'onViewClick'");
        target.orderDetailDifference = Utils.castView(view, R.id.order_detail_difference, "field 'orderDetailDifference'", TextView.class);
        view7f0a04ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llKs = Utils.findRequiredViewAsType(source, R.id.ll_ks, "field 'llKs'", LinearLayout.class);
        target.llLengthBreadthMM = Utils.findRequiredViewAsType(source, R.id.llLengthBreadthMM, "field 'llLengthBreadthMM'", LinearLayout.class);
        target.tvLongWidthMM = Utils.findRequiredViewAsType(source, R.id.tv_long_width_mm, "field 'tvLongWidthMM'", TextView.class);
        target.tvSizeMM = Utils.findRequiredViewAsType(source, R.id.tv_size_mm, "field 'tvSizeMM'", TextView.class);
        target.mLinContext = Utils.findRequiredViewAsType(source, R.id.lin_slide_content_zx, "field 'mLinContext'", LinearLayout.class);
        target.mTxtBoxName = Utils.findRequiredViewAsType(source, R.id.boxname, "field 'mTxtBoxName'", TextView.class);
        target.mTxtBoxSpecification = Utils.findRequiredViewAsType(source, R.id.box_specification, "field 'mTxtBoxSpecification'", TextView.class);
        target.tvBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tvBoxCount'", TextView.class);
        target.llBoxCount = Utils.findRequiredViewAsType(source, R.id.ll_box_count, "field 'llBoxCount'", LinearLayout.class);
        target.mLinSlide = Utils.findRequiredViewAsType(source, R.id.lin_slide_content, "field 'mLinSlide'", LinearLayout.class);
        target.mLinSlideMode = Utils.findRequiredViewAsType(source, R.id.lin_click_slide, "field 'mLinSlideMode'", LinearLayout.class);
        target.mTxtMoreText = Utils.findRequiredViewAsType(source, R.id.tv_moretextset, "field 'mTxtMoreText'", TextView.class);
        target.mImgRotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'mImgRotate'", ImageView.class);
        // The message mentions only the method because the fragment has no field for this view.
        // view7f0a0335 is the one reference this class keeps to it.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
        view7f0a0335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Another listener-only view. Its click also lands in onViewClick, so that method must
        // tell it apart from the view bound just above.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClick'");
        view7f0a028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The last listener-only view. Once this call succeeds, all nine listener fields are
        // non-null, which unbind relies on.
        view = Utils.findRequiredView(source, R.id.iv_amount_tip, "method 'onViewClick'");
        view7f0a031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * The CallSuper annotation means a subclass that overrides unbind has to call this version.
     * Otherwise the fragment fields and click listeners stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so that this.target can be nulled before any clearing starts. A second
        // call then reads null and throws instead of clearing twice.
        OrderDetailFragment target = this.target;
        // A double unbind fails fast here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each fragment field drops the fragment's references to this view tree. Fragment
        // code that reads these fields after unbind gets null, so it has to check or run only
        // while bound.
        target.ivSupplierLogo = null;
        target.imPicture = null;
        target.teUserName = null;
        target.receiveAddress = null;
        target.orderId = null;
        target.orderTime = null;
        target.orderPayType = null;
        target.orderConfirmPay = null;
        target.teDiscounted = null;
        target.teAddMoney = null;
        target.teMonthMoney = null;
        target.orderDetailAgin = null;
        target.orderDetailAfter = null;
        target.orderDetailCancel = null;
        target.orderDetailSeller = null;
        target.ivLogistics = null;
        target.enterpriseName = null;
        target.type = null;
        target.tvLw = null;
        target.scrollView = null;
        target.toolbar = null;
        target.title = null;
        target.materialCode = null;
        target.price = null;
        target.tvSize = null;
        target.tvCount = null;
        target.tvWidth = null;
        target.singleArea = null;
        target.totalArea = null;
        target.expectTime = null;
        target.productRemark = null;
        target.deliveryWeight = null;
        target.cutInfo = null;
        target.widthTv = null;
        target.teCut = null;
        target.poNo = null;
        target.artNo = null;
        target.deliverRequire = null;
        target.llPoNo = null;
        target.llExpectTime = null;
        target.llSpecialProcess = null;
        target.tvSpecialProcess = null;
        target.llOrderMark = null;
        target.tvOrderMark = null;
        target.llArtNo = null;
        target.llEsTime = null;
        target.tvEsTime = null;
        target.llDeliverRequire = null;
        target.llProductRemark = null;
        target.productPrice = null;
        target.addLl = null;
        target.time = null;
        target.gridView = null;
        target.tvData = null;
        target.tvProduceCount = null;
        target.llBottomBtnWrap = null;
        target.rcvOrderStatus = null;
        target.screenview = null;
        target.mTxtVisible = null;
        // Bound as a plain View in the constructor and cleared the same way as the typed fields.
        target.mIncludeView = null;
        target.mTxtAreaMi = null;
        target.mLinVisibleMi = null;
        target.rlCoupon = null;
        target.tvCouponMoney = null;
        target.llCoupon = null;
        target.llCancelReason = null;
        target.tvCancelReason = null;
        target.tvPayTitle = null;
        target.llRefund = null;
        target.tvRefundMoney = null;
        target.differencePriceLl = null;
        target.tvDifferencePriceTitle = null;
        target.tvDifferencePriceMoney = null;
        target.orderDetailDifference = null;
        target.llKs = null;
        target.llLengthBreadthMM = null;
        target.tvLongWidthMM = null;
        target.tvSizeMM = null;
        target.mLinContext = null;
        target.mTxtBoxName = null;
        target.mTxtBoxSpecification = null;
        target.tvBoxCount = null;
        target.llBoxCount = null;
        target.mLinSlide = null;
        target.mLinSlideMode = null;
        target.mTxtMoreText = null;
        // Every field assigned in the constructor is nulled by this point, including the six
        // clickable views that also have listener fields below.
        target.mImgRotate = null;

        // The anonymous listeners captured the constructor's target parameter, not this.target.
        // Nulling this.target therefore does not release the fragment; removing each listener
        // does. None of these fields can be null here, because an instance exists only if the
        // constructor set all nine.
        view7f0a04cc.setOnClickListener(null);
        // Dropping the view after clearing its listener leaves this binding holding no reference
        // into the view tree.
        view7f0a04cc = null;
        view7f0a04cb.setOnClickListener(null);
        view7f0a04cb = null;
        view7f0a04cd.setOnClickListener(null);
        view7f0a04cd = null;
        view7f0a04cf.setOnClickListener(null);
        view7f0a04cf = null;
        view7f0a0341.setOnClickListener(null);
        view7f0a0341 = null;
        view7f0a04ce.setOnClickListener(null);
        view7f0a04ce = null;
        // This view and the next two have no fragment field, so clearing their listeners here is
        // the only cleanup they get.
        view7f0a0335.setOnClickListener(null);
        view7f0a0335 = null;
        view7f0a028f.setOnClickListener(null);
        view7f0a028f = null;
        // Last of the nine. After this line the binding holds neither the fragment nor any view.
        view7f0a031d.setOnClickListener(null);
        view7f0a031d = null;
    }
}
