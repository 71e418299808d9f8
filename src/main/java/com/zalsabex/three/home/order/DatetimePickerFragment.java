/*
 * Shows a year-month-day wheel picker, limits its range from the fragment arguments and returns
 * the chosen date to the caller. One of the two factory methods fills the arguments. onCreateView
 * builds the WheelTime and keeps the material position. onActivityCreated then reads the base
 * date, the selected date and the day limits to set the range and the starting date, so it must
 * run after onCreateView. The clear and finish buttons both send a RESULT_OK Bundle that echoes
 * the positions and type, with "time" either empty or a zero-padded yyyy-MM-dd string, and then
 * hide the dialog.
 */
package com.zalsabex.three.home.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/*
* 日期选择
* */
public class DatetimePickerFragment extends BaseFragment {


    /**
     * Holds the material position read from the arguments, not the KEY_POSITION value; the click
     * handler returns it under KEY_MATERIAL_POSITION.
     */
    private int position;

    /**
     * These keys name entries in both the argument Bundle and the result Bundle; the "time"
     * literal used in results equals KEY_TIME_SELECTED.
     */
    public static final String KEY_POSITION = "position";

    public static final String KEY_MATERIAL_POSITION = "material_position";

    public static final String KEY_TIME_SELECTED = "time";

    public static final String KEY_TYPE = "key_type";

    /**
     * Base date, as yyyy-MM-dd, that both range bounds are measured from.
     */
    public static final String KEY_DAY_CONFIG_DATE = "key_day_config_date";

    /**
     * Day limits relative to the base date; a missing entry reads back as -1, which means no
     * limit.
     */
    public static final String KEY_DAY_START_LIMIT = "key_day_start_limit";

    public static final String KEY_DAY_END_LIMIT = "key_day_end_limit";


    public DatetimePickerFragment() {
    }

    /**
     * Sets no base date or limits, so onActivityCreated starts the range today and uses the fixed
     * end date; time only becomes the wheel's starting date.
     */
    public static DatetimePickerFragment newInstance(int materialPosition, int position, @Nullable String time, int pickerType) {
        DatetimePickerFragment fragment = new DatetimePickerFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt(KEY_POSITION, position);
        arguments.putInt(KEY_MATERIAL_POSITION, materialPosition);
        arguments.putString(KEY_TIME_SELECTED, time);
        arguments.putInt(KEY_TYPE, pickerType);
        return fragment;
    }
/*
* time: 作为时间范围基准的日期 (yyyy-MM-dd)
* dayTime: 当前选中的日期
* StartLimit / EndLimit: 相对基准日期的天数范围, -1 表示不限制
* */
    public static DatetimePickerFragment newInstance(int materialPosition, int position, @Nullable String time, String dayTime, int pickerType, int StartLimit, int EndLimit) {
        DatetimePickerFragment fragment = new DatetimePickerFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt(KEY_POSITION, position);
        arguments.putInt(KEY_MATERIAL_POSITION, materialPosition);
        arguments.putString(KEY_DAY_CONFIG_DATE, time);
        arguments.putInt(KEY_TYPE, pickerType);
        arguments.putInt(KEY_DAY_START_LIMIT, StartLimit);
        arguments.putInt(KEY_DAY_END_LIMIT, EndLimit);
        // dayTime goes under the same key as time in the other factory, so it sets the starting
        // date, not the range.
        arguments.putString(KEY_TIME_SELECTED, dayTime);
        return fragment;
    }


