/*
 * Checks what the app stores in preferences as it starts and as a member logs in, by parsing each
 * stored JSON string into its entity and comparing fields with what the test server serves. A
 * second test seeds an unread count and shows that a call refused for want of login leaves it
 * alone.
 */
package com.fenneno.andorid;

import android.app.Activity;

import com.fenneno.andorid.entity.CityListEntity;
import com.fenneno.andorid.entity.EnumEntity;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.entity.JiFenEntity;
import com.fenneno.andorid.utils.ConfigHelper;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 25: the start-up configuration ConfigHelper stores, and what a login adds to it. */
public class ConfigHelperTest extends AppTestCase {

    @Test
    public void startUpAndLoginStoreWhatTheServerComputed() {
        Activity main = launch();
        // Start-up loads three configurations asynchronously, so the test waits until all three
        // preference keys hold something.
        waitFor("start-up configuration", () -> !pref("home_init_crash").isEmpty()
                && !pref("INIT_ENUM").isEmpty() && !pref("CITYLISTXXX").isEmpty());
        assertEquals("搜索广告位名称、地址", GsonUtils.fromJson(pref("home_init_crash"), HomeInitEntity.class).data.initsearch);
        assertEquals(server.baseUrl() + "imgcode?type=register",
                GsonUtils.fromJson(pref("INIT_ENUM"), EnumEntity.class).data.imgCodeUrl.register);
        // The first region of the first city in the stored city list must be 310000.
        assertEquals("310000", GsonUtils.fromJson(pref("CITYLISTXXX"), CityListEntity.class).data.get(0).regions.get(0).value);
        // No points are stored before anyone logs in.
        assertEquals("", pref("jifen"));

        logInFromMine(main);
        // the seeded member's welcome message is unread
        waitFor("unread count", () -> PreferenceUtils.getInt("unreadMeassage", 0) == 1);
        // the Mine tab, shown again, asks for the points
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_mine));
        waitFor("points", () -> !pref("jifen").isEmpty());
        JiFenEntity.DataEntity points = GsonUtils.fromJson(pref("jifen"), JiFenEntity.class).data;
        assertEquals("200", points.point);
        assertEquals("5000.00", points.advance);
    }

    @Test
    public void refusedCallKeepsTheStoredValue() {
        // Written with commit so the value is stored before the refused call runs.
        PreferenceUtils.edit().putInt("unreadMeassage", 7).commit();
        ConfigHelper.initUnread();
        // Nobody is logged in, so the server answers with "请先登录" and the app shows it as a toast.
        waitFor("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, PreferenceUtils.getInt("unreadMeassage", 0));
    }

    /**
     * An absent key reads as the empty string, which is what the isEmpty checks above rely on.
     */
    private static String pref(String key) {
        return PreferenceUtils.getString(key, "");
    }
}
