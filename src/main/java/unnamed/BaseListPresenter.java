/*
 * Drives paged loading for a list view. refresh() resets currentPage to firstPage and calls the
 * subclass's fetchPage(). The subclass then reports results through onPageLoaded or onDataLoaded,
 * and failures through onError or postError. Whether currentPage still equals firstPage decides if
 * the view shows or appends data. A non-empty page below the total advances currentPage, so the
 * next fetchPage() requests the following page.
 */
package unnamed;

import com.syvetor.business.net.RequestHandle;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements PresenterLifecycle {

    protected IView view;
    /**
     * The page the next fetchPage() should request; only refresh() and onPageLoaded change it.
     */
    protected int currentPage;
    protected int firstPage = 1;

    protected List<RequestHandle> pendingRequests = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        for (RequestHandle h : pendingRequests) {
            RequestHandle.cancel(h);
        }
    }

    public void refresh() {
        currentPage = firstPage;
        fetchPage();
    }

    protected void onDataLoaded(List<Data> data) {
        try {
            // Because Integer.MAX_VALUE is the total, currentPage < totalPages holds for any real
            // page, so only an empty page ends paging; e.g. page 3 with ten items moves
            // currentPage to 4.
            int MAX_PAGE_SIZE = Integer.MAX_VALUE;
            onPageLoaded(MAX_PAGE_SIZE, data);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String errorMessage) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showRefreshError(errorMessage);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(errorMessage);
        }
    }

    protected void onPageLoaded(int totalPages, List<Data> data) {
        // Null is treated as an empty page, so the view still gets a list and the no-more-data
        // state.
        if (data == null) {
            data = new ArrayList<>();
        }

        if (currentPage == firstPage) {
            view.showFirstPage(data);
            view.finishRefresh();
        } else {
            view.appendPage(data);
            view.finishLoadMore();
        }

        // With totalPages 3, a non-empty page 2 moves to 3, while a non-empty page 3 shows no more
        // data.
        if (data.isEmpty()) {
            view.showNoMoreData();
        } else if (currentPage < totalPages) {
            currentPage++;
        } else {
            view.showNoMoreData();
        }
    }

    public abstract void fetchPage();

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    private void deliverError(String errorMessage) {
        onError(errorMessage);
    }

    protected void postError(final String errorMessage) {
        // Hops to the UI thread through UiThreadRunner before onError touches the view.
        UiThreadRunner.post(() -> deliverError(errorMessage));
    }

}
