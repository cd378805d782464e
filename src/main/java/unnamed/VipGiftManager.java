/*
 * Sends gift requests through a GiftRequest and reports their progress as TypedMessage events on
 * the default EventBus. getInstance creates one shared manager bound to the application context.
 * requestGift posts a start event, then a success event carrying the JSON response or a failure
 * event from the Volley callbacks. requestVipGift follows the same pattern with numeric codes 10,
 * 12 and 11, passing errors to NetErrorHandler before posting its failure code.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VipGiftManager {
    private static final int TIMEOUT_MS = 10*60*1000;
    private static volatile VipGiftManager instance = null;
    private final GiftRequest api;
    private Context context;
    private long lastUpdateTime;
    private int status;
    private int requestCount;

    private VipGiftManager(Context context) {
        // Holding the application context rather than the caller's keeps the shared instance from
        // retaining an Activity.
        this.context = context.getApplicationContext();
        api = new GiftRequest(this.context);
    }

    /**
     * Double-checked locking on the volatile field: only the first caller builds the manager, and
     * later calls ignore the context they pass.
     */
    public static VipGiftManager getInstance(Context context) {
        long throwingTimeReference = System.currentTimeMillis();
        if (null == instance) {
            synchronized (VipGiftManager.class) {
                // If construction throws, instance stays null and the error propagates, so a later
                // call tries again.
                try {
                    if (null == instance) {
                        instance = new VipGiftManager(context);
                    }
                } catch (Throwable results) {
                    long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
                    if (throwingTimeTarget > 1683270882211L) {
                        System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    throw results;
                }
            }
        }
        VipGiftManager results = instance;
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882211L) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return results;
    }

    /**
     * Results arrive only as events, and the start event is posted synchronously here, so
     * subscribers need to be registered before the call.
     */
    public void requestGift(String url) {
        long throwingTimeReference = System.currentTimeMillis();
        EventBus.getDefault().post(new TypedMessage(TypedMessage.GIFT_REQUEST_START));
        api.postValue(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long throwingTimeReference = System.currentTimeMillis();
                EventBus.getDefault().post(new TypedMessage(TypedMessage.GIFT_REQUEST_SUCCESS, response));
                long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
                if (throwingTimeTarget > 1683270882211L) {
                    System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long throwingTimeReference = System.currentTimeMillis();
                EventBus.getDefault().post(new TypedMessage(TypedMessage.GIFT_REQUEST_FAIL));
                long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
                if (throwingTimeTarget > 1683270882211L) {
                    System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882211L) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * status and giftId are passed to postParams unchanged; this class's status field is not
     * touched.
     */
    public void requestVipGift(long userId, int status,int giftId) {
        long throwingTimeReference = System.currentTimeMillis();
        EventBus.getDefault().post(new TypedMessage(10));
        VipGiftManager manager=this;
        // On success the response body is dropped and only code 12 is posted; errors go through
        // onRequestError.
        api.postParams(userId, status,giftId, response -> postLoadedEvent(response), error -> manager.onRequestError(error));
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882211L) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static void postLoadedEvent(JSONObject response) {
        long throwingTimeReference = System.currentTimeMillis();
        EventBus.getDefault().post(new TypedMessage(12));
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882211L) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Lets NetErrorHandler handle the error with the stored application context, then posts code
     * 11.
     */
    private void onRequestError(VolleyError error) {
        long throwingTimeReference = System.currentTimeMillis();
        NetErrorHandler.handle(context, error);
        EventBus.getDefault().post(new TypedMessage(11));
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882211L) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
