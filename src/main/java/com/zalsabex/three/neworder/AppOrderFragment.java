/*
 * Runs the order-entry page. It shows a material and corrugation header for one of four order
 * types, a drop-down list of alternative materials, and a RecyclerView of specification rows
 * driven by AppOrderAdapter. Row edits arrive through onAppOrderCallBack, which changes the beans
 * in orderSpecificationList directly and then asks AppOrderViewModel to recalculate. Results come
 * back through the LiveData observers set up in initAppOrderViewModel. Picker dialogs report back
 * through onFragmentResult by request code. onActivityCreated must build the views, then register
 * the observers, then push the arguments, because initArgumentData writes to views and ViewModel
 * inputs that those steps already prepared. The flags bottomCalculationEvent and leftButtonEvent
 * tell the calculation observer whether a result came from a bottom button and so should go on to
 * the submit step.
 */
package com.zalsabex.three.neworder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.DatetimePickerFragment;
import com.zalsabex.three.home.order.LineNumberFragment;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.address.EditAddressFragment;
import com.zalsabex.three.order.OrderMarkSelectedFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UnitTranslationUtils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.view.AddToShoppingCartSuccessDialog;
import com.zalsabex.three.view.AddressUpdateDialog;
import com.zalsabex.three.view.AppOrderLoadingDialog;
import com.zalsabex.three.view.AppOrderTipDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.CommonDialog;
import com.zalsabex.three.view.CustomAutoCompleteTextView;
import com.zalsabex.three.view.DropDownMenu;
import com.zalsabex.three.view.LineSizeTipDialog;
import com.zalsabex.three.view.MyKeyBoardView;
import com.zalsabex.three.view.XEditText;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapter listeners, so AppOrderAdapter reports row edits to onAppOrderCallBack
 * and change notices to onNotifyChange. Every shared row lives in orderSpecificationList. Methods
 * about material and corrugation always act on row 0, while calculation and price results go to
 * currentSpecificationPosition.
 */
