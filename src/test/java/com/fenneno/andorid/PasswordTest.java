package com.fenneno.andorid;

import android.app.Activity;
import android.os.Looper;

import com.fenneno.andorid.activity.login.AlterpwActivity;
import com.fenneno.andorid.activity.login.FindpasswordActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.modules.MainActivity;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 and 21: find a forgotten password, change the password and the pay password. */
public class PasswordTest extends MemberCase {

    /** Job 20: from the login screen, image code, SMS code, new password; the new one logs in. */
    @Test
    public void findsAForgottenPassword() throws Exception {
        AlterpwActivity alter = openReset();
        assertEquals("找回密码", alter.getTitle().toString());
        change(alter, smsCode(), "newpass1");
        next(MainActivity.class);
        assertEquals(0, call("account.login", "uname", "13800000000", "pwd", "newpass1").get("status").getAsInt());
    }

    /** The login screen's forgotten password, through the image code: the reset screen. */
    private AlterpwActivity openReset() {
        Activity main = mine();
        waitFor("the enums", () -> !PreferenceUtils.getString("INIT_ENUM", "").isEmpty());
        click(main.findViewById(R.id.common_tv_horizontal_number_2));
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.common_tv_horizontal_number_2));
        FindpasswordActivity find = shown(next(FindpasswordActivity.class));
        waitFor("the image code", () -> server.imageCode("forgetPwd") != null);
        text(find, R.id.common_edit_horizontal_number_1, "13800000000");
        text(find, R.id.common_edit_horizontal_number_2, server.imageCode("forgetPwd"));
        click(find.findViewById(R.id.common_tv_horizontal_number_15));
        smsCode();
        return next(AlterpwActivity.class);
    }

    /** After a start offline no enums are stored: the reset screen opens with no image code to show. */
    @Test
    public void opensTheResetAfterAnOfflineStart() {
        server.stop();
        click(mine().findViewById(R.id.common_tv_horizontal_number_2));
        click(next(LoginActivity.class).findViewById(R.id.common_tv_horizontal_number_2));
        FindpasswordActivity find = next(FindpasswordActivity.class);
        click(find.findViewById(R.id.common_img_horizontal_number_1));
        assertEquals("找回密码", find.getTitle().toString());
    }

    /** Job 21: the Mine tab's menu changes the login password, then the pay password. */
    @Test
    public void changesThePasswords() throws Exception {
        Activity main = loggedIn();
        menu(main, 6);
        AlterpwActivity alter = next(AlterpwActivity.class);
        assertEquals("修改密码", alter.getTitle().toString());
        change(alter, smsCode(), "newpass2");
        assertEquals(0, call("account.login", "uname", "13800000000", "pwd", "newpass2").get("status").getAsInt());
        menu(main, 7);
        AlterpwActivity pay = next(AlterpwActivity.class);
        assertEquals("修改支付密码", pay.getTitle().toString());
        change(pay, smsCode(), "888888");
    }

    /** Passwords that differ are refused on the screen, a wrong code by the server; the password stays. */
    @Test
    public void refusesDifferentPasswordsAndAWrongCode() throws Exception {
        menu(loggedIn(), 6);
        AlterpwActivity alter = next(AlterpwActivity.class);
        String code = smsCode();
        text(alter, R.id.common_edit_horizontal_number_1, code);
        text(alter, R.id.common_edit_horizontal_number_2, "newpass3");
        text(alter, R.id.common_edit_horizontal_number_3, "newpass4");
        click(alter.findViewById(R.id.tv_ok));
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        text(alter, R.id.common_edit_horizontal_number_1, code.equals("000000") ? "111111" : "000000");
        text(alter, R.id.common_edit_horizontal_number_3, "newpass3");
        click(alter.findViewById(R.id.tv_ok));
        waitFor("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, call("account.login", "uname", "13800000000", "pwd", "123456").get("status").getAsInt());
    }

    /** In find mode the resend (image code 1709) gets a new code, which resets the password. */
    @Test
    public void resendsTheResetCode() throws Exception {
        AlterpwActivity alter = openReset();
        String first = smsCode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        click(alter.findViewById(R.id.common_code));
        waitFor("a new code", () -> !ShadowToast.getTextOfLatestToast().contains(first));
        change(alter, smsCode(), "newpass5");
        assertEquals(0, call("account.login", "uname", "13800000000", "pwd", "newpass5").get("status").getAsInt());
    }

    /** The SMS code the server last said, as the screen toasts it. */
    static String smsCode() {
        waitFor("the SMS code", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码："));
        return ShadowToast.getTextOfLatestToast().substring(4, 10);
    }

    static void change(AlterpwActivity alter, String code, String pwd) {
        text(alter, R.id.common_edit_horizontal_number_1, code);
        text(alter, R.id.common_edit_horizontal_number_2, pwd);
        text(alter, R.id.common_edit_horizontal_number_3, pwd);
        click(alter.findViewById(R.id.tv_ok));
        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
