/* Stand-in backend (see Backend): the through-train partners (直通车, partner/*) and their alliances. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.selvotor.ecircle.backend.AgencyRoutes.pics;
import static com.selvotor.ecircle.backend.AgencyRoutes.sameCity;
import static com.selvotor.ecircle.backend.AgencyRoutes.select;
import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.now;

class PartnerRoutes {

    static void register(Backend b) {
        // ThroughTrainActivity: the news banner; the newest posts (by city) and my posts, 20 a page
        b.on("partner/news_list", r -> b.table("partner_news").size() == 0 ? fail("暂无数据") : ok(b.table("partner_news")));
        // AdvertiseActivity: a banner's news page (tag "throughTranId"), and the application page (申请合作)
        b.rowPages("partner/news_detail/id/", "partner_news", "brief");
        b.pages("partner_pages");
        b.on("partner/release_list", r -> page(counted(b, select(b.table("partner_posts"),
                o -> r.get("city").isEmpty() || sameCity(str(o, "city"), r.get("city")))), r.num("page", 1), 20));
        b.on("partner/my_release_list", r -> page(counted(b, select(b.table("partner_posts"),
                o -> str(o, "uid").equals(uid(r)))), r.num("page", 1), 20));

        // ThroughTrainDetailActivity: the post (each view counted) with its comments; deleting one's own
        b.on("partner/release_detail", r -> {
            JsonObject post = b.find("partner_posts", "id", r.get("id"));
            if (post == null) return fail("该发布已被删除");
            post.addProperty("accessnumber", String.valueOf(post.get("accessnumber").getAsInt() + 1));
            JsonObject c = count(b, post).deepCopy();
            c.add("comment", comments(b, str(post, "id")));
            return ok(c);
        });
        b.on("partner/del_release", r -> {
            JsonObject post = b.find("partner_posts", "id", r.get("id"));
            if (post == null || !str(post, "uid").equals(uid(r))) return fail("删除失败");
            b.table("partner_posts").remove(post);
            for (JsonElement e : comments(b, str(post, "id"))) b.table("partner_comments").remove(e);
            return answer("200", "删除成功", null);
        });
        b.on("partner/del_comment", r -> {
            JsonObject o = b.find("partner_comments", "id", r.get("id"));
            if (o == null || !str(o, "uid").equals(uid(r))) return fail("删除失败");
            b.table("partner_comments").remove(o);
            return answer("200", "删除成功", null);
        });

        // ReleaseActivity: the post types; a post of at least 5 characters (partners only: 305)
        b.on("partner/release_type", r -> b.table("partner_types").size() == 0 ? fail("暂无数据") : ok(b.table("partner_types")));
        b.on("partner/release", r -> {
            JsonObject type = b.find("partner_types", "type", r.get("type"));
            JsonObject o = post(b, r, "partner_posts");
            if (o.has("status")) return o;
            if (r.get("content").trim().length() < 5) return fail("内容不能少于5个字");
            if (type == null) return fail("请选择发布类型");
            o.addProperty("content", r.get("content").trim());
            o.addProperty("type", str(type, "type_name"));
            o.add("pics", pics(r.get("pics")));
            o.addProperty("accessnumber", "0");
            b.table("partner_posts").add(o);
            return answer("200", "发布成功", null);
        });
        // ResponseActivity tag "throughTrain": a comment to post releaseid (partners only)
        b.on("partner/comment", r -> {
            if (b.find("partner_posts", "id", r.get("releaseid")) == null) return fail("该发布已被删除");
            JsonObject o = post(b, r, "partner_comments");
            if (o.has("status")) return o;
            if (r.get("content").trim().isEmpty() && r.get("pics").isEmpty()) return fail("请输入回复内容");
            o.addProperty("rid", r.get("releaseid"));
            o.addProperty("content", r.get("content").trim());
            o.add("pics", pics(r.get("pics")));
            b.table("partner_comments").add(o);
            return answer("200", "回复成功", null);
        });

        // ThroughTrainActivity / AllianceActivity: the user's applications (type 1 EPC, 2 supplier;
        // status 3 joined, 4 refused, else pending); JoinAllianceActivity: a new one, or again after a refusal
        b.on("partner/get_union", r -> r.user == null ? fail("请先登录") : ok(unions(b, r)));
        b.on("partner/union_application", r -> {
            String type = r.get("type");
            if (r.user == null || !(type.equals("1") || type.equals("2"))) return fail("申请失败");
            for (String key : new String[]{"company", "license", "corporation", "contact", "phone", "address",
                    type.equals("1") ? "qualification" : "product"}) {
                if (r.get(key).trim().isEmpty()) return fail("请填写完整的申请信息");
            }
            for (JsonElement e : unions(b, r)) {
                JsonObject old = e.getAsJsonObject();
                if (!str(old, "type").equals(type)) continue;
                if (!str(old, "status").equals("4")) return fail("您已申请过该联盟");
                b.table("partner_unions").remove(old);
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid(r));
            o.addProperty("type", type);
            o.addProperty("status", "1");
            for (String key : new String[]{"company", "license", "corporation", "contact", "phone", "address", "qualification", "product"}) {
                o.addProperty(key, r.get(key).trim());
            }
            b.table("partner_unions").add(o);
            return answer("200", "申请成功", null);
        });
    }

    /** The user's alliance applications, in the order made. */
    private static JsonArray unions(Backend b, Backend.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("partner_unions")) if (str(e.getAsJsonObject(), "uid").equals(uid(r))) out.add(e);
        return out;
    }

    /** A post's comments, newest first. */
    private static JsonArray comments(Backend b, String postId) {
        return select(b.table("partner_comments"), o -> str(o, "rid").equals(postId));
    }

    /** The posts, each with its comment count brought up to date. */
    private static JsonArray counted(Backend b, JsonArray posts) {
        for (JsonElement e : posts) count(b, e.getAsJsonObject());
        return posts;
    }

    private static JsonObject count(Backend b, JsonObject post) {
        post.addProperty("commentnumber", String.valueOf(comments(b, str(post, "id")).size()));
        return post;
    }

    /** A new post or comment of the user, or the refusal: 300 no login, 305 not a partner, 401 no region. */
    private static JsonObject post(Backend b, Backend.Req r, String table) {
        if (r.user == null) return answer("300", "请重新登录", null);
        if (!str(r.user, "ispartner").equals("true")) return answer("305", "您还不是合伙人", null);
        if (str(r.user, "province").isEmpty() || str(r.user, "city").isEmpty() || str(r.user, "county").isEmpty()) {
            return answer("401", "请先选择所在地区", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(b.nextId(table)));
        o.addProperty("uid", uid(r));
        o.addProperty("name", str(r.user, "uname"));
        o.addProperty("avatar", str(r.user, "avatar"));
        o.addProperty("city", str(r.user, "city"));
        o.addProperty("createtime", now());
        return o;
    }
}
