/*
 * Routes a JSON action string inside the app. route first reads an optional nested object to store
 * an ad id, send a statistics report and, on request, start the main activity. It then offers the
 * raw action to two static methods looked up by reflection. If neither claims it, the action goes
 * to the RouteChainDispatcher handler chain. The other static helpers copy values into Intent
 * extras and build a payload string that pairs an ad id with a parsed extras object. The only
 * state shared across calls is the two reflected Method references, resolved once when the class
 * loads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRouter {
    /**
     * Set in the static block; stays null when the class or method cannot be found, which route
     * treats the same as "not handled".
     */
    private static Method primaryMethod;
    private static Method fallbackMethod;

    static {
        try {
            primaryMethod = Class
                    .forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
		            , Context.class, String.class);
        } catch (Exception ignore) {
        }
        // Each lookup has its own try, so a missing primary target does not stop the fallback from
        // resolving.
        try {
            fallbackMethod = Class
                    .forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    public static void route(Context context, String action) {
        long saltyFunctionId = System.currentTimeMillis();
        try {
            // new JSONObject throws on non-JSON input, and the catch below then skips all of this
            // pre-processing, but routing further down still runs.
            JSONObject json = new JSONObject(action)
                    .optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (json != null) {
                String adId = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString yields an empty string for an absent key, so a missing id leaves the
                // cached ad id unchanged.
                if (!TextUtils.isEmpty(adId)) {
                    com.polestar.core.adcore.core.AdCacheManager.setAdId(adId);
                }
                com.polestar.core.statistics.StatisticsReporter.report(json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Defaults to false when the key is absent or not a boolean, so the main activity
                // starts only on an explicit true.
                boolean reloadAd = json.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                if (reloadAd) {
                    // Both the params and its main activity class must be present; otherwise the
                    // restart is skipped without error.
                    if (com.polestar.core.adcore.core.AdCacheManager.getParams() != null
                            && com.polestar.core.adcore.core.AdCacheManager.getParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, com.polestar.core.adcore.core.AdCacheManager.getParams().getMainActivityClass());
                        // NEW_TASK is needed because the context passed in need not be an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception exception) {
        }

        // try the reflected handlers first, then the built-in handler chain
        boolean handled = false;
        try {
            // The null check short-circuits before invoke; a thrown exception, or a null result
            // failing the boolean cast, is caught and leaves handled false.
            handled = primaryMethod != null && (boolean) primaryMethod.invoke(
                    null, context, action);
        } catch (Exception exception) {
        }
        if (!handled) {
            try {
                handled = fallbackMethod != null && (boolean) fallbackMethod.invoke(
                        null, context, action);
            } catch (Exception exception) {
            }
        }
        if (!handled) {
            // dispatch's result is ignored, so an action no handler claims ends here with no
            // further effect.
            RouteChainDispatcher.dispatch(context, action);
        }
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881959L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putJsonExtras(Intent intent, JSONObject extraJson) {
        long saltyFunctionId = System.currentTimeMillis();
        if (intent != null && extraJson != null) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    extraJson.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881959L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putStringExtras(Intent intent, String cacheKey, String taskId) {
        long saltyFunctionId = System.currentTimeMillis();
        // taskId is only added together with a non-empty cacheKey; an empty cacheKey leaves the
        // intent untouched even when taskId is set.
        if (intent != null && !TextUtils.isEmpty(cacheKey)) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey);
            if(!TextUtils.isEmpty(taskId)) {
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
            }
        }
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881959L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildPayload(String adId, String extrasJson) {
        long saltyFunctionId = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            // Malformed extrasJson throws JSONException here, which is caught, so the payload then
            // holds only what the first put added.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extrasJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = json.toString();
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881959L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }
}
