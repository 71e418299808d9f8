/*
 * Shows a filter panel for delivery orders: the caller's arguments preset an order status, a date
 * range and two text fields, the user edits them, and confirming returns them in a result bundle
 * under the same keys. A date range is one of two kinds. A quick range is chosen in the time radio
 * group and held in startTime and endTime, with distance set to its day count. A custom range is
 * picked through date dialogs and held in startTimeSelected and endTimeSelected, with distance -1.
 * Listeners are attached before the arguments are applied, so checking buttons during setup runs
 * the same listeners as a tap.
 */
package com.zalsabex.three.mine.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.order.OrderFiltrateFragment;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;
import com.yalantis.ucrop.util.ScreenUtils;

public class DeliveryOrderFilterDialogFragment extends BaseFragment {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.order_all)
    RadioButton orderAll;
    @BindView(R.id.order_examine)
    RadioButton orderExamine;
    @BindView(R.id.order_deliver)
    RadioButton orderDeliver;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_today)
    RadioButton timeToday;
    @BindView(R.id.time_yestoday)
    RadioButton timeYestoday;
    @BindView(R.id.time_nearby_3)
    RadioButton timeNearby3;
    @BindView(R.id.time7)
    RadioButton timeNearby7;
    @BindView(R.id.time30)
    RadioButton timeNearby30;
    @BindView(R.id.time_rg)
    MyRadioGroup timeRg;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.ed_order_id)
    XEditText edOrderId;
    @BindView(R.id.tv_mate)
    TextView tvMate;
    @BindView(R.id.ed_mate)
    XEditText edMate;
    @BindView(R.id.tv_reset)
    TextView tvReset;

    /**
     * -1全部状态，2、1对应单选按钮顺序中的后两项
     */
    private String orderStatus;
    /**
     * Dates of the quick range chosen in the time group; emptied whenever a date is picked by hand
     * or the filter is reset.
     */
    private String startTime, endTime;
    /**
     * Dates picked by hand through the date dialogs; confirm uses them only when both quick-range
     * dates are empty.
     */
    private String startTimeSelected, endTimeSelected;
    private String searchKey;
    /**
     * Prefilled from the "mateInfo" argument and shown in edMate; confirm reads the edit text, not
     * this field.
     */
    private String metaInfo;
    /**
     * -1自定义时间，0今天，1昨日，3 7 30
     */
    private int distance = -1;

    /**
     * initData reads the arguments under the keys distance, status, startTime, endTime, searchKey
     * and mateInfo. The confirm button writes the same keys, so a confirmed result bundle can seed
     * a new instance with the same filter.
     */
    public static DeliveryOrderFilterDialogFragment getInstance(Bundle bundle) {
        DeliveryOrderFilterDialogFragment orderFilterDialogFragment = new DeliveryOrderFilterDialogFragment();
        orderFilterDialogFragment.setArguments(bundle);
        return orderFilterDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching it, so the fragment machinery does the
        // attaching.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_delivery_filter_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindEvent must run before initData. initData checks radio buttons, and only with the
        // listeners in place do those checks set orderStatus from the button tags and recompute
        // the quick-range dates.
        initView();
        bindEvent();
        initData();
        registerData();
    }

    private void registerData() {

    }

    private void initView() {
        // On screens with a notch the status label is pushed down by 44dp, so it sits below the
        // cutout.
        if (ScreenshotUtils.hasNotchInScreen(getActivity())) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvStatus.getLayoutParams();
            lp.topMargin = ScreenUtils.dip2px(getContext(), 44.0F);
            tvStatus.setLayoutParams(lp);
        }
    }

    private void bindEvent() {

        // Each status button carries its status code as a view tag, so the selected code comes
        // from the tag rather than from the button id.
        typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.order_all:
                    orderStatus = orderAll.getTag().toString();
                    return;
                case R.id.order_deliver:
                    orderStatus = orderDeliver.getTag().toString();
                    return;
                case R.id.order_examine:
                    orderStatus = orderExamine.getTag().toString();
                    return;
                default:
                    break;
            }
        });
        timeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.time_today:
                    distance = 0;
                    // Today's range passes getOldDate(0), the negated distance, and uses that one
                    // value for both ends.
                    startTime = OrderFiltrateFragment.getOldDate(-distance);
                    endTime = startTime;
                    // Copies the quick range into the date text views, which are what a date
                    // dialog opens with.
                    setSelectedTime2Pick();
                    return;
                case R.id.time_yestoday:
                    distance = 1;
                    // Yesterday passes -1 and also uses a single date for both ends, unlike the
                    // longer ranges, which end at getOldDate(0).
                    startTime = OrderFiltrateFragment.getOldDate(-distance);
                    endTime = startTime;
                    setSelectedTime2Pick();
                    return;
                case R.id.time_nearby_3:
                    distance = 3;
                    // For 3 days the start is getOldDate(-3) and the end is getOldDate(0); the 7
                    // and 30 buttons follow the same pattern.
                    startTime = OrderFiltrateFragment.getOldDate(-distance);
                    endTime = OrderFiltrateFragment.getOldDate(0);
                    setSelectedTime2Pick();
                    return;
                case R.id.time7:
                    distance = 7;
                    startTime = OrderFiltrateFragment.getOldDate(-distance);
                    endTime = OrderFiltrateFragment.getOldDate(0);
                    setSelectedTime2Pick();
                    return;
                case R.id.time30:
                    distance = 30;
                    startTime = OrderFiltrateFragment.getOldDate(-distance);
                    endTime = OrderFiltrateFragment.getOldDate(0);
                    setSelectedTime2Pick();
                    return;
                default:
                    break;
            }
        });
    }

    /**
     * The all-status button is checked before the arguments are read, so a fragment opened without
     * arguments still gets orderStatus from that button's tag.
     */
    private void initData() {
        ((RadioButton) typeRg.getChildAt(0)).setChecked(true);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A missing distance key reads as 0 from Bundle.getInt, which then checks the first
        // quick-range button.
        distance = bundle.getInt("distance");
        orderStatus = bundle.getString("status");
        String intentStartTime = bundle.getString("startTime");
        String intentEndTime = bundle.getString("endTime");
        // With a custom range (distance -1) the incoming dates go to the picked pair; otherwise
        // they go to the quick-range pair. In the quick case, initTimeCheck then checks the
        // matching button, and its listener recomputes both dates from the day count, overwriting
        // the incoming ones.
        if (distance == -1) {
            startTimeSelected = intentStartTime;
            endTimeSelected = intentEndTime;
        } else {
            startTime = intentStartTime;
            endTime = intentEndTime;
        }
        searchKey = bundle.getString("searchKey");
        metaInfo = bundle.getString("mateInfo");
        initOrderStatus();
        initTimeCheck();
        initTimePick();
        initSearchKey();
        initMate();


    }

    /**
     * Maps the status code to its button's position in typeRg: "" or "-1" to the first, "2" to the
     * second and "1" to the third. Checking that button lets the listener set orderStatus again
     * from the button's tag.
     */
    private void initOrderStatus() {
        int index = -1;
        switch (orderStatus) {
            case "":
            case "-1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "1":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
        }

        ((RadioButton) typeRg.getChildAt(index)).setChecked(true);
    }

    /**
     * A distance of -1, or any value other than 0, 1, 3, 7 and 30, leaves every time button
     * unchecked.
     */
    private void initTimeCheck() {
        switch (distance) {
            case 0:
                timeToday.setChecked(true);
                break;
            case 1:
                timeYestoday.setChecked(true);
                break;
            case 3:
                timeNearby3.setChecked(true);
                break;
            case 7:
                timeNearby7.setChecked(true);
                break;
            case 30:
                timeNearby30.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only a custom range is written here; quick-range dates reach the text views through the
     * listener fired by initTimeCheck.
     */
    private void initTimePick() {
        if (!TextUtils.isEmpty(startTimeSelected) && !TextUtils.isEmpty(endTimeSelected)) {
            tvStartTime.setText(startTimeSelected);
            tvEndTime.setText(endTimeSelected);
        }
    }

    private void initSearchKey() {
        if (!TextUtils.isEmpty(searchKey)) {
            edOrderId.setText(searchKey);
        }
    }

    private void initMate() {
        if (!TextUtils.isEmpty(metaInfo)) {
            edMate.setText(metaInfo);
        }
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_reset, R.id.tv_determine, R.id.v_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The date dialog opens with the currently shown text. Request code 1001, or 1002
                // for the end, tells onFragmentResult which end was picked.
                showDialog(DatetimeFragment.newInstance("", tvStartTime.getText().toString()), 1001);
                break;
            case R.id.tv_end_time:
                showDialog(DatetimeFragment.newInstance("", tvEndTime.getText().toString()), 1002);
                break;
            case R.id.tv_reset:
                resetFilter();
                break;
            case R.id.tv_determine:
                Bundle bundle = new Bundle();
                // The all-status code -1 is sent as an empty string, which initOrderStatus maps
                // back to the first button.
                bundle.putString("status", "-1".equals(orderStatus) ? "" : orderStatus);
                String st;
                String et;
                // No quick-range times set: fall back to the manually picked ones
                if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    st = startTimeSelected;
                    et = endTimeSelected;
                } else {
                    st = startTime;
                    et = endTime;
                }
                bundle.putString("startTime", st);
                bundle.putString("endTime", et);
                bundle.putString("searchKey", edOrderId.getText().toString().trim());
                bundle.putString("mateInfo", edMate.getText().toString().trim());
                // distance goes back with the dates, so a reopened filter knows whether they form
                // a quick range or a custom one.
                bundle.putInt("distance", distance);
                setResult(Activity.RESULT_OK, bundle);
                hideDialog();
                break;
            case R.id.v_cancel:
                hideDialog();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        if (resultCode == Activity.RESULT_OK && bundle != null) {
            String time = bundle.getString("start_time");

            switch (requestCode) {
                case 1001:
                    // Choosing either end makes the range custom: the other quick-range end is
                    // kept as a picked time and quick-range times are cleared so confirm falls
                    // back to the picked times.
                    if (!TextUtils.isEmpty(endTime)) {
                        endTimeSelected = endTime;
                    }
                    distance = -1;
                    startTime = "";
                    endTime = "";
                    timeRg.clearCheck();
                    startTimeSelected = time;
                    tvStartTime.setText(time);
                    break;
                case 1002:
                    // Mirrors the start case. With the 7-day range active, picking an end keeps
                    // the quick start as startTimeSelected, sets distance to -1, empties the quick
                    // pair and stores the picked end.
                    if (!TextUtils.isEmpty(startTime)) {
                        startTimeSelected = startTime;
                    }
                    distance = -1;
                    startTime = "";
                    endTime = "";
                    timeRg.clearCheck();
                    endTimeSelected = time;
                    tvEndTime.setText(time);
                    break;
            }
        }
    }


    /**
     * Checking the first status button restores orderStatus to the all-status tag through the
     * listener. Both date pairs are emptied, so a following confirm sends empty dates and distance
     * -1.
     */
    private void resetFilter() {
        ((RadioButton) typeRg.getChildAt(0)).setChecked(true);
        timeRg.clearCheck();
        distance = -1;
        startTime = "";
        endTime = "";
        startTimeSelected = "";
        endTimeSelected = "";
        edOrderId.setText("");
        edMate.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
    }

    /**
     * Keeps the date text views in step with the quick range, so the next date dialog starts from
     * those values.
     */
    private void setSelectedTime2Pick() {
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }
}
