/*
 * Turns carton dimensions typed into five fields into two cardboard sizes, each rounded to one
 * decimal. The calculate button and setData both run Calculation, which reads the trimmed field
 * text and decides each result independently; reset clears inputs and results. getData and setData
 * copy the five field texts to and from a ToolContactBean. Every method here touches the bound
 * views, so each works only between view binding and unbinding.
 */
package com.zalsabex.three.mine.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ToolContactBean;

import java.math.BigDecimal;

/**
 * 纸板尺寸换算
 */
public class SizeCardBoardFragment extends BaseFragment {

    @BindView(R.id.ed_input_long)
     EditText edInputLong;
    @BindView(R.id.ed_input_width)
     EditText edInputWidth;
    @BindView(R.id.ed_input_hight)
     EditText edInputHight;
    @BindView(R.id.ed_input_tongue)
     EditText edInputTongue;
    @BindView(R.id.ed_input_point)
     EditText edInputPoint;
    @BindView(R.id.te_long_result)
     TextView teLongResult;
    @BindView(R.id.te_width_result)
     TextView teWidthResult;
    @BindView(R.id.te_btn_reset)
     TextView teBtnReset;
    @BindView(R.id.te_btn_cal)
     TextView teBtnCal;
    @BindView(R.id.im_type_carton)
     ImageView im_type_carton;
    /**
     * Reused by every getData call, so each call overwrites and returns the same instance.
     */
    private ToolContactBean bean = new ToolContactBean();

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // Gives this page a white screen background.
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_size_card_board_fragment, container, false);
    }

    /**
     * Both buttons route here; the clicked view's id picks the action.
     */
    @OnClick({R.id.te_btn_reset, R.id.te_btn_cal})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.te_btn_cal: {
                Calculation();
                break;
            }

            // Reset empties the five inputs and both results but leaves bean untouched.
            case R.id.te_btn_reset: {
                edInputLong.setText("");
                edInputWidth.setText("");
                edInputHight.setText("");
                edInputTongue.setText("");
                edInputPoint.setText("");
                teLongResult.setText("");
                teWidthResult.setText("");
                break;
            }
        }
    }

    /**
     * 结果保留一位精度
     */
    private double getFinalyData(double dataTemp) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so half-up
        // rounding works on the digits shown: 2.35 becomes 2.4, whereas the exact binary value
        // just below 2.35 would round to 2.3.
        BigDecimal b = BigDecimal.valueOf(dataTemp);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算
     */
    private void Calculation() {
        String stre_A = edInputLong.getText().toString().trim();
        String stre_B = edInputWidth.getText().toString().trim();
        String stre_C = edInputHight.getText().toString().trim();
        String stre_E = edInputTongue.getText().toString().trim();
        String stre_D = edInputPoint.getText().toString().trim();

        // The length result needs long, width and tongue; if any is blank the result is cleared
        // instead of computed.
        if (!TextUtils.isEmpty(stre_A) && !TextUtils.isEmpty(stre_B) && !TextUtils.isEmpty(stre_E)) {

            // Non-numeric text makes Double.valueOf throw, which also leaves the result blank.
            try {
                Double mProductA = Double.valueOf(stre_A);
                Double mProductB = Double.valueOf(stre_B);
                Double mProductE = Double.valueOf(stre_E);

                // Length = 2 × (long + width) + tongue; for 300, 200 and 35 that is 1035.0.
                double resultLong = getFinalyData((mProductA + mProductB) * 2.0 + mProductE);

                teLongResult.setText(String.valueOf(resultLong));
            } catch (NumberFormatException e) {
                teLongResult.setText("");
            }
        } else {
            teLongResult.setText("");
        }

        // The width result is decided separately, from width, height and point, so one result can
        // show while the other stays blank; width is parsed again here.
        if (!TextUtils.isEmpty(stre_B) && !TextUtils.isEmpty(stre_C) && !TextUtils.isEmpty(stre_D)) {

            try {
                Double mProductB = Double.valueOf(stre_B);
                Double mProductC = Double.valueOf(stre_C);
                Double mProductD = Double.valueOf(stre_D);

                // Width = 2 × width + height + point; for 200, 150 and 10 that is 560.0.
                double resultWidth = getFinalyData(mProductB * 2.0 + mProductC + mProductD);
                teWidthResult.setText(String.valueOf(resultWidth));
            } catch (NumberFormatException e) {
                teWidthResult.setText("");
            }
        } else {
            teWidthResult.setText("");
        }
    }

    /**
     * 获取输入框的值
     */
    public ToolContactBean getData() {

        // Values are trimmed the same way Calculation trims them.
        String longStr = edInputLong.getText().toString().trim();
        String widthStr = edInputWidth.getText().toString().trim();
        String hightStr = edInputHight.getText().toString().trim();
        String tongueStr = edInputTongue.getText().toString().trim();
        String pointStr = edInputPoint.getText().toString().trim();

        // Blank fields are stored as empty strings.
        bean.setLongStr(TextUtils.isEmpty(longStr) ? "" : longStr);
        bean.setWidthStr(TextUtils.isEmpty(widthStr) ? "" : widthStr);
        bean.setHightStr(TextUtils.isEmpty(hightStr) ? "" : hightStr);
        bean.setTongueStr(TextUtils.isEmpty(tongueStr) ? "" : tongueStr);
        bean.setPointStr(TextUtils.isEmpty(pointStr) ? "" : pointStr);

        return bean;
    }

    /**
     * 设置输入框的值
     */
    public void setData(ToolContactBean bean) {

        // Restored text replaces whatever the fields held.
        edInputLong.setText(bean.getLongStr());
        edInputWidth.setText(bean.getWidthStr());
        edInputHight.setText(bean.getHightStr());
        edInputTongue.setText(bean.getTongueStr());
        edInputPoint.setText(bean.getPointStr());

        // Recomputes both results so they match the restored inputs instead of showing stale
        // values.
        Calculation();
    }

}
