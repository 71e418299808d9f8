// Stand-in for com.contrarywind:wheelview's WheelAdapter (the wheel pickerview is built of): the
// items one wheel offers.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
