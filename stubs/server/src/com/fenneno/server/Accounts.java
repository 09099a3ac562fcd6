package com.fenneno.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.fenneno.server.ShopServer.Refusal;
import static com.fenneno.server.ShopServer.Req;
import static com.fenneno.server.ShopServer.obj;

/**
 * Part of the shop server stand-in (see ShopServer).
 * Members and their sessions: login (password, WeChat/QQ), SMS and image codes, registration,
 * password changes, profile, points and balance, messages and coupons.
 */
class Accounts {

    /** The image code that the SMS resend screens send, which never show an image. */
    private static final String RESEND_IMG_CODE = "1709";

    private final ShopServer mServer;
    private final List<Member> mMembers = new ArrayList<>();
    private final Map<String, Member> mSessions = new HashMap<>();
    /** SMS codes issued, by "codeType:mobile" (or "codeType:memberId" for a logged-in change). */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    /** The image code last drawn for each type (register, forgetPwd). */
    private final Map<String, String> mImageCodes = new HashMap<>();

    Accounts(ShopServer server) {
        mServer = server;
        for (JsonElement e : server.catalogue.array("members")) {
            JsonObject seed = e.getAsJsonObject();
            Member member = create(Catalogue.str(seed, "uname"), "mobile", "");
            member.setPassword(Catalogue.str(seed, "pwd"));
            for (String field : Member.PROFILE) {
                if (seed.has(field)) {
                    member.profile.put(field, Catalogue.str(seed, field));
                }
            }
            member.balance = Catalogue.decimal(seed, "balance");
            member.points = Integer.parseInt(Catalogue.str(seed, "points"));
        }
        server.on("account.login", this::login);
        server.on("account.getsmscode", this::smsCode);
        server.on("account.register", this::register);
        server.on("account.resetpwd", this::resetPassword);
        server.on("account.logout", req -> {
            mSessions.remove(req.session);
            req.member = null;
            return null;
        });
        server.on("member.detail", req -> detail(req.member()));
        server.on("member.update", this::update);
        server.on("member.updatepwd", req -> changePassword(req, "updatePwd"));
        server.on("member.updatepaypwd", req -> changePassword(req, "updatePayPwd"));
        server.on("member.jifen", this::points);
        server.on("message.unread", req -> req.member().messages.size() - req.member().messagesRead);
        server.on("message.list", req -> {
            Member member = req.member();
            member.messagesRead = member.messages.size();
            return ShopServer.page(member.messages, req);
        });
        server.on("coupon.list", req -> ShopServer.page(req.member().coupons, req));
    }

    Member bySession(String session) {
        return mSessions.get(session);
    }

    private Member byUname(String uname) {
        for (Member member : mMembers) {
            if (member.uname.equals(uname)) {
                return member;
            }
        }
        return null;
    }

    /** A new member, welcomed with the message and coupon of the data file. */
    private Member create(String uname, String platform, String openId) {
        String id = String.valueOf(mMembers.size() + 1);
        Member member = new Member(id, uname, "mobile".equals(platform) ? uname : "", platform, openId);
        member.profile.put("nick_name", "mobile".equals(platform) && uname.length() == 11
                ? uname.substring(0, 3) + "****" + uname.substring(7) : uname);
        mMembers.add(member);
        JsonObject welcome = mServer.catalogue.root.getAsJsonObject("welcome");
        JsonObject message = welcome.getAsJsonObject("message");
        member.addMessage(Catalogue.str(message, "title"), Catalogue.str(message, "content"));
        JsonObject coupon = welcome.getAsJsonObject("coupon");
        long days = coupon.get("days").getAsLong();
        member.coupons.add(obj("amount", Catalogue.str(coupon, "amount"), "name", Catalogue.str(coupon, "name"),
                "start_time", ShopServer.now("yyyy.MM.dd"),
                "end_time", LocalDate.now().plusDays(days).toString().replace('-', '.'),
                "intro", Catalogue.str(coupon, "intro"), "cardno", "C" + ShopServer.randomDigits(10),
                "pwd", ShopServer.randomDigits(6)));
        return member;
    }

