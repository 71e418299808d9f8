/*
 * Answers the invoice, points, coupon, notice, order-message and click-log endpoints from the JSON
 * lists under "msg", reading and changing those objects in place. An invoice application also
 * changes matching orders in the "orders" list. Sign-in rewards and coupon redemptions both change
 * the shared points account, and each balance change made here goes through addCredit, which also
 * appends a record with the balance after it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: the endpoints of invoices, points, coupons, messages
 * and click tracking (AppFuncService). Seed: key "msg" of stubs/server/seed.json:
 * the VAT invoice details per user (invoiceInfo), bank names by code and branch suffixes for the
 * branch picker, saved invoice heads per enterprise, invoice applications, the points account
 * per enterprise (credit: sign-in streak, balance) with its records and the sign-in rewards by
 * streak day, the coupons offered for points and the coupons each enterprise holds (status 0
 * unused, 1 used, 2 expired), notices per user and supplier (status 0 unread, 1 read), order
 * messages, and the click reports received (userLogs).
 * An invoice application marks its orders (in "orders") invoicingStatus "1" with its JSON, so
 * the order lists of the invoice center show them as applied; status "2" means issued.
 */
final class MsgRoutes extends Area {

    @Override
    protected void routes() {
        // ---- VAT invoice details ----

        get("/order/invoice/details", r -> {
            JsonObject info = Store.find(store.list("msg", "invoiceInfo"), "userId", Store.str(r.user(), "userId"));
            return info == null ? null : Store.copy(info, "userId");
        });

        post("/order/invoice/add", r -> {
            JsonObject req = r.json();
            for (String field : new String[]{"enterpriseName", "taxpayerIdentificationNumber", "tel", "bankName", "bankAccount", "postalAddress"}) {
                if (Store.str(req, field).trim().isEmpty()) {
                    throw new Fail(1001, "发票信息不完整");
                }
            }
            String userId = Store.str(r.user(), "userId");
            JsonArray all = store.list("msg", "invoiceInfo");
            JsonObject old = Store.find(all, "userId", userId);
            if (old != null) {
                all.remove(old);
            }
            JsonObject info = req.deepCopy();
            info.addProperty("userId", Integer.parseInt(userId));
            info.addProperty("enterpriseId", Store.str(r.user(), "enterpriseId"));
            all.add(info);
            return "保存成功";
        });

        // branches of the chosen bank in the chosen city, named from the bank and the city
        get("/account/sina_account/query_bank_branch", r -> {
            String bank = Store.str(store.object("msg", "banks"), r.query("bankCode", ""));
            if (bank.isEmpty() || r.query("city", "").isEmpty()) {
                throw new Fail(1001, "请选择省市和银行");
            }
            JsonArray names = new JsonArray();
            for (JsonElement suffix : store.list("msg", "branchSuffixes")) {
                names.add(bank + r.query("city") + suffix.getAsString());
            }
            JsonObject o = new JsonObject();
            o.add("list", names);
            return o;
        });

        // ---- invoice heads ----

        get("/account/invoice/title/list", r -> Store.page(heads(r), r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));

        post("/account/invoice/title/save", r -> {
            JsonObject req = r.json();
            boolean added = "0".equals(Store.str(req, "invoiceType"));
            boolean person = !added && "0".equals(Store.str(req, "titleType"));
            List<String> required = new ArrayList<>();
            required.add("invoiceTitle");
            if (!person) {
                required.add("taxNumber");
            }
            if (added) {
                required.add("address");
                required.add("phone");
                required.add("bankName");
                required.add("bankAccount");
            }
            for (String field : required) {
                if (Store.str(req, field).trim().isEmpty()) {
                    throw new Fail(1001, "请完善发票抬头信息");
                }
            }
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            JsonArray all = store.list("msg", "invoiceHeads");
            JsonObject head = Store.str(req, "id").isEmpty() ? null : Store.find(all, "id", Store.str(req, "id"));
            if (head != null && !enterpriseId.equals(Store.str(head, "enterpriseId"))) {
                throw new Fail(1001, "发票抬头不存在");
            }
            if (head == null) {
                head = new JsonObject();
                head.addProperty("id", Integer.parseInt(store.nextId()));
                all.add(head);
            }
            head.addProperty("enterpriseId", Integer.parseInt(enterpriseId));
            head.addProperty("invoiceType", Integer.parseInt(Store.str(req, "invoiceType")));
            head.addProperty("titleType", added ? 1 : Integer.parseInt(Store.str(req, "titleType")));
            for (String field : new String[]{"invoiceTitle", "taxNumber", "address", "phone", "bankName", "bankAccount"}) {
                head.addProperty(field, person && !"invoiceTitle".equals(field) ? "" : Store.str(req, field));
            }
            boolean isDefault = req.has("defaultInvoice") && req.get("defaultInvoice").getAsBoolean();
            if (isDefault) {
                for (JsonObject other : Store.objects(all)) {
                    if (enterpriseId.equals(Store.str(other, "enterpriseId"))) {
                        other.addProperty("defaultInvoice", false);
                    }
                }
            }
            head.addProperty("defaultInvoice", isDefault);
            JsonObject answer = req.deepCopy();
            answer.addProperty("id", Store.str(head, "id"));
            return answer;
        });

        // ---- invoice applications from orders ----

        post("/account/invoice/apply", r -> {
            JsonObject req = r.json();
            JsonArray ords = req.has("ords") && req.get("ords").isJsonArray() ? req.getAsJsonArray("ords") : new JsonArray();
            if (ords.size() == 0) {
                throw new Fail(1001, "请选择要开票的订单");
            }
            if (Store.str(req, "invoiceTitle").isEmpty()) {
                throw new Fail(1001, "请先输入抬头名称");
            }
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            List<JsonObject> orders = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject ord : Store.objects(ords)) {
                JsonObject order = Store.find(store.list("orders", "orders"), "orderCode", Store.str(ord, "orderCode"));
                if (order == null || !enterpriseId.equals(Store.str(order, "enterpriseId"))) {
                    throw new Fail(1001, "订单不存在：" + Store.str(ord, "orderCode"));
                }
                if (!invoicing(order).equals("0")) {
                    throw new Fail(1001, "订单已申请开票：" + Store.str(ord, "orderCode"));
                }
                orders.add(order);
                amount = amount.add(new BigDecimal(Store.str(order, "productPrice")));
            }
            JsonObject apply = req.deepCopy();
            apply.addProperty("enterpriseId", enterpriseId);
            apply.addProperty("applyTime", now());
            apply.addProperty("applyStatus", "1");
            apply.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            apply.addProperty("invoicTime", "");
            store.list("msg", "applications").add(apply);
            for (JsonObject order : orders) {
                order.addProperty("invoicingStatus", "1");
                order.addProperty("invoicingJson", StandIn.GSON.toJson(apply));
            }
            return apply;
        });

