/*
 * Wraps SharedPreferences files in helper objects, each holding the prefs handle and one Editor
 * made when it is opened. The config, user and cache getters open their decoded file names in
 * MODE_PRIVATE and build a new helper on every call. getInstance keeps one helper for a default
 * file, using double-checked locking on a volatile field. put methods only stage values on the
 * held editor until commit (blocking) or commitInBackground (on AppExecutor) writes them. Reads go
 * straight to prefs and fall back to the default. open returns null for a null context or a failed
 * open, so callers of the static getters must check for null.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.AppExecutor;

public final class PrefsHelper {

    /**
     * volatile makes the double-checked locking below publish a fully built helper to other
     * threads.
     */
    private static volatile PrefsHelper instance;

    private PrefsHelper() {
    }

    /**
     * Init SharePreferences.
     */
    public static void initAll() {
        // Called for the side effect of opening each file early; the helpers returned are
        // discarded.
        getConfigPrefs(AppHelper.getApplication());
        getUserPrefs(AppHelper.getApplication());
        getCachePrefs(AppHelper.getApplication());
    }

    /**
     * Get Config SharePreferences.
     */
    public static PrefsHelper getConfigPrefs(Context context) {

        // Each call builds a separate helper with its own editor, so values staged on one helper
        // are not written by commit on another.
        return PrefsHelper.open( context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);
    }

    /**
     * Get User SharePreferences.
     */
    public static PrefsHelper getUserPrefs(Context context) {
        return PrefsHelper.open( context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);
    }

    /**
     * Get Cache SharePreferences.
     */
    public static PrefsHelper getCachePrefs(Context context) {

        return PrefsHelper.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);
    }

    /**
     * Get Default SharePreferences, created once and shared.
     */
    public static PrefsHelper getInstance(Context context) {

        // The context is used only until a helper is stored; after that, every call returns the
        // same helper whatever context is passed. If open returns null, instance stays null and
        // the next call tries again.
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = PrefsHelper.open( context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * Clear user, cache and config data in SharePreferences.
     */
    public static void clearAll(Context context) {
        // The context must be non-null: open returns null for a null context, and clear() would
        // then be called on null.
        getUserPrefs(context).clear();
        getCachePrefs(context).clear();
        getConfigPrefs(context).clear();
    }


    /**
     * Both fields are set once by open, and the single editor is reused for every put and commit
     * on this helper.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static PrefsHelper open( Context context,  String prefsName, int mode) {
        if (context != null) {

            try {
                PrefsHelper helper = new PrefsHelper();
                helper.prefs = context.getSharedPreferences(prefsName, mode);
                helper.editor = helper.prefs.edit();
                return helper;
            } catch (Exception e) {
                // Any failure while opening yields null instead of a helper.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void clear() {

        if (editor != null) {
            // Staged puts on this editor are still written: at commit, Android applies the clear
            // first and then the puts, whatever order they were called in.
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    public void remove( final String key) {
        // Uses a new editor and commits at once, so values staged on the held editor are neither
        // written nor discarded by this call.
        prefs.edit().remove(key).commit();
    }

    public  Map<String, ?> getAll() {
        // Android documents that the returned map must not be modified.
        return prefs.getAll();
    }

    public boolean contains( String key) {
        // Only contains and the getters check prefs for null; remove, getAll and the listener
        // methods need a helper from a successful open.
        if (key == null || prefs == null) {
            return false;
        }
        return prefs.contains(key);
    }

    public  boolean getBoolean(String key, boolean defValue) {
        if (prefs != null) {
            try {
                // A null prefs, or a value of another type under the key, gives defValue in every
                // getter.
                return prefs.getBoolean(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public  float getFloat(String key, float defValue) {
        if (prefs != null) {
            try {
                return prefs.getFloat(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public int getInt(String key, int defValue) {
        if (prefs != null) {
            try {
                return prefs.getInt(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public long getLong(String key, long defValue) {
        if (prefs != null) {
            try {
                return prefs.getLong(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public String getString(String key, String defValue) {
        if (prefs != null) {
            try {
                return prefs.getString(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        if (prefs != null) {
            try {
                // Android documents that the returned set must not be modified.
                return prefs.getStringSet(key, defValue);
            } catch (ClassCastException e) {
                // the keys are hidden strings, all "" here: a value of another type may sit under the key
                return defValue;
            }
        }
        return defValue;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences does not keep a strong reference to the listener, so the caller must
        // keep it reachable for it to keep firing.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putBoolean( String key, boolean value) {
        if (editor != null) {
            // Only staged: nothing reaches the file until commit or commitInBackground runs on
            // this helper.
            editor.putBoolean(key, value);
        }
    }

    public void putInt( String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public void putFloat( String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putLong( String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putString( String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void putStringSet( String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    public boolean commit() {
        if (editor != null) {
            // Blocks until the file is written and returns false on failure or when no editor is
            // held.
            return editor.commit();
        }
        return false;
    }

    public void commitInBackground() {
        if (editor != null) {
            // Returns at once and discards the result; puts made on the same editor before the
            // background commit runs are written by it as well.
            commitEditorAsync(editor);
        }
    }

    public void ensureEditor() {
        // Makes an editor only when none is held, so an existing editor and its staged values are
        // kept.
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    private static void commitEditorAsync( final SharedPreferences.Editor editor) {
        AppExecutor.execute(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }

}
