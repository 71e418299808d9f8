/*
 * A fragment shown as a dialog where the user picks a press cut mode, a line mode and a line
 * depth. onActivityCreated takes the activity-scoped CutFixationquoDialogModel and ShareModel and
 * reads the cutting config for the count argument. It shows only the line modes and depths that
 * config lists, then seeds model.cutInfo either from ShareModel's existing CutInfo or from config
 * defaults. Every newly checked button rebuilds model.cutInfo through a CutInfo.Builder. The
 * confirm button validates the choice, returns result code 11 with the position arguments and
 * writes the CutInfo back to ShareModel.
 */
package com.zalsabex.three.home.fixationquoation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

public class CutFixationquoFiltrateDialogFragment extends BaseFragment {

    /**
     * position, material_position and key_type come back unchanged in the confirm result, count
     * selects the cutting config, and width is parsed in onActivityCreated.
     */
    public static CutFixationquoFiltrateDialogFragment newInstance(int materialPosition, int position, int typePosition,int count,String width) {
        CutFixationquoFiltrateDialogFragment filtrateDialogFragment =
                new CutFixationquoFiltrateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("material_position", materialPosition);
        bundle.putInt("key_type", typePosition);
        bundle.putInt("count",count);
        bundle.putString("width",width);
        filtrateDialogFragment.setArguments(bundle);
        return filtrateDialogFragment;
    }

    CutFixationquoDialogModel model;
    ShareModel shareModel;

    /**
     * Stays 0 when the width argument is null or empty; a non-numeric string makes
     * Double.parseDouble throw NumberFormatException.
     */
    double width = 0f;

    @BindView(R.id.type_presscut)
    RadioGroup rgTypePresscut;

    @BindView(R.id.type_line)
    RadioGroup rgLine;

    @BindView(R.id.type_depth)
    RadioGroup rgDepth;

    @BindView(R.id.press_cut1)
    RadioButton pressCut1;
    @BindView(R.id.press_cut2)
    RadioButton pressCut2;

    @BindView(R.id.press_cut3)
    RadioButton pressCut3;

    @BindView(R.id.mode_1)
    RadioButton mode1;
    @BindView(R.id.mode_2)
    RadioButton mode2;
    @BindView(R.id.mode_3)
    RadioButton mode3;

    @BindView(R.id.depth_1)
    RadioButton depth1;
    @BindView(R.id.depth_2)
    RadioButton depth2;
    @BindView(R.id.depth_3)
    RadioButton depth3;

    @BindView(R.id.order_btn)
    TextView orderBtn;

    /**
     * Its visibility decides whether onClick requires a line mode, and it is shown only when the
     * config lists at least one.
     */
    @BindView(R.id.lin_linemode_visible)
    LinearLayout mLinVisible;

    @BindView(R.id.lin_lineDepth_visible)
    LinearLayout mLinVisibleLineDepth;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fixationquotation_cut_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both models are scoped to the activity, so the same instances are shared with anything
        // else that obtains them from that activity.
        model = ViewModelProviders.of(requireActivity()).get(CutFixationquoDialogModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);

        shareModel.getPaperboardConfig();

        int count = getArguments().getInt("count",0);
        String widthText = getArguments().getString("width");
        if(!TextUtils.isEmpty(widthText)){
            width = Double.parseDouble(widthText);
        }

        //裁切配置数据。
        PaperboardConfigBean.LayerCuttingConfigBean cuttingConfig = shareModel.getCuttingConfig(count);

        //压切数据
        CutInfo cutInfo = shareModel.getCutInfo();

