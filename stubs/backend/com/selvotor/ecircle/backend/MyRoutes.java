/*
 * Stand-in backend (see Backend): the My tab: account changes (logout, password, phone, third-party binding),
 * collections, company certification, recruitment, trainings, feedback and the scan-to-login confirm.
 */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.rows;

class MyRoutes {

    static void register(Backend b) {
        Random random = new Random();
        Set<String> phoneChecked = new HashSet<>();
        // collections belongs to TabRoutes and has no seed file of its own: until one exists, the My tab's seeds fill it
        if (b.table("collections").size() == 0) b.table("collections").addAll(b.table("my_collections"));

        // SettingActivity: logging out ends the session (the token stops working)
        b.on("user/logout", r -> {
            if (r.user == null) return relogin();
            r.user.addProperty("token", Long.toHexString(random.nextLong()));
            return answer("200", "退出成功", null);
        });
        // RevisePasswordActivity, ChangePhoneFirst/SecondActivity: each checked against the last code sent (common/send_code)
        b.on("user/modify_password", r -> {
            if (r.user == null) return relogin();
            if (r.get("password").length() < 6 || r.get("password").length() > 14) return fail("请输入6-14个字符，数字或字母");
            if (!code(b, r)) return fail("验证码错误");
            r.user.addProperty("password", r.get("password"));
            return answer("200", "密码修改成功", null);
        });
        b.on("user/modify_phone_one", r -> {
            if (r.user == null) return relogin();
            if (!code(b, r)) return fail("验证码错误");
            phoneChecked.add(uid(r));
            return answer("200", "验证成功", null);
        });
        b.on("user/modify_phone_two", r -> {
            if (r.user == null) return relogin();
            if (!phoneChecked.contains(uid(r))) return fail("请先验证原手机号");
            if (r.get("phone").equals(r.user.get("phone").getAsString())) return fail("新手机号不能与原手机号相同");
            if (b.find("users", "phone", r.get("phone")) != null) return fail("该手机号已被注册");
            if (!code(b, r)) return fail("验证码错误");
            phoneChecked.remove(uid(r));
            r.user.addProperty("phone", r.get("phone"));
            return answer("200", "手机号修改成功", null);
        });
        // PersonInfoActivity: binds a QQ / WeChat / Weibo account (openid_<platform>; the Weibo seed's is "openid")
        b.on("user/bind_openid", r -> {
            if (r.user == null) return relogin();
            String platform = r.get("platform");
            if (!Arrays.asList("qq", "wx", "sina").contains(platform) || r.get("openid").isEmpty()) return fail("绑定失败");
            if (r.user.get("isbind" + platform).getAsString().equals("1")) return fail("该账号已绑定");
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (r.get("openid").equals(str(u, "openid")) || r.get("openid").equals(str(u, "openid_" + platform))) {
                    return fail("该第三方账号已绑定其他用户");
                }
            }
            r.user.addProperty("openid_" + platform, r.get("openid"));
            r.user.addProperty("isbind" + platform, "1");
            JsonObject content = new JsonObject();
            for (String key : new String[]{"isbindqq", "isbindwx", "isbindsina"}) content.add(key, r.user.get(key));
            return answer("200", "绑定成功", content);
        });

