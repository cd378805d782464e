/*
 * Loads ads from the Sigmob source, either through plain loading or, in bidding mode, by asking
 * BidRequestClient for a bid with the app id, position id and SDK token and then reading the first
 * bid of the first seat. Both bid outcomes are handed to the main thread, and each handler returns
 * early once the loader's isTimeOut flag is set, so a late answer changes nothing. A parsed price
 * goes to setBiddingResult with the bid's win and loss URLs. An empty or unparsable part falls
 * into one failure path, which loads the next source, records the failure and sends the loss
 * notice. notifyBidWin and notifyBidLoss later fill placeholders in winUrl and lossUrl with an
 * AES-encrypted price and, for losses, a timeout value and reason code, then send the URL through
 * NetRequest.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract base for Sigmob loaders; subclasses supply loadNormally and the ad-type-specific parts,
 * while bidding and win/loss reporting live here.
 */
public abstract class SigmobAdLoader extends com.polestar.core.adcore.ad.loader.AdLoader {

    /**
     * Placeholder text that both winUrl and lossUrl carry; it is replaced by the encrypted price.
     * It is decoded once, when the class loads.
     */
    private static final String appKeyPlaceholder = decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Placeholder in lossUrl that is replaced by the timeout value (2000 or 2) chosen in
     * notifyBidLoss.
     */
    private static final String timeoutPlaceholder = decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Placeholder in lossUrl that is replaced by the numeric loss reason; the same text is also
     * written into a debug log line.
     */
    private static final String codePlaceholder = decode(new byte[]{
    }, new byte[]{
    });

