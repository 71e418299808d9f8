/*
 * Fills each bound-card row, where account type "2" picks the white logo of one bank, the selected
 * state and that bank's label, and any other type picks the other-bank icon and label. Every row
 * shows the same account-name text and a masked account number.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BindCardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardListAdapter extends BaseQuickAdapter<BindCardBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId, @Nullable List<BindCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BindCardBean item) {
        holder.setImageResource(R.id.iv_bank_logo,"2".equals(item.getAcctType())? R.mipmap.icon_bank_zx_white:R.mipmap.icon_other_card_white);
        holder.findView(R.id.item).setSelected("2".equals(item.getAcctType()));
        holder.setText(R.id.tv_account_name,"企业账户");
        holder.setText(R.id.tv_bank_name,"2".equals(item.getAcctType())?"中信企业账户":"其他银行企业账户");
        // The pan needs at least four characters, or substring throws. For example
        // "1234567890123456" shows as "1234 **** **** 456 ", while "123" fails at substring(0,4).
        String pan = item.getPan();
        // Masked account number: first four and last three digits
        holder.setText(R.id.tv_account_number,String.format("%s **** **** %s ",pan.substring(0,4),pan.substring(pan.length()-3)));
    }
}
