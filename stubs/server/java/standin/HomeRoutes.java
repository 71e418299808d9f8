package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in: the endpoints of home, quotations, photo orders and share
 * (HomeService). Seed: key "home" of stubs/server/seed.json; its lists hold items per
 * supplier (sellerEnterpriseId), and a call answers for the signed-in buyer's current supplier.
 */
final class HomeRoutes extends Area {
    static final String[] PRIVATE = {"sellerEnterpriseId"};

    @Override
    protected void routes() {
        // old or new home mode (released), the merchant's pay ids
        get("/quote-merchant/zhiban_api/mch_info/{sellerEnterpriseId}", r -> {
            JsonObject m = Store.find(store.list("home", "merchants"), "sellerEnterpriseId", r.path("sellerEnterpriseId"));
            if (m == null) {
                throw new Fail(1001, "商户信息不存在");
            }
            return Store.copy(m, PRIVATE);
        });

        // old home mode: group-buys, quotations and the buyer's statistics
        get("/activity/buyer/app_home_page", r -> {
            String supplier = r.supplierId();
            JsonObject home = new JsonObject();
            home.add("groups", ofSupplier("groups", supplier));
            home.add("quotations", ofSupplier("quotations", supplier));
            home.add("paperQuotations", ofSupplier("paperQuotations", supplier));
            home.add("newQuotations", new JsonArray());
            home.add("newPaperQuotations", new JsonArray());
            JsonObject stats = Store.find(Store.filter(store.list("home", "statistics"),
                    s -> Store.str(s, "enterpriseId").equals(Store.str(r.user(), "enterpriseId"))),
                    "sellerEnterpriseId", supplier);
            home.add("statistics", stats == null ? null : Store.copy(stats, "sellerEnterpriseId", "enterpriseId"));
            return home;
        });

        // banners of a position (1 = home), in sortNo order as seeded
        get("/srm/advertisement/on_line", r -> {
            String position = r.query("positionId", "");
            return Store.filter(ofSupplier("banners", r.supplierId()), b -> Store.str(b, "positionId").equals(position));
        });

        // new home mode: group-buys of a kind (limitType) and the supplier's offer quotation, by search key
        get("/quote-product/zhiban_api/quotes/app_list", r -> {
            String supplier = r.supplierId();
            String type = r.query("queryGroupType", "");
            String key = r.query("searchKey", "");
            JsonObject o = new JsonObject();
            o.add("groups", Store.filter(ofSupplier("groups", supplier),
                    g -> (type.isEmpty() || Store.str(g, "limitType").equals(type)) && Store.matches(g, "materialCode", key)));
            JsonObject offer = Store.find(store.list("home", "offerQuotations"), "sellerEnterpriseId", supplier);
            if (offer != null) {
                JsonObject q = Store.copy(offer, PRIVATE);
                for (String list : new String[]{"materialInfos", "basepaperInfos"}) {
                    if (q.has(list)) {
                        q.add(list, Store.filter(q.getAsJsonArray(list), m -> Store.matches(m, "materialCode", key)));
                    }
                }
                o.add("quotations", q);
            }
            return o;
        });

        // the supplier's pop-up notice (ChangeAppNameTipDialog when popupFlag)
        post("/srm/popup", r -> {
            String type = Store.str(r.json(), "type");
            JsonObject p = Store.find(ofSupplier("popups", r.supplierId()), "type", type);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("type", type);
                p.addProperty("popupFlag", false);
            }
            p.addProperty("buyerEnterpriseId", Store.str(r.json(), "buyerEnterpriseId"));
            return p;
        });

        // one supplier setting by key (XYT_ORDER_PHOTO_SWITCH shows the photo-order icon)
        get("/crm/operate/get_supplier_setting", r -> {
            String enterprise = r.query("enterpriseId", "");
            String key = r.query("key", "");
            return Store.find(Store.filter(store.list("home", "settings"),
                    s -> Store.str(s, "enterpriseId").equals(enterprise)), "settingKey", key);
        });

        // [cfg]: the supplier's order-form settings (corrugation types per layer...)
        get("/order/platform/settings/enterprises/{enterpriseId}/transaction", r -> {
            JsonObject c = Store.find(store.list("home", "paperboardConfigs"), "sellerEnterpriseId", r.path("enterpriseId"));
            if (c == null) {
                throw new Fail(1001, "供应商未配置交易设置");
            }
            return Store.copy(c, PRIVATE);
        });

