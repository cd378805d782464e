/*
 * Tracks an app download started from an ad and, the first time the download reports active
 * progress, records the file path into an InstallAppData and passes it to
 * InstallAppManager.updateApp. The constructor fills that record from the AdLoader's scene ad id,
 * position id, source type and ad type. With a null loader no record exists, and only the flag
 * handling runs. installTriggered limits the update to once per download attempt. It is set on the
 * first active callback and cleared when the download fails or finishes, so a restarted download
 * reports again.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.installReminder.data.InstallAppData;

public class AppDownloadTracker implements TTAppDownloadListener {
    /**
     * Built once in the constructor and then mutated with the file path. The same instance is
     * passed to updateApp on every trigger. It stays null when the loader is null.
     */
    private InstallAppData installAppData;
    /**
     * True between the first active-progress callback of an attempt and its failure or finish.
     */
    private boolean installTriggered;

    public AppDownloadTracker(AdLoader loader) {
        this.installTriggered = false;
        if(loader != null) {
            this.installAppData = new InstallAppData();
            this.installAppData.setAdPlacement(loader.getSceneAdId());
            this.installAppData.setAdResourceId(loader.getPositionId());
            // A loader without a source leaves the ad source unset rather than failing.
            if(loader.getSource() != null) {
                this.installAppData.setAdSource(loader.getSource().getSourceType());
            }
            // The numeric ad type is stored as its decimal string, e.g. 2 becomes "2".
            this.installAppData.setAdType(String.valueOf(loader.getAdType()));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onIdle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadActive(long totalLength, long currentLength, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Progress callbacks arrive repeatedly; with callbacks at 10%, 40% and 80%, only the 10%
        // one registers the app.
        if(!this.installTriggered) {
            this.installTriggered = true;
            this.handleDownload(fileName, appName);
            if(this.installAppData != null) {
                this.installAppData.setFilePath(fileName);
                InstallAppManager.getInstance().updateApp(this.installAppData);
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadPaused(long totalLength, long currentLength, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFailed(long totalLength, long currentLength, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Clearing the flag lets the next active-progress callback, after a retry, register the
        // app again.
        this.installTriggered = false;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFinished(long totalLength, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        this.handleDownload(fileName, appName);
        // Cleared after finishing, so a later download through the same tracker is registered
        // anew.
        this.installTriggered = false;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Only logs the file name and app name at error level. The tracked record and flag are
        // left unchanged.
        AppLogger.logError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleDownload(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270883813L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
