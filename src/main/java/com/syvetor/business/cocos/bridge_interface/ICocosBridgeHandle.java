/*
 * Static helpers in this interface carry out the bridge calls that an implementing class receives
 * as JSON objects, with results going back either as a returned JSON string or through a dsbridge
 * CompletionHandler. The work covers key-value storage in config prefs, network state, toasts,
 * routing, a loading dialog, APK downloads, compression and vibration. Each declared method has a
 * matching static helper named with a leading s, which the implementation is expected to call.
 * JSON keys are produced by StringDecoder rather than written as literals. The loading helpers
 * share state only through the dialog instance the caller passes in and keeps.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppInfoUtils;
import unnamed.PackageUtils;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ForwardingUpdateFactory;
import com.syvetor.business.download.update.NoOpUpdateStrategy;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.download.update.UpdateFileFactory;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppExecutor;
import unnamed.BackgroundExecutor;
import unnamed.DownloadConfig;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

/**
 * @Description 接口写法的cocos方法交互，
 */
public interface ICocosBridgeHandle {


    /**
     * 显示无网络对话框设置页面
     */
    void showNoNetworkDialog(JSONObject object, final CompletionHandler handler);

    /**
     * Delegates to the main service's no-network dialog, and only when that dialog's callback runs
     * does it complete the handler, always with an empty JSON object, "{}".
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getMainService().showNoNetworkDialog(context, () -> {
            JSONObject result = new JSONObject();
            handler.complete(result.toString());
        });
    }

    /**
     * Controls : 接外部浏览器/外部应用程序打开
     *
     * @param uri_array to JSON
     */
    public void openByBrowser(JSONObject uri_array, final CompletionHandler handler);

