/*
 * Shows a list of items in one row layout, with a BaseAdapterHelper as each row's holder; binding
 * passes the holder, the item and its position to onUpdate. The list is held by reference, so
 * setData, getItems and clearData share it with the caller, and every count and bind reads that
 * same list. Row clicks reach the optional item click listener.
 */
package com.zalsabex.three.utils.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout; a subclass binds each row in onUpdate(helper, item,
 * position).
 */
public abstract class BaseRecyclerviewAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper>
        implements IAdapter<T> {

    protected final Context context;
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerviewAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getLayoutResId(T item, int type) {
        // Item and type are ignored; every row uses the one layout given to the constructor.
        return layoutResId;
    }

    /**
     * Shows this list; the adapter keeps the list itself, not a copy, so the caller's later changes
     * show at the next notify. Null shows nothing.
     */
    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount and clearData never meet null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return data;
    }

    public void clearData() {
        // The list is emptied in place, so a list handed to setData is emptied for its caller too.
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        BaseAdapterHelper helper = new BaseAdapterHelper(view);
        // The position is read at click time, not at creation, because a recycled holder may show
        // another item by then; NO_POSITION, for a row being removed, is skipped.
        view.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(helper, v, position);
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        // Positions come from getItemCount, so changing the caller's list without a notify can
        // make a position fall outside it.
        onUpdate(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position);
    }
}
