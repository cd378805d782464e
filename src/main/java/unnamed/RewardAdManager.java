/*
 * Runs a reward-video ad load and turns its outcome into an AdStateEvent on the default EventBus,
 * which MainActivity subscribes to. In debug builds loadAd can short-circuit with a price saved
 * from the debug menu. Otherwise it releases any previous AdWorker and creates a new one for the
 * position. A loaded ad's bean is summarized as JSON and, if the user has no reward id yet,
 * uploaded through GiftRequester. A successful upload stores a flag in user prefs and posts true,
 * while load failures, upload errors and a user who already has a reward id post false.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.debug.DebugMenuFactory;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getInstance creates this lazily on first call, using double-checked locking.
     */
    public static RewardAdManager instance;

    /**
     * Replaced on every real load; releaseAdWorker clears the previous one first, so only the
     * newest worker is kept.
     */
    public AdWorker adWorker;

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    // In debug builds a saved value replaces the real ad load.
    private boolean tryLoadDebugAd() {
        // Outside debug builds, or when the saved value is empty or equals the StringDecoder
        // string, this returns false and loadAd goes on to the real load.
        if (AppContextHolder.isDebug()) {
            String savedValue = DebugMenuFactory.getSavedValue();
            if (!TextUtils.isEmpty(savedValue) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(savedValue)) {
                com.polestar.core.adcore.ad.data.b adBean = new com.polestar.core.adcore.ad.data.b();
                adBean.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adBean.a(AdSourceType.REWARD_VIDEO);
                adBean.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // A saved value such as "12.5" is passed to the bean as 12.5. A non-numeric
                    // value logs a warning and falls back to the real load.
                    double price = Double.parseDouble(savedValue);
                    adBean.a(price);
                } catch (NumberFormatException e) {
                    LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // A debug bean goes through the same reportAd path as a real one, so the upload
                // and the state event still happen.
                reportAd(adBean);
                return true;
            }
            return false;
        }
        return false;
    }

    public void loadAd(String positionId) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tryLoadDebugAd()) {
            return;
        }
        releaseAdWorker();
        SceneAdRequest request = new SceneAdRequest(positionId);
        adWorker = new AdWorker(AppHelper.getApplication(), request, null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A loaded callback with no worker or no ad bean ends the load and posts a false
                // result.
                if (adWorker == null) {
                    finishLoad(true, false);
                    return;
                }
                com.polestar.core.adcore.ad.data.b adBean = adWorker.S();
                if (adBean == null) {
                    finishLoad(true, false);
                    return;
                }
                reportAd(adBean);
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoad(true, false);
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        adWorker.z();
    }

    private void reportAd(com.polestar.core.adcore.ad.data.b adBean) {
        try {
            JSONObject adJson = new JSONObject();
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.c());
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.d());
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.b());
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.f());
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adJson.toString());
            // Uploads only while the user's reward id is empty. Once it is set, a false state is
            // posted directly, and stage 5_1 is not reported on this path.
            if (TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getUserInfo().getRewardId())) {
                GiftRequester.getInstance().sendRequest(adJson, this::onUploadSuccess, this::onUploadError);
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdState(false);
            }
        } catch (Exception e) {
            // Any failure while building the JSON or reading the user info ends the load with a
            // false result.
            e.printStackTrace();
            finishLoad(true, false);
        }
    }

    private void onUploadSuccess(JSONObject response) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // The prefs flag is written and committed before the true state is posted.
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit();
        finishLoad(true, true);
    }

    private void onUploadError(VolleyError error) {
        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        finishLoad(true, false);
    }

    /**
     * Every call in this class passes true for isLoadSuccess, so the outcome travels only in
     * isPostResult.
     */
    public void finishLoad(boolean isLoadSuccess, boolean isPostResult) {
        postAdState(isPostResult);
        StatisticsReporter.reportStage5_1(isLoadSuccess);
    }

    public void cancelAd() {
        postAdState(false);
        StatisticsReporter.reportStage5_2(false);
    }

    public void postAdState(boolean result) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        // MainEventIndex registers MainActivity to receive AdStateEvent on the main thread.
        EventBus.getDefault().post(new AdStateEvent(result));
    }

    private void releaseAdWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.O();
            adWorker = null;
        }
    }
}
