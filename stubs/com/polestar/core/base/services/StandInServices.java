/**
 * Stand-in for the maker's SDK (com.polestar.core): the services ServiceManager hands out. The user service
 * logs in at the host (POST user/login with the device id; the answer is the user), the support service
 * opens plain pages, the settings come from the project's build settings (com.syvetor.vipgift.AppConfig).
 */
package com.polestar.core.base.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.base.ContextHolder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrlUtils;
import com.polestar.core.base.utils.DeviceIdUtils;
import com.polestar.core.support.functions.withdraw.controller.WithdrawNetController;
import com.polestar.core.widget.ListPageActivity;
import com.syvetor.vipgift.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class StandInServices {

    private static final String TAG = "StandInServices";

    private StandInServices() {
    }

    static Object create(Class<?> type) {
        if (type == IUserService.class) {
            return new UserService();
        }
        if (type == ISupportService.class) {
            return new SupportService();
        }
        if (type == ISdkConfigService.class) {
            return new SdkConfigService();
        }
        if (type == IModuleSceneAdService.class) {
            return new ModuleSceneAdService();
        }
        return null;
    }

    static final class UserService implements IUserService {
        private volatile WxUserLoginResult user;

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return user;
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            JSONObject body = new JSONObject();
            try {
                body.put("deviceId", DeviceIdUtils.getDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), "user", "login");
            NetRequest.builder(ContextHolder.getContext()).url(url).json(body)
                    .success(response -> {
                        user = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                        if (listener != null) {
                            listener.onResponse(user);
                        }
                    })
                    .fail(errorListener)
                    .build().request();
        }

        /** The stand-in binds no WeChat account of its own. */
        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        /** The stand-in binds no Alipay account of its own. */
        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        /** The app's first install time. */
        @Override
        public long getUserAttributionTime() {
            Context context = ContextHolder.getContext();
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }

    static final class SupportService implements ISupportService {

        /** Loads the withdraw records from the host and shows the answer on a list page. */
        @Override
        public void launchWithdrawActivity(Context context) {
            new WithdrawNetController(context).getWithdrawRecords(null,
                    response -> ListPageActivity.open(context, "Withdraw", rowsOf(response)),
                    error -> ListPageActivity.open(context, "Withdraw",
                            Collections.singletonList(ListPageActivity.textRow("error", String.valueOf(error.getMessage())))));
        }

        /** Shows the page at url in a dialog over the current activity. */
        @Override
        public void LaunchGeneralDialog(Context context, int style, String url, SceneAdPath path) {
            Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
            if (activity == null) {
                Log.w(TAG, "no activity to show the dialog over: " + url);
                return;
            }
            WebView webView = new WebView(activity);
            webView.loadUrl(url);
            new AlertDialog.Builder(activity).setView(webView).setPositiveButton(android.R.string.ok, null).show();
        }

        private static List<ListPageActivity.Row> rowsOf(JSONObject json) {
            List<ListPageActivity.Row> rows = new ArrayList<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                rows.add(ListPageActivity.textRow(key, String.valueOf(json.opt(key))));
            }
            return rows;
        }
    }

    /** The stand-in counts no ad shows or clicks of its own. */
    static final class SdkConfigService implements ISdkConfigService {
        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }

    static final class ModuleSceneAdService implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return (Application) ContextHolder.getContext();
        }

        @Override
        public String getPrdId() {
            return AppConfig.productId;
        }

        @Override
        public boolean isDebug() {
            return AppConfig.debugEnabled;
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return Collections.emptyList();
        }
    }
}
