/*
 * Runs a horizontal bottom navigation bar whose items are the direct BottomBarItem children found
 * once inflation finishes. A tap, setCurrentItem or a ViewPager page change all go through select,
 * which moves the selected status, moves the pager and tells the listener. The state they share is
 * currentItem, an index into items. setViewPager registers the layout as the pager's page
 * listener, so bar and pager keep each other in step; each side skips the update when it is
 * already on that position, so they don't loop.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：子View中的每个BottomBarItem是一项，点击切换选中项并同步ViewPager的页
 */
public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        /**
         * position is the newly selected item, previousPosition the one before (equal when the
         * selected item is tapped again).
         */
        void onItemSelected(BottomBarItem item, int position, int previousPosition);
    }

    /**
     * Holds only BottomBarItem children, in child order; every public method takes positions in
     * this list, not child indices.
     */
    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Index of the selected item. It is 0 until changed and is clamped into range each time items
     * are collected.
     */
    private int currentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so items can't be collected in the
        // constructor.
        collectItems();
    }

    private void collectItems() {
        // Cleared first because removeItem calls this again; the remaining items simply get fresh
        // click listeners.
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) child;
                items.add(item);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf is looked up at click time, so the position stays right after
                        // removeItem has shifted the items.
                        select(items.indexOf(item));
                    }
                });
            }
        }
        if (!items.isEmpty()) {
            // Keeps the index in range if the list has shrunk, then marks that item selected; the
            // other items' status is not reset here.
            currentItem = Math.min(currentItem, items.size() - 1);
            items.get(currentItem).setStatus(true);
        }
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int previous = currentItem;
        // Tapping the selected item again changes nothing, but the listener is still called, with
        // position equal to previous.
        if (position != previous) {
            items.get(previous).setStatus(false);
            items.get(position).setStatus(true);
            currentItem = position;
            // Skips the pager when it is already on that page; passing false makes the page jump
            // without a smooth scroll.
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, false);
            }
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), position, previous);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Registers this layout so that swipes on the pager drive the bar's selection through
            // onPageSelected.
            viewPager.addOnPageChangeListener(this);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int position) {
        select(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, while the setters
        // below ignore such a position.
        return items.get(position);
    }

    /**
     * Removes the item at position from the bar.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        removeView(items.get(position));
        // Shifts the selection left when the removed item is at or before it. For example, with 2
        // selected, removing 1 gives 1, the same item. Removing item 0 while 0 is selected keeps
        // 0, which then names the next item.
        if (currentItem >= position && currentItem > 0) {
            currentItem--;
        }
        collectItems();
    }

    public void setUnread(int position, int count) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setUnreadNum(count);
        }
    }

    public void setMsg(int position, String msg) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setMsg(msg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reacts only to a real change, so the pager move made by select does not call select a
        // second time.
        if (position != currentItem) {
            select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