public class AppOrderFragment extends BaseFragment implements AppOrderAdapter.OnAppOrderCallBackListener,
        AppOrderAdapter.OnAppOrderNotifyChangeListener {

    /**
     * These four values choose which header block initMaterialCorrugatedContent shows and which
     * price TextView the price methods write to. Group and quotation share one header block. The
     * value 0 also appears as a specification entry type, where 0 means cardboard, and
     * EVENT_SPECIFICATION compares the entry type with ORDER_TYPE_GROUP.
     */
    public static final int ORDER_TYPE_GROUP = 0;
    public static final int ORDER_TYPE_QUOTATION = 1;
    public static final int ORDER_TYPE_BASIC = 2;
    public static final int ORDER_TYPE_BASE_PAPER = 3;
    /**
     * 当前订单类型
     */
    public int currentOrderType = ORDER_TYPE_BASIC;
    /**
     * The Bundle keys are written by getInstance and getInstanceOffer and read back in
     * initArgumentData. KEY_OFFER_ORDER is put only by getInstanceOffer, so fragments built by
     * getInstance read false for it.
     */
    private static final String KEY_ENTER_PRICE_ID = "key_enter_prices_id";
    private static final String KEY_REQUIREMENT_ORDER_ID = "key_requirement_order_id";
    private static final String KEY_MATERIAL_INFO = "key_material_info";
    private static final String KEY_ADDRESS_INFO = "key_address_info";
    private static final String KEY_PAYMENT_METHOD_TYPE = "key_method_type";
    private static final String KEY_BUY_AGAIN = "key_buy_again";
    private static final String KEY_APP_ORDER_TYPE = "key_app_order_type";
    private static final String KEY_FROM_MAIN_CART_FRAGMENT = "from_main_cart_fragment";
    private static final String KEY_OFFER_ORDER = "key_offer_order";
    /**
     * The request codes are passed to showDialog when a picker opens and matched in
     * onFragmentResult, which branches on the time, line-count, order-tag and special-process
     * codes.
     */
    public static final int REQUEST_CODE_LINE_COUNT = 2;
    private static final int REQUEST_CODE_PICK_TIME = 1;
    private static final int REQUEST_CODE_PICK_ADDRESS = 2;
    private static final int REQUEST_CODE_ORDER_TAG = 3;
    private static final int REQUEST_CODE_SPECIAL_PROCESS = 4;
    /**
     * These views are bound through Butter Knife annotations. The three header blocks (base paper,
     * basic, group/quotation) are all present in the layout, and initMaterialCorrugatedContent
     * makes one of them visible.
     */
    @BindView(R.id.iv_close)
    TextView ivClose;
    @BindView(R.id.tv_app_order_title)
    TextView tvAppOrderTitle;
    @BindView(R.id.iv_shop_cart_enter)
    ImageView ivShopCartEnter;
    @BindView(R.id.tv_shop_cart_count)
    TextView tvShopCartCount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.cl_base_paper_content)
    ConstraintLayout clBasePaperContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.finishTextView)
    TextView finishTextView;
    @BindView(R.id.ll_basic_material)
    RelativeLayout llBasicMaterial;
    /**
     * This is the basic-order material search box. Typing in it clears the chosen material and
     * starts a ViewModel search, and the results come back as a drop-down built in
     * showTestMaterialResult.
     */
    @BindView(R.id.edt_auto_complete)
    CustomAutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.tv_base_corrugated)
    TextView tvBaseCorrugated;
    @BindView(R.id.tv_base_price)
    TextView tvBasePrice;
    @BindView(R.id.tv_base_change_material)
    TextView tvBaseChangeMaterial;
    @BindView(R.id.cl_group_quotation_content)
    ConstraintLayout clGroupQuotationContent;
    @BindView(R.id.tv_group_quotation_material)
    TextView tvGroupQuotationMaterial;
    @BindView(R.id.tv_group_quotation_price)
    TextView tvGroupQuotationPrice;
    @BindView(R.id.tv_quotation_change_material)
    TextView tvQuotationChangeMaterial;
    /**
     * initOrderContentView gives this view the order content view plus a single menu page, the
     * change-material RecyclerView, which openMenu opens at index 0.
     */
    @BindView(R.id.dp_menu)
    DropDownMenu dpMenu;
    @BindView(R.id.cl_base_content)
    ConstraintLayout clBaseContent;
    @BindView(R.id.edt_base_paper_material)
    XEditText edtBasePaperMaterial;
    @BindView(R.id.tv_base_paper_corrugated)
    TextView tvBasePaperCorrugated;
    @BindView(R.id.tv_base_paper_price)
    TextView tvBasePaperPrice;
    @BindView(R.id.tv_base_paper_changed_material)
    TextView tvBasePaperChangedMaterial;
    /**
     * This layout is the root the custom number keyboard attaches to, together with the order
     * RecyclerView, in initAppOrderContentRecyclerView.
     */
    @BindView(R.id.relative_root_keyboard)
    RelativeLayout clRoot;
    @BindView(R.id.view_keyboard)
    MyKeyBoardView mKeyBoardView;
    @BindView(R.id.ll_material_info)
    LinearLayout llMaterialInfo;

    /**
     * Holds the most recent box-description dialog. Its confirm button and onDestroy both dismiss
     * whatever this field refers to at that moment.
     */
    private CommDialogUtils.CommDialog dialogBoxCommon;
    /**
     * 订单流程化 ViewModel
     */
    private AppOrderViewModel appOrderViewModel;
    /**
     * 共享用的 vm
     */
    private ShareModel shareModel;
    /**
     * 给材质更换用的列表
     */
    private List<MaterialBean> orderInfoList = new ArrayList<>();
    private MaterialChangeAdapter materialChangeAdapter;
    private RecyclerView changeMaterialRecyclerView;
    private RecyclerView appOrderRecyclerView;
    /**
     * 当前选中规格的位置
     */
    private int currentSpecificationPosition = 0;
    /**
     * 订单规格数据结构
     */
    private List<OrderSpecificationBean> orderSpecificationList = new ArrayList<>();
    /**
     * 订单下单配置的适配器
     */
    private AppOrderAdapter appOrderAdapter;
    /**
     * The enterprise id, requirement order id and product list come from the arguments. The ids
     * are also used as price-request fields and as cache keys.
     */
    private String enterPriceId;
    private String requirementOrderId;
    private List<AppOrderProductBean> appOrderProductList;
    /**
     * Set when the first product passed in carries a cart id. It relabels the bottom buttons,
     * makes the left button simply pop, turns off cache saving, and always triggers price
     * requests.
     */
    private boolean fromShoppingCart = false;
    /**
     * Filled by a successful add-to-cart result. go2ShoppingCartFragment consumes it, either by
     * publishing it through ShareModel or by passing it to CartFragment, and then sets it back to
     * null.
     */
    private ArrayList<String> cartIdsByAddShoppingCart;
    private AddToShoppingCartSuccessDialog addToShoppingCartSuccessDialog;
    //价格
    private TextView tvPriceAmount;
    private TextView tvOriginalPrice;
    private TextView tvDifferentPrice;
    private TextView tvDifferentPriceLabel;
    //材质、瓦楞提示
    private TextView tvMaterialCorrugateTip;
    //底部左右两个按钮
    private TextView tvBottomLeft;
    private TextView tvBottomRight;
    private ImageView ivTip;
    private ConstraintLayout clsSpecial;
    private TextView tvAmountSpecial;
    private LinearLayout llNormal;
    private AppOrderLoadingDialog mLoadingDialog;
    /**
     * 左按钮被触发
     */
    private boolean leftButtonEvent = false;
    /**
     * 是否是底部计算触发事件
     */
    private boolean bottomCalculationEvent = false;
    /**
     * The address passed in the arguments. When present it is forwarded to the ViewModel; when
     * absent the ViewModel is told to clear its address.
     */
    private AddressListBean.AddressBean addressInfo;
    private View appOrderContentView;
    private AppOrderTipDialog appOrderPressureNotValidateDialog;
    SoftKeyBoardListener softKeyBoardListener;
    private AppOrderTipDialog appOrderTipDialog;
    private boolean quotationChangedAddressEnable = false;
    private boolean quotationContainsAddress = true;
    private AddressUpdateDialog addressUpdateDialog;
    private AppOrderTipDialog emptyAddressDialog;
    private boolean isBuyAgain = false;
    private String paymentMethodType;
    private AppOrderTipDialog incBreadthNoInvalidateDialog;
    private AppOrderTipDialog unAbleCartonDoorWidthOrderTipDialog;
    private boolean fromMainCartFragment = false;
    private boolean offerOrder = false;
    /**
     * The corrugation popups and their adapters are created lazily on the first search result and
     * then reused. Each popup's width is measured once, at creation.
     */
    private ListPopupWindow basicCorrugatedPopupWindow;
    private MaterialCorrugatedAdapter basicCorrugatedAdapter;
    private MaterialCorrugatedAdapter basicMaterialSearchResultAdapter;
    private List<String> basicMaterialSearchResultList = new ArrayList<>();
    /**
     * 下拉选中替换文本时不触发重新搜索
     */
    private boolean autoSelectedInput = false;
    private List<String> basicCorrugatedSearchResultList = new ArrayList<>();
    private List<String> basePaperCorrugatedSearchResultList = new ArrayList<>();
    private ListPopupWindow basePaperCorrugatedPopupWindow;
    private MaterialCorrugatedAdapter basePaperCorrugatedAdapter;
    /**
     * Filled by the getOrderTags observer. When it is empty, isOrderMarkHadNoSelected returns
     * false and the missing-mark prompt never appears.
     */
    private ArrayList<String> orderTags = new ArrayList<>();
    /**
     * Replaced as a whole by the getSpecialProcess observer and passed to
     * AppOrderSpecialProcessDialog as its list of choices.
     */
    private ArrayList<PaperboardConfigBean.SpecialProcessBean> specialProcess = new ArrayList<>();

    /**
     * 进入普通订单页
     *
     * @param enterpriseId      商家id
     * @param requirementOrderId 来自需求单号id
     * @param productList       商品信息
     * @param addressBean       提前选定的地址信息
     * @param isBuyAgain        是否是再次购买，再次下单这里会尝试计算一下价格
     * @param isFromMainCart    是否是主页的购物车进行跳转
     * @param paymentMethod     支付方式
     * @return AppOrderFragment
     */
    public static AppOrderFragment getInstance(String enterpriseId, String requirementOrderId,
                                               ArrayList<AppOrderProductBean> productList,
                                               AddressListBean.AddressBean addressBean,
                                               boolean isBuyAgain, int currentOrderType,
                                               boolean isFromMainCart, String paymentMethod) {
        // Packs the arguments that initArgumentData unpacks. No offer flag is put, so offerOrder
        // stays false for this instance.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTER_PRICE_ID, enterpriseId);
        bundle.putString(KEY_REQUIREMENT_ORDER_ID, requirementOrderId);
        bundle.putSerializable(KEY_MATERIAL_INFO, productList);
        bundle.putSerializable(KEY_ADDRESS_INFO, addressBean);
        bundle.putBoolean(KEY_BUY_AGAIN, isBuyAgain);
        bundle.putInt(KEY_APP_ORDER_TYPE, currentOrderType);
        bundle.putBoolean(KEY_FROM_MAIN_CART_FRAGMENT, isFromMainCart);
        bundle.putString(KEY_PAYMENT_METHOD_TYPE, paymentMethod);
        AppOrderFragment appOrderFragment = new AppOrderFragment();
        appOrderFragment.setArguments(bundle);
        return appOrderFragment;
    }

    /**
     * 进入报价订单页
     *
     * @param enterpriseId   商家id
     * @param productList    商品信息
     * @param addressBean    提前选定的地址信息
     * @param isBuyAgain     是否是再次购买，再次下单这里会尝试计算一下价格
     * @param isFromMainCart 是否是主页的购物车进行跳转
     * @param paymentMethod  支付方式
     * @return AppOrderFragment
     */
    public static AppOrderFragment getInstanceOffer(String enterpriseId, String requirementOrderId,
                                                    ArrayList<AppOrderProductBean> productList,
                                                    AddressListBean.AddressBean addressBean,
                                                    boolean isBuyAgain, int currentOrderType,
                                                    boolean isFromMainCart, String paymentMethod) {
        // Identical to getInstance except that KEY_OFFER_ORDER is true. initArgumentData copies
        // this flag into the ViewModel and AppOrderFactory, and it forces price requests in
        // requestPrice.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTER_PRICE_ID, enterpriseId);
        bundle.putString(KEY_REQUIREMENT_ORDER_ID, requirementOrderId);
        bundle.putSerializable(KEY_MATERIAL_INFO, productList);
        bundle.putSerializable(KEY_ADDRESS_INFO, addressBean);
        bundle.putBoolean(KEY_BUY_AGAIN, isBuyAgain);
        bundle.putInt(KEY_APP_ORDER_TYPE, currentOrderType);
        bundle.putBoolean(KEY_FROM_MAIN_CART_FRAGMENT, isFromMainCart);
        bundle.putString(KEY_PAYMENT_METHOD_TYPE, paymentMethod);
        bundle.putBoolean(KEY_OFFER_ORDER, true);
        AppOrderFragment appOrderFragment = new AppOrderFragment();
        appOrderFragment.setArguments(bundle);
        return appOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment framework adds the
        // returned view itself.
        LayoutInflater mInflater = LayoutInflater.from(container.getContext());
        return mInflater.inflate(R.layout.fragment_app_order_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters. initOrderContentView creates the adapter, the bottom buttons and
        // softKeyBoardListener; initAppOrderViewModel needs the adapter and registers observers;
        // initArgumentData then relabels the bottom buttons and feeds the ViewModel, whose
        // LiveData already has observers.
        super.onActivityCreated(savedInstanceState);
        initTitleBar();
        initOrderContentView();
        initAppOrderViewModel();
        initArgumentData();
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // Returning null asks the navigation base class for no toolbar; the layout's own title bar
        // rlTitle is used instead.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the basic corrugation popup when the page pauses, so it does not stay anchored to
        // a hidden view.
        if (basicCorrugatedPopupWindow != null && basicCorrugatedPopupWindow.isShowing()) {
            basicCorrugatedPopupWindow.dismiss();
        }
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Refreshes the cart badge each time the page becomes visible, for example after returning
        // from the cart.
        if (appOrderViewModel != null) {
            appOrderViewModel.updateShoppingCartCount();
        }
    }

    @Override
    protected void onViewDisappear() {
        super.onViewDisappear();
        // Detaches the keyboard listener. onBasicMaterialFocusChanged attaches it again the next
        // time the material box gains focus.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the base-paper popup and the latest box dialog before the fragment goes away.
        if (basePaperCorrugatedPopupWindow != null && basePaperCorrugatedPopupWindow.isShowing()) {
            basePaperCorrugatedPopupWindow.dismiss();
        }
        if (dialogBoxCommon != null && dialogBoxCommon.isShowing()) {
            dialogBoxCommon.dismiss();
            dialogBoxCommon = null;
        }
    }

    @OnClick({R.id.tv_back,
            R.id.iv_close,
            R.id.tv_app_order_title,
            R.id.finishTextView,
            R.id.tv_base_corrugated,
            R.id.tv_base_change_material,
            R.id.tv_base_paper_changed_material,
            R.id.tv_quotation_change_material,
            R.id.tv_base_paper_corrugated,
            R.id.fl_enter_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back asks whether to cache the unfinished order only when
                // checkSpecificationSaveAble says there is something worth saving; otherwise it
                // pops straight away.
                if (checkSpecificationSaveAble()) {
                    showSaveOrderCacheTipDialog(true);
                } else {
                    requireNavigationFragment().popFragment();
                }
                break;
            case R.id.tv_app_order_title:
                return;
            case R.id.finishTextView:
                if (mKeyBoardView != null) {
                    mKeyBoardView.hideKeyBoard();
                }
                break;
            case R.id.tv_base_corrugated:
                // Before searching corrugations, the typed text is stored as row 0's material
                // without clearing its corrugation, unlike onMaterialSelectedChanged. The search
                // result arrives in the getBasicCorrugatedSearchResultList observer. If the box is
                // empty, only an error is shown.
                hideKeyboard(autoCompleteTextView);
                autoCompleteTextView.clearFocus();
                onBaseMaterialChangedByUserInput(autoCompleteTextView.getText().toString());
                String materialKey = autoCompleteTextView.getText().toString();
                if (TextUtils.isEmpty(materialKey)) {
                    showError("请先选择材质");
                } else {
                    this.appOrderViewModel.setBasicCorrugatedSearchClick(materialKey);
                }
                AppOrderEventAspectUtil.onOrderEventAspect("71");
                break;
            case R.id.tv_base_change_material:
                // Basic mode has two early exits before the menu opens. If nothing is chosen and
                // the change list holds a single blank entry, there is nothing to switch to. If a
                // full material and corrugation pair is chosen but containsMaterialCorrugate
                // returns -1, showSave2MaterialChangedList first asks whether to add it to the
                // list. For example, material A with corrugation B, not in the list, shows that
                // dialog. A half-filled pair goes straight to openMenu.
                if (currentOrderType == ORDER_TYPE_BASIC) {
                    String currentMaterial = orderSpecificationList.get(0).getMaterialCode();
                    String currentCorrugated = orderSpecificationList.get(0).getCorrugatedType();
                    if (TextUtils.isEmpty(currentMaterial) && TextUtils.isEmpty(currentCorrugated)) {
                        if (orderInfoList.size() == 1 &&
                                TextUtils.isEmpty(orderInfoList.get(0).getMaterial()) &&
                                TextUtils.isEmpty(orderInfoList.get(0).getCorrugated())) {
                            return;
                        }
                    } else if (!TextUtils.isEmpty(currentMaterial) && !TextUtils.isEmpty(currentCorrugated)) {
                        int containsIndex = appOrderViewModel.containsMaterialCorrugate(currentMaterial, currentCorrugated);
                        if (containsIndex == -1) {
                            showSave2MaterialChangedList();
                            return;
                        }
                    }
                }
                openMenu();
                break;
            case R.id.tv_base_paper_corrugated:
                hideKeyboard(autoCompleteTextView);
                // Sends the typed base-paper material to the ViewModel. The
                // getBasePaperMaterialEnable observer then stores it on row 0 and opens the
                // corrugation popup when corrugations are found.
                this.appOrderViewModel.setBasePaperMaterialKey(edtBasePaperMaterial.getText().toString());
                break;
            case R.id.tv_base_paper_changed_material:
                // Uses the same two early exits as the basic case, applied to base-paper orders.
                if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
                    String currentMaterial = orderSpecificationList.get(0).getMaterialCode();
                    String currentCorrugated = orderSpecificationList.get(0).getCorrugatedType();
                    if (!TextUtils.isEmpty(currentMaterial) && !TextUtils.isEmpty(currentCorrugated)) {
                        int containsIndex = appOrderViewModel.containsMaterialCorrugate(currentMaterial, currentCorrugated);
                        if (containsIndex == -1) {
                            showSave2MaterialChangedList();
                            return;
                        }
                    } else if (TextUtils.isEmpty(currentMaterial) && TextUtils.isEmpty(currentCorrugated)) {
                        if (orderInfoList.size() == 1 &&
                                TextUtils.isEmpty(orderInfoList.get(0).getMaterial()) &&
                                TextUtils.isEmpty(orderInfoList.get(0).getCorrugated())) {
                            return;
                        }
                    }
                }
                openMenu();
                break;
            case R.id.tv_quotation_change_material:
                // Quotation orders open the menu with no save check; openMenu still refuses when
                // the list holds only one incomplete entry.
                openMenu();
                break;
            case R.id.fl_enter_shop_cart:
                // Uses the same save prompt as back, but the dialog's buttons go to the cart
                // instead of popping.
                if (checkSpecificationSaveAble()) {
                    showSaveOrderCacheTipDialog(false);
                } else {
                    go2ShoppingCartFragment(false);
                }
                AppOrderEventAspectUtil.onOrderEventAspect(currentOrderType == ORDER_TYPE_GROUP ? "59" : "69");
                break;
            case R.id.iv_close:
                // The clear icon is visible only while the box has text. Clearing the text also
                // triggers onBasicMaterialChanged, and onMaterialSelectedChanged("") empties row
                // 0's material and corrugation.
                if (ivClose.getVisibility() == View.VISIBLE) {
                    autoCompleteTextView.setText("");
                    onMaterialSelectedChanged("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Besides RESULT_OK, result codes 10 and 14 are handled as address results. Code 10 reads
        // the address from ShareModel, and code 14 reads it from the result bundle.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_TIME) {
                int position = data.getInt("position");
                String firstItem = data.getString("time");
                // An empty time is stored as the literal text "null". EVENT_EXPECT_DELIVERY turns
                // "null" back into an empty string before reopening the picker.
                if (TextUtils.isEmpty(firstItem)){
                    firstItem = "null";
                }
                int type = data.getInt("key_type");
                // The picker echoes back the type it was opened with. ORDER_TYPE_BASIC writes to
                // the cardboard bean, and any other value writes to the carton bean of the same
                // row.
                if (type == ORDER_TYPE_BASIC){
                    orderSpecificationList.get(position).getCardBoardInfo().setExpectedDeliveryTime(firstItem);
                }else {
                    orderSpecificationList.get(position).getCartonInfo().setExpectedDeliveryTime(firstItem);
                }
                // The row is rebound with an EVENT_EXPECT_DELIVERY payload, so only that part is
                // redrawn, and then the row is recalculated.
                appOrderAdapter.notifyItemChanged(position, EVENT_EXPECT_DELIVERY);
                appOrderViewModel.specificationCalculation(position, false, false);
            } else if (requestCode == REQUEST_CODE_LINE_COUNT) {
                int lineCount = data.getInt("line_count");
                // An unchanged line count returns early, which avoids a needless recalculation.
                // The row is currentSpecificationPosition, set by the EVENT_CUT_COUNT_CHANGE
                // callback that opened the dialog.
                if (orderSpecificationList.get(currentSpecificationPosition).getCardBoardInfo()
                        .getCutCount() == lineCount) {
                    return;
                }
                appOrderViewModel.onCardboardLineCountChanged(currentSpecificationPosition, lineCount);
            } else if (requestCode == REQUEST_CODE_ORDER_TAG){
                // A missing tag falls back to the literal "null", which EVENT_CHANGE_TAG later
                // treats as no tag. Tag changes only rebind the row; they do not recalculate.
                String orderTag = data.getString("order_tag_value", "null");
                int position = data.getInt("specification_position", 0);
                int type = data.getInt("order_type", ORDER_TYPE_GROUP);
                if (type == ORDER_TYPE_BASIC){
                    orderSpecificationList.get(position).getCardBoardInfo().setOrderMark(orderTag);
                }else {
                    orderSpecificationList.get(position).getCartonInfo().setOrderMark(orderTag);
                }
                appOrderAdapter.notifyItemChanged(position,EVENT_CHANGE_TAG);
            }else if (requestCode == REQUEST_CODE_SPECIAL_PROCESS){
                // The crafts text goes to the cardboard or carton bean according to the echoed
                // type, and the row is then recalculated because crafts can affect the result.
                String values = data.getString("specialValues","");
                int position = data.getInt("itemPosition");
                int type = data.getInt("orderType");
                if (type == ORDER_TYPE_BASIC){
                    orderSpecificationList.get(position).getCardBoardInfo().setCrafts(values);
                }else {
                    orderSpecificationList.get(position).getCartonInfo().setCrafts(values);
                }
                appOrderAdapter.notifyItemChanged(position,EVENT_SPECIAL_PROCESS);
                appOrderViewModel.specificationCalculation(position, false, false);
            }

        } else if (resultCode == 10) {
            // The shared address is taken and immediately cleared in ShareModel, so a later result
            // cannot apply it again. A null address makes the ViewModel request its normal address
            // with null.
            AddressListBean.AddressBean addressInfo = shareModel.getSelectedAddress();
            shareModel.setSelectededAddress(null);
            if (addressInfo != null) {
                appOrderViewModel.setAddressInfo(addressInfo);
            } else {
                appOrderViewModel.setRequestNormalAddress(null);
            }
        } else if (resultCode == 14) {
            AddressListBean.AddressBean addressInfo = (AddressListBean.AddressBean)
                    data.getSerializable("address");
            appOrderViewModel.setAddressInfo(addressInfo);
        }
    }

    @Override
    public void onAppOrderCallBack(int orderType, int eventType, int position, int activeIndex) {
        // Reset first so that no calculation started from a row edit is treated as a bottom-button
        // submit by the calculation observer.
        bottomCalculationEvent = false;
        // Plain recalculation and pressure error display are handled before the material and
        // corrugation checks, so they work even on an incomplete row.
        if (eventType == EVENT_CALCULATION) {
            appOrderViewModel.specificationCalculation(position, false, false);
            return;
        }
        if (eventType == EVENT_PRESSURE_ERROR_INFO) {
            showError(appOrderAdapter.getPressureErrorInfo());
            // Builds a one-field error bean naming "lineSize" and sends it as a payload, so the
            // adapter can mark the line-size field without any server error.
            AppOrderErrorBean temp = new AppOrderErrorBean();
            AppOrderErrorBean.ValidateFieldsBean validateFieldsBean = new AppOrderErrorBean.ValidateFieldsBean();
            validateFieldsBean.setFieldName("lineSize");
            List<AppOrderErrorBean.ValidateFieldsBean> tempList = new ArrayList<>();
            tempList.add(validateFieldsBean);
            temp.setValidateFields(tempList);
            appOrderAdapter.notifyItemChanged(position, temp);
            return;
        }
        // Remembering the position here lets dialog results and later observers act on the row the
        // user touched.
        currentSpecificationPosition = position;
        OrderSpecificationBean orderInfo = orderSpecificationList.get(position);
        CardBoardBean cardBoardInfo = orderInfo.getCardBoardInfo();
        CartonBean cartonInfo = orderInfo.getCartonInfo();
        if (currentOrderType == ORDER_TYPE_BASIC) {
            autoCompleteTextView.clearFocus();
            hideKeyboard(autoCompleteTextView);
        }
        // Every remaining event needs both a material and a corrugation on the cardboard bean.
        // Material is checked first, so a row missing both reports the material error.
        if (TextUtils.isEmpty(cardBoardInfo.getMaterialCode())) {
            showError("请先选择材质");
            return;
        }
        if (TextUtils.isEmpty(cardBoardInfo.getCorrugatedType())) {
            showError("请先选择楞型");
            return;
        }
        switch (eventType) {
            case EVENT_SPECIFICATION: // 规格选择
                mKeyBoardView.hideKeyboardNoNotify();
                // Entry type 0 makes the row a cardboard row, and any other type makes it a carton
                // row. For cartons, the entry type becomes the box type and the ViewModel
                // recomputes from the box type, corrugation and piece count. Cardboard rows are
                // only redrawn. Both paths then fall through to the common recalculation.
                int type = orderInfo.getSpecificationList().get(activeIndex).getType();
                orderSpecificationList.get(currentSpecificationPosition).setType(type == 0 ? OrderSpecificationBean.TYPE_CARD_BOARD : OrderSpecificationBean.TYPE_CARTON);
                resetSelectedByUser(orderSpecificationList.get(currentSpecificationPosition)
                        .getSpecificationList(), activeIndex);
                if (type != ORDER_TYPE_GROUP) {
                    if (cartonInfo != null) {
                        cartonInfo.setBoxType(orderSpecificationList.get(currentSpecificationPosition)
                                .getSpecificationList().get(activeIndex).getType());
                        appOrderViewModel.onBoxTypeChanged(cartonInfo.getBoxType(), cartonInfo.getCorrugatedType(),
                                cartonInfo.getPiece(), currentSpecificationPosition);
                    }
                } else {
                    // RecyclerView throws if notifyItemChanged is called while it is computing a
                    // layout, so in that state the refresh is posted to run afterwards.
                    if (appOrderRecyclerView.isComputingLayout()) {
                        postRecyclerViewEvent(currentSpecificationPosition);
                    } else {
                        appOrderAdapter.notifyItemChanged(currentSpecificationPosition);
                    }
                }
                break;
            case EVENT_PRESSURE: // 压线方式
                mKeyBoardView.hideKeyboardNoNotify();
                List<AppOrderSelectedBean> list;
                if (orderType == ORDER_TYPE_BASIC) {
                    list = cardBoardInfo.getPressureTypeList();
                } else {
                    list = cartonInfo.getPressureTypeList();
                }
                // 对幅宽之前的最小限制值进行限制
                if (orderType == ORDER_TYPE_BASIC &&
                        !TextUtils.isEmpty(cardBoardInfo.getBreath()) &&
                        (list.get(activeIndex).getCuttingModel() == 1 ||
                                list.get(activeIndex).getCuttingModel() == 4) &&
                        !cardBoardInfo.isWidthOrderEnable()) {
                    // Applies only to cardboard rows without width ordering that already have a
                    // breadth, and only when the chosen entry's cutting model is 1 or 4. A missing
                    // limit config, or a breadth outside [min, max], shows a dialog and returns
                    // before the selection changes. For example, with min 300 and max 1200, a
                    // breadth of 1500 is rejected.
                    if (cardBoardInfo.getLinesLimitConfig() == null) {
                        showNotInsidePressureLimit(Constant.ORDER_PRESSURE_NO_INSIDE);
                        return;
                    }
                    double breadth = Double.parseDouble(cardBoardInfo.getBreath());
                    double lowerLimit = cardBoardInfo.getLinesLimitConfig().getMin();
                    double upperLimit = cardBoardInfo.getLinesLimitConfig().getMax();
                    if (breadth < lowerLimit || breadth > upperLimit) {
                        showNotInsidePressureLimit(Constant.ORDER_PRESSURE_NO_INSIDE);
                        return;
                    }
                }

                // The selection, cutting model and line mode are written only after the range
                // check passes, so a rejected choice leaves the previous selection in place.
                resetSelectedByUser(list, activeIndex);
                if (orderType == ORDER_TYPE_BASIC) {
                    cardBoardInfo.setCuttingModel(list.get(activeIndex).getCuttingModel());
                    cardBoardInfo.setLineMode(list.get(activeIndex).getLineModel());
                } else {
                    cartonInfo.setCuttingModel(list.get(activeIndex).getCuttingModel());
                    cartonInfo.setLineMode(list.get(activeIndex).getLineModel());
                }
                // 只有压线和压切的形式下，并且宽选中才把裁切的宽度置空，等待用户重新输入
                if (cardBoardInfo.isWidthOrderEnable() && !CardboardCutLineCalculationUnits.allNotNull(cardBoardInfo.getLineSizeInputList(),
                        cardBoardInfo.getCutCount()) && (cardBoardInfo.getCuttingModel() == 1 ||
                        cardBoardInfo.getCuttingModel() == 4)) {
                    cardBoardInfo.setBreath("");
                }
                // Same RecyclerView layout guard as the specification case, followed by the common
                // recalculation.
                if (appOrderRecyclerView.isComputingLayout()) {
                    postRecyclerViewEvent(currentSpecificationPosition);
                } else {
                    appOrderAdapter.notifyItemChanged(currentSpecificationPosition);
                }
                break;
            case EVENT_PRESSURE_DEEP: // 压线深度
                mKeyBoardView.hideKeyboardNoNotify();
                List<AppOrderSelectedBean> deepList;
                if (orderType == ORDER_TYPE_BASIC) {
                    deepList = cardBoardInfo.getPressureDeepList();
                } else {
                    deepList = cartonInfo.getPressureDeepList();
                }
                // 对幅宽之前的最小限制值进行限制
                if (orderType == ORDER_TYPE_BASIC &&
                        !TextUtils.isEmpty(cardBoardInfo.getBreath()) &&
                        !cardBoardInfo.isWidthOrderEnable()) {
                    // Unlike the pressure case, this check runs for every depth choice, whatever
                    // the cutting model, on cardboard rows without width ordering that have a
                    // breadth.
                    if (cardBoardInfo.getLinesLimitConfig() == null) {
                        showNotInsidePressureLimit(Constant.ORDER_PRESSURE_NO_INSIDE);
                        return;
                    }
                    double breadth = Double.parseDouble(cardBoardInfo.getBreath());
                    double lowerLimit = cardBoardInfo.getLinesLimitConfig().getMin();
                    double upperLimit = cardBoardInfo.getLinesLimitConfig().getMax();
                    if (breadth < lowerLimit || breadth > upperLimit) {
                        showNotInsidePressureLimit(Constant.ORDER_PRESSURE_NO_INSIDE);
                        return;
                    }
                }
                if (orderType == ORDER_TYPE_BASIC) {
                    cardBoardInfo.setLineDepth(deepList.get(activeIndex).getLineDepth());
                } else {
                    cartonInfo.setLineDepth(deepList.get(activeIndex).getLineDepth());
                }
                resetSelectedByUser(deepList, activeIndex);
                if (appOrderRecyclerView.isComputingLayout()) {
                    postRecyclerViewEvent(currentSpecificationPosition);
                } else {
                    appOrderAdapter.notifyItemChanged(currentSpecificationPosition);
                }
                break;
            case EVENT_PIECE: // 纸箱拼接片数
                mKeyBoardView.hideKeyboardNoNotify();
                // Only carton rows have pieces. The chosen piece count is stored and the ViewModel
                // recomputes the carton expression with its refresh flag set to true.
                if (cartonInfo != null) {
                    cartonInfo.setPiece(orderSpecificationList.get(currentSpecificationPosition)
                            .getCartonInfo().getPieceList().get(activeIndex).getPiece());
                    resetSelectedByUser(cartonInfo.getPieceList(), activeIndex);
                    appOrderViewModel.onCartonExpressionChanged(cartonInfo.getBoxType(), cartonInfo.getCorrugatedType(),
                            cartonInfo.getPiece(), currentSpecificationPosition, true);
                }
                break;
            case EVENT_BOX_INFO: // 箱型说明
                mKeyBoardView.hideKeyboardNoNotify();
                // Shows the description only when a non-zero box type is selected. It returns
                // early, so opening a description never recalculates.
                int boxType = getSelectedBoxType(currentSpecificationPosition);
                if (boxType != -1 && boxType != ORDER_TYPE_GROUP) {
                    showCurrentBoxInfo(boxType);
                }
                return;
            case EVENT_EXPECT_DELIVERY: // 预计交货时间
                String expectedDeliveryTime;
                if (orderType == ORDER_TYPE_BASIC) {
                    expectedDeliveryTime = cardBoardInfo.getExpectedDeliveryTime();
                } else {
                    expectedDeliveryTime = cartonInfo.getExpectedDeliveryTime();
                }
                // Turns the stored "null" marker back into an empty selection. The picker's answer
                // comes back through REQUEST_CODE_PICK_TIME.
                showExpectDeliveryTimeSelectedDialog("null".equals(expectedDeliveryTime) ? "" : expectedDeliveryTime,
                        position, orderType);
                return;
            case EVENT_REMARK_LIMIT: // 备注超长
                ToastUtils.showLong(Constant.ORDER_REMARK_MAX_LENGTH_LIMIT_TIP);
                return;
            case EVENT_CARDBOARD_BREATH_CHANGE: // 纸板宽输入
                // With width ordering on, the door width must be one of the configured values. On
                // failure the keyboard is hidden, the inch-mode millimetre value is blanked, and
                // an error is shown. On success, inch mode derives the millimetre door width from
                // the layer count of the corrugation, and other units check the cut lines against
                // the door width.
                if (cardBoardInfo.isWidthOrderEnable()) {
                    boolean result = doorWidthInvalidate(cardBoardInfo.getDoorWidth(), cardBoardInfo);
                    if (!result){
                        mKeyBoardView.hideKeyboardNoNotify();
                        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN){
                            cardBoardInfo.setDoorWidthMmValue("");
                        }
                        showError("当前输入的幅宽不在配置范围内,\n 请重新修改幅宽");
                    }else {
                        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN){
                            cardBoardInfo.setDoorWidthMmValue(getInchDoorWidthMmValue(StringUtils.getLayerNum(cardBoardInfo.getCorrugatedType()), cardBoardInfo));
                            mKeyBoardView.keyBoardCanNext();
                        }else {
                            result = CardboardCutLineCalculationUnits.doorWidthOrderCutLineInvalidate(cardBoardInfo);
                            if (!result){
                                mKeyBoardView.hideKeyboardNoNotify();
                                if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN){
                                    cardBoardInfo.setDoorWidthMmValue("");
                                }
                                showError(CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardInfo,
                                        String.format("不能大于幅宽：%s，\n 请重新修改", cardBoardInfo.getDoorWidthTipValue())));
                            }
                        }
                    }
                    // In inch mode the row is rebound so that the derived millimetre door width is
                    // redrawn.
                    if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN){
                        appOrderAdapter.notifyItemChanged(position, EVENT_DOOR_WIDTH_INCH_MM_VALUE);
                    }

                } else {
                    // Without width ordering, inch input must exactly match a configured inch
                    // width. The matching millimetre value, converted by MMConvert2CM in
                    // centimetre mode, becomes the stored breadth. For example, a config entry
                    // inch "40" with mm "1016" turns an input of 40 into a breadth of "1016".
                    if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                        if (cardBoardInfo.getInchWidthLimit() == null || cardBoardInfo.getInchWidthLimit().size() == 0) {
                            mKeyBoardView.hideKeyboardNoNotify();
                            showError("英寸下单宽未配置具体值，请先进行配置");
                            return;
                        }
                        boolean result = inchWidthInvalidate(cardBoardInfo.getBreadthInValue(), cardBoardInfo);
                        if (!result) {
                            mKeyBoardView.hideKeyboardNoNotify();
                            cardBoardInfo.setBreath("");
                            showIncBreadthNoInvalidate(String.format("纸板宽度应在【%s】in 范围中选择", cardBoardInfo.getIncWidthLimitString()));
                            return;
                        }
                        String mmValue = getIncWidthMmValue(cardBoardInfo.getBreadthInValue(), cardBoardInfo);
                        cardBoardInfo.setBreath(AppOrderFactory.isCentimeterUnit() ?
                                UnitTranslationUtils.MMConvert2CM(mmValue) : mmValue);
                    }
                    // An empty breadth clears the line inputs, the limit config and the cut count.
                    // Otherwise the ViewModel recomputes the limits for this breadth without a
                    // list refresh.
                    if (TextUtils.isEmpty(cardBoardInfo.getBreath())) {
                        cardBoardInfo.clearLineSizeInputInfo();
                        cardBoardInfo.setLinesLimitConfig(null);
                        cardBoardInfo.setCutCount(0);
                    } else {
                        appOrderViewModel.notifyCardboardBreathChangedNoRefresh(currentSpecificationPosition,
                                cardBoardInfo.getCorrugatedType(), cardBoardInfo.getBreath(), cardBoardInfo.getCutCount());
                    }
                    appOrderAdapter.notifyItemChanged(currentSpecificationPosition, EVENT_CARDBOARD_BREATH_CHANGE);
                    // For cutting models 1 and 4 without width ordering, a missing limit config
                    // after the update means this breadth cannot use that cutting method;
                    // otherwise the keyboard may move to the next field.
                    if ((cardBoardInfo.getCuttingModel() == 4 ||
                            cardBoardInfo.getCuttingModel() == 1) &&
                            !cardBoardInfo.isWidthOrderEnable()) {
                        if (cardBoardInfo.getLinesLimitConfig() == null) {
                            mKeyBoardView.hideKeyboardNoNotify();
                            showCardboardPressureNotValidate("当前输入的纸板宽不支持该压切方式,\n 请重新修改纸板宽");
                        } else {
                            mKeyBoardView.keyBoardCanNext();
                        }
                    }
                }
                // Breadth edits return here and skip the common recalculation at the end of the
                // method.
                return;
            case EVENT_CUT_COUNT_CHANGE: // 切数选择
                // The cut-count picker opens only when the limit config lists allowed line
                // numbers. activeIndex is passed along, and the chosen count comes back through
                // REQUEST_CODE_LINE_COUNT.
                if (cardBoardInfo.getLinesLimitConfig() != null &&
                        cardBoardInfo.getLinesLimitConfig().getLineNumbers() != null &&
                        cardBoardInfo.getLinesLimitConfig().getLineNumbers().size() != 0) {
                    showDialog(LineNumberFragment.newInstance((ArrayList<Integer>)
                            cardBoardInfo.getLinesLimitConfig().getLineNumbers(), activeIndex), REQUEST_CODE_LINE_COUNT);
                }
                return;
            case EVENT_MATERIAL_OR_CORRUGATED_EMPTY:
                // These checks read the row-level getters rather than the cardboard bean, testing
                // corrugation before material. In width-ordering mode a door width is also
                // required before falling through to the recalculation.
                String materialCode = orderInfo.getMaterialCode();
                if (TextUtils.isEmpty(orderInfo.getCorrugatedType())) {
                    showError("请先选择楞型");
                    return;
                }
                if (TextUtils.isEmpty(materialCode)) {
                    showError("请先选择材质");
                    return;
                }
                if (cardBoardInfo.isWidthOrderEnable() &&
                        TextUtils.isEmpty(cardBoardInfo.getDoorWidth())) {
                    showError("请先输入幅宽");
                    return;
                }
                break;
            case EVENT_FINAL_CALCULATION:
                appOrderViewModel.specificationCalculation(currentSpecificationPosition, false, false);
                return;
            case EVENT_BREADTH_VALUE: // 幅宽下单时校验纸板宽
                // In width-ordering mode, a breadth larger than the door width shows the limit tip
                // and returns only when a door width was entered; every other case falls through
                // to the recalculation.
                if (!smallWidthInvalidate(cardBoardInfo)) {
                    if (!TextUtils.isEmpty(cardBoardInfo.getDoorWidth())) {
                        showCardboardPressureNotValidate(CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardInfo,
                                String.format("不能大于幅宽：%s，\n 请重新修改", cardBoardInfo.getDoorWidthTipValue())));
                        return;
                    }
                }
                break;
            case EVENT_CHANGE_TAG: // 订单标记
                String orderTag;
                if (orderType == ORDER_TYPE_BASIC) {
                    orderTag = cardBoardInfo.getOrderMark();
                } else {
                    orderTag = cartonInfo.getOrderMark();
                }
                // Both "null" and empty are passed to the tag picker as an empty string, and
                // orderTags supplies its choices.
                showOrderTagSelectedDialog("null".equals(orderTag) || TextUtils.isEmpty(orderTag) ? "" : orderTag,
                        currentSpecificationPosition, orderType);
                return;
            case EVENT_SPECIAL_PROCESS: // 特殊工艺
                String crafts;
                if (orderType == ORDER_TYPE_BASIC) {
                    crafts = cardBoardInfo.getCrafts();
                } else {
                    crafts = cartonInfo.getCrafts();
                }
                showSpecialProcessSelectedDialog(crafts, currentSpecificationPosition, orderType);
                return;
            default:
                break;
        }
        // Shared tail for the cases that break out of the switch rather than return.
        appOrderViewModel.specificationCalculation(currentSpecificationPosition, false, false);
    }

    @Override
    public void onNotifyChange() {
        // Reads the current row, not row 0. If either value is missing, both are shown as "--".
        String currentMaterial = orderSpecificationList.get(currentSpecificationPosition).getMaterialCode();
        String currentCorrugated = orderSpecificationList.get(currentSpecificationPosition).getCorrugatedType();
        if (TextUtils.isEmpty(currentMaterial) || TextUtils.isEmpty(currentCorrugated)) {
            currentMaterial = currentCorrugated = "--";
        }
        tvMaterialCorrugateTip.setText(String.format("当前商品材质：%s，楞型：%s",
                TextUtils.isEmpty(currentMaterial) ? "--" : currentMaterial,
                TextUtils.isEmpty(currentCorrugated) ? "--" : currentCorrugated));
        // AppOrderFactory decides from the corrugation and row type whether to warn that
        // door-width ordering is unavailable; an empty message keeps the dialog's default text.
        if (AppOrderFactory.showCartonDoorWidthOrderUnableTip(currentCorrugated,
                orderSpecificationList.get(currentSpecificationPosition).getType())) {
            showUnableCartonDoorWidthOrderDialog("");
        }
    }

    @OnTextChanged(R.id.edt_auto_complete)
    public void onBasicMaterialChanged(CharSequence text) {
        // The clear icon tracks the text on every change, including programmatic ones, before any
        // early return.
        ivClose.setVisibility(TextUtils.isEmpty(text.toString()) ? View.INVISIBLE : View.VISIBLE);
        if (autoSelectedInput) {
            autoSelectedInput = false;
            return;
        }
        // Text set while the box is unfocused, such as by fillMaterialCorrugatedContent, which
        // clears focus first, is not treated as typing and starts no search.
        if (!autoCompleteTextView.hasFocus()) {
            return;
        }
        // Real typing empties the chosen material and corrugation, drops stale results, then asks
        // the ViewModel to search for the new text.
        onMaterialSelectedChanged("");
        basicMaterialSearchResultList.clear();
        appOrderViewModel.setBasicMaterialSearchKey(autoCompleteTextView.getText().toString());
    }

    @OnFocusChange(R.id.edt_auto_complete)
    public void onBasicMaterialFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // While the box has focus, any keyboard change reported by SoftKeyBoardListener clears
            // the focus, so later programmatic edits are not mistaken for typing.
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> autoCompleteTextView.clearFocus());
            AppOrderEventAspectUtil.onOrderEventAspect("71");
        }
    }

    @OnTextChanged(R.id.edt_base_paper_material)
    public void onBasePaperMaterialChanged(CharSequence text) {
        // Only focused typing counts. It clears row 0's material and corrugation, and the search
        // waits for the corrugation button.
        if (!edtBasePaperMaterial.hasFocus()) {
            return;
        }
        onMaterialSelectedChanged("");
    }

    private void initTitleBar() {
        // Pads the custom title bar below a translucent status bar.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(rlTitle);
        }
    }

    private void initOrderContentView() {
        // The content view is built only once per fragment instance. It owns the recycler, price
        // and bottom-button views, which dpMenu wraps together with the change-material list as
        // the menu's only page.
        if (appOrderContentView == null) {
            appOrderContentView = (LayoutInflater.from(getContext())
                    .inflate(R.layout.common_app_order_content_layout, null, false));
            appOrderRecyclerView = appOrderContentView.findViewById(R.id.rcv_app_order);
            tvPriceAmount = appOrderContentView.findViewById(R.id.tv_price_amount);
            tvMaterialCorrugateTip = appOrderContentView.findViewById(R.id.tv_material_corrugate_tip);
            tvBottomLeft = appOrderContentView.findViewById(R.id.tv_add_shopping_cart);
            tvBottomRight = appOrderContentView.findViewById(R.id.tv_buy_new);
            llNormal = appOrderContentView.findViewById(R.id.ll_normal);
            clsSpecial = appOrderContentView.findViewById(R.id.cls_special);
            tvAmountSpecial = appOrderContentView.findViewById(R.id.tv_amount_special);
            tvOriginalPrice = appOrderContentView.findViewById(R.id.tv_original_price);
            tvDifferentPriceLabel = appOrderContentView.findViewById(R.id.tv_different_price_label);
            tvDifferentPrice = appOrderContentView.findViewById(R.id.tv_different_price);
            ivTip = appOrderContentView.findViewById(R.id.iv_tip);
            // Both bottom buttons end in a two-step calculation that the getCalculationResult
            // observer continues.
            tvBottomLeft.setOnClickListener(v -> leftBottomBtnAction());
            tvBottomRight.setOnClickListener(v -> rightBottomBtnAction());
            ivTip.setOnClickListener(v -> showPriceCalculationTip());
            initAppOrderContentRecyclerView();
            changeMaterialRecyclerView = (RecyclerView) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_app_order_change_material_content, null,
                            false);
            initMaterialChangeInfo();
            List<View> list = new ArrayList<>();
            list.add(changeMaterialRecyclerView);
            dpMenu.setDropDownMenu(list, appOrderContentView);
        }
    }

    private void initAppOrderViewModel() {
        // The order ViewModel is scoped to this fragment. ShareModel is scoped to the activity, so
        // it carries addresses and cart ids between this page and others.
        appOrderViewModel = ViewModelProviders.of(this).get(AppOrderViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // Loading shows the loading dialog. Success hides it and, if a payment method was passed,
        // hands it to showTextDelay with a 3000 ms delay. Error shows the message.
        appOrderViewModel.getFactoryConfig().observe(this, configResource -> {
            if (configResource == null) {
                return;
            }
            switch (configResource.status) {
                case LOADING:
                    showLoadingDialog();
                    break;
                case SUCCESS:
                    hideLoadingDialog();
                    if (!TextUtils.isEmpty(paymentMethodType)) {
                        try {
                            showTextDelay(3000, paymentMethodType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ERROR:
                    hideLoadingDialog();
                    showError(configResource.message);
                    break;
                default:
                    break;
            }
        });
        appOrderViewModel.materialInfoList().observe(this, orderInfos -> {
            // Empty or null lists are ignored, so the change menu keeps its previous entries.
            if (orderInfos != null && orderInfos.size() != 0) {
                Log.d("wawa", "---------------" + orderInfos.size());
                orderInfoList.clear();
                orderInfoList.addAll(orderInfos);
                materialChangeAdapter.notifyDataSetChanged();
            }
        });
        appOrderViewModel.getSelectedSpecificationList().observe(this,
                specificationList -> {
                    if (specificationList == null || specificationList.size() == 0) {
                        return;
                    }
                    // A new list refills the header from row 0, replaces the adapter data and
                    // resets bottomCalculationEvent. A buy-again order with exactly one material
                    // recalculates with the same arguments the bottom buttons use; any other case
                    // does a plain recalculation.
                    fillMaterialCorrugatedContent(specificationList.get(0));
                    orderSpecificationList = specificationList;
                    appOrderAdapter.setOrderInfo(orderSpecificationList);
                    bottomCalculationEvent = false;
                    if (isBuyAgain && orderInfoList.size() == 1) {
                        appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, false);
                    } else {
                        appOrderViewModel.specificationCalculation(currentSpecificationPosition, false, false);
                    }
                    if (AppOrderFactory.showCartonDoorWidthOrderUnableTip(
                            orderSpecificationList.get(0).getCorrugatedType(),
                            orderSpecificationList.get(0).getType())) {
                        showUnableCartonDoorWidthOrderDialog("");
                    }
                });

        // Shows the header block for the order type. The change-material button appears only when
        // the value is true; group orders have no such button here.
        appOrderViewModel.materialVisibly().observe(this, visibly -> {
            if (visibly == null) {
                return;
            }
            initMaterialCorrugatedContent();
            if (currentOrderType == ORDER_TYPE_QUOTATION && visibly) {
                tvQuotationChangeMaterial.setVisibility(View.VISIBLE);
            }
            if (currentOrderType == ORDER_TYPE_BASIC && visibly) {
                tvBaseChangeMaterial.setVisibility(View.VISIBLE);
            }
            if (currentOrderType == ORDER_TYPE_BASE_PAPER && visibly) {
                tvBasePaperChangedMaterial.setVisibility(View.VISIBLE);
            }
        });

        appOrderViewModel.getAddressInfo().observe(this, addressBean -> {
            // The title is marked selected when an address exists. A null address opens the prompt
            // to add one.
            tvAppOrderTitle.setSelected(addressBean != null);
            if (addressBean == null) {
                showEmptyAddressDialog();
            } else {
                checkAddressValidate(addressBean);
            }
        });

        appOrderViewModel.getShoppingCartNumber().observe(this, number -> {
            // The badge is hidden for null or 0 and capped in text, so 120 shows "99+" and 7 shows
            // "7".
            tvShopCartCount.setVisibility(number == null || number == 0 ? View.INVISIBLE : View.VISIBLE);
            if (number != null && number != 0) {
                tvShopCartCount.setText(number > 99 ? "99+" : "" + number);
            }
        });

        appOrderViewModel.getCalculationResult().observe(this, calculationResourceBeanResource -> {
            if (calculationResourceBeanResource == null) {
                return;
            }
            switch (calculationResourceBeanResource.status) {
                case LOADING:
                    showLoadingDialog();
                    break;
                // Only a bottom-button calculation goes further. If the first item has no
                // validation tips, the second step is requested with (true, true). If there are
                // tips, they are wrapped in a one-element JSON list, which starts with "[", so
                // showAppOrderExtrasInfo shows LineSizeTipDialog, whose next button makes the same
                // second request.
                case SUCCESS:
                    if (bottomCalculationEvent) {
                        if (calculationResourceBeanResource.data != null &&
                                calculationResourceBeanResource.data.getItems() != null &&
                                calculationResourceBeanResource.data.getItems().size() != 0) {
                            AppOrderErrorBean errorBean =
                                    calculationResourceBeanResource.data.getItems().get(0).getValidate();
                            if (errorBean == null || errorBean.getTips() == null || errorBean.getTips().size() == 0) {
                                appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, true);
                            } else {
                                List<AppOrderErrorBean> temp = new ArrayList<>();
                                temp.add(errorBean);
                                showAppOrderExtrasInfo(new Gson().toJson(temp), true);
                            }
                        }
                    }
                    hideLoadingDialog();
                    break;
                case ERROR:
                    // On error the keyboard is hidden but still allowed to advance, and the
                    // message goes through the structured-error handling.
                    hideLoadingDialog();
                    mKeyBoardView.hideKeyboardNoNotify();
                    mKeyBoardView.keyBoardCanNext();
                    showAppOrderExtrasInfo(calculationResourceBeanResource.message, false);
                    break;
                default:
                    break;
            }
        });

        appOrderViewModel.getCalculationInfo().observe(this, calculationOrderInfoBean -> {
            // The calculation detail belongs to the current row and is redrawn with an
            // EVENT_CALCULATION_UPDATE payload.
            orderSpecificationList.get(currentSpecificationPosition).setCalculationInfo(calculationOrderInfoBean);
            appOrderAdapter.notifyItemChanged(currentSpecificationPosition, EVENT_CALCULATION_UPDATE);
        });

        appOrderViewModel.getTotalPrice().observe(this, calculationPriceInfo -> {
            showCalculationPriceInfo(calculationPriceInfo);
        });

        appOrderViewModel.getActualPrice().observe(this, s -> {
            // Empty actual prices are ignored, so the header keeps its previous value.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            setActualPrice(s);
        });
        appOrderViewModel.getAdd2ShoppingCartResult().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    showLoadingDialog();
                    break;
                case SUCCESS:
                    // The new cart ids are kept for go2ShoppingCartFragment and the badge is
                    // refreshed. The left button shows the success dialog; the right button goes
                    // to the cart. The order cache for row 0 is then cleared.
                    cartIdsByAddShoppingCart = resource.data;
                    hideLoadingDialog();
                    appOrderViewModel.updateShoppingCartCount();
                    if (leftButtonEvent) {
                        showAddShoppingCartSuccessDialog();
                    } else {
                        go2ShoppingCartFragment(true);
                    }
                    AppOrderCacheUtils.getInstance().clearCacheWhenAddShoppingCart(orderSpecificationList.get(0),
                            requirementOrderId, currentOrderType);
                    break;
                case ERROR:
                    showError(resource.message);
                    hideLoadingDialog();
                    break;
                default:
                    break;
            }
        });
        appOrderViewModel.getProductPriceResult().observe(this, listResource -> {
            if (listResource == null) {
                return;
            }
            // Only the first price item's transaction price is used; an empty or null list changes
            // nothing.
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data != null && listResource.data.size() != 0) {
                    reqProductPriceSuccess(listResource.data.get(0).getTransactionPrice());
                }
            } else if (listResource.status == Status.ERROR) {
                showError(listResource.message);
            }
        });

        appOrderViewModel.getErrorInfo().observe(this, errorInfo -> {
            hideLoadingDialog();
            // An error containing "lineSize" has that marker removed and the rest inserted as the
            // allowed inch range. For example, "lineSize40,42" shows the range "40,42".
            // "doorWidthUnable" opens the door-width dialog instead.
            if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains("lineSize")) {
                showIncBreadthNoInvalidate(String.format("纸板宽度应在【%s】in 范围中选择",
                        errorInfo.replace("lineSize", "")));
            } else if ("doorWidthUnable".equals(errorInfo)) {
                showUnableCartonDoorWidthOrderDialog("");
            } else {
                showError(errorInfo);
            }
        });

        appOrderViewModel.getBasicMaterialSearchResultList().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                // Empty and failed searches both show an empty drop-down with no label, so stale
                // suggestions disappear.
                case SUCCESS:
                    if (resource.data == null || resource.data.size() == 0) {
                        showTestMaterialResult(new ArrayList<>(), "");
                    } else {
                        showTestMaterialResult(resource.data, appOrderViewModel.getBasicMaterialSearchKey());
                    }
                    break;
                case ERROR:
                    showTestMaterialResult(new ArrayList<>(), "");
                    break;
            }
        });
        appOrderViewModel.getBasicCorrugatedSearchResultList().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Status.SUCCESS) {
                // No matching corrugation shows an error; showBasicCorrugatedSearchResult then
                // returns without opening the popup because the list is empty.
                if (resource.data == null || resource.data.size() == 0) {
                    showError("该材质没有匹配到可用楞型");
                    showBasicCorrugatedSearchResult(new ArrayList<>());
                    return;
                }
                showBasicCorrugatedSearchResult(resource.data);
            } else if (resource.status == Status.ERROR) {
                showError(resource.message);
            }
        });
        appOrderViewModel.getBasePaperMaterialEnable().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    // On success, the validated material is stored on row 0 and focus is cleared
                    // before the corrugation popup opens. On error, the typed material is erased.
                    onBasePaperMaterialSelectedChanged(appOrderViewModel.getBasePaperSearchMaterial());
                    autoCompleteTextView.clearFocus();
                    if (resource.data != null && resource.data.getCorrugates() != null && resource.data.getCorrugates().size() != 0) {
                        showBasePaperCorrugated(resource.data.getCorrugates());
                    } else {
                        showError("该材质没有找到对应的楞型");
                    }
                    break;
                case ERROR:
                    edtBasePaperMaterial.setText("");
                    showError(resource.message);
                    break;
            }
        });
        appOrderViewModel.getCartonBreathInvalidate().observe(this, bean -> {
            if (bean != null && bean.getBreathLimitConfig() != null) {
                // Shown only when the ViewModel supplies a breadth limit config, whose tip text
                // becomes the dialog content.
                showCardboardPressureNotValidate(bean.getBreathLimitConfig().cartonBreathWidthLimitTip());
            }
        });
        appOrderViewModel.getOrderTags().observe(this, strings -> {
            orderTags.clear();
            orderTags.addAll(strings);
        });
        // Requested after the observer above is registered, so the result reaches orderTags.
        appOrderViewModel.requestOrderTag();
        appOrderViewModel.getSpecialProcess().observe(this, specialProcesses -> {
            specialProcess = specialProcesses;
        });
    }

    private void initAppOrderContentRecyclerView() {
        // softKeyBoardListener is created here, during initOrderContentView, so it already exists
        // when the focus handler and onViewDisappear use it.
        appOrderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appOrderAdapter = new AppOrderAdapter();
        appOrderAdapter.setMActivity(getActivity());
        softKeyBoardListener = new SoftKeyBoardListener(requireActivity());
        mKeyBoardView.setKeyBoardAttachRoot(appOrderRecyclerView, clRoot);
        // 完成 shows while the number pad shows; finishTextView is null once the view is gone.
        mKeyBoardView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (finishTextView != null) {
                finishTextView.setVisibility(mKeyBoardView.getVisibility());
            }
        });
        // The adapter receives the keyboard view, the current row list and both listener roles of
        // this fragment.
        appOrderAdapter.setKeyBoardInfo(mKeyBoardView);
        appOrderAdapter.setOrderInfo(orderSpecificationList);
        appOrderAdapter.setOnAppOrderCallBackListener(this);
        appOrderAdapter.setOnAppOrderNotifyChangeListener(this);
        appOrderRecyclerView.setAdapter(appOrderAdapter);
    }

    private void initMaterialChangeInfo() {
        changeMaterialRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        materialChangeAdapter = new MaterialChangeAdapter(R.layout.item_app_order_change_material, orderInfoList);
        changeMaterialRecyclerView.setAdapter(materialChangeAdapter);
        // Before switching, if the current material and corrugation pair is already in the list,
        // the current row data is written back into that entry so edits survive the switch.
        // Tapping the entry that is already selected only closes the menu. Otherwise the header
        // text is updated and the ViewModel is given the new position.
        materialChangeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = orderInfoList.get(position);
            String currentMaterial = orderSpecificationList.get(0).getMaterialCode();
            String currentCorrugated = orderSpecificationList.get(0).getCorrugatedType();
            if (!TextUtils.isEmpty(currentMaterial) && !TextUtils.isEmpty(currentCorrugated)) {
                int containsIndex = appOrderViewModel.containsMaterialCorrugate(currentMaterial, currentCorrugated);
                if (containsIndex != -1) {
                    appOrderViewModel.replaceOrAdd2List(orderSpecificationList, containsIndex,
                            true);
                }
            }
            if (materialBean.isSelected()) {
                dpMenu.closeMenu();
                return;
            }
            changeMaterialCorrugatedInfo(materialBean);
            appOrderViewModel.setSelectedPosition(position);
            dpMenu.closeMenu();
        });
    }

    private void changeMaterialCorrugatedInfo(MaterialBean materialBean) {
        // Basic mode clears focus and old results before setting the text, so
        // onBasicMaterialChanged treats it as programmatic and starts no search. Other order types
        // do not change the header here.
        switch (currentOrderType) {
            case ORDER_TYPE_QUOTATION:
                tvGroupQuotationMaterial.setText(materialBean.getMaterial());
                break;
            case ORDER_TYPE_BASIC:
                autoCompleteTextView.clearFocus();
                basicMaterialSearchResultList.clear();
                autoCompleteTextView.setText(materialBean.getMaterial());
                tvBaseCorrugated.setText(materialBean.getCorrugated());
                break;
        }
    }

    private void initArgumentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            enterPriceId = arguments.getString(KEY_ENTER_PRICE_ID);
            requirementOrderId = arguments.getString(KEY_REQUIREMENT_ORDER_ID);
            // When the key is missing the order type falls back to QUOTATION, although the field
            // starts as BASIC.
            currentOrderType = arguments.getInt(KEY_APP_ORDER_TYPE, ORDER_TYPE_QUOTATION);
            if (arguments.getSerializable(KEY_MATERIAL_INFO) != null) {
                appOrderProductList = (List<AppOrderProductBean>) arguments.getSerializable(KEY_MATERIAL_INFO);
                // A cart id on the first product marks a cart edit: the ViewModel is told, and the
                // bottom buttons become cancel-modify and confirm-modify.
                if (appOrderProductList != null && appOrderProductList.size() != 0 &&
                        !TextUtils.isEmpty(appOrderProductList.get(0).getCartId())) {
                    fromShoppingCart = true;
                    appOrderViewModel.setFromShoppingCart(true);
                    tvBottomLeft.setText(getString(R.string.app_order_cancel_modify));
                    tvBottomRight.setText(getString(R.string.app_order_confirm_modify));
                }
            }

            if (arguments.getSerializable(KEY_ADDRESS_INFO) != null) {
                addressInfo = (AddressListBean.AddressBean) arguments.getSerializable(KEY_ADDRESS_INFO);
            }
            paymentMethodType = arguments.getString(KEY_PAYMENT_METHOD_TYPE);
            if (!TextUtils.isEmpty(requirementOrderId)) {
                appOrderViewModel.setRequirementOrderId(requirementOrderId);
            }
            isBuyAgain = arguments.getBoolean(KEY_BUY_AGAIN, false);
            fromMainCartFragment = arguments.getBoolean(KEY_FROM_MAIN_CART_FRAGMENT, false);
            offerOrder = arguments.getBoolean(KEY_OFFER_ORDER, false);
        }
        // The order type and offer flag are set on the ViewModel and AppOrderFactory before the
        // other setters run.
        appOrderViewModel.currentOrderType = currentOrderType;
        appOrderViewModel.offerOrder = offerOrder;
        AppOrderFactory.setOfferOrderEnable(offerOrder);
        // For quotation orders, existsAddress from the passed address is recorded. Without an
        // address the ViewModel is explicitly told to use null.
        if (addressInfo != null) {
            if (currentOrderType == ORDER_TYPE_QUOTATION) {
                quotationContainsAddress = addressInfo.existsAddress;
            }
            quotationChangedAddressEnable = false;
            appOrderViewModel.setAddressInfo(addressInfo);
        } else {
            quotationChangedAddressEnable = true;
            // 空地址的情况告诉 VM 强制置 null
            appOrderViewModel.setRequestNormalAddress(null);
        }
        appOrderViewModel.setIsBuyAgain(isBuyAgain);
        appOrderViewModel.setAppOrderProductList(appOrderProductList);
        appOrderViewModel.setEnterprisesId(enterPriceId);
    }

    private void initMaterialCorrugatedContent() {
        // Group and quotation share one header block; only the block for the current type is made
        // visible.
        switch (currentOrderType) {
            case ORDER_TYPE_GROUP:
                clGroupQuotationContent.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_QUOTATION:
                clGroupQuotationContent.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_BASIC:
                clBaseContent.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_BASE_PAPER:
                clBasePaperContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillMaterialCorrugatedContent(OrderSpecificationBean orderInfo) {
        // A null row gives an empty material and corrugation and a price of "--". The price is
        // never empty after this, so the price checks below always pass. For example, material K5
        // with corrugation BC shows "K5(BC楞)" in group and quotation headers.
        String currentMaterial = orderInfo == null ? "" : orderInfo.getMaterialCode();
        String currentCorrugated = orderInfo == null ? "" : orderInfo.getCorrugatedType();
        String currentPrice = orderInfo == null || TextUtils.isEmpty(orderInfo.getPrice()) ? "--" :
                orderInfo.getPrice();
        switch (currentOrderType) {
            case ORDER_TYPE_GROUP:
                tvGroupQuotationMaterial.setText(currentMaterial + "(" + currentCorrugated + "楞)");
                if (!TextUtils.isEmpty(currentPrice)) {
                    tvGroupQuotationPrice.setText("¥" + currentPrice);
                }
                break;
            case ORDER_TYPE_QUOTATION:
                tvGroupQuotationMaterial.setText(currentMaterial + "(" + currentCorrugated + "楞)");
                if (!TextUtils.isEmpty(currentPrice)) {
                    tvGroupQuotationPrice.setText("¥" + currentPrice);
                }
                break;
            case ORDER_TYPE_BASIC:
                // Focus is cleared before setText so that onBasicMaterialChanged ignores this
                // programmatic change.
                autoCompleteTextView.clearFocus();
                autoCompleteTextView.setText(currentMaterial);
                tvBaseCorrugated.setText(currentCorrugated);
                if (!TextUtils.isEmpty(currentPrice)) {
                    tvBasePrice.setText("¥" + currentPrice);
                }
                break;
            case ORDER_TYPE_BASE_PAPER:
                edtBasePaperMaterial.clearFocus();
                edtBasePaperMaterial.setText(currentMaterial);
                tvBasePaperCorrugated.setText(currentCorrugated);
                if (!TextUtils.isEmpty(currentPrice)) {
                    tvBasePaperPrice.setText("¥" + currentPrice);
                }
                break;
        }
        // Passes false, so a price is requested here only for cart edits, buy-again orders or
        // offer orders.
        requestPrice(orderInfo, false);
    }

    /**
     * 请求价格接口处理
     */
    private void requestPrice(OrderSpecificationBean bean, boolean useCurrentSpecification) {
        List<RequestProductPriceBean> params = null;
        // The price is requested when the caller asks for it, or when the page came from the cart,
        // is a buy-again order, or is an offer order. A null or empty parameter list sends
        // nothing.
        if (fromShoppingCart || useCurrentSpecification || isBuyAgain || offerOrder) {
            params = createRequestPriceParameter(bean);
        }
        if (params != null && params.size() != 0) {
            appOrderViewModel.setProductPriceParameter(params);
        }
    }

    private List<RequestProductPriceBean> createRequestPriceParameter(OrderSpecificationBean specificationData) {
        RequestProductPriceBean priceParameter = new RequestProductPriceBean();
        // Returns null when there is no row, no material on the row, or no cardboard bean. The
        // request itself is filled from the cardboard bean's material and corrugation.
        if (specificationData == null) {
            return null;
        }
        if (TextUtils.isEmpty(specificationData.getMaterialCode())) {
            return null;
        }
        CardBoardBean boardBean = specificationData.getCardBoardInfo();
        if (boardBean == null) {
            return null;
        }
        priceParameter.setMaterialCode(boardBean.getMaterialCode());
        priceParameter.setCorrugatedType(boardBean.getCorrugatedType());
        priceParameter.setSellerEnterpriseId(enterPriceId);
        // Quotation and group orders add the product id as material id, base-paper orders add the
        // requirement order id, and group offer orders also add it as product id.
        if (currentOrderType == ORDER_TYPE_QUOTATION || currentOrderType == ORDER_TYPE_GROUP) {
            priceParameter.setMaterialId(boardBean.getProductId());
        }
        if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
            priceParameter.setRequirementOrderId(requirementOrderId);
        }
        if (currentOrderType == ORDER_TYPE_GROUP && offerOrder) {
            priceParameter.setProductId(boardBean.getProductId());
        }
        List<RequestProductPriceBean> priceBeans = new ArrayList<>();
        priceBeans.add(priceParameter);
        return priceBeans;
    }

    @SuppressLint("SetTextI18n")
    private void reqProductPriceSuccess(String price) {
        // The returned price updates the header for the current type, is stored on the current
        // row, and is reported to the ViewModel with that row's material and corrugation.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (currentOrderType == ORDER_TYPE_GROUP) {
            tvGroupQuotationPrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_QUOTATION) {
            tvGroupQuotationPrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_BASIC) {
            tvBasePrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
            tvBasePaperPrice.setText("¥" + price);
        }
        orderSpecificationList.get(currentSpecificationPosition).setPrice(price);
        appOrderViewModel.onMaterialPriceChanged(price,
                orderSpecificationList.get(currentSpecificationPosition).getMaterialCode(),
                orderSpecificationList.get(currentSpecificationPosition).getCorrugatedType());
    }

    @SuppressLint("SetTextI18n")
    private void setActualPrice(String price) {
        // Stores the actual price on the current row, then redraws the header from the row's
        // getPrice value and reports that value to the ViewModel.
        orderSpecificationList.get(currentSpecificationPosition).setActualPrice(price);
        String showPrice = orderSpecificationList.get(currentSpecificationPosition).getPrice();
        if (currentOrderType == ORDER_TYPE_GROUP) {
            tvGroupQuotationPrice.setText("¥" + showPrice);
        } else if (currentOrderType == ORDER_TYPE_QUOTATION) {
            tvGroupQuotationPrice.setText("¥" + showPrice);
        } else if (currentOrderType == ORDER_TYPE_BASIC) {
            tvBasePrice.setText("¥" + showPrice);
        } else if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
            tvBasePaperPrice.setText("¥" + showPrice);
        }
        appOrderViewModel.onMaterialActualPriceChanged(showPrice,
                orderSpecificationList.get(currentSpecificationPosition).getMaterialCode(),
                orderSpecificationList.get(currentSpecificationPosition).getCorrugatedType());
    }

    @SuppressLint("SetTextI18n")
    private void showPrice(String price) {
        if (currentOrderType == ORDER_TYPE_GROUP) {
            tvGroupQuotationPrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_QUOTATION) {
            tvGroupQuotationPrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_BASIC) {
            tvBasePrice.setText("¥" + price);
        } else if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
            tvBasePaperPrice.setText("¥" + price);
        }
    }

    /**
     * 显示材质搜索结果
     *
     * @param resource 搜索结果
     * @param label    搜索关键字
     */
    private void showTestMaterialResult(List<String> resource, String label) {
        // The adapter and item handler are set up on the first result only. The drop-down opens
        // after one character and is 250 px high, and its width is taken from the measured
        // material container at that moment.
        if (basicMaterialSearchResultAdapter == null) {
            basicMaterialSearchResultAdapter = new MaterialCorrugatedAdapter();
            basicMaterialSearchResultAdapter.setMaterialCorrugatedList(basicMaterialSearchResultList, label);
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(basicMaterialSearchResultAdapter);
            autoCompleteTextView.setDropDownVerticalOffset(2);
            autoCompleteTextView.setDropDownHeight(250);
            autoCompleteTextView.setDropDownWidth(llBasicMaterial.getMeasuredWidth());
            // A replacement made by picking from the drop-down raises autoSelectedInput, so the
            // resulting text change starts no new search.
            autoCompleteTextView.setOnAutoCompleteReplaceTextCallListener(() -> autoSelectedInput = true);
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 防止脏数据点击越界
                    if (position > basicMaterialSearchResultList.size() - 1) {
                        return;
                    }
                    // A picked suggestion becomes row 0's material, which also empties its
                    // corrugation.
                    hideKeyboard(autoCompleteTextView);
                    autoCompleteTextView.clearFocus();
                    hideKeyboard(autoCompleteTextView);
                    onMaterialSelectedChanged(basicMaterialSearchResultList.get(position));
                }
            });
        }
        // The adapter is bound to this same list, so it is refilled in place before notifying, and
        // the drop-down is scrolled to the top and shown.
        basicMaterialSearchResultList.clear();
        basicMaterialSearchResultList.addAll(resource);
        basicMaterialSearchResultAdapter.setMaterialCorrugatedList(basicMaterialSearchResultList, label);
        basicMaterialSearchResultAdapter.notifyDataSetChanged();
        basicMaterialSearchResultAdapter.smoothScrollTo(0);
        autoCompleteTextView.showDropDown();
    }

    private void showBasicCorrugatedSearchResult(List<String> resource) {
        // An empty list returns without opening the popup; the observer has already shown why.
        if (resource == null || resource.isEmpty()) {
            return;
        }
        if (basicCorrugatedAdapter == null) {
            basicCorrugatedAdapter = new MaterialCorrugatedAdapter();
            basicCorrugatedAdapter.setMaterialCorrugatedList(basicCorrugatedSearchResultList, "");
        }
        if (basicCorrugatedPopupWindow == null) {
            basicCorrugatedPopupWindow = new ListPopupWindow(getContext());
            basicCorrugatedPopupWindow.setAnchorView(tvBaseCorrugated);
            basicCorrugatedPopupWindow.setWidth(tvBaseCorrugated.getMeasuredWidth());
            basicCorrugatedPopupWindow.setHeight(250);
            basicCorrugatedPopupWindow.setAdapter(basicCorrugatedAdapter);
            basicCorrugatedPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    hideKeyboard(autoCompleteTextView);
                    autoCompleteTextView.clearFocus();
                    // A chosen corrugation is shown in the header and passed to
                    // onCorrugateChanged, which updates row 0, requests a price and recalculates.
                    String corrugate = basicCorrugatedSearchResultList.get(position);
                    tvBaseCorrugated.setText(corrugate);
                    basicCorrugatedPopupWindow.dismiss();
                    onCorrugateChanged(corrugate);
                }
            });
        }
        // The list is scrolled back to the top before it is refilled and shown again.
        if (basicCorrugatedPopupWindow.getListView() != null) {
            basicCorrugatedPopupWindow.getListView().smoothScrollToPosition(0);
        }
        basicCorrugatedSearchResultList.clear();
        basicCorrugatedSearchResultList.addAll(resource);
        basicCorrugatedAdapter.setMaterialCorrugatedList(basicCorrugatedSearchResultList, "");
        basicCorrugatedAdapter.notifyDataSetChanged();
        basicCorrugatedPopupWindow.show();
    }

    private void showBasePaperCorrugated(List<String> resource) {
        // Same lazy popup setup as the basic corrugation list, but anchored to the base-paper
        // corrugation view. The observer passes only non-empty lists.
        if (basePaperCorrugatedAdapter == null) {
            basePaperCorrugatedAdapter = new MaterialCorrugatedAdapter();
            basePaperCorrugatedAdapter.setMaterialCorrugatedList(basePaperCorrugatedSearchResultList, "");
        }
        if (basePaperCorrugatedPopupWindow == null) {
            basePaperCorrugatedPopupWindow = new ListPopupWindow(getContext());
            basePaperCorrugatedPopupWindow.setAnchorView(tvBasePaperCorrugated);
            basePaperCorrugatedPopupWindow.setWidth(tvBasePaperCorrugated.getMeasuredWidth());
            basePaperCorrugatedPopupWindow.setHeight(250);
            basePaperCorrugatedPopupWindow.setAdapter(basePaperCorrugatedAdapter);
            basePaperCorrugatedPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    hideKeyboard(edtBasePaperMaterial);
                    edtBasePaperMaterial.clearFocus();
                    String corrugate = basePaperCorrugatedSearchResultList.get(position);
                    tvBasePaperCorrugated.setText(corrugate);
                    basePaperCorrugatedPopupWindow.dismiss();
                    onCorrugateChanged(corrugate);
                }
            });
        }
        basePaperCorrugatedSearchResultList.clear();
        basePaperCorrugatedSearchResultList.addAll(resource);
        basePaperCorrugatedAdapter.setMaterialCorrugatedList(basePaperCorrugatedSearchResultList, "");
        basePaperCorrugatedAdapter.notifyDataSetChanged();
        basePaperCorrugatedPopupWindow.show();
    }

    /**
     * 自定义选中清除之前已经选中的数据
     */
    private void resetSelectedByUser(List<AppOrderSelectedBean> list, int selectedPosition) {
        // Does nothing for an empty list or an entry that is already selected; otherwise it makes
        // the chosen entry the only selected one. For example, with [A selected, B, C] and index
        // 2, the list becomes [A, B, C selected].
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.get(selectedPosition).isSelected()) {
            return;
        }
        for (AppOrderSelectedBean item : list) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
        list.get(selectedPosition).setSelected(true);
    }

    /**
     * Returns the type of the selected entry, or -1 when the row or its list is missing or nothing
     * is selected. If several are selected, the last one wins.
     */
    private int getSelectedBoxType(int index) {
        OrderSpecificationBean bean = orderSpecificationList.get(index);
        if (bean == null) {
            return -1;
        }
        List<AppOrderSelectedBean> list = bean.getSpecificationList();
        if (list == null || list.size() == 0) {
            return -1;
        }
        int type = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                type = list.get(i).getType();
            }
        }
        return type;
    }

    private void showCurrentBoxInfo(int boxType) {
        int currentDialogResId;
        // Each box type maps to its own description layout; type 1 and any unlisted type use the
        // default layout.
        switch (boxType) {
            case 3:
                currentDialogResId = R.layout.dialog_box_type7;
                break;
            case 4:
                currentDialogResId = R.layout.dialog_box_type5;
                break;
            case 5:
                currentDialogResId = R.layout.dialog_box_type6;
                break;
            case 2:
                currentDialogResId = R.layout.dialog_box_typee2;
                break;
            case 6:
                currentDialogResId = R.layout.dialog_box_type3;
                break;
            case 7:
                currentDialogResId = R.layout.dialog_box_type4;
                break;
            default:
                currentDialogResId = R.layout.dialog_box_typee1;
                break;
        }
        View view = LayoutInflater.from(requireActivity()).inflate(currentDialogResId, null);
        View tvConfirm = view.findViewById(R.id.ok_finish);
        // The click reads the field when it happens, so it dismisses the latest dialog. Each call
        // builds a new dialog, and onDestroy dismisses the latest one.
        tvConfirm.setOnClickListener(v -> {
            dialogBoxCommon.dismiss();
        });
        dialogBoxCommon = CommDialogUtils.showCommDialog(requireActivity(), view);
        dialogBoxCommon.show();
    }

    private void postRecyclerViewEvent(int position) {
        // The posted refresh runs after the current layout pass, avoiding the RecyclerView
        // exception for notifying during layout.
        final int itemPosition = position;
        appOrderRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                appOrderAdapter.notifyItemChanged(itemPosition);
            }
        });
    }

    /**
     * 基础商品材质选中修改后回调，并清空已选瓦楞
     */
    private void onMaterialSelectedChanged(String materialCode) {
        // Always acts on row 0. An empty material resets the basic or base-paper price label to
        // "¥--", and the corrugation is then always cleared through onCorrugateChanged("").
        orderSpecificationList.get(0).setMaterialCode(materialCode);
        if (TextUtils.isEmpty(materialCode)) {
            if (currentOrderType == ORDER_TYPE_BASIC) {
                tvBasePrice.setText("¥--");
            } else if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
                tvBasePaperPrice.setText("¥--");
            }
        }
        onCorrugateChanged("");
    }

    /**
     * 记录用户手动输入的材质
     */
    private void onBaseMaterialChangedByUserInput(String materialCode) {
        // Unlike onMaterialSelectedChanged, this keeps the current corrugation.
        orderSpecificationList.get(0).setMaterialCode(materialCode);
    }

    /**
     * 和基础商品类似的功能
     */
    private void onBasePaperMaterialSelectedChanged(String materialCode) {
        orderSpecificationList.get(0).setMaterialCode(materialCode);
    }

    /**
     * 选中的瓦楞修改后，清理压线配置、刷新列表并重新计算
     */
    private void onCorrugateChanged(String corrugate) {
        // Clearing the corrugation also drops row 0's line limits, cut count and line inputs. If a
        // corrugation was set before, the whole list is redrawn.
        if (TextUtils.isEmpty(corrugate)) {
            orderSpecificationList.get(0).getCardBoardInfo().setLinesLimitConfig(null);
            orderSpecificationList.get(0).getCardBoardInfo().setCutCount(0);
            orderSpecificationList.get(0).getCardBoardInfo().clearLineSizeInputInfo();
        }
        if (TextUtils.isEmpty(corrugate) && !TextUtils.isEmpty(orderSpecificationList.get(0).getCorrugatedType())) {
            appOrderAdapter.notifyDataSetChanged();
        }
        // The three clauses together mean "the old and new corrugation differ", with null treated
        // as empty. "B" to "" and "" to "C" and "B" to "C" all notify the ViewModel with row 0,
        // while "B" to "B" does not.
        if (!TextUtils.isEmpty(orderSpecificationList.get(0).getCorrugatedType()) && TextUtils.isEmpty(corrugate) ||
                TextUtils.isEmpty(orderSpecificationList.get(0).getCorrugatedType()) && !TextUtils.isEmpty(corrugate) ||
                !TextUtils.isEmpty(orderSpecificationList.get(0).getCorrugatedType()) &&
                        !TextUtils.isEmpty(corrugate) && !corrugate.equals(orderSpecificationList.get(0).getCorrugatedType())) {
            orderSpecificationList.get(0).setCorrugatedType(corrugate);
            appOrderViewModel.onCorrugatedChanged(orderSpecificationList.get(0).getType(),
                    0,
                    orderSpecificationList.get(0).getMaterialCode(),
                    orderSpecificationList.get(0).getCorrugatedType());
            appOrderAdapter.notifyDataSetChanged();
        }
        // The corrugation is written again here so that the unchanged case also ends with spec 0
        // holding exactly corrugate and the header showing it.
        orderSpecificationList.get(0).setCorrugatedType(corrugate);
        if (currentOrderType == ORDER_TYPE_BASIC) {
            tvBaseCorrugated.setText(corrugate);
        } else if (currentOrderType == ORDER_TYPE_BASE_PAPER) {
            tvBasePaperCorrugated.setText(corrugate);
        }
        // A price is requested only for a non-empty corrugation, passing true so requestPrice does
        // not depend on the cart, buy-again or offer flags; the row is then always recalculated.
        if (!TextUtils.isEmpty(corrugate)) {
            requestPrice(orderSpecificationList.get(currentSpecificationPosition), true);
        }
        appOrderViewModel.specificationCalculation(currentSpecificationPosition, false, false);
    }

    /**
     * 对于某些情况下，需要进行针对性的定位
     *
     * @param errorBean 错误原因
     */
    private void onOrderErrorInfoLocation(AppOrderErrorBean errorBean) {
        // In width-ordering mode, an error whose first field is "breadth" is only shown as a
        // message. Any other error with field info is sent to the current row as a payload so the
        // adapter can point at it.
        if (orderSpecificationList.get(currentSpecificationPosition).getCardBoardInfo().isWidthOrderEnable()) {
            if (errorBean.getOrderCalculationErrorInfo() != null &&
                    "breadth".equals(errorBean.getOrderCalculationErrorInfo().get(0))) {
                showError(errorBean.getOrderCalculationErrorContent().get(0));
                return;
            }
        }
        if (appOrderAdapter != null && errorBean != null && errorBean.getOrderCalculationErrorInfo() != null) {
            appOrderAdapter.notifyItemChanged(currentSpecificationPosition, errorBean);
        }
    }

    private void showSave2MaterialChangedList() {
        // Both buttons end by opening the menu; the positive one first adds row 0's material and
        // corrugation to the change list.
        CommDialogUtils.showCommDialog(getContext(),
                "提示", "确认将当前材质加入可切换材质列表？", "取消", "确定",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View dialogView) {
                        appOrderViewModel.replaceOrAdd2List(orderSpecificationList, 0, false);
                        openMenu();
                    }
                }, new CommDialogUtils.CommDialog.OnNegativeClickListener() {
            @Override
            public void onNegativeClickListener(View dialogView) {
                openMenu();
            }
        }).show();
    }

    private void openMenu() {
        // Does nothing if the menu is already open, or if the list holds a single entry missing
        // its material or corrugation. Otherwise it asks the ViewModel to rebuild the list around
        // the current pair and opens the menu.
        if (dpMenu.isShowing()) {
            return;
        }
        String currentMaterialCode = orderSpecificationList.get(0).getMaterialCode();
        String currentCorrugated = orderSpecificationList.get(0).getCorrugatedType();
        if (orderInfoList.size() == 1 &&
                (TextUtils.isEmpty(orderInfoList.get(0).getMaterial()) || TextUtils.isEmpty(orderInfoList.get(0).getCorrugated()))) {
            return;
        }
        appOrderViewModel.onGetMaterialChangedList(currentMaterialCode, currentCorrugated);
        materialChangeAdapter.notifyDataSetChanged();
        dpMenu.openMenu(0);
        AppOrderEventAspectUtil.onOrderEventAspect("70");
    }

    private void showLoadingDialog() {
        // One loading dialog is created and reused for every load.
        if (mLoadingDialog == null) {
            mLoadingDialog = new AppOrderLoadingDialog(requireActivity());
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showAddShoppingCartSuccessDialog() {
        // The dialog is created once. Its callback first clears the ViewModel order data, then
        // goes to the cart if the user chose that.
        if (addToShoppingCartSuccessDialog == null) {
            addToShoppingCartSuccessDialog = new AddToShoppingCartSuccessDialog(requireActivity(),
                    goToCart -> {
                        appOrderViewModel.onAddShoppingCartSuccessClearData();
                        if (goToCart) {
                            go2ShoppingCartFragment(true);
                            AppOrderEventAspectUtil.onOrderEventAspect(
                                    currentOrderType == ORDER_TYPE_GROUP ? "62" : "75");
                        } else {
                            AppOrderEventAspectUtil.onOrderEventAspect(
                                    currentOrderType == ORDER_TYPE_GROUP ? "63" : "76");
                        }
                    });
        }
        addToShoppingCartSuccessDialog.show();
    }

    private void showAppOrderExtrasInfo(String result, boolean needCallFactoryWhenCancel) {
        // Text starting with "[" is parsed as a structured error. A bottom-button flow shows it in
        // LineSizeTipDialog; otherwise the current scroll offset is saved for locating the field,
        // the row is marked and the message shown. Unstructured text either continues to the
        // submit step or is shown as is.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // 标准化错误信息返回，如果以左中括号开头，则按照标准化错误信息处理
        if (result.startsWith("[")) {
            AppOrderErrorBean errorBean = Result.getOrderErrorInfo(result);
            if (errorBean != null) {
                if (needCallFactoryWhenCancel) {
                    showLineSizeTip(errorBean.getExtrasTipInfo());
                } else {
                    // 用户可见提示也需要设置对应的数据做定位
                    ViewAddAtLocationUtils.scrollOffSetValue =
                            appOrderRecyclerView.computeVerticalScrollOffset();
                    onOrderErrorInfoLocation(errorBean);
                    showError(errorBean.getExtrasTipInfo());
                }
            }
        } else if (needCallFactoryWhenCancel) {
            appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, true);
        } else {
            showError(result);
        }
    }

    /**
     * 显示线体信息提示
     *
     * @param msg 提示信息
     */
    private void showLineSizeTip(String msg) {
        // The dialog's next button makes the same (true, true) calculation request as a tip-free
        // bottom-button result.
        LineSizeTipDialog instance = LineSizeTipDialog.getInstance(msg);
        instance.setOnNextClickListener(() -> appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, true));
        requireNavigationFragment().showDialog(instance, 12212);
    }

    private void showNotInsidePressureLimit(String msg) {
        // A new dialog is built for every message.
        CommonDialog commonDialog = new CommonDialog(requireActivity(), msg);
        commonDialog.show();
    }

    @Deprecated
    private void showCartBoarBreathNotValidate(String left, String right) {
        if (appOrderTipDialog == null) {
            appOrderTipDialog = new AppOrderTipDialog(requireActivity(),
                    "当前输入的纸板宽不支持该压切方式,\n 请重新修改纸板宽",
                    AppOrderTipDialog.TYPE_SINGLE, null);
        }
        String contentText = "当前输入的纸板宽不在["
                + StringUtils.stripTrailingZeros(left) + ","
                + StringUtils.stripTrailingZeros(right) + "]范围内\n "
                + "请重新修改纸板宽";
        appOrderTipDialog.show();
        appOrderTipDialog.setContentText(contentText);
    }

    private void showCardboardPressureNotValidate(String msg) {
        // The dialog is created once with placeholder text, then shown and its content replaced
        // with the given message.
        if (appOrderPressureNotValidateDialog == null) {
            appOrderPressureNotValidateDialog = new AppOrderTipDialog(requireActivity(),
                    "当前输入的纸板宽不支持该压切方式,\n 请重新修改纸板宽",
                    AppOrderTipDialog.TYPE_SINGLE,
                    null);
        }
        appOrderPressureNotValidateDialog.show();
        appOrderPressureNotValidateDialog.setContentText(msg);
    }

    private void showIncBreadthNoInvalidate(String msg) {
        if (incBreadthNoInvalidateDialog == null) {
            incBreadthNoInvalidateDialog = new AppOrderTipDialog(requireActivity(),
                    getString(R.string.address_db_up_date_pls_update),
                    AppOrderTipDialog.TYPE_SINGLE,
                    null);
        }
        incBreadthNoInvalidateDialog.show();
        incBreadthNoInvalidateDialog.setContentText(msg);
    }

    /**
     * Every call in this class passes an empty message, so the dialog keeps the text it was built
     * with.
     */
    private void showUnableCartonDoorWidthOrderDialog(String msg) {
        if (unAbleCartonDoorWidthOrderTipDialog == null) {
            unAbleCartonDoorWidthOrderTipDialog = new AppOrderTipDialog(requireActivity(),
                    getString(R.string.tip_un_able_door_width_order),
                    AppOrderTipDialog.TYPE_SINGLE,
                    null);
        }
        unAbleCartonDoorWidthOrderTipDialog.show();
        if (!TextUtils.isEmpty(msg)) {
            unAbleCartonDoorWidthOrderTipDialog.setContentText(msg);
        }
    }

    private void go2ShoppingCartFragment(boolean isAddToShoppingCart) {

        // After an add-to-cart from a cart edit, the new cart ids are published through ShareModel
        // and cleared. Quotation orders also pass the current address. Coming from the main cart,
        // the page just pops back with the address in ShareModel; otherwise a CartFragment is
        // pushed with any remaining ids.
        if (isAddToShoppingCart) {
            if (cartIdsByAddShoppingCart != null && cartIdsByAddShoppingCart.size() != 0) {
                if (fromShoppingCart) {
                    shareModel.getCartIdFormOrder().setValue(cartIdsByAddShoppingCart);
                    cartIdsByAddShoppingCart = null;
                }
            }
        }
        AddressListBean.AddressBean info = null;
        if (currentOrderType == ORDER_TYPE_QUOTATION) {
            info = appOrderViewModel.getAddressInfo().getValue();
        }
        if (fromMainCartFragment) {
            shareModel.setAddressFromOrder(info);
            requireNavigationFragment().popFragment();
        } else {
            if (isAddToShoppingCart) {
                appOrderViewModel.onAddShoppingCartSuccessClearData();
                requireNavigationFragment().pushFragment(CartFragment.newInstance(1, cartIdsByAddShoppingCart, info));
                cartIdsByAddShoppingCart = null;
            } else {
                requireNavigationFragment().pushFragment(CartFragment.newInstance(1, null, null));
            }

        }
    }

    @Deprecated
    private void push2AddressSelectedFragment(String email, boolean originEmailEnable,
                                              boolean originPhoneEnable) {
        requireNavigationFragment().pushFragment(AddressFragment.newInstance(
                email, originEmailEnable, getSceneId(), originPhoneEnable, 2));
    }

    private void showExpectDeliveryTimeSelectedDialog(String selectedDate, int itemPosition, int type) {
        // Empty start or end limits from AppOrderFactory are passed to the picker as -1, and the
        // row position is passed as both of the first two arguments.
        String beforeTime = AppOrderFactory.getStartExpectDeliveryDate(currentOrderType == ORDER_TYPE_GROUP);
        String afterTime = AppOrderFactory.getEndExpectDeliveryDate(currentOrderType == ORDER_TYPE_GROUP);
        showDialog(DatetimePickerFragment.newInstance(itemPosition, itemPosition,
                AppOrderFactory.getExpectedDeliveryTime(currentOrderType == ORDER_TYPE_GROUP), selectedDate, type,
                TextUtils.isEmpty(beforeTime) ? -1 : StringUtils.parseInt(beforeTime),
                TextUtils.isEmpty(afterTime) ? -1 : StringUtils.parseInt(afterTime)), REQUEST_CODE_PICK_TIME);
    }

    private void showSpecialProcessSelectedDialog(String selectedProcess, int itemPosition, int type){
        // The dialog receives the current crafts and the choices loaded into specialProcess; its
        // answer comes back through REQUEST_CODE_SPECIAL_PROCESS.
        AppOrderSpecialProcessDialog orderSpecialProcessDialog =
                AppOrderSpecialProcessDialog.getInstance(selectedProcess, itemPosition, type, specialProcess);
        showDialog(orderSpecialProcessDialog, REQUEST_CODE_SPECIAL_PROCESS);
    }

    private void showOrderTagSelectedDialog(String orderMark, int itemPosition, int type){
        // The dialog lists the orderTags loaded by the ViewModel; its answer comes back through
        // REQUEST_CODE_ORDER_TAG.
        OrderMarkSelectedFragment orderMarkSelectedFragment =
                OrderMarkSelectedFragment.getInstance(orderMark, itemPosition, type, orderTags);
        showDialog(orderMarkSelectedFragment, REQUEST_CODE_ORDER_TAG);
    }

    private void showSaveOrderCacheTipDialog(boolean needPop) {
        // The positive listener navigates and then saves the rows and change list to the cache.
        // The negative listener clears that cache first and then navigates. Both key the cache by
        // requirement order id and order type, and the dialog can be cancelled.
        CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(
                getActivity(),
                "提示",
                "订单未填写完成，请确认是否保存已填写数据？",
                "否",
                "是",
                dialogView -> {
                    if (needPop) {
                        getNavigationFragment().popFragment();
                    } else {
                        go2ShoppingCartFragment(false);
                    }
                    AppOrderCacheUtils.getInstance().saveSpecificationData2Cache(
                            AppOrderCacheUtils.getInstance().getTotalMaterialListReal(orderSpecificationList, orderInfoList),
                            requirementOrderId, currentOrderType);
                },
                dialogView -> {
                    AppOrderCacheUtils.getInstance().clearOrderCache(
                            AppOrderCacheUtils.getInstance().getTotalMaterialListReal(orderSpecificationList, orderInfoList),
                            requirementOrderId, currentOrderType);
                    if (needPop) {
                        getNavigationFragment().popFragment();
                    } else {
                        go2ShoppingCartFragment(false);
                    }
                }
        );
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Deprecated
    private void showAddressUpdateDialog(AddressListBean.AddressBean addressInfo) {
        if (addressUpdateDialog == null) {
            addressUpdateDialog = new AddressUpdateDialog(requireActivity());
            addressUpdateDialog.setOnClickListener(v -> {
                shareModel.setUpdateAddress(addressInfo);
                requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(getSceneId(), true,
                        false, 1102));
            });
        }
        if (addressUpdateDialog != null && !addressUpdateDialog.isShowing()) {
            addressUpdateDialog.show();
        }
    }

    private void showEmptyAddressDialog() {
        if (emptyAddressDialog == null) {
            emptyAddressDialog = new AppOrderTipDialog(requireActivity(),
                    "你还没有添加地址，现在去添加",
                    AppOrderTipDialog.TYPE_SINGLE,
                    new AppOrderTipDialog.OnOrderTipDialogEventListener() {
                        @Override
                        public void onEventClick(int eventType) {
                            requireNavigationFragment().pushFragment(EditAddressFragment
                                    .newInstance(getSceneId(), true, false, 1102));
                        }
                    });
        }
        emptyAddressDialog.show();
    }

    @Deprecated
    private void checkAddressValidate(AddressListBean.AddressBean addressBean) {
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press while the save prompt decides where to go.
        if (checkSpecificationSaveAble()) {
            showSaveOrderCacheTipDialog(true);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private boolean checkSpecificationSaveAble() {
        // Base-paper orders and cart edits are never cached; other orders are saveable when
        // AppOrderCacheUtils judges the combined material list valid.
        if (currentOrderType == ORDER_TYPE_BASE_PAPER || fromShoppingCart) {
            return false;
        }
        List<MaterialBean> list = AppOrderCacheUtils.getInstance().getTotalMaterialListReal(orderSpecificationList, orderInfoList);
        return AppOrderCacheUtils.getInstance().checkMaterialSaveValidate(list);
    }

    /**
     * Returns true when the door width is in the configured list, in inches or in the default
     * unit. An empty door width or a missing or empty configuration gives false.
     */
    public static boolean doorWidthInvalidate(String doorWidth, CardBoardBean cardBoardBean) {
        if (TextUtils.isEmpty(doorWidth)) {
            return false;
        }
        if (cardBoardBean.getWidthConfig() == null ||
                cardBoardBean.getWidthConfig().getAllProductDoorWidth() == null ||
                cardBoardBean.getWidthConfig().getAllProductDoorWidth().size() == 0) {
            return false;
        }
        return cardBoardBean.getWidthConfig().containDoorWidthInput(doorWidth,
                AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN);
    }

    /**
     * Returns true only when the inch value exactly equals a configured inch width as a double, so
     * "40" matches "40.0". An empty input or empty config gives false.
     */
    public static boolean inchWidthInvalidate(String dataString, CardBoardBean cardBoardBean) {
        if (TextUtils.isEmpty(dataString)) {
            return false;
        }
        if (cardBoardBean.getInchWidthLimit() == null || cardBoardBean.getInchWidthLimit().size() == 0) {
            return false;
        }
        boolean result = false;
        double data = Double.parseDouble(dataString);
        for (PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean widthConfigBean : cardBoardBean.getInchWidthLimit()) {
            if (data == Double.parseDouble(widthConfigBean.getInch())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the millimetre text of the first configured width whose inch value matches, or ""
     * when the input, bean or config is empty or nothing matches.
     */
    public static String getIncWidthMmValue(String dataString, CardBoardBean cardBoardBean) {
        if (TextUtils.isEmpty(dataString) || cardBoardBean == null ||
                cardBoardBean.getInchWidthLimit() == null ||
                cardBoardBean.getInchWidthLimit().size() == 0) {
            return "";
        }
        String mm = "";
        double data = StringUtils.parseDouble(dataString);
        for (PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean widthConfigBean : cardBoardBean.getInchWidthLimit()) {
            if (data == StringUtils.parseDouble(widthConfigBean.getInch())) {
                mm = widthConfigBean.getMm();
                break;
            }
        }
        return mm;
    }

    public static String getInchDoorWidthMmValue(int layer, CardBoardBean cardBoardBean){
        // A layer count of zero or less, or an empty door width, gives "" without asking
        // AppOrderFactory.
        if (layer <= 0 || TextUtils.isEmpty(cardBoardBean.getDoorWidth())){
            return "";
        }
        return AppOrderFactory.getInchDoorWidthMmValue(layer, cardBoardBean);
    }

    private boolean smallWidthInvalidate(CardBoardBean cardBoardBean) {
        // Returns true, meaning acceptable, when width ordering is off or no breadth is entered.
        // Otherwise the breadth must not exceed the door width in the same unit, using the
        // inch-mode millimetre value converted to centimetres when needed. For example, a breadth
        // of 1200 against a door width of 1100 gives false.
        if (!cardBoardBean.isWidthOrderEnable()) {
            return true;
        }
        if (TextUtils.isEmpty(cardBoardBean.getBreath())) {
            return true;
        }
        String doorWidth = AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN ?
                (AppOrderFactory.isCentimeterUnit() ?
                        UnitTranslationUtils.MMConvert2CM(cardBoardBean.getDoorWidthMmValue()) :
                        cardBoardBean.getDoorWidthMmValue()) :
                cardBoardBean.getDoorWidth();
        double breath = CardboardCutLineCalculationUnits.getDoubleValueByString(cardBoardBean.getBreath());
        return breath <= CardboardCutLineCalculationUnits.getDoubleValueByString(doorWidth);
    }

    private void showCalculationPriceInfo(CalculationResultBean.CalculationPriceInfo info) {
        // An empty total, a total ending in ".", or a zero total shows the plain layout with
        // ¥0.00.
        if (TextUtils.isEmpty(info.getTotalAmount()) || info.getTotalAmount().endsWith(".")
                || StringUtils.parseDouble(info.getTotalAmount()) == 0) {
            llNormal.setVisibility(View.VISIBLE);
            clsSpecial.setVisibility(View.GONE);
            tvPriceAmount.setText(BigDecimalUtils.formatMoney(
                    "¥" + BigDecimalUtils.getFinalData(Double.valueOf("0.00"), 2),
                    13, 18, 13));
            return;
        }
        // A non-zero total switches to the special layout: the formatted total, the struck-through
        // original amount, and a difference whose label depends on its sign, so -12.5 gets the
        // discount label.
        llNormal.setVisibility(View.GONE);
        clsSpecial.setVisibility(View.VISIBLE);
        tvAmountSpecial.setText(BigDecimalUtils.formatMoney(
                "¥" + BigDecimalUtils.getFinalData(Double.valueOf(info.getTotalAmount()), 2), 13,
                18, 13));
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginalPrice.setText(String.format("¥%s", info.getOriginalOrderProductAmount()));
        if (StringUtils.parseDouble(info.getOrderProductAmountDifferenceAmount()) >= 0) {
            tvDifferentPriceLabel.setText(getString(R.string.label_different_price));
        } else {
            tvDifferentPriceLabel.setText(getString(R.string.label_discount_price));
        }
        tvDifferentPrice.setText(String.format("¥%s", info.getOrderProductAmountDifferenceAmount()));
    }

    /**
     * 价格计算说明
     */
    private void showPriceCalculationTip() {
        // Shows the price explanation with one button and no action.
        CommDialogUtils.showCommDialog(getContext(),
                "提示",
                getString(R.string.tip_calculation_price),
                "我知道了",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View dialogView) {

                    }
                },
                1).show();
    }

    private void leftBottomBtnAction() {
        // Both flags are set before anything else so that the calculation observer shows the
        // success dialog for this button. In a cart edit this button only pops the page.
        leftButtonEvent = true;
        bottomCalculationEvent = true;
        if (fromShoppingCart) {
            requireNavigationFragment().popFragment();
        } else {
            // When tags exist but none is chosen, a prompt appears: its negative listener
            // continues with leftBtnEvent and its positive listener does nothing.
            if (isOrderMarkHadNoSelected()) {
                CommDialogUtils.showCommDialog(getContext(), "温馨提示", "当前您还未选择订单标记",
                        "继续下单", "去修改",
                        new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClickListener(View dialogView) {

                            }
                        },
                        new CommDialogUtils.CommDialog.OnNegativeClickListener() {
                            @Override
                            public void onNegativeClickListener(View dialogView) {
                                leftBtnEvent();
                            }
                        }).show();
                return;
            }
            leftBtnEvent();
        }
    }

    private void leftBtnEvent() {
        // First step of the two-step flow; the calculation observer makes the (true, true) request
        // once validation passes.
        appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, false);
        AppOrderEventAspectUtil.onOrderEventAspect(currentOrderType == ORDER_TYPE_GROUP ? "60" : "73");
    }

    private void rightBottomBtnAction() {
        // Same flow as the left button, except that cart edits also calculate here and a success
        // goes to the cart instead of showing the dialog.
        leftButtonEvent = false;
        bottomCalculationEvent = true;
        if (isOrderMarkHadNoSelected()){
            CommDialogUtils.showCommDialog(getContext(), "温馨提示", "当前您还未选择订单标记",
                    "继续下单", "去修改",
                    new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClickListener(View dialogView) {

                        }
                    },
                    new CommDialogUtils.CommDialog.OnNegativeClickListener() {
                        @Override
                        public void onNegativeClickListener(View dialogView) {
                            rightBtnEvent();
                        }
                    }).show();
            return;
        }
        rightBtnEvent();
    }

    private void rightBtnEvent() {
        appOrderViewModel.specificationCalculation(currentSpecificationPosition, true, false);
        if (!fromShoppingCart) {
            AppOrderEventAspectUtil.onOrderEventAspect(currentOrderType == ORDER_TYPE_GROUP ? "61" : "74");
        }
    }

    private boolean isOrderMarkHadNoSelected(){
        // The mark prompt applies only when tags were loaded and rows exist. It reads the carton
        // mark for carton rows and the cardboard mark otherwise, from the current row.
        if (orderTags == null || orderTags.size() == 0){
            return false;
        }
        if (orderSpecificationList.size() == 0){
            return false;
        }
        int type = orderSpecificationList.get(currentSpecificationPosition).getType();
        String orderMark;
        if (type == OrderSpecificationBean.TYPE_CARTON){
            orderMark = orderSpecificationList.get(currentSpecificationPosition).getCartonInfo().getOrderMark();
        }else {
            orderMark = orderSpecificationList.get(currentSpecificationPosition).getCardBoardInfo().getOrderMark();
        }
        return TextUtils.isEmpty(orderMark);
    }
}
