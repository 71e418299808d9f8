/*
 * A dialog that shows a three-level linked wheel picker of areas and returns the chosen names as
 * one string. onCreateView inflates the layout and creates the wheel on it. onActivityCreated must
 * then load the area data and fill the wheel, since the wheel does not exist earlier. When the
 * finish button is pressed, the wheel's current indexes look up a name at each level. The names
 * are joined with "^", a result is set, and the dialog closes. Cancel only closes it.
 */
package com.zalsabex.three.mine.address;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.bigkoo.pickerview.view.WheelOptions;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.AreaUtils;

/**
 *  @description 地区选择
 */
public class AreaFragment extends BaseFragment {

    /**
     * Bundle key for the joined area string. EditAddressFragment reads the same literal
     * "result_area" in its onFragmentResult.
     */
    public static final String SELECTED_AREA = "result_area";

    AreaViewModel viewModel;

    /**
     * Created in onCreateView from the inflated view and filled in onActivityCreated, so it is
     * null before the view exists.
     */
    WheelOptions<String> wheelOptions;
    /**
     * Holds three nested lists: level 1 names, level 2 names per level-1 index, and level 3 names
     * per level-1 and level-2 index pair.
     */
    AreaUtils areaUtils;

    public static AreaFragment newInstance() {
        return new AreaFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comm_address_options,container,false);
        wheelOptions = new WheelOptions<>(view,true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AreaViewModel.class);
        areaUtils = new AreaUtils(requireContext());
        // The three getters are read right after this, both for the wheel and again on finish.
        areaUtils.initJsonData();

        //不循环滚动
        wheelOptions.setCyclic(false);
        // The second and third lists are indexed by the positions above them, so the wheel shows
        // only the children of the current parent.
        wheelOptions.setPicker(areaUtils.getOptions1Items(), areaUtils.getOptions2Items(),areaUtils.getOptions3Items());
    }

    @OnClick({R.id.iv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // No result is set here, so the caller's onFragmentResult gets nothing it acts on.
                hideDialog();
                break;
            case R.id.tv_finish:
               // Holds one selected index per level, in level order.
               int[] location = wheelOptions.getCurrentItems();
               // Each index selects within the list chosen by the indexes before it. For example,
               // indexes {1, 0, 2} give level1[1] + "^" + level2[1][0] + "^" + level3[1][0][2] +
               // "^". The result always ends with "^".
               String area = areaUtils.getOptions1Items().get(location[0]) +"^"+
                   areaUtils.getOptions2Items().get(location[0]).get(location[1])+"^"+
                        areaUtils.getOptions3Items().get(location[0]).get(location[1]).get(location[2])+"^";

               Bundle bundle = new Bundle();
               bundle.putString(SELECTED_AREA,area);
               // Only RESULT_OK with a non-null bundle is acted on by EditAddressFragment.
               setResult(Activity.RESULT_OK,bundle);
               hideDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the navigation bar white while this dialog is shown.
     */
    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }
}
