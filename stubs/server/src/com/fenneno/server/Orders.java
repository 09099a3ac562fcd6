package com.fenneno.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fenneno.server.Catalogue.str;
import static com.fenneno.server.ShopServer.Refusal;
import static com.fenneno.server.ShopServer.Req;
import static com.fenneno.server.ShopServer.money;
import static com.fenneno.server.ShopServer.obj;

/**
 * Part of the shop server stand-in (see ShopServer).
 * The cart, orders and payments. Prices come from the catalogue: a counted booking costs price ×
 * plays × unit time multiple, a precise one exact price × chosen minutes × multiple. Alipay and
 * WeChat pay are answered with the request their SDKs take and stay unpaid; deposit pays from the
 * member's balance.
 */
class Orders {

    private final ShopServer mServer;
    private final Catalogue mCatalogue;
    private final List<Order> mOrders = new ArrayList<>();

    Orders(ShopServer server) {
        mServer = server;
        mCatalogue = server.catalogue;
        server.on("cart.add", this::add);
        server.on("cart.get", req -> cart(req.member));
        server.on("cart.update", req -> {
            Member member = req.member();
            String designId = req.get("design_id");
            if (!"0".equals(designId) && member.design(designId) == null) {
                throw new Refusal("作品不存在");
            }
            cartLine(member, req.get("sku_id")).designId = designId;
            return obj("number", String.valueOf(member.cart.size()));
        });
        server.on("cart.remove", req -> {
            Member member = req.member();
            member.cart.remove(cartLine(member, req.get("sku_id")));
            return obj("number", String.valueOf(member.cart.size()));
        });
        server.on("order.confirmorder", this::confirm);
        server.on("order.create", this::create);
        server.on("order.list", this::list);
        server.on("order.detail", req -> detail(order(req)));
        server.on("assess.create", this::assess);
        server.on("paycenter.payments", req -> payments("virtual".equals(req.get("ordertype"))));
        server.on("paycenter.dopay", this::pay);
        server.on("paycenter.record", req -> ShopServer.page(req.member().records, req));
    }

