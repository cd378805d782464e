/*
 * Mutable holder for one download: the URL, which DownloadManager requires to be non-empty; the
 * version name, passed on as the update's version; and a plugin flag.
 */
package unnamed;

/**
 * 一个下载任务：下载地址、版本名（决定保存的文件名）、是否为插件（插件下载不显示进度通知）
 */
public class DownloadTask {

    private boolean plugin;
    private String url;
    private String version;

    public boolean isPlugin() {
        return plugin;
    }

    public void setPlugin(boolean plugin) {
        this.plugin = plugin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
