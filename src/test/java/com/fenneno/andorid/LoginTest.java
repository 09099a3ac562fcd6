package com.fenneno.andorid;

import android.app.Activity;
import android.widget.EditText;

import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.utils.LoginHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: password login from the Mine tab. */
public class LoginTest extends AppTestCase {

    @Test
    public void logsInFromTheMineTab() {
        LoginActivity login = openLogin();
        type(login, "13800000000", "123456");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("login", login::isFinishing);
        assertTrue(LoginHelper.isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAWrongPassword() {
        LoginActivity login = openLogin();
        type(login, "13800000000", "654321");
        click(login.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLogin());
    }

    private LoginActivity openLogin() {
        Activity main = launch();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        return next(LoginActivity.class);
    }

    private static void type(Activity login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.common_edit_horizontal_number_1)).setText(user);
        ((EditText) login.findViewById(R.id.common_edit_horizontal_number_2)).setText(pwd);
    }
}
