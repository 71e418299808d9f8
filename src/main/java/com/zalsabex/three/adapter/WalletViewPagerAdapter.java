/*
 * Supplies the pages of a wallet header pager; each Integer in the list is a WalletBillFragment
 * wallet type that picks which section of one shared layout is shown. Pages are built in
 * instantiateItem from the current WalletBean and the isOpen flag. Because getItemPosition returns
 * POSITION_NONE, calling setWalletInfo re-creates every page with fresh data. Taps on a page go to
 * OnItemClickListener with its position. Buttons inside the 箱易通 and 预付款 sections go to
 * OnXYTWalletClickListener with one of its type constants.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.wallet.WalletBillFragment;
import com.zalsabex.three.repo.api.WalletBean;

import java.util.List;

public class WalletViewPagerAdapter extends PagerAdapter {
    /**
     * Page types in display order; getCount and instantiateItem read it directly, so it must be
     * non-null before the pager asks for pages.
     */
    private List<Integer> list = null;
    //isOpen来控制箱易通显示开通还是金额
    private boolean isOpen = false;
    /**
     * Shared by every page; may be null until setWalletInfo is called, and each section checks for
     * that before filling in values.
     */
    private WalletBean walletBean;

    private OnItemClickListener onItemClickListener;
    private OnXYTWalletClickListener onXYTWalletClickListener;

    public WalletViewPagerAdapter(List<Integer> items) {
        this.list = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Both listeners are read from the fields when a click happens, so setting them after pages
     * exist still takes effect on those pages.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnXYTWalletClickListener listener) {
        this.onItemClickListener = onItemClickListener;
        this.onXYTWalletClickListener = listener;
    }

    //设置数据
    public void setWalletInfo(WalletBean bean) {
        this.walletBean = bean;
        // Together with POSITION_NONE this discards all existing pages and rebuilds them from the
        // new bean.
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag, so already built pages keep their state until the next
     * notifyDataSetChanged (for example via setWalletInfo) re-creates them.
     */
    public void setIsOpen(boolean isOpen){
        this.isOpen = isOpen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so removing it from the container undoes the addView in
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells the pager that no existing page keeps its position, forcing every page to be
        // destroyed and re-instantiated on each data change.
        return POSITION_NONE;
    }

    //数据源有几个需要初始化几个View
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.mine_wallet_head_vp_fragment, container, false);
        // The page position is captured by the listener, so the callback reports the position the
        // page was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Each type reveals one section of the shared layout; a type matching none of the branches
        // gives a page with no section made visible.
        int type = list.get(position);
        if (type == WalletBillFragment.XYT_WALLET) {//箱易通
            view.findViewById(R.id.clsXYTWallet).setVisibility(View.VISIBLE);
            ImageView tvEye = view.findViewById(R.id.tvEye);
            TextView tvApplyOpen = view.findViewById(R.id.tvApplyOpen);
            TextView tvBindCard = view.findViewById(R.id.tvBindCard);
            TextView tvAccount = view.findViewById(R.id.tvAccount);
            TextView tvBalance = view.findViewById(R.id.tvBalance);
            TextView tvBalanceValue = view.findViewById(R.id.tvBalanceValue);
            TextView tvPreInAmount = view.findViewById(R.id.tvPreInAmount);
            TextView tvPreInAmountValue = view.findViewById(R.id.tvPreInAmountValue);
            TextView tvChargeRecord = view.findViewById(R.id.tvChargeRecord);
            TextView tvCharge = view.findViewById(R.id.tvCharge);
            TextView tvExchange = view.findViewById(R.id.tvExchange);
            // Only the opened state makes the account controls visible; when closed, their
            // visibility is left as the layout defines it.
            if (isOpen){
                tvApplyOpen.setVisibility(View.GONE);//申请开户
                tvEye.setVisibility(View.VISIBLE);//小眼睛
                tvBindCard.setVisibility(View.VISIBLE);//绑定出金卡

                tvBalance.setVisibility(View.VISIBLE);//账户余额的显示
                tvBalanceValue.setVisibility(View.VISIBLE);//账户余额的数值显示
                tvPreInAmount.setVisibility(View.VISIBLE); //在途预入金额显示
                tvPreInAmountValue.setVisibility(View.VISIBLE);//在途预入金额数值显示
                tvAccount.setVisibility(View.VISIBLE);//账号显示
                tvChargeRecord.setVisibility(View.VISIBLE);//充值电子承兑汇票记录
                tvCharge.setVisibility(View.VISIBLE);//充值
                tvExchange.setVisibility(View.VISIBLE);//兑换
                //当账户余额被隐藏时要禁止显示 账户余额数值
                if (walletBean!=null && walletBean.getCiticAccountVO()!=null && "0".equals(walletBean.getCiticAccountVO().getShowTag())) {
                    tvBalance.setVisibility(View.GONE);//默认显示账户余额数值,为0隐藏
                    tvBalanceValue.setVisibility(View.GONE);//当账户余额被隐藏时要禁止显示 账户余额数值
                }
            }

            // Toggling the selected state flips between the full and the masked account number;
            // the selected state is also what initCardNumber reads.
            tvEye.setOnClickListener(v -> {//小眼睛
                tvEye.setSelected(!tvEye.isSelected());
                initCardNumber(tvAccount,tvEye,walletBean==null?null:walletBean.getCiticAccountVO());
            });
            // Each button forwards its own constant, so one listener can tell bind card, apply
            // open, charge record, charge and exchange apart.
            tvBindCard.setOnClickListener(v -> {//绑定出金卡
                if (onXYTWalletClickListener != null) {
                    onXYTWalletClickListener.onClick(OnXYTWalletClickListener.BIND_CARD);
                }
            });
            tvApplyOpen.setOnClickListener(v -> {//申请开户
                if (onXYTWalletClickListener != null) {
                    onXYTWalletClickListener.onClick(OnXYTWalletClickListener.APPLY_OPEN);
                }
            });
            tvChargeRecord.setOnClickListener(v -> {//充值记录
                if (onXYTWalletClickListener != null) {
                    onXYTWalletClickListener.onClick(OnXYTWalletClickListener.CHARGE_RECORD);
                }
            });
            tvCharge.setOnClickListener(v -> {//充值
                if (onXYTWalletClickListener != null) {
                    onXYTWalletClickListener.onClick(OnXYTWalletClickListener.CHARGE);
                }
            });
            tvExchange.setOnClickListener(v -> {//兑换
                if (onXYTWalletClickListener != null) {
                    onXYTWalletClickListener.onClick(OnXYTWalletClickListener.EXCHANGE);
                }
            });
            // Fills the account, balance and pending amount only when the CITIC account data is
            // present; otherwise the texts stay as the layout defines them.
            if (walletBean!=null && walletBean.getCiticAccountVO()!=null){
                WalletBean.CiticAccountVO vo = walletBean.getCiticAccountVO();
                initCardNumber(tvAccount,tvEye,vo);
                tvBalanceValue.setText(vo.getAmount());
                tvPreInAmountValue.setText(vo.getWaitArriveAmount());
            }
        } else if (type == WalletBillFragment.CACHE_WALLET) {//微信
            view.findViewById(R.id.cl_wallet_wx).setVisibility(View.VISIBLE);
            // The cash section shows today's pay and refund figures and uses the account type as
            // its title.
            if (walletBean!=null && walletBean.getCashAccount()!=null){
                ((TextView) view.findViewById(R.id.tv_wx_payment)).setText(walletBean.getCashAccount().getPayToday());
                ((TextView) view.findViewById(R.id.tv_wx_refund)).setText(walletBean.getCashAccount().getRefundToday());
                ((TextView) view.findViewById(R.id.tv_wx_title)).setText(walletBean.getCashAccount().getAccountType());
            }
        } else if (type == WalletBillFragment.RE_PAY_WALLET) {//预付款
            view.findViewById(R.id.cl_advance).setVisibility(View.VISIBLE);
            // The refund text view is filled with getAmount(), and the record link is only wired
            // up when advance account data exists.
            if (walletBean!=null && walletBean.getAdvanceAccount()!=null){
                ((TextView) view.findViewById(R.id.tv_advance_payment)).setText(walletBean.getAdvanceAccount().getPayToday());
                ((TextView) view.findViewById(R.id.tv_refund)).setText(walletBean.getAdvanceAccount().getAmount());
                ((TextView) view.findViewById(R.id.tv_recharge)).setText(walletBean.getAdvanceAccount().getMonthRecharge());
                ((TextView) view.findViewById(R.id.tv_advance_title)).setText(walletBean.getAdvanceAccount().getAccountType());
                view.findViewById(R.id.tv_recharge_record).setOnClickListener(v -> {
                    if (onXYTWalletClickListener != null) {
                        onXYTWalletClickListener.onClick(OnXYTWalletClickListener.REL_PAY_RECORD);
                    }
                });
                // A showTag of "0" hides both the label and the value of the second figure.
                if ("0".equals(walletBean.getAdvanceAccount().getShowTag())) {//显示退款
                    view.findViewById(R.id.tv_refund_title).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_refund).setVisibility(View.GONE);
                }
            }
        } else if (type == WalletBillFragment.PAYMENT_WALLET) {//账期
            view.findViewById(R.id.cl_bill).setVisibility(View.VISIBLE);
            if (walletBean!=null && walletBean.getPeriodAccount()!=null){
                ((TextView) view.findViewById(R.id.tv_bill_wait_payment)).setText(walletBean.getPeriodAccount().getWaitRepaymentAmount());
                ((TextView) view.findViewById(R.id.tv_limit)).setText(walletBean.getPeriodAccount().getRemainingAmount());
                ((TextView) view.findViewById(R.id.tv_total_limit)).setText(walletBean.getPeriodAccount().getOpenAmount());
                ((TextView) view.findViewById(R.id.tv_bill_title)).setText(walletBean.getPeriodAccount().getAccountType());
                // A showTag of "0" hides the remaining-limit label and value, leaving the pending
                // repayment and total limit visible.
                if ("0".equals(walletBean.getPeriodAccount().getShowTag())) {//显示剩余额度
                    view.findViewById(R.id.tv_limit_title).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_limit).setVisibility(View.GONE);
                }
            }
        }
        // The page must be added to the container here, because the pager only receives the
        // returned key.
        container.addView(view);
        return view;
    }

    /**
     * 小眼睛切换账号显示，选中时只显示卡号后四位
     * @param textView 账号显示控件
     * @param imageView 切换图标
     * @param vo 账户信息
     */
    private void initCardNumber(TextView textView,ImageView imageView,WalletBean.CiticAccountVO vo){
        // With no account data the text is left unchanged, which is the case when the eye is
        // tapped before setWalletInfo.
        if (vo==null){
            return;
        }
        String citicCard = vo.getCiticCard();
        // When the eye is selected, card "6222001234567890" is shown as "**** 7890"; otherwise the
        // full number is shown, and an empty card is shown as is.
        if (!TextUtils.isEmpty(citicCard) && imageView.isSelected()){
            citicCard = String.format("**** %s",citicCard.substring(citicCard.length()-4));
        }
        textView.setText(citicCard);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 75% of the pager width, so part of the neighbouring page is visible.
        return 0.75f; //实现2边pager溢出显示的效果
    }

    /**
     * Callback for buttons inside wallet pages; the int constants below are the only values the
     * adapter passes to onClick.
     */
    public interface OnXYTWalletClickListener {
        //箱易通按钮点击
        int BIND_CARD = 1; //绑定出金卡
        int APPLY_OPEN = 0; //申请开户
        int CHARGE_RECORD = 2;//充值记录
        int CHARGE = 3;//充值
        int REL_PAY_RECORD = 4; //预付款充值记录
        int EXCHANGE = 5;//兑换

        void onClick(int type);
    }
}
