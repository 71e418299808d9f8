/*
 * Draws one step of an order progress track: a status icon, a name, an optional timestamp and two
 * connecting lines. A step counts as reached when it has a current time. A reached step gets the
 * active colour on its name, date and left line, and the others stay grey or pale. The right
 * line's colour depends on the bean's no-next flag instead. Certain status names hide one side's
 * line.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderStatusBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderStatusBean, BaseViewHolder> {

    public OrderStatusAdapter(int layoutResId, List<OrderStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderStatusBean item) {
        boolean isEmpty = TextUtils.isEmpty(item.getCurrentTime());
        boolean isNoNext = item.isNoNext();
        // The four confirmation and order-taking status names hide the left line, and the two
        // signing status names hide the right line. Any other name shows both lines.
        boolean isHindLeft = "未确认".equals(item.getStatusName()) || "已确认".equals(item.getStatusName()) || "未接单".equals(item.getStatusName()) || "已接单".equals(item.getStatusName());
        boolean isHindRight = "未签收".equals(item.getStatusName()) || "已签收".equals(item.getStatusName());
        int textColor = isEmpty ? R.color.color9 : R.color.color_mine;
        helper.setTextColor(R.id.tv_status_name, ContextCompat.getColor(getContext(), textColor));
        helper.setTextColor(R.id.tv_date, isEmpty ? ContextCompat.getColor(getContext(), R.color.color9) : ContextCompat.getColor(getContext(), R.color.color_mine));
        helper.setVisible(R.id.v_line_left, !isHindLeft);
        helper.setVisible(R.id.v_line_right, !isHindRight);
        helper.setImageResource(R.id.iv_status, item.getResourceId());
        // A null or empty time removes the date view, so its text is only set when a time is
        // present.
        helper.setGone(R.id.tv_date, isEmpty);
        if (!isEmpty) {
            helper.setText(R.id.tv_date, item.getCurrentTime());
        }
        helper.setText(R.id.tv_status_name, item.getStatusName());
        int lineLeftColor = isEmpty ? R.color.color_ed : R.color.color_mine;
        helper.setBackgroundColor(R.id.v_line_left, ContextCompat.getColor(getContext(), lineLeftColor));
        // The line is active unless the step has no next step. Example: a reached step with
        // isNoNext true gets an active left line and a pale right line.
        int lineRightColor = !isNoNext ? R.color.color_mine : R.color.color_ed;
        helper.setBackgroundColor(R.id.v_line_right, ContextCompat.getColor(getContext(), lineRightColor));
    }
}
