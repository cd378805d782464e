/*
 * Refresh and load-more each have their own data, finish and error callbacks: a first page
 * replaces what is shown, later pages append, and showNoMoreData marks the end of paging.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表页面：BaseListPresenter 把加载结果交给它显示
 */
public interface ListView<Data> {

    void showFirstPage(List<Data> data);

    void appendPage(List<Data> data);

    void showNoMoreData();

    void finishRefresh();

    void finishLoadMore();

    void showRefreshError(String message);

    void showLoadMoreError(String message);
}
