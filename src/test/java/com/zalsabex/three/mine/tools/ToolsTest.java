/*
 * Opens each calculator of the tools page from the mine tab, fills it in as a user would and
 * asserts the exact result strings, so these expectations pin both the formulas and their
 * rounding. The edge-crush tests go through pickFlutes, which sets the picker's three wheels, and
 * ringCrush, which fills the one ring-crush field per layer that rows() finds. The other
 * calculators sit on pager pages, so they are reached with page() and driven through the
 * page-scoped type, text, click and the private check. Typing into a unit-conversion field
 * converts at once, while the other calculators act only when their calculate button is clicked.
 */
package com.zalsabex.three.mine.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.zalsabex.three.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The four calculators of the tools page, and the formulas they rest on, with real numbers. */
public class ToolsTest extends ToolsAreaTest {

    /** No flute type stops the calculation; A flute, 3 layers: (6 + 5 × 1.55 + 6) / 0.152. */
    @Test
    public void computesEdgeCrushStrength() {
        openTool("纸板边压强计算", WhilePressureFragment.class);
        // With no flute chosen yet, the calculation stops with a message and writes no result.
        click(R.id.te_btn_jisuan);
        waitForMessage("请选择楞型");
        // Wheel values 1, 0, 0 pick A and then 无 twice, so the board has one flute, three layers
        // and three ring-crush rows.
        pickFlutes(1, 0, 0);
        assertEquals("A", text(R.id.te_screening_show));
        ringCrush("6", "5", "6");
        click(R.id.te_btn_jisuan);
        // Worked through: 6 + 5 × 1.55 + 6 = 19.75, and 19.75 / 0.152 = 129.934, shown to two
        // places.
        assertEquals("129.93", text(R.id.te_how_strength));
    }

    /** 5 and 7 layers take each core's own flute rate (an edited one too); 无 drops out; reset restores the rates. */
    @Test
    public void edgeCrushUsesEachCoresFluteRate() {
        openTool("纸板边压强计算", WhilePressureFragment.class);
        // A, B and 无 leave two flutes, so the board has five layers and ringCrush must supply five
        // values.
        pickFlutes(1, 3, 0);
        ringCrush("6", "5", "5.5", "4.5", "6");
        click(R.id.te_btn_jisuan);
        assertEquals("206.09", text(R.id.te_how_strength));

        // An edited rate in te_c_lv is used by the next calculation for a C core, which this
        // expectation depends on.
        type(R.id.te_c_lv, "1.45");
        // B, C and E fill every wheel, which gives seven layers; the label lists the flutes in
        // wheel order.
        pickFlutes(3, 2, 4);
        assertEquals("BCE", text(R.id.te_screening_show));
        ringCrush("6", "5", "5", "5", "5", "5", "6");
        click(R.id.te_btn_jisuan);
        assertEquals("278.29", text(R.id.te_how_strength));

        // 无 in the middle wheel is skipped, so A and C make "AC" and five rows rather than seven.
        pickFlutes(1, 0, 2);
        assertEquals("AC", text(R.id.te_screening_show));
        assertEquals(5, rows().size());

        // Reset sets the result back to 0.00, the C rate back to 1.50 and the rows back to the
        // three of a single flute.
        click(R.id.te_btn_reset);
        assertEquals("0.00", text(R.id.te_how_strength));
        assertEquals("1.50", text(R.id.te_c_lv));
        assertEquals(3, rows().size());
    }

