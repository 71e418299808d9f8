/*
 * Builds an order-message detail list with four row types chosen by each entry's getItemType. A
 * head row shows event details, a title row shows a production line and its count, a content row
 * shows one order, and a vertical-line row is shown as inflated. The message type selects which
 * labels the head and content rows use, and any other value leaves those templates empty.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderMsgBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * App消息列表
 * 订单消息
 */
public class OrderMsgDetailAdapter extends BaseMultiItemQuickAdapter<OrderMsgBean.OrderInfoBean, BaseViewHolder> {

    /**
     * View-type ids. An entry's getItemType must return one of these to get the matching layout.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_VERTICAL_LINE = 3;

    public OrderMsgDetailAdapter(@Nullable List<OrderMsgBean.OrderInfoBean> data) {
        super(data);
        addItemType(TYPE_HEAD, R.layout.item_msg_order_head);
        addItemType(TYPE_TITLE, R.layout.item_msg_order_title);
        addItemType(TYPE_CONTENT, R.layout.item_msg_order_content);
        addItemType(TYPE_VERTICAL_LINE, R.layout.item_vertical_line);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderMsgBean.OrderInfoBean item) {
        // TYPE_VERTICAL_LINE has no case here, so its layout is displayed as inflated.
        switch (item.getItemType()) {
            case TYPE_HEAD:
                //排产时间(1) 发货时间(2) 撤回时间(3）
                String driverPhoneLine = "";
                // Stays empty for any other msgType, so the date text comes out empty.
                String dateTemplate = "";
                if (item.getMsgType() == 1) {//排产时间(1)
                    dateTemplate = "排产时间：%s";
                } else if (item.getMsgType() == 2) {//发货时间(2)
                    if (!TextUtils.isEmpty(item.getDriverPhone())) {
                        driverPhoneLine = "\n司机号码：" + item.getDriverPhone();
                    }
                    dateTemplate = "发货单号：%s\n发货时间：%s%s";
                } else if (item.getMsgType() == 3) {//撤回时间(3）
                    dateTemplate = "撤回时间：%s";
                }
                // The shipping template has three slots (delivery code, time, optional phone
                // line), while the others have one. For example, code D1, time 10:00 and no phone
                // give "发货单号：D1\n发货时间：10:00".
                if (item.getMsgType() == 2) {
                    helper.setText(R.id.tv_date, String.format(dateTemplate, item.getDeliveryCode(), item.getRecordTime(), driverPhoneLine));
                } else {
                    helper.setText(R.id.tv_date, String.format(dateTemplate, item.getRecordTime()));
                }
                // The production-line text is hidden when it is empty.
                helper.setGone(R.id.tv_lines, TextUtils.isEmpty(item.getProductionLine()));
                helper.setText(R.id.tv_lines, item.getProductionLine());
                break;
            case TYPE_TITLE:
                // For example, line "L2" with size 4 shows "L2：4笔".
                helper.setText(R.id.tv_line, String.format("%s：%s笔", item.getProductionLine(), item.getSize()));
                break;
            case TYPE_CONTENT:
                helper.setText(R.id.tv_orderNum, String.format("订单号：%s", item.getOrderCode()));
                helper.setText(R.id.tv_material_corrugate, String.format("%s(%s)", item.getMaterialCode(), item.getCorrugatedType()));
                // Withdrawal messages label the quantity as the scheduled count, and all other
                // types label it as the ordered count.
                helper.setText(R.id.tv_order_count, String.format("%s：%s片", (item.getMsgType() == 3 ? "排产数量" : "下单数量"), item.getQuantity()));
                // Stays empty for an unknown msgType, which blanks tv_pre_count.
                String strPreCount = "";
                if (item.getMsgType() == 1) {//排产时间(1)
                    strPreCount = "排产数量：%s片";
                } else if (item.getMsgType() == 2) {//发货时间(2)
                    strPreCount = "发货数量：%s片";
                } else if (item.getMsgType() == 3) {//撤回时间(3）
                    strPreCount = "撤回数量：%s片";
                }
                // arrangeQuantity fills whichever message-specific label was chosen above.
                helper.setText(R.id.tv_pre_count, String.format(strPreCount, item.getArrangeQuantity()));
                helper.setText(R.id.tv_carton_specification, String.format("箱规：%s", item.getCartonSize()));
                helper.setText(R.id.tv_cardboard_specification, String.format("板规：%s", item.getLineSize()));
                helper.setText(R.id.tv_order_date, String.format("下单时间：%s", item.getReceiveTime()));
                break;
        }
    }
}
