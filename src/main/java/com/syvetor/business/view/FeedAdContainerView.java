/*
 * Layer that holds ad banner containers above a web page or game and places them at window
 * coordinates the page supplies. visibleBanners remembers which banners should show, so a banner
 * that is detached and later attached again gets its earlier visibility back. placedBanners
 * remembers which banners are already positioned, so layoutBanner moves one again only when
 * relayout is set. attachBanner adds a banner hidden unless it is marked visible, and layoutBanner
 * places it and shows it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 盖在网页/游戏上方的信息流广告层：广告的 banner 容器按页面给的位置摆放
 */
public class FeedAdContainerView extends FrameLayout {

    /** 被收起时仍应显示的 banner，再次放入时恢复显示 */
    private final Set<View> visibleBanners = new HashSet<>();
    /** 已按页面给的位置摆放过的 banner */
    private final Set<View> placedBanners = new HashSet<>();

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 放入 banner 容器（宽度 width，<=0 为铺满），摆好位置前不显示 */
    public void attachBanner(int width, ViewGroup banner) {
        if (banner == null) {
            return;
        }
        // When the banner is already in this layer, only its visibility is refreshed.
        if (banner.getParent() != this) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            LayoutParams params = banner.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) banner.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Width is in pixels; zero or a negative value means MATCH_PARENT.
            params.width = width > 0 ? width : LayoutParams.MATCH_PARENT;
            addView(banner, params);
        }
        banner.setVisibility(visibleBanners.contains(banner) ? VISIBLE : INVISIBLE);
    }

    /** 取下 banner 容器；visible 为它当时是否应显示 */
    public void detachBanner(ViewGroup banner, boolean visible) {
        if (banner == null) {
            return;
        }
        if (visible) {
            visibleBanners.add(banner);
        } else {
            visibleBanners.remove(banner);
        }
        if (banner.getParent() == this) {
            removeView(banner);
        }
    }

    /**
     * 把 banner 摆到窗口坐标 (left, top)，relayout 为 true 或第一次摆放时才移动位置
     */
    public void layoutBanner(ViewGroup banner, int left, int top, boolean visible, boolean relayout) {
        if (banner == null) {
            return;
        }
        if (visible) {
            visibleBanners.add(banner);
        } else {
            visibleBanners.remove(banner);
        }
        // Visibility is recorded even for a banner not in this layer, so a later attachBanner
        // applies it.
        if (banner.getParent() != this) {
            return;
        }
        if (relayout || !placedBanners.contains(banner)) {
            int[] location = new int[2];
            getLocationInWindow(location);
            LayoutParams params = (LayoutParams) banner.getLayoutParams();
            // Turns window coordinates into margins relative to this layer, e.g. left 300 with the
            // layer at window x 40 gives leftMargin 260.
            params.leftMargin = left - location[0];
            params.topMargin = top - location[1];
            banner.setLayoutParams(params);
            placedBanners.add(banner);
        }
        banner.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Clears both sets, so banners added again start hidden and are positioned afresh.
        visibleBanners.clear();
        placedBanners.clear();
    }
}
