/*
 * Tests the account history screen against the in-process server.
 */
package com.fenneno.andorid;

import android.app.Activity;

import com.fenneno.andorid.activity.AccountHistroyActivity;
import com.fenneno.andorid.modules.MineFragment;

import org.junit.Test;

/** Job 16: the member's payments in the account history. */
public class AccountHistoryTest extends ShopTestCase {

    @Test
    public void aBalancePaymentIsListed() throws Exception {
        main = loggedIn();
        addToCart("4", 2, 3);
        // Creates the order on the server and takes its id from data.order_id, so the expected
        // history text can be built from it.
        String id = call("order.create", "payMethod", "deposit", "name", "张三", "mobile", "13800000000",
                "buyerType", "personal").getAsJsonObject("data").get("order_id").getAsString();
        // Pays the order from the balance with an amount of 330.00, which the history row should
        // show.
        call("paycenter.dopay", "paymethod", "deposit", "payobject", "order", "order_id", id, "amount", "330.00");
        Activity history = history();
        // Both the payment text and the amount must appear before the test passes.
        waitFor("the payment", () -> text(root(history), "订单" + id + "余额支付") != null
                && text(root(history), "+ ¥330.00") != null);
    }

    /** With the server out of reach, a pull-down of the history ends. */
    @Test
    public void aFailedReloadEndsThePullDown() {
        main = loggedIn();
        Activity history = history();
        // Waits for the list first, so the pull-down below acts on a screen that has loaded.
        waitFor("the list", () -> history.findViewById(R.id.id_recyclerview) != null);
        // With the server stopped, the reload started by the pull-down can only fail.
        server.stop();
        BrowseTest.refreshed(history.findViewById(R.id.id_recyclerview));
    }

    /** The account history, opened from the Mine tab. */
    private Activity history() {
        // Switches to the Mine tab, taps its account history entry, then opens the activity the
        // app started.
        click(main.findViewById(R.id.rb_mine));
        tap(tab(main, MineFragment.class).getView(), "账户明细 >");
        return next(AccountHistroyActivity.class);
    }
}
