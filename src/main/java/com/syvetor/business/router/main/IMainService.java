/*
 * Main-module operations reached through the router: debug view, requests to the backend, the
 * no-network prompt and checks on where the main Activity sits in the stack. The default methods
 * are aliases that forward one-to-one to the abstract members. Each request method takes Volley
 * listeners and declares Exception, so callers must catch or rethrow it.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AuthRequest;
import unnamed.LoadCallback;
import unnamed.NoNetworkCallback;

/**
 * Main module service (implemented by unnamed.MainServiceImpl). The default methods are the names
 * callers use for members the implementation has under another name.
 */
public interface IMainService extends IProvider {

    View getDebugView(Context context);

    void requestData(AuthRequest request);

    /**
     * Declares a checked Exception, so the caller must handle a failure to build the request as
     * well as the error listener's network failures.
     */
    void requestDataWithListeners(AuthRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void authWithAlipay(AlipayAuthBean params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void initialize();

    /**
     * The callback overload is separate; the init alias below calls only the no-argument one.
     */
    void initialize(LoadCallback callback);

    void refreshStatus();

    void showNoNetwork(Context context, NoNetworkCallback callback);

    void requestByKey(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestById(int id);

    void showPasswordDialogAsync(Activity activity);

    boolean isMainActivityInStack();

    boolean isMainActivityTop();

    /**
     * Forwards to initialize() with no callback, so a caller that needs to know when loading ends
     * must call initialize(LoadCallback).
     */
    default void init() {
        initialize();
    }

    default void refresh() {
        refreshStatus();
    }

    /**
     * The two requestAuth overloads are picked at compile time by the first argument's type; a
     * literal null there is ambiguous and needs a cast.
     */
    default void requestAuth(AuthRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestDataWithListeners(request, listener, errorListener);
    }

    default void requestAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        authWithAlipay(bean, listener, errorListener);
    }

    /**
     * Identical to requestAuth(AlipayAuthBean, ...): both reach authWithAlipay with the same
     * arguments.
     */
    default void bindAlipayAccount(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        authWithAlipay(bean, listener, errorListener);
    }

    /**
     * Despite the name, this forwards to requestSettings and sends no Alipay data of its own.
     */
    default void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestSettings(listener, errorListener);
    }

    default void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        showNoNetwork(context, callback);
    }

    /**
     * The id is passed through to requestById unchanged.
     */
    default void uploadActionRecord(int id) {
        requestById(id);
    }

    /**
     * Forwards to showPasswordDialogAsync with the same Activity.
     */
    default void showPackageInfo(Activity activity) {
        showPasswordDialogAsync(activity);
    }
}
