/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk): the advertiser details of an ad, as plain fields. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
