/*
 * Binds each payment method to a row with a title, a subtitle, a tip and a state icon, and gives
 * the title a leading logo picked by payment code. Every view is looked up once and checked for
 * null before use, so a layout without some of these ids still binds. Here the tip appears only
 * for disabled methods. A show tag of "0" hides the subtitle.
 */
package com.zalsabex.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaymentInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PaymentSureTypeAdapter extends BaseQuickAdapter<PaymentInfoBean.PayMent, BaseViewHolder> {

    public PaymentSureTypeAdapter(int layoutResId, List<PaymentInfoBean.PayMent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PaymentInfoBean.PayMent payMent) {
        TextView tvWxPay = helper.findView(R.id.tv_wx_pay);
        TextView tvAccountBalanceHint = helper.findView(R.id.tv_account_balance_hint);
        TextView tvAccountBalance = helper.findView(R.id.tv_account_balance);
        ImageView ivPaymentWx = helper.findView(R.id.iv_payment_wx);
        if (tvWxPay != null) {
            tvWxPay.setText(payMent.getTitle());
        }
        if (tvAccountBalance != null) {
            // The text is cleared as well as hidden, so a reused row does not keep an earlier
            // method's subtitle.
            if (!TextUtils.isEmpty(payMent.getSubTitle())) {
                tvAccountBalance.setVisibility(View.VISIBLE);
                tvAccountBalance.setText(payMent.getSubTitle());
            } else {
                tvAccountBalance.setVisibility(View.GONE);
                tvAccountBalance.setText("");
            }
            // A show tag of "0" hides the subtitle even when it has text. Any text set above stays
            // in the view.
            if ("0".equals(payMent.getShowTag())) {
                tvAccountBalance.setVisibility(View.GONE);
            }
        }
        if (tvAccountBalanceHint != null) {
            // Only a disabled method with a non-empty tip shows the tip. Enabled methods always
            // hide it.
            if (payMent.isDisable() && !TextUtils.isEmpty(payMent.getTip())) {
                tvAccountBalanceHint.setVisibility(View.VISIBLE);
                tvAccountBalanceHint.setText(payMent.getTip());
            } else {
                tvAccountBalanceHint.setVisibility(View.GONE);
            }
        }
        if (tvWxPay != null) {
            // The state icon is only updated when the title view exists, because both branches sit
            // inside the title check. A disabled method gets the no-money icon. An enabled one
            // gets the selected or unselected icon from its own flag.
            if (payMent.isDisable()) {
                tvWxPay.setSelected(false);
                if (ivPaymentWx != null) {
                    ivPaymentWx.setImageResource(R.mipmap.comm_normal_page_no_money);
                }
            } else {
                tvWxPay.setSelected(true);
                if (ivPaymentWx != null) {
                    ivPaymentWx.setImageResource(payMent.isSelected() ? R.mipmap.comm_cut_selected : R.mipmap.comm_normal_page_cut);
                }
            }
        }

        int wxLogo = R.mipmap.payment_wx;
        // Codes 4 and 12 share the Alipay logo. Code 5 and any unlisted code keep payment_wx.
        switch (payMent.getPayment()) {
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
            case 5:
                wxLogo = R.mipmap.payment_wx;
                break;
            case 4:
                wxLogo = R.mipmap.ali_pay;
                break;
            default:
                break;
        }
        if (tvWxPay != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), wxLogo);
            tvWxPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
