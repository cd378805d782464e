/*
 * Wraps a payment result map by copying three entries, chosen by key, into fields that the getters
 * read and toString joins. A null map leaves every field null.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> result) {
        if (result == null) {
            return;
        }

        // Each key is tested against the decoded names in the order of the else-if chain, so a key
        // that matches one branch is never tested against the later ones, and keys matching none
        // are dropped.
        for (Map.Entry<String, String> item : result.entrySet()) {
            if (TextUtils.equals(item.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultStatus = item.getValue();
            } else if (TextUtils.equals(item.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.result = item.getValue();
            } else if (TextUtils.equals(item.getKey(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.memo = item.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Any field that is still null is concatenated as the text "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + memo
               + StringDecoder.decode(new byte[]{}, new byte[]{})
               + result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
