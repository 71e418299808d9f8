/*
 * Binds delivery order summaries into a caller-supplied layout: the delivery number, a status
 * label, and the sent quantity, area and amount. It also shows driver details with a dash
 * fallback, and received figures only for status 2. The status label comes from
 * statusConvertStatusText, which maps the receipt status code.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.DeliveryOrderBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeliveryOrderAdapter extends BaseQuickAdapter<DeliveryOrderBean, BaseViewHolder> {

    public DeliveryOrderAdapter(int layoutResId, List<DeliveryOrderBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeliveryOrderBean item) {
        helper.setText(R.id.tv_delivery_number, "送货单号：" + item.getOrderDeliveryCode());
        helper.setText(R.id.tv_order_status, statusConvertStatusText(item.getReceiptStatus()));
        String driver = item.getDriver();
        String truckNumber = item.getTruckNumber();
        String driverPhone = item.getDriverPhone();
        String actReceiptQuantity = item.getReceiptQuantity() + "";
        String actReceiptArea = item.getActReceiptArea() + "";
        // Status 2 is the only one that reveals the received quantity and area. setVisible hides
        // them as invisible rather than gone, so the row keeps their space.
        boolean receivedStatus = 2 == item.getReceiptStatus();
        helper.setVisible(R.id.tv_received_count_tag, receivedStatus);
        helper.setVisible(R.id.tv_received_count, receivedStatus);
        helper.setVisible(R.id.tv_received_are_tag, receivedStatus);
        helper.setVisible(R.id.tv_received_are, receivedStatus);
        // Text is written only when these views are shown. While hidden, they keep whatever a
        // recycled row held, and it is not seen.
        if (receivedStatus) {
            helper.setText(R.id.tv_received_count, actReceiptQuantity + "片");
            helper.setText(R.id.tv_received_are, actReceiptArea + "㎡");
        }
        helper.setText(R.id.tv_send_count, item.getDeliverQuantity() + "片");
        helper.setText(R.id.tv_send_are, item.getDeliverArea() + "㎡");
        // The copy button is set gone when the driver phone is null or empty.
        helper.setGone(R.id.tv_copy, TextUtils.isEmpty(driverPhone));
        // An empty or missing driver name, phone or plate falls back to a dash via StringUtils.
        helper.setText(R.id.tv_driver_name, "司机姓名：" + StringUtils.wannaStringIfNullOrEmpty(driver, "——"));
        helper.setText(R.id.tv_phone_number_real, StringUtils.wannaStringIfNullOrEmpty(driverPhone, "——"));
        helper.setText(R.id.tv_car_number, "车牌号：" + StringUtils.wannaStringIfNullOrEmpty(truckNumber, "——"));
        helper.setText(R.id.tv_total_money, item.getDeliverAmount() + "");
    }

    /**
     * Maps receipt status codes 1 to 7 to fixed labels. Any other code, including 0 or negatives,
     * yields the unknown-status label.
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
