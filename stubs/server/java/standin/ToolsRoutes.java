package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the endpoints of tools, proofing (the "byt" host), order
 * requests and delivery notes (the calculators are local and call nothing). Seed: key
 * "tools" of stubs/server/seed.json (its _comment names the parts). Proofing: the free uses are
 * counted down per user until a 箱易通 account is open, an application opens one at once for the
 * buyer's own enterprise name, refuses a wrong phone or QQ number and else waits; an uploaded mark
 * design is kept with its four colour versions (its dark strokes in white, black, red and blue on a
 * clear ground) on the files.example image host, and photos are saved against it. Order requests:
 * the current supplier's flute types per layer count; a buyer default must lie in its range (an
 * empty one falls back to the supplier's). Delivery notes: filtered by text, receipt status,
 * delivery and receipt dates (y-M-d, with or without leading zeros) and material.
 */
final class ToolsRoutes extends Area {
    private static final String PHONE = "1\\d{10}";
    private static final String QQ = "[1-9]\\d{4,11}";
    private static final String NUMBER = "\\d+(\\.\\d+)?";
    private static final String FILE_HOST = "https://files.example/";
    private static final String[][] COLOURS = {
            {"white", "FFFFFF"}, {"black", "000000"}, {"red", "E60012"}, {"blue", "0068B7"}};

    @Override
    protected void routes() {
        proofing();
        proofingFiles();
        orderRequests();
        deliveries();
    }

    // ---- the proofing account, free uses and the hot line ----

    private void proofing() {
        get("/api/qidian/dictData/getByType/SERVICE_TEL", r -> store.list("tools", "serviceTel"));

        get("/api/qidian/mark/compare/app/isUse", r -> {
            String userName = r.query("userName", "");
            if (!userName.equals(Store.str(r.user(), "mobile"))) {
                throw new Fail(1001, "用户信息有误");
            }
            return Store.copy(proofingUser(r));
        });

        put("/api/qidian/mark/compare/wechat/reduce_usable_count", r -> {
            JsonObject req = r.json();
            if (!Store.str(req, "enterpriseId").equals(Store.str(r.user(), "enterpriseId"))) {
                throw new Fail(1001, "企业信息有误");
            }
            JsonObject p = proofingUser(r);
            if (registered(p)) {
                return "success";
            }
            int count = p.get("count").getAsInt();
            if (count <= 0 || req.get("count") == null || req.get("count").getAsInt() <= 0) {
                throw new Fail(1001, "免费次数已用完");
            }
            p.addProperty("count", count - 1);
            return "success";
        });

        post("/api/qidian/mark/compare/app/applyMore", r -> {
            JsonObject req = r.json();
            String epName = Store.str(req, "epName").trim();
            String qq = Store.str(req, "qq").trim();
            String phone = Store.str(req, "telephone").trim();
            if (epName.isEmpty() || qq.isEmpty() || phone.isEmpty()) {
                throw new Fail(1001, "请填写完整的申请信息");
            }
            JsonObject user = r.user();
            JsonObject p = proofingUser(r);
            JsonObject answer = new JsonObject();
            if (!phone.matches(PHONE) || !qq.matches(QQ)) {
                p.addProperty("isApply", 2);
                answer.addProperty("status", 1);
                answer.addProperty("msg", "手机号码或QQ号码有误，请核对后再次申请，或联系客服。");
                answer.addProperty("tel", serviceTel());
            } else if (epName.equals(Store.str(user, "enterpriseName"))) {
                p.addProperty("registerFlag", "true");
                p.addProperty("isApply", 0);
                answer.addProperty("status", 0);
            } else {
                p.addProperty("isApply", 1);
                answer.addProperty("status", 2);
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("userName", Store.str(p, "userName"));
            apply.addProperty("epName", epName);
            apply.addProperty("qq", qq);
            apply.addProperty("telephone", phone);
            apply.addProperty("status", answer.get("status").getAsInt());
            apply.addProperty("applyTime", now());
            store.list("tools", "applications").add(apply);
            return answer;
        });
    }

    /** The proofing state of the signed-in user (made with the free uses on first sight). */
    private JsonObject proofingUser(Req r) {
        JsonObject user = r.user();
        String mobile = Store.str(user, "mobile");
        JsonArray users = store.list("tools", "proofingUsers");
        JsonObject p = Store.find(users, "userName", mobile);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userName", mobile);
            p.addProperty("enterpriseName", Store.str(user, "enterpriseName"));
            p.addProperty("registerFlag", "false");
            p.addProperty("count", store.area("tools").has("freeCount") ? store.area("tools").get("freeCount").getAsInt() : 0);
            p.addProperty("isApply", 0);
            users.add(p);
        }
        return p;
    }

