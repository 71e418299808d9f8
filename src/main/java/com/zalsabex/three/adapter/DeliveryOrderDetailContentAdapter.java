/*
 * Renders a delivery order detail as one mixed list with three row kinds: a header with the
 * delivery number and status, one row per delivered product, and a driver block. The constructor
 * maps each item type to its layout, and convert switches on the entity's item type to fill the
 * matching views. Product rows parse the product's specification JSON for sizes and carton
 * dimensions, and the lwReversion flag chooses the order of length and width. Received quantity
 * and area appear only when the receipt status is 2.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean;
import com.zalsabex.three.repo.api.DeliveryOrderDetailContentEntity;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeliveryOrderDetailContentAdapter extends BaseMultiItemQuickAdapter<DeliveryOrderDetailContentEntity, BaseViewHolder> {

    // when set, the width is shown before the length
    private boolean lwReversion;

    /**
     * Only stores the flag. Rows already bound keep their text until they are bound again, so set
     * it before the data is shown or refresh the list afterwards.
     */
    public void setLwReversion(boolean lwReversion){ this.lwReversion =lwReversion;}

    /**
     * Each item type constant is tied to one layout here, so a new row kind needs both an
     * addItemType call and a case in convert.
     */
    public DeliveryOrderDetailContentAdapter(List<DeliveryOrderDetailContentEntity> data) {
        super(data);
        addItemType(DeliveryOrderDetailContentEntity.TYPE_ORDER_ID, R.layout.item_delivery_order_detail_top);
        addItemType(DeliveryOrderDetailContentEntity.TYPE_ORDER_CONTENT, R.layout.item_delivery_order_detail_list);
        addItemType(DeliveryOrderDetailContentEntity.TYPE_ORDER_DRIVER_INFO, R.layout.item_delivery_detail_driver_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeliveryOrderDetailContentEntity item) {
        // An item type without a case binds nothing, leaving the inflated layout as it is.
        switch (item.getItemType()) {
            case DeliveryOrderDetailContentEntity.TYPE_ORDER_ID:
                helper.setText(R.id.tv_order_id, "送货单号：" + item.getOrderDeliveryCode());
                helper.setText(R.id.tv_statis, statusConvertStatusText(item.getReceiptStatus()));
                break;
            case DeliveryOrderDetailContentEntity.TYPE_ORDER_CONTENT:
                OrderProductListBean orderProductListBean = item.getOrderProduct();
                ImageView ivCorrugatedImg = helper.findView(R.id.iv_corrugated_img);
                // Glide loads the corrugated type image by its address into the row's image view,
                // scoped to the adapter's context.
                Glide.with(getContext()).load(orderProductListBean.getCorrugatedTypeImg()).into(ivCorrugatedImg);
                helper.setText(R.id.tv_delivery_order_id, "订单号：" + orderProductListBean.getOrderProductCode());
                helper.setText(R.id.tv_material_code, orderProductListBean.getMaterialCode() + "(" + orderProductListBean.getCorrugatedType() + "楞)");
                String spec = orderProductListBean.getSpecification();
                // The specification is a JSON string parsed into the same bean type. Gson returns
                // null for null or empty input, which leaves the size lines empty.
                OrderProductListBean specBean = new Gson().fromJson(spec, OrderProductListBean.class);
                // Reset first so a recycled row does not keep a previous product's sizes; the box
                // size is shown again only when carton params exist.
                helper.setText(R.id.tv_width_height, "");
                helper.getView(R.id.tv_box_size).setVisibility(View.GONE);
                if (specBean != null) {
                    String sizeX = specBean.getSizeX();
                    // When doorWidthOrder is "1", the width label changes and the width value
                    // comes from the product's door width instead of the specification's sizeY.
                    String widthLabel = "1".equals(orderProductListBean.getDoorWidthOrder()) ? "幅宽" : "宽";
                    String sizeY = "1".equals(orderProductListBean.getDoorWidthOrder()) ? orderProductListBean.getDoorWidth() : specBean.getSizeY();
                    // Example: sizeX 1200 and sizeY 800 with lwReversion false give
                    // 长*宽(mm)：1200*800. With it true, the same values read 宽*长(mm)：800*1200.
                    String widthHeight = lwReversion
                            ? widthLabel + "*长(mm)：" + sizeY + "*" + sizeX
                            : "长*" + widthLabel + "(mm)：" + sizeX + "*" + sizeY;
                    helper.setText(R.id.tv_width_height, widthHeight);
                    // Carton params are optional in the specification. Without them, the box size
                    // line stays gone from the reset above.
                    if (specBean.getCartonParam() != null) {
                        OrderListBean.CartonParamBean cartonParam = specBean.getCartonParam();
                        helper.setText(R.id.tv_box_size, "长*宽*高(mm)："+cartonParam.getLength()+"*"+cartonParam.getBreadth()+"*"+cartonParam.getHeight());
                        helper.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(R.id.tv_delivery_quantity, "送货数量：" + orderProductListBean.getDeliveredQuantity() + "片");
                helper.setText(R.id.tv_wait_delivery_quantity, "送货面积：" + orderProductListBean.getDeliveryArea() + "㎡");
                // The price is inserted with %s, so whatever its string form is gets printed after
                // the yuan sign.
                helper.setText(R.id.tv_miter_price, String.format("平方单价：\u00a5%s/㎡", orderProductListBean.getOpTransactionPrice()));
                // As in the header, status 2 alone shows the received lines, and setGone removes
                // them entirely for every other status.
                boolean statusTrue = 2 == item.getReceiptStatus();
                helper.setGone(R.id.tv_received_quantity, !statusTrue);
                helper.setGone(R.id.tv_accumulated_received_quantity, !statusTrue);
                if (statusTrue) {
                    helper.setText(R.id.tv_received_quantity, "签收数量：" + orderProductListBean.getReceivedQuantity() + "片");
                    helper.setText(R.id.tv_accumulated_received_quantity, "签收面积：" + orderProductListBean.getReceiveArea() + "㎡");
                }
                break;
            case DeliveryOrderDetailContentEntity.TYPE_ORDER_DRIVER_INFO:
                String diverName = item.getDriver();
                String diverPhone = item.getDriverPhoneNumber();
                String carNumber = item.getTruckNumber();
                // Driver rows follow the same rules as DeliveryOrderAdapter: the copy button is
                // gone for an empty phone, and missing values show a dash.
                helper.setGone(R.id.tv_copy, TextUtils.isEmpty(diverPhone));
                helper.setText(R.id.tv_driver_name, "司机姓名：" + StringUtils.wannaStringIfNullOrEmpty(diverName, "——"));
                helper.setText(R.id.tv_phone_number_real, StringUtils.wannaStringIfNullOrEmpty(diverPhone, "——"));
                helper.setText(R.id.tv_car_number, "车牌号：" + StringUtils.wannaStringIfNullOrEmpty(carNumber, "——"));
                break;
        }
    }
    /**
     * Uses the same status code mapping as DeliveryOrderAdapter, so codes outside 1 to 7 give the
     * unknown-status label.
     */
    private String statusConvertStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 1:
                statusText = "已发货";
                break;
            case 2:
                statusText = "已审核";
                break;
            case 3:
                statusText = "待审核";
                break;
            case 4:
                statusText = "已驳回";
                break;
            case 5:
                statusText = "待上传";
                break;
            case 6:
                statusText = "待二级厂审核";
                break;
            case 7:
                statusText = "待客户确认";
                break;
            default:
                statusText = "未知状态";
                break;
        }
        return statusText;
    }


}
