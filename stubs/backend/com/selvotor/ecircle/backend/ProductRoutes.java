/* Stand-in backend (see Backend): new products (ENewProActivity, ENewProFragment, ENewProDetailActivity). */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;

class ProductRoutes {

    static void register(Backend b) {
        // one tab per category
        b.on("product/category", r -> b.table("product_categories").size() == 0 ? fail("暂无分类") : ok(b.table("product_categories")));
        // a category's products, 10 a page
        b.on("product/product_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("product_items")) {
                if (e.getAsJsonObject().get("categoryid").getAsString().equals(r.get("categoryid"))) rows.add(e);
            }
            return page(rows, r.num("page", 1), 10);
        });
        // the detail page's collect toggle: a row of type "7" in the user's collections
        b.on("product/collection", r -> {
            JsonObject p = b.find("product_items", "id", r.get("id"));
            if (r.user == null) return fail("请先登录");
            if (p == null) return fail("该商品不存在");
            return TabRoutes.toggle(b, r, "7", r.get("id"), p.get("name").getAsString(), p.get("thumbnail").getAsString(),
                    p.get("source").getAsString(), p.get("createtime").getAsString());
        });
        // ENewProDetailActivity's page: the product, and whether the user collected it, handed to the app's bridge
        b.page("product/introduction/id/", r -> {
            JsonObject p = b.find("product_items", "id", r.path.replaceAll(".*/|\\.html$", ""));
            if (p == null) return "<html><body>该商品不存在</body></html>";
            JsonObject info = new JsonObject();
            info.addProperty("iscollected", TabRoutes.collected(b, r, "7", p.get("id").getAsString()) ? "1" : "0");
            info.add("pic", p.get("thumbnail"));
            info.addProperty("content", p.get("source").getAsString() + " " + p.get("name").getAsString());
            info.add("title", p.get("name"));
            return Backend.bridgePage(p.get("name").getAsString(), info.get("content").getAsString(), info);
        });
        // EShopActivity's mall (web.mall.example): the products, each linking to its goods page; the app hands its
        // tokens to the page's getHeader after each load
        b.page("mallIndex", r -> {
            StringBuilder links = new StringBuilder();
            for (JsonElement e : b.table("product_items")) {
                JsonObject p = e.getAsJsonObject();
                links.append("<p><a href=\"http://web.mall.example/goods/").append(p.get("id").getAsString()).append("\">")
                        .append(p.get("name").getAsString()).append("</a></p>");
            }
            return mallPage("电圈商城", links.toString());
        });
        b.page("goods/", r -> {
            JsonObject p = b.find("product_items", "id", r.path.replaceAll(".*/", ""));
            return p == null ? mallPage("电圈商城", "该商品不存在") : mallPage(p.get("name").getAsString(), p.get("source").getAsString());
        });
    }

    private static String mallPage(String title, String body) {
        return "<html><head><title>" + title + "</title><script>var tokens = {};\nfunction getHeader(h) { tokens = h; }</script></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
