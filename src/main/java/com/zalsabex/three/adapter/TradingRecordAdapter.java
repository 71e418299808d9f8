/*
 * Lists trading records in two row types: type 0 is a month header with spend and refund totals,
 * and type 1 holds a nested vertical list of that group's individual records. Each nested row
 * sends taps on its content area to the listener stored by setItemClickListener. Pay type codes
 * are mapped to display names by getPayMode. getItemViewType is not overridden, so each
 * TradingRecordEntity supplies its own type to the multi-item base adapter.
 */
package com.zalsabex.three.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.TradingRecordEntity;
import com.zalsabex.three.repo.api.TradingRecordItemBean;

import java.util.List;

public class TradingRecordAdapter extends BaseMultiItemQuickAdapter<TradingRecordEntity, BaseViewHolder> {

    private OnItemClickListener clickListener;

    public TradingRecordAdapter(List<TradingRecordEntity> data) {
        super(data);
        // These keys must match the item types the entities report and the cases in convert's
        // switch.
        addItemType(0, R.layout.item_trading_record);
        addItemType(1, R.layout.item_group_buy_payment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingRecordEntity item) {
        // An item type other than 0 or 1 falls through the switch and its row is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvMoth = helper.getView(R.id.tv_month);
                TextView tvSum = helper.getView(R.id.tv_amount);
                tvMoth.setText(item.getMonthKey());
                tvSum.setText("支出¥" + item.getPayAmount() + "，退款¥" + item.getRefundAmount());
                break;
            case 1:
                // A new nested adapter and layout manager are created on every bind, so a recycled
                // holder never shows the previous group's records.
                RecyclerViewItemAdapter viewItemAdapter = new RecyclerViewItemAdapter(item.getResult());
                RecyclerView rcvGoods = helper.getView(R.id.rcv_goods);
                rcvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
                rcvGoods.setAdapter(viewItemAdapter);
                break;
        }

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * An inner, non-static class, so its rows can read the outer adapter's clickListener field.
     */
    class RecyclerViewItemAdapter extends BaseQuickAdapter<TradingRecordItemBean, BaseViewHolder> {


        /**
         * Kept only so the last-row check below can compare against this group's size.
         */
        private List<TradingRecordItemBean> data;

        public RecyclerViewItemAdapter(List<TradingRecordItemBean> data) {
            super(R.layout.item_trading_record_item, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, TradingRecordItemBean item) {
            helper.setText(R.id.tv_pay_type, getPayMode(item.getPayType()));
            TextView tvEmpty = helper.getView(R.id.tv_empty);
            TextView tvCorrugated = helper.getView(R.id.tv_corrugatedType);

            // corrugatedType is an empty-safe copy used only for the empty check; the text view
            // receives the raw subject.
            String corrugatedType = TextUtils.isEmpty(item.getProductSubject()) ? "" : item.getProductSubject();
            tvCorrugated.setText(item.getProductSubject());


            // The detail goes on the first line and the trade time on the second; a missing detail
            // leaves the first line blank.
            String longWidth = TextUtils.isEmpty(item.getProductDetail()) ? "" : item.getProductDetail();
            helper.setText(R.id.tv_long_width, longWidth + "\n" + item.getTradeTime());
            helper.setText(R.id.tv_amount, item.getAmount());
            helper.setText(R.id.tv_pay_type_desc, item.getTypeDesc());
            helper.setText(R.id.tv_pay_status, item.getStatusDesc());
            // Only statuses "1", "2" and "4" set a colour; any other status leaves the view with
            // the colour it already has.
            if ("1".equals(item.getStatus())) {
                helper.setTextColor(R.id.tv_pay_status, getContext().getResources().getColor(R.color.theme_blue_color));
            } else if ("2".equals(item.getStatus())) {
                helper.setTextColor(R.id.tv_pay_status, getContext().getResources().getColor(R.color.color9));
            } else if ("4".equals(item.getStatus())) {
                helper.setTextColor(R.id.tv_pay_status, getContext().getResources().getColor(R.color.color_ff4646));
            }

            // The empty placeholder shows only when both the subject and the detail are empty.
            if (TextUtils.isEmpty(corrugatedType) && TextUtils.isEmpty(longWidth)) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            RelativeLayout content = helper.getView(R.id.content);
            // The outer field is read when the tap happens, so a listener set after binding is
            // still used.
            content.setOnClickListener(v -> clickListener.OnClickListener(item));

            // The divider is hidden on the last row of this group. For example, with 3 records the
            // row at position 2 has no line.
            if (helper.getAdapterPosition() == data.size() - 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }

        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped record itself rather than its position.
         */
        void OnClickListener(TradingRecordItemBean tradingRecord);
    }


    //WX_PAY(微信), ALI_PAY(支付宝), SUPPLIER_PERIOD(账期), ADVANCE(预付款)
    // UNION_PAY(云闪付), CITIC_PAY(箱易通支付)
    private String getPayMode(String mode) {
        // Codes are matched exactly and case-sensitively; a null or unknown code yields an empty
        // string. The CITIC_PAY label contains a line break.
        if ("WX_PAY".equals(mode)) {
            return "微信";
        } else if ("ALI_PAY".equals(mode)) {
            return "支付宝";
        } else if ("SUPPLIER_PERIOD".equals(mode)) {
            return "账期";
        } else if ("ADVANCE".equals(mode)) {
            return "预付款";
        } else if ("UNION_PAY".equals(mode)) {
            return "云闪付";
        } else if ("CITIC_PAY".equals(mode)) {
            return "箱易通\n支付";
        }
        return "";
    }
}
