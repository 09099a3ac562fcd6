/*
 * Hashes text with MD5 and returns the digest as a hex string.
 */
package com.fenneno.andorid.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5Utils {

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String encode(String text) {
        try {
            // Fixed UTF-8 bytes, so the hash does not depend on the platform's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255 (byte -1 gives "ff"), and %02x pads 10
                // to "0a", so there are two digits per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java requires MD5 and UTF-8, so this is only an unchecked rethrow.
            throw new IllegalStateException(e);
        }
    }
}
