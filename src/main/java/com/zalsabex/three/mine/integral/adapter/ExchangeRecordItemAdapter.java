/*
 * Fills one row of the coupon exchange-record list for each item. It writes the amount, a category
 * label and detail text chosen by couponType, a validity line chosen by validType and a range
 * label chosen by useRange. The images and backgrounds depend on mType, which is fixed per
 * adapter. Several fields (useLimit, startTime, endTime) are read as text or JSON whose layout
 * depends on the coupon type.
 */
package com.zalsabex.three.mine.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ExchangeBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordItemAdapter extends BaseQuickAdapter<ExchangeBean.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every row: 0 sets the full coupon or voucher
     * backgrounds, any other value sets the "used" images, and 2 also sets the expired stamp.
     */
    private int mType;

    public ExchangeRecordItemAdapter(int layoutResId, @Nullable List<ExchangeBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeBean.ListBean item) {
        ImageView ivCouponType = helper.getView(R.id.iv_coupon_type);//底部券类型
        ImageView ivUsedType = helper.getView(R.id.iv_used_type);//已使用、已过期 底色
        LinearLayout llCoupon = helper.getView(R.id.ll_coupon);
        TextView tvCouponType = helper.getView(R.id.tv_coupon_type);//优惠卷类型
        TextView tvCategory = helper.getView(R.id.tv_category);
        // The amount string is parsed as a double and truncated toward zero, so "10.9" shows as
        // 10; text that is not a number throws here.
        int amount = Double.valueOf(Double.parseDouble(item.getAmount())).intValue();
        helper.setText(R.id.tv_coupon_num,amount+"");
        TextView categoryContent = helper.getView(R.id.category_content);
        // The detail text is shown while isExpand is false and hidden while it is true.
        categoryContent.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
        // Only couponType 1 to 5 set the category views; any other type leaves them as they are.
        switch (item.getCouponType()){
            case 1:
                tvCategory.setText("全品类");
                categoryContent.setText(item.getCouponTypeText());
                break;
            case 2:
                String jsonStr = item.getUseLimit();
                boolean newCustomersExclusive;
                // A useLimit that is not a valid JSON object counts as not new-customer-only, and
                // a missing key also gives false through optBoolean.
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonStr);
                    newCustomersExclusive = jsonObject1.optBoolean("newCustomersExclusive");
                } catch (JSONException e) {
                    newCustomersExclusive = false;
                    e.printStackTrace();
                }
                if (newCustomersExclusive) {
                    tvCategory.setText("新客户专享");
                    categoryContent.setText("新客户专享");
                } else {
                    categoryContent.setText("客户专享");
                    tvCategory.setText("客户专享");
                }
                break;
            case 3:
                tvCategory.setText("订单区间");
                String jsonStr1 = item.getUseLimit();
                JSONArray result = null;
                try {
                    result = new JSONArray(jsonStr1);
                    StringBuilder sb = new StringBuilder();
                    // useLimit holds an array of {min, max} area ranges; max 0 means no upper bound
                    sb.append("订单区间( ");
                    // For example, [{"min":0,"max":100},{"min":100,"max":0}] builds "订单区间(
                    // 0-100㎡、100㎡以上、". The trailing "、" is then cut and " )" appended. An empty
                    // array cuts the space instead and gives "订单区间( )".
                    for(int  i= 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        // optInt returns 0 for a missing key, so an entry without max is shown as
                        // open-ended.
                        int max = jsonObject.optInt("max");
                        int min = jsonObject.optInt("min");
                        if (max != 0) {
                            sb.append(min).append("-").append(max).append("㎡").append("、");
                        } else {
                            sb.append(min).append("㎡").append("以上").append("、");
                        }
                    }
                    String string = sb.toString();
                    String substring = string.substring(0, string.length() - 1);
                    substring = substring + " )";
                    categoryContent.setText(substring);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                tvCategory.setText("特定材质");
                String useLimit = item.getUseLimit();
                // Each ";" becomes "、", so "A;B" shows as "A、B".
                if (useLimit.contains(";")) {
                    useLimit = useLimit.replaceAll(";", "、");
                }
                categoryContent.setText(useLimit);
                break;
            case 5:
                tvCategory.setText("特定区域");
                // Each entry has "^" turned into "/", and the entries are joined by "、" with the
                // last separator cut, so "X^Y;Z" shows as "X/Y、Z". The "^" is escaped because
                // replaceAll treats it as a regex anchor.
                if (item.getUseLimit().contains(";")) {
                    String[] split = item.getUseLimit().split(";");
                    StringBuilder sb = new StringBuilder();
                    for (String s : split) {
                        String replace = s.replaceAll("\\^", "/");
                        sb.append(replace+"、");
                    }
                    String categoryRegionContent = sb.toString().substring(0,sb.length()-1);
                    categoryContent.setText(categoryRegionContent);
                } else {
                    String categoryRegionContent = item.getUseLimit().replaceAll("\\^", "/");
                    categoryContent.setText(categoryRegionContent);
                }
                break;
        }
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        // validType 1 shows the range with each "-" turned into "."; 2 shows a long-term label; 3
        // shows the number of days valid after exchange. Any other value falls back to
        // isLongTermFlag to choose between the long-term label and the range.
        switch (item.getValidType()){
            case 1:
                helper.setText(R.id.tv_coupon_time,startTime.replaceAll("-",".")+ " - "+endTime.replaceAll("-","."));
                break;
            case 2:
                helper.setText(R.id.tv_coupon_time,"长期有效");
                break;
            case 3:
                helper.setText(R.id.tv_coupon_time,"兑换后"+item.getEffectiveDays()+"天有效");
                break;
            default:
                if (item.isLongTermFlag()) {
                    helper.setText(R.id.tv_coupon_time,"长期有效");
                }else{
                    helper.setText(R.id.tv_coupon_time,startTime.replaceAll("-",".")+ " - "+endTime.replaceAll("-","."));
                }
                break;
        }
        // Only useRange 1 to 3 set a label; other values leave tv_coupon_type unchanged.
        if(item.getUseRange() == 1) {
            helper.setText(R.id.tv_coupon_type, "通用");
        } else if(item.getUseRange() == 2) {
            helper.setText(R.id.tv_coupon_type, "抢购专享");
        } else if(item.getUseRange() == 3) {
            helper.setText(R.id.tv_coupon_type, "报价单专享");
        }
        if (mType == 2){
            ivUsedType.setImageResource(R.mipmap.used_icon_expired);
        }
        // couponMethod 1 is shown as a full-reduction coupon built from fullReduction and the
        // truncated amount; every other method is shown as a voucher.
        if (item.getCouponMethod()==1){

            helper.setText(R.id.tv_coupon_content,"满"+item.getFullReduction()+"减"+amount+"元券");//满1000减10元券

            // Only mType 0 gets the coupon-style backgrounds; any other value gets the used image
            // without changing the backgrounds.
            if (mType == 0){
                tvCouponType.setBackgroundResource(R.drawable.shape_coupon_type);
                ivCouponType.setImageResource(R.mipmap.full_discount);
                llCoupon.setBackgroundResource(R.mipmap.coupon_bg);
            }else{
                ivCouponType.setImageResource(R.mipmap.used_full_discount);

            }
        }else{
            helper.setText(R.id.tv_coupon_content,"代金券");

            if (mType == 0) {
                tvCouponType.setBackgroundResource(R.drawable.shape_voucher_type_bg);
                ivCouponType.setImageResource(R.mipmap.voucher_type);
                llCoupon.setBackgroundResource(R.mipmap.voucher_bg);
            } else {
                ivCouponType.setImageResource(R.mipmap.used_voucher_type);
            }
        }
        // Registers rl_parent so the adapter's child-click listener receives taps on it; this runs
        // on every bind.
        addChildClickViewIds(R.id.rl_parent);
    }
}
