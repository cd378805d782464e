/*
 * Resolves an ad id for one ad position from a PositionConfigBean and reports the outcome to a
 * BaseCallback through MainThreadHelper.runOnMainThreadNow. loadAd takes the ad id of the first
 * item in the config's ad list when that list is non-empty. An empty config, and the onError path,
 * go through notifyFailure instead, and onError also reports the error to StatisticsReporter.
 * notifyFailure delivers customAdId as a success when one is set, otherwise it forwards the error
 * code and message. The tag only labels log lines.
 */
package unnamed;

import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

public final class PositionAdRequest implements PositionConfigListener {
    /**
     * Base for result receivers. Its own loadAd is final and empty, so subclasses get results only
     * through onAdIdResolved and onError.
     */
    public abstract static class BaseCallback implements PositionConfigListener {
        /**
         * Sealed off so a callback handed a raw config does nothing with it.
         */
        @Override
        @Deprecated
        public final void loadAd(PositionConfigBean config) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1683270881854L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Empty by default; subclasses override this to react to failures.
         */
        @Override
        public void onError(int errorCode, String errorMsg) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1683270881854L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Receives either the first config item's ad id or the custom ad id substituted on
         * failure.
         */
        public abstract void onAdIdResolved(String adId);
    }

    /**
     * May be null, in which case results are dropped after logging.
     */
    private final BaseCallback callback;
    /**
     * Read when the failure Runnable runs, not when it is queued.
     */
    private String customAdId;
    private final String adPositionId;
    private String tag;

    public PositionAdRequest(String adPositionId, BaseCallback callback) {
        this.adPositionId = adPositionId;
        this.callback = callback;
    }

    @Override
    public void loadAd(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // A null config, a null ad list and an empty ad list all take the failure path below. With
        // three items in the list, only the first item's ad id is used and the rest are ignored.
        if(config != null && config.getAdConfig() != null && !config.getAdConfig().isEmpty()) {
            AppLogger.logDebug(this.tag, this.adPositionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adId = ((PositionConfigBean.PositionConfigItem)config.getAdConfig().get(0)).getAdId();
            if(this.callback != null) {
                // The resolved id is captured in the Runnable, so later calls cannot change what
                // this delivery sends.
                MainThreadHelper.runOnMainThreadNow(new Runnable() {
                    @Override

                    public void run() {
                        long startTime = System.currentTimeMillis();
                        callback.onAdIdResolved(adId);

                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1683270881853L) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1683270881854L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning here keeps the failure logging and notification below from running after a
            // success.
            return;
        }
        AppLogger.logError(this.tag, this.adPositionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing configuration is reported with code -1.
        this.notifyFailure(-1, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881854L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        AppLogger.logError(this.tag, this.adPositionId + errorMsg);
        // Every upstream error is recorded with type 3 and the position id before the callback
        // hears about it.
        com.polestar.core.statistics.StatisticsReporter.getInstance(com.polestar.core.adcore.core.j.j()).reportAdError(3, this.adPositionId, "", "", errorMsg);
        this.notifyFailure(errorCode, errorMsg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881854L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * With no callback nothing is dispatched. Otherwise the choice between error and custom id is
     * made inside the Runnable.
     */
    private void notifyFailure(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        if(this.callback == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1683270881854L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else {
            MainThreadHelper.runOnMainThreadNow(new Runnable() {
                @Override

                public void run() {
                    // TextUtils.isEmpty treats both null and "" as unset. For example, with
                    // customAdId "x" and error code -1, the callback receives onAdIdResolved("x")
                    // and never sees the -1.
                    long startTime = System.currentTimeMillis();
                    // a custom ad id, when set, is delivered instead of the error
                    if(TextUtils.isEmpty(customAdId)) {
                        callback.onError(errorCode, errorMsg);
                    }
                    else {
                        callback.onAdIdResolved(customAdId);
                    }
                    long endTime=System.currentTimeMillis();
                    if(endTime-startTime>1683270881854L) {
                        System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long endTime=System.currentTimeMillis();
            if(endTime-startTime>1683270881854L) {
                System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * The tag is passed to AppLogger as is, null included, for every later log line.
     */
    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881854L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or an empty string both disable the substitution, since notifyFailure checks with
     * TextUtils.isEmpty.
     */
    public void setCustomAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.customAdId = adId;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881854L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
