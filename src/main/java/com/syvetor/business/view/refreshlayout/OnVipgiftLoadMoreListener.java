/*
 * Callback that receives the VipgiftRefreshLayout when it asks to load more.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftLoadMoreListener {

    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
