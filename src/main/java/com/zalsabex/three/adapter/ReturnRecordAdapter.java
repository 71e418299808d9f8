/*
 * Lists return records in a RecyclerView, one row per ReturnRecordBean.ListBean.
 * onCreateViewHolder inflates the row layout and the holder binds its views with ButterKnife.
 * onBindViewHolder hands each item to the holder's bind, which fills the title, return code, order
 * code, submit time and quantity. setData replaces the list and rebinds every row.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ReturnRecordBean;

import java.util.List;

public class ReturnRecordAdapter extends RecyclerView.Adapter<ReturnRecordAdapter.CustomerViewHolder> {

    private LayoutInflater inflater;
    private List<ReturnRecordBean.ListBean> list;

    private Context context;

    public interface IOnClick {
        void onItemClick(ReturnRecordBean.ListBean bean, int position);
    }

    private IOnClick iOnClick;

    public ReturnRecordAdapter(List<ReturnRecordBean.ListBean> list, Context context, IOnClick iOnClick) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.iOnClick = iOnClick;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CustomerViewHolder(inflater.inflate(R.layout.adapter_return_record, null), context);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder customerViewHolder, int i) {
        // The list is read at bind time, so it must still hold position i.
        customerViewHolder.bind(list.get(i), i);
    }

    public void setData(List<ReturnRecordBean.ListBean> list) {
        this.list = list;
        // Rebinds every visible row against the new list.
        notifyDataSetChanged();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvtitle)
        TextView mTxtTitle;
        @BindView(R.id.tv_data)
        TextView mTxtData;
        @BindView(R.id.tvmoney)
        TextView mTxtMoney;
        @BindView(R.id.tv_return_order_code)
        TextView tvReturnOrderCode;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;

        Context context;

        CustomerViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReturnRecordBean.ListBean data, int position) {
            // Only a salesReturnType exactly equal to the value of aftersale gives "售后退货"; any
            // other value, including the value of lesssing, gives "缺数退货".
            mTxtTitle.setText(data.salesReturnType.equals(aftersale) ? "售后退货" : "缺数退货");
            // Each field is placed through %s, so a null value shows as "null" after the label.
            tvReturnOrderCode.setText(String.format("售后单号：%s", data.salesReturnCode));
            tvOrderCode.setText(String.format("订单号：%s", data.orderCode));
            mTxtData.setText(String.format("提交时间：%s", data.recordTime));
            // A quantity of 20 gives "20片".
            mTxtMoney.setText(String.format("%s片", data.quantity));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public, static and not final, so reassigning it changes the title test for every row bound
     * afterwards.
     */
    public static String aftersale = "AFTER_SALE";
    public static String lesssing = "LESS_SIGN";
}
