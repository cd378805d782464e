/*
 * Supplies an IAdListener2 implementation whose callbacks do no ad work, so subclasses can
 * override only the events they need and inherit the rest. Every callback has the same shape: it
 * reads the clock twice in a row, subtracts, and prints the difference with a decoded suffix only
 * when it exceeds a fixed threshold. No fields exist, so callbacks may arrive in any order, any
 * number of times, from any caller.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

/**
 * IAdListener2 的空实现。
 */
public class AdListenerAdapter implements IAdListener2 {

    /**
     * Returns without side effects in practice; the same applies to each callback below.
     */
    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        // Because start and cost come from back-to-back clock reads, cost is normally zero or a
        // few milliseconds, far below the threshold, so the print is skipped.
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message s is never read, so a null or empty value is accepted.
     */
    @Override
    public void onAdFailed(String s) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This no-argument overload and the ErrorInfo overload further down behave identically here.
     */
    @Override
    public void onAdShowFailed() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is never dereferenced, so passing null cannot throw.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * extraRewardInfo is ignored; no reward is granted or recorded by this class.
     */
    @Override
    public void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraRewardInfo) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is ignored and no failure is reported onward.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881853L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
