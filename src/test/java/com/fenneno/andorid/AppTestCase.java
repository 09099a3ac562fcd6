package com.fenneno.andorid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.server.ShopServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server in-process, points the app at it through its one setting
 * (the java_url preference) and drives the app's screens the way the app joins them: the launcher
 * activity first, then each activity from the intent the app itself started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ShopServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("java_url", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        idle();
        server.stop();
    }

    /** The launcher activity, as the host starts it from the manifest. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Creates the activity that the app asked for last with startActivity. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            controllers.add(c);
            c.setup();
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background loads and the main thread run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Starts the app and logs the seeded member in from the Mine tab; gives MainActivity, on that tab. */
    protected Activity loggedIn() {
        return logInFromMine(launch());
    }

    /** Logs the seeded member in with the Mine tab's login button; gives MainActivity back, resumed. */
    protected Activity logInFromMine(Activity main) {
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        logIn(main);
        backTo(main);
        return main;
    }

    /**
     * Logs the seeded member in on the LoginActivity the app just opened over the screen, which
     * pauses meanwhile (backTo resumes it).
     */
    protected LoginActivity logIn(Activity under) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        LoginActivity login = next(LoginActivity.class);
        text(login, R.id.common_edit_horizontal_number_1, "13800000000");
        text(login, R.id.common_edit_horizontal_number_2, "123456");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("login", login::isFinishing);
        return login;
    }

    /** The screen comes back when the one over it has closed. */
    protected static void backTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    /** The fragment MainActivity's tab shows, which must be of this type. */
    protected static <T extends Fragment> T tab(Activity main, Class<T> type) {
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.contain);
        assertTrue("the tab shows " + shown + ", not a " + type.getSimpleName(), type.isInstance(shown));
        return type.cast(shown);
    }

    /** The screen's whole window. */
    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types the text into the screen's field. */
    protected static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text the screen's view shows. */
    protected static String shows(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given one, as a user finds it; or null. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view a user reads the text on under root. */
    protected static void tap(View root, String text) {
        View view = text(root, text);
        assertNotNull("no " + text, view);
        tap(view);
    }

    /**
     * A finger on this view: the nearest clickable view around it gets the tap, or else the list row
     * (AdapterView item) it is in.
     */
    protected static void tap(View view) {
        assertNotNull(view);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                click(v);
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /** The views of the type under root, root included, in layout order. */
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Calls the server as a screen of the app does (its protocol, the stored session): the whole
     * reply. A refusal shows its msg and throws, as in the app.
     */
    protected static JsonObject call(String method, String... params) {
        StringProtocol protocol = new StringProtocol(RuntimeEnvironment.getApplication());
        HashMap<String, String> map = protocol.getMap();
        map.put("method", method);
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return JsonParser.parseString(protocol.load("test", map)).getAsJsonObject();
    }

    /** All that the stream gives, as UTF-8 text. */
    protected static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
