package com.zalsabex.three.neworder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.testing.AppRunner;
import com.zalsabex.three.utils.UnitTranslationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order form's local rules with real numbers: the supplier's settings (box types, cut
 * lines), the cut-line sizes that fill a cardboard's width, and a carton's cardboard formulas.
 */
@RunWith(AppRunner.class)
public class OrderFormRulesTest {
    /** A supplier's settings as the server sends them; %d is the order unit (0 mm, 1 cm). */
    private static final String CONFIG = "{\"orderUnit\":%d,\"lengthUnit\":%<d,\"breadthUnit\":%<d,\"lwReversion\":%b,"
            + "\"purchaseSpecification\":{\"purchaseSpecification\":\"CARDBOARD,CARTON\",\"defaultCarton\":%b},"
            + "\"cartonConfigs\":[{\"type\":1,\"typeText\":\"普通箱\",\"layerConfigs\":{\"5\":{\"pieces\":["
            + "{\"piece\":\"1\",\"pieceText\":\"单片\",\"lengthExpression\":\"(L+B)*2+J\",\"breadthExpression\":\"B+H+S\",\"lineSizeExpression\":\"B/2:H+S:B/2\","
            + "\"fields\":{\"J\":{\"fieldName\":\"J\",\"fieldType\":\"input\",\"defaultValue\":\"30\"},\"S\":{\"fieldName\":\"S\",\"fieldType\":\"input\",\"defaultValue\":\"0\"}}},"
            + "{\"piece\":\"2\",\"pieceText\":\"双片\",\"lengthExpression\":\"L+B+J\",\"breadthExpression\":\"B+H+S\",\"lineSizeExpression\":\"B/2:H+S:B/2\"}]}}},"
            + "{\"type\":2,\"typeText\":\"天地盖\",\"layerConfigs\":{\"5\":{\"lengthExpression\":\"L+H*2\",\"breadthExpression\":\"B+H*2\",\"lineSizeExpression\":\"H:B:H\"}}}],"
            + "\"cuttingConfig\":{\"layer5\":{\"cuttingModes\":[1,2,3],\"lineModes\":[1,2],\"lineNumberConfigs\":["
            + "{\"min\":300,\"max\":1000,\"lineNumbers\":[1,2]},{\"min\":1000,\"max\":2500,\"lineNumbers\":[1,2,3,4]}]}}}";

    private static void useConfig(int orderUnit, boolean lwReversion, boolean defaultCarton) {
        AppOrderFactory.setPaperboardConfig(new Gson().fromJson(
                String.format(CONFIG, orderUnit, lwReversion, defaultCarton), PaperboardConfigBean.class));
    }

    /** The order screens' statics as declared: an order form opened by an earlier test leaves them set. */
    @Before
    public void resetOrderStatics() {
        AppOrderFactory.setOfferOrderEnable(false);
        AppOrderFactory.CARDBOARD_SPECIFICATION_NAME = "常规纸板";
        AppOrderFactoryAdapter.isNewOrderRelease = false;
    }

    @After
    public void dropConfig() {
        AppOrderFactory.setPaperboardConfig(null);
    }

    private static List<String> texts(List<AppOrderSelectedBean> list) {
        List<String> out = new ArrayList<>();
        for (AppOrderSelectedBean b : list) {
            out.add(b.getContent() + (b.isSelected() ? "*" : ""));
        }
        return out;
    }

    @Test
    public void settingsGiveTheFormItsChoices() {
        useConfig(0, false, false);
        // cardboard first, then the box types; the first one is chosen
        assertEquals(Arrays.asList("常规纸板*", "普通箱", "天地盖"), texts(AppOrderFactory.getDefaultSpecificationList(2, -1, null)));
        // a base-paper order only makes cardboard
        assertEquals(Arrays.asList("常规纸板*"), texts(AppOrderFactory.getDefaultSpecificationList(3, -1, null)));
        // cutting modes 1 (with line modes 1 and 2), 2 and 3; cartons only take the pressed ones
        assertEquals(Arrays.asList("净边凹凸压线*", "净边平压线", "净边无压线", "毛边"),
                texts(AppOrderFactory.getPressureTypeListByCorrugatedType("AB", true)));
        assertEquals(Arrays.asList("净边凹凸压线*", "净边平压线"),
                texts(AppOrderFactory.getPressureTypeListByCorrugatedType("AB", false)));
        // line numbers by width: [300, 1000) and [1000, 2500]
        assertEquals(Arrays.asList(1, 2), AppOrderFactory.getLineConfigsByCorrugateType("AB", "999").getLineNumbers());
        assertEquals(Arrays.asList(1, 2, 3, 4), AppOrderFactory.getLineConfigsByCorrugateType("AB", "1000").getLineNumbers());
        assertEquals(Arrays.asList(1, 2, 3, 4), AppOrderFactory.getLineConfigsByCorrugateType("AB", "2500").getLineNumbers());
        assertNull(AppOrderFactory.getLineConfigsByCorrugateType("AB", "2600"));
        assertNull(AppOrderFactory.getLineConfigsByCorrugateType("A", "1000"));
        // pieces and formulas of a box type for 5-layer AB
        assertEquals(Arrays.asList("单片*", "双片"), texts(AppOrderFactory.getCartonPieceTypeList(1, "AB", "")));
        assertEquals("L+B+J", AppOrderFactory.getCartonExpression(1, "AB", "2").get("length"));
        assertEquals("H:B:H", AppOrderFactory.getCartonExpression(2, "BC", "").get("lineSize"));
        assertTrue(AppOrderFactory.getCartonExpression(1, "A", "1").isEmpty());

        useConfig(1, false, true);
        assertTrue(AppOrderFactory.isCentimeterUnit());
        assertEquals(Arrays.asList("常规纸板", "普通箱*", "天地盖"), texts(AppOrderFactory.getDefaultSpecificationList(2, -1, null)));
        // with cardboard chosen, the carton side is built for the first box type
        List<AppOrderSelectedBean> chosen = AppOrderFactory.getDefaultSpecificationList(2, -1, null);
        assertEquals(1, AppOrderFactory.getSelectedBoxType(chosen));
        AppOrderFactory.clearAndSelected(chosen, 0, AppOrderFactory.SELECTED_SPECIFICATION, null);
        assertEquals(1, AppOrderFactory.getSelectedBoxType(chosen));
    }

