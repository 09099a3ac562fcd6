package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat SDK (billing, not served by any registry): the reply types.
 */
public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
