/* Stand-in backend (see Backend): the agency board (代理吧, proxy/*) and the stock board (库存宝, stock/*). */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.now;

class AgencyRoutes {

    /** AgencyReleaseActivity's categories by categoryid; AgencyActivity's tabs send the same ids as cid. */
    private static final String[] CATEGORIES = {"", "变压器", "元器件", "充电桩", "成套电气", "母线", "绝缘子"};

    static void register(Backend b) {
        // AgencyActivity: the banners (its user/auth_info is MyRoutes')
        b.on("proxy/banners", r -> b.table("agency_banners").size() == 0 ? fail("暂无数据") : ok(b.table("agency_banners")));

        // AgencyFragment: type 1 the hall, 2 my own posts; cid "" all categories; 10 a page, newest first
        b.on("proxy/proxy_list", r -> slice(select(b.table("agency_posts"), o ->
                (r.get("cid").isEmpty() || str(o, "categoryid").equals(r.get("cid")))
                        && (!r.get("type").equals("2") || str(o, "uid").equals(uid(r)))
                        && (r.get("city").isEmpty() || sameCity(str(o, "city"), r.get("city")))), r.num("page", 1), 10));
        // AgencyDetailActivity: the post (each view counted) with its replies; the service phone
        b.on("proxy/proxy_view", r -> {
            JsonObject post = b.find("agency_posts", "id", r.get("id"));
            if (post == null) return fail("该代理信息已删除");
            post.addProperty("viewnumber", String.valueOf(post.get("viewnumber").getAsInt() + 1));
            JsonObject c = new JsonObject();
            c.add("list", post);
            c.add("list1", select(b.table("agency_replies"), o -> str(o, "cid").equals(r.get("id"))));
            return ok(c);
        });
        b.on("proxy/set", r -> b.table("agency_settings").size() == 0 ? fail("暂无数据") : ok(b.table("agency_settings").get(0)));
        // AgencyReleaseActivity: every field and at least one picture (the list shows the first)
        b.on("proxy/issue", r -> {
            JsonObject o = post(b, r, "agency_posts");
            if (o.has("status")) return o;
            int cat = r.num("categoryid", 0);
            if (r.get("title").trim().isEmpty() || r.get("product").trim().isEmpty() || r.get("commission").trim().isEmpty()
                    || r.get("picture").isEmpty() || cat < 1 || cat >= CATEGORIES.length) return fail("请填写完整的代理信息");
            o.addProperty("title", r.get("title").trim());
            o.addProperty("categoryid", String.valueOf(cat));
            o.addProperty("category", CATEGORIES[cat]);
            o.addProperty("product", r.get("product").trim());
            o.addProperty("commission", r.get("commission").trim());
            o.add("picture", pics(r.get("picture")));
            o.addProperty("viewnumber", "0");
            b.table("agency_posts").add(o);
            return answer("200", "发布成功", null);
        });
        // ResponseActivity tag "agency": a reply to post cid
        b.on("proxy/proxy_reply", r -> reply(b, r, "agency_posts", "agency_replies", "cid", r.get("cid")));
        // AgencyFragment (type 1, cid = post) and AgencyDetailActivity (type 2, pid = reply): one's own only
        b.on("proxy/proxy_del", r -> delete(b, r, "agency_posts", "agency_replies", "cid"));

        // InventoryFragment (its tabs 库存 | 过手): type 1 stock, 2 second-hand posts; 10 a page, newest first
        b.on("stock/stock_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : select(b.table("inventory_posts"), o -> str(o, "type").equals(r.get("type"))
                    && (r.get("city").isEmpty() || sameCity(str(o, "city"), r.get("city"))))) {
                rows.add(counted(b, e.getAsJsonObject()));
            }
            return slice(rows, r.num("page", 1), 10);
        });
        // ThroughTrainDetailActivity tag "inventory": the post (each view counted) with its replies
        b.on("stock/stock_view", r -> {
            JsonObject post = b.find("inventory_posts", "id", r.get("id"));
            if (post == null) return fail("该库存信息已删除");
            post.addProperty("viewnumber", String.valueOf(post.get("viewnumber").getAsInt() + 1));
            JsonObject c = new JsonObject();
            c.add("list", counted(b, post));
            c.add("list1", select(b.table("inventory_replies"), o -> str(o, "sid").equals(r.get("id"))));
            return ok(c);
        });
        // InventoryReleaseActivity: at least 5 characters, pictures optional; a new post is stock (type 1)
        b.on("stock/issue", r -> {
            JsonObject o = post(b, r, "inventory_posts");
            if (o.has("status")) return o;
            if (r.get("content").trim().length() < 5) return fail("内容不能少于5个字");
            o.addProperty("type", "1");
            o.addProperty("content", r.get("content").trim());
            o.add("picture", pics(r.get("picture")));
            o.addProperty("viewnumber", "0");
            b.table("inventory_posts").add(o);
            return answer("200", "发布成功", null);
        });
        b.on("stock/stock_reply", r -> reply(b, r, "inventory_posts", "inventory_replies", "sid", r.get("id")));
        b.on("stock/stock_del", r -> delete(b, r, "inventory_posts", "inventory_replies", "sid"));
    }

    /** A page as 200 even when empty: both lists show their empty state only for an empty 200 page. */
    private static JsonObject slice(JsonArray rows, int page, int size) {
        JsonObject reply = page(rows, page, size);
        return reply.get("status").getAsString().equals("200") ? reply : ok(new JsonArray());
    }

    /** A stock post copy with its reply count. */
    private static JsonObject counted(Backend b, JsonObject post) {
        JsonObject o = post.deepCopy();
        o.addProperty("commentnumber", select(b.table("inventory_replies"), x -> str(x, "sid").equals(str(post, "id"))).size());
        return o;
    }

    /** A new post of the user (id, author, city, time), or the answer refusing it: 300 no login, 401 no region. */
    private static JsonObject post(Backend b, Backend.Req r, String table) {
        if (r.user == null) return answer("300", "请重新登录", null);
        if (str(r.user, "province").isEmpty() || str(r.user, "city").isEmpty() || str(r.user, "county").isEmpty()) {
            return answer("401", "请先选择所在地区", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(b.nextId(table)));
        o.addProperty("uid", uid(r));
        o.addProperty("uname", str(r.user, "uname"));
        o.addProperty("avatar", str(r.user, "avatar"));
        o.addProperty("city", str(r.user, "city"));
        o.addProperty("createtime", now());
        return o;
    }

    /** ResponseActivity's agency and inventory replies: text and/or pictures ("picture") to an existing post. */
    private static JsonObject reply(Backend b, Backend.Req r, String posts, String replies, String key, String postId) {
        if (b.find(posts, "id", postId) == null) return fail("该信息已删除");
        JsonObject o = post(b, r, replies);
        if (o.has("status")) return o;
        if (r.get("content").trim().isEmpty() && r.get("picture").isEmpty()) return fail("请输入回复内容");
        o.addProperty(key, postId);
        o.addProperty("content", r.get("content").trim());
        o.add("picture", pics(r.get("picture")));
        b.table(replies).add(o);
        return answer("200", "回复成功", null);
    }

    /** type 1: the post cid with its replies; type 2: the reply pid. Only the author's own. */
    private static JsonObject delete(Backend b, Backend.Req r, String posts, String replies, String key) {
        boolean post = r.get("type").equals("1");
        JsonObject o = b.find(post ? posts : replies, "id", r.get(post ? "cid" : "pid"));
        if (o == null || !str(o, "uid").equals(uid(r))) return fail("删除失败");
        b.table(post ? posts : replies).remove(o);
        if (post) {
            for (JsonElement e : select(b.table(replies), x -> str(x, key).equals(str(o, "id")))) b.table(replies).remove(e);
        }
        return answer("200", "删除成功", null);
    }

    // ---- helpers PartnerRoutes shares

    /** The rows that pass, newest (highest id) first; the same row objects. */
    static JsonArray select(JsonArray rows, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) if (test.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    /** Utils.getPicString's comma-joined urls as [{pic}]. */
    static JsonArray pics(String joined) {
        JsonArray out = new JsonArray();
        for (String url : joined.split(",")) {
            if (url.trim().isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("pic", url.trim());
            out.add(p);
        }
        return out;
    }

    /** City names from the city pickers and the user's region, with or without the trailing 市. */
    static boolean sameCity(String a, String b) {
        return a.replace("市", "").equals(b.replace("市", ""));
    }

}
