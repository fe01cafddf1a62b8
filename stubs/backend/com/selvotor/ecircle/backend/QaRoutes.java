/* Stand-in backend (see Backend): Q&A (电圈百问) — question lists, detail, asking, answering, adopting, collecting, mine. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.now;

class QaRoutes {

    static void register(Backend b) {
        // BaiWenFragment's four tabs (6 a page): newest, most viewed, unanswered, question of the week
        b.on("ask/new_questions", r -> list(b, r, q -> true, byId()));
        b.on("ask/hot_questions", r -> list(b, r, q -> true,
                Comparator.comparingInt((JsonObject q) -> -num(q, "pvs")).thenComparing(byId())));
        b.on("ask/unanswered_questions", r -> list(b, r, q -> answers(b, q).size() == 0, byId()));
        b.on("ask/sys_questions", r -> list(b, r, q -> str(q, "type").equals("1"), byId()));
        // MyAskFragment / MyResponseFragment: my questions; the questions I answered (latest answer first)
        b.on("user/my_questions", r -> r.user == null ? answer("300", "请先登录", null)
                : list(b, r, q -> str(q, "uid").equals(uid(r)), byId()));
        b.on("user/my_answers", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            JsonArray out = new JsonArray();
            for (int i = b.table("qa_answers").size() - 1; i >= 0; i--) {
                JsonObject a = b.table("qa_answers").get(i).getAsJsonObject();
                JsonObject q = b.find("qa_questions", "id", str(a, "qid"));
                if (q != null && str(a, "uid").equals(uid(r)) && !out.contains(row(b, q))) out.add(row(b, q));
            }
            return page(out, r.num("page", 1), 6);
        });

        // BaiWenDetailActivity: each view counts once more; iscollected and hasadoption are the caller's view
        b.on("ask/question_detail", r -> {
            JsonObject q = b.find("qa_questions", "id", r.get("id"));
            if (q == null) return fail("该问题已被删除");
            q.addProperty("pvs", String.valueOf(num(q, "pvs") + 1));
            JsonObject c = row(b, q);
            c.addProperty("iscollected", collected(b, r, q) == null ? "0" : "1");
            c.addProperty("hasadoption", "0");
            for (JsonElement a : answers(b, q)) {
                if (str(a.getAsJsonObject(), "isadopted").equals("1")) c.addProperty("hasadoption", "1");
            }
            c.add("answers", answers(b, q));
            return ok(c);
        });
        b.on("ask/adopt", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            JsonObject q = b.find("qa_questions", "id", r.get("questionid"));
            JsonObject a = b.find("qa_answers", "id", r.get("answerid"));
            if (q == null || a == null || !str(a, "qid").equals(str(q, "id"))) return fail("该回答不存在");
            if (!str(q, "uid").equals(uid(r))) return fail("只有提问者才能采纳回答");
            for (JsonElement e : answers(b, q)) {
                if (str(e.getAsJsonObject(), "isadopted").equals("1")) return fail("该问题已采纳过回答");
            }
            a.addProperty("isadopted", "1");
            return answer("200", "采纳成功", null);
        });
        // the shared collections table (see TabRoutes): type "2" a question, "3" a question of the week
        b.on("ask/collection", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            JsonObject q = b.find("qa_questions", "id", r.get("id"));
            if (q == null) return fail("该问题已被删除");
            JsonArray pics = q.getAsJsonArray("pics");
            return TabRoutes.toggle(b, r, str(q, "type").equals("1") ? "3" : "2", str(q, "id"), str(q, "content"),
                    pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "pic"), str(q, "uname"), now());
        });

        // BaiWenQuizActivity: a question of at least 5 characters, pics the uploaded urls joined by ","
        b.on("ask/ask", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            if (r.get("content").trim().length() < 5) return fail("问题至少需要5个字");
            JsonObject q = post(b, r, "qa_questions", r.get("content").trim(), r.get("pics"));
            q.addProperty("type", "0");
            q.addProperty("description", r.get("description").trim());
            q.addProperty("pvs", "0");
            return answer("200", "提问成功", null);
        });
        // ResponseActivity with no tag: answering needs the user's city (401 sends them to choose one)
        b.on("ask/answer", r -> {
            if (r.user == null) return answer("300", "请先登录", null);
            JsonObject q = b.find("qa_questions", "id", r.get("questionid"));
            if (q == null) return fail("该问题已被删除");
            if (r.get("content").trim().isEmpty()) return fail("回答内容不能为空");
            if (str(r.user, "city").isEmpty()) return answer("401", "请先设置所在城市", null);
            JsonObject a = post(b, r, "qa_answers", r.get("content").trim(), r.get("pics"));
            a.addProperty("qid", str(q, "id"));
            a.addProperty("isadopted", "0");
            return answer("200", "回答成功", null);
        });
    }

    private static JsonObject list(Backend b, Backend.Req r, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("qa_questions")) {
            if (keep.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        rows.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject q : rows) out.add(row(b, q));
        return page(out, r.num("page", 1), 6);
    }

    /** A question as the lists and the detail show it, with its answer count. */
    private static JsonObject row(Backend b, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.addProperty("answer", String.valueOf(answers(b, q).size()));
        return o;
    }

    private static JsonArray answers(Backend b, JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("qa_answers")) {
            if (str(e.getAsJsonObject(), "qid").equals(str(q, "id"))) out.add(e);
        }
        return out;
    }

    private static JsonObject collected(Backend b, Backend.Req r, JsonObject q) {
        for (JsonElement e : b.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "uid").equals(uid(r)) && str(c, "cid").equals(str(q, "id"))
                    && (str(c, "type").equals("2") || str(c, "type").equals("3"))) return c;
        }
        return null;
    }

    /** A new question or answer by the logged-in user. */
    private static JsonObject post(Backend b, Backend.Req r, String table, String content, String pics) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(b.nextId(table)));
        o.addProperty("uid", uid(r));
        o.addProperty("uname", str(r.user, "uname"));
        o.addProperty("avatar", str(r.user, "avatar"));
        o.addProperty("content", content);
        o.addProperty("createtime", now());
        JsonArray list = new JsonArray();
        for (String pic : pics.split(",")) {
            if (pic.isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("pic", pic);
            list.add(p);
        }
        o.add("pics", list);
        b.table(table).add(o);
        return o;
    }

    private static Comparator<JsonObject> byId() {
        return Comparator.comparingInt(q -> -num(q, "id"));
    }

    private static int num(JsonObject o, String key) {
        return Integer.parseInt(str(o, key));
    }

}
