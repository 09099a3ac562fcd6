package com.fenneno.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop app's server (stubs/server): a small HTTP server on 127.0.0.1 that the app
 * and its tests talk to. Every app call is a form POST to "/" dispatched on its "method" param and
 * answered with the envelope {status, msg, session, servertime, data}; status 0 is success, any
 * other status is a refusal whose msg the app shows. The catalogue comes from the class path
 * resource /shop-data.json; members, carts, orders and uploads live in memory per instance.
 * Other paths: POST /service/PRODUCTDETAIL (JSON body), POST /upload (Qiniu form upload),
 * GET /imgcode, /page/NAME and /img/NAME.
 */
public class ShopServer {

    /** One app method: answers the reply's data, or throws a Refusal. */
    interface Call {
        Object call(Req req) throws IOException;
    }

    /** A refusal the app shows: status 1 with this msg. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final Catalogue catalogue;
    final Accounts accounts;
    final Products products;
    final Orders orders;
    final Designs designs;
    /** Secret of this instance, used to sign upload tokens and payment requests. */
    final String secret = randomHex(16);

    private final Map<String, Call> mCalls = new HashMap<>();
    private final HttpServer mServer;

    private ShopServer(int port) throws IOException {
        catalogue = new Catalogue(ShopServer.class.getResourceAsStream("/shop-data.json"));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        accounts = new Accounts(this);
        products = new Products(this);
        orders = new Orders(this);
        designs = new Designs(this);
        mServer.createContext("/", this::handleCall);
        mServer.createContext("/service/", this::handleService);
        mServer.createContext("/upload", designs::handleUpload);
        mServer.createContext("/imgcode", accounts::handleImageCode);
        mServer.createContext("/page/", products::handlePage);
        mServer.createContext("/img/", designs::handleImage);
    }

    public static ShopServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ShopServer server = new ShopServer(port);
        server.mServer.start();
        return server;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.parseInt(System.getProperty("server.port", "8080")));
        System.out.println("shop server on " + server.baseUrl());
    }

    /**
     * The image code last drawn for a type (register, forgetPwd), null when none is pending. For a
     * test that plays the user reading the picture.
     */
    public String imageCode(String type) {
        return accounts.imageCode(type);
    }

    void on(String method, Call call) {
        mCalls.put(method, call);
    }

    /** An absolute URL on this server, e.g. url("img/a.png"). */
    String url(String path) {
        return baseUrl() + path;
    }

    private void handleCall(HttpExchange exchange) throws IOException {
        if (!"/".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Req req = new Req(params, accounts);
        Call call = mCalls.get(req.get("method"));
        if (call == null) {
            reply(exchange, req, 1, "未知的接口：" + req.get("method"), null);
            return;
        }
        answer(exchange, req, call);
    }

    /** The framework's Retrofit call (job 34): service/PRODUCTDETAIL with a BaseEntity body. */
    private void handleService(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Req req = new Req(new HashMap<>(), accounts);
        if (!"/service/PRODUCTDETAIL".equals(exchange.getRequestURI().getPath())) {
            reply(exchange, req, 1, "未知的接口", null);
            return;
        }
        answer(exchange, req, r -> {
            JsonObject entity = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject goodBody = entity.has("body") ? entity.getAsJsonObject("body") : new JsonObject();
            String id = goodBody.has("product_bn") ? goodBody.get("product_bn").getAsString() : "";
            return products.detail(catalogue.product(id), null);
        });
    }

    private void answer(HttpExchange exchange, Req req, Call call) throws IOException {
        try {
            reply(exchange, req, 0, "", call.call(req));
        } catch (Refusal e) {
            reply(exchange, req, 1, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, req, 1, "服务器错误，请稍后再试", null);
        }
    }

    private void reply(HttpExchange exchange, Req req, int status, String msg, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("msg", msg);
        envelope.put("session", req.member != null ? req.session : "");
        envelope.put("servertime", String.valueOf(System.currentTimeMillis()));
        envelope.put("data", data);
        send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Parses "a=1&b=2" (also a bare "content3", which becomes content3=""). */
    static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** An ordered map from key, value pairs, for building replies. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Money as text with two decimals, e.g. 120 gives "120.00". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The items of one page: pno counts from 0, psize defaults to all. */
    static <T> List<T> page(List<T> all, Req req) {
        long size = req.has("psize") ? Long.parseLong(req.get("psize")) : Integer.MAX_VALUE;
        long from = req.has("pno") ? Long.parseLong(req.get("pno")) * size : 0;
        if (from >= all.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** One app request: its params and, when its session is valid, the member. */
    static class Req {
        final Map<String, String> params;
        String session;
        Member member;

        Req(Map<String, String> params, Accounts accounts) {
            this.params = params;
            session = get("session");
            member = accounts.bySession(session);
        }

        /** The param, or "" when it was not sent. */
        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        boolean has(String name) {
            return !get(name).isEmpty();
        }

        /** The logged-in member; refuses the call without a login. */
        Member member() {
            if (member == null) {
                throw new Refusal("请先登录");
            }
            return member;
        }
    }
}
