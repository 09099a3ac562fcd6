/*
 * Drives StringProtocol.load against the test server kept by AppTestCase, with parameter maps
 * built from key/value pairs. One test logs in, stores the returned session in preferences and
 * checks a later member call's reply. The others make the call fail and, through assertThrows,
 * check that load throws a RuntimeException after showing a toast, and what that exception's cause
 * is.
 */
package com.fenneno.andorid;

import com.fenneno.andorid.entity.RegisterEntity;
import com.fenneno.andorid.utils.StringProtocol;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** BaseProtocol, which every app call goes through: the session it adds, and refused and failed replies. */
public class BaseProtocolTest extends AppTestCase {

    @Test
    public void sendsTheStoredSession() {
        String reply = load(params("method", "account.login", "uname", "13800000000", "pwd", "123456"));
        // The login reply is parsed as RegisterEntity and its session is stored under USER_SESSION
        // before the next load, because member.jifen relies on that stored session.
        PreferenceUtils.edit().putString("USER_SESSION", GsonUtils.fromJson(reply, RegisterEntity.class).session).commit();
        assertTrue(load(params("method", "member.jifen")).contains("\"advance\":\"5000.00\""));
    }

    @Test
    public void refusedReplyShowsItsMessageAndThrows() {
        // No session is stored here, so the server refuses member.jifen and its message becomes
        // the toast.
        assertThrows(params("method", "member.jifen"), "请先登录");
    }

    @Test
    public void failedRequestShowsTheNetworkMessageAndThrows() {
        server.stop();
        assertTrue(assertThrows(params("method", "config.init"), "网络异常,请检查网络") instanceof IOException);
    }

    @Test
    public void replyThatIsNoEnvelopeShowsTheDataMessageAndThrows() {
        // Pointing java_url at a page path makes the reply something other than the expected
        // envelope.
        PreferenceUtils.edit().putString("java_url", server.baseUrl() + "page/help").commit();
        assertThrows(params("method", "config.init"), "数据异常");
    }

    private static String load(Map<String, String> params) {
        return new StringProtocol(RuntimeEnvironment.getApplication()).load("test", params);
    }

    /** Loads, expects the toast and the exception; returns the exception's cause. */
    private static Throwable assertThrows(Map<String, String> params, String toast) {
        try {
            load(params);
        } catch (RuntimeException e) {
            // The toast is posted through the main looper, so the looper is idled before the toast
            // is read.
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            return e.getCause();
        }
        // Reached only when load returned normally; fail throws, so the null below is never
        // returned.
        fail("no exception");
        return null;
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException at the
        // last key, and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