        get("/account/invoice/apply/get", r -> {
            String code = r.query("orderCode", "");
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            for (JsonObject apply : Store.objects(store.list("msg", "applications"))) {
                if (enterpriseId.equals(Store.str(apply, "enterpriseId"))
                        && Store.find(apply.getAsJsonArray("ords"), "orderCode", code) != null) {
                    return apply;
                }
            }
            throw new Fail(1001, "未找到开票记录");
        });

        // ---- points ----

        get("/account/credit/getInfo", r -> Store.copy(credit(r), "enterpriseId"));

        get("/account/credit/signIn/{times}", r -> {
            JsonObject credit = credit(r);
            if (credit.get("finishSignIn").getAsBoolean()) {
                throw new Fail(1001, "今日已签到");
            }
            if (!Store.str(credit, "signInDays").equals(r.path("times"))) {
                throw new Fail(1001, "签到天数有误");
            }
            JsonArray rewards = store.list("msg", "signInRewards");
            int day = Math.max(1, Math.min(credit.get("signInDays").getAsInt(), rewards.size()));
            int reward = rewards.get(day - 1).getAsInt();
            credit.addProperty("finishSignIn", true);
            addCredit(credit, "SIGNIN", reward);
            return reward;
        });

        post("/account/credit/getTransactionDetails", r -> {
            JsonObject req = r.json();
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            String type = Store.str(req, "type");
            String start = Store.str(req, "searchStartTime");
            String end = Store.str(req, "searchEndTime");
            List<JsonObject> rows = Store.objects(Store.filter(store.list("msg", "creditRecords"), o ->
                    enterpriseId.equals(Store.str(o, "enterpriseId"))
                            && (type.isEmpty() || type.equals(Store.str(o, "creditTaskType")))
                            && inDates(Store.str(o, "recordTime"), start, end)));
            rows.sort((a, b) -> Store.str(b, "recordTime").compareTo(Store.str(a, "recordTime")));
            JsonArray sorted = new JsonArray();
            rows.forEach(o -> sorted.add(Store.copy(o, "enterpriseId")));
            int page = req.has("currentPage") ? req.get("currentPage").getAsInt() : 1;
            JsonObject o = new JsonObject();
            o.addProperty("currentPage", page);
            o.addProperty("totalCount", sorted.size());
            o.add("list", Store.page(sorted, page, req.has("pageSize") ? req.get("pageSize").getAsInt() : 10));
            return o;
        });

