/*
 * Declares the contract for a popup limiter: decide per request whether to show, receive ad
 * callbacks, and register or drop placement records by result code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PopupGate {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 根据白名单与百分比配置给出结果。
     *
     * @return 命中时为 5，否则为 0
     */
    int decideShow(String placementId, String type, String adId, boolean isVideo, boolean hasVideo);

    void onAdEvent(String placementId, String callbackType, String payload);

    /** 按结果码登记或移除广告位记录。 */
    void updateRecord(String sourceId, String placementId, String type, int code, String detail);
}
