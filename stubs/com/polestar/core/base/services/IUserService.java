/** Stand-in for the maker's SDK (com.polestar.core): the SDK's user service. */
package com.polestar.core.base.services;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;

public interface IUserService {

    /** The logged-in user, or null before a login. */
    WxUserLoginResult getWxUserInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Time (ms) the user was attributed to the app. */
    long getUserAttributionTime();
}