    /**
     * Reads the URI under a decoded key and reports whether PackageUtils.openUri succeeded as a
     * boolean under another decoded key. A JSONException is only logged, so the handler is still
     * completed, at worst with "{}".
     */
    static void sOpenByBrowser(Context sContext, JSONObject uri_array, final CompletionHandler handler) {
        //打开外部uri
        final String uri = uri_array.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = new JSONObject();
        try {
            if (PackageUtils.openUri(sContext, uri)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Controls : 关闭
     *
     * @param object to JSON
     */
    public void close(JSONObject object);

    /**
     * Controls : 显示Toast
     *
     * @param object to JSON
     */
    public void toast(JSONObject object);

    /**
     * Controls : 获取网络状态
     *
     * @param object to JSON
     * @return str to JSON
     */
    public String getNetworkState(JSONObject object);

    /**
     * Maps the current NetworkUtils type to a decoded label, and uses "" when disconnected or for
     * any enum constant not listed. The label is wrapped as the single field of a JSON object, so
     * callers always get a JSON string, never a bare label.
     */
    static String sGetNetworkState() {
        String network;
        if(NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

            switch (networkType) {
                case NETWORK_ETHERNET:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    network = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    network = "";
                    break;
            }
        } else {
            network = "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * A null object, a missing key or empty text ends the call with no toast. The toast itself is
     * posted through AppExecutor.runOnUiThread, so callers need not be on the UI thread.
     */
    static void sTosat(JSONObject object) {
        if (object == null) return;
        String text = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) return;
        AppExecutor.runOnUiThread(() -> {
            ToastUtils.makeText(AppHelper.getApplication(), text, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Controls : 通过路由拉起页面
     *
     * @param object to JSON
     */
    public void launch(JSONObject object);

    /**
     * An empty or missing link returns before ARouter is touched. When the decoded flag is true,
     * navigation runs with a null context and the given callback. Otherwise plain navigation()
     * runs and the callback is never used. Any exception from parsing or routing is logged and
     * swallowed.
     */
    static void sLaunch(JSONObject object, NavCallback callback) {
        if (object == null) return;
        String link = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean simple = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(link)) return;
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(link));
            if (simple) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controls : 获取本地存储
     *
     * @param object to JSON
     * @return str to JSON
     */
    public String getItem(JSONObject object);

    /**
     * The stored key is a decoded prefix followed by name, built the same way as in sSetItem and
     * sRemoveItem, so the three share entries. If the default key is absent, the fallback is "".
     */
    static String sGetItem(JSONObject object) {
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String default_value = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PrefsHelper.getConfigPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + name, default_value);
    }

    /**
     * Controls : 本地存储
     *
     * @param object to JSON
     * @return boolean
     */
    public boolean setItem(JSONObject object);

    /**
     * A missing value key makes optString store "". The returned boolean is the result of commit,
     * so false means the write was not persisted.
     */
    static boolean sSetItem(JSONObject object) {
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + name, value);
        return prefsHelper.commit();
    }

    /**
     * Controls : 删除本地存储
     *
     * @param object to JSON
     */
    public void removeItem(JSONObject object);

    /**
     * Removes the entry under the same prefix-plus-name key that sSetItem writes; a missing name
     * key yields the prefix alone as the key.
     */
    static void sRemoveItem(JSONObject object) {
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
    }

    /**
     * Controls : 设置后台返回
     *
     * @param object to JSON
     */
    public void enableOnBackpressed(JSONObject object);

    /**
     * Controls : 设置后台可用
     *
     * @param object to JSON
     */
    public void enableOnResumeOnPause(JSONObject object);

    /**
     * Controls : 显示loading
     *
     * @param object to JSON
     */
    public void showLoading(JSONObject object);

    /**
     * Reuses the passed dialog when non-null. Otherwise it resolves an Activity from the context,
     * falling back to the top of ActivityStack. If neither exists it returns null without showing
     * anything. Callers must keep the returned dialog and pass it back here and to sHideLoading,
     * or a second dialog is created. With a null object, the image URL and cancelable settings are
     * left as they were.
     */
    static LoadingV2Dialog sShowLoading(final Context context, LoadingV2Dialog view, JSONObject object) {
        Activity activity = null;
        if (view == null) {
            activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                view = new LoadingV2Dialog(activity);
            }
        }
        if (view != null) {
            if (object != null) {
                // Defaults are an empty image URL and a non-cancelable dialog when the keys are
                // absent.
                String loadingUrl = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                view.setImageUrl(loadingUrl);
                view.setCancelable(cancelable);
            }
            view.show();
        }
        return view;
    }

    /**
     * Controls : 隐藏Loading
     *
     * @param object to JSON
     */
    public void hideLoading(JSONObject object);

    /**
     * Null-safe, so hiding before any dialog was created does nothing.
     */
    static void sHideLoading(LoadingV2Dialog loadingView) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * Controls : 判断广告是否关闭
     *
     * @param object to JSON
     * @return boolean
     */
    public boolean isCloseAd(JSONObject object);

    /**
     * Controls : 加载广告SDG
     *
     * @param JSONObject  to JSON
     * @param completionHandler CompletionHandler
     */
    public void loadAdSdk(JSONObject JSONObject, CompletionHandler completionHandler);

    /**
     * Controls : 加载广告View
     *
     * @param object to JSON
     */
    public void loadAdView(JSONObject object);

    /**
     * Controls : 展示广告View
     *
     * @param object to JSON
     */
    public void showAdView(JSONObject object);

    /**
     * Controls : 隐藏广告View
     *
     * @param object to JSON
     */
    public void hideAdView(JSONObject object);

    /**
     * Controls : 展示广告
     *
     * @param object to JSON
     */
    public void showAd(JSONObject object);

    /**
     * Controls : 刘海高度，用dp表示
     *
     * @param object to JSON
     * @return top notch height
     */
    public double notchHeight(JSONObject object);

    /**
     * NotchUtils reports pixels; ScreenBitmapUtils.pxToDp converts them so the caller gets dp.
     */
    static double sNotchHeight(Activity activity) {
        return ScreenBitmapUtils.pxToDp(NotchUtils.getNotchHeight(activity));
    }

    public String userInfo(JSONObject object);

    /**
     * Serializes the account service's user info object with fastjson, so the field names come
     * from that object's properties.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceManager.getInstance().getAccountService().getUserInfo());
    }

    /**
     * apk插件下载
     * @param object params
     */
    public void downloadApk(final JSONObject object);

    /**
     * Fire-and-forget: no result is returned and no callback is wired. isPlugin defaults to false
     * and url to "". A missing version becomes the current time in milliseconds, so two calls
     * without a version get different versions.
     */
    static void sDownloadApk(final JSONObject object) {
        boolean isPlugin = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String version = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadTask task = new DownloadTask();
        task.setPlugin(isPlugin);
        task.setUrl(url);
        task.setVersion(version);
        DownloadConfig strategy = DownloadConfig.create();
        strategy.add(new UpdateFileFactory());
        // The update notification factory is added only for non-plugin downloads. The other
        // factories are added for both, in the order shown.
        if (!isPlugin) {
            strategy.add(new UpdateNotificationFactory());
        }
        strategy.add(new NotificationInstallCreator());
        strategy.add(new NoOpUpdateStrategy());
        DownloadManager.getInstance().start(task, strategy);
    }

    /**
     * 判断packageName对应的应用是否安装
     * @param object params
     * @return 是否安装
     */
    public boolean isAppInstall(final JSONObject object);

    /**
     * Returns false for a null object or a missing or empty package name, without asking the
     * package manager.
     */
    static boolean sIsAppinstall(final JSONObject object) {
        if (object == null) return false;
        String packageName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppHelper.isAppInstalled(AppHelper.getApplication(), packageName);
    }


    /**
     * 下载apk , 不安装，并返回进行状态
     * @param object params object
     */
    public void downloadApkByProgressRate(final JSONObject object, final CompletionHandler handler);

    /**
     * 下载apk，不安装，并且返回下载进程
     * @param object params
     */
    static void sDownloadApkByProgressRate(final JSONObject object, final CompletionHandler handler) {
        // versionName falls back to the url itself, and channel falls back to a decoded default.
        // An empty url returns here, before any task is built or the handler is used.
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String versionName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String channel = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setPlugin(false);
        task.setUrl(url);
        task.setVersion(versionName);
        DownloadConfig strategy = DownloadConfig.create();
        // Files for this download are cached per channel. sDownloadApkFile later looks them up in
        // UpdateFileCache.getCacheFile for the same channel.
        strategy.add(new UpdateFileCache(channel));
        strategy.add(new NoOpUpdateStrategy());
        // Download events are relayed as a status code under one decoded key: 0 start and 1
        // progress go through setProgressData, which keeps the bridge call open. 2 complete and -1
        // error go through complete, which ends it.
        strategy.add(new ForwardingUpdateFactory(new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(result.toString());
            }

            @Override
            public void onDownloadComplete(File file) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onDownloadProgress(long downloadSize, long totalSize) {
                JSONObject result = new JSONObject();
                // Example: 512 of 2048 bytes gives scale 0.25, so the formatted value is 25 plus a
                // decoded suffix. Any scale above 1 is replaced by a fixed decoded string.
                double scale = ((double) downloadSize) / totalSize;
                String percent = scale > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), scale * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadSize);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percent);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(result.toString());
            }

            @Override
            public void onDownloadError(Throwable e) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(result.toString());
            }
        }));
        DownloadManager.getInstance().start(task, strategy);
    }


    /**
     * 返回已下载的apk文件列表
     * @param object params
     * @param handler result
     */
    public void downloadedApkFileList(final JSONObject object, final CompletionHandler handler);

    /**
     * 在后台线程中筛选已下载且有效的apk信息
     * @param object params
     * @param handler result
     */
    static void sDownloadApkFile(final JSONObject object, final CompletionHandler handler) {
        // Expects an array of download-info objects. When it is absent, the method returns without
        // starting work.
        JSONArray downloadInfoArr = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (downloadInfoArr != null) {
            // The length is read once on the calling thread, and the array is then read from the
            // background task.
            int len = downloadInfoArr.length();
            // Scanning directories and validating APKs touch the disk, so the whole loop runs on
            // BackgroundExecutor, and complete is called from that thread.
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    JSONArray resultArr = new JSONArray();
                    for (int i = 0; i < len; i++) {
                        JSONObject downloadInfo = downloadInfoArr.getJSONObject(i);
                        String versionName = downloadInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // Here url falls back to versionName, the reverse of the fallback in
                        // sDownloadApkByProgressRate.
                        String url = downloadInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
                        String channel = downloadInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File cacheDir = UpdateFileCache.getCacheFile(channel);
                        File[] files = cacheDir.listFiles();
                        // listFiles returns null when the channel directory does not exist or is
                        // not a directory, and that entry is skipped.
                        if (files == null) continue;
                        for (File file : files) {
                            String fileName = file.getName();
                            // A match needs the cached temp name UpdateFileCache builds from the
                            // url and a regular file, not a directory.
                            if (fileName.equals(UpdateFileCache.buildTempName(url)) && !file.isDirectory()) {
                                if (AppInfoUtils.isValidApkFile(AppHelper.getApplication(), file.getAbsolutePath())) {
                                    resultArr.put(downloadInfo);
                                }
                                // Stops at the first name match whether or not the APK was valid.
                                // An entry is added at most once, and only when that file passes
                                // AppInfoUtils.isValidApkFile.
                                break;
                            }
                        }
                    }
                    JSONObject callbackData = new JSONObject();
                    // All surviving entries are returned unchanged, in input order, as one array
                    // under a decoded key.
                    callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultArr);
                    handler.complete(callbackData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 获取 phead 参数信息
     * @param object param object
     * @return phead string
     */
    public String getPheadString(JSONObject object);

    /**
     * 获取启动状态
     * @param object parameter
     * @param handler callback handler
     */
    public void getLaunchStatus(JSONObject object, CompletionHandler handler);

    /**
     * 获取网络状态，通过回调返回
     * @param object param
     * @param handler callback handler
     */
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler);

    /**
     * 压缩数据
     * @param data data
     * @return base64 后的数据
     */
    public String saveDateForCompress(JSONObject data);

    /**
     * 写入时间戳后压缩并做base64编码，失败时返回原数据
     * @param data data
     * @return result
     */
    static String sSaveDateForCompress(JSONObject data) {
        // Mutates the caller's JSON by adding the current time under a decoded key before
        // compressing. getBytes uses the platform default charset. NO_WRAP Base64 yields a single
        // line without newlines.
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] bytes = data.toString().getBytes();
            byte[] compress = LzCodec.compress(bytes, 3);
            return new String(Base64.encode(compress, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on an exception. It returns the uncompressed JSON text, which includes the
        // timestamp if the put succeeded.
        return data.toString();
    }

    /**
     * 震动
     * @param data params
     */
    public void vibrate(JSONObject data);

    /**
     * 按给定时长震动，默认500毫秒
     * @param data data
     */
    static void sVibrate(JSONObject data) {
        // optInt keeps 500 ms when the key is missing or cannot be read as a number.
        int vibrateDuration = 500;
        vibrateDuration = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), vibrateDuration);
        // The service name is decoded, and vibration happens only if hasVibrator reports hardware.
        // Otherwise the call silently does nothing.
        Vibrator v = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(v.hasVibrator()) { // 判断手机硬件是否有振动器
            v.vibrate(vibrateDuration); // 有振动器就让它振动
        }
    }
}
