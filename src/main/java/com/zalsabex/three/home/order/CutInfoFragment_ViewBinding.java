/*
 * Connects the views of the CutInfoFragment layout to the fragment's fields and sends their click
 * and checked-change events to the fragment, following ButterKnife's Unbinder contract. The
 * constructor looks up each view in the source hierarchy by resource id and assigns it to a target
 * field. For ten of these views it also registers a listener that forwards to onViewClicked or
 * onCheckChanged, and keeps the view in a private field. unbind clears every target field,
 * detaches those listeners and drops the stored views, so the fragment and the view hierarchy stop
 * referencing each other.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class CutInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null here to detect that the
     * binding has already been cleared.
     */
    private CutInfoFragment target;

    /**
     * These ten fields hold the views that got a listener in the constructor, so unbind can remove
     * the listeners later; views bound without a listener are not kept here.
     */
    private View view7f0a06d1;
    private View view7f0a0181;
    private View view7f0a0182;
    private View view7f0a0157;
    private View view7f0a0158;
    private View view7f0a0679;
    private View view7f0a0152;
    private View view7f0a0667;
    private View view7f0a018d;
    private View view7f0a04eb;

    /**
     * findRequiredView throws if the id is missing from source, and castView or
     * findRequiredViewAsType throws if the view has another class. The quoted text names the field
     * in that error, so a layout that drops or retypes one of these views fails here instead of
     * leaving a null field.
     */
    @UiThread
    public CutInfoFragment_ViewBinding(final CutInfoFragment target, View source) {
        // Stored so the anonymous listeners below can reach the fragment, and so unbind has
        // something to clear.
        this.target = target;

        // Reused for each view that also gets a listener, because that view must both be cast into
        // its field and kept for unbind.
        View view;
        // Views bound through findRequiredViewAsType get no listener here, so any change to them
        // reaches the fragment only through its own code.
        target.pagerLineRadiogroup = Utils.findRequiredViewAsType(source, R.id.pager_line_radiogroup, "field 'pagerLineRadiogroup'", RadioGroup.class);
        target.rgDepth = Utils.findRequiredViewAsType(source, R.id.rg_depth, "field 'rgDepth'", RadioGroup.class);
        target.pagerCutCountTitle = Utils.findRequiredViewAsType(source, R.id.pager_cut_count_title, "field 'pagerCutCountTitle'", TextView.class);
        target.pagerCutSizeTitle = Utils.findRequiredViewAsType(source, R.id.pager_cut_size_title, "field 'pagerCutSizeTitle'", TextView.class);
        target.pagerCutSizeRlSize = Utils.findRequiredViewAsType(source, R.id.pager_cut_size_rl_size, "field 'pagerCutSizeRlSize'", LinearLayout.class);
        target.pagerCutSizeRlSizeTwo = Utils.findRequiredViewAsType(source, R.id.pager_cut_size_rl_size_two, "field 'pagerCutSizeRlSizeTwo'", LinearLayout.class);
        target.pagerCutSizeRlSizeThree = Utils.findRequiredViewAsType(source, R.id.pager_cut_size_rl_size_three, "field 'pagerCutSizeRlSizeThree'", LinearLayout.class);
        target.etInchPressingLineData = Utils.findRequiredViewAsType(source, R.id.et_inch_pressing_line_data, "field 'etInchPressingLineData'", XEditText.class);
        target.llInchPressingLine = Utils.findRequiredViewAsType(source, R.id.ll_inch_pressing_line, "field 'llInchPressingLine'", LinearLayout.class);
        // The confirm button and cutCount both call onViewClicked, so the fragment has to tell
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.te_confirm_btn, "field 'teConfirmBtn' and method 'onViewClicked'");
        target.teConfirmBtn = Utils.castView(view, R.id.te_confirm_btn, "field 'teConfirmBtn'", TextView.class);
        view7f0a06d1 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; the handler can compare its id
                // with the two bound buttons.
                target.onViewClicked(p0);
            }
        });
        target.groupCut1 = Utils.findRequiredViewAsType(source, R.id.pager_cut_radiogroup, "field 'groupCut1'", RadioGroup.class);
        // This button and the next seven checked listeners all call onCheckChanged. The handler
        // receives the button and its new state, so it also runs when a button becomes unchecked.
        // Within one RadioGroup, a single switch therefore gives two calls: false for the old
        // button and true for the new one.
        view = Utils.findRequiredView(source, R.id.cut_type_side_line, "field 'cutTypeSiseLine' and method 'onCheckChanged'");
        target.cutTypeSiseLine = Utils.castView(view, R.id.cut_type_side_line, "field 'cutTypeSiseLine'", RadioButton.class);
        view7f0a0181 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The listener adds nothing of its own; all decisions about the selected cut type
                // live in the fragment.
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cut_type_side_no_line, "field 'cutTypeSideNoLine' and method 'onCheckChanged'");
        target.cutTypeSideNoLine = Utils.castView(view, R.id.cut_type_side_no_line, "field 'cutTypeSideNoLine'", RadioButton.class);
        view7f0a0182 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        // cutTypeEdged gets no checked listener, so checking it does not itself call
        // onCheckChanged.
        target.cutTypeEdged = Utils.findRequiredViewAsType(source, R.id.cut_type_edged, "field 'cutTypeEdged'", RadioButton.class);
        target.cutLineTitle = Utils.findRequiredViewAsType(source, R.id.cut_line_title, "field 'cutLineTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.concave_convex, "field 'concaveConvex' and method 'onCheckChanged'");
        target.concaveConvex = Utils.castView(view, R.id.concave_convex, "field 'concaveConvex'", RadioButton.class);
        view7f0a0157 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.concora_crush, "field 'concoraCrush' and method 'onCheckChanged'");
        target.concoraCrush = Utils.castView(view, R.id.concora_crush, "field 'concoraCrush'", RadioButton.class);
        view7f0a0158 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.spinous, "field 'spinous' and method 'onCheckChanged'");
        target.spinous = Utils.castView(view, R.id.spinous, "field 'spinous'", RadioButton.class);
        view7f0a0679 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        // Only text views and groups are bound between the radio buttons that have listeners, so
        // the numbering of stored view fields skips them.
        target.teCutDeptch = Utils.findRequiredViewAsType(source, R.id.te_cut_deptch, "field 'teCutDeptch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comm, "field 'comm' and method 'onCheckChanged'");
        target.comm = Utils.castView(view, R.id.comm, "field 'comm'", RadioButton.class);
        view7f0a0152 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.slow_down, "field 'slowDwn' and method 'onCheckChanged'");
        target.slowDwn = Utils.castView(view, R.id.slow_down, "field 'slowDwn'", RadioButton.class);
        view7f0a0667 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.deepen, "field 'deepen' and method 'onCheckChanged'");
        target.deepen = Utils.castView(view, R.id.deepen, "field 'deepen'", RadioButton.class);
        view7f0a018d = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });

        // cutCount is a TextView, yet it shares the confirm button's debounced click path; its
        // view is kept in view7f0a04eb for unbind.
        view = Utils.findRequiredView(source, R.id.pager_cut_count, "field 'cutCount' and method 'onViewClicked'");
        target.cutCount = Utils.castView(view, R.id.pager_cut_count, "field 'cutCount'", TextView.class);
        view7f0a04eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlTwo and aSwitch get no listeners here, so the fragment must read or watch the switch
        // state itself.
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
        target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sw_pressure_line, "field 'aSwitch'", Switch.class);

        // sizeA to sizeI and the tvEditSizes list below are the same nine views looked up twice.
        // The fields are typed EditText, but the list casts to XEditText, so each of these views
        // must be an XEditText or construction fails.
        target.sizeA = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_A, "field 'sizeA'", EditText.class);
        target.sizeB = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_B, "field 'sizeB'", EditText.class);
        target.sizeC = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_C, "field 'sizeC'", EditText.class);
        target.sizeD = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_D, "field 'sizeD'", EditText.class);
        target.sizeE = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_E, "field 'sizeE'", EditText.class);
        target.sizeF = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_F, "field 'sizeF'", EditText.class);
        target.sizeG = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_G, "field 'sizeG'", EditText.class);
        target.sizeH = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_H, "field 'sizeH'", EditText.class);
        target.sizeI = Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_I, "field 'sizeI'", EditText.class);

        target.tvSizeA = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_A, "field 'tvSizeA'", TextView.class);
        target.tvSizeB = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_B, "field 'tvSizeB'", TextView.class);
        target.tvSizeD = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_D, "field 'tvSizeD'", TextView.class);
        target.tvSizeE = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_E, "field 'tvSizeE'", TextView.class);
        target.tvSizeG = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_G, "field 'tvSizeG'", TextView.class);
        target.tvSizeH = Utils.findRequiredViewAsType(source, R.id.pager_cut_tv_size_H, "field 'tvSizeH'", TextView.class);

        // cutContent is a plain container lookup with no listener; it is cleared in unbind like
        // the other fields.
        target.cutContent = Utils.findRequiredViewAsType(source, R.id.cut_content, "field 'cutContent'", LinearLayout.class);

        // listFilteringNull drops nulls, but required lookups never return null. The list
        // therefore always holds nine views in order A to I, letting the fragment reach a size
        // field by its position.
        target.tvEditSizes = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_A, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_B, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_C, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_D, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_E, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_F, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_G, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_H, "field 'tvEditSizes'", XEditText.class),
                Utils.findRequiredViewAsType(source, R.id.pager_cut_edit_size_I, "field 'tvEditSizes'", XEditText.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        CutInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the resets below makes this binding unusable even if a later
        // step fails.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment lives on. Code that reads these fields after unbind sees null.
        target.pagerLineRadiogroup = null;
        target.rgDepth = null;
        target.pagerCutCountTitle = null;
        target.pagerCutSizeTitle = null;
        target.pagerCutSizeRlSize = null;
        target.pagerCutSizeRlSizeTwo = null;
        target.pagerCutSizeRlSizeThree = null;
        target.etInchPressingLineData = null;
        target.llInchPressingLine = null;
        target.teConfirmBtn = null;
        target.groupCut1 = null;
        target.cutTypeSiseLine = null;
        target.cutTypeSideNoLine = null;
        target.cutTypeEdged = null;
        target.cutLineTitle = null;
        target.concaveConvex = null;
        target.concoraCrush = null;
        target.spinous = null;
        target.teCutDeptch = null;
        target.comm = null;
        target.slowDwn = null;
        target.deepen = null;
        target.cutCount = null;
        target.rlTwo = null;
        target.aSwitch = null;
        target.sizeA = null;
        target.sizeB = null;
        target.sizeC = null;
        target.sizeD = null;
        target.sizeE = null;
        target.sizeF = null;
        target.sizeG = null;
        target.sizeH = null;
        target.sizeI = null;
        target.tvSizeA = null;
        target.tvSizeB = null;
        target.tvSizeD = null;
        target.tvSizeE = null;
        target.tvSizeG = null;
        target.tvSizeH = null;
        target.cutContent = null;
        target.tvEditSizes = null;

        // Each anonymous listener holds the fragment, so it must be removed from its view. The
        // cast to CompoundButton mirrors how the checked listener was set.
        view7f0a06d1.setOnClickListener(null);
        view7f0a06d1 = null;
        ((CompoundButton) view7f0a0181).setOnCheckedChangeListener(null);
        view7f0a0181 = null;
        ((CompoundButton) view7f0a0182).setOnCheckedChangeListener(null);
        view7f0a0182 = null;
        ((CompoundButton) view7f0a0157).setOnCheckedChangeListener(null);
        view7f0a0157 = null;
        ((CompoundButton) view7f0a0158).setOnCheckedChangeListener(null);
        view7f0a0158 = null;
        ((CompoundButton) view7f0a0679).setOnCheckedChangeListener(null);
        view7f0a0679 = null;
        ((CompoundButton) view7f0a0152).setOnCheckedChangeListener(null);
        view7f0a0152 = null;
        ((CompoundButton) view7f0a0667).setOnCheckedChangeListener(null);
        view7f0a0667 = null;
        ((CompoundButton) view7f0a018d).setOnCheckedChangeListener(null);
        view7f0a018d = null;

        // The cutCount listener is detached last; once its field is null, every view that got a
        // listener has been released.
        view7f0a04eb.setOnClickListener(null);
        view7f0a04eb = null;
    }
}
