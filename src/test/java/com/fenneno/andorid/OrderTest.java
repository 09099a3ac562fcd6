/*
 * Robolectric tests of the order confirmation screen: the contact name check, the invoice details,
 * the personal and company pages, the pay method, the licence upload, and what the server keeps
 * once the order is submitted. Each test opens the screen with confirm, fills it in, submits it to
 * the pay screen, and checks the order through orderOf. companyPage switches the pager to the
 * company page and runs frames until the scroll has finished.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenneno.andorid.modules.InvoiceActivity;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.modules.ShopOrderAvtivity;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: confirm the cart as an order, with the buyer, invoice and pay method, and submit it. */
public class OrderTest extends ShopTestCase {

    @Test
    public void confirmTheCartWithBuyerAndInvoiceAndSubmit() throws Exception {
        main = loggedIn();
        // Product 2 with 5 and 3 totals 1200.00, the same sum the pay screen shows below.
        ShopOrderAvtivity order = confirm("2", 5, 3);
        assertEquals("合计: ¥1200.00", ((TextView) order.findViewById(R.id.tv_money)).getText().toString());
        assertNotNull("the saved identity card", text(root(order), "310101199001011234"));
        EditText name = (EditText) text(root(order), "张三");
        // An empty contact name must be refused; the field is then refilled with another name.
        name.setText("");
        tap(root(order), "提交订单");
        waitFor("the refusal", () -> ShadowToast.showedToast("请填写联系人姓名"));
        name.setText("李四");

        tap(root(order), "发票信息");
        Activity invoice = next(InvoiceActivity.class);
        click(invoice.findViewById(R.id.radio_invoice_yes));
        click(invoice.findViewById(R.id.radio_invoice_type_company));
        ((EditText) invoice.findViewById(R.id.editText_invoice_title)).setText("上海某某广告有限公司");
        ((EditText) invoice.findViewById(R.id.editText_remark)).setText("工作日投放");
        click(invoice.findViewById(R.id.tv_ok));
        assertTrue(invoice.isFinishing());
        tap(root(order), "发票信息");
        // Reopening the invoice screen and clearing the remark checks that a second save
        // overwrites the first, so the server keeps an empty remark.
        Activity again = next(InvoiceActivity.class);
        ((EditText) again.findViewById(R.id.editText_remark)).setText("");
        click(again.findViewById(R.id.tv_ok));

        OrderPayActivity pay = submit(order);
        // Submitting finishes the confirmation screen; with no method picked, the pay screen shows
        // 支付宝.
        assertTrue(order.isFinishing());
        assertEquals("¥1200.00", ((TextView) pay.findViewById(R.id.tv_price2)).getText().toString());
        assertEquals("支付宝", ((TextView) pay.findViewById(R.id.tv_paytitle)).getText().toString());
        JsonObject detail = orderOf(pay);
        assertEquals("李四", detail.get("ship_name").getAsString());
        assertEquals("上海某某广告有限公司", detail.get("tax_company").getAsString());
        assertEquals("the remark cleared", "", detail.get("remark").getAsString());
        // The ordered line leaves the cart, so the count is 0.
        assertEquals("0", call("cart.get").getAsJsonObject("data").get("number").getAsString());
        // A new confirmation comes prefilled with 李四, the name on the last order.
        assertNotNull("the buyer saved for the next order", text(root(confirm("4", 2, 2)), "李四"));
    }

