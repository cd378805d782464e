/*
 * Puts a RecyclerView inside the refresh layout: pull-to-refresh comes from the header, while
 * paging is handed to a BaseQuickAdapter's own load-more instead of the layout's. The constructor
 * reads XML attributes into a layout manager, a no-more-data view, an empty view and the
 * header/footer-with-empty flags. onFinishInflate then creates the RecyclerView, and setAdapter
 * pushes all stored settings into the adapter. Most setters store their value and apply it right
 * away only when an adapter already exists, so they work before or after setAdapter. A scroll
 * listener reports the list position to an optional UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;

    /**
     * This hides the parent's protected field of the same name; setEnableRefresh writes only this
     * copy.
     */
    private boolean isEnableRefresh = true;
    /**
     * Adapter-level load-more flag, applied to the adapter in setAdapter and in setEnableLoadMore.
     */
    private boolean isEnableLoadMore = true;
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private BaseQuickAdapter adapter;
    private EmptyView emptyView;
    private SimpleLoadMoreView loadMoreDataView;

    /**
     * Both flags are passed to the adapter's setHeaderFooterEmpty in setAdapter.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // This calls super so the layout's own load-more is turned off; this class's override
        // would only touch the adapter.
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // When the view is built in code with no attributes, no layout manager, empty view or
        // no-more-data view is created, so the caller must supply them.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManagerType = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isShowNoMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isShowEmptyDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            typedArray.recycle();
            if (isShowNoMoreDataView) {
                if (TextUtils.isEmpty(noMoreHint)) {
                    // Used when the attribute is missing or empty.
                    noMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new SimpleLoadMoreView();
                loadMoreDataView.setNoMoreText(noMoreHint);
            }
            if (isShowEmptyDataView) {
                // Pressing reload calls showLoadingRefresh, which calls the stored refresh
                // listener directly instead of going through the header.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnReloadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipgiftRefreshRecyclerView.this.showLoadingRefresh();
                        // Reports the click to the Sensors Data auto-track helper after the reload
                        // has started.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // Only the linear type builds a manager here; any other value leaves mLayoutManager
            // null until setLayoutManager is called.
            if (layoutManagerType == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }

    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView exists only after this runs. Android calls onFinishInflate after
        // inflating from XML, so until then getRecyclerView, getLayoutManager and setAdapter have
        // no RecyclerView to use.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without a callback no position work is done.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only LinearLayoutManager and its subclasses are handled; any other layout
                    // manager reports nothing.
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                            View firstItem = layoutManager.findViewByPosition(0);
                            // If the first item is on screen and less than a third of the screen
                            // height above the top, the list counts as at the top. For example, on
                            // a 1920 px screen the limit is 640: a top of -500 reports onReachTop,
                            // and a top of -700 falls through to dispatchScroll.
                            if (firstItem != null && Math.abs(firstItem.getTop()) < (ScreenBitmapUtils.getScreenHeight() / 3)) {
                                updateFlowNumCallback.onReachTop();
                            } else {
                                dispatchScroll(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchScroll(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void dispatchScroll(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                // A negative dy means the content scrolled back toward the start. A dy of 0 goes
                // to the position branch.
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    // Reads the adapter, so an adapter must be set before the list scrolls with a
                    // callback attached.
                    int totalCount = adapter.getData().size();
                    if (totalCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // The first visible index plus one, capped at the data count. For
                            // example, index 4 with 20 items gives 5 of 20. An index of -1 gives
                            // 0, which the next check skips.
                            int position = Math.min(firstVisibleItemPosition + 1, totalCount);
                            if (position > 0) {
                                updateFlowNumCallback.onPositionChanged(position, totalCount);
                            }
                        }
                    } else {
                        // An empty data list is reported as being at the top.
                        updateFlowNumCallback.onReachTop();
                    }
                }
            }
        });
        // The RecyclerView is added before super.onFinishInflate so the superclass finds it among
        // its children when it sets up.
        addView(recyclerView);
        super.onFinishInflate();
        // The invisible footer replaces any footer, since paging is shown by the adapter's
        // load-more view.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    private UpdateFlowNumCallback updateFlowNumCallback;

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * The manager is also stored so onFinishInflate can use it. If the RecyclerView already
     * exists, the adapter is rebound to it after the switch.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        this.mLayoutManager = layout;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        // The caller's listener is wrapped so the empty view shows loading first. The parent
        // stores the wrapper, so showLoadingRefresh also goes through it.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout vipgiftRefreshLayout) {
                VipgiftRefreshRecyclerView.this.showLoading();
                listener.onRefresh(vipgiftRefreshLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        // A null listener is ignored, and any listener already on the adapter stays in place.
        if (listener == null) return;
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }

    }

    @Override
    public boolean autoRefresh() {
        // The empty view switches to loading before the header refresh is started.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) emptyView.hideLoading();
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // This needs an adapter. It finishes only the adapter's load-more; the layout's own
        // load-more is finished by finishOutsideLoadMore.
        adapter.loadMoreComplete();
        if (emptyView != null) emptyView.hideLoading();
        return this;
    }

    /**
     * Needs onFinishInflate to have run first. Stored flags, the listener, the empty view and the
     * no-more-data view are applied to the adapter before it is attached, and a preload number of
     * 3 is set.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
        adapter.setPreLoadNumber(3);
        this.recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headerAndEmpty) {
        // The stored flag is used again by setAdapter and setFootAndEmptyEnable.
        isHeadAndEmptyEnable = headerAndEmpty;
        if (adapter != null) adapter.setHeaderAndEmpty(headerAndEmpty);
    }

    public void setFootAndEmptyEnable(boolean footAndEmpty) {
        isFootAndEmptyEnable = footAndEmpty;
        if (adapter != null) adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmpty);
    }

    public void setLoadMoreView(SimpleLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) adapter.setLoadMoreView(this.loadMoreDataView);
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) adapter.setEmptyView(this.emptyView);
    }

    public void showNoMoreData() {
        // Puts the adapter's load-more into its end state, which shows the no-more-data view.
        if (adapter != null) adapter.loadMoreEnd();
    }

    public void showLoadMoreFail(String error) {
        // The text is set on the view before the adapter switches to its failed state.
        if (loadMoreDataView != null) loadMoreDataView.setFailText(error);
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) adapter.loadMoreFail();
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enable) {
        this.isEnableRefresh = enable;
        super.setEnableRefresh(enable);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enable) {
        // This affects only the adapter's load-more; setOutsideEnableLoadMore controls the
        // layout's own.
        this.isEnableLoadMore = enable;
        if (adapter != null) adapter.setEnableLoadMore(enable);
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enable) {
        super.setEnableLoadMore(enable);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) emptyView.showLoading();
    }

    public void showLoadingRefresh() {
        showLoading();
        // Shows loading and then calls the stored refresh listener directly, without the header
        // animation.
        if (onVipgiftRefreshListener != null) onVipgiftRefreshListener.onRefresh(this);
    }

    public void showErrorPage(String message) {
        // Switches the empty view to its error state if there is an empty view.
        if (emptyView != null) emptyView.showError();
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator() {
        // All four durations are set to zero. A RecyclerView starts with a DefaultItemAnimator,
        // which is a SimpleItemAnimator, so by default change animations are turned off as well.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Callback driven by the scroll listener in onFinishInflate: top of list, position out of the
     * data count, or an upward scroll.
     */
    public interface UpdateFlowNumCallback {
        void onReachTop();

        void onPositionChanged(int position, int totalCount);

        void onScrollUp();
    }
}
