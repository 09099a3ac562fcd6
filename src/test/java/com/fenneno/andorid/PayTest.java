/*
 * Robolectric tests of the pay screen with Alipay, WeChat pay and the balance. The Alipay and
 * WeChat answers come from the static fields PayTask.payResult and WXAPIFactory.payErrCode, which
 * start out as an unpaid answer. A test sets them to paid, and @After restores the values read
 * when the test instance was made, so no paid answer carries into the next test. A paid screen
 * finishes, and the Alipay and balance tests check result code 1111.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.activity.RechangeActivity;
import com.fenneno.andorid.modules.MineFragment;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.modules.ShopOrderAvtivity;
import com.fenneno.andorid.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: pay an order with Alipay, WeChat pay (the billing stand-ins) or the balance. */
public class PayTest extends ShopTestCase {
    /**
     * JUnit makes a new instance for each test, so these hold the fields' values before the test
     * changes them.
     */
    private final String mAlipayUnpaid = PayTask.payResult;
    private final int mWxUnpaid = WXAPIFactory.payErrCode;

    @After
    public void unpaidAgain() {
        PayTask.payResult = mAlipayUnpaid;
        WXAPIFactory.payErrCode = mWxUnpaid;
    }

    @Test
    public void alipayStaysUnpaidUntilTheTestPaysAndOnlyTheOpenScreenAnswers() throws Exception {
        main = loggedIn();
        // A first order's pay screen is opened, then closed and destroyed, so later answers must
        // reach only the screen that is open.
        ShopOrderAvtivity first = confirm("2", 5, 3);
        tap(root(first), "提交订单");
        waitFor("the pay screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<OrderPayActivity> left = nextOwned(OrderPayActivity.class);
        payScreen(left.get());
        closeAndDestroy(left);

        OrderPayActivity pay = submit(confirm("4", 2, 3));
        pay(pay, "支付宝");
        // Left unchanged, Alipay answers unpaid: a 支付失败 toast appears and the screen stays.
        waitFor("the unpaid answer", () -> ShadowToast.showedToast("支付失败"));
        assertFalse(pay.isFinishing());

        PayTask.payResult = "resultStatus={9000};memo={};result={}";
        pay(pay, "支付宝");
        waitFor("the paid answer", pay::isFinishing);
        assertEquals(1111, shadowOf(pay).getResultCode());
        // started drains the started intents; exactly one start of my orders means the destroyed
        // screen did not answer as well.
        assertEquals("one order list opens", 1, started(MyOrderActivity.class));
    }

    @Test
    public void wxpayStaysUnpaidUntilTheTestPays() throws Exception {
        main = loggedIn();
        OrderPayActivity pay = submit(confirm("4", 2, 3));
        pay(pay, "微信支付");
        Activity wx = nextWhenStarted(WXPayEntryActivity.class);
        // The WeChat answer screen finishes at once, and with the unpaid code the pay screen stays
        // open.
        assertTrue(wx.isFinishing());
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(pay.isFinishing());

        WXAPIFactory.payErrCode = 0;
        pay(pay, "微信支付");
        nextWhenStarted(WXPayEntryActivity.class);
        assertTrue(pay.isFinishing());
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("selectId", 0));
    }

    @Test
    public void depositIsRefusedWhenTheBalanceIsShort() throws Exception {
        main = loggedIn();
        // Product 2 with 20 and 4 makes 6400.00, above the 5000.00 balance.
        OrderPayActivity pay = submit(confirm("2", 20, 4));
        pay(pay, "余额支付");
        waitFor("the refusal", () -> ShadowToast.showedToast("余额不足，请先充值或选择其他支付方式"));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must close after the refusal rather than stay on screen.
        waitFor("the dialog closed", () -> !progress.isShowing());
        JsonObject order = orderOf(pay);
        // Nothing was taken: the whole 6400.00 is still due and the balance is unchanged.
        assertEquals("6400.00", order.get("wait_pay_amount").getAsString());
        assertEquals("5000.00", call("member.jifen").getAsJsonObject("data").get("advance").getAsString());
    }

    @Test
    public void depositPaysAndOnlyThePayScreenAnswers() throws Exception {
        main = loggedIn();
        // An open recharge screen waits behind the pay screen; the paid answer must finish only
        // the pay screen.
        tap(tab(main, MineFragment.class).getView(), "充值");
        Activity recharge = nextWhenStarted(RechangeActivity.class);
        OrderPayActivity pay = submit(confirm("4", 2, 3));
        pay(pay, "余额支付");
        waitFor("the paid answer", pay::isFinishing);
        assertEquals(1111, shadowOf(pay).getResultCode());
        assertFalse("the open recharge screen takes no answer", recharge.isFinishing());
    }

    /** Picks the pay method on the pay screen and pays. */
    private static void pay(OrderPayActivity pay, String method) {
        tap(root(pay), "支付方式");
        pickInDialog(method);
        tap(root(pay), "去支付");
    }

    private static int started(Class<?> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int count = 0;
        // Each call removes one start from the queue, so the loop consumes every queued start and
        // counts only those of the given class.
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            count += activity.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        return count;
    }
}