        // CollectionActivity: the user's collections, newest first, 6 a page; deleting the selected ones
        b.on("user/my_collection", r -> {
            JsonArray mine = new JsonArray();
            JsonArray all = b.table("collections");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (str(all.get(i).getAsJsonObject(), "uid").equals(uid(r))) mine.add(all.get(i));
            }
            return page(mine, r.num("page", 1), 6);
        });
        b.on("user/delete_collection", r -> {
            List<String> ids = Arrays.asList(r.get("ids").split(","));
            int before = b.table("collections").size();
            for (JsonElement e : rows(b, "collections", "uid", uid(r))) {
                if (ids.contains(str(e.getAsJsonObject(), "id"))) b.table("collections").remove(e);
            }
            return b.table("collections").size() == before ? fail("删除失败") : answer("200", "删除成功", null);
        });

        // CompanyAuthenticationActivity(2): the licence lookup, the application (in review) and its state
        b.on("user/auth_enterprise", r -> {
            JsonObject e = b.find("my_enterprises", "licensenum", r.get("licensenum"));
            return e == null ? fail("未查询到该企业") : ok(pick(e, "licensenum", "name", "licensepic", "province", "city", "county"));
        });
        b.on("user/auth", r -> {
            if (r.user == null) return relogin();
            String[] keys = {"licensenum", "name", "licensepic", "province", "city", "county"};
            for (String key : keys) {
                if (r.get(key).trim().isEmpty()) return fail("请完善认证信息");
            }
            JsonObject e = b.find("my_enterprises", "licensenum", r.get("licensenum"));
            if (e != null && !str(e, "uid").isEmpty() && !str(e, "uid").equals(uid(r))) return fail("该企业已被其他账号认证");
            if (e == null) {
                e = new JsonObject();
                e.addProperty("id", String.valueOf(b.nextId("my_enterprises")));
                b.table("my_enterprises").add(e);
            }
            for (String key : keys) e.addProperty(key, r.get(key));
            e.addProperty("uid", uid(r));
            e.addProperty("state", "1");
            e.addProperty("reason", "");
            r.user.add("enterpriseid", e.get("id"));
            r.user.addProperty("authstate", "1");
            JsonObject content = new JsonObject();
            content.addProperty("authstate", "1");
            return answer("200", "提交成功", content);
        });
        b.on("user/auth_info", r -> {
            JsonObject e = enterprise(b, r);
            if (e == null) return fail("您还未提交企业认证");
            r.user.add("authstate", e.get("state"));
            return ok(pick(e, "state", "name", "licensepic", "licensenum", "province", "city", "county", "reason"));
        });

        // MyJob, MyJobCollect: the company's header and the resumes its user read or contacted (talent_records) or collected
        // (collections type 5) in the Talent screens, latest first, 10 a page
        b.on("user/my_enterprise", r -> {
            if (r.user == null) return relogin();
            JsonObject e = enterprise(b, r), content = new JsonObject();
            content.addProperty("name", e == null ? "" : str(e, "name"));
            content.addProperty("authstate", e == null ? "0" : str(e, "state"));
            content.addProperty("collectnum", String.valueOf(e == null ? 0 : recruited(b, r, "collect").size()));
            content.addProperty("concactnum", String.valueOf(e == null ? 0 : recruited(b, r, "contact").size()));
            return ok(content);
        });
        b.on("user/my_recruitment", r -> {
            JsonObject e = enterprise(b, r);
            if (e == null || !Arrays.asList("read", "contact", "collect").contains(r.get("type")) || !str(e, "state").equals("3")) return fail("暂无数据");
            JsonArray list = new JsonArray();
            for (String id : recruited(b, r, r.get("type"))) {
                JsonObject resume = b.find("talent_resumes", "id", id);
                if (resume != null) list.add(TalentRoutes.summary(resume));
            }
            return page(list, r.num("page", 1), 10);
        });

        // MyTraining: the user's trainings grouped by category
        b.on("user/my_training", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement t : rows(b, "my_trainings", "uid", uid(r))) {
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (str(g.getAsJsonObject(), "category").equals(str(t.getAsJsonObject(), "category"))) group = g.getAsJsonObject();
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("category", t.getAsJsonObject().get("category"));
                    group.add("list", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("list").add(t);
            }
            return groups.size() == 0 ? fail("暂无培训") : ok(groups);
        });

        // SuggestionActivity: feedback, every field required
        b.on("user/feedback", r -> {
            if (r.user == null) return relogin();
            JsonObject f = new JsonObject();
            for (String key : new String[]{"title", "content", "contact"}) {
                if (r.get(key).trim().isEmpty()) return fail("请填写完整的反馈信息");
                f.addProperty(key, r.get(key));
            }
            f.addProperty("id", b.nextId("my_feedback"));
            f.addProperty("uid", uid(r));
            f.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.table("my_feedback").add(f);
            return answer("200", "感谢您的宝贵建议", null);
        });

        // ZXingActivity: authorises the login a scanned code waits for, once
        b.on("user/qrcode_authorized", r -> {
            if (r.user == null) return relogin();
            JsonObject q = b.find("my_qrcodes", "code", r.get("code"));
            if (q == null || !str(q, "state").equals("0")) return fail("二维码已失效，请重新扫描");
            q.addProperty("state", "1");
            q.addProperty("uid", uid(r));
            return answer("200", "授权登录成功", null);
        });
    }

    private static JsonObject relogin() {
        return answer("300", "请重新登录", null);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, o.get(key));
        return out;
    }

    /** The code param equals the last code sent, which it then uses up. */
    private static boolean code(Backend b, Backend.Req r) {
        if (b.lastSmsCode == null || !b.lastSmsCode.equals(r.get("code"))) return false;
        b.lastSmsCode = null;
        return true;
    }

    /** The logged-in user's company (users.enterpriseid), or null. */
    private static JsonObject enterprise(Backend b, Backend.Req r) {
        JsonObject e = r.user == null ? null : b.find("my_enterprises", "id", str(r.user, "enterpriseid"));
        return e != null && str(e, "uid").equals(uid(r)) ? e : null;
    }

    /** The ids of the resumes the user read, contacted or collected (type), latest first. */
    private static List<String> recruited(Backend b, Backend.Req r, String type) {
        boolean collect = type.equals("collect");
        List<JsonObject> mine = new ArrayList<>();
        JsonArray all = rows(b, collect ? "collections" : "talent_records", "uid", uid(r));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "type").equals(collect ? "5" : type)) mine.add(all.get(i).getAsJsonObject());
        }
        mine.sort((x, y) -> str(y, "createtime").compareTo(str(x, "createtime")));
        List<String> ids = new ArrayList<>();
        for (JsonObject o : mine) ids.add(str(o, collect ? "cid" : "resumeid"));
        return ids;
    }

    /** The rows of a table whose field equals the value (the same row objects). */
}
