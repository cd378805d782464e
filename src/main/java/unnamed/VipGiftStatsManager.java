/*
 * Collects ad, page, funnel, pay and ad-event reports and forwards each as one JSON object to the
 * third-party statistics uploader. Every public report method maps to an event type from 0 to 5
 * and reaches the eight-argument uploadEventBuild. That method fills fixed fields, ad-request
 * fields, caller extras, the user's current city and the configured show and click counts.
 * uploadEvent then picks an upload key by event type, lifts the nested upload map to the top level
 * and uploads. The process-wide instance holds the application context and a StatsNetClient used
 * only by sendConfigRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.services.ISdkConfigService;
import com.polestar.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftStatsManager {
    /**
     * The application context is kept instead of the caller's so the singleton does not retain a
     * short-lived context; it is passed to the config service and the uploader.
     */
    private Context appContext;

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static volatile VipGiftStatsManager instance;
    private StatsNetClient netClient;
    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static VipGiftStatsManager getInstance(Context context){
        // 双重校验锁，保证线程安全
        if(instance == null){
            synchronized (VipGiftStatsManager.class){
                if(instance == null){
                    instance = new VipGiftStatsManager(context);
                }
            }
        }
        return instance;
    }

    private VipGiftStatsManager(Context context){
        this.appContext = context.getApplicationContext();
        netClient = new StatsNetClient(context.getApplicationContext());
    }

    /**
     * Event type 0: the request's ad position becomes the id, adId the name and adPlatform the
     * description, while price fills the eventId slot.
     */
    public void reportAdShow(SceneAdRequest request,String adId,String adPlatform, int price, Map<String,Object> extraJson){
        uploadEventBuild(request.getAdPosition(),adId,adPlatform,price, 0, request, extraJson);
    }

    /**
     * Same mapping as reportAdShow; uploadData becomes the nested upload map, and the city entry
     * is written into that caller-owned map.
     */
    public void reportAdShowWithExtra(SceneAdRequest request, String adId, String adPlatform, int price, Map<String,Object> extraData, Map<String,Object> uploadData){
        uploadEventBuild(request.getAdPosition(),adId,adPlatform,price, 0, request, extraData, uploadData);
    }

    /**
     * Event type 1 with the same argument mapping as reportAdShow.
     */
    public void reportAdClick(SceneAdRequest request, String adId,String adPlatform, int price, Map<String,Object> extraJson){
        uploadEventBuild(request.getAdPosition(),adId,adPlatform,price, 1, request, extraJson);
    }

    public void reportAdClickWithExtra(SceneAdRequest request, String adId, String adPlatform, int price, Map<String,Object> extraData, Map<String,Object> uploadData){
        uploadEventBuild(request.getAdPosition(),adId,adPlatform,price, 1, request, extraData, uploadData);
    }

    /**
     * Page events use type 2 and pass no ad request, so the request-derived fields are left out;
     * funnel and pay events below differ only in using types 3 and 4.
     */
    public void reportPageEvent(String pageId,String pageName,String desc,int eventId, Map<String,Object> extraJson){
        uploadEventBuild(pageId, pageName, desc, eventId, 2, null, extraJson);
    }

    public void reportFunnelEvent(String pageId,String pageName,String desc,int eventId, Map<String,Object> extraJson){
        uploadEventBuild(pageId, pageName, desc, eventId, 3, null, extraJson);
    }

    public void reportPayEvent(String pageId,String pageName,String desc,int eventId, Map<String,Object> extraJson){
        uploadEventBuild(pageId, pageName, desc, eventId, 4, null, extraJson);
    }

    /**
     * Type 5; the name is a fixed StringDecoder value and adId is parsed as the numeric id.
     */
    public void reportAdEvent(String adId, String desc,int eventId, Map<String,Object> extraJson){
        uploadEventBuild(adId, StringDecoder.decode(new byte[]{}, new byte[]{}), desc, eventId, 5, null, extraJson);
    }

    /**
     * Overload without an upload map; the full version substitutes a fresh HashMap.
     */
    private void uploadEventBuild(String id,String name, String desc, int eventId, int eventType, SceneAdRequest request, Map<String,Object> extra){
        uploadEventBuild(id, name, desc, eventId, eventType, request, extra, null);
    }

    /**
     * Fields are put in order, so an extras key equal to an earlier field replaces it. A
     * JSONException stops the filling, but the partly built object is still uploaded.
     */
    private void uploadEventBuild(String id,String name,String desc,int eventId, int eventType, SceneAdRequest request, Map<String,Object> extraStrings, Map<String,Object> uploadStrings){
        JSONObject jsonObject = new JSONObject();
        // Non-numeric or null ids fall back to -1: "12" gives 12, while "ad_x" or null makes
        // Integer.parseInt throw, and the catch keeps -1.
        int intId = -1;
        try{
            intId = Integer.parseInt(id);
        }catch (Exception e){
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            // Non-positive event ids are sent as an empty string: 7 becomes "7", while 0 or -3
            // become "".
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId > 0 ? String.valueOf(eventId) : "");
            // Chooses between two StringDecoder values by comparing name to a third;
            // TextUtils.equals treats two nulls as equal.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Only ad reports pass a request; its a() and b() results are stored under two further
            // keys.
            if(request != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.a());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.b());
            }

            if (extraStrings != null) {
                for(Map.Entry<String, Object> entry : extraStrings.entrySet()){
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            // A caller-supplied map is reused rather than copied, so the city entry below lands in
            // the caller's map.
            if(uploadStrings == null){
                uploadStrings = new HashMap<>();
            }

            WxUserLoginResult loginInfo = com.polestar.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
            String cityName = null;
            // Without a login result the city stays null.
            if(loginInfo != null){
                cityName = loginInfo.getCurrentCity();
            }
            uploadStrings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);

            // The whole upload map is nested under one key here; uploadEvent later flattens it
            // back to the top level.
            JSONObject jsonExtras = new JSONObject(uploadStrings);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonExtras);

            ISdkConfigService sdkConfigService = com.polestar.core.base.services.ServiceManager.getService(ISdkConfigService.class);
            int showtimes = sdkConfigService.getAdShowTimes(appContext);
            // The counts are sent only when positive, so a zero count leaves its key absent.
            if(showtimes > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showtimes);
            }
            int clickTimes = sdkConfigService.getAdClickTimes(appContext);
            if(clickTimes > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Runs even after a JSONException, uploading whatever fields were already set.
        uploadEvent(jsonObject, eventType);
    }

    private void uploadEvent(JSONObject jsonObject, int eventModule){
        // Event types outside 0 to 5 leave key empty, as does a decoded key that is empty, and the
        // check below then drops the event.
        String key = "";
        switch (eventModule){
            case 0:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if(TextUtils.isEmpty(key)){
            return;
        }
        // 将嵌套的附加数据展开到顶层
        JSONObject jsonExtras = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested object is removed and each of its keys is copied to the top level,
        // overwriting any same-named field; for example, an upload map {"x":1} ends up as a
        // top-level "x":1.
        if(jsonExtras != null){
            jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try{
                Iterator<String> itKeys = jsonExtras.keys();
                while (itKeys.hasNext()){
                    String innerKey = itKeys.next();
                    jsonObject.put(innerKey, jsonExtras.opt(innerKey));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Hands the flattened object and the type-specific key to the statistics uploader
        // singleton.
        com.polestar.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, key, jsonObject);
    }

    /**
     * Error callback for sendConfigRequest: logs a StringDecoder prefix followed by the Volley
     * error message.
     */
    private static void logVolleyError(VolleyError volleyError){
        AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
    }

    /**
     * Success callback for sendConfigRequest; it logs a fixed message and does not read the
     * response.
     */
    private static void logJsonResponse(JSONObject response){
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the command parameters to the client, with the two static loggers adapted by method
     * reference to Volley's Listener and ErrorListener.
     */
    public void sendConfigRequest(int cmd ,String key, String exchangeId,String dt, String ts){
        netClient.doRequest(cmd,
                key,
                exchangeId,
                dt,
                ts,
                VipGiftStatsManager::logJsonResponse,
                VipGiftStatsManager::logVolleyError);
    }
}