    List<Order> of(Member member) {
        List<Order> list = new ArrayList<>();
        for (Order order : mOrders) {
            if (order.member == member) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** Plays of the product in paid orders (paid this month only, when asked). */
    int sold(String productId, boolean month) {
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1, 0, 0, 0);
        int plays = 0;
        for (Order order : mOrders) {
            if (order.isPayed() && (!month || order.payedAt >= start.getTimeInMillis())) {
                for (Member.Line line : order.lines) {
                    plays += line.productId.equals(productId) ? line.plays() : 0;
                }
            }
        }
        return plays;
    }

    private static Member.Line cartLine(Member member, String productId) {
        Member.Line line = member.line(productId);
        if (line == null) {
            throw new Refusal("购物车中没有该商品");
        }
        return line;
    }

    /**
     * cart.add (AddShopUitil): product_id, single_multipl, mode ("1" precise, "0" counted) and
     * items, the rows SelectPopupWindow built. The rows join the product's cart line.
     */
    private Object add(Req req) {
        Member member = req.member();
        JsonObject p = mCatalogue.product(req.get("product_id"));
        int multiple = 0;
        for (JsonElement e : mCatalogue.array("productUnitTime")) {
            if (str(e.getAsJsonObject(), "value").equals(req.get("single_multipl"))) {
                multiple = Integer.parseInt(req.get("single_multipl"));
            }
        }
        if (multiple == 0) {
            throw new Refusal("请选择投放时长");
        }
        boolean precise = "1".equals(req.get("mode"));
        if (precise && !"1".equals(str(p, "sale_model"))) {
            throw new Refusal("该广告位不支持精确投放");
        }
        LocalDate earliest = LocalDate.now().plusDays(Integer.parseInt(str(p, "later_day_num")));
        List<Member.Row> rows = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(req.get("items")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            rows.add(precise ? preciseRow(p, item, multiple, earliest) : countedRow(p, item, multiple, earliest));
        }
        if (rows.isEmpty()) {
            throw new Refusal("请选择投放时间");
        }
        Member.Line line = member.line(str(p, "id"));
        if (line == null) {
            line = new Member.Line(str(p, "id"));
            member.cart.add(line);
        }
        line.multiple = multiple;
        line.mode = precise ? "1" : "0";
        line.rows.addAll(rows);
        return obj("number", String.valueOf(member.cart.size()));
    }

    private static LocalDate date(String text, LocalDate earliest) {
        try {
            LocalDate date = LocalDate.parse(text);
            if (date.isBefore(earliest)) {
                throw new Refusal("最早可预订" + earliest + "的广告时段");
            }
            return date;
        } catch (DateTimeParseException e) {
            throw new Refusal("请选择投放日期");
        }
    }

    /** A date range with day_number plays a day: start_date, end_date, day_number. */
    private static Member.Row countedRow(JsonObject p, JsonObject item, int multiple, LocalDate earliest) {
        LocalDate start = date(str(item, "start_date"), earliest);
        LocalDate end = date(str(item, "end_date"), earliest);
        if (end.isBefore(start)) {
            LocalDate swap = start;
            start = end;
            end = swap;
        }
        int perDay;
        try {
            perDay = Integer.parseInt(str(item, "day_number"));
        } catch (NumberFormatException e) {
            perDay = 0;
        }
        int min = Integer.parseInt(str(p, "day_min_buy"));
        int max = Integer.parseInt(str(p, "day_max_buy"));
        if (perDay < min || perDay > max) {
            throw new Refusal("每天投放次数需在" + min + "到" + max + "次之间");
        }
        int plays = perDay * (int) (end.toEpochDay() - start.toEpochDay() + 1);
        BigDecimal amount = Catalogue.decimal(p, "price").multiply(BigDecimal.valueOf((long) plays * multiple));
        return new Member.Row(start.equals(end) ? start.toString() : start + "至" + end, start, end, plays, amount);
    }

    /** One day's hour and the minutes chosen in it: date, hour, minute[]. */
    private Member.Row preciseRow(JsonObject p, JsonObject item, int multiple, LocalDate earliest) {
        List<String> slotMinutes = Catalogue.strings(mCatalogue.array("slotMinutes"));
        LocalDate day = date(str(item, "date"), earliest);
        String hour = str(item, "hour");
        List<String> minutes = item.has("minute") ? Catalogue.strings(item.getAsJsonArray("minute")) : new ArrayList<>();
        String slot = hour + ":00";
        if (minutes.isEmpty() || !hour.matches("\\d\\d") || slot.compareTo(str(p, "day_start_time")) < 0
                || slot.compareTo(str(p, "day_end_time")) >= 0 || !slotMinutes.containsAll(minutes)) {
            throw new Refusal("请选择投放时间");
        }
        StringBuilder label = new StringBuilder(day.toString()).append(' ');
        for (int i = 0; i < minutes.size(); i++) {
            label.append(i == 0 ? "" : ",").append(hour).append(':').append(minutes.get(i));
        }
        BigDecimal amount = Catalogue.decimal(p, "exact_price").multiply(BigDecimal.valueOf((long) minutes.size() * multiple));
        return new Member.Row(label.toString(), day, day, minutes.size(), amount);
    }

    /** A cart or order line as the app reads it (CartEntity, OrderEntity, order items). */
    private Map<String, Object> line(Member.Line line) {
        JsonObject p = mCatalogue.product(line.productId);
        List<Object> buyTime = new ArrayList<>();
        for (Member.Row row : line.rows) {
            buyTime.add(obj("datelab", row.datelab, "number", String.valueOf(row.plays),
                    "total_number", String.valueOf(row.plays), "total_time", String.valueOf(seconds(row.plays, line))));
        }
        String unit = "1".equals(line.mode) ? "exact_price" : "price";
        String image = mServer.products.image(p);
        return obj("id", line.productId, "sku_id", line.productId, "name", str(p, "name"), "m_pic", image,
                "img_url", image, "design_id", line.designId, "sale_model", str(p, "sale_model"),
                "unit_price", money(Catalogue.decimal(p, unit).multiply(BigDecimal.valueOf(line.multiple))),
                "mktprice", Catalogue.decimal(p, "mktprice").doubleValue(), "single_multiple", (double) line.multiple,
                "price", money(line.amount()), "total_amount", money(line.amount()),
                "number", String.valueOf(line.plays()), "total_number", String.valueOf(line.plays()),
                "total_time", String.valueOf(seconds(line.plays(), line)), "addr", str(p, "addr"),
                "area", mServer.products.area(p), "buy_time", buyTime);
    }

    private int seconds(int plays, Member.Line line) {
        return plays * line.multiple * mCatalogue.root.get("secondsPerPlay").getAsInt();
    }

    /**
     * The promotions the lines earn: a rule of the data file gives its amount off when the lines of
     * its products reach its minimum.
     */
    private List<Map<String, Object>> promotions(List<Member.Line> lines) {
        List<Map<String, Object>> earned = new ArrayList<>();
        for (JsonElement e : mCatalogue.array("promotions")) {
            JsonObject rule = e.getAsJsonObject();
            BigDecimal base = BigDecimal.ZERO;
            for (Member.Line line : lines) {
                if (Catalogue.strings(mCatalogue.product(line.productId).getAsJsonArray("promotions")).contains(str(rule, "id"))) {
                    base = base.add(line.amount());
                }
            }
            if (base.signum() > 0 && base.compareTo(Catalogue.decimal(rule, "min")) >= 0) {
                earned.add(obj("pmt_id", str(rule, "id"), "pmt_name", str(rule, "name"), "pmt_type", "order",
                        "pmt_describe", str(rule, "describe"), "pmt_amount", money(Catalogue.decimal(rule, "amount")),
                        "icon_url", mServer.url("img/" + str(rule, "icon")), "hide", "0"));
            }
        }
        return earned;
    }

    private static BigDecimal products(List<Member.Line> lines) {
        BigDecimal amount = BigDecimal.ZERO;
        for (Member.Line line : lines) {
            amount = amount.add(line.amount());
        }
        return amount;
    }

    private BigDecimal total(List<Member.Line> lines) {
        BigDecimal total = products(lines);
        for (Map<String, Object> pmt : promotions(lines)) {
            total = total.subtract(new BigDecimal((String) pmt.get("pmt_amount")));
        }
        return total.max(BigDecimal.ZERO);
    }

    /** cart.get: the member's lines (none without a login) with promotions and total. */
    private Map<String, Object> cart(Member member) {
        List<Member.Line> lines = member == null ? new ArrayList<>() : member.cart;
        List<Object> items = new ArrayList<>();
        for (Member.Line line : lines) {
            items.add(line(line));
        }
        BigDecimal total = total(lines);
        return obj("number", String.valueOf(lines.size()), "productAmount", money(products(lines)),
                "promotionAmount", money(products(lines).subtract(total)), "total_amount", money(total),
                "items", obj("product", items), "promotions", promotions(lines));
    }

    private List<Map<String, Object>> payments(boolean virtual) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : mCatalogue.array("payments")) {
            JsonObject pay = e.getAsJsonObject();
            if (!virtual || pay.get("virtual").getAsBoolean()) {
                list.add(obj("payment", str(pay, "payment"), "name", str(pay, "name"),
                        "logo", mServer.url("img/" + str(pay, "logo"))));
            }
        }
        return list;
    }

    /** order.confirmorder: the cart as an order to confirm, with saved buyer details and payments. */
    private Object confirm(Req req) {
        Member member = req.member();
        if (member.cart.isEmpty()) {
            throw new Refusal("购物车为空");
        }
        Map<String, Object> data = cart(member);
        List<Map<String, Object>> payments = payments(false);
        Map<String, Object> payment = payments.get(0);
        for (Map<String, Object> pay : payments) {
            payment = pay.get("payment").equals(member.payment) ? pay : payment;
        }
        Map<String, String> profile = member.profile;
        data.put("defaultPersonal", member.personal != null ? member.personal
                : obj("name", profile.get("name"), "identityCard", profile.get("identity_card"), "mobile", member.mobile));
        data.put("defaultCompany", member.company != null ? member.company
                : obj("company", "", "name", profile.get("name"), "mobile", member.mobile, "businessLicenceNo", "",
                "organizationCodeNO", "", "taxCertificateNO", "", "creditCodeNO", ""));
        data.put("defaultPayment", payment);
        data.put("payments", payments);
        return data;
    }

    /** order.create: an order of the whole cart with the buyer and invoice details sent. */
    private Object create(Req req) {
        Member member = req.member();
        if (member.cart.isEmpty()) {
            throw new Refusal("购物车为空");
        }
        boolean company = "company".equals(req.get("buyerType"));
        if (company && !req.has("company")) {
            throw new Refusal("请填写公司名称");
        }
        if (!req.has("name")) {
            throw new Refusal("请填写联系人姓名");
        }
        if (!req.has("mobile")) {
            throw new Refusal("请填写联系方式");
        }
        if (mCatalogue.find("payments", "payment", req.get("payMethod")) == null) {
            throw new Refusal("请选择支付方式");
        }
        Map<String, String> buyer = new HashMap<>();
        for (String field : new String[]{"payMethod", "name", "mobile", "identityCard", "company", "certType",
                "creditCodeNO", "businessLicenceNo", "organizationCodeNO", "taxCertificateNO", "isInvoice",
                "invoiceType", "invoiceTitle", "remark"}) {
            buyer.put(field, req.get(field));
        }
        buyer.put("buyerType", company ? "company" : "personal");
        if (company) {
            member.company = obj("company", buyer.get("company"), "name", buyer.get("name"), "mobile", buyer.get("mobile"),
                    "businessLicenceNo", buyer.get("businessLicenceNo"), "organizationCodeNO", buyer.get("organizationCodeNO"),
                    "taxCertificateNO", buyer.get("taxCertificateNO"), "creditCodeNO", buyer.get("creditCodeNO"));
        } else {
            member.personal = obj("name", buyer.get("name"), "identityCard", buyer.get("identityCard"), "mobile", buyer.get("mobile"));
        }
        member.payment = buyer.get("payMethod");
        String id = ShopServer.now("yyyyMMddHHmmss") + String.format("%03d", mOrders.size() + 1);
        Order order = new Order(id, member, member.cart, total(member.cart), buyer);
        mOrders.add(order);
        member.cart.clear();
        member.addMessage("订单已提交", "订单" + id + "已提交，应付¥" + money(order.total) + "，请在"
                + mCatalogue.root.get("orderHours").getAsInt() + "小时内完成支付。");
        return obj("order_id", id);
    }

    /** The member's order named by order_id. */
    private Order order(Req req) {
        Member member = req.member();
        for (Order order : mOrders) {
            if (order.id.equals(req.get("order_id")) && order.member == member) {
                return order;
            }
        }
        throw new Refusal("订单不存在");
    }

    private static final String[] STAGE_TAGS = {"待付款", "待确认", "投放中", "已完成"};

    private Map<String, Object> summary(Order order) {
        int stage = order.stage();
        boolean open = order.hoursLeft(mCatalogue.root.get("orderHours").getAsInt()) > 0;
        List<Object> items = new ArrayList<>();
        for (Member.Line line : order.lines) {
            items.add(line(line));
        }
        return obj("order_id", order.id, "status_tag", stage == Order.CREATED && !open ? "已过期" : STAGE_TAGS[stage],
                "total_amount", money(order.total), "payed", money(order.payed), "wait_pay_amount", money(order.waitPay()),
                "productIds", order.productIds(), "can_pay", stage == Order.CREATED && open,
                "can_assess", stage != Order.CREATED && !order.assessed, "create_time", order.createTime, "items", items);
    }

    /**
     * order.list: the member's orders, newest first. A flag set true keeps orders that reached
     * that stage; false keeps those at the stage just before it (ispayed=false unpaid,
     * isconfirm=false paid and waiting, isfinish=false playing).
     */
    private Object list(Req req) {
        List<Object> list = new ArrayList<>();
        String[] flags = {"ispayed", "isconfirm", "isfinish"};
        for (Order order : of(req.member())) {
            boolean keep = true;
            for (int i = 0; i < flags.length; i++) {
                int stage = i + 1;
                if ("true".equals(req.get(flags[i]))) {
                    keep &= order.stage() >= stage;
                } else if ("false".equals(req.get(flags[i]))) {
                    keep &= order.stage() == stage - 1;
                }
            }
            if (keep) {
                list.add(summary(order));
            }
        }
        return ShopServer.page(list, req);
    }

    private Object detail(Order order) {
        Map<String, Object> data = summary(order);
        Map<String, String> buyer = order.buyer;
        JsonObject pay = mCatalogue.find("payments", "payment", buyer.get("payMethod"));
        data.put("buyer_type", "company".equals(buyer.get("buyerType")) ? 1 : 0);
        data.put("ship_name", buyer.get("name"));
        data.put("ship_mobile", buyer.get("mobile"));
        data.put("identity_card", buyer.get("identityCard"));
        data.put("company", buyer.get("company"));
        data.put("tax_company", "true".equals(buyer.get("isInvoice")) ? buyer.get("invoiceTitle") : "");
        data.put("remark", buyer.get("remark"));
        data.put("paymethod", str(pay, "name"));
        data.put("deadline", String.valueOf(order.hoursLeft(mCatalogue.root.get("orderHours").getAsInt())));
        data.put("payments", payments(false));
        return data;
    }

    /** assess.create: order_id, quality, content, is_anonymity; each product of a paid order once. */
    private Object assess(Req req) {
        Order order = order(req);
        if (order.stage() == Order.CREATED) {
            throw new Refusal("订单支付后才能评价");
        }
        if (order.assessed) {
            throw new Refusal("该订单已评价");
        }
        if (!req.has("content")) {
            throw new Refusal("请输入评价内容");
        }
        String quality = String.valueOf(Math.round(req.has("quality") ? Float.parseFloat(req.get("quality")) : 0));
        boolean anonymous = "true".equals(req.get("is_anonymity"));
        Member member = order.member;
        for (Member.Line line : order.lines) {
            mServer.products.assess(line.productId, anonymous ? "匿名用户" : member.profile.get("nick_name"),
                    anonymous ? "" : member.photoUrl, req.get("content"), quality);
        }
        order.assessed = true;
        return null;
    }

    /**
     * paycenter.dopay: paymethod, payobject (order or recharge), order_id, amount. An order pays
     * what it still owes, whatever amount the screen sends.
     */
    private Object pay(Req req) {
        Member member = req.member();
        String method = req.get("paymethod");
        if (mCatalogue.find("payments", "payment", method) == null) {
            throw new Refusal("请选择支付方式");
        }
        Order order = null;
        BigDecimal amount;
        String subject;
        if ("order".equals(req.get("payobject"))) {
            order = order(req);
            if (order.isPayed()) {
                throw new Refusal("订单已支付");
            }
            if (order.hoursLeft(mCatalogue.root.get("orderHours").getAsInt()) == 0) {
                throw new Refusal("订单已过期");
            }
            amount = order.waitPay();
            subject = "订单" + order.id;
        } else if ("recharge".equals(req.get("payobject"))) {
            try {
                amount = new BigDecimal(req.get("amount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new Refusal("请输入正确的充值金额");
            }
            if ("deposit".equals(method)) {
                throw new Refusal("余额不能用于充值");
            }
            subject = "账户充值";
        } else {
            throw new Refusal("支付对象不正确");
        }
        JsonObject billing = mCatalogue.root.getAsJsonObject("billing");
        String bill = ShopServer.now("yyyyMMddHHmmss") + ShopServer.randomDigits(6);
        if ("alipay".equals(method)) {
            String content = "partner=\"" + str(billing, "alipay_partner") + "\"&seller_id=\"" + str(billing, "alipay_seller")
                    + "\"&out_trade_no=\"" + bill + "\"&subject=\"" + subject + "\"&body=\"" + subject
                    + "\"&total_fee=\"" + money(amount) + "\"&notify_url=\"" + mServer.url("paycenter/notify")
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            String sign = ShopServer.hex(ShopServer.digest("MD5", (content + mServer.secret).getBytes(StandardCharsets.UTF_8)));
            return obj("amount", money(amount), "product_name", subject, "product_desc", subject, "externalPayBillID", bill,
                    "partnerId", str(billing, "alipay_partner"), "requestParams", content + "&sign=\"" + sign + "\"&sign_type=\"MD5\"");
        }
        if ("wxpay".equals(method)) {
            Map<String, Object> data = obj("appid", str(billing, "wx_appid"), "noncestr", ShopServer.randomHex(16),
                    "package", "Sign=WXPay", "partnerid", str(billing, "wx_partnerid"), "prepayid", "wx" + bill,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                content.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            content.append("key=").append(mServer.secret);
            data.put("sign", ShopServer.hex(ShopServer.digest("MD5", content.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
            return data;
        }
        if (member.balance.compareTo(amount) < 0) {
            throw new Refusal("余额不足，请先充值或选择其他支付方式");
        }
        member.balance = member.balance.subtract(amount);
        member.points += amount.intValue();
        order.payed = order.total;
        order.payedAt = System.currentTimeMillis();
        mServer.accounts.record(member, "order", "订单" + order.id + "余额支付", amount, method);
        member.addMessage("订单已支付", "订单" + order.id + "已支付¥" + money(amount) + "，等待确认投放。");
        return obj("order_id", order.id, "payed", money(order.payed), "advance", money(member.balance));
    }
}
