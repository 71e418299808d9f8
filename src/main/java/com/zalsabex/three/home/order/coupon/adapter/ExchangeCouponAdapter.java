/*
 * Binds one exchangeable coupon row per ExchangeCouponBean.ListBean, showing the amount, category
 * detail, scope, validity, point cost, per-user limit and remaining stock. The exchange button is
 * enabled unless the item is insufficient. A click on it reports a row position to the
 * OnExchangeClick callback set by setOnExchangeClick, shifted down by one when type is 1. The
 * category detail is shown or hidden from the item's expand flag, which nothing in this adapter
 * changes.
 */
package com.zalsabex.three.home.order.coupon.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ExchangeCouponBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeCouponAdapter extends BaseQuickAdapter<ExchangeCouponBean.ListBean, BaseViewHolder> {

    /**
     * Optional receiver of exchange taps; it is read when a tap happens, so setting it after rows
     * are bound still takes effect.
     */
    private OnExchangeClick onExchangeClick;
    /**
     * Only affects the reported position: 1 subtracts one from the adapter position, and any other
     * value passes it unchanged.
     */
    private int type;

    public void setOnExchangeClick(OnExchangeClick onExchangeClick) {
        this.onExchangeClick = onExchangeClick;
    }

    public ExchangeCouponAdapter(int layoutResId, @Nullable List<ExchangeCouponBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeCouponBean.ListBean item) {
        TextView tv_exchange = helper.getView(R.id.tv_exchange);
        TextView tvPerLimitNum = helper.getView(R.id.tv_per_limit_num);
        // A per-user limit of 0 or less hides the limit label.
        if (item.getPerLimit() > 0) {
            tvPerLimitNum.setVisibility(View.VISIBLE);
            tvPerLimitNum.setText("限领" + item.getPerLimit() + "张");
        } else {
            tvPerLimitNum.setVisibility(View.GONE);
        }
        // A disabled view does not deliver clicks, so an insufficient item never reaches
        // exchangeClick.
        if (item.isInsufficient()) {
            tv_exchange.setEnabled(false);
        } else {
            tv_exchange.setEnabled(true);
        }
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExchangeClick != null) {
                    if (type == 1) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it reflects later inserts or moves; with type 1, adapter position 3 is
                        // reported as 2.
                        onExchangeClick.exchangeClick(helper.getAdapterPosition() - 1);
                    } else {
                        onExchangeClick.exchangeClick(helper.getAdapterPosition());
                    }
                }
            }
        });
        ImageView iv_coupon_type = helper.getView(R.id.iv_coupon_type);
        LinearLayout ll_coupon = helper.getView(R.id.ll_coupon);
        TextView tv_category = helper.getView(R.id.tv_category);
        TextView tv_remain = helper.getView(R.id.tv_remain);
        // Stock 0 hides the label, 1 to 10 shows a red only-N-left text, and above 10 a grey
        // remaining count, e.g. 7 gives 仅剩7张 in red and 25 gives 剩余25张 in grey.
        if (item.getRemainCount() == 0) {
            tv_remain.setVisibility(View.GONE);
        } else if (item.getRemainCount() <= 10) {
            tv_remain.setVisibility(View.VISIBLE);
            tv_remain.setText("仅剩" + item.getRemainCount() + "张");
            tv_remain.setTextColor(Color.parseColor("#FF4646"));
        } else {
            tv_remain.setVisibility(View.VISIBLE);
            String remainStr = "剩余" + item.getRemainCount() + "张";
            tv_remain.setTextColor(Color.parseColor("#999999"));
            tv_remain.setText(remainStr);
        }
        TextView tv_coupon_type = helper.getView(R.id.tv_coupon_type);
        TextView categoryContent = helper.getView(R.id.category_content);
        // The detail follows the item's flag (true: hidden), so a reused row does not keep the
        // state of the row it showed before.
        categoryContent.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
        // Truncated to an int as in CouponItemAdapter, e.g. "99.9" gives 99; an unparsable amount
        // throws and aborts the bind.
        int amount = Double.valueOf(Double.parseDouble(item.getAmount())).intValue();
        int useRange = item.getCouponType();
        switch (useRange) {
            case 1:
                tv_category.setText("全品类");
                categoryContent.setText(item.getCouponTypeText());
                break;
            // Both branches set the same category label; only the detail differs, showing the
            // new-customer text when useLimit is a JSON object whose newCustomersExclusive is
            // true.
            case 2:
                String useLimit = item.getUseLimit();
                boolean isXKH;
                try {
                    JSONObject jsonObject = new JSONObject(useLimit);
                    isXKH = jsonObject.optBoolean("newCustomersExclusive");
                } catch (JSONException e) {
                    e.printStackTrace();
                    isXKH = false;
                }
                if (isXKH) {
                    tv_category.setText("客户专享");
                    categoryContent.setText("新客户专享");
                } else {
                    categoryContent.setText("客户专享");
                    tv_category.setText("客户专享");
                }
                break;
            case 3:
                tv_category.setText("订单区间");
                String data = item.getUseLimit();
                try {
                    // Ranges come from a JSON array; a missing max reads as 0 and is shown as
                    // min-and-above, and the trailing 、 is cut before the closing bracket, e.g.
                    // [{"min":50,"max":80}] gives 订单区间( 50-80㎡ ).
                    JSONArray jsonArray = new JSONArray(data);
                    StringBuilder builder = new StringBuilder();
                    builder.append("订单区间( ");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int max = jsonObject.optInt("max");
                        int min = jsonObject.optInt("min");
                        if (max != 0) {
                            builder.append(min + "-" + max + "㎡" + "、");
                        } else {
                            builder.append(min + "㎡" + "以上" + "、");
                        }
                    }
                    String str = builder.toString();
                    str = str.substring(0, str.length() - 1);
                    str += " )";
                    categoryContent.setText(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                tv_category.setText("特定材质");
                String textStr1 = item.getUseLimit();
                if (textStr1.contains(";")) {
                    textStr1 = textStr1.replaceAll(";", "、");
                }
                categoryContent.setText(textStr1);
                break;
            case 5:
                tv_category.setText("特定区域");
                // Areas are split on ; and each ^ is turned into /, e.g. A^B;C gives A/B、C; the
                // caret needs escaping because replaceAll reads it as a regex.
                if (item.getUseLimit().contains(";")) {
                    String[] useLimitArray = item.getUseLimit().split(";");
                    StringBuilder sb2 = new StringBuilder();
                    for (String u : useLimitArray) {
                        sb2.append(u.replaceAll("\\^", "/"));
                        sb2.append("、");
                    }
                    categoryContent.setText(sb2.toString().substring(0, sb2.length() - 1));
                } else {
                    categoryContent.setText(item.getUseLimit().replaceAll("\\^", "/"));
                }
                break;
        }
        // There is no selected or used look here: couponMethod 1 always gets the full-discount
        // artwork and every other value gets the voucher artwork.
        if (item.getCouponMethod() == 1) {
            iv_coupon_type.setImageResource(R.mipmap.full_discount);
            ll_coupon.setBackgroundResource(R.mipmap.coupon_bg);
            tv_coupon_type.setBackgroundResource(R.drawable.shape_coupon_type);
            helper.setText(R.id.tv_coupon_content, "满" + item.getFullReduction() + "减" + amount + "元券");
        } else {
            tv_coupon_type.setBackgroundResource(R.drawable.shape_voucher_type_bg);
            iv_coupon_type.setImageResource(R.mipmap.voucher_type);
            ll_coupon.setBackgroundResource(R.mipmap.voucher_bg);
            helper.setText(R.id.tv_coupon_content, "代金券");
        }
        TextView tv_coupon_num = helper.getView(R.id.tv_coupon_num);
        // Amounts from 1000 up use text size 32, and smaller ones use 42.
        if (amount >= 1000) {
            tv_coupon_num.setTextSize(32);
        } else {
            tv_coupon_num.setTextSize(42);
        }
        tv_coupon_num.setText(amount + "");
        helper.setText(R.id.tv_coupon_num, amount + "");
        // The point cost is shown with the 积分 suffix.
        helper.setText(R.id.tv_integral_num, item.getIntegral() + "积分");
        // Values outside 1 to 3 leave the scope label as an earlier binding set it.
        switch (item.getUseRange()) {
            case 1:
                helper.setText(R.id.tv_coupon_type, "通用");
                break;
            case 2:
                helper.setText(R.id.tv_coupon_type, "抢购专享");
                break;
            case 3:
                helper.setText(R.id.tv_coupon_type, "报价单专享");
                break;
        }
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // Unknown validType values always show the date range here, with each - replaced by a dot;
        // 3 shows the days a coupon stays valid after exchange.
        switch (item.getValidType()) {
            case 1:
                helper.setText(R.id.tv_coupon_time, startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
                break;
            case 2:
                helper.setText(R.id.tv_coupon_time, "长期有效");
                break;
            case 3:
                helper.setText(R.id.tv_coupon_time, "兑换后" + item.getEffectiveDays() + "天有效");
                break;
            default:
                helper.setText(R.id.tv_coupon_time, startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
    }

    /**
     * Receives the row position computed in the tap handler, shifted down by one when type is 1.
     */
    public interface OnExchangeClick {
        void exchangeClick(int position);
    }
}