        // ---- coupons for points ----

        get("/account/coupon/customer", r -> {
            int volume = credit(r).get("volume").getAsInt();
            JsonArray offers = new JsonArray();
            for (JsonObject c : Store.objects(store.list("msg", "coupons"))) {
                JsonObject offer = c.deepCopy();
                offer.addProperty("insufficient", c.get("integral").getAsInt() > volume || c.get("remainCount").getAsInt() <= 0);
                offers.add(offer);
            }
            return pageOf(offers, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10));
        });

        post("/account/coupon/redeem/{couponCode}", r -> {
            JsonObject credit = credit(r);
            JsonObject coupon = Store.find(store.list("msg", "coupons"), "couponCode", r.path("couponCode"));
            if (coupon == null) {
                throw new Fail(1001, "优惠券不存在");
            }
            if (coupon.get("remainCount").getAsInt() <= 0) {
                throw new Fail(1001, "优惠券已兑完");
            }
            int integral = coupon.get("integral").getAsInt();
            if (integral > credit.get("volume").getAsInt()) {
                throw new Fail(1001, "积分不足");
            }
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            int taken = Store.filter(store.list("msg", "couponRecords"), o -> enterpriseId.equals(Store.str(o, "enterpriseId"))
                    && r.path("couponCode").equals(Store.str(o, "couponCode"))).size();
            int perLimit = coupon.get("perLimit").getAsInt();
            if (perLimit > 0 && taken >= perLimit) {
                throw new Fail(1001, "已达领取上限");
            }
            coupon.addProperty("remainCount", coupon.get("remainCount").getAsInt() - 1);
            addCredit(credit, "EXCHANGE", -integral);
            JsonObject record = Store.copy(coupon, "integral", "perLimit", "remainCount");
            record.addProperty("enterpriseId", Integer.parseInt(enterpriseId));
            record.addProperty("status", 0);
            record.addProperty("recordTime", now());
            store.list("msg", "couponRecords").add(record);
            return true;
        });

        get("/account/coupon/record/customer/usageRecordList", r -> {
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            String status = r.query("status", "0");
            List<JsonObject> rows = Store.objects(Store.filter(store.list("msg", "couponRecords"), o ->
                    enterpriseId.equals(Store.str(o, "enterpriseId")) && status.equals(Store.str(o, "status"))));
            rows.sort((a, b) -> Store.str(b, "recordTime").compareTo(Store.str(a, "recordTime")));
            JsonArray sorted = new JsonArray();
            rows.forEach(o -> sorted.add(Store.copy(o, "enterpriseId", "status")));
            return pageOf(sorted, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10));
        });

        // ---- notices ----

        get("/message/notice", r -> {
            JsonArray mine = notices(r, r.query("supplierId", ""));
            List<JsonObject> rows = Store.objects(mine);
            rows.sort((a, b) -> Long.compare(b.get("recordTime").getAsLong(), a.get("recordTime").getAsLong()));
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            int page = r.queryInt("currentPage", 1);
            int size = r.queryInt("pageSize", 10);
            JsonObject o = new JsonObject();
            o.add("list", Store.page(sorted, page, size));
            o.addProperty("pageSize", size);
            o.addProperty("currentPage", page);
            o.addProperty("totalCount", sorted.size());
            o.addProperty("totalPage", (sorted.size() + size - 1) / size);
            o.addProperty("noReadCount", String.valueOf(Store.filter(sorted, n -> "0".equals(Store.str(n, "status"))).size()));
            return o;
        });

        put("/message/notice/update_status/{noticeId}", r -> {
            JsonObject notice = Store.find(store.list("msg", "notices"), "noticeId", r.path("noticeId"));
            if (notice == null || !Store.str(notice, "userId").equals(Store.str(r.user(), "userId"))) {
                throw new Fail(1001, "消息不存在");
            }
            notice.addProperty("status", 1);
            return "";
        });

        put("/message/notice/all/read/{userId}", r -> {
            if (!r.path("userId").equals(Store.str(r.user(), "userId"))) {
                throw new Fail(1001, "用户不一致");
            }
            for (JsonObject notice : Store.objects(notices(r, ""))) {
                notice.addProperty("status", 1);
            }
            return "";
        });

        // ---- an order message thread ----

        get("/order/customer_message/detail", r -> {
            JsonObject message = Store.find(store.list("msg", "orderMessages"), "id", r.query("id", ""));
            if (message == null || !Store.str(message, "userId").equals(Store.str(r.user(), "userId"))) {
                throw new Fail(1001, "消息不存在");
            }
            return Store.copy(message, "id", "userId");
        });

        // ---- a tracked click (AppFuncRequestManager's own Retrofit) ----

        openPost("/account-center/user_log", r -> {
            JsonObject req = r.json();
            if (Store.str(req, "buttonId").isEmpty()) {
                throw new Fail(1001, "buttonId 不能为空");
            }
            JsonObject log = req.deepCopy();
            log.addProperty("recordTime", now());
            store.list("msg", "userLogs").add(log);
            return "";
        });
    }

    /** The enterprise's invoice heads, the default first. */
    private JsonArray heads(Req r) {
        String enterpriseId = Store.str(r.user(), "enterpriseId");
        List<JsonObject> rows = Store.objects(Store.filter(store.list("msg", "invoiceHeads"),
                o -> enterpriseId.equals(Store.str(o, "enterpriseId"))));
        rows.sort((a, b) -> Boolean.compare(b.get("defaultInvoice").getAsBoolean(), a.get("defaultInvoice").getAsBoolean()));
        JsonArray out = new JsonArray();
        rows.forEach(o -> out.add(Store.copy(o, "enterpriseId")));
        return out;
    }

    /** An order's invoicing state: "0" none, "1" applied, "2" issued. */
    private static String invoicing(JsonObject order) {
        String s = Store.str(order, "invoicingStatus");
        return s.isEmpty() ? "0" : s;
    }

    /** The signed-in enterprise's points account (made empty when it has none). */
    private JsonObject credit(Req r) {
        String enterpriseId = Store.str(r.user(), "enterpriseId");
        JsonObject credit = Store.find(store.list("msg", "credit"), "enterpriseId", enterpriseId);
        if (credit == null) {
            credit = new JsonObject();
            credit.addProperty("enterpriseId", Integer.parseInt(enterpriseId));
            credit.addProperty("signInDays", 1);
            credit.addProperty("finishSignIn", false);
            credit.addProperty("certified", true);
            credit.addProperty("enabledCredit", true);
            credit.addProperty("willExpireFlag", false);
            credit.addProperty("willExpireCredit", 0);
            credit.addProperty("volume", 0);
            store.list("msg", "credit").add(credit);
        }
        return credit;
    }

    /** Changes the balance and records the change with the balance after it. */
    private void addCredit(JsonObject credit, String type, int change) {
        int volume = credit.get("volume").getAsInt() + change;
        credit.addProperty("volume", volume);
        JsonObject record = new JsonObject();
        record.add("enterpriseId", credit.get("enterpriseId"));
        record.addProperty("creditTaskType", type);
        record.addProperty("recordTime", now());
        record.addProperty("credit", change);
        record.addProperty("reaminCredit", volume);
        store.list("msg", "creditRecords").add(record);
    }

    /** The user's notices, of one supplier when one is given. */
    private JsonArray notices(Req r, String supplierId) {
        String userId = Store.str(r.user(), "userId");
        return Store.filter(store.list("msg", "notices"), n -> userId.equals(Store.str(n, "userId"))
                && (supplierId.isEmpty() || supplierId.equals(Store.str(n, "supplierId"))));
    }

    private static JsonObject pageOf(JsonArray rows, int page, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", rows.size());
        o.add("list", Store.page(rows, page, size));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
