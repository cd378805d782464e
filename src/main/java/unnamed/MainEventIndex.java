/*
 * Supplies EventBus with a prebuilt subscriber index for MainActivity. A static block builds one
 * SimpleSubscriberInfo listing five handlers, each named through StringDecoder and keyed by its
 * event type, all delivered on the main thread. It stores that info in a map keyed by subscriber
 * class, and getSubscriberInfo only looks classes up there.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MainEventIndex implements SubscriberInfoIndex {
    /**
     * Written only while the class initializes, so afterwards the map is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        byte[] empty = new byte[0];

        // true lets EventBus also consult superclass subscriber info. The CocosMainReadyEvent
        // entry is the only one with priority 0 and sticky true, so MainActivity also receives
        // such an event posted sticky before it registered.
        SubscriberInfo info = new SimpleSubscriberInfo(
                MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        LaunchStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        CocosMainReadyEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        PayResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        AdStateEvent.class, ThreadMode.MAIN)
        });
        register(info);
    }

    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Classes not registered in the static block get null.
            return null;
        }
    }
}
