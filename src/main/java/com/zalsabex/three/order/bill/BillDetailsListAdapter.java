/*
 * Shows bill statement entries in a RecyclerView, one row per entry, with a title, a time and a
 * signed amount. The list is replaced as a whole through setData, and each row holder binds its
 * views with ButterKnife when it is created. Item clicks are declared through IOnClick, which the
 * adapter stores.
 */
package com.zalsabex.three.order.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BillDetailsListBean;

import java.util.List;

public class BillDetailsListAdapter extends RecyclerView.Adapter<BillDetailsListAdapter.BillDetailsListViewHolder> {


    /**
     * Must not be null, since getItemCount reads its size; the fragment starts it as an empty
     * list.
     */
    List<BillDetailsListBean.ListBean> list;

    private LayoutInflater inflater;
    private IOnClick iOnClick;
    private Context context;

    public BillDetailsListAdapter(List<BillDetailsListBean.ListBean> list, Context context, IOnClick iOnClick) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.iOnClick = iOnClick;
        this.context = context;
    }

    @NonNull
    @Override
    public BillDetailsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillDetailsListViewHolder(inflater.inflate(R.layout.adapter_billdetails, null), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BillDetailsListViewHolder holder, int position) {
        holder.bind(list.get(position), position);
    }

    /**
     * Keeps the given list by reference and redraws every row. The view model passes its
     * accumulated list, so the same object can arrive each time.
     */
    public void setData(List<BillDetailsListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface IOnClick {
        void onItemClick(BillDetailsListBean.ListBean po, int position);
    }


    public static class BillDetailsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTxtTitle;
        @BindView(R.id.tv_date)
        TextView mTxtdate;
        @BindView(R.id.tv_money)
        TextView mTxtMoney;
        Context context;

        BillDetailsListViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Late-fee entries show the bare amount, and all others get a sign for their direction.
         * For example, an amount of 12.5 with isSymbol false shows -¥12.5, and with isSymbol true
         * shows +¥12.5.
         */
        public void bind(BillDetailsListBean.ListBean po, int position) {

            //判断是不是罚息 是罚息直接显示
            if (!TextUtils.isEmpty(po.getType()) && po.getType().equals("LATE_FEE")) {
                mTxtMoney.setText("¥" + po.getStatementAmount());
            } else {
                mTxtMoney.setText(po.isSymbol() ? "+¥" + po.getStatementAmount() : "-¥" + po.getStatementAmount());
            }

            mTxtTitle.setText(po.getTypeDesc());
            mTxtdate.setText(po.getForeignRecordTime());
        }


    }
}
