package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK (not served by any registry): the sign-in platforms the app
 * names. LoginActivity sends toString().toLowerCase() as the server's userType.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
