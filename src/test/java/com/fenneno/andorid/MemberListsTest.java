/*
 * Exercises the Mine tab's lists and pages against the test server: favourites, the message centre
 * and history, coupons, and the article pages opened from the menu grid. Data is set up either
 * through the screens or by calling the server directly, and each list is checked by its adapter's
 * item count and its rows' texts. One test stops the server to check that every pull-down still
 * ends, and another times a scroll between a reload's answer and its handling.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.fenneno.andorid.activity.CollectActivity;
import com.fenneno.andorid.activity.DingzhiActivity;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.LianxiActivity;
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.activity.MessageHistroyActivity;
import com.fenneno.andorid.entity.HomeDataEntity;
import com.fenneno.andorid.modules.CouponActivity;
import com.fenneno.andorid.modules.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-29: favourites, messages, coupons and the article pages of the Mine tab. */
public class MemberListsTest extends MemberCase {

    /** Job 26: a favourite set on the detail screen is listed, and unset from there it leaves the list. */
    @Test
    public void keepsTheFavourites() {
        Activity main = loggedIn();
        click(main.findViewById(R.id.rb_home));
        View homeTab = tab(main, HomeFragment.class).getView();
        // The home list and its groups load asynchronously, so the test waits for the list and
        // then for at least two items before taking row 1.
        waitFor("the home list", () -> !all(homeTab, RecyclerView.class).isEmpty());
        RecyclerView home = all(homeTab, RecyclerView.class).get(0);
        waitFor("the home groups", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        GridView group = all(row(home, 1), GridView.class).get(0);
        group.performItemClick(null, 0, 0);
        // The product's name is read from the grid's adapter so it can be looked for in the
        // favourites later.
        String name = ((HomeDataEntity.DataEntity.GroupEntity.ProductsEntity) group.getAdapter().getItem(0)).name;
        toggleFavourite(next(GoodDetailsActivity.class), "收藏成功");
        click(main.findViewById(R.id.rb_mine));
        // Menu entry 0 opens the favourites.
        menu(main, 0);
        RecyclerView favourites = list(next(CollectActivity.class));
        waitFor("the favourite", () -> favourites.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(favourites, 0)).contains(name));
        clickItem(favourites, 0);
        toggleFavourite(next(GoodDetailsActivity.class), "取消收藏成功");
        // After unsetting, a freshly opened favourites list must be empty.
        menu(main, 0);
        RecyclerView none = list(next(CollectActivity.class));
        assertEquals(0, none.getAdapter().getItemCount());
    }

    /**
     * Job 26: pulled down after a favourite was removed, the list is scrolled to its end after the
     * reload's answer came and before the main thread takes it up.
     */
    @Test
    public void pullsTheFavouritesDownAfterARemoval() throws InterruptedException {
        Activity main = loggedIn();
        for (int i = 1; i <= 3; i++) {
            // Three favourites are added on the server so the list starts with three rows.
            call("member.addfav", "product_id", "" + i);
        }
        menu(main, 0);
        CollectActivity collect = next(CollectActivity.class);
        RecyclerView favourites = list(collect);
        waitFor("the favourites", () -> favourites.getAdapter().getItemCount() == 3);
        // One favourite is removed on the server only, so the pull-down's reload must bring the
        // count to 2.
        call("member.delfav", "product_id", "1");
        BrowseTest.pullDown(collect.findViewById(R.id.id_recyclerview));
        // Waits up to 750 × 20 ms, that is 15 seconds, for the reload's answer to be queued on the
        // main looper; the loop stops as soon as the looper is no longer idle.
        for (int i = 0; i < 750 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // The scroll runs while that answer is queued but not yet handled, so the list reaches its
        // end between the two.
        favourites.scrollBy(0, 10000);
        waitFor("the reload", () -> favourites.getAdapter().getItemCount() == 2);
    }

    /** Jobs 26-28: with the server out of reach, a pull-down of the favourites, messages or coupons ends. */
    @Test
    public void aFailedReloadEndsThePullDown() {
        Activity main = loggedIn();
        menu(main, 0);
        CollectActivity collect = next(CollectActivity.class);
        // The header icon opens the message centre and menu entry 1 the coupons, so all three
        // screens are open at once.
        click(main.findViewById(R.id.common_img_horizontal_number_12));
        MessaegCenterActivity messages = next(MessaegCenterActivity.class);
        menu(main, 1);
        CouponActivity coupons = next(CouponActivity.class);
        // Each list is waited for before the server stops, so only the reloads meet the failure.
        list(collect);
        list(messages);
        list(coupons);
        server.stop();
        BrowseTest.refreshed(collect.findViewById(R.id.id_recyclerview));
        BrowseTest.refreshed(messages.findViewById(R.id.id_recyclerview));
        BrowseTest.refreshed(coupons.findViewById(R.id.id_recyclerview));
    }

    private static void toggleFavourite(GoodDetailsActivity detail, String toast) {
        // The detail's info area is filled asynchronously; the favourite button inside it only
        // exists once it has children.
        waitFor("the detail", () -> detail.findViewById(R.id.fl_info) != null
                && ((ViewGroup) detail.findViewById(R.id.fl_info)).getChildCount() > 0);
        click(detail.findViewById(R.id.fl_info).findViewById(R.id.common_img_horizontal_number_1));
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Finishing the detail screen leaves the Mine tab on top for the next menu tap.
        detail.finish();
    }

    /** Job 27: the message centre from the Mine tab's header, and the message history. */
    @Test
    public void showsTheMessages() {
        Activity main = loggedIn();
        click(main.findViewById(R.id.common_img_horizontal_number_12));
        RecyclerView messages = list(next(MessaegCenterActivity.class));
        // The seeded member has one message, the welcome message.
        waitFor("the messages", () -> messages.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(messages, 0)).contains("欢迎加入"));
        // Menu entry 4 opens the message history, which must not be empty.
        menu(main, 4);
        RecyclerView history = list(next(MessageHistroyActivity.class));
        assertTrue(history.getAdapter().getItemCount() > 0);
    }

    /** Job 28: the member's coupons. */
    @Test
    public void showsTheCoupons() {
        Activity main = loggedIn();
        // Menu entry 1 opens the coupons; the seeded member holds one.
        menu(main, 1);
        RecyclerView coupons = list(next(CouponActivity.class));
        waitFor("the coupons", () -> coupons.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(coupons, 0)).contains("新人优惠券"));
    }

    /** Job 29: contact us and customisation show their article page in the WebView. */
    @Test
    public void showsTheArticlePages() throws Exception {
        Activity main = mine();
        // Entries 8 and 5 open the contact page and the customisation page; this test needs no
        // login.
        menu(main, 8);
        assertTrue(page(next(LianxiActivity.class)).contains("联系我们"));
        menu(main, 5);
        assertTrue(page(next(DingzhiActivity.class)).contains("作品定制"));
    }

    /** The page the screen's WebView loaded, as the server serves it. */
    private static String page(Activity screen) throws Exception {
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // The WebView loads its URL asynchronously, so the test waits until one is recorded.
        waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The page is fetched again from the recorded URL and its body returned, so the check is
        // on what the server serves.
        return read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
    }
}
