/*
 * Binds order rows of four layouts in a multi-type list adapter and forwards taps to a callback as
 * event codes. Each OrderBean reports its own item type. The constructor registers one layout per
 * type constant, and convert fills that layout from the bean. currentType, fixed at construction,
 * decides which code, status and amount a sub-company row shows. lwReversion, which can be set at
 * any time, swaps the order of the length and width figures. Taps on detail areas and on the
 * action button go to OnOrderSearchFilterEventCallBack, which may be null, and in that case taps
 * are ignored.
 */
package com.zalsabex.three.order.ordersearchfilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.OrderListBean.OrderBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderSearchFilterAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * These values must match what OrderBean.getItemType() returns; the constructor pairs each one
     * with a layout.
     */
    public final static int CAMERA_ITEM =0;
    public final static int NORMAL_ITEM =1;
    public final static int SUB_CAMERA_ITEM =2;
    public final static int SUB_NORMAL_ITEM =3;

    private Context mContext;

    private OnOrderSearchFilterEventCallBack onOrderSearchFilterEventCallBack;

    /**
     * In SUB_NORMAL_ITEM rows, 0 selects the product code, status text and product price. Any
     * other value selects the order code, order status and amount, and 2 falls back between the
     * two status texts.
     */
    private int currentType;
    private boolean branch;
    /**
     * Read only while a row is bound, so rows already on screen keep their old order until they
     * are bound again.
     */
    private boolean lwReversion;

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    public OrderSearchFilterAdapter(List<OrderBean> data, int type, boolean branch, OnOrderSearchFilterEventCallBack onOrderSearchFilterEventCallBack) {
        super(data);
        this.currentType = type;
        this.branch = branch;
        this.onOrderSearchFilterEventCallBack = onOrderSearchFilterEventCallBack;
        // Each type needs a layout registered before any row of that type is bound.
        addItemType(CAMERA_ITEM, R.layout.include_orderlist_carema);
        addItemType(NORMAL_ITEM, R.layout.order_item_layout);
        addItemType(SUB_CAMERA_ITEM, R.layout.item_sub_company_camera_order);
        addItemType(SUB_NORMAL_ITEM,R.layout.item_sub_company_order);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, OrderBean item) {
        switch (item.getItemType()) {
            case CAMERA_ITEM:
                 {
                    // Errors while loading the image or setting the text are printed and
                    // swallowed. The click listener below sits outside the try, so it is attached
                    // even then.
                    try {
                        ImageView imv = holder.getView(R.id.img_ioc);
                        // 设置错误图的占位
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.mipmap.carmea_placeholder)
                                .error(R.mipmap.carmea_placeholder);
                        Glide.with(getContext())
                                .load(item.getCorrugatedTypeImg())
                                .apply(requestOptions)
                                .into(imv);
                        // NORMAL_ITEM shows the action button again, so a recycled NORMAL_ITEM row
                        // gets it back.
                        holder.setText(R.id.tv_ordername, "订单号: " + item.getOrderCode());
                          holder.getView(R.id.order_list_btn).setVisibility(View.GONE);
                        // 直接加载占位图，当imgurl为null时也会加载占位图
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.getView(R.id.ioc_click).setOnClickListener(v -> {
                        if (onOrderSearchFilterEventCallBack!=null) {
                            onOrderSearchFilterEventCallBack.onEventCallBack(OnOrderSearchFilterEventCallBack.EVENT_CAMERA_DETAIL,item);
                        }
                    });
                    break;
                }
            // Unlike CAMERA_ITEM, the image address first goes through ImageUtil.convertImgUrl.
            // The click listener is inside the try, so if an earlier line throws, this row gets no
            // listener.
            case SUB_CAMERA_ITEM: {
                try {
                    ImageView imv = holder.getView(R.id.iv_logo);
                    // 设置错误图的占位
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.carmea_placeholder)
                            .error(R.mipmap.carmea_placeholder);
                    Glide.with(getContext())
                            .load(ImageUtil.convertImgUrl(item.getCorrugatedTypeImg()))
                            .apply(requestOptions)
                            .into(imv);
                    holder.setText(R.id.tv_order_number, "订单号: " + item.getOrderCode());

                    // The same status text fills both the status label and the status icon text.
                    holder.setText(R.id.tv_order_status, item.getStatusText());

                    holder.setText(R.id.tv_status_ioc,  item.getStatusText());

                    holder.setText(R.id.tv_short_name,  item.getShortName());

                    holder.setText(R.id.tv_buyer, "下单人：" +  item.getBuyerUserName());

                    holder.findView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onOrderSearchFilterEventCallBack != null)
                                onOrderSearchFilterEventCallBack.onEventCallBack(OnOrderSearchFilterEventCallBack.EVENT_NORMAL_DETAIL, item);
                        }
                    });
                    // 直接加载占位图，当imgurl为null时也会加载占位图
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            } case SUB_NORMAL_ITEM: {
                // Flag 1 selects the purchase icon; every other flag, not just 3, selects the
                // group icon.
                holder.setImageResource(R.id.iv_order_type,item.getProprietaryFlag()==1?R.mipmap.order_purchase:R.mipmap.order_group);
                holder.setText(R.id.tv_sub_company_name,item.getShortName());
                holder.setText(R.id.tv_order_number,"订单号：" + (currentType == 0 ? item.getOrderProductCode() : item.getOrderCode()));
                // For type 2, the status text is used unless it is empty, and then the order
                // status text is used instead. For other types, 0 uses the status text and the
                // rest use the order status text.
                if (currentType==2) {
                    holder.setText(R.id.tv_order_status, TextUtils.isEmpty(item.getStatusText()) ? item.getOrderStatusText() : item.getStatusText());
                } else {
                    holder.setText(R.id.tv_order_status, currentType == 0 ? item.getStatusText() : item.getOrderStatusText());
                }

                ImageView imageView = holder.getView(R.id.iv_product_logo);

                Glide.with(getContext()).load(item.getCorrugatedTypeImg()).placeholder(R.mipmap.carmea_placeholder).into(imageView);

                holder.setText(R.id.tv_len_type, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                // A unit suffix is added only when sizeX is non-empty: unitFlag 0 gives "(mm)" and
                // anything else gives "(in)". The box size line below reuses this suffix.
                String lwUnit = "";
                if(!TextUtils.isEmpty(item.getSizeX())){
                    lwUnit = item.getUnitFlag() == 0 ? "(mm)" : "(in)";
                }
                // When reversed, sizeY is printed first under a width-first label. Missing values
                // are passed to wannaStringIfNullOrEmpty with "--" as the fallback.
                if(lwReversion){
                    holder.setText(R.id.tv_width_height, "宽*长" + lwUnit + "：" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeY(), "--")
                            + "*" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeX(), "--"));
                }else{
                    holder.setText(R.id.tv_width_height, "长*宽" + lwUnit + "：" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeX(), "--")
                            + "*" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeY(), "--"));
                }
                // Hidden first so that a recycled row never keeps another order's box size; it is
                // shown again only when carton params exist.
                holder.getView(R.id.tv_box_size).setVisibility(View.GONE);
                if (item.getCartonParam() != null) {
                    OrderListBean.CartonParamBean mCartonParam = item.getCartonParam();
                    holder.setText(R.id.tv_box_size, "长*宽*高" + lwUnit + "：" + StringUtils.wannaStringIfNullOrEmpty(mCartonParam.getLength() + "", "--") + "*" + StringUtils.wannaStringIfNullOrEmpty(mCartonParam.getBreadth() + "", "--")
                            + "*" + StringUtils.wannaStringIfNullOrEmpty(mCartonParam.getHeight() + "", "--"));
                    holder.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                }

                // A payStatus of "-1" or "1" labels the figure as the amount payable; any other
                // status, including null, labels it as the amount paid.
                holder.setText(R.id.tv_total_money_label, ("-1".equals(item.getPayStatus())|| "1".equals(item.getPayStatus())) ? "应付金额：" : "实付金额：");
                holder.setText(R.id.tv_count, "数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");

                // Type 0 shows the product price; other types show the amount rounded to two
                // decimals, with different formatMoney sizes.
                if (currentType == 0) {
                    holder.setText(R.id.tv_total_money, BigDecimalUtils.formatMoney(item.getProductPrice(), 12, 18, 18));
                } else {
                    holder.setText(R.id.tv_total_money, BigDecimalUtils.formatMoney( StringUtils.getFormatFloatWithTwo(item.getAmount()), 11, 14, 14));
                }
                holder.setText(R.id.tv_price_per_pics, BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()), 11, 14, 14));

                // The buyer line is hidden when the name is null, and its text is set only when it
                // is present.
                boolean buyerNotNull = item.getBuyerUserName() != null;
                holder.setVisible(R.id.tv_buyer, buyerNotNull);
                if (buyerNotNull)
                holder.setText(R.id.tv_buyer, "采购员：" + item.getBuyerUserName());

                holder.findView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOrderSearchFilterEventCallBack != null)
                            onOrderSearchFilterEventCallBack.onEventCallBack(OnOrderSearchFilterEventCallBack.EVENT_NORMAL_DETAIL, item);
                    }
                });
                break;
            }

            case NORMAL_ITEM:
                //订单号 order_item_orderId
                holder.setText(R.id.order_item_orderId, "订单号: " + item.getOrderCode());
                //订单状态 order_item_status
                holder.setText(R.id.order_item_status, item.getStatusText());
                //订单金额 order_total_price
                holder.setText(R.id.order_total_price, BigDecimalUtils.formatMoney("¥" + item.getProductPrice(), 12, 18, 18));
                holder.findView(R.id.view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOrderSearchFilterEventCallBack != null)
                            onOrderSearchFilterEventCallBack.onEventCallBack(OnOrderSearchFilterEventCallBack.EVENT_NORMAL_DETAIL, item);
                    }
                });
                {
                    // Flags 1 and 3 pick the order type icon. Any other flag hides the action
                    // button, shows iv_flag, and clears the icon. The row may be recycled, so the
                    // button and iv_flag are first put back as the layout has them.
                    holder.getView(R.id.order_list_btn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_flag).setVisibility(View.GONE);
                    if (1 == item.getProprietaryFlag()) {
                        holder.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                    } else if (3 == item.getProprietaryFlag()) {
                        holder.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                    } else {
                        holder.getView(R.id.order_list_btn).setVisibility(View.GONE);
                        holder.setVisible(R.id.iv_flag,true);
                        holder.setImageDrawable(R.id.order_item_type, null);

                    }
                }
                // Here the corrugation type is always appended in brackets after the material
                // code.
                holder.setText(R.id.materialCode, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                holder.setText(R.id.price, BigDecimalUtils.formatMoney("¥"+ StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()),11,14,14));

                holder.setText(R.id.count, "数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
                // Unlike the sub-company row, this row always gets a unit suffix, even when sizeX
                // is empty.
                String unit = item.getUnitFlag() == 0 ? "(mm)" : "(in)";
                String sizeX = StringUtils.getNotEndZero(item.getSizeX());
                // When doorWidthOrder is "1", the width label changes and doorWidth replaces sizeY
                // as the second figure.
                String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
                String sizeY = StringUtils.getNotEndZero("1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY());
                if(lwReversion){
                    holder.setText(R.id.size, widthLabel + "*" + "长" + unit + "：" + sizeY + "*" + sizeX);
                }else{
                    holder.setText(R.id.size, "长*" + widthLabel + unit + "：" + sizeX + "*" + sizeY);
                }

                // Reset for the same reason as in SUB_NORMAL_ITEM: recycled rows must not keep a
                // stale box size.
                holder.getView(R.id.tv_box_size).setVisibility(View.GONE);
                if(item.getCartonParam() != null){
                    OrderListBean.CartonParamBean mCartonParam = item.getCartonParam();
                    holder.setText(R.id.tv_box_size, "长*宽*高" + unit + "：" + mCartonParam.getLength()  + "*" + mCartonParam.getBreadth()
                            + "*" + mCartonParam.getHeight());
                    holder.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_pay_title, ("-1".equals(item.getPayStatus())|| "1".equals(item.getPayStatus())) ? "待付金额：" : "实付金额：");
                ImageView imageView = holder.getView(R.id.content_head);
                // No placeholder is set here, unlike the other layouts.
                Glide.with(getContext()).load(item.getCorrugatedTypeImg()).into(imageView);
                if ("1".equals(item.getProprietaryFlag())) {
                    holder.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                } else if ("3".equals(item.getProprietaryFlag())) {
                    holder.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                }

                TextView textView = holder.getView(R.id.order_list_btn);
                // The button's background and text colour are set on every bind, whatever state it
                // was left in.
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_76b4ff_14));
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
                // The event is resolved when the button is tapped, in a fixed order. Id 10 gives
                // EVENT_PAY, otherwise 54 gives EVENT_PAY_DIFFERENT, otherwise 39 gives
                // EVENT_BUY_AGAIN, and otherwise it falls back to EVENT_CAMERA_DETAIL. A list
                // holding both 54 and 10 yields EVENT_PAY.
                textView.setOnClickListener(view -> {
                    int eventType = OnOrderSearchFilterEventCallBack.EVENT_CAMERA_DETAIL;

                    if (item.getResourceIdList().contains(10))
                        eventType = OnOrderSearchFilterEventCallBack.EVENT_PAY;
                    else if (item.getResourceIdList().contains(54))
                        eventType = OnOrderSearchFilterEventCallBack.EVENT_PAY_DIFFERENT;
                    else if (item.getResourceIdList().contains(39)) {
                        eventType = OnOrderSearchFilterEventCallBack.EVENT_BUY_AGAIN;
                    }

                    if (onOrderSearchFilterEventCallBack != null) {
                        onOrderSearchFilterEventCallBack.onEventCallBack(eventType, item);
                    }
                });

                // The label follows the same order as the tap handler. A null or empty list hides
                // the button. A non-empty list never makes it visible again, so a button hidden
                // above for other proprietary flags stays hidden. If the list has entries but none
                // of 10, 54 or 39, the text is left as it is.
                if (item.getResourceIdList() != null && item.getResourceIdList().size() > 0) {
                    if (item.getResourceIdList().contains(10)) {
                        textView.setText("立即付款");
                    } else if (item.getResourceIdList().contains(54)) {
                        textView.setText("补差价");
                    } else if (item.getResourceIdList().contains(39)) {
                        textView.setText("再次购买");
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Receives the event codes below together with the bound OrderBean; the adapter calls it only
     * when a non-null callback was given.
     */
    public interface OnOrderSearchFilterEventCallBack {
        //相机详情
        int EVENT_CAMERA_DETAIL = 0;
        //正常详情
        int EVENT_NORMAL_DETAIL = 1;
        //付款
        int EVENT_PAY = 2;
        //补差价
        int EVENT_PAY_DIFFERENT = 3;
        //再次购买
        int EVENT_BUY_AGAIN = 4;

        void onEventCallBack(int eventType,OrderBean item);
    }

}
