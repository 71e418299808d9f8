package com.zalsabex.three.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.wallet.xiywallet.AddBankCardFragment;
import com.zalsabex.three.mine.wallet.xiywallet.BankCardListFragment;
import com.zalsabex.three.mine.wallet.xiywallet.BusinessChargeTipFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ChargeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.CheckBankCodeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ExChangeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.FixCompanyInfoFragment;
import com.zalsabex.three.mine.wallet.xiywallet.InvalidateWebActivity;
import com.zalsabex.three.order.DatetimeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.WalletState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The wallet's jobs, each from MainActivity through the app's own screens. */
public class WalletJobsTest extends WalletAreaTest {

    @Test
    public void openTheWallet() {
        openWallet();
        // the XYT card offers the account, then WeChat, advance payment and the credit period
        waitUntil("the cards", () -> shows("申请开户") && shows("1250.00") && shows("50000.00") && shows("30000.00"));
        // A plain assertion is enough here, since the wait above already saw the cards loaded.
        assertTrue(shows("今日退款") && shows("150.00") && shows("剩余额度") && shows("20000.00"));
        // this month's payments and refunds, without 收支统计 opened first
        waitUntil("the month line", () -> shows("支付¥5730.00，退款¥150.00"));
        // this month's purchases by material, largest first
        assertEquals("[K=K(BE), 3600.00, A=A(AB), 1250.00, B=B(BC), 880.00]",
                texts(fragment(WalletBillFragment.class).recyclerView).toString());
    }

    @Test
    public void openAnXytAccount() {
        openWallet();
        tap("申请开户");
        waitUntil("the company details", () -> fragment(FixCompanyInfoFragment.class) != null
                && shows("上海华东包装制品有限公司") && shows("320501198506152015"));
        // This number differs from the seeded one only in its last digit, and the form refuses it
        // with a toast.
        type(R.id.edtIdNumber, "320501198506152016");
        click(R.id.btnConfirm);
        waitForToast("请输入正确的身份证号码");
        type(R.id.edtIdNumber, "320501198506152015");
        click(R.id.btnConfirm);
        waitUntil("the wallet", () -> fragment(FixCompanyInfoFragment.class) == null);
        // The wallet loads anew on reopening, which is how the newly opened account shows up.
        reopenWallet();
        // the card opens on the account info; its number comes with the wallet info, which may answer later
        waitUntil("the opened account", () -> shows("绑定出金卡") && shows("充值") && shows("提现") && !shows("申请开户")
                && ((TextView) view(R.id.tvAccount)).length() > 0);
        // the eye hides all but the last four digits of the account
        String account = ((TextView) view(R.id.tvAccount)).getText().toString();
        // The eye keeps the last four digits behind "**** ", so an account ending in 1234 reads
        // "**** 1234".
        click(R.id.tvEye);
        assertEquals("**** " + account.substring(account.length() - 4), ((TextView) view(R.id.tvAccount)).getText().toString());
    }

    @Test
    public void passTheRealNameCheck() throws Exception {
        // A zero-balance account with no real name passed, so recharging stops at the real-name
        // prompt.
        WalletState.open(server, "0");
        openWallet();
        tap("充值");
        waitUntil("the real-name prompt", () -> shows("请先完成实名认证"));
        click("确定");
        waitUntil("the real-name page", () -> startedUrl() != null);
        // lastUrl is used because the wait's startedUrl call already took the intent from the
        // activity's queue.
        String url = lastUrl;
        assertTrue(url, url.contains("/account/fd/ca/page/20001"));

        // the H5 page (face verification) is passed, then it returns to the app by wg://back
        Intent intent = new Intent(activity, InvalidateWebActivity.class).putExtra(InvalidateWebActivity.TAG_URL, url);
        // The started intent is only recorded, so the page is built here as its own activity with
        // the same URL.
        InvalidateWebActivity page = Robolectric.buildActivity(InvalidateWebActivity.class, intent).setup().get();
        finishPage(url);
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wg://back");
        assertTrue(page.isFinishing());
        assertEquals(1223, shadowOf(page).getResultCode());

        // checked now, recharging asks for a bound card first
        tap("充值");
        // With the real name now passed, recharging moves on to the next requirement, a bound
        // card.
        waitUntil("the card prompt", () -> shows("请先完成绑卡操作"));
    }

