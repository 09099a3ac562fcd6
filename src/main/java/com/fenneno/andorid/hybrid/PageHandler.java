package com.fenneno.andorid.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.activity.ProdustListActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.LoginHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PageHandler {
    // Routes fenneno://page/... URLs to the matching screen
    public static void page(Context context, String url) {

        if (TextUtils.isEmpty(url)) return;

        Intent intent = new Intent();

        Uri uri = Uri.parse(url);
        if(!"fenneno".equals(uri.getScheme()) || !"page".equals(uri.getAuthority())) return;

        String path = uri.getPath();

        if(TextUtils.isEmpty(path))return;

        if(TextUtils.equals(path, "/goodDetail")){
            String id = uri.getQueryParameter("goodId");
            // Without goodId no screen opens; the value is trimmed, so a goodId of " 12 " is sent
            // as "12" under the extra key "id".
            if (id == null) return;
            intent.setClass(context, GoodDetailsActivity.class);
            intent.putExtra("id", id.trim());
            context.startActivity(intent);
        }else if(TextUtils.equals(path, "/goodList")){
            String id = uri.getQueryParameter("listId");
            if (id == null) return;
            intent.setClass(context, ProdustListActivity.class);
            intent.putExtra("listId", id.trim());
            intent.putExtra("from", "pageHander");
            context.startActivity(intent);
        }else if(TextUtils.equals(path, "/shopCar")){
            intent.setClass(context, MainActivity.class);
            intent.putExtra("gotocar", "gotocar");
            context.startActivity(intent);
        }else if(TextUtils.equals(path, "/mineCenter")){
            intent.setClass(context, MainActivity.class);
            intent.putExtra("myaccount", "myaccount");
            context.startActivity(intent);
        }else if(TextUtils.equals(path, "/orderList")){
            // The order list starts only when LoginHelper.needLogin returns true; otherwise this
            // branch starts nothing.
            if(LoginHelper.needLogin(context)){
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("selectId", 0);
                context.startActivity(intent);
            }

        }else if(TextUtils.equals(path, "/login")){
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }else if(TextUtils.equals(path, "/url")){
            String pageUrl = uri.getQueryParameter("url");
            String title = uri.getQueryParameter("title");
            if (pageUrl == null) return;
            intent.setClass(context, DpWebViewActivity.class);
            try {
                // A link without a title opens its page under an empty one.
                intent.putExtra("title", title == null ? "" : URLDecoder.decode(title.trim(), "utf-8"));
                // The url value is trimmed and then URL-decoded as UTF-8 before it is put into the
                // extra.
                intent.putExtra("url", URLDecoder.decode(pageUrl.trim(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This runs even after the catch, so the web page screen still opens with whatever
            // extras were set before the exception.
            context.startActivity(intent);
        }

    }


}
