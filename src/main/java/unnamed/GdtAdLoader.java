/*
 * Base loader for GDT SDK ads inside the polestar bidding framework. With property 5 and bid mode
 * MODE_ONE (server-to-server), loadAfterInit first asks BidClient for a bid. It hops to the main
 * thread and turns the first seat's first bid into a price, or moves on with loadNext when there
 * is none. In every other case it clears old prices and calls startLoad directly. Wins and losses
 * go to the subclass hooks in client-side bidding. In server-to-server mode they fill placeholders
 * in bidUrl or reportUrlTemplate and send them with NetRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdSourceTypeResolver;
import com.polestar.core.adcore.ad.loader.BaseBiddingAdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.ad.view.style.StyleRender;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtAdLoader extends BaseBiddingAdLoader {

    /**
     * The three placeholder tokens are replaced in report URLs by sendWinNotice and requestUrl:
     * INDEX with an index or "", VALUE with a value string, COUNT with the type number.
     */
    private static final String PLACEHOLDER_INDEX = StringDecoder.decode(new byte[]{
            
    }, new byte[]{
            
    });
    private static final String PLACEHOLDER_VALUE = StringDecoder.decode(new byte[]{
            
    }, new byte[]{
            
    });
    private static final String PLACEHOLDER_COUNT = StringDecoder.decode(new byte[]{
            
    }, new byte[]{
            
    });
    /**
     * 竞价模式
     */
    protected final int bidMode = com.polestar.core.adcore
            .ad.loader.config.BidConfig.getInstance().getBidMode();
    /**
     * Null when neither the context nor the top activity yields an Activity; isSupportCache then
     * returns false.
     */
    protected Activity activity;

    public GdtAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem loadParamItem,
                             IAdListener adListener, AdWorkerParams loadParams, String sceneAdId) {
        super(context, adSource, loadParamItem,adListener, loadParams, sceneAdId);
        // getActivityByContext finds the Activity behind the context when there is one. An
        // application context falls back to whichever activity is on top at construction time.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long tmpTimeForNotes = System.currentTimeMillis();
        boolean tmpResultForNotes = bidMode == ConfigType
                .MODE_ONE;
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }

    /**
     * 拉取广告
     */
    @Override
    protected void loadAfterInit() {
        long tmpTimeForNotes = System.currentTimeMillis();

        // Only property 5 with MODE_ONE takes the bid path, where loading continues from the
        // callbacks. Both other branches clear bidPrice and ecpmPrice first, so prices from an
        // earlier load do not reach setEcpmPrice, and then start the plain load.
        if (property == 5) {
            if (bidMode == ConfigType.MODE_ONE) {
                // The buyer id comes from the GDT SDK with an empty map. The app id comes from the
                // GDTSource and the position id from this loader; all three go into the bid
                // request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, Object>());
                BidClient.getInstance().requestBid(getAppId(), positionId, buyerId,new NetCallback() {
                    /**
                     * 竞标成功回调
                     * @param response 竞标响应数据
                     */
                    @Override
                    public void onSuccess(Object response) {
                        long tmpTimeForNotes = System.currentTimeMillis();
                        // The response is cast to BidResponse without a check; BidClient's success
                        // payload is expected to be one.
                        onBidSuccess((BidResponse) response);
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }

                    /**
                     * 处理响应
                     * @param response 竞标响应数据
                     */
                    private void onBidSuccess(BidResponse response) {
                        long tmpTimeForNotes = System.currentTimeMillis();

                        // Handling is moved to the main thread so loader state such as isTimeOut
                        // and the price fields is read and changed there.
                        MainThreadHelper.runOnMainThreadNow(() -> handleBidResponse(response));
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }

                    private void handleBidResponse(BidResponse response) {
                        long tmpTimeForNotes = System.currentTimeMillis();

                        // isTimeOut means the loader has already given up waiting. A late bid is
                        // then dropped without reporting a price or an error.
                        if (isTimeOut) {
                            long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                            if (tmpTimeForNotesa > 1683270883797L) {
                                System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                        
                                }, new byte[]{
                                        
                                }));
                            }
                            return;
                        }
                        String reqId = response.token;
                        List<BidResponse.SeatBid> seatBidList = response.seatBid;
                        if (seatBidList != null && !seatBidList.isEmpty()) {
                            // Only the first bid of the first seat is considered; other seats and
                            // bids are ignored.
                            List<BidResponse.SeatBid.Bid> bidList = seatBidList.get(0).bids;
                            if (bidList != null && !bidList.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bidList.get(0);
                                if (bid.price != null) {
                                    try {
                                        // The price string is divided by 100, so "1250" becomes
                                        // 12.5. That value is passed to onBidPriceReceived with
                                        // the response token as request id and the bid's notice
                                        // and loss URLs.
                                        Double price = Double.parseDouble(bid.price) / 100;
                                        onBidPriceReceived(reqId, price, bid.noticeUrl, bid.lossUrl);
                                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                                        if (tmpTimeForNotesa > 1683270883797L) {
                                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                                    
                                            }, new byte[]{
                                                    
                                            }));
                                        }
                                        return;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // Every path without a usable bid reaches here: no seats, no bids, no
                        // price, or a bad price. The response's noBidReason is reported with a
                        // fixed message.
                        String reason = StringDecoder.decode(new byte[]{
                                
                        }, new byte[]{
                                
                        });
                        postBidError(response.noBidReason, reason);
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }

                    /**
                     * 竞标失败时回调
                     */
                    @Override
                    public void onFail(String errorMessage) {
                        long tmpTimeForNotes = System.currentTimeMillis();

                        // A failed bid request is reported with "504" as its no-bid reason and the
                        // network error text as its message.
                        postBidError(String.valueOf(504), errorMessage);
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }

                    private void postBidError(String noBidReason, String errorMessage) {
                        long tmpTimeForNotes = System.currentTimeMillis();

                        // Like a success, an error is handled on the main thread so it can be
                        // checked against isTimeOut there.
                        MainThreadHelper.runOnMainThreadNow(() -> handleBidError(noBidReason, errorMessage));
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }

                    private void handleBidError(String noBidReason, String errorMessage) {
                        long tmpTimeForNotes = System.currentTimeMillis();

                        // After a timeout, errors are also ignored; no stat or report is sent.
                        if (isTimeOut) {
                            long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                            if (tmpTimeForNotesa > 1683270883797L) {
                                System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                        
                                }, new byte[]{
                                        
                                }));
                            }
                            return;
                        }
                        // On a missing bid the loader moves on with loadNext. It records the
                        // failure as reason, separator and message, then sends a report through
                        // requestUrl.
                        loadNext();
                        loadFailStat(noBidReason + StringDecoder.decode(new byte[]{
                                
                        }, new byte[]{
                                
                        }) + errorMessage);
                        // Index 0 turns the index placeholder into "", and the empty value clears
                        // the value placeholder; type 4 fills the count placeholder.
                        requestUrl("", 0, 4);
                        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
                        if (tmpTimeForNotesa > 1683270883797L) {
                            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                                    
                            }, new byte[]{
                                    
                            }));
                        }
                    }
                });

            } else {
                bidPrice = null;
                ecpmPrice = null;
                startLoad();
            }
        } else {
            bidPrice = null;
            ecpmPrice = null;
            startLoad();
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Sets the current ad source's eCPM by mode, and may leave it unset. Property 5 with MODE_ONE
     * uses the price from the bid; property 5 otherwise uses eCPMLevel; any other property parses
     * eCPMStr.
     */
    protected void setEcpmPrice(int eCPMLevel, String eCPMStr) {
        long tmpTimeForNotes = System.currentTimeMillis();

        if (property == 5) {
            if (bidMode == ConfigType.MODE_ONE) {
                // ecpmPrice is null until a bid price is set, so without a bid no price is
                // applied.
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else if (eCPMLevel != -1) {
                // Dividing by 100.0 keeps the fraction: 850 gives 8.5 and 5 gives 0.05.
                setCurADSourceEcpmPrice(eCPMLevel / 100.0);
            }
        } else {
            try {
                // A null or non-numeric eCPMStr throws inside Double.valueOf; it is swallowed and
                // leaves the price unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(eCPMStr));
            } catch (Exception ignored) {
            }
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Resolution is left to AdSourceTypeResolver, which gets this loader.
        AdSourceType tmpResultForNotes = AdSourceTypeResolver.resolve(this);
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }

    public String getAppId() {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Requires the loader's source to be a GDTSource; any other source throws
        // ClassCastException here.
        String tmpResultForNotes = ((GDTSource) getSource()).getAppId();
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }
    @Override
    public boolean isSupportCache() {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Caching is allowed only when the constructor found an Activity.
        boolean tmpResultForNotes = activity != null;
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Native renders are wrapped in ContainerAdDecorator before the base class uses them.
        ContainerAdDecorator tmpResultForNotes = new ContainerAdDecorator(render);
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }

    @Override
    protected StyleRender wrapperRender(StyleRender render) {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Style renders are wrapped in StyleDecorator, mirroring the native overload above.
        StyleDecorator tmpResultForNotes = new StyleDecorator(render);
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return tmpResultForNotes;
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String appPostId, RewardVideoADListener listener, String serverSideVerifyId) {
        long tmpTimeForNotes = System.currentTimeMillis();

        RewardVideoAD rewardVideoAD;
        // The flag passed to RewardVideoAD comes from mutedConfig: 0 leaves it null so a
        // constructor without the flag is used, 1 gives false, and any other value gives true.
        Boolean isMuted = null;
        if (mutedConfig != 0) {
            isMuted = mutedConfig != 1;
        }

        // An empty or null serverSideVerifyId selects the constructors without a verify id.
        if (TextUtils.isEmpty(serverSideVerifyId)){
            if (isMuted == null) {
                rewardVideoAD = new RewardVideoAD(context, appPostId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, appPostId, listener, isMuted);
            }
        } else {
            if (isMuted != null) {
                rewardVideoAD = new RewardVideoAD(context, appPostId, listener,isMuted, serverSideVerifyId);
            } else {
                // With a verify id but no configured flag, true is passed, because the only
                // constructor used with a verify id also takes the flag.
                rewardVideoAD = new RewardVideoAD(context, appPostId, listener,true, serverSideVerifyId);
            }
        }

        // Server-side verification options are attached in every branch, even without a verify id.
        // The user id and custom data come from makeRewardCallbackUserid and
        // makeRewardCallbackExtraData.
        ServerSideVerificationOptions ssvo =
                new ServerSideVerificationOptions.Builder()
                        .setUserId(makeRewardCallbackUserid())
                        .setCustomData(makeRewardCallbackExtraData())
                        .build();
        rewardVideoAD.setServerSideVerificationOptions(ssvo);
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
        return rewardVideoAD;
    }

    protected void applyPlacementRequestId(Map<String, Object> extra) {
        long tmpTimeForNotes = System.currentTimeMillis();
        // A null map, a missing key or a non-String value leaves the statistics bean's placement
        // request id unchanged.
        if (extra != null) {
            Object requestId = extra.get(StringDecoder.decode(new byte[]{
                                                                 }, new byte[]{
                                                                          }));
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long tmpTimeForNotes = System.currentTimeMillis();

        // data stays null until the advertiser information is confirmed present. The finally block
        // uses that to decide whether to touch the bean.
        JSONObject data = null;
        try {
            // A value that is not a JSONObject throws ClassCastException, which the Throwable
            // catch below swallows with data still null.
            JSONObject o = (JSONObject) getAdvertisersInformation();
            if (o != null) {
                data = new JSONObject();
                data.put(StringDecoder.decode(new byte[]{
                                                
                        }, new byte[]{
                                                 
                        }),
                        o.optString(StringDecoder.decode(new byte[]{
                                                        
                                    }, new byte[]{
                                                         
                                    }),
                                null));
                data.put(StringDecoder.decode(new byte[]{
                                                
                        }, new byte[]{
                                                 
                        }),
                        o.optString(StringDecoder.decode(new byte[]{
                                                        
                                    }, new byte[]{
                                                         
                                    }),
                                null));
                data.put(StringDecoder.decode(new byte[]{
                                                
                        }, new byte[]{
                                                 
                        }),
                        o.optString(StringDecoder.decode(new byte[]{
                                                        
                                    }, new byte[]{
                                                         
                                    }),
                                null));
                // The app entry is itself a JSON string, parsed into an object with a decoded
                // default when the key is absent. Unparsable text throws here, after the three
                // top-level values are already in data.
                JSONObject app = new JSONObject(o.optString(StringDecoder.decode(new byte[]{
                                                                                    
                                            }, new byte[]{
                                                                                     
                                            }),
                        StringDecoder.decode(new byte[]{
                                                        
                                        }, new byte[]{
                                                                                     
                                        })));
                data.put(StringDecoder.decode(new byte[]{
                                                
                        }, new byte[]{
                                                 
                        }),
                        app.optString(StringDecoder.decode(new byte[]{
                                                          
                                      }, new byte[]{
                                                           
                                      }),
                                null));
                data.put(StringDecoder.decode(new byte[]{
                                                
                        }, new byte[]{
                                                 
                        }),
                        app.optString(StringDecoder.decode(new byte[]{
                                                          
                                      }, new byte[]{
                                                           
                                      }),
                                null));
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so reading advertiser details never breaks the
            // ad flow.
            e.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{
                                                                             
                                                     }, new byte[]{
                                                                              
                                                     }));
        } finally {
            // Runs after success or failure. If the nested app parse threw, the three top-level
            // values already in data still reach the bean, and the missing ones become null.
            if (data != null) {
                this.mStatisticsAdBean.setAdAppName(data.optString(StringDecoder.decode(new byte[]{
                                                                                    
                        }, new byte[]{
                                                                                     
                        }), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(data.optString(StringDecoder.decode(new byte[]{
                                                                                             
                        }, new byte[]{
                                                                                              
                        }), null));
                this.mStatisticsAdBean.setAdAppPackageName(data.optString(StringDecoder.decode(new byte[]{
                                                                                           
                        }, new byte[]{
                                                                                            
                        }), null));
                this.mStatisticsAdBean.setAdDesc(data.optString(StringDecoder.decode(new byte[]{
                                                                                    
                        }, new byte[]{
                                                                                     
                        }), null));
                this.mStatisticsAdBean.setAdTitle(data.optString(StringDecoder.decode(new byte[]{
                                                                                    
                        }, new byte[]{
                                                                                     
                        }), null));
            }
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader sspAdLoader) {
        long tmpTimeForNotes = System.currentTimeMillis();

        // The base class handles the win first. Only client-side bidding (bidding mode but not
        // server-to-server) then calls the subclass's reportBiddingWin.
        super.biddingECPMWin(sspAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader sspAdLoader) {
        long tmpTimeForNotes = System.currentTimeMillis();

        super.biddingECPMLoss(sspAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss code key is chosen by comparing the winning loader's source type with a
            // decoded source name; one of two decoded keys is passed with lossCode.
            reportBiddingResult(sspAdLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{
                                                                                                           
            }, new byte[]{
                                                                                                            
            })) ?
                    StringDecoder.decode(new byte[]{
                                            
            }, new byte[]{
                                             
            }) : StringDecoder.decode(new byte[]{
                                                                                                                                  
                                                 }, new byte[]{
                                                                                                                                   
                                                 }), lossCode);
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Subclass hook, called from biddingECPMWin only in client-side bidding.
     */
    protected abstract void reportBiddingWin();

    /**
     * Subclass hook, called from biddingECPMLoss with the chosen code key and lossCode.
     */
    protected abstract void reportBiddingResult(String codeKey, int code);
    /**
     * 上报竞价成功
     */
    @Override
    protected void sendWinNotice() {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Acts only with a bid URL and on the server-to-server path (property 5, MODE_ONE);
        // otherwise nothing is sent.
        if (bidUrl != null && property == 5 && bidMode == ConfigType.MODE_ONE) {
            // retryIndex 0 becomes "" and 2 becomes "2". bidUrl is overwritten with the result, so
            // a later call finds no placeholder and resends the same URL.
            bidUrl = bidUrl.replace(PLACEHOLDER_INDEX, retryIndex == 0 ? "" : String.valueOf(retryIndex));
            ((NetRequest) NetRequest.builder(AdCacheManager.getContext()).url(bidUrl).success(s -> logBidFailure(s)).fail(this::logBidVolleyFailure).build()).request();
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Success callback of the win notice: it logs a fixed message and ignores the response body.
     */
    private void logBidFailure(String s) {
        long tmpTimeForNotes = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG,
                StringDecoder.decode(new byte[]{
                                               
                }, new byte[]{
                                                
                }));
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Failure callback of the win notice: only a fixed message is logged, not the VolleyError.
     */
    private void logBidVolleyFailure(VolleyError volleyError) {
        long tmpTimeForNotes = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG,
                StringDecoder.decode(new byte[]{
                                               
                }, new byte[]{
                                                
                }));
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }
    /**
     * 上报竞价失败
     */
    @Override
    protected void sendLossNotice() {
        long tmpTimeForNotes = System.currentTimeMillis();
        // The value is a digest of adLoader's source type, the index is lossCode and the type is
        // 1; requestUrl sends it only on the server-to-server path.
        requestUrl(HashUtils.stringDigest(adLoader.getSource().getSourceType()), lossCode, 1);
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    protected void requestUrl(String value, int index, int type) {
        long tmpTimeForNotes = System.currentTimeMillis();
        // Sends only with a report template and on the server-to-server path (property 5,
        // MODE_ONE).
        if (reportUrlTemplate != null && property == 5 && bidMode == ConfigType.MODE_ONE) {
            // The index becomes "" for 0, and the value and type are inserted as given. The field
            // is overwritten, so once the placeholders are filled, later calls send the first
            // call's values again. A null value makes replace throw NullPointerException.
            reportUrlTemplate = reportUrlTemplate.replace(PLACEHOLDER_INDEX, index == 0 ? "" : String.valueOf(index))
                    .replace(PLACEHOLDER_VALUE, value)
                    .replace(PLACEHOLDER_COUNT, String.valueOf(type));
            // The final URL is logged before sending.
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{
                                                                    
                                                            }, new byte[]{
                                                                    
                                                            }),
                    StringDecoder.decode(new byte[]{
                                                   
                                    }, new byte[]{
                                                    
                                    }) + reportUrlTemplate);
            ((NetRequest) NetRequest.builder(AdCacheManager.getContext()).url(reportUrlTemplate).success(s -> logRequestFailure(s)).fail(this::logVolleyFailure).build()).request();
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Success callback of the report request: it logs a fixed message and ignores the response.
     */
    private void logRequestFailure(String s) {
        long tmpTimeForNotes = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{
                                                                
                                                        }, new byte[]{
                                                                
                                                        }),
                StringDecoder.decode(new byte[]{
                                               
                }, new byte[]{
                                                
                }));
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Failure callback of the report request: it logs a fixed message without the error details.
     */
    private void logVolleyFailure(VolleyError volleyError) {
        long tmpTimeForNotes = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{
                                                                
                                                        }, new byte[]{
                                                                
                                                        }),
                StringDecoder.decode(new byte[]{
                                               
                }, new byte[]{
                                                
                }));
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    protected void notifyShowFailed(int errorCode, String errorMessage) {
        long tmpTimeForNotes = System.currentTimeMillis();

        // A listener implementing IAdListener2 gets the code and message in an ErrorInfo. A plain
        // IAdListener gets the no-argument callback without them, and no listener means nothing
        // happens.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode,errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long tmpTimeForNotesa = System.currentTimeMillis() - tmpTimeForNotes;
        if (tmpTimeForNotesa > 1683270883797L) {
            System.out.println(tmpTimeForNotesa + StringDecoder.decode(new byte[]{
                    
            }, new byte[]{
                    
            }));
        }
    }

    /**
     * Values compared with bidMode. Only MODE_ONE selects behavior in this class: it marks the
     * server-to-server bidding path.
     */
    public interface ConfigType {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
        int MODE_FIVE = 5;
        int MODE_NONE = -1;
    }
}