    @Test
    public void rechargeTheWallet() {
        // With a balance of "0", readyAccount marks no transfer paid, so no recharge is on record
        // yet.
        readyAccount("0");
        openWallet();
        tap("充值");
        // the first channel, WeChat's mini-program, checks the day's limit and hands on to WeChat
        waitUntil("the recharge form", () -> fragment(ChargeFragment.class) != null && shows("0.6%(最低¥0.10)")
                && shows("微信支付"));
        type(R.id.edt_amount_input, "88.80");
        click(R.id.tvConfirm);
        // its answer takes the loading dialog down
        waitUntil("the limit check", () -> server.calls("totalAmount=88.80") == 1 && loadingDown());
        click(R.id.cls_pay_type);
        waitUntil("the channels", () -> shows("支付宝支付") && shows("微信支付（小程序）") && shows("企业付款"));
        // Advance payment is a way to pay, not a source for recharging, so it is missing from the
        // channels.
        assertFalse(shows("预付款支付"));
        tap("支付宝支付");
        click(R.id.btn_confirm);
        type(R.id.edt_amount_input, "0");
        click(R.id.tvConfirm);
        // Zero is below the 0.01 minimum and is refused before any order is made.
        waitForToast("请检查充值金额，金额不能小于0.01");

        // Alipay's page opens; back in the app the payment is checked: still unpaid
        type(R.id.edt_amount_input, "123.45");
        // 0.6% of 123.45 is 0.7407, yet the fee shows ¥0.75, so it is rounded upward rather than
        // to the nearest cent.
        assertTrue(shows("¥0.75"));
        click(R.id.tvConfirm);
        // lastRecharge reads "code amount", which is why the amount is matched at the end and the
        // code is split off at the front.
        waitUntil("the recharge order", () -> WalletState.lastRecharge(server).endsWith(" 123.45"));
        returnToApp();
        click("确定");
        // The order was never marked paid, so the status check reports a failure.
        waitForToast("充值失败");

        // once paid, the check leads to the records
        type(R.id.edt_amount_input, "50");
        click(R.id.tvConfirm);
        waitUntil("the second order", () -> WalletState.lastRecharge(server).endsWith(" 50.00"));
        // Marking the order paid before returning makes the next status check succeed.
        setPaid(WalletState.lastRecharge(server).split(" ")[0]);
        returnToApp();
        click("确定");
        waitUntil("the records", () -> fragment(RechargeRecordNewFragment.class) != null && shows("充值成功") && shows("待支付")
                && shows("充值¥50.00，手续费¥0.30"));
        // Only the paid 50.00 reaches the balance.
        assertEquals("50.00", WalletState.balance(server));

        // a corporate transfer goes to the account it is paid into
        pop(RechargeRecordNewFragment.class);
        tap("充值");
        waitUntil("the recharge form", () -> fragment(ChargeFragment.class) != null && shows("0.6%(最低¥0.10)")
                && shows("微信支付"));
        click(R.id.cls_pay_type);
        waitUntil("the channels", () -> shows("企业付款"));
        tap("企业付款");
        click(R.id.btn_confirm);
        // A corporate transfer opens the account details to pay into, not a payment page.
        waitUntil("the transfer account", () -> fragment(BusinessChargeTipFragment.class) != null
                && shows("上海华东包装制品有限公司") && shows("8110701013"));
    }

