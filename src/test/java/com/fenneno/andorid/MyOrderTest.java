/*
 * Robolectric tests of the member's order list: filtering by stage tabs, the order detail, paying
 * an unpaid order from the balance, assessing a paid one only once, surviving recreation, and the
 * pay screen asking for a method. Orders are made on the server through order, so only the screens
 * are driven by taps. list taps a stage tab and returns the view of the fragment the pager then
 * shows, and ids and row search only inside that view. refused expects the server call to throw
 * with the server's message at its end.
 */
package com.fenneno.andorid;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenneno.andorid.activity.AssessActivity;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.activity.OrderDetailActivity;
import com.fenneno.andorid.modules.MineFragment;
import com.fenneno.andorid.modules.OrderPayActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Job 14: my orders by state, an order's detail, paying it, evaluating it. */
public class MyOrderTest extends ShopTestCase {

    @Test
    public void openAnUnpaidOrderPayItFromTheBalanceAndEvaluateIt() throws Exception {
        main = loggedIn();
        String id = order("2");
        click(main.findViewById(R.id.rb_mine));
        tap(tab(main, MineFragment.class).getView(), "查看全部订单 >");
        MyOrderActivity orders = next(MyOrderActivity.class);
        View unpaid = list(orders, "待付款");
        waitFor("the unpaid order", () -> text(unpaid, "订单号:" + id) != null);

        tap(unpaid, "订单号:" + id);
        OrderDetailActivity detail = nextWhenStarted(OrderDetailActivity.class);
        waitFor("the detail", () -> text(root(detail), "订单金额 ¥1200.00") != null);
        assertEquals("订单号:" + id, ((TextView) detail.findViewById(R.id.order_id)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.order_time)).getText().toString().startsWith("下单时间:"));

        tap(root(detail), "去支付");
        OrderPayActivity pay = payScreen(next(OrderPayActivity.class));
        tap(root(pay), "支付方式");
        pickInDialog("余额支付");
        tap(root(pay), "去支付");
        // The 5000.00 balance less the 1200.00 order leaves 3800.00; polling the server waits out
        // the payment.
        waitFor("the balance paid", () -> "3800.00".equals(balance()));

