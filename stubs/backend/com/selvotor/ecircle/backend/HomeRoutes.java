/* Stand-in backend (see Backend): the home city pickers (HeadCityList, DQ tasks' CityList) and the located city. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;

class HomeRoutes {

    static void register(Backend b) {
        // HeadCityList ("/Home/getCity"): content.city {initial: [{city, initial, cityid}]}, content.hot [{city, cityid}]
        b.on("Home/getCity", r -> cities(b, "city", "hot", new String[]{"city", "initial", "cityid"}));
        // CityList ("/work/area_region"): content.city_list {initial: [{name, code, city_id, id}]}, content.hot_city [...]
        b.on("work/area_region", r -> cities(b, "city_list", "hot_city", new String[]{"name", "code", "city_id", "id"}));
        // both pickers: the located city's name → its id
        b.on("work/Location", r -> {
            JsonObject c = b.find("home_cities", "name", r.get("city"));
            if (c == null) return fail("当前城市暂未开通");
            JsonObject content = new JsonObject();
            content.add("id", c.get("city_id"));
            return ok(content);
        });
    }

    /** Every city grouped by its initial, and the hot ones, under the given names (name, initial, city id[, row id]). */
    private static JsonObject cities(Backend b, String all, String hot, String[] names) {
        JsonObject groups = new JsonObject();
        JsonArray hots = new JsonArray();
        for (JsonElement e : b.table("home_cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            String[] values = {"name", "initial", "city_id", "id"};
            for (int i = 0; i < names.length; i++) row.add(names[i], c.get(values[i]));
            String initial = c.get("initial").getAsString();
            if (!groups.has(initial)) groups.add(initial, new JsonArray());
            groups.getAsJsonArray(initial).add(row);
            if (c.get("hot").getAsString().equals("1")) {
                JsonObject h = row.deepCopy();
                h.remove(names[1]);
                hots.add(h);
            }
        }
        if (groups.size() == 0) return fail("暂无城市数据");
        JsonObject content = new JsonObject();
        content.add(all, groups);
        content.add(hot, hots);
        return ok(content);
    }
}