        // the buyer's user and device info, kept
        post("/user/pc/user_info/open_record_user_info", r -> {
            JsonObject record = r.json();
            record.addProperty("userId", Store.str(r.user(), "userId"));
            store.list("home", "userInfoRecords").add(record);
            return null;
        });

        // the latest version of this product line, terminal and system
        openGet("/srm/organization/find_latest_sys_version", r -> {
            for (JsonObject v : Store.objects(store.list("home", "versions"))) {
                if (Store.str(v, "productLine").equals(r.query("productLine", ""))
                        && Store.str(v, "terminalType").equals(r.query("terminalType", ""))
                        && Store.str(v, "systemId").equals(r.query("systemId", ""))) {
                    return v;
                }
            }
            throw new Fail(1001, "当前已是最新版本");
        });
            // global search over the supplier's group-buys and quotations (material or corrugation)
        get("/activity/buyer/app_global_search", r -> {
            String supplier = r.supplierId();
            String key = r.query("searchKey", "");
            JsonObject o = new JsonObject();
            o.add("groups", Store.filter(ofSupplier("groups", supplier), g -> matchesMaterial(g, key)));
            o.add("quotations", withMaterials(ofSupplier("quotations", supplier), key));
            o.add("paperQuotations", withMaterials(ofSupplier("paperQuotations", supplier), key));
            return o;
        });

        // a group-buy's product as an order line, before the order form opens
        get("/order/shopping_cart/place_an_order", r -> {
            JsonArray products = new JsonArray();
            for (String id : r.query("productIds", "").split(",")) {
                JsonObject g = Store.find(ofSupplier("groups", r.supplierId()), "productId", id.trim());
                if (g == null) {
                    throw new Fail(1001, "该商品已下架");
                }
                if (Store.str(g, "stopFlag").equals("true") || !Store.str(g, "activityStatus").equals("1")) {
                    throw new Fail(1001, "活动未开始或已结束");
                }
                JsonObject p = new JsonObject();
                for (String f : new String[]{"materialCode", "corrugatedType", "accountPrice", "payMethodText"}) {
                    p.add(f, g.get(f));
                }
                p.addProperty("productImage", Store.str(g, "coverPic"));
                p.addProperty("sellerEnterpriseId", Integer.parseInt(r.supplierId()));
                p.addProperty("requirementMaterialId", Store.str(g, "productId"));
                p.addProperty("widthLimit", "{\"lowerLimit\":\"300\",\"upperLimit\":\"2500\"}");
                p.addProperty("lengthLimit", "{\"lowerLimit\":\"300\",\"upperLimit\":\"5000\"}");
                p.addProperty("minWidth", 300);
                p.addProperty("maxWidth", 2500);
                p.addProperty("minLength", 300);
                p.addProperty("maxLength", 5000);
                products.add(p);
            }
            JsonObject cart = new JsonObject();
            cart.add("returnList", products);
            return cart;
        });

        // [stop]: false when the supplier stopped taking orders from this buyer
        get("/account/account/check/place/order/{sellerEnterpriseId}/{enterpriseId}", r ->
                Store.find(store.list("home", "stoppedBuyers"), "enterpriseId", r.path("enterpriseId")) == null);

        // [stop]: the order-stop check before every buy action of search, group-buys and quotations; a stopped buyer is refused
        get("/order/place/order/byt_stop_order_verify", r -> {
            if (Store.find(store.list("home", "stoppedBuyers"), "enterpriseId", r.query("enterpriseId", "")) != null) {
                throw new Fail(1001, "您已被暂停下单，请联系业务员");
            }
            return true;
        });

