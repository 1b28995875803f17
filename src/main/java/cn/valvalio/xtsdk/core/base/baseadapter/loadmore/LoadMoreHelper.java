package cn.valvalio.xtsdk.core.base.baseadapter.loadmore;

/**
 * Paging state of a list: asks the listener for the next page once the last row is shown, then
 * waits until the page has been delivered (loadMoreComplete) or there are no more (loadMoreEnd).
 */
public class LoadMoreHelper {

    private OnLoadMoreListener listener;
    private boolean enabled = true;
    private boolean loading;
    private boolean end;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            end = false;
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        end = true;
    }

    /**
     * Called when the row at position of itemCount rows is bound.
     */
    public void onRowBound(int position, int itemCount) {
        if (enabled && !loading && !end && listener != null && itemCount > 0 && position == itemCount - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
