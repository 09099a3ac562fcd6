package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng social SDK's sign-in (an outside sign-in service, not served by any
 * registry). No platform app is asked: authorisation completes at once, on the main thread, for
 * the platform asked, and the profile handed back carries openid = "<platform>-<device id>"
 * (the lower-cased platform name and this device's ANDROID_ID, or an id kept in the app's files
 * when the device has none), so the app's own server login runs with it.
 */
public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final String ID_FILE = "umeng_device_id";
    private static UMShareAPI sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", openId(platform));
        mHandler.post(() -> listener.onComplete(platform, ACTION_AUTHORIZE, data));
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        String openId = openId(platform);
        data.put("openid", openId);
        data.put("screen_name", openId);
        mHandler.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    /**
     * Nothing to hand on: no platform app is started, so the listeners have already been called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String openId(SHARE_MEDIA platform) {
        String device = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = installId();
        }
        return platform.toString().toLowerCase() + "-" + device;
    }

    private String installId() {
        File file = new File(mContext.getFilesDir(), ID_FILE);
        try {
            if (file.exists()) {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                int n = in.read(bytes);
                in.close();
                return new String(bytes, 0, Math.max(n, 0), "UTF-8");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            FileOutputStream out = new FileOutputStream(file);
            out.write(id.getBytes("UTF-8"));
            out.close();
            return id;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
