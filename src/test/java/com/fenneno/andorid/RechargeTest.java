/*
 * Tests a balance recharge from the Mine tab through the pay-method dialog. PayTask's static
 * payResult decides what the pay SDK answers. The @After hook restores that field, so a value set
 * by one test does not carry into the next. One recharge screen is opened and destroyed first. A
 * second screen then fails one payment, which must be answered once and only by the open screen,
 * and then pays with the other method, which finishes the screen with a result code.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.fenneno.andorid.activity.RechangeActivity;
import com.fenneno.andorid.modules.MineFragment;
import com.fenneno.andorid.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: recharge the balance with the billing stand-ins. */
public class RechargeTest extends ShopTestCase {
    /**
     * Captures payResult when the test instance is built, before the test changes it.
     */
    private final String mAlipayUnpaid = PayTask.payResult;

    @After
    public void unpaidAgain() {
        PayTask.payResult = mAlipayUnpaid;
    }

    @Test
    public void rechargeStaysUnpaidUntilTheTestPaysAndOnlyTheOpenScreenAnswers() {
        main = loggedIn();
        click(main.findViewById(R.id.rb_mine));
        tap(tab(main, MineFragment.class).getView(), "充值");
        // peek waits without consuming the intent, which nextOwned then takes.
        waitFor("the recharge screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<RechangeActivity> left = nextOwned(RechangeActivity.class);
        // This first screen is gone before the later payment, so the single-toast count shows that
        // a destroyed screen does not answer.
        closeAndDestroy(left);

        tap(tab(main, MineFragment.class).getView(), "充值");
        Activity recharge = next(RechangeActivity.class);
        ((EditText) recharge.findViewById(R.id.common_edit_horizontal_number_1)).setText("100");
        method(recharge, "微信支付");
        // Toasts counted before paying, so the exact number added can be checked.
        int toasts = ShadowToast.shownToastCount();
        tap(root(recharge), "确认充值");
        nextWhenStarted(WXPayEntryActivity.class);
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals("one answer, from the open screen", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(recharge.isFinishing());

        // Sets the SDK's answer so the attempt with the second method is reported as paid.
        PayTask.payResult = "resultStatus={9000};memo={};result={}";
        method(recharge, "支付宝");
        tap(root(recharge), "确认充值");
        waitFor("the paid answer", recharge::isFinishing);
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertEquals(1111, shadowOf(recharge).getResultCode());
    }

    /** Picks the pay method once the screen has loaded the methods on offer. */
    private static void method(Activity recharge, String name) {
        // The tap is repeated inside waitFor because the methods may not have loaded yet. The
        // condition holds only once a showing dialog holds the list.
        waitFor("the pay methods", () -> {
            tap(root(recharge), "支付方式");
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.listview) != null;
        });
        pickInDialog(name);
    }
}
