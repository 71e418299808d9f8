/*
 * Binds a supplier card: display names, a logo loaded with Glide, and, when order details exist, a
 * recommendation label, an order count and up to three material slots filled by setDataView. Cards
 * without order details or without materials show the no-data view in place of the material area.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.utils.ImageUtil;

import java.util.List;

public class CommSupplierAdapter extends BaseQuickAdapter<SupplierBean.SuppliersBean, BaseViewHolder> {

    public CommSupplierAdapter(List<SupplierBean.SuppliersBean> data) {
        super(R.layout.item_recycleview_supplier, data);
    }

    /**
     * Seller name starts as the enterprise name and is replaced by the order detail's seller name
     * when details exist. The supplier name falls back from app name to short name to enterprise
     * name, and the current supplier badge is hidden when the flag is 0.
     */
    @Override
    protected void convert(BaseViewHolder helper, SupplierBean.SuppliersBean item) {
        //店铺名称
        helper.setText(R.id.tv_seller_name, item.getEnterpriseName())
                //供应商名称
                .setText(R.id.tv_supplier_name, !TextUtils.isEmpty(item.getAppName()) ? item.getAppName() : TextUtils.isEmpty(item.getShortName()) ? item.getEnterpriseName() : item.getShortName())
                //当前供应商
                .setGone(R.id.tv_current_supplier, item.getCurrentSupplier() == 0)
                //店铺名称
                .setText(R.id.tv_seller_name, item.getEnterpriseName());

        // Without a logo the image request is cleared, so a recycled view does not keep the
        // previous supplier's picture.
        if (!TextUtils.isEmpty(item.getAppLogoImg())) {
            Glide.with(this.getContext()).load(ImageUtil.convertImgUrl(item.getAppLogoImg())).apply(ImageUtil.cropOptions(this.getContext(), 10)).centerCrop().into((ImageView) helper.getView(R.id.iv_supplier_icon));
        } else {
            Glide.with(this.getContext()).clear((ImageView) helper.getView(R.id.iv_supplier_icon));
        }

        // Requirement flag 2 picks the base-paper recommendation label and any other value the
        // material label; purchase information is hidden when empty.
        if (item.getOrderDetail() != null) {
            SupplierBean.SuppliersBean.OrderDetailBean orderDetail = item.getOrderDetail();

            //推荐
            helper.setText(R.id.tv_recommend, item.getOrderDetail().getRequirementFlag() == 2 ? "推荐原纸" : "推荐材质").setText(R.id.tv_order_count, orderDetail.getOrderCount())
                    .setText(R.id.tv_seller_name, orderDetail.getSellerName())
                    .setText(R.id.tv_purchase_information, orderDetail.getPurchaseInformation())
                    .setGone(R.id.tv_purchase_information, TextUtils.isEmpty(orderDetail.getPurchaseInformation()));

            List<SupplierBean.SuppliersBean.OrderDetailBean.ShowMaterialsBean> showMaterials = orderDetail.getShowMaterials();

            if (showMaterials == null || showMaterials.size() == 0) {
                helper.setGone(R.id.tv_no_data, false)
                        .setGone(R.id.ll_data, true)
                ;
            } else {
                // All three slots are hidden first, so a recycled card shows only as many slots as
                // this supplier has materials.
                helper.setGone(R.id.tv_no_data, true)
                        .setVisible(R.id.view_3, false)
                        .setVisible(R.id.view_2, false)
                        .setVisible(R.id.view_1, false)
                        .setGone(R.id.ll_data, false);
                // Cases fall through: three materials fill view_3, view_2 and view_1, two fill
                // view_2 and view_1, and one fills only view_1. A list longer than three matches
                // no case and leaves all slots hidden.
                switch (showMaterials.size()) {
                    case 3:
                        setDataView(showMaterials.get(2), helper.getView(R.id.view_3));
                    case 2:
                        setDataView(showMaterials.get(1), helper.getView(R.id.view_2));
                    case 1:
                        setDataView(showMaterials.get(0), helper.getView(R.id.view_1));
                }
            }
        } else {
            helper.setGone(R.id.tv_no_data, false)
                    .setGone(R.id.ll_data, true);
        }
    }



    /**
     * Makes one slot visible and fills its name, its price with a yuan sign, and its corrugated
     * type image.
     */
    private void setDataView(SupplierBean.SuppliersBean.OrderDetailBean.ShowMaterialsBean showMaterialsBean, View view) {
        view.setVisibility(View.VISIBLE);
        // 品名
        ((TextView) view.findViewById(R.id.tv_material_code)).setText(showMaterialsBean.getShowMaterial());
        // 价格
        ((TextView) view.findViewById(R.id.tv_transaction_price)).setText("¥" + showMaterialsBean.getTransactionPrice());
        //图片
        Glide.with(this.getContext()).load(showMaterialsBean.getCorrugatedTypeImg()).apply(ImageUtil.options()).into((ImageView) view.findViewById(R.id.image));
    }
}