    /** Starts a session for the member and answers the login data (RegisterEntity.data). */
    private Object startSession(Req req, Member member) {
        req.session = ShopServer.randomHex(16);
        req.member = member;
        mSessions.put(req.session, member);
        return obj("id", member.id, "uname", member.uname, "nick_name", member.profile.get("nick_name"),
                "photo_url", member.photoUrl);
    }

    private Object login(Req req) {
        String userType = req.get("userType");
        if (!userType.isEmpty() && !"mobile".equals(userType)) {
            String openId = req.get("openId");
            if (openId.isEmpty()) {
                throw new Refusal("授权失败，请重试");
            }
            for (Member member : mMembers) {
                if (member.platform.equals(userType) && member.openId.equals(openId)) {
                    return startSession(req, member);
                }
            }
            Member member = create(userType + "_" + (mMembers.size() + 1), userType, openId);
            if (req.has("userInfo")) {
                JsonObject info = JsonParser.parseString(req.get("userInfo")).getAsJsonObject();
                if (info.has("screen_name")) {
                    member.profile.put("nick_name", Catalogue.str(info, "screen_name"));
                }
                member.photoUrl = Catalogue.str(info, info.has("iconurl") ? "iconurl" : "profile_image_url");
            }
            return startSession(req, member);
        }
        Member member = byUname(req.get("uname"));
        if (member == null || !member.checkPassword(req.get("pwd"))) {
            throw new Refusal("用户名或密码错误");
        }
        return startSession(req, member);
    }

