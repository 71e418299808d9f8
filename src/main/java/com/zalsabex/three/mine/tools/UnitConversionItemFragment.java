/*
 * Converts a number typed into one field of a group into the other fields of that group, using
 * fixed multipliers and rounding each result to six decimals. The fields form five groups of
 * three, three, three, four and four, and the type set before onActivityCreated picks which of
 * five containers is made visible. Every field shares this fragment as focus listener and text
 * watcher: focus records the id of the field in use, and a text change parses the text and
 * dispatches on that id to one setter per field. The prevent flag is raised before a setter writes
 * the sibling fields and lowered at its end, so those writes do not convert again.
 */
package com.zalsabex.three.mine.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.math.BigDecimal;

/**
 * One instance is the focus listener and text watcher of all seventeen fields, and onTextChanged
 * is not told which field changed, so the setter is chosen from the id stored at focus time.
 */
public class UnitConversionItemFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Containers for the five groups, in group order; onActivityCreated makes the one chosen by
     * type visible.
     */
    @BindView(R.id.ic_unit_first)
    LinearLayout icUnitFirst;
    @BindView(R.id.ic_unit_second)
    LinearLayout icUnitSecond;
    @BindView(R.id.ic_unit_thrid)
    LinearLayout icUnitThrid;
    @BindView(R.id.ic_unit_fourth)
    LinearLayout icUnitFourth;
    @BindView(R.id.ic_unit_fiveth)
    LinearLayout icUnitFiveth;
    /**
     * Group index 0 to 4, default 0; it is read only in onActivityCreated, so setFragmentType must
     * run before that for the choice to show.
     */
    private int type;

    /**
     * Input fields named by group and by position in it; each setter converts from one of them
     * into the rest of its group.
     */
    @BindView(R.id.ed_first_one)
    EditText edFirstOne;
    @BindView(R.id.ed_first_two)
    EditText edFirstTwo;
    @BindView(R.id.ed_first_three)
    EditText edFirstThree;
    @BindView(R.id.ed_second_one)
    EditText edSecondOne;
    @BindView(R.id.ed_second_two)
    EditText edSecondTwo;
    @BindView(R.id.ed_second_three)
    EditText edSecondThree;
    @BindView(R.id.ed_thrid_one)
    EditText edThridOne;
    @BindView(R.id.ed_thrid_two)
    EditText edThridTwo;
    @BindView(R.id.ed_thrid_three)
    EditText edThridThree;
    @BindView(R.id.ed_fourth_one)
    EditText edFourthOne;
    @BindView(R.id.ed_fourth_two)
    EditText edFourthTwo;
    @BindView(R.id.ed_fourth_three)
    EditText edFourthThree;
    @BindView(R.id.ed_fourth_four)
    EditText edFourthFour;
    @BindView(R.id.ed_fiveth_one)
    EditText edFivethOne;
    @BindView(R.id.ed_fiveth_two)
    EditText edFivethTwo;
    @BindView(R.id.ed_fiveth_three)
    EditText edFivethThree;
    @BindView(R.id.ed_fiveth_fourth)
    EditText edFivethFourth;

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mine_unit_conversion_item, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every field gets both listeners; the watcher also fires for text written by the setters,
        // which is what the prevent flag guards against.
        edFirstOne.setOnFocusChangeListener(this);
        edFirstTwo.setOnFocusChangeListener(this);
        edFirstThree.setOnFocusChangeListener(this);
        edSecondOne.setOnFocusChangeListener(this);
        edSecondTwo.setOnFocusChangeListener(this);
        edSecondThree.setOnFocusChangeListener(this);
        edThridOne.setOnFocusChangeListener(this);
        edThridTwo.setOnFocusChangeListener(this);
        edThridThree.setOnFocusChangeListener(this);
        edFourthOne.setOnFocusChangeListener(this);
        edFourthTwo.setOnFocusChangeListener(this);
        edFourthThree.setOnFocusChangeListener(this);
        edFourthFour.setOnFocusChangeListener(this);
        edFivethOne.setOnFocusChangeListener(this);
        edFivethTwo.setOnFocusChangeListener(this);
        edFivethThree.setOnFocusChangeListener(this);
        edFivethFourth.setOnFocusChangeListener(this);
        edFirstOne.addTextChangedListener(this);
        edFirstTwo.addTextChangedListener(this);
        edFirstThree.addTextChangedListener(this);
        edSecondOne.addTextChangedListener(this);
        edSecondTwo.addTextChangedListener(this);
        edSecondThree.addTextChangedListener(this);
        edThridOne.addTextChangedListener(this);
        edThridTwo.addTextChangedListener(this);
        edThridThree.addTextChangedListener(this);
        edFourthOne.addTextChangedListener(this);
        edFourthTwo.addTextChangedListener(this);
        edFourthThree.addTextChangedListener(this);
        edFourthFour.addTextChangedListener(this);
        edFivethOne.addTextChangedListener(this);
        edFivethTwo.addTextChangedListener(this);
        edFivethThree.addTextChangedListener(this);
        edFivethFourth.addTextChangedListener(this);

        // Only the container matching type is made visible here; a type outside 0 to 4 changes
        // none, and the others keep the visibility the layout gives them.
        switch (type) {
            case 0:
                icUnitFirst.setVisibility(View.VISIBLE);
                break;
            case 1:
                icUnitSecond.setVisibility(View.VISIBLE);
                break;
            case 2:
                icUnitThrid.setVisibility(View.VISIBLE);
                break;
            case 3:
                icUnitFourth.setVisibility(View.VISIBLE);
                break;
            case 4:
                icUnitFiveth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stores the group index; it takes effect at the next onActivityCreated, not at once.
     */
    public void setFragmentType(int type) {
        this.type = type;
    }

    // Blocks re-entry while the other fields of a group are being filled in
    private boolean prevent;
    /**
     * Id of the field whose focus changed last; onTextChanged picks the setter from it.
     */
    private int currentEd;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored, so both gaining and losing focus overwrite the stored id.
        currentEd = v.getId();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText in a setter calls back here synchronously; returning while the flag is up stops
        // each written field from converting back and overwriting the field the user is typing in.
        if (prevent) return;
        // Empty text, as after clearing a field or clearDataResert, leaves the other fields as
        // they are.
        if (TextUtils.isEmpty(s.toString())) return;
        // Only text that parses as a double converts (a lone "." does not). This includes E
        // notation such as "5.71E-4", which String.valueOf writes into the sibling fields.
        double editText;
        try {
            editText = Double.valueOf(s.toString());
        } catch (NumberFormatException e) {
            // Partial input such as "-" returns here before prevent is raised, so the flag stays
            // down.
            return;
        }
        prevent = true;
        // The setter is chosen by the focused field's id; an id matching no case writes nothing.
        switch (currentEd) {
            case R.id.ed_first_one:
                setFirstOneUnit(editText);
                break;
            case R.id.ed_first_two:
                setFirstTwoUnit(editText);
                break;
            case R.id.ed_first_three:
                setFirstThreeUnit(editText);
                break;
            case R.id.ed_second_one:
                setSecondOneUnit(editText);
                break;
            case R.id.ed_second_two:
                setSecondTwoUnit(editText);
                break;
            case R.id.ed_second_three:
                setSecondThreeUnit(editText);
                break;
            case R.id.ed_thrid_one:
                setThridOneUnit(editText);
                break;
            case R.id.ed_thrid_two:
                setThridTwoUnit(editText);
                break;
            case R.id.ed_thrid_three:
                setThridThreeUnit(editText);
                break;
            case R.id.ed_fourth_one:
                setFourthOneUntil(editText);
                break;
            case R.id.ed_fourth_two:
                setFourthTwoUnit(editText);
                break;
            case R.id.ed_fourth_three:
                setFourthThreeUnit(editText);
                break;
            case R.id.ed_fourth_four:
                setFourthFourUnit(editText);
                break;
            case R.id.ed_fiveth_one:
                setFivethOneUnit(editText);
                break;
            case R.id.ed_fiveth_two:
                setFivethTwoUnit(editText);
                break;
            case R.id.ed_fiveth_three:
                setFivethThreeUnit(editText);
                break;
            case R.id.ed_fiveth_fourth:
                setFivethFourUnit(editText);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Rounds half up to six decimal places. new BigDecimal(double) takes the exact binary value of
     * the product, so rounding applies to that value. Example: 1 × 0.0057085 = 0.0057085 becomes
     * 0.005709.
     */
    private double getFinalyData(double originData) {
        BigDecimal bd = new BigDecimal(originData);//保留位数
        // Everything past the sixth decimal is dropped or rounded, so tiny results become 0.0:
        // 0.0001 × 0.0010194 gives 1.0194E-7, which rounds to 0.0.
        bd = bd.setScale(6, BigDecimal.ROUND_HALF_UP);
        originData = bd.doubleValue();
        return originData;
    }

    private void setFirstOneUnit(double originData) {
        double temp = getFinalyData(originData * 0.0057085);
        // String.valueOf writes whole results with a trailing ".0". It uses E notation below 0.001
        // or from 1e7 up, so 0.1 here gives 0.000571, shown as "5.71E-4".
        edFirstTwo.setText(String.valueOf(temp));
        // The third field is computed from the raw input, not from the rounded second value, so
        // rounding of one sibling does not carry into the other.
        double tt = getFinalyData(originData * 0.0010194);
        edFirstThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setFirstTwoUnit(double originData) {
        // Here the third field is derived from the rounded first-field value, so rounding carries
        // over: input 1 gives 175.178571, then 175.178571 × 0.0010194 = 0.17857703..., written as
        // 0.178577.
        double temp = getFinalyData(originData * 175.1785714);
        edFirstOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0010194);
        edFirstThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setFirstThreeUnit(double originData) {
        // As in the other reverse setters, the first field comes from the input and the remaining
        // field from that rounded result.
        double temp = getFinalyData(originData * 981.0);
        edFirstOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0057085);
        edFirstTwo.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setSecondOneUnit(double originData) {
        // Like setFirstOneUnit, both siblings come from the raw input: 10 gives 7.37 and 101.9.
        double temp = getFinalyData(originData * 0.737);
        edSecondTwo.setText(String.valueOf(temp));
        double tt = getFinalyData(originData * 10.19);
        edSecondThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setSecondTwoUnit(double originData) {
        double temp = getFinalyData(originData * 1.3568521);
        edSecondOne.setText(String.valueOf(temp));
        // Field three uses the rounded field-one value: input 1 gives 1.356852, then 1.356852 ×
        // 10.19 = 13.82632188, shown as 13.826322.
        double tt = getFinalyData(temp * 10.19);
        edSecondThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setSecondThreeUnit(double originData) {
        double temp = getFinalyData(originData * 0.0981354);
        edSecondOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.737);
        edSecondTwo.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setThridOneUnit(double originData) {
        // Both siblings come from the raw input: 100 gives 14.50866 and 1.01937.
        double temp = getFinalyData(originData * 0.1450866);
        edThridTwo.setText(String.valueOf(temp));
        double tt = getFinalyData(originData * 0.0101937);
        edThridThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setThridTwoUnit(double originData) {
        double temp = getFinalyData(originData * 6.892433);
        edThridOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0101937);
        edThridThree.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setThridThreeUnit(double originData) {
        // Input 1 gives 98.1, then 98.1 × 0.1450866 = 14.23299546, shown as 14.232995.
        double temp = getFinalyData(originData * 98.1);
        edThridOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.1450866);
        edThridTwo.setText(String.valueOf(tt));
        prevent = false;
    }

    private void setFourthOneUntil(double originData) {
        // Field one feeds three siblings, all from the raw input: 100 gives 3.93701, 0.32808 and
        // 0.10936.
        double temp = getFinalyData(originData * 0.0393701);
        edFourthTwo.setText(String.valueOf(temp));
        double tt = getFinalyData(originData * 0.0032808);
        edFourthThree.setText(String.valueOf(tt));
        double yy = getFinalyData(originData * 0.0010936);
        edFourthFour.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFourthTwoUnit(double originData) {
        // Input 1 gives 25.4 for field one, and from it 0.08333232 rounds to 0.083332 and
        // 0.02777744 to 0.027777.
        double temp = getFinalyData(originData * 25.4);
        edFourthOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0032808);
        edFourthThree.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 0.0010936);
        edFourthFour.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFourthThreeUnit(double originData) {
        double temp = getFinalyData(originData * 304.8);
        edFourthOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0393701);
        edFourthTwo.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 0.0010936);
        edFourthFour.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFourthFourUnit(double originData) {
        // Input 1 gives 914.4, then 36.00001944 rounds to 36.000019 and 2.99996352 to 2.999964.
        double temp = getFinalyData(originData * 914.4);
        edFourthOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.0393701);
        edFourthTwo.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 0.0032808);
        edFourthThree.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFivethOneUnit(double originData) {
        // All three siblings come from the raw input: 1000 gives 1.0, 2204.6226 and 35273.9619.
        double temp = getFinalyData(originData * 0.001);
        edFivethTwo.setText(String.valueOf(temp));
        double tt = getFinalyData(originData * 2.2046226);
        edFivethThree.setText(String.valueOf(tt));
        double yy = getFinalyData(originData * 35.2739619);
        edFivethFourth.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFivethTwoUnit(double originData) {
        // Input 1 gives 1000.0 for field one; the other two fields are derived from that value.
        double temp = getFinalyData(originData * 1000.0);
        edFivethOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 2.2046226);
        edFivethThree.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 35.2739619);
        edFivethFourth.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFivethThreeUnit(double originData) {
        // Input 1 gives 0.453592, and field two becomes 0.453592 × 0.001 = 0.000453592, rounded to
        // 0.000454 and written as 4.54E-4; field four uses the same rounded value.
        double temp = getFinalyData(originData * 0.4535924);
        edFivethOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.001);
        edFivethTwo.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 35.2739619);
        edFivethFourth.setText(String.valueOf(yy));
        prevent = false;
    }

    private void setFivethFourUnit(double originData) {
        double temp = getFinalyData(originData * 0.0283495);
        edFivethOne.setText(String.valueOf(temp));
        double tt = getFinalyData(temp * 0.001);
        edFivethTwo.setText(String.valueOf(tt));
        double yy = getFinalyData(temp * 2.2046226);
        edFivethThree.setText(String.valueOf(yy));
        prevent = false;
    }

    /**
     * 重置数据
     */
    public void clearDataResert() {
        // Each clear fires onTextChanged with empty text, which returns at the empty check, so
        // clearing one field never refills another.
        edFirstOne.getText().clear();
        edFirstTwo.getText().clear();
        edFirstThree.getText().clear();
        edSecondOne.getText().clear();
        edSecondTwo.getText().clear();
        edSecondThree.getText().clear();
        edThridOne.getText().clear();
        edThridTwo.getText().clear();
        edThridThree.getText().clear();
        edFourthOne.getText().clear();
        edFourthTwo.getText().clear();
        edFourthThree.getText().clear();
        edFourthFour.getText().clear();
        edFivethOne.getText().clear();
        edFivethTwo.getText().clear();
        edFivethThree.getText().clear();
        edFivethFourth.getText().clear();
        // Lowering the flag lets the next typed value convert.
        prevent = false;
    }
}
