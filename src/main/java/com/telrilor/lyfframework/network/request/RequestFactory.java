package com.telrilor.lyfframework.network.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.telrilor.lyfframework.utils.GsonUtils;

/**
 * 根据接口方法的参数生成okhttp的Request
 */
public class RequestFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String mUrl;
    /**
     * Index of the @Body parameter, -1 when there is none.
     */
    private final int mBodyIndex;

    RequestFactory(String url, int bodyIndex) {
        mUrl = url;
        mBodyIndex = bodyIndex;
    }

    /**
     * POST to the url; the @Body argument goes as JSON, no @Body sends an empty JSON body.
     */
    public Request create(Object[] args) {
        String json = mBodyIndex < 0 ? "" : GsonUtils.toJson(args[mBodyIndex]);
        return new Request.Builder().url(mUrl).post(RequestBody.create(JSON, json)).build();
    }
}
