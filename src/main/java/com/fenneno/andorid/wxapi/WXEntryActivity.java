package com.fenneno.andorid.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录 的给回调Activity
 *
 * 重要提示：目前微信登录成功后只会跳到WXEntryActivity.class所在的包下面
 *
 */
public class WXEntryActivity extends WXCallbackActivity{


}