        // Defaults written into this builder are used only in the else branch below, when no cut
        // mode has been chosen yet.
        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);

        // Only press_cut1 remains tappable; setChecked below can still check press_cut2 or
        // press_cut3 from code when a saved CutInfo holds those modes.
        pressCut3.setClickable(false);
        pressCut3.setBackground(requireActivity().getDrawable(R.drawable.cut_fixationquotation_rb_notclick_drawable));
        pressCut3.setTextColor(Color.parseColor("#99777777"));

        pressCut2.setClickable(false);
        pressCut2.setBackground(requireActivity().getDrawable(R.drawable.cut_fixationquotation_rb_notclick_drawable));
        pressCut2.setTextColor(Color.parseColor("#99777777"));

        if(cuttingConfig.getLineModes()!=null && cuttingConfig.getLineModes().size()!=0){
            mLinVisible.setVisibility(View.VISIBLE);
        }

        // Modes are tested in the order 3, 2, 1 and each hit overwrites builder.lineMode, so the
        // lowest listed mode becomes the default: with lineModes [2, 3] the builder gets 3 and
        // then 2.
        if(cuttingConfig.getLineModes()!=null && cuttingConfig.getLineModes().contains(3)){
            mode3.setVisibility(View.VISIBLE);
            builder.lineMode(3);
        }

        if(cuttingConfig.getLineModes()!=null && cuttingConfig.getLineModes().contains(2)){
            mode2.setVisibility(View.VISIBLE);
            builder.lineMode(2);
        }
        if(cuttingConfig.getLineModes()!=null && cuttingConfig.getLineModes().contains(1)){
            mode1.setVisibility(View.VISIBLE);
            builder.lineMode(1);
        }

        if(cuttingConfig.getLineDepths().size()!=0){
            mLinVisibleLineDepth.setVisibility(View.VISIBLE);
        }

        // Same overwrite order as line modes: with lineDepths [1, 3] the default depth ends as 1.
        if(cuttingConfig.getLineDepths().contains(3)){
            depth3.setVisibility(View.VISIBLE);
            builder.lineDepth(3);
        }
        if(cuttingConfig.getLineDepths().contains(2)){
            depth2.setVisibility(View.VISIBLE);
            builder.lineDepth(2);
        }
        if(cuttingConfig.getLineDepths().contains(1)){
            depth1.setVisibility(View.VISIBLE);
            builder.lineDepth(1);
        }

        // A nonzero cut mode means an earlier selection exists; it is restored as is, the config
        // defaults are discarded and the matching buttons are checked.
        if(cutInfo.getCutMode()!=0){
            // Set before the setChecked calls because each check goes through onCheckChanged,
            // which builds from model.cutInfo's current value.
            model.cutInfo.setValue(cutInfo);

            switch (cutInfo.getCutMode()) {
                case 2:
                    pressCut2.setChecked(true);

                    break;
                case 3:
                    pressCut3.setChecked(true);

                    break;
                case 1:
                    pressCut1.setChecked(true);
                    break;
                default:
                    break;
            }

            if( cutInfo.getLineMode()!=0){
                switch ( cutInfo.getLineMode()) {
                    case 1:
                        mode1.setChecked(true);
                        break;
                    case 2:
                        mode2.setChecked(true);
                        break;

                    case 3:
                        mode3.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            if(cutInfo.getLineDepth()!=0){
                switch (cutInfo.getLineDepth()) {
                    case 1:
                        depth1.setChecked(true);
                        break;
                    case 2:
                        depth2.setChecked(true);
                        break;

                    case 3:
                        depth3.setChecked(true);

                        break;
                    default:
                        break;
                }
            }
        }else{
            // No cut mode yet, so the builder with its config defaults becomes the starting value
            // and onClick will still demand a press cut choice.
            model.cutInfo.setValue(builder.build());
        }


        try {
            model.cutInfo.observe(this, new Observer<CutInfo>() {
                @Override
                public void onChanged(CutInfo cutInfo) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnCheckedChanged({
            R.id.press_cut1,
            R.id.press_cut2,
            R.id.press_cut3,
            R.id.mode_1,
            R.id.mode_2,
            R.id.mode_3,
            R.id.depth_1,
            R.id.depth_2,
            R.id.depth_3,
    })
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked){
        // Checking a button in a radio group also unchecks the previous one; that uncheck event is
        // ignored so only the newly checked id changes the state.
        if(!isChecked) return;

        CutInfo cutInfo = model.cutInfo.getValue();

        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);

        switch (compoundButton.getId()){

            case R.id.press_cut2:
                model.cutInfo.setValue(builder.cutMode(2).build());
                break;
            case R.id.press_cut3:
                model.cutInfo.setValue(builder.cutMode(3).build());
                break;
            case R.id.press_cut1:
                model.cutInfo.setValue(builder.cutMode(1).build());
                break;
            default:
                break;
        }

        switch (compoundButton.getId()){

            case R.id.mode_1:
                model.cutInfo.setValue(builder.lineMode(1).build());
                break;
            case R.id.mode_2:
                model.cutInfo.setValue(builder.lineMode(2).build());
                break;
            case R.id.mode_3:
                model.cutInfo.setValue(builder.lineMode(3).build());

                break;
            default:
                break;
        }

        switch (compoundButton.getId()){

            case R.id.depth_1:
                model.cutInfo.setValue(builder.lineDepth(1).build());

                break;
            case R.id.depth_2:
                model.cutInfo.setValue(builder.lineDepth(2).build());

                break;
            case R.id.depth_3:
                model.cutInfo.setValue(builder.lineDepth(3).build());
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.order_btn)
    public void onClick(View view) {
        // The cut mode is always required, while line mode and depth are required only when their
        // section is shown, which follows from the config having listed values for it.
        if (model.cutInfo != null && model.cutInfo.getValue() != null && model.cutInfo.getValue().getCutMode() == 0) {
            showText("请选择压切方式");
            return;
        }
        if (model.cutInfo != null && model.cutInfo.getValue() != null && model.cutInfo.getValue().getLineMode() == 0 && mLinVisible.isShown()) {
            showText("请选择压线方式");
            return;
        }
        if (model.cutInfo != null && model.cutInfo.getValue() != null && model.cutInfo.getValue().getLineDepth() == 0 && mLinVisibleLineDepth.isShown()) {
            showText("请选择压线深度");
            return;
        }

        // Commits the temporary values into the committed LiveData fields, which observers of
        // those fields then see.
        model.depthLiveData.setValue(model.depthLiveDataTemp.getValue());
        model.cutLiveData.setValue(model.cutLiveDataTemp.getValue());
        model.lineLiveData.setValue(model.lineLiveDataTemp.getValue());

        Bundle bundle = new Bundle();
        // Echoes the arguments given to newInstance so whoever handles result code 11 knows which
        // item the choice belongs to.
        bundle.putInt("position",FragmentHelper.getArguments(this).getInt("position"));
        bundle.putInt("material_position",FragmentHelper.getArguments(this).getInt("material_position"));
        bundle.putInt("key_type",FragmentHelper.getArguments(this).getInt("key_type"));
        setResult(11, bundle);

        // ShareModel receives the CutInfo only after validation passes; closing through finishs
        // leaves it untouched.
        shareModel.setCutInfo(model.cutInfo.getValue());

        hideDialog();
    }


    /**
     * Closes without validation or write-back; edits left in model.cutInfo are replaced the next
     * time onActivityCreated seeds it.
     */
    @OnClick(R.id.clickfinish_fcff)
    public void finishs() {
        hideDialog();
    }


}
