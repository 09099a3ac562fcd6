package com.fenneno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.fenneno.server.Catalogue.str;
import static com.fenneno.server.ShopServer.Refusal;
import static com.fenneno.server.ShopServer.Req;
import static com.fenneno.server.ShopServer.obj;

/**
 * Part of the shop server stand-in (see ShopServer).
 * Start-up config, browsing (home, lists, search, detail), assessments, favourites and the HTML
 * pages.
 */
class Products {

    private final ShopServer mServer;
    private final Catalogue mCatalogue;
    /** Assessments of all products, newest first: product_id, nick_name, photo_url, content, ... */
    private final List<Map<String, Object>> mAssessments = new ArrayList<>();
    /** How often each word was searched for. */
    private final Map<String, Integer> mSearchWords = new HashMap<>();

    Products(ShopServer server) {
        mServer = server;
        mCatalogue = server.catalogue;
        for (JsonElement e : mCatalogue.array("assessments")) {
            JsonObject a = e.getAsJsonObject();
            assess(str(a, "product_id"), str(a, "nick_name"), "", str(a, "content"), str(a, "quality"));
            mAssessments.get(0).put("create_time", str(a, "create_time"));
        }
        server.on("config.init", req -> init());
        server.on("config.enum", req -> obj(
                "imgCodeUrl", obj("register", server.url("imgcode?type=register"),
                        "forgetPwd", server.url("imgcode?type=forgetPwd")),
                "productUnitTime", mCatalogue.array("productUnitTime"),
                "productSort", mCatalogue.array("productSort"),
                "productSearch", mCatalogue.array("productSearch")));
        server.on("config.citylist", req -> mCatalogue.array("cities"));
        server.on("home.index", this::home);
        server.on("product.list", this::list);
        server.on("product.hotsearch", req -> hotWords());
        server.on("product.detail", req -> detail(mCatalogue.product(req.get("product_id")), req.member));
        server.on("assess.list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : mAssessments) {
                if (a.get("product_id").equals(req.get("product_id"))) {
                    list.add(a);
                }
            }
            return ShopServer.page(list, req);
        });
        server.on("member.addfav", req -> {
            req.member().favourites.add(str(mCatalogue.product(req.get("product_id")), "id"));
            return null;
        });
        server.on("member.delfav", req -> {
            req.member().favourites.remove(req.get("product_id"));
            return null;
        });
        server.on("member.favorite", req -> {
            List<Object> list = new ArrayList<>();
            for (String id : req.member().favourites) {
                list.add(0, detail(mCatalogue.product(id), req.member));
            }
            return ShopServer.page(list, req);
        });
        server.on("article.detail", req -> {
            JsonObject articles = mCatalogue.root.getAsJsonObject("articles");
            if (!articles.has(req.get("tag"))) {
                throw new Refusal("文章不存在");
            }
            String page = articles.get(req.get("tag")).getAsString();
            return obj("name", str(mCatalogue.page(page), "title"), "content", server.url("page/" + page));
        });
    }

    private Map<String, Object> link(String page) {
        return obj("title", str(mCatalogue.page(page), "title"), "linkUrl", mServer.url("page/" + page));
    }

    private Object init() {
        Map<String, Object> articleUrl = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : mCatalogue.root.getAsJsonObject("articleUrl").entrySet()) {
            articleUrl.put(e.getKey(), link(e.getValue().getAsString()));
        }
        List<Object> more = new ArrayList<>();
        for (String page : Catalogue.strings(mCatalogue.array("memberMore"))) {
            more.add(link(page));
        }
        return obj("initsearch", mCatalogue.text("initsearch"), "articleUrl", articleUrl, "memberMore", more);
    }

    /** Banners and groups of the city; a group keeps only its products in that city. */
    private Object home(Req req) {
        String region = req.get("region_id");
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : mCatalogue.array("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "region_id").isEmpty() || str(b, "region_id").equals(region)) {
                banners.add(obj("name", str(b, "name"), "imgsrc", mServer.url("img/" + str(b, "img")),
                        "linkurl", str(b, "link")));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : mCatalogue.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            List<Object> products = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : Catalogue.strings(g.getAsJsonArray("productIds"))) {
                JsonObject p = mCatalogue.product(id);
                if (str(p, "region_id").equals(region)) {
                    ids.add(id);
                    products.add(obj("id", id, "name", str(p, "name"), "price", str(p, "price"),
                            "location", area(p) + str(p, "addr"), "imgurl", image(p)));
                }
            }
            if (!products.isEmpty()) {
                groups.add(obj("group_id", str(g, "id"), "group_name", str(g, "name"),
                        "productIds", String.join(",", ids), "products", products));
            }
        }
        return obj("banner", banners, "group", groups);
    }

    /**
     * Products by productIds (a comma list or a JSON list) or a home group's listId, else all;
     * then filtered by city, sale model, district (object_type), business area (object_id) and
     * keyword, sorted by orderby and paged.
     */
    private Object list(Req req) {
        List<JsonObject> found = new ArrayList<>();
        if (req.has("productIds") || req.has("listId")) {
            String ids = req.get("productIds");
            JsonObject group = mCatalogue.find("groups", "id", req.get("listId"));
            List<String> idList = ids.startsWith("[") ? Catalogue.strings(JsonParser.parseString(ids).getAsJsonArray())
                    : req.has("productIds") ? Arrays.asList(ids.split(","))
                    : group == null ? new ArrayList<>() : Catalogue.strings(group.getAsJsonArray("productIds"));
            for (String id : idList) {
                JsonObject p = mCatalogue.find("products", "id", id.trim());
                if (p != null && !found.contains(p)) {
                    found.add(p);
                }
            }
        } else {
            found.addAll(mCatalogue.products());
        }
        String keyword = req.get("keyword").toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) {
            mSearchWords.merge(req.get("keyword"), 1, Integer::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : found) {
            if (matches(p, "region_id", req.get("region_id")) && matches(p, "sale_model", req.get("sale_model"))
                    && matches(p, "area_id", req.get("object_type")) && matches(p, "trade_id", req.get("object_id"))
                    && (keyword.isEmpty() || (str(p, "name") + str(p, "addr") + area(p) + str(p, "bn"))
                    .toLowerCase(Locale.ROOT).contains(keyword))) {
                list.add(p);
            }
        }
        double[] here = location(req.get("jwd"));
        String orderby = req.get("orderby");
        if ("price_asc".equals(orderby) || "price_desc".equals(orderby)) {
            list.sort(Comparator.comparing(p -> Catalogue.decimal(p, "price")));
            if ("price_desc".equals(orderby)) {
                Collections.reverse(list);
            }
        } else if ("sales".equals(orderby)) {
            list.sort(Comparator.comparing((JsonObject p) -> sales(p, false)).reversed());
        } else if ("score".equals(orderby)) {
            list.sort(Comparator.comparing((JsonObject p) -> score(str(p, "id"))).reversed());
        } else if ("distance".equals(orderby) && here != null) {
            list.sort(Comparator.comparing(p -> kilometres(p, here)));
        }
        List<Object> data = new ArrayList<>();
        for (JsonObject p : ShopServer.page(list, req)) {
            Map<String, Object> item = detail(p, req.member);
            item.put("distance", here == null ? "" : distance(kilometres(p, here)));
            data.add(item);
        }
        return data;
    }

    private static boolean matches(JsonObject p, String field, String wanted) {
        return wanted.isEmpty() || str(p, field).equals(wanted);
    }

    /** The searched words, most searched first; the product names while nobody has searched. */
    private Object hotWords() {
        List<String> words = new ArrayList<>(mSearchWords.keySet());
        words.sort(Comparator.comparing((String w) -> mSearchWords.get(w)).reversed());
        if (words.isEmpty()) {
            for (JsonObject p : mCatalogue.products()) {
                words.add(str(p, "name"));
            }
        }
        return words.subList(0, Math.min(10, words.size()));
    }

    /** Everything the app reads of a product (detail, lists, favourites all use this shape). */
    Map<String, Object> detail(JsonObject p, Member member) {
        String id = str(p, "id");
        List<Object> images = new ArrayList<>();
        for (String name : Catalogue.strings(p.getAsJsonArray("images"))) {
            images.add(obj("l_url", mServer.url("img/" + name), "m_url", mServer.url("img/" + name)));
        }
        List<Object> promotions = new ArrayList<>();
        for (String pmt : Catalogue.strings(p.getAsJsonArray("promotions"))) {
            JsonObject rule = mCatalogue.find("promotions", "id", pmt);
            promotions.add(obj("name", str(rule, "name"), "icon_url", mServer.url("img/" + str(rule, "icon"))));
        }
        List<Object> hours = new ArrayList<>();
        int start = Integer.parseInt(str(p, "day_start_time").substring(0, 2));
        int end = Integer.parseInt(str(p, "day_end_time").substring(0, 2));
        for (int h = start; h < end; h++) {
            hours.add(obj("label", String.format("%02d:00-%02d:00", h, h + 1), "value", String.format("%02d", h)));
        }
        List<Object> minutes = new ArrayList<>();
        for (String m : Catalogue.strings(mCatalogue.array("slotMinutes"))) {
            minutes.add(obj("label", m + "分", "value", m, "check", false));
        }
        String descurl = mServer.url("page/product-" + id);
        int width = Integer.parseInt(str(p, "width"));
        int height = Integer.parseInt(str(p, "height"));
        Map<String, Object> data = obj("id", id, "bn", str(p, "bn"), "name", str(p, "name"), "marketable", "1",
                "price", str(p, "price"), "mktprice", str(p, "mktprice"), "exact_pirce", str(p, "exact_price"),
                "unit", str(p, "unit"), "imgurl", image(p), "m_pic", image(p), "l_pic", image(p), "images", images,
                "region_id", str(p, "region_id"), "area_id", str(p, "area_id"), "trade_id", str(p, "trade_id"),
                "area", area(p), "addr", str(p, "addr"), "distance", "",
                "latitude", p.get("lat").getAsDouble(), "longitude", p.get("lng").getAsDouble(),
                "sale_model", str(p, "sale_model"), "width", str(p, "width"), "height", str(p, "height"),
                "proportion", (width * height) + "㎡", "day_start_time", str(p, "day_start_time"),
                "day_end_time", str(p, "day_end_time"), "day_min_buy", str(p, "day_min_buy"),
                "day_max_buy", str(p, "day_max_buy"), "min_buy", str(p, "day_min_buy"),
                "later_day_num", str(p, "later_day_num"), "day_hours", hours, "day_minutes", minutes,
                "intro", str(p, "intro"), "brief", str(p, "intro"), "params", p.get("params"),
                "promotions", promotions, "buy_count", String.valueOf(sales(p, false)),
                "buy_m_count", String.valueOf(sales(p, true)), "score", score(id),
                "comments_count", String.valueOf(count(id)), "descurl", descurl,
                "isfav", member != null && member.favourites.contains(id) ? "1" : "0",
                "share", obj("title", str(p, "name"), "intro", str(p, "intro"), "image_url", image(p), "link_url", descurl));
        return data;
    }

    String image(JsonObject p) {
        return mServer.url("img/" + p.getAsJsonArray("images").get(0).getAsString());
    }

    /** Province, city and district names from base_region, e.g. "上海市上海市黄浦区". */
    String area(JsonObject p) {
        return mCatalogue.regionName(str(p, "area_id"));
    }

    /** The data file's sales plus the plays of paid orders (this month only, when asked). */
    private int sales(JsonObject p, boolean month) {
        return Integer.parseInt(str(p, month ? "month_sales" : "sales")) + mServer.orders.sold(str(p, "id"), month);
    }

    private int count(String productId) {
        int count = 0;
        for (Map<String, Object> a : mAssessments) {
            count += a.get("product_id").equals(productId) ? 1 : 0;
        }
        return count;
    }

    /** The average quality of the product's assessments, rounded; 0 without any. */
    private int score(String productId) {
        double sum = 0;
        for (Map<String, Object> a : mAssessments) {
            if (a.get("product_id").equals(productId)) {
                sum += Double.parseDouble((String) a.get("quality"));
            }
        }
        int count = count(productId);
        return count == 0 ? 0 : (int) Math.round(sum / count);
    }

    void assess(String productId, String nickName, String photoUrl, String content, String quality) {
        mAssessments.add(0, obj("product_id", productId, "nick_name", nickName, "photo_url", photoUrl,
                "content", content, "quality", quality, "create_time", ShopServer.now("yyyy-MM-dd HH:mm")));
    }

    /** "lng|lat" (as HomeFragment stores it) or "lng,lat"; null when absent. */
    private static double[] location(String jwd) {
        String[] parts = jwd.split("[|,]");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double kilometres(JsonObject p, double[] here) {
        double lat1 = Math.toRadians(here[1]);
        double lat2 = Math.toRadians(p.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(p.get("lng").getAsDouble() - here[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** GET /page/NAME: a page of the data file, or product-ID for a product's description. */
    void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length());
        String title;
        StringBuilder body = new StringBuilder();
        JsonObject page = mCatalogue.page(name);
        JsonObject product = name.startsWith("product-") ? mCatalogue.find("products", "id", name.substring(8)) : null;
        if (page != null) {
            title = str(page, "title");
            body.append("<p>").append(str(page, "body")).append("</p>");
        } else if (product != null) {
            title = str(product, "name");
            body.append("<p>").append(str(product, "intro")).append("</p><table>");
            for (JsonElement e : product.has("params") ? product.getAsJsonArray("params") : new JsonArray()) {
                JsonObject param = e.getAsJsonObject();
                body.append("<tr><td>").append(str(param, "label")).append("</td><td>")
                        .append(str(param, "value")).append("</td></tr>");
            }
            body.append("</table><img src=\"").append(image(product)).append("\" width=\"100%\"/>");
        } else {
            ShopServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>";
        ShopServer.send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
