/*
 * Drives the cart tab through the running app and the test server: products are put into the cart,
 * the tab is opened, and its rows, promotion label and total bar are read back from the view tree.
 * Several tests leave the tab for Mine and come back, so the tab builds a fresh view and loads the
 * cart again. Lines are also removed from the tab or emptied by an order made straight on the
 * server. The private helpers find a row, the total and text counts by walking the views under the
 * fragment.
 */
package com.fenneno.andorid;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.modules.CartFragment;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the cart tab's lines, promotions and total, removing lines, a line's design. */
public class CartTest extends ShopTestCase {

    @Test
    public void cartTabShowsTheLinesAndRemovesThem() throws Exception {
        main = loggedIn();
        addToCart("2", 5, 3);
        addToCart("4", 2, 3);
        Fragment cart = cartTab(main);
        // A line's period is shown as its first and last date joined by "至", here starting three
        // days from today and ending two days later.
        LocalDate start = LocalDate.now().plusDays(3);
        assertNotNull(text(cart.getView(), start + "至" + start.plusDays(2)));
        assertNotNull(text(cart.getView(), "新上线广告位满300元减30元"));
        // After this tap the intent the app started is read back, which must open the design
        // screen for product 2.
        assertEquals("¥1530.00", total(cart));

        tap(line(cart, "外滩观景台楼宇屏"), "设置作品");
        Intent works = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopWorksActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("2", works.getStringExtra("product_id"));

        // Away to another tab and back: the cart tab makes its view anew and loads the cart again.
        click(main.findViewById(R.id.rb_mine));
        // The tab is looked up again because leaving and returning gives it a new view; the
        // earlier fragment's view is not reused.
        Fragment again = cartTab(main);
        tap(again.getView(), "删除");
        tap(line(again, "南京西路橱窗屏"), "删除");
        // Removal goes through the server and the tab reloads, so the test waits until one
        // product's row is gone and the other is still shown.
        waitFor("the cart without the line", () -> text(again.getView(), "南京西路橱窗屏") == null
                && text(again.getView(), "外滩观景台楼宇屏") != null);
        // The removed line accounted for 330 of the earlier total (1530 − 1200).
        assertEquals("¥1200.00", total(again));
        // Exactly one checkout bar must exist after the reload, so rebuilding the list does not
        // add a second one.
        assertEquals("one total bar", 1, count(again.getView(), "去结算"));

        tap(line(again, "外滩观景台楼宇屏"), "删除");
        // With the last line gone the tab shows its empty text and drops the checkout bar
        // altogether.
        waitFor("the empty cart", () -> text(again.getView(), "暂无数据") != null);
        assertNull(text(again.getView(), "去结算"));
        // The tabs built before and after the switch both receive cart events, and neither may
        // fail on one.
        everyEventTaken();
    }

    /** The cart tab left for Mine while an order is paid from my orders: the count 0 meets its views. */
    @Test
    public void cartTabLeftTakesTheCountOfAnOrderPaidElsewhere() throws Exception {
        // The order is created on the server while the cart tab still holds the line, then paid
        // from Mine with the balance method, so the tab only learns the cart is empty through
        // events.
        main = loggedIn();
        addToCart("4", 2, 2);
        cartTab(main);
        call("order.create", "payMethod", "alipay", "name", "张三", "mobile", "13800000000");
        click(main.findViewById(R.id.rb_mine));
        OrderPayActivity pay = unpaidFromMine(main);
        tap(root(pay), "支付方式");
        pickInDialog("余额支付");
        tap(root(pay), "去支付");
        waitFor("the paid answer", pay::isFinishing);
        everyEventTaken();
        // Coming back to the cart tab must show it empty; a tab that had kept its old line count
        // would not.
        click(main.findViewById(R.id.rb_cart));
        waitFor("the empty cart", () -> text(tab(main, CartFragment.class).getView(), "暂无数据") != null);
    }

