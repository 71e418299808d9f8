/*
 * Shows a picker with one radio button per allowed line count and returns the count the user
 * checks. newInstance writes the allowed counts and the current selection into the fragment's
 * arguments. onActivityCreated reads them back, reveals the buttons whose numbers appear in the
 * list and checks the current one. Each check change updates selectCut, and save sends selectCut
 * back through setResult before closing. The arguments must already be set by newInstance when
 * onActivityCreated runs, because the list is read without a fallback.
 */
package com.zalsabex.three.home.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.util.ArrayList;

public class LineNumberFragment extends BaseFragment {

    @BindView(R.id.line_number_finish)
    ImageView lineNumberFinish;
    @BindView(R.id.line_number_rg)
    RadioGroup lineNumberRg;
    @BindView(R.id.line_number_one)
    RadioButton lineNumberOne;
    @BindView(R.id.line_number_two)
    RadioButton lineNumberTwo;
    @BindView(R.id.line_number_three)
    RadioButton lineNumberThree;
    @BindView(R.id.line_number_four)
    RadioButton lineNumberFour;
    @BindView(R.id.line_number_five)
    RadioButton lineNumberFive;
    @BindView(R.id.line_number_six)
    RadioButton lineNumberSix;
    @BindView(R.id.line_number_seven)
    RadioButton lineNumberSeven;
    @BindView(R.id.line_number_eight)
    RadioButton lineNumberEight;
    @BindView(R.id.save)
    TextView save;
    /**
     * Argument keys. KEY_LINE_COUNT also keys the result bundle, where it carries the single
     * chosen count rather than the list.
     */
    public static final String KEY_LINE_COUNT = "line_count";
    public static final String KEY_SELECT_COUNT = "selcet_count";
    /**
     * Allowed counts copied from the arguments. Each value from 1 to 8 reveals the matching
     * button, and any other value is passed over.
     */
    private ArrayList<Integer> cutNumber = new ArrayList<>();
    /**
     * Currently chosen count, where 0 means no button is checked. It is seeded from the arguments,
     * updated on every check, and is what save returns.
     */
    private int selectCut = 0;

    public static LineNumberFragment newInstance(
            ArrayList<Integer> lineCount,int selectCut) {
        LineNumberFragment fragment = new LineNumberFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putIntegerArrayList(KEY_LINE_COUNT, lineCount);
        bundle.putInt(KEY_SELECT_COUNT, selectCut);
        return fragment;
    }

    @Override
    protected int preferredNavigationBarColor() {
        return style_2.getNavigationBarColor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_line_number_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = FragmentHelper.getArguments(this);
        // The list is handed straight to addAll, which throws NullPointerException on null, so
        // callers must pass a non-null list to newInstance.
        cutNumber.addAll(bundle.getIntegerArrayList(KEY_LINE_COUNT));
        selectCut = bundle.getInt(KEY_SELECT_COUNT,0);
        // Example: a list of [2, 4] makes only the second and fourth buttons visible. A duplicate
        // value just repeats the same setVisibility call.
        for (int i = 0; i < cutNumber.size(); i++) {
            switch (cutNumber.get(i)) {
                case 1:
                    lineNumberOne.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    lineNumberTwo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    lineNumberThree.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    lineNumberFour.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    lineNumberFive.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    lineNumberSix.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    lineNumberSeven.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    lineNumberEight.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // A value of 0 or above 8 checks nothing, so the screen opens with no choice, and save
        // would return that value unchanged.
        switch (selectCut){
            case 1:
                lineNumberOne.setChecked(true);
                break;
            case 2:
                lineNumberTwo.setChecked(true);
                break;
            case 3:
                lineNumberThree.setChecked(true);
                break;
            case 4:
                lineNumberFour.setChecked(true);
                break;
            case 5:
                lineNumberFive.setChecked(true);
                break;
            case 6:
                lineNumberSix.setChecked(true);
                break;
            case 7:
                lineNumberSeven.setChecked(true);
                break;
            case 8:
                lineNumberEight.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.line_number_finish, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_number_finish:
                // Closes without setting any result.
                hideDialog();
                break;
            case R.id.save:
                Bundle bundle = new Bundle();
                // Example: opened with selectCut 3, the user checks button five, so selectCut
                // becomes 5 and 5 is sent back.
                bundle.putInt(KEY_LINE_COUNT, selectCut);
                setResult(Activity.RESULT_OK, bundle);
                hideDialog();
                break;
        }
    }

    @OnCheckedChanged({R.id.line_number_one, R.id.line_number_two, R.id.line_number_three, R.id.line_number_four, R.id.line_number_five, R.id.line_number_six, R.id.line_number_seven, R.id.line_number_eight})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button becoming checked updates selectCut. The unchecked event from a button
        // being cleared is dropped so it cannot overwrite the new choice.
        if (!isChecked) {
            return;
        }
        // This id-to-number mapping must stay in step with both switches in onActivityCreated, so
        // that a count refers to the same button in either direction.
        switch (buttonView.getId()) {
            case R.id.line_number_eight:
                selectCut = 8;
                break;
            case R.id.line_number_five:
                selectCut = 5;
                break;
            case R.id.line_number_four:
                selectCut = 4;
                break;
            case R.id.line_number_one:
                selectCut = 1;
                break;
            case R.id.line_number_seven:
                selectCut = 7;
                break;
            case R.id.line_number_six:
                selectCut = 6;
                break;
            case R.id.line_number_three:
                selectCut = 3;
                break;
            case R.id.line_number_two:
                selectCut = 2;
                break;
        }
    }

}
