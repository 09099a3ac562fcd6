/*
 * Builds one shared OkHttp client through a holder-class singleton, with Stetho network
 * inspection, a 30 MB disk cache under the app's external cache directory, 10-second timeouts and
 * a cookie manager backed by a persistent store, and registers itself as an application
 * interceptor. For each request the interceptor checks a Content-Encrypt header; when it parses to
 * 1 the body is read as UTF-8, encrypted with an RSA public key, Base64-encoded and sent in place
 * of the original with the same content type. Otherwise, or when encryption yields nothing, the
 * original body is sent unchanged.
 */
package com.telrilor.lyfframework.network;

import android.text.TextUtils;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.telrilor.lyfframework.base.BaseApplication;
import com.telrilor.lyfframework.network.response.PersistentCookieStore;
import com.telrilor.lyfframework.utils.Base64Utils;
import com.telrilor.lyfframework.utils.LogUtils;
import com.telrilor.lyfframework.utils.RSAUtils;
import com.telrilor.lyfframework.utils.RestUtils;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

public class HttpClient implements Interceptor {
    private OkHttpClient mOkHttpClient;

    public static HttpClient getInstance() {
        // The holder class is initialised on first access, so the JVM creates INSTANCE once and
        // only when first requested.
        return SingletonHolder.INSTANCE;
    }

    HttpClient() {
        mOkHttpClient = new OkHttpClient();
        // Stetho初始化（用于抓包）
        mOkHttpClient.networkInterceptors().add(new StethoInterceptor());
        // 指定缓存路径,缓存大小30Mb
        File cacheDirectory = new File(BaseApplication.getBaseApplication().getExternalCacheDir(), "http");
        // 30 * 1024 * 1024 is 31,457,280 bytes.
        Cache cache = new Cache(cacheDirectory, 30 * 1024 * 1024);
        mOkHttpClient.setCache(cache);
        // 设置超时时间
        mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
        // 设置拦截器
        mOkHttpClient.interceptors().add(this);
        //使用自定义的CookieStore来持久化cookie信息
        mOkHttpClient.setCookieHandler(new CookieManager(new PersistentCookieStore(BaseApplication.getBaseApplication()), CookiePolicy.ACCEPT_ALL));
    }

    public OkHttpClient getOkHttp() {
        return mOkHttpClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        RequestBody dealBody = null;
        String isEncrypt = oldRequest.header("Content-Encrypt");
        // A header value that is not an integer makes parseInt throw NumberFormatException, which
        // propagates out of intercept and fails the call.
        if (!TextUtils.isEmpty(isEncrypt) && Integer.parseInt(isEncrypt) == 1) {

            dealBody = encryptContent(oldRequest);
        }
        // Falling back here means a failed or empty encryption sends the body as it was.
        if (dealBody == null) {
            dealBody = oldRequest.body();
        }
        // The URL is rebuilt with the original scheme and host, so it matches the incoming one.
        HttpUrl.Builder httpBuilder = oldRequest.httpUrl().newBuilder().scheme(oldRequest.httpUrl().scheme()).host(oldRequest.httpUrl().host());
        // All original headers, including Content-Encrypt, are copied onto the new request along
        // with its method and cache control.
        Request.Builder requestBuilder = oldRequest.newBuilder().method(oldRequest.method(), dealBody).cacheControl(oldRequest.cacheControl()).headers(oldRequest.headers()).url(httpBuilder.build());
        Request newRequest = requestBuilder.build();

        LogUtils.d("request", "Request Header:\n" + newRequest.headers().toString());
        LogUtils.d("request", "Request Url:\n" + httpBuilder.build().url().toString());
        return chain.proceed(newRequest);
    }

    private RequestBody encryptContent(Request originReq) {
        if (originReq == null) return null;
        RequestBody oldBody = originReq.body();
        if (oldBody == null) return null;
        Buffer buffer = new Buffer();
        try {
            oldBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writeTo failed, the buffer holds only what was written before the error, which can
        // leave the string empty and make this method return null.
        String bodyString = buffer.readString(RestUtils.UTF8);

        if (TextUtils.isEmpty(bodyString)) return null;

        byte[] bytes = null;
        //公钥加密方式
        try {
            //进行非对称加密
            byte[] encryptedData = RSAUtils.encryptByPublicKey(bodyString.getBytes(),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxUdCAlwoSPd0fmbZAs2DveEtejVfRITWvLt9IYC4p8gmhThCbKv3L6ykgT2YwwWsiXs0YwGJF8WcTqbhagwTfGDXQlcgTU0Cu9N1gAvymyfihXIM4ELfvvmqtC3yXOGxA0GWSlykWU01AoOZUBlloR5NBrN1DfzI038ODMcb793inL8h4d4fuHjt6NY3A1KsOXZRvmpTcLJQxx4p99RreSnSQJ1IYf36dhV2hptisZH/Q4+cBBE5G/1sRrpP9svQhwPxNzJnc06gd+OrPY3nTjtmEzLdBSiIh0AVprEOu57rkmgXdWgr1e//wCrrqBCbE4jJrBDCULRBG3UaixVgzQIDAQAB");

            //进行base64编码
            bytes = Base64Utils.encodeToByte(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bytes stays null when encryption or encoding threw, so the method returns null and the
        // caller keeps the original body.
        if (bytes != null) {
            String afterEncrypt = new String(bytes, RestUtils.UTF8);
            return RequestBody.create(oldBody.contentType(), afterEncrypt.getBytes());
        }

        return null;
    }

    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }
}
