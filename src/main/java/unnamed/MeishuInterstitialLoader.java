/*
 * Loads and shows an interstitial ad through the SDK's InterstitialAdLoader and forwards each SDK
 * callback to the shared ad listener. Once checkActivity passes, loadAfterInit builds an anonymous
 * listener and starts the load. When the SDK reports the ad ready, that listener stores the ad,
 * wires clicks, records price and advertiser ids, and signals loaded. doShow later shows the
 * stored ad after a 500 ms main-thread delay, and destroy releases the loader. The static
 * accessors give the anonymous listener access to the inherited fields it needs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class MeishuInterstitialLoader extends ActivityAdLoader {
   private InterstitialAdLoader loader;
   private InterstitialAd ad;

   public MeishuInterstitialLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
      super(context, source, item, listener, params, sceneAdId);
   }

   /**
    * Only handleReady calls this, so ad stays null until the SDK reports the ad ready.
    */
   public static InterstitialAd setAd(MeishuInterstitialLoader instance, InterstitialAd ad) {
      instance.ad = ad;
      return ad;
   }

   public static IAdListener getShowListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static void reportFailure(MeishuInterstitialLoader instance, int code, String message) {
      instance.loadFailStat(code, message);
   }

   public static void updatePrice(MeishuInterstitialLoader instance, Double price) {
      instance.setCurADSourceEcpmPrice(price);
   }

   public static IAdListener getShowedListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static IAdListener getClosedListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static IAdListener getClosedTarget(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static IAdListener getClickCheckListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static IAdListener getClickListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static InterstitialAd getAd(MeishuInterstitialLoader instance) {
      return instance.ad;
   }

   public static InterstitialAdLoader getLoader(MeishuInterstitialLoader instance) {
      return instance.loader;
   }

   public static StatisticsAdBean getStatisticsBean(MeishuInterstitialLoader instance) {
      return instance.mStatisticsAdBean;
   }

   public static IAdListener getLoadedListener(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static IAdListener getLoadedTarget(MeishuInterstitialLoader instance) {
      return instance.adListener;
   }

   public static void loadNextAd(MeishuInterstitialLoader instance) {
      instance.loadNext();
   }

   @Override
   public void destroy() {
      super.destroy();
      // loader stays null when loadAfterInit never got past checkActivity, hence this check.
      if (this.loader != null) {
         this.loader.destroy();
      }

   }

   @Override
   public void doShow(final Activity activity) {
      final MeishuInterstitialLoader self = this;
      // Delays the show by 500 ms on the main thread. showAd uses the Activity passed to doShow,
      // not the one stored at construction.
      MainThreadHelper.postToMainDelayed(new Runnable() {
         public void run() {
            self.showAd(activity);
         }
      }, 500L);
   }

   private void showAd(Activity activity) {
      if (this.ad != null) {
         this.ad.showAd(activity);
      } else {
         // An ad that never became ready fails the show with code -1 and an empty message.
         this.notifyShowFailed(-1, "");
      }

   }

   @Override
   public AdSourceType getAdSourceType() {
      return AdSourceType.INTERACTION;
   }

   @Override
   public void loadAfterInit() {
      if (this.checkActivity()) {
         InterstitialAdListener listener = new InterstitialAdListener() {
            // A loaded ad alone changes nothing here; the ad is kept only once the SDK reports it
            // ready.
            public void handleLoaded(InterstitialAd loadedAd) {
            }

            public void handleReady(InterstitialAd readyAd) {
               MeishuInterstitialLoader.setAd(MeishuInterstitialLoader.this, readyAd);
               MeishuInterstitialLoader.getAd(MeishuInterstitialLoader.this).setInteractionListener(new InteractionListener() {
                  @Override
                  public void onAdClicked() {
                     // Click, show and close callbacks are forwarded only when adListener is set,
                     // since each null check and each call read the same field.
                     if (MeishuInterstitialLoader.getClickCheckListener(MeishuInterstitialLoader.this)!= null) {
                        MeishuInterstitialLoader.getClickListener(MeishuInterstitialLoader.this).onAdClicked();
                     }

                  }
               });
               // An empty eCPM string is read as "0" so that Double.valueOf has a number to parse.
               String ecpm = TextUtils.isEmpty(MeishuInterstitialLoader.getLoader(MeishuInterstitialLoader.this).eCPM()) ? "0" : MeishuInterstitialLoader.getLoader(MeishuInterstitialLoader.this).eCPM();

               Double price = Double.valueOf(ecpm);
               // The price is divided by 100 before it is stored, so "1500" becomes 15.0. A zero
               // price leaves the current ECPM price unchanged.
               if (price > 0.0D) {
                  MeishuInterstitialLoader.updatePrice(MeishuInterstitialLoader.this, price / 100.0D);
               }

               if (MeishuInterstitialLoader.getAd(MeishuInterstitialLoader.this).getData() != null) {
                  // Catches any Throwable so that a failure reading the advertiser id cannot stop
                  // the onAdLoaded call below.
                  try {
                     MeishuInterstitialLoader.getStatisticsBean(MeishuInterstitialLoader.this).setAderIds(MeishuInterstitialLoader.getAd(MeishuInterstitialLoader.this).getData().getAderId());
                  } catch (Throwable e) {
                  }
               }

               if (MeishuInterstitialLoader.getLoadedListener(MeishuInterstitialLoader.this)!= null) {
                  MeishuInterstitialLoader.getLoadedTarget(MeishuInterstitialLoader.this).onAdLoaded();
               }

            }

            @Override
            public void onAdLoaded(Object loadedAd) {
               this.handleLoaded((InterstitialAd)loadedAd);
            }

            @Override
            public void onAdReady(Object readyAd) {
               this.handleReady((InterstitialAd)readyAd);
            }

            @Override
            public void onAdRenderFail(String message, int code) {
               // A render failure goes down the show-failed path, not the load-failure path.
               MeishuInterstitialLoader.this.notifyShowFailed(code, message);
            }

            @Override
            public void onAdError() {
               // Moves on to the next source, then reports the failure with the code that
               // onAdPlatformError last stored, or -100 if it never ran.
               MeishuInterstitialLoader.loadNextAd(MeishuInterstitialLoader.this);
               MeishuInterstitialLoader self = MeishuInterstitialLoader.this;
               int code = self.errorCode;
               MeishuInterstitialLoader.reportFailure(self, code, String.format("", code, MeishuInterstitialLoader.this.errorMessage));
            }

            @Override
            public void onAdClosed() {
               if (MeishuInterstitialLoader.getClosedListener(MeishuInterstitialLoader.this) != null) {
                  MeishuInterstitialLoader.getClosedTarget(MeishuInterstitialLoader.this).onAdClosed();
               }

            }

            @Override
            public void onAdExposure() {
               if (MeishuInterstitialLoader.getShowListener(MeishuInterstitialLoader.this) != null) {
                  MeishuInterstitialLoader.getShowedListener(MeishuInterstitialLoader.this).onAdShowed();
               }

            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
               // Only records the error; the report itself happens in onAdError.
               MeishuInterstitialLoader.this.errorCode = error.getCode();
               MeishuInterstitialLoader.this.errorMessage = error.getMessage();
            }
         };
         // Uses the Activity resolved by the base constructor, which checkActivity has just
         // confirmed is not null.
         this.loader = new InterstitialAdLoader(this.activity, this.positionId, listener);
         this.loader.loadAd();
      }
   }
}
