/*
 * Finds module services. Each typed getter first tries an ARouter lookup by path name, which is
 * cached, and falls back to an implementation handed to register for that interface class.
 * getPushService also replaces a null result with an inline IPushService whose methods only log,
 * so that getter never returns null. Two maps hold the state: providers caches ARouter results by
 * path, and registered holds explicit implementations by class. appServiceRef is stored separately
 * and plays no part in lookup.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;

import java.util.HashMap;

public class ServiceManager {
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance once
     * another thread has published it.
     */
    private volatile static ServiceManager instance;
    /**
     * Cache keyed by path; a null navigation result is stored too, so a path that once resolved to
     * nothing is not navigated again.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();
    /**
     * Fallbacks keyed by interface class; registering the same class again replaces the earlier
     * provider.
     */
    private final HashMap<Class<?>, IProvider> registered = new HashMap<>();
    /**
     * Public and also exposed through accessors; not used by any lookup here.
     */
    public AppDelegate appServiceRef;

    public static ServiceManager getInstance() {
        // Double-checked locking: the outer check avoids the lock after creation, and the inner
        // one stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null)
                    instance = new ServiceManager();
            }
        }
        return instance;
    }

    /**
     * The account, app, main and Cocos getters all share the path-then-registered lookup of
     * findProvider(Class, String) and may return null.
     */
    public IAccountService getAccountService() {
        return findProvider(IAccountService.class, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    public IAppService getAppService() {
        return findProvider(IAppService.class, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService() {
        // Same lookup as the other getters; only this one substitutes a fallback when the result
        // is null.
        IPushService pushService = findProvider(IPushService.class, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pushService == null) {
            // No push module is registered: fall back to a stub that only logs
            pushService = new IPushService() {
                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void setupApplication(Application application) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int currentIndex, PendingIntent pendingIntent, String channelId, String channelName, String channelDescription, String fileName, int notificationId, String title, String content) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void start() {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void stop() {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void activate() {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public String getClassName() {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Returns an empty string, where PushServiceImpl returns null before
                    // setClassPath is called.
                    return "";
                }

                @Override
                public void setClassPath(String classPath) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context application) {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return findProvider(IMainService.class, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ICocosService getCocosService() {
        return findProvider(ICocosService.class, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Registers the implementation of a service interface (calls its init): the getters return it when ARouter finds none. */
    public <T extends IProvider> void register(Context context, Class<T> type, T provider) {
        // init runs before storing, so if init throws, the provider is not registered.
        provider.init(context);
        registered.put(type, provider);
    }

    /**
     * A non-null path result wins; only otherwise is registered consulted, with Class.cast
     * checking the stored object's type. If both are absent, the result is null.
     */
    private <T extends IProvider> T findProvider(Class<T> type, String name) {
        T provider = findProvider(name);
        return provider != null ? provider : type.cast(registered.get(type));
    }

    public <T extends IProvider> T findProvider(String name) {
        // Null or empty names return null without touching the cache or ARouter.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // containsKey rather than a null check on get, so a cached null counts as a hit.
        if (providers.containsKey(name)) {
            return (T) this.providers.get(name);
        }

        T provider = null;
        try {
            // The cast is unchecked, so a wrong type surfaces only where the caller uses it; if
            // navigation throws, the stack trace is printed, nothing is cached, and a later call
            // retries.
            provider = (T) ARouter.getInstance().build(name).navigation();
            providers.put(name, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

    public AppDelegate getAppServiceRef() {
        return appServiceRef;
    }

    public void setAppServiceRef(AppDelegate appServiceRef) {
        this.appServiceRef = appServiceRef;
    }
}
