package com.zalsabex.three.neworder;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zalsabex.three.R;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.home.GroupActivityDetailFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.CartState;

/** An order line specified on the order form, priced and added to the cart; a past order bought again. */
public class OrderFormJobsTest extends AppTest {

    @Test
    public void specifyACartonPriceItAndAddItToTheCart() {
        signIn();
        launch();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        tap("A=A(AB楞)");
        waitUntil("the group-buy", () -> fragment(GroupActivityDetailFragment.class) != null && view(R.id.buy_now).isEnabled());
        click(R.id.buy_now);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null
                && shows("常规纸板") && shows("普通箱") && shows("天地盖") && tagsLoaded());

        // nothing given yet: first the missing order tag, then the missing size
        click("加入购物车");
        waitUntil("the tag reminder", () -> shows("当前您还未选择订单标记"));
        click("继续下单");
        waitUntil("the missing length", () -> "请先输入长".equals(ShadowToast.getTextOfLatestToast()));

        // a one-piece regular carton of 40*30*25 cm: its cardboard is (40+30)*2 + 3.5 by 30+25
        tap("普通箱");
        waitUntil("the carton fields", () -> shows("单片") && shows("双片") && fieldText(R.id.edt_carton_length) != null);
        // a touched field brings up the number pad with its 完成, which closes it
        View length = view(R.id.edt_carton_length);
        length.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        length.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil("the number pad", () -> shows("下一项") && shows("完成"));
        click("完成");
        waitUntil("the pad closed", () -> !shows("下一项") && !shows("完成"));
        type(R.id.edt_carton_length, "40");
        type(R.id.edt_carton_breath, "30");
        type(R.id.edt_carton_height, "25");
        type(R.id.edt_carton_quantity, "700");
        waitUntil("the cardboard size", () -> "143.5*55".equals(fieldText(R.id.tv_cardboard_size_value)));
        assertEquals("700", fieldText(R.id.tv_carton_cardboard_count));

        // a special process
        click(R.id.tv_special_process);
        waitUntil("the special processes", () -> fragment(AppOrderSpecialProcessDialog.class) != null && shows("覆膜"));
        tap("印刷");
        click(R.id.btnConfirm);
        // the choice recalculates the price: wait for it, or its answer, coming while the tag
        // reminder is up, counts as the button's own calculation and adds a second line
        // 0.7893 m² a board, 700 boards: 552.51 m² at ¥3.20
        waitUntil("the chosen process, priced", () -> "印刷".equals(fieldText(R.id.tv_special_process))
                && shows("¥1768.03"));

        click("加入购物车");
        click("继续下单");
        waitUntil("the added line", () -> shows("已成功加入购物车"));
        click("去结算");
        waitUntil("the cart with the new line chosen", () -> fragment(CartFragment.class) != null && shows("¥1768.03"));
        assertEquals(4, CartState.cartLines(server));
    }

    @Test
    public void buyAPastOrderAgain() {
        buyAgainFromTheOrders();
        // 1300*900 mm cardboard, 600 pieces, opens priced: 702 m² at the basic quotation's ¥3.30
        waitUntil("the order form with the order's line", () -> fragment(AppOrderFragment.class) != null
                && "130".equals(fieldText(R.id.edt_cardboard_length)) && "90".equals(fieldText(R.id.edt_cardboard_breath))
                && "600".equals(fieldText(R.id.edt_cardboard_quantity)) && shows("¥2316.60") && tagsLoaded());
        type(R.id.edt_cardboard_quantity, "800");
        click("加入购物车");
        click("继续下单");
        waitUntil("the added line", () -> shows("已成功加入购物车"));
        click("继续购买");
        assertEquals(4, CartState.cartLines(server));
    }

    /** Signs in and taps "再次购买" on a past order's details. */
    private void buyAgainFromTheOrders() {
        signIn();
        launch();
        waitUntil("the tabs", () -> shows("订单"));
        tap("订单");
        waitUntil("the orders", () -> shows("订单号: DD20240503006"));
        tap("订单号: DD20240503006");
        waitUntil("its details", () -> fragment(OrderDetailFragment.class) != null && shows("再次购买"));
        click(R.id.order_detail_agin);
    }

    /** The supplier's order tags have come (the form asks for them as it opens; the tag reminder rests on them). */
    private boolean tagsLoaded() {
        AppOrderFragment form = fragment(AppOrderFragment.class);
        return form != null && new ViewModelProvider(form).get(AppOrderViewModel.class).getOrderTags().getValue() != null;
    }

    private String fieldText(int id) {
        try {
            return ((TextView) view(id)).getText().toString();
        } catch (AssertionError notShown) {
            return null;
        }
    }

    @Test
    public void aFormKeepsItsTypeWhenAnotherFormOpensOverIt() {
        buyAgainFromTheOrders();
        // a basic order form
        waitUntil("the basic order form", () -> fragment(AppOrderFragment.class) != null
                && "600".equals(fieldText(R.id.edt_cardboard_quantity)) && shows("¥2316.60") && tagsLoaded());
        AppOrderFragment basicForm = fragment(AppOrderFragment.class);
        TextView basicPrice = view(R.id.tv_base_price);
        // its cart, where the group buy's line opens in a second form, given up at once
        click(R.id.fl_enter_shop_cart);
        waitUntil("the save question or the cart", () -> shows("订单未填写完成") || fragment(CartFragment.class) != null);
        if (shows("订单未填写完成")) {
            click("否");
        }
        waitUntil("the cart", () -> fragment(CartFragment.class) != null && shows("A=A(AB楞)") && shows("预付款支付"));
        click(R.id.tv_compile);
        waitUntil("the group buy's form", () -> currentFragment() instanceof AppOrderFragment
                && currentFragment() != basicForm && shows("取消修改"));
        click("取消修改");
        waitUntil("the cart again", () -> fragment(CartFragment.class) != null && !shows("取消修改"));
        activity.onBackPressed();
        waitUntil("the basic form again", () -> currentFragment() == basicForm);
        // still a basic form: clearing its material clears its own price
        click(basicForm.requireView().findViewById(R.id.iv_close));
        assertEquals("¥--", basicPrice.getText().toString());
    }
}
