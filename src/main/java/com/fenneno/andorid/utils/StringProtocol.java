/*
 * Protocol that hands back the raw reply text, turning an empty reply into null, with isSaveData
 * switched off in its constructor.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Xx 数据
 */

public class StringProtocol extends BaseProtocol<String> {
    public StringProtocol(Context context) {
        super(context);
        isSaveData=false;
    }

    @Override
    protected String parseFromJson(String json) {
        return TextUtils.isEmpty(json) ? null : json;
    }

    public HashMap<String, String> getMap() {
        return new HashMap<>();
    }
}