    /**
     * Passes every argument unchanged to the base loader and adds no state of its own.
     */
    public SigmobAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, sceneAdId);
    }

    /**
     * Reads the token from the shared WindAds instance on each call; it is called just before
     * requestBid, so every bid request carries a freshly read token.
     */
    private String getSdkToken() {
        long stamp$start = System.currentTimeMillis();
        String stamp$result = WindAds.sharedAds().getSDKToken();
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        // Prints the elapsed time only when the call took longer than the fixed threshold; the
        // returned token is not affected.
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
        return stamp$result;
    }

    @Override
    protected void loadAfterInit() {
        long stamp$start = System.currentTimeMillis();
        // The bidding branch sends the request and returns at once, with the result arriving later
        // through the callback; the other branch runs loadNormally directly in this call.
        if (isBiddingMode()) {
            // The source is cast to SigmobSource, so this loader must be given that source type,
            // or the cast throws ClassCastException.
            BidRequestClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new NetCallback() {
                @Override
                public void onSuccess(Object data) {
                    long stamp$start = System.currentTimeMillis();
                    // The data object is cast to SigmobBidResponse, so the bid client must deliver
                    // that type on success.
                    postBidResult((SigmobBidResponse) data);
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }

                public void postBidResult(final SigmobBidResponse result) {
                    long stamp$start = System.currentTimeMillis();
                    // Handling is handed to MainThreadHelper to run on the main thread, so
                    // setBiddingResult and the later loading steps do not run on the network
                    // callback thread.
                    MainThreadHelper.runOnMainThreadNow(() -> handleBidResult(result));
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }

                private void handleBidResult(SigmobBidResponse result) {
                    long stamp$start = System.currentTimeMillis();
                    // After a timeout the bid is dropped without reporting either success or
                    // failure.
                    if (isTimeOut) {
                        long stamp$interval = System.currentTimeMillis() - stamp$start;
                        if (stamp$interval > 1683270882947L) {
                            System.out.println(stamp$interval + decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                        return;
                    }
                    String bidId = result.bidId;
                    List<SigmobBidResponse.SeatBid> seatBidList = result.seatBid;
                    // The do/while(false) lets each missing piece break out to the single failure
                    // call below; only a full chain of seat, bid and non-empty price reaches the
                    // return.
                    do {
                        if (seatBidList == null || seatBidList.isEmpty()) {
                            break;
                        }
                        // Only the first seat and its first bid are read; any further bids are
                        // ignored.
                        List<SigmobBidResponse.SeatBid.Bid> bidList = seatBidList.get(0).bid;
                        if (bidList == null || bidList.isEmpty()) {
                            break;
                        }
                        SigmobBidResponse.SeatBid.Bid bid = bidList.get(0);
                        String priceStr = bid.price;
                        if (TextUtils.isEmpty(priceStr)) {
                            break;
                        }
                        try {
                            // Example: price "12.5" parses to 12.5 and is passed on with the bid's
                            // nurl and lurl, while "abc" throws NumberFormatException and goes to
                            // the failure path. An exception thrown inside setBiddingResult is
                            // caught the same way and also becomes a bid failure.
                            double price = Double.parseDouble(priceStr);
                            setBiddingResult(bidId, price, bid.nurl, bid.lurl);
                        } catch (Exception e) {
                            break;
                        }
                        long stamp$interval = System.currentTimeMillis() - stamp$start;
                        if (stamp$interval > 1683270882947L) {
                            System.out.println(stamp$interval + decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                        return;
                    } while (false);
                    // The failure uses the response's nbr field as its error code, so an empty or
                    // unusable bid still reports why the server gave no bid.
                    postBidFailure(result.nbr, decode(new byte[]{
                    }, new byte[]{
                    }));
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }

                private void postBidFailure(final String errorCode, final String errorMsg) {
                    long stamp$start = System.currentTimeMillis();
                    // Failures take the same main-thread hop as successes, so both outcomes are
                    // handled on the same thread.
                    MainThreadHelper.runOnMainThreadNow(() -> handleBidFailure(errorCode, errorMsg));
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }

                private void handleBidFailure(String errorCode, String errorMsg) {
                    long stamp$start = System.currentTimeMillis();
                    // Once the loader has timed out, nothing further is loaded, recorded or
                    // reported.
                    if (isTimeOut) {
                        long stamp$interval = System.currentTimeMillis() - stamp$start;
                        if (stamp$interval > 1683270882947L) {
                            System.out.println(stamp$interval + decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                        return;
                    }
                    // The order is fixed: loadNext passes control to the next loader first, then
                    // the failure is recorded, then the loss notice is sent.
                    loadNext();
                    // The stat message is the error code, a separator string, then the error
                    // message.
                    loadFailStat(errorCode + decode(new byte[]{
                    }, new byte[]{
                    }) + errorMsg);
                    // This sends nothing unless lossUrl is non-null and bidding mode is on.
                    notifyBidLoss();
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    long stamp$start = System.currentTimeMillis();
                    // Network failures are given the fixed code 504 and go through the same
                    // failure path as an empty bid.
                    postBidFailure(String.valueOf(504), errorMsg);
                    long stamp$interval = System.currentTimeMillis() - stamp$start;
                    if (stamp$interval > 1683270882947L) {
                        System.out.println(stamp$interval + decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                }
            });
        } else {
            loadNormally();
        }
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    protected void notifyBidWin() {
        long stamp$start = System.currentTimeMillis();
        // The win notice is sent only when a win URL exists and bidding mode is on; otherwise the
        // method only does its timing step.
        if (winUrl != null && isBiddingMode()) {
            AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
            }, new byte[]{
            }));
            double ecpm = getEcpmByProperty();
            // Example: an eCPM of 1.5 becomes 150.0, and BigDecimal.valueOf turns it into the
            // string "150.0" that is encrypted next.
            double price = ecpm * 100.0;
            String priceStr = BigDecimal.valueOf(price).toString();
            AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
            }, new byte[]{
            }) + getSource().getSourceType() + decode(new byte[]{
            }, new byte[]{
            }) + priceStr);
            // The price is encrypted with the app key of the SigmobSource, which again relies on
            // that cast.
            String encryptPrice = AesCrypto.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), priceStr);
            // The field itself is overwritten, so a later call finds no placeholder left and
            // resends the URL as already filled.
            winUrl = winUrl.replace(appKeyPlaceholder, encryptPrice);
            AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
            }, new byte[]{
            }) + winUrl);
            ((com.polestar.core.base.net.NetRequest) com.polestar.core.base.net.NetRequest.builder(AdCoreSdk.getApplication())
                    .url(winUrl)
                    .success(s -> onWinReportSuccess(s))
                    .fail(error -> onWinReportError(error))
                    .build())
                    .request();
        }
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs when the win request succeeds; it only logs, and the response body is not read.
     */
    private void onWinReportSuccess(String result) {
        long stamp$start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
        }, new byte[]{
        }));
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs when the win request fails; it only logs, with no retry or failure record.
     */
    private void onWinReportError(VolleyError error) {
        long stamp$start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
        }, new byte[]{
        }));
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    protected void notifyBidLoss() {
        long stamp$start = System.currentTimeMillis();
        // The same guard as the win notice: a loss URL must exist and bidding mode must be on.
        if (lossUrl != null && isBiddingMode()) {
            AppLogger.logDebug(decode(new byte[]{
            }, new byte[]{
            }) + sceneAdId, decode(new byte[]{
            }, new byte[]{
            }));
            int timeOut;
            AdLoaderStratifyGroup stratifyGroup = getParentAdLoaderStratifyGroup();
            // The value is 2000 when either the parent stratify group or this loader has timed
            // out, and 2 otherwise; for example, a timed-out group with a loader that has not
            // timed out still gives 2000.
            if ((stratifyGroup != null && stratifyGroup.isTimeOut()) || isTimeOut) {
                timeOut = 2000;
            } else {
                timeOut = 2;
            }
            // 10001 is kept when there is no winner loader or when the winner's source type
            // matches none of the types below.
            int reason = 10001;
            if (winnerLoader != null) {
                // Reason code sent with the loss notice, taken from the winning loader's source type
                String sourceType = winnerLoader.getSource().getSourceType();
                // The types are compared in order and the first match sets the reason; equals is
                // called on sourceType, so a null source type would throw here.
                if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 2;
                } else if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 3;
                } else if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 5;
                } else if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 4;
                } else if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 6;
                } else if (sourceType.equals(decode(new byte[]{
                }, new byte[]{
                }))) {
                    reason = 1;
                }
            }
            AppLogger.logDebug(decode(new byte[]{
            }, new byte[]{
            }) + sceneAdId, decode(new byte[]{
            }, new byte[]{
            }) + timeOut + decode(new byte[]{
            }, new byte[]{
            }) + codePlaceholder + decode(new byte[]{
            }, new byte[]{
            }) + reason);
            // lossPrice is sent in its plain String.valueOf form, without the ×100 step applied to
            // the win price.
            String priceStr = String.valueOf(lossPrice);
            AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{
            }, new byte[]{
            }) + getSource().getSourceType() + decode(new byte[]{
            }, new byte[]{
            }) + priceStr);
            String encryptPrice = AesCrypto.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), priceStr);
            // The three placeholders are replaced one after another; for example, a timeout of 2
            // and a reason of 3 put those digits into the URL. Like winUrl, the lossUrl field is
            // overwritten with the filled result.
            lossUrl = lossUrl.replace(appKeyPlaceholder, encryptPrice).replace(timeoutPlaceholder, String.valueOf(timeOut)).replace(codePlaceholder, String.valueOf(reason));
            AppLogger.logDebug(AD_LOG_TAG + decode(new byte[]{
            }, new byte[]{
            }), decode(new byte[]{
            }, new byte[]{
            }) + lossUrl);
            ((com.polestar.core.base.net.NetRequest) com.polestar.core.base.net.NetRequest.builder(AdCoreSdk.getApplication())
                    .url(lossUrl)
                    .success(s -> onLossReportSuccess(s))
                    .fail(error -> onLossReportError(error))
                    .build())
                    .request();
        }
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs when the loss request succeeds; it only logs.
     */
    private void onLossReportSuccess(String result) {
        long stamp$start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + decode(new byte[]{
        }, new byte[]{
        }), decode(new byte[]{
        }, new byte[]{
        }));
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs when the loss request fails; it only logs, with no retry.
     */
    private void onLossReportError(VolleyError error) {
        long stamp$start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + decode(new byte[]{
        }, new byte[]{
        }), decode(new byte[]{
        }, new byte[]{
        }));
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long stamp$start = System.currentTimeMillis();
        // eCPM calculation is reported as supported only in bidding mode, the only mode in which a
        // bid price is obtained.
        boolean stamp$result = isBiddingMode();
        long stamp$interval = System.currentTimeMillis() - stamp$start;
        if (stamp$interval > 1683270882948L) {
            System.out.println(stamp$interval + decode(new byte[]{
            }, new byte[]{
            }));
        }
        return stamp$result;
    }
}
