/*
 * Computes a combined strength for a 3-, 5- or 7-layer board from per-layer numbers typed into up
 * to four fields. It shows either the plain sum or, when type is non-zero, a value derived from
 * that sum by a fixed linear formula. The radio group sets numberOfLayers and shows only the rows
 * that layer count uses. The calculate button goes through caculation, which checks the required
 * fields and hands off to one per-layer method. getDta and setData move the layer count and the
 * four values to and from a BurstingStrengthBean, and setData reruns the calculation.
 */
package com.zalsabex.three.mine.tools;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BurstingStrengthBean;
import com.zalsabex.three.view.XEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithstandVoltageItemFragment extends BaseFragment {

    //0  代表耐破强度
    //非0  代表戳穿强度
    private int type;

    @BindView(R.id.te_how_strength)
    TextView teHowStrength;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rb_seven)
    RadioButton rbSeven;
    @BindView(R.id.rg_btn_parents)
    RadioGroup rgBtnParents;
    @BindView(R.id.ll_mianzhi)
    LinearLayout llMianzhi;
    @BindView(R.id.ll_zhongzhi)
    LinearLayout llZhongzhi;
    @BindView(R.id.ll_zhongzhi2)
    LinearLayout llZhongzhi2;
    @BindView(R.id.ll_lizhi)
    LinearLayout llLizhi;
    @BindView(R.id.ed_mianzhi_kezhong)
    XEditText edMianzhiKezhong;
    @BindView(R.id.ed_zhongzhi_kezhong)
    XEditText edZhongzhiKezhong;
    @BindView(R.id.ed_zhongzhi2_kezhong)
    XEditText edZhongzhi2Kezhong;
    @BindView(R.id.ed_lizhi_kezhong)
    XEditText edLizhiKezhong;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Holds the four input fields for bulk actions: initData fills it in face, middle, middle 2,
     * inner order and enables decimal input on each, and the reset button clears each one.
     */
    private List<XEditText> list = new ArrayList<>();
    //当前选择 层数
    private int numberOfLayers = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container attaches the inflated view itself; the view
        // fields stay null until the binding class fills them from this view.
        View view = inflater.inflate(R.layout.mine_withstand_voltage_item_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound by this point; initData registers the layer listener and selects three
        // layers before the type-specific icon and unit label are set.
        initData();
        if (type == 0) {
            ivIcon.setImageResource(R.mipmap.tools_bursting_strength_icon);
            tvUnit.setText("耐破强度(kpa)");
        } else {
            ivIcon.setImageResource(R.mipmap.tools_expose_icon);
            tvUnit.setText("戳穿强度(J)");
        }
    }

    /**
     * Hides all four rows so each radio case only has to show the rows it needs; for three layers
     * both middle rows stay hidden.
     */
    private void setAllGone() {
        llMianzhi.setVisibility(View.GONE);
        llZhongzhi.setVisibility(View.GONE);
        llZhongzhi2.setVisibility(View.GONE);
        llLizhi.setVisibility(View.GONE);
    }

    public void initData() {
        // The listener is registered before rbThree.setChecked below, so that initial selection
        // runs this code and shows the face and inner rows; in the other order the first selection
        // would not update the rows.
        rgBtnParents.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setAllGone();
                // Only changes numberOfLayers and row visibility and does not recompute, so the
                // shown result stays from the previous layer count until calculate is pressed.
                switch (checkedId) {
                    case R.id.rb_three:
                        // 三层
                        numberOfLayers = 3;
                        llMianzhi.setVisibility(View.VISIBLE);
                        llLizhi.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_five:
                        // 五层
                        numberOfLayers = 5;
                        llMianzhi.setVisibility(View.VISIBLE);
                        llZhongzhi.setVisibility(View.VISIBLE);
                        llLizhi.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_seven:
                        // 七层
                        numberOfLayers = 7;
                        llMianzhi.setVisibility(View.VISIBLE);
                        llZhongzhi.setVisibility(View.VISIBLE);
                        llZhongzhi2.setVisibility(View.VISIBLE);
                        llLizhi.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rbThree.setChecked(true);
        list.add(edMianzhiKezhong);
        list.add(edZhongzhiKezhong);
        list.add(edZhongzhi2Kezhong);
        list.add(edLizhiKezhong);
        //设置可以输入小数
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @OnClick({R.id.te_btn_reset, R.id.te_btn_jisuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.te_btn_reset:
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setText("");
                }
                // Reset clears the inputs and the result but leaves the layer selection and
                // numberOfLayers as they are.
                teHowStrength.setText("0.00");
                break;
            case R.id.te_btn_jisuan:
                caculation();
                break;
        }
    }

    /**
     * Face and inner values are required for every layer count, and middle values only for 5 or 7.
     * A missing required value returns early, so the previous result stays on screen. A
     * numberOfLayers other than 3, 5 or 7 does nothing.
     */
    private void caculation() {
        //如果有一层 没输入 不算
        if (TextUtils.isEmpty(edMianzhiKezhong.getText().toString().trim())) {
            return;
        }
        if (TextUtils.isEmpty(edLizhiKezhong.getText().toString().trim())) {
            return;
        }
        // Double.valueOf inside the per-layer methods throws NumberFormatException for text such
        // as "1.2.3", which ends the calculation without changing the result.
        try {
            switch (numberOfLayers) {
                case 3:
                    caculationThrid();
                    break;
                case 5:
                    if (TextUtils.isEmpty(edZhongzhiKezhong.getText().toString().trim())) {
                        return;
                    }
                    caculationFifth();
                    break;
                case 7:
                    if (TextUtils.isEmpty(edZhongzhiKezhong.getText().toString().trim())) {
                        return;
                    }
                    if (TextUtils.isEmpty(edZhongzhi2Kezhong.getText().toString().trim())) {
                        return;
                    }
                    caculationSeventh();
                    break;
            }
        } catch (NumberFormatException e) {
            // 输入不是有效数字 不算
            return;
        }
    }

    //计算三层的强度
    private void caculationThrid() {
        Double mianzhi = mianzhiNaiPo();
        Double lizhi = liZhiNaiPo();

        // Example with type 0: face 200 and inner 150 give 350.0, shown as "350.0", because the
        // rounded double is printed with Double's own formatting rather than as two fixed
        // decimals.
        double strength = mianzhi + lizhi;

        if (type == 0) {
            // new BigDecimal(double) keeps the exact binary value of the sum, so the HALF_UP
            // rounding to two places is applied to that exact value.
            BigDecimal bigDecimal0 = new BigDecimal(strength);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        } else {
            // Example: strength 350 gives (2.09 × 350 × 0.0098 + 23.5) / 10.2 = 30.6687 / 10.2 ≈
            // 3.0067, shown as 3.01.
            BigDecimal bigDecimal0 = new BigDecimal((2.09 * strength * 0.0098 + 23.5) / 10.2);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        }

    }

    //计算五层的强度
    private void caculationFifth() {
        Double mianzhi = mianzhiNaiPo();
        Double zhongzhi = zhongzhiNaiPo();
        Double lizhi = liZhiNaiPo();

        // Example with the three fields at 200, 150 and 150: the sum is 500, shown as "500.0" for
        // type 0.
        double strength = mianzhi + zhongzhi + lizhi;
        if (type == 0) {
            BigDecimal bigDecimal0 = new BigDecimal(strength);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        } else {
            // Example: strength 500 gives (2.27 × 500 × 0.0098 + 62.4) / 10.2 = 73.523 / 10.2 ≈
            // 7.2081, shown as 7.21.
            BigDecimal bigDecimal0 = new BigDecimal((2.27 * strength * 0.0098 + 62.4) / 10.2);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        }

    }

    //计算七层的强度
    private void caculationSeventh() {
        Double mianzhi = mianzhiNaiPo();
        Double zhongzhi = zhongzhiNaiPo();
        Double zhongzhi2 = zhongzhi2NaiPo();
        Double lizhi = liZhiNaiPo();

        // Sums all four fields; caculation has already checked that each is non-empty.
        double strength = mianzhi + zhongzhi + zhongzhi2 + lizhi;

        if (type == 0) {
            BigDecimal bigDecimal0 = new BigDecimal(strength);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        } else {
            // Uses the same coefficients and offset as the five-layer case, so for a non-zero type
            // only the sum differs.
            BigDecimal bigDecimal0 = new BigDecimal((2.27 * strength * 0.0098 + 62.4) / 10.2);
            double result = bigDecimal0.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            teHowStrength.setText("" + result);
        }
    }

    //面纸耐破
    private Double mianzhiNaiPo() {
        // Returns 0.0 for blank text; other text goes to Double.valueOf, whose
        // NumberFormatException reaches the catch in caculation.
        String value = edMianzhiKezhong.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            value = "0";
            return Double.valueOf(value);
        }
        return Double.valueOf(value);
    }

    //中纸耐破
    private Double zhongzhiNaiPo() {
        // Same blank-to-zero rule as mianzhiNaiPo, applied to the first middle field.
        String value = edZhongzhiKezhong.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            value = "0";
            return Double.valueOf(value);
        }
        return Double.valueOf(value);
    }

    //中纸耐破2
    private Double zhongzhi2NaiPo() {
        String value = edZhongzhi2Kezhong.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            value = "0";
            return Double.valueOf(value);
        }
        return Double.valueOf(value);
    }

    //里纸耐破
    private Double liZhiNaiPo() {
        String value = edLizhiKezhong.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            value = "0";
            return Double.valueOf(value);
        }
        return Double.valueOf(value);
    }

    /**
     * Captures the layer count and all four fields, including ones hidden for the current layer
     * count, and stores blank text as 0.0. There is no NumberFormatException catch here, so
     * non-numeric text throws to the caller.
     */
    public BurstingStrengthBean getDta() {
        BurstingStrengthBean burstingStrengthBean = new BurstingStrengthBean();
        //层数
        burstingStrengthBean.setLayer(numberOfLayers);
        String mian = edMianzhiKezhong.getText().toString().trim();
        mian = TextUtils.isEmpty(mian) ? "0" : mian;
        burstingStrengthBean.setMianzhiKeZhong(Double.valueOf(mian));
        String zhong = edZhongzhiKezhong.getText().toString().trim();
        zhong = TextUtils.isEmpty(zhong) ? "0" : zhong;
        burstingStrengthBean.setZhongzhiKeZhng(Double.valueOf(zhong));
        String zhong2 = edZhongzhi2Kezhong.getText().toString().trim();
        zhong2 = TextUtils.isEmpty(zhong2) ? "0" : zhong2;
        burstingStrengthBean.setZhongzhi2KeZhong(Double.valueOf(zhong2));
        String li = edLizhiKezhong.getText().toString().trim();
        li = TextUtils.isEmpty(li) ? "0" : li;
        burstingStrengthBean.setLizhiKeZhong(Double.valueOf(li));

        return burstingStrengthBean;
    }

    public void setData(BurstingStrengthBean burstingStrengthBean) {
        // Checking a radio button fires the listener from initData, which updates numberOfLayers
        // and row visibility before the recalculation at the end. A layer value other than 3, 5 or
        // 7 leaves the current selection.
        int layer = burstingStrengthBean.getLayer();
        switch (layer) {
            case 3:
                rbThree.setChecked(true);
                break;
            case 5:
                rbFive.setChecked(true);
                break;
            case 7:
                rbSeven.setChecked(true);
                break;
        }
        double mianzhiKeZhong = burstingStrengthBean.getMianzhiKeZhong();
        double zhongzhiKeZhng = burstingStrengthBean.getZhongzhiKeZhng();
        double zhongzhi2KeZhong = burstingStrengthBean.getZhongzhi2KeZhong();
        double lizhiKeZhong = burstingStrengthBean.getLizhiKeZhong();
        // A zero value leaves that field's current text unchanged rather than clearing it;
        // non-zero values are written through double-to-string conversion, so 200 appears as
        // "200.0".
        if (mianzhiKeZhong != 0) {
            edMianzhiKezhong.setText(mianzhiKeZhong + "");
        }
        if (zhongzhiKeZhng != 0) {
            edZhongzhiKezhong.setText(zhongzhiKeZhng + "");
        }
        if (zhongzhi2KeZhong != 0) {
            edZhongzhi2Kezhong.setText(zhongzhi2KeZhong + "");
        }
        if (lizhiKeZhong != 0) {
            edLizhiKezhong.setText(lizhiKeZhong + "");
        }
        // With all four values zero nothing is computed and the shown result is left as it is;
        // otherwise caculation applies its usual required-field checks.
        if (mianzhiKeZhong == 0 && zhongzhiKeZhng == 0 && zhongzhi2KeZhong == 0 && lizhiKeZhong == 0) {
            return;
        }
        caculation();
    }

    //设置类型
    //0  代表耐破强度
    //非0  代表戳穿强度
    public void setFragmentType(int type) {
        // Only stores the value; the icon and unit label follow it only if this runs before
        // onActivityCreated, while each calculation reads type when it runs.
        this.type = type;
    }

}
