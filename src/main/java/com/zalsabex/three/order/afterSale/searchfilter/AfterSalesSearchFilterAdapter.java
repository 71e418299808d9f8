/*
 * Binds after-sales search results to one of three row layouts chosen by each item's type: 0 an
 * after-sales record with a nested product list, 1 a refund record, 2 a sales-return record.
 * Type-0 rows build an AfterSalesSearchFilterInnerAdapter for their products and hand it
 * lwReversion and a wrapper callback, so product taps come back here as row clicks. Clicks on
 * type-0 and type-1 rows are reported through OnAfterSalesEventCallBack with an event code and the
 * row's item; type-2 rows set no listener. setLwReversion affects only rows bound after it is
 * called.
 */
package com.zalsabex.three.order.afterSale.searchfilter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.AfterSalesSearchFilterBean;
import com.zalsabex.three.repo.api.SizeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 售后筛选，搜索结果列表Adapter
 */
public class AfterSalesSearchFilterAdapter extends BaseMultiItemQuickAdapter<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean, BaseViewHolder> {
    /**
     * When true, sizes are shown width-first instead of length-first, both in refund rows and in
     * the nested product lists built for type-0 rows.
     */
    private boolean lwReversion;
    /**
     * May be null; every call site in this class checks it before calling it.
     */
    private OnAfterSalesEventCallBack onAfterSalesEventCallBack;
    /**
     * Receives row taps; event is one of the two constants below, and item is the row that was
     * tapped.
     */
    public interface OnAfterSalesEventCallBack{
        int EVENT_AFTER_SALES_ITEM_CLICK = 0;
        int EVENT_REFUND_ITEM_CLICK = 1;
        void onEventCallBack(int event, AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean item) ;
    }
    /**
     * The layout keys 0, 1 and 2 registered here must match the cases handled in convert.
     */
    public AfterSalesSearchFilterAdapter(@Nullable List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean> data,OnAfterSalesEventCallBack onAfterSalesEventCallBack) {
        super(data);
        this.onAfterSalesEventCallBack = onAfterSalesEventCallBack;
        addItemType(0, R.layout.item_after_sales_search_filter_layout);
        addItemType(1, R.layout.adapter_return_goods_money);
        addItemType(2, R.layout.adapter_return_record);
    }

