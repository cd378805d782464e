/*
 * Keeps one process-wide pool holding a long-lived context and hands out one AlarmScheduler per
 * non-empty tag. Each scheduler is created on first request with an action made of the package
 * name, a separator and the tag. Later requests for the same tag return the same instance, so its
 * receiver is registered only once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 按标识维护 AlarmScheduler 对象
 */
public class AlarmSchedulerPool {
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static AlarmSchedulerPool instance = null;

    private Context context;

    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();


    /**
     * The application context is preferred so that receivers registered through it are not tied to
     * a short-lived component. The given context is the fallback when getApplicationContext
     * returns null.
     */
    private AlarmSchedulerPool(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /**
     * The context argument matters only on the first call; later calls return the existing pool
     * unchanged.
     */
    public static AlarmSchedulerPool getInstance(Context context) {

        long startTs=System.currentTimeMillis();
        if (instance == null) {
            instance = new AlarmSchedulerPool(context);
        }
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * @param processTag 调度器标识
     * @return 返回该标识对应的 AlarmScheduler 对象，标识为空时返回 null
     */
    public AlarmScheduler get(String processTag) {
        long startTs=System.currentTimeMillis();
        // A null or empty tag returns null without creating anything, so callers must handle null.
        if (TextUtils.isEmpty(processTag)) {
            long endTs=System.currentTimeMillis();
            if ((endTs-startTs) > 1683270882028L) {
                System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Locking the map makes lookup and insertion one step, so concurrent callers with the same
        // tag share one scheduler and one receiver.
        synchronized (schedulers) {
            AlarmScheduler scheduler = schedulers.get(processTag);
            if (scheduler == null) {
                // Different tags produce different actions, so each scheduler's receiver sees only
                // its own alarms.
                scheduler = new AlarmScheduler(context,context.getPackageName()+SEPARATOR+processTag);
                schedulers.put(processTag, scheduler);
            }
            long endTs=System.currentTimeMillis();
            if ((endTs-startTs) > 1683270882028L) {
                System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return scheduler;
        }

    }
}
