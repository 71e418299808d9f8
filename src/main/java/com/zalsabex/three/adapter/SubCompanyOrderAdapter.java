/*
 * Renders order rows in two layouts: a camera-order card and a normal order card, chosen per item
 * by recordFlag. currentType is fixed at construction and compared with SubCompanyOrderFragment's
 * ON_LINE and ALL constants; on normal cards it picks which order code, status text and money
 * field appear. isLwFlag, set through setLwFlag, puts width before length in the size line.
 * getItemViewType and convert both branch on recordFlag, so each item is bound against the layout
 * registered for its type.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.order.subcompany.SubCompanyOrderFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubCompanyOrderAdapter extends BaseMultiItemQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {

    /**
     * These values must match what getItemViewType returns, because the constructor registers each
     * layout under them.
     */
    private static final int CAMERA_ITEM = 0;
    private static final int NORMAL_ITEM = 1;
    private int currentType;
    /**
     * Read during each bind; setLwFlag does not refresh rows already shown.
     */
    private boolean isLwFlag;

    public SubCompanyOrderAdapter(List<OrderListBean.OrderBean> data, int currentType) {
        super(data);
        this.currentType = currentType;
        addItemType(CAMERA_ITEM, R.layout.item_sub_company_camera_order);
        addItemType(NORMAL_ITEM, R.layout.item_sub_company_order);
    }

    public void setLwFlag(boolean lwFlag) {
        isLwFlag = lwFlag;
    }

    @Override
    public int getItemViewType(int position) {
        OrderListBean.OrderBean bean = getData().get(position);
        return bean.recordFlag ? CAMERA_ITEM : NORMAL_ITEM;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, OrderListBean.OrderBean item) {
        if (item.recordFlag) {
            // Any exception while binding a camera card is printed and swallowed, so the row stays
            // partly filled instead of the list crashing.
            try {
                ImageView imageView = baseViewHolder.getView(R.id.iv_logo);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.carmea_placeholder)
                        .error(R.mipmap.carmea_placeholder);
                // Camera images go through ImageUtil.convertImgUrl first, and the placeholder is
                // used both while loading and on error.
                Glide.with(getContext()).load(ImageUtil.convertImgUrl(item.getCorrugatedTypeImg())).apply(options).into(imageView);
                baseViewHolder.setText(R.id.tv_order_number, "订单号: " + item.getOrderCode());
                baseViewHolder.setText(R.id.tv_order_status, item.getStatusText());
                baseViewHolder.setText(R.id.tv_status_ioc, item.getStatusText());
                baseViewHolder.setText(R.id.tv_short_name, item.getShortName());
                baseViewHolder.setText(R.id.tv_buyer, "下单人：" + item.getBuyerUserName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            baseViewHolder.setImageResource(R.id.iv_order_type, item.getProprietaryFlag() == 1 ? R.mipmap.order_purchase : R.mipmap.order_group);
            baseViewHolder.setText(R.id.tv_sub_company_name, item.getShortName());
            // The ON_LINE tab shows the product-level order code; every other tab shows the order
            // code.
            baseViewHolder.setText(R.id.tv_order_number, "订单号：" + (currentType == SubCompanyOrderFragment.ON_LINE ? item.getOrderProductCode() : item.getOrderCode()));
            // Under ALL, statusText is preferred and orderStatusText is the fallback when it is
            // empty. Otherwise ON_LINE uses statusText only and every other tab uses
            // orderStatusText only.
            if (currentType == SubCompanyOrderFragment.ALL) {
                baseViewHolder.setText(R.id.tv_order_status, TextUtils.isEmpty(item.getStatusText()) ? item.getOrderStatusText() : item.getStatusText());
            } else {
                baseViewHolder.setText(R.id.tv_order_status, currentType == SubCompanyOrderFragment.ON_LINE ? item.getStatusText() : item.getOrderStatusText());
            }
            ImageView ivLogo = baseViewHolder.getView(R.id.iv_product_logo);
            // Normal cards load the image URL unchanged and set only a placeholder, with no error
            // image.
            Glide.with(getContext())
                    .load(item.getCorrugatedTypeImg())
                    .placeholder(R.mipmap.carmea_placeholder)
                    .into(ivLogo);
            baseViewHolder.setText(R.id.tv_len_type, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
            // The unit suffix is added only when sizeX is not empty. Unit flag 0 gives "(mm)"; any
            // other value gives "(in)".
            String sizeUnitType = "";
            if (!TextUtils.isEmpty(item.getSizeX())) {
                sizeUnitType = item.getUnitFlag() == 0 ? "(mm)" : "(in)";
            }
            // With isLwFlag set, sizeY is shown first. For example, sizeX "800" and sizeY "600"
            // gives "600*800", and a missing side shows as "--".
            if (isLwFlag) {
                baseViewHolder.setText(R.id.tv_width_height, "宽*长" + sizeUnitType + "：" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeY(), "--") + "*" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeX(), "--"));
            } else {
                baseViewHolder.setText(R.id.tv_width_height, "长*宽" + sizeUnitType + "：" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeX(), "--") + "*" + StringUtils.wannaStringIfNullOrEmpty(item.getSizeY(), "--"));
            }
            // The box-size line is hidden first so that a recycled holder cannot keep the previous
            // order's dimensions. It is shown again only when carton parameters exist.
            baseViewHolder.getView(R.id.tv_box_size).setVisibility(View.GONE);
            if (item.getCartonParam() != null) {
                OrderListBean.CartonParamBean cartonParamBean = item.getCartonParam();
                // Each dimension is turned into a string by concatenation before the "--" fallback
                // is applied. The carton line reuses the unit suffix derived from sizeX.
                baseViewHolder.setText(R.id.tv_box_size, "长*宽*高" + sizeUnitType + "：" +
                        StringUtils.wannaStringIfNullOrEmpty(cartonParamBean.getLength() + "", "--") + "*" +
                        StringUtils.wannaStringIfNullOrEmpty(cartonParamBean.getBreadth() + "", "--") + "*" +
                        StringUtils.wannaStringIfNullOrEmpty(cartonParamBean.getHeight() + "", "--"));
                baseViewHolder.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
            }
            // Pay status "-1" or "1" selects the amount-due label; any other value, including
            // null, selects the amount-paid label.
            baseViewHolder.setText(R.id.tv_total_money_label, "-1".equals(item.getPayStatus()) || "1".equals(item.getPayStatus()) ? "应付金额：" : "实付金额：");
            baseViewHolder.setText(R.id.tv_count, "数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
            // ON_LINE shows productPrice as given. Other tabs show amount rounded to two decimals,
            // using different formatMoney arguments.
            if (currentType == SubCompanyOrderFragment.ON_LINE) {
                baseViewHolder.setText(R.id.tv_total_money, BigDecimalUtils.formatMoney(item.getProductPrice(), 12, 18, 18));
            } else {
                baseViewHolder.setText(R.id.tv_total_money, BigDecimalUtils.formatMoney(StringUtils.getFormatFloatWithTwo(item.getAmount()), 11, 14, 14));
            }
            // The unit price gets the yuan sign before formatting, so formatMoney receives the
            // prefixed string.
            baseViewHolder.setText(R.id.tv_price_per_pics, BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()), 11, 14, 14));
            // Any non-null name counts, including an empty one. setVisible(false) makes the view
            // invisible while keeping its space.
            boolean buyerFlag = item.getBuyerUserName() != null;
            baseViewHolder.setVisible(R.id.tv_buyer, buyerFlag);
            if (buyerFlag) {
                baseViewHolder.setText(R.id.tv_buyer, "采购员："+item.getBuyerUserName());
            }
        }
    }
}
