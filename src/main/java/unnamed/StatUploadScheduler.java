/*
 * Buffers statistics in a StatCacheWorker and defers uploads onto a handler thread of its own.
 * Each save stores the event, asks the worker to send with a batch size of 20, and schedules a
 * delayed run. The run clears the pending flag and tells the worker to send. While a run is
 * pending, further triggers skip posting, so a burst of saves within 15 seconds leads to one timed
 * send. flush sends immediately without touching the schedule.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatUploadScheduler implements Runnable, StatDispatcher, StatPriority {

    private static final int MAX_BATCH_SIZE = 20;
    /**
     * 15 000 ms between the trigger that posts a run and that run.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    private final StatCacheWorker buffer;
    /**
     * True from posting a run until that run starts; volatile because callers set it and the
     * handler thread clears it.
     */
    private volatile boolean scheduled;
    private Handler handler;


    /**
     * Startup order: the worker is created, flushed and asked to send at low level, then a first
     * delayed run is posted, so cached stats get a send attempt 15 s after construction.
     */
    public StatUploadScheduler(StatConfig config) {
        buffer = new StatCacheWorker(config, this);
        handler = StatUtils.createHandler(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        buffer.flush();
        buffer.requestSend(LEVEL_LOW);
        onLevel(LEVEL_LOW);
    }

    @Override
    public void save(String eventName, JSONObject content) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // Store first, so that the send request and the scheduled run both include the new event.
        buffer.saveStat(eventName, content);
        buffer.requestSend(MAX_BATCH_SIZE);
        onLevel(LEVEL_HIGH);
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        buffer.triggerSend();
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // Cleared before sending, so a save arriving during the send can post the next run instead
        // of being skipped.
        scheduled = false;
        buffer.triggerSend();
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLevel(int level) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        StatUtils.trace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
        // The level is only traced; any level either posts a run or, if one is already pending,
        // does nothing.
        if (scheduled) {
            //add time watch
            long jEndTime = System.currentTimeMillis();
            if (jEndTime - jStartTime > 1683270881644L) {
                System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.trace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the raw JSON to the worker without a send request or any scheduling.
     */
    public void saveRaw(JSONObject raw) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        buffer.enqueueJson(raw);
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // Does nothing unless a run is pending. scheduled stays true afterwards, so later onLevel
        // calls return early and never use the cleared handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881644L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
