/*
 * Shows a full-screen reward popup over an activity's content view. attachTo posts an attachToView
 * call that adds this view on top of android.R.id.content, and bind fills the logo, texts, coin
 * rows, buttons and banner from an AdDialogBean, then makes the view visible. Closing is governed
 * by canClose together with a Handler that counts down once per second before revealing the close
 * view, and handleBackPress and dismiss consult and reset that state. Banner ads are requested per
 * scene through cached AdWorker instances whose listener updates the bannerLoaded, bannerLoading
 * and bannerScene flags. Button taps are reported to a single OnAdButtonClickListener as text.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.business.utils.Logger;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

/**
 * 广告弹窗视图
 */
public class AdDialogView extends FrameLayout {
    /**
     * Kept from the constructor and cast to Activity in loadBannerAd, so loading a banner needs
     * the view to be built with an Activity context.
     */
    private final Context context;
    /**
     * Created lazily by startRotation and reused across binds; updateBgAnimation drops it when the
     * background animation is turned off.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Built once by startPulse for the first view it receives; later calls reuse it even if given
     * another view.
     */
    private ObjectAnimator pulseAnimator;
    private final int styleType = 1;

    /**
     * Receives the label of the tapped button; the close tap passes a decoded constant instead of
     * a label.
     */
    public interface OnAdButtonClickListener {
        void onButtonClick(String text);
    }

    /**
     * Set by bind and null before that, which is why every click handler checks it.
     */
    private OnAdButtonClickListener listener;

    // UI组件
    private FrameLayout bannerContainer;
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView imageBg;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanCashLayout;
    private TextView beanCashView;
    private TextView btnView;
    private TextView tagView;
    private TextView subBtnView;
    private ImageView titleLogoView;
    private TextView countdownView;
    private View closeView;
    private LinearLayout addBeanLayout;
    private TextView addBeanView;

