/*
 * Checks the member's works list. Designs uploaded against cart lines show in My works, and
 * tapping one opens its product's detail. A cart line's own list holds only its product's designs.
 * The second test checks that a pull-to-refresh result waits for the main thread, and that a
 * failed pull still ends its spinner. works() opens the list through the Mine tab's menu.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.fenneno.andorid.modules.WorksActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class WorksTest extends MemberTestCase {

    @Test
    public void myWorksListsTheDesignsOfEveryProduct() throws Exception {
        Activity main = loggedIn();
        // Cart lines for products 2 and 4, one per design uploaded below.
        cartLine("2");
        cartLine("4");
        click(main.findViewById(R.id.rb_cart));
        uploadDesign(main, "外滩观景台楼宇屏", "春季海报");
        uploadDesign(main, "南京西路橱窗屏", "橱窗海报");

        WorksActivity works = works(main);
        waitFor("my works", () -> text(root(works), "橱窗海报") != null);
        assertNotNull(text(root(works), "春季海报"));
        tap(root(works), "橱窗海报");
        // The tapped design belongs to the cart line for product 4, so the detail opens with id 4.
        assertEquals("4", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));

        // A cart line's own list holds only the designs of its product.
        click(main.findViewById(R.id.rb_cart));
        click(row(main, "外滩观景台楼宇屏").findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity line = next(ShopWorksActivity.class);
        waitFor("line designs", () -> text(root(line), "春季海报") != null);
        assertNull(text(root(line), "橱窗海报"));
    }

    /**
     * Pulled down after another design came, the list keeps the rows it drew while the main thread
     * is left alone (3 s), and takes the new one when the main thread runs; a pull that fails (no
     * network) ends its spinner.
     */
    @Test
    public void pullingDownReloadsMyWorks() throws Exception {
        Activity main = loggedIn();
        cartLine("2");
        click(main.findViewById(R.id.rb_cart));
        uploadDesign(main, "外滩观景台楼宇屏", "春季海报");
        WorksActivity works = works(main);
        waitFor("my works", () -> works.findViewById(R.id.id_recyclerview) != null);
        RefreshRecyclerView pull = (RefreshRecyclerView) works.findViewById(R.id.id_recyclerview);
        RecyclerView list = pull.getRecyclerView();
        // One row before the second upload, so a count of 2 later can only come from the reload.
        waitFor("my works", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(main.findViewById(R.id.rb_cart));
        uploadDesign(main, "外滩观景台楼宇屏", "夏季海报");

        // The loop sleeps the test thread up to 150 × 20 ms = 3 s without running the main looper.
        // The count staying at 1 shows the reload's rows are applied on the main thread.
        BrowseTest.pull(pull);
        for (int i = 0; i < 150 && list.getAdapter().getItemCount() == 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor("the reload", () -> list.getAdapter().getItemCount() == 2);
        // The next pull fails to connect, and BrowseTest.refreshed then checks that its spinner
        // ends.
        PreferenceUtils.edit().putString("java_url", "http://127.0.0.1:1/").commit();
        BrowseTest.refreshed(pull);
    }

    /** My works, from the Mine tab's menu. */
    private WorksActivity works(Activity main) {
        click(main.findViewById(R.id.rb_mine));
        waitFor("menu", () -> main.findViewById(R.id.id_recyclerview) != null);
        RecyclerView menu = ((RefreshRecyclerView) main.findViewById(R.id.id_recyclerview)).getRecyclerView();
        waitFor("menu entries", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 2);
        // Scrolling to position 2 and idling lays out the third menu entry, so tap can find 我的作品
        // among the bound rows.
        menu.scrollToPosition(2);
        idle();
        tap(root(main), "我的作品");
        return next(WorksActivity.class);
    }
}
