package com.fenneno.andorid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.modules.ShopOrderAvtivity;
import com.fenneno.andorid.utils.StringProtocol;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the cart, order and pay tests share: log in through LoginActivity's screen, fill the
 * member's cart the way AddShopUitil posts cart.add, check the cart out and find views by the
 * text a user reads.
 */
public abstract class ShopTestCase extends AppTestCase {
    /** The main screen, from loginFromStart. */
    protected Activity main;

    /** Starts the app and logs the seeded member in from the mine tab. */
    protected Activity loginFromStart() {
        main = launch();
        click(main.findViewById(R.id.rb_mine));
        click(find(tab(main), R.id.common_tv_horizontal_number_2));
        login();
        backToMain();
        return main;
    }

    /** Logs in on the login screen the app opened over the main screen, which pauses meanwhile. */
    protected void login() {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Activity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.common_edit_horizontal_number_1)).setText("13800000000");
        ((EditText) login.findViewById(R.id.common_edit_horizontal_number_2)).setText("123456");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("login", login::isFinishing);
    }

    /** The main screen comes back when the screen over it has closed. */
    protected void backToMain() {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
    }

    /** The fragment the main screen's tab shows. */
    protected static Fragment tab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.contain);
    }

    protected static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Calls the server as the app does (its protocol, the stored session) and gives the data. */
    protected static JsonElement call(String method, String... params) throws Exception {
        String reply = Executors.newSingleThreadExecutor().submit(() -> {
            StringProtocol protocol = new StringProtocol(RuntimeEnvironment.getApplication());
            HashMap<String, String> map = protocol.getMap();
            map.put("method", method);
            for (int i = 0; i < params.length; i += 2) {
                map.put(params[i], params[i + 1]);
            }
            return protocol.load("xx", map);
        }).get();
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /**
     * Books a counted product as AddShopUitil sends cart.add: plays a day for some days, from
     * three days on.
     */
    protected static void addToCart(String productId, int perDay, int days) throws Exception {
        LocalDate start = LocalDate.now().plusDays(3);
        call("cart.add", "product_id", productId, "single_multipl", "1", "mode", "0", "items",
                "[{\"start_date\":\"" + start + "\",\"end_date\":\"" + start.plusDays(days - 1)
                        + "\",\"day_number\":\"" + perDay + "\"}]");
    }

    /** Opens the cart tab and waits for its lines (it may load twice, after a login). */
    protected static Fragment cartTab(Activity main) {
        click(main.findViewById(R.id.rb_cart));
        Fragment cart = tab(main);
        waitFor("the cart's lines", () -> text(cart.getView(), "去结算") != null
                && text(cart.getView(), "加载中...") == null);
        return cart;
    }

    /** Books the product (as addToCart does), opens the cart tab anew and checks it out. */
    protected ShopOrderAvtivity confirm(String productId, int perDay, int days) throws Exception {
        addToCart(productId, perDay, days);
        click(main.findViewById(R.id.rb_mine));
        return checkout(cartTab(main));
    }

    /** From the cart tab: check out, confirming that works are not set yet. */
    protected ShopOrderAvtivity checkout(Fragment cart) {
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

    /** The first shown view under root whose text is the given one, as a user finds a button. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view a user reads the text on: the text itself or the row that holds it. */
    protected static void tap(View root, String text) {
        View view = text(root, text);
        assertNotNull("no " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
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