    // 数据
    private boolean canClose = false;  // 弹窗是否可以关闭
    /**
     * Paired with bannerScene, tells loadBannerAd that the current scene already has a loaded
     * banner; dismiss resets both.
     */
    private boolean bannerLoaded = false; // banner 是否加载成功
    /**
     * Set right after a load request and cleared by the loaded, failed, showed and show-failed
     * callbacks; while true, loadBannerAd returns early for any scene.
     */
    private boolean bannerLoading = false; //banner是否正在加载中
    private AdDialogBean dialogBean;
    // banner 广告位
    private String bannerScene = "";
    /**
     * One AdWorker per scene id, created on the first request for that scene and reused
     * afterwards.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    /**
     * Seconds left before the close view appears; decremented once per tick by the handler.
     */
    private int countdownSeconds = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so
     * construction must happen on a looper thread; message what 1 is the countdown tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // With startCountdown(3) the ticks at 1 s, 2 s and 3 s leave 2, 1 and 0; the tick
                // that reaches 0 hides the countdown, shows the close view and sets canClose.
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{},new byte[]{}));
                // The next tick is scheduled only while time remains, so the chain of delayed
                // messages ends with the tick that reaches zero.
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this FrameLayout before bindViews, and bindViews must run before
     * bindClickListeners because the listeners are set on the views it looks up; the view starts
     * hidden until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        // 初始化视图
        bindViews();
        // 设置点击事件
        bindClickListeners();
        // 初始隐藏
        setVisibility(GONE);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Each id must exist in layout_ad_dialog, otherwise findViewById returns null and later
        // setters throw.
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        imageBg = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanCashView = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    /**
     * 设置点击事件监听
     */
    private void bindClickListeners() {
        // 点击空白区域不消失
        setOnClickListener(v -> {});

        // 关闭按钮
        closeView.setOnClickListener(v -> {
            // dismiss runs before the callback, so the popup is already hidden and the countdown
            // stopped when the listener is told.
            dismiss();
            if (listener != null) {
                listener.onButtonClick(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });

        // 顶部按钮
        btnView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener gets the label set in bind, so callers tell the buttons apart by
                // their text.
                listener.onButtonClick(btnView.getText().toString());
            }
        });

        // 底部按钮
        subBtnView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick(subBtnView.getText().toString());
            }
        });
    }

    /**
     * The full count is shown at once, and the first decrement comes one second later through the
     * handler.
     */
    private void startCountdown(int second) {
        this.countdownSeconds = second;
        this.closeView.setVisibility(GONE);
        this.countdownView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(1, 1000);
        this.countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 显示弹窗
     */
    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Clearing the flags lets the next loadBannerAd for the same scene request a banner again;
        // bannerLoading and the cached workers are left as they are, and the view stays in its
        // parent.
        bannerLoaded = false;
        bannerScene = "";
        setVisibility(GONE);
        cancelAnimations();
        // Removing the pending tick stops the countdown; canClose keeps whatever value it had.
        handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 处理返回键按钮
     */
    public boolean handleBackPress() {
        // A hidden popup does not consume the back press, so the caller can handle it normally.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // While visible, the back press is always consumed; it closes the popup only when canClose
        // is true, so during a countdown or a non-closable config it does nothing.
        if (canClose) {
            dismiss();

        }
        return true;
    }


    /**
     * 取消所有动画
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * 从Activity附加到视图树
     *
     * @param activity 当前Activity
     */
    public void attachTo(Activity activity) {
        // 获取android.R.id.content视图
        View contentView = activity.findViewById(android.R.id.content);
        // The class name is the tag that identifies AdDialogView instances inside the content
        // view.
        String tag = getClass().getName();

        // 确保在主线程执行
        if (contentView instanceof ViewGroup) {
            // Posting defers the add until the content view's queue runs it; nothing happens when
            // the content view is not a ViewGroup.
            contentView.post(() -> attachToView(contentView, tag));
        }
    }

    /**
     * 添加到视图树
     */
    private void attachToView(View contentView, String tag) {
        AdDialogView adView = contentView.findViewWithTag(tag);
        // 如果已经附加了这个广告视图，则不重复添加
        if (adView != null) {
            // This instance already attached: return without re-adding, keeping its current
            // position.
            if (adView == this) {
                return;
            } else {
                // 如果已附加其他实例，则移除
                ((ViewGroup) contentView).removeView(adView);
            }
        }

        // 设置Tag以便后续识别
        setTag(tag);

        // 添加到内容视图
        ((ViewGroup) contentView).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 确保广告视图在最上层
        bringToFront();
    }

    /**
     * 设置底部banner广告位
     *
     * @param scene 广告位id
     */
    public void showBanner(String scene) {
        // Same banner path as the banner step of bind, without touching the other fields.
        loadBannerAd(scene);
    }

    /**
     * 设置数据
     */
    public void bind(AdDialogBean data, OnAdButtonClickListener listener) {
        // Setters run in a fixed order: the banner request starts before the close config is
        // applied and before show makes the popup visible.
        this.dialogBean = data;
        this.listener = listener;
        //标题图标
        setTitleLogo(data.getTitleLogo());
        //图标动画
        updateBgAnimation(data.getTitleLogoAnim());
        //标题
        setTitle(data.getTitle());
        //子标题
        setSubTitle(data.getSubTitle());
        //增加的金币
        setAddGold(data.getAddGold());
        //当前金币和对应的零钱
        setCurrentGold(data.getCurrentGold(), data.getCurrentGoldToMoney());
        //顶部按钮文本
        setBtnTopText(data.getBtnTopText());
        //顶部按钮背景
        setBtnTopColor(data.getBtnTopColor());
        //顶部按钮标签文本
        setBtnTopTagText(data.getBtnTopTagText());
        //底部按钮文本
        setBtnBottomText(data.getBtnBottomText());
        // banner广告位
        loadBannerAd(data.getAdPosition());
        // 倒计时配置
        applyCloseConfig(data.getCanClose(), data.getDelayCloseSecond());
        // 显示弹窗
        show();
    }

    /**
     * 设置标题图标
     *
     * @param url 图标地址
     */
    private void setTitleLogo(String url) {
        // TextUtils.isEmpty treats null and "" alike, so a missing URL hides the logo.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(context, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * 更新图标动画
     *
     * @param anim 1旋转动画,其他无动画
     */
    private void updateBgAnimation(int anim) {
        // Any value other than 1 stops the animations and hides the background image; dropping
        // rotateAnimation makes the next value 1 build a fresh one.
        if (anim != 1) { //无图标动画类型
            cancelAnimations();
            if (rotateAnimation != null) {
                imageBg.clearAnimation();
                rotateAnimation = null;
            }
            imageBg.setVisibility(GONE);
        } else { // 旋转动画
            // Made visible before startRotation so the animation plays on a shown view.
            imageBg.setVisibility(VISIBLE);
            startRotation(imageBg);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    private void setTitle(String title) {
        // A null or empty title hides the view instead of showing blank text; setSubTitle,
        // setBtnTopText and setBtnBottomText follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 设置子标题
     *
     * @param subTitle 子标题
     */
    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * 设置增加的金币
     *
     * @param addGold 增加的金币
     */
    private void setAddGold(int addGold) {
        // Zero or negative hides the row; otherwise the text is a decoded prefix followed by the
        // number.
        if (addGold > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置当前金币和对应的零钱
     *
     * @param currentGold        当前金币
     * @param currentGoldToMoney 当前金币对应的零钱数
     */
    private void setCurrentGold(int currentGold, String currentGoldToMoney) {
        // A non-positive coin count hides the whole row, whatever the money string holds.
        if (currentGold > 0) {
            String currentAmountSuffix = currentGoldToMoney + StringDecoder.decode(new byte[]{},new byte[]{});
            // The full text is the coin count, a decoded separator and then the suffix built
            // above, so the suffix always ends the string.
            String fullAmountText = currentGold + StringDecoder.decode(new byte[]{},new byte[]{}) + currentAmountSuffix;

            SpannableString spannableString = new SpannableString(fullAmountText);

            // 只给最后的金额数字部分设置黄色
            int startIndex = fullAmountText.length() - currentAmountSuffix.length();
            // The span starts at full length minus suffix length and runs to the end, covering
            // exactly the suffix; for a 12-character text with a 5-character suffix it colours
            // indices 7 to 12 in opaque yellow (ARGB 0xFFFFEF00).
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFEF00), startIndex, fullAmountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanCashView.setText(spannableString);
            beanCashLayout.setVisibility(VISIBLE);
        } else {
            beanCashLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置顶部按钮文本
     *
     * @param btnTopText 顶部按钮文本
     */
    private void setBtnTopText(String btnTopText) {
        if (!TextUtils.isEmpty(btnTopText)) {
            btnView.setText(btnTopText);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    /**
     * 设置顶部按钮标签文本
     *
     * @param btnTopTagText 顶部按钮标签文本
     */
    private void setBtnTopTagText(String btnTopTagText) {
        if (!TextUtils.isEmpty(btnTopTagText)) {
            tagView.setText(btnTopTagText);
            tagView.setVisibility(VISIBLE);
            // The pulse starts only when the tag has text; the animator lives on until
            // cancelAnimations runs.
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * 设置顶部按钮背景颜色
     *
     * @param color 背景颜色
     */
    private void setBtnTopColor(String color) {
        // An empty color leaves the button's current background unchanged.
        if (TextUtils.isEmpty(color)) return;
        // A color string containing the decoded marker is treated as a gradient and split with
        // another decoded delimiter; each piece goes to Color.parseColor, which throws
        // IllegalArgumentException on a format it cannot read.
        if (color.contains(StringDecoder.decode(new byte[]{79},new byte[]{}))) {
            // 渐变色
            String[] colors = color.split(StringDecoder.decode(new byte[]{},new byte[]{}));
            int[] colorInts = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                colorInts[i] = Color.parseColor(colors[i]);
            }
            // Colours run left to right in the order they appear in the string.
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, colorInts);
            // Rounds the gradient's corners by 21 dp converted to pixels.
            gradient.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(gradient);
        } else {
            // 单一颜色
            int colorInt = Color.parseColor(color);
            // setBackgroundColor replaces any previous background, so a single color has no
            // rounded corners.
            btnView.setBackgroundColor(colorInt);
        }
    }

    /**
     * 设置底部按钮文本
     *
     * @param btnBottomText 底部按钮文本
     */
    private void setBtnBottomText(String btnBottomText) {
        if (!TextUtils.isEmpty(btnBottomText)) {
            subBtnView.setText(btnBottomText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }


    /**
     * 应用倒计时配置
     *
     * @param canClose 是否可关闭
     * @param seconds  可关闭的倒计时秒数
     */
    private void applyCloseConfig(int canClose, int seconds) {
        // Only the value 1 makes the popup closable.
        this.canClose = (canClose == 1); // 1:可关闭 其他:不可关闭
        // Closable with a positive delay becomes a countdown: (1, 5) hides the close view for 5 s,
        // (1, 0) shows it at once, and (0, 5) never shows it and starts no countdown.
        if (this.canClose && seconds > 0) {
            this.canClose = false;
            startCountdown(seconds);
        }
        // During a countdown canClose is false here, so this keeps the close view hidden as
        // startCountdown left it.
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * banner广告位
     *
     * @param scene 广告位id
     */
    private void loadBannerAd(String scene) {
        // debug环境不加载广告
        if (PrefsManager.getInstance().isDebugMode()) {
            // In debug mode nothing is changed, not even the container's visibility.
            return;
        }
        // Shown before the checks, so the early return below keeps an already loaded banner
        // visible.
        bannerContainer.setVisibility(VISIBLE);
        // banner广告已经加载成功了，或者正在加载中，则不再加载
        if ((bannerLoaded && bannerScene.equals(scene)) || bannerLoading) {
            return;
        }
        // A null or empty scene hides the container.
        if (TextUtils.isEmpty(scene)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // The container collapses to zero height until onAdLoaded sets WRAP_CONTENT on this same
        // params object; the change takes effect on a later layout pass.
        layoutParams.height = 0;
        // A cached worker keeps the listener built on its first request, including the
        // layoutParams captured then.
        AdWorker adWorker = bannerWorkers.get(scene);
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            // 初始化 AdWorker，用于处理广告加载和展示
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(scene), params, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Once the worker for this scene is found, the flags record the scene as
                    // loaded and the container's height is switched from 0 to WRAP_CONTENT.
                    if (bannerWorkers != null && bannerWorkers.get(scene) != null) {
                        bannerWorkers.get(scene).a((Activity) context);
                        bannerLoaded = true;
                        bannerScene = scene;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    // Logged whether or not the worker was found.
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // Failure only clears the pending flag; the container keeps zero height.
                    bannerLoading = false;
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                }

                @Override
                public void onAdClicked() {
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    // This and the remaining callbacks only write a log entry.
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    Logger.logError(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });

            if (bannerWorkers != null) {
                // Cached so later requests for the same scene reuse this worker and its listener.
                bannerWorkers.put(scene, adWorker);
            }
        }

        // 加载广告
        adWorker.z();
        // Marks a request as pending so later calls return early until a callback clears it.
        bannerLoading = true;
    }

    /**
     * 启动旋转动画
     *
     * @param view 目标视图
     */
    private void startRotation(View view) {
        if (rotateAnimation == null) {
            // Built once: a full turn around the view's centre every 2000 ms at constant speed,
            // repeated forever, after a 10 ms start offset.
            rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);//设置动画持续周期
            rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnimation.setStartOffset(10);//执行前的等待时间
            // setAnimation attaches the animation without starting it; the check below starts it.
            view.setAnimation(rotateAnimation);
        }
        // Started only when it never ran or has ended, so a running rotation is not restarted from
        // zero.
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * 标签弹跳动画
     */
    private void startPulse(View view) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(view);
            // Repeats forever with a 100 ms delay before the first cycle.
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }

        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            // Started when not running, so repeated binds do not restart a live pulse.
            pulseAnimator.start();
        }
    }

    /**
     * Over each 1000 ms cycle the scale stays 1 until 300 ms, rises linearly to 1.15 at 700 ms and
     * returns to 1 at 1000 ms; rotation stays 0 throughout.
     */
    private ObjectAnimator createPulseAnimator(View view) {
        // 创建Keyframe
        Keyframe k0 = Keyframe.ofFloat(0f, 1f);      // 开始
        Keyframe k1 = Keyframe.ofFloat(0.3f, 1f);    // 保持
        k1.setInterpolator(new LinearInterpolator());
        Keyframe k2 = Keyframe.ofFloat(0.7f, 1.15f); // 放大
        k2.setInterpolator(new LinearInterpolator());
        Keyframe k3 = Keyframe.ofFloat(1f, 1f);      // 恢复

        // 创建PropertyValuesHolder
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k0, k1, k2, k3);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, k0, k1, k2, k3);

        // 添加旋转动画
        Keyframe r0 = Keyframe.ofFloat(0f, 0f);
        Keyframe r1 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, r0, r1);

        // 设置中心点：左边，距顶部20dp
        view.setPivotX(0); // 设置为0表示左边
        // With the pivot on the left edge, 20 dp from the top, the tag grows rightward and outward
        // from that point rather than from its centre.
        view.setPivotY(SizeUtils.dp2px(20));

        // 创建ObjectAnimator，包含缩放和旋转
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhRotation)
                .setDuration(1000);
    }

}
