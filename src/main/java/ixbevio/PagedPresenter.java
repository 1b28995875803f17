/*
 * Adds page tracking to BasePresenter; subclasses fetch pages in loadPage and keep pageControl's
 * page and hasNext current.
 */
package ixbevio;

import com.evledex.asrsdk.bean.PageControl;

public abstract class PagedPresenter<V> extends BasePresenter<V> {

    protected PageControl pageControl = new PageControl();

    public PagedPresenter(V view) {
        super(view);
    }

    public abstract void loadPage(int page);

    /**
     * Example: page 2 with hasNext set loads page 3; page 0 returns false.
     */
    public final boolean loadNextPage() {
        if (pageControl.page == 0 || !pageControl.hasNext) {
            return false;
        }
        loadPage(pageControl.page + 1);
        return true;
    }

}
