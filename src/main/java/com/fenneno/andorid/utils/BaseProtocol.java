package com.fenneno.andorid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.squareup.okhttp.FormEncodingBuilder;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求的基类. Every call is a form POST to the server address, dispatched there on the param
 * "method". The reply is the envelope {status, msg, session, servertime, data}; status 0 is
 * success. load() blocks, so it runs in DPLoadingPage.load() or another background thread.
 */
public abstract class BaseProtocol<T> {

    // 服务器地址的默认值, used until PrefrenceKey.JAVA_HOST holds one
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    protected Context context;
    /**
     * 是否保存数据. Meant for a local copy of the replies; StringProtocol, the only subclass, turns
     * it off, so nothing is saved.
     */
    protected boolean isSaveData = true;

    public BaseProtocol(Context context) {
        this.context = context;
    }

    /**
     * 请求服务器. The params go as a form, null values as "", plus session = the stored
     * USER_SESSION. key names the request for the callers only.
     * When the server refuses (status not 0) its msg is shown, and when the network fails a
     * network message is shown; both then throw a RuntimeException, which DPLoadingPage turns
     * into its empty state. So a returned value always comes from a successful reply.
     */
    public T load(String key, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        builder.add("session", PreferenceUtils.getString(PrefrenceKey.USER_SESSION, ""));
        String url = PreferenceUtils.getString(PrefrenceKey.JAVA_HOST, DEFAULT_HOST);

        String json;
        try {
            json = OkHttpUtil.getStringFromServer(url, builder.build());
        } catch (IOException e) {
            throw refused("网络异常,请检查网络", e);
        }

        int status;
        String msg;
        try {
            JSONObject jsonObject = new JSONObject(json);
            status = jsonObject.optInt("status", -1);
            msg = jsonObject.optString("msg");
        } catch (JSONException e) {
            throw refused("数据异常", e);
        }
        if (status != 0) {
            throw refused(msg, new RuntimeException(params.get(PrefrenceKey.method) + ": " + msg));
        }
        return parseFromJson(json);
    }

    /**
     * Shows msg (when there is one) and closes the progress dialog a caller opened for the call,
     * which callers close only on success.
     */
    private static RuntimeException refused(String msg, Exception cause) {
        ProgressDialogUtils.cancleDialog();
        if (!TextUtils.isEmpty(msg)) {
            UIUtils.showToastSafe(msg);
        }
        return cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    }

    /**
     * 七牛上传的配置: the form uploads go to "upload" on the same server address as the calls.
     */
    public static Configuration uploadConfiguration() {
        String url = PreferenceUtils.getString(PrefrenceKey.JAVA_HOST, DEFAULT_HOST) + "upload";
        return new Configuration.Builder().zone(new Zone(new ServiceAddress(url), null)).build();
    }

    /**
     * 解析服务器返回的数据
     */
    protected abstract T parseFromJson(String json);
}
