/*
 * Adds one untyped event hook to the SDK's standard ad callbacks.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener;

/**
 * 广告监听：IAdListener 的各回调，外加任意事件 onEvent
 */
public interface AdEventListener extends IAdListener {

    void onEvent(Object event);
}
