/*
 * A SmartRefreshLayout that installs CommonSmartRefreshHeaderView, enables pull-to-refresh and
 * turns off the layout's own load-more. It bridges its own listener interfaces to
 * SmartRefreshLayout's listeners. Each setter stores the listener in a protected field and
 * registers an anonymous bridge that reads that field only when the event fires, so later changes
 * to the field change where events go. autoRefresh retries once after forcing the internal state
 * back to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class VipgiftRefreshLayout extends SmartRefreshLayout {

    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;
    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected boolean isEnableRefresh = true;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Runs from the constructor, so every instance, including subclasses, gets this header
        // before any caller configures it.
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        // Load-more is off at the layout level here; a caller or subclass must turn it on.
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * The same object is registered for both events, so it has to implement both listener types.
     */
    public void setOnVipgiftRefreshLoadMoreListener(final OnVipgiftRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }

    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener onVipgiftRefreshListener) {
        this.onVipgiftRefreshListener = onVipgiftRefreshListener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The bridge reads the field, not the parameter, so the field must still be
                // non-null when a refresh fires.
                VipgiftRefreshLayout.this.onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        // This calls super directly, so the bridge is always installed on SmartRefreshLayout even
        // when a subclass overrides this class's own listener methods.
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        boolean result = super.autoRefresh();
        // The state is reset only after the first attempt is refused. The result of the second
        // attempt is returned as it is, so a refusal there gives false.
        if (!result) {
            // reset the state and try once more
            mState = RefreshState.None;
            result = super.autoRefresh();
        }
        return result;
    }
}
