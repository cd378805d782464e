/*
 * Keeps a single process-wide statistics entry point that passes events through a filter and hands
 * the rest to a StatCacheNetController. getInstance builds the one instance lazily. save asks the
 * filter first and forwards only events it does not reject, while flush always forwards. setFilter
 * also hooks activity lifecycle callbacks that count started activities and flush when that count
 * falls to zero on a stop. setFilter must be called before any save, because save reads the filter
 * without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.RequestQueue2;
import com.polestar.core.statistics.cache.net.StatCacheNetController;
import com.polestar.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * Implements StatDispatcher only by forwarding to the network controller, so it can be passed
 * wherever the save/flush contract is expected.
 */
public final class StatCacheFacade implements StatDispatcher {

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile StatCacheFacade instance;
    /**
     * Set once in the constructor; every unfiltered save and every flush ends up here.
     */
    private final StatDispatcher netController;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances. Only the first
     * caller's context is used; later arguments are ignored.
     */
    public static StatCacheFacade getInstance(Context appContext) {
        long jStartTime = 0;
        try {
            jStartTime = System.currentTimeMillis();
            if (instance == null) {
                synchronized (StatCacheFacade.class) {
                    if (instance == null) {
                        instance = new StatCacheFacade(appContext);
                    }
                }
            }
            return instance;
        } finally {
            //add time watch
            long jEndTime = System.currentTimeMillis();
            if (jEndTime - jStartTime > 1683270881643L) {
                System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private StatCacheFacade(Context appContext) {
        netController = new StatCacheNetController(appContext);
    }

    /**
     * Null until setFilter runs; save dereferences it directly, so calling save first throws
     * NullPointerException.
     */
    private StatFilter filter;

    /**
     * Besides storing the filter, each call registers a new lifecycle callback on the application
     * obtained through IModuleSceneAdService, each with its own counter, so the
     * flush-on-background hook exists only after this has run.
     */
    public void setFilter(StatFilter filter) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        this.filter = filter;
        // flushes once no activity is started any more
        RequestQueue2.get(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of activities between onStart and onStop; lifecycle callbacks are delivered
            // on the main thread, so the plain int is updated without locking.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long jStartTime = System.currentTimeMillis();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long jStartTime = System.currentTimeMillis();
                // Counted on start rather than create, so an activity that is stopped but not yet
                // destroyed no longer counts as visible.
                startedCount++;
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long jStartTime = System.currentTimeMillis();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long jStartTime = System.currentTimeMillis();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long jStartTime = System.currentTimeMillis();
                // Decrement before checking. When moving from activity A to B, B is started before
                // A is stopped, so the count goes 1 to 2 and then back to 1, and no flush runs.
                startedCount--;
                flushIfBackground();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long jStartTime = System.currentTimeMillis();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long jStartTime = System.currentTimeMillis();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes only at zero; e.g. with one activity visible, pressing Home stops it, the
            // count drops from 1 to 0, and a flush runs.
            private void flushIfBackground() {
                long jStartTime = System.currentTimeMillis();
                if (startedCount > 0) {
                    //add time watch
                    long jEndTime = System.currentTimeMillis();
                    if (jEndTime - jStartTime > 1683270881642L) {
                        System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The qualified this reaches the enclosing facade, whose flush goes straight to
                // the network controller.
                StatCacheFacade.this.flush();
                //add time watch
                long jEndTime = System.currentTimeMillis();
                if (jEndTime - jStartTime > 1683270881642L) {
                    System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void save(String eventName, JSONObject json) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // An event the filter rejects is only logged at debug level and never reaches the network
        // controller.
        if (!filter.shouldFilter(eventName, json)) {
            netController.save(eventName, json);
        } else {
            AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // No filter check here, so flushing works even before setFilter has been called.
        netController.flush();
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
