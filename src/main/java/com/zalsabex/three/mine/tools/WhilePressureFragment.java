/*
 * Lays out a corrugated-board edge crush calculator: a three-column picker chooses up to three
 * flute letters, and the number of chosen letters decides whether 3, 5 or 7 ring-crush input rows
 * are built. Picker state lives in firstStr, secondStr and thridStr, and the built rows are kept
 * in listEditTextFirst, in display order. When the calculate button is pressed, the method picked
 * by row count reads those rows and the per-flute ratio fields. It sums layer strengths, with each
 * fluted medium scaled by its flute ratio, divides by 0.152, and shows the result rounded to two
 * decimals.
 */
package com.zalsabex.three.mine.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 纸板边压强计算
 */
public class WhilePressureFragment extends BaseFragment {
    @BindView(R.id.rl_screening_show)
    RelativeLayout rlScreeningShow;
    @BindView(R.id.ll_meditra)
    LinearLayout ll_meditra;
    @BindView(R.id.te_btn_reset)
    TextView teBtnReset;
    @BindView(R.id.te_btn_jisuan)
    TextView teBtnJisuan;
    @BindView(R.id.te_screening_show)
    TextView te_screening_show;
    @BindView(R.id.te_how_strength)
    TextView te_how_strength;
    /**
     * Built once in initNoLinkOptionsPicker; clicks on the selector row only open it if it is
     * non-null.
     */
    private OptionsPickerView pvNoLinkOptions;
    @BindView(R.id.te_a_lv)
    EditText te_a_lv;
    @BindView(R.id.te_c_lv)
    EditText te_c_lv;
    @BindView(R.id.te_b_lv)
    EditText te_b_lv;
    @BindView(R.id.te_e_lv)
    EditText te_e_lv;
    /**
     * Row labels for one, two and three flutes (3, 5 and 7 rows); their order fixes which list
     * index each calculation reads as face, medium, middle or liner.
     */
    private List<String> listFirstStr = new ArrayList<>();
    private List<String> listSecondStr = new ArrayList<>();
    private List<String> listThreeStr = new ArrayList<>();
    /**
     * Input rows currently on screen, in the same order as the chosen label list; index 0 is
     * always the face paper and the last index the liner.
     */
    private List<XEditText> listEditTextFirst = new ArrayList<>();
    /**
     * Shared by all three picker columns; index 0 ("无") means no flute in that column.
     */
    private List<String> listData = new ArrayList<>();
    /**
     * Letter picked in each picker column, or empty for index 0; their concatenation is both the
     * displayed flute code and the source of the flute-ratio lookups.
     */
    private String firstStr = "";
    private String secondStr = "";
    private String thridStr = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_while_pressure_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("纸板边压强计算");
        // The picker and its listData must exist before the user can open the selector.
        initNoLinkOptionsPicker();
        listFirstStr.add("面纸环压：");
        listFirstStr.add("芯纸1环压：");
        listFirstStr.add("里纸环压：");
        listSecondStr.add("面纸环压：");
        listSecondStr.add("芯纸1环压：");
        listSecondStr.add("中纸环压：");
        listSecondStr.add("芯纸2环压：");
        listSecondStr.add("里纸环压：");
        listThreeStr.add("面纸环压：");
        listThreeStr.add("芯纸1环压：");
        listThreeStr.add("中纸环压：");
        listThreeStr.add("芯纸2环压：");
        listThreeStr.add("中纸2环压：");
        listThreeStr.add("芯纸3环压：");
        listThreeStr.add("里纸环压：");
        // Before any selection, the single-flute three-row layout is shown.
        showSelectMeditra(listFirstStr);
        // Decimal-number keyboards for the A, C, B and E flute ratio fields read by wangLenLv1 to
        // wanglenLv3.
        te_a_lv.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        te_c_lv.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        te_b_lv.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        te_e_lv.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Chooses the row layout from the length of the concatenated flute code, so "A", "AC" and
     * "ACB" give 3, 5 and 7 rows; an empty code only clears the rows.
     */
    private void showMeditra(String meditra){
        if (meditra == null){
            return;
        }
        // Old rows are removed before new ones are added, so the layout never holds two sets of
        // rows.
        ll_meditra.removeAllViews();
        if (meditra.length() == 1){
            showSelectMeditra(listFirstStr);
        }else if (meditra.length() == 2){
            showSelectMeditra(listSecondStr);
        }else if (meditra.length() == 3){
            showSelectMeditra(listThreeStr);
        }
    }

