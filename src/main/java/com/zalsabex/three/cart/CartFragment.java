/*
 * Shows the shopping cart as groups of items and lets the user select items for payment or for
 * deletion, pick a delivery address and a payment method, and create an order. onActivityCreated
 * reads the arguments and sets up the view models. Server results then arrive through the LiveData
 * observers that publishResourceRegister registers, and those observers update the shared list and
 * the views. The list field is the same list the adapter draws, so every change to a selection,
 * unfold or delete flag is made on it and followed by notifyDataSetChanged. Selection changes end
 * in calculatePrice, and the total comes back through the resultCalcPrice observer.
 */
package com.zalsabex.three.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.TabBar;
import com.navigation.androidx.TabBarFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.CartListAdapter;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.address.AddressViewModel;
import com.zalsabex.three.neworder.AppOrderErrorBean;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.CartListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentsRequest;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseFragment {
    @BindView(R.id.recycler_view_cart)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_all_delete)
    CheckBox cbAllDelete;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.group_purchase_order_total)
    TextView tvAmount;
    @BindView(R.id.tv_all_unfold)
    TextView tvAllUnfold;
    @BindView(R.id.tv_all_delete)
    TextView tvAllDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.iv_pay_method)
    ImageView ivPayMethod;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_close)
    TextView ivClose;
    @BindView(R.id.tv_cart_title)
    TextView tvCartTitle;
    @BindView(R.id.tv_cart_address)
    TextView tvCartAddress;

    /**
     * Built over the list field in initAdapter, so the adapter draws whatever is in that list and
     * needs a notifyDataSetChanged after each change to it.
     */
    private CartListAdapter adapter;
    /**
     * Inflated once in initAdapter and attached to the adapter by setData the first time the
     * server returns no groups.
     */
    private View emptyView;
    /**
     * Cart groups currently shown; setData clears and refills it on each cart load, and the delete
     * observer removes entries from it in place.
     */
    private List<CartListBean.GroupsBean> list;
    private CartViewModel viewModel;
    /**
     * Cart count parsed by showHideCartCount; onUnFold compares the number of unfolded items
     * against it to choose the batch label.
     */
    private int msgCount;
    private boolean isAllUnfold;
    /**
     * True while delete mode is on; allDelete passes it to setDeleteAllStatus, so one button both
     * enters and leaves the mode.
     */
    private boolean isAllDelete = false;
    /**
     * Cart ids of the selected items, rebuilt by calculatePrice; payment() refuses to continue
     * while it is empty.
     */
    private List<String> cardIdList;
    /**
     * Taken from the "type" argument: 1 shows the close button and makes the empty view pop to the
     * root, while 0 observes the order-related ShareModel data and switches the tab bar instead.
     */
    private int type;
    private AddressViewModel addressModel;
    private ShareModel shareModel;
    /**
     * "0" means no address is chosen; payment() blocks on it and onViewAppear requests an address
     * refresh while it holds.
     */
    private String addressId = "0";
    /**
     * Stays empty until a payment method is chosen or fetched; onViewAppear loads payment data
     * only while it is empty.
     */
    private String payMethod;
    /**
     * Set when cart ids arrive as arguments; it hides the loading dialog for cart loads and makes
     * the first successful price calculation reload the cart once.
     */
    private boolean isRefreshCart = false;
    private boolean isCalcErrorReloaded = false;
    /**
     * Address passed in by the order flow; while it is set, server address lists do not replace
     * the current address.
     */
    private AddressListBean.AddressBean addressFromOrder;
    private AddressListBean.AddressBean currentAddress;
    private boolean isAdding = false;
    /**
     * Bundle key for the preselected cart ids; the type key is the literal "type".
     */
    private static final String KEY_CART_IDS = "key_ids";
    private int deleteSelectNum;
    private static final String KEY_ADDRESS_FROM_ORDER = "key_address_from_order";

    public static CartFragment newInstance(int type) {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant used by the order flow: the cart ids are preselected in CartViewModel and the
     * address becomes the current address in onActivityCreated.
     */
    public static CartFragment newInstance(int type, ArrayList<String> list, AddressListBean.AddressBean addressBean) {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putStringArrayList(KEY_CART_IDS, list);
        args.putSerializable(KEY_ADDRESS_FROM_ORDER, addressBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cart_fragment, container, false);
    }

    @AppFuncTrack(module = 6, buttonId = "79")
    @OnClick(R.id.tv_all_unfold)
    public void allUnfold() {
        setAllUnfold();
    }

    @AppFuncTrack(module = 6, buttonId = "79")
    @OnClick(R.id.tv_all_delete)
    public void allDelete() {
        // Passing the current mode makes the method leave delete mode when it is on and enter it
        // when it is off.
        setDeleteAllStatus(isAllDelete);
    }

    @AppFuncTrack(module = 6, buttonId = "86")
    @OnClick(R.id.cb_all)
    public void allSelect() {
        setAllSelect();
    }

    @OnClick(R.id.cb_all_delete)
    public void allSelectDelete() {
        setAllSelectDelete();
    }

    @OnClick(R.id.iv_close)
    public void clickFinish(){
        requireNavigationFragment().popFragment();
    }

    @AppFuncTrack(module = 6, buttonId = "77")
    @OnClick(R.id.tv_cart_address)
    public void changeAddress() {
        requireNavigationFragment().pushFragment(AddressFragment.newInstance(addressId, true, getSceneId(),true,0));
    }

    @AppFuncTrack(module = 6, buttonId = "78")
    @OnClick(R.id.rl_pay_method)
    public void changePaymentMethod() {
        requireNavigationFragment().pushFragment(PaymentSelectFragment.newInstance(null));
    }

    /**
     * Checks run in this order: a selected item, an address other than "0", a payment method in
     * the view model, then the address type; only the last failure offers a dialog that can still
     * create the order.
     */
    @OnClick(R.id.tv_payment)
    public void payment() {
        // cardIdList is only as fresh as the last calculatePrice call, which runs after each
        // selection change and each cart load.
        if (cardIdList.size() == 0) {
            showText("请勾选对应商品");
            return;
        } else if ("0".equals(addressId)) {
            showText("请先选择地址");
            return;
        } else if (TextUtils.isEmpty(viewModel.getPayment())) {
            showText("请先选择支付方式");
            return;
        } else if (!checkAddressEnable()){
            showExceptionAddressTipDialog();
            return;
        }
        createOrder();
    }

    @OnClick(R.id.tv_delete)
    public void deleteAllCart(){
        showDeleteAllCartDialog();
    }

    // Empty tracking hooks: AppFuncAspect reports the annotated buttonId when they are called.
    @AppFuncTrack(buttonId = "81", module = 6)
    private void onCartDeleted() {
    }

    @AppFuncTrack(buttonId = "80", module = 6)
    private void onCartEdit() {
    }

    @AppFuncTrack(buttonId = "82", module = 6)
    public static void onCartSingleOpen() {
    }

    @AppFuncTrack(buttonId = "84", module = 6)
    public static void onCartGroupSelectedAll() {
    }

    @AppFuncTrack(buttonId = "85", module = 6)
    public static void onCartQuotationSelectedAll() {
    }


    /**
     * status is the current delete-mode flag: true leaves delete mode and restores the payment
     * bar, false enters it. Both branches keep the fragment, CartViewModel and the adapter in the
     * same mode.
     */
    private void setDeleteAllStatus(boolean status) {
        if (status) {
            isAllDelete = false;
            rlDelete.setVisibility(View.GONE);
            // The payment bar comes back only when the cart has groups, so an empty cart does not
            // show it.
            if (list.size() != 0) {
                llPayment.setVisibility(View.VISIBLE);
            }
            tvAllUnfold.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvAllDelete.setText("删除");
            // Pull to refresh is switched off in delete mode and back on here, so a reload cannot
            // replace the list while items are marked for deletion.
            refreshLayout.setEnableRefresh(true);
            viewModel.setAllDelete(false);
            adapter.setAllDelete(false);
            // Recomputes the select-all box from the group flags, which delete-mode choices may
            // have changed.
            isAllSelect();
        } else {
            isAllDelete = true;
            if (list.size() != 0) {
                rlDelete.setVisibility(View.VISIBLE);
            }
            tvAllUnfold.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);
            tvAllDelete.setText("完成");
            refreshLayout.setEnableRefresh(false);
            viewModel.setAllDelete(true);
            adapter.setAllDelete(true);
            tvDelete.setEnabled(false);
            // The label is reset to zero, then isAllDeleteSelect recounts from the item flags;
            // items already selected for payment count there too, since both modes use the same
            // selected flag.
            tvDelete.setText("删除所选(0)");
            cbAllDelete.setChecked(false);
            isAllDeleteSelect();
        }
    }

    /**
     * Collects the cart ids of all selected items across groups; count goes into the prompt, so
     * three selected items produce "这3种材质规格".
     */
    private void showDeleteAllCartDialog(){
        int count = 0;
        List<String> cartIds = new ArrayList<>();
        for (CartListBean.GroupsBean groupsBean :list){
            for (CartListBean.GroupsBean.ItemsBean itemsBean :groupsBean.getItems()){
                if (itemsBean.isSelected()){
                    cartIds.add(itemsBean.getCartId());
                    count++;
                }
            }
        }
        // The first listener does nothing; the second sends the collected ids to CartViewModel,
        // and the result arrives through resultDeleteAllCart.
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确认是否删除这" + count + "种材质规格？", "是", "否", v -> {

        }, v -> viewModel.setDeleteAllCartId(cartIds)).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getTabBarFragment() != null && getTabBarFragment().getTabBar() != null) {
            getTabBarFragment().getTabBar().setSystemUiVisibility(10);
        }
        // EventBus throws when an object registers twice, so registration is skipped when the
        // fragment is already a subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cart view model is scoped to this fragment, while the address and share models are
        // scoped to the activity, so other screens can read and write the same address and payment
        // data.
        viewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        addressModel = ViewModelProviders.of(requireActivity()).get(AddressViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);

        // View models are created before this block because the order address and the preselected
        // ids are pushed into CartViewModel here.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            if (type == 1) {
                ivClose.setVisibility(View.VISIBLE);
            }
            List<String> cartIds = getArguments().getStringArrayList(KEY_CART_IDS);
            addressFromOrder = (AddressListBean.AddressBean) getArguments().getSerializable(KEY_ADDRESS_FROM_ORDER);

            // An address from the order flow becomes the current address right away and triggers a
            // cart load with it.
            if (addressFromOrder != null) {
                currentAddress = addressFromOrder;
                setAddress();
                viewModel.getCartList();
            }

            if (cartIds != null && cartIds.size() > 0) {
                isRefreshCart = true;
                viewModel.setSelectCartIdList(cartIds);
            }
        }
        // initAdapter must run before the observers are registered, because the observers write
        // into list and call the adapter.
        initAdapter();
        initData();
        publishResourceRegister();
    }

    /**
     * Address loading is skipped when the order flow supplied an address; otherwise the address
     * list refresh is requested and its result is picked up by the addressModel observer.
     */
    private void initData() {
        if (addressFromOrder == null) {
            addressModel.setNeedRefresh();
            viewModel.setAddressId(addressId);
        }
        // Fetches the cart count, which drives the tab badge, the title and msgCount.
        viewModel.getCartNum();
    }

    private void publishResourceRegister() {
        // Only type 0 listens for ShareModel order data, and those observers are bound to the
        // activity rather than the view.
        if (type == 0) {
            shareModel.getCartIdFormOrder().observe(requireActivity(), list -> {

            });
            shareModel.getAddressFromOrder().observe(requireActivity(), addressBean -> {
                if (addressBean != null) {
                    currentAddress = addressBean;
                    setAddress();
                    viewModel.getCartList();
                }
            });
        }
        // Sets isAllUnfold to true before calling setAllUnfold, which flips it; a pull refresh
        // therefore always leaves every item collapsed, labelled "批量展开".
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.getCartList();
            isAllUnfold = true;
            setAllUnfold();
        });
        viewModel.paymentList.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // Takes the first payment from the list as the default, stores it in
                    // CartViewModel and ShareModel, updates the row and reloads the cart; an empty
                    // list leaves the method unset.
                    if (resource.data != null && resource.data.getPayments() != null && resource.data.getPayments().size() > 0) {
                        viewModel.setPayment(String.valueOf(resource.data.getPayments().get(0).getPayment()));
                        payMethod = viewModel.getPayment();
                        shareModel.setSelectPayMethod(payMethod);
                        setPayMethod();
                        viewModel.getCartList();
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });
        addressModel.resultLists.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        // Server addresses are used only when no order address was passed in, so
                        // the order's address is not overwritten.
                        if (addressFromOrder == null) {
                            getAddressId(resource.data);
                        }

                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });
        viewModel.resultLists.observe(getViewLifecycleOwner(), new Observer<Resource<CartListBean>>() {
            @Override
            public void onChanged(Resource<CartListBean> resource) {
                // Called on every emission, including LOADING, so the pull-refresh spinner stops
                // at most 500 ms after any cart result.
                refreshLayout.finishRefresh(500);
                switch (resource.status) {
                    case LOADING:
                        // Cart loads started by preselected ids do not show a loading dialog.
                        if (!isRefreshCart) {
                            showLoading("正在加载");
                        }
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null) {
                            setData(resource.data);
                        }
                        break;
                    case ERROR:
                        hideLoading();
                        showError(resource.message);
                        break;
                }
            }
        });
        viewModel.resultCalcPrice.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        tvAmount.setText("¥" + resource.data.getTotalAmount());
                    }
                    // Clearing the flag after a success lets the next failure trigger one more
                    // reload.
                    isCalcErrorReloaded = false;

                    // With preselected ids, the first successful price calculation reloads the
                    // cart once, and clearing the flag stops this from repeating.
                    if (isRefreshCart) {
                        isRefreshCart = false;
                        viewModel.getCartList();
                    }
                    break;
                case ERROR:
                    // A failed price calculation reloads the cart once so the list matches the
                    // server again.
                    if (!isCalcErrorReloaded) {
                        isCalcErrorReloaded = true;
                        viewModel.getCartList();
                    }
                    showError(resource.message);
                    break;
            }
        });
        viewModel.resultCartNum.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        showHideCartCount(resource.data);
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }

        });
        // Removes the deleted item locally instead of reloading the whole cart. The group and item
        // positions are read back from CartViewModel, where setDeleteCartId stored them.
        viewModel.resultDeleteCart.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在删除");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("删除成功");
                    list.get(viewModel.getDeletePosition()).getItems().remove(viewModel.getDeleteItemPosition());
                    // An emptied group is removed so that no group header is left without items.
                    if (list.get(viewModel.getDeletePosition()).getItems().size() == 0) {
                        list.remove(viewModel.getDeletePosition());
                    }
                    adapter.notifyDataSetChanged();
                    // When the last group is gone, the cart is reloaded and delete mode is left so
                    // the empty view shows.
                    if (list.size() == 0) {
                        viewModel.setAllDelete(false);
                        viewModel.getCartList();
                        setDeleteAllStatus(true);
                    }
                    // Recomputes the selection because the deleted item may have been selected.
                    calculatePrice();
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }

        });
        viewModel.resultDeleteAllCart.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在删除");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("删除成功");
                    viewModel.setAllDelete(false);
                    viewModel.getCartList();
                    setDeleteAllStatus(true);
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });
        viewModel.resultCreateOrder.observe(getViewLifecycleOwner(), new Observer<Resource<PaymentsRequest>>() {
            @Override
            public void onChanged(Resource<PaymentsRequest> paymentsRequestResource) {
                switch (paymentsRequestResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // The order ids are kept in CartViewModel; the resultPaymentLists observer
                        // later attaches them to the payment info.
                        if (paymentsRequestResource.data != null) {
                            viewModel.setOrderId(paymentsRequestResource.data.getOrderIds());
                        }
                        viewModel.getCartList();
                        break;
                    case ERROR:
                        hideLoading();
                       // Errors go through showAppOrderExtrasInfo, which can show an order error
                       // list in place of the raw message.
                       showAppOrderExtrasInfo(paymentsRequestResource.message);
                        break;
                }
            }
        });
        // Each payment info result pushes the confirmation screen, with the order ids stored by
        // the create-order step and the chosen payment method.
        viewModel.resultPaymentLists.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        PaymentInfoBean data = resource.data;
                        data.setOrderIdList(viewModel.getOrderIdList());
                        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(data, 1, viewModel.getPayment()));
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
            }
        });
        viewModel.getResultProductInfo().observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) return;
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Opens product editing for the cart item chosen in onEdit, with the current
                    // address; the last argument is true only for type 0.
                    AppOrderFragmentEnter.enterOrderProductEdit(requireNavigationFragment(),resource.data, currentAddress, type == 0);
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        shareModel.getShoppingCartRefreshEvent().observe(getViewLifecycleOwner(), v -> {
            Log.d("wawa", "---------------refresh");
            initData();
        });
    }

    /**
     * An empty message is ignored. A message starting with "[" is parsed by
     * Result.getOrderErrorInfo and only its extra tip is shown, and nothing is shown when parsing
     * gives null. Any other message is shown as info.
     */
    private void showAppOrderExtrasInfo(String message){
        if (TextUtils.isEmpty(message)) return;
        if (message.startsWith("[")){
            AppOrderErrorBean errorBean = Result.getOrderErrorInfo(message);
            if (errorBean !=null){
                showError(errorBean.getExtrasTipInfo());
            }
        }else {
            showInfo(message);
        }
    }

    /**
     * The first address is used unless an address is marked as default, in which case the first
     * default wins. An empty or null list leaves currentAddress unchanged.
     */
    private void getAddressId(AddressListBean addressListBean) {
        if (addressListBean.getList() != null && addressListBean.getList().size() > 0) {
            currentAddress = addressListBean.getList().get(0);
            setAddress();
            for (AddressListBean.AddressBean addressBean : addressListBean.getList()) {
                if (addressBean.isDefault()) {
                    currentAddress = addressBean;
                    setAddress();
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the group flags from the server items. In each group, the first enabled item that
     * is not selected marks the group unselected and stops the scan. Otherwise each item seen so
     * far sets the group to selected and enabled once an enabled item has been counted, or to
     * unselected and disabled while none has. For example, one enabled selected item plus one
     * disabled item gives a selected, enabled group, while two disabled items give an unselected,
     * disabled group.
     */
    private void setData(CartListBean cartListBean) {
        // The empty view is attached only once, and only when a result has no groups.
        if (!adapter.hasEmptyView() && (cartListBean.getGroups() == null || cartListBean.getGroups().size() == 0)) {
            adapter.setEmptyView(emptyView);
        }
        adapter.setLwReversion(cartListBean.isLwReversion());
        list.clear();
        if (cartListBean.getGroups() != null) {
            list.addAll(cartListBean.getGroups());
            //判断是否存在有效组
            if (list.size() > 0) {
                rlPayMethod.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                tvAllUnfold.setEnabled(true);
                tvAllDelete.setEnabled(true);
                for (int cartListIndex = 0; cartListIndex < cartListBean.getGroups().size(); cartListIndex++) {
                    int selectNum = 0;
                    // A group with no items skips this loop and keeps the flags the server sent.
                    for (int itemIndex = 0; itemIndex < cartListBean.getGroups().get(cartListIndex).getItems().size(); itemIndex++) {
                        CartListBean.GroupsBean.ItemsBean itemsBean = cartListBean.getGroups().get(cartListIndex).getItems().get(itemIndex);
                        if (itemsBean.isEnable()) {
                            selectNum++;
                        }
                        if (!itemsBean.isSelected() && itemsBean.isEnable()) {
                            cartListBean.getGroups().get(cartListIndex).setSelect(false);
                            break;
                        } else {
                            if (selectNum > 0) {
                                cartListBean.getGroups().get(cartListIndex).setSelect(true);
                                cartListBean.getGroups().get(cartListIndex).setEnable(true);
                            } else {
                                cartListBean.getGroups().get(cartListIndex).setSelect(false);
                                cartListBean.getGroups().get(cartListIndex).setEnable(false);
                            }
                        }
                    }

                }
            } else {
                rlPayMethod.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                tvAllUnfold.setEnabled(false);
                tvAllDelete.setEnabled(false);
            }

            // Notifying before isAllSelect and calculatePrice lets both work on the list the user
            // now sees.
            adapter.notifyDataSetChanged();
            isAllSelect();
            calculatePrice();
        }


    }

    /**
     * Creates list and cardIdList, so it must run before anything that reads them. It also builds
     * the adapter over list and wires each adapter callback to update list, the adapter and the
     * totals.
     */
    private void initAdapter() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.setEnableLoadMore(true);
        });
        list = new ArrayList<>();
        cardIdList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CartListAdapter(list);
        recyclerView.setAdapter(adapter);
        emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_cart_empty_view, null);
        TextView addressOrder = emptyView.findViewById(R.id.tv_place_order);

        addressOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty cart, type 1 goes back to the root of the navigation stack, while
                // type 0 switches the tab bar to index 0.
                if (type == 1) {
                    requireNavigationFragment().popToRootFragment();
                } else {
                    if (getTabBarFragment() != null) {
                        getTabBarFragment().setSelectedIndex(0);
                    }
                }
            }
        });
        adapter.setOnSelectListener(new CartListAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean select, boolean deleteOrPay) {
                if (deleteOrPay) {
                    list.get(position).setSelect(select);
                    for (int itemIndex = 0; itemIndex < list.get(position).getItems().size(); itemIndex++) {
                        list.get(position).getItems().get(itemIndex).setSelected(select);
                    }
                    adapter.notifyDataSetChanged();
                    isAllDeleteSelect();
                } else {
                    list.get(position).setSelect(select);
                    for (int itemIndex = 0; itemIndex < list.get(position).getItems().size(); itemIndex++) {
                        CartListBean.GroupsBean.ItemsBean itemsBean = list.get(position).getItems().get(itemIndex);
                        if (itemsBean.isEnable()) {
                            list.get(position).getItems().get(itemIndex).setSelected(select);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    isAllSelect();
                    calculatePrice();
                }
            }

        });
        adapter.setOnItemSelectListener(new CartListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(boolean select, int position, int itemPosition, boolean deleteOrPay) {
                // In delete mode, the group is selected only when all of its items are selected.
                if (deleteOrPay) {
                    list.get(position).getItems().get(itemPosition).setSelected(select);
                    for (CartListBean.GroupsBean.ItemsBean itemsBean : list.get(position).getItems()) {
                        if (!itemsBean.isSelected()) {
                            list.get(position).setSelect(false);
                            break;
                        } else {
                            list.get(position).setSelect(true);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    isAllDeleteSelect();
                } else {
                    list.get(position).getItems().get(itemPosition).setSelected(select);
                    // In pay mode, disabled items count as selected, so the group is marked
                    // unselected only when one of its enabled items is not selected.
                    for (CartListBean.GroupsBean.ItemsBean itemsBean : list.get(position).getItems()) {
                        if (itemsBean.isEnable()) {
                            if (!itemsBean.isSelected()) {
                                list.get(position).setSelect(false);
                                break;
                            } else {
                                list.get(position).setSelect(true);
                            }
                        } else {
                            list.get(position).setSelect(true);
                        }

                    }
                    adapter.notifyDataSetChanged();
                    isAllSelect();
                    calculatePrice();
                }
            }

        });
        adapter.setOnDeleteListener(new CartListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, int itemsPosition) {
                onCartDeleted();
                showDeleteDialog(position, itemsPosition);
            }
        });
        adapter.setOnEditListener(new CartListAdapter.OnEditListener() {
            @Override
            public void onEdit(int position, int itemsPosition) {
                onCartEdit();
                // Asks for the product info of the edited cart item; the getResultProductInfo
                // observer opens the edit screen when it arrives.
                viewModel.requestProductInfo(list.get(position).getItems().get(itemsPosition).getCartId());
            }


        });
        adapter.setOnUnFoldListener(new CartListAdapter.OnUnFoldListener() {
            @Override
            public void onUnFold() {
                // Counts the unfolded items across all groups; when that equals the cart count,
                // the button offers "批量收起", otherwise "批量展开".
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isUnfold()) {
                            num++;
                        }
                    }
                }
                if (num == msgCount) {
                    isAllUnfold = true;
                    tvAllUnfold.setText("批量收起");
                } else {
                    isAllUnfold = false;
                    tvAllUnfold.setText("批量展开");
                }
            }
        });
    }

    /**
     * Rebuilds cardIdList from the selected flags and hands it to CartViewModel; the total shown
     * in tvAmount comes back through the resultCalcPrice observer.
     */
    private void calculatePrice() {
        cardIdList.clear();
        for (int i = 0; i < list.size(); i++) {
            for (CartListBean.GroupsBean.ItemsBean itemsBean : list.get(i).getItems()) {
                if (itemsBean.isSelected()) {
                    cardIdList.add(itemsBean.getCartId());
                }
            }
        }
        viewModel.setSelectCartIdList(cardIdList);
    }

    private void showDeleteDialog(int groupPosition, int itemPosition) {
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确认是否删除此材质规格？", "是", "否", v -> {

        }, v -> {
            // The list may have changed between opening the dialog and confirming it, so stale
            // positions are dropped instead of indexing past the end.
            if (groupPosition > list.size() - 1 || itemPosition > list.get(groupPosition).getItems().size() - 1) {
                return;
            }
            List<String> cartIdList = new ArrayList<>();
            cartIdList.add(list.get(groupPosition).getItems().get(itemPosition).getCartId());
            // The positions are stored with the id so that the resultDeleteCart observer can
            // remove the same item locally.
            viewModel.setDeleteCartId(cartIdList, groupPosition, itemPosition);
        }).show();
    }

    /**
     * Toggles the flag and applies it to every item. The notify is posted to the RecyclerView so
     * that it runs after the current layout or callback pass.
     */
    private void setAllUnfold() {
        isAllUnfold = !isAllUnfold;
        tvAllUnfold.setText(isAllUnfold ? "批量收起" : "批量展开");
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                list.get(i).getItems().get(j).setUnfold(isAllUnfold);
            }
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Delete-mode select-all: every group and item follows the box, enabled or not.
     */
    private void setAllSelectDelete() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(cbAllDelete.isChecked());
            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                list.get(i).getItems().get(j).setSelected(cbAllDelete.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        isAllDeleteSelect();
    }


    /**
     * Pay-mode select-all: only enabled groups and enabled items follow the box, so disabled items
     * keep their state and never enter the price.
     */
    private void setAllSelect() {
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).isEnable()) {
                list.get(i).setSelect(cbAll.isChecked());
            }

            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                if (list.get(i).getItems().get(j).isEnable()) {
                    list.get(i).getItems().get(j).setSelected(cbAll.isChecked());
                }
            }
        }
        adapter.notifyDataSetChanged();
        calculatePrice();
    }

    /**
     * The first loop clears the box at the first enabled group that is not selected. With no such
     * group, it ends on whatever the last group gives, checked when enabled, so groups [enabled
     * selected, disabled] leave it unchecked. The second loop enables the box once any enabled
     * item exists.
     */
    private void isAllSelect() {
        for (CartListBean.GroupsBean groupsBean : list) {
            if (!groupsBean.isSelect() && groupsBean.isEnable()) {
                cbAll.setChecked(false);
                break;
            } else {
                if (!groupsBean.isEnable()) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
            }
        }

        // An empty list or groups without items leave the enabled state as it was.
        for (CartListBean.GroupsBean groupsBean : list) {
            for (CartListBean.GroupsBean.ItemsBean itemsBean : groupsBean.getItems()) {
                if (itemsBean.isEnable()) {
                    cbAll.setEnabled(true);
                    return;
                }
                cbAll.setEnabled(false);
            }
        }

    }

    /**
     * The box is checked only while every group is selected; an empty list leaves it unchanged.
     * The selected items are then counted for the button, so three items read "删除所选(3)" and zero
     * disables the button.
     */
    private void isAllDeleteSelect() {
        for (CartListBean.GroupsBean groupsBean : list) {
            if (!groupsBean.isSelect()) {
                cbAllDelete.setChecked(false);
                break;
            } else {
                cbAllDelete.setChecked(true);
            }
        }
        deleteSelectNum = 0;
        for (CartListBean.GroupsBean groupsBean : list) {
            for (CartListBean.GroupsBean.ItemsBean itemsBean : groupsBean.getItems()) {
                if (itemsBean.isSelected()) {
                    deleteSelectNum++;
                }
            }
        }
        if (deleteSelectNum == 0) {
            tvDelete.setEnabled(false);
            tvDelete.setText("删除所选(0)");
        } else {
            tvDelete.setEnabled(true);
            tvDelete.setText("删除所选(" + deleteSelectNum + ")");
        }

    }

    /**
     * Maps the payment codes that CartViewModel stores to an icon and a label; both "5" and "11"
     * show WeChat Pay, and a code not listed here leaves the previous display in place.
     */
    private void setPayMethod() {
        if ("5".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.payment_wx);
            tvPayMethod.setText("微信支付");
        } else if ("9".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.payment_month);
            tvPayMethod.setText("预付款支付");
        } else if ("10".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.payment_bill);
            tvPayMethod.setText("账期支付");
        } else if ("11".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.payment_wx);
            tvPayMethod.setText("微信支付");
        } else if ("12".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.ali_pay);
            tvPayMethod.setText("支付宝支付");
        } else if ("13".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.union_pay);
            tvPayMethod.setText("云闪付");
        } else if ("14".equals(payMethod)) {
            ivPayMethod.setImageResource(R.mipmap.icon_xyt_wallet);
            tvPayMethod.setText("箱易通支付");
        }
    }

    /**
     * Text that is not a number leaves msgCount at 0, which hides the badge. The badge sits at tab
     * index 1, and counts above 99 are capped in both badge and title, so "120" shows "99+" and
     * "购物车(99+)".
     */
    private void showHideCartCount(String countText) {
        msgCount = 0;
        try {
            msgCount = Integer.parseInt(countText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hasCount = !TextUtils.isEmpty(countText) && msgCount != 0;
        TabBarFragment tabBarFragment = getTabBarFragment();
        TabBar tabBar = null;
        if (tabBarFragment != null) {
            tabBar = tabBarFragment.getTabBar();
        }

        // Without a tab bar the title is left unchanged as well as the badge.
        if (tabBarFragment != null && tabBar != null) {
            if (hasCount) {
                int messageNumInt = 0;
                try {
                    messageNumInt = Integer.parseInt(countText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tabBar.showTextBadgeAtIndex(1, messageNumInt > 99 ? "99+" : countText);
                tvCartTitle.setText(messageNumInt > 99 ? "购物车(99+)" : "购物车(" + messageNumInt + ")");
            } else {
                tabBar.hideBadgeAtIndex(1);
                tvCartTitle.setText("购物车");
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // resultCode 10 reads the address chosen in ShareModel, and 15 reads the chosen payment
        // method; each then reloads the cart so it reflects the new choice.
        if (resultCode == 10) {
            currentAddress = shareModel.getSelectedAddress();
            setAddress();
            viewModel.getCartList();
        } else if (resultCode == 15) {
            payMethod = shareModel.getSelectPayMethod();
            viewModel.setPayment(payMethod);
            setPayMethod();
            viewModel.getCartList();
        }
    }

    /**
     * Does nothing before the views are bound. A present address updates addressId, CartViewModel
     * and the label; a null address resets addressId to "0", clears the label and asks for a fresh
     * address list.
     */
    private void setAddress() {
        if (tvCartAddress != null) {
            if (currentAddress != null) {
                addressId = currentAddress.getAddressId();
                viewModel.setAddressId(addressId);
                if (currentAddress.getAddress() != null) {
                    // The stored address is split on "^" and only the last part is shown, so
                    // "A^B^C" displays as "配送至:C".
                    String[] addressArray = currentAddress.getAddress().split("\\^");
                    if (addressArray.length > 0) {
                        tvCartAddress.setText("配送至:" + addressArray[addressArray.length - 1]);
                    }
                }
            } else {
                addressId = "0";
                tvCartAddress.setText("");
                addressModel.setNeedRefresh();
            }
        }
    }

    /**
     * Returns false for a missing address or for an address type of "1"; payment() then shows the
     * confirmation dialog.
     */
    private boolean checkAddressEnable(){
        return currentAddress !=null && !TextUtils.equals("1",currentAddress.getAddressType());
    }

    private void showExceptionAddressTipDialog(){
        // The positive listener reopens address selection, and the negative listener creates the
        // order with the current address anyway.
        CommDialogUtils.showCommDialog(getContext(),"提示","当前下单选择送货地址详情可能有误，请确认送货地址详情后再继续下单","取消","去修改",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View view) {
                        CartFragment.this.changeAddress();
                    }
                }, new CommDialogUtils.CommDialog.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClickListener(View view) {
                        CartFragment.this.createOrder();
                    }
                })
                .gravityLeft(false)
                .show();
    }

    private void createOrder(){
        viewModel.createOrder();
    }


    /**
     * The cart reloads each time the view appears, and an address refresh is requested while no
     * real address is set. Payment data is fetched only while no method is chosen, and its success
     * handler reloads the cart again.
     */
    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        viewModel.getCartList();
        if (TextUtils.isEmpty(addressId) || "0".equals(addressId)) {
            addressModel.setNeedRefresh();
        }
        if (TextUtils.isEmpty(payMethod)) {
            viewModel.getPaymentData();
        }
    }

    /**
     * Runs on the main thread because it touches views; the "KEY_REFRESH_ADDRESS" event clears the
     * current address, and setAddress then asks for a new address list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAddressEvent(String event) {
        if (event.equals("KEY_REFRESH_ADDRESS")) {
            currentAddress = null;
            setAddress();
        }
    }
}