    @Test
    public void companyBuyerNeedsTheCompanyNameAndKeepsItsPayMethod() throws Exception {
        main = loggedIn();
        ShopOrderAvtivity order = confirm("4", 2, 2);
        ViewPager pager = companyPage(order);
        // On the company page an empty company name is refused and the screen stays open.
        tap(root(order), "提交订单");
        waitFor("the refusal", () -> ShadowToast.showedToast("请填写公司名称"));
        assertFalse(order.isFinishing());

        View page = text(root(order), "企业信息");
        // The loop climbs to the pager's direct child so the lookups below stay within the company
        // page, where the name field is taken as the second child of the 企业信息 label's parent.
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        ((EditText) ((ViewGroup) text(page, "企业信息").getParent()).getChildAt(1)).setText("上海某某广告有限公司");
        tap(page, "支付方式");
        pickInDialog("余额支付");
        OrderPayActivity pay = submit(order);
        assertEquals("余额支付", ((TextView) pay.findViewById(R.id.tv_paytitle)).getText().toString());
        JsonObject detail = orderOf(pay);
        // A company buyer is kept as buyer_type 1.
        assertEquals(1, detail.get("buyer_type").getAsInt());
        assertEquals("上海某某广告有限公司", detail.get("company").getAsString());
        assertEquals("余额支付", detail.get("paymethod").getAsString());

        order = confirm("4", 2, 2);
        companyPage(order);
        // The first refusal's toast is cleared so the wait below needs a fresh one; the last
        // company name comes prefilled and is found by that text.
        ShadowToast.reset();
        ((EditText) text(root(order), "上海某某广告有限公司")).setText("");
        tap(root(order), "提交订单");
        waitFor("a cleared name refused", () -> ShadowToast.showedToast("请填写公司名称"));
    }

    /** After a company order with its own contact, each page's order carries that page's contact. */
    @Test
    public void eachPageOrdersWithItsOwnContact() throws Exception {
        main = loggedIn();
        addToCart("4", 2, 2);
        // A company order is made on the server with its own contact, 赵敏.
        call("order.create", "buyerType", "company", "company", "上海某某广告有限公司", "name", "赵敏",
                "mobile", "13912345678", "payMethod", "alipay");
        // The personal page still offers the member's contact, while the company page offers the
        // contact of the last company order.
        assertEquals("张三 13800000000", contact(submit(confirm("4", 2, 2))));
        ShopOrderAvtivity order = confirm("4", 2, 2);
        companyPage(order);
        assertEquals("赵敏 13912345678", contact(submit(order)));
    }

    /** A licence upload that fails (here an empty file picked) is told as failed. */
    @Test
    public void aLicenceUploadThatFailsSaysSo() throws Exception {
        main = loggedIn();
        ShopOrderAvtivity order = confirm("4", 2, 2);
        companyPage(order);
        tap(root(order), "上传营业执照");
        File empty = new File(order.getCacheDir(), "licence.png");
        // createNewFile gives false if the file already exists; this zero-byte file is the upload
        // that must fail.
        assertTrue(empty.createNewFile());
        ShadowActivity.IntentForResult picker = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        waitFor("the failed upload", () -> ShadowToast.showedToast("上传失败"));
        // A success toast after the failure would still fail the test.
        assertFalse(ShadowToast.showedToast("上传成功"));
    }

    /** Taps 公司购买 and lets the pager scroll to the company page. */
    private static ViewPager companyPage(ShopOrderAvtivity order) {
        tap(root(order), "公司购买");
        // The loop below runs at most 100 frames, 1.6 s of main-looper time, and stops once
        // scrollX reaches the pager's width, one full page along.
        ViewPager pager = (ViewPager) order.findViewById(R.id.common_viewpager);
        // The pager scrolls frame by frame as the screen draws; a frame is 16 ms.
        for (int i = 0; i < 100 && pager.getScrollX() < pager.getWidth(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the pager's scroller to the idled time, as a drawn frame
            // would.
            pager.computeScroll();
        }
        return pager;
    }

    /** The contact of the order on the pay screen as the server keeps it: name and mobile. */
    private static String contact(OrderPayActivity pay) {
        JsonObject detail = orderOf(pay);
        // Gives, for example, 张三 13800000000.
        return detail.get("ship_name").getAsString() + " " + detail.get("ship_mobile").getAsString();
    }
}
