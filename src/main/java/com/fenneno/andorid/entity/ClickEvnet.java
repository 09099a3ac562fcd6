/*
 * Carries a single String click, null until set.
 */
package com.fenneno.andorid.entity;

public class ClickEvnet {
    public String click;
}
