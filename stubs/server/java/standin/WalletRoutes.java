package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the endpoints of the wallet. Seed: key "wallet" of
 * stubs/server/seed.json. accounts: the buyer's wallet at each supplier (advance account id, credit
 * line, recharge fee rate and daily limit, withdrawal fee, whether the XYT (CITIC) wallet is
 * offered); the advance balance and the credit left are cart.accounts'. companies: what an XYT
 * application starts from besides the auth records. branches: the bank branches (联行号) a card is
 * bound to. advanceRecharges and transactions: the advance account's recharges and the transaction
 * flow, placed in time by monthsAgo and day (day 0: today). The XYT account opens on its
 * application; real-name (CA) and the e-contract are pages of this stand-in whose ".../done"
 * address is what the page calls once the user is through. The XYT balance is its paid recharges
 * less its withdrawals; recharges and withdrawals stay unpaid until a test's setPaid(their code).
 */
final class WalletRoutes extends Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter MONTH_KEY = DateTimeFormatter.ofPattern("yyyy年MM月");
    private static final BigDecimal MIN_FEE = new BigDecimal("0.10");

    @Override
    protected void routes() {
        // ---- the wallet's cards, this month's statistics and ranking ----

        get("/account/wallet/buyer/{enterpriseId}/{sellerEnterpriseId}", r -> wallet(r, r.path("sellerEnterpriseId")));

        get("/account/account_transaction_record/statistics/transaction/record", r -> {
            if (!"PAYMENT_METHOD".equals(r.query("type"))) {
                throw new Fail(1001, "不支持的统计方式");
            }
            return statistics(r, r.query("queryMonth", LocalDate.now().format(MONTH)));
        });

        get("/order/transaction/consumption/ranking", r -> {
            String month = r.query("queryMonth", LocalDate.now().format(MONTH));
            Map<String, BigDecimal> sums = new LinkedHashMap<>();
            for (JsonObject t : transactions(r, t -> "PAY".equals(Store.str(t, "biz")) && counts(t)
                    && month.equals(time(t).format(MONTH)))) {
                sums.merge(Store.str(t, "materialCode") + "\t" + Store.str(t, "corrugatedType"), amount(t), BigDecimal::add);
            }
            JsonArray rows = new JsonArray();
            sums.entrySet().stream().sorted(Map.Entry.<String, BigDecimal>comparingByValue().reversed()).forEach(e -> {
                JsonObject row = new JsonObject();
                row.addProperty("materialCode", e.getKey().split("\t")[0]);
                row.addProperty("corrugatedType", e.getKey().split("\t")[1]);
                row.addProperty("totalAmount", money(e.getValue()));
                rows.add(row);
            });
            int page = r.queryInt("currentPage", 1);
            JsonObject o = new JsonObject();
            o.addProperty("currentPage", page);
            o.addProperty("totalCount", rows.size());
            o.add("list", Store.page(rows, page, r.queryInt("pageSize", 10)));
            return o;
        });

        get("/account/citic/account/buyer/info", r -> userInfo(r, account(r, r.query("sellerEnterpriseId", r.supplierId()))));

        // ---- open an XYT account ----

        get("/account/citic/account/enterprise", r -> company(r));

        post("/account/citic/account/apply", r -> {
            JsonObject req = r.json();
            JsonObject account = account(r, Store.str(req, "sellerEnterpriseId"));
            if (!account.get("supportAccount").getAsBoolean()) {
                throw new Fail(1001, "该供应商暂未开通箱易通钱包");
            }
            if (open(account)) {
                throw new Fail(1001, "箱易通钱包已开户");
            }
            if (!Store.str(req, "enterpriseId").equals(enterprise(r))) {
                throw new Fail(1001, "企业信息不一致");
            }
            if (Store.str(req, "enterpriseName").trim().isEmpty() || Store.str(req, "corpNm").trim().isEmpty()) {
                throw new Fail(1001, "请完善企业信息");
            }
            if (!Store.str(req, "userIdNo").matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) {
                throw new Fail(1001, "统一社会信用代码格式不正确");
            }
            if (!Store.str(req, "corpIdNo").matches("\\d{17}[0-9Xx]")) {
                throw new Fail(1001, "法人身份证号格式不正确");
            }
            int type = req.has("userType") ? req.get("userType").getAsInt() : 0;
            if (type != 2 && type != 3) {
                throw new Fail(1001, "请选择企业类型");
            }
            for (String f : new String[]{"enterpriseName", "userIdNo", "userPhone", "userAdd", "corpNm", "corpIdNo"}) {
                account.addProperty(f, Store.str(req, f));
            }
            account.addProperty("userType", type);
            openAccount(store, account);
            return req;
        });

        // ---- real name (CA); the e-contract; both pages of this stand-in ----

        get("/account/fd/get/info", r -> realName(enterprise(r)));

        post("/account/fd/ca/certification", r -> {
            JsonObject req = r.json();
            if (!Store.str(req, "enterpriseId").equals(enterprise(r))) {
                throw new Fail(1001, "企业信息不一致");
            }
            JsonObject o = realName(enterprise(r)).deepCopy();
            o.addProperty("caUrl", self(r) + "account/fd/ca/page/" + enterprise(r) + "?returnUrl=" + Store.str(req, "returnUrl"));
            return o;
        });

        openGet("/account/fd/ca/page/{enterpriseId}", r -> page("企业实名认证", realName(r.path("enterpriseId"))));

        openGet("/account/fd/ca/page/{enterpriseId}/done", r -> {
            JsonObject o = realName(r.path("enterpriseId"));
            passRealName(store, r.path("enterpriseId"));
            return o;
        });

        get("/account/fd/get/contract", r -> contract(enterprise(r), r.query("contractType", "")));

        post("/account/fd/contract/signature", r -> {
            JsonObject req = r.json();
            String id = enterprise(r);
            if (!Store.str(req, "enterpriseId").equals(id)) {
                throw new Fail(1001, "企业信息不一致");
            }
            JsonObject ca = realName(id);
            if (ca.get("status").getAsInt() != 1 || !Store.str(ca, "customerId").equals(Store.str(req, "customerId"))) {
                throw new Fail(1001, "请先完成实名认证");
            }
            JsonObject c = contract(id, Store.str(req, "contractType"));
            c.addProperty("docTitle", Store.str(req, "docTitle"));
            c.addProperty("context", Store.str(req, "context"));
            JsonObject o = c.deepCopy();
            o.addProperty("contractUrl", self(r) + "account/fd/contract/page/" + id + "/" + Store.str(c, "contractType"));
            return o;
        });

        openGet("/account/fd/contract/page/{enterpriseId}/{contractType}",
                r -> page("委托扣款协议", contract(r.path("enterpriseId"), r.path("contractType"))));

        openGet("/account/fd/contract/page/{enterpriseId}/{contractType}/done", r -> {
            JsonObject c = contract(r.path("enterpriseId"), r.path("contractType"));
            if (Store.str(c, "docTitle").isEmpty()) {
                throw new Fail(1001, "请先发起签署");
            }
            signContract(store, r.path("enterpriseId"), r.path("contractType"), self(r));
            return c;
        });

        openGet("/account/fd/contract/view/{enterpriseId}/{contractType}",
                r -> page("委托扣款协议（已签署）", contract(r.path("enterpriseId"), r.path("contractType"))));

        // ---- recharge ----

        get("/account/tl/{supplierId}/company/info", r -> {
            JsonObject o = new JsonObject();
            o.add("rechargeFeeRate", account(r, r.path("supplierId")).get("rechargeFeeRate"));
            return o;
        });

        get("/account/citic/recharge/get/norm", r -> {
            JsonObject account = openAccount(r, r.query("sellerEnterpriseId", r.supplierId()));
            return withinDailyLimit(account, decimal(r.query("totalAmount")));
        });

        post("/order/recharge/pay", r -> {
            JsonObject req = r.json();
            JsonObject account = openAccount(r, r.supplierId());
            BigDecimal amount = decimal(Store.str(req, "totalAmount"));
            if (amount.compareTo(new BigDecimal("0.01")) < 0) {
                throw new Fail(1001, "请检查充值金额，金额不能小于0.01");
            }
            if (!"12".equals(Store.str(req, "payMethod"))) {
                throw new Fail(1001, "不支持的充值方式");
            }
            if (!withinDailyLimit(account, amount)) {
                throw new Fail(1001, "充值金额已超每日限额");
            }
            JsonObject recharge = addRecharge(store, account, amount, "ALI_PAY", "支付宝");
            JsonObject o = new JsonObject();
            o.addProperty("transactionId", Store.str(recharge, "payCode"));
            o.addProperty("handleResult", self(r) + "order/recharge/cashier/" + Store.str(recharge, "payCode"));
            o.addProperty("totalAmount", Store.str(recharge, "amount"));
            return o;
        });

        // the cashier page the recharge's payment opens (the payment itself is the payer's app)
        openGet("/order/recharge/cashier/{payCode}", r -> page("收银台", recharge(r.path("payCode"))));

        get("/order/recharge/status", r -> paid(recharge(r.query("payCode", ""))));

        get("/account/citic/transfer", r -> {
            JsonObject account = openAccount(r, r.supplierId());
            JsonObject o = new JsonObject();
            o.addProperty("transferAccount", Store.str(account, "citicCard"));
            o.addProperty("transferName", Store.str(account, "enterpriseName"));
            return o;
        });

        // ---- withdraw ----

        post("/account/citic/buyer/withdraw", r -> {
            JsonObject req = r.json();
            JsonObject account = openAccount(r, r.supplierId());
            List<JsonObject> cards = cards(account);
            if (cards.isEmpty()) {
                throw new Fail(1001, "请先完成绑卡操作");
            }
            checkPayPassword(r, Store.str(req, "payPassword"));
            BigDecimal amount = decimal(Store.str(req, "amount"));
            BigDecimal fee = decimal(Store.str(account, "withdrawFee"));
            if (amount.signum() <= 0) {
                throw new Fail(1001, "请输入提现金额");
            }
            if (amount.add(fee).compareTo(balance(store, account)) > 0) {
                throw new Fail(1001, "余额不足");
            }
            String pan = Store.str(cards.get(0), "pan");
            JsonObject w = new JsonObject();
            w.addProperty("tradeCode", "TX" + store.nextId());
            w.addProperty("citicUserId", Store.str(account, "citicUserId"));
            w.addProperty("amount", money(amount));
            w.addProperty("fee", money(fee));
            w.addProperty("pan", pan);
            w.addProperty("tradeTime", LocalDateTime.now().format(TIME));
            w.addProperty("arrivalTime", LocalDate.now().plusDays(1).format(DAY));
            store.list("wallet", "withdrawals").add(w);
            JsonObject o = Store.copy(w, "pan", "citicUserId");
            o.addProperty("cardNumber", pan.substring(pan.length() - 4));
            return o;
        });

        // ---- bind a card ----

        get("/account/citic/bank/list", r -> {
            String key = r.query("searchKey", "");
            int at = key.indexOf("银行");
            String bank = at < 0 ? key : key.substring(0, at + 2);
            String place = at < 0 ? "" : key.substring(at + 2);
            JsonArray found = Store.filter(store.list("wallet", "branches"), b -> at < 0
                    ? Store.matches(b, "bankBranchName", key)
                    : Store.str(b, "bankName").contains(bank) && Store.matches(b, "bankBranchName", place));
            JsonObject o = new JsonObject();
            o.add("list", Store.page(found, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            return o;
        });

        post("/account/citic/card/bind", r -> {
            JsonObject req = r.json();
            JsonObject account = byCiticUser(r, Store.str(req, "citicUserId"));
            checkPayPassword(r, Store.str(req, "payPassword"));
            if (contract(enterprise(r), "CITIC").get("status").getAsInt() != 1) {
                throw new Fail(1001, "请先完成《委托扣款协议》签署");
            }
            String pan = Store.str(req, "pan").trim();
            if (!pan.matches("\\d{12,19}")) {
                throw new Fail(1001, "银行卡号格式不正确");
            }
            JsonObject branch = Store.find(store.list("wallet", "branches"), "unionBank", Store.str(req, "panNum").trim());
            if (branch == null) {
                throw new Fail(1001, "开户银行联行号不存在");
            }
            if ("2".equals(Store.str(req, "acctType")) != "中信银行".equals(Store.str(branch, "bankName"))) {
                throw new Fail(1001, "开户银行与所选银行类型不一致");
            }
            if (!Store.str(req, "acctNm").trim().equals(Store.str(account, "enterpriseName"))) {
                throw new Fail(1001, "账户名称须与企业名称一致");
            }
            if (Store.find(store.list("wallet", "cards"), "pan", pan) != null) {
                throw new Fail(1001, "该银行卡已绑定");
            }
            return bindCard(store, account, pan, branch, Store.str(req, "acctType"));
        });

        // ---- the bound cards, unbinding ----

        get("/account/citic/card/get/list/{citicUserId}", r -> {
            JsonArray out = new JsonArray();
            cards(byCiticUser(r, r.path("citicUserId"))).forEach(out::add);
            return out;
        });

        post("/account/citic/card/unbind", r -> {
            JsonObject req = r.json();
            JsonObject account = byCiticUser(r, Store.str(req, "citicUserId"));
            checkPayPassword(r, Store.str(req, "payPassword"));
            for (JsonObject c : cards(account)) {
                if (Store.str(c, "pan").equals(Store.str(req, "pan"))) {
                    store.list("wallet", "cards").remove(c);
                    return c;
                }
            }
            throw new Fail(1001, "未找到该银行卡");
        });

        // ---- recharge records ----

        get("/account/advance/account/app/record/recharge", r -> {
            JsonObject account = account(r, r.supplierId());
            if (!Store.str(account, "advanceId").equals(r.query("advanceId"))) {
                throw new Fail(1001, "预付款账户有误");
            }
            int style = r.queryInt("style", 0);
            int type = r.queryInt("type", 0);
            String month = r.query("queryMonth", "");
            List<JsonObject> records = sorted(Store.objects(Store.filter(store.list("wallet", "advanceRecharges"), x ->
                    Store.str(x, "advanceId").equals(Store.str(account, "advanceId"))
                            && (style == 0 || style == x.get("style").getAsInt())
                            && (type == 0 || String.valueOf(type).equals(Store.str(x, "type")))
                            && (month.isEmpty() || month.equals(time(x).format(MONTH))))));
            return months(records, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10), this::advanceMonth, x -> {
                JsonObject o = Store.copy(x, "monthsAgo", "day", "time", "advanceId", "style");
                o.addProperty("updateTime", time(x).format(TIME));
                o.addProperty("sellerEnterpriseName", Store.str(account, "sellerEnterpriseName"));
                return o;
            });
        });

        get("/account/citic/recharge/list", r -> {
            JsonObject account = byCiticUser(r, r.query("citicUserId", ""));
            String month = r.query("queryMonth", "");
            String status = r.query("status", "");
            String channel = r.query("channel", "");
            List<JsonObject> records = sorted(Store.objects(Store.filter(store.list("wallet", "xytRecharges"), x ->
                    Store.str(x, "citicUserId").equals(Store.str(account, "citicUserId"))
                            && (month.isEmpty() || x.get("tradeTime").getAsString().startsWith(month))
                            && (channel.isEmpty() || channel.equals(Store.str(x, "channel"))))));
            records.removeIf(x -> !status.isEmpty() && !status.equals(store.isPaid(Store.str(x, "payCode")) ? "1" : "0"));
            return months(records, 1, Integer.MAX_VALUE, this::xytMonth, x -> {
                JsonObject o = Store.copy(x, "citicUserId");
                o.addProperty("sellerEnterpriseName", Store.str(account, "sellerEnterpriseName"));
                o.addProperty("statusDesc", store.isPaid(Store.str(x, "payCode")) ? "充值成功" : "待支付");
                return o;
            });
        });

        // ---- the transaction flow and a record's goods ----

        get("/account/account_transaction_record/app/list_record", r -> {
            int type = r.queryInt("type", 0);
            String payType = r.query("payType", "");
            int status = r.queryInt("status", 0);
            String from = r.query("startTradeTime", "");
            String to = r.query("endTradeTime", "");
            String key = r.query("searchKey", "");
            List<JsonObject> records = sorted(transactions(r, t -> (type == 0 || type == t.get("type").getAsInt())
                    && (payType.isEmpty() || payType.equals(Store.str(t, "payType")))
                    && (status == 0 || String.valueOf(status).equals(Store.str(t, "status")))
                    && (from.isEmpty() || time(t).toLocalDate().format(DAY).compareTo(from) >= 0)
                    && (to.isEmpty() || time(t).toLocalDate().format(DAY).compareTo(to) <= 0)
                    && (key.isEmpty() || (subject(t) + Store.str(t, "productDetail") + Store.str(t, "orderCode")
                    + Store.str(t, "tradeCode")).contains(key))));
            return months(records, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10), this::tradeMonth, this::trade);
        });

        get("/order/order/list/spec/{transactionId}", r -> {
            JsonObject t = Store.find(store.list("wallet", "transactions"), "orderCode", r.path("transactionId"));
            if (t == null || !Store.str(t, "enterpriseId").equals(enterprise(r))) {
                throw new Fail(1001, "订单不存在");
            }
            return t.has("specs") ? t.get("specs") : new JsonArray();
        });
    }

    // ---- the wallet's cards ----

    private JsonObject wallet(Req r, String supplierId) {
        JsonObject account = account(r, supplierId);
        JsonObject balances = Store.find(Store.filter(store.list("cart", "accounts"),
                a -> Store.str(a, "enterpriseId").equals(enterprise(r))), "sellerEnterpriseId", supplierId);
        BigDecimal advance = decimal(Store.str(balances, "advanceBalance"));
        BigDecimal remaining = decimal(Store.str(balances, "periodBalance"));
        String today = LocalDate.now().format(DAY);
        String month = LocalDate.now().format(MONTH);
        List<JsonObject> todays = transactions(r, t -> counts(t) && time(t).format(DAY).equals(today)
                && supplierId.equals(Store.str(t, "sellerEnterpriseId")));

        JsonObject cash = new JsonObject();
        cash.addProperty("accountType", "微信");
        cash.addProperty("payToday", money(sum(todays, t -> "PAY".equals(Store.str(t, "biz")) && cash(t))));
        cash.addProperty("refundToday", money(sum(todays, t -> "REFUND".equals(Store.str(t, "biz")) && cash(t))));
        cash.addProperty("sellerEnterpriseId", supplierId);
        // the advance account's overdraft (cart.accounts) and who repays it to whom (RepaymentFragment)
        cash.addProperty("enterpriseId", enterprise(r));
        cash.addProperty("enterpriseName", Store.str(r.user(), "enterpriseName"));
        cash.addProperty("sellerEnterpriseName", Store.str(account, "sellerEnterpriseName"));
        cash.addProperty("overdraftAmount", money(decimal(Store.str(balances, "overdraftAmount"))));

        JsonObject adv = new JsonObject();
        adv.add("id", account.get("advanceId"));
        adv.addProperty("accountType", "预付款");
        adv.addProperty("amount", money(advance));
        adv.addProperty("payToday", money(sum(todays, t -> "PAY".equals(Store.str(t, "biz")) && "ADVANCE".equals(Store.str(t, "payType")))));
        adv.addProperty("monthRecharge", money(sum(Store.objects(store.list("wallet", "advanceRecharges")),
                x -> Store.str(x, "advanceId").equals(Store.str(account, "advanceId")) && time(x).format(MONTH).equals(month))));
        adv.addProperty("showTag", "1");

        JsonObject period = new JsonObject();
        BigDecimal line = decimal(Store.str(account, "creditLine"));
        period.addProperty("accountType", "账期");
        period.addProperty("openAmount", money(line));
        period.addProperty("remainingAmount", money(remaining));
        period.addProperty("waitRepaymentAmount", money(line.subtract(remaining).max(BigDecimal.ZERO)));
        period.addProperty("showTag", "1");

        JsonObject o = new JsonObject();
        o.add("cashAccount", cash);
        o.add("advanceAccount", adv);
        o.add("periodAccount", period);
        if (account.get("supportAccount").getAsBoolean()) {
            o.add("citicAccountVO", userInfo(r, account));
        }
        return o;
    }

    /** The XYT account as WalletUserInfoBean and WalletBean.CiticAccountVO read it. */
    private JsonObject userInfo(Req r, JsonObject account) {
        JsonObject o = new JsonObject();
        o.add("supportAccount", account.get("supportAccount"));
        o.addProperty("openAccount", open(account));
        o.addProperty("accountType", "箱易通");
        o.addProperty("enterpriseId", enterprise(r));
        o.addProperty("enterpriseName", Store.str(r.user(), "enterpriseName"));
        o.addProperty("userIdNo", Store.str(r.user(), "unifiedSocialCreditCode"));
        o.addProperty("sellerEnterpriseName", Store.str(account, "sellerEnterpriseName"));
        o.addProperty("customerId", Store.str(realName(enterprise(r)), "customerId"));
        if (open(account)) {
            List<JsonObject> cards = cards(account);
            for (String f : new String[]{"citicUserId", "citicCard", "enterpriseName", "userIdNo", "userPhone", "userAdd", "corpNm"}) {
                o.addProperty(f, Store.str(account, f));
            }
            o.addProperty("amount", money(balance(store, account)));
            o.addProperty("showTag", "1");
            o.addProperty("bindCount", cards.size());
            o.addProperty("defaultWithdraw", cards.isEmpty() ? "" : Store.str(cards.get(0), "pan"));
            o.addProperty("acctType", cards.isEmpty() ? "" : Store.str(cards.get(0), "acctType"));
        }
        return o;
    }

    private JsonObject company(Req r) {
        JsonObject user = r.user();
        JsonObject extra = Store.find(store.list("wallet", "companies"), "enterpriseId", enterprise(r));
        JsonObject o = extra == null ? new JsonObject() : extra.deepCopy();
        o.addProperty("enterpriseId", enterprise(r));
        o.addProperty("enterpriseName", Store.str(user, "enterpriseName"));
        o.addProperty("unifiedSocialCreditCode", Store.str(user, "unifiedSocialCreditCode"));
        o.addProperty("address", Store.str(user, "address"));
        return o;
    }

    /** The month's groups by payment method: 支出 and 退款 by channel, 充值 to the advance account by kind. */
    private JsonArray statistics(Req r, String month) {
        JsonArray out = new JsonArray();
        List<JsonObject> trades = transactions(r, t -> counts(t) && month.equals(time(t).format(MONTH)));
        out.add(group("支出", "PAY", filter(trades, t -> "PAY".equals(Store.str(t, "biz"))), t -> Store.str(t, "payType")));
        out.add(group("退款", "REFUND", filter(trades, t -> "REFUND".equals(Store.str(t, "biz"))), t -> Store.str(t, "payType")));
        JsonObject account = account(r, r.supplierId());
        List<JsonObject> recharges = filter(Store.objects(store.list("wallet", "advanceRecharges")),
                x -> Store.str(x, "advanceId").equals(Store.str(account, "advanceId")) && month.equals(time(x).format(MONTH)));
        out.add(group("充值", "RECHARGE", recharges, x -> "2".equals(Store.str(x, "type")) ? "ACCEPTANCE" : "RECHARGE"));
        return out;
    }

    private static JsonObject group(String key, String biz, List<JsonObject> records, java.util.function.Function<JsonObject, String> icon) {
        BigDecimal total = sum(records, x -> true);
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject x : records) {
            by.computeIfAbsent(icon.apply(x), k -> new ArrayList<>()).add(x);
        }
        JsonArray items = new JsonArray();
        by.forEach((name, list) -> {
            BigDecimal amount = sum(list, x -> true);
            JsonObject item = new JsonObject();
            item.addProperty("icon", name);
            item.addProperty("amount", money(amount));
            item.addProperty("count", list.size());
            item.addProperty("ratio", amount.multiply(BigDecimal.valueOf(100)).divide(total, 1, RoundingMode.HALF_UP).doubleValue());
            items.add(item);
        });
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("biz", biz);
        o.addProperty("amount", money(total));
        o.addProperty("count", records.size());
        o.add("items", items);
        return o;
    }

    // ---- records by month ----

    /** Page page of the records (newest first), grouped by month, each month with its totals over all of records. */
    private JsonObject months(List<JsonObject> records, int page, int size, MonthTotals totals,
                              java.util.function.Function<JsonObject, JsonObject> row) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject x : Store.objects(Store.page(toArray(records), page, size))) {
            String key = time(x).format(MONTH_KEY);
            JsonObject g = groups.get(key);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("monthKey", key);
                totals.fill(g, filter(records, y -> time(y).format(MONTH_KEY).equals(key)));
                g.add("result", new JsonArray());
                groups.put(key, g);
            }
            g.getAsJsonArray("result").add(row.apply(x));
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", records.size());
        o.add("list", list);
        return o;
    }

    private interface MonthTotals {
        void fill(JsonObject group, List<JsonObject> monthRecords);
    }

    private void advanceMonth(JsonObject g, List<JsonObject> month) {
        g.addProperty("rechargeAmount", money(sum(month, x -> true)));
        BigDecimal service = BigDecimal.ZERO;
        for (JsonObject x : month) {
            service = service.add(decimal(Store.str(x, "amount")).subtract(decimal(Store.str(x, "realAmount"))));
        }
        g.addProperty("serviceAmount", money(service));
    }

    /** Only paid recharges count in the month's totals. */
    private void xytMonth(JsonObject g, List<JsonObject> month) {
        List<JsonObject> paid = filter(month, this::paid);
        g.addProperty("rechargeAmount", money(sum(paid, x -> true)));
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonObject x : paid) {
            fee = fee.add(decimal(Store.str(x, "fee")));
        }
        g.addProperty("serviceAmount", money(fee));
    }

    private void tradeMonth(JsonObject g, List<JsonObject> month) {
        g.addProperty("payAmount", money(sum(month, t -> counts(t) && "PAY".equals(Store.str(t, "biz")))));
        g.addProperty("refundAmount", money(sum(month, t -> counts(t) && "REFUND".equals(Store.str(t, "biz")))));
    }

    /** A transaction as TradingRecordItemBean reads it: pay negative, refund positive. */
    private JsonObject trade(JsonObject t) {
        JsonObject o = Store.copy(t, "monthsAgo", "day", "time", "specs", "biz", "materialCode", "corrugatedType",
                "enterpriseId", "sellerEnterpriseId", "type");
        o.addProperty("tradeTime", time(t).format(TIME));
        o.addProperty("amount", ("PAY".equals(Store.str(t, "biz")) ? "-" : "+") + money(amount(t)));
        o.addProperty("productSubject", subject(t));
        o.addProperty("otherEnterpriseName", supplierName(Store.str(t, "sellerEnterpriseId")));
        return o;
    }

    // ---- the buyer's records ----

    private List<JsonObject> transactions(Req r, Predicate<JsonObject> keep) {
        String id = enterprise(r);
        return filter(Store.objects(store.list("wallet", "transactions")), t -> Store.str(t, "enterpriseId").equals(id) && keep.test(t));
    }

    /** Closed records (status 4) count in no total. */
    private static boolean counts(JsonObject t) {
        return !"4".equals(Store.str(t, "status"));
    }

    private static boolean cash(JsonObject t) {
        return "WX_PAY".equals(Store.str(t, "payType")) || "ALI_PAY".equals(Store.str(t, "payType"));
    }

    private static String subject(JsonObject t) {
        return Store.str(t, "materialCode") + "(" + Store.str(t, "corrugatedType") + "楞)";
    }

    /** The record's time: tradeTime when it has one, else monthsAgo, day (0: today) and time. */
    static LocalDateTime time(JsonObject x) {
        if (x.has("tradeTime")) {
            return LocalDateTime.parse(Store.str(x, "tradeTime"), TIME);
        }
        LocalDate month = LocalDate.now().minusMonths(x.get("monthsAgo").getAsLong());
        int day = x.get("day").getAsInt();
        LocalDate date = day == 0 ? LocalDate.now() : month.withDayOfMonth(Math.min(day, month.lengthOfMonth()));
        return LocalDateTime.parse(date.format(DAY) + " " + Store.str(x, "time"), TIME);
    }

    private static List<JsonObject> sorted(List<JsonObject> records) {
        records.sort(Comparator.comparing(WalletRoutes::time).reversed());
        return records;
    }

    // ---- accounts ----

    /** The buyer's wallet account at the supplier. */
    private JsonObject account(Req r, String supplierId) {
        String id = enterprise(r);
        for (JsonObject a : Store.objects(store.list("wallet", "accounts"))) {
            if (Store.str(a, "enterpriseId").equals(id) && Store.str(a, "sellerEnterpriseId").equals(supplierId)) {
                a.addProperty("sellerEnterpriseName", supplierName(supplierId));
                return a;
            }
        }
        throw new Fail(1001, "未找到该供应商的钱包账户");
    }

    private JsonObject openAccount(Req r, String supplierId) {
        JsonObject a = account(r, supplierId);
        if (!open(a)) {
            throw new Fail(1001, "请先开通箱易通钱包");
        }
        return a;
    }

    private JsonObject byCiticUser(Req r, String citicUserId) {
        JsonObject a = Store.find(store.list("wallet", "accounts"), "citicUserId", citicUserId);
        if (a == null || citicUserId.isEmpty() || !Store.str(a, "enterpriseId").equals(enterprise(r))) {
            throw new Fail(1001, "箱易通账户有误");
        }
        return a;
    }

    private static boolean open(JsonObject account) {
        return account.has("openAccount") && account.get("openAccount").getAsBoolean();
    }

    private List<JsonObject> cards(JsonObject account) {
        return filter(Store.objects(store.list("wallet", "cards")), c -> Store.str(c, "citicUserId").equals(Store.str(account, "citicUserId")));
    }

    private boolean withinDailyLimit(JsonObject account, BigDecimal amount) {
        String today = LocalDate.now().format(DAY);
        BigDecimal done = sum(Store.objects(store.list("wallet", "xytRecharges")), x -> Store.str(x, "citicUserId").equals(Store.str(account, "citicUserId"))
                && Store.str(x, "tradeTime").startsWith(today) && store.isPaid(Store.str(x, "payCode")));
        return amount.signum() > 0 && done.add(amount).compareTo(decimal(Store.str(account, "dailyRechargeLimit"))) <= 0;
    }

    private JsonObject recharge(String payCode) {
        JsonObject x = Store.find(store.list("wallet", "xytRecharges"), "payCode", payCode);
        if (x == null) {
            throw new Fail(1001, "充值单不存在");
        }
        return x;
    }

    private boolean paid(JsonObject recharge) {
        return store.isPaid(Store.str(recharge, "payCode"));
    }

    private void checkPayPassword(Req r, String password) {
        String hash = Store.str(r.user(), "payPasswordHash");
        if (hash.isEmpty()) {
            throw new Fail(1001, "您还未设置支付密码");
        }
        if (!hash.equals(password)) {
            throw new Fail(1001, "支付密码错误");
        }
    }

    private JsonObject realName(String enterpriseId) {
        JsonObject ca = Store.find(store.list("wallet", "realNames"), "enterpriseId", enterpriseId);
        if (ca == null) {
            ca = new JsonObject();
            ca.addProperty("enterpriseId", Integer.parseInt(enterpriseId));
            ca.addProperty("status", 0);
            ca.addProperty("statusDesc", "未认证");
            store.list("wallet", "realNames").add(ca);
        }
        return ca;
    }

    private JsonObject contract(String enterpriseId, String type) {
        for (JsonObject c : Store.objects(store.list("wallet", "contracts"))) {
            if (Store.str(c, "enterpriseId").equals(enterpriseId) && Store.str(c, "contractType").equals(type)) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("enterpriseId", Integer.parseInt(enterpriseId));
        c.addProperty("contractType", type);
        c.addProperty("status", 0);
        store.list("wallet", "contracts").add(c);
        return c;
    }

    private String enterprise(Req r) {
        return Store.str(r.user(), "enterpriseId");
    }

    private String supplierName(String supplierId) {
        return Store.str(Store.find(store.list("auth", "suppliers"), "enterpriseId", supplierId), "enterpriseName");
    }

    /** This stand-in's address as the app called it, e.g. http://127.0.0.1:41234/ */
    private static String self(Req r) {
        return "http://" + r.header("Host") + "/";
    }

    /** A page of this stand-in (real name, e-contract, cashier): what it is about and where it leads. */
    private static JsonObject page(String title, JsonObject about) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("about", about);
        return o;
    }

    // ---- state changes, shared with WalletState (tests) ----

    static void openAccount(Store store, JsonObject account) {
        String id = store.nextId();
        account.addProperty("openAccount", true);
        account.addProperty("citicUserId", "CU" + id);
        account.addProperty("citicCard", "8110701013" + String.format("%09d", Long.parseLong(id)));
    }

    static void passRealName(Store store, String enterpriseId) {
        for (JsonObject ca : Store.objects(store.list("wallet", "realNames"))) {
            if (Store.str(ca, "enterpriseId").equals(enterpriseId)) {
                ca.addProperty("status", 1);
                ca.addProperty("statusDesc", "已认证");
                ca.addProperty("customerId", "FD" + enterpriseId);
            }
        }
    }

    static void signContract(Store store, String enterpriseId, String type, String self) {
        for (JsonObject c : Store.objects(store.list("wallet", "contracts"))) {
            if (Store.str(c, "enterpriseId").equals(enterpriseId) && Store.str(c, "contractType").equals(type)) {
                c.addProperty("status", 1);
                c.addProperty("viewUrl", self + "account/fd/contract/view/" + enterpriseId + "/" + type);
            }
        }
    }

    static JsonObject bindCard(Store store, JsonObject account, String pan, JsonObject branch, String acctType) {
        JsonObject card = new JsonObject();
        card.addProperty("citicUserId", Store.str(account, "citicUserId"));
        card.addProperty("bankCardNo", Store.str(account, "userIdNo"));
        card.addProperty("pan", pan);
        card.addProperty("panNum", Store.str(branch, "unionBank"));
        card.addProperty("acctNm", Store.str(account, "enterpriseName"));
        card.addProperty("acctType", acctType);
        store.list("wallet", "cards").add(card);
        return card;
    }

    /** A recharge of the XYT account, unpaid until a test's setPaid(its payCode); fee as the app shows it. */
    static JsonObject addRecharge(Store store, JsonObject account, BigDecimal amount, String channel, String channelDesc) {
        BigDecimal fee = amount.multiply(account.get("rechargeFeeRate").getAsBigDecimal()).setScale(2, RoundingMode.UP).max(MIN_FEE);
        JsonObject x = new JsonObject();
        x.addProperty("payCode", "CZ" + store.nextId());
        x.addProperty("citicUserId", Store.str(account, "citicUserId"));
        x.addProperty("amount", money(amount));
        x.addProperty("fee", money(fee));
        x.addProperty("channel", channel);
        x.addProperty("channelDesc", channelDesc);
        x.addProperty("tradeTime", LocalDateTime.now().format(TIME));
        store.list("wallet", "xytRecharges").add(x);
        return x;
    }

    /** Paid recharges less withdrawals (a withdrawal holds its amount and fee from when it is asked). */
    static BigDecimal balance(Store store, JsonObject account) {
        String user = Store.str(account, "citicUserId");
        BigDecimal in = sum(Store.objects(store.list("wallet", "xytRecharges")),
                x -> Store.str(x, "citicUserId").equals(user) && store.isPaid(Store.str(x, "payCode")));
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject w : Store.objects(store.list("wallet", "withdrawals"))) {
            if (Store.str(w, "citicUserId").equals(user)) {
                out = out.add(decimal(Store.str(w, "amount"))).add(decimal(Store.str(w, "fee")));
            }
        }
        return in.subtract(out);
    }

    // ---- numbers ----

    private static BigDecimal amount(JsonObject x) {
        return decimal(Store.str(x, "amount"));
    }

    private static BigDecimal sum(List<JsonObject> records, Predicate<JsonObject> keep) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject x : records) {
            if (keep.test(x)) {
                total = total.add(amount(x));
            }
        }
        return total;
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            if (keep.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
