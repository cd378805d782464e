package com.syvetor.vipgift;

/**
 * Build configuration, in the plain BuildConfig form.
 */
public final class AppBuildConfig {

    public static final Integer versionNumber = 1;
}
