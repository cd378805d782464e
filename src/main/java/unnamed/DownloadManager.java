/*
 * Process-wide singleton that turns a DownloadTask and a DownloadConfig into one update run. It
 * builds an UpdateInfo holding the task's URL and version, configures a fresh UpdateBuilder from
 * the config, and starts it with check().
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.business.utils.AppHelper;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

/**
 * 启动 apk / 插件下载：把 DownloadTask 的地址和版本与 DownloadConfig 交给更新库，
 * 由它下载到配置的文件，回调进度，并按配置提示安装
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadTask task, DownloadConfig config) {
        // A null task, a null config or an empty URL is dropped silently; no callback from the
        // config fires.
        if (task == null || config == null || TextUtils.isEmpty(task.getUrl())) {
            return;
        }
        ActivityManager.get().registerSelf(AppHelper.getApplication());
        UpdateInfo update = new UpdateInfo();
        update.setUpdateUrl(task.getUrl());
        // The plugin flag is not read here; only URL and version go into the UpdateInfo.
        update.setVersionName(task.getVersion());
        config.applyTo(UpdateBuilder.create().setUpdate(update)).check();
    }
}
