/*
 * Forwards every ad lifecycle callback to an optional primary listener first and then to each
 * non-null entry of a listener list, in list order. Callbacks that exist only on IAdListener2
 * (onStimulateFail, onAdExtraReward and the ErrorInfo form of onAdShowFailed) reach only targets
 * that pass an instanceof IAdListener2 check. Plain IAdListener targets are skipped for those
 * calls. The primary can be swapped at any time through setListener, while the list is fixed at
 * construction. Nothing catches exceptions, so a listener that throws stops delivery to every
 * target after it.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.List;

//多个AdListener
public class AdListenerGroup implements IAdListener2 {
    /**
     * Optional target that is always notified before the list. It stays null when the one-argument
     * constructor is used, and null means only the list is notified.
     */
    private IAdListener primaryListener;
    /**
     * The caller's list is stored by reference, so entries the caller adds or removes later are
     * seen by later dispatches. A null list is treated as no listeners, and null entries inside it
     * are skipped one by one.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces only the primary target and leaves the list untouched. Passing null stops primary
     * notifications from the next callback on.
     */
    public void setListener(IAdListener primaryListener) {
        long startTime = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates with a null primary, so only the list entries receive events.
     */
    public AdListenerGroup(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public AdListenerGroup(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * Each forwarding method follows the same order: primary first, then list entries in iteration
     * order. For example, with primary P and list [A, null, B], the calls run P, A, B.
     */
    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onAdLoaded();
        }

        if(this.listeners != null) {
            // Elements are iterated as Object and cast back to IAdListener for each call. The null
            // check is what lets a list with holes be passed safely through the loop.
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onAdLoaded();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is passed through unchanged, null included, to every target.
     */
    @Override
    public void onAdFailed(String message) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onAdFailed(message);
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onAdFailed(message);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onAdClicked();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onAdClicked();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onAdShowed();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onAdShowed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the failure in an ErrorInfo with code -500 and an empty message, then hands it to the
     * ErrorInfo overload. For a target that implements IAdListener2, one call here results in
     * onAdShowFailed(ErrorInfo{-500, ""}) followed by onAdShowFailed(). A plain IAdListener target
     * gets only the no-argument call, exactly once.
     */
    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        this.onAdShowFailed(errorInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onAdClosed();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onAdClosed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onSkippedVideo();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onSkippedVideo();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onVideoFinish();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onVideoFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onStimulateSuccess();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onStimulateSuccess();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only IAdListener2 targets can receive this; a plain IAdListener in the list or as primary
     * gets no notification of the failure at all.
     */
    @Override
    public void onStimulateFail(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2)this.primaryListener).onStimulateFail(error);
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null && (((IAdListener)listener) instanceof IAdListener2)) {
                    ((IAdListener2)((IAdListener)listener)).onStimulateFail(error);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            this.primaryListener.onRewardFinish();
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null) {
                    ((IAdListener)listener).onRewardFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each target, an IAdListener2 first receives the detailed ErrorInfo call and then the
     * no-argument call, while a plain IAdListener receives only the no-argument call. The
     * no-argument calls on targets are what keep older listeners informed when only the detailed
     * form is raised.
     */
    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            if((primaryListener instanceof IAdListener2)) {
                ((IAdListener2)this.primaryListener).onAdShowFailed(error);
            }
            if(primaryListener != null) {
                this.primaryListener.onAdShowFailed();
            }
        }
        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                // The outer null check guards both the instanceof test and the no-argument call
                // for this entry.
                if(((IAdListener)listener) != null) {

                    if((((IAdListener)listener) instanceof IAdListener2)) {
                        ((IAdListener2)((IAdListener)listener)).onAdShowFailed(error);
                    }
                    if(((IAdListener)listener) != null) {
                        ((IAdListener)listener).onAdShowFailed();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reward object is passed through as is, and only to targets implementing IAdListener2;
     * other targets never see it.
     */
    @Override
    public void onAdExtraReward(com.polestar.core.adcore.core.bean.a reward) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2)this.primaryListener).onAdExtraReward(reward);
        }

        if(this.listeners != null) {
            for(Object listener: this.listeners) {
                if(((IAdListener)listener) != null && (((IAdListener)listener) instanceof IAdListener2)) {
                    ((IAdListener2)((IAdListener)listener)).onAdExtraReward(reward);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1683270881853L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
