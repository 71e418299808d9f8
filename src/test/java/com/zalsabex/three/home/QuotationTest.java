package com.zalsabex.three.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.R;
import com.zalsabex.three.home.basicsquoation.AllMaterialsFragment;
import com.zalsabex.three.home.basicsquoation.BasicsQuoationDetailFragment;
import com.zalsabex.three.home.fixationquoation.FixationQuotationsDetailsFragment;
import com.zalsabex.three.home.quotation_new.QuotationDetailContainNewFragment;
import com.zalsabex.three.home.quotation_new.QuotationStrategyFragment;
import com.zalsabex.three.neworder.AppOrderFragment;

import org.junit.Test;

/**
 * Jobs 14 and 15: the merchant-info answer decides the mode. Not released: the classic basic and
 * fixed quotations; released: the offer quotation with its price strategy.
 */
public class QuotationTest extends HomeAreaTest {

    @Test
    public void job14_classicBasicQuotationListsMaterialsAndStartsAnOrder() {
        openHome();
        tap("基础");
        waitUntil("the basic quotation", () -> fragment(BasicsQuoationDetailFragment.class) != null && shows("K=K(BE楞)"));
        assertTrue(shows("A=A(AB楞)"));

        click(R.id.more);
        waitUntil("all materials", () -> fragment(AllMaterialsFragment.class) != null && shows("B=B(C楞)"));
        activity.onBackPressed();
        waitUntil("the quotation again", () -> fragment(AllMaterialsFragment.class) == null);

        tap("A=A(AB楞)");
        click(R.id.btn);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
    }

    @Test
    public void job14_fixedQuotationFiltersByCorrugation() {
        openHome();
        tap("普通");
        waitUntil("the fixed quotation", () -> fragment(FixationQuotationsDetailsFragment.class) != null
                && shows("A=A（AB楞）") && shows("B=B（C楞）"));
        assertTrue(shows("满 2000㎡ 减 0.05 元/㎡"));

        click(R.id.tv_corrugated);
        waitUntil("the corrugation choices", () -> shows("BE"));
        tap("C");
        waitUntil("the filtered list", () -> shows("B=B（C楞）") && !shows("A=A（AB楞）"));
    }

    @Test
    public void job15_offerQuotationShowsPricesAndStrategy() {
        setSeed("merchants", "sellerEnterpriseId", "30001", "released", "true");
        signIn();
        launch();
        waitUntil("the new home feed", () -> shows("报价单") && shows("3.25"));
        click(((android.view.View) viewWithText("报价单").getParent()).findViewById(R.id.more));
        waitUntil("the offer quotation", () -> fragment(QuotationDetailContainNewFragment.class) != null
                && shows("B=B") && shows("2.90"));
        assertTrue(shows("满 1000㎡ 减 0.05 元/㎡"));

        click(viewWithText("价格策略").getRootView().findViewById(R.id.layout_quotation_strategy).findViewById(R.id.tv_more));
        waitUntil("the price strategy", () -> fragment(QuotationStrategyFragment.class) != null && shows("月结加价 0.10 元/㎡"));
        activity.onBackPressed();
        waitUntil("the offer quotation again", () -> fragment(QuotationStrategyFragment.class) == null);

        tap("K=K");
        click(R.id.btn);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
        assertFalse(shows("暂无报价"));
    }
}
