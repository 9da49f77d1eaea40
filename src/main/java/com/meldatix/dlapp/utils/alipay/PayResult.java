/*
 * Extracts resultStatus and result from an Alipay pay result string by finding key={ and reading
 * up to the closing brace.
 */
package com.meldatix.dlapp.utils.alipay;

/**
 * 支付宝 PayTask.pay 的返回，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    private static String valueOf(String raw, String key) {
        if (raw == null) {
            return null;
        }
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        // The value ends at the next "};", or for the last field at the final "}";
        // "resultStatus={9000};memo={}" yields 9000. If no closing brace follows, null is
        // returned.
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
