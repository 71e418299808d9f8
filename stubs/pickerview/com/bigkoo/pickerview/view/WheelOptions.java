// Stand-in for pickerview's WheelOptions: three option wheels in the given view. Linked, the
// second and third wheels offer the lists under the first (and second) wheel's item; unlinked
// (setNPicker), each wheel has its own list. getCurrentItems gives the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelOptions<T> {
    private final WheelView[] wheels;
    private final boolean linkage;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private OnOptionsSelectChangeListener changeListener;

    public WheelOptions(View view, boolean linkage) {
        this(view, linkage, 18);
    }

    WheelOptions(View view, boolean linkage, int textSizeSp) {
        this.linkage = linkage;
        wheels = PickerViews.addWheels(view, "optionspicker", 3, textSizeSp);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i].setOnItemSelectedListener(index -> {
                if (this.linkage) {
                    if (column == 0) {
                        fillSecond();
                    }
                    if (column <= 1) {
                        fillThird();
                    }
                }
                if (changeListener != null) {
                    int[] items = getCurrentItems();
                    changeListener.onOptionsSelectChanged(items[0], items[1], items[2]);
                }
            });
        }
    }

    /** Linked lists: options2.get(i) belongs to options1's item i, options3.get(i).get(j) to both. */
    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        show(0, options1);
        fillSecond();
        fillThird();
    }

    /** Three independent wheels; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        show(0, options1);
        show(1, options2);
        show(2, options3);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        if (linkage) {
            fillSecond();
        }
        wheels[1].setCurrentItem(option2);
        if (linkage) {
            fillThird();
        }
        wheels[2].setCurrentItem(option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
    }

    private void fillSecond() {
        int first = wheels[0].getCurrentItem();
        show(1, options2 != null && first < options2.size() ? options2.get(first) : null);
    }

    private void fillThird() {
        int first = wheels[0].getCurrentItem();
        int second = wheels[1].getCurrentItem();
        List<? extends List<T>> under = options3 != null && first < options3.size() ? options3.get(first) : null;
        show(2, under != null && second < under.size() ? under.get(second) : null);
    }

    private void show(int column, List<T> items) {
        wheels[column].setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheels[column].setAdapter(new ArrayWheelAdapter<>(items));
    }
}