    /**
     * Read only during convert, so the new order applies to rows bound afterwards, not to rows
     * already on screen.
     */
    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    /**
     * Each branch sets or clears every view it touches, because recycled holders still carry the
     * previous row's content.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean item) {
        int itemType = item.getItemType();
        switch (itemType){
            case 0:
                helper.findView(R.id.order_item).setOnClickListener(v -> {
                    if(onAfterSalesEventCallBack != null){
                        onAfterSalesEventCallBack.onEventCallBack(OnAfterSalesEventCallBack.EVENT_AFTER_SALES_ITEM_CLICK,item);
                    }
                });
                // Status 0, 2 and 3 map to fixed labels; any other status, including 1, shows an
                // empty string.
                helper.setText(R.id.order_item_status, item.getStatus() == 0?"已提交":(item.getStatus() == 2?"处理完成":(item.getStatus() == 3?"退款中":"")));
                helper.setText(R.id.order_item_orderId, "售后单号： " + item.getRecordCode());
                List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean.AfterSalesProductBean> productsBean = item.getProducts();
                // Only flags 1 and 3 set a type icon. Other flags clear it.
                if(1 == item.getProprietaryFlag()){
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                }else if(3 == item.getProprietaryFlag()){
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                }else{
                    helper.setImageDrawable(R.id.order_item_type, null);
                }
                // When products are null or empty the nested list is hidden and no inner adapter
                // is created.
                RecyclerView recyclerView = helper.findView(R.id.rcv_product);
                if(productsBean == null || productsBean.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    // A fresh layout manager and inner adapter are created on every bind,
                    // replacing whatever the recycled holder held before.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                    // The wrapper ignores the bean reported by the inner adapter and passes this
                    // row's item instead, so tapping a product counts as tapping its after-sales
                    // record.
                    recyclerView.setAdapter(new AfterSalesSearchFilterInnerAdapter(R.layout.include_views, productsBean, lwReversion,new OnAfterSalesEventCallBack() {
                        @Override
                        public void onEventCallBack(int event, AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean bean) {
                            if(onAfterSalesEventCallBack != null){
                                onAfterSalesEventCallBack.onEventCallBack(OnAfterSalesEventCallBack.EVENT_AFTER_SALES_ITEM_CLICK,item);
                            }
                        }
                    }));
                }
                break;
            case 1:
                ImageView view = helper.findView(R.id.img_styles);
                // The whole refund row reports EVENT_REFUND_ITEM_CLICK with this item.
                helper.findView(R.id.rootview).setOnClickListener(v -> {
                        if(onAfterSalesEventCallBack != null){
                            onAfterSalesEventCallBack.onEventCallBack(OnAfterSalesEventCallBack.EVENT_REFUND_ITEM_CLICK,item);
                        }
                });
                // Refund types 0, 1, 4, 7 and 8 have their own titles; any other type gets the
                // unknown-type title.
                int type = item.getType();
                switch (type){
                    case 0:
                        helper.setText(R.id.tv_title, "订单退款");
                        break;
                    case 1:
                        helper.setText(R.id.tv_title, "售后退款");
                        break;
                    case 4:
                        helper.setText(R.id.tv_title, "结单退款");
                        break;
                    case 7:
                        helper.setText(R.id.tv_title, "缺数退款");
                        break;
                    case 8:
                        helper.setText(R.id.tv_title, "补差价退款");
                        break;
                    default:
                        helper.setText(R.id.tv_title, "未知退款类型");
                        break;
                }


                // Label, icon and colour all come from the same status: 1, 3 and 4 each set all
                // three, while other values get an empty label, no icon and whatever text colour
                // the recycled view already had.
                helper.setText(R.id.tv_status,getTypes(item.getStatus()));
                //退款状态(1-待退款, 3-退款成功, 4-退款失败)
                switch (item.getStatus()){
                    case 1:
                        view.setImageResource(R.mipmap.return_goods_dtk_img);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#FFB015"));
                        break;
                    case 3:
                        view.setImageResource(R.mipmap.return_goods_tkjl_img);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                        break;
                    case 4:
                        view.setImageResource(R.mipmap.return_goods_qstkk_img);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#FF4646"));
                        break;
                    default:
                        view.setImageDrawable(null);
                        break;
                }
                helper.setText(R.id.tv_data, item.getOrderTime());
                helper.setText(R.id.tv_money, item.getRefundAmount());
                // Only the first product is described; any further products are not shown in a
                // refund row.
                if(item.getProducts() != null && item.getProducts().size() > 0){
                    helper.setGone(R.id.tv_quantity, false);
                    helper.setGone(R.id.tv_width_long, false);
                    AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean.AfterSalesProductBean productBean = item.getProducts().get(0);
                    helper.setText(R.id.tv_corrugatedType,productBean.getMaterialCode()+"("+productBean.getCorrugatedType()+")楞");
                    // Unit flag 0 labels sizes in millimetres; any other value labels them in
                    // inches.
                    String sizeType = productBean.getUnitFlag() == 0 ? "(mm)":"(in)";
                    String widthLongString = productBean.getSizeX();
                    // When doorWidthOrder is "1", the width is doorWidth with its own label;
                    // otherwise it is sizeY. Example: sizeX 1200, sizeY 800, flag not "1", unit 0
                    // gives "长*宽(mm)：1200*800", or "宽*长(mm)：800*1200" when lwReversion is true.
                    String widthLabel = "1".equals(productBean.getDoorWidthOrder()) ? "幅宽":"宽";
                    String widthString = "1".equals(productBean.getDoorWidthOrder()) ? productBean.getDoorWidth():productBean.getSizeY();
                    if(lwReversion){
                        helper.setText(R.id.tv_width_long,widthLabel+"*长"+sizeType+"："+widthString+"*"+widthLongString);
                    }else{
                        helper.setText(R.id.tv_width_long,"长*"+widthLabel+sizeType+"："+widthLongString+"*"+widthString);
                    }
                    helper.setText(R.id.tv_quantity,"数量："+productBean.getQuantity()+"片");
                    // The box-size line appears only when the first product has carton parameters,
                    // and it uses the same unit suffix.
                    if(productBean.getCartonParam() != null){
                        SizeBean.CartonParam cartonParam = productBean.getCartonParam();
                        helper.setText(R.id.tv_width_long_high,"长*宽*高"+sizeType+"："+
                                cartonParam.length+"*"+cartonParam.breadth+"*"+cartonParam.height);
                        helper.setGone(R.id.tv_width_long_high, false);
                    }else{
                        helper.setGone(R.id.tv_width_long_high, true);
                    }

                }else{
                    // Without products, the quantity and both size lines are hidden so a recycled
                    // holder shows none of the previous row's values.
                    helper.setGone(R.id.tv_quantity, true);
                    helper.setGone(R.id.tv_width_long, true);
                    helper.setGone(R.id.tv_width_long_high, true);
                }

                break;
            case 2:
                // Sales-return row: salesReturnType "AFTER_SALE" picks one title and any other
                // value picks the other.
                helper.setText(R.id.tvtitle, item.salesReturnType.equals("AFTER_SALE")?"售后退货":"缺数退货");
                helper.setText(R.id.tvmoney, String.format("%s片", item.quantity));
                helper.setText(R.id.tv_return_order_code, String.format("售后单号：%s", item.salesReturnCode));
                helper.setText(R.id.tv_order_code, String.format("订单号：%s", item.orderCode));
                helper.setText(R.id.tv_data, String.format("提交时间：%s", item.recordTime));
                break;
            default:
                break;
        }
    }

    /**
     * Text for refund statuses 1, 3 and 4, matching the icons and colours in convert; other values
     * give an empty string.
     */
    private String getTypes(int status) {
        switch (status){
            case 1:return "待退款";
            case 3:return "退款成功";
            case 4:return "退款失败";
            default:return "";
        }
    }
}
