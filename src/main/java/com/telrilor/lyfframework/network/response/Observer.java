/*
 * Wraps one OkhttpCall and starts it only on subscribe; each subscribe enqueues the same request
 * again.
 */
package com.telrilor.lyfframework.network.response;

/**
 * 接口方法返回的请求对象，subscribe之后才发起请求：在子线程请求，在主线程回调
 */
public class Observer<T> {
    private final OkhttpCall<T> mCall;

    Observer(OkhttpCall<T> call) {
        mCall = call;
    }

    /**
     * 发起请求
     *
     * @param onSuccess 请求成功，得到解析后的结果
     * @param onFailure 网络错误、HTTP状态码不是2xx或者解析失败
     */
    public void subscribe(OnSuccess<T> onSuccess, OnFailure onFailure) {
        // Both callbacks run on the main thread.
        mCall.enqueue(onSuccess, onFailure);
    }

    public interface OnSuccess<T> {
        void onSuccess(T result);
    }

    public interface OnFailure {
        void onFailure(Exception e);
    }
}
