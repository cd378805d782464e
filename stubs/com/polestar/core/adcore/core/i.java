package com.polestar.core.adcore.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK configuration the app builds with
 * {@code i.K()...a()} and hands to j. The stand-in keeps every value it is given; it reads back the
 * ones the app or the stand-in itself asks for (debug flag, channel, app name, main activity,
 * launch interceptor, product id, log-file flag).
 */
public class i {
    private final Map<String, Object> values;

    private i(Map<String, Object> values) {
        this.values = values;
    }

    public static Builder K() {
        return new Builder();
    }

    private Object get(String key) {
        return values.get(key);
    }

    /** Debug mode. */
    public boolean N() {
        return Boolean.TRUE.equals(get("debug"));
    }

    /** The app's main activity. */
    public Class<?> aW() {
        return (Class<?>) get("mainActivity");
    }

    /** The class whose instance may intercept SDK page launches. */
    public Class<?> aX() {
        return (Class<?>) get("launchInterceptor");
    }

    /** The app's name. */
    public String ai() {
        return (String) get("appName");
    }

    public Class<?> getThirdPartyStatistics() {
        return (Class<?>) get("thirdPartyStatistics");
    }

    public Class<?> getMainActivityClass() {
        return aW();
    }

    public String getChannel() {
        return (String) get("channel");
    }

    public String getProductId() {
        return (String) get("productId");
    }

    public boolean isLogFileEnabled() {
        return Boolean.TRUE.equals(get("logFile"));
    }

    /** The app's user id (the one the app last gave the SDK). */
    public String getCustomId() {
        return AdCacheManager.userId();
    }

    /** The device's OAID (none: the stand-in has no advertising-id provider). */
    public String getOaid() {
        return j.w().getOaid();
    }

    /** Builds an {@link i}; each setter keeps its value. */
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /** Debug mode. */
        public Builder a(boolean value) {
            return put("debug", value);
        }

        /** The server environment (0 test, 1 production, 2 staging). */
        public Builder a(int value) {
            return put("a:int", value);
        }

        /** The product id. */
        public Builder a(String value) {
            return put("productId", value);
        }

        /** Opens the app's route page. */
        public Builder a(j.a value) {
            return put("a:j.a", value);
        }

        /** Supplies the app's common request parameters. */
        public Builder a(c value) {
            return put("requestParams", value);
        }

        public Builder a(b value) {
            return put("a:b", value);
        }

        /** The app's third-party statistics class. */
        public Builder a(Class<?> value) {
            return put("thirdPartyStatistics", value);
        }

        /** The app's own objects: its nature-channel pre-check and channel info (kept untyped). */
        public Builder a(Object value) {
            return put("a:Object", value);
        }

        public Builder b(boolean value) {
            return put("b:boolean", value);
        }

        public Builder b(int value) {
            return put("b:int", value);
        }

        public Builder b(String value) {
            return put("b:String", value);
        }

        public Builder c(String value) {
            return put("c:String", value);
        }

        /** The app's version code. */
        public Builder c(int value) {
            return put("versionCode", value);
        }

        /** The app's main activity. */
        public Builder c(Class<?> value) {
            return put("mainActivity", value);
        }

        public Builder d(String value) {
            return put("d:String", value);
        }

        /** The class whose instance may intercept SDK page launches. */
        public Builder d(Class<?> value) {
            return put("launchInterceptor", value);
        }

        public Builder f(String value) {
            return put("f:String", value);
        }

        public Builder f(int value) {
            return put("f:int", value);
        }

        public Builder g(String value) {
            return put("g:String", value);
        }

        public Builder g(int value) {
            return put("g:int", value);
        }

        public Builder j(boolean value) {
            return put("j:boolean", value);
        }

        public Builder j(String value) {
            return put("j:String", value);
        }

        public Builder k(String value) {
            return put("k:String", value);
        }

        /** Whether the SDK writes a log file. */
        public Builder k(boolean value) {
            return put("logFile", value);
        }

        public Builder m(String value) {
            return put("m:String", value);
        }

        public Builder A(String value) {
            return put("A", value);
        }

        public Builder B(String value) {
            return put("B", value);
        }

        public Builder C(String value) {
            return put("C", value);
        }

        public Builder G(String value) {
            return put("G", value);
        }

        public Builder H(String value) {
            return put("H", value);
        }

        public Builder K(String value) {
            return put("K", value);
        }

        public Builder L(String value) {
            return put("L", value);
        }

        public Builder M(String value) {
            return put("M", value);
        }

        public Builder O(String value) {
            return put("O", value);
        }

        public Builder P(String value) {
            return put("P", value);
        }

        public Builder Q(String value) {
            return put("Q", value);
        }

        public Builder S(String value) {
            return put("S", value);
        }

        public Builder T(String value) {
            return put("T", value);
        }

        public Builder Y(String value) {
            return put("Y", value);
        }

        public Builder Z(String value) {
            return put("Z", value);
        }

        public Builder ag(String value) {
            return put("ag", value);
        }

        public Builder ah(String value) {
            return put("ah", value);
        }

        /** The app's name (also read back as its channel label). */
        public Builder ai(String value) {
            return put("appName", value);
        }

        public Builder aj(String value) {
            return put("aj", value);
        }

        public Builder h(String value) {
            return put("h", value);
        }

        public Builder l(String value) {
            return put("l", value);
        }

        /** The app's channel. */
        public Builder p(String value) {
            return put("channel", value);
        }

        public Builder r(String value) {
            return put("r", value);
        }

        public Builder s(String value) {
            return put("s", value);
        }

        public Builder t(String value) {
            return put("t", value);
        }

        public Builder u(String value) {
            return put("u", value);
        }

        public Builder v(String value) {
            return put("v", value);
        }

        public Builder z(String value) {
            return put("z", value);
        }

        public i a() {
            return new i(new HashMap<>(values));
        }
    }
}
