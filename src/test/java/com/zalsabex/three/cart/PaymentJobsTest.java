/*
 * Drives the cart's checkout and the payment screen against the test server, whose state CartState
 * reads and changes directly. placeOrder takes the three seeded cart lines to the payment screen:
 * it dismisses the outdated-address notice, picks a valid address and the credit period, and
 * returns the new order ids. The tests then pay with the password pad or WeChat, pay one order's
 * price difference, hit an overdraft first, or pay a batch. Server state such as the pay password,
 * the overdraft and paid orders is set between taps, so that one run reaches each answer.
 */
package com.zalsabex.three.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.wallet.RepaymentFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.batch.BatchPaymentFragment;
import com.zalsabex.three.order.batch.GroupBuyingOrderPaymentFragment;
import com.zalsabex.three.order.AllOrderContentFragment;

import org.junit.Test;

import java.util.List;

import standin.CartState;

/** Place the cart's lines as orders, pay them, one order's price difference, an overdraft first, several orders at once. */
public class PaymentJobsTest extends CartAreaTest {

    /** The cart's three lines ordered with the given address and the credit period; the payment screen shows. */
    private List<String> placeOrder() {
        // The tests that call this rely on it leaving the payment screen showing.
        openCart();
        click(R.id.cb_all);
        // 1536.00 + 1026.00 + 959.00: 480 m² at ¥3.20, 360 m² at ¥2.85, and 236.79 m² at ¥4.05
        // rounded to cents.
        waitUntil("the total", () -> shows("¥3521.00"));
        click(R.id.tv_cart_title);
        waitUntil("the addresses", () -> fragment(AddressFragment.class) != null && shows("浙江省 杭州市 西湖区 文三路 90 号"));
        // an address from before the region update must be updated first
        tap("浙江省 杭州市 西湖区 文三路 90 号");
        waitUntil("the update notice", () -> shows("地址库已更新，请重新选择收货地址"));
        click("取消");
        // The second address is current, so choosing it returns to the cart with the address set.
        tap("上海市 上海市 徐汇区 徐家汇街道 虹桥路 1 号 3 号仓库");
        waitUntil("the cart with the address", () -> fragment(CartFragment.class) != null && shows("配送至:虹桥路 1 号 3 号仓库"));
        click(R.id.rl_pay_method);
        waitUntil("the payment methods", () -> fragment(PaymentSelectFragment.class) != null && shows("可用额度¥20000.00"));
        // Choosing the credit period, whose limit of ¥20000.00 covers the total, lets the cart be
        // placed.
        tap("账期支付");
        waitUntil("the cart with the method", () -> fragment(CartFragment.class) != null && shows("账期支付"));
        click(R.id.tv_payment);
        // the address has no street-level check yet: the order goes on from the notice
        waitUntil("the address notice", () -> shows("当前下单选择送货地址详情可能有误，请确认送货地址详情后再继续下单"));
        click("取消");
        // The payment screen carries over the cart's total unchanged.
        waitUntil("the payment screen", () -> fragment(PaymentSureFragment.class) != null && shows("账期支付 ¥ 3521.00"));
        // The ids of the orders the server now holds for the cart; placeTheCartAsOrders expects
        // three, one per line.
        return CartState.cartOrders(server);
    }

    private void enterPayPassword(String digits) {
        waitUntil("the pay password pad", () -> fragment(PayPwdFragment.class) != null);
        GridView pad = fragment(PayPwdFragment.class).mGridView;
        for (char c : digits.toCharArray()) {
            // Keys 1 to 9 fill pad positions 0 to 8 and 0 sits at position 10; for example '5'
            // taps position 4. Position 9 is never tapped.
            int position = c == '0' ? 10 : c - '1';
            // Clicks go through the grid's item-click path with the child view at that position;
            // idle() after each lets the pad record the digit before the next one.
            pad.performItemClick(pad.getChildAt(position), position, position);
            idle();
        }
    }

