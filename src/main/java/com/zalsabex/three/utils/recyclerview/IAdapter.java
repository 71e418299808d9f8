/*
 * Contract for a list adapter: choose an item's layout by item and type, then fill its views
 * through BaseAdapterHelper.
 */
package com.zalsabex.three.utils.recyclerview;

public interface IAdapter<T> {
    int getLayoutResId(T item, int type);
    void onUpdate(BaseAdapterHelper helper, T item, int type);
}
