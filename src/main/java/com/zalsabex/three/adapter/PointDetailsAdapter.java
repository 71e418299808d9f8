/*
 * Shows a sectioned points history. Header rows carry a section title and item rows show one
 * points record each. Each item row gets a description and a number colour chosen by the record's
 * task type, then its time, its signed credit change and its remaining balance. Exchange and
 * reduction records use red, order rewards use blue, and the other listed types use grey.
 */
package com.zalsabex.three.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.SectionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PointDetailsAdapter extends BaseSectionQuickAdapter<SectionBean, BaseViewHolder> {

    /**
     * The header layout goes to the superclass and the item layout is registered separately.
     * Callers therefore pass the item layout first and the header layout second, the reverse of
     * the super call's order.
     */
    public PointDetailsAdapter(int layoutId, int ketHeadLayout, List<SectionBean> data) {
        super(ketHeadLayout, data);
        setNormalLayout(layoutId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull SectionBean item) {
        helper.setText(R.id.point_head_title, item.getHeadContent());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SectionBean item) {
        TextView tv_point_num = baseViewHolder.getView(R.id.tv_point_num);
        // A null or unlisted task type leaves the content text empty and the number colour grey.
        baseViewHolder.setText(R.id.tv_point_content, "");
        tv_point_num.setTextColor(Color.parseColor("#666666"));
        // The reset before this check matters because rows are reused. Without it, a recycled row
        // would keep an earlier record's text and colour.
        if (item.getPointBean().getCreditTaskType() != null) {
            // Task types are matched by exact, case-sensitive string comparison.
            switch (item.getPointBean().getCreditTaskType()) {
                case "ORDER":
                    baseViewHolder.setText(R.id.tv_point_content, "订单交易成功");
                    tv_point_num.setTextColor(Color.parseColor("#76B4FF"));

                    break;
                case "EXCHANGE":
                    baseViewHolder.setText(R.id.tv_point_content, "积分兑换");
                    tv_point_num.setTextColor(Color.parseColor("#FF4646"));

                    break;
                case "SIGNIN":
                    baseViewHolder.setText(R.id.tv_point_content, "签到成功");
                    tv_point_num.setTextColor(Color.parseColor("#666666"));

                    break;
                case "AUTHENTION":
                    baseViewHolder.setText(R.id.tv_point_content, "注册认证成功");
                    tv_point_num.setTextColor(Color.parseColor("#666666"));

                    break;
                case "SHARE":
                    baseViewHolder.setText(R.id.tv_point_content, "分享");
                    tv_point_num.setTextColor(Color.parseColor("#666666"));

                    break;
                case "SYSTEM_ADD":
                    tv_point_num.setTextColor(Color.parseColor("#666666"));

                    baseViewHolder.setText(R.id.tv_point_content, "系统赠送");
                    break;
                case "SYSTEM_REDUCE":
                    tv_point_num.setTextColor(Color.parseColor("#FF4646"));
                    baseViewHolder.setText(R.id.tv_point_content, "系统扣减");

                    break;
                case "EXPIRE_REDUCE":
                    tv_point_num.setTextColor(Color.parseColor("#FF4646"));
                    baseViewHolder.setText(R.id.tv_point_content, "过期扣减");

                    break;
            }
        }
        baseViewHolder.setText(R.id.tv_point_time, item.getPointBean().getRecordTime());
        // Only positive credits get an explicit plus sign. Example: 5 shows "+5", -3 shows "-3"
        // from its own minus sign, and 0 shows "0".
        if (item.getPointBean().getCredit() > 0) {
            baseViewHolder.setText(R.id.tv_point_num, "+" + item.getPointBean().getCredit());
        } else {
            baseViewHolder.setText(R.id.tv_point_num, item.getPointBean().getCredit() + "");
        }

        // The remaining balance is printed as returned by the bean, after a fixed label prefix.
        baseViewHolder.setText(R.id.tv_surplus_num, "剩余:" + item.getPointBean().getReaminCredit());
    }
}
