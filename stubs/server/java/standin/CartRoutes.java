package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.MapContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the endpoints of the new order, cart and payment: the
 * order form's calls (HomeService: price calculation, material and corrugation search, order tags,
 * default address, add to cart), the cart (CartService), orders made from the cart and their
 * payment (OrderService, MineService.getWX). Seed: key "cart" of stubs/server/seed.json.
 * Prices are worked out here from the supplier's quotations in the "home" seed: area in m² from
 * the sizes in the units the app states (a carton's cardboard from its box type's formulas),
 * times the material's price per m². Orders made from the cart go into the "orders" list. Every
 * payment answers unpaid (WeChat, Alipay and UnionPay get a hand-off the app passes on; balance,
 * credit period and XYT wallet answer that the payment is not completed) unless a test called
 * AppTest.setPaid with the order id (or a difference's recordId). The pay password is the user
 * record's payPasswordHash (md5 of md5, as the app sends it).
 */
final class CartRoutes extends Area {
    private static final String[] UNIT_SUFFIX = {"mm", "cm", "in"};

    @Override
    protected void routes() {
        addOrderFormConfigs();

        // ---- the order form ----

        get("/user/buyer/address/default", r -> {
            String supplier = r.query("supplierId", r.supplierId());
            JsonObject first = null;
            for (JsonObject a : Store.objects(store.list("mine", "addresses"))) {
                if (Store.str(a, "enterpriseId").equals(enterprise(r)) && Store.str(a, "sellerEnterpriseId").equals(supplier)) {
                    if ("1".equals(Store.str(a, "isDefault"))) {
                        return a;
                    }
                    first = first == null ? a : first;
                }
            }
            return first;
        });

        // the tags of the supplier the app names (sellerOrgId), else of the user's current one
        post("/base/baseOrgRefTag/org/list", r -> {
            String supplier = Store.str(r.json(), "sellerOrgId");
            JsonArray tags = new JsonArray();
            for (JsonObject t : ofSupplier("orderTags", supplier.isEmpty() ? r.supplierId() : supplier)) {
                JsonObject o = new JsonObject();
                o.addProperty("tagName", Store.str(t, "tagName"));
                tags.add(o);
            }
            return tags;
        });

        get("/quotation/buyer/quotation/{enterpriseId}/basic/material_code",
                r -> materialCodes(r.path("enterpriseId"), r.query("searchKey", "")));
        get("/quotation/buyer/quotation/{enterpriseId}/basic/corrugated_type",
                r -> corrugations(r.path("enterpriseId"), r.query("searchKey", "")));
        get("/quote-product/zhiban_api/quotes/material_codes", r -> materialCodes(r.supplierId(), r.query("searchKey", "")));
        get("/quote-product/zhiban_api/quotes/corrugate_types", r -> corrugations(r.supplierId(), r.query("materialCode", "")));

        // a base paper code (one letter per paper, e.g. "AB") and the corrugations of its layers
        get("/quotation/buyer/order/paper_quotation/check_material", r -> {
            String code = r.query("materialCode", "").trim().toUpperCase();
            JsonObject quotation = Store.find(store.list("home", "basepaperQuotations"), "requirementOrderId", r.query("requirementOrderId", ""));
            if (quotation == null || code.isEmpty()) {
                throw new Fail(1001, "请输入正确的原纸代码");
            }
            for (char c : code.toCharArray()) {
                if (Store.find(quotation.getAsJsonArray("materials"), "basepaperCode", String.valueOf(c)) == null) {
                    throw new Fail(1001, "原纸代码" + c + "不在报价中");
                }
            }
            String layer = String.valueOf(code.length() * 2 - 1);
            JsonObject o = new JsonObject();
            o.addProperty("materialCode", code);
            o.addProperty("layerNum", layer);
            JsonArray corrugates = new JsonArray();
            for (JsonObject c : Store.objects(quotation.getAsJsonArray("corrugates"))) {
                if (Store.str(c, "layerNum").equals(layer)) {
                    corrugates.add(Store.str(c, "corrugatedType"));
                }
            }
            o.add("corrugates", corrugates);
            return o;
        });

        // a material's price per m² for the quantity (the first entry is shown)
        post("/quotation/buyer/order/all_quotation_type/price", r -> prices(r, r.jsonArray()));
        // (the offer form's price, quotes/material/price, is HomeRoutes')

        post("/order/place/order/calculate/price", r -> {
            JsonObject result = new JsonObject();
            JsonArray items = new JsonArray();
            BigDecimal area = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject p : Store.objects(r.jsonArray())) {
                JsonObject item = calculate(p, r.supplierId());
                item.add("validate", validate(item, r.supplierId()));
                items.add(item);
                area = area.add(new BigDecimal(Store.str(item, "totalArea")));
                amount = amount.add(new BigDecimal(Store.str(item, "totalAmount")));
            }
            result.addProperty("totalArea", money(area));
            result.addProperty("totalAmount", money(amount));
            result.addProperty("totalOriginalOrderAmount", money(amount));
            result.addProperty("totalDifferenceAmount", "0.00");
            result.add("items", items);
            return result;
        });

        // new lines, or the edited line when a cartId is sent; answers the lines' cart ids
        post("/order/place/order/cart", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject p : Store.objects(r.jsonArray())) {
                JsonObject line = calculate(p, r.supplierId());
                line.addProperty("enterpriseId", enterprise(r));
                line.addProperty("sellerEnterpriseId", r.supplierId());
                JsonObject old = Store.str(p, "cartId").isEmpty() ? null : line(r, Store.str(p, "cartId"));
                if (old != null) {
                    line.addProperty("cartId", Store.str(old, "cartId"));
                    line.addProperty("selected", old.has("selected") && old.get("selected").getAsBoolean());
                    store.list("cart", "lines").remove(old);
                } else {
                    line.addProperty("cartId", store.nextId());
                    line.addProperty("selected", false);
                }
                store.list("cart", "lines").add(line);
                ids.add(Store.str(line, "cartId"));
            }
            return ids;
        });

        // ---- the cart ----

        get("/order/place/order/cart/count", r -> String.valueOf(lines(r).size()));

        get("/order/place/order/carts", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject line : lines(r)) {
                String type = Store.str(line, "placeType");
                JsonObject g = groups.get(type);
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("title", groupTitle(type));
                    g.addProperty("type", type);
                    g.add("items", new JsonArray());
                    groups.put(type, g);
                }
                g.getAsJsonArray("items").add(cartItem(line, r.supplierId()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("lwReversion", false);
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            o.add("groups", list);
            return o;
        });

        // the selection is kept on the lines; answers the selected lines' total
        post("/order/place/order/cart/calculate/price", r -> {
            List<String> ids = strings(r.json(), "cartIds");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject line : lines(r)) {
                boolean selected = ids.contains(Store.str(line, "cartId"));
                line.addProperty("selected", selected);
                if (selected) {
                    total = total.add(new BigDecimal(Store.str(calculate(line, r.supplierId()), "totalAmount")));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalAmount", money(total));
            return o;
        });

        post("/order/place/order/cart/del", r -> {
            for (JsonElement id : r.jsonArray()) {
                JsonObject line = line(r, id.getAsString());
                if (line == null) {
                    throw new Fail(1001, "购物车商品不存在");
                }
                store.list("cart", "lines").remove(line);
            }
            return null;
        });

        get("/order/place/order/cart/{cartId}", r -> {
            JsonObject line = line(r, r.path("cartId"));
            if (line == null) {
                throw new Fail(1001, "购物车商品不存在");
            }
            return cartItem(line, r.supplierId());
        });

        // ---- buy again ----

        // an order's line as the order form reopens it (a seeded order's sizes are in mm)
        get("/order/place/order/buy/again/{orderProductId}", r -> {
            String id = r.path("orderProductId");
            JsonObject o = null;
            for (JsonObject c : Store.objects(store.list("orders", "orders"))) {
                if ((id.equals(Store.str(c, "orderProductId")) || id.equals(Store.str(c, "orderId")))
                        && Store.str(c, "enterpriseId").equals(enterprise(r))) {
                    o = c;
                }
            }
            if (o == null || "paying".equals(Store.str(o, "orderStatus"))) {
                throw new Fail(1001, "该订单不能再次购买");
            }
            // a line made by this cart keeps its form fields; a seeded order gives its sizes in mm
            boolean fromCart = o.has("placeType");
            JsonObject line = new JsonObject();
            for (String f : new String[]{"materialCode", "corrugatedType", "placeType", "specType", "length", "breadth",
                    "height", "piece", "tongue", "shrinkage", "widen", "attribute", "cuttingMode", "lineMode", "lineDepth",
                    "orderMark", "crafts", "productRemark", "poNo", "articleNumber", "deliveryRequirement", "productId"}) {
                if (o.has(f) && !o.get(f).isJsonNull() && o.get(f).isJsonPrimitive()) {
                    line.addProperty(f, Store.str(o, f));
                }
            }
            for (String f : new String[]{"lengthUnit", "breadthUnit"}) {
                line.addProperty(f, fromCart ? unit(o, f) : 0);
            }
            if (!fromCart) {
                line.addProperty("placeType", "3".equals(Store.str(o, "proprietaryFlag")) ? "GROUP" : "BASIC");
                line.addProperty("specType", "0");
                line.addProperty("length", Store.str(o, "sizeX"));
                line.addProperty("breadth", Store.str(o, "sizeY"));
            }
            line.addProperty("quantity", Store.str(o, fromCart ? "formQuantity" : "quantity"));
            // cut lines as they were when they add up to the breadth
            JsonArray lines = new JsonArray();
            double sum = 0;
            if (o.has("lineSize")) {
                Iterable<JsonElement> parts = o.get("lineSize").isJsonArray() ? o.getAsJsonArray("lineSize")
                        : toArray(Store.str(o, "lineSize").split("\\+"));
                for (JsonElement e : parts) {
                    lines.add(e.getAsString());
                    sum += Double.parseDouble(e.getAsString());
                }
            }
            if (lines.size() > 1 && Math.abs(sum - Double.parseDouble(Store.str(line, "breadth"))) < 0.001) {
                line.add("lineSize", lines);
                line.addProperty("lineNumber", String.valueOf(lines.size() - 1));
            } else if (!"0".equals(Store.str(line, "specType")) || lines.size() == 0) {
                line.remove("lineSize");
            } else {
                // lines that do not fill the breadth are not offered again: plain edges instead
                line.addProperty("cuttingMode", "2");
                line.remove("lineMode");
                line.remove("lineDepth");
            }
            if ("GROUP".equals(Store.str(line, "placeType")) && Store.str(line, "productId").isEmpty()) {
                JsonObject group = Store.find(store.list("home", "groups"), "materialCode", Store.str(o, "materialCode"));
                line.addProperty("productId", Store.str(group, "productId"));
            }
            return line;
        });

        // ---- orders from the cart ----

        post("/order/place/order/create/order", r -> {
            JsonObject req = r.json();
            List<String> ids = strings(req, "cartIds");
            String addressId = Store.str(req, "addressId");
            if (ids.isEmpty()) {
                throw new Fail(1001, "请勾选对应商品");
            }
            if (addressId.isEmpty() || "0".equals(addressId)) {
                throw new Fail(1001, "请先选择地址");
            }
            if (Store.str(req, "payment").isEmpty()) {
                throw new Fail(1001, "请先选择支付方式");
            }
            String batch = "PC" + store.nextId();
            JsonArray orderIds = new JsonArray();
            for (String id : ids) {
                JsonObject line = line(r, id);
                if (line == null) {
                    throw new Fail(1001, "购物车商品已失效，请刷新购物车");
                }
                JsonObject order = order(calculate(line, r.supplierId()), r, batch, addressId, Store.str(req, "payment"));
                store.list("orders", "orders").add(order);
                store.list("cart", "lines").remove(line);
                orderIds.add(Store.str(order, "orderId"));
            }
            JsonObject o = new JsonObject();
            o.add("orderIds", orderIds);
            return o;
        });

        // ---- payment ----

        post("/order/place/order/payments", r -> {
            List<String> ids = strings(r.json(), "orderIds");
            BigDecimal need = BigDecimal.ZERO;
            for (String id : ids) {
                need = need.add(new BigDecimal(Store.str(unpaidOrder(r, id), "amount")));
            }
            JsonObject info = paymentInfo(r, need, ids.isEmpty() ? null : ids, ids.isEmpty() ? "" : String.valueOf(30 * 60 * 1000));
            if ("true".equals(Store.str(r.json(), "rechargePay"))) {
                // a recharge goes only through the channels 11 (WeChat mini-program) and 12 (Alipay)
                info.add("payments", Store.filter(info.getAsJsonArray("payments"),
                        p -> "11".equals(Store.str(p, "payment")) || "12".equals(Store.str(p, "payment"))));
            }
            return info;
        });

        post("/order/place/order/pay/amount", r -> {
            BigDecimal need = BigDecimal.ZERO;
            for (String id : strings(r.json(), "orderIds")) {
                need = need.add(new BigDecimal(Store.str(unpaidOrder(r, id), "amount")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("paymentAmount", need.setScale(0, RoundingMode.HALF_UP).intValue());
            o.addProperty("paymentAmountText", money(need));
            return o;
        });

        get("/account/account/whether_set_pay_password/{enterpriseId}",
                r -> Store.str(r.user(), "payPasswordHash").isEmpty() ? "0" : "1");

        post("/order/place/order/pay", r -> {
            JsonObject req = r.json();
            List<String> ids = strings(req, "orderIdList");
            if (ids.isEmpty()) {
                throw new Fail(1001, "未成功获取订单id");
            }
            BigDecimal need = BigDecimal.ZERO;
            for (String id : ids) {
                need = need.add(new BigDecimal(Store.str(unpaidOrder(r, id), "amount")));
            }
            return pay(r, Store.str(req, "payMethod"), Store.str(req, "payPassword"), ids, need);
        });

        post("/order/buyer/order/app_payment/{orderId}", r -> {
            JsonObject req = r.json();
            String id = r.path("orderId");
            List<String> ids = new ArrayList<>();
            ids.add(id);
            return pay(r, Store.str(req, "payMethod"), Store.str(req, "payPassword"), ids,
                    new BigDecimal(Store.str(unpaidOrder(r, id), "amount")));
        });

        get("/order/buyer/order/order_payment/query_status/{orderId}", r -> {
            String id = r.path("orderId");
            if (store.isPaid(id)) {
                markPaid(id);
                return true;
            }
            return false;
        });

        // group-buy orders to pay, in batches (one list per batchCode)
        get("/order/buyer/order/app/paying/list/group", r -> {
            Map<String, JsonArray> batches = new LinkedHashMap<>();
            for (JsonObject o : Store.objects(store.list("orders", "orders"))) {
                if (Store.str(o, "enterpriseId").equals(enterprise(r)) && Store.str(o, "sellerEnterpriseId").equals(r.supplierId())
                        && "paying".equals(Store.str(o, "orderStatus")) && "3".equals(Store.str(o, "proprietaryFlag"))) {
                    String batch = Store.str(o, "batchCode").isEmpty() ? Store.str(o, "orderId") : Store.str(o, "batchCode");
                    batches.computeIfAbsent(batch, k -> new JsonArray()).add(o);
                }
            }
            JsonArray all = new JsonArray();
            batches.values().forEach(all::add);
            int page = r.queryInt("currentPage", 1);
            int size = r.queryInt("pageSize", 10);
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", all.size());
            o.addProperty("totalPage", (all.size() + size - 1) / Math.max(size, 1));
            o.addProperty("currentPage", page);
            o.addProperty("pageSize", size);
            JsonObject meta = new JsonObject();
            meta.addProperty("lwReversion", false);
            o.add("meta", meta);
            o.add("list", Store.page(all, page, size));
            return o;
        });

        // ---- price differences ----

        get("/order/difference/app_query_payment", r -> {
            JsonObject d = difference(r.query("orderId", ""));
            if (d == null || store.isPaid(Store.str(d, "recordId"))) {
                throw new Fail(1001, "该订单没有待支付的差价");
            }
            JsonObject info = paymentInfo(r, new BigDecimal(Store.str(d, "amount")), null, "");
            info.addProperty("recordId", Store.str(d, "recordId"));
            JsonArray ids = new JsonArray();
            ids.add(Store.str(d, "orderId"));
            info.add("orderIdList", ids);
            return info;
        });

        post("/order/difference/app_payment", r -> {
            JsonObject req = r.json();
            JsonObject d = Store.find(store.list("cart", "differences"), "recordId", Store.str(req, "recordId"));
            if (d == null) {
                throw new Fail(1001, "差价单不存在");
            }
            List<String> ids = new ArrayList<>();
            ids.add(Store.str(d, "recordId"));
            return pay(r, Store.str(req, "payMethod"), Store.str(req, "payPassword"), ids, new BigDecimal(Store.str(d, "amount")));
        });

        // ---- repaying the advance account's overdraft (WeChat) ----

        post("/account/payment/overdraw/repayment", r -> {
            JsonObject account = account(r);
            if (account == null || new BigDecimal(Store.str(account, "overdraftAmount")).signum() <= 0) {
                throw new Fail(1001, "当前没有需要还款的透支金额");
            }
            // the amount sent goes against the overdraft: more than 0 and not more than it
            BigDecimal overdraft = new BigDecimal(Store.str(account, "overdraftAmount"));
            String sent = Store.str(r.json(), "amount");
            BigDecimal amount = sent.matches("\\d+(\\.\\d+)?") ? new BigDecimal(sent) : BigDecimal.ZERO;
            if (amount.signum() <= 0 || amount.compareTo(overdraft) > 0) {
                throw new Fail(1001, "还款金额须大于0且不超过透支金额¥" + money(overdraft));
            }
            // the repayment's number is "RP-<buyer>-<supplier>"; paid only after a test's setPaid
            String payNo = "RP-" + enterprise(r) + "-" + r.supplierId();
            if (store.isPaid(payNo)) {
                account.addProperty("overdraftAmount", money(overdraft.subtract(amount)));
                JsonObject o = new JsonObject();
                o.addProperty("payMethod", "5");
                o.addProperty("paymentResultCode", "0000");
                o.addProperty("paymentResultMsg", "还款成功");
                return o;
            }
            return handOff("5", payNo, r.supplierId());
        });
    }

    // ---- the order form's settings ----

    /** Gives each supplier's settings (home.paperboardConfigs) the order-form parts it lacks. */
    private void addOrderFormConfigs() {
        for (JsonObject parts : Store.objects(store.list("cart", "orderFormConfigs"))) {
            JsonObject config = Store.find(store.list("home", "paperboardConfigs"), "sellerEnterpriseId", Store.str(parts, "sellerEnterpriseId"));
            if (config == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : parts.entrySet()) {
                if (!config.has(e.getKey())) {
                    config.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
    }

    private JsonObject config(String supplier) {
        return Store.find(store.list("home", "paperboardConfigs"), "sellerEnterpriseId", supplier);
    }

    // ---- materials and prices ----

    /** Every material a supplier quotes: {materialCode, corrugatedType, price, placeType, productId, requirementOrderId, lowerLimitNumber}. */
    private List<JsonObject> quoted(String supplier) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Store.objects(store.list("home", "groups"))) {
            if (Store.str(g, "sellerEnterpriseId").equals(supplier)) {
                out.add(material(g, "accountPrice", "GROUP", Store.str(g, "productId"), ""));
            }
        }
        for (String list : new String[]{"fixedQuotations", "basicQuotations"}) {
            for (JsonObject q : Store.objects(store.list("home", list))) {
                if (Store.str(q, "sellerEnterpriseId").equals(supplier) && q.has("materials")) {
                    for (JsonObject m : Store.objects(q.getAsJsonArray("materials"))) {
                        out.add(material(m, "monthlySalePrice", list.startsWith("fixed") ? "FIXED" : "BASIC", "", Store.str(q, "requirementOrderId")));
                    }
                }
            }
        }
        for (JsonObject q : Store.objects(store.list("home", "offerQuotations"))) {
            if (Store.str(q, "sellerEnterpriseId").equals(supplier) && q.has("materialInfos")) {
                for (JsonObject m : Store.objects(q.getAsJsonArray("materialInfos"))) {
                    out.add(material(m, "price", "BASIC", "", ""));
                }
            }
        }
        return out;
    }

    private static JsonObject material(JsonObject m, String priceField, String placeType, String productId, String requirementOrderId) {
        JsonObject o = new JsonObject();
        o.addProperty("materialCode", Store.str(m, "materialCode"));
        o.addProperty("corrugatedType", Store.str(m, "corrugatedType"));
        o.addProperty("price", Store.str(m, priceField));
        o.addProperty("placeType", placeType);
        o.addProperty("productId", productId);
        o.addProperty("requirementOrderId", requirementOrderId);
        o.addProperty("lowerLimitNumber", Store.str(m, "lowerLimitNumber"));
        return o;
    }

    /** The quoted material that fits best: same product, then same quotation, then same place type, then any. */
    private JsonObject quote(String supplier, JsonObject p) {
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject m : quoted(supplier)) {
            if (!Store.str(m, "materialCode").equals(Store.str(p, "materialCode"))
                    || !Store.str(m, "corrugatedType").equals(Store.str(p, "corrugatedType"))) {
                continue;
            }
            int score = 0;
            if (!Store.str(m, "productId").isEmpty() && Store.str(m, "productId").equals(Store.str(p, "productId"))) {
                score += 4;
            }
            if (!Store.str(m, "requirementOrderId").isEmpty() && Store.str(m, "requirementOrderId").equals(Store.str(p, "requirementOrderId"))) {
                score += 2;
            }
            if (Store.str(m, "placeType").equals(Store.str(p, "placeType"))) {
                score += 1;
            }
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        return best;
    }

    private JsonArray materialCodes(String supplier, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject m : quoted(supplier)) {
            String code = Store.str(m, "materialCode");
            if (Store.matches(m, "materialCode", key) && !out.contains(new JsonPrimitive(code))) {
                out.add(code);
            }
        }
        return out;
    }

    private JsonArray corrugations(String supplier, String materialCode) {
        JsonArray out = new JsonArray();
        for (JsonObject m : quoted(supplier)) {
            String type = Store.str(m, "corrugatedType");
            if (Store.str(m, "materialCode").equalsIgnoreCase(materialCode.trim()) && !out.contains(new JsonPrimitive(type))) {
                out.add(type);
            }
        }
        return out;
    }

    private JsonArray prices(Req r, JsonArray asked) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.objects(asked)) {
            JsonObject q = quote(r.supplierId(), p);
            if (q == null) {
                throw new Fail(1001, Store.str(p, "materialCode") + "(" + Store.str(p, "corrugatedType") + "楞)暂无报价");
            }
            JsonObject o = p.deepCopy();
            o.addProperty("price", Store.str(q, "price"));
            out.add(o);
        }
        return out;
    }

    // ---- sizes, areas and amounts ----

    /** A line (or a form's parameter) with its sizes, areas and amounts worked out. */
    private JsonObject calculate(JsonObject p, String supplier) {
        JsonObject q = quote(supplier, p);
        if (q == null) {
            throw new Fail(1001, Store.str(p, "materialCode") + "(" + Store.str(p, "corrugatedType") + "楞)暂无报价，请更换材质");
        }
        boolean carton = !"0".equals(Store.str(p, "specType")) && !Store.str(p, "specType").isEmpty();
        int lengthUnit = unit(p, "lengthUnit");
        int breadthUnit = unit(p, "breadthUnit");
        double quantity = number(Store.str(p, "quantity"), "数量");
        double sizeX;
        double sizeY;
        double boards;
        String specText;
        if (carton) {
            int orderUnit = unit(p, "orderUnit");
            JsonObject box = boxConfig(supplier, Store.str(p, "specType"), Store.str(p, "corrugatedType"), Store.str(p, "piece"));
            sizeX = meters(formula(box, "lengthExpression", p, orderUnit), orderUnit);
            sizeY = meters(formula(box, "breadthExpression", p, orderUnit), orderUnit);
            boards = quantity * Math.max(1, (int) number(Store.str(p, "piece").isEmpty() ? "1" : Store.str(p, "piece"), "拼数"));
            specText = Store.str(box, "typeText") + " " + Store.str(p, "length") + "*" + Store.str(p, "breadth") + "*"
                    + Store.str(p, "height") + UNIT_SUFFIX[orderUnit];
        } else {
            sizeX = meters(number(Store.str(p, "length"), "长"), lengthUnit);
            sizeY = meters(number(Store.str(p, "breadth"), "宽"), breadthUnit);
            boards = quantity;
            specText = "纸板 " + Store.str(p, "length") + "*" + Store.str(p, "breadth") + UNIT_SUFFIX[lengthUnit];
        }
        if (sizeX <= 0 || sizeY <= 0 || quantity <= 0) {
            throw new Fail(1001, "请输入正确的规格和数量");
        }
        BigDecimal price = new BigDecimal(Store.str(q, "price"));
        BigDecimal pieceArea = BigDecimal.valueOf(sizeX * sizeY).setScale(4, RoundingMode.HALF_UP);
        BigDecimal totalArea = pieceArea.multiply(BigDecimal.valueOf(boards)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal amount = totalArea.multiply(price).setScale(2, RoundingMode.HALF_UP);
        JsonObject o = p.deepCopy();
        // the cardboard's size in the unit of the order, as the cart shows it
        int sizeUnit = carton ? unit(p, "orderUnit") : lengthUnit;
        o.addProperty("sizeX", trim(sizeX / meters(1, sizeUnit)));
        o.addProperty("sizeY", trim(sizeY / meters(1, carton ? sizeUnit : breadthUnit)));
        o.addProperty("mmSizeX", trim(sizeX * 1000));
        o.addProperty("mmSizeY", trim(sizeY * 1000));
        o.addProperty("pieceArea", pieceArea.toPlainString());
        o.addProperty("totalArea", money(totalArea));
        o.addProperty("saleArea", money(totalArea));
        o.addProperty("cardboardQuantity", trim(boards));
        o.addProperty("pricedQuantity", trim(boards));
        o.addProperty("realQuantity", trim(boards));
        o.addProperty("transactionPrice", Store.str(q, "price"));
        o.addProperty("calTransactionPrice", Store.str(q, "price"));
        o.addProperty("originalOrderProductAmount", money(amount));
        o.addProperty("calOrderProductAmount", money(amount));
        o.addProperty("orderProductAmount", money(amount));
        o.addProperty("orderProductAmountDifferenceAmount", "0.00");
        o.addProperty("totalAmount", money(amount));
        o.addProperty("specText", specText);
        o.addProperty("lineNumber", String.valueOf(p.has("lineSize") && p.get("lineSize").isJsonArray()
                ? Math.max(0, p.getAsJsonArray("lineSize").size() - 1) : 0));
        return o;
    }

    /** The carton box type's formulas for the layer count of the corrugation and the piece. */
    private JsonObject boxConfig(String supplier, String type, String corrugatedType, String piece) {
        JsonObject config = config(supplier);
        JsonObject box = config == null || !config.has("cartonConfigs") ? null
                : Store.find(config.getAsJsonArray("cartonConfigs"), "type", type);
        if (box == null) {
            throw new Fail(1001, "不支持该箱型");
        }
        int layers = corrugatedType.endsWith("1") ? (corrugatedType.length() - 1) * 2 : corrugatedType.length() * 2 + 1;
        JsonObject layer = box.getAsJsonObject("layerConfigs").getAsJsonObject(String.valueOf(layers));
        if (layer == null) {
            throw new Fail(1001, Store.str(box, "typeText") + "不支持" + corrugatedType + "楞");
        }
        JsonObject formulas = layer;
        if (layer.has("pieces")) {
            formulas = Store.find(layer.getAsJsonArray("pieces"), "piece", piece.isEmpty() ? "1" : piece);
            if (formulas == null) {
                throw new Fail(1001, "不支持该拼数");
            }
        }
        JsonObject o = formulas.deepCopy();
        o.addProperty("typeText", Store.str(box, "typeText"));
        return o;
    }

    /** A cardboard formula of the box (L, B, H and the box's own letters) in the order unit. */
    private static double formula(JsonObject box, String which, JsonObject p, int orderUnit) {
        MapContext context = new MapContext();
        context.set("L", number(Store.str(p, "length"), "长"));
        context.set("B", number(Store.str(p, "breadth"), "宽"));
        context.set("H", number(Store.str(p, "height"), "高"));
        String[][] letters = {{"J", "tongue"}, {"S", "shrinkage"}, {"W", "widen"}, {"A", "attribute"}};
        JsonObject fields = box.has("fields") ? box.getAsJsonObject("fields") : new JsonObject();
        for (String[] letter : letters) {
            String value = Store.str(p, letter[1]);
            if (value.isEmpty()) {
                // defaults are kept in mm, as the app reads them
                JsonObject field = fields.getAsJsonObject(letter[0]);
                double mm = field == null || Store.str(field, "defaultValue").isEmpty() ? 0 : Double.parseDouble(Store.str(field, "defaultValue"));
                value = String.valueOf(orderUnit == 1 ? mm / 10 : mm);
            }
            context.set(letter[0], Double.parseDouble(value));
        }
        Object v = new JexlBuilder().create().createExpression(Store.str(box, which)).evaluate(context);
        return ((Number) v).doubleValue();
    }

    private static int unit(JsonObject p, String field) {
        String u = Store.str(p, field);
        return u.isEmpty() ? 1 : Math.max(0, Math.min(2, Integer.parseInt(u)));
    }

    private static double meters(double value, int unit) {
        return unit == 0 ? value / 1000 : unit == 1 ? value / 100 : value * 0.0254;
    }

    private static double number(String text, String what) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(1001, "请先输入" + what);
        }
    }

    /** The tips the order form shows before adding: a group buy's minimum area. */
    private JsonObject validate(JsonObject item, String supplier) {
        JsonObject v = new JsonObject();
        JsonArray tips = new JsonArray();
        JsonObject q = quote(supplier, item);
        if (q != null && "GROUP".equals(Store.str(q, "placeType")) && !Store.str(q, "lowerLimitNumber").isEmpty()
                && new BigDecimal(Store.str(item, "totalArea")).compareTo(new BigDecimal(Store.str(q, "lowerLimitNumber"))) < 0) {
            tips.add("团购起订量为" + Store.str(q, "lowerLimitNumber") + "㎡，当前订单面积" + Store.str(item, "totalArea") + "㎡");
        }
        v.add("tips", tips);
        v.addProperty("key", Store.str(item, "key"));
        return v;
    }

    // ---- cart lines ----

    private List<JsonObject> lines(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : Store.objects(store.list("cart", "lines"))) {
            if (Store.str(line, "enterpriseId").equals(enterprise(r)) && Store.str(line, "sellerEnterpriseId").equals(r.supplierId())) {
                out.add(line);
            }
        }
        return out;
    }

    private JsonObject line(Req r, String cartId) {
        for (JsonObject line : lines(r)) {
            if (Store.str(line, "cartId").equals(cartId)) {
                return line;
            }
        }
        return null;
    }

    /** A cart line as the cart shows it; a line whose material is no longer quoted has an error. */
    private JsonObject cartItem(JsonObject line, String supplier) {
        JsonObject item;
        try {
            item = calculate(line, supplier);
            item.addProperty("hasError", false);
        } catch (Fail f) {
            item = line.deepCopy();
            item.addProperty("hasError", true);
            JsonArray tips = new JsonArray();
            tips.add(f.getMessage());
            item.add("errorTips", tips);
        }
        item.addProperty("selected", line.has("selected") && line.get("selected").getAsBoolean());
        return item;
    }

    private static String groupTitle(String placeType) {
        switch (placeType) {
            case "GROUP":
                return "团购";
            case "FIXED":
                return "固化报价";
            case "BASE_PAPER":
                return "原纸报价";
            default:
                return "基础报价";
        }
    }

    // ---- orders and payment ----

    private JsonObject order(JsonObject line, Req r, String batch, String addressId, String payment) {
        String id = store.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderProductId", id);
        o.addProperty("orderCode", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("orderProductCode", Store.str(o, "orderCode"));
        o.addProperty("sellerEnterpriseId", r.supplierId());
        o.addProperty("enterpriseId", enterprise(r));
        o.addProperty("orderStatus", "paying");
        o.addProperty("orderStatusText", "待付款");
        o.addProperty("statusText", "待付款");
        o.addProperty("payStatus", "-1");
        o.addProperty("batchCode", batch);
        o.addProperty("proprietaryFlag", "GROUP".equals(Store.str(line, "placeType")) ? 3 : 1);
        // the order lists show sizes in mm
        o.addProperty("sizeX", Store.str(line, "mmSizeX"));
        o.addProperty("sizeY", Store.str(line, "mmSizeY"));
        for (String f : new String[]{"materialCode", "corrugatedType", "totalArea", "transactionPrice",
                "placeType", "specType", "length", "breadth", "height", "piece", "cuttingMode", "lineMode", "lineDepth",
                "productId", "requirementOrderId", "orderMark", "crafts", "productRemark", "poNo", "articleNumber",
                "deliveryRequirement", "expectedDeliveryTime", "lengthUnit", "breadthUnit", "orderUnit", "specText"}) {
            if (line.has(f)) {
                o.add(f, line.get(f).deepCopy());
            }
        }
        if (line.has("lineSize")) {
            o.add("lineSize", line.get("lineSize").deepCopy());
        }
        o.addProperty("quantity", Store.str(line, "cardboardQuantity"));
        o.addProperty("formQuantity", Store.str(line, "quantity"));
        o.addProperty("productPrice", Store.str(line, "totalAmount"));
        o.addProperty("amount", Store.str(line, "totalAmount"));
        o.addProperty("unitFlag", 1);
        o.addProperty("addressId", addressId);
        o.addProperty("payment", payment);
        o.addProperty("canBuyAgain", true);
        o.addProperty("buyerUserName", Store.str(r.user(), "fullName"));
        o.addProperty("recordTimeText", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject spec = new JsonObject();
        spec.addProperty("sizeX", Store.str(line, "mmSizeX"));
        spec.addProperty("sizeY", Store.str(line, "mmSizeY"));
        o.addProperty("specification", spec.toString());
        return o;
    }

    /** The buyer's order that still waits for payment; an error for anything else. */
    private JsonObject unpaidOrder(Req r, String id) {
        JsonObject o = Store.find(store.list("orders", "orders"), "orderId", id);
        if (o == null || !Store.str(o, "enterpriseId").equals(enterprise(r))) {
            throw new Fail(1001, "订单不存在");
        }
        if (!"paying".equals(Store.str(o, "orderStatus"))) {
            throw new Fail(1001, "订单" + Store.str(o, "orderCode") + "不是待付款状态");
        }
        return o;
    }

    private void markPaid(String id) {
        JsonObject o = Store.find(store.list("orders", "orders"), "orderId", id);
        if (o != null && "paying".equals(Store.str(o, "orderStatus"))) {
            o.addProperty("orderStatus", "pendingOrder");
            o.addProperty("orderStatusText", "待接单");
            o.addProperty("statusText", "待接单");
            o.addProperty("payStatus", "2");
        }
    }

    private JsonObject paymentInfo(Req r, BigDecimal need, List<String> orderIds, String remainMillis) {
        JsonObject account = account(r);
        BigDecimal advance = account == null ? BigDecimal.ZERO : new BigDecimal(Store.str(account, "advanceBalance"));
        BigDecimal period = account == null ? BigDecimal.ZERO : new BigDecimal(Store.str(account, "periodBalance"));
        JsonArray payments = new JsonArray();
        for (JsonObject m : ofSupplier("paymentMethods", r.supplierId())) {
            JsonObject p = new JsonObject();
            int code = m.get("payment").getAsInt();
            p.addProperty("payment", code);
            p.addProperty("title", Store.str(m, "title"));
            BigDecimal balance = code == 9 ? advance : code == 10 ? period : null;
            p.addProperty("amount", balance == null ? 0 : balance.doubleValue());
            p.addProperty("subTitle", balance == null ? "" : (code == 9 ? "可用余额¥" : "可用额度¥") + money(balance));
            boolean short_ = balance != null && orderIds != null && balance.compareTo(need) < 0;
            p.addProperty("disable", short_);
            p.addProperty("tip", short_ ? (code == 9 ? "余额不足" : "额度不足") : "");
            payments.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("needPaymentAmount", money(need));
        o.addProperty("orderRemainTime", remainMillis);
        o.addProperty("subsistBalance", money(advance));
        o.addProperty("billingPeriodBalance", money(period));
        o.addProperty("expectedCredit", need.setScale(0, RoundingMode.DOWN).intValue());
        o.addProperty("expectedPeriodCredit", need.setScale(0, RoundingMode.DOWN).intValue());
        o.add("payments", payments);
        if (orderIds != null) {
            JsonArray ids = new JsonArray();
            orderIds.forEach(ids::add);
            o.add("orderIdList", ids);
        }
        return o;
    }

    /**
     * A payment of ids (orders, or a difference's recordId). Paid only when a test set every id
     * paid; otherwise WeChat (5), Alipay (12) and UnionPay (13) get their hand-off and balance (9),
     * credit period (10) and XYT wallet (14) check the pay password and answer not completed.
     */
    private Object pay(Req r, String method, String password, List<String> ids, BigDecimal need) {
        if (!"5".equals(method) && !"12".equals(method) && !"13".equals(method)) {
            String hash = Store.str(r.user(), "payPasswordHash");
            if (hash.isEmpty()) {
                throw new Fail(1001, "您还未设置支付密码");
            }
            if (!hash.equals(password)) {
                throw new Fail(1001, "支付密码错误");
            }
        }
        boolean paid = true;
        for (String id : ids) {
            paid &= store.isPaid(id);
        }
        if (paid) {
            ids.forEach(this::markPaid);
            JsonObject o = new JsonObject();
            o.addProperty("payMethod", method);
            o.addProperty("paymentResultCode", "0000");
            o.addProperty("paymentResultMsg", "支付成功");
            return o;
        }
        String payNo = String.join(",", ids);
        if ("5".equals(method) || "12".equals(method) || "13".equals(method)) {
            return handOff(method, payNo, r.supplierId());
        }
        JsonObject account = account(r);
        if ("9".equals(method) && account != null && new BigDecimal(Store.str(account, "overdraftAmount")).signum() > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("payMethod", method);
            o.addProperty("paymentResultCode", "7202");
            o.addProperty("paymentResultMsg", "您有一笔透支金额未结清，请结清后再购买！");
            return o;
        }
        throw new Fail(1001, "支付未完成（¥" + money(need) + "），订单仍为待付款");
    }

    /** The hand-off to WeChat (its pay request), or to Alipay and UnionPay (a page to open). */
    private JsonObject handOff(String method, String payNo, String supplier) {
        JsonObject o = new JsonObject();
        o.addProperty("payMethod", method);
        o.addProperty("paymentResultCode", "1000");
        o.addProperty("paymentResultMsg", "待支付");
        if ("5".equals(method)) {
            JsonObject merchant = Store.find(store.list("home", "merchants"), "sellerEnterpriseId", supplier);
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", Store.str(merchant, "appId"));
            wx.addProperty("partnerid", Store.str(merchant, "mchId"));
            wx.addProperty("prepayid", "prepay-" + payNo);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("noncestr", store.nextId());
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the hex of Java's String hashCode of the pay number plus the
            // supplier id, unlike WeChat Pay, whose app pay request carries a signature computed
            // over the request's parameters with the merchant's key.
            wx.addProperty("sign", Integer.toHexString((payNo + supplier).hashCode()));
            o.addProperty("handleResult", wx.toString());
        } else {
            o.addProperty("handleResult", ("12".equals(method) ? "https://pay.example/alipay?trade=" : "upwrp://pay.example/unionpay?trade=") + payNo);
        }
        return o;
    }

    private JsonObject account(Req r) {
        for (JsonObject a : Store.objects(store.list("cart", "accounts"))) {
            if (Store.str(a, "enterpriseId").equals(enterprise(r)) && Store.str(a, "sellerEnterpriseId").equals(r.supplierId())) {
                return a;
            }
        }
        return null;
    }

    private JsonObject difference(String orderId) {
        return Store.find(store.list("cart", "differences"), "orderId", orderId);
    }

    // ---- small helpers ----

    private static JsonArray toArray(String[] parts) {
        JsonArray out = new JsonArray();
        for (String part : parts) {
            out.add(part.trim());
        }
        return out;
    }

    private static String enterprise(Req r) {
        return Store.str(r.user(), "enterpriseId");
    }

    private List<JsonObject> ofSupplier(String list, String supplier) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.objects(store.list("cart", list))) {
            if (Store.str(o, "sellerEnterpriseId").equals(supplier)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String trim(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
