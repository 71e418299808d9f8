package com.zalsabex.three.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zalsabex.three.home.quotation_new.QuotationMaterialChangeFragment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The merchant-info answer decides the mode. Not released: the classic quotations
 * (base-paper and fixed); released: the offer quotation with its price strategy.
 */
public class QuotationTest extends HomeAreaTest {

    @Test
    public void classicQuotationsListAllMaterialsFilterByCorrugationAndOrder() {
        // a base-paper quotation (found by the search) lists all its papers on a screen of their own
        openBasePaperQuotation();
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

    /** Opens the base-paper quotation that a search for "A" finds. */
    private void openBasePaperQuotation() {
        openHome();
        click(R.id.search_bar);
        search("A");
        waitUntil("the results", () -> shows("报价单1"));
        scrollTo(fragment(SearchNewFragment.class), "原纸");
        tap("原纸");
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

    /** A reused row whose new group has no materials and no changes shows nothing of the earlier group. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedMaterialChangeRowShowsNothingOfTheEarlierGroup() {
        View row = lastMaterialChangeRow("{\"materialStrList\": [], \"materialChangePaperDetails\": [],"
                + " \"materialChangeCorrugateDetails\": []}");
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_change_paper)).getChildCount());
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_change_corrugate)).getChildCount());
        assertFalse(String.valueOf(((TextView) row.findViewById(R.id.tv_material_list)).getText()).contains("A=A"));
    }

    /**
     * Opens the offer quotation's full material-change list (its "more" link) with twenty groups of
     * A=A with both tables and then lastGroup, scrolls down row by row, so that the last row is a
     * reused row of an earlier group, and returns it.
     */
    private View lastMaterialChangeRow(String lastGroup) {
        StringBuilder groups = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            groups.append("{\"materialStrList\": [\"A=A\"],"
                    + " \"materialChangePaperDetails\": [{\"layerNum\": \"1\", \"paper\": \"面纸\", \"sourceCode\": \"A\", \"targetCode\": \"B\", \"priceStr\": \"-0.20元/㎡\"}],"
                    + " \"materialChangeCorrugateDetails\": [{\"layerNum\": \"5\", \"sourceCode\": \"AB\", \"targetCode\": \"BC\", \"priceStr\": \"-0.10元/㎡\"}]},");
        }
        setSeed("legends", "sellerEnterpriseId", "30001", "materialChangeGroupDetails", groups + lastGroup + "]");
        setSeed("merchants", "sellerEnterpriseId", "30001", "released", "true");
        openHome();
        waitUntil("the new home feed", () -> shows("报价单") && shows("3.25"));
        click(((View) viewWithText("报价单").getParent()).findViewById(R.id.more));
        waitUntil("the offer quotation", () -> fragment(QuotationDetailContainNewFragment.class) != null
                && shows("满 1000㎡ 减 0.05 元/㎡"));
        click(view(R.id.layout_material_change).findViewById(R.id.tv_more));
        waitUntil("the material changes", () -> fragment(QuotationMaterialChangeFragment.class) != null);
        RecyclerView list = fragment(QuotationMaterialChangeFragment.class).requireView().findViewById(R.id.recycler_view);
        int last = list.getAdapter().getItemCount() - 1;
        for (int i = 0; i <= last; i++) {
            int position = i;
            list.scrollToPosition(position);
            waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        }
        // not every row is on screen, so rows have been reused
        assertTrue(list.getChildCount() <= last);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    /** A ticked frequent paper stays ticked when "show more" builds the rows again. */
    @Test
    public void aTickedFrequentPaperStaysTickedWhenTheRowsAreBuiltAgain() {
        addSeed("basepaperQuotations", "{\"sellerEnterpriseId\": 7003, \"requirementOrderId\": \"7003\", \"materials\": ["
                + "{\"requirementMaterialId\": \"7301\", \"materialCode\": \"A=A\", \"corrugatedType\": \"AB\","
                + " \"transactionPrice\": 3.2, \"lowerLimitNumber\": 0, \"frequentFlag\": true}]}");
        openBasePaperQuotation();
        waitUntil("the frequent papers", () -> frequentPage() != null
                && texts(frequentPage().requireView()).contains("A=A（AB楞）"));
        View page = frequentPage().requireView();
        CheckBox ticked = page.findViewById(R.id.cb_select);
        click(ticked);
        click(page.findViewById(R.id.tv_show_more));
        CheckBox rebuilt = page.findViewById(R.id.cb_select);
        assertTrue(rebuilt != ticked);
        assertTrue(rebuilt.isChecked());
    }

    /** The base-paper quotation's "常购" page (always mode), once its view is there. */
    private OriginalQuotationDetailFragment frequentPage() {
        QuoationDetailContainFragment contain = fragment(QuoationDetailContainFragment.class);
        if (contain == null) {
            return null;
        }
        for (Fragment f : contain.getChildFragmentManager().getFragments()) {
            if (f instanceof OriginalQuotationDetailFragment && f.getView() != null
                    && f.getArguments() != null && f.getArguments().getBoolean("is_always")) {
                return (OriginalQuotationDetailFragment) f;
            }
        }
        return null;
    }
}
