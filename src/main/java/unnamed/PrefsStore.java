/*
 * Wraps one private SharedPreferences file, named at construction, with typed getters and setters.
 * Every setter opens an editor, writes one value and calls commit, so the write is persisted
 * before the method returns and blocks the caller meanwhile. Only remove returns commit's success
 * flag. Getters fall back to fixed defaults of empty string, false, 0 or 0.0 when the key is
 * absent. Each method times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {
    /**
     * Assigned once in the constructor. MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences preferences;

    public PrefsStore(Context context, String prefName) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // The success flag from commit is dropped here, unlike in remove, so callers cannot tell
        // whether the write reached storage.
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // Returns an empty string for a missing key, so an absent key looks the same as a stored
        // empty string unless contains is checked first. A value of another type under this key
        // makes SharedPreferences throw ClassCastException.
        String result = preferences.getString(key, "");
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit returns true once the change is written to storage. Removing a key that does not
        // exist still commits and can return true.
        boolean result = editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // Returns false when the key is missing, which matches a stored false.
        boolean result = preferences.getBoolean(key, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        long startTime = System.currentTimeMillis();
        // Reads the same way as getBoolean but with a caller-chosen default. For example,
        // getBooleanWithDefault("k", true) returns true while "k" is unset.
        boolean result = preferences.getBoolean(key, defaultValue);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // True even when the stored value equals a getter's default, for example an int stored as
        // 0. This is the only way to tell that value apart from an absent key.
        boolean result = preferences.contains(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // Returns 0 for a missing key. As with the other getters, a value stored under this key
        // with another type throws ClassCastException.
        int result = preferences.getInt(key, 0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // Returns 0.0 for a missing key. Values round-trip at float precision only.
        float result = preferences.getFloat(key, 0.0F);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        // Returns 0 for a missing key. Use contains to tell a missing key apart from a stored 0.
        long result = preferences.getLong(key, 0L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881711L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