    @Test
    public void placeTheCartAsOrders() {
        List<String> ids = placeOrder();
        assertEquals(3, ids.size());
        // Placing the orders empties the cart on the server.
        assertEquals(0, CartState.cartLines(server));
        assertTrue(shows("预付款支付") && shows("微信支付") && shows("云闪付"));
    }

    @Test
    public void payWithThePayPasswordStaysUnpaidUntilPaid() {
        List<String> ids = placeOrder();
        tap("预付款支付");
        waitUntil("the advance amount", () -> shows("预付款支付 ¥ 3521.00"));
        click(R.id.btn_payment_money);
        // No pay password is stored yet, so the advance payment stops at this notice before the
        // pad appears.
        waitUntil("no pay password yet", () -> shows("您还未设置支付密码，请先设置支付密码！"));
        click("关闭");
        // (the pay-password screens set it; the button comes back with a method chosen again)
        CartState.setPayPassword(server, "10001", "135790");
        tap("账期支付");
        tap("预付款支付");
        // the amount answers take the loading dialog down
        waitUntil("the advance amount", () -> shows("预付款支付 ¥ 3521.00") && btnEnabled() && loadingDown());

        click(R.id.btn_payment_money);
        // A wrong six-digit password gets its own toast; the right one below reaches the server,
        // which answers that the payment is not complete.
        enterPayPassword("111111");
        waitUntil("the wrong password", () -> "支付密码错误".equals(toast()));
        click(R.id.btn_payment_money);
        enterPayPassword("135790");
        waitUntil("the unpaid answer", () -> toast() != null && toast().startsWith("支付未完成"));

        // WeChat Pay hands off to WeChat; nothing is paid here
        tap("微信支付");
        waitUntil("the WeChat amount", () -> shows("微信支付 ¥ 3521.00"));
        click(R.id.btn_payment_money);
        // The counter must reach 3 after the WeChat tap, and the button must be back on, before
        // the order state is read.
        waitUntil("the hand-off", () -> payCalls() == 3 && btnEnabled());
        // Handing off to WeChat leaves the first order marked paying.
        assertEquals("paying", CartState.orderStatus(server, ids.get(0)));

        // once the payment went through, the same payment succeeds and the order tab opens
        ids.forEach(this::setPaid);
        tap("预付款支付");
        waitUntil("the advance amount", () -> shows("预付款支付 ¥ 3521.00") && btnEnabled() && loadingDown());
        click(R.id.btn_payment_money);
        enterPayPassword("135790");
        waitUntil("the order tab", () -> fragment(PaymentSureFragment.class) == null
                && fragment(AllOrderContentFragment.class) != null);
        // Once paid, the second order has moved on to pendingOrder.
        assertEquals("pendingOrder", CartState.orderStatus(server, ids.get(1)));
    }

    @Test
    public void payAnOrdersPriceDifference() {
        // Set before sign-in, so the pad accepts this password on the first try.
        CartState.setPayPassword(server, "10001", "135790");
        signIn();
        launch();
        waitUntil("the tabs", () -> shows("订单"));
        tap("订单");
        waitUntil("the order tabs", () -> shows("已提交"));
        tap("已提交");
        waitUntil("the submitted order", () -> shows("订单号: DD20240428002"));
        tap("订单号: DD20240428002");
        waitUntil("its details", () -> fragment(OrderDetailFragment.class) != null && shows("补差价"));
        click(R.id.order_detail_difference);
        // Only the difference, ¥120.00, is due here, not the order's total.
        waitUntil("the difference to pay", () -> fragment(PaymentSureFragment.class) != null && shows("支付¥120.00"));
        tap("预付款支付");
        click(R.id.btn_payment_money);
        enterPayPassword("135790");
        // The unpaid answer names the same ¥120.00, so it refers to this payment.
        waitUntil("the unpaid answer", () -> toast() != null && toast().startsWith("支付未完成（¥120.00）"));
        setPaid("8802");
        click(R.id.btn_payment_money);
        enterPayPassword("135790");
        waitUntil("the order tab", () -> fragment(PaymentSureFragment.class) == null
                && fragment(AllOrderContentFragment.class) != null);
        // paid, the difference is no longer offered
        tap("已提交");
        waitUntil("the submitted order", () -> shows("订单号: DD20240428002"));
        tap("订单号: DD20240428002");
        waitUntil("its details", () -> fragment(OrderDetailFragment.class) != null && shows("已补差价金额"));
        // The amount already paid shows and the button to pay the difference is hidden.
        assertFalse(fragment(OrderDetailFragment.class).requireView().findViewById(R.id.order_detail_difference).isShown());
    }

