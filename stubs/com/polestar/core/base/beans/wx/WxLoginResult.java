/** Stand-in for the maker's SDK (com.polestar.core): result of a WeChat authorization (0 = granted). */
package com.polestar.core.base.beans.wx;

public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
