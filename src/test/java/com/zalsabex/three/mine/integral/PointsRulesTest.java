package com.zalsabex.three.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.invoicecenter.InvoiceAreaTest;

import org.junit.Test;

/** How a coupon for points reads: its terms, range, validity and the stock left. */
public class PointsRulesTest extends InvoiceAreaTest {

    @Test
    public void aCouponCardShowsItsTermsValidityAndStock() {
        openMine();
        waitUntil("the points row", () -> shows("320"));
        click(R.id.rl_integral);
        waitUntil("the coupons", () -> fragment(IntegralCouponFragment.class) != null && shows("仅剩8张"));
        // the expiry notice comes with the points that expire
        assertTrue(shows("20积分将在【12月31日23:59:59】失效，请尽快兑换"));
        // ten or fewer left is a warning
        TextView few = viewWithText("仅剩8张");
        assertEquals(Color.parseColor("#FF4646"), few.getCurrentTextColor());
        TextView many = viewWithText("剩余50张");
        assertEquals(Color.parseColor("#999999"), many.getCurrentTextColor());
        // full-range and area-range coupons, valid in a date range or for days after redeeming
        assertTrue(shows("全品类可用"));
        assertTrue(shows("订单区间( 100-500㎡、500㎡以上 )"));
        assertTrue(shows("2024.05.01 - 2024.12.31"));
        assertTrue(shows("兑换后30天有效"));
        // a material coupon without an end
        scrollToEnd(R.id.comm_recyclerView);
        waitUntil("the last coupon", () -> shows("A=A、K=K"));
        assertTrue(shows("长期有效"));
    }
}