    @Test
    public void repayTheOverdraftBeforePaying() {
        // An unsettled overdraft of 300.00, set before the order, makes the first payment stop at
        // the overdraft notice.
        CartState.setOverdraft(server, "20001", "30001", "300.00");
        placeOrder();
        CartState.setPayPassword(server, "10001", "135790");
        tap("预付款支付");
        waitUntil("the advance amount", () -> shows("预付款支付 ¥ 3521.00") && btnEnabled());
        click(R.id.btn_payment_money);
        enterPayPassword("135790");
        waitUntil("the overdraft notice", () -> shows("您有一笔透支金额未结清，请结清后再购买！"));
        click("去还款");
        waitUntil("the repayment", () -> fragment(RepaymentFragment.class) != null
                && shows("供应商: 苏州恒达纸业有限公司") && shows("¥ 300.00"));
        // the repayment of the overdraft goes to WeChat; it stays open until WeChat reports back
        click(R.id.btn);
        // One repayment request must have gone out and the loading text must be gone before the
        // screen is checked.
        waitUntil("the hand-off", () -> server.calls("POST /account/payment/overdraw/repayment") == 1 && !shows("正在加载中"));
        // The repayment screen is still open because nothing from WeChat reports the repayment
        // done.
        assertTrue(fragment(RepaymentFragment.class) != null);
    }

    @Test
    public void paySeveralGroupBuyOrdersAtOnce() {
        placeOrder();
        // leave without paying: the orders wait in the order tab
        activity.onBackPressed();
        idle();
        click("暂不支付");
        waitUntil("the order tab with the new orders", () -> fragment(AllOrderContentFragment.class) != null && shows("立即付款"));
        tap("待付款");
        waitUntil("the batch payment button", () -> fragment(AllOrderContentFragment.class).requireView()
                .findViewById(R.id.cv_multi_pay).isShown());
        click(R.id.cv_multi_pay);
        // the purchase tab first: the purchases awaiting payment
        waitUntil("the orders to pay", () -> fragment(BatchPaymentFragment.class) != null && shows("抢购订单")
                && shows("订单号：DD20240501001"));
        tap("抢购订单");
        // the two group-buy lines were ordered together: one batch
        waitUntil("the group-buy batch", () -> shows("全选本批次") && shows("A=A(AB楞)") && shows("B=B(BC楞)"));
        tap("全选本批次");
        // The two group-buy lines only: 1536.00 + 1026.00; the carton line is not in this batch.
        waitUntil("their total", () -> shows("¥2562.00"));
        // The button is looked up in the batch fragment's own view, since an id lookup could match
        // another shown view first.
        click(fragment(GroupBuyingOrderPaymentFragment.class).getView().findViewById(R.id.tv_pay_multi));
        waitUntil("the payment screen", () -> fragment(PaymentSureFragment.class) != null && shows("支付¥2562.00"));
    }

    /**
     * Counts the pay requests, less those the other two paths account for; the hand-off wait
     * expects 3 after the WeChat tap.
     */
    private int payCalls() {
        return server.calls("POST /order/place/order/pay") - server.calls("/pay/amount") - server.calls("/order/payments");
    }

    private boolean btnEnabled() {
        // False while the payment screen is absent, so the waits can poll before it opens.
        PaymentSureFragment f = fragment(PaymentSureFragment.class);
        return f != null && f.btnPaymentMoney.isEnabled();
    }
}
