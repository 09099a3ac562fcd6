package com.umeng.socialize.net.utils;

/**
 * Stand-in for the Umeng social SDK's Base64 helper: real Base64, handed on to android.util.Base64.
 */
public class Base64 {

    /**
     * @param chunked true breaks the output into lines of 76 characters
     */
    public static byte[] encodeBase64(byte[] data, boolean chunked) {
        return android.util.Base64.encode(data, chunked ? android.util.Base64.DEFAULT : android.util.Base64.NO_WRAP);
    }
}
