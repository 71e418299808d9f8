/*
 * Connects DeliveryOrderFilterDialogFragment's annotated fields to the views of an inflated layout
 * and routes its clicks. The constructor looks up each view by id in the source view and assigns
 * it to the target's field. For the five clickable ids it also installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this once: it nulls every field and detaches the five
 * listeners, and a second call throws.
 */
package com.zalsabex.three.mine.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;

public class DeliveryOrderFilterDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private DeliveryOrderFilterDialogFragment target;

    /**
     * The five clicked views are kept here so unbind can remove their listeners after the target's
     * fields are nulled; two of them, determine and cancel, have no field on the target.
     */
    private View startTimeView;
    private View endTimeView;
    private View resetView;
    private View determineView;
    private View cancelView;

    /**
     * Each required lookup throws when the id is missing from source or the view has the wrong
     * type, and the message names the field. A layout change therefore fails here rather than
     * later through a null field.
     */
    @UiThread
    public DeliveryOrderFilterDialogFragment_ViewBinding(DeliveryOrderFilterDialogFragment
                                                                 target, View source) {
        this.target = target;

        View view;
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field" +
                " 'tvStatus'", TextView.class);
        target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field " +
                "'orderAll'", RadioButton.class);
        target.orderExamine = Utils.findRequiredViewAsType(source, R.id.order_examine,
                "field 'orderExamine'", RadioButton.class);
        target.orderDeliver = Utils.findRequiredViewAsType(source, R.id.order_deliver,
                "field 'orderDeliver'", RadioButton.class);
        target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'",
                RadioGroup.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'",
                TextView.class);
        target.timeToday = Utils.findRequiredViewAsType(source, R.id.time_today, "field " +
                "'timeToday'", RadioButton.class);
        target.timeYestoday = Utils.findRequiredViewAsType(source, R.id.time_yestoday,
                "field 'timeYestoday'", RadioButton.class);
        target.timeNearby3 = Utils.findRequiredViewAsType(source, R.id.time_nearby_3,
                "field 'timeNearby3'", RadioButton.class);
        target.timeNearby7 = Utils.findRequiredViewAsType(source, R.id.time7, "field " +
                "'timeNearby7'", RadioButton.class);
        target.timeNearby30 = Utils.findRequiredViewAsType(source, R.id.time30, "field " +
                "'timeNearby30'", RadioButton.class);
        target.timeRg = Utils.findRequiredViewAsType(source, R.id.time_rg, "field 'timeRg'",
                MyRadioGroup.class);
        // A view that is both a field and a click target is found once as a plain view, cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' an" +
                "d method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field " +
                "'tvStartTime'", TextView.class);
        startTimeView = view;
        // The debouncing listener passes a burst of rapid taps to onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and " +
                "method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'",
                TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'",
                LinearLayout.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info,
                "field 'tvOrderInfo'", TextView.class);
        target.edOrderId = Utils.findRequiredViewAsType(source, R.id.ed_order_id, "field " +
                "'edOrderId'", XEditText.class);
        target.tvMate = Utils.findRequiredViewAsType(source, R.id.tv_mate, "field 'tvMate'"
                , TextView.class);
        target.edMate = Utils.findRequiredViewAsType(source, R.id.ed_mate, "field 'edMate'"
                , XEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method " +
                "'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView
                .class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Confirm and cancel are bound to the click handler only; the fragment keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the instance field is cleared first, so any later
        // call sees null and throws.
        DeliveryOrderFilterDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.orderAll = null;
        target.orderExamine = null;
        target.orderDeliver = null;
        target.typeRg = null;
        target.time = null;
        target.timeToday = null;
        target.timeYestoday = null;
        target.timeNearby3 = null;
        target.timeNearby7 = null;
        target.timeNearby30 = null;
        target.timeRg = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llId = null;
        target.tvOrderInfo = null;
        target.edOrderId = null;
        target.tvMate = null;
        target.edMate = null;
        target.tvReset = null;

        // Removing the listeners ends the path from these views back to the fragment after
        // unbinding.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        determineView.setOnClickListener(null);
        determineView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
