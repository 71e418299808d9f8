/*
 * Answers the order, delivery, after-sale and refund endpoints by filtering, paging and reshaping
 * the JSON lists under "orders". It also reads photo records under "home", price differences under
 * "cart", suppliers under "auth" and addresses under "mine". Cancel, receipt and after-sale
 * requests change those objects in place. List endpoints check ownership through ownOrder, so
 * sub-company orders appear only with branch=true, while single orders are found through ownAll
 * and findOwn, which accept a sub-company's order by id.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the endpoints of orders, after-sale and refunds. Seed:
 * key "orders" of stubs/server/seed.json: "orders" (online order products; CartRoutes adds the
 * ones made from the cart), "offline" (ERP orders with their items), "afterSales" (records with
 * their products and log), "refunds", "returns" and "sellers" (the seller's contact phone).
 * An order's buttons (resourceIdList: 10 pay, 15 cancel, 24 call the seller, 36 after-sale,
 * 39 buy again, 54 pay an open difference) follow its status; a delivery not yet received offers 53
 * (confirm receipt). A cancel keeps its reasons and the order shows as cancelled from then on;
 * confirming the last delivery ends the order; an after-sale request becomes a record of the
 * order (its detail then opens that record). Orders of sub-companies carry parentEnterpriseId
 * and are listed with branch=true.
 */
final class OrderRoutes extends Area {
    /** The texts of CancelOrderReasonFragment's reason ids. */
    private static final String[] CANCEL_REASONS = {"", "材质选错", "规格填错", "数量填错", "压线错误", "无理由取消", "其他", "订单重复提交"};
    private static final String[] SERVICE_TYPES = {"", "仅退款", "退货退款", "退换货", "投诉"};

    @Override
    protected void routes() {
        // ---- order lists ----

        get("/order/buyer/order/app_product_list/v2", r -> {
            JsonArray all = new JsonArray();
            store.list("orders", "orders").forEach(all::add);
            all.addAll(photoOrders(r));
            JsonArray orders = filterOrders(r, all, true);
            JsonArray page = new JsonArray();
            for (JsonObject o : Store.objects(Store.page(orders, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)))) {
                page.add(listItem(o, true));
            }
            return listAnswer(r, page, orders.size(), store.list("orders", "orders"), true);
        });

