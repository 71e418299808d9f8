package com.zalsabex.three.home.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.basicsquoation.BasicsQuoationPurchaceFragment;
import com.zalsabex.three.home.order.coupon.CouponListFragment;
import com.zalsabex.three.mine.integral.viewmodel.MineIntegralViewModel;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.MineSignInfoBean;
import com.zalsabex.three.repo.api.OrderCalculateRequest;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.repo.api.SpecificationDataRequest;
import com.zalsabex.three.repo.api.SpecificationQuotationsDataRequest;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *    (集团组合纸)确认订单
 */
public class GroupConfirmOrderFragment extends BaseFragment {


    /**
     * Product list; it gets the address header and the adapter at the end of onActivityCreated,
     * with pull-to-refresh and load-more both turned off.
     */
    @BindView(R.id.comm_recyclerView)
    XRecyclerView recyclerView;

    /**
     * Argument keys written by newInstance and read back in onActivityCreated; KEY_TIME carries
     * the value that becomes requirementOrderId.
     */
    private static final String KEY_ENTERPRISE_ID = "enterpriseId";
    private static final String KEY_TIME = "key_time";

    /**
     * Public key under which KV.get returns the already calculated OrderProduct list that
     * fixProductList copies into the ShareModel items.
     */
    public static final String KEY_PRODUCT_LIST = "product_list";
    private static final String KEY_ORDER_TYPE = "orderType";
    /**
     * Public key under which KV.get returns the starting length/width order flag; the cast in
     * onActivityCreated needs a Boolean to be stored there.
     */
    public static final String IS_LW_REVERSION = "is_lw_reversion";

    /**
     * Order kind that picks every branch here: "0" uses the flat ShareModel order info, "1" the
     * basics material info and "2" the fixation info. It is filled from KV.get("orderType"), not
     * from the argument bundle.
     */
    String orderType;

    /**
     * When true, rows show width before length and label the size column to match. Each
     * calculation result overwrites it with the server's lwReversion value.
     */
    private boolean isLwReversion;

    /**
     * Activity-scoped model, so the order items, the selected address and the field visibility
     * switches come from the screens that led here and are changed in place by this fragment.
     */
    private ShareModel shareModel;
    //优惠卷相关模块
    private List<SpecificationDataRequest> specificationDataNormal;
    /**
     * Only one of these two lists is filled, depending on orderType ("0" fills the normal list);
     * the last lines of onActivityCreated put it into orderCalculateRequest.
     */
    private List<SpecificationQuotationsDataRequest> specificationDataquotation;
    /**
     * Sign-in info from integralViewModel; while it is null the coupon row visibility is left as
     * it is, and once it arrives the list is redrawn so rows can apply isEnabledCredit.
     */
    private MineSignInfoBean mineSignInfoBean;
    @BindView(R.id.group_confirm_total)
    TextView priceView;

    /**
     * Fragment-scoped view model that holds the order items, the address, the enterprise id and
     * the coupon recalculations, and exposes the products, price and submit results observed
     * below.
     */
    private GroupConfirmOrderViewModel viewModel;
    private MineIntegralViewModel integralViewModel;
    private String requirementOrderId;

    /**
     * Backing list for the adapter; the products observer clears and refills it, and the
     * expand/collapse click flips isslide on its entries by position.
     */
    private List<OrderDetailBean.OrderProductBean> orderProductBeanList = new ArrayList<>();
    BaseRecyclerviewAdapter<OrderDetailBean.OrderProductBean> adapter;
    /**
     * Calculated products from KV; fixProductList reads them by index, so the list needs at least
     * as many entries as there are items in the matching ShareModel structure.
     */
    private List<OrderProduct> productList;


