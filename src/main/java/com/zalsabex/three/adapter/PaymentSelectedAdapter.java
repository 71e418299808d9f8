/*
 * Binds each payment method to a selectable row: a title with a leading channel logo, an optional
 * subtitle, an optional tip and a state icon. A disabled method is shown unselected with the
 * no-money icon, and its tip stays hidden. An enabled method shows the selected or unselected icon
 * according to its own selected flag. The logo is chosen from the payment code, and payment_wx is
 * the fallback.
 */
package com.zalsabex.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaymentInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PaymentSelectedAdapter extends BaseQuickAdapter<PaymentInfoBean.PayMent, BaseViewHolder> {

    public PaymentSelectedAdapter(int layoutResId, List<PaymentInfoBean.PayMent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PaymentInfoBean.PayMent payMent) {
        // The title is in the selected state exactly when the method is enabled. The bean's
        // selected flag only drives the state icon below.
        helper.findView(R.id.tv_wx_pay).setSelected(!payMent.isDisable());
        helper.setText(R.id.tv_wx_pay, payMent.getTitle());
        helper.findView(R.id.tv_account_balance).setVisibility(TextUtils.isEmpty(payMent.getSubTitle()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_account_balance, payMent.getSubTitle());
        // The tip appears only for an enabled method that has a non-empty tip.
        if (payMent.isDisable() || TextUtils.isEmpty(payMent.getTip())) {
            helper.setGone(R.id.tv_account_balance_hint, true);
        } else {
            helper.setGone(R.id.tv_account_balance_hint, false);
            helper.setText(R.id.tv_account_balance_hint, payMent.getTip());
        }
        // A show tag of "0" overrides the branch above and hides the tip, even for an enabled
        // method that has one.
        if ("0".equals(payMent.getShowTag())) {
            helper.setGone(R.id.tv_account_balance_hint, true);
        }
        if (payMent.isDisable()) {
            helper.setImageDrawable(R.id.iv_payment_wx, ContextCompat.getDrawable(getContext(), R.mipmap.comm_normal_page_no_money));
        } else {
            helper.setImageDrawable(R.id.iv_payment_wx, ContextCompat.getDrawable(getContext(), payMent.isSelected() ? R.mipmap.comm_cut_selected : R.mipmap.comm_normal_page_cut));
        }
        int wxLogo = R.mipmap.payment_wx;
        // Codes 4 and 12 both map to the Alipay logo, and code 5 keeps the default. Any code not
        // listed also keeps payment_wx.
        switch (payMent.getPayment()) {
            case 4:
                wxLogo = R.mipmap.ali_pay;
                break;
            case 5:
                wxLogo = R.mipmap.payment_wx;
                break;
            case 9:
                wxLogo = R.mipmap.payment_month;
                break;
            case 10:
                wxLogo = R.mipmap.payment_bill;
                break;
            case 12:
                wxLogo = R.mipmap.ali_pay;
                break;
            case 13:
                wxLogo = R.mipmap.union_pay;
                break;
            case 14:
                wxLogo = R.mipmap.icon_xyt_wallet;
                break;
            default:
                break;
        }
        TextView textView = helper.findView(R.id.tv_wx_pay);
        if (null != textView) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), wxLogo);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
