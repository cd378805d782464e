/*
 * Builds a pull-to-refresh layout with a two-level header: a normal refresh header wrapped in a
 * second-floor container whose background image can come from a URL. Header size, durations and
 * listeners are configured in a task posted after construction, so they can use the measured size.
 * A state listener clears the preview flag at the end of a pull or visit. On reaching TwoLevel,
 * the listener notifies the external callback and closes the second floor after 1.5 s.
 * previewSecondFloor animates the header down by code as a teaser, sharing its flag with the
 * header view.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import unnamed.DensityUtils;
import unnamed.StatusBarHelper;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    VipgiftTwoLevelHeaderSmartRefreshLayout.OnHeaderMovingListener onHeaderMovingListener;
    /**
     * Kept in step with refreshHeader by setPreviewSecondFloor, so it should only be written
     * through that method.
     */
    boolean isPreviewSecondFloor;
    private ImageView bgImageView;
    /**
     * Null until setBackgroundUrl runs, after which a null url is stored as an empty string.
     * setEnableTwoLevel reloads it when two-level is turned back on.
     */
    private String lastBackgroundUrl;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);
        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is the container's first child and fills it.
        twoLevelHeaderContent.addView(bgImageView);

        // Deferred so measured sizes may be available. Both sides fall back to screen values while
        // measurement is still zero, and min/max make the result independent of orientation.
        post(() -> {
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int height = Math.max(getMeasuredWidth(), getMeasuredHeight());

            int screenWidth = Math.min(ScreenBitmapUtils.getScreenWidth(), ScreenBitmapUtils.getScreenHeight());
            int screenHeight = Math.max(ScreenBitmapUtils.getScreenWidth(), ScreenBitmapUtils.getScreenHeight());


            width = width <= 0 ? screenWidth : width;
            // With no measured height, the tab bar height resource is subtracted from the screen's
            // longer side.
            height = height <= 0 ? (screenHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height)) : height;

            // The header is 132/667 of the layout height, truncated by integer division; 1334 px
            // gives 264 px.
            height = height * 132 / 667;

            // Top padding becomes the container's bottom offset and is subtracted from the height
            // handed to setHeaderHeight, which takes dp, hence the conversion.
            twoLevelHeaderContent.setBottomOffset(getPaddingTop());

            twoLevelHeaderContent.setRefreshHeader(refreshHeader, width, height);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRate(1.7f);
            setDragRate(0.8f);
            setHeaderHeight(DensityUtils.pxToDp(height - getPaddingTop()));

            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);

            // The listener field is read on every event, so setOnHeaderMovingListener may be
            // called at any time, before or after this runs.
            setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                    if (onHeaderMovingListener != null) {
                        onHeaderMovingListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);

                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        case None:
                            break;
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor) {
                                if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                    RefreshState noneState = RefreshState.None;
                                    RefreshState releaseState = RefreshState.ReleaseToRefresh;
                                }
                            }
                            break;
                        case PullDownCanceled:
                            // A cancelled pull ends a running preview. Clearing the flag lets
                            // previewSecondFloor start another one.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                            }

                            break;
                        case ReleaseToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        case Refreshing:

                            break;
                        case RefreshReleased:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                            }
                            setPreviewSecondFloor(false);
                            break;
                        case ReleaseToTwoLevel:
                            boolean previewSecondFloor = isPreviewSecondFloor;

                            break;
                        case PullUpToLoad:
                            break;
                        case Loading:
                            break;
                        case LoadReleased:
                            break;
                        case ReleaseToLoad:
                            break;
                        case TwoLevel:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState releasedState = RefreshState.TwoLevelReleased;
                            }
                            // Each entry into the second floor notifies the listener and then
                            // closes the floor 1500 ms later through finishTwoLevel.
                            if (onHeaderMovingListener != null) {
                                onHeaderMovingListener.onTwoLevel();
                            }

                            postDelayed(() -> finishTwoLevel(), 1500);
                            break;
                        case TwoLevelReleased:
                            break;
                        case TwoLevelFinish:
                            // Covers the close started above, so the header leaves preview mode
                            // after each two-level visit.
                            setPreviewSecondFloor(false);

                            break;
                    }
                }
            });

        });

    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    final void setPreviewSecondFloor(boolean isPreviewSecondFloor) {
        this.isPreviewSecondFloor = isPreviewSecondFloor;
        refreshHeader.setPreviewSecondFloor(isPreviewSecondFloor);
    }

    public void setBackgroundUrl(String url) {
        // Loads at immediate priority, and the default background is shown if the load fails.
        lastBackgroundUrl = url == null ? "" : url;
        if (bgImageView != null) {
            Glide.with(getContext()).load(lastBackgroundUrl).priority(Priority.IMMEDIATE).error(R.drawable.business_two_level_defalut_background).into(bgImageView);
        }
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    public void setEnableTwoLevel(boolean enable) {
        if (enable) {
            // Reloads the last URL because disabling replaced the image with the default. Before
            // any setBackgroundUrl call, the current image is kept.
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enable);
        // Ties the header arrow to two-level support, so ReleaseToRefresh shows the arrow only
        // when two-level is on.
        refreshHeader.setArrowEnabled(enable);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        // The layout's floor duration is 0 during finishTwoLevel and 1000 afterwards, replacing
        // whatever value it held before the call.
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(VipgiftTwoLevelHeaderSmartRefreshLayout.OnHeaderMovingListener onHeaderMovingListener) {
        this.onHeaderMovingListener = onHeaderMovingListener;
    }

    public void previewSecondFloor() {
        // Starts only from an idle layout with refresh enabled. The vice state is set to
        // Refreshing before posting, and the posted task bails out if that state changed in
        // between.
        if (mState != RefreshState.None || !isEnableRefreshOrLoadMore(mEnableRefresh)) {
            return;
        }

        Runnable runnable = () -> {
            if (getRefreshHeader() == null) {
                return;
            }
            if (mViceState != RefreshState.Refreshing) {
                return;
            }

            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }

            // A second call while a preview runs only cancels the rebound above.
            if (isPreviewSecondFloor) {
                return;
            }
            setPreviewSecondFloor(true);
            mLastTouchX = getMeasuredWidth() / 2F;

            // With the flag already set, entering PullDownToRefresh makes the header show its
            // preview view instead of the status animator.
            mKernel.setState(RefreshState.PullDownToRefresh);
            // Target is 1.8 header heights plus the status bar; header 300 px and status bar 72 px
            // give 612 px, reached from the current spinner over 2 s with deceleration.
            reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8f + StatusBarHelper.getStatusBarHeight(getResources())));
            reboundAnimator.setDuration(2000);
            reboundAnimator.setInterpolator(new DecelerateInterpolator());
            reboundAnimator.addUpdateListener(animation -> {
                if (mHandler != null && getRefreshHeader() != null && mKernel != null) {
                    mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
                }
            });
            reboundAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also runs after cancel. Unless the pull reached the second
                    // floor, the vice state becomes PullDownCanceled.
                    if (mViceState != RefreshState.TwoLevel) {
                        setViceState(RefreshState.PullDownCanceled);
                    }
                }
            });
            reboundAnimator.start();
        };
        setViceState(RefreshState.Refreshing);
        post(runnable);
    }

    /**
     * Callbacks for each header move, passing the offset the layout reports, and for each entry
     * into the second floor.
     */
    public interface OnHeaderMovingListener {
        void onHeaderMoving(int dx);

        void onTwoLevel();
    }
}