    @Test
    public void cutLinesFillTheCardboardWidth() {
        useConfig(0, false, false);
        List<String> messages = new ArrayList<>();
        List<EditText> edits = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            edits.add(new EditText(RuntimeEnvironment.getApplication()));
        }
        // three lines on a 1000 mm board: the middle 400 leaves 300 to each side
        List<String> lines = new ArrayList<>(Arrays.asList("", "", ""));
        CardboardCutLineCalculationUnits.onCalculationCutLine(2, 1, "400", 1000, lines, false, messages::add, edits);
        assertEquals(Arrays.asList("300", "", "300"), lines);
        assertEquals("300", edits.get(2).getText().toString());
        // with the left side given (200), the middle 500 leaves 300 on the right
        lines = new ArrayList<>(Arrays.asList("200", "", ""));
        edits.get(0).setText("200");
        CardboardCutLineCalculationUnits.onCalculationCutLine(2, 1, "500", 1000, lines, false, messages::add, edits);
        assertEquals(Arrays.asList("200", "", "300"), lines);
        // a lone "." in the middle reads as 0: the sides split the whole width
        edits.get(0).setText("");
        lines = new ArrayList<>(Arrays.asList("", "", ""));
        CardboardCutLineCalculationUnits.onCalculationCutLine(2, 1, ".", 1000, lines, false, messages::add, edits);
        assertEquals(Arrays.asList("500", "", "500"), lines);
        // two lines: the second takes what the first leaves; one over the width is refused
        lines = new ArrayList<>(Arrays.asList("350", ""));
        CardboardCutLineCalculationUnits.onCalculationCutLine(1, 0, "350", 1000, lines, false, messages::add, edits);
        assertEquals(Arrays.asList("350", "650"), lines);
        CardboardCutLineCalculationUnits.onCalculationCutLine(1, 1, "700", 1000, lines, false, messages::add, edits);
        CardboardCutLineCalculationUnits.onCalculationCutLine(1, 0, "1200", 1000, lines, false, messages::add, edits);
        assertEquals(Arrays.asList("压线尺寸之和不等于纸板宽", "压线值不能大于纸板宽度"), messages);

