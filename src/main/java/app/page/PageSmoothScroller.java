/*
 * Smooth scroller for a RecyclerView that, when the layout manager is a MeetingPageLayoutManager,
 * takes the target's scroll distance from that manager's page offsets and moves there along the
 * inherited decelerating curve.
 */
package app.page;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.meeting.view.page.MeetingPageLayoutManager;

/**
 * 拉动顺滑触发自动移动
 */
public class PageSmoothScroller extends LinearSmoothScroller {

    public RecyclerView recyclerView;

    public PageSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 480 dpi this is 0.125, so a 1000 px move takes about 125 ms
        // once calculateTimeForScrolling rounds up.
        return 60f / displayMetrics.densityDpi;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state,
                              RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof MeetingPageLayoutManager) {
            int position = recyclerView.getChildAdapterPosition(targetView);
            int dx, dy;
            int[] offset = ((MeetingPageLayoutManager)layoutManager).getOffsetsToPosition(position);
            dx = offset[0];
            dy = offset[1];
            final int distance = Math.max(Math.abs(dx), Math.abs(dy));
            final int time = calculateTimeForScrolling(distance);
            // A target already in place gives distance 0, hence time 0, and the action is left
            // unchanged; other layout managers never reach this update.
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
