/*
 * Holds the app's build-time settings as public static final constants and has no methods or
 * state. The String, int and boolean fields are compile-time constants, so the compiler copies
 * their values into every class that reads them. Code that depends on them must be recompiled
 * after a value changes. The two Integer fields are boxed, so they are not compile-time constants
 * and are read at runtime instead.
 */
package com.syvetor.vipgift;

/**
 * 构建配置常量
 */
public final class AppConfig {

    public static final String configA = "";

    public static final String configB = "";

    public static final String configC = "";

    public static final String configD = "";

    public static final String configE = "";

    public static final String configF = "";

    /**
     * Kept as a String, so any code needing a number must parse it.
     */
    public static final String channelCodeG = "20";

    /**
     * A String as well: 20000 milliseconds is 20 seconds once parsed, and a parse will throw if
     * the text is ever made non-numeric.
     */
    public static final String timeoutMillis = "20000";

    public static final String productId = "30085";

    public static final String configJ = "";

    public static final String configK = "";

    public static final String configL = "";

    public static final String configM = "";

    public static final String configN = "";

    public static final String configO = "";

    public static final String configP = "";

    public static final String configQ = "";

    public static final String configR = "";

    public static final String configS = "";

    public static final String configT = "";

    public static final String configU = "";

    public static final String configV = "";

    public static final String configW = "";

    public static final String configX = "";

    public static final String configY = "";

    public static final String configZ = "";

    public static final boolean debugEnabled = false;

    public static final String configAa = "";

    public static final String configAb = "";

    public static final String configAc = "";

    public static final String configAd = "";

    public static final String configAe = "";

    public static final String configAf = "";

    public static final String configAg = "";

    public static final String configAh = "";

    public static final String configLowB = "";

    public static final String buildType = "release";

    /**
     * The method is written in lower case, so any comparison with it must match that case or
     * ignore case.
     */
    public static final String httpMethod = "get";

    /**
     * A primitive int constant, so the value 100 is inlined into the classes that use it.
     */
    public static final int retryLimit = 100;

    public static final String appVersion = "1.0.0";

    public static final String configLowG = "";

    public static final String configLowH = "";

    public static final String configLowI = "";

    public static final String configLowK = "";

    public static final boolean logEnabled = false;

    public static final String configLowM = "";

    public static final String configLowN = "";

    public static final String configLowO = "";

    public static final String configLowP = "";

    public static final String configLowQ = "";

    public static final String configLowR = "";

    public static final String apiBaseUrl = "https://api.service.example/";

    /**
     * Holds the same value as apiBaseUrl, so switching to the backup reaches the same host until
     * one of them is changed.
     */
    public static final String apiBackupUrl = "https://api.service.example/";

    public static final String configLowU = "";

    public static final String configLowV = "";

    public static final String configLowW = "";

    public static final String configLowX = "";

    public static final String configLowY = "";

    /**
     * Boxed Integer, so comparing it with == against another Integer compares object references,
     * not the number 2500000; use equals or unbox it first.
     */
    public static final Integer sizeLimit = 2500000;

    /**
     * Same value as the HTTP 204 No Content status, and boxed like sizeLimit.
     */
    public static final Integer noContentCode = 204;
}