    /**
     * Builds the fragment with orderType, enterpriseId and time stored in the navigation arguments
     * bundle; onActivityCreated reads enterpriseId and time back, while orderType itself is read
     * from KV.
     */
    public static GroupConfirmOrderFragment newInstance(
            String orderType,
            String enterpriseId,
            String time) {

        GroupConfirmOrderFragment fragment = new GroupConfirmOrderFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_ORDER_TYPE, orderType);
        bundle.putString(KEY_TIME, time);
        bundle.putString(KEY_ENTERPRISE_ID, enterpriseId);
        return fragment;
    }

    /**
     * Only inflates the layout; every binding and observer is set up in onActivityCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_group_confirm_fragment_layout, container, false);
    }

    /**
     * Wires the whole screen in one pass: reads the inputs, seeds the view model, registers every
     * observer, builds the adapter and the address header, and finally places the coupon list into
     * orderCalculateRequest. The observers reference adapter, which is assigned later in this
     * method; this works because LiveData delivers to observe(this) observers only once the
     * fragment has started.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("确认订单");
        Bundle bundle = FragmentHelper.getArguments(this);
        String enterpriseId = bundle.getString(KEY_ENTERPRISE_ID);
        requirementOrderId = bundle.getString(KEY_TIME);
        // Concatenating with "" turns a missing value into the text "null", which matches none of
        // "0", "1" or "2", so such a screen takes the fixation branch in fixProductList.
        orderType = "" + KV.get("orderType");
        productList = KV.get(KEY_PRODUCT_LIST) ;
        // Unboxing cast; this line fails if KV holds no Boolean under IS_LW_REVERSION.
        isLwReversion = (boolean) KV.get(IS_LW_REVERSION);

        // The calculation request shared with the previous screen; it is dereferenced without a
        // check in the reset loop below, so it has to be present.
        orderCalculateRequest = KV.get("calculate_order");

        // ShareModel and MineIntegralViewModel are taken from the activity so their data is shared
        // with other screens, while GroupConfirmOrderViewModel belongs only to this fragment.
        viewModel = ViewModelProviders.of(this).get(GroupConfirmOrderViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        integralViewModel = ViewModelProviders.of(requireActivity()).get(MineIntegralViewModel.class);
        viewModel.requirementOrderId = requirementOrderId;
        // Runs after viewModel and shareModel are set, because the copy methods read ShareModel
        // items and push the updated lists into the view model.
        fixProductList();
        //优惠卷相关模块
        if ("0".equals(orderType)){
            // Unchecked casts of the same KV entry; "0" treats it as normal specification data,
            // every other order type as quotation data.
            specificationDataNormal = (List<SpecificationDataRequest>) KV.get("specification_order");
        }else {          // 报价
            specificationDataquotation = (List<SpecificationQuotationsDataRequest>) KV.get("specification_order");
        }
        // Starts loading the sign-in info; initIntegralData then registers the observer, and the
        // LiveData still delivers the latest value to an observer added after the request.
        integralViewModel.clickIntegral();
        initIntegralData();
        // Sets couponRecordId to 0 on every SizeBean of every request entry, so the request starts
        // with no coupon chosen on any size until the user picks one through onFragmentResult.
        for (int i = 0; i < orderCalculateRequest.getRequestList().size(); i++){
            for (int j = 0; j < orderCalculateRequest.getRequestList().get(i).getDatalist().size(); j++){
                orderCalculateRequest.getRequestList().get(i).getDatalist().get(j).setCouponRecordId(0);
            }
        }
        // Read once here; both setAddress and the address header depend on it, and the coupon
        // click passes its address to CouponListFragment.
        AddressListBean.AddressBean addressBean = shareModel.getSelectedAddress();
        viewModel.setOrderType(orderType);
        // Seeds the view model a second time with the same ShareModel lists fixProductList just
        // updated; types "1" and "2" also set the enterprise id, type "0" does not.
        if ("0".equals(orderType)){
            List<SpecificationAddBoxItem> items = shareModel.getOrderInfo();
            viewModel.setOrderInfo(items);
        }else if ("1".equals(orderType)){
            viewModel.setEnterpriseId(enterpriseId);
            List<BasicsMaterialItem> itemsBasic = shareModel.getBasicsOrderInfo();
            viewModel.setBasicsOrderInfo(itemsBasic);
        }else if ("2".equals(orderType)) {
            viewModel.setEnterpriseId(enterpriseId);
            List<ShoppingCart.Product> itemsQuotation = shareModel.getFixationOrderInfo();
            viewModel.setFixationOrderInfo(itemsQuotation);
        }
        // Recalculation result for types "1" and "2". On success every returned OrderProduct is
        // copied into the matching nested ShareModel item in order, the updated list is passed
        // back to the view model, and type "0" results are ignored here. Any status other than
        // loading and success hides the loader and shows the message.
        viewModel.changeInfo.observe(this, res->{
            if (res == null){
                return;
            }
            if (res.status == Status.LOADING){
                showLoading("计算中...");
            }else if (res.status == Status.SUCCESS){
                // The flag is taken from the result before the list is redrawn, so the size column
                // order of the next bind follows the server.
                if (res.data != null) {
                    isLwReversion = res.data.lwReversion;
                }
                hideLoading();
                if (res.data != null) {
                    // The returned list must hold one entry per nested item, in the same order as
                    // the walk below, or get(orderProductN) goes out of range.
                    List<OrderProduct> orderProducts = res.data.orderProductList;
                    if ("1".equals(orderType)){
                        viewModel.setEnterpriseId(enterpriseId);
                        List<BasicsMaterialItem> basicsOrderInfo = shareModel.getBasicsOrderInfo();
                        int orderProductN = 0;
                        // orderProductN counts across all groups: with two materials holding 2 and
                        // 3 specification items, the item at i=1, j=0 reads orderProducts.get(2).
                        for (int i = 0 ; i < basicsOrderInfo.size(); i++){
                            for (int j = 0 ; j < basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().size(); j++){
                                SpecificationAddBoxItem product = basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().get(j);
                                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                                    product.specificationItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.specificationItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.specificationItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.specificationItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.specificationItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.specificationItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.specificationItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.specificationItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }else {
                                    // Carton items keep most values on carTonItem, but the sheet
                                    // quantity text still goes to specificationItem and the carton
                                    // count comes from cartonParam, so cartonParam must be
                                    // non-null for these rows.
                                    product.carTonItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.carTonItem.setQuantity(orderProducts.get(orderProductN).cartonParam.getQuantity());
                                    product.carTonItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.carTonItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.carTonItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.carTonItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.carTonItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.carTonItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.carTonItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }
                                orderProductN++;
                            }
                        }
                        // Handing the changed list back lets the view model rebuild its products
                        // and price from the new quantities, prices and coupons.
                        viewModel.setBasicsOrderInfo(basicsOrderInfo);
                    }else if ("2".equals(orderType)){
                        viewModel.setEnterpriseId(enterpriseId);
                        List<ShoppingCart.Product> fixationOrderInfo = shareModel.getFixationOrderInfo();
                        int orderProductN = 0;
                        // Same walk as above, over each cart product's specification list, with
                        // one running index across all products.
                        for (int i = 0 ; i <fixationOrderInfo.size(); i++){
                            for (int j = 0 ; j < fixationOrderInfo.get(i).getSpecificationItemList().size(); j++){
                                SpecificationAddBoxItem product = fixationOrderInfo.get(i).getSpecificationItemList().get(j);
                                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                                    product.specificationItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.specificationItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.specificationItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.specificationItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.specificationItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.specificationItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.specificationItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.specificationItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }else {
                                    product.carTonItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.carTonItem.setQuantity(orderProducts.get(orderProductN).cartonParam.getQuantity());
                                    product.carTonItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.carTonItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.carTonItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.carTonItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.carTonItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.carTonItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.carTonItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }
                                orderProductN++;
                            }
                        }
                        viewModel.setFixationOrderInfo(fixationOrderInfo);
                    }
                }
            }else{
                hideLoading();
                showError(res.message);
            }
        });
        // Same copy-back as changeInfo for types "1" and "2"; it reacts to the second
        // recalculation LiveData of the view model, so both paths leave ShareModel in the same
        // state.
        viewModel.BasicchangeInfo.observe(this, res->{
            if (res == null){
                return;
            }
            if (res.status == Status.LOADING){
                showLoading("计算中...");
            }else if (res.status == Status.SUCCESS){
                if (res.data != null) {
                    isLwReversion = res.data.lwReversion;
                }
                hideLoading();
                if (res.data != null) {
                    List<OrderProduct> orderProducts = res.data.orderProductList;
                    if ("1".equals(orderType)){
                        viewModel.setEnterpriseId(enterpriseId);
                        List<BasicsMaterialItem> basicsOrderInfo = shareModel.getBasicsOrderInfo();
                        int orderProductN = 0;
                        for (int i = 0 ; i < basicsOrderInfo.size(); i++){
                            for (int j = 0 ; j < basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().size(); j++){
                                SpecificationAddBoxItem product = basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().get(j);
                                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                                    product.specificationItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.specificationItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.specificationItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.specificationItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.specificationItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.specificationItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.specificationItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.specificationItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }else {
                                    product.carTonItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.carTonItem.setQuantity(orderProducts.get(orderProductN).cartonParam.getQuantity());
                                    product.carTonItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.carTonItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.carTonItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.carTonItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.carTonItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.carTonItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.carTonItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }
                                orderProductN++;
                            }
                        }
                        viewModel.setBasicsOrderInfo(basicsOrderInfo);
                    }else if ("2".equals(orderType)){
                        viewModel.setEnterpriseId(enterpriseId);
                        List<ShoppingCart.Product> fixationOrderInfo = shareModel.getFixationOrderInfo();
                        int orderProductN = 0;
                        for (int i = 0 ; i <fixationOrderInfo.size(); i++){
                            for (int j = 0 ; j < fixationOrderInfo.get(i).getSpecificationItemList().size(); j++){
                                SpecificationAddBoxItem product = fixationOrderInfo.get(i).getSpecificationItemList().get(j);

                                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                                    product.specificationItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.specificationItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.specificationItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.specificationItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.specificationItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.specificationItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.specificationItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.specificationItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }else {
                                    product.carTonItem.setEstimateDeliveryTime(orderProducts.get(orderProductN).estimateDeliveryTime);
                                    product.specificationItem.setQuantity(orderProducts.get(orderProductN).quantity+"");
                                    product.carTonItem.setQuantity(orderProducts.get(orderProductN).cartonParam.getQuantity());
                                    product.carTonItem.setCouponAmount(orderProducts.get(orderProductN).couponAmount);
                                    product.carTonItem.setInputQuantity(orderProducts.get(orderProductN).inputQuantity);
                                    product.carTonItem.getOrderProduct().couponId=orderProducts.get(orderProductN).couponRecordId;
                                    product.carTonItem.getOrderProduct().productPrice=orderProducts.get(orderProductN).productPrice;
                                    product.carTonItem.setCouponId(orderProducts.get(orderProductN).couponRecordId);
                                    product.carTonItem.setSizeX(orderProducts.get(orderProductN).sizeX);
                                    product.carTonItem.setSizeY(orderProducts.get(orderProductN).sizeY);
                                }
                                orderProductN++;
                            }
                        }
                        viewModel.setFixationOrderInfo(fixationOrderInfo);
                    }
                }
            }else{
                hideLoading();
                showError(res.message);
            }
        });
        // 计算优惠卷
        viewModel.groupOderInfo.observe(this,res ->{
            // Recalculation result for type "0". Unlike the nested walks, index i of the flat
            // ShareModel order info matches index i of the returned list, so both lists must have
            // the same length and order. Here res.data is used without a null check on success.
            if (res == null) return;
            switch (res.status){
                case LOADING:
                    showLoading("计算中...");
                    break;

                case ERROR:
                    hideLoading();
                    showError(res.message);
                    break;

                case SUCCESS:
                    hideLoading();
                    List<OrderProduct> orderProducts = res.data.orderProductList;
                    List<SpecificationAddBoxItem> orderInfo = shareModel.getOrderInfo();
                    isLwReversion = res.data.lwReversion;
                    // Each flat item is a sheet (TAG_TAB_ZB) updated on specificationItem, or a
                    // carton updated mainly on carTonItem, as in setGroupOrderInfo.
                    for (int i = 0; i < orderInfo.size(); i++){
                        SpecificationAddBoxItem product = orderInfo.get(i);
                        if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                            product.specificationItem.setEstimateDeliveryTime(orderProducts.get(i).estimateDeliveryTime);
                            product.specificationItem.setQuantity(orderProducts.get(i).quantity+"");
                            product.specificationItem.setCouponAmount(orderProducts.get(i).couponAmount);
                            product.specificationItem.getOrderProduct().couponId=orderProducts.get(i).couponRecordId;
                            product.specificationItem.getOrderProduct().productPrice=orderProducts.get(i).productPrice;
                            product.specificationItem.setCouponId(orderProducts.get(i).couponRecordId);
                            product.specificationItem.setInputQuantity(orderProducts.get(i).inputQuantity);
                            product.specificationItem.setSizeX(orderProducts.get(i).sizeX);
                            product.specificationItem.setSizeY(orderProducts.get(i).sizeY);
                        }else {
                            product.carTonItem.setEstimateDeliveryTime(orderProducts.get(i).estimateDeliveryTime);
                            product.specificationItem.setQuantity(orderProducts.get(i).quantity+"");
                            product.carTonItem.setQuantity(orderProducts.get(i).cartonParam.getQuantity());
                            product.carTonItem.setCouponAmount(orderProducts.get(i).couponAmount);
                            product.carTonItem.setInputQuantity(orderProducts.get(i).inputQuantity);
                            product.carTonItem.getOrderProduct().couponId=orderProducts.get(i).couponRecordId;
                            product.carTonItem.getOrderProduct().productPrice=orderProducts.get(i).productPrice;
                            product.carTonItem.setCouponId(orderProducts.get(i).couponRecordId);
                            product.carTonItem.setSizeX(orderProducts.get(i).sizeX);
                            product.carTonItem.setSizeY(orderProducts.get(i).sizeY);
                        }
                    }
                    viewModel.setOrderInfo(orderInfo);

                    break;
            }
        });


        // Set after the order info, so the view model has both items and address when it prepares
        // the products and the price.
        viewModel.setAddress(addressBean);

        // Replaces the adapter data with a fresh copy of the view model's products; the expand
        // state lives on these beans, so a new product list resets it to what the beans carry.
        viewModel.getProducts().observe(this, products -> {
            orderProductBeanList.clear();
            orderProductBeanList.addAll(products);
            adapter.setData(orderProductBeanList);
        });

        // The price is rounded to two decimals, prefixed with a yuan sign and no-break space, and
        // then formatted by BigDecimalUtils.formatMoney with the given sizes.
        viewModel.getPrice().observe(this, price -> {
            priceView.setText(BigDecimalUtils.formatMoney("\u00a5 " + BigDecimalUtils.getFinalData(price.doubleValue(),2),13,18,13));
        });

        // Submit result. flag is cleared on every emission, including loading, so the button works
        // again once the view model reports anything. On success the returned order ids are stored
        // and payment info is requested; a success without data only hides the loader.
        viewModel.result.observe(this,res->{
            flag = false;
            switch (res.status){
                case LOADING:
                    showLoading("正在提交");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (res.data != null) {
                        viewModel.setOrderId(res.data.getOrderIdList());
                        viewModel.setPaymentSure();
                    }

                    break;
                default:
                    showError(res.message);
            }
        });

        // Payment info result. On success the stored order ids are attached to the bean before
        // PaymentSureFragment is opened, and the cache is cleared only after that push; loading
        // shows nothing new here.
        viewModel.resultPaymentInfo.observe(this,res->{
            switch (res.status){
                case LOADING:
                    break;
                case SUCCESS:
                    hideLoading();
                    if (res.data != null) {
                        PaymentInfoBean bean = res.data;
                        bean.setOrderIdList(viewModel.getOrderIdList());
                        requireNavigationFragment()
                                .pushFragment(
                                        PaymentSureFragment.newInstance(bean,1));
                        // Clears the order cache only once the payment screen has been reached, so
                        // a failed submit keeps the cached order in OrderCacheMemoryUtils.
                        clearCacheOrderInfo();
                    }

                    break;
                default:
                    showError(res.message);
            }
        });

        // A vertical, fixed list: the product count comes from the view model, so refresh and
        // paging are turned off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false));
        // Binds one product row: image, code, prices, size in the current length/width order and
        // unit, quantities, areas, optional fields, coupon, collapsible detail and carton details.
        // The two click listeners capture position and item, and both act on the outer fragment's
        // state.
        adapter = new BaseRecyclerviewAdapter<OrderDetailBean.OrderProductBean>(requireActivity(),R.layout.home_comfirm_order_item_layout) {
            Animation rotate;
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderDetailBean.OrderProductBean item, int position) {
                // The image name is built from the corrugated type, so each type maps to its own
                // picture through ImageUtil.convertImgUrl.
                Glide.with(requireActivity())
                        .load(ImageUtil.convertImgUrl("pimg/yy_leng"+item.getCorrugatedType()+".png"))
                        .into((ImageView)helper.getView(R.id.group_comfirm_iv));
                helper.setText(R.id.group_comfirm_item_code,item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                helper.setText(R.id.group_order_price,"¥"+item.getTransactionPrice());
                //尺寸单位及长宽顺序
               boolean unit=  AppOrderFactoryAdapter.isCentimeterUnit();
                // The unit flag from AppOrderFactoryAdapter picks "cm" or "mm" for both the sheet
                // size label here and the carton size label below.
                TextView tvWidth = helper.getView(R.id.tv_long_width);
                // Example: sizeX 1200 and sizeY 800 show "800*1200" under a width*length label
                // when reversed, and "1200*800" under a length*width label otherwise.
                if (isLwReversion){
                    tvWidth.setText("宽*长(" + (unit?"cm":"mm") + ")");
                    helper.setText(R.id.tv_size,item.getSizeY() + "*" + item.getSizeX());
                }else {
                    tvWidth.setText("长*宽(" + (unit?"cm":"mm") +")");
                    helper.setText(R.id.tv_size,item.getSizeX() + "*" + item.getSizeY());
                }
                helper.setText(R.id.tv_carton_size,unit?"长*宽*高(cm)":"长*宽*高(mm)");
                // Ordered quantity and real produced quantity are shown side by side, both as
                // counts of sheets.
                helper.setText(R.id.tv_count,item.getQuantity() + "片");
                helper.setText(R.id.tv_produce_count,item.getRealQuantity() + "片");
                helper.setText(R.id.tv_cut_info,item.getCutInfoText());
                // Both areas are parsed as doubles and rounded to two decimals, so the bean has to
                // hold numeric text in both fields.
                helper.setText(R.id.single_area, BigDecimalUtils.getFinalData(Double.parseDouble(item.getPieceArea()),2)+"m²");
                helper.setText(R.id.total_area, BigDecimalUtils.getFinalData(Double.parseDouble(item.getTotalArea()),2)+"m²");
                helper.setText(R.id.delivery_weight,"¥ "+item.getProductPrice());
                String estimateDeliveryTime = item.getEstimateDeliveryTime();
                // The estimated delivery row is hidden when the text is null or empty, and only
                // filled when present.
                helper.setVisible(R.id.ll_es_time,TextUtils.isEmpty(estimateDeliveryTime)? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(estimateDeliveryTime)){
                    helper.setText(R.id.tv_es_time,estimateDeliveryTime);
                }
                helper.setVisible(R.id.lin_mivisible, View.VISIBLE);
                // A null, empty or zero metre value shows "--"; otherwise the raw text is shown
                // with the metre suffix.
                if(TextUtils.isEmpty(item.productMetre)||Double.parseDouble(item.productMetre)==0){
                    helper.setText(R.id.single_areanumber, "--");
                }else{
                    helper.setText(R.id.single_areanumber, item.productMetre+"米");
                }
                // These ShareModel switches only hide rows; none of the branches here sets them
                // visible again.
                if (!shareModel.showExpectedDeliveryTime()){
                    helper.setVisible(R.id.ll_expect_time,false);
                }
                if (!shareModel.showPoNo()){
                    helper.setVisible(R.id.ll_po_no,false);
                }
                if (!shareModel.showArticleNumber()){
                    helper.setVisible(R.id.ll_art_no,false);
                }
                if (!shareModel.showDeliveryRequirement()){
                    helper.setVisible(R.id.ll_deliver_require,false);
                }
                if (!shareModel.showProductRemark()){
                    helper.setVisible(R.id.ll_product_remark,false);
                }
                TextView teCut=helper.getView(R.id.te_cut);
                TextView tvWidth1 = helper.getView(R.id.tv_width);
                // The cut count and the width are each shown only when non-empty and not "0";
                // otherwise both the label and the value view are hidden.
                if (!TextUtils.isEmpty(item.getCutNumber())&&!"0".equals(item.getCutNumber())){
                    helper.setVisible(R.id.visibletv_ks,true);
                    teCut.setText(item.getCutNumber()+"开");
                }else{
                    helper.setVisible(R.id.visibletv_ks,false);
                    teCut.setVisibility(View.GONE);
                }
                // Width example: "1400" shows "1400mm", while "" or "0" hides the width row.
                if (!TextUtils.isEmpty(item.getWidth())&&!"0".equals(item.getWidth())){
                    helper.setVisible(R.id.width_tv,true);
                    tvWidth1.setText(item.getWidth()+"mm");
                }else{
                    helper.setVisible(R.id.width_tv,false);
                    tvWidth1.setVisibility(View.GONE);
                }
                //优惠劵相关模块
                if ("0".equals(orderType)){
                    helper.setVisible(R.id.rl_coupon,false);
                }else {
                    // Coupons are never shown for type "0". For other types the row follows
                    // isEnabledCredit once the sign-in info has arrived; before that it keeps its
                    // layout default.
                    if (mineSignInfoBean != null) {
                        if (mineSignInfoBean.isEnabledCredit()) {
                            helper.setVisible(R.id.rl_coupon,true);
                        }else {
                            helper.setVisible(R.id.rl_coupon,false);
                        }
                    }
                }
                // Opens the coupon list for this row. Coupon ids already taken by other rows
                // (non-zero) go into selectIdList, this row's own id becomes selectId, and the row
                // index is kept in selectPosition for onFragmentResult. Example: rows with ids 5,
                // 0 and 9, tapping row 2 sends [5] and selectId 9.
                helper.setOnClickListener(R.id.rl_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<OrderDetailBean.OrderProductBean> items = adapter.getItems();
                        ArrayList<Integer> selectIdList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            OrderDetailBean.OrderProductBean orderProductBean = items.get(i);
                            if (orderProductBean.getCouponId() != 0 && i != position) {
                                selectIdList.add(orderProductBean.getCouponId());
                            }
                            if (i == position) {
                                selectId = orderProductBean.getCouponId();
                            }
                        }
                        // Adapter position, not a request index; onFragmentResult turns it back
                        // into a SizeBean by counting through the nested datalists.
                        selectPosition = position;
                        requireNavigationFragment().pushFragment(CouponListFragment.newInstance(item, addressBean.getAddress(), selectIdList, selectId));
                    }
                });
                helper.setText(R.id.po_no,item.getPoNo());
                helper.setText(R.id.art_no,item.getArticleNumber());
                // Cleared explicitly when empty so a recycled row does not keep an earlier
                // product's expected time.
                if (!TextUtils.isEmpty(item.getExpectedDeliveryTimeText())) {
                    helper.setText(R.id.expect_time, item.getExpectedDeliveryTimeText());
                }else {
                    helper.setText(R.id.expect_time,"");
                }
                helper.setText(R.id.product_remark,item.getProductRemark());
                // A discount is shown as a minus amount only when the text is non-empty and parses
                // to a non-zero number; zero or empty leaves the field blank.
                if(!TextUtils.isEmpty(item.getCouponAmount()) && Double.parseDouble(item.getCouponAmount()) != 0.0){
                    helper.setText(R.id.tv_coupon_num,"- ￥ "+item.getCouponAmount());
                }else {
                    helper.setText(R.id.tv_coupon_num,"");
                }
                helper.setText(R.id.deliver_require, item.getDeliveryRequirement());
                // isslide true means collapsed: the detail block is hidden and the text asks to
                // see more; false shows the block with the up arrow and the collapse text.
                if(item.isslide==true){
                    helper.setText(R.id.tv_moretextset,"查看更多");
                    helper.setVisible(R.id.lin_slide_content, View.GONE);
                    helper.setImageResource(R.id.rotate,R.mipmap.more_arrow);


                }else{
                    helper.setText(R.id.tv_moretextset,"收起");
                    helper.setVisible(R.id.lin_slide_content, View.VISIBLE);
                    helper.setImageResource(R.id.rotate,R.mipmap.more_arrow_up);
                }
                // Flips the collapse state on the backing list entry at this position and redraws
                // the whole list, since the bean drives the state on the next bind.
                helper.setOnClickListener(R.id.lin_click_slide, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderProductBeanList.get(position).isslide =!item.isslide;
                        notifyDataSetChanged();
                    }
                });
                // The carton block appears only for products with cartonParam; the box name gets
                // the piece text in parentheses only when that text is non-empty.
                if (item.cartonParam != null) {
                    helper.setVisible(R.id.lin_slide_content_zx, View.VISIBLE);
                    helper.setText(R.id.tv_box_count, item.cartonParam.quantity + "片");
                    helper.setText(R.id.boxname, item.cartonParam.typeText +  (!TextUtils.isEmpty(item.cartonParam.pieceText) ? "(" + item.cartonParam.pieceText + ")" : ""));
                    helper.setText(R.id.box_specification, item.cartonParam.length + "*" +
                            item.cartonParam.breadth + "*" +
                            item.cartonParam.height);
                }else {
                    helper.setVisible(R.id.lin_slide_content_zx, View.GONE);
                }
            }
        };

        // Address header built once from the selected address; it is added before the adapter so
        // it sits above the product rows.
        View headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.order_confirm_address_item, recyclerView, false);
        TextView name = headerView.findViewById(R.id.name_and_phone);
        TextView addressArea = headerView.findViewById(R.id.address_area);
        TextView addressDetail = headerView.findViewById(R.id.address_detail);
        TextView addressDefault = headerView.findViewById(R.id.default_tag);
        String address = addressBean.getAddress();
        // The address parts are separated by "^". Example: "A^B^C^12 Road" gives the area "A B C"
        // and the detail "12 Road", since the substring from the last "^" keeps that mark and
        // replaceAll removes it. Without any "^" the whole text is the area and the detail is
        // empty.
        int index = address.lastIndexOf("^");
        if (index != -1){
            addressArea.setText(addressBean.getAddress().substring(0,index).replaceAll("\\^"," "));
            addressDetail.setText(addressBean.getAddress().substring(index).replaceAll("\\^",""));
        }else {
            addressArea.setText(addressBean.getAddress());
            addressDetail.setText("");
        }
        // Contact name and phone on one line, separated by two spaces.
        name.setText(addressBean.getContactsName()+"  "+addressBean.getContactsTel()+" ");
        // The default tag is shown only for the address marked as default.
        if (addressBean.isDefault()){
            addressDefault.setVisibility(View.VISIBLE);
        }else {
            addressDefault.setVisibility(View.GONE);
        }
        // The header is added before setAdapter, so the list owns it from its first layout.
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        //优惠卷相关模块
        if ("0".equals(orderType)){
            // Fills the request with the coupon data from KV: type "0" replaces the request list,
            // and other types set the quotation list that onFragmentResult edits for type "2".
            orderCalculateRequest.setRequestList(specificationDataNormal);
        }else {
            orderCalculateRequest.setQuotations(specificationDataquotation);
        }
    }
    /**
     * Submit guard: set after each click and cleared by the result observer, so repeated clicks
     * before any result do not call setClicked again.
     */
    boolean flag ;


    /**
     * Request read from KV whose SizeBeans carry the coupon record ids; onFragmentResult edits it
     * in place and sends it back for recalculation.
     */
    OrderCalculateRequest orderCalculateRequest;
    /**
     * Adapter position of the row whose coupon was last tapped, and that row's coupon id at the
     * time of the tap.
     */
    int selectPosition;
    int selectId;
    /**
     * Receives the chosen coupon id from CouponListFragment and applies it to the SizeBean whose
     * flat index matches selectPosition. Type "1" walks the request list and recalculates through
     * setBasic; every other type walks the quotation list and recalculates through
     * setOrderCalculateRequestMutableLiveData. Cancelled results or missing data change nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null){
            int id = data.getInt("id");
            // Running index across all nested datalists, matching the adapter position of the flat
            // product list.
            int k = 0;
            if ("1".equals(orderType)){
                List<SpecificationDataRequest> requestList = orderCalculateRequest.getRequestList();
                for (int i = 0; i < requestList.size(); i++){
                    List<SizeBean> datalist = requestList.get(i).getDatalist();
                    for (int j = 0; j < datalist.size(); j++) {
                        // Example: datalists of sizes 2 and 3 with selectPosition 3 stop at i=1,
                        // j=1, where k reaches 3, and only that SizeBean gets the new id.
                        if (selectPosition == k){
                            datalist.get(j).setCouponRecordId(id);

                        }
                        k++;
                    }
                }
                // This check runs after the request has already been used above, so it only guards
                // the send.
                if (orderCalculateRequest != null){
                    viewModel.setBasic(orderCalculateRequest);
                }
            }else {
                // Quotation walk: same flat counting as the request list, over each quotation's
                // datalist.
                List<SpecificationQuotationsDataRequest> quotations = orderCalculateRequest.getQuotations();
                for (int i = 0; i < quotations.size(); i++){
                    List<SizeBean> datalist = quotations.get(i).getDatalist();
                    for (int j = 0; j < datalist.size(); j++) {
                        if (selectPosition == k){
                            datalist.get(j).setCouponRecordId(id);

                        }
                        k++;
                    }
                }
                if (orderCalculateRequest != null){
                    viewModel.setOrderCalculateRequestMutableLiveData(orderCalculateRequest);
                }
            }
        }

    }

    /**
     * Submits the order through setClicked unless an earlier submit has not yet produced a result,
     * then records an analytics event and marks the submit as pending.
     */
    @OnClick(R.id.group_confirm_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.group_confirm_commit) {
            if (!flag) {
                viewModel.setClicked();
            }
            // The analytics event is sent on every click, whether or not the submit was started.
            UmengUtils.setUmeng(requireActivity(), "2028");
            flag = true;
        }
    }

    /**
     * Observes the sign-in info requested by clickIntegral; on success with data it stores the
     * bean and redraws the list so coupon rows can follow isEnabledCredit, and other statuses
     * besides loading show the message.
     */
    private void initIntegralData() {
        integralViewModel.result.observe(this, resource -> {
            switch (resource.status) {

                case LOADING:
                    showLoading("正在加载...");
                    break;
                case SUCCESS:

                    if (resource.data != null) {
                        mineSignInfoBean = resource.data;
                        // The whole list is redrawn because every row's coupon visibility depends
                        // on this one bean.
                        adapter.notifyDataSetChanged();
                    }
                    hideLoading();
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
    }

    /**
     * Records an analytics event when the fragment is destroyed, after the base class has run its
     * own cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UmengUtils.setUmeng(requireActivity(), "2027");

    }

    /**
     * Chooses the copy-back for the order type: "0" the flat order info, "1" the basics info, and
     * any other value the fixation info.
     */
    private void fixProductList() {
        if ("0".equals(orderType)) {
            setGroupOrderInfo(productList);
        } else if ("1".equals(orderType)) {
            basicOrderInfo(productList);
        } else {
            fixationOrderInfo(productList);
        }
    }

    /**
     * Copies productList into the flat ShareModel order info by matching index and passes the list
     * to the view model. Sheet items take all values on specificationItem; carton items take them
     * on carTonItem, except the quantity text, which still goes to specificationItem.
     */
    private void setGroupOrderInfo(List<OrderProduct> productList) {
        List<SpecificationAddBoxItem> orderInfo = shareModel.getOrderInfo();
        for (int i = 0; i < orderInfo.size(); i++) {
            SpecificationAddBoxItem product = orderInfo.get(i);

            if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                product.specificationItem.setEstimateDeliveryTime(productList.get(i).estimateDeliveryTime);
                product.specificationItem.setQuantity(productList.get(i).quantity + "");
                product.specificationItem.setCouponAmount(productList.get(i).couponAmount);
                product.specificationItem.getOrderProduct().couponId = productList.get(i).couponRecordId;
                product.specificationItem.getOrderProduct().productPrice = productList.get(i).productPrice;
                product.specificationItem.setCouponId(productList.get(i).couponRecordId);
                product.specificationItem.setInputQuantity(productList.get(i).inputQuantity);
                product.specificationItem.setSizeX(productList.get(i).sizeX);
                product.specificationItem.setSizeY(productList.get(i).sizeY);
            } else {
                // Carton rows read cartonParam for their count, so cartonParam must be set on
                // every carton entry of productList.
                product.carTonItem.setEstimateDeliveryTime(productList.get(i).estimateDeliveryTime);
                product.specificationItem.setQuantity(productList.get(i).quantity + "");
                product.carTonItem.setQuantity(productList.get(i).cartonParam.getQuantity());
                product.carTonItem.setCouponAmount(productList.get(i).couponAmount);
                product.carTonItem.setInputQuantity(productList.get(i).inputQuantity);
                product.carTonItem.getOrderProduct().couponId = productList.get(i).couponRecordId;
                product.carTonItem.getOrderProduct().productPrice = productList.get(i).productPrice;
                product.carTonItem.setCouponId(productList.get(i).couponRecordId);
                product.carTonItem.setSizeX(productList.get(i).sizeX);
                product.carTonItem.setSizeY(productList.get(i).sizeY);
            }
        }
        viewModel.setOrderInfo(orderInfo);
    }

    /**
     * Copies productList into every specification item of every basics material in nested order,
     * with one running index across all materials, and passes the updated list to the view model.
     * productList needs one entry per nested item.
     */
    private void basicOrderInfo(List<OrderProduct> productList) {
        List<BasicsMaterialItem> basicsOrderInfo = shareModel.getBasicsOrderInfo();
        int orderProductN = 0;
        for (int i = 0; i < basicsOrderInfo.size(); i++) {
            for (int j = 0; j < basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().size(); j++) {
                SpecificationAddBoxItem product = basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().get(j);
                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    product.specificationItem.setEstimateDeliveryTime(productList.get(orderProductN).estimateDeliveryTime);
                    product.specificationItem.setQuantity(productList.get(orderProductN).quantity + "");
                    product.specificationItem.setCouponAmount(productList.get(orderProductN).couponAmount);
                    product.specificationItem.getOrderProduct().couponId = productList.get(orderProductN).couponRecordId;
                    product.specificationItem.getOrderProduct().productPrice = productList.get(orderProductN).productPrice;
                    product.specificationItem.setCouponId(productList.get(orderProductN).couponRecordId);
                    product.specificationItem.setInputQuantity(productList.get(orderProductN).inputQuantity);
                    product.specificationItem.setSizeX(productList.get(orderProductN).sizeX);
                    product.specificationItem.setSizeY(productList.get(orderProductN).sizeY);
                } else {
                    product.carTonItem.setEstimateDeliveryTime(productList.get(orderProductN).estimateDeliveryTime);
                    product.specificationItem.setQuantity(productList.get(orderProductN).quantity + "");
                    product.carTonItem.setQuantity(productList.get(orderProductN).cartonParam.getQuantity());
                    product.carTonItem.setCouponAmount(productList.get(orderProductN).couponAmount);
                    product.carTonItem.setInputQuantity(productList.get(orderProductN).inputQuantity);
                    product.carTonItem.getOrderProduct().couponId = productList.get(orderProductN).couponRecordId;
                    product.carTonItem.setCouponId(productList.get(orderProductN).couponRecordId);
                    product.carTonItem.getOrderProduct().productPrice = productList.get(orderProductN).productPrice;
                    product.carTonItem.setSizeX(productList.get(orderProductN).sizeX);
                    product.carTonItem.setSizeY(productList.get(orderProductN).sizeY);
                }
                orderProductN++;
            }
        }
        viewModel.setBasicsOrderInfo(basicsOrderInfo);
    }

    /**
     * Copies productList into every specification item of every cart product in nested order, with
     * one running index across all products, and passes the updated list to the view model.
     */
    private void fixationOrderInfo(List<OrderProduct> productList) {
        List<ShoppingCart.Product> fixationOrderInfo = shareModel.getFixationOrderInfo();
        int orderProductN = 0;
        for (int i = 0; i < fixationOrderInfo.size(); i++) {
            for (int j = 0; j < fixationOrderInfo.get(i).getSpecificationItemList().size(); j++) {
                SpecificationAddBoxItem product = fixationOrderInfo.get(i).getSpecificationItemList().get(j);

                if (product.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    product.specificationItem.setEstimateDeliveryTime(productList.get(orderProductN).estimateDeliveryTime);
                    product.specificationItem.setQuantity(productList.get(orderProductN).quantity + "");
                    product.specificationItem.setCouponAmount(productList.get(orderProductN).couponAmount);
                    product.specificationItem.getOrderProduct().couponId = productList.get(orderProductN).couponRecordId;
                    product.specificationItem.getOrderProduct().productPrice = productList.get(orderProductN).productPrice;
                    product.specificationItem.setCouponId(productList.get(orderProductN).couponRecordId);
                    product.specificationItem.setInputQuantity(productList.get(orderProductN).inputQuantity);
                    product.specificationItem.setSizeX(productList.get(orderProductN).sizeX);
                    product.specificationItem.setSizeY(productList.get(orderProductN).sizeY);
                } else {
                    product.carTonItem.setEstimateDeliveryTime(productList.get(orderProductN).estimateDeliveryTime);
                    product.specificationItem.setQuantity(productList.get(orderProductN).quantity + "");
                    product.carTonItem.setQuantity(productList.get(orderProductN).cartonParam.getQuantity());
                    product.carTonItem.setCouponAmount(productList.get(orderProductN).couponAmount);
                    product.carTonItem.setInputQuantity(productList.get(orderProductN).inputQuantity);
                    product.carTonItem.getOrderProduct().couponId = productList.get(orderProductN).couponRecordId;
                    product.carTonItem.getOrderProduct().productPrice = productList.get(orderProductN).productPrice;
                    product.carTonItem.setCouponId(productList.get(orderProductN).couponRecordId);
                    product.carTonItem.setSizeX(productList.get(orderProductN).sizeX);
                    product.carTonItem.setSizeY(productList.get(orderProductN).sizeY);
                }
                orderProductN++;
            }
        }
        viewModel.setFixationOrderInfo(fixationOrderInfo);
    }

    /**
     * Removes the cached order for this order type after payment is reached: type "0" removes the
     * group entry keyed by the current group product, type "1" clears the basic cache unless
     * isBasicPaper is set, and type "2" clears the quotation cache. Other values change nothing.
     */
    private void clearCacheOrderInfo() {
        try {
            switch (orderType) {
                case "0": {
                    // Without a current group product there is no key to compute, so nothing is
                    // removed.
                    ShoppingCart.Product product = OrderCacheMemoryUtils.getInstance().currentGroupProduce;
                    if (product == null) {
                        return;
                    }
                    String key = OrderCacheMemoryUtils.getInstance().getSpecificationKey(product, null, ""
                            , "group");
                    OrderCacheMemoryUtils.getInstance().clearOrderCacheByTypeAndKey("group", key);
                }
                break;
                case "1":
                    // When BasicsQuoationPurchaceFragment.isBasicPaper is set, the basic cache is
                    // kept.
                    if (!BasicsQuoationPurchaceFragment.isBasicPaper) {
                        OrderCacheMemoryUtils.getInstance().clearBasicCacheOrderInfo();
                    }
                    break;
                case "2":
                    OrderCacheMemoryUtils.getInstance().clearQuotationCacheOrderInfo();
                    break;
            }
        } catch (Exception e) {
            // Any exception while clearing is printed and dropped, so the move to the payment
            // screen that came first is not affected.
            e.printStackTrace();
        }
    }
}
