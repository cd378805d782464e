/*
 * Joins the refresh and load-more callbacks in one listener type.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
