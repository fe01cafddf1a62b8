/* Stand-in backend (see Backend): what MainActivity's four tabs ask for (home, news, messages, mine). */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.rows;
import static com.selvotor.ecircle.backend.Backend.str;

class TabRoutes {

    static void register(Backend b) {
        // home.Head_F: Domain.GetBanModule, whose content is the service phones and QQ numbers (ServicePhoneMode)
        b.on("home/getBanModule", r -> b.table("service_phones").size() == 0 ? fail("暂无数据") : ok(b.table("service_phones").get(0)));
        // home.Head_F's banner: URL.advertisement, the entries [{id, title, pic, targeturl}]
        b.on("common/advertisement", r -> b.table("home_banners").size() == 0 ? fail("暂无数据") : ok(b.table("home_banners")));

        // active.Act_F (and the e-media news tab): banners, news 6 a page; the detail page's collect toggle
        b.on("media/banners", r -> b.table("media_banners").size() == 0 ? fail("暂无数据") : ok(b.table("media_banners")));
        b.on("media/news_list", r -> page(b.table("media_news"), r.num("page", 1), 6));
        b.on("media/collection", r -> {
            JsonObject news = b.find("media_news", "id", r.get("id"));
            if (r.user == null || news == null) return fail("收藏失败");
            return toggle(b, r, "6", r.get("id"), news.get("subtitle").getAsString(), news.get("thumbnail").getAsString(),
                    news.get("source").getAsString(), news.get("createtime").getAsString());
        });

        // InformationDetailActivity's page (each load counts a view): the news item, and whether the user collected it, for the app's bridge
        b.page("media/news_detail/id/", r -> {
            JsonObject news = b.find("media_news", "id", r.path.replaceAll(".*/|\\.html$", ""));
            if (news == null) return "<html><body>该资讯不存在</body></html>";
            news.addProperty("pvs", String.valueOf(news.get("pvs").getAsInt() + 1));
            JsonObject info = new JsonObject();
            info.addProperty("iscollected", collected(b, r, "6", news.get("id").getAsString()) ? "1" : "0");
            info.add("pic", news.get("thumbnail"));
            info.add("content", news.get("content"));
            info.add("title", news.get("subtitle"));
            return Backend.bridgePage(news.get("subtitle").getAsString(), news.get("content").getAsString(), info);
        });

        // messeage.Message_F: one summary row per category holding the user's messages, and the unread total
        b.on("user/message_summary", r -> {
            JsonArray summary = new JsonArray();
            int unread = 0;
            for (JsonElement e : b.table("msg_categories")) {
                JsonObject cat = e.getAsJsonObject();
                JsonObject last = null;
                int n = 0;
                for (JsonElement m : rows(b, "messages", "uid", uid(r))) {
                    JsonObject o = m.getAsJsonObject();
                    if (!o.get("categoryid").equals(cat.get("categoryid"))) continue;
                    if (o.get("isread").getAsString().equals("0")) n++;
                    if (last == null || o.get("createtime").getAsString().compareTo(last.get("createtime").getAsString()) > 0) last = o;
                }
                if (last == null) continue;
                JsonObject row = cat.deepCopy();
                row.add("content", last.get("content"));
                row.add("createtime", last.get("createtime"));
                row.addProperty("unreadnum", String.valueOf(n));
                summary.add(row);
                unread += n;
            }
            if (summary.size() == 0) return fail("暂无消息");
            r.user.addProperty("unreadmsgnum", String.valueOf(unread));
            JsonObject content = new JsonObject();
            content.add("msgsummary", summary);
            content.addProperty("unreadmsgnum", String.valueOf(unread));
            return ok(content);
        });
        b.on("user/delete_message", r -> {
            JsonArray mine = rows(b, "messages", "uid", uid(r));
            int before = b.table("messages").size();
            for (JsonElement m : mine) {
                if (m.getAsJsonObject().get("categoryid").getAsString().equals(r.get("categoryid"))) b.table("messages").remove(m);
            }
            return b.table("messages").size() == before ? fail("没有可删除的消息") : answer("200", "删除成功", null);
        });
        // MessageDetailOneActivity (a summary row's tap): the category's messages, oldest first; shown ones become read
        b.on("user/my_messages", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : rows(b, "messages", "uid", uid(r))) {
                if (m.getAsJsonObject().get("categoryid").getAsString().equals(r.get("categoryid"))) list.add(m);
            }
            JsonObject reply = page(list, r.num("page", 1), 6);
            if (reply.has("content")) {
                for (JsonElement m : reply.getAsJsonArray("content")) m.getAsJsonObject().addProperty("isread", "1");
            }
            return reply;
        });

        // my.My_F (avatar change; also the profile screens): the fields sent replace the user's own;
        // the 电圈号 (identifier) is set once, in its format (401 with the rule), and not one another user has
        b.on("user/update_info", r -> {
            if (r.user == null) return answer("300", "请重新登录", null);
            String id = r.params.get("identifier");
            if (id != null) {
                if (r.user.get("ismodifyidentifier").getAsString().equals("1")) return fail("电圈号只能修改一次");
                if (!id.matches("[A-Za-z][A-Za-z0-9_-]{5,19}")) return answer("401", "必须字母开头（6-20个字母、数字、下划线和减号）", null);
                JsonObject other = b.find("users", "identifier", id);
                if (other != null && other != r.user) return answer("401", "该电圈号已被使用", null);
                r.user.addProperty("ismodifyidentifier", "1");
            }
            for (String key : new String[]{"avatar", "sex", "uname", "identifier", "province", "city", "county"}) {
                String v = r.params.get(key);
                if (v == null) continue;
                r.user.addProperty(key, key.equals("avatar") && !v.startsWith("http") ? "http://file.sample-files.example/" + v : v);
            }
            return answer("200", "修改成功", null);
        });
    }

    /** Collects item cid for the logged-in user as a collections row of this type or, when collected, removes it. */
    static JsonObject toggle(Backend b, Backend.Req r, String type, String cid, String title, String pic, String source,
                             String createtime) {
        for (JsonElement e : rows(b, "collections", "uid", uid(r))) {
            if (str(e, "type").equals(type) && str(e, "cid").equals(cid)) {
                b.table("collections").remove(e);
                return answer("200", "已取消收藏", null);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(b.nextId("collections")));
        c.addProperty("uid", uid(r));
        c.addProperty("cid", cid);
        c.addProperty("type", type);
        c.addProperty("title", title);
        c.addProperty("pic", pic);
        c.addProperty("source", source);
        c.addProperty("createtime", createtime);
        b.table("collections").add(c);
        return answer("200", "收藏成功", null);
    }

    /** Whether the user has a collection row of this type for this item. */
    static boolean collected(Backend b, Backend.Req r, String type, String cid) {
        for (JsonElement e : rows(b, "collections", "uid", uid(r))) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("cid").getAsString().equals(cid)) return true;
        }
        return false;
    }

    /** The rows of a table whose field equals the value (the same row objects). */
}
