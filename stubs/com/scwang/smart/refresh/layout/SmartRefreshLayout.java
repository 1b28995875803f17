// Stands in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout.SmartRefreshLayout),
// whose served builds are compiled against the old support library and cannot load on AndroidX. Pull-to-refresh and load-more over
// its content child: dragging the content down at its top, or up at its end, past the trigger distance and letting go calls the
// listener and holds the content there until finishRefresh / finishLoadMore; with auto load more, scrolling the content to its end
// starts loading at once. A small text header and footer show the state.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private final float trigger;
    private final TextView header;
    private final TextView footer;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = NONE;
    private float downY;
    private float lastY;
    private float offset;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes go only to FrameLayout. The library's own srl attributes, such as
     * srlEnableRefresh, srlEnableLoadMore and srlEnableAutoLoadMore, are not read here, so those
     * switches take effect only when set in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
        // The header and footer are always these two text views. The library takes a child that
        // implements its RefreshHeader or RefreshFooter interface; here content() treats the first
        // child other than these two as the content, even if that child is such a header.
        header = indicator(context);
        footer = indicator(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) trigger, Gravity.TOP));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) trigger, Gravity.BOTTOM));
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(INVISIBLE);
        return view;
    }

    /** The first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING || state == PULL_DOWN) {
            state = NONE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING || state == PULL_UP) {
            state = NONE;
            animateTo(0);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Auto load more: the content was scrolled and has reached its end. */
    private void onContentScrolled() {
        View content = content();
        if (!enableAutoLoadMore || !enableLoadMore || state != NONE || loadMoreListener == null || content == null) {
            return;
        }
        if (content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoading(false);
        }
    }

    /** Which pull the move of dy starts, if any. */
    private int pullFor(float dy) {
        View content = content();
        if (content == null || Math.abs(dy) <= touchSlop) {
            return NONE;
        }
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return NONE;
    }

    /**
     * Pulls are detected only by intercepting touches here; unlike the library, this layout takes
     * no part in nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state == NONE) {
                    int pull = pullFor(ev.getY() - downY);
                    if (pull != NONE) {
                        state = pull;
                        lastY = ev.getY();
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == NONE) {
                    state = pullFor(ev.getY() - downY);
                    lastY = ev.getY();
                }
                if (state == PULL_DOWN || state == PULL_UP) {
                    float moved = (ev.getY() - lastY) / 2;
                    lastY = ev.getY();
                    moveTo(state == PULL_DOWN ? Math.max(0, offset + moved) : Math.min(0, offset + moved));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == PULL_DOWN && offset >= trigger && refreshListener != null) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(trigger);
            refreshListener.onRefresh(this);
        } else if (state == PULL_UP && -offset >= trigger && loadMoreListener != null) {
            startLoading(true);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = NONE;
            animateTo(0);
        }
    }

    /** Loading with the footer pulled into view, or (auto load more) shown over the content's end. */
    private void startLoading(boolean pulled) {
        state = LOADING;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        if (pulled) {
            animateTo(-trigger);
        } else {
            footer.setTranslationY(0);
        }
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - trigger);
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        if (state == PULL_DOWN) {
            header.setText(value >= trigger ? "释放立即刷新" : "下拉可以刷新");
        }
        if (state != LOADING || value != 0) {
            footer.setTranslationY(value + trigger);
            footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
        if (state == PULL_UP) {
            footer.setText(-value >= trigger ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (state == NONE) {
            footer.setVisibility(INVISIBLE);
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.start();
    }
}
