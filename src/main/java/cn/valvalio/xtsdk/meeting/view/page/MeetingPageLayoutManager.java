/*
 * Places every item by arithmetic. Item i falls on page i / (rows * columns), and its slot within
 * that page gives its column and row. Pages sit one content width apart, and the whole grid is
 * shifted left by scrollX. Each layout or scroll detaches all views and adds back only those that
 * overlap the view horizontally; notifyPage then reports page changes to pageListener. scrollX is
 * kept between 0 and the start of the last page.
 */
package cn.valvalio.xtsdk.meeting.view.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the meeting tiles out in pages of rows x columns, one page per screen width, pages side by
 * side (horizontal orientation = 1). Scrolling by hand is possible only while canScroll is set;
 * pageListener hears which page and which item range is shown.
 */
public class MeetingPageLayoutManager extends RecyclerView.LayoutManager {

    public interface PageChangeListener {
        void onPageSelected(int pos);

        void onPageIdle(int pos);

        void onVisibleRangeChanged(int startPos, int endPos);
    }

    public static final int HORIZONTAL = 1;

    /**
     * rows and columns are at least 1, so perPage is never zero in the divisions below.
     */
    private final int rows;
    private final int columns;
    private final int orientation;
    public boolean canScroll = true;
    public PageChangeListener pageListener;

    private int scrollX;
    /**
     * Starting at -1 makes the first notifyPage with a listener set report page 0.
     */
    private int currentPage = -1;

    public MeetingPageLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    private int perPage() {
        return rows * columns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        // Ceiling division: 10 items at 2x2 give (10 + 3) / 4 = 3 pages, and 0 items give 0 pages.
        return (getItemCount() + perPage() - 1) / perPage();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Clearing canScroll turns off horizontal scrolling by touch; any orientation other than
        // HORIZONTAL disables it as well.
        return canScroll && orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, scrollX resets so that later data starts on the first page.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollX = 0;
            notifyPage();
            return;
        }
        // Keeps scrollX valid after the data shrinks. For example, with a width of 1000, scrollX
        // 2000 and only 2 pages left, scrollX becomes 1000.
        scrollX = Math.min(scrollX, Math.max(0, (pageCount() - 1) * pageWidth()));
        fill(recycler);
        notifyPage();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every pass rebuilds from scratch: all attached views go to scrap, and only the visible
        // ones are taken back from the recycler.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        // Integer division leaves the remainder unused; for example, a width of 1000 over 3
        // columns gives cells of 333 px and 1 px spare at the right.
        int itemWidth = pageWidth / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage();
            int index = i % perPage();
            // For example, at 2x2 with a width of 1000 and no padding, item 5 is on page 1, slot
            // 1, column 1, so left = 1000 + 500 - scrollX.
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * itemWidth - scrollX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Only items lying wholly left or right of the view are skipped; rows are never
            // culled, because a page spans the full height.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Using getWidth() - itemWidth as the used width bounds the measure to about one cell;
            // layoutDecoratedWithMargins then puts the child exactly in its cell.
            measureChildWithMargins(child, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (pageCount() - 1) * pageWidth());
        // Clamps dx so scrollX stays between 0 and max. For example, with scrollX 900, max 1000
        // and dx 300, only 100 is consumed, and returning less than dx tells RecyclerView it has
        // reached the edge.
        int consumed = Math.max(-scrollX, Math.min(dx, max - scrollX));
        scrollX += consumed;
        fill(recycler);
        notifyPage();
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageListener != null) {
            // Math.max turns the initial -1 into page 0.
            pageListener.onPageIdle(Math.max(currentPage, 0));
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range is all pages, the extent is one page and the offset is scrollX, which gives a
        // scrollbar the right proportions.
        return pageCount() * pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    /**
     * The page shown now: the one covering most of the view.
     */
    public int getCurrentPage() {
        int pageWidth = pageWidth();
        // Rounds to the nearest page. With a width of 1000, scrollX 1499 gives page 1 and scrollX
        // 1500 gives page 2. A zero width before the first layout gives page 0.
        return pageWidth <= 0 ? 0 : (scrollX + pageWidth / 2) / pageWidth;
    }

    /**
     * Distance {dx, dy} from the current scroll position to the start of the page holding the item.
     */
    public int[] getOffsetsToPosition(int position) {
        int page = position / perPage();
        // dy is always 0. For example, item 5 with 4 per page, a width of 1000 and scrollX 700
        // gives {300, 0}.
        return new int[]{page * pageWidth() - scrollX, 0};
    }

    /**
     * Position of the first item of a page.
     */
    public int getFirstPositionOfPage(int page) {
        // The page is clamped to the last page and then to 0, so a fling past either end stays in
        // range, and with no items the result is 0.
        return Math.max(0, Math.min(page, pageCount() - 1)) * perPage();
    }

    private void notifyPage() {
        int page = getCurrentPage();
        // With no listener the page is still tracked, so a listener attached later hears nothing
        // until the page actually changes.
        if (page == currentPage || pageListener == null) {
            currentPage = page;
            return;
        }
        currentPage = page;
        pageListener.onPageSelected(page);
        int start = page * perPage();
        // The last page may be short: 10 items at 4 per page give page 2 the range 8 to 9. With no
        // items, end is below start, so only onPageSelected fires.
        int end = Math.min(getItemCount(), start + perPage()) - 1;
        if (end >= start) {
            pageListener.onVisibleRangeChanged(start, end);
        }
    }
}
