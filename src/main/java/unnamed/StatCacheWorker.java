/*
 * Keeps analytics Stat records in a database cache and runs all cache work as messages on one
 * Handler. The package-level methods only build a message and post it; handleMessage then runs
 * each request on the handler's thread through dispatch, one message at a time. A send request
 * counts the cached rows and, when there are enough, runs call() inside a database transaction to
 * load and delete them, then passes them to StatBatchSender. A locked database makes retryOnLock
 * re-post the message later. Each handled message first tries to wrap the Room invalidation
 * tracker's runnable, until that succeeds once.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.JsonUtils;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.cache.repository.Stat;
import com.polestar.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable {

    /**
     * Message codes read from Message.what; dispatch handles these four and ignores any other
     * code.
     */
    private static final int MSG_FLUSH_CACHE = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_SEND_BATCH = 103;
    private static final int MSG_SAVE_STAT = 104;

    /**
     * Receives onLevel(2) whenever a send request finds cached rows; may be null.
     */
    private final StatPriority listener;
    private final Handler handler;
    private final StatBatchSender batchSender;
    /**
     * Stays false after a failed or skipped hook attempt, so the next handled message tries again.
     */
    private volatile boolean invalidationHooked = false;

    @Override
    public Object call() throws Exception {
        long bs = System.currentTimeMillis();
        List<Stat> stats = loadAndClear();
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stats;
    }

    StatCacheWorker(StatConfig config, StatPriority priority) {
        this.batchSender = new StatBatchSender(config);
        this.listener = priority;
        // This object is the handler's callback, so every message posted below arrives in
        // handleMessage.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void flush() {
        long bs = System.currentTimeMillis();
        // Only posts the request; the flush and cleanup run later on the handler thread.
        Message msg = handler.obtainMessage(MSG_FLUSH_CACHE);
        handler.sendMessage(msg);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Queues a JSON event to be parsed into rows and inserted on the handler thread.
     */
    void enqueueJson(JSONObject obj) {
        long bs = System.currentTimeMillis();
        JSONObject copy = JsonUtils.copy(obj);
        Message msg = handler.obtainMessage(MSG_ADD_JSON, copy);
        handler.sendMessage(msg);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void triggerSend() {
        long bs = System.currentTimeMillis();
        // Threshold 0 sends any non-empty cache, because dispatch needs total != 0 and total >= 0.
        requestSend(0);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A send happens only if the cached row count reaches threshold: with threshold 50, 30 cached
     * rows do nothing and 50 rows trigger a send. The int is boxed into msg.obj and unboxed in
     * dispatch.
     */
    void requestSend(int threshold) {
        long bs = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_SEND_BATCH, threshold);
        handler.sendMessage(msg);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void saveStat(String sessionId, JSONObject data) {
        long bs = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert waits for the handler thread.
        Stat stat = StatUtils.createStat(sessionId, data);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returning false lets the Handler's own handleMessage run afterwards, as Handler.Callback
     * defines.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long bs = System.currentTimeMillis();
        if (msg == null) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // Done before dispatch so the tracker runnable is wrapped before any database work of this
        // message.
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is re-posted because the Handler recycles the original message once this
            // callback returns.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O errors are printed and the message is dropped without retry;
            // any other exception leaves handleMessage.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Runs cleanUp, reads every cached row, then deletes the loaded rows by session id, so each
     * returned Stat has been taken out of the cache.
     */
    public List<Stat> loadAndClear() throws Exception {
        long bs = System.currentTimeMillis();
        StatRepository.getInstance().cleanUp();
        List<Stat> stats;
        try {
            stats = StatRepository.getInstance().loadAll();
        } catch (Exception e) {
            stats = new ArrayList<>();
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // Gets one entry per loaded Stat, in load order, duplicates included.
        List<String> ids = new ArrayList<>();
        if (stats.isEmpty()) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stats;
        }

        for (Stat s : stats) {
            ids.add(s.sessionId);
        }
        StatRepository.getInstance().deleteBySessionIds(ids);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stats;
    }

    // Wraps a runnable of the Room invalidation tracker so that its exceptions are logged instead of thrown.
    private void hookInvalidationTracker() {
        long bs = System.currentTimeMillis();
        // Once the wrap has succeeded, later calls return at once.
        if (invalidationHooked) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field is looked up by a name from StringDecoder and made accessible, so its
            // runnable can be read and replaced.
            Field runnableField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runnableField.setAccessible(true);
            Runnable original = (Runnable) runnableField.get(tracker);
            // A null runnable is left alone and the flag stays false, so the next message tries
            // again.
            if (original == null) {
                long be = System.currentTimeMillis() - bs;
                if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    long bs = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long be = System.currentTimeMillis() - bs;
                    if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            // From now on the tracker runs the wrapper, which calls the original and logs any
            // Exception it throws.
            runnableField.set(tracker, wrapper);
            invalidationHooked = true;
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each case first unwraps a RetryEnvelope, because a retried message carries its original obj
     * inside one.
     */
    private void dispatch(Message msg) {
        long bs = System.currentTimeMillis();
        Object param = msg.obj;
        switch (msg.what) {
            case MSG_ADD_JSON:
                JSONObject json = param instanceof RetryEnvelope ? (JSONObject) ((RetryEnvelope) param).payload : (JSONObject) param;
                List events = StatUtils.parseEventNames(json);
                // A null or empty parse result inserts nothing; otherwise all rows go in one
                // insertAll call.
                if (events != null && !events.isEmpty()) {
                    StatRepository.getInstance().insertAll(events);
                    StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + events);
                }
                break;
            case MSG_SEND_BATCH:
                StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A retried send keeps the threshold it was first requested with.
                int batchSize = param instanceof RetryEnvelope ? (int) ((RetryEnvelope) param).payload : (Integer) param;
                int total = 0;
                try {
                    // A failed count is logged and leaves total at 0, which skips both the
                    // listener and the send.
                    total = StatRepository.getInstance().count();
                } catch (Exception e) {
                    AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                if (listener != null && total != 0) {
                    listener.onLevel(2);
                }

                if (total != 0 && total >= batchSize) {
                    // While the service reports the Android ID disabled, break leaves the switch
                    // and cached rows stay in place.
                    if (ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction calls this.call(), so rows are loaded and deleted
                        // together before sending; a full disk here is printed and nothing is
                        // sent, while a locked database reaches handleMessage and is retried.
                        List<Stat> sendable = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                        batchSender.send(sendable);
                        StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + sendable);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_SAVE_STAT:
                Stat stat = param instanceof RetryEnvelope ? (Stat) ((RetryEnvelope) param).payload : (Stat) param;
                // A full disk drops this Stat after printing the trace; the trace call below still
                // runs.
                try {
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            case MSG_FLUSH_CACHE:
                // Flushes the repository's cache if needed, then runs cleanUp.
                StatRepository.getInstance().flushStatCacheIfNeeded();
                StatRepository.getInstance().cleanUp();
                StatUtils.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // A locked database first retries the message after 3s; an already wrapped message ends any open transaction and retries after 5s.
    private void retryOnLock(Message message, SQLiteDatabaseLockedException e) {
        long bs = System.currentTimeMillis();
        Object payload = message.obj;
        if (payload instanceof RetryEnvelope) {
            RetryEnvelope envelope = (RetryEnvelope) payload;
            // Only an envelope with retryCount 1 is re-posted; any other count rethrows the lock
            // exception out of handleMessage.
            if (envelope.retryCount != 1) {
                long be = System.currentTimeMillis() - bs;
                if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;
            }
            // A transaction left open by the failed attempt is ended before the message is
            // re-posted.
            if (StatRepository.getDatabase().inTransaction()) StatRepository.getDatabase().endTransaction();
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 5000L);
        } else {
            // A first failure wraps the original obj with retryCount 1, so dispatch can still
            // unwrap the payload and a second lock takes the 5s branch above.
            RetryEnvelope envelope = new RetryEnvelope();
            envelope.retryCount = 1;
            envelope.payload = payload;
            message.obj = envelope;
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 3000L);
        }
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881644L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Carries a message's original obj through retries; dispatch reads payload and retryOnLock
     * reads retryCount.
     */
    private static class RetryEnvelope {
        int retryCount;
        Object payload;
    }
}
