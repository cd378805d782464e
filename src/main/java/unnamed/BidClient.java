/*
 * Builds a bid request describing the app, the device and one video impression, sends it as a JSON
 * POST, and hands the parsed reply or the error to a NetCallback. getInstance returns one shared
 * client that Holder creates lazily, and its base controller gets its context from AdCacheManager.
 * requestBid fills a BidRequest from screen, app, network and device-identifier lookups. It
 * converts that request to an org.json JSONObject for the request builder and registers
 * handleResponse and handleError as the listeners. Each method also measures its own running time.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidClient extends BaseNetController {

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first touched, which is
     * the first getInstance call, and JVM class initialization guarantees this happens once even
     * across threads.
     */
    private static class Holder {
        private static final BidClient INSTANCE = new BidClient();
    }

    /**
     * The timing code around the lookup only prints and never changes the returned instance, so
     * every caller gets the same BidClient.
     */
    public static BidClient getInstance() {
        long funStartTime = System.currentTimeMillis();
        long createInstanceStartTime = System.currentTimeMillis();
        BidClient orCreate = Holder.INSTANCE;
        long createInstanceEndTime = System.currentTimeMillis();
        long createInstanceTime = createInstanceEndTime - createInstanceStartTime;
        if (createInstanceTime > 1683270883793L)
            System.out.println(createInstanceTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        long funEndTime = System.currentTimeMillis();
        long funTime = funEndTime - funStartTime;
        if (funTime > 1683270883794L)
            System.out.println(funTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return orCreate;
    }

    /**
     * Private, so Holder is the only creator; the context is read from AdCacheManager once, when
     * the singleton is first built.
     */
    private BidClient() {
        super(AdCacheManager.getContext());
    }

    /**
     * Returns null; requestBid builds its complete URL from NetUrlUtils.getHost instead of relying
     * on a server name.
     */
    @Override
    protected String getServerName() {
        long funStartTime = System.currentTimeMillis();
        long funEndTime = System.currentTimeMillis();
        long funTime = funEndTime - funStartTime;
        if (funTime > 1683270883794L)
            System.out.println(funTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * Asynchronous: the method returns once the request is queued, and the callback later receives
     * either onSuccess or onFail. Exactly one impression is sent, tagged with posId, and buyerId
     * travels in the top-level ext.
     */
    public final void requestBid(String appId, String posId, String buyerId, NetCallback<BidResponse> callback) {

        long funStartTime = System.currentTimeMillis();
        BidRequest request = new BidRequest();

        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // The video size uses the app-area height and width, while device.height below uses the
        // full screen height.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();

        BidRequest.Impression imp = new BidRequest.Impression();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{},new byte[]{});
        imp.video = video;
        imp.tagId = posId;
        List<BidRequest.Impression> imps = new ArrayList<>();
        imps.add(imp);
        request.impressions = imps;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.packageName = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{},new byte[]{});

        BidRequest.Device.DeviceExt ext = new BidRequest.Device.DeviceExt();
        ext.oaid = AdCacheManager.getDeviceIdentifiers().getOaid();
        ext.androidId = NetUrlUtils.getAndroidId(AdCacheManager.getContext());

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // connection type code sent to the bid server
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        // Maps the network type to the connection code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and
        // any other type, such as no network or unknown, becomes 0.
        if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // The ifa field is filled from DeviceInfo.getImei.
        device.advertisingId = DeviceInfo.getImei(AdCacheManager.getContext());
        device.geo = geo;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        // Replaces the value that the Device instance initializer already assigned.
        device.os = StringDecoder.decode(new byte[]{},new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{},new byte[]{});
        device.language = StringDecoder.decode(new byte[]{},new byte[]{});
        device.ext = ext;
        request.device = device;

        BidRequest.RequestExt ext1 = new BidRequest.RequestExt();
        ext1.buyerId = buyerId;
        request.ext = ext1;

        // The request URL is the NetUrlUtils host joined with two decoded path parts.
        final String requestUrl = NetUrlUtils.getUrl(NetUrlUtils.getHost(),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}));
        // If the JSON conversion throws, the catch swallows it, no request is sent and neither
        // callback method is invoked.
        try {
            // fastjson writes the @JSONField names and by default omits null fields. For example,
            // requestId, ip and cur are never set here and are left out, while primitive ints such
            // as w and h are always written. The text is reparsed because the builder's json()
            // takes an org.json object.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            NetRequest.requestBuilder(context)
                    .url(requestUrl).json(jsonObject)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> handleResponse(callback, response))
                    .fail((Response.ErrorListener) error -> handleError(callback, error))
                    .build().request();
        } catch (JSONException e) { }
        long funEndTime = System.currentTimeMillis();
        long funTime = funEndTime - funStartTime;
        if (funTime > 1683270883794L)
            System.out.println(funTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void handleResponse(NetCallback callback, JSONObject response) {
        long funStartTime = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
        long funEndTime = System.currentTimeMillis();
        long funTime = funEndTime - funStartTime;
        if (funTime > 1683270883794L)
            System.out.println(funTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Passes only the message text, which can be null when the VolleyError carries no message.
     */
    private static void handleError(NetCallback callback, VolleyError error) {
        long funStartTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long funEndTime = System.currentTimeMillis();
        long funTime = funEndTime - funStartTime;
        if (funTime > 1683270883794L)
            System.out.println(funTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
