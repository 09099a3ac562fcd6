/*
 * Carries an id, a designid and a boolean ok that is false until set.
 */
package com.fenneno.andorid.entity;

public class CartEvnet {
    public String id;

    public boolean ok;
    public String designid;
}
