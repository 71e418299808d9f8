/*
 * Backs a ListView popup of invoice-head search results. setInvoiceHeadBeanList replaces the held
 * entries, and getView writes each entry's invoice title into one text view. Rows reuse
 * convertView through a holder stored as the view's tag. The context and the parent ListView are
 * captured on the first getView call that provides them.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.InvoiceHeadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头匹配查询结果
 */
public class InvoiceHeadPopupAdapter extends BaseAdapter {

    /** 发票抬头匹配查询结果集合 */
    private List<InvoiceHeadBean> invoiceHeadBeanList = new ArrayList<>();
    /** 上下文对象 */
    private Context mContext;
    /** ListView列表 */
    private ListView mPopupListView;

    /**
     * The adapter's own list is cleared and refilled, so the caller's list object is not kept. No
     * notification is sent here, so callers must refresh the list view themselves.
     */
    public void setInvoiceHeadBeanList(List<InvoiceHeadBean> data_list) {
        invoiceHeadBeanList.clear();
        invoiceHeadBeanList.addAll(data_list);
    }

    @Override
    public int getCount() {
        return invoiceHeadBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return invoiceHeadBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow entries when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialCorrugatedViewHolder holder;
        // Captured once, and only when the parent really is a ListView.
        if (mPopupListView == null && parent instanceof ListView) {
            mPopupListView = (ListView) parent;
        }
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // On a row's first use, the layout is inflated and its lookups are cached in the tag. On
        // reuse the tag is cast back, so every row view has to come from this branch.
        if (convertView == null) {
            holder = new MaterialCorrugatedViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_order_material_corrugated_layout, parent, false);
            holder.item = view;
            holder.materialCorrugated = view.findViewById(R.id.tv_material_corrugated);
            holder.bottomLine = view.findViewById(R.id.v_bottom_line);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (InvoiceHeadPopupAdapter.MaterialCorrugatedViewHolder) convertView.getTag();
        }

        InvoiceHeadBean invoiceHeadBean = invoiceHeadBeanList.get(position);
        // Only the invoice title is written for each position.
        holder.materialCorrugated.setText(invoiceHeadBean.getInvoiceTitle());

        return convertView;
    }

    /**
     * Cached child views of one row, attached to it with setTag.
     */
    static class MaterialCorrugatedViewHolder {

        View item;
        TextView materialCorrugated;
        View bottomLine;
    }

}
