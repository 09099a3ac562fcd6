package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.modules.MoudleWorkActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded member logged in through the Mine tab, cart lines, designs uploaded through the
 * cart line's screens, and the server's view of what the app did (asked with the app's session).
 */
public abstract class MemberTestCase extends AppTestCase {

    /** Launches the app and logs in from the Mine tab; returns MainActivity showing that tab. */
    protected Activity loggedInOnMine() {
        Activity main = launch();
        tab(main, R.id.rb_mine);
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(R.id.common_edit_horizontal_number_1)).setText("13800000000");
        ((TextView) login.findViewById(R.id.common_edit_horizontal_number_2)).setText("123456");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("login", login::isFinishing);
        tab(main, R.id.rb_more);
        tab(main, R.id.rb_mine);
        return main;
    }

    /** Books a day of the product (a counted one) into the cart, as AddShopUitil posts cart.add. */
    protected void cartLine(String productId) throws Exception {
        String day = LocalDate.now().plusDays(3).toString();
        assertEquals(0, call("cart.add", "product_id", productId, "single_multipl", "1", "mode", "0", "items",
                "[{\"start_date\":\"" + day + "\",\"end_date\":\"" + day + "\",\"day_number\":\"2\"}]")
                .get("status").getAsInt());
    }

    /** From the cart line of the product: its works screen, a new design picked, named and saved. */
    protected void uploadDesign(Activity main, String product, String name) throws IOException {
        click(row(main, product).findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity works = next(ShopWorksActivity.class);
        tap(works.getWindow().getDecorView(), "上传新作品");
        MoudleWorkActivity upload = next(MoudleWorkActivity.class);
        click(upload.findViewById(R.id.rl_photo));
        pick(upload, file(name + ".png", name));
        ((TextView) upload.findViewById(R.id.common_edit_horizontal_number_1)).setText(name);
        click(upload.findViewById(R.id.common_btn_horizontal_number_1));
        waitFor("design upload", upload::isFinishing);
    }

    /** The cart row that shows the product's name. */
    protected static View row(Activity main, String product) {
        waitFor("cart line " + product, () -> find(main.getWindow().getDecorView(), product) != null);
        View view = find(main.getWindow().getDecorView(), product);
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

    protected static void tab(Activity main, int id) {
        click(main.findViewById(id));
        waitFor("tab", ((RadioButton) main.findViewById(id))::isChecked);
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown text view with this text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A file in the app's cache, as a picker hands one on. */
    protected static File file(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The reply of a server call made with the app's session. */
    protected JsonObject call(String method, String... params) throws IOException {
        StringBuilder form = new StringBuilder("method=" + method + "&session="
                + PreferenceUtils.getString("USER_SESSION", ""));
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(read(c.getInputStream())).getAsJsonObject();
    }

    protected static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
