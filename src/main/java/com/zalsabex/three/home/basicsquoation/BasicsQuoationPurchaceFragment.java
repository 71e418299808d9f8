/*
 * Drives a purchase form whose rows come from the view model's items list: an address row, one
 * material row per OrderItem of the material view type, and an "add material" row. User edits flow
 * from the row holders into the view model through setCartonText and the suggestion adapters. The
 * view model's LiveData results flow back into loading, error and total-price views. Screens
 * opened from here (expected time, address, cut info, corrugation picker) answer through
 * onFragmentResult, which hands their values to the view model. A successful next step fills the
 * activity-wide ShareModel and KV store before pushing the order confirmation.
 */
package com.zalsabex.three.home.basicsquoation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.AddressItem;
import com.zalsabex.three.home.order.CorrugatedDialogrFragment;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.GroupConfirmOrderFragment;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.vo.Status;

import java.util.Collections;
import java.util.List;

/**
 * Old purchase form of the basic quotation (and, with isBasicPaper, of a base-paper supplier): an
 * address row, one BasicsquoationMaterialViewHolder per material and an "add material" row. The
 * commit runs the view model's calculation and opens GroupConfirmOrderFragment with order type
 * "1". Nothing in the running app opens this screen.
 */
public class BasicsQuoationPurchaceFragment extends BaseFragment {

    /**
     * Shows the rows that mViewModel.items publishes, through the inner Adapter.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Receives the view model's total price, formatted with a "¥ " prefix and two decimals.
     */
    @BindView(R.id.group_purchase_order_total)
    TextView totalPrice;

    /**
     * Bundle keys newInstance writes and onActivityCreated reads back; both sides must use the
     * same constants.
     */
    private static final String KEY_ID = "enterprise_id";
    private static final String KEY_AGAIN = "again";
    private static final String KEY_BASIC_PAPER = "basic_paper";
    private static final String KEY_JSON_DATA = "basis_json_data";
    /** Request code of the corrugation picker; it answers with result code 13. */
    private static final int REQUEST_CORRUGATE = 13;

    /** True while the form was opened from a base-paper supplier: rows use board specifications. */
    public static boolean isBasicPaper = false;
    /** Material row whose suggestion lists are open. */
    public static int positionItem = 0;
    /** Search term the material suggestions highlight. */
    public static String searchKey = "";

    /** The row's corrugation field; the picked corrugation is written into it. */
    public TextView tvBasicPaperCorrugated;

    /**
     * Scoped to this fragment, while shareModel is scoped to the activity, so shareModel's
     * contents outlive this screen.
     */
    private BasicsQuoationPurchaceViewModel mViewModel;
    private ShareModel shareModel;
    private String enterpriseId;
    private boolean isAgain;
    private Adapter adapter;
    private SoftKeyBoardListener softKeyBoardListener;
    private BaseRecyclerviewAdapter<String> materialAdapter;
    private BaseRecyclerviewAdapter<String> corrugatedTypeAdapter;
    /**
     * Expected time from the last request-code-1 result, passed to the confirmation screen; it
     * stays null if no time was picked.
     */
    private String dateTime;

