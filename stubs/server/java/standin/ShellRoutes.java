package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Part of the backend stand-in: the endpoints of registration, certification, the forgotten
 * password and binding a supplier (AuthService; the sign-in and supplier calls are in
 * AuthRoutes). Seed: key "shell" of stubs/server/seed.json: customer invite codes (invites),
 * salespeople with their supplier invite codes, the company registry the name lookup reads, and
 * a buyer and a supplier that join "auth" users and suppliers when the stand-in starts.
 */
final class ShellRoutes extends Area {
    /** MainApplication's QPCaptcha app id; the slider's authenticate is SHA-256("<id>:<token>"). */
    static final String CAPTCHA_APP_ID = "YOUR_QPCAPTCHA_APP_ID";

    @Override
    protected void routes() {
        for (JsonObject s : Store.objects(store.list("shell", "suppliers"))) {
            store.list("auth", "suppliers").add(s.deepCopy());
        }
        for (JsonObject u : Store.objects(store.list("shell", "users"))) {
            JsonObject user = u.deepCopy();
            user.addProperty("passwordHash", Store.md5Twice(Store.str(user, "password")));
            store.list("auth", "users").add(user);
        }

        // a registered phone answers result true, with its company once certified
        openGet("/user/v3/buyer/check/mobile_exist", r -> {
            JsonObject user = store.userByPhone(r.query("mobile", ""));
            JsonObject o = new JsonObject();
            o.addProperty("result", user != null);
            o.addProperty("msg", user == null || "5".equals(Store.str(user, "enterpriseStatus"))
                    ? "" : Store.str(user, "enterpriseName"));
            return o;
        });

        // the register SMS code, only after the slider check (QPCaptcha) passed
        openGet("/user/verification_code", r -> {
            String phone = r.query("mobileNumber", "");
            if (!sha256(CAPTCHA_APP_ID + ":" + r.query("token", "")).equals(r.query("authenticate", ""))) {
                throw new Fail(1001, "滑块验证失败，请重试");
            }
            store.sendCode(phone);
            return null;
        });

        // phone, code and customer invite code; answers the invite's salesperson, customer
        // and supplier, which the app sends back with the password
        openPut("/user/buyer/check/register", r -> {
            JsonObject req = r.json();
            String phone = Store.str(req, "phone");
            if (store.userByPhone(phone) != null) {
                throw new Fail(1001, "该手机号已注册，请直接登录");
            }
            JsonObject invite = Store.find(store.list("shell", "invites"), "inviteCode", Store.str(req, "inviteCode"));
            if (invite == null) {
                throw new Fail(1001, "客户邀请码错误");
            }
            if (!store.takeCode(phone, Store.str(req, "captcha"))) {
                throw new Fail(1001, "验证码错误");
            }
            JsonObject o = new JsonObject();
            o.add("userId", invite.get("sellerId"));
            o.add("customerId", invite.get("customerId"));
            o.add("enterpriseId", invite.get("enterpriseId"));
            return o;
        });

        // the new buyer, bound to the invite's supplier and still to be certified
        // (enterpriseStatus 5); answered as a login
        openPost("/user/v2/buyer/register", r -> {
            JsonObject req = r.json();
            String phone = Store.str(req, "mobile");
            JsonObject invite = Store.find(store.list("shell", "invites"), "customerId", Store.str(req, "customerId"));
            if (invite == null || !Store.str(invite, "enterpriseId").equals(Store.str(req, "sellerEnterpriseId"))) {
                throw new Fail(1001, "客户邀请码已失效");
            }
            if (store.userByPhone(phone) != null) {
                throw new Fail(1001, "该手机号已注册，请直接登录");
            }
            String password = Store.str(req, "password");
            if (password.isEmpty()) {
                throw new Fail(1001, "请设置登录密码");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", Long.parseLong(store.nextId()));
            user.addProperty("mobile", phone);
            user.addProperty("passwordHash", password);
            user.addProperty("userName", phone);
            user.addProperty("enterpriseId", Long.parseLong(store.nextId()));
            user.addProperty("enterpriseStatus", 5);
            user.add("creditType", invite.getAsJsonObject("customer").get("creditType"));
            user.addProperty("customerBossFlag", true);
            JsonArray supplierIds = new JsonArray();
            supplierIds.add(invite.get("enterpriseId"));
            user.add("supplierIds", supplierIds);
            user.add("currentSupplierId", invite.get("enterpriseId"));
            user.add("customer", invite.getAsJsonObject("customer").deepCopy());
            store.list("auth", "users").add(user);
            return auth().login(user, store.newSession(Store.str(user, "userId")));
        });

        // the company (licence, credit type 1) or the owner's ID card (credit type 2); the
        // photos must be ones uploaded to the stand-in's Qiniu host
        post("/user/buyer/complete_enterprise", r -> {
            JsonObject req = r.json();
            JsonObject user = r.user();
            if (!Store.str(user, "userId").equals(Store.str(req, "userId"))) {
                throw new Fail(1001, "用户信息不一致");
            }
            boolean licence = "1".equals(Store.str(req, "creditType"));
            String[] needed = licence
                    ? new String[]{"legalPerson", "enterpriseName", "shortName", "unifiedSocialCreditCode", "enterpriseLicense"}
                    : new String[]{"legalPerson", "enterpriseName", "shortName", "creditIdNumber", "idNumberFrontImage", "idNumberBackImage"};
            for (String field : needed) {
                if (Store.str(req, field).isEmpty()) {
                    throw new Fail(1001, "请完善认证信息");
                }
            }
            for (String photo : licence ? new String[]{"enterpriseLicense"} : new String[]{"idNumberFrontImage", "idNumberBackImage"}) {
                if (!store.uploads.containsKey(Store.str(req, photo))) {
                    throw new Fail(1001, "图片未上传成功，请重新上传");
                }
            }
            user.addProperty("enterpriseStatus", 1);
            user.add("creditType", req.get("creditType"));
            user.add("fullName", req.get("legalPerson"));
            user.add("enterpriseName", req.get("enterpriseName"));
            user.add("shortName", req.get("shortName"));
            user.add("unifiedSocialCreditCode", req.get("unifiedSocialCreditCode"));
            user.add("qqNo", req.get("qq"));
            JsonObject customer = user.has("customer") ? user.getAsJsonObject("customer") : new JsonObject();
            customer.add("creditType", req.get("creditType"));
            customer.add("epName", req.get("enterpriseName"));
            for (String f : new String[]{"shortName", "unifiedSocialCreditCode", "enterpriseLicense", "creditIdNumber",
                    "idNumberFrontImage", "idNumberBackImage"}) {
                customer.add(f, req.get(f));
            }
            user.add("customer", customer);
            JsonObject enterprise = new JsonObject();
            enterprise.add("enterpriseId", user.get("enterpriseId"));
            enterprise.add("enterpriseName", req.get("enterpriseName"));
            enterprise.add("shortName", req.get("shortName"));
            enterprise.add("unifiedSocialCreditCode", req.get("unifiedSocialCreditCode"));
            enterprise.add("corporateName", req.get("legalPerson"));
            store.list("auth", "enterprises").add(enterprise);
            return auth().login(user, r.token());
        });

        // companies of the registry whose name holds the typed text
        get("user/buyer/list/findEnterpriseName", r -> {
            String name = r.query("enterpriseName", "");
            return Store.filter(store.list("shell", "registry"), e -> Store.matches(e, "enterpriseName", name));
        });

        // a new login password with the SMS code sent to the phone
        openPut("user/buyer/modify_password_by_verification", r -> {
            JsonObject req = r.json();
            String phone = Store.str(req, "userName");
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                throw new Fail(1001, "该手机号未注册");
            }
            if (!store.takeCode(phone, Store.str(req, "verificationCode"))) {
                throw new Fail(1001, "验证码错误");
            }
            if (Store.str(req, "password").isEmpty()) {
                throw new Fail(1001, "请输入新密码");
            }
            user.add("passwordHash", req.get("password"));
            return null;
        });

        // the salesperson and supplier behind a supplier invite code
        get("user/buyer/check/invite_code", r -> {
            JsonObject sale = Store.find(store.list("shell", "salespeople"), "inviteCode", r.query("inviteCode", ""));
            if (sale == null) {
                throw new Fail(1001, "邀请码不存在，请核对后重新输入");
            }
            JsonObject supplier = Store.find(store.list("auth", "suppliers"), "enterpriseId", Store.str(sale, "supplierId"));
            JsonObject o = new JsonObject();
            o.add("userId", sale.get("userId"));
            o.add("fullName", sale.get("fullName"));
            o.add("userName", sale.get("userName"));
            o.add("address", sale.get("address"));
            o.addProperty("enterpriseName", Store.str(supplier, "enterpriseName"));
            o.addProperty("appLogoImg", Store.str(supplier, "appLogoImg"));
            return o;
        });

        // binds the salesperson's supplier; it becomes current when the buyer has none
        post("user/buyer/supplier/bind/{saleId}", r -> {
            JsonObject user = r.user();
            JsonObject sale = Store.find(store.list("shell", "salespeople"), "userId", r.path("saleId"));
            if (sale == null) {
                throw new Fail(1001, "业务员不存在");
            }
            String supplierId = Store.str(sale, "supplierId");
            if (!user.has("supplierIds") || !user.get("supplierIds").isJsonArray()) {
                user.add("supplierIds", new JsonArray());
            }
            JsonArray ids = user.getAsJsonArray("supplierIds");
            if (AuthRoutes.contains(ids, supplierId)) {
                throw new Fail(1001, "您已绑定该供应商");
            }
            ids.add(sale.get("supplierId"));
            if (Store.str(user, "currentSupplierId").isEmpty()) {
                user.add("currentSupplierId", sale.get("supplierId"));
            }
            return auth().suppliers(user);
        });
    }

    /** AuthRoutes' login and supplier answers, over this store. */
    private AuthRoutes auth() {
        AuthRoutes auth = new AuthRoutes();
        auth.store = store;
        return auth;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
