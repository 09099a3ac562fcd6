package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (billing): the reply handed to IWXAPIEventHandler.onResp.
 * errCode 0 = paid, -2 = cancelled by the user (not paid).
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
