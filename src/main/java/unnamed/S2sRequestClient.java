/*
 * Sends one server-side bidding request: requestS2S packs the token, scene id and position id into
 * a JSON body, POSTs it to the host from NetUrlUtils through the base network controller's request
 * builder, and converts the reply for the caller. The single instance is created lazily via Holder
 * on the first getInstance, taking its context from AdCacheManager at that moment.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrlUtils;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲服务端竞价（S2S）：把 SDK 的竞价 token 和广告位经应用后台（NetUrlUtils 的 host，即 NetRequestParams 的 host）
 * 发出，后台的应答解析成 S2SResultResponse 交给调用方，失败时交出错误信息。
 */
public final class S2sRequestClient extends BaseNetController {

    /**
     * Holder is initialized, and the client constructed, only on the first getInstance; JVM class
     * initialization runs this once without explicit locking.
     */
    private static class Holder {
        private static final S2sRequestClient INSTANCE = new S2sRequestClient();
    }

    public static S2sRequestClient getInstance() {
        return Holder.INSTANCE;
    }

    private S2sRequestClient() {
        super(AdCacheManager.getContext());
    }

    public void requestS2S(String token, String sceneAdId, String positionId, NetCallback<S2SResultResponse> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        // The success path re-serializes the response and parses it with fastjson into
        // S2SResultResponse; a Volley error is reduced to its message.
        NetRequest.requestBuilder(context)
                .url(NetUrlUtils.getHost())
                .json(body)
                .method(Request.Method.POST)
                .success(response -> callback.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class)))
                .fail((VolleyError error) -> callback.onFail(error.getMessage()))
                .build().request();
    }
}
