/*
 * Keeps at most one cached ad loader per ad position ("scene") together with the time it was
 * loaded, so callers can take a ready loader instead of loading on demand. preloadAdForce skips a
 * scene that already has a fresh loader or a request in flight, and queues the request once five
 * are in flight; otherwise it starts an AdWorker whose callbacks store the loader, release the
 * in-flight slot, replay one queued request and run checkAndPreload. checkAndPreload periodically
 * reloads cached entries that have expired. getLoader, takeLoader and removeLoader read or consume
 * the cache, and the shared instance comes from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cap on in-flight loads checked in preloadAdForce: with five requests active, a sixth call
     * goes to pendingRequests instead of loading.
     */
    private static final int MAX_ACTIVE_REQUESTS = 5;

    /**
     * Cached loaders keyed by ad position; onAdLoaded writes this map and loadTimes together, and
     * isExpired reads the time to judge the loader.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * In-flight requests, read and changed under lock in containsRequest, addRequest and
     * removeRequests; matched by ad position rather than by object identity.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    /**
     * Starts at 0, so the time gate in checkAndPreload passes on its first run.
     */
    private volatile long lastCheckTime;
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();
    private static volatile AdPreloader instance;
    /**
     * Static, so a value set through setCacheTimeout on any caller applies to every expiry check;
     * defaults to 45 minutes.
     */
    private static long cacheExpiryMillis = TimeUnit.MINUTES.toMillis(45);
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    
    private AdPreloader() {
    }
    
    /**
     * Double-checked locking: the volatile instance field lets the unsynchronized first check see
     * a fully built object, and the inner check stops two threads that both saw null from creating
     * two instances.
     */
    public static AdPreloader getInstance() {
        long STAs = System.currentTimeMillis();
try
        {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
}finally{long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }
    
    /**
     * Affects isExpired and the checkAndPreload gate from their next call, including for loaders
     * already cached; for example 10 becomes 600000 ms.
     */
    public void setCacheTimeout(int minutes) {
        long STAs = System.currentTimeMillis();
cacheExpiryMillis = TimeUnit.MINUTES.toMillis(minutes);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    
    /**
     * A scene with no recorded load time counts as expired; otherwise the age is compared with >=,
     * so with 45 minutes (2700000 ms) a loader loaded at time t is expired from t+2700000 on.
     */
    private boolean isExpired(String scene) {
        long STAs = System.currentTimeMillis();
Long loadTime = loadTimes.get(scene);
boolean r =
         loadTime == null || System.currentTimeMillis() - loadTime >= cacheExpiryMillis;
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));}return r;
    }

    /**
     * Compares ad positions, so two distinct request objects for the same scene count as a
     * duplicate.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long STAs = System.currentTimeMillis();
lock.readLock().lock();
        try {
            for (SceneAdRequest x : activeRequests) {
                if (x.getAdPosition().equals(request.getAdPosition())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        }
    }
    
    private void addRequest(SceneAdRequest request) {
        long STAs = System.currentTimeMillis();
lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        }
    }
    
    /**
     * Matches are collected first and removed afterwards because removing from a HashSet while
     * iterating it would throw ConcurrentModificationException; every request with this position
     * is dropped.
     */
    private void removeRequests(String scene) {
        long STAs = System.currentTimeMillis();
lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest x : activeRequests) {
                if (x.getAdPosition().equals(scene))
                    toRemove.add(x);
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        }
    }
    
    /**
     * 预加载广告位
     */
    public void preloadAd(Activity activity, SceneAdRequest request) {
        long STAs = System.currentTimeMillis();
preloadAdForce(activity, request, false);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    /**
     * 预加载广告位
     */
    public void preloadAdForce(Activity activity, SceneAdRequest request, boolean force) {
        long STAs = System.currentTimeMillis();
// Without an activity or its context nothing is loaded and no state changes.
if (activity == null || activity.getApplicationContext() == null) {
            AdLog.d(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};return;
        }
        final String scene = request.getAdPosition();
        // A fresh cached loader ends the call; an expired one falls through, and a successful
        // reload overwrites it in onAdLoaded.
        if (loaders.get(scene) != null && !isExpired(scene)) {
            AdLog.e(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + scene);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};return;
        }
        if (containsRequest(request)) {
            AdLog.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};return;
        }
        // Queued requests are replayed one at a time by preloadPending after each load finishes.
        if (activeRequests.size() >= MAX_ACTIVE_REQUESTS) {
            enqueue(request);
            AdLog.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return;
        }
        AdLog.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(force);
        // The worker always asks for cache use; the force flag only sets forceCache, and preloadAd
        // passes false.
        final AdWorker worker = new AdWorker(activity, request, params);
        worker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                long STAs = System.currentTimeMillis();
                // When getAdLoader returns null none of the steps below run, including
                // removeRequests.
                AdLoader loader = worker.getAdLoader();
                if (loader != null) {
                    loaders.put(scene, loader.toCache());
                    // Recording the time after the put makes isExpired measure the loader's age
                    // from this moment.
                    loadTimes.put(scene, System.currentTimeMillis());
                    AdLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +scene);
                    // The slot is freed before preloadPending so the replayed request is not
                    // counted against the cap of five by this finished load and queued again.
                    removeRequests(scene);
                    preloadPending();
                    checkAndPreload();
                }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            }
            @Override
            public void onAdFailed(String reason) {
                long STAs = System.currentTimeMillis();
// No cache update on failure, so the scene stays absent or expired and can be requested again.
removeRequests(scene);
                preloadPending();
                AdLog.logFailure(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
                checkAndPreload();
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            }
        });
        // Registered before load() so the in-flight check in later calls sees this scene from here
        // on.
        addRequest(request);
        worker.load();
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    
    private void enqueue(SceneAdRequest request){
        long STAs = System.currentTimeMillis();
pendingRequests.add(request);
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    
    /**
     * Replays at most one queued request per call, through preloadAd so every check runs again and
     * it may be queued again; with no current activity the request stays in the queue, and one
     * with an empty position is dropped after being polled.
     */
    private void preloadPending() {
        long STAs = System.currentTimeMillis();
Activity activity = AdCacheManager.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest request = pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdPosition())) {
                preloadAd(activity, request);
            }
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
    
  
    /**
     * A null or empty list does nothing; each scene gets a new request, and scenes beyond the
     * in-flight cap are queued.
     */
    public void preloadAll(Activity activity, List<String> scenes) {
        long STAs = System.currentTimeMillis();
if (scenes != null && !scenes.isEmpty()) {
            for (String scene : scenes) {
                SceneAdRequest request = new SceneAdRequest(scene);
                preloadAd(activity, request);
            }
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    /**
     * Returns the loader only while it is fresh and leaves it in the cache; an expired one yields
     * null.
     */
    public AdLoader getLoader(String scene) {
        long STAs = System.currentTimeMillis();
AdLoader loader = loaders.get(scene);
        if (loader != null && !isExpired(scene)) {
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return loader;
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        return null;
    }

    public AdLoader takeLoader(String scene) {
        long STAs = System.currentTimeMillis();
// The null check is needed because ConcurrentHashMap throws on a null key.
if (scene == null) {
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return null;
        }
        // Only a fresh loader is taken; a successful take removes it so a later getLoader for this
        // scene returns null until it is loaded again.
        if (getLoader(scene) != null) {
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return loaders.remove(scene);
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        return null;
    }

    public void removeLoader(String scene, AdLoader loader) {
        long STAs = System.currentTimeMillis();
// Identity comparison, so a newer loader stored for the same scene after this one was handed out
// is left in place.
if (loaders.get(scene) == loader) {
            loaders.remove(scene);
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    private void checkAndPreload(){
        long STAs = System.currentTimeMillis();
long now  = System.currentTimeMillis();
        // Runs only when at least cacheExpiryMillis has passed since the last run and nothing is
        // active or queued; for example with 45 minutes, last run at 0 and now 30 minutes, it
        // returns at once.
        if(now - lastCheckTime < cacheExpiryMillis || activeRequests.size()!=0 || pendingRequests.size()!=0){
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};return;
        }
        AdLog.logInfo(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastCheckTime = now;
        // Only scenes still holding an expired loader are reloaded, using that loader's own
        // request; scenes removed by takeLoader or removeLoader are not refreshed here.
        for(String key:loaders.keySet()){
            if(loaders.get(key)!=null && !isExpired(key))//还有可用的广告
                continue;
            Activity activity = AdCacheManager.getCurrentActivity();
            if(activity!=null) {
                AdLoader loader = loaders.get(key);
                if (loader != null) {
                    preloadAd(activity, loader.getSceneAdRequest());
                }
            }
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881820L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

}
