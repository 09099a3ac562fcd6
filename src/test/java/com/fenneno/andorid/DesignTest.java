/*
 * Follows a cart line's design from the cart tab through the works list and the upload screen,
 * checking each step against the server's cart and design list. A first pass uploads a design, a
 * second uploads another, and then the works list switches the line back to the first one, with
 * the chosen mark moving along. Another test makes the storage refuse an empty file, and one more
 * checks the upload screen's prompts when file or name is missing. The helpers read the preview
 * button, the chosen mark and the ids stored on the server.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenneno.andorid.activity.YulanActivity;
import com.fenneno.andorid.modules.MoudleWorkActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.fenneno.andorid.modules.UploadWorkActivity;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DesignTest extends MemberTestCase {

    /**
     * The row of this product is how each step finds the line again in the cart tab.
     */
    private static final String PRODUCT = "外滩观景台楼宇屏";

    @Test
    public void aCartLineGetsAnUploadedOrAPickedDesign() throws Exception {
        Activity main = loggedIn();
        cartLine("2");
        click(main.findViewById(R.id.rb_cart));
        TextView design = (TextView) row(main, PRODUCT).findViewById(R.id.tv_design_id);
        // A line without a design shows "你当前还未设置作品".
        assertEquals("你当前还未设置作品", design.getText().toString());

        click(row(main, PRODUCT).findViewById(R.id.common_tv_horizontal_number_4));
        // This works screen is closed and destroyed at once; it must then no longer be registered
        // on the default EventBus.
        ActivityController<ShopWorksActivity> closed = ShopTestCase.nextOwned(ShopWorksActivity.class);
        ShopTestCase.closeAndDestroy(closed);
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));

        click(row(main, PRODUCT).findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity works = next(ShopWorksActivity.class);
        tap(root(works), "上传新作品");
        MoudleWorkActivity upload = next(MoudleWorkActivity.class);
        click(upload.findViewById(R.id.rl_photo));
        File poster = file("spring.png", "a spring poster");
        pick(upload, poster);
        // The title bar action previews the picked file: the preview screen must receive the
        // file's path.
        click(titleAction(upload));
        assertEquals(poster.getPath(), next(YulanActivity.class).getIntent().getStringExtra("path"));
        text(upload, R.id.common_edit_horizontal_number_1, "春季海报");
        click(upload.findViewById(R.id.common_btn_horizontal_number_1));
        waitFor("design upload", upload::isFinishing);
        // A successful save closes the upload screen and the works list that opened it.
        assertTrue(works.isFinishing());
        assertEquals("作品已设置", ((TextView) row(main, PRODUCT).findViewById(R.id.tv_design_id)).getText().toString());
        // The server's cart line must now point at the design just uploaded under that name.
        assertEquals(designId("春季海报"), lineDesign());

        uploadDesign(main, PRODUCT, "夏季海报");
        assertEquals(designId("夏季海报"), lineDesign());
        click(row(main, PRODUCT).findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity choose = next(ShopWorksActivity.class);
        waitFor("designs", () -> text(root(choose), "春季海报") != null);
        // The latest upload is marked as the line's design when the works list opens.
        assertTrue(chosen(choose, "夏季海报"));
        tap(root(choose), "春季海报");
        // Tapping an older design sets it on the line; the toast confirms it and the marks move
        // from one row to the other.
        waitFor("design set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(designId("春季海报"), lineDesign());
        assertTrue(chosen(choose, "春季海报"));
        assertFalse(chosen(choose, "夏季海报"));
    }

    /** An upload the storage refuses (here an empty file) is reported, and the line keeps no design. */
    @Test
    public void aDesignThatFailsToUploadIsNotSet() throws Exception {
        Activity main = loggedIn();
        cartLine("2");
        click(main.findViewById(R.id.rb_cart));
        // The file content is empty, which the storage refuses.
        MoudleWorkActivity upload = saveDesign(main, PRODUCT, "春季海报", "");
        waitFor("the failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
        // The screen stays open and its save button is clickable again, so the member can retry.
        assertTrue(upload.findViewById(R.id.common_btn_horizontal_number_1).isClickable());
        // The server keeps "0" as the line's design id, that is no design.
        assertEquals("0", lineDesign());
    }

    @Test
    public void theDesignScreensAskForAFileAndAName() {
        // Started directly for product 2, with no file picked and no name entered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoudleWorkActivity.class).putExtra("product_id", "2");
        Activity upload = start(intent);
        click(upload.findViewById(R.id.tv_xieyi));
        click(titleAction(upload));
        assertEquals("请先上传作品", ShadowToast.getTextOfLatestToast());
        // Without a file the preview refuses with a toast and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(upload.findViewById(R.id.common_btn_horizontal_number_1));
        assertEquals("请设置作品名称", ShadowToast.getTextOfLatestToast());

        Activity uploadWork = start(new Intent(RuntimeEnvironment.getApplication(), UploadWorkActivity.class));
        assertTrue(titleAction(uploadWork).isShown());
    }

    /** The preview action on the right of the title bar. */
    private static View titleAction(Activity activity) {
        // The action is the first child of the right-hand title container from the framework's
        // layout.
        return ((ViewGroup) activity.findViewById(com.telrilor.lyfframework.R.id.lyf_title_right)).getChildAt(0);
    }

    /** Whether the design's row in the works list is marked as the line's. */
    private static boolean chosen(Activity works, String name) {
        View row = text(root(works), name);
        // Climbs from the design's name until an ancestor holds the mark image; that ancestor is
        // the design's row.
        while (row.findViewById(R.id.img_share) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.img_share).isShown();
    }

    private String designId(String name) {
        // Searches the server's design list by name and returns the first match's id, or null if
        // no design has the name.
        for (JsonElement design : call("design.list").getAsJsonArray("data")) {
            if (name.equals(design.getAsJsonObject().get("name").getAsString())) {
                return design.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    private String lineDesign() {
        // Reads the design id of the first product line in the server's cart; these tests keep a
        // single line.
        return call("cart.get").getAsJsonObject("data").getAsJsonObject("items").getAsJsonArray("product")
                .get(0).getAsJsonObject().get("design_id").getAsString();
    }
}
