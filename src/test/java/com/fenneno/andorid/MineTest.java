/*
 * Robolectric tests of the Mine tab for the logged-in member: the name, balance, points and unpaid
 * badge it shows, the avatar upload, where each menu entry leads, and how the tab behaves once
 * logged out. Each test sets state on the server with call, then drives the screens and waits on
 * toasts, preferences or server data. The refusal test puts a local HttpServer gate in front of
 * two servers: paths under /upload reach a second ShopServer and all other calls reach server.
 * Both are stopped in a finally block.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenneno.andorid.activity.LianxiActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.entity.MineMenuItemEntity;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.server.ShopServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends MemberTestCase {

    @Test
    public void mineTabShowsTheMemberAndUploadsTheAvatar() throws Exception {
        Activity main = loggedIn();
        cartLine("2");
        // The one order made here is left unpaid, and it is what the tab's wait-pay badge must
        // count as 1.
        assertEquals(0, call("order.create", "name", "张三", "mobile", "13800000000", "payMethod", "alipay")
                .get("status").getAsInt());
        // The first visit only starts the tab's load; the wait below holds until the preference
        // jifen records the unpaid order, and the second visit then draws from it.
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.rb_mine));
        waitFor("points", () -> PreferenceUtils.getString("jifen", "").contains("\"waitPay\":1"));
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.rb_mine));
        assertEquals("演示商户", shows(main, R.id.tv_name));
        assertEquals("5000.00", shows(main, R.id.tv_ye));
        assertEquals("200", shows(main, R.id.tv_jf));
        // The wait-pay badge is reached as the tag of img2 rather than by an id of its own.
        TextView waitPay = (TextView) main.findViewById(R.id.img2).getTag();
        assertTrue(waitPay.isShown());
        assertEquals("1", waitPay.getText().toString());

        File photo = file("head.png", "a head photo");
        chooseAvatar(main, photo);
        waitFor("avatar upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(photo.getPath(), PreferenceUtils.getString("MEMBER_HEAD_IMG_LOCATION", ""));
        // Reading the file back through the server's photo_url proves the uploaded bytes arrived,
        // not just a file name.
        String url = call("member.detail").getAsJsonObject("data").get("photo_url").getAsString();
        assertEquals("a head photo", read(new URL(url).openStream()));
    }

    @Test
    public void anUploadTokenTheUploadServerDidNotIssueIsRefused() throws Exception {
        ShopServer uploads = ShopServer.start(0);
        HttpServer gate = gate(uploads);
        try {
            Activity main = loggedIn();
            // With java_url on the gate, the upload goes to the second server, which never issued
            // the app's token, so it must fail and no avatar path may be stored.
            PreferenceUtils.edit().putString("java_url", "http://127.0.0.1:" + gate.getAddress().getPort() + "/").commit();
            chooseAvatar(main, file("head.png", "a head photo"));
            waitFor("refusal", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", PreferenceUtils.getString("MEMBER_HEAD_IMG_LOCATION", ""));
        } finally {
            gate.stop(0);
            uploads.stop();
        }
    }

    @Test
    public void menuEntriesOpenTheirScreensBehindTheLogin() throws Exception {
        // Expected destinations are read from the mine_gridview_content.json asset; position i in
        // that list must match entry i on screen.
        List<MineMenuItemEntity> menu = new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getAssets().open("mine_gridview_content.json")), new TypeToken<List<MineMenuItemEntity>>() {
        }.getType());
        Activity main = loggedIn();
        for (int i = 0; i < menu.size(); i++) {
            Intent intent = entry(main, i);
            assertEquals(menu.get(i).destination, intent.getComponent().getClassName());
            // Only entry 7, the pay-password change, carries the pay extra; every other entry must
            // carry none.
            assertEquals(i == 7 ? "pay" : null, intent.getStringExtra("pay"));
        }
        assertEquals("修改支付密码", menu.get(7).title);

        // Logged out, the avatar tap opens no popup, entry 2 leads to the login screen instead of
        // its own screen, and entry 8 still opens LianxiActivity.
        LoginHelper.loginOut();
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.iv_user_head));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(LoginActivity.class.getName(), entry(main, 2).getComponent().getClassName());
        assertEquals(LianxiActivity.class.getName(), entry(main, 8).getComponent().getClassName());
    }

    /** Hands the app's calls to the test's server and its uploads to the other server. */
    private HttpServer gate(ShopServer uploads) throws IOException {
        HttpServer gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gate.createContext("/", exchange -> {
            // The URI keeps the query string; the join drops its leading slash, so /upload/a
            // becomes the chosen base URL plus upload/a.
            String path = exchange.getRequestURI().toString();
            HttpURLConnection c = (HttpURLConnection) new URL((path.startsWith("/upload") ? uploads : server).baseUrl()
                    + path.substring(1)).openConnection();
            c.setRequestMethod(exchange.getRequestMethod());
            c.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            c.setDoOutput("POST".equals(exchange.getRequestMethod()));
            if (c.getDoOutput()) {
                c.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            }
            // HttpURLConnection throws from getInputStream at status 400 and above, so error
            // bodies come from getErrorStream and refusals pass through unchanged.
            byte[] body = (c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
            for (String header : new String[]{"Content-Type", "X-Reqid"}) {
                if (c.getHeaderField(header) != null) {
                    exchange.getResponseHeaders().set(header, c.getHeaderField(header));
                }
            }
            // An empty body gives a length of 0, which HttpServer sends chunked; the close below
            // ends it.
            exchange.sendResponseHeaders(c.getResponseCode(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gate.start();
        return gate;
    }

    /** Taps the avatar, takes the album in the picker and picks the file. */
    private static void chooseAvatar(Activity main, File photo) {
        click(main.findViewById(R.id.iv_user_head));
        // The picker is the latest popup window; its album choice starts the picker that pick then
        // answers on main.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        pick(main, photo);
    }

    /** Taps the menu entry once the menu's load has drawn it, and answers the screen it starts. */
    private static Intent entry(Activity main, int position) {
        RecyclerView list = ((RefreshRecyclerView) main.findViewById(R.id.id_recyclerview)).getRecyclerView();
        // The menu fills only after a load, and a holder exists only once it is laid out, so each
        // try scrolls, idles and checks again.
        waitFor("menu entry " + position, () -> {
            list.scrollToPosition(position);
            idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // getNextStartedActivity consumes the start, so each call sees only the screen its own tap
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
