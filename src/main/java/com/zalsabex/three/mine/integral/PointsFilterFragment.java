/*
 * A filter panel for point records. The user picks a record type in a radio group and a start and
 * end time through DatetimeFragment dialogs, and each choice is stored in a PointFilterViewModel
 * scoped to this fragment. The confirm button copies the three stored values into a result Bundle
 * with setResult and closes the dialog, and the reset button clears both the views and the
 * ViewModel. Because the listeners write straight into mViewModel, onActivityCreated obtains the
 * ViewModel before it calls initListener.
 */
package com.zalsabex.three.mine.integral;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.integral.viewmodel.PointFilterViewModel;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.view.MyRadioGroup;
import com.yalantis.ucrop.util.ScreenUtils;

public class PointsFilterFragment extends BaseFragment {
    /**
     * The type strings that the radio-group listener stores in the ViewModel, which the confirm
     * button then sends under the "type" key.
     */
    private static final String EXPIRE_REDUCE="EXPIRE_REDUCE";
    private final static String SIGNIN="SIGNIN";
    private final static String EXCHANGE="EXCHANGE";
    private final static String ORDER="ORDER";
    private final static String AUTHENTION="AUTHENTION";
    private final static String SHARE="SHARE";
    private final static String SYSTEM_ADD="SYSTEM_ADD";
    private final static String SYSTEM_REDUCE="SYSTEM_REDUCE";
    /**
     * Request codes that tell onFragmentResult which date dialog has returned.
     */
    private static final int START_TIME = 1001;
    private static final int END_TIME = 1002;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.starttime)
    TextView startTime;
    @BindView(R.id.endtime)
    TextView endTime;
    @BindView(R.id.type_status)
    MyRadioGroup myRadioGroup;
    private PointFilterViewModel mViewModel;

    public static PointsFilterFragment newInstance() {
        return new PointsFilterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_points_filter, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On screens with a notch the status TextView is moved down by a 44dp top margin; the cast
        // assumes its parent is a LinearLayout.
        boolean notchInScreen = ScreenshotUtils.hasNotchInScreen(getActivity());
        mViewModel = ViewModelProviders.of(this).get(PointFilterViewModel.class);
        if (notchInScreen){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvStatus.getLayoutParams();
            params.topMargin= ScreenUtils.dip2px(getContext(),44);
            tvStatus.setLayoutParams(params);
        }
        initListener();


    }

    private void initListener(){
        // The start dialog gets the current start text as its second argument and the end dialog
        // gets the current end text as its first, each with "" in the other place.
        startTime.setOnClickListener(v->{
            showDialog(DatetimeFragment.newInstance("",startTime.getText().toString()),START_TIME);
        });
        endTime.setOnClickListener(v->{
            showDialog(DatetimeFragment.newInstance(endTime.getText().toString(),""),END_TIME);
        });
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Maps each radio id to a type string exactly as coded here; for example
                // status_point_add stores EXPIRE_REDUCE and status_point_register stores
                // AUTHENTION.
                switch (checkedId){
                    case R.id.status_point_reduce:
                        mViewModel.setType(SYSTEM_REDUCE);
                        break;
                    case R.id.status_point_sign:
                        mViewModel.setType(SIGNIN);
                        break;
                    case R.id.status_point_integral:
                        mViewModel.setType(EXCHANGE);
                        break;
                    case R.id.status_point_order:
                        mViewModel.setType(ORDER);
                        break;
                    case R.id.status_point_system:
                        mViewModel.setType(SYSTEM_ADD);
                        break;
                    case R.id.status_point_register:
                        mViewModel.setType(AUTHENTION);
                        break;
                    case R.id.status_point_add:
                        mViewModel.setType(EXPIRE_REDUCE);
                        break;
                    case R.id.status_point_all:
                        // Selecting "all" stores null, so the confirm Bundle then carries a null
                        // type.
                        mViewModel.setType(null);
                        break;
                    // An unlisted id leaves the previously stored type unchanged.
                    default:
                        break;

                }
            }


        });
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // A cancelled result or a missing Bundle is ignored, so the field and the ViewModel keep
        // their earlier values.
        if (resultCode != Activity.RESULT_OK || args==null)
        {
            return;
        }
        // Both dialogs return their time under the "start_time" key, and only the request code
        // decides whether it fills the start field or the end field.
        String time= args.getString("start_time");
        // Any other request code is ignored.
        switch (requestCode){
            case START_TIME:
                startTime.setText(time);
                mViewModel.setStartTime(time);
                break;
            case END_TIME:
                endTime.setText(time);
                mViewModel.setEndTime(time);
                break;
        }


    }

    @OnClick({R.id.points_btn, R.id.points_reset})
    void OnFilterClick(View view) {
        switch (view.getId()) {
            case R.id.points_btn:
                // Any of the three values may be null if the user never chose it or has reset the
                // panel.
                Bundle bundle = new Bundle();
                bundle.putString("type",mViewModel.getType());
                bundle.putString("startTradeTime",mViewModel.getStartTime());
                bundle.putString("endTradeTime",mViewModel.getEndTime());
                setResult(Activity.RESULT_OK,bundle);
                dismissDialog();
                break;
            case R.id.points_reset:
                //重置状态
                myRadioGroup.clearCheck();
                // The TextViews are set to "" but the ViewModel gets null, so a confirm after a
                // reset sends nulls, not empty strings.
                startTime.setText("");
                endTime.setText("");
                mViewModel.setType(null);
                mViewModel.setStartTime(null);
                mViewModel.setEndTime(null);
                break;
        }
    }
}