        // group-buys of a kind (limitType: 1 常购, 20 定价, 21 定量; empty = all), corrugations and search key, paged
        get("/activity/buyer/group_buying_list/more", r -> {
            String type = r.query("queryGroupType", "");
            String key = r.query("searchKey", "");
            String corrugations = r.query("fullCorrugatedTypes", "");
            JsonArray all = Store.filter(ofSupplier("groups", r.supplierId()), g ->
                    (type.isEmpty() || Store.str(g, "limitType").equals(type)) && matchesMaterial(g, key)
                            && (corrugations.isEmpty() || ("," + corrugations + ",").contains("," + Store.str(g, "corrugatedType") + ",")));
            int page = r.queryInt("currentPage", 1);
            int size = r.queryInt("pageSize", 10);
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", all.size());
            o.addProperty("currentPage", page);
            o.addProperty("pageSize", size);
            o.addProperty("totalPage", (all.size() + size - 1) / size);
            o.add("list", Store.page(all, page, size));
            return o;
        });

        // the corrugations the supplier sells, for the corrugation filter ("全部" first)
        get("/quotation/corrugate/all/corrugate", r -> {
            JsonObject c = Store.find(store.list("home", "paperboardConfigs"), "sellerEnterpriseId", r.query("enterpriseId", r.supplierId()));
            // the app's corrugation filters read entry 0 as "all"
            JsonArray out = new JsonArray();
            out.add("全部");
            if (c != null) {
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> layer : c.getAsJsonObject("corrugatedTypeConfig").entrySet()) {
                    for (com.google.gson.JsonElement t : layer.getValue().getAsJsonArray()) {
                        if (!out.contains(t)) {
                            out.add(t);
                        }
                    }
                }
            }
            return out;
        });

        // one group-buy's detail page
        get("/activity/group/group_details", r -> {
            JsonObject g = Store.find(ofSupplier("groups", r.supplierId()), "groupId", r.query("groupId", ""));
            if (g == null) {
                throw new Fail(1001, "活动不存在或已结束");
            }
            JsonObject d = Store.find(store.list("home", "groupDetails"), "groupId", Store.str(g, "groupId"));
            JsonObject o = g.deepCopy();
            if (d != null) {
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : d.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            o.addProperty("status", Store.str(g, "activityStatus").equals("1") ? 1 : 0);
            return o;
        });

        // the buyer's salesperson at the current supplier (userName is the phone)
        get("/user/buyer/sale/{buyerId}", r -> Store.copy(findOrFail(ofSupplier("sales", r.supplierId()), "销售信息不存在")));

        // the salesperson's card for the share poster
        get("/user/supplier/sale/qrcode", r -> Store.copy(findOrFail(ofSupplier("sales", r.supplierId()), "销售信息不存在"), "userId"));

        // the basic quotation of a supplier
        get("/quotation/buyer/quotation/{enterpriseId}/basic", r ->
                findOrFail(ofSupplier("basicQuotations", r.path("enterpriseId")), "暂无基础报价"));

        // the basic quotation's materials by search key (material code or corrugation)
        get("/order/buyer/quotation/{enterpriseId}/basic/materials", r -> {
            JsonObject q = findOrFail(ofSupplier("basicQuotations", r.path("enterpriseId")), "暂无基础报价");
            String key = r.query("searchKey", "");
            return Store.filter(q.getAsJsonArray("materials"), m -> matchesMaterial(m, key));
        });

        // a fixed quotation, with the buyer's consignee
        get("/quotation/buyer/quotation/{requirementOrderId}/fixed", r -> fixedQuotation(r.path("requirementOrderId")));

        get("/quotation/buyer/quotation/{requirementOrderId}/fixed/materials", r -> {
            String key = r.query("searchKey", "");
            return Store.filter(fixedQuotation(r.path("requirementOrderId")).getAsJsonArray("materials"), m -> matchesMaterial(m, key));
        });

        // an expired fixed quotation can't be ordered any more
        get("/order/buyer/order/effective_time/check", r -> {
            JsonObject q = fixedQuotation(r.query("requirementOrderId", ""));
            if (Store.str(q, "effectiveTime").compareTo(java.time.LocalDateTime.now().toString().replace('T', ' ')) < 0) {
                throw new Fail(1001, "报价单已过期");
            }
            return "报价单有效";
        });

        // a base-paper quotation and the buyer's frequently bought base papers
        get("/quotation/buyer/quotation/{requirementOrderId}/basepaper", r ->
                findOrFail(Store.filter(ofSupplier("basepaperQuotations", r.supplierId()),
                        q -> Store.str(q, "requirementOrderId").equals(r.path("requirementOrderId"))), "报价单不存在"));

        get("/quotation/buyer/{enterpriseId}/basepaper_frequently_purchased_material", r -> {
            JsonObject q = findOrFail(ofSupplier("basepaperQuotations", r.path("enterpriseId")), "暂无原纸报价");
            JsonObject o = new JsonObject();
            o.add("requirementOrderId", q.get("requirementOrderId"));
            o.add("effectiveTime", q.get("effectiveTime"));
            o.add("releaseText", q.get("releaseText"));
            o.add("frequentlyPurchasedMaterials", Store.filter(q.getAsJsonArray("materials"),
                    m -> Store.str(m, "frequentFlag").equals("true")));
            return o;
        });

        // the offer quotation's price table, filtered by corrugation, layers and search key
        get("/quote-product/zhiban_api/quotes/detail", r -> {
            JsonObject q = Store.copy(findOrFail(ofSupplier("offerQuotations", r.supplierId()), "暂无报价"));
            String corrugations = r.query("corrugatedTypes", "");
            String key = r.query("searchKey", "");
            boolean frequent = "true".equals(r.query("isFrequent", ""));
            for (String list : new String[]{"materialInfos", "basepaperInfos"}) {
                if (q.has(list)) {
                    q.add(list, Store.filter(q.getAsJsonArray(list), m -> matchesMaterial(m, key)
                            && (corrugations.isEmpty() || ("," + corrugations + ",").contains("," + Store.str(m, "corrugatedType") + ","))
                            && (!frequent || Store.str(m, "frequentFlag").equals("true"))));
                }
            }
            q.add("frequentMaterials", Store.filter(q.getAsJsonArray("materialInfos"), m -> Store.str(m, "frequentFlag").equals("true")));
            q.add("requirementOrderType", new JsonArray());
            return q;
        });

        get("/quote-product/zhiban_api/quotes/legend_detail", r ->
                Store.copy(findOrFail(ofSupplier("legends", r.supplierId()), "暂无报价说明")));

        // the offer price of each material asked for (materialCode + corrugatedType)
        post("/quote-product/zhiban_api/quotes/material/price", r -> {
            JsonObject q = findOrFail(ofSupplier("offerQuotations", r.supplierId()), "暂无报价");
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : r.body().isJsonArray() ? r.body().getAsJsonArray() : new JsonArray()) {
                JsonObject want = e.getAsJsonObject().deepCopy();
                JsonObject m = null;
                for (JsonObject c : Store.objects(q.getAsJsonArray("materialInfos"))) {
                    if (Store.str(c, "materialCode").equals(Store.str(want, "materialCode"))
                            && Store.str(c, "corrugatedType").equals(Store.str(want, "corrugatedType"))) {
                        m = c;
                    }
                }
                if (m == null) {
                    throw new Fail(1001, Store.str(want, "materialCode") + "（" + Store.str(want, "corrugatedType") + "楞）暂无报价");
                }
                want.addProperty("transactionPrice", Store.str(m, "price"));
                want.addProperty("materialId", Store.str(m, "requirementMaterialId"));
                want.addProperty("sellerEnterpriseId", r.supplierId());
                out.add(want);
            }
            return out;
        });

        // a photo order (the uploaded bill images), kept as a record waiting to become an order
        // (it has no orderPhotoProductList until the supplier makes orders of it)
        post("/order/buyer/order/order_photo_record/app", r -> {
            JsonArray pics = r.json().has("picList") ? r.json().getAsJsonArray("picList") : new JsonArray();
            if (pics.size() == 0) {
                throw new Fail(1001, "请上传图片");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("recordId", Integer.parseInt(store.nextId()));
            rec.addProperty("enterpriseId", Store.str(r.user(), "enterpriseId"));
            rec.addProperty("sellerEnterpriseId", r.supplierId());
            rec.addProperty("recordTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            rec.addProperty("status", 1);
            rec.addProperty("statusDesc", "待转订单");
            rec.addProperty("type", 0);
            rec.addProperty("fileType", 1);
            rec.add("filePaths", pics);
            store.list("home", "photoRecords").add(rec);
            return r.json();
        });

        // the buyer's photo-order records at the current supplier, newest first, paged; the
        // orders made of a record offer the buttons of the order itself
        get("/order/buyer/order/order_photo_record/app", r -> {
            JsonArray mine = new JsonArray();
            List<JsonObject> records = Store.objects(photoRecords(r));
            records.sort((x, y) -> Store.str(y, "recordTime").compareTo(Store.str(x, "recordTime")));
            for (JsonObject rec : records) {
                JsonObject c = Store.copy(rec, "enterpriseId", "sellerEnterpriseId");
                JsonArray products = c.has("orderPhotoProductList") ? c.getAsJsonArray("orderPhotoProductList") : new JsonArray();
                for (JsonObject p : Store.objects(products)) {
                    JsonObject order = Store.find(store.list("orders", "orders"), "orderProductId", Store.str(p, "orderProductId"));
                    if (order != null) {
                        p.add("resourceIdList", StandIn.GSON.toJsonTree(OrderRoutes.resources(store, order)));
                    }
                }
                mine.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", mine.size());
            o.add("list", Store.page(mine, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            JsonObject meta = new JsonObject();
            meta.addProperty("lwReversion", false);
            o.add("meta", meta);
            return o;
        });

        // one photo order, and cancelling one that is not an order yet
        get("/order/buyer/order/order_photo_record/{recordId}/app", r -> {
            JsonObject rec = photoRecord(r);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"recordTime", "status", "fileType", "filePaths"}) {
                o.add(f, rec.get(f));
            }
            JsonObject seller = Store.copy(findOrFail(ofSupplier("sales", r.supplierId()), "销售信息不存在"), "userId", "logoImg");
            seller.addProperty("enterpriseShortName", Store.str(seller, "shortName"));
            o.add("seller", seller);
            return o;
        });

        put("/order/buyer/order/order_photo_record/refuse/{recordId}", r -> {
            JsonObject rec = photoRecord(r);
            if (!Store.str(rec, "status").equals("1")) {
                throw new Fail(1001, "该记录已处理，不能取消");
            }
            rec.addProperty("status", 3);
            rec.addProperty("statusDesc", "已取消");
            return null;
        });
    }

    private JsonArray photoRecords(Req r) {
        String enterprise = Store.str(r.user(), "enterpriseId");
        return Store.filter(store.list("home", "photoRecords"), p -> Store.str(p, "enterpriseId").equals(enterprise)
                && Store.str(p, "sellerEnterpriseId").equals(r.supplierId()));
    }

    private JsonObject photoRecord(Req r) {
        JsonObject rec = Store.find(photoRecords(r), "recordId", r.path("recordId"));
        if (rec == null) {
            throw new Fail(1001, "记录不存在");
        }
        return rec;
    }

    private JsonObject fixedQuotation(String id) {
        JsonObject q = Store.find(store.list("home", "fixedQuotations"), "requirementOrderId", id);
        if (q == null) {
            throw new Fail(1001, "报价单不存在");
        }
        return Store.copy(q, PRIVATE);
    }

    private static JsonObject findOrFail(JsonArray list, String message) {
        if (list.size() == 0) {
            throw new Fail(1001, message);
        }
        return list.get(0).getAsJsonObject();
    }

    /** The material code or the corrugation contains the key (any case); an empty key matches. */
    static boolean matchesMaterial(JsonObject o, String key) {
        return Store.matches(o, "materialCode", key) || Store.matches(o, "corrugatedType", key)
                || Store.matches(o, "basepaperCode", key);
    }

    /** The quotations that have a material matching the key, each with only those materials. */
    static JsonArray withMaterials(JsonArray quotations, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject q : Store.objects(quotations)) {
            JsonArray materials = Store.filter(q.has("materials") ? q.getAsJsonArray("materials") : new JsonArray(), m -> matchesMaterial(m, key));
            if (materials.size() > 0) {
                q.add("materials", materials);
                out.add(q);
            }
        }
        return out;
    }

    /** The items of a home list that belong to the supplier, without their supplier field. */
    JsonArray ofSupplier(String list, String supplierId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Store.objects(store.list("home", list))) {
            if (Store.str(o, "sellerEnterpriseId").equals(supplierId)) {
                out.add(Store.copy(o, PRIVATE));
            }
        }
        return out;
    }
}