    /**
     * Stands in for the SMS gateway: draws a code for the mobile and code type and, having no phone
     * to reach, says it in the reply's data, which the screens toast.
     */
    private Object smsCode(Req req) {
        String type = req.get("codeType");
        String mobile = req.get("mobile");
        String key;
        if ("register".equals(type) || "forgetPwd".equals(type)) {
            if (!mobile.matches("1\\d{10}")) {
                throw new Refusal("手机号码格式不正确");
            }
            key = type + ":" + mobile;
            checkImageCode(type, req.get("imgCode"), key);
            if ("register".equals(type) && byUname(mobile) != null) {
                throw new Refusal("该手机号已注册");
            }
            if ("forgetPwd".equals(type) && byUname(mobile) == null) {
                throw new Refusal("该手机号未注册");
            }
        } else if ("updatePwd".equals(type) || "updatePayPwd".equals(type)) {
            Member member = req.member();
            key = type + ":" + member.id;
            mobile = member.mobile;
        } else {
            throw new Refusal("验证码类型不正确");
        }
        String code = ShopServer.randomDigits(6);
        mSmsCodes.put(key, code);
        return "验证码：" + code + (mobile.isEmpty() ? "" : "，已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    String imageCode(String type) {
        return mImageCodes.get(type);
    }

    /** The typed image code must match the one last drawn; "1709" passes only for a resend. */
    private void checkImageCode(String type, String imgCode, String smsKey) {
        if (RESEND_IMG_CODE.equals(imgCode) && mSmsCodes.containsKey(smsKey)) {
            return;
        }
        String drawn = mImageCodes.remove(type);
        if (drawn == null || !drawn.equals(imgCode)) {
            throw new Refusal("图片验证码错误");
        }
    }

    /** Takes the SMS code issued under this key; refuses a wrong one. */
    private void useSmsCode(String key, String smsCode) {
        String issued = mSmsCodes.get(key);
        if (issued == null || !issued.equals(smsCode)) {
            throw new Refusal("短信验证码错误");
        }
        mSmsCodes.remove(key);
    }

    private static void checkPasswords(Req req) {
        if (req.get("pwd").isEmpty()) {
            throw new Refusal("请输入密码");
        }
        if (!req.get("pwd").equals(req.get("rpwd"))) {
            throw new Refusal("两次密码不一致");
        }
    }

    private Object register(Req req) {
        String mobile = req.get("uname");
        checkPasswords(req);
        if (byUname(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        useSmsCode("register:" + mobile, req.get("smsCode"));
        Member member = create(mobile, "mobile", "");
        member.setPassword(req.get("pwd"));
        return startSession(req, member);
    }

    /** Finds the member by the forgetPwd code issued (the screen sends no mobile). */
    private Object resetPassword(Req req) {
        checkPasswords(req);
        for (Iterator<Map.Entry<String, String>> it = mSmsCodes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getKey().startsWith("forgetPwd:") && entry.getValue().equals(req.get("smsCode"))) {
                it.remove();
                byUname(entry.getKey().substring("forgetPwd:".length())).setPassword(req.get("pwd"));
                return null;
            }
        }
        throw new Refusal("短信验证码错误");
    }

    private Object changePassword(Req req, String codeType) {
        Member member = req.member();
        checkPasswords(req);
        useSmsCode(codeType + ":" + member.id, req.get("smsCode"));
        if ("updatePwd".equals(codeType)) {
            member.setPassword(req.get("pwd"));
        } else {
            member.setPayPassword(req.get("pwd"));
        }
        return null;
    }

    Map<String, Object> detail(Member member) {
        Map<String, Object> data = obj("id", member.id, "uname", member.uname, "photo_url", member.photoUrl);
        data.putAll(member.profile);
        return data;
    }

    /** Changes the profile fields that were sent; the area name follows area_id. */
    private Object update(Req req) {
        Member member = req.member();
        for (String field : Member.PROFILE) {
            if (req.params.containsKey(field) && !"area".equals(field)) {
                member.profile.put(field, req.get(field));
            }
        }
        if (req.params.containsKey("area_id")) {
            member.profile.put("area", mServer.catalogue.regionName(req.get("area_id")));
        }
        return detail(member);
    }

    private Object points(Req req) {
        Member member = req.member();
        int[] stages = new int[Order.FINISHED + 1];
        for (Order order : mServer.orders.of(member)) {
            stages[order.stage()]++;
        }
        return obj("point", String.valueOf(member.points), "advance", ShopServer.money(member.balance),
                "orderCount", obj("waitPay", stages[Order.CREATED], "waitConfirm", stages[Order.PAYED],
                        "waitFinish", stages[Order.CONFIRMED]));
    }

    /** GET /imgcode?type=register|forgetPwd: a PNG with four random digits, kept for that type. */
    void handleImageCode(HttpExchange exchange) throws IOException {
        String type = ShopServer.parseForm(exchange.getRequestURI().getRawQuery()).get("type");
        if (!"register".equals(type) && !"forgetPwd".equals(type)) {
            ShopServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String code = ShopServer.randomDigits(4);
        mImageCodes.put(type, code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(ShopServer.RANDOM.nextInt(0x808080)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 28 + ShopServer.RANDOM.nextInt(8) - 4);
        }
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(ShopServer.RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(ShopServer.RANDOM.nextInt(100), ShopServer.RANDOM.nextInt(40),
                    ShopServer.RANDOM.nextInt(100), ShopServer.RANDOM.nextInt(40));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ShopServer.send(exchange, 200, "image/png", png.toByteArray());
    }

    /** Keeps a payment or recharge of the member for paycenter.record. */
    void record(Member member, String payObject, String intro, BigDecimal money, String payment) {
        JsonObject pay = mServer.catalogue.find("payments", "payment", payment);
        member.records.add(0, obj("money", ShopServer.money(money), "pay_time", ShopServer.now("HH:mm:ss"),
                "pay_date", ShopServer.now("yyyy-MM-dd"), "intro", intro,
                "icon_url", pay == null ? "" : mServer.url("img/" + Catalogue.str(pay, "logo")), "pay_object", payObject));
    }
}
