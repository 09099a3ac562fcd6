/*
 * Runs the app from its launcher on the Robolectric test setup. The tests check the home tab, that
 * each tab shows its fragment, the cart badge driven by a stored count plus an event, the extras
 * that choose a tab, and the double back press that exits. The first test also renders the window
 * to a PNG file.
 */
package com.fenneno.andorid;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.modules.CartFragment;
import com.fenneno.andorid.modules.CategoryMapFragment;
import com.fenneno.andorid.modules.HomeFragment;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.modules.MineFragment;
import com.fenneno.andorid.modules.MoreFragment;
import com.fenneno.andorid.view.BadgeView;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the app starts from its launcher on the home tab (and saves target/app-start.png, the
 * README's start command), every tab opens, the cart badge, the tab extras and back twice.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void startsOnHomeTabAndSavesScreen() throws Exception {
        // The host's part: Robolectric has no native libraries for Fresco's pipeline, so the
        // images are kept in Java memory and transcoded in Java.
        Application app = RuntimeEnvironment.getApplication();
        // Fresco must be set up before launch, because the home tab loads its images through it.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true).build());
        FragmentActivity main = (FragmentActivity) launch();
        // Waits until the home fragment holds a recycler view that is actually on screen, not just
        // attached.
        waitFor("home tab loaded", () -> tab(main, Fragment.class) instanceof HomeFragment
                && main.findViewById(R.id.id_recyclerview) != null && main.findViewById(R.id.id_recyclerview).isShown());
        List<SimpleDraweeView> images = all(main.findViewById(R.id.id_recyclerview), SimpleDraweeView.class);
        // A home tab with no images would make the next wait pass at once.
        assertFalse(images.isEmpty());
        // Each SimpleDraweeView must report a loaded image before the screen is saved.
        waitFor("images", () -> images.stream().allMatch(i -> i.getHierarchy().hasImage()));
        save(main, new File("target/app-start.png"));
    }

    @Test
    public void everyTabOpensItsFragment() {
        FragmentActivity main = (FragmentActivity) launch();
        // The two arrays are paired by index, so the tab with index i must show fragments[i].
        int[] tabs = {R.id.rb_category, R.id.rb_more, R.id.rb_cart, R.id.rb_mine, R.id.rb_home};
        Class<?>[] fragments = {CategoryMapFragment.class, MoreFragment.class, CartFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            Fragment fragment = tab(main, Fragment.class);
            assertEquals(fragments[i], fragment.getClass());
            // Checks that the fragment is resumed and that its view sits in the main container,
            // not just that it exists.
            assertTrue(fragment.isResumed() && fragment.getView().getParent() == main.findViewById(R.id.contain));
        }
    }

    @Test
    public void cartBadgeFollowsCarNumberOnEvents() {
        FragmentActivity main = (FragmentActivity) launch();
        // The badge is kept in this view's tag, so the tag shows whether one has been made.
        TextView cart = (TextView) main.findViewById(R.id.tv_catNumber);
        postCarNumber(0);
        // A count of 0 makes no badge at all.
        assertEquals(null, cart.getTag());
        postCarNumber(3);
        BadgeView badge = (BadgeView) cart.getTag();
        assertEquals("3", badge.getText().toString());
        assertTrue(badge.isShown());
        // A two-digit count shows in full in the badge.
        postCarNumber(12);
        assertEquals("12", badge.getText().toString());
        postCarNumber(0);
        // Dropping back to 0 hides the badge that already exists instead of taking it away.
        assertFalse(badge.isShown());
    }

    /** A main screen closed (back, a rotation) takes no cart count. */
    @Test
    public void aClosedMainScreenTakesNoCartCount() {
        // Built directly rather than through start, so the base class does not destroy it a second
        // time after the test.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        TextView cart = (TextView) closed.get().findViewById(R.id.tv_catNumber);
        closed.pause().stop().destroy();
        postCarNumber(3);
        // After destroy, the event must not create a badge on the closed screen.
        assertNull(cart.getTag());
    }

    @Test
    public void extrasPickTheirTab() {
        // Started straight with the cart extra, to check that onCreate reads the extra as well as
        // onNewIntent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("gotocar", "gotocar");
        FragmentActivity main = (FragmentActivity) start(start);
        assertEquals(CartFragment.class, tab(main, Fragment.class).getClass());
        String[] extras = {"myaccount", "category", "index", "gotocar"};
        Class<?>[] fragments = {MineFragment.class, CategoryMapFragment.class, HomeFragment.class, CartFragment.class};
        for (int i = 0; i < extras.length; i++) {
            Intent intent = new Intent(main, MainActivity.class).putExtra(extras[i], extras[i]);
            // Each new intent goes to the running activity, so the tab changes without a new
            // screen being made.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
            idle();
            assertEquals(extras[i], fragments[i], tab(main, Fragment.class).getClass());
        }
    }

    /** Robolectric's Process.killProcess only records the pid, so the exit path runs here. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        FragmentActivity main = (FragmentActivity) launch();
        // A device has been up for a while; Robolectric's clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The first press only shows the exit prompt as a toast.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.5 seconds is more than the two-second window, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        // Neither finishing nor killing the process may happen yet.
        assertFalse(main.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        // 1.5 seconds falls within the window, so this press exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Exiting both finishes the activity and asks to kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static void postCarNumber(int number) {
        // The count is stored before the event is posted, since the event itself carries no
        // number.
        PreferenceUtils.edit().putInt("carNumber", number).apply();
        EventBus.getDefault().post(new ShopCarNumberEntity());
        // Runs the main looper so the event has been handled before the caller checks the badge.
        idle();
    }

    /** Draws the window twice, the clock a second on between, so Fresco's fade-in has ended. */
    private static void save(FragmentActivity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, so the image covers the whole window as laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // The try block closes the stream, and a failed PNG compression fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
