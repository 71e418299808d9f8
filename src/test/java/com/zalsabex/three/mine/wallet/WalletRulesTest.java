package com.zalsabex.three.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalsabex.three.R;
import com.zalsabex.three.adapter.TradingRecordAdapter;
import com.zalsabex.three.mine.wallet.xiywallet.AddBankCardFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ChargeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.ExChangeFragment;
import com.zalsabex.three.mine.wallet.xiywallet.UnbindBankCardValidateFragment;

import org.junit.Test;

import standin.WalletState;

/** The rules the wallet's jobs rest on: amounts and fees, the card form, empty lists, paging. */
public class WalletRulesTest extends WalletAreaTest {

    /** The fee is 0.6 % rounded up to the fen, at least ¥0.10; the day's limit stops a recharge. */
    @Test
    public void rechargeFeeAndDailyLimit() {
        readyAccount("0");
        openWallet();
        tap("充值");
        waitUntil("the recharge form", () -> fragment(ChargeFragment.class) != null && shows("0.6%(最低¥0.10)")
                && shows("微信支付"));
        assertTrue(shows("¥0.10"));
        type(R.id.edt_amount_input, "10");
        assertTrue(shows("¥0.10"));
        type(R.id.edt_amount_input, "33.34");
        assertTrue(shows("¥0.21"));
        type(R.id.edt_amount_input, "1000");
        assertTrue(shows("¥6.00"));

        click(R.id.cls_pay_type);
        waitUntil("the channels", () -> shows("微信支付（小程序）"));
        tap("微信支付（小程序）");
        click(R.id.btn_confirm);
        type(R.id.edt_amount_input, "50000.01");
        click(R.id.tvConfirm);
        waitForToast("充值金额已超每日限额");
    }

    /** A withdrawal needs an amount within the balance; 全部提现 takes the whole balance. */
    @Test
    public void withdrawalWithinTheBalance() {
        readyAccount("8000");
        openWallet();
        tap("提现");
        waitUntil("the withdrawal form", () -> fragment(ExChangeFragment.class) != null && shows("可提现余额：¥8000.00"));
        click(R.id.tvConfirm);
        waitForToast("请输入提现金额");
        type(R.id.edt_amount_input, "8000.01");
        click(R.id.tvConfirm);
        waitForToast("余额不足");
        click(R.id.tvExchangeAll);
        assertEquals("8000.00", ((EditText) view(R.id.edt_amount_input)).getText().toString());
        click(R.id.tvConfirm);
        waitUntil("the pay password pad", () -> fragment(UnbindBankCardValidateFragment.class) != null);
    }

    /** The card form names the first field missing, in the form's order. */
    @Test
    public void cardFormChecksInOrder() {
        WalletState.open(server, "0");
        WalletState.passRealName(server);
        setPayPassword();
        openWallet();
        tap("绑定出金卡");
        waitUntil("the card form", () -> fragment(AddBankCardFragment.class) != null && shows("上海华东包装制品有限公司"));
        click(R.id.btn_next);
        waitForToast("请先输入银行卡号");
        type(R.id.edt_card_number, CITIC_CARD);
        type(R.id.edtBankName, "");
        click(R.id.btn_next);
        waitForToast("请先输入账户名称");
        type(R.id.edtBankName, "上海华东包装制品有限公司");
        click(R.id.btn_next);
        waitForToast("请先输入开户银行联行号");
    }

    /** An empty list still shows its month, with zero totals. */
    @Test
    public void emptyListsShowTheirMonth() {
        WalletState.open(server, "0");
        WalletState.passRealName(server);
        openWallet();
        click(R.id.tvChargeRecord);
        waitUntil("the empty records", () -> fragment(RechargeRecordNewFragment.class) != null
                && shows("暂无充值记录") && shows(month(0)) && shows("充值¥0，手续费¥0"));
        pop(RechargeRecordNewFragment.class);

        tap("交易明细");
        waitUntil("the flow", () -> fragment(TradingRecordListFragment.class) != null && pageTexts(0).contains("-60.00"));
        type(R.id.et_search, "Z=Z");
        click(R.id.tv_search);
        waitUntil("no records", () -> pageTexts(0).contains("暂无交易记录") && pageTexts(0).contains("支出¥0，退款¥0"));
    }

    /** A page that goes on with the last month shown joins that month's group. */
    @Test
    public void pagesOfTheFlowJoinTheirMonth() {
        openWallet();
        tap("交易明细");
        waitUntil("the first page", () -> fragment(TradingRecordListFragment.class) != null && pageTexts(0).contains("-60.00"));
        TradingRecordAdapter records = (TradingRecordAdapter) tradingPage(0).recyclerView.getAdapter();
        // three months: the third one's four records are cut by the page of ten
        assertEquals(6, records.getItemCount());
        assertEquals(2, records.getData().get(5).getResult().size());
        tradingPage(0).refreshLayout.autoLoadMore();
        waitUntil("the second page", () -> records.getData().get(5).getResult().size() == 4);
        assertEquals(6, records.getItemCount());
        assertEquals(month(2), records.getData().get(4).getMonthKey());
    }
}
