/*
 * Shows bills in a RecyclerView, one row per element with the seller name, a status icon, the
 * amount waiting for repayment, the statement amount and the repayment date. Rows come from a list
 * that setData can replace as a whole, and onBindViewHolder passes each element and its position
 * to the holder's bind. A tap on a row's root layout goes to the IOnClick callback given at
 * construction, when that callback is non-null.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BillBean;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.CustomerViewHolder> {
    private LayoutInflater inflater;
    private List<BillBean.ListBean> list;
    public IOnClick iOnClick;
    private Context context;
    public BillListAdapter(List<BillBean.ListBean> list, Context context, IOnClick iOnClick) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.iOnClick = iOnClick;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the row inflates without the RecyclerView as root, so the layout
        // parameters on the row's root tag are not applied against it.
        return new CustomerViewHolder(inflater.inflate(R.layout.adapter_bill_list, null), context);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.img_status)
        ImageView mImgStatus;
        @BindView(R.id.tv_billlist_title)
        TextView tvBilllistTitle;
        @BindView(R.id.tv_billlist_status)
        TextView tvBilllistStatus;
        @BindView(R.id.tv_billlist_money)
        TextView tvBilllistMoney;
        @BindView(R.id.tvbilllist_data)
        TextView tvbilllistData;
        @BindView(R.id.tv_billlist_dzje)
        TextView tvBilllistDzje;
        @BindView(R.id.rootclick)
        RelativeLayout mRelclickRoot;
        /**
         * ButterKnife.bind fills the annotated view fields from the inflated row, so bind can use
         * them only after this constructor has returned.
         */
        CustomerViewHolder(@NonNull View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public void bind(BillBean.ListBean bean, int position) {
            tvBilllistTitle.setText(bean.getSellerEnterpriseName());
            // Only these three status strings set an icon, so any other value leaves the icon the
            // recycled row showed before, and a null status throws in the string switch.
            switch (bean.getStatus())
            {
                case "OVERDUE":
                    mImgStatus.setImageResource(R.mipmap.bill_yyq);
                    break;
                case "WAIT_REPAYMENT":
                    mImgStatus.setImageResource(R.mipmap.bill_dhk);
                    break;
                case "SETTLED":
                    mImgStatus.setImageResource(R.mipmap.bill_yjq);
                    break;
            }
            if (iOnClick != null) {
                // The lambda captures this bean and position, so a tap reports the element most
                // recently bound to this row.
                mRelclickRoot.setOnClickListener(view -> iOnClick.onItemClick(bean,position));
            }

            tvBilllistTitle.setText(bean.getSellerEnterpriseName());
            // Each value is appended as its plain string form after a currency sign or a label,
            // with no number or date formatting.
            tvBilllistMoney.setText("¥" + bean.getWaitRepaymentAmount());
            tvBilllistDzje.setText("对账金额：" +bean.getStatementAmount());
            tvbilllistData.setText("还款日期：" + bean.getRepaymentTime());
        }
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row, so later edits to that
     * list appear only after another notify call.
     */
    public void setData(List<BillBean.ListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        holder.bind(list.get(position), position);
    }

    public interface IOnClick {
        void onItemClick(BillBean.ListBean bean, int posi);
    }

    @Override
    public int getItemCount() {
        // The count is the size of the current list, which must not be null.
        return list.size();
    }
}
