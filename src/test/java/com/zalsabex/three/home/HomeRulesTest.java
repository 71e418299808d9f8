/*
 * Checks home-area rules at the level of single classes and models, without driving the screens,
 * apart from the notice request, which runs through the repository after signIn. Models get their
 * input by direct field assignment or builders, and their outputs are compared by element type,
 * count or identity. The corrugation popup is measured and laid out by hand so that its view
 * holders exist. The order cache test resets the OrderCacheMemoryUtils singleton through
 * reflection, so it can build a fresh instance from what was stored, and resets it again
 * afterwards.
 */
package com.zalsabex.three.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.fixationquoation.FixationQuotationsViewModel;
import com.zalsabex.three.home.search.ActivityItem;
import com.zalsabex.three.home.search.ActivityQuotationsItem;
import com.zalsabex.three.home.search.HeaderItem;
import com.zalsabex.three.home.search.Item;
import com.zalsabex.three.home.search.PaperPriceItem;
import com.zalsabex.three.home.search.SearchViewNewModel;
import com.zalsabex.three.repo.api.BuyerOrder;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.PaperPriceActivity;
import com.zalsabex.three.repo.api.PriceActivity;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.testing.AppTest;
import com.zalsabex.three.view.CorrugatedPopupWindow;
import com.zalsabex.three.vo.Resource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.gson.Gson;
import com.zalsabex.three.repo.api.DialogInfoBean;
import com.zalsabex.three.vo.Status;
import java.util.concurrent.atomic.AtomicReference;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.CutInfoViewModel;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import java.lang.reflect.Field;

/**
 * Rules of the home screens: the corrugation filter's list, the search results' order,
 * the fixed quotation's local material filter.
 */
public class HomeRulesTest extends AppTest {

    @Test
    public void corrugationFilterShowsThreeRowsUntilAllIsAskedForAndReportsThePick() {
        // The list holds "全部" plus T1 to T24, 25 entries in all.
        List<String> types = new ArrayList<>(Arrays.asList("全部"));
        for (int i = 1; i < 25; i++) {
            types.add("T" + i);
        }
        CorrugatedPopupWindow popup = new CorrugatedPopupWindow(RuntimeEnvironment.getApplication(), types, 0);
        int[] picked = {-1};
        // The listener writes into a one-element array, because a lambda cannot assign to a local
        // variable.
        popup.setOnSelectChangeListener(index -> picked[0] = index);
        View content = popup.getContentView();
        RecyclerView grid = content.findViewById(R.id.recyclerView);
        TextView showAll = content.findViewById(R.id.tv_show_all);

        // With 25 types the collapsed grid shows 21 of them, and the "show all" toggle is visible.
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, showAll.getVisibility());
        showAll.performClick();
        // After the toggle, all 25 entries are in the adapter.
        assertEquals(25, grid.getAdapter().getItemCount());

        // with 21 types or fewer everything shows and the toggle is hidden
        CorrugatedPopupWindow small = new CorrugatedPopupWindow(RuntimeEnvironment.getApplication(), types.subList(0, 21), 0);
        // The first 21 entries fit without collapsing, so no toggle is shown.
        assertEquals(View.GONE, small.getContentView().findViewById(R.id.tv_show_all).getVisibility());

