/*
 * Supplies EventBus with a prebuilt subscriber index for the web view screens. A static block
 * registers handlers for CommonWebViewFragment and CommonWebViewActivity, named through
 * StringDecoder and delivered on the main thread. getSubscriberInfo looks a class up in that map
 * and returns null for any class not registered.
 */
package unnamed;

import com.syvetor.business.push.PushEventReceiver;
import com.syvetor.business.router.account.AccountRouteTarget;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebEventIndex implements SubscriberInfoIndex {
    /**
     * Filled only inside the static block, so later calls only read it.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        byte[] empty = new byte[0];

        // The fragment handles both AccountRouteTarget and PushEventReceiver events; true lets
        // EventBus also consult superclass subscriber info.
        SubscriberInfo fragmentInfo = new SimpleSubscriberInfo(
                CommonWebViewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(empty, empty), AccountRouteTarget.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        PushEventReceiver.class, ThreadMode.MAIN)
        });
        register(fragmentInfo);

        // The activity is registered for AccountRouteTarget events only, not push events.
        SubscriberInfo activityInfo = new SimpleSubscriberInfo(
                CommonWebViewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(
                        StringDecoder.decode(empty, empty),
                        AccountRouteTarget.class, ThreadMode.MAIN)
        });
        register(activityInfo);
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
            return null;
        }
    }
}
