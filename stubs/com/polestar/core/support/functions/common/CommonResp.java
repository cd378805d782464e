/** Stand-in for the maker's SDK (com.polestar.core): a code and a message, from the host or from an error. */
package com.polestar.core.support.functions.common;

import com.android.volley.VolleyError;
import com.polestar.core.base.net.StarbabaServerError;

public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The server's code of a StarbabaServerError, else the HTTP status (-1 without an answer). */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