        // The grid is never attached to a window, so it is measured and laid out at 720 wide by
        // hand; without this, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 2000);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Tapping the cell at adapter position 3 (T3) reports that same index to the listener.
        assertEquals(3, picked[0]);
    }

    @Test
    public void aGroupBuyWithoutAnEndTimeOrCountdownCountsAsFinished() {
        GroupActivity activity = new GroupActivity();
        // A freshly built GroupActivity has no end time or countdown set, gives 0 remaining and
        // counts as finished.
        assertEquals(0, activity.timeRemaining());
        assertTrue(activity.isFinished());
    }

    @Test
    public void searchResultsPutGroupBuysUnderOneHeaderThenQuotationsThenBasePaper() {
        SearchViewNewModel model = new SearchViewNewModel(Injection.instance().getHomeRepository());
        BuyerOrder order = new BuyerOrder();
        order.setGroups(Arrays.asList(new GroupActivity(), new GroupActivity()));
        order.setQuotations(Arrays.asList(new PriceActivity()));
        order.setPaperQuotations(Arrays.asList(new PaperPriceActivity()));

        // Two group-buys, one quotation and one base-paper quotation give 4 items, and the one
        // header before the group-buys makes 5.
        List<Item> items = model.convertSearchResults(order);
        assertEquals(5, items.size());
        assertTrue(items.get(0) instanceof HeaderItem);
        assertTrue(items.get(1) instanceof ActivityItem && items.get(2) instanceof ActivityItem);
        assertTrue(items.get(3) instanceof ActivityQuotationsItem);
        assertTrue(items.get(4) instanceof PaperPriceItem);
        // A null order yields an empty list, not an exception.
        assertTrue(model.convertSearchResults(null).isEmpty());
    }

    @Test
    public void fixedQuotationFilterMatchesKeysInAnyCaseKeepsTickedRowsAndMatchesCorrugationsWhole() {
        FixationQuotationsViewModel model = new FixationQuotationsViewModel(Injection.instance().getHomeRepository());
        QuotationsDetailsBean.MaterialsBean ab = material("A=A", "AB");
        QuotationsDetailsBean.MaterialsBean c = material("B=B", "C");
        QuotationsDetailsBean.MaterialsBean bc = material("K=K", "BC");
        QuotationsDetailsBean quotation = new QuotationsDetailsBean();
        quotation.setMaterials(Arrays.asList(ab, c, bc));
        // Setting the result LiveData directly hands the filter its data without any request.
        model.result = new MutableLiveData<>(Resource.success(quotation));

        // the key is looked for in the material code and the corrugation
        model.searchQuoationBean("a", "");
        // "a" is found in A=A and AB but in none of B=B, C, K=K or BC, so only ab remains.
        assertEquals(Arrays.asList(ab), model.getProductList());
        // a ticked row stays when the key no longer matches it
        ab.setSelect(true);
        model.searchQuoationBean("K", "");
        // "K" matches only K=K; ab stays because it is ticked, and the rows keep their original
        // order.
        assertEquals(Arrays.asList(ab, bc), model.getProductList());
        // the corrugation picked must match whole (any case); a ticked row stays
        model.searchQuoationBean("", "c");
        // "c" matches C whole but not BC; ab stays because it is ticked.
        assertEquals(Arrays.asList(ab, c), model.getProductList());
    }

    private static QuotationsDetailsBean.MaterialsBean material(String code, String corrugation) {
        QuotationsDetailsBean.MaterialsBean m = new QuotationsDetailsBean.MaterialsBean();
        m.setMaterialCode(code);
        m.setCorrugatedType(corrugation);
        return m;
    }

    @Test
    public void homeNoticeIsAskedForTheBuyersEnterprise() {
        signIn();
        AtomicReference<Resource<DialogInfoBean>> last = new AtomicReference<>();
        // observeForever needs no lifecycle owner; every posted Resource, LOADING included, lands
        // in last.
        Injection.instance().getHomeRepository().getDialogInfo().observeForever(last::set);
        waitUntil("the notice answer", () -> last.get() != null && last.get().status != Status.LOADING);
        assertEquals(Status.SUCCESS, last.get().status);
        // The answer is turned into a JSON tree with Gson, so the field is read by its serialized
        // name.
        assertEquals("20001", new Gson().toJsonTree(last.get().data).getAsJsonObject().get("buyerEnterpriseId").getAsString());
    }

    @Test
    public void aLineSizeLeftAsALoneDecimalPointCountsAsEmpty() {
        CutInfoViewModel model = new CutInfoViewModel();
        // The cut info has two line sizes across a width of 100.
        model.setCutInfo(new CutInfo.Builder(null).width(100).lineCount(2).build());
        model.setLineSize(0, "20", false);
        // "0." with its 0 deleted leaves "." in the field
        model.setLineSize(0, ".", false);
        // Slot 0 reads null after "." is entered, not the earlier 20.
        assertNull(model.getCutInfo().getValue().getLineSizes().get(0));
    }

    @Test
    public void aSavedGroupOrderKeepsItsChosenAddressAfterTheAppRestarts() throws Exception {
        Field instance = OrderCacheMemoryUtils.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing mInstance makes the next getInstance build a new cache, so this test does not
        // start from one left by another test.
        instance.set(null, null);
        ShoppingCart.Product product = new ShoppingCart.Product();
        product.groupProductId = "501";
        product.setMaterialCode("A=A");
        product.setCorrugatedType("AB");
        List<SpecificationAddBoxItem> specs = new ArrayList<>();
        SpecificationAddBoxItem spec = new SpecificationAddBoxItem(new PaperboardConfigBean(), specs);
        spec.type = SpecificationAddBoxItem.TAG_TAB_ZB;
        spec.specificationItem.setSizeX("1000");
        specs.add(spec);
        AddressListBean.AddressBean address = new AddressListBean.AddressBean();
        address.setAddress("广东省^深圳市^南山区^科技园1号");
        OrderCacheMemoryUtils.getInstance().saveGroupCacheOrder(product, specs, address);
        // The key is built with GROUP_TAG from the same product, so it should address the entry
        // just saved.
        String key = OrderCacheMemoryUtils.getInstance().getSpecificationKey(product, null, "", OrderCacheMemoryUtils.GROUP_TAG);

        // a new process builds the cache again from what was stored
        instance.set(null, null);
        try {
            OrderCacheMemoryUtils restored = OrderCacheMemoryUtils.getInstance();
            assertEquals(1, restored.getOrderCacheByTypeAndKey(OrderCacheMemoryUtils.GROUP_TAG, key).size());
            assertNotNull(restored.getCacheAddressInfoByKey(key));
            assertEquals("广东省^深圳市^南山区^科技园1号", restored.getCacheAddressInfoByKey(key).getAddress());
        } finally {
            // The reset in finally keeps this instance from leaking into later tests, even when an
            // assertion fails.
            instance.set(null, null);
        }
    }
}
