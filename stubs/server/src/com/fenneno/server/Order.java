package com.fenneno.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in (see ShopServer).
 * An order made from a member's cart. Its stage follows payment and the booked dates: paid orders
 * wait for confirmation until their first booked day, play until their last, then are finished.
 */
class Order {

    static final int CREATED = 0;
    static final int PAYED = 1;
    static final int CONFIRMED = 2;
    static final int FINISHED = 3;

    final String id;
    final Member member;
    final List<Member.Line> lines;
    final BigDecimal total;
    /** The params of order.create: buyer, invoice and pay method. */
    final Map<String, String> buyer;
    final long created = System.currentTimeMillis();
    final String createTime = ShopServer.now("yyyy-MM-dd HH:mm:ss");
    BigDecimal payed = BigDecimal.ZERO;
    long payedAt;
    boolean assessed;

    Order(String id, Member member, List<Member.Line> lines, BigDecimal total, Map<String, String> buyer) {
        this.id = id;
        this.member = member;
        this.lines = new ArrayList<>(lines);
        this.total = total;
        this.buyer = buyer;
    }

    boolean isPayed() {
        return payed.compareTo(total) >= 0;
    }

    BigDecimal waitPay() {
        return total.subtract(payed);
    }

    int stage() {
        if (!isPayed()) {
            return CREATED;
        }
        LocalDate first = LocalDate.MAX;
        LocalDate last = LocalDate.MIN;
        for (Member.Line line : lines) {
            for (Member.Row row : line.rows) {
                first = row.first.isBefore(first) ? row.first : first;
                last = row.last.isAfter(last) ? row.last : last;
            }
        }
        LocalDate today = LocalDate.now();
        return today.isAfter(last) ? FINISHED : today.isBefore(first) ? PAYED : CONFIRMED;
    }

    /** Hours left to pay within the data file's orderHours; 0 once expired. */
    long hoursLeft(int orderHours) {
        long left = orderHours - (System.currentTimeMillis() - created) / 3600000L;
        return Math.max(0, left);
    }

    String productIds() {
        StringBuilder ids = new StringBuilder();
        for (Member.Line line : lines) {
            ids.append(ids.length() == 0 ? "" : ",").append(line.productId);
        }
        return ids.toString();
    }
}
