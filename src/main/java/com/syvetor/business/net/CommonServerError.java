/*
 * A Volley error that carries the server's own status, code and message for a failed business
 * call.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * 服务器返回的业务错误：状态、错误码和错误信息
 */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // When setMessage was never called or was given null, the detail passed to the constructor
        // is returned instead.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
