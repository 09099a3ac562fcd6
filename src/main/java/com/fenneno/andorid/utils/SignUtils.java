/*
 * Signs a request body as the MD5 of the Base64 of a fixed key prefixed to the body's JSON. sign
 * takes a string map, and signObject takes any object.
 */
package com.fenneno.andorid.utils;

import com.google.gson.Gson;
import com.telrilor.lyfframework.utils.Base64Utils;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.Map;

/**
 * *sign生成规则
 用appkey+body的json字符串，之后将得到的字符串base64，再进行MD5，得到的密文作为本次请求的sign
 */
public class SignUtils {
    public static String sign(Map<String, String> body){
        Gson gson = new Gson();
        // Gson writes map entries in iteration order, so equal maps that iterate differently give
        // different signatures.
        String srcText = gson.toJson(body);
        String base64Text = new String(Base64Utils.encodeToByte(("APP_KEY_PLACEHOLDER"+srcText).getBytes()));
        String destText = Md5Utils.encode(base64Text);
        return destText;
    }
    public static String signObject(Object body){
        String srcText = GsonUtils.toJson(body);
        String base64Text = new String(Base64Utils.encodeToByte(("APP_KEY_PLACEHOLDER"+srcText).getBytes()));
        String destText = Md5Utils.encode(base64Text);
        return destText;
    }
}
