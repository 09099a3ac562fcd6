package com.fenneno.andorid.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果, parsed from the string PayTask.pay returns:
 * resultStatus={9000};memo={...};result={...}. It is posted on EventBus with success set.
 */
public class Result {
    public String resultStatus;
    public String memo;
    public boolean success;

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * "memo={abc}" with key "memo" gives "abc".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }
}
