/*
 * Checks framework behaviour the app tests depend on, using the real framework classes under
 * Robolectric. PreferenceUtils must read and write the application's default shared preferences.
 * AppManager.onAppExit must finish the activities it holds. RefreshRecyclerView's pull-down header
 * and listener are tested, and so is HttpClient's interceptor, which encrypts a body only under
 * the Content-Encrypt header. list() builds lists with an adapter that has no rows, drag() feeds
 * them synthetic drags, and intercept() runs the interceptor through a chain that records the
 * request it would send.
 */
package com.telrilor.lyfframework;

import android.app.Application;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.telrilor.lyfframework.base.BaseActivity;
import com.telrilor.lyfframework.manager.AppManager;
import com.telrilor.lyfframework.network.HttpClient;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The framework rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The server address is set in the app's default preferences, where PreferenceUtils must read it. */
    @Test
    public void preferencesAreTheApplicationDefaults() {
        // Written through Android's API and read through PreferenceUtils, then the reverse, so
        // both directions share one store.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("java_url", "http://127.0.0.1:9/").commit();
        assertEquals("http://127.0.0.1:9/", PreferenceUtils.getString("java_url", ""));
        PreferenceUtils.edit().putInt("carNumber", 4).commit();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("carNumber", 0));
    }

    @Test
    public void appExitFinishesEveryActivityOnTheStack() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Exiting from the second activity must finish the first as well.
        AppManager.getAppManager().onAppExit(second);
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void pullDownRefreshesOncePastTheHeaderUntilCompleted() {
        int[] pulls = new int[1];
        RefreshRecyclerView view = list(RecyclerMode.TOP, pulls);
        ViewGroup.LayoutParams header = view.getChildAt(0).getLayoutParams();
        // A 40 px drag stays short of the refresh point: there is no pull and the header stays
        // collapsed at 0.
        drag(view, 40);
        assertEquals(0, pulls[0]);
        assertEquals(0, header.height);
        // A 200 px drag fires one pull and leaves the header at 60 while refreshing.
        drag(view, 200);
        assertEquals(1, pulls[0]);
        assertEquals(60, header.height);
        // A drag during a refresh fires no second pull.
        drag(view, 200);
        assertEquals(1, pulls[0]);
        // onRefreshCompleted collapses the header and lets the next drag fire again.
        view.onRefreshCompleted();
        assertEquals(0, header.height);
        drag(view, 200);
        assertEquals(2, pulls[0]);

        int[] none = new int[1];
        // In NONE mode, even a long drag never calls the listener.
        drag(list(RecyclerMode.NONE, none), 200);
        assertEquals(0, none[0]);
    }

    /** Content-Encrypt: 1 sends the body RSA-encrypted in blocks and Base64-encoded; without it the body goes as it is. */
    @Test
    public void interceptorEncryptsOnlyWhenAsked() throws IOException {
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // 300 'a' characters encode as 300 UTF-8 bytes.
        char[] text = new char[300];
        Arrays.fill(text, 'a');
        Request plain = new Request.Builder().url("http://127.0.0.1:9/").post(RequestBody.create(json, new String(text))).build();
        // assertSame shows that, without the header, the very same body object is passed on.
        assertSame(plain.body(), intercept(plain).body());

        RequestBody sent = intercept(plain.newBuilder().header("Content-Encrypt", "1").build()).body();
        assertEquals(json, sent.contentType());
        Buffer buffer = new Buffer();
        sent.writeTo(buffer);
        // 300 bytes take two blocks of the 2048-bit key, 256 bytes each
        assertEquals(512, Base64.decode(buffer.readUtf8(), Base64.NO_WRAP).length);
    }

    private RefreshRecyclerView list(RecyclerMode mode, int[] pulls) {
        RefreshRecyclerView view = new RefreshRecyclerView(app, null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> empty = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The adapter reports no items, so creating a row would mean the list asked for
                // one. Throwing makes that fail the test.
                throw new AssertionError();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        RecyclerViewManager.with(empty, new LinearLayoutManager(app)).setMode(mode)
                .setOnPullDownListener(() -> pulls[0]++).into(view, app);
        return view;
    }

    private static void drag(RefreshRecyclerView view, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The drag goes down at y=10, moves halfway, then to the full distance, and lifts there.
        // For dy=200 that is 10, 110, 210, 210.
        int[] ys = {10, 10 + dy / 2, 10 + dy, 10 + dy};
        for (int i = 0; i < actions.length; i++) {
            // All four events share one timestamp and x=10, with no meta state.
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The chain hands the interceptor the given request. proceed records what the interceptor
     * passes on and answers with an empty 200 response. The interceptor's own return value is not
     * used.
     */
    private static Request intercept(Request request) throws IOException {
        Request[] sent = new Request[1];
        HttpClient.getInstance().intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response proceed(Request r) {
                sent[0] = r;
                return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).build();
            }

            @Override
            public Connection connection() {
                return null;
            }
        });
        // Null if the interceptor never called proceed.
        return sent[0];
    }
}