    /**
     * Created in onCreateView, configured in onActivityCreated, and read by onViewClicked when
     * finish is pressed.
     */
    WheelTime wheelTime;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_order_datetime_picker_fragment, container, false);
        TextView cancel = root.findViewById(R.id.iv_cancel);
        cancel.setText("清空");
        // The six flags turn on only the year, month and day wheels and leave the hour, minute and
        // second wheels off.
        wheelTime = new WheelTime(root, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);

        position = FragmentHelper.getArguments(this).getInt(KEY_MATERIAL_POSITION);

        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = FragmentHelper.getArguments(this);
        String date = arguments.getString(KEY_DAY_CONFIG_DATE);
        String nowDate = arguments.getString(KEY_TIME_SELECTED);
        // Both limits fall back to -1 when the first factory was used.
        int startLimit = arguments.getInt(KEY_DAY_START_LIMIT, -1);//开始时间

        int endLimit = arguments.getInt(KEY_DAY_END_LIMIT, -1);    //结束时间
        Date dToday = null;
        // If the base date fails to parse, dToday stays null and the stack trace is printed.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sfToDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                dToday = sfToDay.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Date selectedDate = null;
        // A selected date replaces the base date as the starting position. If it fails to parse,
        // dToday becomes null and the wheel starts on today.
        if (!TextUtils.isEmpty(nowDate)) {
            SimpleDateFormat sfToDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                selectedDate = sfToDay.parse(nowDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dToday = selectedDate;
        }

        // Defaults to the current time when neither date gave a value.
        Calendar calendarNow = Calendar.getInstance();
        if (dToday != null) {
            calendarNow.setTime(dToday);
        }
        Calendar calendarS = Calendar.getInstance();
        Calendar calendarE = Calendar.getInstance();

        // The start bound is the base date only when a base date exists and at least one limit is
        // set; otherwise it stays at now, and a parse failure also falls back to now.
        if (!TextUtils.isEmpty(date)) {
            if (startLimit != -1 || endLimit != -1) {
                try {
                    calendarS.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                } catch (Exception e) {
                    e.printStackTrace();
                    calendarS.setTime(new Date());
                }
            }
        } else {
            calendarS.setTime(new Date());
        }

        // With no end limit the end bound is fixed.
        if (-1 == endLimit) {
            // Only year, month and day are changed; the time of day stays at the current time.
            calendarE.set(Calendar.YEAR, 2030);//年
            calendarE.set(Calendar.MONTH, Calendar.DECEMBER);//月
            calendarE.set(Calendar.DAY_OF_MONTH, 31);//日
        } else {
            // An end limit of 0 makes the end the same Calendar object as the start, so the range
            // is a single day.
            if (endLimit != 0) {
                try {
                    calendarE.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                } catch (Exception e) {
                    e.printStackTrace();
                    calendarE.setTime(new Date());
                }

                // With startLimit 0 and endLimit 7 the end is base plus 7 days. With startLimit 2
                // and endLimit 5 it is base plus 3 days while the start stays on the base date.
                // When both are equal and nonzero, nothing is added and the end is the base date.
                if (startLimit == 0 || startLimit == endLimit) {

                    if (startLimit == 0) {
                        calendarE.add(Calendar.DATE, endLimit - startLimit);
                    }

                } else {
                    calendarE.add(Calendar.DATE, endLimit - startLimit);
                }
            } else {
                calendarE = calendarS;
            }
        }
        //这里用来限制时间的范围
        wheelTime.setRangDate(calendarS, calendarE);
        // The starting position is calendarNow: the selected date, else the base date, else today.
        wheelTime.setPicker(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), calendarNow.get(Calendar.DAY_OF_MONTH));//年  月  日
        wheelTime.isCenterLabel(false);    //是否显示中间文字
        wheelTime.setCyclic(false);    //关闭循环效果
        // Labels are given only for the three shown wheels; the hidden time wheels get null.
        wheelTime.setLabels("年", "月", "日", null, null, null);
        wheelTime.setLineSpacingMultiplier(2f);
        wheelTime.setItemsVisible(7);
    }


    @OnClick({R.id.iv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        // Both buttons return RESULT_OK. Clear sends an empty time, so the caller tells a cleared
        // date from a chosen one by the empty string.
        switch (view.getId()) {
            case R.id.iv_cancel:
                Bundle result = new Bundle();
                result.putInt(KEY_POSITION, FragmentHelper.getArguments(this).getInt(KEY_POSITION));
                result.putInt(KEY_MATERIAL_POSITION, position);
                result.putInt(KEY_TYPE, FragmentHelper.getArguments(this).getInt(KEY_TYPE));
                result.putString("time", "");
                setResult(Activity.RESULT_OK, result);
                hideDialog();
                break;
            case R.id.tv_finish:
                result = new Bundle();
                result.putInt(KEY_POSITION, FragmentHelper.getArguments(this).getInt(KEY_POSITION));
                result.putInt(KEY_MATERIAL_POSITION, position);
                result.putInt(KEY_TYPE, FragmentHelper.getArguments(this).getInt(KEY_TYPE));
                // After the time suffix is removed, year, month and day remain split by hyphens
                // with no zero padding.
                String time = wheelTime.getTime().replace(" 0:0:0", "");
                StringBuilder date = new StringBuilder();

                // 月、日补零为两位
                String[] split = time.split("\\-");
                // The year is copied as is; only month and day are padded.
                date.append(split[0]).append("-");
                for (int i = 1; i < split.length; i++) {
                    // Month 3 becomes "03-" and day 15 stays "15-".
                    if (Integer.parseInt(split[i]) < 10) {
                        date.append("0").append(split[i]).append("-");
                    } else {
                        date.append(split[i]).append("-");
                    }
                }
                // Drops the trailing hyphen left by the loop.
                result.putString("time", date.substring(0, date.length() - 1));

                setResult(Activity.RESULT_OK, result);
                hideDialog();
                break;
        }
    }


}
