/*
 * Binds each product of an after-sales record into a row showing price, corrugation image,
 * material code, size, optional box size and quantity. AfterSalesSearchFilterAdapter creates it
 * for type-0 rows and supplies lwReversion and a callback. A tap on any product row reports
 * EVENT_AFTER_SALES_ITEM_CLICK with a null item, and the outer wrapper replaces that null with the
 * parent record.
 */
package com.zalsabex.three.order.afterSale.searchfilter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.AfterSalesSearchFilterBean;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 售后筛选，搜索结果中的商品列表Adapter
 */
public class AfterSalesSearchFilterInnerAdapter extends BaseQuickAdapter<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean.AfterSalesProductBean, BaseViewHolder> {
    /**
     * Fixed at construction; the outer adapter builds a new instance on each bind, so a changed
     * value takes effect then.
     */
    private boolean lwReversion;
    private AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack onAfterSalesEventCallBack;

    public AfterSalesSearchFilterInnerAdapter(int layoutResId, @Nullable List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean.AfterSalesProductBean> data,boolean lwReversion,AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack onAfterSalesEventCallBack) {
        super(layoutResId, data);
        this.onAfterSalesEventCallBack = onAfterSalesEventCallBack;
        this.lwReversion = lwReversion;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean.AfterSalesProductBean item) {

        helper.setText(R.id.price, StringUtils.getFormat(item.getTransactionPrice()));
        // The item is passed as null; the wrapper callback from the outer adapter supplies the
        // parent record instead.
        helper.findView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAfterSalesEventCallBack != null){
                    onAfterSalesEventCallBack.onEventCallBack(AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack.EVENT_AFTER_SALES_ITEM_CLICK,null);
                }
            }
        });


        // Glide loads the product's corrugation image asynchronously into the head view.
        ImageView view = helper.findView(R.id.content_head);
        Glide.with(getContext())
                .load(item.getCorrugatedTypeImg())
                .into(view);

        // The corrugation suffix is added only when the type is non-empty, so an empty type shows
        // the bare material code.
        String jType = "";
        if(!TextUtils.isEmpty(item.getCorrugatedType())){
            jType = "(" + item.getCorrugatedType() + "楞)";
        }
        helper.setText(R.id.materialCode, item.getMaterialCode()+jType);

        // Same size rule as the outer refund row: doorWidthOrder "1" shows doorWidth as the width,
        // otherwise sizeY, and lwReversion puts width before length.
        String sizeType = item.getUnitFlag() == 0 ? "(mm)":"(in)";
        String widthLongString = item.getSizeX();
        String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽":"宽";
        String widthString = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth():item.getSizeY();
        if(lwReversion){
            helper.setText(R.id.size,widthLabel+"*长"+sizeType+"："+widthString+"*"+widthLongString);
        }else{
            helper.setText(R.id.size,"长*"+widthLabel+sizeType+"："+widthLongString+"*"+widthString);
        }
        // Hidden first and shown only when carton parameters exist, so a recycled holder never
        // keeps the previous product's box size.
        helper.setGone(R.id.tv_box_size, true);
        if(item.getCartonParam() != null){
            SizeBean.CartonParam cartonParam = item.getCartonParam();
            helper.setText(R.id.tv_box_size,"长*宽*高"+sizeType+"："+
                    cartonParam.length+"*"+cartonParam.breadth+"*"+cartonParam.height);
            helper.setGone(R.id.tv_box_size, false);
        }
        helper.setText(R.id.count, "数量："+ StringUtils.getNotEndZero(item.getQuantity())+"片");
    }
}
