/*
 * Binds one coupon row per CouponBean.ListBean through BaseQuickAdapter. convert fills the
 * category label and detail from couponType and the useLimit text, and picks the coupon look from
 * couponMethod. When type is 0 it also shows a checkbox whose state and artwork follow isSelect
 * and isShwoOld. The amount, scope and validity text come from the same item, and a tap on the
 * category row flips the item's expand flag, so a later rebind shows the same collapsed or
 * expanded state.
 */
package com.zalsabex.three.home.order.coupon.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.CouponBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponItemAdapter extends BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder> {

    private Gson gson = new Gson();
    /**
     * Fixed per adapter: 0 shows the per-row checkbox with selected or unselected artwork, and any
     * other value gets only the used-style icon; 1 also hides iv_used_type.
     */
    private int type;

    private boolean isExpanded;
    public CouponItemAdapter(int layoutResId, @Nullable List<CouponBean.ListBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponBean.ListBean item) {
        if (type == 1) {
            baseViewHolder.getView(R.id.iv_used_type).setVisibility(View.GONE);
        }
        ImageView iv_coupon_type = baseViewHolder.getView(R.id.iv_coupon_type);
        LinearLayout ll_coupon = baseViewHolder.getView(R.id.ll_coupon);
        TextView tv_coupon_type = baseViewHolder.getView(R.id.tv_coupon_type);
        TextView tv_category = baseViewHolder.getView(R.id.tv_category);
        // The amount string is parsed as a double and truncated toward zero, e.g. "1500.75" gives
        // 1500; a non-numeric or null amount throws here and stops the bind.
        int amount = Double.valueOf(Double.parseDouble(item.getAmount())).intValue();
        TextView categoryContent = baseViewHolder.getView(R.id.category_content);
        int useRange = item.getCouponType();
        // couponType picks both the category label and the detail text; a value outside 1 to 5
        // leaves both views with whatever an earlier binding put there.
        switch (useRange) {
            case 1:
                tv_category.setText("全品类");
                categoryContent.setText(item.getCouponTypeText());
                break;
            case 2:
                String range_limit = item.getUseLimit();
                boolean isXKH;
                // useLimit is read as a JSON object; text that does not parse is treated as not
                // new-customer-only, and a missing key also yields false through optBoolean.
                try {
                    JSONObject jsonObject = new JSONObject(range_limit);
                    isXKH = jsonObject.optBoolean("newCustomersExclusive");
                } catch (JSONException e) {
                    e.printStackTrace();
                    isXKH = false;
                }
                if (isXKH) {
                    tv_category.setText("新客户专享");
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
                    // useLimit holds a JSON array of ranges with min and max; optInt turns a
                    // missing max into 0, which is written as an open-ended range, e.g.
                    // [{"min":0,"max":100},{"min":100}] becomes 订单区间( 0-100㎡、100㎡以上 ).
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
                    // Each range ends with a 、 separator, so the last character is dropped before
                    // the closing bracket is added.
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
                // Semicolon-separated materials are shown joined by 、 instead; the semicolon is a
                // literal in the regex.
                if (textStr1.contains(";")) {
                    textStr1 = textStr1.replaceAll(";", "、");
                }
                categoryContent.setText(textStr1);
                break;
            case 5:
                tv_category.setText("特定区域");
                if (item.getUseLimit().contains(";")) {
                    // Each ;-separated area has its ^ turned into /, e.g. A^B;C becomes A/B、C; the
                    // caret is escaped because replaceAll takes a regex in which a bare ^ matches
                    // only the start.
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
        // couponMethod 1 is shown as a spend-and-reduce coupon combining getFullReduction with the
        // truncated amount; every other value is shown as a voucher.
        if (item.getCouponMethod() == 1) {
            baseViewHolder.setText(R.id.tv_coupon_content, "满" + item.getFullReduction() + "减" + amount + "元券");
            if (type == 0) {
                CheckBox cb_coupon = baseViewHolder.getView(R.id.cb_coupon);
                cb_coupon.setVisibility(View.VISIBLE);
                // With isSelect true the row gets the normal artwork and the box is checked only
                // when isShwoOld is true; with isSelect false it gets the used artwork and is
                // always checked.
                if (item.isSelect()) {
                    iv_coupon_type.setImageResource(R.mipmap.full_discount);
                    ll_coupon.setBackgroundResource(R.mipmap.coupon_bg);
                    tv_coupon_type.setBackgroundResource(R.drawable.shape_coupon_type);
                    cb_coupon.setChecked(false);
                    if (item.isShwoOld()) {
                        cb_coupon.setChecked(true);
                    } else {
                        cb_coupon.setChecked(false);
                    }
                } else {
                    iv_coupon_type.setImageResource(R.mipmap.used_full_discount);
                    ll_coupon.setBackgroundResource(R.mipmap.used_coupon_bg);
                    tv_coupon_type.setBackgroundResource(R.drawable.shape_used_coupon_type);
                    cb_coupon.setChecked(true);
                }
            } else {
                iv_coupon_type.setImageResource(R.mipmap.used_full_discount);
            }
        } else {
            baseViewHolder.setText(R.id.tv_coupon_content, "代金券");
            if (type == 0) {
                CheckBox cb_coupon = baseViewHolder.getView(R.id.cb_coupon);
                cb_coupon.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    ll_coupon.setBackgroundResource(R.mipmap.voucher_bg);
                    tv_coupon_type.setBackgroundResource(R.drawable.shape_voucher_type_bg);
                    iv_coupon_type.setImageResource(R.mipmap.voucher_type);
                    cb_coupon.setChecked(false);
                    if (item.isShwoOld()) {
                        cb_coupon.setChecked(true);
                    } else {
                        cb_coupon.setChecked(false);
                    }
                } else {
                    ll_coupon.setBackgroundResource(R.mipmap.used_coupon_bg);
                    tv_coupon_type.setBackgroundResource(R.drawable.shape_used_coupon_type);
                    iv_coupon_type.setImageResource(R.mipmap.used_voucher_type);
                    cb_coupon.setChecked(true);
                }
            } else {
                iv_coupon_type.setImageResource(R.mipmap.used_voucher_type);
            }
        }
        TextView tv_coupon_num = baseViewHolder.getView(R.id.tv_coupon_num);
        // Amounts of four or more digits get the smaller text size, e.g. 1000 uses 32 and 999 uses
        // 42.
        if (amount >= 1000) {
            tv_coupon_num.setTextSize(32);
        } else {
            tv_coupon_num.setTextSize(42);
        }
        tv_coupon_num.setText(amount + "");
        baseViewHolder.setText(R.id.tv_coupon_num, amount + "");
        // useRange picks the scope label on tv_coupon_type; values other than 1 to 3 leave its
        // text unchanged.
        switch (item.getUseRange()) {
            case 1:
                baseViewHolder.setText(R.id.tv_coupon_type, "通用");
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_coupon_type, "抢购专享");
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_coupon_type, "报价单专享");
                break;
        }
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // validType 1 shows start and end with each - replaced by a dot, 2 a long-term label, and
        // 3 the days valid after exchange; other values fall back to isLongTermFlag.
        switch (item.getValidType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_coupon_time, startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_coupon_time, "长期有效");
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_coupon_time, "兑换后" + item.getEffectiveDays() + "天有效");
                break;
            default:
                if (item.isLongTermFlag()){
                    baseViewHolder.setText(R.id.tv_coupon_time,"长期有效");
                }else {
                    baseViewHolder.setText(R.id.tv_coupon_time, startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
                }
                break;
        }
        View view_unused = baseViewHolder.getView(R.id.view_unused);
        LinearLayout ll_category = baseViewHolder.getView(R.id.ll_category);
        // isExpand true means the detail is hidden; view_unused becomes INVISIBLE rather than
        // GONE, so it keeps its space. Setting both states explicitly keeps a recycled row from
        // showing the previous item's state.
        if (item.isExpand()) {
            categoryContent.setVisibility(View.GONE);
            view_unused.setVisibility(View.INVISIBLE);
        } else {
            categoryContent.setVisibility(View.VISIBLE);
            view_unused.setVisibility(View.VISIBLE);
        }
        // Toggles the category detail on each tap
        ll_category.setOnClickListener(v -> {
            // The item and views captured here are those of this binding, so a tap changes both
            // the visible row and the stored flag that the next convert reads.
            if (item.isExpand()) {
                categoryContent.setVisibility(View.VISIBLE);
                item.setExpand(false);
                view_unused.setVisibility(View.VISIBLE);
            } else {
                categoryContent.setVisibility(View.GONE);
                view_unused.setVisibility(View.INVISIBLE);
                item.setExpand(true);
            }
        });
        // Registers R.id.view as a child-click target, so taps on it go to the adapter's
        // item-child click listener.
        addChildClickViewIds(R.id.view);
    }
}