    @Test
    public void withdrawToTheCard() {
        // readyAccount("8000") marks a transfer paid, passes the real name, binds the CITIC card
        // ending 2333 and sets the pay password.
        readyAccount("8000");
        openWallet();
        tap("提现");
        waitUntil("the withdrawal form", () -> fragment(ExChangeFragment.class) != null
                && shows("可提现余额：¥8000.00") && shows("企业账户(尾号2333)"));
        type(R.id.edt_amount_input, "300");
        click(R.id.tvConfirm);
        // A wrong password leaves the form in place with a toast, so confirming again reopens the
        // pad.
        enterPayPassword("111111");
        waitForToast("支付密码错误");
        click(R.id.tvConfirm);
        enterPayPassword(PAY_PASSWORD);
        // The expected arrival is the day after today's date on the machine running the test.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        waitUntil("the finished withdrawal", () -> fragment(ExChangeFinishFragment.class) != null
                && shows("预计" + tomorrow + "到账") && shows("300.00元") && shows("尾号2333"));
        // the withdrawal is handed in, unpaid, and holds its amount
        assertTrue(WalletState.lastWithdrawal(server).endsWith(" 300.00"));
        // The balance drops by the withdrawal as soon as it is handed in, even while it is unpaid.
        assertEquals("7700.00", WalletState.balance(server));
        click(R.id.btnFinish);
        waitUntil("the wallet", () -> fragment(ExChangeFinishFragment.class) == null);
        reopenWallet();
        waitUntil("the balance held", () -> shows("7700.00"));
    }

    @Test
    public void bindACard() throws Exception {
        // With the real name passed and no card yet, 绑定出金卡 opens the card form rather than the
        // card list.
        WalletState.open(server, "0");
        WalletState.passRealName(server);
        setPayPassword();
        openWallet();
        tap("绑定出金卡");
        waitUntil("the card form", () -> fragment(AddBankCardFragment.class) != null && shows("上海华东包装制品有限公司"));

        // the branch code is looked up by bank and place
        click(R.id.tv_enter);
        waitUntil("the branch search", () -> fragment(CheckBankCodeFragment.class) != null);
        type(R.id.edt_search, "中信银行松江");
        // The search for bank and place must return the branch code before it can be tapped.
        waitUntil("the branch", () -> shows(CITIC_SONGJIANG));
        tap(CITIC_SONGJIANG);
        click(R.id.btn_determine);
        waitUntil("the code filled in", () -> fragment(AddBankCardFragment.class) != null
                && CITIC_SONGJIANG.equals(((EditText) view(R.id.edtBankCode)).getText().toString()));
        type(R.id.edt_card_number, CITIC_CARD);
        click(R.id.btn_next);
        // The agreement box is not ticked yet, so the next step is refused.
        waitForToast("请先同意委托扣款协议");

        // the e-contract is signed in its page first
        click(R.id.tv_agreement_ruler);
        click(R.id.btn_next);
        // Ticking the agreement is not enough: the contract itself must be signed on its own page.
        waitUntil("the contract prompt", () -> shows("请先完成《委托扣款协议》签署"));
        click("确定");
        waitUntil("the contract page", () -> startedUrl() != null);
        assertTrue(lastUrl, lastUrl.contains("/account/fd/contract/page/20001/CITIC"));
        // finishPage records the contract as signed, so the next try reaches the pay-password pad.
        finishPage(lastUrl);

        click(R.id.btn_next);
        enterPayPassword(PAY_PASSWORD);
        waitForToast("绑定成功");
        waitUntil("the wallet", () -> fragment(AddBankCardFragment.class) == null);
        // cards() now holds just the newly bound number.
        assertEquals(CITIC_CARD, WalletState.cards(server));
    }

    @Test
    public void listAndUnbindCards() {
        WalletState.open(server, "0");
        WalletState.passRealName(server);
        WalletState.bindCard(server, CITIC_CARD, CITIC_SONGJIANG, "2");
        // With two cards bound, 绑定出金卡 opens the card list instead of the form.
        WalletState.bindCard(server, "6222020200112233445", "102290024535", "4");
        setPayPassword();
        openWallet();
        tap("绑定出金卡");
        waitUntil("the cards", () -> fragment(BankCardListFragment.class) != null
                && shows("中信企业账户") && shows("6217 **** **** 333") && shows("其他银行企业账户") && shows("6222 **** **** 445"));
        // tv_change_company_account is the CITIC entry's control; a wrong password is refused
        // first, then the right one unbinds it.
        click(R.id.tv_change_company_account);
        enterPayPassword("111111");
        waitForToast("支付密码错误");
        click(R.id.tv_change_company_account);
        enterPayPassword(PAY_PASSWORD);
        waitForToast("解绑成功");
        waitUntil("the wallet", () -> fragment(BankCardListFragment.class) == null);
        // Only the second card is left once the CITIC card is unbound.
        assertEquals("6222020200112233445", WalletState.cards(server));
    }

    @Test
    public void rechargeRecordsByTypeAndMonth() {
        openWallet();
        tap("充值记录");
        waitUntil("the records", () -> fragment(RechargeRecordNewFragment.class) != null
                && shows(month(0)) && shows("充值¥30000.00，手续费¥50.00") && shows("充值¥23000.00，手续费¥0.00"));
        assertTrue(shows("电子承兑贴息0.5%") && shows("9950.00") && shows("20000.00"));

        tap("筛选");
        check(R.id.type_accept);
        click(R.id.btn);
        // Only acceptance entries remain after filtering, and the earlier month drops out of the
        // list.
        waitUntil("the acceptances", () -> !shows("20000.00") && shows("9950.00") && shows("29850.00"));
        assertFalse(shows(month(1)));

        // a month header picks that month
        tap(month(2));
        waitUntil("the month picker", () -> fragment(DatetimeFragment.class) != null);
        // Confirming the picker without turning it keeps the month of the header that was tapped.
        click(R.id.tv_finish);
        waitUntil("that month", () -> !shows("9950.00") && shows("29850.00") && shows(month(2)));
    }

    @Test
    public void transactionFlow() {
        openWallet();
        // a material of the ranking: its records of this month
        tap("K=K(BE)");
        waitUntil("the flow", () -> fragment(TradingRecordListFragment.class) != null && pageTexts(0).contains("-3600.00"));
        List<String> all = pageTexts(0);
        assertTrue(all.toString(), all.contains("-3600.00") && !all.contains("-1250.00") && all.contains("K=K(BE楞)"));
        // tapIn searches only page 0, since texts of the other pager pages are on screen too.
        tapIn(tradingPage(0).getView(), "-3600.00");
        waitUntil("the detail", () -> fragment(TradingDetailFragment.class) != null && shows("苏州恒达纸业有限公司")
                && shows("预付款支付") && shows("400*300*250"));
        RecyclerView specs = fragment(TradingDetailFragment.class).recyclerView;
        // Scrolling to the last item makes the list bind its footer, which is where 查看更多 appears.
        specs.scrollToPosition(specs.getAdapter().getItemCount() - 1);
        waitUntil("the more footer", () -> shows("查看更多"));
        // Specs past the first few stay hidden until the footer is tapped.
        assertFalse(shows("600*400*300"));
        tap("查看更多");
        specs.scrollToPosition(specs.getAdapter().getItemCount() - 1);
        // After 查看更多 the full list is bound, including the last spec row, and the footer is gone.
        waitUntil("every spec", () -> shows("K=K(BE楞)\n600*400*300\n300只") && !shows("查看更多"));

        // every record, by channel, then filtered by status
        pop(TradingDetailFragment.class);
        pop(TradingRecordListFragment.class);
        tap("交易明细");
        waitUntil("the flow", () -> fragment(TradingRecordListFragment.class) != null && pageTexts(0).contains("-60.00")
                && pageTexts(1).contains("-1250.00"));
        // Page 1 holds the WeChat records only, along with its own spending and refund line.
        List<String> wx = pageTexts(1);
        assertTrue(wx.toString(), wx.contains("-1250.00") && wx.contains("+150.00")
                && !wx.contains("-60.00") && !wx.contains("-3600.00") && wx.contains("支出¥1250.00，退款¥150.00"));
        tap("筛选");
        // The 处理中 filter leaves the 880.00 record in progress and drops the finished 60.00 one.
        check(R.id.dealing);
        click(R.id.btn);
        waitUntil("the records in progress", () -> pageTexts(0).contains("-880.00") && !pageTexts(0).contains("-60.00"));
        assertTrue(pageTexts(0).contains("处理中"));
    }

    @Test
    public void walletStatistics() {
        openWallet();
        tap("交易明细");
        waitUntil("the flow", () -> fragment(TradingRecordListFragment.class) != null && pageTexts(0).contains("收支统计"));
        // The header content of page 0 is the way into the statistics screen.
        click(tradingPage(0).getView().findViewById(R.id.content));
        waitUntil("the statistics", () -> fragment(WalletStatisticsFragment.class) != null
                && shows("¥5730.00") && shows("共支出3笔") && shows("微信 ¥1250.00") && shows("共退款1笔"));
        assertTrue(shows("银行转账 ¥20000.00") && shows("电子承兑 ¥10000.00") && shows("按趋势"));

        tap("导出");
        click(R.id.tv_share_email);
        waitUntil("the mail", () -> {
            // peek leaves the intent in place, so the getNextStartedActivity call below can still
            // read its text.
            Intent mail = shadowOf(activity).peekNextStartedActivity();
            return mail != null && Intent.ACTION_SENDTO.equals(mail.getAction());
        });
        String link = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The query month is the yyyy-MM part of today's ISO date.
        assertTrue(link, link.contains("/account/export/excel/consumption?enterpriseId=20001&sellerEnterpriseId=30001&queryMonth="
                + LocalDate.now().toString().substring(0, 7)));
    }

    // ---- helpers ----

    private String lastUrl;

    @Override
    protected String startedUrl() {
        // super.startedUrl takes the intent off the queue, so a later call returns null; keeping
        // the last non-null URL lets the tests still read it.
        String url = super.startedUrl();
        if (url != null) {
            lastUrl = url;
        }
        return url;
    }

    /** Back from the payer's app (the activity paused and resumed) once its page is open: the check is offered. */
    private void returnToApp() {
        waitUntil("the status prompt", () -> {
            // Each round pauses and resumes the activity as a return from the payer's app would,
            // repeating until the status prompt appears.
            controller.pause().resume();
            idle();
            return shows("查询订单支付状态！");
        });
    }

    /** Clicks the row of that page that shows the text. */
    private void tapIn(View page, String text) {
        // The row must be bound before its views can be searched for the text.
        waitForRow(text);
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // Moves up from the matched text to the nearest ancestor that has a click listener, the
        // one a real tap would reach.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** With more than ten materials bought this month, pulling up the ranking loads its second page. */
    @Test
    public void rankingLoadsItsSecondPage() {
        // The store is changed under the server's monitor and before openWallet, so the first
        // wallet load already includes the added records.
        synchronized (server) {
            JsonArray transactions = server.store().list("wallet", "transactions");
            // Adds ten paid WeChat records, one per material M1 to M10, priced 99.00 for i = 1
            // down to 90.00 for i = 10, all below the seeded 880.00.
            for (int i = 1; i <= 10; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("tradeCode", "JY990" + i);
                t.addProperty("orderCode", "DD990" + i);
                t.addProperty("enterpriseId", 20001);
                t.addProperty("sellerEnterpriseId", 30001);
                t.addProperty("type", 1);
                t.addProperty("biz", "PAY");
                t.addProperty("payType", "WX_PAY");
                t.addProperty("status", "2");
                t.addProperty("amount", (100 - i) + ".00");
                t.addProperty("materialCode", "M" + i);
                t.addProperty("corrugatedType", "B");
                // monthsAgo 0 places each record in the current month, which is the month the
                // ranking covers.
                t.addProperty("monthsAgo", 0);
                t.addProperty("day", 0);
                t.addProperty("time", "07:00:00");
                transactions.add(t);
            }
        }
        openWallet();
        WalletBillFragment bill = fragment(WalletBillFragment.class);
        // 13 materials: the first page holds 10
        waitUntil("the first page", () -> bill.recyclerView.getAdapter().getItemCount() == 10);
        // autoLoadMore stands in for pulling up the list and must report that loading began.
        assertTrue(bill.refreshLayout.autoLoadMore());
        // The second page brings the remaining three materials, for 13 items in total.
        waitUntil("the second page", () -> bill.recyclerView.getAdapter().getItemCount() == 13);
    }
}
