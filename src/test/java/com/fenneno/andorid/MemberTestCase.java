package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenneno.andorid.modules.MoudleWorkActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cart lines of the seeded member and designs uploaded through the cart line's screens, as the
 * Mine tab, cart and works tests use them.
 */
public abstract class MemberTestCase extends AppTestCase {

    /** Books a day of the product (a counted one) into the cart, as AddShopUitil posts cart.add. */
    protected void cartLine(String productId) {
        String day = LocalDate.now().plusDays(3).toString();
        assertEquals(0, call("cart.add", "product_id", productId, "single_multipl", "1", "mode", "0", "items",
                "[{\"start_date\":\"" + day + "\",\"end_date\":\"" + day + "\",\"day_number\":\"2\"}]")
                .get("status").getAsInt());
    }

    /** From the cart line of the product: its works screen, a new design picked, named and saved. */
    protected void uploadDesign(Activity main, String product, String name) throws IOException {
        waitFor("design upload", saveDesign(main, product, name, name)::isFinishing);
    }

    /** The same up to the save, with the file's content; gives the upload screen. */
    protected MoudleWorkActivity saveDesign(Activity main, String product, String name, String content) throws IOException {
        click(row(main, product).findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity works = next(ShopWorksActivity.class);
        tap(root(works), "上传新作品");
        MoudleWorkActivity upload = next(MoudleWorkActivity.class);
        click(upload.findViewById(R.id.rl_photo));
        pick(upload, file(name + ".png", content));
        text(upload, R.id.common_edit_horizontal_number_1, name);
        click(upload.findViewById(R.id.common_btn_horizontal_number_1));
        return upload;
    }

    /** The cart row that shows the product's name. */
    protected static View row(Activity main, String product) {
        waitFor("cart line " + product, () -> text(root(main), product) != null);
        View view = text(root(main), product);
        while (view.findViewById(R.id.tv_design_id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Answers the picker the activity started last with the file. */
    protected static void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A file in the app's cache, as a picker hands one on. */
    protected static File file(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
