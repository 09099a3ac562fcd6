package com.fenneno.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the shop server stand-in (see ShopServer).
 * One member and everything the server keeps for them: login, profile, balance, favourites, cart,
 * designs, messages, coupons and account records.
 */
class Member {

    /** The profile fields member.detail shows and member.update may change. */
    static final String[] PROFILE = {"nick_name", "name", "email", "identity_card", "b_year", "b_month", "b_day",
            "addr", "area_id", "area", "reg_source"};

    final String id;
    /** Login name: the mobile number, or platform_id for a WeChat/QQ member. */
    final String uname;
    final String mobile;
    /** "mobile", or the sign-in platform ("weixin", "qq") with its openId. */
    final String platform;
    final String openId;
    private String mSalt;
    private String mPwdHash;
    private String mPayPwdHash;

    final Map<String, String> profile = new LinkedHashMap<>();
    String photoUrl = "";
    BigDecimal balance = BigDecimal.ZERO;
    int points;

    final Set<String> favourites = new LinkedHashSet<>();
    final List<Line> cart = new ArrayList<>();
    final List<Design> designs = new ArrayList<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    /** How many of the messages have been listed, and so read. */
    int messagesRead;
    final List<Map<String, Object>> coupons = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    /** Buyer details of the last order, offered again at the next check-out. */
    Map<String, Object> personal;
    Map<String, Object> company;
    String payment;
    /** Uploaded licence images by type (businessLicence, ...): the upload key. */
    final Map<String, String> certificates = new HashMap<>();

    Member(String id, String uname, String mobile, String platform, String openId) {
        this.id = id;
        this.uname = uname;
        this.mobile = mobile;
        this.platform = platform;
        this.openId = openId;
        for (String field : PROFILE) {
            profile.put(field, "");
        }
    }

    void setPassword(String pwd) {
        mSalt = ShopServer.randomHex(16);
        mPwdHash = hash(pwd);
    }

    boolean checkPassword(String pwd) {
        return mPwdHash != null && mPwdHash.equals(hash(pwd));
    }

    void setPayPassword(String pwd) {
        mPayPwdHash = hash(pwd);
    }

    private String hash(String pwd) {
        return ShopServer.hex(ShopServer.digest("SHA-256", (mSalt + pwd).getBytes(StandardCharsets.UTF_8)));
    }

    Line line(String productId) {
        for (Line line : cart) {
            if (line.productId.equals(productId)) {
                return line;
            }
        }
        return null;
    }

    Design design(String designId) {
        for (Design design : designs) {
            if (design.id.equals(designId)) {
                return design;
            }
        }
        return null;
    }

    void addMessage(String title, String content) {
        messages.add(0, ShopServer.obj("title", title, "content", content,
                "create_time", ShopServer.now("yyyy-MM-dd HH:mm"), "icon_url", ""));
    }

    /** A booked product in the cart or in an order: its rows of booked dates and plays. */
    static class Line {
        final String productId;
        String designId = "0";
        /** The unit time multiple (productUnitTime value): 1 for 15 s, 2 for 30 s, ... */
        int multiple = 1;
        /** "1" precise time slots, "0" counted plays. */
        String mode;
        final List<Row> rows = new ArrayList<>();

        Line(String productId) {
            this.productId = productId;
        }

        int plays() {
            int plays = 0;
            for (Row row : rows) {
                plays += row.plays;
            }
            return plays;
        }

        BigDecimal amount() {
            BigDecimal amount = BigDecimal.ZERO;
            for (Row row : rows) {
                amount = amount.add(row.amount);
            }
            return amount;
        }
    }

    /** One booking: a date range with plays a day, or one day's chosen minutes. */
    static class Row {
        final String datelab;
        final LocalDate first;
        final LocalDate last;
        final int plays;
        final BigDecimal amount;

        Row(String datelab, LocalDate first, LocalDate last, int plays, BigDecimal amount) {
            this.datelab = datelab;
            this.first = first;
            this.last = last;
            this.plays = plays;
            this.amount = amount;
        }
    }

    /** An uploaded work meant for one product. */
    static class Design {
        final String id;
        final String productId;
        final String name;
        final String key;
        final String createTime = ShopServer.now("yyyy-MM-dd HH:mm");

        Design(String id, String productId, String name, String key) {
            this.id = id;
            this.productId = productId;
            this.name = name;
            this.key = key;
        }
    }
}
