package com.fenneno.andorid;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.modules.MineFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The member screens' tests: the app's start, the Mine tab and its menu, and a login through them. */
public abstract class MemberCase extends AppTestCase {

    /** The app started, its window shown, on the Mine tab. */
    protected Activity mine() {
        Activity main = shown(launch());
        click(main.findViewById(R.id.rb_mine));
        return main;
    }

    /** Logs the seeded member in through the Mine tab's login button; gives the main activity. */
    protected Activity loggedIn() {
        Activity main = mine();
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        LoginActivity login = next(LoginActivity.class);
        text(login, R.id.common_edit_horizontal_number_1, "13800000000");
        text(login, R.id.common_edit_horizontal_number_2, "123456");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("login", login::isFinishing);
        return main;
    }

    /** Taps the entry of the Mine tab's menu grid (assets/mine_gridview_content.json). */
    protected void menu(Activity main, int position) {
        RecyclerView grid = find(tab(main, MineFragment.class), RecyclerView.class).get(0);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        clickItem(grid, position);
    }

    /** The view of the main activity's tab. */
    protected static View tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the row at the adapter position. */
    protected static void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The row at the adapter position, laying the list out first. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All the texts a view shows, joined by spaces. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : find(view, TextView.class)) {
            sb.append(t.getText()).append(' ');
        }
        return sb.toString();
    }

    /** The one list of the screen, once its load has filled it. */
    protected static RecyclerView list(Activity activity) {
        waitFor("the list", () -> !find(activity.getWindow().getDecorView(), RecyclerView.class).isEmpty());
        return find(activity.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    /**
     * The host's part: Robolectric leaves each window app-invisible, so Fresco would never fetch
     * a picture; this tells the window it is visible, as the window manager does on a device.
     */
    static <T extends Activity> T shown(T activity) {
        try {
            Object root = activity.getWindow().getDecorView().getViewRootImpl();
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        return activity;
    }

    static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Calls the server directly, as another device would: the reply body. */
    protected String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c.getInputStream());
    }

    protected static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
