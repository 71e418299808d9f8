package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend stand-in: the endpoints of mine: profile, settings, addresses,
 * employees, sub-companies, passwords and phone. Seed: key "mine" of stubs/server/seed.json:
 * the delivery addresses (per buyer enterprise and supplier; the region parts joined by "^"),
 * the address permission and vehicle lengths, the employees of each buyer enterprise, people who
 * have an account but no company yet (the employee name lookup finds them), the sub-companies of
 * a main company, the help videos, and a main-company buyer that joins "auth" users when the
 * stand-in starts (13600136000 / abc12345). The login password is the user record's passwordHash,
 * the pay password its payPasswordHash (md5 of md5, as the app sends them).
 */
final class MineRoutes extends Area {
    private static final String PHONE = "1\\d{10}";

    @Override
    protected void routes() {
        for (JsonObject u : Store.objects(store.list("mine", "users"))) {
            JsonObject user = u.deepCopy();
            user.addProperty("passwordHash", Store.md5Twice(Store.str(user, "password")));
            store.list("auth", "users").add(user);
        }

        // the help video above the FAQ page
        get("/srm/public/resource", r -> Store.filter(store.list("mine", "videos"),
                v -> Store.str(v, "typeList").equals(r.query("typeList", ""))));

        // the state of the user's deregistration request (-1: none; 0 waiting, 1 done, 2 refused)
        get("/base/baseUserOffApply/is/apply/{userId}", r -> {
            JsonObject apply = lastApply(r.path("userId"));
            if (apply != null) {
                return apply;
            }
            JsonObject none = new JsonObject();
            none.addProperty("userId", r.path("userId"));
            none.addProperty("status", -1);
            return none;
        });

        post("/base/baseUserOffApply/apply", r -> {
            JsonObject req = r.json();
            String userId = Store.str(r.user(), "userId");
            if (!userId.equals(Store.str(req, "userId"))) {
                throw new Fail(1001, "用户不一致");
            }
            JsonObject last = lastApply(userId);
            if (last != null && Store.str(last, "status").equals("0")) {
                throw new Fail(1001, "该账号已申请注销账号，请等待审核通过");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("orgId", Store.str(req, "orgId"));
            apply.addProperty("userId", userId);
            apply.addProperty("status", 0);
            apply.addProperty("applyTime", now());
            store.list("mine", "unregisterApplies").add(apply);
            return apply;
        });

        addresses();
        employees();
        subCompanies();
        passwordsAndPhone();
    }

    // ---- delivery addresses of the buyer's enterprise at its current supplier ----

    private void addresses() {
        get("/user/buyer/address/supplier_add", r -> {
            JsonArray mine = myAddresses(r);
            JsonObject o = new JsonObject();
            o.addProperty("count", mine.size());
            o.add("permission", store.area("mine").get("addressPermission"));
            o.add("list", Store.page(mine, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            return o;
        });

        post("/user/buyer/address/add", r -> {
            JsonObject req = checkAddress(r.json());
            JsonObject a = new JsonObject();
            a.addProperty("addressId", store.nextId());
            a.addProperty("enterpriseId", Long.parseLong(Store.str(r.user(), "enterpriseId")));
            a.addProperty("sellerEnterpriseId", r.supplierId());
            a.addProperty("addressType", "1");
            a.addProperty("isSetErp", 0);
            a.addProperty("isDefault", 0);
            fill(a, req);
            store.list("mine", "addresses").add(a);
            if ("1".equals(Store.str(req, "isDefault")) || myAddresses(r).size() == 1) {
                makeDefault(r, a, 1);
            }
            return a;
        });

        put("/user/buyer/modify_address", r -> {
            JsonObject req = checkAddress(r.json());
            JsonObject a = myAddress(r, Store.str(req, "addressId"));
            fill(a, req);
            return a;
        });

        delete("/user/buyer/address/{addressId}", r -> {
            JsonObject a = myAddress(r, r.path("addressId"));
            store.list("mine", "addresses").remove(a);
            return a;
        });

        put("/user/address/set_default/{addressId}/{status}", r -> {
            makeDefault(r, myAddress(r, r.path("addressId")), "1".equals(r.path("status")) ? 1 : 0);
            return null;
        });

        get("/order/enterprise_config/vehicle_maximum_length/list", r -> {
            JsonObject o = new JsonObject();
            o.add("list", store.list("mine", "vehicleLengths"));
            return o;
        });
    }

    private JsonArray myAddresses(Req r) {
        String enterprise = Store.str(r.user(), "enterpriseId");
        String supplier = r.supplierId();
        return Store.filter(store.list("mine", "addresses"), a -> Store.str(a, "enterpriseId").equals(enterprise)
                && Store.str(a, "sellerEnterpriseId").equals(supplier));
    }

    private JsonObject myAddress(Req r, String addressId) {
        JsonObject a = Store.find(myAddresses(r), "addressId", addressId);
        if (a == null) {
            throw new Fail(1001, "地址不存在");
        }
        return a;
    }

    private static JsonObject checkAddress(JsonObject req) {
        if (Store.str(req, "contactsName").trim().isEmpty()) {
            throw new Fail(1001, "收货人不能为空");
        }
        if (Store.str(req, "contactsTel").trim().isEmpty()) {
            throw new Fail(1001, "电话号码不能为空");
        }
        if (Store.str(req, "address").split("\\^").length < 5) {
            throw new Fail(1001, "请选择完整的四级地址");
        }
        return req;
    }

    private static void fill(JsonObject a, JsonObject req) {
        for (String f : new String[]{"contactsName", "contactsTel", "address", "vehicleMaximumLength"}) {
            a.addProperty(f, Store.str(req, f));
        }
    }

    /** Sets the address's default flag; a new default clears the others of the same buyer and supplier. */
    private void makeDefault(Req r, JsonObject address, int flag) {
        if (flag == 1) {
            for (JsonObject a : Store.objects(myAddresses(r))) {
                a.addProperty("isDefault", 0);
            }
        }
        address.addProperty("isDefault", flag);
    }

    // ---- the employees of the buyer's enterprise (its boss manages them) ----

    private void employees() {
        get("/user/buyer/list_employee", r -> {
            String key = r.query("searchKey", "");
            JsonArray found = Store.filter(staff(boss(r)), e -> Store.matches(e, "fullName", key) || Store.matches(e, "userName", key));
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", found.size());
            o.add("list", Store.page(found, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            return o;
        });

        // the name behind a phone: 1 free to add, 2 already ours, 3 another company's; none: no account
        get("/user/buyer/checkByMobile", r -> {
            JsonObject o = new JsonObject();
            String mobile = r.query("mobile", "").replace(" ", "");
            JsonObject person = person(boss(r), mobile, o);
            if (person != null) {
                JsonObject user = new JsonObject();
                user.addProperty("fullName", Store.str(person, "fullName"));
                o.add("user", user);
            }
            return o;
        });

        post("/user/buyer/add_employee", r -> {
            JsonObject boss = boss(r);
            JsonObject req = r.json();
            String mobile = Store.str(req, "mobile").replace(" ", "");
            String name = Store.str(req, "fullName").trim();
            if (!mobile.matches(PHONE)) {
                throw new Fail(1001, "请输入正确手机号");
            }
            if (name.isEmpty()) {
                throw new Fail(1001, "请输入员工姓名");
            }
            JsonObject state = new JsonObject();
            person(boss, mobile, state);
            if (state.has("msg")) {
                throw new Fail(1001, Store.str(state, "msg"));
            }
            JsonObject e = new JsonObject();
            e.addProperty("userId", store.nextId());
            e.add("enterpriseId", boss.get("enterpriseId"));
            e.addProperty("fullName", name);
            e.addProperty("userName", mobile);
            e.addProperty("recordTime", now());
            e.addProperty("roleName", "采购");
            e.addProperty("canLogin", "1");
            e.addProperty("bossFlag", false);
            store.list("mine", "employees").add(e);
            return null;
        });

        post("/user/buyer/modify_employee", r -> {
            JsonObject req = r.json();
            JsonObject e = employee(r, Store.str(req, "userId"));
            String name = Store.str(req, "fullName").trim();
            if (name.isEmpty()) {
                throw new Fail(1001, "请输入员工姓名");
            }
            e.addProperty("fullName", name);
            setCanLogin(e, Store.str(req, "status"));
            return null;
        });

        put("/user/buyer/{userId}/{status}", r -> {
            setCanLogin(employee(r, r.path("userId")), r.path("status"));
            return null;
        });
    }

    /** The signed-in user, when it is its enterprise's boss. */
    private static JsonObject boss(Req r) {
        JsonObject user = r.user();
        if (!"true".equals(Store.str(user, "customerBossFlag"))) {
            throw new Fail(1001, "仅管理员可管理员工");
        }
        return user;
    }

    private JsonArray staff(JsonObject boss) {
        String enterprise = Store.str(boss, "enterpriseId");
        return Store.filter(store.list("mine", "employees"), e -> Store.str(e, "enterpriseId").equals(enterprise));
    }

    private JsonObject employee(Req r, String userId) {
        JsonObject e = Store.find(staff(boss(r)), "userId", userId);
        if (e == null) {
            throw new Fail(1001, "员工不存在");
        }
        return e;
    }

    private static void setCanLogin(JsonObject employee, String status) {
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Fail(1001, "状态不正确");
        }
        if ("true".equals(Store.str(employee, "bossFlag")) && !"1".equals(status)) {
            throw new Fail(1001, "管理员账号不能禁用");
        }
        employee.addProperty("canLogin", status);
    }

    /** Who has this phone; writes status (and msg when it can't be added) into o. */
    private JsonObject person(JsonObject boss, String mobile, JsonObject o) {
        JsonObject own = Store.find(staff(boss), "userName", mobile);
        JsonObject user = store.userByPhone(mobile);
        if (own != null || (user != null && Store.str(user, "enterpriseId").equals(Store.str(boss, "enterpriseId")))) {
            o.addProperty("status", 2);
            o.addProperty("msg", "该手机号已是本公司员工");
            return own != null ? own : user;
        }
        if (user != null && !Store.str(user, "enterpriseId").isEmpty()) {
            o.addProperty("status", 3);
            o.addProperty("msg", "该手机号已绑定其他企业");
            return user;
        }
        JsonObject free = user != null ? user : Store.find(store.list("mine", "registered"), "mobile", mobile);
        o.addProperty("status", free != null ? 1 : 0);
        return free;
    }

    // ---- the sub-companies (slave factories) of a main company ----

    private void subCompanies() {
        get("/user/buyer/list/slave_factory", r -> {
            String key = r.query("keyword", "");
            JsonArray found = Store.filter(branches(r), s -> Store.matches(s, "shortName", key) || Store.matches(s, "fullName", key));
            JsonObject o = new JsonObject();
            o.addProperty("currentPage", r.queryInt("currentPage", 1));
            o.addProperty("totalCount", found.size());
            o.add("list", Store.page(found, r.queryInt("currentPage", 1), r.queryInt("pageSize", 10)));
            return o;
        });

        post("/user/buyer/add/slave_factory", r -> {
            JsonObject req = checkBranch(r.json());
            String phone = Store.str(req, "userName").trim();
            if (!phone.matches(PHONE)) {
                throw new Fail(1001, "请填写正确的管理员手机号");
            }
            if (store.userByPhone(phone) != null || Store.find(store.list("mine", "subCompanies"), "userName", phone) != null) {
                throw new Fail(1001, "该手机号已注册");
            }
            JsonObject user = r.user();
            JsonObject s = new JsonObject();
            s.addProperty("userId", Long.parseLong(store.nextId()));
            s.addProperty("enterpriseId", Long.parseLong(store.nextId()));
            s.add("parentEnterpriseId", user.get("enterpriseId"));
            s.addProperty("userName", phone);
            s.addProperty("recordTime", now());
            s.addProperty("status", 1);
            fillBranch(s, req);
            store.list("mine", "subCompanies").add(s);
            if (user.has("permission") && user.get("permission").isJsonObject()) {
                user.getAsJsonObject("permission").addProperty("hasSlaveFactory", true);
            }
            return null;
        });

        get("/user/buyer/slave_factory/detail/{userId}", r -> branch(r, r.path("userId")));

        put("/user/buyer/update/slave_factory", r -> {
            JsonObject req = checkBranch(r.json());
            JsonObject s = branch(r, Store.str(req, "userId"));
            String status = Store.str(req, "status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Fail(1001, "状态不正确");
            }
            fillBranch(s, req);
            s.addProperty("status", Integer.parseInt(status));
            return null;
        });
    }

    private JsonArray branches(Req r) {
        JsonObject user = r.user();
        if (!"true".equals(Store.str(user.getAsJsonObject("permission"), "slaveFactoryFlag"))) {
            throw new Fail(1001, "当前账号不是总公司账号");
        }
        String enterprise = Store.str(user, "enterpriseId");
        return Store.filter(store.list("mine", "subCompanies"), s -> Store.str(s, "parentEnterpriseId").equals(enterprise));
    }

    private JsonObject branch(Req r, String userId) {
        JsonObject s = Store.find(branches(r), "userId", userId);
        if (s == null) {
            throw new Fail(1001, "子公司不存在");
        }
        return s;
    }

    private static JsonObject checkBranch(JsonObject req) {
        if (Store.str(req, "shortName").trim().isEmpty()) {
            throw new Fail(1001, "请填写分厂简称");
        }
        if (Store.str(req, "fullName").trim().isEmpty()) {
            throw new Fail(1001, "请填写管理员姓名");
        }
        String id = Store.str(req, "idCardNumber").trim();
        if (!id.isEmpty() && !id.matches("\\d{17}[\\dXx]")) {
            throw new Fail(1001, "请填写正确的身份证号");
        }
        return req;
    }

    private static void fillBranch(JsonObject s, JsonObject req) {
        for (String f : new String[]{"shortName", "fullName", "idCardNumber"}) {
            s.addProperty(f, Store.str(req, f).trim());
        }
    }

    // ---- login and pay passwords, the bound phone ----

    private void passwordsAndPhone() {
        put("/user/buyer/modify_password", r -> {
            JsonObject req = r.json();
            JsonObject user = r.user();
            if (!Store.str(user, "userId").equals(Store.str(req, "userId"))) {
                throw new Fail(1001, "用户不一致");
            }
            if (!Store.str(user, "passwordHash").equals(Store.str(req, "oldPassword"))) {
                throw new Fail(1001, "原密码错误");
            }
            user.addProperty("passwordHash", Store.str(req, "password"));
            return null;
        });

        get("/user/verification_code_pay", r -> {
            String phone = r.query("mobileNumber", "").replace(" ", "");
            if (!phone.equals(Store.str(r.user(), "mobile"))) {
                throw new Fail(1001, "请使用当前登录的手机号");
            }
            store.sendCode(phone);
            return null;
        });

        post("/account/account/forget_password", r -> {
            JsonObject req = r.json();
            JsonObject user = r.user();
            if (!store.takeCode(Store.str(user, "mobile"), Store.str(req, "code"))) {
                throw new Fail(1001, "验证码错误");
            }
            user.addProperty("payPasswordHash", payHash(req, "payPassword"));
            return null;
        });

        post("/account/account/update_pay_password", r -> {
            JsonObject req = r.json();
            JsonObject user = r.user();
            String old = Store.str(user, "payPasswordHash");
            if (old.isEmpty()) {
                throw new Fail(1001, "尚未设置支付密码");
            }
            if (!old.equals(Store.str(req, "oldPayPassword"))) {
                throw new Fail(1001, "原支付密码错误");
            }
            user.addProperty("payPasswordHash", payHash(req, "payPassword"));
            return null;
        });

        // type 1: the pay password, 2: the login password
        post("/user/buyer/password/check", r -> passwordMatches(r.user(), r.json()));

        get("/user/verification_code/is_login", r -> {
            String phone = r.query("mobileNumber", "").replace(" ", "");
            checkNewPhone(r.user(), phone);
            store.sendCode(phone);
            return null;
        });

        put("/user/v2/buyer/modify_mobile", r -> {
            JsonObject req = r.json();
            JsonObject user = r.user();
            String phone = Store.str(req, "newPhoneNumber");
            if (!Store.str(user, "userId").equals(Store.str(req, "userId"))) {
                throw new Fail(1001, "用户不一致");
            }
            if (!passwordMatches(user, req)) {
                throw new Fail(1001, "密码校验失败");
            }
            checkNewPhone(user, phone);
            if (!store.takeCode(phone, Store.str(req, "verificationCode"))) {
                throw new Fail(1001, "验证码错误");
            }
            JsonObject own = Store.find(store.list("mine", "employees"), "userId", Store.str(user, "userId"));
            if (own != null) {
                own.addProperty("userName", phone);
            }
            user.addProperty("mobile", phone);
            user.addProperty("userName", phone);
            return null;
        });
    }

    private static boolean passwordMatches(JsonObject user, JsonObject req) {
        String field = "1".equals(Store.str(req, "type")) ? "payPasswordHash" : "passwordHash";
        String hash = Store.str(user, field);
        return !hash.isEmpty() && hash.equals(Store.str(req, "password"));
    }

    private void checkNewPhone(JsonObject user, String phone) {
        if (!phone.matches(PHONE)) {
            throw new Fail(1001, "请输入正确手机号");
        }
        if (phone.equals(Store.str(user, "mobile"))) {
            throw new Fail(1001, "新手机号不能与原手机号相同");
        }
        if (store.userByPhone(phone) != null) {
            throw new Fail(1001, "该手机号已注册");
        }
    }

    /** The new pay password: md5 of md5 of six digits, as the app sends it. */
    private static String payHash(JsonObject req, String field) {
        String hash = Store.str(req, field);
        if (!hash.matches("[0-9a-f]{32}") || hash.equals(Store.md5Twice(""))) {
            throw new Fail(1001, "请输入6位数字支付密码");
        }
        return hash;
    }

    private JsonObject lastApply(String userId) {
        JsonObject last = null;
        for (JsonElement e : store.list("mine", "unregisterApplies")) {
            if (Store.str(e.getAsJsonObject(), "userId").equals(userId)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