    /** Bursting sums the papers; an empty paper stops it; puncture: (2.27 × sum × 0.0098 + 62.4) / 10.2. */
    @Test
    public void computesBurstingAndPunctureStrength() {
        // The first pager page is bursting strength, which its unit label confirms before any
        // value is typed.
        openTool("纸板耐破强度计算", WithstandVoltageFragment.class);
        WithstandVoltageItemFragment bursting = page(WithstandVoltageItemFragment.class);
        assertEquals("耐破强度(kpa)", text(bursting, R.id.tv_unit));
        type(bursting, R.id.ed_mianzhi_kezhong, "100");
        click(bursting, R.id.te_btn_jisuan);
        // With only the face paper typed, bursting gives no sum, and the result stays at 0.00.
        assertEquals("0.00", text(bursting, R.id.te_how_strength));
        type(bursting, R.id.ed_lizhi_kezhong, "112.5");
        click(bursting, R.id.te_btn_jisuan);
        // Bursting is the plain sum of the papers: 100 + 112.5 = 212.5.
        assertEquals("212.5", text(bursting, R.id.te_how_strength));

        tap("戳穿强度");
        WithstandVoltageItemFragment puncture = page(WithstandVoltageItemFragment.class);
        assertEquals("戳穿强度(J)", text(puncture, R.id.tv_unit));
        // The private check is used because the radio buttons repeat on every pager page, so the
        // tap must go to this page's view.
        check(puncture, R.id.rb_five);
        type(puncture, R.id.ed_mianzhi_kezhong, "100");
        type(puncture, R.id.ed_zhongzhi_kezhong, "100");
        type(puncture, R.id.ed_lizhi_kezhong, "100");
        click(puncture, R.id.te_btn_jisuan);
        // For five layers the sum is 300: 2.27 × 300 × 0.0098 = 6.6738, then (6.6738 + 62.4) /
        // 10.2 = 6.77.
        assertEquals("6.77", text(puncture, R.id.te_how_strength));
    }

    /** 3-layer puncture has its own constants; 7 layers add the second middle paper to either sum. */
    @Test
    public void burstingAndPunctureForThreeAndSevenLayers() {
        openTool("纸板耐破强度计算", WithstandVoltageFragment.class);
        WithstandVoltageItemFragment bursting = page(WithstandVoltageItemFragment.class);
        check(bursting, R.id.rb_seven);
        sevenPapers(bursting);
        // For seven layers the second middle paper joins the sum: 120 + 110 + 105 + 130 = 465.
        assertEquals("465.0", text(bursting, R.id.te_how_strength));

        tap("戳穿强度");
        WithstandVoltageItemFragment puncture = page(WithstandVoltageItemFragment.class);
        type(puncture, R.id.ed_mianzhi_kezhong, "100");
        type(puncture, R.id.ed_lizhi_kezhong, "100");
        click(puncture, R.id.te_btn_jisuan);
        // This three-layer result comes from constants other than the five-layer ones, so it does
        // not follow the formula traced above.
        assertEquals("2.71", text(puncture, R.id.te_how_strength));
        check(puncture, R.id.rb_seven);
        sevenPapers(puncture);
        // Seven layers use the five-layer constants on the sum of 465: (2.27 × 465 × 0.0098 +
        // 62.4) / 10.2 = 7.13.
        assertEquals("7.13", text(puncture, R.id.te_how_strength));
        // Reset empties the paper fields and puts the result back to 0.00.
        click(puncture, R.id.te_btn_reset);
        assertEquals("0.00", text(puncture, R.id.te_how_strength));
        assertEquals("", text(puncture, R.id.ed_lizhi_kezhong));
    }

    /** A value typed in one field fills the others of its group; reset clears every group. */
    @Test
    public void convertsUnits() {
        openTool("单位转换", UnitConversionFragment.class);
        UnitConversionItemFragment edge = page(UnitConversionItemFragment.class);
        // No button is clicked: typing 1000 alone fills the other two fields of the group, rounded
        // to four places here.
        type(edge, R.id.ed_first_one, "1000");
        assertEquals("5.7085", text(edge, R.id.ed_first_two));
        assertEquals("1.0194", text(edge, R.id.ed_first_three));

        tap("重量单位");
        UnitConversionItemFragment weight = page(UnitConversionItemFragment.class);
        // Typing in the third weight field fills the first, second and fourth fields of that
        // group.
        type(weight, R.id.ed_fiveth_three, "2");
        assertEquals("0.907185", text(weight, R.id.ed_fiveth_one));
        // The expected text is in the exponent form that Java's Double.toString uses for values
        // below 10^-3.
        assertEquals("9.07E-4", text(weight, R.id.ed_fiveth_two));
        assertEquals("32.000009", text(weight, R.id.ed_fiveth_fourth));

        // tv_btn_resert belongs to the outer screen rather than to a page, which is why the plain
        // click is used; its reset also clears the edge-crush page left behind.
        click(R.id.tv_btn_resert);
        assertEquals("", text(weight, R.id.ed_fiveth_one));
        assertEquals("", text(edge, R.id.ed_first_two));
    }