    /**
     * Inflates one labelled decimal input per label, adds it to ll_meditra, and records it in
     * listEditTextFirst in the same order.
     */
    private void showSelectMeditra(List<String> listSelect){
        // Clearing first keeps listEditTextFirst the same size as the label list, which the
        // calculate button relies on to pick a formula.
        listEditTextFirst.clear();
        for (int i = 0; i < listSelect.size(); i++) {
            View selectView = View.inflate(getActivity(),
                    R.layout.while_pressure_meditra_bianya_item, null);
            TextView first = selectView.findViewById(R.id.te_materia_item);
            XEditText first_data = selectView.findViewById(R.id.ed_first_data);
            first.setText(listSelect.get(i));
            first_data.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            listEditTextFirst.add(first_data);
            ll_meditra.addView(selectView);
        }
    }

    /**
     * 初始化楞型选择器
     */
    private void initNoLinkOptionsPicker() {
        listData.add("无");
        listData.add("A");
        listData.add("C");
        listData.add("B");
        listData.add("E");
        // On confirm, maps each column index to a letter, updates the display text, and rebuilds
        // the input rows to fit.
        pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int x, View v) {
                // Index 0 is "无", so that column adds nothing to the code; e.g. A, 无, C gives
                // "AC", which is treated as two flutes.
                if (options1 != 0){
                    firstStr = listData.get(options1);
                }else {
                    firstStr = "";
                }
                if (option2 != 0){
                    secondStr = listData.get(option2);
                }else {
                    secondStr = "";
                }
                if (x != 0){
                    thridStr = listData.get(x);
                }else {
                    thridStr = "";
                }

                // An all-"无" selection puts back the "请选择" placeholder, which the calculate button
                // checks for.
                if (TextUtils.isEmpty(firstStr+secondStr+thridStr)){
                    te_screening_show.setText("请选择");
                }else{
                    te_screening_show.setText(firstStr+secondStr+thridStr);
                }
                // Must follow the field updates, because the row count depends on the new code
                // length.
                showMeditra(firstStr+secondStr+thridStr);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
            }
        }).setContentTextSize(20)
                .build();
        // The same list in every column lets each layer pick any flute or none.
        pvNoLinkOptions.setNPicker(listData, listData, listData);
        // Only sets where the wheels start; firstStr and the others stay unchanged until the user
        // confirms.
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
    }

    /**
     * 三层计算
     */
    private void calculationThrid(){
        /*(面纸环压强+芯纸1环压强*芯纸1瓦楞率+里纸环压强)/0.152=边压强度*/
        Double dMianZhiHuanTouYaQiangDu = mianzhiHuanYa();
        Double dXinZhi1TouYaQiangDu = wangle1HuanYa();
        double dXinZhi1ShengYaShuai = wangLenLv1();
        Double dLiZhiHuanTouYaQiangDu = lizhiHuanYa(2);
        // Single flute: e.g. face 200, medium 150, A ratio 1.55 and liner 200 give (200 + 232.5 +
        // 200) / 0.152 ≈ 4161.18.
        double dTouhouStrength = (dMianZhiHuanTouYaQiangDu+dXinZhi1TouYaQiangDu*dXinZhi1ShengYaShuai
                +dLiZhiHuanTouYaQiangDu)/0.152;
        // new BigDecimal(double) keeps the double's exact binary value, and HALF_UP then rounds it
        // to two decimals for display.
        BigDecimal big = new BigDecimal(dTouhouStrength);
        double myDouble = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        te_how_strength.setText(""+myDouble);
    }

    /**
     * 五层计算
     */
    private void caculationFifth(){
        /*(面纸环压强+芯纸1环压强*芯纸1瓦楞率+中纸环压强+芯纸2环压强*芯纸2瓦楞率+里纸环压强)/0.152=边压强度*/
        Double dMianZhiHuanTouYaQiangDu = mianzhiHuanYa();
        Double dXinZhi1TouYaQiangDu = wangle1HuanYa();
        double dXinZhi1ShengYaShuai = wangLenLv1();
        Double dZhongZhiHuanTouYaQiangDu = zhongzhiHuanYa();
        Double dXinZhi2TouYaQiangDu = waLeng2HuanYa();
        double dXinZhi2ShengYaShuai = wangLenLv2();
        Double dLiZhiHuanTouYaQiangDu = lizhiHuanYa(4);
        // Same rule with two fluted media, each scaled by the ratio of its own flute letter, and a
        // middle liner at index 2; the liner is at index 4.
        double dTouhouStrength = (dMianZhiHuanTouYaQiangDu+dXinZhi1TouYaQiangDu*dXinZhi1ShengYaShuai
                +dZhongZhiHuanTouYaQiangDu+dXinZhi2TouYaQiangDu*dXinZhi2ShengYaShuai
                +dLiZhiHuanTouYaQiangDu)/0.152;
        BigDecimal big = new BigDecimal(dTouhouStrength);
        double myDouble = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        te_how_strength.setText(""+myDouble);
    }

    /**
     * 七层计算
     */
    private void calculationSevent(){
        /*(面纸环压强+芯纸1环压强*芯纸1瓦楞率+中纸环压强+芯纸2环压强*芯纸2瓦楞率+中纸2环压强+芯纸3环压强*芯纸3瓦楞率+里纸环压强)/0.152=边压强度*/
        Double dMianZhiHuanTouYaQiangDu = mianzhiHuanYa();
        Double dXinZhi1TouYaQiangDu = wangle1HuanYa();
        double dXinZhi1ShengYaShuai = wangLenLv1();
        Double dZhongZhi1HuanTouYaQiangDu = zhongzhiHuanYa();
        Double dXinZhi2TouYaQiangDu = waLeng2HuanYa();
        double dXinZhi2ShengYaShuai = wangLenLv2();
        Double dZhongZhi2HuanTouYaQiangDu = zhongzhi2HuanYa();
        Double dXinZhi3TouYaQiangDu = wangleng3HuanYa();
        double dXinZhi3ShengYaShuai = wanglenLv3();
        Double dLiZhiHuanTouYaQiangDu = lizhiHuanYa(6);
        // Three fluted media and two middle liners (indexes 2 and 4); the liner is at index 6.
        double dTouhouStrength = (dMianZhiHuanTouYaQiangDu+dXinZhi1TouYaQiangDu*dXinZhi1ShengYaShuai
                +dZhongZhi1HuanTouYaQiangDu+dXinZhi2TouYaQiangDu*dXinZhi2ShengYaShuai
                +dZhongZhi2HuanTouYaQiangDu+dXinZhi3TouYaQiangDu*dXinZhi3ShengYaShuai
                +dLiZhiHuanTouYaQiangDu)/0.152;
        BigDecimal big = new BigDecimal(dTouhouStrength);
        double myDouble = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        te_how_strength.setText(""+myDouble);
    }

    /**
     * 芯纸1瓦楞率
     */
    private double wangLenLv1(){
        String meditra = "";
        meditra = firstStr+secondStr+thridStr;
        // The first letter of the flute code picks which ratio field to parse; an empty ratio
        // field throws NumberFormatException, which onViewClicked catches.
        if (meditra.length() >= 1){
            String firstLetter = meditra.substring(0,1);
            if (firstLetter.equals("A")){
                return Double.valueOf(te_a_lv.getText().toString());
            } else if (firstLetter.equals("C")){
                return Double.valueOf(te_c_lv.getText().toString());
            } else if (firstLetter.equals("B")){
                return Double.valueOf(te_b_lv.getText().toString());
            } else if (firstLetter.equals("E")){
                return Double.valueOf(te_e_lv.getText().toString());
            }
        }
        // Reached only when there is no first letter or it is not one of A, C, B or E.
        return 0;
    }

    /**
     * 芯纸2瓦楞率
     */
    private double wangLenLv2(){
        String meditra = "";
        meditra = firstStr+secondStr+thridStr;
        // Uses the second character of the joined code rather than picker column two, so A, 无, C
        // takes medium 2's ratio from the C field.
        if (meditra.length()>=2){
            String secondLetter = meditra.substring(1,2);
            if (secondLetter.equals("A")){
                return Double.valueOf(te_a_lv.getText().toString());
            } else if (secondLetter.equals("C")){
                return Double.valueOf(te_c_lv.getText().toString());
            } else if (secondLetter.equals("B")){
                return Double.valueOf(te_b_lv.getText().toString());
            } else if (secondLetter.equals("E")){
                return Double.valueOf(te_e_lv.getText().toString());
            }
        }
        return 0;
    }

    /**
     * 芯纸3瓦楞率
     */
    private double wanglenLv3(){
        String meditra = "";
        meditra = firstStr+secondStr+thridStr;
        if (meditra.length()>=3){
            String thirdStr = meditra.substring(2,3);
            if (thirdStr.equals("A")){
                return Double.valueOf(te_a_lv.getText().toString());
            } else if (thirdStr.equals("C")){
                return Double.valueOf(te_c_lv.getText().toString());
            } else if (thirdStr.equals("B")){
                return Double.valueOf(te_b_lv.getText().toString());
            } else if (thirdStr.equals("E")){
                return Double.valueOf(te_e_lv.getText().toString());
            }
        }
        return 0;
    }

    /**
     * 面纸环压转化强度
     */
    private Double mianzhiHuanYa(){
        // An empty ring-crush field counts as 0, but text that is not a number still throws
        // NumberFormatException to the caller.
        String str = listEditTextFirst.get(0).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 芯纸1环压转化强度
     */
    private Double wangle1HuanYa(){
        String str = listEditTextFirst.get(1).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 中纸1环压转化强度
     */
    private Double zhongzhiHuanYa(){
        String str = listEditTextFirst.get(2).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 芯纸2环压转化强度
     */
    private Double waLeng2HuanYa(){
        String str = listEditTextFirst.get(3).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 中纸2环压转化强度
     */
    private Double zhongzhi2HuanYa(){
        String str = listEditTextFirst.get(4).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 芯纸3环压转化强度
     */
    private Double wangleng3HuanYa(){
        String str = listEditTextFirst.get(5).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    /**
     * 里纸环压转化强度
     */
    private Double lizhiHuanYa(int where){
        // The liner is the last row, so callers pass 2, 4 or 6 for the 3-, 5- or 7-row layouts.
        String str = listEditTextFirst.get(where).getText().toString();
        if (TextUtils.isEmpty(str)){
            str = "0";
        }
        return Double.valueOf(str);
    }

    @OnClick({R.id.rl_screening_show, R.id.te_btn_reset, R.id.te_btn_jisuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the flute picker; its confirm callback updates the code and rows.
            case R.id.rl_screening_show:
                //楞型选择
                if (pvNoLinkOptions != null) {
                    pvNoLinkOptions.show();
                }
                break;
            case R.id.te_btn_reset:
                // Puts the screen back to the three-row layout with an empty result and the
                // placeholder text; firstStr and the other picker fields keep their values.
                ll_meditra.removeAllViews();
                te_how_strength.setText("0.00");
                te_screening_show.setText("请选择");
                listEditTextFirst.clear();
                // Default flute ratios written back for A, C, B and E.
                te_a_lv.setText("1.55");
                te_c_lv.setText("1.50");
                te_b_lv.setText("1.35");
                te_e_lv.setText("1.26");
                showSelectMeditra(listFirstStr);
                break;
            case R.id.te_btn_jisuan:
                te_screening_show.getText().toString();
                // With the placeholder showing, no flute code is active, so the calculation is
                // stopped with a prompt.
                if (te_screening_show.getText().toString().equals("请选择")) {
                    showText("请选择楞型");
                    return;
                }
                // Any NumberFormatException from parsing a ring-crush or ratio field ends the
                // calculation with an error prompt and leaves the last result shown.
                try {
                    // Row count (3, 5 or 7) picks the formula; any other size does nothing.
                    if (listEditTextFirst.size() == 3) {
                        calculationThrid();
                    } else if (listEditTextFirst.size() == 5) {
                        caculationFifth();
                    } else if (listEditTextFirst.size() == 7) {
                        calculationSevent();
                    }
                } catch (NumberFormatException e) {
                    showText("请输入正确的数值");
                }
                break;
            default:
                break;
        }
    }
}
