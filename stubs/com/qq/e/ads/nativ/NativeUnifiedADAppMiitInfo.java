/** Stand-in for Tencent GDT's ad SDK (com.qq.e): the app details of an app-download ad (the stand-in has none). */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
