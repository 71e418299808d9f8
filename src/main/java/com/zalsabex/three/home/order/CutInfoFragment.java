/*
 * Lets the user set the cutting and creasing options for one order line: cut mode, line mode, line
 * depth, number of crease lines and the size of each segment. onActivityCreated reads the width
 * and layer count from the arguments and takes the allowed line counts and defaults from that
 * layer's cutting config in the activity-scoped ShareModel. It seeds the fragment's
 * CutInfoViewModel, and one observer on the view model's CutInfo then redraws every radio button
 * and size field. User input flows back through onCheckChanged, the text and focus listeners from
 * addListener, and the line-count picker result in onFragmentResult. Confirming writes the CutInfo
 * and switch state back to ShareModel, sets result 11 with the position keys and pops the
 * fragment.
 */
package com.zalsabex.three.home.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;
import com.zalsabex.three.view.TextInputTextWatcher;
import com.zalsabex.three.view.XEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CutInfoFragment extends BaseFragment {

    /**
     * Request code for the LineNumberFragment dialog; onFragmentResult reads line_count only when
     * this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_LINE_COUNT = 1;
    @BindView(R.id.comm)
    RadioButton comm;//普压
    @BindView(R.id.slow_down)
    RadioButton slowDwn;//慢压
    @BindView(R.id.deepen)
    RadioButton deepen;//加深

    @BindView(R.id.concave_convex)
    RadioButton concaveConvex;//凹凸线
    @BindView(R.id.concora_crush)
    RadioButton concoraCrush;//压缝线
    @BindView(R.id.spinous)
    RadioButton spinous;//模切线

    @BindView(R.id.cut_type_edged)
    RadioButton cutTypeEdged;//带刀模切
    @BindView(R.id.cut_type_side_line)
    RadioButton cutTypeSiseLine;//侧边压线
    @BindView(R.id.cut_type_side_no_line)
    RadioButton cutTypeSideNoLine;//侧边无压线

    @BindView(R.id.pager_cut_radiogroup)
    RadioGroup groupCut1;//分切质量
    @BindView(R.id.pager_line_radiogroup)
    RadioGroup pagerLineRadiogroup;//压线质量
    @BindView(R.id.rg_depth)
    RadioGroup rgDepth;

    @BindView(R.id.pager_cut_count)
    TextView cutCount;//压线数量点击显示
    @BindView(R.id.pager_cut_edit_size_A)
    EditText sizeA;
    @BindView(R.id.pager_cut_edit_size_B)
    EditText sizeB;
    @BindView(R.id.pager_cut_edit_size_C)
    EditText sizeC;
    @BindView(R.id.pager_cut_edit_size_D)
    EditText sizeD;
    @BindView(R.id.pager_cut_edit_size_E)
    EditText sizeE;
    @BindView(R.id.pager_cut_edit_size_F)
    EditText sizeF;
    @BindView(R.id.pager_cut_edit_size_G)
    EditText sizeG;
    @BindView(R.id.pager_cut_edit_size_H)
    EditText sizeH;
    @BindView(R.id.pager_cut_edit_size_I)
    EditText sizeI;
    /**
     * Same nine fields as sizeA to sizeI, in that order. The list index is the segment index
     * passed to setLineSize and compared with selcetEdit, so the id order must stay aligned with
     * the order of lineSizes.
     */
    @BindViews({R.id.pager_cut_edit_size_A, R.id.pager_cut_edit_size_B, R.id.pager_cut_edit_size_C, R.id.pager_cut_edit_size_D,
            R.id.pager_cut_edit_size_E, R.id.pager_cut_edit_size_F, R.id.pager_cut_edit_size_G ,R.id.pager_cut_edit_size_H, R.id.pager_cut_edit_size_I})
    public List<XEditText> tvEditSizes;//内容输入集合
    @BindView(R.id.te_confirm_btn)
    TextView teConfirmBtn;//保存按钮
    @BindView(R.id.pager_cut_count_title)
    TextView pagerCutCountTitle;
    @BindView(R.id.pager_cut_size_title)
    TextView pagerCutSizeTitle;
    @BindView(R.id.te_cut_deptch)
    TextView teCutDeptch;//压线深度
    @BindView(R.id.cut_line_title)
    TextView cutLineTitle;
    @BindView(R.id.cut_content)
    LinearLayout cutContent;

    private CutInfoViewModel mViewModel;
    @BindView(R.id.pager_cut_size_rl_size)
    LinearLayout pagerCutSizeRlSize;
    @BindView(R.id.pager_cut_size_rl_size_two)
    LinearLayout pagerCutSizeRlSizeTwo;
    @BindView(R.id.pager_cut_size_rl_size_three)
    LinearLayout pagerCutSizeRlSizeThree;
    @BindView(R.id.pager_cut_tv_size_A)
    TextView tvSizeA;
    @BindView(R.id.pager_cut_tv_size_B)
    TextView tvSizeB;
    @BindView(R.id.pager_cut_tv_size_D)
    TextView tvSizeD;
    @BindView(R.id.pager_cut_tv_size_E)
    TextView tvSizeE;

    @BindView(R.id.pager_cut_tv_size_G)
    TextView tvSizeG;
    @BindView(R.id.pager_cut_tv_size_H)
    TextView tvSizeH;
    /**
     * Last CutInfo read from ShareModel; reassigned after defaults are seeded in
     * onActivityCreated.
     */
    CutInfo cutInfo;
    /**
     * Order width from the arguments, matched against the line-number ranges to find the allowed
     * line counts.
     */
    double width;
    /**
     * Cutting config for the layer count taken from the arguments; its mode, depth and line-number
     * lists decide which radio buttons appear.
     */
    PaperboardConfigBean.LayerCuttingConfigBean cuttingConfigBean;
    int count;
    @BindView(R.id.sw_pressure_line)
    Switch aSwitch;
    @BindView(R.id.ll_inch_pressing_line)
    LinearLayout llInchPressingLine;

    @BindView(R.id.et_inch_pressing_line_data)
    XEditText etInchPressingLineData;
    /**
     * Switch state restored from the ShareModel options keyed by the KEY_POSITION argument as a
     * string, and written back under the same key on save.
     */
    private boolean isSwitchChecked;
    /**
     * Argument and result keys; position, material position and type are copied unchanged from the
     * arguments into the result bundle, alongside KEY_IS_CHECKED.
     */
    public static final String INPUT_WIDTH = "width";
    public static final String LAYER_COUNT = "count";
    public static final String KEY_POSITION = "position";
    public static final String KEY_MATERIAL_POSITION = "material_position";
    public static final String KEY_IS_CHECKED = "is_checked";
    public static final String KEY_TYPE = "key_type";

    private ShareModel shareModel;

    public CutInfoFragment() {
    }

    /**
     * Stores the values in the FragmentHelper arguments bundle so onActivityCreated and the save
     * path can read them back; width and count fall back to 0 when read if absent.
     */
    public static CutInfoFragment newInstance(int materialPosition, int position, int keyType, double width, int count) {
        CutInfoFragment fragment = new CutInfoFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt(KEY_POSITION, position);
        arguments.putInt(KEY_MATERIAL_POSITION, materialPosition);
        arguments.putDouble(INPUT_WIDTH, width);
        arguments.putInt(LAYER_COUNT, count);
        arguments.putInt(KEY_TYPE, keyType);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_cut_crash_layout, container, false);
    }

    /**
     * Line counts allowed for the current width, filled from the first matching range in
     * onActivityCreated; an empty list disables the side-crease mode and gives the picker no
     * choices.
     */
    ArrayList<Integer> cutLines = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("压线信息");
        width = getArguments().getDouble(INPUT_WIDTH, 0);
        count = getArguments().getInt(LAYER_COUNT, 0);
        mViewModel = ViewModelProviders.of(this).get(CutInfoViewModel.class);

        // ShareModel is scoped to the activity, so it outlives this fragment and carries the cut
        // info and switch options across screens, while mViewModel belongs to this fragment alone.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        PaperboardConfigBean paperboardConfig = shareModel.getPaperboardConfig();
        pagerCutSizeTitle.setText(AppOrderFactoryAdapter.isCentimeterUnit() ? "压线方式(cm)" : "压线方式(mm)");
        Log.e("devlog", "" + shareModel.getCuttingConfig(count));
        cuttingConfigBean = shareModel.getCuttingConfig(count);
        // The minimum line size arrives as a string; it is parsed and passed on only when the
        // config exists and the value is non-empty.
        if (paperboardConfig != null && paperboardConfig.getCuttingConfig() != null
          && !TextUtils.isEmpty(paperboardConfig.getCuttingConfig().getMinLineSize())) {
            mViewModel.setMinCutWidth(Double.parseDouble(paperboardConfig.getCuttingConfig().getMinLineSize()));
        }

        isSwitchChecked = shareModel.getOptions(String.valueOf(FragmentHelper.getArguments(this).getInt(KEY_POSITION)));
        aSwitch.setChecked(isSwitchChecked);
        cutInfo = shareModel.getCutInfo();
        // The builder starts from the stored CutInfo, so the defaults below are layered on top of
        // what was saved before.
        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);

        // Turning the switch on resends field B's current text as segment 1 with the flag true, so
        // the view model sees the new switch state; turning it off sends nothing.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mViewModel.setLineSize(1, sizeB.getText().toString(), true);
                }
            }
        });
        // addListener reads cuttingConfigBean for its input filters, so it must run after that
        // field is assigned above.
        addListener(builder);


        // Ranges are tested in order and the first hit wins. All but the last are half-open [min,
        // max), while the last is closed [min, max] so the top width still matches. With ranges
        // 0–100 and 100–200, width 100 takes the second range, and so does width 200 because that
        // range is last.
        List<PaperboardConfigBean.Lines> lineNumberConfigs = cuttingConfigBean.getLineNumberConfigs();
        if (lineNumberConfigs != null) {
            cutLines.clear();
            for (int i = 0; i < lineNumberConfigs.size(); i++) {
                PaperboardConfigBean.Lines lines = lineNumberConfigs.get(i);
                if (i == (lineNumberConfigs.size() - 1)) {//处理最后一个宽度，最多不能大于最大值
                    if (width >= lines.getMin() && width <= lines.getMax()) {
                        cutLines.addAll(lines.getLineNumbers());
                        break;
                    }
                } else {
                    if (width >= lines.getMin() && width < lines.getMax()) {
                        cutLines.addAll(lines.getLineNumbers());
                        break;
                    }
                }
            }
        }
        // A stored CutInfo with no line count gets a default that is saved to ShareModel and then
        // re-read, so cutInfo points at the new object. The default is 2 when offered, otherwise
        // the first entry; for cutLines [3, 4] it is 3.
        if (cutInfo.getLineCount() == 0 && cutLines.size() != 0) {
            if (cutLines.size() > 0) {
                builder.lineCount(cutLines.contains(2) ? 2 : cutLines.get(0));
                shareModel.setCutInfo(builder.build());
                cutInfo = shareModel.getCutInfo();
            }
        }

        // The builder always gets the default count when options exist, even if a count was
        // stored, but the builder reaches the view model only when the stored cut mode is 0.
        if (cutLines.size() > 0) {
            builder.lineCount(cutLines.contains(2) ? 2 : cutLines.get(0));
        }

        if (cuttingConfigBean.getLineModes().size() == 0) {
            cutLineTitle.setVisibility(View.GONE);
        }

        // Modes are checked 3, then 2, then 1, so each later hit overwrites the earlier radio
        // check and builder value and the lowest offered code ends up selected. With modes {2, 3},
        // side-no-line (2) becomes the default.
        if (cuttingConfigBean.getCuttingModes().contains(3)) {
            cutTypeEdged.setVisibility(View.VISIBLE);
            cutTypeEdged.setChecked(true);
            builder.cutMode(3);
        }

        if (cuttingConfigBean.getCuttingModes().contains(2)) {
            cutTypeSideNoLine.setVisibility(View.VISIBLE);
            cutTypeSideNoLine.setChecked(true);
            builder.cutMode(2);
        }

        // Side creasing is shown whenever mode 1 is offered, but it is checked, clickable and used
        // as the default only when some line count fits the width; otherwise it is greyed out and
        // the default stays 2 or 3.
        if (cuttingConfigBean.getCuttingModes().contains(1)) {
            cutTypeSiseLine.setVisibility(View.VISIBLE);
            cutTypeSiseLine.setChecked(cutLines.size() != 0);
            cutTypeSiseLine.setClickable(cutLines.size() != 0);
            if (cutLines.size() != 0) {
                builder.cutMode(1);
            } else {
                cutTypeSiseLine.setBackground(requireActivity().getDrawable(R.drawable.cut_fixationquotation_rb_notclick_drawable));
                cutTypeSiseLine.setTextColor(Color.parseColor("#99777777"));
            }
        }

        // Line modes here and depths below use the same 3, 2, 1 order, leaving the lowest offered
        // code checked.
        if (cuttingConfigBean.getLineModes().contains(3)) {
            spinous.setVisibility(View.VISIBLE);
            spinous.setChecked(true);
            builder.lineMode(3);
        }

        if (cuttingConfigBean.getLineModes().contains(2)) {
            concoraCrush.setVisibility(View.VISIBLE);
            concoraCrush.setChecked(true);
            builder.lineMode(2);
        }

        if (cuttingConfigBean.getLineModes().contains(1)) {
            concaveConvex.setVisibility(View.VISIBLE);
            concaveConvex.setChecked(true);
            builder.lineMode(1);
        }

        if (cuttingConfigBean.getLineDepths().size() == 0) {
            teCutDeptch.setVisibility(View.GONE);

        }


        if (cuttingConfigBean.getLineDepths().contains(3)) {
            deepen.setVisibility(View.VISIBLE);
            deepen.setChecked(true);
            builder.lineDepth(3);

        }

        if (cuttingConfigBean.getLineDepths().contains(2)) {
            slowDwn.setVisibility(View.VISIBLE);
            slowDwn.setChecked(true);
            builder.lineDepth(2);

        }

        if (cuttingConfigBean.getLineDepths().contains(1)) {
            comm.setVisibility(View.VISIBLE);
            comm.setChecked(true);
            builder.lineDepth(1);

        }
        // A stored CutInfo whose cut mode is already set is used unchanged and the builder's
        // defaults are dropped; only one with cut mode 0 takes them.
        if (cutInfo.getCutMode() != 0) {
            mViewModel.setCutInfo(cutInfo);
        } else {
            mViewModel.setCutInfo(builder.build());
        }
        // Runs on every CutInfo the view model publishes, whether from the seeding above, a radio
        // change, a size edit or a new line count, and redraws the screen from it.
        mViewModel.getCutInfo().observe(this, info -> {
            switch (info.getCutMode()) {
                case 1://侧边压线
                    cutContent.setVisibility(View.VISIBLE);
                    if (cutLines.size() == 0) {
                        cutTypeSiseLine.setClickable(false);
                        cutTypeSiseLine.setBackground(requireActivity().getDrawable(R.drawable.cut_fixationquotation_rb_notclick_drawable));
                        cutTypeSiseLine.setTextColor(Color.parseColor("#99777777"));
                    } else {
                        cutTypeSiseLine.setClickable(true);
                        cutTypeSiseLine.setChecked(true);
                    }
                    break;
                // Modes 2 and 3 need no segment sizes, so the clickable flag is forced true and
                // onViewClicked will not block the confirm button.
                case 2://侧边无压线
                    mViewModel.getClickAble().setValue(true);
                    cutContent.setVisibility(View.GONE);
                    cutTypeSideNoLine.setChecked(true);
                    break;
                case 3://带刀模切
                    mViewModel.getClickAble().setValue(true);
                    cutContent.setVisibility(View.GONE);
                    cutTypeEdged.setChecked(true);
                    break;
            }
            // A code of 0 means unset and leaves the current radio check alone; the same holds for
            // depth below.
            if (info.getLineMode() != 0) {
                switch (info.getLineMode()) {
                    case 1:
                        concaveConvex.setChecked(true);
                        break;
                    case 2:
                        concoraCrush.setChecked(true);
                        break;
                    case 3:
                        spinous.setChecked(true);
                        break;
                }
            }

            if (info.getLineDepth() != 0) {
                switch (info.getLineDepth()) {
                    case 1:
                        comm.setChecked(true);
                        break;
                    case 2:
                        slowDwn.setChecked(true);
                        break;
                    case 3:
                        deepen.setChecked(true);
                        break;
                }
            }

            Integer lineCount = info.getLineCount();

            // selectCut is kept so the picker opens on the current count; the middle row rlTwo is
            // shown only for exactly two lines.
            if (null != lineCount) {
                selectCut = lineCount;
                List<Double> lineSizes = info.getLineSizes();
                cutCount.setText(String.valueOf(info.getLineCount()));
                if (info.getLineCount() == 2){
                    rlTwo.setVisibility(View.VISIBLE);
                }else{
                    rlTwo.setVisibility(View.GONE);
                }
                for (int i = 0; i < lineSizes.size(); i++) {
                    Double d = lineSizes.get(i);
                    // The focused field is skipped so that echoing back the value just typed does
                    // not reset its text and cursor; selcetEdit is -1 when no field has focus.
                    // From index 1 on, each field shown also shows the label before it where one
                    // exists.
                    if (selcetEdit != i) {
                        switch (i) {
                            case 0:
                                setInputText(sizeA, d);

                                break;
                            case 1:
                                tvSizeA.setVisibility(View.VISIBLE);
                                setInputText(sizeB, d);
                                break;
                            case 2:
                                tvSizeB.setVisibility(View.VISIBLE);
                                setInputText(sizeC, d);

                                break;
                            case 3:
                                setInputText(sizeD, d);
                                break;
                            case 4:
                                tvSizeD.setVisibility(View.VISIBLE);
                                setInputText(sizeE, d);
                                break;
                            case 5:
                                tvSizeE.setVisibility(View.VISIBLE);
                                setInputText(sizeF, d);
                                break;
                            case 6:
                                setInputText(sizeG, d);
                                break;
                            case 7:
                                tvSizeG.setVisibility(View.VISIBLE);
                                setInputText(sizeH, d);
                                break;
                            case 8:
                                tvSizeH.setVisibility(View.VISIBLE);
                                setInputText(sizeI, d);
                                break;
                        }
                    }
                }



                // hide every input after the last used one (falls through)
                switch (info.getLineCount() + 1) {
                    // With a line count of 2 the switch enters at case 3 and hides sizeD to sizeI
                    // with labels D, E, G and H, leaving A, B and C. A count of 7 enters at case 8
                    // and hides only sizeI and label H, and a count of 8 matches no case, so all
                    // nine stay. Fields hidden here become visible again through setInputText when
                    // a later CutInfo has a value at that index.
                    case 1:
                        sizeB.setVisibility(View.INVISIBLE);
                        tvSizeA.setVisibility(View.INVISIBLE);
                    case 2:
                        sizeC.setVisibility(View.INVISIBLE);
                        tvSizeB.setVisibility(View.INVISIBLE);
                    case 3:
                        sizeD.setVisibility(View.INVISIBLE);
                    case 4:
                        sizeE.setVisibility(View.INVISIBLE);
                        tvSizeD.setVisibility(View.INVISIBLE);
                    case 5:
                        sizeF.setVisibility(View.INVISIBLE);
                        tvSizeE.setVisibility(View.INVISIBLE);
                    case 6:
                        sizeG.setVisibility(View.INVISIBLE);
                    case 7:
                        sizeH.setVisibility(View.INVISIBLE);
                        tvSizeG.setVisibility(View.INVISIBLE);
                        sizeI.setVisibility(View.INVISIBLE);
                        tvSizeH.setVisibility(View.INVISIBLE);
                        break;
                    case 8:
                        sizeI.setVisibility(View.INVISIBLE);
                        tvSizeH.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // Whatever the switch above did, cut modes 2 and 3 keep the size panel hidden.
            if (cutTypeSideNoLine.isChecked() || cutTypeEdged.isChecked()) {
                cutContent.setVisibility(View.GONE);
            }
        });
        // Empty toast texts are ignored.
        mViewModel.getToastText().observe(this, s -> {
            if (!TextUtils.isEmpty(s))
                CutInfoFragment.this.showText(s);
        });
        mViewModel.getClickAble().observe(this, aBoolean ->
          Log.d("wawa", "--------------" + aBoolean));

        // Save path. Only fields A and C (indices 0 and 2) are compared, and if either is empty
        // the result is saved without checks. If both hold numbers that differ and field D (index
        // 3) is empty, for example A 30, C 30.5 and D blank, a dialog asks first and saving
        // happens in its listener; otherwise, as with A 30 and C 30, it saves at once.
        mViewModel.getOnClicked().observe(this, view -> {
            String a = tvEditSizes.get(0).getText().toString().trim();
            String b = tvEditSizes.get(2).getText().toString().trim();
            if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
                Bundle data = new Bundle();
                data.putInt(KEY_POSITION, FragmentHelper.getArguments(this).getInt(KEY_POSITION));
                data.putInt(KEY_MATERIAL_POSITION, FragmentHelper.getArguments(this).getInt(KEY_MATERIAL_POSITION));
                data.putBoolean(KEY_IS_CHECKED, aSwitch.isChecked());
                data.putInt(KEY_TYPE, FragmentHelper.getArguments(this).getInt(KEY_TYPE));
                shareModel.putOptions(String.valueOf(FragmentHelper.getArguments(this).getInt(KEY_POSITION)), aSwitch.isChecked());

                // Result code 11 carries only the position keys and switch state; the CutInfo
                // travels through ShareModel instead, rounded first by resetDoubleValue.
                setResult(11, data);
                shareModel.setCutInfo(resetDoubleValue(mViewModel.getCutInfo().getValue()));
                getNavigationFragment().popFragment();
                return;
            }
            double aValue = Double.parseDouble(a);
            double bValue = Double.parseDouble(b);
            String m = tvEditSizes.get(3).getText().toString().trim();
            if (aValue != bValue && TextUtils.isEmpty(m)) {
                CommDialogUtils.showCommDialog(getActivity(), "提示", "压线尺寸两边不一致,请确认压线信息是否正确", "取消", "确定", view1 -> {
                    Bundle data = new Bundle();
                    data.putInt(KEY_POSITION, FragmentHelper.getArguments(this).getInt(KEY_POSITION));
                    data.putInt(KEY_MATERIAL_POSITION, FragmentHelper.getArguments(this).getInt(KEY_MATERIAL_POSITION));
                    data.putBoolean(KEY_IS_CHECKED, aSwitch.isChecked());
                    data.putInt(KEY_TYPE, FragmentHelper.getArguments(this).getInt(KEY_TYPE));
                    // Only this dialog path also writes the options order id back to ShareModel.
                    shareModel.setOptionsOderId(shareModel.getOptionsOderId().getValue());
                    shareModel.putOptions(String.valueOf(FragmentHelper.getArguments(this).getInt(KEY_POSITION)), aSwitch.isChecked());

                    setResult(11, data);
                    shareModel.setCutInfo(resetDoubleValue(mViewModel.getCutInfo().getValue()));
                    getNavigationFragment().popFragment();
                }).show();
            } else {
                Bundle data = new Bundle();
                data.putInt(KEY_POSITION, FragmentHelper.getArguments(this).getInt(KEY_POSITION));
                data.putInt(KEY_MATERIAL_POSITION, FragmentHelper.getArguments(this).getInt(KEY_MATERIAL_POSITION));
                data.putBoolean(KEY_IS_CHECKED, aSwitch.isChecked());
                data.putInt(KEY_TYPE, FragmentHelper.getArguments(this).getInt(KEY_TYPE));
                shareModel.putOptions(String.valueOf(FragmentHelper.getArguments(this).getInt(KEY_POSITION)), aSwitch.isChecked());
                setResult(11, data);

                shareModel.setCutInfo(resetDoubleValue(mViewModel.getCutInfo().getValue()));

                getNavigationFragment().popFragment();
            }
        });


        // When the builder reports a width restriction, down touches on the edged option are
        // consumed so it cannot be checked by hand, and a message with the builder's type and code
        // is shown. Otherwise it gets a checked listener here, because its id is absent from the
        // @OnCheckedChanged list on onCheckChanged.
        if (builder.isWidthAstrict()) {
            cutTypeEdged.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showText("您购买的配材" + builder.getType() + "下单宽度为" + builder.getCode() + ",不在毛边配置范围内,请重新输入宽边");
                    return true;
                }
                return false;
            });

        } else {
            cutTypeEdged.setClickable(true);
            cutTypeEdged.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(buttonView, isChecked));
        }
    }

    /**
     * Only in centimetres without decimal support, each non-null size is rounded half-up to one
     * decimal, and the list is replaced on the same CutInfo, which is returned; null entries are
     * left out of the new list. Building the BigDecimal from the double's string keeps 1.15 as
     * 1.15, which rounds to 1.2, whereas a BigDecimal made from the double itself holds 1.1499…
     * and would round to 1.1.
     */
    private CutInfo resetDoubleValue(CutInfo cutInfo) {
        List<Double> list = new ArrayList<>();
        if (!cuttingConfigBean.isSupportDecimal() && AppOrderFactoryAdapter.isCentimeterUnit()) {
            for (Double lineSize : cutInfo.getLineSizes()) {
                if (null != lineSize) {
                    BigDecimal bigDecimal = new BigDecimal(lineSize + "");
                    BigDecimal rounded = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    list.add(rounded.doubleValue());
                }
            }

            cutInfo.setLineSizes(list);
        }


        return cutInfo;
    }

    /**
     * Makes the field visible, clears it for null and formats by unit: two decimals for
     * centimetres with decimal support, one for centimetres without it or for millimetres with it,
     * and whole numbers for millimetres without it. addListener applies the same rule to what can
     * be typed.
     */
    private void setInputText(EditText view, Double d) {
        view.setVisibility(View.VISIBLE);
        if (null == d) {
            view.setText(null);
        } else {
            boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
            if ((cuttingConfigBean != null && cuttingConfigBean.isSupportDecimal()) || centimeterUnit) {
                if (centimeterUnit) {//厘米
                    if (cuttingConfigBean != null && cuttingConfigBean.isSupportDecimal()) {//厘米、两位小数
                        view.setText(BigDecimalUtils.getFinalData(d, 2));
                    } else {//厘米、一位小数
                        view.setText(BigDecimalUtils.getFinalData(d, 1));
                    }
                } else {//毫米、一位小数
                    view.setText(BigDecimalUtils.getFinalData(d, 1));
                }
            } else {
                view.setText(BigDecimalUtils.getIntData(d));
            }
        }
    }


    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    /**
     * cut_type_edged is not in this list; it is wired by hand in onActivityCreated.
     */
    @OnCheckedChanged({R.id.cut_type_side_line, R.id.cut_type_side_no_line, R.id.concave_convex, R.id.concora_crush,
            R.id.spinous, R.id.comm, R.id.slow_down, R.id.deepen})
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // A RadioGroup change also fires for the button being unchecked; only the newly checked
        // one is handled.
        if (!isChecked) {
            return;
        }
        // Each change starts from the view model's current CutInfo, so the other choices are kept.
        CutInfo cutInfo = mViewModel.getCutInfo().getValue();

        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
        switch (buttonView.getId()) {
            // Picking side creasing also re-applies the currently checked line mode and depth,
            // each as another setCutInfo from the same builder. The observer may therefore run
            // several times, ending with all three values set, and the size panel is shown.
            case R.id.cut_type_side_line:
                mViewModel.setCutInfo(builder.cutMode(1).build());

                if (concaveConvex.isChecked()) {
                    mViewModel.setCutInfo(builder.lineMode(1).build());
                }
                if (concoraCrush.isChecked()) {
                    mViewModel.setCutInfo(builder.lineMode(2).build());

                }
                if (spinous.isChecked()) {
                    mViewModel.setCutInfo(builder.lineMode(3).build());
                }

                if (comm.isChecked()) {
                    mViewModel.setCutInfo(builder.lineDepth(1).build());
                }
                if (slowDwn.isChecked()) {
                    mViewModel.setCutInfo(builder.lineDepth(2).build());
                }
                if (deepen.isChecked()) {
                    mViewModel.setCutInfo(builder.lineDepth(3).build());
                }
                if (isChecked)
                    cutContent.setVisibility(View.VISIBLE);
                break;
            case R.id.cut_type_side_no_line:
                mViewModel.setCutInfo(builder.cutMode(2).build());
                break;
            case R.id.cut_type_edged:
                mViewModel.setCutInfo(builder.cutMode(3).build());
                break;
            case R.id.concave_convex:
                mViewModel.setCutInfo(builder.lineMode(1).build());
                break;
            case R.id.concora_crush:
                mViewModel.setCutInfo(builder.lineMode(2).build());

                break;
            case R.id.spinous:
                mViewModel.setCutInfo(builder.lineMode(3).build());
                break;
            case R.id.comm:
                mViewModel.setCutInfo(builder.lineDepth(1).build());
                break;
            case R.id.slow_down:
                mViewModel.setCutInfo(builder.lineDepth(2).build());
                break;
            case R.id.deepen:
                mViewModel.setCutInfo(builder.lineDepth(3).build());
                break;
        }
    }

    /**
     * 添加文本监听
     */
    private void addListener(CutInfo.Builder builder) {
        // For each size field this blocks long-press and limits typing by the same unit rules as
        // setInputText: a decimal filter with 2 or 1 places, or a whole-number input type for
        // millimetres without decimals. It also wires text and focus changes to the view model by
        // list index.
        for (int i = 0; i < tvEditSizes.size(); i++) {
            EditText editText = tvEditSizes.get(i);
            editText.setLongClickable(false);
            boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
            if ((cuttingConfigBean != null && cuttingConfigBean.isSupportDecimal()) || centimeterUnit) {
                if (centimeterUnit) {
                    if (cuttingConfigBean != null && cuttingConfigBean.isSupportDecimal()) {
                        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
                    } else {
                        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                    }
                } else {
                    editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                }
            } else {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // i changes on every pass and cannot be captured by the listeners, so each pass takes
            // its own final copy.
            int index = i;
            editText.addTextChangedListener(new TextInputTextWatcher(editText) {
                @Override
                public void onTextChanged(String s) {
                    // Only typing in the focused field is forwarded, so text that setInputText
                    // writes into other fields from the observer does not feed back into the view
                    // model.
                    if (editText.hasFocus())
                        mViewModel.setLineSize(index, s, aSwitch.isChecked());
                }
            });
            // Gaining focus sends a null size for that index and marks the field so the observer
            // won't overwrite it; losing focus clears the mark.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    mViewModel.setLineSize(index, null, aSwitch.isChecked());
                    selcetEdit = index;
                } else {
                    selcetEdit = -1;
                }
            });
        }
    }

    /**
     * Index into tvEditSizes of the focused size field, or -1 when none has focus.
     */
    int selcetEdit = -1;
    /**
     * Line count currently shown, passed to the picker as its current choice.
     */
    int selectCut = 0;

    @OnClick({R.id.pager_cut_count, R.id.te_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pager_cut_count:
                // The picker gets the counts allowed for this width plus the current one; its
                // choice comes back through onFragmentResult under REQUEST_CODE_LINE_COUNT.
                showDialog(LineNumberFragment.newInstance(cutLines, selectCut), REQUEST_CODE_LINE_COUNT);
                break;
            case R.id.te_confirm_btn:
                // Confirm is blocked only when the clickable flag is explicitly false, and then
                // the view model's current toast text is shown; a null flag lets it through.
                if (mViewModel.getClickAble() != null && mViewModel.getClickAble().getValue() != null
                  && !mViewModel.getClickAble().getValue()) {
                    showText(mViewModel.getToastText().getValue());
                    return;
                }
                // Hands off to the view model; the save steps themselves are in the getOnClicked
                // observer set up in onActivityCreated.
                mViewModel.setOnClicked();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LINE_COUNT && resultCode == Activity.RESULT_OK && data != null) {
            // selcetEdit is reset so the next observer run refreshes every size field, including
            // one that kept focus.
            Integer lineCount = data.getInt("line_count");
            selcetEdit = -1;
            mViewModel.setLineCount(lineCount);
        }
    }
}
