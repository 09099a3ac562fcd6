/*
 * Turns an annotated service interface into a dynamic proxy whose every method call builds an
 * OkHttp request and returns the Observer produced by an OkhttpCall. The base URL and a cache of
 * parsed RequestFactory objects keyed by Method are static and shared by all instances, while the
 * cache and result-format flags belong to each instance. The base URL and flags are read each time
 * a proxied method runs, not when the proxy is created.
 */
package com.telrilor.lyfframework.network;

import android.text.TextUtils;
import android.util.Log;

import com.telrilor.lyfframework.network.request.RequestFactory;
import com.telrilor.lyfframework.network.request.RequestFactoryParser;
import com.telrilor.lyfframework.network.response.Observer;
import com.telrilor.lyfframework.network.response.OkhttpCall;
import com.telrilor.lyfframework.utils.RestUtils;
import com.squareup.okhttp.Request;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求的核心类
 *
 */
public final class Retrofit {
    /**
     * Not thread-safe by itself; every lookup and insert happens while holding its own lock in
     * loadRequestFactory.
     */
    private static Map<Method, RequestFactory> methodCache;
    private static String mBaseUrl;

    static {
        if (methodCache == null) {
            methodCache = new LinkedHashMap<>();
        }
    }


    /**
     * Because entries are keyed only by Method, a changed base URL is not passed to parse for a
     * method already cached; clearing forces every method to be parsed again.
     */
    public static void clearMethodCache() {
        methodCache.clear();
    }

    /**
     * @param baseUrl
     * 基础的URL
     */
    public static void setBaseUrl(String baseUrl) {
        // Null or empty values are ignored and the previous base URL is kept.
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }
    }
    private boolean mAddCache;
    private boolean mGetCache;
    /**
     * Defaults to true, so results are parsed in the wrapped form unless a caller turns it off.
     */
    private boolean mFormat = true;

    /**
     * @param isAdd
     * 添加缓存
     */
    public Retrofit setAddCache(boolean isAdd) {
        mAddCache = isAdd;
        return this;
    }

    /**
     * @param isGet
     * 获取是否有缓存
     */
    public Retrofit setGetCache(boolean isGet) {
        mGetCache = isGet;
        return this;
    }

    /**
     * @param isFormat
     * 是否需要格式化data数据，如果需要那么RESPONSE==RESPONSE<DATA>解析方式，
     * 否则为RESPONSE==RESPONSE
     */
    public Retrofit setFormatResult(boolean isFormat) {
        mFormat = isFormat;
        return this;
    }

    /**
     * @param service
     * 每次调用service的方法都要通过加载代理，并生成call对象
     */
    public <T> T create(final Class<T> service) {
        final InvocationHandler handler = (proxy, method, args) -> {

            Type returnType = method.getGenericReturnType();
            RestUtils.checkNotNull(returnType, "returnType is null!");
            // Calls such as toString or hashCode on the proxy also reach this handler, and since
            // they do not return Observer they throw here.
            if (method.getReturnType() != Observer.class) {
                throw new IllegalArgumentException("Could not locate response for,  returnType != Observer!");
            }
            String actualBaseUrl = mBaseUrl;
            Log.e("shop----Java地址",String.valueOf(mBaseUrl));
            ApiUrl serviceUrl = service.getAnnotation(ApiUrl.class);
            // An ApiUrl annotation with a non-empty value on the service interface replaces the
            // static base URL for every method of that service.
            if (serviceUrl != null && !TextUtils.isEmpty(serviceUrl.value())) {
                actualBaseUrl = serviceUrl.value();
            }
            //加载RequestFactory，进行反射
            RequestFactory requestFactory = loadRequestFactory(method, returnType, actualBaseUrl);
            RestUtils.checkNotNull(requestFactory, "RequestFactory is null, can't execute next!");

            //生成okhttp的request对象
            Request request = requestFactory.create(args);
            RestUtils.checkNotNull(request, "Could not call request for, request == null");

            // For a method returning Observer<User> this yields User; a raw Observer return type
            // fails the ParameterizedType cast.
            Type typeArgument = RestUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
            // The flags are read at call time, so changing them after create affects later calls
            // through the same proxy.
            return new OkhttpCall<>(request, typeArgument, mFormat, mAddCache, mGetCache).invoke();
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    private RequestFactory loadRequestFactory(Method method, Type responseType, String baseUrl) {
        // Parsing happens at most once per Method; concurrent first calls wait on the lock, and
        // the second one finds the cached factory.
        synchronized (methodCache) {
            RequestFactory requestFactory = methodCache.get(method);
            if (requestFactory == null) {
                if (RestUtils.hasUnresolvableType(responseType)) {
                    throw RestUtils.methodError(method, "Method return type must not include a type variable: %s", responseType);
                }
                requestFactory = RequestFactoryParser.parse(method, responseType, baseUrl);
                methodCache.put(method, requestFactory);
            }
            return requestFactory;
        }
    }
}
