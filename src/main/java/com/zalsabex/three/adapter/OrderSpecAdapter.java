/*
 * Renders each order specification as three labelled lines: material with flute type, size, and
 * quantity. A bean without carton parameters is shown as a flat sheet with two dimensions counted
 * in pieces. A bean with carton parameters is shown as a carton with length, breadth and height.
 * The lwFlag setter is read when a row is bound, so it only affects rows bound after it is set.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderSpecBean;

import java.util.List;

public class OrderSpecAdapter extends BaseQuickAdapter<OrderSpecBean, BaseViewHolder> {


    public OrderSpecAdapter(List<OrderSpecBean> data) {
        super(R.layout.item_order_spec, data);
    }

    /**
     * When true, sheet rows print width before length. Carton rows ignore it.
     */
    private boolean isLwFlag;

    public void setLwFlag(boolean lwFlag) {
        isLwFlag = lwFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSpecBean item) {
        if (item.getCartonParam() == null) {
            String widthS = item.getSizeX();
            String widthLabel = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
            // A door width order of "1" uses the door width, with its own label, in place of the Y
            // size. Example: sizeX 1000, sizeY 600, door width 1800 gives 1000*1800 for order "1"
            // and 1000*600 otherwise, reversed to 600*1000 when the flag is set.
            String widthY = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY();
            if (isLwFlag) {
                helper.setText(R.id.tv_record_details_title, "材质\n" + widthLabel + "*长(mm)\n订单数量");
            } else {
                helper.setText(R.id.tv_record_details_title, "材质\n长*" + widthLabel + "(mm)\n订单数量");
            }
            helper.setText(R.id.trading_detail_type, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)\n" + (isLwFlag ? widthY : widthS) + "*" + (isLwFlag ? widthS : widthY) + "\n" + item.getQuantity() + "片");
        } else {
            helper.setText(R.id.tv_record_details_title, "材质\n长*宽*高(mm)\n订单数量");
            helper.setText(R.id.trading_detail_type, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)\n" + item.getCartonParam().getLength() + "*" + item.getCartonParam().getBreadth() + "*" + item.getCartonParam().getHeight() + "\n" + item.getQuantity() + "只");
        }
    }
}
