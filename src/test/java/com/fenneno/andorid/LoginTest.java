package com.fenneno.andorid;

import android.app.Activity;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.utils.LoginHelper;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 17 and 18: log in with a password or through WeChat, and what a login leaves stored. */
public class LoginTest extends MemberCase {

    /** Job 17: password login from the Mine tab. */
    @Test
    public void logsInFromTheMineTab() {
        loggedIn();
        assertTrue(LoginHelper.isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 18: the Umeng stand-in signs in, then the app logs in on the server with userType and openId. */
    @Test
    public void logsInThroughWeChat() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.common_fllayout_horizontal_number_1));
        waitFor("login", login::isFinishing);
        assertTrue(LoginHelper.isLogin());
        assertTrue(LoginHelper.getUserName().startsWith("weixin_"));
    }

    @Test
    public void refusesAWrongPassword() {
        LoginActivity login = openLogin();
        text(login, R.id.common_edit_horizontal_number_1, "13800000000");
        text(login, R.id.common_edit_horizontal_number_2, "654321");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLogin());
        assertEquals("", PreferenceUtils.getString("user_info", ""));
    }

    /** The member that logged in comes back from the store at the next start. */
    @Test
    public void keepsTheLoginForTheNextStart() {
        loggedIn();
        LoginHelper.setUserInfo(null);
        LoginHelper.init();
        assertEquals("演示商户", LoginHelper.getUserNickName());
        assertEquals("13800000000", LoginHelper.getUserName());
    }

    private LoginActivity openLogin() {
        Activity main = mine();
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        return next(LoginActivity.class);
    }
}
