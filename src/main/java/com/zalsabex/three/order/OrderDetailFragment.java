/*
 * Shows one order's detail screen. It reads the order product ids from an activity-scoped
 * ShareModel, passes them to OrderDetailViewModel, and renders each successful OrderDetailBean in
 * setData, which fills the views, sets which sections are visible, builds the five-step progress
 * row and enables action buttons from the order's resource id list. onViewClick turns button
 * clicks into view-model requests, and the LiveData observers registered in onActivityCreated
 * route their results to a payment screen, a new order flow or back out of this screen. Cancelling
 * takes two dialogs, and the reason list comes back through onFragmentResult. A static
 * CountDownTimer shows the remaining time for status "0" orders, and sub-company mode hides the
 * bottom bar and ignores action clicks.
 */
package com.zalsabex.three.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GirdViewAdapter;
import com.zalsabex.three.adapter.OrderStatusAdapter;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.CancelOrderReasonFragment;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.order.afterSale.AfterSaleAddNewFragment;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsFragment;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderStatusBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment implements MyPermissionResultListener, GirdViewAdapter.IClickGirdItem {

    /**
     * Sets no arguments, so getArguments() is null in onActivityCreated and both subCompany and
     * multiPay keep their false defaults.
     */
    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    /**
     * Only SUB_COMPANY_KEY goes into the bundle, so multiPay reads its default false.
     */
    public static OrderDetailFragment newInstance(boolean subCompany) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SUB_COMPANY_KEY, subCompany);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only MULTI_PAY_KEY goes into the bundle. The flag is read back only by toPaymentSure, for
     * the immediate-pay path.
     */
    public static OrderDetailFragment getInstance(boolean multiPay) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MULTI_PAY_KEY, multiPay);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Scoped to this fragment and created in onActivityCreated. It stays null before that, which
     * is why onViewAppear checks it.
     */
    private OrderDetailViewModel mViewModel;
    @BindView(R.id.po_no)
    TextView poNo;
    @BindView(R.id.ll_po_no)
    LinearLayout llPoNo;
    @BindView(R.id.art_no)
    TextView artNo;
    @BindView(R.id.ll_art_no)
    LinearLayout llArtNo;
    @BindView(R.id.deliver_require)
    TextView deliverRequire;
    @BindView(R.id.ll_deliver_require)
    LinearLayout llDeliverRequire;
    @BindView(R.id.expect_time)
    TextView expectTime;
    @BindView(R.id.ll_expect_time)
    LinearLayout llExpectTime;

    @BindView(R.id.tv_es_time)
    TextView tvEsTime;
    @BindView(R.id.ll_es_time)
    LinearLayout llEsTime;

    @BindView(R.id.tv_special_process)
    TextView tvSpecialProcess;
    @BindView(R.id.ll_special_process)
    LinearLayout llSpecialProcess;

    @BindView(R.id.tv_order_tag)
    TextView tvOrderMark;
    @BindView(R.id.ll_order_tag)
    LinearLayout llOrderMark;

    @BindView(R.id.tv_cut_info)
    TextView cutInfo;

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.te_username)
    TextView teUserName;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.delivery_weight)
    TextView deliveryWeight;
    @BindView(R.id.product_remark)
    TextView productRemark;
    @BindView(R.id.ll_product_remark)
    LinearLayout llProductRemark;
    /**
     * setData always hides this row, whatever the order data holds.
     */
    @BindView(R.id.product_price)
    LinearLayout productPrice;
    @BindView(R.id.im_picture)
    ImageView imPicture;
    @BindView(R.id.iv_logistics)
    ImageView ivLogistics;
    @BindView(R.id.header)
    ImageView ivSupplierLogo;

    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.materialCode)
    TextView materialCode;

    @BindView(R.id.tv_size)
    TextView tvSize;

    @BindView(R.id.tv_long_width)
    TextView tvLw;


    //测量信息
    @BindView(R.id.te_cut)
    TextView teCut;
    @BindView(R.id.ll_ks)
    LinearLayout llKs;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.width_tv)
    TextView widthTv;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_produce_count)
    TextView tvProduceCount;
    @BindView(R.id.total_area)
    TextView totalArea;
    @BindView(R.id.single_area)
    TextView singleArea;

    @BindView(R.id.ll_cancel_reason)
    LinearLayout llCancelReason;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.add_ll)
    LinearLayout addLl;

    /* 金额 */
    @BindView(R.id.te_discounted)
    TextView teDiscounted;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.te_month_money)
    TextView teMonthMoney;
    @BindView(R.id.te_add_money)
    TextView teAddMoney;
    @BindView(R.id.difference_price_ll)
    LinearLayout differencePriceLl;
    @BindView(R.id.tv_difference_price_title)
    TextView tvDifferencePriceTitle;
    @BindView(R.id.tv_difference_price_money)
    TextView tvDifferencePriceMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.te_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    /* 金额 */

    @BindView(R.id.order_detail_cancel)
    TextView orderDetailCancel;
    @BindView(R.id.order_detail_agin)
    TextView orderDetailAgin;
    @BindView(R.id.order_detail_after)
    TextView orderDetailAfter;
    @BindView(R.id.order_detail_difference)
    TextView orderDetailDifference;
    @BindView(R.id.order_detail_seller)
    TextView orderDetailSeller;

    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.ll_bottom_btn_wrap)
    LinearLayout llBottomBtnWrap;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.order_confirm_pay)
    TextView orderConfirmPay;
    @BindView(R.id.order_pay_type)
    TextView orderPayType;
    @BindView(R.id.rotate)
    ImageView mImgRotate;
    Animation rotate;
    @BindView(R.id.lin_mivisible)
    LinearLayout mLinVisibleMi;
    @BindView(R.id.single_areanumber)
    TextView mTxtAreaMi;
    @BindView(R.id.ll_box_count)
    LinearLayout llBoxCount;
    @BindView(R.id.boxname)
    TextView mTxtBoxName;
    @BindView(R.id.tv_box_count)
    TextView tvBoxCount;
    @BindView(R.id.box_specification)
    TextView mTxtBoxSpecification;
    @BindView(R.id.tv_moretextset)
    TextView mTxtMoreText;
    @BindView(R.id.lin_slide_content)
    LinearLayout mLinSlide;
    @BindView(R.id.lin_click_slide)
    LinearLayout mLinSlideMode;
    @BindView(R.id.rcv_order_status)
    RecyclerView rcvOrderStatus;
    /**
     * Attachment area, made visible only when the loaded order has a simpleRecord with file paths.
     */
    @BindView(R.id.visible_rel_carmera)
    View mIncludeView;
    @BindView(R.id.gri_icd)
    GridView gridView;
    @BindView(R.id.tv_date_icd)
    TextView tvData;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    /**
     * Hidden at start. permissionSuccess is the only other place that changes its visibility.
     */
    @BindView(R.id.screenviewvisible)
    RelativeLayout screenview;
    @BindView(R.id.lin_slide_content_zx)
    LinearLayout mLinContext;
    /**
     * 材料的长度、宽度(mm)
     */
    @BindView(R.id.tv_long_width_mm)
    TextView tvLongWidthMM;

    @BindView(R.id.tv_size_mm)
    TextView tvSizeMM;

    /**
     * Extra millimetre size row. setData shows it only when the product has an inch length or inch
     * breadth.
     */
    @BindView(R.id.llLengthBreadthMM)
    LinearLayout llLengthBreadthMM;
    /**
     * 倒计时
     */
    private static CountDownTimer timer;
    /**
     * Minute part of the current countdown tick, rewritten on every onTick.
     */
    private int minutes;
    /**
     * Buffer for the "HH:MM:SS" text. Each tick clears and refills it, so only one string is built
     * per timer.
     */
    private StringBuffer sbTime;
    /**
     * Taken from ShareModel. Used to load the detail, to open logistics, and stored on the
     * after-sale item.
     */
    private String orderProductId;
    /**
     * Taken from ShareModel and passed to the view model once, even when it is empty.
     */
    private String realOrderProductId;
    private ShareModel shareModel;
    /**
     * Shares the orderStatusList instance. initOrderStatus refills that list in place and then
     * notifies this adapter.
     */
    private OrderStatusAdapter orderStatusAdapter;
    /**
     * 是否为独立的子公司
     */
    private boolean subCompany;
    /**
     * 合单支付
     */
    private boolean multiPay;
    /**
     * Null until the first successful detail result reaches setData, and replaced on every later
     * reload. toAfterSaleDetails returns early while it or its product is null.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Bundle keys shared by the factory methods and onActivityCreated. Both sides must use the
     * same constant.
     */
    private static final String SUB_COMPANY_KEY = "sub_company_key";
    private static final String MULTI_PAY_KEY = "multi_pay_key";
    /**
     * 取消订单跳转
     */
    private static final int CANCEL_ORDER_REASON = 1001;

    //是采购还是抢购
    private int proprietaryFlag = 0;
    //订单号
    private String orderIdStr;
    //订单状态
    private List<OrderStatusBean> orderStatusList = new ArrayList<>();

    /**
     * Only inflates the layout. attachToRoot is false because the fragment system adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_detail_fragment, container, false);
    }

    /**
     * The order of steps matters here. Arguments are read before the view model is configured. The
     * status adapter is attached before any result can arrive, because setData calls
     * initOrderStatus, which notifies it. All observers use this fragment as lifecycle owner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            subCompany = getArguments().getBoolean(SUB_COMPANY_KEY, false);
            multiPay = getArguments().getBoolean(MULTI_PAY_KEY, false);
        }
        screenview.setVisibility(View.GONE);
        rlCoupon.setVisibility(View.GONE);
        // Five columns, one for each step that initOrderStatus always adds.
        rcvOrderStatus.setLayoutManager(new GridLayoutManager(getContext(), 5));
        orderStatusAdapter = new OrderStatusAdapter(R.layout.item_order_detail_status_progress, orderStatusList);
        rcvOrderStatus.setAdapter(orderStatusAdapter);
        mViewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        // ShareModel is scoped to the activity, so this screen sees the ids the previous screen
        // wrote into it. The fragment-scoped OrderDetailViewModel does not outlive this fragment.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // The branch flag is set before any product id reaches the view model below.
        if (subCompany) {
            mViewModel.setOnLineBranch(true);
        }
        orderProductId = shareModel.getOrderProductId();
        realOrderProductId = shareModel.getOrderProductIdReal();
        mViewModel.setOrderProductIdReal(realOrderProductId);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        gridView.setPadding(0, 0, 0, 0);
        slideShow();
        // The cast selects NestedScrollView's own listener type. The toolbar shows whenever the
        // content is scrolled away from the top (scrollY 0 hides it again). Below API 23 no
        // listener is set, so the toolbar keeps the visibility given by the layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        //Y轴距离大于0就是已经开始滑动了;
                        if (toolbar != null) {
                            if (scrollY != 0) {
                                toolbar.setVisibility(View.VISIBLE);
                            } else {
                                toolbar.setVisibility(View.GONE);
                            }
                        }
                    });

        }


        //有id才请求
        if (!TextUtils.isEmpty(orderProductId)) {
            mViewModel.setOrderProductId(orderProductId);
        }
        // LOADING does nothing, so reloads from onViewAppear show no spinner. ERROR and any other
        // status hide a spinner and show the message. SUCCESS redraws everything through setData.
        mViewModel.result.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    setData(resource.data);
                    break;
                case ERROR:
                default:
                    hideLoading();
                    showError(resource.message);
            }
        });
        // Drives the spinner for the cancel request. On success it hides the cancel button and
        // leaves the screen.
        mViewModel.cancelRes.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("取消成功");
                    orderDetailCancel.setVisibility(View.GONE);
                    getNavigationFragment().popFragment();
                    break;
                case ERROR:
                default:
                    hideLoading();
                    showError(resource.message);
            }
        });
        // Observes the LiveData returned by buyAgain(), which triggerBuyAgain feeds. Any status
        // other than SUCCESS or ERROR shows the spinner. A null success payload does nothing.
        mViewModel.buyAgain().observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                hideLoading();
                if (resource.data != null) {
                    AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(),
                            resource.data,
                            null);
                }
            } else if (resource.status == Status.ERROR) {
                showError(resource.message);
            } else {
                showLoading("加载中...");
            }
        });
        //立即付款
        mViewModel.resultPaymentInfo.observe(this, resource -> toPaymentSure(resource, 3));
        //补差价
        mViewModel.resultPaymentDifferenceInfo.observe(this, resource -> toPaymentSure(resource, 2));
        tvData.setTextColor(Color.parseColor("#999999"));
        // The new params carry only WRAP_CONTENT sizes and a 25dp top margin, converted to pixels
        // by DensityUtils. They replace whatever params the layout file gave tvData.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(requireActivity(), 25), 0, 0);// 为该控件指定左上右下的margin
        tvData.setLayoutParams(layoutParams);//为控件设置排版
        //子公司隐藏底部菜单
        if (subCompany) {
            // INVISIBLE rather than GONE, so the bottom bar still takes its space in the layout
            // while its buttons cannot be seen or tapped.
            llBottomBtnWrap.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * On SUCCESS the payment bean gets a one-element order id list holding the current orderIdStr.
     * Type 2 opens the difference-payment variant. Any other type opens the normal variant,
     * carrying multiPay. A null payload does nothing.
     */
    private void toPaymentSure(Resource<PaymentInfoBean> resource, int type) {
        switch (resource.status) {
            case LOADING:
                showLoading("正在加载");
                break;
            case SUCCESS:
                hideLoading();
                if (resource.data != null) {
                    PaymentInfoBean bean = resource.data;
                    List<String> idList = new ArrayList<>();
                    idList.add(orderIdStr);
                    bean.setOrderIdList(idList);
                    if (type == 2) {
                        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(bean, 2));
                    } else {
                        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(bean, multiPay));
                    }
                }
                break;
            case ERROR:
            default:
                showError(resource.message);
                break;
        }
    }

    /**
     * Handles nine view ids. Every action except close, logistics and the price tip returns early
     * in sub-company mode, so those buttons do nothing there.
     */
    @OnClick({R.id.finish, R.id.iv_finish, R.id.iv_logistics, R.id.iv_amount_tip,
            R.id.order_detail_cancel, R.id.order_detail_agin, R.id.order_detail_after,
            R.id.order_detail_seller, R.id.order_detail_difference})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
            case R.id.iv_finish:
                getNavigationFragment().popFragment();
                break;
            case R.id.iv_logistics:
                // Opens logistics for the same product id used to load this detail, with 0 as the
                // second argument.
                OrderLogisticsFragment orderLogisticsFragment = OrderLogisticsFragment.newInstance(orderProductId, 0);
                requireNavigationFragment().pushFragment(orderLogisticsFragment);
                break;
            case R.id.iv_amount_tip:
                showPriceCalculationTip();
                break;
            case R.id.order_detail_cancel:
                if (subCompany) {
                    return;
                }
                UmengUtils.setUmeng(requireActivity(), "2921");
                cancel();
                break;
            case R.id.order_detail_agin:
                if (subCompany) {
                    return;
                }
                UmengUtils.setUmeng(requireActivity(), "2923");
                // The resource id list decides the action, matching the text setData gave this
                // button. With 10 the order id is set and setPaymentSure runs, and its result goes
                // to resultPaymentInfo and toPaymentSure with type 3. Otherwise the product id is
                // set again and triggerBuyAgain starts the request that the buyAgain() observer
                // handles.
                if (orderDetailBean.getResourceIdList().contains(10)) {
                    //订单id为list获取
                    mViewModel.setOrderId(orderIdStr);
                    //资源id为10
                    mViewModel.setPaymentSure();
                } else {
                    //资源id为39
                    mViewModel.setOrderProductId(orderProductId);
                    mViewModel.triggerBuyAgain();
                }

                break;
            case R.id.order_detail_after:
                if (subCompany) {
                    return;
                }
                // With no after-sale record yet, a new after-sale request is built from this
                // order. An existing record opens its detail screen instead.
                String afterSaleRecordId = orderDetailBean.getAfterSaleRecordId();
                if (TextUtils.isEmpty(afterSaleRecordId)) {
                    toAfterSaleDetails();
                } else {
                    AfterSaleDetailsFragment afterSaleDetailsFragment = AfterSaleDetailsFragment.newInstance(afterSaleRecordId, 0);
                    requireNavigationFragment().pushFragment(afterSaleDetailsFragment);
                }

                break;

            //补差
            case R.id.order_detail_difference:
                if (subCompany) {
                    return;
                }
                // Acts only when resource id 54 is present, the same condition under which setData
                // shows this button. The result arrives through resultPaymentDifferenceInfo and
                // toPaymentSure with type 2.
                if (orderDetailBean.getResourceIdList().contains(54)) {
                    //订单id为list获取
                    mViewModel.setOrderId(orderIdStr);
                    //资源id为54
                    mViewModel.setPaymentDifferenceSure();

                }
                break;
            case R.id.order_detail_seller:
                if (subCompany) {
                    return;
                }
                UmengUtils.setUmeng(requireActivity(), "2922");
                contact();
                break;

        }
    }


    /*
    * 截屏
    * */
    private void screen() {
        // Asks for both storage permissions under request code 1002. The outcome comes back
        // through permissionSuccess or permissionFail of MyPermissionResultListener.
        PermissionUtil.checkPermission(this, 1002, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Only request code 1002 is handled. The runnable waits three seconds and then checks
        // scrollView again, because the view may have been destroyed or not yet laid out by then.
        if (requestCode == 1002) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //判断 scroll的高度是否大于0
                    if (scrollView != null && scrollView.getHeight() > 0) {
                        screenview.setVisibility(View.VISIBLE);
                        screenview.setVisibility(View.GONE);
                    }
                }
            }, 3 * 1000);//3秒后执行
        }
    }

    /**
     * 售后
     */
    private void toAfterSaleDetails() {
        // Copies the product fields one by one into a single after-sale item, wraps it with the
        // length/width reversal flag, and sends it as JSON. The receiving fragment must read the
        // "afterSaleListBean" and "orderId" keys used below.
        if (orderDetailBean == null || orderDetailBean.getOrderProduct() == null) {
            return;
        }
        List<AfterSaleListBean.ListBean> listBeanList = new ArrayList<>();
        AfterSaleListBean.ListBean listBean = new AfterSaleListBean.ListBean();
        listBean.setCorrugatedType(orderDetailBean.getOrderProduct().getCorrugatedType());
        listBean.setCuttingMode(orderDetailBean.getOrderProduct().getCuttingMode());
        // Line depth and mode are ints here. Joining them with "" turns them into the strings the
        // after-sale item takes.
        listBean.setLineDepth(orderDetailBean.getOrderProduct().getLineDepth() + "");
        listBean.setLineMode(orderDetailBean.getOrderProduct().getLineMode() + "");
        listBean.setLineSize(orderDetailBean.getOrderProduct().getLineSize());
        listBean.setMaterialCode(orderDetailBean.getOrderProduct().getMaterialCode());
        listBean.setSizeX(orderDetailBean.getOrderProduct().getSizeX());
        listBean.setSizeY(orderDetailBean.getOrderProduct().getSizeY());
        listBean.setQuantity(orderDetailBean.getOrderProduct().getQuantity());
        listBean.setCorrugatedTypeImg(orderDetailBean.getOrderProduct().getCorrugatedTypeImg());
        listBean.setWidth(orderDetailBean.getOrderProduct().getWidth()); // 宽度
        listBean.setCutNumber(orderDetailBean.getOrderProduct().getCutNumber()); // 刀数
        listBean.setProductPrice(orderDetailBean.getOrderProduct().getTransactionPrice()); //单价
        listBean.setCuttingMode(orderDetailBean.getOrderProduct().getCuttingMode());
        listBean.setOrderProductId(orderProductId);

        listBean.productMetre = orderDetailBean.getOrderProduct().productMetre; //材料米数
        listBean.cartonParam = orderDetailBean.getOrderProduct().cartonParam;

        listBean.setTotalPrice(orderDetailBean.getTotalPrice());
        //回填对话金额
        listBean.setMaxPrice(orderDetailBean.getMaxPrice());
        //最大的数量
        listBean.setMaxQuantity(orderDetailBean.getMaxQuantity());
        listBean.setPiecePrice(orderDetailBean.getOrderProduct().getPiecePrice());
        listBean.setValuationPrice(orderDetailBean.getOrderProduct().getValuationPrice());

        listBean.setDoorWidth(orderDetailBean.getOrderProduct().getDoorWidth());
        listBean.setDoorWidthOrder(orderDetailBean.getOrderProduct().getDoorWidthOrder());
        listBean.setDeliveredQuantity(orderDetailBean.getOrderProduct().getDeliveredQuantity()); // 返回已发货数量

        listBeanList.add(listBean);
        AfterSaleAddNewFragment afterSaleAddNewFragment = AfterSaleAddNewFragment.newInstance();
        Bundle bundle = new Bundle();
        AfterSaleListBean afterSaleListBean = new AfterSaleListBean();
        afterSaleListBean.setLwReversion(orderDetailBean.isLwReversion());
        afterSaleListBean.setList(listBeanList);
        bundle.putString("afterSaleListBean", new Gson().toJson(afterSaleListBean));
        bundle.putString("orderId", orderIdStr);
        afterSaleAddNewFragment.setArguments(bundle);
        getNavigationFragment().pushFragment(afterSaleAddNewFragment);
    }


    /**
     * 联系卖家
     */
    private void contact() {
        // An empty number shows a one-button notice. Otherwise the number is formatted for the
        // device's country, with spaces shown as dashes, and the raw number is shown if formatting
        // returns null. The dialer always receives the unformatted number.
        String phoneNumbers = mViewModel.getSellerPhoneNumber();
        if (TextUtils.isEmpty(phoneNumbers)) {
            CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", "电话号码已缺失，请联系客服", "确定", 1);
            commDialog.show();
        } else {
            String formattedNumber = PhoneNumberUtils.formatNumber(phoneNumbers, Locale.getDefault().getCountry());
            CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", formattedNumber != null ? formattedNumber.replace(" ", "-") : phoneNumbers, "取消", "确定", view -> call(phoneNumbers));
            commDialog.show();
        }
    }

    /**
     * 以DIAL的方式调用系统拨号界面，无需添加权限。
     *
     * @param phone 电话号码
     */
    private void call(@NonNull String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // calling permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 取消
     */
    private void cancel() {
        // Confirming opens the reason picker under CANCEL_ORDER_REASON. The chosen reasons come
        // back through onFragmentResult, which starts the actual cancel request.
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", "您确定要取消该订单吗?", "取消", "确定", view -> showDialog(CancelOrderReasonFragment.newInstance(), CANCEL_ORDER_REASON));
        commDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void setData(OrderDetailBean data) {
        orderDetailBean = data;

        //设置图片显示
        if (orderDetailBean.simpleRecord != null && orderDetailBean.simpleRecord.filePaths != null) {
            mIncludeView.setVisibility(View.VISIBLE);
            mTxtVisible.setVisibility(View.VISIBLE);
            GirdViewAdapter girdViewAdapter = new GirdViewAdapter(requireActivity(), orderDetailBean.simpleRecord.filePaths, orderDetailBean.simpleRecord.fileType == 1 ? R.layout.gird_view_camerarecord : R.layout.gird_view_camerarecord_xls, this, false);
            if (orderDetailBean.simpleRecord.fileType != 1) {
                gridView.setNumColumns(1);
            }
            ViewUtil.setViewVisible(gridView, girdViewAdapter);
            tvData.setText("上传时间 " + (TextUtils.isEmpty(orderDetailBean.simpleRecord.recordTime) ? "" : orderDetailBean.simpleRecord.recordTime));
        }

        OrderDetailBean.OrderProductBean orderProduct;
        productPrice.setVisibility(View.GONE);

        // Cached for the pay, price-difference and after-sale actions, and also handed to the view
        // model right away.
        orderIdStr = orderDetailBean.getOrderId();
        //设置订单id
        mViewModel.setOrderId(orderIdStr);

        title.setText(orderDetailBean.getOrderStatusText());

        // The countdown starts only for status "0" with a non-empty remaining time. Every other
        // status stops a running countdown and hides the time label.
        if (!TextUtils.isEmpty(orderDetailBean.getStatus()) && "0".equals(orderDetailBean.getStatus())) {
            if (!TextUtils.isEmpty(orderDetailBean.getOrderRemainTime())) {
                // A fresh buffer for each load. The timer ticks refill it from the start.
                sbTime = new StringBuffer();
                getCountDownTimeUnit(orderDetailBean.getOrderRemainTime());
            }
        } else if (timer != null) {
            // The timer field is static and so shared by every instance of this screen. A
            // non-pending order stops any countdown still running and hides the time label.
            timer.cancel();
            timer = null;
            time.setVisibility(View.GONE);
        }

        OrderDetailBean.LogisticsBean logistics = orderDetailBean.getLogistics();
        // The contact line and address are filled only when the address is non-empty. In the
        // address each "^" becomes a space, so "A^B^C" shows as "A B C".
        if (logistics != null) {
            if (!TextUtils.isEmpty(logistics.getConsigneeAddress())) {
                teUserName.setText(logistics.getConsignee() + "  " + logistics.getConsigneePhone());
                receiveAddress.setText(logistics.getConsigneeAddress().replaceAll("\\^", " ")); //正则先转意再匹配
            }
        }

        // Log lines are joined with newlines and no trailing newline, so ["a","b"] shows as
        // "a\nb". The view stays hidden when the list is null or empty.
        orderId.setVisibility(View.GONE);
        if (orderDetailBean.getLogList() != null && orderDetailBean.getLogList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < orderDetailBean.getLogList().size(); i++) {
                String logLine = orderDetailBean.getLogList().get(i);
                if (orderDetailBean.getLogList().size() - 1 == i) {
                    sb.append(logLine);
                } else {
                    sb.append(logLine).append("\n");
                }
            }
            orderId.setVisibility(View.VISIBLE);
            orderId.setText(sb);
        }
        // Prefers the seller's short name and falls back to the full enterprise name when it is
        // empty.
        enterpriseName.setText(!TextUtils.isEmpty(orderDetailBean.getSeller().getShortName()) ? orderDetailBean.getSeller().getShortName() : orderDetailBean.getSeller().getEnterpriseName());

        String titlePayInfo = "实付金额";
        // Pay status -1 or 1 labels the total as the amount payable. Any other status labels it as
        // paid, and in that case a "canceled" order also shows the total in the refund row.
        if (orderDetailBean.getPayStatus() == -1 || orderDetailBean.getPayStatus() == 1) {
            titlePayInfo = "应付金额";
        }

        tvPayTitle.setText(titlePayInfo);
        if (!(orderDetailBean.getPayStatus() == -1 || orderDetailBean.getPayStatus() == 1)) {
            if ("canceled".equals(orderDetailBean.orderStatusMark)) {
                llRefund.setVisibility(View.VISIBLE);
                tvRefundMoney.setText(BigDecimalUtils.formatMoney("¥" + orderDetailBean.getTotalPrice(), 12, 18, 18));
            }
        }
        teMonthMoney.setText(BigDecimalUtils.formatMoney("¥" + orderDetailBean.getTotalPrice(), 12, 18, 18));
        //补差价金额显示逻辑
        if ("1".equals(orderDetailBean.getDifferencePriceStatus())) { // 待补差价
            tvDifferencePriceTitle.setText("待补差价金额");
            tvDifferencePriceMoney.setText(BigDecimalUtils.formatMoney("¥" + orderDetailBean.getDifferencePricePayingAmount(), 12, 18, 18));
        } else if ("2".equals(orderDetailBean.getDifferencePriceStatus())) { // 已补差价
            tvDifferencePriceTitle.setText("已补差价金额");
            tvDifferencePriceMoney.setText(BigDecimalUtils.formatMoney("¥" + orderDetailBean.getDifferencePricePaidAmount(), 12, 18, 18));
        } else {
            differencePriceLl.setVisibility(View.GONE);
        }
        // A zero amount hides the row, so "0.00" parses to 0.0 and hides it. Any other value is
        // passed to getFinalData with 2 and shown with a "¥" prefix.
        if (Double.parseDouble(orderDetailBean.getDifferenceAmount()) == 0) {
            addLl.setVisibility(View.GONE);
        } else {
            addLl.setVisibility(View.VISIBLE);
            teAddMoney.setText("¥" + BigDecimalUtils.getFinalData(Double.parseDouble(orderDetailBean.getDifferenceAmount()), 2));
        }

        // The same zero-hides rule as the difference amount, applied to the coupon amount.
        if (Double.parseDouble(orderDetailBean.getCouponAmount()) == 0) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
            tvCouponMoney.setText("¥" + BigDecimalUtils.getFinalData(Double.parseDouble(orderDetailBean.getCouponAmount()), 2));
        }


        teDiscounted.setText(BigDecimalUtils.formatMoney("¥" + BigDecimalUtils.getFinalData(Double.parseDouble(orderDetailBean.getOriginalPrice()), 2), 12, 16, 16));

        // Flag 3 stores 3 and shows "抢购". Every other value stores 1 and shows "采购".
        if (orderDetailBean.getProprietaryFlag() == 3) {
            type.setText("抢购");
            proprietaryFlag = 3;
        } else {
            type.setText("采购");
            proprietaryFlag = 1;
        }
        orderProduct = orderDetailBean.getOrderProduct();
        //商品正常状态层叠图
        Glide.with(this).load(orderProduct.getCorrugatedTypeImg())
                .placeholder(R.mipmap.default_leng_order)
                .error(R.mipmap.default_leng_order)
                .into(imPicture);
        //供货商logo
        String suppliyLog = KV.get("supplier_logo");
        if (!TextUtils.isEmpty(suppliyLog)) {
            Glide.with(this)
                    .load(ImageUtil.convertImgUrl(suppliyLog))
                    .apply(ImageUtil.options())
                    .into(ivSupplierLogo);
        }
        materialCode.setText(orderProduct.getMaterialCode() + "(" + orderProduct.getCorrugatedType() + "楞" + ")");

        //单价
        price.setText("¥" + orderProduct.getTransactionPrice());

        //产品尺寸
        String sx = TextUtils.isEmpty(orderProduct.getInLength()) ? orderProduct.getSizeX() : orderProduct.getInLength();
        String sy;
        String wb = "1".equals(orderProduct.getDoorWidthOrder()) ? "幅宽" : "宽";
        if ("1".equals(orderProduct.getDoorWidthOrder())) {
            sy = orderProduct.getDoorWidth();
        } else {
            sy = TextUtils.isEmpty(orderProduct.getInBreadth()) ? orderProduct.getSizeY() : orderProduct.getInBreadth();
        }

        if ("1".equals(orderProduct.getDoorWidthOrder()) && !TextUtils.isEmpty(orderProduct.getInBreadth())) {
            sy = orderProduct.getInBreadth();
        }

        // The extra mm row appears only when an inch value exists, so the customer also sees the
        // millimetre sizes. widthMm is the width side (door width or sizeY) and lengthMm is the length
        // (sizeX). Unreversed, sizeX 1200 and sizeY 800 read "长*宽(mm)" and "1200*800".
        if (!TextUtils.isEmpty(orderProduct.getInLength()) || !TextUtils.isEmpty(orderProduct.getInBreadth())) {
            String widthMm;
            if ("1".equals(orderProduct.getDoorWidthOrder()))
                widthMm = orderProduct.getDoorWidth();
            else {
                widthMm = orderProduct.getSizeY();
            }
            String lengthMm = orderProduct.getSizeX();
            llLengthBreadthMM.setVisibility(View.VISIBLE);
            // A reversed order swaps both the header and the values, so sizeX 1200 and sizeY 800
            // read "宽*长(mm)" and "800*1200".
            tvLongWidthMM.setText(String.format("%s*%s(mm)", orderDetailBean.isLwReversion() ? wb : "长", orderDetailBean.isLwReversion() ? "长" : wb));
            tvSizeMM.setText(String.format("%s*%s", orderDetailBean.isLwReversion() ? widthMm : lengthMm, !orderDetailBean.isLwReversion() ? widthMm : lengthMm));
        }
        // Each side's unit is "in" when that side has an inch value and "mm" otherwise.
        // Unreversed, inch length "48" with no inch breadth and sizeY 800 shows "长*宽(in*mm)" over
        // "48*800".
        String szInfoLength = TextUtils.isEmpty(orderProduct.getInLength()) ? "mm" : "in";
        String szInfoWidth = TextUtils.isEmpty(orderProduct.getInBreadth()) ? "mm" : "in";
        if (data.isLwReversion()){
            tvLw.setText(wb +   "*"  +  "长" + String.format("(%s*%s)",szInfoWidth,szInfoLength));
            tvSize.setText(sy + "*" + sx);
        }else {
            tvLw.setText( "长" + "*" + wb + String.format("(%s*%s)",szInfoLength,szInfoWidth));
            tvSize.setText(sx + "*" + sy);
        }

        //总数量、生产中
        tvCount.setText(orderProduct.getQuantity() + "片");
        //生产中
        tvProduceCount.setText(orderProduct.getRealQuantity() + "片");
        //米数
        mLinVisibleMi.setVisibility(View.VISIBLE);
        // An empty or numerically zero meter value shows "--". Any other value is shown exactly as
        // received.
        if (TextUtils.isEmpty(orderProduct.productMetre) || Double.parseDouble(orderProduct.productMetre) == 0.0) {
            mTxtAreaMi.setText("--");
        } else if (!TextUtils.isEmpty(orderProduct.productMetre) || Double.parseDouble(orderProduct.productMetre) != 0.0) {
            mTxtAreaMi.setText(orderProduct.productMetre);
        }
        //单片大小
        singleArea.setText(orderProduct.getPieceArea() + "m²");
        //总面积
        totalArea.setText(orderProduct.getTotalArea() + "m²");
        // The view named deliveryWeight shows the product price, formatted as money.
        deliveryWeight.setText(BigDecimalUtils.formatMoney("¥" + orderProduct.getProductPrice(), 12, 16, 16));
        //刀数
        if (!TextUtils.isEmpty(orderProduct.getCutNumber()) && !"0".equals(orderProduct.getCutNumber())) {
            llKs.setVisibility(View.VISIBLE);
            teCut.setText(orderProduct.getCutNumber());
        } else {
            llKs.setVisibility(View.GONE);
        }
        //门幅
        widthTv.setText(getString("1".equals(orderProduct.getDoorWidthOrder()) ? R.string.label_small_breadth : R.string.label_width));
        // Visibility depends on getWidth even for door-width orders, which then show sizeY in mm.
        // For example width "0" hides both the label and the value.
        if (TextUtils.isEmpty(orderProduct.getWidth()) || Double.parseDouble(orderProduct.getWidth()) <= 0) {
            widthTv.setVisibility(View.GONE);
            tvWidth.setVisibility(View.GONE);
        } else {
            tvWidth.setVisibility(View.VISIBLE);
            widthTv.setVisibility(View.VISIBLE);
            tvWidth.setText("1".equals(orderProduct.getDoorWidthOrder()) ? orderProduct.getSizeY() + "mm" : orderProduct.getWidth() + "mm");
        }


        //生产进度
        OrderDetailBean.OrderProductBean.ProductionData productionData = orderProduct.getProductionData();

        //纸箱参数
        if (orderDetailBean.getOrderProduct() != null && orderDetailBean.getOrderProduct().cartonParam != null) {
            mLinContext.setVisibility(View.VISIBLE);
            SizeBean.CartonParam cartonParam = orderDetailBean.getOrderProduct().cartonParam;
            if (cartonParam == null) return;

            mTxtBoxName.setText(cartonParam.typeText + (TextUtils.isEmpty(cartonParam.pieceText) ? "(一片式)" : "(" + cartonParam.pieceText + ")"));
            tvBoxCount.setText(orderDetailBean.getOrderProduct().cartonParam.quantity + "只");
            mTxtBoxSpecification.setText(orderDetailBean.getOrderProduct().cartonParam.length + "*" + orderDetailBean.getOrderProduct().cartonParam.breadth + "*" + orderDetailBean.getOrderProduct().cartonParam.height);

        } else {
            mLinContext.setVisibility(View.GONE);
        }
        //订单进度
        initOrderStatus(productionData);
        // Modes 1 and 4 show the line size followed by setCutInfo's detail in brackets. Modes 2
        // and 3 have fixed texts, and any other mode shows the fallback text.
        switch (orderProduct.getCuttingMode()) {
            case 1:
            case 4:
                cutInfo.setText(orderProduct.getLineSize() + "(" + setCutInfo(orderProduct.getLineMode(), orderProduct.getLineDepth(), orderProduct.getCuttingMode()) + ")");
                break;
            case 2:
                cutInfo.setText("净边无压线");
                break;
            case 3:
                cutInfo.setText("毛边");
                break;
            default:
                cutInfo.setText("暂无压切信息");
                break;
        }
        //PO号
        if (!TextUtils.isEmpty(orderProduct.getPoNo())) {
            llPoNo.setVisibility(View.VISIBLE);
            poNo.setText(orderProduct.getPoNo());
        } else {
            llPoNo.setVisibility(View.GONE);
        }
        //货号
        if (!TextUtils.isEmpty(orderProduct.getArticleNumber())) {
            llArtNo.setVisibility(View.VISIBLE);
            artNo.setText(orderProduct.getArticleNumber());
        } else {
            llArtNo.setVisibility(View.GONE);
        }
        //送货通知
        if (!TextUtils.isEmpty(orderProduct.getDeliveryRequirement())) {
            llDeliverRequire.setVisibility(View.VISIBLE);
            deliverRequire.setText(orderProduct.getDeliveryRequirement());
        } else {
            llDeliverRequire.setVisibility(View.GONE);
        }
        //期望交货时间
        if (!TextUtils.isEmpty(orderProduct.getExpectedDeliveryTimeText())) {
            llExpectTime.setVisibility(View.VISIBLE);
            expectTime.setText(orderProduct.getExpectedDeliveryTimeText());
        } else {
            llExpectTime.setVisibility(View.GONE);
        }
        //特殊工艺
        if (!TextUtils.isEmpty(orderProduct.getCrafts())) {
            llSpecialProcess.setVisibility(View.VISIBLE);
            tvSpecialProcess.setText(orderProduct.getCrafts());
        } else {
            llSpecialProcess.setVisibility(View.GONE);
        }
        //订单标记
        if (!TextUtils.isEmpty(orderProduct.getOrderMark())) {
            llOrderMark.setVisibility(View.VISIBLE);
            tvOrderMark.setText(orderProduct.getOrderMark());
        } else {
            llOrderMark.setVisibility(View.GONE);
        }
        //预计交货时间
        llEsTime.setVisibility(TextUtils.isEmpty(orderProduct.getEstimateDeliveryTime()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(orderProduct.getEstimateDeliveryTime())) {
            tvEsTime.setText(orderProduct.getEstimateDeliveryTime());
        }
        // The remark row is hidden when the text is empty, and the text is set either way.
        if (TextUtils.isEmpty(orderProduct.getProductRemark())) {
            llProductRemark.setVisibility(View.GONE);
        }
        productRemark.setText(orderProduct.getProductRemark());

        // Resource id 10 wins over 39, so an order with both gets the pay label. onViewClick
        // checks the same id, so the label always matches the action taken.
        if (orderDetailBean.getResourceIdList().contains(10)) {
            orderDetailAgin.setText("立即付款");
            orderDetailAgin.setVisibility(View.VISIBLE);
        } else {
            if (orderDetailBean.getResourceIdList().contains(39)) {
                orderDetailAgin.setText("再次购买");
                orderDetailAgin.setVisibility(View.VISIBLE);
            } else {
                orderDetailAgin.setVisibility(View.GONE);
            }
        }

        //渲染补差价按钮
        if (orderDetailBean.getResourceIdList().contains(54)) {
            orderDetailDifference.setText("补差价");
            orderDetailDifference.setVisibility(View.VISIBLE);
        }
        if (orderDetailBean.getResourceIdList().contains(15)) {
            orderDetailCancel.setVisibility(View.VISIBLE);
        }
        if (orderDetailBean.getResourceIdList().contains(24)) {
            orderDetailSeller.setVisibility(View.VISIBLE);
        }
        if (orderDetailBean.getResourceIdList().contains(36)) {
            orderDetailAfter.setVisibility(View.VISIBLE);
        }


        // The logistics icon needs delivery flag "1". Every other value hides it.
        if ("1".equals(orderDetailBean.getDeliveryFlag())) {
            ivLogistics.setVisibility(View.VISIBLE);
        } else {
            ivLogistics.setVisibility(View.GONE);

        }
        // Cancel reasons are joined with "、" and no trailing separator, so ["a","b","c"] shows
        // "a、b、c". An empty list leaves the reason text as it was.
        if (orderDetailBean.getOrderProduct() != null) {
            if ("canceled".equals(orderDetailBean.getOrderProduct().getStatusMark())) {
                llCancelReason.setVisibility(View.VISIBLE);
                if (orderDetailBean.getOrderProduct().getCancelReasonText().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < orderDetailBean.getOrderProduct().getCancelReasonText().size(); i++) {
                        if (i == orderDetailBean.getOrderProduct().getCancelReasonText().size() - 1) {
                            sb.append(orderDetailBean.getOrderProduct().getCancelReasonText().get(i));
                        } else {
                            sb.append(orderDetailBean.getOrderProduct().getCancelReasonText().get(i)).append("、");
                        }
                    }
                    tvCancelReason.setText(sb);
                }

            }
        }

    }

    /**
     * setData passes the line mode as cutManner and the line depth as cutLigature. Mode 1 gets the
     * clean-edge prefix and any other mode the rough-edge one. For example (2, 3, 1) gives
     * "净边有压线/平压/加深", while unknown values (9, 0, 1) leave "净边有压线/", whose last slash is then
     * trimmed.
     */
    private String setCutInfo(int cutManner, int cutLigature, int cuttingMode) {
        StringBuilder sb = new StringBuilder();
        if (cuttingMode == 1) {
            sb.append("净边有压线/");
        } else {
            sb.append("毛边有压线/");
        }
        switch (cutManner) {
            case 1:
                sb.append("凹凸");
                sb.append("/");
                break;
            case 2:
                sb.append("平压");
                sb.append("/");
                break;
            case 3:
                sb.append("尖尖");
                sb.append("/");
                break;
        }
        switch (cutLigature) {
            case 1:
                sb.append("普通");
                break;
            case 2:
                sb.append("减浅");
                break;
            case 3:
                sb.append("加深");
                break;
        }
        String s = sb.toString();
        if (s.endsWith("/") && (s.length() > 1) && !TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Cancels the shared static timer before starting a new one, so only one countdown runs.
     * remainedTime is read as milliseconds by Long.valueOf, which throws on non-numeric text, and
     * the timer ticks once a second.
     */
    public void getCountDownTimeUnit(String remainedTime) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(Long.valueOf(remainedTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 3,725,000 ms gives 3725 seconds, that is 1 hour, 2 minutes and 5 seconds, shown
                // as "01:02:05". Hours are not wrapped, so 100 hours shows "100:00:00".
                int second = (int) (millisUntilFinished / 1000);
                // 秒
                int sd = second % 60;
                // 分钟
                minutes = second / 60 % 60;
                // 时
                int st = second / 3600;
                // sbTime is otherwise created only in setData, so this guard covers calls to this
                // public method from anywhere else.
                if (sbTime == null) {
                    sbTime = new StringBuffer();
                }
                sbTime.setLength(0);
                try {
                    if (st < 10) {
                        sbTime.append("0" + st + ":");
                    } else {
                        sbTime.append(st + ":");
                    }
                    if (minutes < 10) {
                        sbTime.append("0" + minutes + ":");
                    } else {
                        sbTime.append(minutes + ":");
                    }
                    if (sd < 10) {
                        sbTime.append("0" + sd);
                    } else {
                        sbTime.append("" + sd);
                    }

                    time.setText("剩余时间" + sbTime.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // When the count ends the label is hidden, and it stays hidden until a later
                // setData starts a new countdown.
                time.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    //控制视图
    void slideShow() {
        // Hides the toggle row and shows the content block. onActivityCreated calls it once.
        mLinSlideMode.setVisibility(View.GONE);
        mLinSlide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is static and outlives this fragment, so it is cancelled here so that ticks
        // stop touching this fragment's views.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void clickItem(String imagePhotoes, List<String> allPhotoes) {
        // Opens only the tapped image, after converting it to a full URL. The list of all photos
        // is not used.
        ViewUtil.urlBrowers(ImageUtil.convertImgUrl(imagePhotoes), requireActivity());
    }

    /**
     * Null entries are skipped and the position is shifted down by the nulls before it. Relative
     * paths are turned into full URLs, and paths already starting with "http" are used as they are.
     */
    @Override
    public void clickItemImgView(List<String> imagePhotoes, int postion) {
        List<LocalMedia> selectList = new ArrayList<>();
        // For ["a", null, "b"] with position 2, the preview list becomes ["a","b"] and index
        // becomes 1, which still points at "b". Empty strings are kept with an empty path.
        int index = postion;

        for (int i = 0; i < imagePhotoes.size(); i++) {
            if (imagePhotoes.get(i) != null) {
                LocalMedia localMedia = new LocalMedia();
                String current = imagePhotoes.get(i);
                if (!TextUtils.isEmpty(current) && !current.startsWith("http")) {
                    current = ImageUtil.convertImgUrl(current);
                }
                localMedia.setPath(current);
                selectList.add(localMedia);
            } else if (i < postion) {
                index--;
            }
        }

        // Opens the preview at the adjusted index. The GlideEngine loader must be passed in, and
        // long-press download is turned on.
        PictureSelector.create(requireActivity())
                .themeStyle(R.style.picture_default_style) // 设置样式
                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .openExternalPreview(index, selectList);
    }

    /**
     * Label shown together with the attachment area when the order has file paths.
     */
    @BindView(R.id.tv_algin_pzxdjl)
    TextView mTxtVisible;

    private void initOrderStatus( OrderDetailBean.OrderProductBean.ProductionData productionData) {
        // The list is cleared first, so each reload replaces the five steps instead of adding
        // more.
        orderStatusList.clear();
        // A step counts as reached when its time is non-empty. Each bean also gets the
        // missing-flag of the following step, and the last bean gets false. For example with only
        // times 1 and 2 set, the first two beans use the reached texts and icons, and the second
        // bean is given noInsert true.
        boolean noConfirm = productionData == null || TextUtils.isEmpty(productionData.getPls1Time());
        boolean noCreate = productionData == null || TextUtils.isEmpty(productionData.getPls2Time());
        boolean noInsert = productionData == null || TextUtils.isEmpty(productionData.getPls3Time());
        boolean noSend = productionData == null || TextUtils.isEmpty(productionData.getPls4Time());
        boolean noReceive = productionData == null || TextUtils.isEmpty(productionData.getPls5Time());
        OrderStatusBean orderStatusBean1 = new OrderStatusBean(noConfirm ? "" : productionData.getPls1Time(), noConfirm ? "未确认" : "已确认", noConfirm ? R.mipmap.no_confirm : R.mipmap.confirmed, noCreate);
        OrderStatusBean orderStatusBean2 = new OrderStatusBean(noCreate ? "" : productionData.getPls2Time(), noCreate ? "未排产" : "已排产", noCreate ? R.mipmap.no_create : R.mipmap.created, noInsert);
        OrderStatusBean orderStatusBean3 = new OrderStatusBean(noInsert ? "" : productionData.getPls3Time(), noInsert ? "未入库" : "已入库", noInsert ? R.mipmap.no_insert : R.mipmap.inserted, noSend);
        OrderStatusBean orderStatusBean4 = new OrderStatusBean(noSend ? "" : productionData.getPls4Time(), noSend ? "未发货" : "已发货", noSend ? R.mipmap.no_send : R.mipmap.sended, noReceive);
        OrderStatusBean orderStatusBean5 = new OrderStatusBean(noReceive ? "" : productionData.getPls5Time(), noReceive ? "未签收" : "已签收", noReceive ? R.mipmap.no_received : R.mipmap.received, false);

        orderStatusList.add(orderStatusBean1);
        orderStatusList.add(orderStatusBean2);
        orderStatusList.add(orderStatusBean3);
        orderStatusList.add(orderStatusBean4);
        orderStatusList.add(orderStatusBean5);
        orderStatusAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // Returns null instead of a navigation-library toolbar. The toolbar view in this layout is
        // the one the scroll listener shows and hides.
        return null;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        // Acts only on RESULT_OK with data from the reason dialog. The chosen reason ids are read
        // under "CANCEL_ORDER_REASON", and setCancel starts the request observed through
        // cancelRes.
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CANCEL_ORDER_REASON) {
                ArrayList<Integer> list = data.getIntegerArrayList("CANCEL_ORDER_REASON");
                mViewModel.setCancel(list);
            }
        }
    }

    @Override
    protected void onViewAppear() {
        // Loads the detail again each time the screen appears, so returning from payment or
        // after-sale shows fresh data. mViewModel is null until onActivityCreated has run.
        super.onViewAppear();
        //有id才请求
        if (!TextUtils.isEmpty(orderProductId) && mViewModel != null) {
            mViewModel.setOrderProductId(orderProductId);
        }
    }

    @Override
    public void permissionFail(int requestCode) {


    }
    private void showPriceCalculationTip() {
        // A one-button notice with the price calculation text. Its click listener is empty, so the
        // button only closes the dialog, and gravityLeft(false) is set before it is shown.
        CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(getContext(),
                "提示", getString(R.string.tip_calculation_price), "我知道了", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View v) {
                    }
                }, 1);
        dialog.gravityLeft(false);
        dialog.show();
    }
}
