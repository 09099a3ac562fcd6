package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (billing): a request sent through IWXAPI.sendReq.
 */
public abstract class BaseReq {

    public abstract int getType();
}
