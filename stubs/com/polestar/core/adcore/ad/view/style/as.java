package com.polestar.core.adcore.ad.view.style;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): a render that shows the download app's
 * registration info (version, developer, permissions link, privacy link).
 */
public class as implements g {
    private String versionName;
    private String authorName;
    private String permissionsUrl;
    private String privacyAgreement;

    public void a(String versionName) {
        this.versionName = versionName;
    }

    public void b(String authorName) {
        this.authorName = authorName;
    }

    public void c(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void d(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }
}