        get("/order/buyer/order/offline", r -> {
            JsonArray orders = filterOrders(r, store.list("orders", "offline"), false);
            JsonArray page = new JsonArray();
            for (JsonObject o : Store.objects(Store.page(orders, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)))) {
                page.add(listItem(o, false));
            }
            return listAnswer(r, page, orders.size(), store.list("orders", "offline"), false);
        });

        get("/order/buyer/order/status_num", r -> {
            JsonObject n = new JsonObject();
            List<JsonObject> mine = Store.objects(Store.filter(store.list("orders", "orders"), o -> ownOrder(r, o)));
            n.addProperty("payingNum", String.valueOf(count(mine, "paying")));
            n.addProperty("pendingOrderNum", String.valueOf(count(mine, "pendingOrder")));
            n.addProperty("pendingDeliveryNum", String.valueOf(count(mine, "pendingDelivery")));
            n.addProperty("pendingReceivedNum", String.valueOf(count(mine, "toBeReceived")));
            return n;
        });

        // ---- details and cancel ----

        get("/order/buyer/order/product_detail/{orderProductId}", r -> onlineDetail(r, online(r, r.path("orderProductId"))));

        get("/order/buyer/order/{orderId}/offline", r -> offlineDetail(offline(r, r.path("orderId"))));

        post("/order/buyer/order/cancel_order_product/{orderProductId}", r -> {
            String id = r.path("orderProductId");
            JsonObject o = findOwn(r, store.list("orders", "orders"), id);
            JsonArray reasons = r.json().has("cancelReason") && r.json().get("cancelReason").isJsonArray()
                    ? r.json().getAsJsonArray("cancelReason") : new JsonArray();
            if (o == null) {
                o = offline(r, id);
            } else if (!resources(store, o).contains(15)) {
                throw new Fail(1001, "订单" + Store.str(o, "orderCode") + "当前状态不可取消");
            } else if (reasons.size() == 0) {
                throw new Fail(1001, "请选择取消原因");
            }
            JsonArray texts = new JsonArray();
            for (JsonElement e : reasons) {
                int i = e.getAsInt();
                texts.add(i > 0 && i < CANCEL_REASONS.length ? CANCEL_REASONS[i] : "其他");
            }
            setStatus(o, "canceled", "已取消");
            o.add("cancelReasonText", texts);
            return "取消成功";
        });

        // ---- logistics and receipt ----

        get("/order/buyer/order/product_logistics_details/{orderProductId}", r -> logistics(online(r, r.path("orderProductId"))));

        get("/order/buyer/order/data_order_delivery_details/{orderId}", r -> logistics(offline(r, r.path("orderId"))));

        get("/order/buyer/delivery/customer_confirm_received/{orderDeliveryCode}", r -> {
            String code = r.path("orderDeliveryCode");
            for (JsonObject o : ownAll(r)) {
                for (JsonObject d : Store.objects(deliveries(o))) {
                    if (code.equals(Store.str(d, "orderDeliveryId")) || code.equals(Store.str(d, "orderDeliveryCode"))) {
                        if (d.get("received").getAsBoolean()) {
                            throw new Fail(1001, "发货单" + Store.str(d, "orderDeliveryCode") + "已签收");
                        }
                        d.addProperty("received", true);
                        d.addProperty("receiveTimeText", now());
                        if (Store.objects(Store.filter(deliveries(o), x -> !x.get("received").getAsBoolean())).isEmpty()
                                && delivered(o) >= num(o, "quantity")) {
                            setStatus(o, "end", "已回签");
                        }
                        return "签收成功";
                    }
                }
            }
            throw new Fail(1001, "发货单不存在");
        });

        // ---- after-sale requests ----

        get("/order/buyer/after_sale_order/apply/check/{orderId}", r -> {
            JsonArray same = new JsonArray();
            for (JsonObject a : Store.objects(store.list("orders", "afterSales"))) {
                if (Store.str(a, "orderId").equals(r.path("orderId")) && own(r, a)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("recordId", a.get("recordId").getAsInt());
                    s.addProperty("orderId", a.get("orderId").getAsInt());
                    s.addProperty("recordCode", Store.str(a, "recordCode"));
                    s.addProperty("recordTimeStr", Store.str(a, "recordTime"));
                    s.addProperty("status", a.get("status").getAsInt());
                    JsonArray types = new JsonArray();
                    int quantity = 0;
                    for (JsonObject p : Store.objects(a.getAsJsonArray("products"))) {
                        p.getAsJsonArray("types").forEach(types::add);
                        quantity += (int) num(p, "applyQuantity");
                    }
                    s.add("typesList", types);
                    s.addProperty("applyQuantity", quantity);
                    same.add(s);
                }
            }
            return same;
        });

        get("/order/buyer/after_sale_order/optional_order_product_list/{orderId}", r -> {
            JsonObject o = offline(r, r.path("orderId"));
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonObject item : Store.objects(o.getAsJsonArray("orderItems"))) {
                JsonObject m = item.getAsJsonObject("material");
                JsonObject p = new JsonObject();
                p.addProperty("orderId", Store.str(o, "orderId"));
                p.addProperty("orderProductId", Store.str(o, "orderId") + "-" + (++i));
                for (String f : new String[]{"materialCode", "corrugatedType", "corrugatedTypeImg", "sizeX", "sizeY", "lineSize", "lineDepth"}) {
                    p.addProperty(f, Store.str(m, f));
                }
                p.addProperty("lineMode", "2");
                p.addProperty("cuttingMode", 1);
                String quantity = Store.str(item.getAsJsonObject("qualityDict"), "total");
                double applied = applied(Store.str(p, "orderProductId"), "applyQuantity");
                p.addProperty("quantity", quantity);
                p.addProperty("deliveredQuantity", Store.str(item.getAsJsonObject("qualityDict"), "realQuantity"));
                p.addProperty("maxQuantity", trim(Double.parseDouble(quantity) - applied));
                p.addProperty("productPrice", Store.str(item, "unitPrice"));
                p.addProperty("valuationPrice", Store.str(item, "unitPrice"));
                p.addProperty("piecePrice", Store.str(item, "unitPrice"));
                p.addProperty("totalPrice", Store.str(item, "amount"));
                p.addProperty("maxPrice", trim(Double.parseDouble(Store.str(item, "amount"))
                        - applied(Store.str(p, "orderProductId"), "applyAmount")));
                p.addProperty("width", Store.str(item, "width"));
                p.addProperty("cutNumber", Store.str(item, "cutNumber"));
                p.addProperty("productMetre", Store.str(item, "meters"));
                list.add(p);
            }
            JsonObject a = new JsonObject();
            a.add("list", list);
            a.addProperty("lwReversion", false);
            a.add("meta", meta());
            return a;
        });

        post("/order/buyer/after_sale_order/apply_after_sale/{orderId}", r -> {
            String orderId = r.path("orderId");
            JsonObject req = r.json();
            JsonObject order = findOwn(r, store.list("orders", "orders"), orderId);
            if (order == null) {
                order = offline(r, orderId);
            }
            JsonArray materials = JsonParser.parseString(Store.str(req, "materials").isEmpty() ? "[]" : Store.str(req, "materials")).getAsJsonArray();
            if (materials.size() == 0) {
                throw new Fail(1001, "请选择售后商品");
            }
            if (Store.str(req, "content").trim().isEmpty()) {
                throw new Fail(1001, "请输入问题描述");
            }
            String id = store.nextId();
            JsonObject a = new JsonObject();
            a.addProperty("recordId", id);
            a.addProperty("recordCode", "SH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            a.addProperty("orderId", Store.str(order, "orderId"));
            a.addProperty("orderCode", Store.str(order, "orderCode"));
            a.addProperty("orderProductCode", Store.str(order, "orderProductCode").isEmpty() ? Store.str(order, "orderCode") : Store.str(order, "orderProductCode"));
            a.addProperty("enterpriseId", Store.str(r.user(), "enterpriseId"));
            a.addProperty("sellerEnterpriseId", Store.str(order, "sellerEnterpriseId"));
            a.addProperty("proprietaryFlag", order.has("proprietaryFlag") ? order.get("proprietaryFlag").getAsInt() : 1);
            a.addProperty("status", 0);
            a.addProperty("afterSaleStatus", 1);
            a.addProperty("statusText", "已提交");
            a.addProperty("recordTime", now());
            a.addProperty("processTime", "");
            a.addProperty("refundProcessTime", "");
            a.addProperty("content", Store.str(req, "content"));
            a.addProperty("pics", Store.str(req, "pics"));
            JsonArray products = new JsonArray();
            for (JsonObject m : Store.objects(materials)) {
                String productId = Store.str(m, "orderProductId").isEmpty() ? Store.str(order, "orderProductId") : Store.str(m, "orderProductId");
                double max = Store.str(m, "maxQuantity").isEmpty() ? num(order, "quantity") : num(m, "maxQuantity");
                if (num(m, "applyQuantity") <= 0 || num(m, "applyQuantity") > max) {
                    throw new Fail(1001, "不可超过当前订单可提交售后数量" + trim(max) + "片");
                }
                JsonObject p = new JsonObject();
                for (String f : new String[]{"materialCode", "corrugatedType", "corrugatedTypeImg", "sizeX", "sizeY", "quantity",
                        "lineSize", "doorWidth", "doorWidthOrder", "width", "cutNumber", "productMetre", "applyQuantity", "applyAmount"}) {
                    p.addProperty(f, Store.str(m, f));
                }
                p.addProperty("orderProductId", productId);
                p.addProperty("transactionPrice", Store.str(m, "productPrice"));
                int service = (int) num(m, "serviceType");
                int cause = (int) num(m, "afterReasonType");
                p.addProperty("serviceType", String.valueOf(service));
                p.addProperty("afterSaleReason", String.valueOf(cause));
                p.addProperty("cuttingMode", (int) num(m, "cuttingMode"));
                p.addProperty("lineMode", (int) num(m, "lineMode"));
                p.addProperty("lineDepth", (int) num(m, "lineDepth"));
                p.addProperty("unitFlag", 0);
                p.add("types", m.has("types") && m.get("types").isJsonArray() ? m.get("types") : new JsonArray());
                if (m.has("cartonParam") && m.get("cartonParam").isJsonObject()) {
                    p.add("cartonParam", m.get("cartonParam"));
                }
                products.add(p);
                if (service <= 0 || service >= SERVICE_TYPES.length) {
                    throw new Fail(1001, "请输入服务类型");
                }
            }
            a.add("products", products);
            JsonArray log = new JsonArray();
            log.add(logEntry(Store.str(r.user(), "fullName"), "提交售后申请：" + Store.str(req, "content")));
            a.add("logs", log);
            store.list("orders", "afterSales").add(a);
            order.addProperty("afterSaleRecordId", id);
            return req;
        });

        // ---- after-sale records ----

        get("/order/buyer/after_sale_order/list/app", r -> {
            String status = r.query("status", "");
            JsonArray found = Store.filter(store.list("orders", "afterSales"), a -> own(r, a)
                    && (status.isEmpty() || status.equals(Store.str(a, "status")))
                    && inDates(r, Store.str(a, "recordTime"))
                    && (keyed(r, a, "recordCode", "orderCode") || anyProduct(r, a.getAsJsonArray("products"))));
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.objects(Store.page(found, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)))) {
                list.add(Store.copy(a, "logs", "enterpriseId", "sellerEnterpriseId", "content", "pics"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", found.size());
            o.add("list", list);
            o.add("meta", meta());
            return o;
        });

        get("/order/buyer/after_sale_order/{recordId}/details/app", r -> Store.copy(afterSale(r, r.path("recordId")), "logs"));

        get("/order/buyer/after_sale_order/after_sale_order_log/{recordId}", r -> {
            JsonObject o = new JsonObject();
            o.add("list", afterSale(r, r.path("recordId")).getAsJsonArray("logs"));
            return o;
        });

        // ---- refunds and returns ----

        get("/order/buyer/refund_records/app", r -> {
            String type = r.query("type", "");
            String status = r.query("status", "");
            JsonArray found = Store.filter(store.list("orders", "refunds"), f -> own(r, f)
                    && (type.isEmpty() || type.equals(Store.str(f, "type")))
                    && (status.isEmpty() || status.equals(Store.str(f, "status")))
                    && inDates(r, Store.str(f, "orderTime"))
                    && (keyed(r, f, "foreignCode") || anyProduct(r, f.getAsJsonArray("products"))));
            return records(r, found);
        });

        get("/order/buyer/refund_records/{recordId}/app", r -> {
            JsonObject f = Store.find(store.list("orders", "refunds"), "recordId", r.path("recordId"));
            if (f == null || !own(r, f)) {
                throw new Fail(1001, "退款记录不存在");
            }
            return Store.copy(f, "products", "enterpriseId");
        });

        get("/order/buyer/sales_return_orders/app", r -> {
            String type = r.query("salesReturnType", "");
            JsonArray found = Store.filter(store.list("orders", "returns"), x -> own(r, x)
                    && (type.isEmpty() || type.equals(Store.str(x, "salesReturnType")))
                    && inDates(r, Store.str(x, "recordTime"))
                    && keyed(r, x, "salesReturnCode", "orderCode"));
            return records(r, found);
        });
    }

    // ---- orders ----

    /** The buyer's own orders with the current supplier, or (branch=true) its sub-companies' orders. */
    private boolean ownOrder(Req r, JsonObject o) {
        String enterprise = Store.str(r.user(), "enterpriseId");
        if ("true".equals(r.query("branch"))) {
            return enterprise.equals(Store.str(o, "parentEnterpriseId"));
        }
        return enterprise.equals(Store.str(o, "enterpriseId")) && Store.str(o, "sellerEnterpriseId").equals(r.supplierId());
    }

    private boolean own(Req r, JsonObject o) {
        return Store.str(o, "enterpriseId").equals(Store.str(r.user(), "enterpriseId"));
    }

    /** The online and offline orders the buyer may open: its own and its sub-companies'. */
    private List<JsonObject> ownAll(Req r) {
        String enterprise = Store.str(r.user(), "enterpriseId");
        List<JsonObject> out = new ArrayList<>();
        for (String list : new String[]{"orders", "offline"}) {
            for (JsonObject o : Store.objects(store.list("orders", list))) {
                if (enterprise.equals(Store.str(o, "enterpriseId")) || enterprise.equals(Store.str(o, "parentEnterpriseId"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private JsonObject findOwn(Req r, JsonArray list, String id) {
        for (JsonObject o : ownAll(r)) {
            if (list.contains(o) && (id.equals(Store.str(o, "orderProductId")) || id.equals(Store.str(o, "orderId")))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject online(Req r, String id) {
        JsonObject o = findOwn(r, store.list("orders", "orders"), id);
        if (o == null) {
            throw new Fail(1001, "订单不存在");
        }
        return o;
    }

    private JsonObject offline(Req r, String id) {
        JsonObject o = findOwn(r, store.list("orders", "offline"), id);
        if (o == null) {
            throw new Fail(1001, "订单不存在");
        }
        return o;
    }

    /**
     * The buyer's photo orders not yet turned into orders (home's photoRecords, status 1), as the
     * photo rows (recordFlag) of the "all" tab.
     */
    private JsonArray photoOrders(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : Store.objects(store.list("home", "photoRecords"))) {
            if ("1".equals(Store.str(p, "status")) && Store.str(p, "enterpriseId").equals(Store.str(r.user(), "enterpriseId"))
                    && Store.str(p, "sellerEnterpriseId").equals(r.supplierId())) {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", Store.str(p, "recordId"));
                o.addProperty("orderCode", "PZ" + Store.str(p, "recordId"));
                o.addProperty("enterpriseId", Store.str(p, "enterpriseId"));
                o.addProperty("sellerEnterpriseId", Store.str(p, "sellerEnterpriseId"));
                o.addProperty("statusText", Store.str(p, "statusDesc"));
                o.addProperty("orderStatus", "photo");
                o.addProperty("recordTimeText", Store.str(p, "recordTime"));
                JsonArray files = p.has("filePaths") ? p.getAsJsonArray("filePaths") : new JsonArray();
                o.addProperty("corrugatedTypeImg", files.size() > 0 ? files.get(0).getAsString() : "");
                o.addProperty("recordFlag", true);
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * The list filters the order screens send (status, type, dates, sizes, corrugations, search key, sub-company, buyer).
     * Status and invoicing status may be comma lists (the invoice center's); an order never applied for reads as invoicing "0".
     */
    private JsonArray filterOrders(Req r, JsonArray all, boolean online) {
        String status = r.query("orderStatus", "");
        String flag = r.query("proprietaryFlag", "");
        String corrugates = r.query("corrugatedTypes", "");
        String factory = r.query("branchFactoryId", "");
        String buyer = r.query("buyerUserName", "");
        String invoicing = r.query("invoicingStatus", "");
        Predicate<JsonObject> keep = o -> ownOrder(r, o)
                && (status.isEmpty() || "all".equals(status) || Arrays.asList(status.split(",")).contains(Store.str(o, "orderStatus")))
                && (!"photo".equals(Store.str(o, "orderStatus")) || flag.isEmpty() && r.query("sizeX", "").isEmpty())
                && (flag.isEmpty() || flag.equals(Store.str(o, "proprietaryFlag")))
                && (factory.isEmpty() || factory.equals(Store.str(o, "enterpriseId")))
                && Store.matches(o, "buyerUserName", buyer)
                && (invoicing.isEmpty() || Arrays.asList(invoicing.split(",")).contains(o.has("invoicingStatus") ? Store.str(o, "invoicingStatus") : "0"))
                && inDates(r, Store.str(o, "recordTimeText"))
                && sameNumber(r.query("sizeX"), Store.str(o, "sizeX")) && sameNumber(r.query("sizeY"), Store.str(o, "sizeY"))
                && sameNumber(r.query("quantity"), Store.str(o, "quantity"))
                && sameNumber(r.query("length"), carton(o, "length")) && sameNumber(r.query("breadth"), carton(o, "breadth"))
                && sameNumber(r.query("height"), carton(o, "height")) && sameNumber(r.query("width"), Store.str(o, "doorWidth"))
                && Store.matches(o, "lineSize", r.query("lineSizeInfo"))
                && (corrugates.isEmpty() || Arrays.asList(corrugates.replace("楞", "").split(",")).contains(Store.str(o, "corrugatedType")))
                && keyed(r, o, "orderCode", "orderProductCode", "materialCode", "corrugatedType", "quantity", "lineSize");
        JsonArray out = Store.filter(all, keep);
        List<JsonObject> sorted = Store.objects(out);
        sorted.sort((a, b) -> Store.str(b, "recordTimeText").compareTo(Store.str(a, "recordTimeText")));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    private JsonObject listAnswer(Req r, JsonArray page, int total, JsonArray all, boolean online) {
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", total);
        o.add("list", page);
        o.add("frequentlyPurchasedList", new JsonArray());
        o.addProperty("lwReversion", false);
        List<JsonObject> mine = Store.objects(Store.filter(all, x -> ownOrder(r, x)));
        JsonObject n = new JsonObject();
        n.addProperty("payingOrderNum", count(mine, "paying"));
        n.addProperty("pendingOrderNum", count(mine, "pendingOrder"));
        n.addProperty("confirmedNum", count(mine, "confirmed"));
        n.addProperty("scheduledNum", count(mine, "scheduled"));
        n.addProperty("pendingDeliveryNum", count(mine, "pendingDelivery"));
        n.addProperty("toBeReceivedNum", count(mine, "toBeReceived"));
        n.addProperty("type", online ? 0 : 1);
        o.add("orderStatusNum", n);
        return o;
    }

    /** An order row as OrderListBean.OrderBean reads it. */
    private JsonObject listItem(JsonObject o, boolean online) {
        JsonObject item = Store.copy(o, "deliveries", "items", "orderItems", "orderInfo", "productionData", "cancelReasonText",
                "logistics", "lineSize", "parentEnterpriseId", "orderInfos", "cartonParam");
        item.addProperty("lineSize", lineSize(o));
        item.add("resourceIdList", online ? ids(resources(store, o)) : new JsonArray());
        if (!item.has("orderProductId")) {
            item.addProperty("orderProductId", Store.str(o, "orderId"));
        }
        if (!item.has("orderProductCode")) {
            item.addProperty("orderProductCode", Store.str(o, "orderCode"));
        }
        return item;
    }

    /** The buttons an online order offers in its state (a photo record's orders offer the same). */
    static List<Integer> resources(Store store, JsonObject o) {
        List<Integer> ids = new ArrayList<>();
        switch (Store.str(o, "orderStatus")) {
            case "paying":
                ids.addAll(Arrays.asList(10, 15, 24));
                break;
            case "pendingOrder":
                ids.addAll(Arrays.asList(15, 24, 39));
                break;
            case "toBeReceived":
            case "end":
                ids.addAll(Arrays.asList(24, 36, 39));
                break;
            default:
                ids.addAll(Arrays.asList(24, 39));
                break;
        }
        JsonObject diff = difference(store, o);
        if (diff != null && !store.isPaid(Store.str(diff, "recordId")) && !"canceled".equals(Store.str(o, "orderStatus"))) {
            ids.add(54);
        }
        return ids;
    }

    private JsonObject onlineDetail(Req r, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", Store.str(o, "orderId"));
        d.addProperty("orderCode", Store.str(o, "orderCode"));
        d.addProperty("orderStatusMark", Store.str(o, "orderStatus"));
        d.addProperty("orderStatusText", Store.str(o, "orderStatusText"));
        boolean paying = "paying".equals(Store.str(o, "orderStatus"));
        d.addProperty("status", paying ? "0" : "1");
        d.addProperty("orderRemainTime", paying ? String.valueOf(30 * 60 * 1000) : "");
        d.addProperty("payStatus", Integer.parseInt(Store.str(o, "payStatus").isEmpty() ? "-1" : Store.str(o, "payStatus")));
        d.addProperty("deliveryFlag", deliveries(o).size() > 0 ? "1" : "0");
        d.addProperty("afterSaleRecordId", Store.str(o, "afterSaleRecordId"));
        d.addProperty("canBuyAgain", !paying);
        d.addProperty("proprietaryFlag", o.has("proprietaryFlag") ? o.get("proprietaryFlag").getAsInt() : 1);
        String amount = Store.str(o, "amount");
        d.addProperty("originalPrice", amount);
        d.addProperty("totalPrice", amount);
        d.addProperty("reducedAmount", "0");
        d.addProperty("markupAmount", "0");
        d.addProperty("differenceAmount", "0");
        d.addProperty("couponAmount", "0");
        JsonObject diff = difference(store, o);
        d.addProperty("differencePriceStatus", diff == null ? "" : store.isPaid(Store.str(diff, "recordId")) ? "2" : "1");
        d.addProperty("differencePricePayingAmount", diff == null ? "" : Store.str(diff, "amount"));
        d.addProperty("differencePricePaidAmount", diff == null ? "" : Store.str(diff, "amount"));
        String productId = Store.str(o, "orderProductId").isEmpty() ? Store.str(o, "orderId") : Store.str(o, "orderProductId");
        d.addProperty("maxQuantity", trim(num(o, "quantity") - applied(productId, "applyQuantity")));
        d.addProperty("maxPrice", trim(Double.parseDouble(amount) - applied(productId, "applyAmount")));
        JsonObject seller = new JsonObject();
        JsonObject supplier = Store.find(store.list("auth", "suppliers"), "enterpriseId", Store.str(o, "sellerEnterpriseId"));
        JsonObject contact = Store.find(store.list("orders", "sellers"), "sellerEnterpriseId", Store.str(o, "sellerEnterpriseId"));
        seller.addProperty("enterpriseName", Store.str(supplier, "enterpriseName"));
        seller.addProperty("shortName", Store.str(supplier, "shortName"));
        seller.addProperty("fullName", Store.str(contact, "fullName"));
        seller.addProperty("userName", Store.str(contact, "userName"));
        d.add("seller", seller);
        d.add("logistics", consignee(o));
        JsonArray log = new JsonArray();
        log.add("订单编号：" + Store.str(o, "orderCode"));
        log.add("下单时间：" + Store.str(o, "recordTimeText"));
        d.add("logList", log);
        d.add("resourceIdList", ids(resources(store, o)));
        d.addProperty("lwReversion", false);
        JsonObject p = new JsonObject();
        for (String f : new String[]{"materialCode", "corrugatedType", "corrugatedTypeImg", "sizeX", "sizeY", "quantity", "transactionPrice",
                "poNo", "articleNumber", "deliveryRequirement", "orderMark", "crafts", "productRemark", "width", "doorWidth",
                "doorWidthOrder", "cutNumber", "productMetre", "inLength", "inBreadth"}) {
            p.addProperty(f, Store.str(o, f));
        }
        p.addProperty("lineSize", lineSize(o));
        p.addProperty("expectedDeliveryTimeText", Store.str(o, "expectedDeliveryTime"));
        p.addProperty("productPrice", Double.parseDouble(amount));
        double area = Store.str(o, "totalArea").isEmpty() ? 0 : num(o, "totalArea");
        p.addProperty("totalArea", area);
        p.addProperty("pieceArea", num(o, "quantity") == 0 ? 0 : BigDecimal.valueOf(area / num(o, "quantity")).setScale(4, RoundingMode.HALF_UP).doubleValue());
        p.addProperty("realQuantity", "paying".equals(Store.str(o, "orderStatus")) || "canceled".equals(Store.str(o, "orderStatus")) ? "0" : Store.str(o, "quantity"));
        p.addProperty("deliveredQuantity", trim(delivered(o)));
        p.addProperty("valuationPrice", num(o, "quantity") == 0 ? "0" : trim(Double.parseDouble(amount) / num(o, "quantity")));
        p.addProperty("piecePrice", Store.str(p, "valuationPrice"));
        p.addProperty("statusMark", Store.str(o, "orderStatus"));
        p.addProperty("cuttingMode", o.has("cuttingMode") ? (int) num(o, "cuttingMode") : 2);
        p.addProperty("lineMode", (int) num(o, "lineMode"));
        p.addProperty("lineDepth", (int) num(o, "lineDepth"));
        p.add("cancelReasonText", o.has("cancelReasonText") ? o.get("cancelReasonText") : new JsonArray());
        p.add("productionData", o.has("productionData") ? o.get("productionData") : new JsonObject());
        if (o.has("cartonParam") && o.get("cartonParam").isJsonObject()) {
            p.add("cartonParam", o.get("cartonParam"));
        }
        d.add("orderProduct", p);
        return d;
    }

    private JsonObject offlineDetail(JsonObject o) {
        JsonObject d = Store.copy(o, "deliveries", "enterpriseId", "parentEnterpriseId", "sellerEnterpriseId");
        d.addProperty("orderStatusMark", Store.str(o, "orderStatus"));
        d.addProperty("deliveryFlag", deliveries(o).size() > 0 ? "1" : "0");
        d.addProperty("totalAmount", Store.str(o, "amount"));
        d.addProperty("orderAmount", Store.str(o, "amount"));
        d.addProperty("afterSaleRecordId", Store.str(o, "afterSaleRecordId"));
        d.addProperty("lwReversion", false);
        JsonArray infos = new JsonArray();
        infos.add("订单编号：" + Store.str(o, "orderCode"));
        infos.add("下单时间：" + Store.str(o, "recordTimeText"));
        d.add("orderInfos", infos);
        return d;
    }

    private JsonObject consignee(JsonObject o) {
        JsonObject l = o.has("logistics") ? o.getAsJsonObject("logistics").deepCopy() : new JsonObject();
        JsonObject a = Store.find(store.list("mine", "addresses"), "addressId", Store.str(o, "addressId"));
        if (a != null) {
            l.addProperty("consignee", Store.str(a, "contactsName"));
            l.addProperty("consigneePhone", Store.str(a, "contactsTel"));
            l.addProperty("consigneeAddress", Store.str(a, "address"));
        }
        return l;
    }

    private JsonObject logistics(JsonObject o) {
        int delivered = 0;
        int received = 0;
        JsonArray list = new JsonArray();
        for (JsonObject d : Store.objects(deliveries(o))) {
            boolean done = d.get("received").getAsBoolean();
            JsonObject item = Store.copy(d, "received", "quantity");
            item.addProperty("receiptStatusText", done ? "已签收" : "待签收");
            JsonArray ids = new JsonArray();
            if (!done) {
                ids.add("53");
            }
            item.add("resourceIdList", ids);
            JsonObject detail = new JsonObject();
            for (String f : new String[]{"materialCode", "corrugatedType", "corrugatedTypeImg", "sizeX", "sizeY", "quantity", "transactionPrice"}) {
                detail.addProperty(f, Store.str(o, f));
            }
            if (o.has("orderItems")) {
                JsonObject item0 = o.getAsJsonArray("orderItems").get(0).getAsJsonObject();
                JsonObject m = item0.getAsJsonObject("material");
                for (String f : new String[]{"materialCode", "corrugatedType", "corrugatedTypeImg", "sizeX", "sizeY"}) {
                    detail.addProperty(f, Store.str(m, f));
                }
                detail.addProperty("quantity", Store.str(item0.getAsJsonObject("qualityDict"), "total"));
                detail.addProperty("transactionPrice", Store.str(item0, "unitPrice"));
            }
            int quantity = (int) num(d, "quantity");
            double piece = num(o, "quantity") == 0 || Store.str(o, "totalArea").isEmpty() ? 0 : num(o, "totalArea") / num(o, "quantity");
            detail.addProperty("detailId", Store.str(d, "orderDeliveryId") + "-1");
            detail.addProperty("deliveryQuantity", String.valueOf(quantity));
            detail.addProperty("receivedQuantity", done ? String.valueOf(quantity) : "0");
            detail.addProperty("deliverArea", trim(piece * quantity));
            detail.addProperty("actReceiptArea", done ? trim(piece * quantity) : "0");
            JsonArray details = new JsonArray();
            details.add(detail);
            item.add("deliveryDetailList", details);
            list.add(item);
            delivered += quantity;
            received += done ? quantity : 0;
        }
        JsonObject meta = new JsonObject();
        int total = (int) num(o, "quantity");
        meta.addProperty("totalOrderQuantity", total);
        meta.addProperty("totalDeliveryQuantity", delivered);
        meta.addProperty("totalWaitDeliveryQuantity", Math.max(total - delivered, 0));
        meta.addProperty("totalActReceiptQuantity", received);
        meta.addProperty("orderProductCode", Store.str(o, "orderProductCode").isEmpty() ? Store.str(o, "orderCode") : Store.str(o, "orderProductCode"));
        JsonObject answer = new JsonObject();
        answer.addProperty("lwReversion", false);
        answer.add("meta", meta);
        answer.add("list", list);
        return answer;
    }

    private JsonArray deliveries(JsonObject o) {
        return o.has("deliveries") && o.get("deliveries").isJsonArray() ? o.getAsJsonArray("deliveries") : new JsonArray();
    }

    private double delivered(JsonObject o) {
        double n = 0;
        for (JsonObject d : Store.objects(deliveries(o))) {
            n += num(d, "quantity");
        }
        return n;
    }

    private static JsonObject difference(Store store, JsonObject o) {
        return Store.find(store.list("cart", "differences"), "orderId", Store.str(o, "orderId"));
    }

    private static void setStatus(JsonObject o, String status, String text) {
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusText", text);
        o.addProperty("statusText", text);
    }

    // ---- after-sale ----

    private JsonObject afterSale(Req r, String id) {
        JsonObject a = Store.find(store.list("orders", "afterSales"), "recordId", id);
        if (a == null || !own(r, a)) {
            throw new Fail(1001, "售后记录不存在");
        }
        return a;
    }

    /** What the after-sale records of an order product already claim (quantity or amount). */
    private double applied(String orderProductId, String field) {
        double n = 0;
        for (JsonObject a : Store.objects(store.list("orders", "afterSales"))) {
            for (JsonObject p : Store.objects(a.getAsJsonArray("products"))) {
                if (orderProductId.equals(Store.str(p, "orderProductId")) && !Store.str(p, field).isEmpty()) {
                    n += num(p, field);
                }
            }
        }
        return n;
    }

    private JsonObject records(Req r, JsonArray found) {
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.objects(Store.page(found, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)))) {
            list.add(Store.copy(f, "enterpriseId"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", found.size());
        o.add("list", list);
        o.add("meta", meta());
        return o;
    }

    /** A product of the list matches the size, carton, corrugation and search-key filters. */
    private boolean anyProduct(Req r, JsonArray products) {
        String corrugates = r.query("corrugatedTypes", "");
        for (JsonObject p : Store.objects(products == null ? new JsonArray() : products)) {
            if (sameNumber(r.query("sizeX"), Store.str(p, "sizeX")) && sameNumber(r.query("sizeY"), Store.str(p, "sizeY"))
                    && sameNumber(r.query("width"), Store.str(p, "doorWidth"))
                    && sameNumber(r.query("length"), carton(p, "length")) && sameNumber(r.query("breadth"), carton(p, "breadth"))
                    && sameNumber(r.query("height"), carton(p, "height"))
                    && (corrugates.isEmpty() || Arrays.asList(corrugates.replace("楞", "").split(",")).contains(Store.str(p, "corrugatedType")))
                    && keyed(r, p, "materialCode", "corrugatedType", "quantity", "lineSize")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject logEntry(String user, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("recordTimeText", now());
        l.addProperty("userName", user);
        l.addProperty("content", content);
        return l;
    }

    // ---- small helpers ----

    /** No search key, or one of the fields contains it. */
    private static boolean keyed(Req r, JsonObject o, String... fields) {
        String key = r.query("searchKey", "").trim();
        if (key.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (!key.isEmpty() && Store.matches(o, f, key)) {
                return true;
            }
        }
        return false;
    }

    /** The day of time lies within startDate..endDate (each optional). */
    private static boolean inDates(Req r, String time) {
        return inDates(time, r.query("startDate", ""), r.query("endDate", ""));
    }

    /** No filter value, or the same number (120 matches "120.00"). */
    private static boolean sameNumber(String wanted, String have) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        try {
            return !have.isEmpty() && new BigDecimal(wanted.trim()).compareTo(new BigDecimal(have)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String carton(JsonObject o, String field) {
        return o.has("cartonParam") && o.get("cartonParam").isJsonObject() ? Store.str(o.getAsJsonObject("cartonParam"), field) : "";
    }

    private static String lineSize(JsonObject o) {
        if (o.has("lineSize") && o.get("lineSize").isJsonArray()) {
            List<String> parts = new ArrayList<>();
            o.getAsJsonArray("lineSize").forEach(e -> parts.add(e.getAsString()));
            return String.join("+", parts);
        }
        return Store.str(o, "lineSize");
    }

    private static int count(List<JsonObject> orders, String status) {
        int n = 0;
        for (JsonObject o : orders) {
            if (status.equals(Store.str(o, "orderStatus"))) {
                n++;
            }
        }
        return n;
    }

    private static double num(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static JsonArray ids(List<Integer> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        return a;
    }

    private static JsonObject meta() {
        JsonObject m = new JsonObject();
        m.addProperty("lwReversion", false);
        return m;
    }

    private static String trim(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
