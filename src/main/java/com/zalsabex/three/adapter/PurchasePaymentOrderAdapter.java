/*
 * Binds each order to a row in a payment list: type icon, number, status, material, a batch-aware
 * selection marker, price, sheet size, optional carton size, quantity and total. Two setters hold
 * list-wide state that is read when a row is bound. One controls whether length and width are
 * printed reversed, and the other holds the batch code currently chosen for payment. Changing
 * either only affects rows bound afterwards, so existing rows must be rebound to reflect it.
 */
package com.zalsabex.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.OrderListBean.CartonParamBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PurchasePaymentOrderAdapter extends BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {

    public PurchasePaymentOrderAdapter(int layoutResId, List<OrderListBean.OrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * When true, the size line prints width first and length second.
     */
    private boolean lwReversion;

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    /**
     * A null or empty value means no batch is chosen, and every row gets the selectable marker
     * style.
     */
    private String currentSelectedBatchCode;

    public void setCurrentSelectedBatchCode(String currentSelectedBatchCode) {
        this.currentSelectedBatchCode = currentSelectedBatchCode;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderListBean.OrderBean item) {
        // A proprietary flag of 1 shows the purchase icon. Any other value shows the group icon.
        helper.setImageResource(R.id.iv_order_type, 1 == item.getProprietaryFlag() ? R.mipmap.order_purchase : R.mipmap.order_group);
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrderProductCode());
        helper.setText(R.id.tv_order_status, item.getStatusText());
        helper.setText(R.id.tv_len_type, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
        //  判断有无批量支付
        String currentBatchCode = item.getBatchCode();
        TextView tvIsSelected = helper.findView(R.id.tv_is_selected);
        // When a batch is chosen, only rows with the same batch code get the selectable marker and
        // all other rows get the unselectable one. A row with a null batch code never matches.
        // Example: with "B1" chosen, rows "B1" and "B2" get the selectable and unselectable styles
        // respectively.
        Drawable isSelected = TextUtils.isEmpty(currentSelectedBatchCode)?ContextCompat.getDrawable(getContext(),R.drawable.selector_payment_is_selected)
                :currentSelectedBatchCode
                .equals(currentBatchCode) ? ContextCompat.getDrawable(getContext(), R.drawable.selector_payment_is_selected) : ContextCompat.getDrawable(getContext(), R.drawable.selector_payment_un_selected);
        tvIsSelected.setCompoundDrawablesRelativeWithIntrinsicBounds(isSelected, null, null, null);
        // The row's own select flag then picks the state inside whichever selector was applied.
        tvIsSelected.setSelected(item.isSelect);
        // A pay status of "-1" or "1" labels the total as the amount to pay. Any other status
        // labels it as the amount paid.
        helper.setText(R.id.tv_total_money_tag, ("-1".equals(item.getPayStatus()) || "1".equals(item.getPayStatus())) ?
                "待付金额：" : "实付金额：");
        //  商品图片
        ImageView ivProductLogo = helper.findView(R.id.iv_product_logo);
        if (ivProductLogo != null) {
            Glide.with(getContext()).load(item.getCorrugatedTypeImg()).into(ivProductLogo);
        }

        helper.setText(R.id.tv_price, "￥" + item.getTransactionPrice());

        // The specification holds JSON. Gson returns null for null or empty input, which leaves
        // both size lines below empty.
        OrderProductListBean opl = new Gson().fromJson(item.getSpecification(), OrderProductListBean.class);
        // The size line is cleared first, so a reused row does not show an earlier order's size
        // when this order has no specification.
        helper.setText(R.id.tv_width_height, "");
        //  规格有值的时候
        if (opl != null) {
            String widthS = opl.getSizeX();
            String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
            // A door width order of "1" replaces the spec's Y size with the order's door width.
            // Example: sizeX 1200, sizeY 800 gives 1200*800 when lwReversion is false and 800*1200
            // when it is true.
            String widthY = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : opl.getSizeY();
            helper.setText(R.id.tv_width_height, (lwReversion ? new StringBuilder().append(widthLabel).append("*长(mm)：") :
                    new StringBuilder().append("长*").append(widthLabel).append("(mm)：")) + (lwReversion ? widthY : widthS) + "*" + (lwReversion ? widthS : widthY));
        }

        //  纸箱规格
        helper.getView(R.id.tv_box_size).setVisibility(View.GONE);
        // The box size line is hidden before this check, so only orders whose specification
        // carries carton parameters show it.
        if (opl != null && null != opl.getCartonParam()) {
            //  显示纸箱规格
            CartonParamBean cpb = opl.getCartonParam();
            helper.setText(R.id.tv_box_size, "长*宽*高(mm)：" + cpb.getLength() + "*" + cpb.getBreadth() + "*" + cpb.getHeight());
            helper.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_total_count,
                "订单数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
        helper.setText(R.id.tv_total, BigDecimalUtils.formatMoney("¥" + item.getProductPrice(), 12, 18, 18));

    }
}
