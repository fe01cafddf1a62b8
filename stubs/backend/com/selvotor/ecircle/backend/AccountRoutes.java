/* Stand-in backend (see Backend): accounts, logins, the SMS gateway, the region tree and the image upload. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;

class AccountRoutes {

    static void register(Backend b) {
        Map<String, String> codes = new HashMap<>();
        Map<String, String> platforms = new HashMap<>(); // openid -> the platform (qq, wx, sina) it signed in through
        Random random = new Random();

        b.on("common/send_code", r -> {
            if (r.get("phone").length() != 11) return fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.get("phone"), code);
            b.lastSmsCode = code;
            // No text message goes out: the code is only printed to standard output and kept in
            // lastSmsCode, while the reply still reports it as sent, unlike a real SMS gateway,
            // which delivers the code to the phone.
            System.out.println("SMS to " + r.get("phone") + ": " + code);
            return answer("200", "验证码已发送", null);
        });
        b.on("user/token_login", r -> r.user == null ? fail("请重新登录") : login(r.user));
        b.on("user/password_login", r -> {
            JsonObject u = b.find("users", "phone", r.get("username"));
            if (u == null) u = b.find("users", "identifier", r.get("username"));
            if (u == null || !u.get("password").getAsString().equals(r.get("password"))) return fail("账号或密码错误");
            return login(u);
        });
        b.on("user/code_login", r -> {
            if (!r.get("code").equals(codes.remove(r.get("phone")))) return fail("验证码错误");
            return login(account(b, r.get("phone"), random));
        });
        b.on("user/retrieve_password", r -> {
            JsonObject u = b.find("users", "phone", r.get("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!r.get("code").equals(codes.remove(r.get("phone")))) return fail("验证码错误");
            u.addProperty("password", r.get("password"));
            return login(u);
        });
        b.on("user/thirdparty_login", r -> {
            JsonObject u = b.find("users", "openid", r.get("openid"));
            if (u == null) u = b.find("users", "openid_" + r.get("platform"), r.get("openid")); // bound in PersonInfoActivity
            if (u == null) {
                platforms.put(r.get("openid"), r.get("platform"));
                return answer("301", "请绑定手机号", null);
            }
            return login(u);
        });
        b.on("user/bind_phone", r -> {
            if (!r.get("code").equals(codes.remove(r.get("phone")))) return fail("验证码错误");
            JsonObject u = account(b, r.get("phone"), random);
            if (u.has("openid") && !u.get("openid").getAsString().equals(r.get("openid"))) {
                return answer("302", "该手机号已绑定其他账号", null);
            }
            u.addProperty("openid", r.get("openid"));
            if (platforms.containsKey(r.get("openid"))) u.addProperty("isbind" + platforms.get(r.get("openid")), "1");
            return login(u);
        });
        b.on("common/regions", r -> ok(b.table("regions")));
        Backend.Route upload = r -> {
            JsonArray data = new JsonArray();
            for (byte[] file : r.files) {
                String path = "uploads/" + (b.uploads.size() + 1) + ".png";
                b.uploads.put(path, file);
                JsonObject o = new JsonObject();
                o.addProperty("url", "http://file.sample-files.example/" + path);
                o.addProperty("thumb", path);
                data.add(o);
            }
            JsonObject reply = answer(data.size() == 0 ? "400" : "200", data.size() == 0 ? "图片上传失败!" : "上传成功", null);
            reply.add("data", data);
            return reply;
        };
        b.on("image/upload", upload);
    }

    /**
     * The account of this phone, opened blank on first use (a code login is also the sign-up): the service numbers every
     * login carries, sex 男 (the profile's default), and no region, company, resume, partnership, bound platform or message.
     */
    private static JsonObject account(Backend b, String phone, Random random) {
        JsonObject u = b.find("users", "phone", phone);
        if (u != null) return u;
        u = b.table("service_phones").get(0).getAsJsonObject().deepCopy();
        int id = b.nextId("users");
        u.addProperty("id", id);
        u.addProperty("uid", String.valueOf(id));
        u.addProperty("token", Long.toHexString(random.nextLong()));
        u.addProperty("phone", phone);
        u.addProperty("uname", "用户" + phone.substring(7));
        u.addProperty("identifier", "dq" + (100000 + id));
        u.addProperty("password", "");
        u.addProperty("sex", "男");
        for (String key : new String[]{"avatar", "province", "city", "county"}) u.addProperty(key, "");
        for (String key : new String[]{"ismodifyidentifier", "authstate", "resumeid", "isbindqq", "isbindwx", "isbindsina",
                "enterpriseid", "unreadmsgnum"}) u.addProperty(key, "0");
        u.addProperty("ispartner", "false");
        b.table("users").add(u);
        return u;
    }

    private static JsonObject login(JsonObject user) {
        JsonObject content = user.deepCopy();
        content.remove("password");
        content.remove("openid");
        return answer("200", "登录成功", content);
    }
}
