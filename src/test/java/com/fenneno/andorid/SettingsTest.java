/*
 * Covers the settings screen reached from the main menu. The about page loads in a web view, whose
 * URL the test fetches to check the page. Logout ends the session on the server as well as on the
 * device. After an offline start, the rows that open pages start nothing.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.webkit.WebView;

import com.fenneno.andorid.activity.MoreActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.utils.LoginHelper;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: settings, their help and about pages, and logging out. */
public class SettingsTest extends MemberCase {

    @Test
    public void showsAboutAndLogsOut() throws Exception {
        Activity main = loggedIn();
        // The session is read before logout so it can be replayed against the server afterwards.
        String session = PreferenceUtils.getString("USER_SESSION", "");
        menu(main, 9);
        MoreActivity more = next(MoreActivity.class);
        click(more.findViewById(R.id.common_lllayout_horizontal_number_5));
        DpWebViewActivity about = next(DpWebViewActivity.class);
        assertEquals("关于我们", about.getTitle().toString());
        // Robolectric's WebView renders nothing, so the last loaded URL is fetched directly to
        // check the page body.
        String url = shadowOf(all(root(about), WebView.class).get(0)).getLastLoadedUrl();
        assertTrue(read(new URL(url).openStream()).contains("关于我们"));

        click(more.findViewById(R.id.common_lllayout_horizontal_number_1));
        waitFor("the logout", more::isFinishing);
        assertFalse(LoginHelper.isLogin());
        // the old session, sent as another device would, is refused
        assertTrue(read(new URL(server.baseUrl() + "?method=member.detail&session=" + session).openStream()).contains("请先登录"));
        // Logged out, the main screen's icon answers with the please-log-in toast and opens the
        // login screen.
        click(main.findViewById(R.id.common_img_horizontal_number_12));
        assertEquals("未登录,请登录", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }

    /** Job 24: started while the server is out of reach, settings has no page to open for a row. */
    @Test
    public void opensNoPageWithoutTheStartUpConfiguration() {
        // The server is stopped before the main screen starts, so the start-up configuration with
        // the page links never arrives.
        server.stop();
        Activity main = mine();
        menu(main, 9);
        MoreActivity more = next(MoreActivity.class);
        for (int row : new int[]{R.id.common_lllayout_horizontal_number_2, R.id.common_lllayout_horizontal_number_4,
                R.id.common_lllayout_horizontal_number_5}) {
            click(more.findViewById(row));
        }
        // None of the three page rows started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
