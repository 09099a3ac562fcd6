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
import java.util.Arrays;
import java.util.LinkedHashSet;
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
     * The names of the region with this id in the app's base_region table ("regions"): province,
     * city and district joined, as the app's region picker shows them, e.g. "上海市上海市黄浦区" for
     * 310101. "" when the id is not there.
     */
    String regionName(String id) {
        JsonObject regions = root.getAsJsonObject("regions");
        if (!id.matches("\\d{6}") || !regions.has(id)) {
            return "";
        }
        StringBuilder name = new StringBuilder();
        for (String up : new LinkedHashSet<>(Arrays.asList(id.substring(0, 2) + "0000", id.substring(0, 4) + "00", id))) {
            name.append(str(regions, up));
        }
        return name.toString();
    }
}
