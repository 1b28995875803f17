/*
 * Snaps a grid to whole pages, but only when the grid uses MeetingPageLayoutManager; with any
 * other manager it reports no snap. findSnapView picks the first item of the page nearest the
 * scroll position, and calculateDistanceToFinalSnap returns the distance to the start of that
 * item's page. findTargetSnapPosition moves one page in the direction of a fling. The smooth
 * scroll itself is done by a PageSmoothScroller built on the attached RecyclerView.
 */
package cn.valvalio.xtsdk.meeting.view.page;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.page.PageSmoothScroller;

/**
 * Makes a paged meeting grid stop on whole pages: a fling moves at most one page, a slow drag
 * settles on the nearest page.
 */
public class PageSnapHelper extends SnapHelper {

    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Stored before super so that createScroller can build its scroller on the view; a null
        // argument clears it when detaching.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof MeetingPageLayoutManager) {
            // Every item on a page gives the same offset, the distance to that page's start, so
            // any item of the page snaps to the same spot.
            return ((MeetingPageLayoutManager) layoutManager).getOffsetsToPosition(layoutManager.getPosition(targetView));
        }
        return new int[]{0, 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof MeetingPageLayoutManager)) {
            return null;
        }
        MeetingPageLayoutManager pageManager = (MeetingPageLayoutManager) layoutManager;
        return layoutManager.findViewByPosition(pageManager.getFirstPositionOfPage(pageManager.getCurrentPage()));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof MeetingPageLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        MeetingPageLayoutManager pageManager = (MeetingPageLayoutManager) layoutManager;
        // signum makes any rightward fling go one page forward, any leftward fling one page back,
        // and zero stay put; getFirstPositionOfPage clamps the result at both ends.
        int page = pageManager.getCurrentPage() + Integer.signum(velocityX);
        return pageManager.getFirstPositionOfPage(page);
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Null when no RecyclerView is attached.
        return recyclerView == null ? null : new PageSmoothScroller(recyclerView);
    }
}
