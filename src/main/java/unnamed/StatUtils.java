/*
 * Static helpers for the statistics cache. They build one upload payload from cached Stat rows,
 * read event names back from a response, create Stat rows from JSON, and start handler threads.
 * createStat fills the fields that buildPayload later reads: sessionId, eventName, content, and
 * statCacheTime, which becomes each entry's reported age. The class keeps no state between calls.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.polestar.core.base.utils.IdUtils;
import com.polestar.core.base.utils.TimeUtils;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    /**
     * Builds one object holding an array with one entry per stat, in list order. If a
     * JSONException occurs before the array is stored, for example because one stat's content is
     * not valid JSON, the payload has no keys and null is returned. In that case the whole batch
     * is dropped, not just that one stat.
     */
    public static JSONObject buildPayload(List<Stat> stats, long dropTime) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        JSONObject jPayload = new JSONObject();
        JSONArray jArray = new JSONArray();

        try {
            // Computed once, so every entry in the batch shares the same timestamp and batch id.
            long curTimestamp = TimeUtils.now();
            String session = IdUtils.generateId();
            for (Stat stat : stats) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                JSONObject jsonContent;
                // Null or empty content, as createStat stores for a null object, becomes an empty
                // object so the extra fields can still be added.
                if (TextUtils.isEmpty(stat.content)) {
                    jsonContent = new JSONObject();
                } else {
                    jsonContent = new JSONObject(stat.content);
                }

                // The batch id, the drop time and the stat's own id are all written into the
                // content object.
                jsonContent.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), session);
                jsonContent.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dropTime);
                jsonContent.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonContent);
                // Age in milliseconds: a stat cached at 7 000 and built at 10 000 reports 3 000.
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), curTimestamp - stat.statCacheTime);
                jArray.put(jsonObject);
            }

            jPayload.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jArray);
        } catch (JSONException jsonException) {
            trace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonException);
        }
        JSONObject jResult;
        // An exception before the array was stored leaves the payload empty, so this check fails
        // and null is returned.
        if (jPayload.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            jResult = jPayload;
            //add time watch
            long jEndTime = System.currentTimeMillis();
            if (jEndTime - jStartTime > 1683270881643L) {
                System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jResult;
        } else {
            //add time watch
            long jEndTime = System.currentTimeMillis();
            if (jEndTime - jStartTime > 1683270881643L) {
                System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns null for a null response or for a missing or empty array. Otherwise it returns one
     * name per element in order; an element without the name field contributes an empty string via
     * optString.
     */
    public static List<String> parseEventNames(JSONObject response) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        List<String> result = null;
        if (response == null) {
            //add time watch
            long jEndTime = System.currentTimeMillis();
            if (jEndTime - jStartTime > 1683270881643L) {
                System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        JSONArray jArray = response.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jArray != null && jArray.length() != 0) {
            result = new ArrayList<>(jArray.length());

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject statResult = jArray.optJSONObject(i);
                String eventName = statResult.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.add(eventName);
            }
        }

        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Overload without a callback, so posted Runnables run as they are and no Callback sees
     * messages first.
     */
    public static Handler createHandler(String threadName) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        Handler handler = createHandler(threadName, null);
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandler(String threadName, Handler.Callback callback) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        // Each call starts a new thread; getLooper blocks until that thread has prepared its
        // looper, so the returned Handler is usable at once.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * uploadEnable and uploadSuccess start false. A null object is stored as empty content, which
     * buildPayload turns into an empty object.
     */
    public static Stat createStat(String eventName, JSONObject jsonObject) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        Stat stat = new Stat();
        // A fresh id per stat; buildPayload writes it both beside the event name and inside the
        // content.
        stat.sessionId = IdUtils.generateId();
        stat.eventName = eventName;
        stat.content = jsonObject == null ? "" : jsonObject.toString();
        stat.statCacheTime = TimeUtils.now();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void trace(String message) {
        //start add time watch
        long jStartTime = System.currentTimeMillis();
        //add time watch
        long jEndTime = System.currentTimeMillis();
        if (jEndTime - jStartTime > 1683270881643L) {
            System.out.println(jEndTime - jStartTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