        click(main.findViewById(R.id.rb_mine));
        // Once paid, the order moves to the 待确认 stage, where its row offers 评价.
        tap(tab(main, MineFragment.class).getView(), "待确认");
        View waiting = list(next(MyOrderActivity.class), "待确认");
        waitFor("the paid order", () -> text(waiting, "订单号:" + id) != null);
        // row narrows the search to this order's row, so a 评价 belonging to another row cannot be
        // tapped.
        tap(row(waiting, id), "评价");
        AssessActivity assess = nextWhenStarted(AssessActivity.class);
        waitFor("the order's product", () -> text(root(assess), "外滩观景台楼宇屏") != null);
        ((RatingBar) assess.findViewById(R.id.star)).setRating(4);
        ((EditText) assess.findViewById(R.id.common_edit_horizontal_number_1)).setText("位置好，人流大");
        tap(root(assess), "提交评价");
        waitFor("the assessment", assess::isFinishing);
        assertTrue(ShadowToast.showedToast("评价成功"));
    }

    @Test
    public void ordersFilterByStageAndAreAssessedOnce() throws Exception {
        main = loggedIn();
        String unpaid = order("2");
        String paid = order("4");
        // The second order is paid on the server by deposit, so it reaches 待确认 without the
        // screens.
        call("paycenter.dopay", "paymethod", "deposit", "payobject", "order", "order_id", paid, "amount", "330.00");
        click(main.findViewById(R.id.rb_mine));
        tap(tab(main, MineFragment.class).getView(), "查看全部订单 >");
        MyOrderActivity orders = next(MyOrderActivity.class);
        String[] tabs = {"已完成", "待付款", "待确认", "待完成", "全部"};
        // shown[i] lists the ids expected on tabs[i] in screen order; 全部 shows the later order
        // first.
        String[][] shown = {{}, {unpaid}, {paid}, {}, {paid, unpaid}};
        for (int i = 0; i < tabs.length; i++) {
            View list = list(orders, tabs[i]);
            // Joined with commas, an empty tab compares as the empty string, and the order of the
            // ids counts as well as their presence.
            String expected = String.join(",", shown[i]);
            // This is polled because each page loads after its tab is tapped; ids ignores any
            // other orders the member has.
            waitFor(tabs[i] + " listing " + expected, () -> expected.equals(String.join(",", ids(list, unpaid, paid))));
        }
        View all = list(orders, "全部");
        // Only the unpaid row offers 去支付, and only the paid row offers 评价.
        assertNull(text(row(all, unpaid), "评价"));
        assertNotNull(text(row(all, unpaid), "去支付"));
        assertNotNull(text(row(all, paid), "评价"));
        assertNull(text(row(all, paid), "去支付"));

        // The server refuses an assessment of an unpaid order, allows the first assessment of a
        // paid one, and refuses a second.
        refused("订单支付后才能评价", "assess.create", "order_id", unpaid, "quality", "5.0", "content", "好", "is_anonymity", "false");
        call("assess.create", "order_id", paid, "quality", "5.0", "content", "好", "is_anonymity", "false");
        refused("该订单已评价", "assess.create", "order_id", paid, "quality", "5.0", "content", "好", "is_anonymity", "false");
    }

    /** Turned, my orders are made anew by the system, and the page lists its orders again. */
    @Test
    public void ordersTurnedListThePageAgain() throws Exception {
        main = loggedIn();
        String id = order("2");
        tap(tab(main, MineFragment.class).getView(), "待付款");
        // nextOwned gives the controller, so the test can recreate the screen and must tear it
        // down itself at the end.
        ActivityController<MyOrderActivity> orders = nextOwned(MyOrderActivity.class);
        // Recreation replaces the activity, so the list is read from the new instance through
        // orders.get().
        orders.recreate();
        View unpaid = list(orders.get(), "待付款");
        waitFor("the unpaid order", () -> text(unpaid, "订单号:" + id) != null);
        orders.pause().stop().destroy();
    }

    /** An order paid from my orders before any pay method was picked: the pay screen asks for one. */
    @Test
    public void payScreenAsksForAMethodWhenNoneWasPicked() throws Exception {
        main = loggedIn();
        order("4");
        OrderPayActivity pay = unpaidFromMine(main);
        // No pay method was picked for this order, so the tap must be refused with a toast and the
        // screen stays open.
        tap(root(pay), "去支付");
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        assertFalse(pay.isFinishing());
    }

    /** An order of the product (booked as addToCart does) made from the cart; its id. */
    private static String order(String productId) {
        // Product 2 is booked with 5 and any other product with 2, each with 3.
        addToCart(productId, productId.equals("2") ? 5 : 2, 3);
        return call("order.create", "payMethod", "alipay", "name", "张三", "mobile", "13800000000",
                "buyerType", "personal").getAsJsonObject("data").get("order_id").getAsString();
    }

    private static String balance() {
        return call("member.jifen").getAsJsonObject("data").get("advance").getAsString();
    }

    private static void refused(String msg, String method, String... params) {
        try {
            call(method, params);
            // fail throws an AssertionError, which the RuntimeException catch does not take, so a
            // call the server accepts fails the test.
            fail(method + " was not refused");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(msg));
        }
    }

    /** Taps the tab of my orders and gives the list page it shows. */
    private static View list(MyOrderActivity orders, String tab) {
        tap(root(orders), tab);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.common_viewpager);
        // This relies on instantiateItem giving back the fragment already made for the current
        // item, so its view is the page on screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The order ids among the given ones that the list shows, in its order. */
    private static List<String> ids(View list, String... ids) {
        List<String> shown = new ArrayList<>();
        for (TextView view : all(list, TextView.class)) {
            for (String id : ids) {
                // Only visible ids count, so rows hidden on a page are not counted as listed.
                if (view.getVisibility() == View.VISIBLE && view.getText().toString().equals("订单号:" + id)) {
                    shown.add(id);
                }
            }
        }
        return shown;
    }

    /** The row of the order in a list page. */
    private static View row(View list, String id) {
        View view = text(list, "订单号:" + id);
        // The loop climbs from the id's text to the first clickable ancestor; the id must be
        // shown, or text gives null and this throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
