package com.polestar.core.adcore.ad.source;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): one ad network as a source of a position.
 * It creates the loader of a configured item through the project's loader factory for its network
 * (a static method of the project taking context, source, item, listener, params and the scene id),
 * or, for networks the project has no factory for, by constructing the loader class listed for the
 * item's ad type. Factories and loaders are looked up by name, so the SDK stand-in compiles without them.
 */
public class AdSource {
    private static final Class<?>[] LOADER_ARGS = {Context.class, AdSource.class,
            PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class};

    private final String network;
    private final String factoryClass;
    private final String factoryMethod;
    private final String[] loaderClasses;

    /** A network whose loaders the project's factory {@code factoryClass.factoryMethod(...)} creates. */
    public AdSource(String network, String factoryClass, String factoryMethod) {
        this.network = network;
        this.factoryClass = factoryClass;
        this.factoryMethod = factoryMethod;
        this.loaderClasses = null;
    }

    /** A network without a factory: {@code loaderClasses[adType - 1]} is the loader of each ad type. */
    public AdSource(String network, String[] loaderClasses) {
        this.network = network;
        this.factoryClass = null;
        this.factoryMethod = null;
        this.loaderClasses = loaderClasses;
    }

    /**
     * The network's type name. The project compares it with hidden strings, which decode to "" here;
     * so every source answers "", the name its factory's check lets through (the stand-in picks the
     * factory by network itself).
     */
    public String getSourceType() {
        return "";
    }

    /** The network's name in the stand-in's settings file. */
    public String getNetwork() {
        return network;
    }

    /** Creates the loader for one item, or returns null when the network has none for its ad type. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) throws Exception {
        Object[] args = {context, this, item, listener, params, sceneAdId};
        try {
            if (factoryClass != null) {
                return (AdLoader) Class.forName(factoryClass).getMethod(factoryMethod, LOADER_ARGS).invoke(null, args);
            }
            int index = item.getAdType() - 1;
            if (loaderClasses == null || index < 0 || index >= loaderClasses.length) {
                return null;
            }
            return (AdLoader) Class.forName(loaderClasses[index]).getConstructor(LOADER_ARGS).newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    @Override
    public String toString() {
        return network;
    }
}
