/*
 * Keeps one shared RecyclerView and a target adapter position, and scrolls the list so the item at
 * that position ends up at the top. locateFoldPosition picks the target from the data, and
 * scrollToFoldPosition moves toward it. A target below the screen needs two steps: first it is
 * brought into view, then it is aligned to the top once scrolling goes idle. That second step only
 * happens if the list was set through attachRecyclerView.
 */
package com.zj.mobile.message.activity.foldgroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.message.database.entity.MessageList;

import java.util.List;

//折叠会话滚动
public class FoldGroupScroller {
    private RecyclerView recyclerView;
    private int foldPosition = 0;//折叠会话位置

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile FoldGroupScroller instance;

    public static FoldGroupScroller getInstance() {
        if (instance == null) {
            synchronized (FoldGroupScroller.class) {
                if (instance == null) {
                    instance = new FoldGroupScroller();
                }
            }
        }
        return instance;
    }

    /**
     * Set only when the target lay below the visible range; the listener added in
     * attachRecyclerView clears it and runs the second pass.
     */
    private boolean pendingScroll; // 标志是否需要滚动
    private int savedPosition;     // 保存滚动位置

    public FoldGroupScroller setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Takes the first entry whose chat type is -888. If none matches or the list is empty,
     * foldPosition keeps its previous value, initially 0. Example: types [1, 1, -888, -888] give
     * 2.
     */
    public FoldGroupScroller locateFoldPosition(List<MessageList> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChatType() == -888) {
                this.foldPosition = i;
                break;
            }
        }
        return this;
    }

    //滚到折叠会话位置
    public void scrollToFoldPosition() {
        RecyclerView recyclerView = getRecyclerView();
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (foldPosition < firstVisible) {
            // 在可视区域上方：直接滚动到目标位置
            recyclerView.smoothScrollToPosition(foldPosition);
        } else if (foldPosition <= lastVisible) {
            // 在当前可视区域内：微调位置使其显示在顶部
            int offset = foldPosition - firstVisible;
            // Guards getChildAt, since offset indexes the attached children. Example: first
            // visible 5 and target 7 give child 2, whose top is the distance to scroll.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(offset).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // This may leave the item at the bottom edge, so a realignment is queued.
            recyclerView.smoothScrollToPosition(foldPosition);
            savedPosition = foldPosition;
            pendingScroll = true;
        }
    }

    public FoldGroupScroller attachRecyclerView(RecyclerView recyclerView) {
        this.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当滚动停止时执行偏移
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    // Restores the saved target in case locateFoldPosition changed it meanwhile;
                    // the re-run then usually takes the in-view branch.
                    foldPosition = savedPosition;
                    scrollToFoldPosition();
                }
            }
        });
        return this;
    }
}
