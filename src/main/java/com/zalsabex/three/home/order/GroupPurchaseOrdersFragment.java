/*
 * Shows a group-purchase order form as a list of address, material, specification and addition
 * rows, which GroupPurchaseOrdersViewModel supplies, and hands a finished order on to
 * GroupConfirmOrderFragment. onActivityCreated reads the arguments, seeds the view model from
 * either the buy-again data or the checked products in the activity-scoped ShareModel, and
 * observes the config, items, toast, calculation, submit and total-price LiveData. Values picked
 * on other screens come back through onFragmentResult and go to the view model. Submitting calls
 * triggerNext, and the submit observer may show rule or tip dialogs before it stores the order in
 * shared state and navigates on.
 */
package com.zalsabex.three.home.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.address.EditAddressFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.AddressUpdateDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.util.Collections;
import java.util.List;

public class GroupPurchaseOrdersFragment extends BaseFragment {

    /**
     * Argument bundle keys: newInstance writes them, and onActivityCreated and isBuyAgain read
     * them back.
     */
    private static final String ADDRESS_KEY = "address_key";
    private static final String KEY_BUY_AGAIN = "by_again";
    private static final String PAY_METHOD_TEXT = "payMethodText";
    /**
     * onFragmentResult matches this request code only together with RESULT_OK and reads position,
     * time and key_type from the result bundle.
     */
    public static final int REQUEST_CODE_PICK_TIME = 1;

    /**
     * Scoped to this fragment. It owns the order rows, the address and the calculations that the
     * observers react to.
     */
    private GroupPurchaseOrdersViewModel viewModel;
    /**
     * Scoped to the activity, so it carries the checked products, the selected address, cut info
     * and order info between this screen and the screens it opens or returns from.
     */
    private ShareModel shareModel;

    public GroupPurchaseOrdersFragment() {
    }

