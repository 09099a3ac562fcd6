/*
 * Walks member registration from the Mine tab. Step one takes a mobile, a password twice and an
 * image code. Step two takes the SMS code. The tests read the code the server drew through
 * server.imageCode and the SMS code through PasswordTest.smsCode. They then check a success,
 * refusals of a wrong image code, a taken mobile and an older SMS code, and what the screen does
 * after an offline start. openRegister waits for the start-up enums and the image code; askCode
 * fills step one from it and returns step two.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.fenneno.andorid.activity.login.MessagePwActivity;
import com.fenneno.andorid.activity.login.RegisterActivity;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.LoginHelper;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: register from the Mine tab, image code then SMS code; and the rules of both codes. */
public class RegisterTest extends MemberCase {

    @Test
    public void registersFromTheMineTab() {
        // Each test here uses its own mobile (…01, …02, …03), so no test registers a number
        // another one uses.
        MessagePwActivity step2 = askCode(openRegister(), "13900000001");
        text(step2, R.id.common_edit_horizontal_number_1, PasswordTest.smsCode());
        click(step2.findViewById(R.id.common_tv_horizontal_number_3));
        waitFor("registered", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success, LoginHelper reports the new member logged in under that mobile, and the
        // main screen is started.
        assertTrue(LoginHelper.isLogin());
        assertEquals("13900000001", LoginHelper.getUserName());
        next(MainActivity.class);
    }

    /** The image code must be the one drawn, and a taken mobile gets no code. */
    @Test
    public void refusesAWrongImageCodeAndATakenMobile() {
        RegisterActivity register = openRegister();
        // Picks a code sure to differ from the drawn one: 1111 if the drawn code is 0000,
        // otherwise 0000.
        fill(register, "13900000002", "0000".equals(server.imageCode("register")) ? "1111" : "0000");
        click(register.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("the refusal", () -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the image asks for a new code. The test waits until the server holds one before
        // typing it.
        click(register.findViewById(R.id.common_img_horizontal_number_1));
        waitFor("a new image code", () -> server.imageCode("register") != null);
        // 13800000000 is expected to be registered already.
        fill(register, "13800000000", server.imageCode("register"));
        click(register.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal starts step two.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** After a start offline nothing is stored: no image code to show, and the agreement opens nothing. */
    @Test
    public void opensAfterAnOfflineStart() {
        // Stopping the server first leaves the start-up data unloaded. The image and agreement
        // taps must then start nothing.
        server.stop();
        click(mine().findViewById(R.id.common_tv_horizontal_number_13));
        RegisterActivity register = next(RegisterActivity.class);
        click(register.findViewById(R.id.common_img_horizontal_number_1));
        click(register.findViewById(R.id.tv_xieyi));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The resend (image code 1709) gets a new code, and only the newest code registers. */
    @Test
    public void resendsTheCodeAndRefusesAnOldOne() {
        MessagePwActivity step2 = askCode(openRegister(), "13900000003");
        String first = PasswordTest.smsCode();
        View resend = step2.findViewById(R.id.common_tv_horizontal_number_2);
        // Advances main-looper time by 7 s, so the resend view becomes clickable again. The test
        // relies on its wait being no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(resend.isClickable());
        click(resend);
        // A toast that no longer contains the first code marks the resend's answer.
        waitFor("a new code", () -> !ShadowToast.getTextOfLatestToast().contains(first));
        String second = PasswordTest.smsCode();
        assertNotEquals(first, second);

        // The older code must be refused and leave the member logged out. Only then does the newer
        // code register.
        text(step2, R.id.common_edit_horizontal_number_1, first);
        click(step2.findViewById(R.id.common_tv_horizontal_number_3));
        waitFor("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginHelper.isLogin());
        text(step2, R.id.common_edit_horizontal_number_1, second);
        click(step2.findViewById(R.id.common_tv_horizontal_number_3));
        waitFor("registered", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private RegisterActivity openRegister() {
        Activity main = mine();
        // INIT_ENUM is filled when the app's start-up enum request returns. Waiting for it means
        // the register screen opens with that data present.
        waitFor("the enums", () -> !PreferenceUtils.getString("INIT_ENUM", "").isEmpty());
        click(main.findViewById(R.id.common_tv_horizontal_number_13));
        RegisterActivity register = shown(next(RegisterActivity.class));
        waitFor("the image code", () -> server.imageCode("register") != null);
        return register;
    }

    private static void fill(RegisterActivity register, String mobile, String imageCode) {
        text(register, R.id.common_edit_horizontal_number_1, mobile);
        // The same password goes into the password field and its confirmation.
        text(register, R.id.common_edit_horizontal_number_2, "abc123");
        text(register, R.id.common_edit_horizontal_number_3, "abc123");
        text(register, R.id.common_edit_horizontal_number_4, imageCode);
    }

    /** Fills step 1 with the drawn image code and asks for the SMS code: step 2. */
    private MessagePwActivity askCode(RegisterActivity register, String mobile) {
        fill(register, mobile, server.imageCode("register"));
        click(register.findViewById(R.id.common_tv_horizontal_number_1));
        PasswordTest.smsCode();
        return next(MessagePwActivity.class);
    }
}
