/*
 * Holds app state in two places behind a lazily created singleton. The first is an in-memory
 * HashMap for the switch, notify, first-run, token and cache-size values, which lasts only for the
 * life of the process. The second is the user SharedPreferences reached through PrefsHelper, where
 * the prompt, privacy, id, launch-count, version and date values persist. Each persistent getter
 * fetches the prefs again and reads by a decoded key, falling back to a fixed default.
 * shouldShowGift combines hasPromptRecord with tryMarkFirstShown, isDateExpired compares the
 * stored check date with today, and the interval goes through PropertyStore instead.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetRequestParams;

import java.util.Date;
import java.util.HashMap;

import unnamed.AppConfigKeys;
import unnamed.LaunchInterceptor;

/**
 * SharedPreferences + 内存缓存管理器（单例）。
 */
public class PrefsManager {
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PrefsManager instance;
    private static final String cacheSizeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Not synchronized. Its values vanish when the process ends, and every getter that reads it
     * supplies its own default when the key is absent.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();
    private final String firstRunKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String switchKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String notifyKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String tokenKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private LaunchInterceptor config;

    public static PrefsManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    // 判断末位字符的编码是否为偶数
    public static boolean isEvenNetworkCode(Context context) {
        String deviceId = NetRequestParams.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            // charAt returns a char, which widens to int, so i is the character's code rather than
            // its digit value. A trailing '8' gives 56, which is even, so the result is true; a
            // trailing '7' gives 55, so the result is false. A null or empty id returns false
            // below.
            int i = Integer.valueOf(deviceId.charAt(deviceId.length() - 1));
            return i % 2 == 0;
        }
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    public LaunchInterceptor getConfig() {
        return config;
    }

    public void setConfig(LaunchInterceptor config) {
        this.config = config;
    }

    public boolean isFirstRun() {
        // containsKey is checked first so that an absent key yields the default false instead of
        // unboxing a null.
        if (memoryCache.containsKey(firstRunKey)) {
            return (Boolean) memoryCache.get(firstRunKey);
        }
        return false;
    }

    public boolean isSwitchOn() {
        if (memoryCache.containsKey(switchKey)) {
            return (Boolean) memoryCache.get(switchKey);
        }
        // Reads as on until setSwitchOn stores a value during this process.
        return true;
    }

    public void setSwitchOn(boolean on) {
        memoryCache.put(switchKey, on);
    }

    public boolean isNotifyEnabled() {
        if (memoryCache.containsKey(notifyKey)) {
            return (Boolean) memoryCache.get(notifyKey);
        }
        return true;
    }

    public void setPrivacyAccepted(boolean accepted) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), accepted);
        // Uses commit, whereas setStoredId uses commitInBackground.
        prefs.commit();
    }

    public boolean tryMarkFirstShown() {
        // Stays false unless isPromptNotShown holds. In that case the result is the flag stored
        // under a second key, or true when that key is missing. Nothing is written here.
        boolean shown = false;
        if (isPromptNotShown()) {
            shown = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return shown;
    }

    public boolean shouldShowGift() {
        // True only when the prompt key exists in prefs and tryMarkFirstShown returns false. That
        // happens when isPromptNotShown is false, or when it is true and its companion flag is
        // stored as false.
        return getInstance().hasPromptRecord() && !getInstance().tryMarkFirstShown();
    }

    public int getSavedInterval() {
        String value = PropertyStore.getInstance().getProperty(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // parseInt throws NumberFormatException if the stored or default text is not an integer. A
        // parsed 0 is replaced by AppConfigKeys.configValue01.
        int interval = Integer.parseInt(value);
        return interval == 0 ? AppConfigKeys.configValue01 : interval;
    }

    public void setSavedInterval(int interval) {
        PropertyStore.getInstance().putProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(interval));
    }

    public String getStoredId() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredId(String id) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        prefs.commitInBackground();
    }

    public String getStoredToken() {
        if (memoryCache.containsKey(tokenKey)) {
            return (String) memoryCache.get(tokenKey);
        }
        // An absent token gives an empty string. A token stored as null is still returned as null,
        // because the key is present.
        return "";
    }

    public void setStoredToken(String token) {
        memoryCache.put(tokenKey, token);
    }

    public boolean isPromptDue() {
        // A missing key reads as true here, unlike isPromptShown and isPromptNotShown, which both
        // default to false.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isPromptShown() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setPromptDone() {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit();
    }

    public boolean hasPromptRecord() {
        // Tests only whether the key is present, so a stored false still counts as a record.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPromptNotShown() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setDebugFlag(boolean on) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), on);
        prefs.commit();
    }

    public void initVersionMarker() {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // There are three cases. A missing or empty value gets an initial marker written and
        // logged. A value equal to one specific decoded marker is replaced by another marker and
        // logged. Any other stored value is left untouched.
        String storedVersion = prefs.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(storedVersion)) {
            prefs.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit();
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedVersion)) {
            prefs.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit();
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isVersionChanged() {
        String storedVersion = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only a match with this single decoded value counts as unchanged; any other stored value
        // is reported as changed.
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedVersion)) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setLaunchCount(int count) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        prefs.commit();
    }

    public int getLaunchCount() {
        // Defaults to 0 when no count has been stored.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setLastCheckDate(String date) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), date);
        prefs.commit();
    }

    public String getLastCheckDate() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean isDateExpired() {
        String lastDate = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDate = DateUtils.formatDate(new Date());
        if (!TextUtils.isEmpty(lastDate) && !TextUtils.isEmpty(currentDate)) {
            // daysBetween receives today first and the stored date second. A result above 55
            // counts as expired, so 55 still counts as fresh and 56 expires.
            int daysDiff = DateUtils.daysBetween(currentDate, lastDate);
            boolean expired = daysDiff > 55;
            if (expired) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expired;
        }
        // A missing stored date, or an empty formatted today, counts as expired, so this returns
        // true until setLastCheckDate has stored a date.
        return true;
    }

    public void setCacheSize(int size) {
        memoryCache.put(cacheSizeKey, size);
    }

    public int getCacheSize() {
        // A missing, null or non-Integer value falls back to 600. The try turns a failed cast into
        // that same default.
        if (memoryCache.containsKey(cacheSizeKey)) {
            Object val = memoryCache.get(cacheSizeKey);
            if (val != null) {
                try {
                    return (Integer) val;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }
}
