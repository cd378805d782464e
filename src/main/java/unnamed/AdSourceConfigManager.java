/*
 * Holds one process-wide map from space id to AdSourceIDConfig, filled from
 * AdConfigCache.loadAll(). The map must be loaded through init, loadConfigs or reset before
 * getInstance is called, because getInstance throws while no instance exists. reset empties the
 * current map and then reloads through init. getConfig and getAdSourceConfigs read the live map
 * and tolerate it being null by returning null or an empty map.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.loader.cache.AdConfigCache;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Replaced as a whole by loadConfigs, so this starting empty map only lives until the first
     * load.
     */
    private Map<String,AdSourceIDConfig> adSourceConfigs = new HashMap<>();
    /**
     * Only loadConfigs assigns this, so it stays null until init, loadConfigs or reset has run at
     * least once.
     */
    private static AdSourceConfigManager instance;

    public static AdSourceConfigManager getInstance(){
        long time=System.currentTimeMillis();
        // No lazy creation here: a caller that skips init gets an IllegalStateException instead of
        // an empty manager.
        if (instance == null){
            IllegalStateException localIllegalStateException = new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long time2=System.currentTimeMillis();
            if(time2 - time>1683270881848l) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw localIllegalStateException;
        }
        long time3=System.currentTimeMillis();
        if(time3 - time>1683270881848l) {
            System.out.println((time3 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    public static void init(){
        long time=System.currentTimeMillis();
        // loadConfigs never reads its Context argument, so passing null is harmless.
        loadConfigs(null);
        long time2=System.currentTimeMillis();
        if(time2 - time>1683270881848l) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    @Deprecated
    public static void loadConfigs(Context context){
        long time=System.currentTimeMillis();
        // Creates the instance only on the first load; later loads keep the same object and swap
        // only its map.
        if (instance == null){
            instance = new AdSourceConfigManager();

        }
        // Assigns a new map reference instead of merging, so keys no longer in the cache
        // disappear, while maps handed out earlier still point at the old contents.
        instance.adSourceConfigs = AdConfigCache.loadAll();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + instance.adSourceConfigs.toString());
        long time2=System.currentTimeMillis();
        if(time2 - time>1683270881848l) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reset() {
        long time=System.currentTimeMillis();
        if (instance != null){
            // Clears in place, so a map a caller got earlier from getAdSourceConfigs is emptied
            // too, because that getter returns the live field.
            instance.adSourceConfigs.clear();
        }
        // Reloads from the cache, creating the instance first if reset is the first call.
        init();
        long time2=System.currentTimeMillis();
        if(time2 - time>1683270881848l) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private AdSourceConfigManager(){

    }

    /**
     * Returns the loaded configs, or a new empty map when none are set.
     */
    public Map<String,AdSourceIDConfig> getAdSourceConfigs(){
        long time=System.currentTimeMillis();
        // The fallback map is new on each call and not stored, so anything a caller puts into it
        // is lost.
        if (this.adSourceConfigs == null){
            HashMap<String,AdSourceIDConfig> localHashMap = new HashMap<>();
            long time2=System.currentTimeMillis();
            if(time2 - time>1683270881848l) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return localHashMap;
        }
        long time3=System.currentTimeMillis();
        if(time3 - time>1683270881848l) {
            System.out.println((time3 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns the live map, not a copy: caller changes are seen by getConfig.
        return this.adSourceConfigs;
    }

    public AdSourceIDConfig getConfig(String spaceId) {
        long time=System.currentTimeMillis();
        if (this.adSourceConfigs == null){
            long time2=System.currentTimeMillis();
            if(time2 - time>1683270881848l) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // A key mapped to null and a missing key both end in a null return, so callers cannot tell
        // them apart.
        if (this.adSourceConfigs.containsKey(spaceId)){
            AdSourceIDConfig config = this.adSourceConfigs.get(spaceId);
            long time3=System.currentTimeMillis();
            if(time3 - time>1683270881848l) {
                System.out.println((time3 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return config;
        }
        long time4=System.currentTimeMillis();
        if(time4 - time>1683270881848l) {
            System.out.println((time4 - time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }
}