        // the sum counts the lines of the cut count only (2 cuts: three sizes)
        CardBoardBean board = new CardBoardBean();
        board.onLineSizeInputVararg(Arrays.asList("300.4", "400", "300", "99"));
        board.setCutCount(2);
        assertEquals(1000.0, CardboardCutLineCalculationUnits.cutLineSum(board), 0.001);
        // one decimal in cm, none in mm
        assertTrue(CardboardCutLineCalculationUnits.cuttingLineSumInvalidate(123.4, true));
        assertFalse(CardboardCutLineCalculationUnits.cuttingLineSumInvalidate(123.45, true));
        assertTrue(CardboardCutLineCalculationUnits.cuttingLineSumInvalidate(1234, false));
        assertFalse(CardboardCutLineCalculationUnits.cuttingLineSumInvalidate(1234.5, false));
        assertEquals("30", CardboardCutLineCalculationUnits.replaceEmptyEnd("30.0"));
        assertEquals("12.5", CardboardCutLineCalculationUnits.replaceEmptyEnd("12.5"));
        board.setCuttingModel(1);
        assertEquals("小片宽(压线值总和)不能大于幅宽：1200mm, 请修改压线值",
                CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(board, "不能大于幅宽：1200"));
    }

    @Test
    public void aSizeLeftAtALonePointConvertsToNothing() {
        // deleting the 0 of "0." leaves "." in a size field: its unit conversion gives nothing
        assertEquals("", UnitTranslationUtils.INConvert2CM("."));
        assertEquals("", UnitTranslationUtils.INConvert2MM("."));
        assertEquals("", UnitTranslationUtils.CMConvert2MM("."));
        assertEquals("", UnitTranslationUtils.MMConvert2CM("."));
        assertEquals("50", UnitTranslationUtils.CMConvert2MM("5."));
    }

    @Test
    public void cartonFormulasGiveItsCardboard() {
        useConfig(0, false, false);
        CartonBean carton = new CartonBean();
        carton.setLength("400");
        carton.setBreath("300");
        carton.setHeight("250");
        carton.setLengthExpression("(L+B)*2+J");
        carton.setBreathExpression("B+H+S");
        carton.setLineSizeExpression("B/2:H+S:B/2");
        carton.setExpressionMap(AppOrderFactory.getCartonFieldsMap(1, "AB", "1"));
        TextView size = new TextView(RuntimeEnvironment.getApplication());
        TextView lines = new TextView(RuntimeEnvironment.getApplication());
        // (400+300)*2 + 30 (tongue) by 300+250
        CartonExpressionCalculateUtils.calculateCartonLengthBreath(carton, size);
        assertEquals("1430*550", size.getText().toString());
        CartonExpressionCalculateUtils.calculateCartonLineSize(carton, lines);
        assertEquals("150+250+150", lines.getText().toString());
        assertEquals("(400+300)*2+30", CartonExpressionCalculateUtils.getCartonReplaceValueExpression("(L+B)*2+J", carton));
        // a tongue typed by the user replaces the default
        carton.setTongue("40");
        CartonExpressionCalculateUtils.calculateCartonLengthBreath(carton, size);
        assertEquals("1440*550", size.getText().toString());

        // in cm, with width before length: the default 30 mm tongue is 3 cm
        useConfig(1, true, false);
        carton.setTongue("");
        carton.setLength("40");
        carton.setBreath("30");
        carton.setHeight("25");
        carton.setExpressionMap(AppOrderFactory.getCartonFieldsMap(1, "AB", "1"));
        CartonExpressionCalculateUtils.calculateCartonLengthBreath(carton, size);
        assertEquals("55*143", size.getText().toString());
        // a segment without a field is a whole number
        carton.setLineSizeExpression("B/2:20:B/2");
        CartonExpressionCalculateUtils.calculateCartonLineSize(carton, lines);
        assertEquals("15+20+15", lines.getText().toString());
    }

    @Test
    public void aBlankMaterialWithNoLinesStaysAsItIs() {
        MaterialBean blank = new MaterialBean();
        List<MaterialBean> materials = AppOrderCacheUtils.getInstance()
                .getTotalMaterialListReal(new ArrayList<>(), Arrays.asList(blank));
        assertEquals(Arrays.asList(blank), materials);
    }

    @Test
    public void linesOfOneMaterialKeepTheirOwnCorrugationFromTheCache() {
        AppOrderCacheUtils cache = AppOrderCacheUtils.getInstance();
        cache.clearAllOrderCache();
        // a basic A=A (AB) cardboard of length 1300 left unfinished, so cached
        OrderSpecificationBean saved = new OrderSpecificationBean();
        saved.setCardBoardInfo(new CardBoardBean());
        saved.setCartonInfo(new CartonBean());
        saved.setType(OrderSpecificationBean.TYPE_CARD_BOARD);
        saved.setMaterialCode("A=A");
        saved.setCorrugatedType("AB");
        saved.getCardBoardInfo().setLength("1300");
        MaterialBean material = new MaterialBean();
        material.setOrderInfoList(new ArrayList<>(Arrays.asList(saved)));
        cache.saveSpecificationData2Cache(Arrays.asList(material), "", AppOrderFragment.ORDER_TYPE_BASIC);

        // two lines of A=A, in AB and in BC: both take the cached length, each keeps its own rest
        AppOrderProductBean ab = new AppOrderProductBean();
        ab.setMaterialCode("A=A");
        ab.setCorrugateType("AB");
        ab.setPrice("3.20");
        ab.setCartId("6101");
        AppOrderProductBean bc = new AppOrderProductBean();
        bc.setMaterialCode("A=A");
        bc.setCorrugateType("BC");
        bc.setPrice("2.85");
        bc.setCartId("6102");
        List<AppOrderProductBean> lines = cache.convert2CacheValueIfNeed(Arrays.asList(ab, bc), "",
                AppOrderFragment.ORDER_TYPE_BASIC);
        cache.clearAllOrderCache();
        assertEquals("1300", lines.get(0).getLength());
        assertEquals("1300", lines.get(1).getLength());
        assertEquals(Arrays.asList("AB", "3.20", "6101"),
                Arrays.asList(lines.get(0).getCorrugateType(), lines.get(0).getPrice(), lines.get(0).getCartId()));
        assertEquals(Arrays.asList("BC", "2.85", "6102"),
                Arrays.asList(lines.get(1).getCorrugateType(), lines.get(1).getPrice(), lines.get(1).getCartId()));
    }
}
