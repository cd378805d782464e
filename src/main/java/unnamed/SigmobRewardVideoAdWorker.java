/*
 * Reward-video loader built on the Sigmob SDK within the ad core's loader base class. loadAd
 * creates a listener, builds a WindRewardAdRequest from positionId, the reward callback user id
 * and the parsed extra data, attaches the listener and starts loading, with the bidding token when
 * in bidding mode. The listener turns SDK events into IAdListener calls plus the base class's
 * loadNext, loadFailStat and showFailStat hooks. doShow plays only a ready ad, and destroy
 * releases the SDK object; rewardVideoAd and rewardListener are the state these three share, so
 * doShow and destroy depend on loadAd having run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAdWorker extends SigmobAdLoader{
	/**
	 * Set in loadAd and cleared in destroy; while it is null or not ready, doShow does nothing.
	 */
	private WindRewardVideoAd rewardVideoAd;
	/**
	 * Kept after loadAd so doShow can attach the same listener again right before showing.
	 */
	private WindRewardVideoAdListener rewardListener;
	public SigmobRewardVideoAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem adsItem, IAdListener adListener, AdWorkerParams adParam, String sceneAdId ){
		super(ctx,adsource,adsItem, adListener, adParam, sceneAdId);
		
	}

	/**
	 * Tells the base class this loader serves reward video.
	 */
	@Override
	protected AdSourceType getAdSourceType() {
		long BEGIN = System.currentTimeMillis();
		AdSourceType t = AdSourceType.REWARD_VIDEO; long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); }; return t;
	}

	@Override
	protected void loadAd() {
		long BEGIN = System.currentTimeMillis();
		// A fresh listener per load; each callback that forwards checks adListener for null first.
		rewardListener = new WindRewardVideoAdListener(){

			@Override
			public void onRewardAdLoadSuccess(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

				// Load success reaches adListener only from here; the two preload callbacks below
				// only log.
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdPreLoadSuccess(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdPreLoadFail(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdPlayStart(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// Playback start is reported as the ad being shown.
				if (adListener != null) {
					adListener.onAdShowed();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdPlayEnd(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// The end of playback maps to onVideoFinish, separate from the reward decision.
				if (adListener != null) {
					adListener.onVideoFinish();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdClicked(String placementId) {
				long BEGIN = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdClicked();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdClosed(String placementId) {
				long BEGIN = System.currentTimeMillis();
				// Close reports onRewardFinish then onAdClosed whether or not a reward was
				// granted; a granted reward is signalled separately through onStimulateSuccess.
				if (adListener != null) {
					adListener.onRewardFinish();
					adListener.onAdClosed();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
				long BEGIN = System.currentTimeMillis();
				// Stays false for null reward info, so a missing info object never counts as
				// rewarded.
				boolean reawrd = false;
				if (windRewardInfo != null) {
					reawrd = windRewardInfo.isReward();
				}
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{	}) + reawrd);
				// onStimulateSuccess fires only when the SDK marks the reward earned; e.g.
				// isReward() false logs the value and sends nothing.
				if (adListener != null  && reawrd) {
					adListener.onStimulateSuccess();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
				long BEGIN = System.currentTimeMillis();
				String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
				if (windAdError != null) {
					// With an error object, the reason combines its numeric code and its string
					// form.
					reason = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
				}
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
				// loadNext is called before loadFailStat records the reason; adListener is not
				// called on a load error here.
				loadNext();
				loadFailStat(reason);
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}

			@Override
			public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
				long BEGIN = System.currentTimeMillis();
				String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
				if (windAdError != null) {
					reason = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
				}
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}
					) + reason);
				// A play error is recorded first, then adListener hears that the show failed.
				showFailStat(reason);
				if (adListener != null) {
					adListener.onAdShowFailed();
				}
				long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
			}
			
		};
		String strExtraData = makeRewardCallbackExtraData();
		// The base class's extra data string is parsed by fastjson into a map for the SDK request;
		// malformed JSON makes parseObject throw out of loadAd.
		Map<String, Object> localData = JSON.parseObject(strExtraData, new TypeReference<HashMap<String, Object>>() {
		});
		// positionId and the user id from makeRewardCallbackUserid both come from the base class.
		WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), localData);
     
		rewardVideoAd = new WindRewardVideoAd(windRewardAdRequest);
		// The listener is attached before loading so callbacks raised during the load reach it.
		rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
		// A bid load needs both bidding mode and a non-empty token; bidding mode with an empty
		// token falls back to a plain load.
		if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
			rewardVideoAd.loadAd(biddingToken);
		} else {
			rewardVideoAd.loadAd();
		}
		long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
	}

	/**
	 * Both bidding result hooks only delegate to the base class.
	 */
	@Override
	protected void biddingECPMWin(AdLoader adLoader) {
		long BEGIN = System.currentTimeMillis();
		super.biddingECPMWin(adLoader); long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); }; }

	@Override
	protected void biddingECPMLoss(AdLoader adLoader) {
		long BEGIN = System.currentTimeMillis();
		super.biddingECPMLoss(adLoader); long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); }; }

	/**
	 * Always true, marking this loader's ads as video.
	 */
	@Override
	protected boolean isVideo() {
		long BEGIN = System.currentTimeMillis();
		long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); }; return true;
	}

	

	@Override
	protected void doShow(Activity activity) {
		long BEGIN = System.currentTimeMillis();
		try {
			// A missing or not-ready ad returns silently, reporting no show failure.
			if (rewardVideoAd != null && rewardVideoAd.isReady()) {
				rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
				HashMap<String, String> localDayaMap = new HashMap<>();
				// Shown with an empty option map.
				rewardVideoAd.show(localDayaMap);
			} 
		}catch(Exception e) {
			// An exception while showing is recorded as a show failure, but adListener is not
			// notified, unlike the SDK play-error path.
			showFailStat(e.getMessage());
		}
		long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); };
	}
	
	@Override
	public void destroy() {
		long BEGIN = System.currentTimeMillis();
		// Base cleanup runs first; then the SDK ad is destroyed and the field nulled, so doShow
		// does nothing until loadAd runs again.
		super.destroy();
		if (rewardVideoAd != null) {
			rewardVideoAd.destroy();
		}
		rewardVideoAd = null;
		long END = System.currentTimeMillis(); if ((END - BEGIN) > 1683270882949L) { System.out.println((END - BEGIN) + StringDecoder.decode(new byte[]{}, new byte[]{})); }; }
}