    /**
     * addressBean may be null; onActivityCreated then asks the view model to update the address
     * itself instead of setting one.
     */
    public static GroupPurchaseOrdersFragment newInstance(boolean buyAgain, String payMethodText, AddressListBean.AddressBean addressBean) {
        GroupPurchaseOrdersFragment fragment = new GroupPurchaseOrdersFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putBoolean(KEY_BUY_AGAIN,buyAgain);
        bundle.putString(PAY_METHOD_TEXT,payMethodText);
        bundle.putSerializable(ADDRESS_KEY,addressBean);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_group_purchase_orders_fragment, container, false);
    }

    /**
     * Bundle.getBoolean gives false when the key is absent, so a fragment created without
     * newInstance behaves as a normal, not buy-again, order.
     */
    private boolean isBuyAgain() {
        return FragmentHelper.getArguments(this).getBoolean(KEY_BUY_AGAIN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的采购单");
        viewModel = ViewModelProviders.of(this).get(GroupPurchaseOrdersViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        Bundle bundle = FragmentHelper.getArguments(this);
        String payMethodText = bundle.getString(PAY_METHOD_TEXT);
        addressBean = (AddressListBean.AddressBean) bundle.getSerializable(ADDRESS_KEY);

        // Splitting on ^ means a non-null address such as a^b^c^d (4 parts) opens the update
        // dialog, while a^b^c^d^e (5 parts) is only set. Every non-null address is still passed to
        // setAddress.
        if (addressBean != null && addressBean.getAddress().split("\\^").length <= 4) {//不完整的地址，前4个是省市区街道,再就是5个字段
            checkAddress(addressBean);
            viewModel.setAddress(addressBean);
        } else {
            if (addressBean != null) {
                viewModel.setAddress(addressBean);
            } else {
                viewModel.setUpdateAddress();
            }
        }
        // Buy-again orders take their rows from shareModel.getBuyAgain(); otherwise the products
        // checked earlier in shareModel are used.
        if (isBuyAgain()) {
            viewModel.setBuyAgain(shareModel.getBuyAgain());
        } else {
            viewModel.setProduct(shareModel.getCheckedProducts());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        // When loading the config fails, the screen cannot continue, so it shows an error and pops
        // itself off the stack.
        viewModel.paperboardConfig.observe(this, resource -> {
            if (resource.status == Status.ERROR) {
                showError("未能获取配置信息，请重新进入");
                requireNavigationFragment().popFragment();
            } else if (resource.status == Status.LOADING) {
                showLoading("正在加载...");
            } else {
                // The config is stored in shareModel before the null check, so a null result also
                // replaces any earlier config there.
                shareModel.setPaperboardConfig(resource.data);
                if (resource.data == null){
                    return;
                }
                // dateTime keeps its previous value unless the config carries a non-empty group
                // delivery date. A later time pick in onFragmentResult can still overwrite it
                // before it is passed to the confirm screen.
                if (resource.data.getGroupBuyingConfig() != null && !TextUtils.isEmpty(resource.data.getGroupBuyingConfig().getGroupDeliveryDate())) {
                    dateTime = resource.data.getGroupBuyingConfig().getGroupDeliveryDate();
                }
                // This must run after setPaperboardConfig above, because showExpectedDeliveryTime
                // is answered by the shareModel that was just updated.
                viewModel.flagExpectData.setValue(shareModel.showExpectedDeliveryTime());

                // Pay-method text from the arguments, when present, replaces the loading message;
                // otherwise the loading indicator is simply hidden.
                if (!TextUtils.isEmpty(payMethodText)) {
                    showText(payMethodText);
                } else {
                    hideLoading();
                }
            }
        });

        // Each emission replaces the whole list, and setItems then redraws every row.
        viewModel.getItems().observe(this, orderItems -> {
            adapter.setItems(orderItems);
        });
        // When the event gives no text, the loading indicator is hidden instead, so a toast event
        // always ends any pending loading state.
        viewModel.getToast().observe(this, stringEvent -> {
            String content = stringEvent.getContentIfNotHandled();
            if (!TextUtils.isEmpty(content)) {
                showText(content);
            } else {
                hideLoading();
            }
        });
        // Handles the price calculation result. Loading shows a spinner, an error shows its
        // message, and a success shows at most one carton tip.
        viewModel.getCalcResult().observe(this, calcResultResource -> {
            if (calcResultResource == null) {
                return;
            }
            if (calcResultResource.status == Status.LOADING) {
                showLoading("计算中...");

            } else if (calcResultResource.status == Status.ERROR) {
                showError(calcResultResource.message);
            } else {
                // Only the first entry of cartonTips is shown here, through showTextDelay with
                // 4000; the submit observer below lists all of them.
                if (calcResultResource.data != null && calcResultResource.data.cartonTips != null && calcResultResource.data.cartonTips.size() > 0) {
                    showTextDelay(4000, calcResultResource.data.cartonTips.get(0));
                } else {
                    hideLoading();
                }
            }
        });
        // Handles the result of triggerNext. Any status other than LOADING or SUCCESS is shown as
        // an error message.
        viewModel.getNextResult().observe(this, calcResultResource -> {
            if (calcResultResource == null) {
                return;
            }
            if (calcResultResource.status == Status.LOADING) {
                showLoading("计算中...");

            } else if (calcResultResource.status == Status.SUCCESS) {
                hideLoading();
                if (calcResultResource.data == null) return;
                // The product list and the lwReversion flag are saved to KV before any dialog
                // appears, so they are stored even if the user cancels.
                KV.put("product_list", calcResultResource.data.orderProductList);
                KV.put("is_lw_reversion", calcResultResource.data.lwReversion);
                // A dialog is needed if at least one of the four text lists is non-empty or
                // existInfoTip is set; otherwise the else branch navigates straight on.
                if ((calcResultResource.data.markupRuleText != null && calcResultResource.data.markupRuleText.size() > 0) || (calcResultResource.data.reducedRuleText != null && calcResultResource.data.reducedRuleText.size() > 0) || (calcResultResource.data.tips != null && calcResultResource.data.tips.size() > 0) || (calcResultResource.data.cartonTips != null && calcResultResource.data.cartonTips.size() != 0) || !TextUtils.isEmpty(calcResultResource.data.existInfoTip)) {
                    StringBuilder priceAdd = new StringBuilder();
                    if (calcResultResource.data.markupRuleText != null && calcResultResource.data.markupRuleText.size() > 0) {
                        List<String> markupRuleTexts = calcResultResource.data.markupRuleText;
                        for (int j = 0; j < markupRuleTexts.size(); j++) {
                            priceAdd.append(markupRuleTexts.get(j)).append("\n");
                        }
                    }
                    if (calcResultResource.data.reducedRuleText != null && calcResultResource.data.reducedRuleText.size() > 0) {
                        List<String> reducedRuleTexts = calcResultResource.data.reducedRuleText;
                        for (int j = 0; j < reducedRuleTexts.size(); j++) {
                            priceAdd.append(reducedRuleTexts.get(j)).append("\n");
                        }
                    }
                    if (calcResultResource.data.tips != null && calcResultResource.data.tips.size() > 0) {
                        List<String> tipss = calcResultResource.data.tips;

                        for (int j = 0; j < tipss.size(); j++) {
                            priceAdd.append(tipss.get(j)).append("\n");
                        }
                    }
                    if (calcResultResource.data.cartonTips != null && calcResultResource.data.cartonTips.size() != 0) {
                            for (String cartonTips : calcResultResource.data.cartonTips) {
                                priceAdd.append(cartonTips).append("\n");
                            }
                    }
                    // flag is true only when all four lists were empty, so only existInfoTip
                    // caused the dialog. For example, markupRuleText ["A"] and tips ["B"] give
                    // priceAdd "A\nB\n" and flag false.
                    boolean flag = TextUtils.isEmpty(priceAdd.toString());
                    String existInfoTip = calcResultResource.data.existInfoTip;
                    if (!TextUtils.isEmpty(existInfoTip)) {
                        // Confirming existInfoTip navigates on directly when there is nothing else
                        // to show; otherwise a second dialog with the joined rule and tip lines
                        // must be confirmed first.
                        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", existInfoTip, "取消", "确定", v -> {

                            if (flag) {
                                shareModel.setOrderInfo(viewModel.getList());
                                shareModel.setSelectededAddress(viewModel.getAddress());
                                OrderCacheMemoryUtils.getInstance().currentGroupProduce = viewModel.getProduct();
                                requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("0","", dateTime));
                            } else {
                                // The same four steps, storing order info, address and product and
                                // then pushing the confirm screen with "0", "" and dateTime,
                                // appear in four places here, so any change to them has to be
                                // repeated in each.
                                CommDialogUtils.CommDialog tipDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", priceAdd.toString(), "取消", "确定", confirmView -> {
                                    shareModel.setOrderInfo(viewModel.getList());
                                    shareModel.setSelectededAddress(viewModel.getAddress());
                                    OrderCacheMemoryUtils.getInstance().currentGroupProduce = viewModel.getProduct();
                                    requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("0","", dateTime));
                                });
                                tipDialog.show();
                            }
                        });
                        commDialog.show();
                    } else {
                        // Without existInfoTip, one dialog with the joined lines is shown, and
                        // confirming it navigates on.
                        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", priceAdd.toString(), "取消", "确定", v -> {
                            shareModel.setOrderInfo(viewModel.getList());
                            shareModel.setSelectededAddress(viewModel.getAddress());
                            OrderCacheMemoryUtils.getInstance().currentGroupProduce = viewModel.getProduct();
                            requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("0","", dateTime));
                        });
                        commDialog.show();
                    }
                } else {
                    shareModel.setOrderInfo(viewModel.getList());
                    shareModel.setSelectededAddress(viewModel.getAddress());
                    OrderCacheMemoryUtils.getInstance().currentGroupProduce = viewModel.getProduct();
                    requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("0","", dateTime));
                }
            } else {
                showError(calcResultResource.message);
            }
        });

        // s must be a numeric string, because Double.parseDouble throws on anything else; null
        // emissions are skipped.
        viewModel.getTotalPrice().observe(this, s -> {
            if (s != null) {
                // The parsed value goes through getFinalData with 2, and the ¥-prefixed text is
                // then passed to formatMoney with 13, 18 and 13.
                totalPrice.setText(BigDecimalUtils.formatMoney("¥ " + BigDecimalUtils.getFinalData(Double.parseDouble(s), 2), 13, 18, 13));
            }
        });

        // Created once here and handed to every specification holder, so all of them share one
        // keyboard listener. onViewDisappear later clears its callback.
        softKeyBoardListener = new SoftKeyBoardListener(requireActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the distance of one scroll callback. A callback with dy 60 hides the
                // keyboard, while steady callbacks of 30 never do.
                if (Math.abs(dy) > 50) {
                    StringUtils.hideInput(requireActivity());
                }
            }
        });

        // A bad address reported by the view model opens the same update dialog as an incomplete
        // address from the arguments.
        viewModel.badAddress.observe(this, this::checkAddress);

    }
    /**
     * Created on first need in checkAddress and reused afterwards.
     */
    private AddressUpdateDialog addressUpdateDialog;
    /**
     * Set only from the arguments in onActivityCreated. Later address changes go to the view
     * model, not to this field.
     */
    private AddressListBean.AddressBean addressBean;// 地址

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The custom result codes below are checked whatever requestCode is, and only after
        // RESULT_OK fails to match.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_TIME) {
                // data must be non-null for this branch and for result code 14, since neither
                // checks it.
                int position = data.getInt("position");
                String dateTime = data.getString("time");
                int keyType = data.getInt("key_type");
                viewModel.setExpectTime(position, dateTime, keyType);
                this.dateTime = dateTime;
            }
        } else if (resultCode == 10) {
            AddressListBean.AddressBean address = shareModel.getSelectedAddress();
            viewModel.setAddress(address);
            if (address == null) {
                viewModel.setUpdateAddress();
            }
        } else if (resultCode == 14) {
            AddressListBean.AddressBean addressBean = (AddressListBean.AddressBean) data.getSerializable("address");
            viewModel.setAddress(addressBean);
        } else if (resultCode == 11) {
            if (data != null) {
                int position = data.getInt("position");
                int key_type = data.getInt("key_type");
                CutInfo cutInfo = shareModel.getCutInfo();
                viewModel.setCutInfo(position, cutInfo);
                // Only the TAG_TAB_ZB key type forces a full redraw of the list here.
                if (key_type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    SoftKeyBoardListener softKeyBoardListener;
    /**
     * Delivery date passed to GroupConfirmOrderFragment. It comes from the config or from a picked
     * time, whichever arrived last.
     */
    private String dateTime;

    @Override
    protected void onViewDisappear() {
        super.onViewDisappear();
        // Detaches the keyboard callback while the view is hidden. This relies on
        // onActivityCreated having created softKeyBoardListener first.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @OnClick(R.id.group_purchase_order_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.group_purchase_order_commit) {
            // Stores the order type in KV before the request starts; the outcome arrives through
            // the getNextResult observer.
            KV.put("orderType", "0");
            viewModel.triggerNext();
        }
    }

    private OrderAdapter adapter;
    @BindView(R.id.group_purchase_order_total)
    TextView totalPrice;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports event code 2034 through UmengUtils when the fragment is destroyed.
        UmengUtils.setUmeng(requireActivity(), "2034");
    }

    /**
     * Does nothing for null, empty or complete addresses; the part-count rule is the same as in
     * onActivityCreated.
     */
    private void checkAddress(AddressListBean.AddressBean addressBean) {
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress()) && addressBean.getAddress().split("\\^").length <= 4) {
            if (addressUpdateDialog == null) {
                addressUpdateDialog = new AddressUpdateDialog(requireActivity());
            }
            // The click listener is replaced on every call, so the reused dialog always edits the
            // most recent address, which is stored in shareModel before EditAddressFragment opens.
            addressUpdateDialog.setOnClickListener(view -> {
                shareModel.setUpdateAddress(addressBean);
                requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(getSceneId(),true,false,1102));
            });
            // The dialog is shown only when it is not already visible, so repeated bad-address
            // reports do not show it again.
            if (addressUpdateDialog != null && !addressUpdateDialog.isShowing()) {
                addressUpdateDialog.show();
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        // When checkGroupOrderSaleAble says the order is worth keeping, back is consumed and a
        // dialog lets the user either save the order to the group cache or clear it before
        // leaving.
        if(OrderCacheMemoryUtils.getInstance().checkGroupOrderSaleAble(viewModel.getList())){
            CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(getActivity(), "提示", "订单未填写完成，请确认是否保存已填写数据？", "否", "是", v -> {
                OrderCacheMemoryUtils.getInstance().saveGroupCacheOrder(viewModel.getProduct(), viewModel.getList(), viewModel.getAddress());
                getNavigationFragment().popFragment();
            }, v -> {
                // The cache key is built from the product, null, "" and "group". It must stay the
                // same as in the else branch, or clearing would miss the saved entry.
                String skey =  OrderCacheMemoryUtils.getInstance().getSpecificationKey(viewModel.getProduct(), null, "", "group");
                OrderCacheMemoryUtils.getInstance().clearOrderCacheByTypeAndKey("group",skey);
                getNavigationFragment().popFragment();
            }
                    );
            commDialog.show();
            // The dialog may be dismissed by touching outside it, in which case neither action
            // runs and the user stays on this screen.
            commDialog.setCanceledOnTouchOutside(true);
            commDialog.setCancelable(true);
            return true;
        }else {
            String skey =  OrderCacheMemoryUtils.getInstance().getSpecificationKey(viewModel.getProduct(), null, "", "group");
            OrderCacheMemoryUtils.getInstance().clearOrderCacheByTypeAndKey("group",skey);
            // Returning false after clearing the cache leaves the back press to the default
            // handling.
            return false;
        }

    }

    /**
     * Common base for every row holder, so the adapter can bind any row through one call to bind.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bind(OrderItem item);
    }

    /**
     * Maps each OrderItem's view type to a layout and holder. getViewType must agree with the
     * item's class, because each holder casts the item it receives in bind.
     */
    public class OrderAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Starts empty, so the list shows no rows until the first getItems emission.
         */
        private List<OrderItem> items = Collections.emptyList();

        /**
         * Keeps the given list reference and redraws all rows. The list must not be null, because
         * getItemCount reads its size.
         */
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
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case OrderItem.VIEW_TYPE_ADDRESS:
                    View addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_address_item, parent, false);
                    return new AddressViewHolder(addressView);
                case OrderItem.VIEW_TYPE_MATERIAL:
                    View materialView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_material_item, parent, false);
                    return new MaterialViewHolder(materialView);
                case OrderItem.VIEW_TYPE_SPECIFICATION:
                    View specificationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_specification_item, parent, false);
                    // Specification rows get the shared models, this fragment and the keyboard
                    // listener, unlike the other rows, which need only their view.
                    return new GroupSpecificationViewHolder(specificationView, shareModel, viewModel,GroupPurchaseOrdersFragment.this,softKeyBoardListener);
                case OrderItem.VIEW_TYPE_ADDITION:
                    View additionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_addition_item, parent, false);
                    return new AdditionViewHolder(additionView);
                default:
                    // Any view type other than the four above fails immediately instead of showing
                    // a blank row.
                    throw new IllegalStateException("尚未处理 viewType:" + viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class AddressViewHolder extends ViewHolder {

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

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(OrderItem item) {
            AddressListBean.AddressBean addressBean = ((AddressItem) item).address;
            // Rows are recycled, so both branches set the visibility of both layouts. A null
            // address shows the empty state, whose button opens AddressFragment with no address
            // id.
            if (addressBean == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                button.setOnClickListener(v -> {
                    requireNavigationFragment().pushFragment(AddressFragment.newInstance(null,true,getSceneId(), true, 0));
                });
                addressLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addressLayout.setOnClickListener(v -> {
                    requireNavigationFragment().pushFragment(AddressFragment.newInstance(addressBean.getAddressId(),true,getSceneId(), true, 0));
                });
                nameAndPhone.setText(addressBean.getContactsName() + " " + addressBean.getContactsTel());
                // INVISIBLE keeps the tag's space in the layout, so the text does not move when
                // the default flag changes.
                defaultTag.setVisibility(addressBean.isDefault() ? View.VISIBLE : View.INVISIBLE);
                String s = addressBean.getAddress();
                // The last ^ splits area from detail. For P^C^D^S^No.5, area becomes "P C D S",
                // and detail, which starts at the ^, becomes "No.5" once the ^ is removed. A
                // string without ^ is shown whole as the area.
                int index = s.lastIndexOf("^");
                if (index != -1) {
                    area.setText(s.substring(0, index).replaceAll("\\^", " "));
                    detail.setText(s.substring(index).replaceAll("\\^", ""));
                } else {
                    area.setText(s);
                    detail.setText("");
                }
            }
        }
    }

    /**
     * Shows one product's material, price and corrugation. The item at this position must be a
     * MaterialItem.
     */
    public class MaterialViewHolder extends ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.corrugation)
        TextView corrugation;

        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(OrderItem item) {
            ShoppingCart.Product product = ((MaterialItem) item).product;
            // The image path is built from the corrugated type, so a type T loads
            // pimg/yy_lengT.png through ImageUtil.convertImgUrl.
            Glide.with(requireActivity()).load(ImageUtil.convertImgUrl("pimg/yy_leng" + product.getCorrugatedType() + ".png")).into(image);
            price.setText("¥" + product.getAccountPrice() + "元/m²");
            corrugation.setText(product.getMaterialCode() + " (" + product.getCorrugatedType() + "楞)");
        }
    }

    public class AdditionViewHolder extends ViewHolder {

        public AdditionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The addition row has no per-item content, so there is nothing to bind.
         */
        @Override
        void bind(OrderItem item) {

        }

        /**
         * Reports event code 2036 through UmengUtils, then asks the shared view model to add a new
         * specification.
         */
        @OnClick(R.id.add_size)
        public void addSpecification() {
            UmengUtils.setUmeng(requireActivity(), "2036");
            viewModel.newSpecification();
        }
    }
}
