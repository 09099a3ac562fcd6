package com.fenneno.andorid.entity.head;

public class Head {
    public String appid = "YOUR_APP_ID";
    public String sign_method = "md5";
    public String sign;

    private static Head mHead;

    private Head() {
    }

    // Returns a fresh instance on every call
    public static Head getInstance() {
        mHead = new Head();
        return mHead;
    }
}
