// Stand-in for pickerview's WheelTime: year, month, day, hour, minute and second wheels in the
// given view (the type flags say which are shown), kept inside the range set by setRangDate:
// turning the year or month refills the months and days it allows. getTime gives the chosen
// moment as "y-M-d H:m:s" without leading zeros, e.g. "2023-5-7 0:0:0".
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WheelTime {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels;
    /** The first value of each wheel's list, e.g. the start year, so index + first = value. */
    private final int[] firsts = new int[6];
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        wheels = PickerViews.addWheels(view, "timepicker", 6, textSize);
        for (int i = 0; i < 6; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[YEAR].setOnItemSelectedListener(index -> refill(MONTH));
        wheels[MONTH].setOnItemSelectedListener(index -> refill(DAY));
    }

    /** The earliest and latest day that can be chosen; null keeps that end. Month is 0-based. */
    public void setRangDate(Calendar start, Calendar end) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** Turns the wheels to this day (month 0-based), kept inside the range; the time is 0:0:0. */
    public void setPicker(int year, int month, int day) {
        fill(YEAR, startYear, endYear, year);
        fill(HOUR, 0, 23, 0);
        fill(MINUTE, 0, 59, 0);
        fill(SECOND, 0, 59, 0);
        fillMonth(month + 1);
        fillDay(day);
    }

    public String getTime() {
        return value(YEAR) + "-" + value(MONTH) + "-" + value(DAY) + " "
                + value(HOUR) + ":" + value(MINUTE) + ":" + value(SECOND);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** Labels follow each item of their wheel (year, month, day, hour, minute, second). */
    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            wheels[i].setLabel(labels[i]);
            int current = value(i);
            if (wheels[i].getAdapter() != null) {
                fill(i, firsts[i], firsts[i] + wheels[i].getAdapter().getItemsCount() - 1, current);
            }
        }
    }

    /** The labels always follow each item here; the flag is accepted and not used. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    /** A NumberPicker keeps its own row spacing; the multiplier is accepted and not used. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /** A NumberPicker always shows three rows; the count is accepted and not used. */
    public void setItemsVisible(int count) {
    }

    private void refill(int from) {
        if (from <= MONTH) {
            fillMonth(value(MONTH));
        }
        fillDay(value(DAY));
    }

    private void fillMonth(int month) {
        int year = value(YEAR);
        fill(MONTH, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, month);
    }

    private void fillDay(int day) {
        int year = value(YEAR);
        int month = value(MONTH);
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = year == startYear && month == startMonth ? Math.min(startDay, last) : 1;
        int to = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        fill(DAY, from, Math.max(from, to), day);
    }

    /** Offers first..last on the wheel and turns it to value, kept inside. */
    private void fill(int wheel, int first, int last, int value) {
        List<Integer> values = new ArrayList<>();
        for (int v = first; v <= Math.max(first, last); v++) {
            values.add(v);
        }
        firsts[wheel] = first;
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(values));
        wheels[wheel].setCurrentItem(Math.max(0, Math.min(value, last) - first));
    }

    private int value(int wheel) {
        return wheels[wheel].getAdapter() == null ? 0 : firsts[wheel] + wheels[wheel].getCurrentItem();
    }
}
