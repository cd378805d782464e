/*
 * Abstract base for ad loaders that take part in price bidding. It stores an eCPM parsed from a
 * posted price string and picks a describing message from that stored state. It also builds
 * bid-result extras about a competing loader and copies bid records from BidRecordManager into
 * request parameters. Finally, it fills the statistics bean with advertiser text and app fields
 * that it reads by reflection from the object a subclass returns from createAdObject. describeEcpm
 * only reflects a price after parseEcpm has run, because the field starts at UNSET_PRICE.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BidAdLoader extends AdLoader{
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so the three
     * sentinels are distinct from each other and are matched by exact == in describeEcpm.
     */
    private static final double UNSET_PRICE = Double.MIN_VALUE;
    private static final double NO_PRICE = -1;
    private static final double PARSE_FAILED = -2;
    /**
     * Holds the last result of parseEcpm; each call overwrites it, and it stays UNSET_PRICE until
     * the first call.
     */
    private double ecpm = UNSET_PRICE;

    public BidAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, sourceConfig, listener, adWorkerParams, sceneAdId);
    }

    /**
     * Bidding mode is reported only when the inherited property field equals 5; describeEcpm and
     * buildRequestParams both branch on this.
     */
    final boolean isBidding() {

        return property == 5;
    }

    /**
     * Stores and returns the price scaled down by 100: "1234" gives 12.34, null or "" gives
     * NO_PRICE (-1), and "abc" throws NumberFormatException, which is caught and gives
     * PARSE_FAILED (-2).
     */
    final double parseEcpm(String postPrice) {

        if (postPrice == null || postPrice.isEmpty()) {
            ecpm = NO_PRICE;
        } else {

            try {
                ecpm = Double.parseDouble(postPrice);

                // buildBidInfo undoes this scaling by multiplying by 100 before sending a loser's
                // price, so 12.34 goes out as 1234.
                ecpm = ecpm / 100;
            } catch (Exception e) {
                ecpm = PARSE_FAILED;
            }
        }

        return ecpm;
    }

    /**
     * Chooses among four messages by the stored state: no price, never parsed (two variants split
     * by bidding mode), or anything else. A PARSE_FAILED value also falls through to the last
     * branch together with real prices.
     */
    final String describeEcpm() {

        if (ecpm == NO_PRICE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == UNSET_PRICE) {
            return isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Always claims eCPM support, since subclasses are expected to supply prices through
     * parseEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Prefers the IAdListener2 callback, which carries the code and message in an ErrorInfo; a
     * plain IAdListener is told only that showing failed. A null listener makes this a no-op.
     */
    protected void notifyShowFailed(int code, String msg) {
        if(adListener != null) {
            if(adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * A null loser yields an empty map. Otherwise the loser's eCPM is multiplied by 100 and
     * truncated to int (12.345 becomes 1234). Its source type is matched against six known values
     * mapped to the codes 1, 2, 3, 4, 5 and 9, and any other type, including null since equals is
     * called on the decoded constant, gets 10.
     */
    protected HashMap<String, Object> buildBidInfo(AdLoader loser) {
        HashMap<String, Object> extras = new HashMap();
        if (loser != null) {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (loser.getEcpm() * 100));
            String thirdSource = loser.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),5);
            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(thirdSource)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
            }else {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}),10);
            }
        }
        return extras;
    }

    /**
     * Looks up the bid record for this positionType and bidding mode and logs it. When a record
     * exists, four of its entries are copied into the builder's custom extensions and the whole
     * map's text is saved as the request id on the statistics bean. With no record, a plain
     * builder is returned.
     */
    protected RequestParameters.Builder buildRequestParams(){
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String,String> arrayMap = BidRecordManager.getInstance().getBidRecord(positionType,isBidding());
        AppLogger.logVerbose(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+positionType+StringDecoder.decode(new byte[]{}, new byte[]{})+isBidding()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+(arrayMap != null ? arrayMap.toString():""));
        if (arrayMap != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),arrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),arrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),arrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),arrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mStatisticsAdBean.setCsjRequestId(arrayMap.toString());
        }

        return builder;
    }

    /**
     * Default hook returns null, which makes setAdvertisersEvent record all fields as null;
     * subclasses return their native ad response object here.
     */
    protected Object createAdObject() throws Throwable {
        return null;
    }

    @Override
    protected void setAdvertisersEvent(){
        // All five values start at null on every call, so a failed or empty lookup never leaves
        // values from an earlier ad on the bean.
        String title = null;
        String desc = null;
        String packageName = null;
        String appName = null;
        String developerName = null;
        Object adNativeResponse = null;
        try {
            adNativeResponse = createAdObject();
        } catch (Throwable e) {
            // A throw from createAdObject is logged and swallowed, and the method continues with a
            // null object.
            AppLogger.logDebug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        if (adNativeResponse != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(adNativeResponse);

            Object objTitle = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objDesc = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objAppName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objPackageName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objDeveloperName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object apprisk = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // Fields are read reflectively by name, and any value that is not a String is stored
            // as null; apprisk is only logged, never saved.
            title = objTitle instanceof String ? (String) objTitle : null;
            desc = objDesc instanceof String ? (String) objDesc : null;
            appName = objAppName instanceof String ? (String) objAppName : null;
            packageName = objPackageName instanceof String ? (String) objPackageName : null;
            developerName = objDeveloperName instanceof String ? (String) objDeveloperName : null;

            AppLogger.logDebug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + apprisk );

        }
        // These setters run in every case, including when no ad object was obtained.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
    }

    /**
     * Produces multi-line text: a class-name header, one line per field declared on the runtime
     * class (superclass fields are not included), then a trailer. A null object throws
     * NullPointerException at getClass.
     */
    protected String dumpFields(Object object){
        Class demo = object.getClass();
        StringBuilder logBuilder = new StringBuilder();
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuilder.append( demo.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuilder.append( lineSeparator);

        Field[] fields = demo.getDeclaredFields();

        for (Field field : fields) {
            // Makes private fields readable; if access still fails, value stays null and is
            // printed as "null".
            field.setAccessible(true);
            logBuilder.append ("  " +  field.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
            }
            logBuilder.append (value);
            logBuilder.append ( lineSeparator);
        }
        logBuilder.append ( StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logBuilder.toString();

    }
}
