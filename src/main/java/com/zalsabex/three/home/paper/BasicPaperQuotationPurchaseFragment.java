/*
 * Runs a purchase-order screen for basic paper quotations: a list with an address row, material
 * rows and an add-material row, a running total and a commit button. Fragment arguments give the
 * enterprise id, a buy-again flag, an optional address and a JSON material list, which
 * onActivityCreated passes to BasicsPaperQuotationPurchaseViewModel before it observes that
 * model's LiveData. The view model's item list feeds Adapter, and setCartonText wires text fields
 * so each edit is written into a SpecificationAddBoxItem. Commit calls triggerNext; on success the
 * items and address go into the activity-scoped ShareModel and GroupConfirmOrderFragment is
 * pushed. onFragmentResult applies results from pushed screens.
 */
package com.zalsabex.three.home.paper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.AddressItem;
import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.GroupConfirmOrderFragment;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.address.EditAddressFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.AddressUpdateDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Status;

import java.util.Collections;
import java.util.List;

/**
 * onViewCreated runs before onActivityCreated, so the search adapters it builds already exist when
 * the list adapter later creates material holders and passes those adapters to them.
 */
public class BasicPaperQuotationPurchaseFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.group_purchase_order_total)
    TextView totalPrice;

    /**
     * Argument key for the JSON material list that setProductList parses; a null or empty value
     * means nothing is preloaded.
     */
    private static final String JSON_DATA_KEY = "basis_json_data";

    public static final String KEY_AGAIN = "again";
    public static final int REQUEST_CODE_PICK_TIME = 1;
    public static final String KEY_ID = "enterprise_id";
    private static final String ADDRESS_KEY = "address_key";
    /**
     * Both fields are static, so every instance of this fragment shares one value, and that value
     * outlives any single fragment.
     */
    public static int positionItem = 0;

    /**
     * Read by the two material search adapters each time a row is bound, so highlighting follows
     * whatever key was last stored here.
     */
    public static String searchKey = "";

    private Gson gson;

    private BasicsPaperQuotationPurchaseViewModel mViewModel;
    private ShareModel shareModel;
    private String enterpriseId;
    private boolean isAgain = false;
    private Adapter adapter;
    private SoftKeyBoardListener softKeyBoardListener;

    private BaseRecyclerviewAdapter<String> corrugatedTypeAdapter, corrugatedTypeAdapterBox;
    private BaseRecyclerviewAdapter<String> materialAdapter, materialAdapterBox;
    private AddressUpdateDialog addressUpdateDialog;
    /**
     * Delivery time handed to GroupConfirmOrderFragment. It is written by the paperboard config
     * observer and by the time-picker result, and the later of the two writes wins.
     */
    private String dateTime;
    /**
     * Starts as the argument address, which may be null. It is replaced by the address results in
     * onFragmentResult and read by AddressViewHolder.bind.
     */
    private AddressListBean.AddressBean addressBean;
    /**
     * Puts all four values into the fragment's argument bundle; onActivityCreated and
     * setProductList read them back under the same keys.
     */
    public static BasicPaperQuotationPurchaseFragment newInstance(String enterpriseId, boolean isAgain, AddressListBean.AddressBean addressBean,String json_data) {
        BasicPaperQuotationPurchaseFragment f = new BasicPaperQuotationPurchaseFragment();
        Bundle b = FragmentHelper.getArguments(f);
        b.putString(JSON_DATA_KEY,json_data);
        b.putString(KEY_ID, enterpriseId);
        b.putBoolean(KEY_AGAIN, isAgain);
        b.putSerializable(ADDRESS_KEY,addressBean);
        return f;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_group_purchase_orders_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("我的采购单");
        // gson must exist before setProductList is called further down, since that method parses
        // the JSON argument with it.
        gson =new Gson();
        // The view model belongs to this fragment. ShareModel belongs to the activity, so data
        // placed in it here can be read back after other screens are pushed and return.
        mViewModel = ViewModelProviders.of(this).get(BasicsPaperQuotationPurchaseViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        softKeyBoardListener = new SoftKeyBoardListener(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // The adapter field is assigned inside the same expression because material holders
        // created by onCreateViewHolder receive this field.
        recyclerView.setAdapter(adapter = new Adapter());

        Bundle arguments = FragmentHelper.getArguments(this);
        enterpriseId = arguments.getString(KEY_ID);
        isAgain = arguments.getBoolean(KEY_AGAIN);
        addressBean = (AddressListBean.AddressBean) arguments.getSerializable(ADDRESS_KEY);
        mViewModel.setEnterpriceId(enterpriseId);
        // An address whose text splits into at most four caret-separated parts, for example
        // "A^B^C" with three, both raises the update dialog and is used. A longer address is used
        // without the dialog. With no address, setUpdateAddress is called on the view model
        // instead.
        if(addressBean != null && addressBean.getAddress().split("\\^").length <=4){
            checkAddress(addressBean);
            mViewModel.setAddress(addressBean);
        }else if(addressBean != null ){
            mViewModel.setAddress(addressBean);
        }else{
            mViewModel.setUpdateAddress();
        }


        // For a buy-again order the view model receives the buy-again data that ShareModel is
        // holding.
        if (isAgain) {
            mViewModel.setBuyAgain(shareModel.getBuyAgain());
        }
        // Runs after gson is created and after the enterprise id and address are set on the view
        // model.
        setProductList();

        // Loading shows a spinner. Success stores the config in ShareModel and sets the
        // expected-delivery flag from it. Any other status shows an error and pops this screen.
        mViewModel.paperboardConfig.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    shareModel.setPaperboardConfig(resource.data);
                    // The flag is read from ShareModel only after the new config has been stored
                    // there on the line above.
                    mViewModel.flagExpectData.setValue(shareModel.showExpectedDeliveryTime());
                    // The quotation delivery date is stored when it is set. Otherwise dateTime
                    // keeps its earlier value: null, or a time picked in onFragmentResult.
                    if (resource.data.getQuotationConfig()!= null && !TextUtils.isEmpty(resource.data.getQuotationConfig().getQuotationDeliveryDate())) {
                        dateTime = resource.data.getQuotationConfig().getQuotationDeliveryDate();
                    }
                    break;
                default:
                    showError("未能获取配置信息，请重新进入");
                    requireNavigationFragment().popFragment();
                    break;
            }
        });
        // Only non-empty content returned by getContentIfNotHandled is shown as a toast.
        mViewModel.getToast().observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(@NonNull Event<String> stringEvent) {
                String toast = stringEvent.getContentIfNotHandled();
                if (!TextUtils.isEmpty(toast)){
                    showText(toast);
                }
            }
        });
        mViewModel.items.observe(this, new Observer<List<OrderItem>>() {
            @Override
            public void onChanged(List<OrderItem> orderItems) {
                // Each new list replaces the adapter's list in full; setItems handles notifying
                // during a layout pass.
                adapter.setItems(orderItems);
            }
        });
        // On success with at least one carton tip, only the first tip is shown, through
        // showTextDelay with 4000, and hideLoading is not called on that path. Success without
        // tips hides the loading indicator, and any other status shows the error message.
        mViewModel.calcResult.observe(this, resource -> {
            if (resource != null) {
                if (resource.status == Status.LOADING) {
                    showLoading("计算中...");
                } else if (resource.status == Status.SUCCESS) {
                    if (resource.data != null && resource.data.cartonTips != null && resource.data.cartonTips.size() > 0) {
                        showTextDelay(4000, resource.data.cartonTips.get(0));
                    } else {
                        hideLoading();
                    }
                } else {
                    showError(resource.message);
                }
            }
        });

        mViewModel.getTotalPrice().observe(this, cost -> {
            // The cost is turned into a double, passed through getFinalData with 2, prefixed with
            // the currency sign and styled by formatMoney before it is shown.
            totalPrice.setText(BigDecimalUtils.formatMoney("¥ " + BigDecimalUtils.getFinalData(Double.valueOf(cost), 2), 13, 18, 13));
        });

        // Answer to triggerNext. On success, the view model's specification items are replaced
        // from the returned product list, the order items are rebuilt and the total is set from
        // the order data before navigation is decided.
        mViewModel.nextResult.observe(this, resource -> {
            if (resource != null) {
                if (resource.status == Status.LOADING) {
                    showLoading("计算中...");
                } else if (resource.status == Status.SUCCESS) {
                    if (resource.data != null) {
                        // The order matters: buildOrderItem must see the updated specification
                        // items, and the total comes from the same response.
                        mViewModel.updateSpecificationItems(resource.data.orderProductList);
                        mViewModel.buildOrderItem();
                        mViewModel.totalPrice.setValue(resource.data.orderData.totalPrice);
                    }
                    hideLoading();

                    // With null data no screen is pushed; the only effect of success is that the
                    // loading indicator is hidden.
                    if (resource.data != null) {
                        // The product list and the reversion flag are written to KV before any
                        // navigation, so they are stored whether or not the user confirms the
                        // dialog.
                        KV.put("product_list", resource.data.orderProductList);
                        KV.put("is_lw_reversion", resource.data.lwReversion);
                        // If any of tips, markup rules, reduction rules or carton tips is
                        // non-empty, a confirm dialog comes first. When all four are null or
                        // empty, the next screen is pushed at once.
                        if (resource.data.markupRuleText != null && resource.data.markupRuleText.size() > 0 || resource.data.reducedRuleText != null && resource.data.reducedRuleText.size() > 0 || resource.data.tips != null && resource.data.tips.size() > 0 || resource.data.cartonTips != null && resource.data.cartonTips.size() != 0) {
                            // Lines are joined in the order tips, markup rules, reduction rules,
                            // carton tips, and each is followed by a newline. For example, tips
                            // ["a"] and carton tips ["b"] give "a", newline, "b", newline.
                            StringBuilder stringBuilder = new StringBuilder();
                            List<String> tips = resource.data.tips;
                            if (tips != null) {
                                if (resource.data.tips.size() > 0) {
                                    List<String> strings = resource.data.tips;
                                    for (int i = 0; i < strings.size(); i++) {
                                        stringBuilder.append(strings.get(i)).append("\n");
                                    }
                                }
                            }
                            if (resource.data.markupRuleText != null && resource.data.markupRuleText.size() > 0) {
                                List<String> strings = resource.data.markupRuleText;
                                for (int i = 0; i < strings.size(); i++) {
                                    stringBuilder.append(strings.get(i)).append("\n");
                                }
                            }

                            if (resource.data.reducedRuleText != null && resource.data.reducedRuleText.size() > 0) {
                                List<String> strings = resource.data.reducedRuleText;
                                for (int i = 0; i < strings.size(); i++) {
                                    stringBuilder.append(strings.get(i)).append("\n");
                                }
                            }

                            if (resource.data.cartonTips != null && resource.data.cartonTips.size() != 0) {
                                for (String cartonTip : resource.data.cartonTips
                                ) {
                                    stringBuilder.append(cartonTip).append("\n");
                                }
                            }

                            // Only the second button gets a listener. It does the same ShareModel
                            // hand-off and push as the direct path below, using "1", the
                            // enterprise id and the current dateTime.
                            CommDialogUtils.showCommDialog(getActivity(), "提示"
                                    , stringBuilder.toString()
                                    , "取消", "确定"
                                    , v -> {
                                        shareModel.setBasicsOrderInfo(mViewModel.getList());
                                        shareModel.setSelectededAddress(mViewModel.getAddress());
                                        requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("1",enterpriseId,dateTime));
                                    }).show();
                        } else {

                            // ShareModel receives the items and the address before
                            // GroupConfirmOrderFragment is pushed, so they are in place when that
                            // screen is created.
                            shareModel.setBasicsOrderInfo(mViewModel.getList());
                            shareModel.setSelectededAddress(mViewModel.getAddress());
                            requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("1",enterpriseId,dateTime));
                        }
                    }

                } else {
                    showError(resource.message);
                }
            }
        });

        boxbasicsquoationPurchaceViewmodel();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the keyboard on any scroll step larger than 50 pixels in either direction.
                // For example, dy = -60 hides it and dy = 30 does not.
                if (Math.abs(dy) > 50) {
                    StringUtils.hideInput(requireActivity());
                }
            }
        });
        // Each bad-address notice re-runs checkAddress, which can show the update dialog again for
        // that address.
        mViewModel.badAddress.observe(this,addr ->{
            checkAddress(addr);
        });

    }

    private void boxbasicsquoationPurchaceViewmodel() {
    }

    /**
     * Results are dispatched by result code. RESULT_OK only matters for the time picker, and a
     * RESULT_OK with another request code does nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_TIME) {
                // The two positions pick the specification row and its material. The picked time
                // is also kept in dateTime for the confirm screen.
                int index = data.getInt("position");
                int materialPosition = data.getInt("material_position");
                String time = data.getString("time");
                int type = data.getInt("key_type");
                mViewModel.setExpectTime(materialPosition, index, time, type);
                dateTime = time;
            }
        } else if (resultCode == 10) {
           // Code 10 takes the selected address from ShareModel. A null selection also clears
           // addressBean and calls setUpdateAddress on the view model.
           AddressListBean.AddressBean selectededAddress = shareModel.getSelectedAddress();
           addressBean = selectededAddress;
           mViewModel.setAddress(selectededAddress);
           if (selectededAddress == null) {
               mViewModel.setUpdateAddress();
           }

        }else if(resultCode == 14){
            // Code 14 carries the address in the result bundle under "address" and replaces
            // addressBean with it.
            AddressListBean.AddressBean bean = (AddressListBean.AddressBean) data.getSerializable("address");
            addressBean = bean;
            mViewModel.setAddress(bean);
        }else if (resultCode == 11) {
            // Code 11 applies the CutInfo held in ShareModel to the given material, position and
            // type, records the material position, then redraws the whole list.
            if (data != null) {
                int position = data.getInt("position");
                int materialPosition = data.getInt("material_position");
                int key_type = data.getInt("key_type");
                CutInfo cutInfo = shareModel.getCutInfo();
                mViewModel.positionItem.setValue(materialPosition);
                mViewModel.setCutInfo(materialPosition, position, cutInfo, key_type);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        } else if (resultCode == 13) {
            if (data != null) {
                String line_product_type = data.getString("line_count");
                if (!TextUtils.isEmpty(line_product_type)) {

                }
            }

        } else {
            // Every code not handled above resets the coupon amount and the coupon id to zero on
            // both carTonItem and specificationItem of every specification of every material in
            // ShareModel, then stores the list back. For example, two materials with three
            // specifications each give six specifications reset.
            List<BasicsMaterialItem> items = shareModel.getBasicsOrderInfo();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    for (int k = 0; k < items.get(i).getBasicsMaterials().getSpecificationItems().size(); k++) {
                        items.get(i).getBasicsMaterials().getSpecificationItems().get(k).carTonItem.setCouponAmount(0.0);
                        items.get(i).getBasicsMaterials().getSpecificationItems().get(k).carTonItem.setCouponId(0);
                        items.get(i).getBasicsMaterials().getSpecificationItems().get(k).specificationItem.setCouponAmount(0.0);
                        items.get(i).getBasicsMaterials().getSpecificationItems().get(k).specificationItem.setCouponId(0);
                    }
                }
                shareModel.setBasicsOrderInfo(items);
            }
        }
    }

    @Override
    protected void onViewDisappear() {
        super.onViewDisappear();

        // Clears the keyboard callback last registered by a focused size or quantity field, so it
        // cannot fire for that row while this screen is not shown.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
    }

    /**
     * Each OrderItem reports its own view type: 0 for the address row, 1 for a material row and 3
     * for the add-material row.
     */
    public class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Starts as an empty list, so getItemCount returns 0 until the first items arrive from the
         * view model.
         */
        private List<OrderItem> items = Collections.emptyList();

        public void setItems(List<OrderItem> items) {
            this.items = items;
            // RecyclerView throws if it is notified during a layout pass, so in that case the
            // notify is posted to run afterwards. The list itself is swapped immediately either
            // way.
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();

                    }
                });
            } else {
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        public OrderItem getItem(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0: {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.home_order_address_item, parent, false);
                    return new AddressViewHolder(view);
                }
                case 1: {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.home_basics_quoation_item, parent, false);
                    // The material holder receives the fragment, both view models, the two search
                    // adapters, the keyboard listener and this adapter. All of them are set by the
                    // time list rows are created.
                    return new BasicsPaperQuotationMaterialViewHolder(view, shareModel, mViewModel, BasicPaperQuotationPurchaseFragment.this, isAgain, materialAdapter, corrugatedTypeAdapter, softKeyBoardListener, adapter);
                }
                case 3: {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.home_quoation_addition_item, parent, false);
                    return new AdditionViewHolder(view);
                }
                // Any other view type, such as 2, throws.
                default:
                    throw new IllegalStateException("尚未处理 viewType:" + viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // 绑定在onViewAttachedToWindow中进行
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Binding on attach means bind runs again from the current list every time a holder
            // comes back on screen, not only when RecyclerView asks for a bind.
            holder.bind(items.get(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Each row type fills its views from an OrderItem in bind, which Adapter calls whenever the
     * holder is attached.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(OrderItem orderItem);
    }

    /**
     * Row that holds the add-material button; it has no item data to show, so its bind does
     * nothing.
     */
    public class AdditionViewHolder extends ViewHolder {
        public AdditionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.add_material)
        public void addMaterial() {
            // The new material is added first, so the list size read next already counts it. The
            // list then scrolls so that position sits at the top, and any exception from scrolling
            // is caught and printed.
            mViewModel.newMaterial();
            try {
                recyclerView.scrollToPosition(mViewModel.getList().size());
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mViewModel.getList().size(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(OrderItem orderItem) {
        }
    }

    /**
     * Address row. The fields are filled by ButterKnife.bind in the constructor and are shown
     * either as an empty state or as a filled address.
     */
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
            // Sets the row's background from the home_order_specification_item drawable.
            itemView.setBackground(getResources().getDrawable(R.drawable.home_order_specification_item));
        }

        @Override
        public void bind(OrderItem orderItem) {
            AddressListBean.AddressBean address;
            // The address field wins over the item's address. It is assigned in
            // onActivityCreated and updated by results 10 and 14.
            if(addressBean != null){
                address = addressBean;
            }else{
                address = ((AddressItem) orderItem).address;
            }
            // With no address, the empty layout is shown and its button opens AddressFragment with
            // a null address id. Otherwise the address layout opens AddressFragment with this
            // address's id.
            if (address == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                button.setOnClickListener(v -> {
                    requireNavigationFragment().pushFragment(AddressFragment.newInstance(null, true,
                            BasicPaperQuotationPurchaseFragment.this.getSceneId(), true,0));

                });
                addressLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addressLayout.setOnClickListener(v -> requireNavigationFragment().pushFragment(AddressFragment.newInstance(address.getAddressId(), true, BasicPaperQuotationPurchaseFragment.this.getSceneId(), true,0)));
                nameAndPhone.setText(address.getContactsName() + " " + address.getContactsTel());
                // INVISIBLE keeps the tag's space in the layout, so the row's layout does not
                // shift between default and non-default addresses.
                defaultTag.setVisibility(address.isDefault() ? View.VISIBLE : View.INVISIBLE);
                String text = address.getAddress();
                // The last caret splits area from detail. For example, "P^C^D^Street 5" gives area
                // "P C D" and detail "Street 5", because substring(lastIndex) keeps the caret and
                // replaceAll then drops it. Text without a caret goes entirely into area.
                int lastIndex = text.lastIndexOf("^");
                if (lastIndex != -1) {
                    area.setText(text.substring(0, lastIndex).replaceAll("\\^", " "));
                    detail.setText(text.substring(lastIndex).replaceAll("\\^", ""));
                } else {
                    area.setText(text);
                    detail.setText("");
                }
            }
        }
    }

    @OnClick({R.id.group_purchase_order_commit})
    public void onViewClicked(View view) {
        // Commit stores order type "1" in KV, reports an analytics event and calls triggerNext;
        // the answer arrives in the nextResult observer.
        switch (view.getId()) {
            case R.id.group_purchase_order_commit:
                KV.put("orderType", "1");
                UmengUtils.setUmeng(requireActivity(), "2038");
                mViewModel.triggerNext();
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Shows each search result unchanged in the search_key text view.
        corrugatedTypeAdapter = new BaseRecyclerviewAdapter<String>(requireActivity(),R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String item, int position) {
                baseAdapterHelper.setText(R.id.search_key, item);
            }
        };

        materialAdapter = new BaseRecyclerviewAdapter<String>(requireActivity(),R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String text, int position) {
                TextView textView = baseAdapterHelper.getView(R.id.search_key);
               // Highlights the first match of the upper-cased search key. For example, text "K5A"
               // with key "5a" finds "5A" at index 1 with length 2 and becomes "K" followed by a
               // colored "5A".
               if(text.contains(searchKey.toUpperCase())) {
                   int i = text.indexOf(searchKey.toUpperCase());
                   int endIndex = searchKey.length();
                   textView.setText(Html.fromHtml(text.substring(0,i)+"<font color=#76B4FF>"+text.substring(i,i+endIndex)+"</font>"+text.substring(i+endIndex)));
               }else{
                   textView.setText(text);
               }
               // Hides the divider view on the last row only, so a list of three rows shows
               // dividers under rows 0 and 1.
               if(position == materialAdapter.getItemCount() -1){
                   baseAdapterHelper.setVisible(R.id.view,false);
               }else{
                   baseAdapterHelper.setVisible(R.id.view,true);
               }

            }
        };

        // Appends a fixed suffix character to each item and hides the keyboard each time a row is
        // bound.
        corrugatedTypeAdapterBox = new BaseRecyclerviewAdapter<String>(requireActivity(),R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String item, int position) {
                baseAdapterHelper.setText(R.id.search_key,item+"楞");
                hideKeyboard(baseAdapterHelper.getView());
            }
        };

        materialAdapterBox = new BaseRecyclerviewAdapter<String>(requireActivity(),R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String text, int position) {
                TextView textView = baseAdapterHelper.getView(R.id.search_key);
                hideKeyboard(textView);
                // Unlike materialAdapter, this match is case-sensitive. An empty searchKey matches
                // at index 0 with length 0, giving an empty colored span and then the whole text.
                if(text.contains(searchKey)) {
                    int i = text.indexOf(searchKey);
                    int endIndex = searchKey.length();
                    textView.setText(Html.fromHtml(text.substring(0,i)+"<font color=#76B4FF>"+text.substring(i,i+endIndex)+"</font>"+text.substring(i+endIndex)));
                }else{
                    textView.setText(text);
                }

            }
        };

    }

    /**
     * Adds a text watcher and a focus listener to each non-null field. type selects the target:
     * TAG_TAB_ZB writes into specificationItem and TAG_TAB_ZX writes into carTonItem. Size X, size
     * Y and quantity also store the row's position in viewModel.positionItem.
     */
    public void setCartonText(EditText sizeXedit, EditText sizeYedit, EditText sizeHedit,
                              EditText quantityedit, EditText nodeedit, EditText artNoedit,
                              EditText dliveryRequireedit, EditText poNoedit, SpecificationAddBoxItem specificationItem, int type,
                              SoftKeyBoardListener softKeyBoardListener, BasicsPaperQuotationPurchaseViewModel viewModel,
                              int position, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, String ply,
                              TextView textview, TextView calculategram, TextView calculatenumber, LinearLayout sounhua, LinearLayout shengchuhua) {
        // ply must parse as an integer, or this throws before any listener is added. A negative
        // value makes focusing a size or quantity field show a prompt instead of registering the
        // keyboard callback.
        int layer = Integer.parseInt(ply);
        if (sizeXedit != null) {
            sizeXedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A lone "0" is cleared. setText("") runs this watcher again with an empty
                    // string, which does not start with "0", so an empty value is stored in the
                    // item.
                    if (s.toString().startsWith("0") && s.toString().length() == 1) {
                        sizeXedit.setText("");
                    } else {
                        // X, Y and height changes in the TAG_TAB_ZX branch rerun notifyCalculation
                        // twice with the current X, Y and height fields, once for each of the two
                        // layouts.
                        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            specificationItem.specificationItem.setSizeX(s.toString());
                        } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                            specificationItem.carTonItem.setBoxSizeX(s.toString());
                            if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                                mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                        sizeYedit, sizeHedit, textview, calculategram, sounhua, specificationItem);
                                mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                        sizeYedit, sizeHedit, textview, calculategram, shengchuhua, specificationItem);
                            }
                        }
                        // Set after the value is stored, so observers of positionItem see the
                        // updated item.
                        viewModel.positionItem.setValue(position);
                    }
                }
            });
        }
        if (sizeHedit != null) {
            sizeHedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().startsWith("0") && s.toString().length() == 1) {
                        sizeHedit.setText("");
                    } else {
                        // Height is always stored on carTonItem whatever the type, and this
                        // watcher does not update positionItem.
                        specificationItem.carTonItem.setSizeH(s.toString());
                        if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                            mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                    sizeYedit, sizeHedit, textview, calculategram, sounhua, specificationItem);

                            mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                    sizeYedit, sizeHedit, textview, calculategram, shengchuhua, specificationItem);

                        }
                    }
                }
            });
        }


        if (sizeYedit != null) {
            sizeYedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().startsWith("0") && s.toString().length() == 1) {
                        sizeYedit.setText("");
                    } else {
                        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            specificationItem.specificationItem.setSizeY(s.toString());
                        } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                            specificationItem.carTonItem.setBoxSizeY(s.toString());
                            if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                                mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                        sizeYedit, sizeHedit, textview, calculategram, sounhua, specificationItem);

                                mViewModel.notifyCalculation(cartonConfigs, ply, sizeXedit,
                                        sizeYedit, sizeHedit, textview, calculategram, shengchuhua, specificationItem);

                            }

                        }
                        viewModel.positionItem.setValue(position);
                    }
                }
            });
        }

        if (quantityedit != null) {
            quantityedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().startsWith("0") && s.toString().length() == 1) {
                        quantityedit.setText("");
                    } else {
                        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            specificationItem.specificationItem.setQuantity(s.toString());
                        } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                            specificationItem.carTonItem.setQuantity(s.toString());
                            // A piece value of "2" doubles the displayed count, and an empty
                            // quantity shows "0". For example, a quantity of 150 shows 300.
                            if ("2".equals(specificationItem.carTonItem.getPiece())) {
                                //如果是片,数量乘以2
                                if (!TextUtils.isEmpty(specificationItem.carTonItem.getQuantity())) {
                                    int number = Integer.parseInt(specificationItem.carTonItem.getQuantity()) * 2;
                                    calculatenumber.setText("" + number);
                                } else {
                                    calculatenumber.setText("0");
                                }
                            } else if (TextUtils.isEmpty(specificationItem.carTonItem.getQuantity())) {
                                calculatenumber.setText("0");
                            } else {
                                calculatenumber.setText(specificationItem.carTonItem.getQuantity());
                            }
                        }
                        viewModel.positionItem.setValue(position);
                    }
                }
            });

        }

        if (nodeedit != null) {
            nodeedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Note, article number, delivery requirement and PO number are stored as
                    // typed, with no zero clearing and no position update.
                    if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        specificationItem.specificationItem.setNote(s.toString());
                    } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                        specificationItem.carTonItem.setNote(s.toString());

                    }
                }
            });

        }

        if (artNoedit != null) {
            artNoedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        specificationItem.specificationItem.setArtNo(s.toString());
                    } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                        specificationItem.carTonItem.setArtNo(s.toString());

                    }
                }
            });
        }

        if (dliveryRequireedit != null) {
            dliveryRequireedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        specificationItem.specificationItem.setDeliveryRequire(s.toString());
                    } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                        specificationItem.carTonItem.setDeliveryRequire(s.toString());

                    }
                }
            });
        }

        if (poNoedit != null) {
            poNoedit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        specificationItem.specificationItem.setPoNo(s.toString());
                    } else if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                        specificationItem.carTonItem.setPoNo(s.toString());

                    }
                }
            });
        }


        if (sizeXedit != null) {
            // Focus listeners on the size and quantity fields share one keyboard listener, so the
            // most recently focused field's item is the one passed to notifyKeyboardHidden.
            sizeXedit.setOnFocusChangeListener((v, hasFocus) -> {
                if (layer < 0) {
                    showText("请选择材质");
                } else {
                    if (hasFocus) {
                        // The prompt case runs on both gaining and losing focus; registration
                        // happens only when focus is gained.
                        softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> viewModel.notifyKeyboardHidden(specificationItem));
                    }
                }
            });
        }

        if (sizeYedit != null) {
            sizeYedit.setOnFocusChangeListener((v, hasFocus) -> {
                if (layer < 0) {
                    showText("请选择材质");
                } else {
                    if (hasFocus) {
                        softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> viewModel.notifyKeyboardHidden(specificationItem));

                    }
                }
            });
        }
        if (sizeHedit != null) {
            sizeHedit.setOnFocusChangeListener((v, hasFocus) -> {
                if (layer < 0) {
                    showText("请选择材质");
                } else {
                    if (hasFocus) {
                        softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> viewModel.notifyKeyboardHidden(specificationItem));

                    }
                }
            });
        }
        if (quantityedit != null) {
            quantityedit.setOnFocusChangeListener((v, hasFocus) -> {
                if (layer < 0) {
                    showText("请选择材质");
                } else {
                    if (hasFocus) {
                        softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> viewModel.notifyKeyboardHidden(specificationItem));

                    }
                }
            });
        }

    }

    private void setProductList() {
        // A null or empty JSON string leaves the view model's product list untouched. Otherwise
        // the string is parsed as a list of BasicsQuoationBean.Material through a TypeToken.
        String jsondata = getArguments().getString(JSON_DATA_KEY);
        if(!TextUtils.isEmpty(jsondata)){
            List<BasicsQuoationBean.Material> beanList = gson.fromJson(jsondata,new TypeToken<List<BasicsQuoationBean.Material>>(){}.getType());
            mViewModel.setProductList(beanList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports an analytics event when the fragment is destroyed.
        UmengUtils.setUmeng(requireActivity(), "2034");
    }

    private void checkAddress(AddressListBean.AddressBean addr){
        // The dialog appears only for a non-empty address with at most four caret-separated parts.
        // For example, "A^B^C^D" qualifies and "A^B^C^D^E" does not. Its action puts the address
        // into ShareModel and pushes EditAddressFragment.
        if(addr != null && !TextUtils.isEmpty(addr.getAddress()) && addr.getAddress().split("\\^").length <=4){
            // The dialog is created once. Its click listener is rebound to the current address on
            // every call.
            if(addressUpdateDialog == null){
                addressUpdateDialog = new AddressUpdateDialog(requireActivity());
            }
            addressUpdateDialog.setOnClickListener(v -> {
                shareModel.setUpdateAddress(addr);
                requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(getSceneId(),true,false,1102));
            });
            // Showing only when the dialog is not already visible keeps repeated bad-address
            // notices from stacking it.
            if(addressUpdateDialog != null && !addressUpdateDialog.isShowing()){
                addressUpdateDialog.show();
            }

        }
    }
}
