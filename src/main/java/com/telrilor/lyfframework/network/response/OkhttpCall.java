/*
 * Runs one prepared okhttp Request on the shared client and hands the parsed result to callbacks
 * on the main thread. enqueue first may answer from a static LRU cache keyed by URL plus body,
 * otherwise it sends the request and may cache a successful body. deliver then parses the text as
 * a raw String, as the data member of a wrapper object, or as the whole body. Network errors,
 * non-2xx replies and parse errors go to onFailure.
 */
package com.telrilor.lyfframework.network.response;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telrilor.lyfframework.network.HttpClient;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.Buffer;

/**
 * 通过HttpClient的okhttp执行Request，并把返回的数据解析成Observer的类型
 */
public class OkhttpCall<T> {
    /**
     * 缓存的返回数据，key为url加请求体
     */
    private static final LruCache<String, String> mCache = new LruCache<>(50);
    private static final Gson mGson = new Gson();
    private final Request mRequest;
    private final Type mType;
    private final boolean mFormat;
    private final boolean mAddCache;
    private final boolean mGetCache;

    /**
     * @param format   true时按RESPONSE<DATA>解析：type解析的是返回数据的data字段；false时整个返回数据解析成type。
     *                 type为String时不解析，直接返回原始数据
     * @param addCache 请求成功后缓存返回的数据
     * @param getCache 有缓存时直接返回缓存，不再请求
     */
    public OkhttpCall(Request request, Type type, boolean format, boolean addCache, boolean getCache) {
        mRequest = request;
        mType = type;
        mFormat = format;
        mAddCache = addCache;
        mGetCache = getCache;
    }

    public Observer<T> invoke() {
        return new Observer<>(this);
    }

    void enqueue(final Observer.OnSuccess<T> onSuccess, final Observer.OnFailure onFailure) {
        // Every callback is posted here, since okhttp calls back on its own worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The key is built only when caching is on, because building it serialises the request
        // body.
        final String cacheKey = mAddCache || mGetCache ? getCacheKey() : null;
        if (mGetCache) {
            // Entries hold raw text, so a hit is parsed again for this call's type; it is still
            // posted, so callbacks never run inside subscribe itself.
            final String cached = mCache.get(cacheKey);
            if (cached != null) {
                handler.post(() -> deliver(cached, onSuccess, onFailure));
                return;
            }
        }
        HttpClient.getInstance().getOkHttp().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handler.post(() -> onFailure.onFailure(e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Read before the status check so the failure message can include the body;
                // string() reads the whole reply into memory.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    handler.post(() -> onFailure.onFailure(new IOException("HTTP " + response.code() + ": " + body)));
                    return;
                }
                // Only 2xx replies reach here, and they are cached before parsing, so the stored
                // text is the raw reply.
                if (mAddCache) {
                    mCache.put(cacheKey, body);
                }
                handler.post(() -> deliver(body, onSuccess, onFailure));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(String body, Observer.OnSuccess<T> onSuccess, Observer.OnFailure onFailure) {
        T result;
        try {
            // Identity check: only the exact String class skips parsing.
            if (mType == String.class) {
                result = (T) body;
            } else if (mFormat) {
                // A body that is not a JSON object throws here and goes to onFailure.
                result = mGson.fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), mType);
            } else {
                result = mGson.fromJson(body, mType);
            }
        } catch (Exception e) {
            // On a parse error onSuccess is not called.
            onFailure.onFailure(e);
            return;
        }
        onSuccess.onSuccess(result);
    }

    private String getCacheKey() {
        Buffer buffer = new Buffer();
        try {
            if (mRequest.body() != null) {
                mRequest.body().writeTo(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The newline separates URL and body, e.g. a POST of {"id":1} keys as the URL, a newline,
        // then that JSON, so identical requests share one entry.
        return mRequest.urlString() + "\n" + buffer.readUtf8();
    }
}
