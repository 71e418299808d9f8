/*
 * Shows recharge records as a list with two kinds of rows: head rows with a month and its recharge
 * and fee totals, and content rows that each hold a nested vertical list of record items. The
 * constructor maps each entity's item type to a layout, and convert switches on the same two type
 * constants to fill the row. For a content row it builds an inner adapter over the entity's result
 * list and attaches it to the row's RecyclerView. The inner adapter fills each record's name,
 * time, amount, type text and payment label by wallet type and record type. It sends taps to the
 * listener from setItemClickListener and hides the divider under the last inner row.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.RechargeRecordEntity;
import com.zalsabex.three.repo.api.RechargeRecordItemBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseMultiItemQuickAdapter<RechargeRecordEntity, BaseViewHolder> {


    /**
     * Read by the inner adapters when a row is tapped, not when it is bound, so a listener set
     * after the list is shown still gets later taps.
     */
    private OnItemClickListener clickListener;
    public interface OnItemClickListener {
     void OnClickListener(RechargeRecordItemBean item);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public RechargeRecordAdapter(List<RechargeRecordEntity> data) {
        super(data);
        addItemType(RechargeRecordEntity.TYPE_HEAD, R.layout.item_trading_record);
        addItemType(RechargeRecordEntity.TYPE_CONTENT, R.layout.item_group_buy_payment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordEntity item) {
        // The holder's view type is the one registered in the constructor for this entity's item
        // type, so it picks the matching branch below.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case RechargeRecordEntity.TYPE_HEAD:
                TextView tvMonth = helper.getView(R.id.tv_month);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvStatistics = helper.getView(R.id.tv_statistics);
                tvMonth.setText(item.getMonthKey());
                // Both amounts are concatenated as returned, e.g. recharge 100 and fee 2 give
                // "充值¥100，手续费¥2".
                tvAmount.setText("充值¥" + item.getRechargeAmount() + "，手续费¥" + item.getServiceAmount());
                // The statistics view in the shared head layout is hidden for every head row here.
                tvStatistics.setVisibility(View.GONE);
                break;
            case RechargeRecordEntity.TYPE_CONTENT:
                // A new inner adapter is made on every bind, so a recycled content row always
                // shows the current entity's result list and not the one it showed before.
                RecyclerViewItemAdapter recyclerViewAdapter = new RecyclerViewItemAdapter(item.getResult());

                RecyclerView recyclerView = helper.getView(R.id.rcv_goods);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(recyclerViewAdapter);
                break;
        }

    }

    class RecyclerViewItemAdapter extends BaseQuickAdapter<RechargeRecordItemBean, BaseViewHolder> {

        /**
         * Kept so convert can compare the bound position with the list size when deciding on the
         * divider.
         */
        private List<RechargeRecordItemBean> data;

        public RecyclerViewItemAdapter(List<RechargeRecordItemBean> data) {
            super(R.layout.mine_recharge_item_new_layout, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeRecordItemBean item) {
            int walletType = item.getWalletType();
            helper.setText(R.id.recharge_name, item.getSellerEnterpriseName());
            // Wallet type 0 shows the update time; any other wallet type shows the trade time.
            helper.setText(R.id.recharge_time, walletType == 0 ? item.getUpdateTime() : item.getTradeTime());
            if (walletType == 0) {
                // Type "1" shows the amount with the bank transfer label. Type "2" shows the real
                // amount and appends the fee rate and a percent sign, e.g. description D with rate
                // 0.6 gives "D0.6%". Any other type shows the amount with the label "全部".
                switch (item.getType()) {
                    case "1":
                        helper.setText(R.id.recharge_amount, item.getAmount());
                        helper.setText(R.id.recharge_type, item.getTypeDesc());
                        helper.setText(R.id.tv_pay_type, "银行\n转账");
                        break;
                    case "2": //电子承兑
                        helper.setText(R.id.recharge_amount, item.getRealAmount());
                        helper.setText(R.id.recharge_type, item.getTypeDesc() + item.getFeeRate() + "%");
                        helper.setText(R.id.tv_pay_type, "电子\n承兑");
                        break;
                    default:
                        helper.setText(R.id.recharge_amount, item.getAmount());
                        helper.setText(R.id.recharge_type, item.getTypeDesc());
                        helper.setText(R.id.tv_pay_type, "全部");
                        break;
                }
            } else {
                helper.setText(R.id.recharge_amount, item.getAmount());
                String channelDesc = item.getChannelDesc();
                // A label of four or more characters is split after its second character onto two
                // lines, e.g. "ABCD" becomes "AB\nCD"; shorter labels stay on one line.
                helper.setText(R.id.tv_pay_type, channelDesc.length() >= 4 ? channelDesc.substring(0, 2) + "\n" + channelDesc.substring(2) : channelDesc);
                helper.setText(R.id.recharge_type, item.getStatusDesc());
            }

            RelativeLayout rlContent = helper.getView(R.id.content);
            // Set on every bind so the tap reports the item bound to this holder now, not one it
            // held before being recycled.
            rlContent.setOnClickListener(v -> clickListener.OnClickListener(item));

            //当前position位置
            int adapterPosition = helper.getAdapterPosition();
            //总共多少个item
            if (adapterPosition == this.data.size() - 1) {
                // With three items, position 2 hides the divider and positions 0 and 1 show it.
                helper.setVisible(R.id.view_line, false); //最后一个隐藏view
            } else {
                // Needed because a recycled holder may have been hidden while it was the last row.
                helper.setVisible(R.id.view_line, true); //其余显示view
            }

        }
    }

}
