/*
 * Parses the map returned by an Alipay authorization call. resultStatus is taken as it is; the
 * result string is split into &-separated key=value pairs, and only result_code, auth_code and
 * alipay_open_id are kept. Fields that are absent stay null, and unknown keys are ignored.
 */
package com.meldatix.dlapp.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 AuthTask.authV2 的返回：resultStatus、memo、result，
 * result 形如 success="true"&amp;result_code="200"&amp;auth_code="..."&amp;alipay_open_id="..."
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets 去掉 result 中各值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map or an empty result leaves the affected fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splitting at the first '=' keeps any later '=' inside the value; pairs without '='
            // are skipped.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            // The length check stops a lone quote, which both starts and ends with ", from being
            // cut with an invalid range; a quoted "abc" becomes abc.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // When a key appears twice, its last value wins.
            switch (pair.substring(0, index)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
