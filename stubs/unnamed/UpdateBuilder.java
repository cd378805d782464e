/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): runs one update.
 * check() shows the update prompt if there is one (else downloads at once); the download goes over HTTP to
 * the file the file provider names, with its callbacks on the main thread; on completion the complete
 * handler shows the install prompt if there is one (else installs), and the install opens the file through
 * the app's FileProvider (PackageUtils.openFile). Needs ActivityManager.get().registerSelf(context) first.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.ActivityUtils;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one update from the UpdateInfo handed to setUpdate, with no check step of its own. Unlike
 * the library, whose check() first fetches and parses the update info from a configured check URL
 * before any prompt, this stub's check() goes straight to the update prompt, or to a download when
 * there is no prompt or no top activity.
 */
public class UpdateBuilder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_INTERVAL_MS = 200;

    private UpdateInfo update;
    private UpdateFileProvider fileProvider;
    private DownloadCallbackFactory callbackFactory;
    private UpdatePromptCreator updatePrompt;
    private InstallPromptCreator installPrompt;
    private ConditionalTask fileChecker;
    private volatile File file;
    private final CompleteHandler completeHandler = new CompleteHandler();

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUpdate(UpdateInfo update) {
        this.update = update;
        return this;
    }

    public UpdateBuilder setFileProvider(UpdateFileProvider fileProvider) {
        this.fileProvider = fileProvider;
        return this;
    }

    public UpdateBuilder setDownloadCallbackFactory(DownloadCallbackFactory callbackFactory) {
        this.callbackFactory = callbackFactory;
        return this;
    }

    public UpdateBuilder setUpdatePromptCreator(UpdatePromptCreator updatePrompt) {
        this.updatePrompt = updatePrompt;
        return this;
    }

    public UpdateBuilder setInstallPromptCreator(InstallPromptCreator installPrompt) {
        this.installPrompt = installPrompt;
        return this;
    }

    public UpdateBuilder setFileChecker(ConditionalTask fileChecker) {
        this.fileChecker = fileChecker;
        return this;
    }

    public CompleteHandler getCompleteHandler() {
        return completeHandler;
    }

    public void check() {
        MAIN.post(() -> {
            Activity activity = ActivityUtils.getTopActivity();
            if (updatePrompt != null && activity != null) {
                updatePrompt.builder = this;
                show(updatePrompt.create(activity));
            } else {
                download(false);
            }
        });
    }

    /** Called on the main thread; confirmed = the user said yes in the update prompt. */
    void download(boolean confirmed) {
        DownloadCallback callback;
        if (callbackFactory != null) {
            callbackFactory.mClient = this;
            callback = callbackFactory.create(this, ActivityUtils.getTopActivity());
        } else {
            callback = new DefaultCallback();
        }
        new Thread(() -> runDownload(confirmed, callback)).start();
    }

    void install() {
        PackageUtils.openFile(ActivityManager.get().getApplicationContext(), file);
    }

    private void runDownload(boolean confirmed, DownloadCallback callback) {
        File target = null;
        try {
            target = confirmed ? fileProvider.createDownloadFile(update) : fileProvider.createTempFile(update);
            file = target;
            if (fileChecker == null || !fileChecker.check()) {
                MAIN.post(callback::onDownloadStart);
                fetch(update.getUpdateUrl(), target, callback);
                if (fileChecker != null) {
                    fileChecker.execute();
                }
            }
            File done = target;
            MAIN.post(() -> callback.onDownloadComplete(done));
        } catch (Throwable e) {
            if (target != null) {
                target.delete();
            }
            MAIN.post(() -> callback.onDownloadError(e));
        }
    }

    private static void fetch(String url, File target, DownloadCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLength();
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long lastPost = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        long sofar = current;
                        MAIN.post(() -> callback.onDownloadProgress(sofar, total));
                    }
                }
                long size = current;
                MAIN.post(() -> callback.onDownloadProgress(size, total > 0 ? total : size));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void show(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Goes on from a finished download: the install prompt if there is one, else the install. */
    public class CompleteHandler {

        public void handle(Activity activity) {
            if (installPrompt != null && activity != null) {
                installPrompt.builder = UpdateBuilder.this;
                show(installPrompt.create(activity));
            } else {
                install();
            }
        }
    }

    /** Callback when no factory is set: on completion it goes on to the install. */
    private class DefaultCallback implements DownloadCallback {

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadProgress(long current, long total) {
        }

        @Override
        public void onDownloadComplete(File file) {
            completeHandler.handle(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadError(Throwable throwable) {
        }
    }
}
