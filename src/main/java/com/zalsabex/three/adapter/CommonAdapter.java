/*
 * Adapts a list to a ListView or GridView. getView inflates the item layout only when no recycled
 * row is given, and keeps a ViewHolders on the row's tag. It then hands the holder, the item and
 * the position to the subclass's convert, which fills the row. A null list counts as empty.
 */
package com.zalsabex.three.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A ListView/GridView adapter over one item layout; a subclass fills each row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * The list is held by reference, so the caller's changes show after notifyDataSetChanged.
     */
    protected final List<T> mDataList;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        this.mContext = context;
        this.mDataList = data;
        this.mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolders holder, T item, int position);

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // The position must be below getCount(); with a null list getCount() is 0, so no position
        // is asked for.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolders holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            holder = new ViewHolders(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders) convertView.getTag();
        }
        // convert runs for every row shown, recycled or new, so it must set each view it uses;
        // otherwise a recycled row keeps the values of another item.
        convert(holder, getItem(position), position);
        return convertView;
    }

    /**
     * Holds one row and finds its views by id once.
     */
    public static class ViewHolders {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        ViewHolders(View convertView) {
            this.mConvertView = convertView;
        }

        /**
         * The row's view with this id, or null when the row's layout has none.
         */
        public View getView(int viewId) {
            View view = mViews.get(viewId);
            // An id missing from the layout is stored as null, which reads as absent, so
            // findViewById runs again on each call for that id.
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        public ViewHolders setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
            return this;
        }
    }
}
