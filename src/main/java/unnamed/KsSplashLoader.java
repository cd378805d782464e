/*
 * Loads a Kuaishou splash-screen ad through KsAdSDK and shows it inside the banner container that
 * the worker params supply. loadAd waits for the SDK to be ready, then fetchBidToken requests the
 * ad using the scene from buildRewardScene. If the load succeeds, the ad is stored in splashAd and
 * adListener is told through onAdLoaded. If the load errors or returns a null ad, the loader moves
 * on to the next ad source and records a load failure. doShow only works after a successful load:
 * it gets the ad's view, routes its interaction events to adListener and adds the view to the
 * container. getAdvertisersInformation uses reflection to read the loaded ad's template and
 * returns its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * 快手开屏广告
 *
 */
public class KsSplashLoader extends KsRewardAdLoader {
    /**
     * All arguments go unchanged to KsRewardAdLoader, whose inherited members such as
     * buildRewardScene, loadNext, loadFailStat, showFailStat, params and adListener this class
     * relies on.
     */
    public KsSplashLoader(Context context, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, loadAdSource, positionConfigItem, adListener, params,sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The request runs through runWhenSdkReady, so the Kuaishou load call is made only once
        // the SDK is ready. Its outcome arrives later through the listener set up in
        // fetchBidToken, not as a return value here.
        runWhenSdkReady(() -> fetchBidToken());

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the splash request and handles its outcomes. Only onSplashScreenAdLoad with a non-null
     * ad sets splashAd, and both doShow and getAdvertisersInformation depend on that field.
     */
    private void fetchBidToken() {
        long beginTime = System.currentTimeMillis();

        KsAdSDK.getLoadManager().loadSplashScreenAd(buildRewardScene().build(),
            new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int _code, String msg) {
                    long innerBeginTime = System.currentTimeMillis();

                    AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + _code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                    //广告加载失败，加载下一个广告源
                    loadNext();

                    //广告加载失败上报
                    loadFailStat(_code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                    long innerCost = System.currentTimeMillis() - innerBeginTime;
                    if (innerCost > 1683270882326L) {
                        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                    long innerBeginTime = System.currentTimeMillis();

                    long innerCost = System.currentTimeMillis() - innerBeginTime;
                    if (innerCost > 1683270882326L) {
                        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    long innerBeginTime = System.currentTimeMillis();

                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                    // A null ad is treated like onError: fall through to the next source and
                    // report a failure, then return without setting splashAd or calling
                    // onAdLoaded.
                    if (ksSplashScreenAd == null) {
                        //广告加载失败，加载下一个广告源
                        loadNext();

                        //广告加载失败上报
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long innerCost = System.currentTimeMillis() - innerBeginTime;
                        if (innerCost > 1683270882326L) {
                            System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // The ad is stored before onAdLoaded fires, so a listener that shows the ad
                    // straight away finds splashAd already set.
                    splashAd = ksSplashScreenAd;

                    // adListener may be null. Every callback in this class checks for null before
                    // calling it.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long innerCost = System.currentTimeMillis() - innerBeginTime;
                    if (innerCost > 1683270882326L) {
                        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Assigned only when a load succeeds, so it stays null until then. doShow adds no view while
     * it is null, and getAdvertisersInformation calls getClass on it with no null check.
     */
    private KsSplashScreenAd splashAd;

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad is loaded, or params or its banner container is missing, nothing is added to
        // any view and adListener gets no callback.
        if (splashAd == null) {
        } else if (params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加广告View
     */
    private void addSplashView(Activity activity, ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();

        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long beginTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int _code, String msg) {
                long beginTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + _code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The show failure is reported in the same joined code-and-message form used for
                // load failures.
                showFailStat(_code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long beginTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reaching the end of the ad and skipping it both report onAdClosed, so the
                    // listener cannot tell the two apart.
                    adListener.onAdClosed();
                }

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long beginTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long beginTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long beginTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long beginTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long beginTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - beginTime;
                if (cost > 1683270882327L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // If getView returns null, the container is left untouched. Otherwise addView appends the
        // ad view after the container's existing children.
        if (view != null) {
            viewGroup.addView(view);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        Class clazz = splashAd.getClass();
        Field f = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) f.get(splashAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo when the template has at least one entry. For example, a list
        // of size 2 yields element 0. A null template or an empty list returns null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882327L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
