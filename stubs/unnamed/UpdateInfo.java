/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): the update model,
 * here only where to download from and the version name the file provider names the file after.
 */
package unnamed;

public class UpdateInfo {

    private String updateUrl;
    private String versionName;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
