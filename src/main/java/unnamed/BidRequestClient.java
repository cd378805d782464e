/*
 * Builds a bid request for one placement from app details, device details and device identifiers,
 * and serializes it with fastjson. It posts the JSON to a URL made from NetUrlUtils' host and two
 * decoded path parts. Results arrive asynchronously. A JSON response is parsed into a
 * SigmobBidResponse and passed to callback.onSuccess, and a network error's message goes to
 * callback.onFail. The client is a single instance, built with the ad SDK's context on the first
 * getInstance call.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.net.BaseNetClient;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUrlUtils;
import com.polestar.core.base.net.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequestClient extends BaseNetClient {

    private BidRequestClient() {
        super(AdCacheManager.getContext());
    }

    public static BidRequestClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on first access, and class initialization makes that
     * creation thread-safe.
     */
    private static class InstanceHolder {
        private static final BidRequestClient instance = new BidRequestClient();
    }

    /**
     * 请求竞价
     */
    public final void requestBid(String appId, String placementId, String sdkToken,
                                 final NetCallback<SigmobBidResponse> callback) {
        SigmobBidRequest mBidRequest = new SigmobBidRequest();
        // One impression, carrying the placement id and three decoded strings.
        SigmobBidRequest.Imp imp = new SigmobBidRequest.Imp();
        imp.placementId = placementId;
        imp.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<SigmobBidRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        mBidRequest.imp = imps;

        // 应用信息
        SigmobBidRequest.App mApp = new SigmobBidRequest.App();
        mApp.id = appId;
        mApp.ver = AppUtils.getAppVersionName();
        mApp.bundle = AppUtils.getAppPackageName();
        mApp.orientation = 1;
        mApp.name = AppUtils.getAppName();
        mBidRequest.app = mApp;

        SigmobBidRequest.Device mDevice = new SigmobBidRequest.Device();
        mDevice.ua = DeviceInfo.getWebUserAgent();
        mDevice.deviceType = 1;
        mDevice.brand = Build.BRAND;
        mDevice.make = Build.MANUFACTURER;
        mDevice.model = Build.MODEL;
        mDevice.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        mDevice.osv = Build.VERSION.RELEASE;
        mDevice.height = ScreenUtils.getScreenHeight();
        // height uses the full screen height and width uses the app-area width, while screenHeight
        // and screenWidth below both use full-screen values.
        mDevice.width = ScreenUtils.getAppScreenWidth();
        mDevice.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // mccmnc is set only when the operator code equals one of three decoded strings; otherwise
        // the field keeps its default.
        String mnc = PhoneUtils.getSimOperatorByMnc();
        if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mDevice.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mDevice.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mDevice.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        NetworkUtils.NetworkType ct = NetworkUtils.getNetworkType();


        // Ethernet maps to 101 and Wi-Fi to 100, and 2G, 3G and 4G map to 2, 3 and 4. Every other
        // network type becomes 0.
        if (ct == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            mDevice.connectionType = 101;
        } else if (ct == NetworkUtils.NetworkType.NETWORK_WIFI) {
            mDevice.connectionType = 100;
        } else if (ct == NetworkUtils.NetworkType.NETWORK_2G) {
            mDevice.connectionType = 2;
        } else if (ct == NetworkUtils.NetworkType.NETWORK_3G) {
            mDevice.connectionType = 3;
        } else if (ct == NetworkUtils.NetworkType.NETWORK_4G) {
            mDevice.connectionType = 4;
        } else {
            mDevice.connectionType = 0;
        }

        mDevice.imei = DeviceInfo.getImei(AdCacheManager.getContext());
        // Each identifier is sent in plain form together with its HashUtils.stringDigest value.
        mDevice.imeiMd5 = HashUtils.stringDigest(mDevice.imei);

        mDevice.oaid = AdCacheManager.getParams().getOaid();
        mDevice.oaidMd5 = HashUtils.stringDigest(mDevice.oaid);
        mDevice.dpid = DeviceInfo.getDeviceIdentifier(AdCacheManager.getContext());
        mDevice.dpidMd5 = HashUtils.stringDigest(mDevice.dpid);
        mDevice.screenHeight = ScreenUtils.getScreenHeight();
        mDevice.screenWidth = ScreenUtils.getScreenWidth();
        mBidRequest.device = mDevice;
        // The caller's SDK token travels at the top level of the request, outside the imp, app and
        // device parts.
        mBidRequest.sdkToken = sdkToken;

        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // If building the JSONObject throws JSONException, no request is sent and the callback is
        // never called.
        JSONObject p = null;
        try {
            p = new JSONObject(JSON.toJSONString(mBidRequest));
            NetworkRequest request = (NetworkRequest) NetworkRequest.builder(context).url(url).json(p).method(1).success(response -> {
                onBidResponse(callback, response);
            }).fail(error -> {
                onBidError(callback, error);
            }).build();
            // send returns at once; one of the two handlers above runs later with the outcome.
            request.send();
        } catch (JSONException e) {
        }


    }

    @Override
    protected String getRequestPath() {
        // Returns null because requestBid builds its full URL itself.
        return null;
    }

    private static void onBidResponse(final NetCallback<SigmobBidResponse> callback, JSONObject response) {
        // fastjson maps the response's JSON onto SigmobBidResponse's fields. A null callback would
        // throw here.
        callback.onSuccess(JSON.parseObject(response.toString(), SigmobBidResponse.class));
    }

    private static void onBidError(final NetCallback<SigmobBidResponse> callback, VolleyError error) {
        // Only the message is passed on, and it may be null for an error that has none.
        callback.onFail(error.getMessage());
    }

}
