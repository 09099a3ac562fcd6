package com.fenneno.andorid.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;

import java.util.HashMap;

/**
 * 首页活动跳转处理
 */
public class HomeJumpUtils {
	/**
	 * Kept static so the static WebViewClient below can call dealUrl. It holds whatever context
	 * the last dealUrl call passed.
	 */
	public static Context context;
	public static void dealUrl(Context context, String url) {
		HomeJumpUtils.context = context;
		Uri uri = Uri.parse(url);
		LogUtils.i(uri.getScheme() + "----" + uri.getAuthority() + "----" + uri.getPath() + "--" + uri.getQuery());
		// Only URLs containing "?lyf" are handled. Anything else returns without doing anything.
		if (url.contains("?lyf")) {
			// The "?lyf" marker becomes "#lyf", then the URL is split on it. For example,
			// "x?lyf&m=pd&pid=9" gives ["x", "&m=pd&pid=9"]; a '?' in a target address stays.
			String marked = url.replace("?lyf", "#lyf");
			String[] parts = marked.split("#lyf");
			// A second "?lyf" gives three parts, and a bare trailing "?lyf" gives one part. Either
			// way the URL is ignored.
			if (parts.length == 2) {
				String params = parts[1];
				HashMap<String, String> keyValues = dealUrlKeyValue(params);
				String m = keyValues.get("m");
				String lgi = keyValues.get("lgi");
				// With lgi=y and no login, only the login screen opens. The target is not opened
				// afterwards.
				if (lgi != null && lgi.equals("y")) {
					//需要登陆
					if (!LoginHelper.isLogin()) {
						//未登陆
						Intent intent = new Intent(context,LoginActivity.class);
						intent.putExtra("uid",keyValues.get("uid"));
						context.startActivity(intent);
						return;
					}
				}
				if (m != null) {
					if (m.equals("pd")) {
						//pid  商品id
						String pid = keyValues.get("pid");
						Intent intent = new Intent(context, GoodDetailsActivity.class);
						intent.putExtra("id", pid);
						context.startActivity(intent);

					} else if (m.equals("u")) {
						//H5活动
						Intent intent = new Intent(context, DpWebViewActivity.class);
						intent.putExtra("url", keyValues.get("u"));

						if(keyValues.containsKey("fromAdv")){
							intent.putExtra("fromAdv",keyValues.get("fromAdv"));
						}

						String nh = keyValues.get("nh");
						if (nh != null && nh.equals("n")) {
							intent.putExtra("isright", "boolean");
						}
						String hb = keyValues.get("hb");
						if (!TextUtils.isEmpty(hb)) {
							if (hb.equals("y")) {
								intent.putExtra("isShowCar", true);
							}
						}
						context.startActivity(intent);
					}
				}
			}

		}
	}

	/**
	 * 处理key=value字符串
	 *
	 * @param params
	 * @return
	 */
	public static HashMap<String, String> dealUrlKeyValue(String params) {
		// Each pair is split at its first '=' only: "u=a?b=c" stores "a?b=c". Pieces without '='
		// are dropped, later duplicate keys overwrite earlier ones, and nothing is URL-decoded.
		HashMap<String, String> keyValues = new HashMap<>();
		String[] pairs = params.split("&");
		for (String pair : pairs) {

			String[] keyValue = pair.split("=", 2);
			if (keyValue.length >= 2) {
				keyValues.put(keyValue[0], keyValue[1]);
			}
		}
		return keyValues;
	}
	private static WebViewClient client = new WebViewClient(){
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the WebView never loads a URL by itself. "?fenneno" links reach
			// dealUrl, which acts only if they also contain "?lyf".
			if (url.contains("?fenneno")) {
				//应用内跳转链接
				dealUrl(context, url);
			}else{
				//h5链接
				view.loadUrl(url);
			}
			return true;
		}
	};
	private static WebChromeClient chromeClient = new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress == 100) {
				mLoading.setVisibility(View.INVISIBLE);
			}
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};
	private static FrameLayout mLoading;
}
