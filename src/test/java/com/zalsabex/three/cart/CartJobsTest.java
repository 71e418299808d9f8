package com.zalsabex.three.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.R;
import com.zalsabex.three.neworder.AppOrderFragment;

import org.junit.Test;

import standin.CartState;

/** The cart (expand, select, select all, delete one or many) and editing a line in it. */
public class CartJobsTest extends CartAreaTest {

    @Test
    public void reviewSelectAndDeleteCartLines() {
        openCart();
        waitUntil("the cart count", () -> shows("团购") && shows("购物车(3)"));
        // nothing chosen yet: placing the order is refused
        click(R.id.tv_payment);
        assertEquals("请勾选对应商品", toast());

        click(R.id.tv_all_unfold);
        waitUntil("the details", () -> shows("批量收起") && shows("生产数量"));
        // the group buy's line: 480 m² at ¥3.20
        tap("A=A(AB楞)");
        waitUntil("its price", () -> shows("¥1536.00"));
        click(R.id.cb_all);
        // with the other group buy (360 m² at ¥2.85) and the carton line (236.79 m² at ¥4.05)
        waitUntil("all lines' price", () -> shows("¥3521.00"));

        // delete one line from its row, then the other through delete mode
        CartFragment cart = fragment(CartFragment.class);
        click(R.id.tv_delete);
        waitUntil("the confirmation", () -> shows("确认是否删除此材质规格？"));
        click("是");
        waitUntil("two lines left", () -> !shows("A=A(AB楞)") && shows("B=B(BC楞)"));
        click(R.id.tv_all_delete);
        waitUntil("the chosen lines", () -> shows("删除所选(2)"));
        click(R.id.cb_all_delete);
        waitUntil("none chosen", () -> shows("删除所选(0)"));
        click(R.id.cb_all_delete);
        waitUntil("all chosen", () -> shows("删除所选(2)"));
        click(cart.tvDelete);
        click("是");
        waitUntil("the empty cart", () -> shows("去下单") && !shows("B=B(BC楞)"));
        assertEquals(0, CartState.cartLines(server));
    }

    @Test
    public void editACartLineInTheOrderForm() {
        openCart();
        // the group buy's line (120*80 cm, 500 pieces) opens in the order form to be changed
        click(R.id.tv_compile);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null && shows("确认修改")
                && "500".equals(fieldText(R.id.edt_cardboard_quantity)));
        type(R.id.edt_cardboard_quantity, "");
        click("确认修改");
        waitUntil("the missing quantity", () -> "请先输入纸板数量".equals(toast()));
        type(R.id.edt_cardboard_quantity, "800");
        click("确认修改");
        // 768 m² at ¥3.20
        waitUntil("the cart with the new quantity", () -> fragment(CartFragment.class) != null && shows("800片") && shows("¥2457.60"));
        assertEquals(3, CartState.cartLines(server));
    }
}
