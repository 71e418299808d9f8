/*
 * Shows the deliveries of one order as a flat list of rows: a summary header, one row per
 * delivered item, and a footer per delivery that carries action buttons. The order id and type
 * arrive in the fragment arguments, and onActivityCreated uses the type to choose the offline or
 * the regular query on the view model. Both query results feed getData, which rebuilds the shared
 * list the adapter draws. A footer button sends its row to the view model, whose observer opens a
 * confirmation dialog. Confirming submits the delivery id, and a successful submit reloads the
 * list the same way the screen first loaded it.
 */
package com.zalsabex.three.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.LogisticsSelfBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.OrderLogisticsBean;
import com.zalsabex.three.utils.ClipBordUtil;
import com.zalsabex.three.utils.DubKeyboardUtils;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderLogisticsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    private OrderLogisticsViewModel mViewModel;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Backing list shared by reference with the adapter and with the copy-phone listener, so
     * getData must change it in place rather than replace it, or the adapter would keep drawing
     * the old rows.
     */
    private List<LogisticsSelfBean> list;
    private String orderId;
    /**
     * Running totals for the delivery being built in getData; they are reset for each delivery and
     * copied into that delivery's footer row.
     */
    private int deliverQuantity;
    private int receivedQuantity;
    /**
     * Taken from the latest query result before getData redraws; when true, content rows print the
     * width before the length.
     */
    private boolean lwReversion;

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_ORDER_TYPE = "order_type";

    @NonNull
    public static OrderLogisticsFragment newInstance(@NonNull String orderId, int orderType) {
        OrderLogisticsFragment fragment = new OrderLogisticsFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_ORDER_TYPE, orderType);
        return fragment;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // No toolbar is built here; the inflated layout supplies its own bar with the back button.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_logistics_fragment, container, false);
        View csl_tool_bar = root.findViewById(R.id.csl_tool_bar);
        // Pads the custom bar by the status bar height when the status bar is translucent, so the
        // bar is not drawn under it.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(csl_tool_bar);
        }
        return root;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(OrderLogisticsViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = FragmentHelper.getArguments(this);
        orderId = bundle.getString(KEY_ORDER_ID);

        int orderType = bundle.getInt(KEY_ORDER_TYPE);

        // With a null or empty id no query is started, and the list stays empty.
        if (!TextUtils.isEmpty(orderId)) {
            // A missing type reads as 0, which falls to the regular order query.
            if (orderType == 1) {
                mViewModel.setOfflineOrderId(orderId);
            } else {
                mViewModel.setOrderId(orderId);
            }
        }


        // The list is created before the adapter because the adapter is given this same instance.
        list = new ArrayList<>();
        recyclerViewAdapter = new RecyclerViewAdapter(list);
        //复制手机号
        recyclerViewAdapter.addChildClickViewIds(R.id.tv_copy);
        recyclerViewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_copy) {
                // The adapter holds this same list, so the click position indexes it directly,
                // with the header row counted at position 0.
                String phoneNumber = list.get(position).getDriverPhone();
                // Only a value accepted by PhoneUtil.isPhone is copied to the clipboard; anything
                // else shows an error and copies nothing.
                if (PhoneUtil.isPhone(phoneNumber)) {
                    ClipBordUtil.clipText(phoneNumber, getContext());
                    showText(getString(R.string.copy_success));
                } else {
                    showError("无法获取手机号");
                }
            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);

        // LOADING shows the spinner, SUCCESS hides it, and every other status shows the resource
        // message; a success with null data leaves the list as it was.
        mViewModel.result.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        // The flag is stored before getData runs, because getData ends with a
                        // redraw that reads it.
                        lwReversion = resource.data.isLwReversion();
                        getData(resource.data.getList(), resource.data.getMeta());
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // Offline orders go through the same handling, so either query ends in the same rebuild of
        // the list.
        mViewModel.offlineResult.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        lwReversion = resource.data.isLwReversion();
                        getData(resource.data.getList(), resource.data.getMeta());
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // Result of confirming receipt of a delivery, started by the dialog's confirm button.
        mViewModel.submitResult.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("签收成功");
                    // Reloads the list as the screen loaded it, so the new signed quantities show.
                    if (orderType == 1) {
                        mViewModel.setOfflineOrderId(orderId);
                    } else {
                        mViewModel.setOrderId(orderId);
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // Fires when a footer button is tapped; the footer's per-delivery totals and delivery id
        // become the dialog text, and the id is what gets submitted on confirm.
        mViewModel.logisticsSelfBeanMutableLiveData.observe(this, logisticsSelfBean -> {
            String totalDeliverQuantity = StringUtils.getNotEndZero(logisticsSelfBean.getTotalDeliverQuantity());
            String totalReceivedQuantity = StringUtils.getNotEndZero(logisticsSelfBean.getTotalReceivedQuantity());
            String code = logisticsSelfBean.getOrderDeliveryId();
            initDialog(totalDeliverQuantity, totalReceivedQuantity, code);
        });
    }

    @OnClick(R.id.tv_back)
    public void onCLick() {
        // Back button handler wired by the view binding; it pops this fragment off the navigation
        // stack.
        requireNavigationFragment().popFragment();
    }

    /**
     * Rebuilds the rows from a query result. Example: meta present and two deliveries, the first
     * with two details and the second with none, gives four rows: the header, two content rows and
     * one footer. The second delivery adds nothing. data must be non-null, while null entries
     * inside it are skipped.
     */
    private void getData(List<OrderLogisticsBean.ListBean> data, OrderLogisticsBean.Meta meta) {
        if (meta != null) {
            // When meta is null the order number label keeps its previous text, and no header row
            // is added.
            tvOrderId.setText("订单号：" + meta.getOrderProductCode());
        }
        // The list is cleared in place so the adapter, which holds the same list, sees the new
        // rows.
        list.clear();
        if (meta != null) {
            LogisticsSelfBean logisticsSelfBean = new LogisticsSelfBean(LogisticsSelfBean.TYPE_TITLE);
            logisticsSelfBean.setTotalOrderQuantity(meta.getTotalOrderQuantity());
            logisticsSelfBean.setTotalDeliveryQuantity(meta.getTotalDeliveryQuantity());
            logisticsSelfBean.setOrderProductCode(meta.getOrderProductCode());
            logisticsSelfBean.setTotalWaitDeliveryQuantity(meta.getTotalWaitDeliveryQuantity());
            logisticsSelfBean.setTotalActReceiptQuantity(meta.getTotalActReceiptQuantity());
            list.add(logisticsSelfBean);
        }
        for (OrderLogisticsBean.ListBean listBean : data) {
            if (listBean == null) {
                continue;
            }
            List<OrderLogisticsBean.ListBean.DeliveryDetailListBean> deliveryDetail = listBean.getDeliveryDetailList();
            // A delivery without details gets neither content rows nor a footer, so it shows no
            // buttons.
            if (deliveryDetail != null && deliveryDetail.size() != 0) {
                // totals are per delivery
                deliverQuantity = 0;
                receivedQuantity = 0;
                for (OrderLogisticsBean.ListBean.DeliveryDetailListBean deliveryDetailListBean : deliveryDetail) {
                    // Each content row copies the detail fields plus the delivery-level truck,
                    // driver, phone, code, status and time, so every row can be drawn on its own.
                    LogisticsSelfBean item = new LogisticsSelfBean(LogisticsSelfBean.TYPE_CONTENT);
                    item.setSizeX(deliveryDetailListBean.getSizeX());
                    item.setSizeY(deliveryDetailListBean.getSizeY());
                    item.setDoorWidth(deliveryDetailListBean.getDoorWidth());
                    item.setDoorWidthOrder(deliveryDetailListBean.getDoorWidthOrder());
                    item.setWidth(deliveryDetailListBean.getWidth());
                    item.setCorrugatedTypeImg(deliveryDetailListBean.getCorrugatedTypeImg());
                    item.setCorrugatedType(deliveryDetailListBean.getCorrugatedType());
                    item.setQuantity(deliveryDetailListBean.getQuantity());
                    item.setDeliverArea(deliveryDetailListBean.getDeliverArea());
                    item.setUnitFalg(deliveryDetailListBean.getUnitFalg());
                    item.setActReceiptArea(deliveryDetailListBean.getActReceiptArea());
                    item.setReceivedQuantity(deliveryDetailListBean.getReceivedQuantity());
                    item.setDetailId(deliveryDetailListBean.getDetailId());
                    item.setDeliveryQuantity(deliveryDetailListBean.getDeliveryQuantity());
                    item.setMaterialCode(deliveryDetailListBean.getMaterialCode());
                    item.setCartonParam(deliveryDetailListBean.getCartonParam());
                    item.setTruckNumber(listBean.getTruckNumber());
                    item.setDriver(listBean.getDriver());
                    item.setDriverPhone(listBean.getDriverPhone());
                    item.setOrderDeliveryCode(listBean.getOrderDeliveryCode());
                    item.setReceiptStatusText(listBean.getReceiptStatusText());
                    item.setDeliveryTimeText(listBean.getDeliveryTimeText());
                    item.setTransactionPrice(deliveryDetailListBean.getTransactionPrice());
                    list.add(item);
                    // intValue is taken of each value before it is added, so any fractional part
                    // is dropped. Example: details of 10 and 5 give a footer total of 15.
                    deliverQuantity += deliveryDetailListBean.getDeliveryQuantity().intValue();
                    receivedQuantity += deliveryDetailListBean.getReceivedQuantity().intValue();
                }

                // The footer carries the delivery id, both totals as strings, and the resource id
                // list that decides which buttons it shows.
                LogisticsSelfBean footer = new LogisticsSelfBean(LogisticsSelfBean.TYPE_BOTTOM);
                footer.setOrderDeliveryId(listBean.getOrderDeliveryId());
                footer.setTotalDeliverQuantity(String.valueOf(deliverQuantity));
                footer.setTotalReceivedQuantity(String.valueOf(receivedQuantity));
                footer.setResourceIdList(listBean.getResourceIdList());
                list.add(footer);
            }
        }
        // A full redraw, because the whole list was replaced.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class, so the bind code can read the fragment's lwReversion and mViewModel.
     */
    public class RecyclerViewAdapter extends BaseMultiItemQuickAdapter<LogisticsSelfBean, BaseViewHolder> {
        /**
         * Holds the suffix for the row being bound; it is reset on every content bind.
         */
        private String corrugatedType;

        public RecyclerViewAdapter(List<LogisticsSelfBean> data) {
            super(data);
            // Each row's item type, set when its LogisticsSelfBean is constructed, picks one of
            // these three layouts.
            addItemType(LogisticsSelfBean.TYPE_TITLE, R.layout.order_logistics_item_title);
            addItemType(LogisticsSelfBean.TYPE_CONTENT, R.layout.order_logistics_item_content);
            addItemType(LogisticsSelfBean.TYPE_BOTTOM, R.layout.order_logistics_item_bottom);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, LogisticsSelfBean bean) {
            switch (bean.getItemType()) {
                case LogisticsSelfBean.TYPE_TITLE:
                    holder.setText(R.id.tv_order_total_count, "订单数量：" + bean.getTotalOrderQuantity() + "片");
                    holder.setText(R.id.tv_be_delivery_count, "待发货数量：" + bean.getTotalWaitDeliveryQuantity() + "片");
                    holder.setText(R.id.tv_received_count, "累计签收数量：" + bean.getTotalActReceiptQuantity() + "片");
                    holder.setText(R.id.tv_send_total_count, "累计发货数量：" + bean.getTotalDeliveryQuantity() + "片");
                    break;
                case LogisticsSelfBean.TYPE_CONTENT:
                    ImageView imageView = holder.getView(R.id.iv_corrugated_img);
                    Glide.with(imageView).load(bean.getCorrugatedTypeImg()).into(imageView);
                    // The reset is needed because this field is shared across binds; without it, a
                    // row with no type would show the previous row's suffix. Example: the type "B"
                    // gives "(B楞)" after the material code.
                    corrugatedType = "";
                    if (!TextUtils.isEmpty(bean.getCorrugatedType())) {
                        corrugatedType = "(" + bean.getCorrugatedType() + "楞)";
                    }
                    holder.setText(R.id.tv_material_code, bean.getMaterialCode() + corrugatedType);
                    holder.setText(R.id.tv_order_number, "发货单号：" + bean.getOrderDeliveryCode());
                    holder.setText(R.id.tv_status, bean.getReceiptStatusText());
                    String length = StringUtils.getNotEndZero(bean.getSizeX());
                    String widthLabel;
                    // When doorWidthOrder is "1", the label is 幅宽 and the value is doorWidth;
                    // otherwise it is 宽 with sizeY. Example: sizeX 1200, sizeY 800, the order
                    // value not "1", and lwReversion false print "长*宽(mm)：1200*800".
                    if ("1".equals(bean.getDoorWidthOrder())) {
                        widthLabel = "幅宽";
                    } else {
                        widthLabel = "宽";
                    }
                    String breadth = StringUtils.getNotEndZero(("1".equals(bean.getDoorWidthOrder())) ? bean.getDoorWidth() : bean.getSizeY());
                    if (lwReversion) {
                        holder.setText(R.id.tv_width_height, widthLabel + "*长(mm)：" + breadth + "*" + length);
                    } else {
                        holder.setText(R.id.tv_width_height, "长*" + widthLabel + "(mm)：" + length + "*" + breadth);
                    }
                    // The size line is hidden first and shown again only when carton parameters
                    // exist, so a recycled view never keeps another row's box size.
                    holder.getView(R.id.tv_box_size).setVisibility(View.GONE);
                    if (bean.getCartonParam() != null) {
                        OrderListBean.CartonParamBean cartonParamBean = bean.getCartonParam();
                        holder.setText(R.id.tv_box_size, "长*宽*高(mm)：" + cartonParamBean.getLength() + "*" + cartonParamBean.getBreadth() + "*" + cartonParamBean.getHeight());
                        holder.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_quantity, StringUtils.getNotEndZero(bean.getQuantity()) + "片");
                    holder.setText(R.id.tv_delivery_quantity, "发货数量：" + StringUtils.getNotEndZero(String.valueOf(bean.getDeliveryQuantity())) + "片");
                    holder.setText(R.id.tv_received_quantity, "签收数量：" + StringUtils.getNotEndZero(String.valueOf(bean.getReceivedQuantity())) + "片");
                    holder.setText(R.id.tv_wait_delivery_quantity, "发货面积：" + bean.getDeliverArea() + "㎡");
                    holder.setText(R.id.tv_accumulated_received_quantity, "签收面积：" + bean.getActReceiptArea() + "㎡");
                    holder.setText(R.id.tv_piece_price, String.format("平方单价：¥%s/㎡", bean.getTransactionPrice()));
                    String name = bean.getDriver();
                    String carNumber = bean.getTruckNumber();
                    String phoneNumber = bean.getDriverPhone();
                    String date = bean.getDeliveryTimeText();
                    // The copy button is hidden when the phone is null or empty, which matches the
                    // dash shown in its place.
                    holder.setGone(R.id.tv_copy, TextUtils.isEmpty(phoneNumber));
                    holder.setText(R.id.tv_driver_name, "司机名称：" + StringUtils.wannaStringIfNullOrEmpty(name, "——"));
                    holder.setText(R.id.tv_phone_number, StringUtils.wannaStringIfNullOrEmpty(phoneNumber, "——"));
                    holder.setText(R.id.tv_car_number, "车牌号：" + StringUtils.wannaStringIfNullOrEmpty(carNumber, "——"));
                    holder.setText(R.id.tv_send_date, "发货时间：" + StringUtils.wannaStringIfNullOrEmpty(date, "——"));
                    break;
                case LogisticsSelfBean.TYPE_BOTTOM:
                    LinearLayout lvLogistics = holder.getView(R.id.lv_logistics);
                    // A recycled footer may still hold the buttons of an earlier row, so they are
                    // removed before new ones are added.
                    lvLogistics.removeAllViews();
                    List<String> list = bean.getResourceIdList();
                    if (list != null && list.size() > 0) {
                        View view;
                        // One button is added per resource id; an id equal to "53" gets the
                        // confirm-receipt text, and the others keep the text from the button
                        // layout.
                        for (int i = 0; i < list.size(); i++) {
                            view = View.inflate(getActivity(), R.layout.order_logistics_btn, null);
                            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                            if ("53".equals(list.get(i))) {
                                tvConfirm.setText("确认收货");
                            }
                            // The whole footer row goes to the view model, and only when
                            // DubKeyboardUtils.isFastClick returns true; the fragment's observer
                            // then opens the dialog.
                            tvConfirm.setOnClickListener(v -> {
                                if (DubKeyboardUtils.isFastClick())
                                    mViewModel.setLogisticsSelfBean(bean);
                            });
                            lvLogistics.addView(view);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The message states the delivery id and both totals. Confirm passes the id to the view model,
     * which starts the submit query and reloads the list when it succeeds. The dialog is dismissed
     * on either button.
     */
    public void initDialog(String totalDeliverQuantity, String totalReceivedQuantity, String code) {
        MyDialog iosDialog = new MyDialog(getActivity(), R.style.dialog, "发货单" + code + "发货数量" + totalDeliverQuantity + "片，签收数量" + totalReceivedQuantity + "片，请确认是否收货", new MyDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm)
                    mViewModel.setOrderDeliveryId(code);
                dialog.dismiss();
            }
        });
        iosDialog.setNegativeButton("取消");
        iosDialog.setPositiveButton("确认");
        iosDialog.show();
        // Called after show, once the dialog has been displayed.
        iosDialog.setCancelVisible();
    }
}