    /** From another field of a group the value goes through the first unit, rounded to 6 places on the way. */
    @Test
    public void unitConversionsRoundThroughTheFirstUnit() {
        openTool("单位转换", UnitConversionFragment.class);
        UnitConversionItemFragment edge = page(UnitConversionItemFragment.class);
        type(edge, R.id.ed_first_two, "1");
        // A value typed in the second field goes through the first unit, so this pair is the
        // factor that every edge-crush conversion of the second field passes through.
        assertEquals("175.178571", text(edge, R.id.ed_first_one));
        assertEquals("0.178577", text(edge, R.id.ed_first_three));
        // 1 kgf/cm is 981 N/m and 5.6 lbf/in
        type(edge, R.id.ed_first_three, "1");
        // The factor 981 comes back unrounded here, while the second field shows 5.600039 rather
        // than 5.6 because of the six-place rounding on the way through.
        assertEquals("981.0", text(edge, R.id.ed_first_one));
        assertEquals("5.600039", text(edge, R.id.ed_first_two));
        // a lone "." converts nothing
        type(edge, R.id.ed_first_one, ".");
        // A field holding only "." is not converted, so the other fields keep their earlier
        // values.
        assertEquals("5.600039", text(edge, R.id.ed_first_two));

        tap("戳穿强度");
        UnitConversionItemFragment puncture = page(UnitConversionItemFragment.class);
        type(puncture, R.id.ed_second_one, "10");
        // Each tab has its own field ids, such as ed_second_*, so the ids of one page are not
        // looked up on another.
        assertEquals("7.37", text(puncture, R.id.ed_second_two));
        assertEquals("101.9", text(puncture, R.id.ed_second_three));

        tap("耐破强度");
        UnitConversionItemFragment bursting = page(UnitConversionItemFragment.class);
        type(bursting, R.id.ed_thrid_two, "50");
        assertEquals("344.62165", text(bursting, R.id.ed_thrid_one));
        assertEquals("3.51297", text(bursting, R.id.ed_thrid_three));

        tap("长度单位");
        UnitConversionItemFragment length = page(UnitConversionItemFragment.class);
        type(length, R.id.ed_fourth_three, "3");
        assertEquals("914.4", text(length, R.id.ed_fourth_one));
        assertEquals("36.000019", text(length, R.id.ed_fourth_two));
        assertEquals("0.999988", text(length, R.id.ed_fourth_four));
    }

    /** Carton to board sizes: 0201 board (L + W) × 2 + tongue by W + H + D; 0203 takes the width twice; a missing size leaves its result empty. */
    @Test
    public void convertsCartonToBoardSizes() {
        openTool("纸箱-纸板尺寸转换", DimensionFragment.class);
        SizeCartonFragment carton = page(SizeCartonFragment.class);
        box(carton, "400", "300", "200", "", "5");
        assertEquals("", text(carton, R.id.te_long_result));
        assertEquals("505.0", text(carton, R.id.te_width_result));
        type(carton, R.id.ed_input_tongue, "35");
        click(carton, R.id.te_btn_cal);
        assertEquals("1435.0", text(carton, R.id.te_long_result));
        type(carton, R.id.ed_input_tongue, "0.35");
        click(carton, R.id.te_btn_cal);
        assertEquals("1400.4", text(carton, R.id.te_long_result));
        type(carton, R.id.ed_input_tongue, ".");
        click(carton, R.id.te_btn_cal);
        assertEquals("", text(carton, R.id.te_long_result));

        tap("开槽箱0203型");
        SizeCardBoardFragment board = page(SizeCardBoardFragment.class);
        box(board, "400.26", "300.12", "200.04", "35.05", "5");
        assertEquals("1435.8", text(board, R.id.te_long_result));
        assertEquals("805.3", text(board, R.id.te_width_result));
        click(board, R.id.te_btn_reset);
        assertEquals("", text(board, R.id.te_long_result));
    }

