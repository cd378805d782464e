/** Stand-in for the maker's SDK (com.polestar.core): answer of an Alipay login. */
package com.polestar.core.base.beans.ali;

public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String message);
}
