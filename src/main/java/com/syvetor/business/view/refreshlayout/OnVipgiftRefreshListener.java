/*
 * Callback that receives the VipgiftRefreshLayout when a refresh starts.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshListener {

    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
