/*
 * Binds one wallet statistics card per WalletStatisticsBean in a recycler list. The card shows a
 * title, a styled total amount, a "共…笔" count line and a colour chosen from the key. Below that it
 * rebuilds a nested list with one inflated row per payment channel. Each row shows a channel
 * label, an amount, a percentage or count text, a progress bar and a remote icon. When the bean
 * has no channel items, an empty view is shown instead and the breakdown title is hidden.
 */
package com.zalsabex.three.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.WalletStatisticsBean;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.view.HBLevelView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Single-layout adapter: every position uses item_recyview_wallet_statistics_mode, and all
 * per-item work happens in convert.
 */
public class WalletStatisticsAdapter extends BaseQuickAdapter<WalletStatisticsBean, BaseViewHolder> {

    public WalletStatisticsAdapter(List<WalletStatisticsBean> items) {
        super(R.layout.item_recyview_wallet_statistics_mode, items);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, WalletStatisticsBean item) {
        String title = item.getKey();
        // Builds one spannable with two sizes: for amount "128.50" it renders "¥" at 16sp followed
        // by "128.50" at 20sp, with sp converted to pixels for the current display.
        SpannableStringBuilder amount = new SpanUtils()
                .append("¥")
                .setFontSize(ConvertUtils.sp2px(16))
                .append(item.getAmount())
                .setFontSize(ConvertUtils.sp2px(20))
                .create();
        String biz = item.getBiz();
        // Maps the business code to a display label; any code other than PAY, REFUND, RECHARGE or
        // TL is left unchanged and shown raw in the count line.
        if ("PAY".equals(biz)) {
            biz = "支出";
        } else if ("REFUND".equals(biz)) {
            biz = "退款";
        } else if ("RECHARGE".equals(biz) || "TL".equals(biz)) {
            biz = "充值";
        }
        // For biz "PAY" and count 12 this yields "共支出12笔".
        String count = "共" + biz + item.getCount() + "笔"; // 交易笔数
        helper.setText(R.id.tv_title, title)
                .setText(R.id.tv_num, count)
                .setText(R.id.tv_amount, amount)
                .setText(R.id.tv_item_title, title + "统计分析");
        TextView tvAmount = helper.getView(R.id.tv_amount);
        // Colour is chosen from getKey(), not from the biz code mapped above, so it depends on the
        // key already holding the label text.
        if ("支出".equals(item.getKey())) {
            tvAmount.setTextColor(Color.parseColor("#FF4646"));
        } else if ("退款".equals(item.getKey())) {
            tvAmount.setTextColor(getContext().getResources().getColor(R.color.theme_blue_color));
        } else {
            tvAmount.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        LinearLayout llItem = helper.getView(R.id.ll_item);
        View emptyView = helper.getView(R.id.empty_view);
        TextView tvItemTitle = helper.getView(R.id.tv_item_title);
        // Holders are recycled, so rows from a previously bound item must be cleared before adding
        // this item's rows, or they would pile up.
        llItem.removeAllViews();

        // Decides between the channel breakdown and the empty view; the visibility of both views
        // is set in either branch, so a recycled holder never keeps the previous state.
        if (item.getItems().size() > 0) {
            for (WalletStatisticsBean.ItemsBean inItem : item.getItems()) {
                // Inflated without a parent, so the row root's own layout params are not applied
                // when it is added to llItem.
                View inView = LayoutInflater.from(getContext()).inflate(R.layout.item_wallet_statistics_mode_analyse, null);
                TextView tvInAmount = inView.findViewById(R.id.tv_amount);
                HBLevelView pbSchedule = inView.findViewById(R.id.pb_schedule);
                TextView tvSchedule = inView.findViewById(R.id.tv_schedule);
                ImageView ivIcon = inView.findViewById(R.id.iv_icon);
                String typeName = "";
                String schedule = "";
                String icon = inItem.getIcon();
                if ("WX_PAY".equals(icon)) {
                    typeName = "微信";
                    schedule = (int) inItem.getRatio() + "%";
                } else if ("ALI_PAY".equals(icon)) {
                    typeName = "支付宝";
                    schedule = (int) inItem.getRatio() + "%";
                } else if ("UNION_PAY".equals(icon)) {
                    typeName = "云闪付";
                    schedule = (int) inItem.getRatio() + "%";
                } else if ("ADVANCE".equals(icon)) {
                    typeName = "预付款";
                    schedule = (int) inItem.getRatio() + "%";
                } else if ("SUPPLIER_PERIOD".equals(icon)) {
                    typeName = "账期";
                    schedule = (int) inItem.getRatio() + "%";
                } else if ("RECHARGE".equals(icon)) {
                    typeName = "银行转账";
                    // Bank-transfer rows show a ratio only when the parent biz is TL, and unlike
                    // the other branches the ratio is not cast to int; otherwise they show a
                    // transaction count.
                    if ("TL".equals(item.getBiz())) {
                        schedule = inItem.getRatio() + "%";
                    } else {
                        schedule = inItem.getCount() + "笔";
                    }
                } else if ("ACCEPTANCE".equals(icon)) {
                    // Acceptance rows always show a count such as "3笔" instead of a percentage.
                    typeName = "电子承兑";
                    schedule = inItem.getCount() + "笔";
                } else if ("CITIC_PAY".equals(inItem.getIcon())) {
                    typeName = "箱易通支付";
                    schedule = (int) inItem.getRatio() + "%";
                } else {
                    typeName = "";
                    schedule = (int) inItem.getRatio() + "%";
                }
                // For typeName "微信" and amount "50.00" the row text is "微信 ¥50.00"; an unknown
                // icon gives " ¥50.00" with a leading space.
                String amountSum = typeName + " ¥" + inItem.getAmount();
                tvInAmount.setText(amountSum);
                tvSchedule.setText(schedule);
                // The bar always gets the ratio truncated to int, even in branches where the label
                // shows a count.
                pbSchedule.setCurrentCount((int) inItem.getRatio());
                // The icon file name is built from the raw icon code, e.g. WX_PAY becomes
                // "APP_WX_PAY.png", which ImageUtil turns into a loadable URL.
                Glide.with(getContext()).load(ImageUtil.convertImgUrl("APP_" + inItem.getIcon() + ".png")).apply(ImageUtil.options()).into(ivIcon);
                llItem.addView(inView);
            }
            emptyView.setVisibility(View.GONE);
            tvItemTitle.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tvItemTitle.setVisibility(View.GONE);
        }
    }
}