    /**
     * fragment() is called with the raw Class, since the screen type is only known at run time.
     */
    private void openTool(String name, Class<?> screen) {
        openMine();
        click(R.id.mine_tools);
        waitForScreen(ToolsFragment.class);
        tap(name);
        waitUntil(screen.getSimpleName(), () -> fragment((Class) screen) != null);
    }

    /** Opens the flute picker, turns its three wheels (0 无, 1 A, 2 C, 3 B, 4 E) and confirms. */
    private void pickFlutes(int first, int second, int third) {
        // The picker opens as the topmost window, which is why the wheels are searched only in the
        // last root.
        click(R.id.rl_screening_show);
        List<WheelView> wheels = new ArrayList<>();
        List<View> roots = windows();
        // The walk is depth first, so the list follows the layout order of the three wheels.
        collectWheels(roots.get(roots.size() - 1), wheels);
        wheels.get(0).setCurrentItem(first);
        wheels.get(1).setCurrentItem(second);
        wheels.get(2).setCurrentItem(third);
        click("确定");
    }

    /**
     * Every WheelView below v, however deeply nested, is added to into in the order it is found.
     */
    private static void collectWheels(View v, List<WheelView> into) {
        if (v instanceof WheelView) {
            into.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /**
     * ll_meditra holds one child per board layer, each with its own ed_first_data field, so the
     * count is three, five or seven after a pick.
     */
    private List<EditText> rows() {
        ViewGroup list = view(R.id.ll_meditra);
        List<EditText> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i).findViewById(R.id.ed_first_data));
        }
        return out;
    }

    private void ringCrush(String... values) {
        List<EditText> rows = rows();
        // The assertion fails early if the picked flutes gave a different number of layers than
        // the values passed.
        assertEquals(values.length, rows.size());
        for (int i = 0; i < values.length; i++) {
            rows.get(i).requestFocus();
            rows.get(i).setText(values[i]);
        }
        // A single idle after all the rows lets the text watchers settle before the calculate
        // click.
        idle();
    }

    /** A tap on a radio button (it checks itself; no click listener answers it). */
    private void check(androidx.fragment.app.Fragment page, int id) {
        // performClick is needed because the radio button has no click listener of its own to
        // answer a plain click.
        page.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * Fills the face, both middle and back papers used by the seven-layer cases, then calculates.
     */
    private void sevenPapers(WithstandVoltageItemFragment page) {
        type(page, R.id.ed_mianzhi_kezhong, "120");
        type(page, R.id.ed_zhongzhi_kezhong, "110");
        type(page, R.id.ed_zhongzhi2_kezhong, "105");
        type(page, R.id.ed_lizhi_kezhong, "130");
        click(page, R.id.te_btn_jisuan);
    }

    /**
     * Fills the five size fields in order, then calculates; an empty string leaves that field
     * blank so that its result stays empty.
     */
    private void box(androidx.fragment.app.Fragment page, String length, String width, String height, String tongue, String add) {
        type(page, R.id.ed_input_long, length);
        type(page, R.id.ed_input_width, width);
        type(page, R.id.ed_input_hight, height);
        type(page, R.id.ed_input_tongue, tongue);
        type(page, R.id.ed_input_point, add);
        click(page, R.id.te_btn_cal);
    }
}
