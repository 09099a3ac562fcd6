package com.fenneno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop server stand-in (see ShopServer).
 * The shop's fixed data, read once from shop-data.json: products, home groups, cities and their
 * regions, pages, payments, promotions, enums and the seeded members.
 */
class Catalogue {

    final JsonObject root;

    Catalogue(InputStream in) {
        if (in == null) {
            throw new IllegalStateException("shop-data.json is not on the class path");
        }
        root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray array(String name) {
        return root.getAsJsonArray(name);
    }

    String text(String name) {
        return root.get(name).getAsString();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal decimal(JsonObject o, String name) {
        return new BigDecimal(str(o, name));
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The product with this id; refuses an unknown id. */
    JsonObject product(String id) {
        JsonObject p = find("products", "id", id);
        if (p == null) {
            throw new ShopServer.Refusal("该商品不存在或已下架");
        }
        return p;
    }

    JsonObject find(String array, String key, String value) {
        for (JsonElement e : array(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject page(String name) {
        JsonObject pages = root.getAsJsonObject("pages");
        return pages.has(name) ? pages.getAsJsonObject(name) : null;
    }

    /**
     * The names on the way down the city tree to the region with this id, joined: "上海黄浦区"
     * for 310101. "" when the id is not in the tree.
     */
    String regionName(String id) {
        for (JsonElement group : array("cities")) {
            String name = regionName(group.getAsJsonObject().getAsJsonArray("regions"), id);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    private static String regionName(JsonArray regions, String id) {
        for (JsonElement e : regions) {
            JsonObject region = e.getAsJsonObject();
            if (str(region, "value").equals(id)) {
                return str(region, "name");
            }
            if (region.has("values")) {
                String below = regionName(region.getAsJsonArray("values"), id);
                if (below != null) {
                    return str(region, "name") + below;
                }
            }
        }
        return null;
    }
}
