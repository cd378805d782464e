/**
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, umsdk share, not served). It tells whether a
 * platform's app is installed; share and sign-in need the platform SDKs, which are not here, so they answer
 * through the caller's listener as failed (naming the missing app when it is not installed), never as done.
 * Removing an authorization completes: none is ever held.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            shareConfig = config;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Throwable failure(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return new IllegalArgumentException("no share platform chosen");
        }
        if (!isInstall(activity, platform)) {
            return new IllegalStateException(platform + " app is not installed");
        }
        return new UnsupportedOperationException(platform + " SDK is not available");
    }

    public void doShare(final Activity activity, final ShareAction shareAction, final UMShareListener listener) {
        final SHARE_MEDIA platform = shareAction.getPlatform();
        // a share with no platform is sent nowhere: the listener's answers all name a platform
        if (listener == null || platform == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, failure(activity, platform));
        });
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, failure(activity, platform));
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform activity is ever started, so there is no result to take
    }

    public void release() {
        // nothing held per activity
    }
}
