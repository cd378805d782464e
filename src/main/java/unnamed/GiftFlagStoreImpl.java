/*
 * Keeps one process-wide instance that combines an in-memory flag map with two preference stores.
 * The enabled flag lives only in memory and reads as true until setFlag writes it. The timestamp,
 * the value and the item set use user preferences, while the set written by storeSet and read by
 * countUnstored uses cache preferences. Writes go through commitInBackground.
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftFlagStoreImpl implements GiftFlagStore {

    /**
     * Held only in memory, so each flag returns to its default in a new process.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private GiftFlagStoreImpl() {
    }

    /**
     * Holder delays creating the instance until getInstance first reads it, and class
     * initialization creates it only once.
     */
    private static class Holder {
        private static final GiftFlagStoreImpl instance = new GiftFlagStoreImpl();
    }

    public static GiftFlagStoreImpl getInstance() {
        return Holder.instance;
    }

    /**
     * Returns userPrefs when the key was never set and also when it maps to null. For example,
     * before any setFlag call, isEnabled returns true.
     */
    private boolean getFlag(String key, boolean userPrefs) {
        if (!flags.containsKey(key)) {
            return userPrefs;
        }
        if (flags.get(key) == null) {
            return userPrefs;
        }
        return flags.get(key);
    }


    @Override
    public void setFlag(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void recordTimestamp() {
        PrefsHelper pf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // The time comes from the server clock, not the device clock, and is stored as formatted
        // text.
        pf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(ServerClock.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        pf.commitInBackground();
    }

    @Override
    public int countUnstored(Set<String> param) {
        Set<String> nowPkgList = PrefsHelper.getCachePrefs(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet());
        if (param != null) {
            // Changes the caller's set so that it keeps only the items not already stored. For
            // example, {a,b,c} checked against a stored {b} leaves {a,c} and returns 2. A null
            // argument returns 0.
            param.removeAll(nowPkgList);
            return param.size();
        }
        return 0;
    }

    @Override
    public void storeSet(Set<String> data) {
        //  覆盖式存储
        if (data == null) {
            // Null input keeps the previously stored set instead of clearing it.
            return;
        }
        PrefsHelper pf = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        pf.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        pf.commitInBackground();
    }

    @Override
    public String getValue() {
        PrefsHelper pf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Returns an empty string when nothing has been stored.
        return pf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String param) {
        PrefsHelper pf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Reads the whole set, adds the item and writes the set back. A duplicate item leaves the
        // set unchanged.
        Set<String> tag = pf.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),new HashSet());
        tag.add(param);
        pf.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),tag);
        pf.commitInBackground();

    }

    @Override
    public boolean containsItem(String param) {
        PrefsHelper pf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Defaults to an empty set, so this is false before any addItem.
        return pf.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),new HashSet()).contains(param);
    }
}
