/*
 * Hot search reply whose data is a plain list of keyword strings.
 */
package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 热门搜索 (product.hotsearch): the keywords.
 */
public class SearchEntity {
    public String status;
    public String session;
    public String servertime;
    public List<String> data;
}
