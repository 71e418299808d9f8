/*
 * Binds one payment option per row: a logo chosen by payment code, a daily charge limit notice,
 * the title and a selected marker.
 */
package com.zalsabex.three.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaymentInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChargePaymentAdapter extends BaseQuickAdapter<PaymentInfoBean.PayMent, BaseViewHolder> {

    public ChargePaymentAdapter(int layoutResId, @Nullable List<PaymentInfoBean.PayMent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PaymentInfoBean.PayMent item) {
        // Codes 11, 12, 13 and 100 each map to their own logo; any other code passes resource 0.
        holder.setImageResource(R.id.iv_wx_logo, item.getPayment() == 11 ? R.mipmap.payment_wx : item.getPayment() == 12 ? R.mipmap.icon_ali_pay : item.getPayment() == 13 ? R.mipmap.union_pay : item.getPayment() == 100 ? R.mipmap.icon_company_pay : 0);
        // Only code 100 shows the tip and the company daily limit text; every other code gets the
        // general limit text.
        holder.setVisible(R.id.tvTip, item.getPayment() == 100);
        Context context = getContext();
        holder.setText(R.id.tvChargeLimit, item.getPayment() == 100 ? context.getString(R.string.tip_charge_day_company_limit) : context.getString(R.string.tip_charge_day_limit));
        holder.setText(R.id.tv_wx_title, item.getTitle());
        holder.findView(R.id.iv_selected_wx).setSelected(item.isSelected());
    }
}
