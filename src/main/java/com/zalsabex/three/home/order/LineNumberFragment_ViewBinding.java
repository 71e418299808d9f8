/*
 * Connects the line-count picker's layout to its fragment. The constructor finds each required
 * view in source, casts it into the matching fragment field, and attaches listeners. Those
 * listeners forward clicks on finish and save to onViewClicked, and check changes on the eight
 * radio buttons to onCheckedChanged. Views that received listeners are also held here so unbind
 * can detach them later. unbind clears the fragment's fields, removes every listener and drops the
 * held references; a second call throws because target is already null.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class LineNumberFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LineNumberFragment target;

  /**
   * Finish button, held only so unbind can remove its click listener. The nine fields below do the
   * same for save and the eight radio buttons.
   */
  private View view7f0b063b;

  private View view7f0b0a30;

  private View view7f0b0a1d;

  private View view7f0b0a2b;

  private View view7f0b0a2f;

  private View view7f0b0a39;

  private View view7f0b0a3b;

  private View view7f0b0a35;

  private View view7f0b0a3c;

  private View view7f0b0a27;

  /**
   * Must run on the UI thread with a source view that contains every id used below.
   */
  @UiThread
  public LineNumberFragment_ViewBinding(final LineNumberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The description string names the field and
    // method that needed it, for use in that error.
    view = Utils.findRequiredView(source, R.id.line_number_finish, "field 'lineNumberFinish' and method 'onViewClicked'");
    // castView checks the widget type, so a layout with a different widget under this id fails
    // here rather than at first use.
    target.lineNumberFinish = Utils.castView(view, R.id.line_number_finish, "field 'lineNumberFinish'", ImageView.class);
    view7f0b063b = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The group gets no listener, so it is only assigned to the fragment and not kept for unbind.
    target.lineNumberRg = Utils.findRequiredViewAsType(source, R.id.line_number_rg, "field 'lineNumberRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f0b0a30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Radio buttons use a plain check listener. Both checking and unchecking reach
    // onCheckedChanged, which filters out the unchecked case.
    view = Utils.findRequiredView(source, R.id.line_number_one, "field 'lineNumberOne' and method 'onCheckedChanged'");
    target.lineNumberOne = Utils.castView(view, R.id.line_number_one, "field 'lineNumberOne'", RadioButton.class);
    view7f0b0a1d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_two, "field 'lineNumberTwo' and method 'onCheckedChanged'");
    target.lineNumberTwo = Utils.castView(view, R.id.line_number_two, "field 'lineNumberTwo'", RadioButton.class);
    view7f0b0a35 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_three, "field 'lineNumberThree' and method 'onCheckedChanged'");
    target.lineNumberThree = Utils.castView(view, R.id.line_number_three, "field 'lineNumberThree'", RadioButton.class);
    view7f0b0a39 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_four, "field 'lineNumberFour' and method 'onCheckedChanged'");
    target.lineNumberFour = Utils.castView(view, R.id.line_number_four, "field 'lineNumberFour'", RadioButton.class);
    view7f0b0a2f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_five, "field 'lineNumberFive' and method 'onCheckedChanged'");
    target.lineNumberFive = Utils.castView(view, R.id.line_number_five, "field 'lineNumberFive'", RadioButton.class);
    view7f0b0a2b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_six, "field 'lineNumberSix' and method 'onCheckedChanged'");
    target.lineNumberSix = Utils.castView(view, R.id.line_number_six, "field 'lineNumberSix'", RadioButton.class);
    view7f0b0a3b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_seven, "field 'lineNumberSeven' and method 'onCheckedChanged'");
    target.lineNumberSeven = Utils.castView(view, R.id.line_number_seven, "field 'lineNumberSeven'", RadioButton.class);
    view7f0b0a3c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_number_eight, "field 'lineNumberEight' and method 'onCheckedChanged'");
    target.lineNumberEight = Utils.castView(view, R.id.line_number_eight, "field 'lineNumberEight'", RadioButton.class);
    view7f0b0a27 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineNumberFragment target = this.target;
    // Guards against a second unbind. target is cleared first, so any repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping references to the views after they are
    // released.
    target.lineNumberFinish = null;
    target.lineNumberRg = null;
    target.save = null;
    target.lineNumberOne = null;
    target.lineNumberTwo = null;
    target.lineNumberThree = null;
    target.lineNumberFour = null;
    target.lineNumberFive = null;
    target.lineNumberSix = null;
    target.lineNumberSeven = null;
    target.lineNumberEight = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener; the held reference is then dropped.
    view7f0b063b.setOnClickListener(null);
    view7f0b063b = null;
    view7f0b0a30.setOnClickListener(null);
    view7f0b0a30 = null;
    ((CompoundButton) view7f0b0a1d).setOnCheckedChangeListener(null);
    view7f0b0a1d = null;
    ((CompoundButton) view7f0b0a35).setOnCheckedChangeListener(null);
    view7f0b0a35 = null;
    ((CompoundButton) view7f0b0a39).setOnCheckedChangeListener(null);
    view7f0b0a39 = null;
    ((CompoundButton) view7f0b0a2f).setOnCheckedChangeListener(null);
    view7f0b0a2f = null;
    ((CompoundButton) view7f0b0a2b).setOnCheckedChangeListener(null);
    view7f0b0a2b = null;
    ((CompoundButton) view7f0b0a3b).setOnCheckedChangeListener(null);
    view7f0b0a3b = null;
    ((CompoundButton) view7f0b0a3c).setOnCheckedChangeListener(null);
    view7f0b0a3c = null;
    ((CompoundButton) view7f0b0a27).setOnCheckedChangeListener(null);
    view7f0b0a27 = null;
  }
}
