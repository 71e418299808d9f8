/*
 * Shows an editable purchase order built either from a quotation passed in as JSON or, in
 * buy-again mode, from the BuyAgain held in the activity-scoped ShareModel. Setup copies seller,
 * address and selected materials into the fragment's view model, whose item list then drives a
 * RecyclerView of address, material, specification and add-specification rows. Observers handle
 * the config, calculation, next-step and total-price results. The commit button asks the view
 * model for the next step; its result may show tip dialogs before the product list and address are
 * put into ShareModel and GroupConfirmOrderFragment is pushed. Results from other screens come
 * back through onFragmentResult, and back press offers to cache an unfinished order.
 */
package com.zalsabex.three.home.fixationquoation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.BaseSpecificationViewHolder;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.AdditionNewItem;
import com.zalsabex.three.home.order.AddressItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.GroupConfirmOrderFragment;
import com.zalsabex.three.home.order.MaterialItem;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 定制采购单
 */
public class FixationQuotationsPurchaseFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onActivityCreated and setData; the
     * stored strings differ from the constant names, so both sides must use these constants.
     */
    private static final String KEY_BUY_AGAIN = "by_again";
    private static final String QUOTATIONS_DETAILS_BEAN = "QUOTATIONS_DETAILS_BEAN";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * onFragmentResult reads the material_position, position, time and key_type extras only when a
     * result arrives with this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_PICK_TIME = 0x01;

    private FixationQuotationsPurchaseViewModel viewModel;
    private OrderAdapter adapter;
    private ShareModel shareModel;

    /**
     * Set only by setData: true when the quotation's consignee has an empty address. It makes the
     * address row show its right arrow and become tappable. The buy-again path and a quotation
     * without a consignee leave it false.
     */
    private boolean isAddressNull;
    /**
     * Created at the end of onActivityCreated and handed to every specification holder;
     * onViewDisappear clears its change listener.
     */
    SoftKeyBoardListener softKeyBoardListener;
    @BindView(R.id.group_purchase_order_total)
    TextView totalPrice;
    private boolean isAgain;
    private CutFixationquoDialogModel cutfixationquoShareModel;

    private int currentParentPosition;
    private int currentChildPosition;
    private List<OrderProduct> orderProductList = new ArrayList<>();

    /**
     * Materials chosen for this order, built by setBuyAgainData or setData; select-all, the commit
     * check and the material checkboxes all read or change the select flags of these products.
     */
    private List<ShoppingCart.Product> productList;
    /**
     * Read from the "emptyAddress" argument, defaulting to true. While isAddressNull is false, a
     * false value shows the arrow and makes the address row open the address picker.
     */
    private boolean emptyAddress = true;
    /**
     * Taken from the quotation or the previous order and passed to GroupConfirmOrderFragment
     * together with dateTime.
     */
    private String requirementOrderId;
    /**
     * Select-all state. It starts true to match the products, which are all created with select
     * set to true; cb_all clicks flip it and isAllSelect recomputes it.
     */
    private boolean isChecked = true;
    /**
     * Expected delivery date passed to the confirm screen: first the config's quotation delivery
     * date when that is non-empty, then replaced by any time returned from the time picker.
     */
    private String dateTime;

    /**
     * quotationsDetailsBean is the JSON text that setData parses with Gson; isAgain picks
     * buy-again mode instead, in which that JSON is not read.
     */
    public static FixationQuotationsPurchaseFragment newInstance(boolean isAgain, String quotationsDetailsBean, boolean emptyAddress) {
        FixationQuotationsPurchaseFragment fragment = new FixationQuotationsPurchaseFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putBoolean(KEY_BUY_AGAIN, isAgain);
        args.putString(QUOTATIONS_DETAILS_BEAN, quotationsDetailsBean);
        args.putBoolean("emptyAddress", emptyAddress);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_quttations_purchase_orders_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的采购单");
        // The fragment-scoped view model holds this screen's order state. The two activity-scoped
        // models are shared with other screens, which is how the address, cut info and order info
        // travel between them.
        viewModel = ViewModelProviders.of(this).get(FixationQuotationsPurchaseViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        cutfixationquoShareModel = ViewModelProviders.of(requireActivity()).get(CutFixationquoDialogModel.class);

        Bundle bundle = FragmentHelper.getArguments(this);
        isAgain = bundle.getBoolean(KEY_BUY_AGAIN);
        emptyAddress = bundle.getBoolean("emptyAddress", true);
        //是否再次购买
        if (isAgain) {
            setBuyAgainData();
        } else {
            //处理定制询价数据
            setData();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);

        // 获取配置(期望交货时间用)
        viewModel.paperboardConfig.observe(this, resource -> {
            if (resource.status == Status.ERROR) {
                showError("未能获取配置信息，请重新进入");
                requireNavigationFragment().popFragment();
            } else if (resource.status == Status.LOADING) {
                showLoading("正在加载...");
            } else {
                shareModel.setPaperboardConfig(resource.data);
                // Depends on setPaperboardConfig having run on the line above.
                viewModel.flagExpectData.setValue(shareModel.showExpectedDeliveryTime());
                if (resource.data == null) {
                    return;
                }
                // dateTime keeps its previous value unless the quotation config carries a
                // non-empty delivery date.
                if (resource.data.getQuotationConfig() != null && !TextUtils.isEmpty(resource.data.getQuotationConfig().getQuotationDeliveryDate())) {
                    dateTime = resource.data.getQuotationConfig().getQuotationDeliveryDate();
                }
            }
        });

        //刷新界面
        viewModel.getItems().observe(this, this.adapter::setItems);

        // toast
        viewModel.getToast().observe(this, event -> {
            // Null or empty content shows no toast.
            String data = event.getContentIfNotHandled();
            if (!TextUtils.isEmpty(data)) {
                ToastUtils.showShort(data);
            }
        });

        // 规格计算结果
        viewModel.getCalcResult().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("计算中...");
            } else if (resource.status == Status.ERROR) {
                showError(resource.message);
            } else if (resource.data != null) {
                if (resource.data.cartonTips != null && resource.data.cartonTips.size() > 0) {
                    showTextDelay(4000, resource.data.cartonTips.get(0));
                } else {
                    hideLoading();
                }
                orderProductList.clear();
                orderProductList.addAll(resource.data.orderProductList);
                for (int i = 0; i < orderProductList.size(); i++) {
                    viewModel.updateSpecificationItems(orderProductList.get(i));
                }
            } else {
                hideLoading();
            }
        });

        viewModel.flagExpectDataPosition.observe(this, integer -> {

        });

        // 下一步后的预下订单的计算结果
        viewModel.getNextResult().observe(this, resource -> {
            if (resource == null) {
                hideLoading();
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("计算中...");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
                if (resource.data == null) {
                    return;
                }
                KV.put("product_list", resource.data.orderProductList);
                KV.put("is_lw_reversion", resource.data.lwReversion);

                // The tips branch is entered when any of the four lists has entries or
                // existInfoTip is non-empty; otherwise every specification is checked for a
                // calculated order product.
                if ((resource.data.markupRuleText != null && resource.data.markupRuleText.size() > 0)
                        || (resource.data.reducedRuleText != null && resource.data.reducedRuleText.size() > 0)
                        || (resource.data.tips != null && resource.data.tips.size() > 0)
                        || (resource.data.cartonTips != null && resource.data.cartonTips.size() != 0)
                        || !TextUtils.isEmpty(resource.data.existInfoTip)) {
                    // Lines are appended in a fixed order, tips then markup rules then reduced
                    // rules then carton tips, each followed by a newline. Example: tips ["A"] and
                    // cartonTips ["B"] give "A\nB\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (resource.data.tips != null && resource.data.tips.size() > 0) {
                        List<String> tipList = resource.data.tips;
                        for (int i = 0; i < tipList.size(); i++) {
                            stringBuilder.append(tipList.get(i));
                            stringBuilder.append("\n");
                        }
                    }
                    if (resource.data.markupRuleText != null && resource.data.markupRuleText.size() > 0) {
                        List<String> markupRuleText = resource.data.markupRuleText;
                        for (int i = 0; i < markupRuleText.size(); i++) {
                            stringBuilder.append(markupRuleText.get(i));
                            stringBuilder.append("\n");
                        }
                    }
                    if (resource.data.reducedRuleText != null && resource.data.reducedRuleText.size() > 0) {
                        List<String> reduceRuleText = resource.data.reducedRuleText;
                        for (int i = 0; i < reduceRuleText.size(); i++) {
                            stringBuilder.append(reduceRuleText.get(i));
                            stringBuilder.append("\n");
                        }
                    }
                    if (resource.data.cartonTips != null && resource.data.cartonTips.size() != 0) {
                        List<String> carTonTipList = resource.data.cartonTips;
                        for (String tip : carTonTipList) {
                            stringBuilder.append(tip);
                            stringBuilder.append("\n");
                        }
                    }
                    // True only when existInfoTip alone triggered this branch, leaving no list
                    // text for a second dialog.
                    boolean notcarMessage = TextUtils.isEmpty(stringBuilder.toString());
                    String tips = resource.data.existInfoTip;
                    // existInfoTip is shown first. Confirming it either navigates directly, or,
                    // when list text exists, opens a second dialog whose confirm navigates.
                    // Cancelling either dialog stays on this screen.
                    if (!TextUtils.isEmpty(tips)) {
                        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", tips, "取消", "确定", positive -> {
                            if (notcarMessage) {
                                // ShareModel must hold the products and address before the push,
                                // because the confirm screen reads them from there.
                                shareModel.setFixationOrderInfo(viewModel.getProductList());
                                shareModel.setSelectededAddress(viewModel.getAddress());
                                requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("2",requirementOrderId,dateTime));
                            } else {
                                CommDialogUtils.CommDialog tipsDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", stringBuilder.toString(), "取消", "确定", tipsPositive -> {
                                    shareModel.setFixationOrderInfo(viewModel.getProductList());
                                    shareModel.setSelectededAddress(viewModel.getAddress());
                                    requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("2",requirementOrderId,dateTime));
                                });
                                tipsDialog.show();
                            }
                        });
                        commDialog.show();
                    } else {
                        // Without existInfoTip, a single dialog shows the list text and its
                        // confirm navigates.
                        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", stringBuilder.toString(), "取消", "确定", positive -> {
                            shareModel.setFixationOrderInfo(viewModel.getProductList());
                            shareModel.setSelectededAddress(viewModel.getAddress());
                            requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("2",requirementOrderId,dateTime));
                        });
                        commDialog.show();
                    }

                } else {
                    // Checks each specification of each product. A TAG_TAB_ZB item lacking an
                    // order product stops silently; any other item lacking its carton order
                    // product first calls notifyKeyboardHidden with its group and child positions,
                    // then stops. Navigation happens only if every item has an order product.
                    if (viewModel.getProductList() != null && viewModel.getProductList().size() > 0) {
                        for (int i = 0; i < viewModel.getProductList().size(); i++) {
                            for (int j = 0; j < viewModel.getProductList().get(i).getSpecificationItemList().size(); j++) {
                                SpecificationAddBoxItem specificationAddBoxItem = viewModel.getProductList().get(i).getSpecificationItemList().get(j);
                                if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                                    if (specificationAddBoxItem.specificationItem.getOrderProduct() == null) {
                                        return;
                                    }
                                } else {
                                    if (specificationAddBoxItem.carTonItem.getOrderProduct() == null) {
                                        viewModel.notifyKeyboardHidden(specificationAddBoxItem.getGroupPosition(), specificationAddBoxItem.getChildPosition(), specificationAddBoxItem);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    shareModel.setFixationOrderInfo(viewModel.getProductList());
                    shareModel.setSelectededAddress(viewModel.getAddress());
                    requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("2",requirementOrderId,dateTime));
                }
            } else {
                showError(resource.message);
            }
        });
        // 订单总价
        viewModel.getTotalPrice().observe(this, s -> totalPrice.setText(BigDecimalUtils.formatMoney("¥ " + BigDecimalUtils.getFinalData(Double.valueOf(s), 2), 13, 18, 13)));
        softKeyBoardListener = new SoftKeyBoardListener(requireActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a vertical scroll of more than 50 pixels in one callback hides the soft
                // keyboard, so small jitters leave an open keyboard alone.
                if (Math.abs(dy) > 50) {
                    StringUtils.hideInput(requireActivity());
                }
            }
        });
    }

    //重新下单，处理赋值
    private void setBuyAgainData() {

        // Builds the order from a previous one: logistics become the delivery address, and the
        // previous order product becomes a single selected material at position 0, priced at its
        // transaction price. A null BuyAgain or missing parts simply leave those values unset.
        viewModel.setBuyAgain(shareModel.getBuyAgain());

        BuyAgain buyAgain = shareModel.getBuyAgain();
        if (buyAgain != null) {
            if (buyAgain.logistics != null) {
                AddressListBean.AddressBean addressBean = new AddressListBean.AddressBean();
                addressBean.setAddress(buyAgain.logistics.consigneeAddress);
                addressBean.setContactsTel(buyAgain.logistics.consigneePhone);
                addressBean.setContactsName(buyAgain.logistics.consignee);
                addressBean.setAddressId(buyAgain.logistics.consigneeAddressId);
                viewModel.setAddress(addressBean);
            }
            BuyAgain.OrderProduct orderProduct = buyAgain.orderProduct;
            if (orderProduct != null) {

                viewModel.setSellerEnterpriseId(orderProduct.sellerEnterpriseId);

                productList = new ArrayList<>();
                ShoppingCart.Product product = new ShoppingCart.Product();
                product.setPosition(0);
                product.setSelect(true);
                product.setAccountPrice(orderProduct.transactionPrice);
                product.setCorrugatedType(orderProduct.corrugatedType);
                product.setProductImage(orderProduct.corrugatedTypeImg);
                product.setMaterialCode(orderProduct.materialCode);
                product.setRequirementMaterialId(orderProduct.requirementProductId);
                // The seller id arrives as a string and is parsed to an Integer here.
                product.setSellerEnterpriseId(Integer.valueOf(orderProduct.sellerEnterpriseId));
                requirementOrderId = orderProduct.requirementOrderId;
                product.setRequirementOrderId(requirementOrderId);
                productList.add(product);
                viewModel.setProduct(productList);
            }
        }

    }

    /**
     * Parses the quotation JSON argument. An empty argument, or a null parse result, sets nothing.
     */
    private void setData() {
        String quotationsDetailsBean = getArguments().getString(QUOTATIONS_DETAILS_BEAN);
        if (!TextUtils.isEmpty(quotationsDetailsBean)) {
            Gson gson = new Gson();
            QuotationsDetailsBean mQuotationsDetailsBean = gson.fromJson(quotationsDetailsBean, QuotationsDetailsBean.class);
            if (mQuotationsDetailsBean != null) {
                viewModel.setSellerEnterpriseId(mQuotationsDetailsBean.getSellerEnterpriseId());

                // Without a consignee, isAddressNull keeps its default of false. With a consignee
                // but an empty address, the view model is asked to update the address instead of
                // receiving one.
                QuotationsDetailsBean.ConsigneeBean consigneeBean = mQuotationsDetailsBean.getConsignee();
                if (consigneeBean != null) {
                    AddressListBean.AddressBean addressBean = new AddressListBean.AddressBean();
                    addressBean.setAddress(mQuotationsDetailsBean.getConsignee().getAddress());
                    addressBean.setContactsTel(mQuotationsDetailsBean.getConsignee().getPhone());
                    addressBean.setContactsName(mQuotationsDetailsBean.getConsignee().getName());
                    addressBean.setAddressId(mQuotationsDetailsBean.getConsignee().getConsigneeAddressId());
                    if (!TextUtils.isEmpty(mQuotationsDetailsBean.getConsignee().getAddress())) {
                        viewModel.setAddress(addressBean);
                        isAddressNull = false;
                    } else {
                        isAddressNull = true;
                        viewModel.setUpdateAddress();
                    }
                }
                // Only materials marked selected become products. Each keeps its index in the full
                // materials list as its position, so skipped materials leave gaps; for example,
                // selecting materials 0 and 2 gives positions 0 and 2 in a two-entry list.
                if (mQuotationsDetailsBean.getMaterials() != null && mQuotationsDetailsBean.getMaterials().size() > 0) {
                    productList = new ArrayList<>();
                    for (int i = 0; i < mQuotationsDetailsBean.getMaterials().size(); i++) {
                        if (mQuotationsDetailsBean.getMaterials().get(i).isSelect()) {
                            ShoppingCart.Product product = new ShoppingCart.Product();
                            QuotationsDetailsBean.MaterialsBean materialsBean = mQuotationsDetailsBean.getMaterials().get(i);
                            product.setPosition(i);
                            product.setSelect(true);
                            product.setAccountPrice(materialsBean.getMonthlySalePrice());
                            product.setCorrugatedType(materialsBean.getCorrugatedType());
                            product.setProductImage(materialsBean.getCorrugatedTypeImg());
                            product.setMaterialCode(materialsBean.getMaterialCode());
                            product.setRequirementMaterialId(materialsBean.getRequirementMaterialId());
                            product.setSellerEnterpriseId(Integer.valueOf(mQuotationsDetailsBean.getSellerEnterpriseId()));
                            requirementOrderId = mQuotationsDetailsBean.getRequirementOrderId();
                            product.setRequirementOrderId(mQuotationsDetailsBean.getRequirementOrderId());
                            productList.add(product);
                        }
                    }
                    viewModel.setProduct(productList);
                }
            }
        }
    }

    /**
     * Dispatches on resultCode. RESULT_OK is handled only for REQUEST_CODE_PICK_TIME; 10 means an
     * address was chosen and 11 means cut info was set. Any other code, cancellation included,
     * resets coupons on the shared order info. A RESULT_OK with any other request code does
     * nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_TIME) {
                int materialPosition = data.getInt("material_position");
                int position = data.getInt("position");
                String times = data.getString("time");
                int keyboardType = data.getInt("key_type");
                // The picked time is written into the specification addressed by material and item
                // position, and also becomes dateTime for the confirm screen.
                viewModel.setExpectTime(materialPosition, position, times, keyboardType);
                dateTime = times;
                this.adapter.notifyDataSetChanged();
            }
        } else if (resultCode == 10) {
            // The picked address is read from ShareModel rather than from the result bundle; if
            // none is there, the view model is told to update the address.
            AddressListBean.AddressBean addressBean = shareModel.getSelectedAddress();
            viewModel.setAddress(addressBean);
            if (addressBean == null) {
                viewModel.setUpdateAddress();
            }
        } else if (resultCode == 11) {
            if (data != null) {
                int materialPosition = data.getInt("material_position");
                int position = data.getInt("position");
                int keyType = data.getInt("key_type");
                // The bundle only locates the item and keyboard type; the cut values themselves
                // come from ShareModel.
                CutInfo cutInfo = shareModel.getCutInfo();
                viewModel.setCutInfo(materialPosition, position, cutInfo, keyType);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Zeroes the coupon amount and coupon id on both the carton and specification item of
            // every specification. It then writes the list back and sets _calc to null, and only
            // does so when ShareModel holds order info.
            List<ShoppingCart.Product> productList = shareModel.getFixationOrderInfo();
            if (productList != null) {
                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getSpecificationItemList().size(); j++) {
                        SpecificationAddBoxItem specificationAddBoxItem = productList.get(i).getSpecificationItemList().get(j);
                        specificationAddBoxItem.carTonItem.setCouponAmount(0);
                        specificationAddBoxItem.carTonItem.setCouponId(0);
                        specificationAddBoxItem.specificationItem.setCouponAmount(0);
                        specificationAddBoxItem.specificationItem.setCouponId(0);
                    }
                }
                shareModel.setFixationOrderInfo(productList);
                viewModel._calc.setValue(null);
            }
        }
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
    }

    @Override
    protected void onViewDisappear() {
        super.onViewDisappear();
        // Drops the keyboard callback while the screen is hidden.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
    }

    /**
     * Commit stores orderType "2" in KV and calls triggerNext once if at least one product is
     * selected; otherwise it asks the user to select a material. cb_all reports event code 2035,
     * flips isChecked and applies the new value to every product.
     */
    @OnClick({R.id.group_purchase_order_commit, R.id.cb_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_purchase_order_commit:
                KV.put("orderType", "2");
                for (ShoppingCart.Product product : productList) {
                    if (product.isSelect()) {
                        viewModel.triggerNext();
                        return;
                    }
                }
                showText("请选择配料");
                break;
            case R.id.cb_all:
                UmengUtils.setUmeng(requireActivity(), "2035");
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                setAllSelect();
                break;
        }
    }

    /**
     * Forces every product's select flag to isChecked, redraws all rows so the material checkboxes
     * follow, and recomputes the total.
     */
    private void setAllSelect() {
        for (int i = 0; i < productList.size(); i++) {
            if (isChecked) {
                productList.get(i).setSelect(true);
            } else {
                productList.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        viewModel.getTotalPriceData();
    }

    /**
     * Sets isChecked and cbAll to true while products are selected and stops at the first
     * unselected one, leaving both false. Example: [selected, unselected, selected] ends false
     * after the second entry. An empty list leaves both unchanged. The total is recomputed in
     * every case.
     */
    private void isAllSelect() {
        for (int i = 0; i < productList.size(); i++) {
            if (!productList.get(i).isSelect()) {
                isChecked = false;
                cbAll.setChecked(false);
                break;
            } else {
                isChecked = true;
                cbAll.setChecked(true);
            }
        }
        viewModel.getTotalPriceData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UmengUtils.setUmeng(requireActivity(), "2034");
    }

    /**
     * If the order holds data worth saving, a dialog offers to cache it: "yes" saves products and
     * address, "no" clears the cache, and both pop the screen; returning true consumes this back
     * press. Otherwise the cache is cleared and false lets the default back handling run.
     */
    @Override
    protected boolean onBackPressed() {
        boolean saveAble = OrderCacheMemoryUtils.getInstance().checkFixOrderSaveAble(viewModel.getProductList());
        if (saveAble) {
            CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", "订单未填写完成，请确认是否保存已填写数据？", "否", "是", positiveView -> {
                OrderCacheMemoryUtils.getInstance().saveQuotationCacheOrder(viewModel.getProductList(), viewModel.getAddress());
                getNavigationFragment().popFragment();
            }, negativeView -> {
                OrderCacheMemoryUtils.getInstance().clearQuotationCacheOrderInfo();
                getNavigationFragment().popFragment();
            });
            commDialog.show();
            commDialog.setCancelable(true);
            commDialog.setCanceledOnTouchOutside(true);
            return true;
        } else {
            OrderCacheMemoryUtils.getInstance().clearQuotationCacheOrderInfo();
            return false;
        }
    }

    /**
     * Renders the view model's item list. Each item's own view type selects one of four holders,
     * and an unknown type throws IllegalStateException. setItems replaces the list reference and
     * redraws everything.
     */
    public class OrderAdapter extends RecyclerView.Adapter<BaseSpecificationViewHolder> {
        private List<OrderItem> items = Collections.emptyList();

        public void setItems(List<OrderItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @NonNull
        @Override
        public BaseSpecificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case OrderItem.VIEW_TYPE_ADDRESS: // 地址
                    return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_address_item, parent, false));
                case OrderItem.VIEW_TYPE_MATERIAL: // 配料
                    return new MaterialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_material_select_item, parent, false));
                case OrderItem.VIEW_TYPE_SPECIFICATION: // 规格
                    // Specification rows receive the shared models, this fragment and the keyboard
                    // listener, so they can update order state and navigate by themselves.
                    return new FixationQuotationsSpecificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_specification_new_item, parent, false),
                            shareModel, viewModel, FixationQuotationsPurchaseFragment.this, softKeyBoardListener);
                case OrderItem.VIEW_TYPE_ADDITION: // 添加规格
                    return new AdditionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_addition_new_item, parent, false));
                default:
                    throw new IllegalStateException("尚未处理 viewType:" + viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseSpecificationViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Shows the delivery address, or an empty state with an add button. The arrow's visibility is
     * decided once, when the holder is created: it is visible if isAddressNull is true or
     * emptyAddress is false, and hidden only when isAddressNull is false and emptyAddress is true.
     */
    public class AddressViewHolder extends BaseSpecificationViewHolder {
        @BindView(R.id.empty_layout)
        FrameLayout emptyLayout;
        @BindView(R.id.add_address)
        TextView button;
        @BindView(R.id.address_layout)
        ConstraintLayout addressLayout;
        @BindView(R.id.name_and_phone)
        TextView nameAndPhone;
        @BindView(R.id.default_tag)
        TextView defaultTag;
        @BindView(R.id.address_area)
        TextView area;
        @BindView(R.id.address_detail)
        TextView detail;
        @BindView(R.id.default_right)
        ImageView defaultRight;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (isAddressNull) {
                defaultRight.setVisibility(View.VISIBLE);
            } else {
                if (!emptyAddress) {
                    defaultRight.setVisibility(View.VISIBLE);
                } else {
                    defaultRight.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A null address shows the empty layout, whose button opens AddressFragment. Otherwise the
         * address row becomes tappable under the same flag rule that governs the arrow.
         */
        @Override
        public void bind(OrderItem item) {
            AddressListBean.AddressBean addressBean = ((AddressItem) item).address;
            if (addressBean == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                button.setOnClickListener(v -> {
                    requireNavigationFragment().pushFragment(AddressFragment.newInstance(null, true,
                            getSceneId(), true, 0));
                });
                addressLayout.setVisibility(View.GONE);
            } else {
                if (isAddressNull) {
                    addressLayout.setOnClickListener(v -> {
                        requireNavigationFragment().pushFragment(AddressFragment.newInstance(null, true,
                                getSceneId(), true, 0));
                    });
                } else {
                    if (!emptyAddress) {
                        addressLayout.setOnClickListener(v -> {
                            requireNavigationFragment().pushFragment(AddressFragment.newInstance(null, true,
                                    getSceneId(), true, 0));
                        });
                    }
                    Log.e("dev", "有默认地址");
                }
                emptyLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);

                nameAndPhone.setText(addressBean.getContactsName() + " " + addressBean.getContactsTel());
                // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift
                // between default and non-default addresses.
                defaultTag.setVisibility(addressBean.isDefault() ? View.VISIBLE : View.INVISIBLE);
                String address = addressBean.getAddress();
                // The address parts are separated by '^'. Everything before the last caret becomes
                // the area, with carets turned into spaces, and the rest becomes the detail, with
                // carets removed. Example: "A^B^C" gives index 3, area "A B" and detail "C".
                // Without a caret, the whole text goes to area and detail is cleared.
                int index = address.lastIndexOf("^");
                if (index != -1) {
                    area.setText(address.substring(0, index).replaceAll("\\^", " "));
                    detail.setText(address.substring(index).replaceAll("\\^", ""));
                } else {
                    area.setText(address);
                    detail.setText("");
                }
            }
        }
    }

    /**
     * Shows one material's image, price per square metre, material code and corrugated type, plus
     * a checkbox bound to the product's select flag.
     */
    public class MaterialViewHolder extends BaseSpecificationViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.corrugation)
        TextView corrugation;

        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(OrderItem item) {
            ShoppingCart.Product product = ((MaterialItem) item).product;
            Glide.with(image).load(product.getProductImage()).into(image);
            price.setText("¥" + product.getAccountPrice() + "元/m²");
            corrugation.setText(product.getMaterialCode() + " (" + product.getCorrugatedType() + "楞)");

            if (product.isSelect()) {
                cbSelect.setChecked(true);
            } else {
                cbSelect.setChecked(false);
            }
            // The listener is replaced on every bind, and the checkbox is set from the product
            // before that, while the previous listener may still be attached.
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for a user touch, so checkbox changes made in code
                    // are ignored here. That includes the setChecked calls in bind and inside this
                    // listener.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    if (isChecked) {
                        // Changes the productList entry at the index held in the product's
                        // position, then isAllSelect syncs cb_all and the total.
                        productList.get(product.getPosition()).setSelect(true);
                        cbSelect.setChecked(true);
                    } else {
                        productList.get(product.getPosition()).setSelect(false);
                        cbSelect.setChecked(false);
                    }
                    isAllSelect();
                }
            });
        }
    }

    /**
     * Represents the add-specification row. bind keeps the item so that a click on add_size can
     * add a new specification to that item's group position.
     */
    public class AdditionViewHolder extends BaseSpecificationViewHolder {
        private AdditionNewItem additionNewItem;

        public AdditionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(OrderItem item) {
            additionNewItem = (AdditionNewItem) item;
        }

        @OnClick(R.id.add_size)
        public void addSpecification() {
            // The item comes from the latest bind, so the new specification goes to the group this
            // holder currently shows.
            UmengUtils.setUmeng(requireActivity(), "2036");
            viewModel.newSpecification(additionNewItem.groupPosition);
            Log.e("dev----->", additionNewItem.groupPosition + "");
        }
    }
}
