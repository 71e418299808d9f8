package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the endpoints of the app shell, sign-in and supplier choice
 * (AuthService). Seed: key "auth" of stubs/server/seed.json (users, enterprises,
 * suppliers). A user record keeps mobile, passwordHash (md5 of md5, as the app sends it),
 * supplierIds and currentSupplierId beside the fields of the app's User.
 */
final class AuthRoutes extends Area {
    /** Fields of a user record that the app is not sent. */
    static final String[] PRIVATE = {"mobile", "password", "passwordHash", "supplierIds", "currentSupplierId"};

    @Override
    protected void routes() {
        // the login SMS code; only for a registered phone
        openGet("/user/verification_code/check_mobile", r -> {
            String phone = r.query("mobileNumber", "");
            if (store.userByPhone(phone) == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            store.sendCode(phone);
            return null;
        });

        // loginType 1 = SMS code, 2 = password
        openPost("/user/v3/buyer/login", r -> {
            JsonObject req = r.json();
            String phone = Store.str(req, "userName");
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            if ("1".equals(Store.str(req, "loginType"))) {
                if (!store.takeCode(phone, Store.str(req, "verificationCode"))) {
                    throw new Fail(1001, "验证码错误");
                }
            } else if (!Store.str(user, "passwordHash").equals(Store.str(req, "password"))) {
                throw new Fail(1001, "账号或密码错误");
            }
            return login(user, store.newSession(Store.str(user, "userId")));
        });

        delete("/user/buyer/logout/{userId}", r -> {
            if (!Store.str(r.user(), "userId").equals(r.path("userId"))) {
                throw new Fail(1001, "用户不一致");
            }
            store.sessions.remove(r.token());
            return null;
        });

        // sets main_company_tag; systemId "8" is the app
        get("/account_center/sys_user/user/{userId}", r -> {
            JsonObject user = store.userById(r.path("userId"));
            if (user == null) {
                throw new Fail(1001, "用户不存在");
            }
            return Store.copy(user, PRIVATE);
        });

        // the buyer's suppliers and the current one
        get("/user/buyer/current_supplier", r -> suppliers(r.user()));

        put("/user/buyer/change_supplier/{supplierId}", r -> {
            JsonObject user = r.user();
            String id = r.path("supplierId");
            if (!contains(user.getAsJsonArray("supplierIds"), id)) {
                throw new Fail(1001, "未绑定该供应商");
            }
            boolean changed = !id.equals(Store.str(user, "currentSupplierId"));
            user.addProperty("currentSupplierId", Long.parseLong(id));
            JsonObject o = new JsonObject();
            o.addProperty("changeFlag", changed);
            o.add("currentSupplier", suppliers(user));
            return o;
        });

        // [upload]: a Qiniu upload token the stand-in's upload host accepts
        get("/user/system_config", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("qiniuUpToken", store.newUploadToken());
            return o;
        });
    }

    /** The answer to a login (repo/api/Login): token, user, suppliers, permission... */
    JsonObject login(JsonObject user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user", Store.copy(user, PRIVATE));
        JsonObject suppliers = suppliers(user);
        o.add("currentSupplier", suppliers);
        JsonObject current = suppliers.has("currentSupplier") && suppliers.get("currentSupplier").isJsonObject()
                ? suppliers.getAsJsonObject("currentSupplier") : null;
        if (current != null) {
            JsonObject supplier = new JsonObject();
            supplier.addProperty("enterpriseId", Store.str(current, "enterpriseId"));
            supplier.addProperty("sellerEnterpriseName", Store.str(current, "enterpriseName"));
            supplier.addProperty("shortName", Store.str(current, "shortName"));
            o.add("supplier", supplier);
            o.addProperty("realSupplierId", Store.str(current, "enterpriseId"));
            o.addProperty("loginTag", "1");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("supplierIds")) {
            ids.add(id.getAsString());
        }
        o.add("sellerEnterpriseIds", ids);
        if (user.has("permission")) {
            o.add("permission", user.get("permission"));
        }
        if (user.has("customer")) {
            o.add("customer", user.get("customer"));
        }
        return o;
    }

    /** {currentSupplier, suppliers} of the user (SupplierBean, Login.CurrentSupplier). */
    JsonObject suppliers(JsonObject user) {
        String currentId = Store.str(user, "currentSupplierId");
        JsonArray list = new JsonArray();
        JsonObject current = null;
        JsonArray mine = user.has("supplierIds") ? user.getAsJsonArray("supplierIds") : new JsonArray();
        for (JsonObject s : Store.objects(store.list("auth", "suppliers"))) {
            if (!contains(mine, Store.str(s, "enterpriseId"))) {
                continue;
            }
            JsonObject item = s.deepCopy();
            boolean isCurrent = Store.str(s, "enterpriseId").equals(currentId);
            item.addProperty("currentSupplier", isCurrent ? 1 : 0);
            list.add(item);
            if (isCurrent) {
                current = Store.copy(s, "orderDetail");
            }
        }
        JsonObject o = new JsonObject();
        o.add("currentSupplier", current);
        o.add("suppliers", list);
        return o;
    }

    static boolean contains(JsonArray ids, String id) {
        if (ids != null) {
            for (JsonElement e : ids) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
