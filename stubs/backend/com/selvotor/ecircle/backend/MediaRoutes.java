/* Stand-in backend (see Backend): the media circle's videos (DCircleActivity, CameraFragment, VideoPlayActivity). */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;

class MediaRoutes {

    static void register(Backend b) {
        // the three filter popups; the first entry of each labels its button ("全部…" has id "0")
        b.on("media/filter_conditions", r -> {
            if (b.table("media_categories").size() == 0 || b.table("media_areas").size() == 0
                    || b.table("media_sorts").size() == 0) return fail("暂无筛选条件");
            JsonObject c = new JsonObject();
            c.add("category", b.table("media_categories"));
            c.add("area", b.table("media_areas"));
            c.add("sort", b.table("media_sorts"));
            return ok(c);
        });
        // videos 6 a page, filtered by category and area (absent, "" or "0" = all); sort "2" = most played, else newest
        b.on("media/video_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("media_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (matches(r, v, "categoryid") && matches(r, v, "areaid")) list.add(v);
            }
            if (r.get("sort").equals("2")) list.sort((x, y) -> Long.compare(y.get("pvs").getAsLong(), x.get("pvs").getAsLong()));
            else list.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonObject v : list) rows.add(v);
            return page(rows, r.num("page", 1), 6);
        });
        // VideoPlayActivity: one view of the video
        b.on("media/inc_pv", r -> {
            JsonObject v = b.find("media_videos", "id", r.get("id"));
            if (v == null) return fail("视频不存在");
            v.addProperty("pvs", String.valueOf(v.get("pvs").getAsLong() + 1));
            return answer("200", "成功", null);
        });
        // GoodVoiceActivity's page: the newest voice, its share data handed to the app's bridge
        b.page("media/lastest_voice.html", r -> {
            JsonObject last = null;
            for (JsonElement e : b.table("media_voices")) {
                JsonObject v = e.getAsJsonObject();
                if (last == null || v.get("createtime").getAsString().compareTo(last.get("createtime").getAsString()) > 0) last = v;
            }
            return last == null ? "<html><body>暂无数据</body></html>" : voicePage(last);
        });
        // GoodVoiceHisActivity's page: every voice, each a link to its own page
        b.page("media/voice_list.html", r -> {
            StringBuilder links = new StringBuilder("<html><head><title>往期回顾</title></head><body>");
            for (JsonElement e : b.table("media_voices")) {
                JsonObject v = e.getAsJsonObject();
                links.append("<p><a href=\"http://api.app.example/media/voice_detail/id/").append(v.get("id").getAsString())
                        .append(".html\">").append(v.get("title").getAsString()).append("</a></p>");
            }
            return links.append("</body></html>").toString();
        });
        b.page("media/voice_detail/id/", r -> {
            JsonObject v = b.find("media_voices", "id", r.path.replaceAll(".*/|\\.html$", ""));
            return v == null ? "<html><body>暂无数据</body></html>" : voicePage(v);
        });
    }

    private static String voicePage(JsonObject v) {
        JsonObject info = new JsonObject();
        info.add("pic", v.get("pic"));
        info.add("content", v.get("content"));
        info.add("title", v.get("title"));
        return Backend.bridgePage(v.get("title").getAsString(), v.get("content").getAsString(), info);
    }

    private static boolean matches(Backend.Req r, JsonObject row, String key) {
        String want = r.get(key);
        return want.isEmpty() || want.equals("0") || row.get(key).getAsString().equals(want);
    }
}
