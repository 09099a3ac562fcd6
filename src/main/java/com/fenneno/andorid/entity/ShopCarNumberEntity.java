package com.fenneno.andorid.entity;

/**
 * EventBus event: the cart count changed. The handlers read the count from the "carNumber"
 * preference, which is written before the post.
 */
public class ShopCarNumberEntity {
    public int number;
}
