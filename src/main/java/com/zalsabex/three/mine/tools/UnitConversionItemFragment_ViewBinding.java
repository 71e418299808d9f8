/*
 * Binds the fragment's views: the constructor finds each of the 22 views by id under source,
 * checks its type and stores it in the matching fragment field, and unbind later clears those
 * fields and the link to the fragment. unbind works once per binding, and the constructor is
 * marked for the UI thread.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class UnitConversionItemFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  private UnitConversionItemFragment target;

  @UiThread
  public UnitConversionItemFragment_ViewBinding(UnitConversionItemFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing under source or the view is not of the given class, so the layout must hold all 22
    // ids with these types.
    target.icUnitFirst = Utils.findRequiredViewAsType(source, R.id.ic_unit_first, "field 'icUnitFirst'", LinearLayout.class);
    target.icUnitSecond = Utils.findRequiredViewAsType(source, R.id.ic_unit_second, "field 'icUnitSecond'", LinearLayout.class);
    target.icUnitThrid = Utils.findRequiredViewAsType(source, R.id.ic_unit_thrid, "field 'icUnitThrid'", LinearLayout.class);
    target.icUnitFourth = Utils.findRequiredViewAsType(source, R.id.ic_unit_fourth, "field 'icUnitFourth'", LinearLayout.class);
    target.icUnitFiveth = Utils.findRequiredViewAsType(source, R.id.ic_unit_fiveth, "field 'icUnitFiveth'", LinearLayout.class);
    target.edFirstOne = Utils.findRequiredViewAsType(source, R.id.ed_first_one, "field 'edFirstOne'", EditText.class);
    target.edFirstTwo = Utils.findRequiredViewAsType(source, R.id.ed_first_two, "field 'edFirstTwo'", EditText.class);
    target.edFirstThree = Utils.findRequiredViewAsType(source, R.id.ed_first_three, "field 'edFirstThree'", EditText.class);
    target.edSecondOne = Utils.findRequiredViewAsType(source, R.id.ed_second_one, "field 'edSecondOne'", EditText.class);
    target.edSecondTwo = Utils.findRequiredViewAsType(source, R.id.ed_second_two, "field 'edSecondTwo'", EditText.class);
    target.edSecondThree = Utils.findRequiredViewAsType(source, R.id.ed_second_three, "field 'edSecondThree'", EditText.class);
    target.edThridOne = Utils.findRequiredViewAsType(source, R.id.ed_thrid_one, "field 'edThridOne'", EditText.class);
    target.edThridTwo = Utils.findRequiredViewAsType(source, R.id.ed_thrid_two, "field 'edThridTwo'", EditText.class);
    target.edThridThree = Utils.findRequiredViewAsType(source, R.id.ed_thrid_three, "field 'edThridThree'", EditText.class);
    target.edFourthOne = Utils.findRequiredViewAsType(source, R.id.ed_fourth_one, "field 'edFourthOne'", EditText.class);
    target.edFourthTwo = Utils.findRequiredViewAsType(source, R.id.ed_fourth_two, "field 'edFourthTwo'", EditText.class);
    target.edFourthThree = Utils.findRequiredViewAsType(source, R.id.ed_fourth_three, "field 'edFourthThree'", EditText.class);
    target.edFourthFour = Utils.findRequiredViewAsType(source, R.id.ed_fourth_four, "field 'edFourthFour'", EditText.class);
    target.edFivethOne = Utils.findRequiredViewAsType(source, R.id.ed_fiveth_one, "field 'edFivethOne'", EditText.class);
    target.edFivethTwo = Utils.findRequiredViewAsType(source, R.id.ed_fiveth_two, "field 'edFivethTwo'", EditText.class);
    target.edFivethThree = Utils.findRequiredViewAsType(source, R.id.ed_fiveth_three, "field 'edFivethThree'", EditText.class);
    target.edFivethFourth = Utils.findRequiredViewAsType(source, R.id.ed_fiveth_fourth, "field 'edFivethFourth'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnitConversionItemFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the fragment is dropped before the fields are cleared, so any later call fails
    // at the check above.
    this.target = null;

    // After this, fragment code that touches these fields, such as clearDataResert or the setters
    // reached from the text listener, dereferences null.
    target.icUnitFirst = null;
    target.icUnitSecond = null;
    target.icUnitThrid = null;
    target.icUnitFourth = null;
    target.icUnitFiveth = null;
    target.edFirstOne = null;
    target.edFirstTwo = null;
    target.edFirstThree = null;
    target.edSecondOne = null;
    target.edSecondTwo = null;
    target.edSecondThree = null;
    target.edThridOne = null;
    target.edThridTwo = null;
    target.edThridThree = null;
    target.edFourthOne = null;
    target.edFourthTwo = null;
    target.edFourthThree = null;
    target.edFourthFour = null;
    target.edFivethOne = null;
    target.edFivethTwo = null;
    target.edFivethThree = null;
    target.edFivethFourth = null;
  }
}
