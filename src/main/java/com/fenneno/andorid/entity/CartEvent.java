/*
 * Carries one int count, which is 0 until set.
 */
package com.fenneno.andorid.entity;

public class CartEvent {
    public int count;
}
