package com.fenneno.andorid;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenneno.andorid.activity.CommentActivity;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.MapDetailActivity;
import com.fenneno.andorid.activity.MoreActivity;
import com.fenneno.andorid.activity.ProdustListActivity;
import com.fenneno.andorid.activity.SearchActivity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.hybrid.PageHandler;
import com.fenneno.andorid.utils.HomeJumpUtils;
import com.fenneno.andorid.utils.NumberUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenneno.server.ShopServer;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing from the app's start: home, category, more, product list, search, detail, booking,
 * comments, web pages, links and location (jobs 2, 3, 4, 7, 8, 9, 10, 11, 32, 33).
 */
public class BrowseTest extends AppTestCase {
    /** What the main thread could not handle: on a device, each of them ends the app. */
    private final List<Throwable> mCrashes = new ArrayList<>();
    private Thread.UncaughtExceptionHandler mHandler;

    @Before
    public void catchCrashes() {
        mHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> mCrashes.add(e.getCause() != null ? e.getCause() : e));
    }

    @After
    public void noCrash() {
        Thread.currentThread().setUncaughtExceptionHandler(mHandler);
        assertEquals("[]", mCrashes.toString());
    }

    /**
     * Job 2: the groups of the chosen city; a banner and a product open their details; the city
     * chooser reloads the groups; pull-down refreshes.
     */
    @Test
    public void home() {
        Activity main = launch();
        waitFor("home groups", () -> text(main, "陆家嘴环路天桥大屏") != null);
        click(all(main.findViewById(R.id.carousel_pager), SimpleDraweeView.class).get(0));
        assertEquals("5", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));
        click(main.findViewById(R.id.tv_city));
        tap(popup(), "北京");
        waitFor("Beijing groups", () -> text(main, "王府井步行街大屏") != null);
        assertNull(text(main, "陆家嘴环路天桥大屏"));
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        pullDown(main.findViewById(R.id.id_recyclerview));
        tap(text(main, "王府井步行街大屏"));
        assertEquals("6", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    /** Job 2: while the city list has not come (the server is down), the city chooser opens empty. */
    @Test
    public void cityChooserBeforeTheCityList() {
        server.stop();
        Activity main = launch();
        click(main.findViewById(R.id.tv_city));
        assertNull(text(popup(), "北京"));
    }

    /**
     * Job 2: started without the network, home comes back with it; the start-up configuration a
     * pull-down then fetches is read when the tab is shown again.
     */
    @Test
    public void homeAfterAStartWithoutTheNetwork() throws Exception {
        int port = server.port();
        server.stop();
        Activity main = launch();
        server = ShopServer.start(port);
        click(main.findViewById(R.id.rb_category));
        click(main.findViewById(R.id.rb_home));
        waitFor("home groups", () -> text(main, "陆家嘴环路天桥大屏") != null);
        pullDown(main.findViewById(R.id.id_recyclerview));
        waitFor("the city list", () -> !PreferenceUtils.getString("CITYLISTXXX", "").isEmpty());
        click(main.findViewById(R.id.rb_category));
        click(main.findViewById(R.id.rb_home));
        waitFor("home groups again", () -> text(main, "陆家嘴环路天桥大屏") != null);
    }

    /**
     * Job 3: the city's products with their scores, sorted by the sort popup, narrowed by the area
     * popup. A tab left while its list loads, or left filtered, comes back as it was left.
     */
    @Test
    public void category() throws InterruptedException {
        Activity main = launch();
        click(main.findViewById(R.id.rb_category));
        click(main.findViewById(R.id.rb_home));
        for (int i = 0; i < 50; i++) {
            frame();
            Thread.sleep(20);
        }
        click(main.findViewById(R.id.rb_category));
        waitFor("category list", () -> row(main, "南京西路橱窗屏") != null);
        assertEquals(5, stars(row(main, "人民广场地铁口LED大屏")), 0);
        click(main.findViewById(R.id.common_btn_horizontal_number_2));
        tap(popup(), "价格最低");
        waitFor("sorted list", () -> "南京西路橱窗屏".equals(rowName(main, 0)));
        assertEquals("外滩观景台楼宇屏", rowName(main, 1));
        click(main.findViewById(R.id.common_tv_horizontal_number_1));
        tap(popup().findViewById(R.id.fl_hot), "上海");
        click(main.findViewById(R.id.common_tv_horizontal_number_1));
        tap(popup(), "黄浦区");
        tap(popup(), "外滩");
        waitFor("area list", () -> "外滩观景台楼宇屏".equals(rowName(main, 0)) && rowName(main, 1) == null);
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_category));
        assertEquals("外滩", shows(main, R.id.common_tv_horizontal_number_1));
        assertEquals("价格最低", shows(main, R.id.common_btn_horizontal_number_2));
        waitFor("area list again", () -> "外滩观景台楼宇屏".equals(rowName(main, 0)) && rowName(main, 1) == null);
        View list = main.findViewById(R.id.id_recyclerview);
        refreshed(list);
        tap(row(main, "外滩观景台楼宇屏"));
        assertEquals("2", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));
        click(main.findViewById(R.id.common_img_horizontal_number_1));
        assertNotNull(text(main, "外滩观景台楼宇屏\n上海市上海市黄浦区中山东一路18号\n经度：121.49  纬度：31.24"));
    }

    /** Job 3: a city chosen in the Category tab lists that city's products under its name. */
    @Test
    public void categoryCity() {
        Activity main = launch();
        click(main.findViewById(R.id.rb_category));
        waitFor("category list", () -> row(main, "南京西路橱窗屏") != null);
        String[][] cities = {{"广州", "天河城广场巨幕"}, {"北京", "王府井步行街大屏"}, {"上海", "南京西路橱窗屏"}};
        for (String[] city : cities) {
            click(main.findViewById(R.id.tv_city));
            tap(popup().findViewById(R.id.fl_hot), city[0]);
            waitFor(city[0] + " list", () -> row(main, city[1]) != null);
            assertEquals(city[0], shows(main, R.id.tv_city));
        }
    }

    /** Job 4: the More tab shows the rows of the settings screen; each opens it. */
    @Test
    public void more() {
        Activity main = launch();
        click(main.findViewById(R.id.rb_more));
        assertEquals(View.GONE, main.findViewById(R.id.common_lllayout_horizontal_number_1).getVisibility());
        for (int row : new int[]{R.id.common_lllayout_horizontal_number_2, R.id.common_lllayout_horizontal_number_4,
                R.id.common_lllayout_horizontal_number_5}) {
            click(main.findViewById(row));
            next(MoreActivity.class);
        }
    }

    /** Job 7: a home group's "more" lists its products; the recently viewed list. */
    @Test
    public void productList() {
        Activity main = launch();
        waitFor("home groups", () -> text(main, "陆家嘴环路天桥大屏") != null);
        click(main.findViewById(R.id.tv_more));
        ProdustListActivity list = next(ProdustListActivity.class);
        waitFor("group list", () -> text(list, "陆家嘴环路天桥大屏") != null);
        tap(text(list, "陆家嘴环路天桥大屏"));
        GoodDetailsActivity detail = next(GoodDetailsActivity.class);
        waitFor("detail", () -> text(detail, "陆家嘴环路天桥大屏") != null);
        click(main.findViewById(R.id.rb_mine));
        waitFor("mine menu", () -> row(main, "最近浏览") != null);
        tap(row(main, "最近浏览"));
        ProdustListActivity recent = next(ProdustListActivity.class);
        waitFor("recently viewed", () -> text(recent, "陆家嘴环路天桥大屏") != null);
        assertNull(text(recent, "人民广场地铁口LED大屏"));
    }

    /**
     * Job 8: hot words, then a word searched for lists its products and becomes a hot word. Each
     * row shows its product's score and promotions, none of the row shown before in its place.
     */
    @Test
    public void search() {
        Activity main = launch();
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = next(SearchActivity.class);
        waitFor("hot words", () -> text(search, "人民广场地铁口LED大屏") != null);
        ((EditText) search.findViewById(R.id.common_edit_horizontal_number_1)).setText("天桥");
        click(search.findViewById(R.id.tv_ok));
        ProdustListActivity list = next(ProdustListActivity.class);
        waitFor("results", () -> text(list, "陆家嘴环路天桥大屏") != null);
        assertNull(text(list, "人民广场地铁口LED大屏"));
        SearchActivity again = (SearchActivity) start(new Intent(search, SearchActivity.class));
        waitFor("searched word", () -> text(again, "天桥") != null);
        text(again, R.id.common_edit_horizontal_number_1, "屏");
        click(again.findViewById(R.id.tv_ok));
        ProdustListActivity every = next(ProdustListActivity.class);
        waitFor("every product", () -> row(every, "中关村创业大街灯箱屏") != null);
        assertNull(text(row(every, "中关村创业大街灯箱屏"), "满1000减100"));
        assertEquals(5, stars(row(every, "人民广场地铁口LED大屏")), 0);
    }

    /**
     * Job 9: the detail of a product, its parameters, share, address page, favourite on and off; a
     * product without a parameter list shows the empty tab.
     */
    @Test
    public void detail() {
        GoodDetailsActivity detail = detailOf("1");
        assertNotNull(text(detail, "上海市上海市黄浦区人民大道与西藏中路交叉口"));
        click(detail.findViewById(R.id.rg_btn_2));
        assertNotNull(text(detail, "户外LED"));
        click(detail.findViewById(R.id.fl_info).findViewById(R.id.common_img_horizontal_number_2));
        assertEquals("分享成功: 人民广场地铁口LED大屏", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.fl_address));
        MapDetailActivity map = next(MapDetailActivity.class);
        assertEquals("经度：121.4752  纬度：31.2323", ((TextView) map.findViewById(R.id.map_detail_position)).getText().toString());
        View fav = detail.findViewById(R.id.fl_info).findViewById(R.id.common_img_horizontal_number_1);
        click(fav);
        logIn(detail);
        backTo(detail);
        click(fav);
        waitFor("favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(fav);
        waitFor("no favourite", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        GoodDetailsActivity bare = detailOf(detail, "10");
        click(bare.findViewById(R.id.rg_btn_2));
        assertNotNull(text(bare.findViewById(R.id.fl_webview), "暂无数据"));
    }

    /** Job 10: booking a slot puts the line in the member's cart and the badge counts it. */
    @Test
    public void booking() {
        Activity main = loggedIn();
        click(main.findViewById(R.id.rb_home));
        waitFor("home groups", () -> row(main, "外滩观景台楼宇屏") != null);
        tap(row(main, "外滩观景台楼宇屏"), "外滩观景台楼宇屏");
        GoodDetailsActivity detail = next(GoodDetailsActivity.class);
        waitFor("detail", () -> text(detail, "立即预订") != null && text(detail, "外滩观景台楼宇屏") != null);
        click(text(detail, "立即预订"));
        View booking = popup();
        ((EditText) booking.findViewById(R.id.common_edit_horizontal_number_1)).setText("5");
        assertEquals("总共：¥400.00", total(booking));
        addedToCart(booking, "400.00");
        assertEquals("1", ((TextView) detail.findViewById(R.id.rl_add_car).getTag()).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_catNumber).getTag()).getText().toString());
    }

    /** Job 11: the comments of a product. */
    @Test
    public void comments() {
        GoodDetailsActivity detail = detailOf("1");
        tap(text(detail, "评价（2)"));
        CommentActivity comments = next(CommentActivity.class);
        waitFor("comments", () -> "评价(2)".contentEquals(comments.getTitle()));
    }

    /**
     * Job 32: the link routers open the screens their links name, a link without its id opens none,
     * and a target address keeps its own query; the web page shows; a product the server refuses
     * shows the empty page, not the loading one.
     */
    @Test
    public void links() {
        Activity main = launch();
        PageHandler.page(main, "fenneno://page/url?url=" + server.baseUrl() + "page/about&title=%E5%85%B3%E4%BA%8E");
        DpWebViewActivity web = next(DpWebViewActivity.class);
        assertEquals("关于", web.getTitle().toString());
        assertEquals(server.baseUrl() + "page/about", shadowOf(all(root(web), WebView.class).get(0)).getLastLoadedUrl());
        PageHandler.page(main, "fenneno://page/goodDetail");
        PageHandler.page(main, "fenneno://page/url?url=" + server.baseUrl() + "page/about");
        assertEquals(server.baseUrl() + "page/about", next(DpWebViewActivity.class).getIntent().getStringExtra("url"));
        HomeJumpUtils.dealUrl(main, "http://x/?lyf&m=u&u=" + server.baseUrl() + "page/about?from=home");
        assertEquals(server.baseUrl() + "page/about?from=home", next(DpWebViewActivity.class).getIntent().getStringExtra("url"));
        PageHandler.page(main, "fenneno://page/goodList?listId=2");
        ProdustListActivity list = next(ProdustListActivity.class);
        waitFor("list 2", () -> row(list, "国贸桥写字楼电梯屏") != null);
        HomeJumpUtils.dealUrl(main, "http://x/?lyf&m=pd&pid=9");
        assertEquals("9", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));
        PageHandler.page(main, "fenneno://page/goodDetail?goodId=99");
        GoodDetailsActivity gone = next(GoodDetailsActivity.class);
        waitFor("refusal", () -> "该商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the empty page", () -> text(gone, "暂无数据") != null && text(gone, "加载中...") == null);
    }

    /** Jobs 7, 11: with the server out of reach, a pull-down of a product list or the comments ends. */
    @Test
    public void aFailedReloadEndsThePullDown() {
        Activity main = launch();
        PageHandler.page(main, "fenneno://page/goodList?listId=2");
        ProdustListActivity list = next(ProdustListActivity.class);
        waitFor("list 2", () -> row(list, "国贸桥写字楼电梯屏") != null);
        tap(text(detailOf(main, "1"), "评价（2)"));
        CommentActivity comments = next(CommentActivity.class);
        waitFor("comments", () -> comments.findViewById(R.id.id_recyclerview) != null);
        server.stop();
        refreshed(list.findViewById(R.id.id_recyclerview));
        refreshed(comments.findViewById(R.id.id_recyclerview));
    }

    /** Job 33: without a position the home page and the city chooser keep the chosen city. */
    @Test
    public void location() throws InterruptedException {
        Activity main = launch();
        waitFor("home groups", () -> text(main, "陆家嘴环路天桥大屏") != null);
        click(main.findViewById(R.id.rb_category));
        waitFor("category list", () -> rowName(main, 0) != null);
        click(main.findViewById(R.id.rb_home));
        waitFor("home again", () -> text(main, "陆家嘴环路天桥大屏") != null);
        click(main.findViewById(R.id.tv_city));
        TextView located = (TextView) popup().findViewById(R.id.bt_city);
        for (int i = 0; i < 60 && !"定位失败".contentEquals(located.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertEquals("定位失败", located.getText().toString());
        assertNotNull(text(popup(), "广州"));
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    /**
     * Counted booking: plays a day × days × price × unit time, for every row, also after a date is
     * picked (an emptied count keeps the last one); the cart agrees.
     */
    @Test
    public void bookingCountsAndPrices() {
        assertEquals("120.30", NumberUtils.twoDecimalpoint("120.30000000000001"));
        View booking = bookingOf(detailOf(loggedIn(), "1"), "1");
        assertEquals("总共：¥480.00", total(booking));
        tap(booking, "30秒");
        ((EditText) booking.findViewById(R.id.common_edit_horizontal_number_1)).setText("6");
        assertEquals("累计播放6次", ((TextView) booking.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("总共：¥1440.00", total(booking));
        pickDate(booking, R.id.common_rllayout_horizontal_number_2, 2);
        assertEquals("总共：¥4320.00", total(booking));
        pickDate(booking, R.id.common_rllayout_horizontal_number_1, 1);
        assertEquals("合计￥2880.00", ((TextView) booking.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("总共：¥2880.00", total(booking));
        ((EditText) booking.findViewById(R.id.common_edit_horizontal_number_1)).setText("3");
        assertEquals("每天最少购买4次", ShadowToast.getTextOfLatestToast());
        assertEquals("总共：¥2880.00", total(booking));
        ((EditText) booking.findViewById(R.id.common_edit_horizontal_number_1)).setText("");
        pickDate(booking, R.id.common_rllayout_horizontal_number_2, 1);
        assertEquals("总共：¥2880.00", total(booking));
        click(text(booking, "+ 添加时间段"));
        frame();
        assertEquals("总共：¥3840.00", total(booking));
        addedToCart(booking, "3840.00");
    }

    /**
     * Precise booking: exact price × chosen minutes × unit time, also when the unit time changed
     * while the counted rows showed; each row takes the hour picked for it; a long press deletes a
     * row; a closed popup takes no more events; a refused booking leaves the badge at the cart's
     * count.
     */
    @Test
    public void preciseBooking() {
        GoodDetailsActivity detail = detailOf(loggedIn(), "1");
        View booking = bookingOf(detail, "1");
        click(booking.findViewById(R.id.check_state));
        frame();
        tap(booking, "15分");
        tap(booking, "30分");
        click(booking.findViewById(R.id.check_state));
        tap(booking, "60秒");
        click(booking.findViewById(R.id.check_state));
        frame();
        assertEquals("合计: ¥320.00", ((TextView) booking.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("总共：¥320.00", total(booking));
        click(shown(booking, R.id.rl1).get(0));
        ShadowDialog.getLatestDialog().cancel();
        idle();
        click(text(booking, "+ 添加时间段"));
        frame();
        click(shown(booking, R.id.rl1).get(1));
        tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "09:00-10:00"));
        frame();
        assertEquals("[08:00-09:00, 09:00-10:00]", texts(shown(booking, R.id.tv_hour)));
        List<View> hints = shown(booking, R.id.tv_del_tag);
        assertEquals(1, hints.size());
        ((View) hints.get(0).getParent().getParent()).performLongClick();
        idle();
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        frame();
        assertEquals("[08:00-09:00]", texts(shown(booking, R.id.tv_hour)));
        addedToCart(booking, "320.00");
        assertFalse(EventBus.getDefault().isRegistered(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()));
        GoodDetailsActivity again = detailOf(detail, "1");
        click(again.findViewById(R.id.common_tv_horizontal_number_5));
        click(popup().findViewById(R.id.check_state));
        click(popup().findViewById(R.id.common_tv_horizontal_number_5));
        waitFor("refused", () -> "请选择投放时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) again.findViewById(R.id.rl_add_car).getTag()).getText().toString());
    }

    /**
     * Rows below the booking list's end count at once in its total, and take a unit time picked
     * while they are out of view, in both modes; the cart agrees.
     */
    @Test
    public void bookingRowsOutOfView() {
        View booking = bookingOf(detailOf(loggedIn(), "1"), "1");
        click(booking.findViewById(R.id.check_state));
        frame();
        tap(booking, "15分");
        for (int i = 0; i < 2; i++) {
            click(text(booking, "+ 添加时间段"));
        }
        ((ListView) ((ViewGroup) booking.findViewById(R.id.fl_player)).getChildAt(0)).setSelection(2);
        click(booking.findViewById(R.id.check_state));
        for (int i = 0; i < 2; i++) {
            click(text(booking, "+ 添加时间段"));
        }
        frame();
        assertEquals("总共：¥1440.00", total(booking));
        tap(booking, "30秒");
        frame();
        assertEquals("总共：¥2880.00", total(booking));
        click(booking.findViewById(R.id.check_state));
        frame();
        assertEquals("总共：¥80.00", total(booking));
        click(booking.findViewById(R.id.check_state));
        addedToCart(booking, "2880.00");
    }

    /** product.list: city, sale model, district and area filters, the orders, paging and ids. */
    @Test
    public void productListFiltersOrderAndPages() {
        launch();
        assertEquals("[1, 3, 5]", ids(call("product.list", "region_id", "310000", "sale_model", "1")));
        assertEquals("[2]", ids(call("product.list", "region_id", "310000", "object_type", "310101", "object_id", "31010102")));
        assertEquals("[5, 1, 3, 2, 4]", ids(call("product.list", "region_id", "310000", "orderby", "price_desc")));
        assertEquals("[4, 2, 3, 1, 5]", ids(call("product.list", "region_id", "310000", "orderby", "price_asc")));
        assertEquals("[5, 1, 3, 2, 4]", ids(call("product.list", "region_id", "310000", "orderby", "sales")));
        assertEquals("[3, 4, 1, 2, 5]", ids(call("product.list", "region_id", "310000", "orderby", "distance", "jwd", "121.437|31.195")));
        assertEquals("[3, 2]", ids(call("product.list", "region_id", "310000", "orderby", "price_desc", "pno", "1", "psize", "2")));
        assertEquals("[9, 1]", ids(call("product.list", "productIds", "9,1")));
        assertTrue(call("product.list", "productIds", "3", "jwd", "121.437|31.195").toString().contains("\"distance\":\"0m\""));
    }

    /** Favourites are per member and refused without a login; the detail tells whether it is one. */
    @Test
    public void favouriteOnAndOff() {
        launch();
        try {
            call("member.addfav", "product_id", "3");
            throw new AssertionError("a favourite without a login");
        } catch (RuntimeException e) {
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        detailOf(loggedIn(), "1");
        call("member.addfav", "product_id", "3");
        assertTrue(call("product.detail", "product_id", "3").toString().contains("\"isfav\":\"1\""));
        assertTrue(call("member.favorite").toString().contains("\"id\":\"3\""));
        call("member.delfav", "product_id", "3");
        assertTrue(call("product.detail", "product_id", "3").toString().contains("\"isfav\":\"0\""));
    }

    /** The booking popup of a product, opened from its detail page. */
    View bookingOf(GoodDetailsActivity from, String id) {
        GoodDetailsActivity detail = detailOf(from, id);
        click(detail.findViewById(R.id.common_tv_horizontal_number_5));
        return popup();
    }

    /** Picks the date this many days after the first row's start in its date field. */
    static void pickDate(View booking, int field, int days) {
        View row = shown(booking, R.id.ll_root).get(0);
        LocalDate date = LocalDate.parse(((TextView) row.findViewById(R.id.common_tv_horizontal_number_1)).getText()).plusDays(days);
        click(row.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Adds the booking to the cart; the member's cart on the server then holds this amount. */
    static void addedToCart(View booking, String amount) {
        click(booking.findViewById(R.id.common_tv_horizontal_number_5));
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        String cart = call("cart.get").toString();
        assertTrue(cart, cart.contains("\"total_amount\":\"" + amount + "\""));
    }

    static float stars(View row) {
        return ((RatingBar) row.findViewById(R.id.star)).getRating();
    }

    static String total(View booking) {
        return ((TextView) booking.findViewById(R.id.common_tv_horizontal_number_4)).getText().toString();
    }

    /** The product ids of a product.list reply, in order. */
    static String ids(JsonObject reply) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids.toString();
    }

    GoodDetailsActivity detailOf(String id) {
        return detailOf(launch(), id);
    }

    GoodDetailsActivity detailOf(Activity from, String id) {
        GoodDetailsActivity detail = (GoodDetailsActivity) start(new Intent(from, GoodDetailsActivity.class).putExtra("id", id));
        waitFor("detail", () -> detail.findViewById(R.id.fl_info) != null
                && ((ViewGroup) detail.findViewById(R.id.fl_info)).getChildCount() > 0);
        return detail;
    }

    /** Pulls the list down and waits until its refresh header has closed again. */
    static void refreshed(View list) {
        pullDown(list);
        waitFor("refreshed", () -> ((ViewGroup) list).getChildAt(0).getLayoutParams().height == 0);
    }

    /** Drags the list down past its refresh height and lets go. */
    static void pullDown(View list) {
        pull(list);
        idle();
    }

    /** The same drag and release, the main thread left to run later. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** The row of a shown list that holds this text, scrolled into view; null when none does. */
    static View row(Activity activity, String text) {
        return row(root(activity), text);
    }

    static View row(View root, String text) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                frame();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && text(row.itemView, text) != null) {
                    return row.itemView;
                }
            }
        }
        return null;
    }

    /** The shown views with this id. */
    static List<View> shown(View root, int id) {
        List<View> views = all(root, View.class);
        views.removeIf(v -> v.getId() != id || !v.isShown());
        return views;
    }

    static String texts(List<View> views) {
        List<CharSequence> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText());
        }
        return texts.toString();
    }

    /** The name on row i of the list shown. */
    static String rowName(Activity activity, int i) {
        frame();
        View list = activity.findViewById(R.id.id_recyclerview);
        RecyclerView.ViewHolder row = list == null ? null : ((RefreshRecyclerView) list).getRecyclerView().findViewHolderForAdapterPosition(i);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.common_tv_horizontal_number_1)).getText().toString();
    }

    static View popup() {
        frame();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Lets the main looper draw a frame, so lists lay out their rows. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The shown view whose text is exactly this, or null. */
    static TextView text(Activity activity, String text) {
        frame();
        return text(root(activity), text);
    }
}
