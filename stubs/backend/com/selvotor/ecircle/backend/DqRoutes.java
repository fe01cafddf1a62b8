/* Stand-in backend (see Backend): DQ tasks (电圈众包), e-commerce meetings (电商会) and the company directory (点到为止). */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.now;
import static com.selvotor.ecircle.backend.Backend.str;

class DqRoutes {

    static void register(Backend b) {
        // DQActivity: the popups' options; tasks 10 a page by type (a child id, or a parent's "不限" = the
        // parent id; 0 all), order (codenum), status (value → name; 0 all) and city (0 all; nationwide tasks always)
        b.on("work/filter_conditions", r -> ok(b.table("dq_filters").get(0)));
        b.on("work/w_list", r -> {
            String type = r.get("type"), status = "", city = r.get("city");
            for (JsonElement e : b.table("dq_filters").get(0).getAsJsonObject().getAsJsonArray("status")) {
                JsonObject s = e.getAsJsonObject();
                if (!r.get("status").equals("0") && str(s, "value").equals(r.get("status"))) status = str(s, "name");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("dq_tasks")) {
                JsonObject t = e.getAsJsonObject();
                if ((type.equals("0") || str(t, "typeid").equals(type) || str(t, "parentid").equals(type))
                        && (status.isEmpty() || str(t, "status").equals(status))
                        && (city.equals("0") || city.isEmpty() || str(t, "cityid").equals(city) || str(t, "cityid").equals("0"))) {
                    rows.add(task(t));
                }
            }
            String order = r.get("order");
            if (order.equals("1")) rows.sort(Comparator.comparing((JsonObject t) -> str(t, "create_time")).reversed());
            if (order.equals("2")) rows.sort(Comparator.comparingDouble((JsonObject t) -> -Double.parseDouble(str(t, "budget"))));
            if (order.equals("3")) rows.sort(Comparator.comparing((JsonObject t) -> str(t, "finish_time")));
            return page(array(rows), r.num("page", 1), 10);
        });
        // DQActivity_item: the poster part (t_title) and the task part (describe; pics an array, or "" when none)
        b.on("work/w_detail", r -> {
            JsonObject t = b.find("dq_tasks", "wid", r.get("wid"));
            if (t == null) return fail("该任务不存在");
            JsonObject c = new JsonObject();
            c.add("t_title", task(t));
            c.add("describe", t.deepCopy());
            return ok(c);
        });

        // EComMeetActivity / EComMeetSearchActivity: the filters, hot words and the list (top ones first)
        b.on("company/filter_condition", r -> ok(b.table("meet_filters").get(0)));
        b.on("company/hot_word", r -> b.table("meet_hot_words").size() == 0 ? fail("暂无热词") : ok(b.table("meet_hot_words")));
        b.on("company/company_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("meet_meetings")) {
                JsonObject m = e.getAsJsonObject();
                if (match(r, m, "status") && match(r, m, "type") && match(r, m, "provinceid")
                        && (str(m, "title").contains(r.get("keyword")) || str(m, "description").contains(r.get("keyword")))) {
                    rows.add(meeting(m));
                }
            }
            rows.sort(Comparator.comparing((JsonObject m) -> str(m, "istop")).reversed());
            return page(array(rows), r.num("page", 1), 10);
        });
        // ActDetailActivity: the detail; booking a booth (type 1) or enrolling (type 2), once per phone
        b.on("company/company_view", r -> {
            JsonObject m = b.find("meet_meetings", "id", r.get("id"));
            return m == null ? fail("该活动不存在") : ok(meeting(m));
        });
        b.on("company/enroll", r -> {
            JsonObject m = b.find("meet_meetings", "id", r.get("id"));
            if (m == null) return fail("该活动不存在");
            if (meeting(m).get("is_over").getAsString().equals("1")) return fail(str(m, "type").equals("1") ? "展会已结束" : "会议已结束");
            if (r.get("name").trim().isEmpty() || r.get("phone").trim().isEmpty()) return fail("请填写姓名和电话");
            for (JsonElement e : b.table("meet_enrolls")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "mid").equals(str(m, "id")) && str(o, "phone").equals(r.get("phone").trim())) return fail("该手机号已提交过，请勿重复提交");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(b.nextId("meet_enrolls")));
            o.addProperty("mid", str(m, "id"));
            o.addProperty("uid", r.user == null ? "" : str(r.user, "uid"));
            for (String key : new String[]{"type", "company", "name", "phone", "remarks", "city"}) o.addProperty(key, r.get(key).trim());
            b.table("meet_enrolls").add(o);
            return answer("200", str(m, "type").equals("1") ? "展位预订成功，我们会尽快与您联系" : "报名成功，我们会尽快与您联系", null);
        });
        // AuthoritativeActivity (官方合作) opens these two paths
        b.on("company/cooperation", r -> ok(b.table("meet_cooperation").get(0)));
        b.on("point/cooperation", r -> ok(b.table("stop_cooperation").get(0)));

        // StopActivity: companies 10 a page (top ones first) filtered by name; list1 = the top companies as tabs
        b.on("point/point_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray tabs = new JsonArray();
            for (JsonElement e : b.table("stop_companies")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "name").contains(r.get("name"))) rows.add(c);
                if (str(c, "istop").equals("1")) {
                    JsonObject tab = new JsonObject();
                    tab.add("id", c.get("id"));
                    tab.add("name", c.get("name"));
                    tabs.add(tab);
                }
            }
            rows.sort(Comparator.comparing((JsonObject c) -> str(c, "istop")).reversed());
            JsonObject c = new JsonObject();
            c.add("list", page(array(rows), r.num("page", 1), 10).get("content"));
            c.add("list1", tabs);
            return ok(c);
        });
        // StopDetailActivity: counts from the praise and comment tables; isprise is the caller's
        b.on("point/point_view", r -> {
            JsonObject c = b.find("stop_companies", "id", r.get("id"));
            if (c == null) return fail("该企业不存在");
            JsonObject o = c.deepCopy();
            o.addProperty("praisenumber", of(b, "stop_praises", str(c, "id")).size());
            o.addProperty("commentnumber", of(b, "stop_comments", str(c, "id")).size());
            o.addProperty("isprise", praise(b, r, str(c, "id")) == null ? "0" : "1");
            return ok(o);
        });
        b.on("point/number", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            if (b.find("stop_companies", "id", r.get("eid")) == null) return fail("该企业不存在");
            if (praise(b, r, r.get("eid")) != null) return fail("您已经点过赞了");
            JsonObject p = new JsonObject();
            p.addProperty("eid", r.get("eid"));
            p.addProperty("uid", str(r.user, "uid"));
            b.table("stop_praises").add(p);
            return answer("200", "点赞成功", null);
        });
        // CommentActivity: a company's comments newest first; posting one returns the new count as content.list
        b.on("point/assess", r -> {
            if (b.find("stop_companies", "id", r.get("eid")) == null) return fail("该企业不存在");
            JsonArray out = new JsonArray();
            JsonArray all = of(b, "stop_comments", r.get("eid"));
            for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
            return ok(out);
        });
        b.on("point/assess_check", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            if (b.find("stop_companies", "id", r.get("eid")) == null) return fail("该企业不存在");
            if (r.get("content").trim().isEmpty()) return fail("评论内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(b.nextId("stop_comments")));
            o.addProperty("eid", r.get("eid"));
            o.addProperty("uid", str(r.user, "uid"));
            o.addProperty("uname", str(r.user, "uname"));
            o.addProperty("avatar", str(r.user, "avatar"));
            o.addProperty("content", r.get("content").trim());
            o.addProperty("createtime", now());
            b.table("stop_comments").add(o);
            JsonObject c = new JsonObject();
            c.addProperty("list", String.valueOf(of(b, "stop_comments", r.get("eid")).size()));
            return answer("200", "评论成功", c);
        });
    }

    /** A task with its time left (days and hours to finish_time, none once past). */
    private static JsonObject task(JsonObject t) {
        JsonObject o = t.deepCopy();
        Duration left = Duration.between(LocalDateTime.now(),
                LocalDateTime.parse(str(t, "finish_time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        if (left.isNegative()) left = Duration.ZERO;
        JsonObject last = new JsonObject();
        last.addProperty("day", String.valueOf(left.toDays()));
        last.addProperty("hour", String.valueOf(left.toHours() % 24));
        o.add("last_time", last);
        return o;
    }

    /** A meeting with its list time and whether it is over (status 3). */
    private static JsonObject meeting(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("time", str(m, "startdate"));
        o.addProperty("is_over", str(m, "status").equals("3") ? "1" : "0");
        return o;
    }

    /** An absent or empty filter param lets every row through. */
    private static boolean match(Backend.Req r, JsonObject row, String key) {
        return r.get(key).isEmpty() || r.get(key).equals(str(row, key));
    }

    private static JsonObject praise(Backend b, Backend.Req r, String eid) {
        for (JsonElement e : of(b, "stop_praises", eid)) {
            if (r.user != null && str(e.getAsJsonObject(), "uid").equals(str(r.user, "uid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray of(Backend b, String table, String eid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (str(e.getAsJsonObject(), "eid").equals(eid)) out.add(e);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(o);
        return out;
    }

}
