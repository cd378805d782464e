/*
 * A simulated loading bar. Once inflated, it loops a stripe animation, runs a one-shot mask slide
 * whose length comes from the last saved load time, and cycles tip texts every 500 ms through
 * AppExecutor. stopLoading saves how long this load took, so the next bar's mask duration matches
 * it. Hiding the view clears its animations and stops the tip loop, while detaching only stops the
 * loop. The running flag ends the loop: the next posted tick sees it false and does not post
 * again.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppExecutor;

/**
 * 游戏加载模拟进度条 View
 */

public class GameLoadingProgressBar extends FrameLayout {

    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View progressContentView, progressMaskView; // 虚拟进度心跳条 View
    private TranslateAnimation progressAnimation, maskAnimation; // 心跳动画
    /**
     * Set when the mask animation starts. Until then it stays 0, which saveLoadingDuration treats
     * as no measurement.
     */
    private long startTime; // 动画开始时间
    private final long defaultDuration = 10000; // 默认动画时长10s
    // 轮流展示的提示文字
    private TextView loadingText;
    /**
     * Four decoded strings added in initViews. tipIndex walks through them in order and wraps
     * around.
     */
    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    private Runnable tickRunnable;
    /**
     * Cleared by stopTicker. A tick that is already posted still runs once and shows one more tip,
     * but does not reschedule.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated here, but the animations and the tip loop start only in
     * onFinishInflate. A bar built purely from code therefore never starts them.
     */
    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        startProgressAnimation();
        startMaskAnimation();
        startTicker();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContentView = view.findViewById(R.id.progress_content_v);
        progressMaskView = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);

        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTicker() {
        if (tickRunnable == null) {
            // Created once, so repeated starts post the same runnable.
            tickRunnable = () -> showNextTip();
        }
        running.set(true);
        AppExecutor.post(tickRunnable);
    }

    /**
     * Shows the tip at tipIndex and then advances, so with four tips the order is 0, 1, 2, 3, 0
     * and so on. Each step schedules the next one 500 ms later while running is true.
     */
    private void showNextTip() {
        // 滚动一个圈显示完毕后continue显示
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String tip = tips.get(tipIndex);
        loadingText.setText(tip);
        tipIndex++;
        //每隔500ms切换一次显示文字
        if (running.get()) {
            AppExecutor.postDelayed(tickRunnable, 500);
        }
    }

    private void startProgressAnimation() {
        if (progressAnimation == null) {
            // Slides the stripe from its position to half its own width to the right over 2 s, at
            // a linear pace, restarting forever.
            progressAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.f);
            progressAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            progressAnimation.setInterpolator(new LinearInterpolator());
            progressAnimation.setRepeatMode(TranslateAnimation.RESTART);
            progressAnimation.setDuration(2000);
        }
        progressContentView.startAnimation(progressAnimation);
    }

    private void startMaskAnimation() {
        if (maskAnimation == null) {
            // Slides the mask one full width of itself to the right, once, easing in and out.
            // fillAfter holds it at the end position.
            maskAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.f);
            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The saved duration is read only when this instance first builds the animation. A
            // value saved later affects only new bars.
            maskAnimation.setDuration(loadSavedDuration());
        }
        progressMaskView.startAnimation(maskAnimation);
        // Recorded after starting, so stopLoading can measure the elapsed time.
        startTime = System.currentTimeMillis();
    }

    /**
     * GONE or INVISIBLE clears both animations and stops the tips. Becoming visible again restarts
     * neither.
     */
    @Override protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContentView.clearAnimation();
            progressMaskView.clearAnimation();
            stopTicker();
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }

    /**
     * Records elapsed time for the next bar, then clears both animations and stops the tips.
     */
    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadingDuration();
        progressContentView.clearAnimation();
        progressMaskView.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        running.set(false);
    }

    /**
     * Example: stopping 6500 ms after start stores 6500, which the next bar uses as its mask
     * duration. Under 2000 ms, or with no recorded start, nothing is stored.
     */
    private void saveLoadingDuration() {
        long duration = System.currentTimeMillis() - startTime;
        // 加载时长太短不参考记录
        if (duration < 2000 || startTime <= 0) return;
        //存储值，单位毫秒
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    /**
     * Falls back to 10000 ms when MMKV has no default instance or no stored value.
     */
    private long loadSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