    private static boolean registered(JsonObject p) {
        return "true".equals(Store.str(p, "registerFlag"));
    }

    private String serviceTel() {
        JsonArray tel = store.list("tools", "serviceTel");
        return tel.size() == 0 ? "" : Store.str(tel.get(0).getAsJsonObject(), "value");
    }

    // ---- mark designs, their colour versions, photos and records ----

    private void proofingFiles() {
        post("/api/qidian/file/upload/mark", r -> {
            if (!Store.str(r.user(), "enterpriseId").equals(r.form("enterpriseId"))) {
                throw new Fail(1001, "企业信息有误");
            }
            JsonObject file;
            if ("1".equals(r.form("beFrom"))) {
                byte[] bytes = r.file("file");
                if (bytes == null || bytes.length == 0) {
                    throw new Fail(1001, "请上传唛头文件");
                }
                String id = store.nextId();
                file = new JsonObject();
                file.addProperty("fileId", Long.parseLong(id));
                file.addProperty("coverageFileId", "C" + id);
                file.addProperty("enterpriseId", Store.str(r.user(), "enterpriseId"));
                file.addProperty("name", "唛头" + id + ".jpg");
                file.addProperty("fileUrl", "mark/" + id + ".jpg");
                file.addProperty("recordTime", now());
                store.uploads.put("mark/" + id + ".jpg", bytes);
                store.list("tools", "coverageFiles").add(file);
            } else if ("2".equals(r.form("beFrom"))) {
                file = myFile(r, "fileId", r.form("fileId"));
            } else {
                throw new Fail(1001, "文件来源有误");
            }
            return markAnswer(file);
        });

        post("/api/qidian/file/upload", r -> {
            r.user();
            byte[] bytes = r.file("file");
            if (bytes == null || bytes.length == 0) {
                throw new Fail(1001, "请选择文件");
            }
            String id = store.nextId();
            JsonObject upload = new JsonObject();
            upload.addProperty("fileId", id);
            upload.addProperty("fileUrl", "photo/" + id + ".jpg");
            store.uploads.put("photo/" + id + ".jpg", bytes);
            store.list("tools", "uploads").add(upload);
            JsonObject answer = new JsonObject();
            answer.addProperty("fileId", id);
            return answer;
        });

        post("/api/qidian/mark/compare/app/saveFileRecord", r -> {
            JsonObject req = r.json();
            JsonObject upload = Store.find(store.list("tools", "uploads"), "fileId", Store.str(req, "fileId"));
            if (upload == null) {
                throw new Fail(1001, "文件不存在");
            }
            JsonObject cover = myFile(r, "coverageFileId", Store.str(req, "coverageFileId"));
            String coverId = Store.str(cover, "coverageFileId");
            int n = Store.filter(store.list("tools", "fileRecords"), f -> Store.str(f, "coverageFileId").equals(coverId)).size();
            JsonObject record = new JsonObject();
            record.addProperty("fileId", upload.get("fileId").getAsLong());
            record.addProperty("coverageFileId", coverId);
            record.addProperty("type", Store.str(req, "type"));
            record.addProperty("name", "实物照片" + (n + 1) + ".jpg");
            record.addProperty("fileUrl", Store.str(upload, "fileUrl"));
            record.addProperty("recordTime", now());
            store.list("tools", "fileRecords").add(record);
            return "保存成功";
        });

        get("/api/qidian/mark/compare/app/getCoverageFiles", r -> {
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            String key = r.query("searchKey", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : Store.objects(store.list("tools", "coverageFiles"))) {
                if (Store.str(f, "enterpriseId").equals(enterpriseId) && Store.matches(f, "name", key)) {
                    mine.add(f);
                }
            }
            mine.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "recordTime")).reversed());
            JsonArray all = new JsonArray();
            mine.forEach(all::add);
            int current = r.queryInt("current", 1);
            int size = r.queryInt("size", 10);
            return folder(current, size, all.size(), Store.page(all, current, size));
        });

        get("/api/qidian/mark/compare/app/getFileRecords", r -> {
            String coverId = Store.str(myFile(r, "coverageFileId", r.query("coverageFileId")), "coverageFileId");
            JsonArray records = Store.filter(store.list("tools", "fileRecords"),
                    f -> Store.str(f, "coverageFileId").equals(coverId));
            return folder(1, records.size(), records.size(), records);
        });

        post("/api/qidian/file/update", r -> {
            JsonObject req = r.json();
            JsonObject file = myFile(r, "fileId", Store.str(req, "id"));
            String name = Store.str(req, "name").trim();
            if (name.isEmpty() || name.startsWith(".")) {
                throw new Fail(1001, "文件名不能为空");
            }
            file.addProperty("name", name);
            return "修改成功";
        });
    }

    /** A mark design of the signed-in buyer's enterprise by one of its ids. */
    private JsonObject myFile(Req r, String field, String value) {
        String enterpriseId = Store.str(r.user(), "enterpriseId");
        for (JsonObject f : Store.objects(store.list("tools", "coverageFiles"))) {
            if (Store.str(f, field).equals(value) && Store.str(f, "enterpriseId").equals(enterpriseId)) {
                return f;
            }
        }
        throw new Fail(1001, "唛头文件不存在");
    }

    /** ProofingBean: the design and its colour versions, made from the stored design when there is one. */
    private JsonObject markAnswer(JsonObject file) {
        String fileUrl = Store.str(file, "fileUrl");
        byte[] design = store.uploads.get(fileUrl);
        JsonObject o = new JsonObject();
        o.addProperty("url", FILE_HOST + fileUrl);
        o.addProperty("originalFilename", Store.str(file, "name"));
        o.addProperty("coverageFileId", Store.str(file, "coverageFileId"));
        o.addProperty("filePath", "");
        for (String[] colour : COLOURS) {
            String key = "mark/" + Store.str(file, "fileId") + "/" + colour[0] + ".png";
            if (design != null && !store.uploads.containsKey(key)) {
                store.uploads.put(key, recolour(design, Integer.parseInt(colour[1], 16)));
            }
            String field = "url" + Character.toUpperCase(colour[0].charAt(0)) + colour[0].substring(1);
            o.addProperty(field, FILE_HOST + key);
        }
        return o;
    }

    /** The dark strokes of the image in the colour on a clear ground (the bytes as they are when unreadable). */
    static byte[] recolour(byte[] image, int rgb) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
            if (in == null) {
                return image;
            }
            BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
            for (int x = 0; x < in.getWidth(); x++) {
                for (int y = 0; y < in.getHeight(); y++) {
                    int p = in.getRGB(x, y);
                    int lum = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
                    boolean ink = (p >>> 24) > 0 && lum < 128;
                    out.setRGB(x, y, ink ? 0xff000000 | rgb : 0);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            return image;
        }
    }

    private static JsonObject folder(int current, int size, int total, JsonArray records) {
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("total", total);
        o.add("records", records);
        return o;
    }

    // ---- flute-type defaults and the printing machine size ----

    private void orderRequests() {
        get("/quotation/corrugate/buy/query_corrugate_config", r -> {
            String supplier = r.supplierId();
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            String layer = r.query("layerNum", "");
            String key = r.query("searchKey", "");
            JsonArray rows = new JsonArray();
            for (JsonObject c : Store.objects(store.list("tools", "corrugateConfigs"))) {
                if (Store.str(c, "sellerEnterpriseId").equals(supplier) && Store.str(c, "layerNum").equals(layer)
                        && (Store.matches(c, "corrugatedType", key) || Store.matches(c, "corrugatedName", key))) {
                    rows.add(configRow(c, enterpriseId));
                }
            }
            int page = r.queryInt("currentPage", 1);
            int size = Math.max(r.queryInt("pageSize", 10), 1);
            JsonObject o = new JsonObject();
            o.addProperty("currentPage", page);
            o.addProperty("pageSize", size);
            o.addProperty("totalCount", rows.size());
            o.addProperty("totalPage", (rows.size() + size - 1) / size);
            o.add("list", Store.page(rows, page, size));
            return o;
        });

        put("/quotation/corrugate/buy/edit_default_val", r -> {
            JsonObject req = r.json();
            String supplier = r.supplierId();
            String enterpriseId = Store.str(r.user(), "enterpriseId");
            JsonObject c = Store.find(store.list("tools", "corrugateConfigs"), "id", Store.str(req, "id"));
            if (c == null || !Store.str(c, "sellerEnterpriseId").equals(supplier)) {
                throw new Fail(1001, "下单参数不存在");
            }
            String tongue = checked(c, "tongue", "舌头", Store.str(req, "tongueValue"));
            String widen = checked(c, "widen", "加宽", Store.str(req, "widenValue"));
            String shrinkage = checked(c, "shrinkage", "缩率", Store.str(req, "shrinkageValue"));
            JsonObject mine = buyerDefaults(enterpriseId, Store.str(c, "id"), true);
            mine.addProperty("tongue", tongue);
            mine.addProperty("widen", widen);
            mine.addProperty("shrinkage", shrinkage);
            return null;
        });

        get("/order/buyer/setting/one", r -> mySetting(r));

        post("/order/buyer/setting/edit", r -> {
            JsonObject req = r.json();
            String length = Store.str(req, "machineLength").trim();
            String width = Store.str(req, "machineWidth").trim();
            if (!length.matches(NUMBER) || new BigDecimal(length).signum() == 0) {
                throw new Fail(1001, "请输入正确的印刷机长");
            }
            if (!width.matches(NUMBER) || new BigDecimal(width).signum() == 0) {
                throw new Fail(1001, "请输入正确的印刷机宽");
            }
            JsonObject setting = mySetting(r);
            String id = Store.str(req, "id");
            if (setting == null) {
                if (!id.isEmpty()) {
                    throw new Fail(1001, "设备参数不存在");
                }
                setting = new JsonObject();
                setting.addProperty("id", store.nextId());
                setting.addProperty("enterpriseId", Store.str(r.user(), "enterpriseId"));
                setting.addProperty("sellerEnterpriseId", r.supplierId());
                store.list("tools", "orderSettings").add(setting);
            } else if (!id.isEmpty() && !id.equals(Store.str(setting, "id"))) {
                throw new Fail(1001, "设备参数不存在");
            }
            setting.addProperty("machineLength", length);
            setting.addProperty("machineWidth", width);
            setting.addProperty("recordTime", now());
            return setting;
        });
    }

    /** OrderRequestBean.ListBean: ranges, the supplier's and the buyer's defaults; defaultValue is the one in force. */
    private JsonObject configRow(JsonObject c, String enterpriseId) {
        JsonObject row = Store.copy(c);
        JsonObject mine = buyerDefaults(enterpriseId, Store.str(c, "id"), false);
        for (String part : new String[]{"tongue", "widen", "shrinkage"}) {
            String seller = Store.str(c, "seller" + cap(part));
            String buyer = mine == null ? "" : Store.str(mine, part);
            row.addProperty("buyer" + cap(part), buyer);
            row.addProperty(part + "Def", seller);
            JsonObject range = new JsonObject();
            range.addProperty("minValue", Store.str(c, part + "Min"));
            range.addProperty("maxValue", Store.str(c, part + "Max"));
            range.addProperty("defaultValue", buyer.isEmpty() ? seller : buyer);
            row.add(part, range);
        }
        return row;
    }

    private JsonObject buyerDefaults(String enterpriseId, String configId, boolean make) {
        JsonArray all = store.list("tools", "buyerDefaults");
        for (JsonObject d : Store.objects(all)) {
            if (Store.str(d, "enterpriseId").equals(enterpriseId) && Store.str(d, "configId").equals(configId)) {
                return d;
            }
        }
        if (!make) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("enterpriseId", enterpriseId);
        d.addProperty("configId", configId);
        all.add(d);
        return d;
    }

    /** The value when empty or a number within the config's range of that part; else refused. */
    private static String checked(JsonObject c, String part, String label, String value) {
        value = value.trim();
        if (value.isEmpty()) {
            return "";
        }
        String min = Store.str(c, part + "Min");
        String max = Store.str(c, part + "Max");
        if (!value.matches(NUMBER) || new BigDecimal(value).compareTo(new BigDecimal(min)) < 0
                || new BigDecimal(value).compareTo(new BigDecimal(max)) > 0) {
            throw new Fail(1001, label + "默认值应在" + min + "~" + max + "之间");
        }
        return value;
    }

    private JsonObject mySetting(Req r) {
        String enterpriseId = Store.str(r.user(), "enterpriseId");
        String supplier = r.supplierId();
        for (JsonObject s : Store.objects(store.list("tools", "orderSettings"))) {
            if (Store.str(s, "enterpriseId").equals(enterpriseId) && Store.str(s, "sellerEnterpriseId").equals(supplier)) {
                return s;
            }
        }
        return null;
    }

    // ---- delivery notes ----

    private void deliveries() {
        get("/order/buyer/delivery/delivery_list", r -> {
            String key = r.query("searchKey", "");
            String status = r.query("receiptStatus", "");
            String material = r.query("materialCode", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : myDeliveries(r)) {
                String delivered = date(d, "daysAgo");
                String received = date(d, "receivedDaysAgo");
                if ((key.isEmpty() || Store.matches(d, "orderDeliveryCode", key) || anyProduct(d, key))
                        && (status.isEmpty() || Store.str(d, "receiptStatus").equals(status))
                        && (material.isEmpty() || anyProduct(d, material))
                        && within(delivered, r.query("deliveryStaTime"), r.query("deliveryEndTime"))
                        && within(received, r.query("receiptStaTime"), r.query("receiptEndTime"))) {
                    found.add(d);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject d) -> d.get("daysAgo").getAsInt())
                    .thenComparing(d -> Store.str(d, "orderDeliveryCode"), Comparator.reverseOrder()));
            JsonArray rows = new JsonArray();
            found.forEach(d -> rows.add(listRow(d)));
            JsonObject o = new JsonObject();
            o.add("list", Store.page(rows, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            return o;
        });

        get("/order/order/receipt_order_detail", r -> {
            String code = r.query("orderDeliveryCode", "");
            for (JsonObject d : myDeliveries(r)) {
                if (Store.str(d, "orderDeliveryCode").equals(code)) {
                    return detail(d);
                }
            }
            throw new Fail(1001, "送货单不存在");
        });
    }

    /** The notes of the signed-in buyer's enterprise from its current supplier. */
    private List<JsonObject> myDeliveries(Req r) {
        String enterpriseId = Store.str(r.user(), "enterpriseId");
        String supplier = r.supplierId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Store.objects(store.list("tools", "deliveries"))) {
            if (Store.str(d, "enterpriseId").equals(enterpriseId) && Store.str(d, "sellerEnterpriseId").equals(supplier)) {
                out.add(d);
            }
        }
        return out;
    }

    /** True when a product's order code, material or flute type holds the text. */
    private static boolean anyProduct(JsonObject d, String text) {
        for (JsonObject p : Store.objects(d.getAsJsonArray("products"))) {
            if (Store.matches(p, "orderProductCode", text) || Store.matches(p, "materialCode", text)
                    || Store.matches(p, "corrugatedType", text)) {
                return true;
            }
        }
        return false;
    }

    /** True without bounds; else the date must be there and within them. */
    private static boolean within(String date, String from, String to) {
        return inDates(date, from, to);
    }

    /** DeliveryOrderBean: the note with its products' quantities, areas and amount summed up. */
    private static JsonObject listRow(JsonObject d) {
        int delivered = 0;
        int received = 0;
        BigDecimal area = BigDecimal.ZERO;
        BigDecimal receivedArea = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject p : Store.objects(d.getAsJsonArray("products"))) {
            delivered += p.get("deliveredQuantity").getAsInt();
            received += p.get("receivedQuantity").getAsInt();
            BigDecimal a = p.get("deliveryArea").getAsBigDecimal();
            area = area.add(a);
            receivedArea = receivedArea.add(p.get("receiveArea").getAsBigDecimal());
            amount = amount.add(a.multiply(new BigDecimal(Store.str(p, "opTransactionPrice"))));
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderDeliveryCode", Store.str(d, "orderDeliveryCode"));
        o.addProperty("sellerEnterpriseId", d.get("sellerEnterpriseId").getAsInt());
        o.addProperty("receiptStatus", d.get("receiptStatus").getAsInt());
        o.addProperty("driver", Store.str(d, "driver"));
        o.addProperty("driverPhone", Store.str(d, "driverPhone"));
        o.addProperty("truckNumber", Store.str(d, "truckNumber"));
        o.addProperty("deliverQuantity", delivered);
        o.addProperty("deliverArea", area.setScale(2, RoundingMode.HALF_UP).doubleValue());
        o.addProperty("deliverAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("receiptQuantity", received);
        o.addProperty("actReceiptArea", receivedArea.setScale(2, RoundingMode.HALF_UP).doubleValue());
        o.addProperty("deliveryTime", date(d, "daysAgo"));
        o.addProperty("receiveTime", date(d, "receivedDaysAgo"));
        return o;
    }

    /** DeliveryOrderDetailBean: consignee and supplier, and the note with its products. */
    private JsonObject detail(JsonObject d) {
        JsonObject params = new JsonObject();
        params.addProperty("consignee", Store.str(d, "consignee"));
        params.addProperty("consigneePhone", Store.str(d, "consigneePhone"));
        params.addProperty("consigneeAddress", Store.str(d, "consigneeAddress"));
        params.addProperty("driver", Store.str(d, "driver"));
        params.addProperty("driverPhone", Store.str(d, "driverPhone"));
        params.addProperty("truckNumber", Store.str(d, "truckNumber"));
        params.add("proprietaryFlags", d.get("proprietaryFlags"));
        params.addProperty("actualDeliveryTime", date(d, "daysAgo"));
        JsonObject supplier = Store.find(store.list("auth", "suppliers"), "enterpriseId", Store.str(d, "sellerEnterpriseId"));
        params.addProperty("sellerEnterpriseName", Store.str(supplier, "enterpriseName"));

        JsonObject note = new JsonObject();
        note.addProperty("orderDeliveryCode", Store.str(d, "orderDeliveryCode"));
        note.addProperty("receiptStatus", d.get("receiptStatus").getAsInt());
        note.addProperty("driver", Store.str(d, "driver"));
        note.addProperty("driverPhone", Store.str(d, "driverPhone"));
        note.addProperty("truckNumber", Store.str(d, "truckNumber"));
        note.addProperty("consignee", Store.str(d, "consignee"));
        note.addProperty("consigneePhone", Store.str(d, "consigneePhone"));
        note.addProperty("consigneeAddress", Store.str(d, "consigneeAddress"));
        note.addProperty("actualDeliveryTime", date(d, "daysAgo"));
        JsonArray products = new JsonArray();
        for (JsonObject p : Store.objects(d.getAsJsonArray("products"))) {
            JsonObject spec = new JsonObject();
            spec.addProperty("sizeX", Store.str(p, "sizeX"));
            spec.addProperty("sizeY", Store.str(p, "sizeY"));
            if (p.has("cartonParam")) {
                spec.add("cartonParam", p.get("cartonParam"));
            }
            JsonObject row = Store.copy(p, "cartonParam");
            row.addProperty("specification", spec.toString());
            products.add(row);
        }
        note.add("orderProductList", products);
        JsonArray notes = new JsonArray();
        notes.add(note);

        JsonObject o = new JsonObject();
        o.add("orderParams", params);
        o.add("orderDeliveryList", notes);
        o.addProperty("lwReversion", false);
        return o;
    }

    /** "yyyy-MM-dd HH:mm:ss" that many days back from today (at 10:00), or "" without the field. */
    private static String date(JsonObject d, String daysAgoField) {
        JsonElement days = d.get(daysAgoField);
        if (days == null || days.isJsonNull()) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days.getAsInt());
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
