/*
 * Thin helpers over the shared OkHttp client from HttpClient: a blocking call, an asynchronous
 * call, and a blocking form POST that returns the body text.
 */
package com.fenneno.andorid.utils;

import com.telrilor.lyfframework.network.HttpClient;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkHttpUtil {
	public static Response execute(Request request) throws IOException {
		// Blocks the calling thread, so it must not run on the main thread.
		return HttpClient.getInstance().getOkHttp().newCall(request).execute();
	}
	public static void enqueue(Request request, Callback responseCallback) {
		HttpClient.getInstance().getOkHttp().newCall(request).enqueue(responseCallback);
	}

	/**
	 * 获取服务器返回的数据
	 *
	 * @param url
	 * @param formBody
	 * @return
	 * @throws IOException
	 */
	public static String getStringFromServer(String url, RequestBody formBody) throws IOException {
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = execute(request);
		LogUtils.e("请求方式:" + request.method());
		LogUtils.e("返回码:" + response.code());
		// Any non-2xx reply throws an IOException that carries the response summary; on success
		// the whole body is read into one string.
		if (response.isSuccessful()) {// 判断是否请求成功
			String returnStr = response.body().string();
			LogUtils.i("网络返回----" + request.url() + "----" + returnStr);
			return returnStr;
		} else {
			throw new IOException("Unexpected code " + response);
		}
	}
}
