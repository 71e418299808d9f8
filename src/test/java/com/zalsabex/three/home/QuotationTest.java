package com.zalsabex.three.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalsabex.three.R;
import com.zalsabex.three.home.fixationquoation.FixationQuotationsDetailsFragment;
import com.zalsabex.three.home.originalquotation.AllOriginalMaterialsFragment;
import com.zalsabex.three.home.originalquotation.OriginalQuotationDetailFragment;
import com.zalsabex.three.home.quotation_new.QuotationDetailContainNewFragment;
import com.zalsabex.three.home.quotation_new.QuotationStrategyFragment;
import com.zalsabex.three.home.search.SearchNewFragment;
import com.zalsabex.three.neworder.AppOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant-info answer decides the mode. Not released: the classic quotations
 * (base-paper and fixed); released: the offer quotation with its price strategy.
 */
public class QuotationTest extends HomeAreaTest {

    @Test
    public void classicQuotationsListAllMaterialsFilterByCorrugationAndOrder() {
        openHome();
        // a base-paper quotation (found by the search) lists all its papers on a screen of their own
        click(R.id.search_bar);
        search("A");
        waitUntil("the results", () -> shows("报价单1"));
        scrollTo(fragment(SearchNewFragment.class), "原纸");
        tap("原纸");
        waitUntil("the base-paper quotation", () -> fragment(OriginalQuotationDetailFragment.class) != null
                && shows("原纸周报价"));
        // a base paper is priced by the ton, in the list as on its card
        waitUntil("the paper prices", () -> shows("4200元/吨"));
        assertFalse(shows("4200元/㎡"));
        click(fragment(OriginalQuotationDetailFragment.class).requireView().findViewById(R.id.more));
        waitUntil("all materials", () -> fragment(AllOriginalMaterialsFragment.class) != null
                && shows("A(170g)-牛卡纸") && shows("B(140g)-瓦楞纸"));
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            idle();
        }
        waitUntil("home again", () -> fragment(OriginalQuotationDetailFragment.class) == null && shows("普通"));

        // the fixed quotation, filtered by corrugation, then ordered
        tap("普通");
        waitUntil("the fixed quotation", () -> fragment(FixationQuotationsDetailsFragment.class) != null
                && materials().contains("A=A（AB楞）") && materials().contains("B=B（C楞）"));
        pickCorrugation("C");
        waitUntil("the filtered list", () -> !materials().contains("A=A（AB楞）"));
        assertTrue(materials().contains("B=B（C楞）"));
        // buying with no material ticked is refused
        click(screenView(R.id.tv_buy));
        waitUntil("the refusal", () -> ShadowToast.showedToast("请选择配材"));
        tap(list(), "B=B（C楞）");
        click(screenView(R.id.tv_buy));
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
    }

    @Test
    public void offerQuotationShowsPricesAndStrategy() {
        setSeed("merchants", "sellerEnterpriseId", "30001", "released", "true");
        openHome();
        waitUntil("the new home feed", () -> shows("报价单") && shows("3.25"));
        assertTrue(shows("3.25元/㎡") && !shows("㎡元"));
        click(((View) viewWithText("报价单").getParent()).findViewById(R.id.more));
        waitUntil("the offer quotation", () -> fragment(QuotationDetailContainNewFragment.class) != null
                && shows("B=B") && shows("2.90元/m²") && shows("满 1000㎡ 减 0.05 元/㎡"));

        click(view(R.id.layout_quotation_strategy).findViewById(R.id.tv_more));
        waitUntil("the price strategy", () -> fragment(QuotationStrategyFragment.class) != null && shows("月结加价 0.10 元/㎡"));
        activity.onBackPressed();
        waitUntil("the offer quotation again", () -> fragment(QuotationStrategyFragment.class) == null);

        tap("K=K");
        click(R.id.btn);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
        assertFalse(shows("暂无报价"));
    }

    @Test
    public void aMaterialWithoutCorrugationIsLeftOutOfTheCorrugationFilter() {
        setSeed("fixedQuotations", "requirementOrderId", "7002", "materials", "["
                + "{\"requirementMaterialId\": \"7112\", \"materialCode\": \"B=B\", \"corrugatedType\": \"C\","
                + " \"corrugatedTypeImg\": \"corrugate/C.png\", \"monthlySalePrice\": \"1.95\", \"lowerLimitNumber\": \"0\","
                + " \"lowerLimitNumberText\": \"0\", \"limitUnit\": \"㎡\", \"areaUnit\": \"元/㎡\", \"frequentFlag\": false},"
                + "{\"requirementMaterialId\": \"7113\", \"materialCode\": \"K=K\", \"monthlySalePrice\": \"2.05\","
                + " \"lowerLimitNumber\": \"0\", \"lowerLimitNumberText\": \"0\", \"limitUnit\": \"㎡\", \"areaUnit\": \"元/㎡\","
                + " \"frequentFlag\": false}]");
        openHome();
        tap("普通");
        waitUntil("the fixed quotation", () -> fragment(FixationQuotationsDetailsFragment.class) != null
                && materials().contains("B=B（C楞）") && materials().contains("K=K"));
        pickCorrugation("C");
        waitUntil("the filtered list", () -> !materials().contains("K=K"));
        assertTrue(materials().contains("B=B（C楞）"));
    }

    /** The pop-up opens (with its shade) only once the corrugation types have come. */
    private void pickCorrugation(String type) {
        waitUntil("the corrugation choices", () -> {
            if (!fragment(QuoationDetailContainFragment.class).requireView().findViewById(R.id.shade).isShown()) {
                click(R.id.tv_corrugated);
            }
            return shows("BE");
        });
        tap(type);
    }

    /** The rows of the fixed quotation's material list (the "全部" tab). */
    private String materials() {
        return String.join("\n", texts(list()));
    }

    private View list() {
        return screenView(R.id.recycler_view_quotations);
    }

    /** A view of the fixed quotation's own screen (the home cards under it hold a tv_buy too). */
    private View screenView(int id) {
        return fragment(FixationQuotationsDetailsFragment.class).requireView().findViewById(id);
    }
}
