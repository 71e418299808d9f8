/*
 * Shows a wheel date picker in a dialog and returns the chosen date. The factory methods store the
 * optional selected time, the start and end bounds and a day-or-month flag in the arguments.
 * onCreateView builds the wheels from the flag, and onActivityCreated then sets the range and the
 * initial selection, so the wheels exist before they are configured. Tapping finish returns the
 * picked date under KEY_START_TIME and closes the dialog; cancel only closes it.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bigkoo.pickerview.view.WheelTime;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatetimeFragment extends BaseFragment {
    public static final String KEY_SELECT_TIME = "select_time";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    /**
     * A missing flag counts as true, giving the year-month-day picker.
     */
    public static final String KEY_IS_DAY = "key_is_day";
    WheelTime wheelTime;
    private boolean isDay;

    public static DatetimeFragment newInstance(@Nullable String startTime, String endTime) {
        DatetimeFragment fragment = new DatetimeFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putString(KEY_START_TIME, startTime);
        arguments.putString(KEY_END_TIME, endTime);
        return fragment;
    }

    /**
     * Leaves KEY_START_TIME unset, so the range starts from the default lower bound.
     */
    public static DatetimeFragment newInstance(@Nullable String selectTime, String endTime, boolean isDay) {
        DatetimeFragment fragment = new DatetimeFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putBoolean(KEY_IS_DAY, isDay);
        arguments.putString(KEY_SELECT_TIME, selectTime);
        arguments.putString(KEY_END_TIME, endTime);
        return fragment;
    }

    public static DatetimeFragment newInstance(@Nullable String selectTime, String startTime, String endTime, boolean isDay) {
        DatetimeFragment fragment = new DatetimeFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putBoolean(KEY_IS_DAY, isDay);
        arguments.putString(KEY_SELECT_TIME, selectTime);
        arguments.putString(KEY_START_TIME, startTime);
        arguments.putString(KEY_END_TIME, endTime);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_order_datetime_picker_fragment, container, false);
        // The six flags enable the year, month, day, hour, minute and second wheels in that order;
        // day mode shows three, month mode only year and month.
        isDay = FragmentHelper.getArguments(this).getBoolean(KEY_IS_DAY, true);
        if(isDay) {
            wheelTime = new WheelTime(view, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);
        }else {
            wheelTime = new WheelTime(view, new boolean[]{true, true, false, false, false, false}, Gravity.CENTER, 18);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = FragmentHelper.getArguments(this);
        String mStartTime = bundle.getString(KEY_START_TIME, "");
        String mEndTime = bundle.getString(KEY_END_TIME, "");
        String mSelectTime = bundle.getString(KEY_SELECT_TIME, "");
        Calendar startDate = Calendar.getInstance();
        // Default lower bound; Calendar months are zero-based, so 0 is January, and the time of
        // day stays at the current time.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The default upper bound is today, built from fresh Calendar instances.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Switches to year-month parsing only when both the selected and the end strings are seven
        // characters long, the length of a yyyy-MM value; the start string is parsed with the same
        // pattern.
        if(mSelectTime.length() == 7 && mEndTime.length() == 7) {
            sdf = new SimpleDateFormat("yyyy-MM",Locale.getDefault());
        }
        Date date;
        // A string that does not fit the pattern throws ParseException, which is logged and leaves
        // the default bound.
        if (!TextUtils.isEmpty(mStartTime)) {
            try {
                date = sdf.parse(mStartTime);
                if (date != null) {
                    startDate.setTime(date);
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            try {
                date = sdf.parse(mEndTime);
                if (date != null) {
                    endDate.setTime(date);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        wheelTime.setRangDate(startDate, endDate);

        int currentYear, currentMonth, currentDay;
        if(isDay) {
            // With no selected time the picker opens on the end date.
            if (TextUtils.isEmpty(mSelectTime)) {
                currentYear = endDate.get(Calendar.YEAR);
                currentMonth = endDate.get(Calendar.MONTH);
                currentDay = endDate.get(Calendar.DAY_OF_MONTH);
                wheelTime.setPicker(currentYear, currentMonth, currentDay);
            } else {
                try {
                    // Expects year-month-day parts. The month part is reduced by one for
                    // Calendar's zero-based months, so month 5 becomes index 4. A missing part or
                    // a non-number lands in the catch, which falls back to the end date.
                    String[] split = mSelectTime.split("-");
                    currentYear = Integer.parseInt(split[0]);
                    currentMonth = Integer.parseInt(split[1]) - 1;
                    currentDay = Integer.parseInt(split[2]);
                    wheelTime.setPicker(currentYear, currentMonth, currentDay);

                } catch (Exception e) {
                    currentYear = endDate.get(Calendar.YEAR);
                    currentMonth = endDate.get(Calendar.MONTH);
                    currentDay = endDate.get(Calendar.DAY_OF_MONTH);
                    wheelTime.setPicker(currentYear, currentMonth, currentDay);
                    e.printStackTrace();
                }

            }
        }else {
            // Needs at least two dash-separated parts; the day part is optional. Anything else is
            // caught and logged, and the picker falls back to the end date.
            try {
                String[] split = mSelectTime.split("-");
                currentYear = Integer.parseInt(split[0]);
                currentMonth = Integer.parseInt(split[1]) - 1;
                // With only year and month, the day is taken as 1.
                currentDay = split.length > 2 ? Integer.parseInt(split[2]) : 1;
                wheelTime.setPicker(currentYear, currentMonth, currentDay);

            } catch (Exception e) {
                currentYear = endDate.get(Calendar.YEAR);
                currentMonth = endDate.get(Calendar.MONTH);
                currentDay = endDate.get(Calendar.DAY_OF_MONTH);
                wheelTime.setPicker(currentYear, currentMonth, currentDay);
                e.printStackTrace();
            }
        }
        // Display settings are applied after the picker is positioned: labels for year, month and
        // day, no wrap-around, double line spacing and seven visible rows.
        wheelTime.isCenterLabel(false);
        wheelTime.setCyclic(false);
        wheelTime.setLabels("年", "月", "日", null, null, null);
        wheelTime.setLineSpacingMultiplier(2f);
        wheelTime.setItemsVisible(7);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                hideDialog();
                break;
            case R.id.tv_finish:
                Bundle bundle = new Bundle();
                // Removes the " 0:0:0" time text, if present, from WheelTime's result so only the
                // date is sent; callers read it under KEY_START_TIME even when it is the selected
                // date rather than a start bound.
                bundle.putString(KEY_START_TIME, wheelTime.getTime().replace(" 0:0:0", ""));
                setResult(Activity.RESULT_OK, bundle);
                hideDialog();
                break;
            default:
                break;
        }
    }
}
