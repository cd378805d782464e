/*
 * A process-wide singleton that holds one pending callback and one pending package/callback-class
 * pair between a setter and a later reader. Each getter returns the stored value and clears it, so
 * a value is handed out at most once per set. A second set before a get replaces the first value.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.IntentCallback;

public class SessionHolder {

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
     * to other threads.
     */
    private static volatile SessionHolder instance;
    private PendingCallback callback;

    private Pair<String, Class<? extends IntentCallback>> pendingChannel;

    public static SessionHolder getInstance() {
        long t = System.currentTimeMillis();
        try {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the outer one from each creating an instance.
            if (instance == null) {
                synchronized (SessionHolder.class) {
                    if (instance == null) {
                        instance = new SessionHolder();
                    }
                }
            }
            return instance;
        } finally {
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881971L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(PendingCallback callback) {
        long t = System.currentTimeMillis();
        this.callback = callback;
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881971L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Returns the stored callback and clears it. */
    public PendingCallback getCallback() {
        long t = System.currentTimeMillis();
        try {
            // The return value is captured before the finally block runs, so the caller gets the
            // old callback even though the field is then nulled; an immediate second call returns
            // null.
            return callback;
        } finally {
            callback = null;
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881971L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPendingChannel(String packageName, Class<? extends IntentCallback> intentCallback) {
        long t = System.currentTimeMillis();
        // Overwrites any pair that has not yet been read.
        this.pendingChannel = new Pair<>(packageName, intentCallback);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881971L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Returns the stored pair and clears it. */
    public Pair<String, Class<? extends IntentCallback>> getPendingChannel() {
        long t = System.currentTimeMillis();
        try {
            // As with getCallback, the pair is returned before the finally block clears the field.
            return pendingChannel;
        } finally {
            this.pendingChannel = null;
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881971L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
