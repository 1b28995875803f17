/*
 * On each scroll it finds the last visible adapter position for the attached layout manager and
 * calls the overridable onLoadMore hook when the user scrolls downward to within the last two
 * items. The layout kind is detected once and cached in layoutType, so one instance should stay
 * with a RecyclerView whose manager type does not change. Staggered grids report one last position
 * per span, and these are reduced to their maximum.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 专门处理RecyclerView和它的LayoutManager的滚动监听，处理实现其中滑到底部时加载更多
 */
public class RcvScrollListener extends RecyclerView.OnScrollListener {

    protected LayoutManagerType layoutType;

    private int[] lastPositions;
    private int lastVisiblePosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutType == null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it matches this first
            // test and is handled through the linear branch.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutManagerType.StaggeredGridLayout;
            } else {
                // Any other manager fails here with an exception on the first scroll event.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutType) {
            case LinearLayout:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GridLayout:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Allocated once and sized to the span count; findLastVisibleItemPositions then
                // fills it in place on each scroll.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // 触摸滑到底部，则自动加载下一页数据
        if (visibleItemCount > 0 && dy > 0 && lastVisiblePosition >= totalItemCount - 2) {
            onLoadMore(recyclerView);
        }
    }

    /**
     * Empty by default; override it to react, receiving the RecyclerView that scrolled.
     */
    public void onLoadMore(View view) {
    }

    /**
     * Returns the largest entry: spans reporting {7, 9} give 9. The array is never empty because
     * its length is the span count.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }

    public enum LayoutManagerType {
        LinearLayout, //线性布局
        StaggeredGridLayout, //斜边九宫格
        GridLayout //直角九宫格
    }

}
