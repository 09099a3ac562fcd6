package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the WeChat SDK (a billing service, not served by any registry). It answers UNPAID:
 * sendReq starts the app's own <package>.wxapi.WXPayEntryActivity with the reply's key in the
 * intent extra EXTRA_REPLY, and handleIntent hands the reply kept under that key to the screen's
 * IWXAPIEventHandler.onResp, once. An intent this stand-in did not send carries no reply, so no
 * outside start can forge one. The errCode answered is payErrCode, -2 (cancelled, not paid);
 * only a test may set it to 0 (paid).
 */
public class WXAPIFactory {
    public static final String EXTRA_REPLY = "wx_reply";
    private static final Map<String, BaseResp> sReplies = new ConcurrentHashMap<>();

    /** The errCode every pay request is answered with: -2, not paid. */
    public static int payErrCode = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp = new BaseResp(req.getType());
            resp.errCode = payErrCode;
            resp.errStr = resp.errCode == 0 ? "" : "not paid";
            String key = UUID.randomUUID().toString();
            sReplies.put(key, resp);
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_REPLY, key);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String key = intent == null ? null : intent.getStringExtra(EXTRA_REPLY);
            BaseResp resp = key == null ? null : sReplies.remove(key);
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
