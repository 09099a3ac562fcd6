package com.fenneno.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static com.fenneno.server.ShopServer.Refusal;
import static com.fenneno.server.ShopServer.Req;
import static com.fenneno.server.ShopServer.obj;

/**
 * Part of the shop server stand-in (see ShopServer).
 * Uploads and designs. upload.gettoken hands out a Qiniu-style upload token for one key; the app's
 * Qiniu SDK then posts the file to /upload as Qiniu's form upload (multipart: token, key, file).
 * A design becomes one of the member's works, a photo their head photo, a licence is kept for
 * their orders. Uploaded files are served back at /img/KEY.
 */
class Designs {

    private static final List<String> TYPES = Arrays.asList("design", "photo", "businessLicence",
            "organizationCode", "taxCertificate", "creditCode");

    private final ShopServer mServer;
    /** What each issued key is for, until its file arrives: member, type, product_id, name. */
    private final Map<String, Object[]> mPending = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mKeys;
    private int mDesigns;

    Designs(ShopServer server) {
        mServer = server;
        server.on("upload.gettoken", this::token);
        server.on("design.list", req -> {
            List<Object> list = new ArrayList<>();
            for (Member.Design design : req.member().designs) {
                if (!req.has("product_id") || design.productId.equals(req.get("product_id"))) {
                    list.add(0, design(req.member, design));
                }
            }
            return ShopServer.page(list, req);
        });
    }

    /** upload.gettoken: type, file_name, design_name, product_id (designs) give {token, key}. */
    private Object token(Req req) {
        Member member = req.member();
        String type = req.get("type");
        if (!TYPES.contains(type)) {
            throw new Refusal("上传类型不正确");
        }
        String productId = "";
        if ("design".equals(type)) {
            productId = mServer.catalogue.product(req.get("product_id")).get("id").getAsString();
            if (!req.has("design_name")) {
                throw new Refusal("请设置作品名称");
            }
        }
        String extension = req.get("file_name").replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
        String key = type + "-" + member.id + "-" + (++mKeys) + extension;
        String policy = "{\"scope\":\"shop:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = base64(policy.getBytes(StandardCharsets.UTF_8));
        mPending.put(key, new Object[]{member, type, productId, req.get("design_name")});
        return obj("token", "shop:" + sign(encoded) + ":" + encoded, "key", key);
    }

    private String sign(String encoded) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mServer.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private Map<String, Object> design(Member member, Member.Design design) {
        JsonObject p = mServer.catalogue.product(design.productId);
        boolean used = false;
        for (Member.Line line : member.cart) {
            used |= line.designId.equals(design.id);
        }
        for (Order order : mServer.orders.of(member)) {
            for (Member.Line line : order.lines) {
                used |= line.designId.equals(design.id);
            }
        }
        return obj("id", design.id, "product_id", design.productId, "name", design.name, "marketable", "1",
                "imgurl", mServer.url("img/" + design.key), "create_time", design.createTime,
                "product_name", Catalogue.str(p, "name"), "product_addr", mServer.products.area(p) + Catalogue.str(p, "addr"),
                "status", used ? "已使用" : "未使用");
    }

    /**
     * POST /upload, Qiniu's form upload as its Android SDK sends it. Qiniu's SDK takes a reply as
     * OK only with status 200, JSON and an X-Reqid header; errors carry {"error": ...}.
     */
    void handleUpload(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("X-Reqid", ShopServer.randomHex(8));
        Map<String, byte[]> parts = multipart(exchange);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        String[] pieces = token.split(":");
        Object[] pending = mPending.get(key);
        // The access-key piece before the first colon is never checked here, whereas Qiniu uses it
        // to find the secret key the token must be signed with; any token whose signature matches
        // this server's secret passes, whatever that first piece says.
        if (pieces.length != 3 || !sign(pieces[2]).equals(pieces[1]) || pending == null) {
            uploadReply(exchange, 401, obj("error", "bad token"));
            return;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(pieces[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!("shop:" + key).equals(policy.get("scope").getAsString())
                || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            uploadReply(exchange, 401, obj("error", "token out of date or not for this key"));
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            uploadReply(exchange, 400, obj("error", "file is missing"));
            return;
        }
        mPending.remove(key);
        mFiles.put(key, file);
        Member member = (Member) pending[0];
        String type = (String) pending[1];
        String id = key;
        if ("design".equals(type)) {
            id = String.valueOf(++mDesigns);
            member.designs.add(new Member.Design(id, (String) pending[2], (String) pending[3], key));
        } else if ("photo".equals(type)) {
            member.photoUrl = mServer.url("img/" + key);
        } else {
            member.certificates.put(type, key);
        }
        // Qiniu's default reply to a form upload carries only hash and key; the id field here is
        // an addition of this stub, giving the design's number, or the key itself for other types.
        uploadReply(exchange, 200, obj("hash", etag(file), "key", key, "id", id));
    }

    private static void uploadReply(HttpExchange exchange, int code, Map<String, Object> body) throws IOException {
        ShopServer.send(exchange, code, "application/json", ShopServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's hash of a file smaller than one 4 MB block: 0x16 then its SHA-1, URL-safe Base64. */
    private static String etag(byte[] file) {
        // A file larger than one 4 MB block still gets 0x16 and the SHA-1 of the whole file here,
        // whereas Qiniu hashes such a file block by block and prefixes the SHA-1 of the block
        // hashes with 0x96.
        byte[] sha1 = ShopServer.digest("SHA-1", file);
        byte[] tag = new byte[sha1.length + 1];
        tag[0] = 0x16;
        System.arraycopy(sha1, 0, tag, 1, sha1.length);
        return base64(tag);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ShopServer.readAll(exchange.getRequestBody());
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** GET /img/NAME: an uploaded file, or a generated picture for the catalogue's image names. */
    void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        byte[] file = mFiles.get(name);
        if (file != null) {
            ShopServer.send(exchange, 200, name.endsWith(".png") ? "image/png"
                    : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", file);
            return;
        }
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7F7F7F | 0x404040));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        g.drawString(name, 16, 108);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ShopServer.send(exchange, 200, "image/png", png.toByteArray());
    }
}
