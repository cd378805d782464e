/*
 * Singleton that stores one boolean flag in the application's cache preferences.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;

public class FlagStore implements FlagAccessor {

    /**
     * The holder class is initialised on first call, so the instance is created once, lazily,
     * under the JVM's class-initialisation lock.
     */
    public static FlagStore getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean getFlag() {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        // Returns false when nothing has been stored yet.
        return prefs.getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setFlag(boolean flag) {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        // Returns commit's result, so the caller can tell whether the write succeeded.
        return prefs.commit();
    }

    private static class InstanceHolder {
        private static final FlagStore instance = new FlagStore();
    }
}