    @Test
    public void promotionNeedsItsMinimumOverItsProducts() throws Exception {
        main = loggedIn();
        addToCart("4", 2, 2);
        Fragment cart = cartTab(main);
        // This single line (240) is below the 300 minimum, so the promotion label is absent.
        assertEquals("¥240.00", total(cart));
        assertNull(text(cart.getView(), "新上线广告位满300元减30元"));

        addToCart("2", 2, 1);
        click(main.findViewById(R.id.rb_mine));
        cart = cartTab(main);
        // Product 2's line adds 160 but is outside the promotion, so 400 gets no discount even
        // though it exceeds 300.
        assertEquals("a product outside the promotion does not count", "¥400.00", total(cart));

        addToCart("10", 2, 1);
        click(main.findViewById(R.id.rb_mine));
        cart = cartTab(main);
        // Product 10 adds 90 and is covered, so the covered lines reach 330 and 30 comes off: 240
        // + 160 + 90 − 30 = 460.
        assertEquals("¥460.00", total(cart));
        assertNotNull(text(cart.getView(), "新上线广告位满300元减30元"));
    }

    @Test
    public void cartOpenedLoggedOutShowsTheMembersCartAfterLogin() throws Exception {
        // The app starts logged out, so the cart tab first loads nothing and shows its empty text.
        main = launch();
        click(main.findViewById(R.id.rb_cart));
        Fragment cart = tab(main, CartFragment.class);
        waitFor("the empty cart", () -> text(cart.getView(), "暂无数据") != null);
        // This image leads to the login screen; after login and a line added on the server, the
        // same fragment instance must show the member's cart once the app is back on top.
        click(cart.getView().findViewById(R.id.common_img_horizontal_number_1));
        logIn(main);
        addToCart("4", 2, 2);
        backTo(main);
        waitFor("the member's cart", () -> text(cart.getView(), "南京西路橱窗屏") != null);
        assertEquals("¥240.00", total(cart));
    }

    /** Pulled down, the tab shows the cart as it is now: a line added elsewhere, then none once ordered elsewhere. */
    @Test
    public void pullDownShowsTheCartAsItIsNow() throws Exception {
        main = loggedIn();
        addToCart("4", 2, 2);
        Fragment cart = cartTab(main);
        // The line is added on the server after the tab loaded, so only the pull-down can show it.
        addToCart("10", 2, 1);
        BrowseTest.pullDown(cart.getView().findViewById(R.id.id_recyclerview));
        // 240 + 90 = 330 meets the 300 minimum, so the total is 330 − 30 = 300.
        waitFor("the added line, its promotion and the new total", () -> text(cart.getView(), "北京路步行街立柱屏") != null
                && text(cart.getView(), "新上线广告位满300元减30元") != null && "¥300.00".equals(total(cart)));

        // Creating the order on the server empties the cart; the next pull-down must show that.
        call("order.create", "payMethod", "alipay", "name", "张三", "mobile", "13800000000");
        BrowseTest.pullDown(cart.getView().findViewById(R.id.id_recyclerview));
        waitFor("the empty cart", () -> text(cart.getView(), "暂无数据") != null);
        assertNull(text(cart.getView(), "南京西路橱窗屏"));
        assertNull(text(cart.getView(), "去结算"));
        // The stored cart count is read with −1 as default, so this also proves the reload wrote
        // it as 0.
        assertEquals(0, PreferenceUtils.getInt("carNumber", -1));
    }

    /** No subscriber failed on an event, as EventBus logs it. */
    private static void everyEventTaken() {
        // Every log line captured by Robolectric so far in the test is checked, not only those
        // after the last call.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue("a cart tab failed on an event: " + item.msg, !item.msg.startsWith("Could not dispatch event"));
        }
    }

    /** The cart's total bar: the amount after "合计：". */
    private static String total(Fragment cart) {
        // The amount is taken as the second child of the checkout button's parent, so the layout
        // of that bar must keep it there.
        ViewGroup bar = (ViewGroup) text(cart.getView(), "去结算").getParent();
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    /** The row of the cart line showing the product's name. */
    private static View line(Fragment cart, String name) {
        // Climbs from the name's text view until its parent is the ListView, which gives the whole
        // row; a name not shown throws a NullPointerException here.
        View view = text(cart.getView(), name);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Counts, recursively and including the root itself, the text views whose text equals the
     * given one exactly.
     */
    private static int count(View root, String text) {
        int count = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += count(((ViewGroup) root).getChildAt(i), text);
        }
        return count;
    }
}
