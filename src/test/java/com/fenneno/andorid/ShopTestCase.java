package com.fenneno.andorid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.modules.CartFragment;
import com.fenneno.andorid.modules.MineFragment;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.modules.ShopOrderAvtivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the cart, order and pay tests share: fill the member's cart the way AddShopUitil posts
 * cart.add, open the cart tab, check the cart out and pay.
 */
public abstract class ShopTestCase extends AppTestCase {
    /** The main screen, from loggedIn. */
    protected Activity main;

    /**
     * Books a counted product as AddShopUitil sends cart.add: plays a day for some days, from
     * three days on.
     */
    protected static void addToCart(String productId, int perDay, int days) {
        LocalDate start = LocalDate.now().plusDays(3);
        call("cart.add", "product_id", productId, "single_multipl", "1", "mode", "0", "items",
                "[{\"start_date\":\"" + start + "\",\"end_date\":\"" + start.plusDays(days - 1)
                        + "\",\"day_number\":\"" + perDay + "\"}]");
    }

    /** Opens the cart tab and waits for its lines (it may load twice, after a login). */
    protected static CartFragment cartTab(Activity main) {
        click(main.findViewById(R.id.rb_cart));
        CartFragment cart = tab(main, CartFragment.class);
        waitFor("the cart's lines", () -> text(cart.getView(), "去结算") != null
                && text(cart.getView(), "加载中...") == null);
        return cart;
    }

    /** Books the product (as addToCart does), opens the cart tab anew and checks it out. */
    protected ShopOrderAvtivity confirm(String productId, int perDay, int days) {
        addToCart(productId, perDay, days);
        click(main.findViewById(R.id.rb_mine));
        return checkout(cartTab(main));
    }

    /** From the cart tab: check out, confirming that works are not set yet. */
    protected ShopOrderAvtivity checkout(CartFragment cart) {
        click(text(cart.getView(), "去结算"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShopOrderAvtivity order = nextWhenStarted(ShopOrderAvtivity.class);
        waitFor("the buyer", () -> text(root(order), "商品清单") != null);
        return order;
    }

    /** Submits the confirmed order and waits for its pay screen. */
    protected OrderPayActivity submit(ShopOrderAvtivity order) {
        click(text(root(order), "提交订单"));
        return payScreen(nextWhenStarted(OrderPayActivity.class));
    }

    protected static OrderPayActivity payScreen(OrderPayActivity pay) {
        waitFor("the order to pay", () -> text(root(pay), "去支付") != null);
        return pay;
    }

    /** From the Mine tab: my unpaid orders, and the pay screen of the one order there. */
    protected OrderPayActivity unpaidFromMine(Activity main) {
        tap(tab(main, MineFragment.class).getView(), "待付款");
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitFor("the unpaid order", () -> text(root(orders), "去支付") != null);
        tap(root(orders), "去支付");
        return payScreen(next(OrderPayActivity.class));
    }

    /** The order the pay screen shows, as the server keeps it (order.detail's data). */
    protected static JsonObject orderOf(OrderPayActivity pay) {
        String orderId = ((TextView) pay.findViewById(R.id.common_tv_horizontal_number_1)).getText().toString();
        return call("order.detail", "order_id", orderId).getAsJsonObject("data");
    }

    /** Waits for the app's background load to start an activity, then builds it. */
    protected <T extends Activity> T nextWhenStarted(Class<T> expected) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(expected.getSimpleName(), () -> app.peekNextStartedActivity() != null);
        return next(expected);
    }

    /**
     * Builds the activity the app started last under a controller the test keeps, for a screen
     * the test closes and destroys itself, as the system does with a finished one.
     */
    protected static <T extends Activity> ActivityController<T> nextOwned(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** Presses back on the screen and lets the system destroy it. */
    protected static void closeAndDestroy(ActivityController<?> controller) {
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle();
    }

    /** Picks the row showing the given name in the list dialog shown last (PopWindowsUtils*). */
    protected static void pickInDialog(String name) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, name) != null) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the dialog");
    }
}