    /**
     * Packs all four values into the fragment's arguments, so they are restored with the fragment
     * instead of living in fields.
     */
    public static BasicsQuoationPurchaceFragment newInstance(String enterpriseId, boolean isAgain,
                                                             boolean basicPaper, String jsonData) {
        BasicsQuoationPurchaceFragment f = new BasicsQuoationPurchaceFragment();
        Bundle b = FragmentHelper.getArguments(f);
        b.putString(KEY_ID, enterpriseId);
        b.putBoolean(KEY_AGAIN, isAgain);
        b.putBoolean(KEY_BASIC_PAPER, basicPaper);
        b.putString(KEY_JSON_DATA, jsonData);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_group_purchase_orders_fragment, container, false);
    }

    /**
     * Both suggestion adapters are built here, before onActivityCreated sets up the Adapter, so
     * they exist when material rows are created and handed them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        materialAdapter = new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                TextView textView = helper.getView(R.id.search_key);
                // The item is searched for the upper-cased key, and the item's own text is
                // wrapped. For example, item "K250" with key "k2" gives i = 0 and shows "K2" in
                // blue followed by "50". An empty key or no match gives -1 and plain text.
                int i = TextUtils.isEmpty(searchKey) ? -1 : item.indexOf(searchKey.toUpperCase());
                if (i >= 0) {
                    textView.setText(Html.fromHtml(item.substring(0, i) + "<font color=#76B4FF>"
                            + item.substring(i, i + searchKey.length()) + "</font>" + item.substring(i + searchKey.length())));
                } else {
                    textView.setText(item);
                }
            }
        };
        // Corrugation suggestions are shown as plain text with no highlighting.
        corrugatedTypeAdapter = new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.search_key, item);
            }
        };
    }

    /**
     * Arguments are read first because the view model setup below depends on enterpriseId and
     * isAgain. The static isBasicPaper is overwritten from this screen's arguments each time it is
     * created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的采购单");
        Bundle arguments = FragmentHelper.getArguments(this);
        enterpriseId = arguments.getString(KEY_ID);
        isAgain = arguments.getBoolean(KEY_AGAIN);
        isBasicPaper = arguments.getBoolean(KEY_BASIC_PAPER);

        mViewModel = ViewModelProviders.of(this).get(BasicsQuoationPurchaceViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        softKeyBoardListener = new SoftKeyBoardListener(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new Adapter());

        // The enterprise id is set before the address and buy-again data are requested, so those
        // steps run with the right enterprise.
        mViewModel.setEnterpriceId(enterpriseId);
        mViewModel.setUpdateAddress();
        if (isAgain) {
            mViewModel.setBuyAgain(shareModel.getBuyAgain());
        }
        // A non-empty JSON array of materials becomes the product list; a null or empty string
        // leaves the view model's list as it was.
        String json = arguments.getString(KEY_JSON_DATA);
        if (!TextUtils.isEmpty(json)) {
            List<BasicsQuoationBean.Material> list = new Gson().fromJson(json,
                    new TypeToken<List<BasicsQuoationBean.Material>>() {}.getType());
            mViewModel.setProductList(list);
        }

        // A failed config load shows an error and pops this screen, since the form is not usable
        // without it.
        mViewModel.paperboardConfig.observe(this, resource -> {
            if (resource.status == Status.LOADING) {
                showLoading("正在加载中");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
                shareModel.setPaperboardConfig(resource.data);
                // The expected-delivery flag is derived from the config just stored in shareModel,
                // so it must follow setPaperboardConfig.
                mViewModel.flagExpectData.setValue(shareModel.showExpectedDeliveryTime());
            } else {
                showError("未能获取配置信息，请重新进入");
                requireNavigationFragment().popFragment();
            }
        });
        // getContentIfNotHandled makes each toast show once, even when the observer is attached
        // again.
        mViewModel.getToast().observe(this, event -> {
            String toast = event.getContentIfNotHandled();
            if (!TextUtils.isEmpty(toast)) {
                showText(toast);
            }
        });
        mViewModel.items.observe(this, items -> adapter.setItems(items));
        // The cost string is parsed with Double.valueOf, rounded to two decimals by getFinalData,
        // and then styled by formatMoney.
        mViewModel.getTotalPrice().observe(this, cost -> totalPrice.setText(BigDecimalUtils.formatMoney(
                "¥ " + BigDecimalUtils.getFinalData(Double.valueOf(cost), 2), 13, 18, 13)));
        // A null resource means nothing is pending and is ignored; a successful calculation only
        // hides the loading view.
        mViewModel.calcResult.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("计算中...");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
            } else {
                showError(resource.message);
            }
        });
        // On success the steps run in order: apply the server's product list, rebuild the rows,
        // set the total, then store the products and the lw flag in KV. Next the list and address
        // are copied into shareModel, so they are in place before GroupConfirmOrderFragment is
        // created with order type "1".
        mViewModel.nextResult.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("计算中...");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
                // A success with null data hides loading and leaves the user on this screen.
                if (resource.data != null) {
                    mViewModel.updateSpecificationItems(resource.data.orderProductList);
                    mViewModel.buildOrderItem();
                    mViewModel.totalPrice.setValue(resource.data.orderData.totalPrice);
                    KV.put("product_list", resource.data.orderProductList);
                    KV.put("is_lw_reversion", resource.data.lwReversion);
                    shareModel.setBasicsOrderInfo(mViewModel.getList());
                    shareModel.setSelectededAddress(mViewModel.getAddress());
                    requireNavigationFragment().pushFragment(GroupConfirmOrderFragment.newInstance("1", enterpriseId, dateTime));
                }
            } else {
                showError(resource.message);
            }
        });
        // A base-paper code the server knows opens the picker of its corrugations.
        mViewModel.getBasicPaperMaterialEnable().observe(this, resource -> {
            // Loading states are ignored here, so no loading view is shown for this lookup.
            if (resource == null || resource.status == Status.LOADING) {
                return;
            }
            if (resource.status == Status.SUCCESS && resource.data != null
                    && resource.data.getCorrugates() != null && !resource.data.getCorrugates().isEmpty()) {
                showDialog(CorrugatedDialogrFragment.newInstance(resource.data.getCorrugates()), REQUEST_CORRUGATE);
            } else {
                // A success with no corrugations shows a fixed message; a failure shows the
                // server's message.
                showError(resource.status == Status.SUCCESS ? "该材质暂无楞型" : resource.message);
            }
        });
    }

    /**
     * Results are told apart mostly by result code; requestCode is checked only for the
     * expected-time branch, which also needs RESULT_OK.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            dateTime = data.getString("time");
            mViewModel.setExpectTime(data.getInt("material_position"), data.getInt("position"), dateTime, data.getInt("key_type"));
        } else if (resultCode == 10) {
            // Result code 10 comes back from the address picker. With no address in shareModel,
            // the address is reloaded instead of being left empty.
            AddressListBean.AddressBean address = shareModel.getSelectedAddress();
            if (address == null) {
                mViewModel.setUpdateAddress();
            } else {
                mViewModel.setAddress(address);
            }
        } else if (resultCode == 11 && data != null) {
            int materialPosition = data.getInt("material_position");
            CutInfo cutInfo = shareModel.getCutInfo();
            // The row index is published before setCutInfo, and all rows are redrawn afterwards so
            // the changed row shows the cut info read from shareModel.
            mViewModel.positionItem.setValue(materialPosition);
            mViewModel.setCutInfo(materialPosition, data.getInt("position"), cutInfo, data.getInt("key_type"));
            adapter.notifyDataSetChanged();
        } else if (resultCode == REQUEST_CORRUGATE && data != null) {
            // An empty corrugation is ignored. Otherwise the value is stored in the view model
            // first, then shown in whichever corrugation field a row last registered, and only
            // then is the material code updated.
            String corrugate = data.getString(CorrugatedDialogrFragment.KEY_LINE_COUNT);
            if (!TextUtils.isEmpty(corrugate)) {
                mViewModel.corrugate = corrugate;
                if (tvBasicPaperCorrugated != null) {
                    tvBasicPaperCorrugated.setText(corrugate);
                }
                mViewModel.upDateBasicPaperMaterialCode();
            }
        }
    }

    /**
     * Clearing the keyboard listener stops rows from triggering recalculation while this screen is
     * not visible.
     */
    @Override
    protected void onViewDisappear() {
        super.onViewDisappear();
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
    }

    /**
     * Commit stores order type "1" in KV, then starts the next step, whose outcome arrives in the
     * nextResult observer.
     */
    @OnClick(R.id.group_purchase_order_commit)
    public void onViewClicked(View view) {
        KV.put("orderType", "1");
        mViewModel.triggerNext();
    }

    /**
     * Writes what the user types into the row's board item (TAG_TAB_ZB) or carton item
     * (TAG_TAB_ZX), and recalculates when the keyboard closes after a size or quantity edit. ply
     * below 0 means no material is chosen yet: the fields then only ask for one.
     */
    public void setCartonText(EditText sizeXedit, EditText sizeYedit, EditText sizeHedit,
                              EditText quantityedit, EditText nodeedit, EditText artNoedit,
                              EditText dliveryRequireedit, EditText poNoedit, SpecificationAddBoxItem specificationItem, int type,
                              SoftKeyBoardListener softKeyBoardListener, BasicsQuoationPurchaceViewModel viewModel,
                              int position, List<PaperboardConfigBean.CartonConfigs> cartonConfigs, String ply,
                              TextView textview, TextView calculategram, TextView calculatenumber, LinearLayout sounhua, LinearLayout shengchuhua) {
        // ply must parse as an integer, or parseInt throws. A value below 0 means the row has no
        // material yet.
        int layer = Integer.parseInt(ply);
        // The type chooses which item receives the typed values; a type that is neither writes
        // none of the fields guarded by these flags.
        boolean board = type == SpecificationAddBoxItem.TAG_TAB_ZB;
        boolean carton = type == SpecificationAddBoxItem.TAG_TAB_ZX;
        // Only size and quantity edits publish the row's position; the note, art number, delivery
        // and PO fields only store text.
        watch(sizeXedit, v -> {
            if (board) specificationItem.specificationItem.setSizeX(v);
            if (carton) specificationItem.carTonItem.setBoxSizeX(v);
            viewModel.positionItem.setValue(position);
        });
        watch(sizeYedit, v -> {
            if (board) specificationItem.specificationItem.setSizeY(v);
            if (carton) specificationItem.carTonItem.setBoxSizeY(v);
            viewModel.positionItem.setValue(position);
        });
        // Height is always written to the carton item, whatever the type.
        watch(sizeHedit, v -> specificationItem.carTonItem.setSizeH(v));
        watch(quantityedit, v -> {
            if (board) specificationItem.specificationItem.setQuantity(v);
            if (carton) {
                specificationItem.carTonItem.setQuantity(v);
                if (calculatenumber != null) {
                    // Two-piece cartons need twice as many boards.
                    boolean twoPiece = "2".equals(specificationItem.carTonItem.getPiece()) && !TextUtils.isEmpty(v);
                    // For example, quantity "50" on a carton with piece "2" shows 100; for any
                    // other piece, or an empty quantity, the typed text is shown as it is.
                    calculatenumber.setText(twoPiece ? String.valueOf(Integer.parseInt(v) * 2) : v);
                }
            }
            viewModel.positionItem.setValue(position);
        });
        watch(nodeedit, v -> {
            if (board) specificationItem.specificationItem.setNote(v);
            if (carton) specificationItem.carTonItem.setNote(v);
        });
        watch(artNoedit, v -> {
            if (board) specificationItem.specificationItem.setArtNo(v);
            if (carton) specificationItem.carTonItem.setArtNo(v);
        });
        watch(dliveryRequireedit, v -> {
            if (board) specificationItem.specificationItem.setDeliveryRequire(v);
            if (carton) specificationItem.carTonItem.setDeliveryRequire(v);
        });
        watch(poNoedit, v -> {
            if (board) specificationItem.specificationItem.setPoNo(v);
            if (carton) specificationItem.carTonItem.setPoNo(v);
        });
        // Only the size and quantity fields get focus handling; fields the row lacks are passed as
        // null and skipped.
        for (EditText edit : new EditText[]{sizeXedit, sizeYedit, sizeHedit, quantityedit}) {
            if (edit == null) {
                continue;
            }
            // With no material, the prompt shows on any focus change, gaining or losing.
            // Otherwise, gaining focus replaces the single keyboard listener, so only the last
            // focused row recalculates when the keyboard changes.
            edit.setOnFocusChangeListener((v, hasFocus) -> {
                if (layer < 0) {
                    showText("请选择材质");
                } else if (hasFocus) {
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(height -> viewModel.notifyKeyboardHidden(specificationItem));
                }
            });
        }
    }

    /**
     * A single-method callback so each field can be routed to its setter with a lambda.
     */
    private interface FieldSetter {
        void set(String value);
    }

    /**
     * A null field is skipped. Listeners are added, not replaced, so calling this twice for the
     * same EditText runs both setters on every edit.
     */
    private static void watch(EditText edit, FieldSetter setter) {
        if (edit == null) {
            return;
        }
        edit.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable e) {
                setter.set(e.toString());
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 until the first items arrive from the view model.
         */
        private List<OrderItem> items = Collections.emptyList();

        /**
         * Notifying while RecyclerView is computing a layout throws, so in that case the refresh
         * is posted to run afterwards.
         */
        public void setItems(List<OrderItem> items) {
            this.items = items;
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(this::notifyDataSetChanged);
            } else {
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Each view type maps to one holder class; any view type not listed here throws.
            switch (viewType) {
                case OrderItem.VIEW_TYPE_ADDRESS:
                    return new AddressViewHolder(inflater.inflate(R.layout.home_order_address_item, parent, false));
                case OrderItem.VIEW_TYPE_MATERIAL:
                    // Every material row receives the same two suggestion adapters and keyboard
                    // listener, so they hold only the last row's content.
                    return new BasicsquoationMaterialViewHolder(inflater.inflate(R.layout.home_basics_quoation_item, parent, false),
                            shareModel, mViewModel, BasicsQuoationPurchaceFragment.this, isAgain,
                            materialAdapter, corrugatedTypeAdapter, softKeyBoardListener, this);
                case OrderItem.VIEW_TYPE_ADDITION:
                    return new AdditionViewHolder(inflater.inflate(R.layout.home_quoation_addition_item, parent, false));
                default:
                    throw new IllegalStateException("尚未处理 viewType:" + viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The holder casts the OrderItem to the subtype its view type implies.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Each row type fills itself from an OrderItem in bind.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called on every rebind, so it must reset all views it touches for the new item.
         */
        public abstract void bind(OrderItem orderItem);
    }

    private class AdditionViewHolder extends ViewHolder {
        AdditionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Adds an empty material through the view model, then scrolls to the position equal to
            // the new material count.
            itemView.findViewById(R.id.add_material).setOnClickListener(v -> {
                mViewModel.newMaterial();
                recyclerView.scrollToPosition(mViewModel.getList().size());
            });
        }

        /**
         * This row has no data of its own.
         */
        @Override
        public void bind(OrderItem orderItem) {
        }
    }

    private class AddressViewHolder extends ViewHolder {
        AddressViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(OrderItem orderItem) {
            // An item with the address view type must be an AddressItem, or this cast throws.
            AddressListBean.AddressBean address = ((AddressItem) orderItem).address;
            View empty = itemView.findViewById(R.id.empty_layout);
            View layout = itemView.findViewById(R.id.address_layout);
            empty.setVisibility(address == null ? View.VISIBLE : View.GONE);
            layout.setVisibility(address == null ? View.GONE : View.VISIBLE);
            // Without an address only the add button opens the picker, with a null id; otherwise
            // the whole address block opens it with the current id.
            String addressId = address == null ? null : address.getAddressId();
            View target = address == null ? itemView.findViewById(R.id.add_address) : layout;
            target.setOnClickListener(v -> requireNavigationFragment().pushFragment(
                    AddressFragment.newInstance(addressId, true, getSceneId(), true, 0)));
            if (address == null) {
                return;
            }
            ((TextView) itemView.findViewById(R.id.name_and_phone)).setText(address.getContactsName() + " " + address.getContactsTel());
            // INVISIBLE rather than GONE keeps the tag's space, so the line layout does not shift.
            itemView.findViewById(R.id.default_tag).setVisibility(address.isDefault() ? View.VISIBLE : View.INVISIBLE);
            // Parts are separated by '^' and the text after the last '^' is the street detail. For
            // example, "A^B^C^12 Road" shows area "A B C" and detail "12 Road"; text with no '^'
            // goes wholly to the area, and the detail is left empty.
            String text = address.getAddress();
            int last = text.lastIndexOf("^");
            ((TextView) itemView.findViewById(R.id.address_area)).setText(last == -1 ? text : text.substring(0, last).replaceAll("\\^", " "));
            ((TextView) itemView.findViewById(R.id.address_detail)).setText(last == -1 ? "" : text.substring(last).replaceAll("\\^", ""));
        }
    }
}
