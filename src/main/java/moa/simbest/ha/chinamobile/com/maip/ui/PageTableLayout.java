/*
 * Stacks three parts vertically: an optional title, a MySmartTable with vertical scrolling off,
 * and a bar holding the previous and next buttons. The constructor fixes the paging mode once.
 * With ownjobs it shows the supplied rows and leaves the buttons for the caller to wire; otherwise
 * it attaches its own listeners that call showPage. showPage slices content and sets the
 * visibility of both buttons. Every goneLeft or goneNext call also re-checks the bar, which hides
 * once both buttons are hidden.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可翻页的表格：标题行、SmartTable（列取自行类上的表格注解）、底部“上一页/下一页”。
 * rows为总行数。ownjobs为true时翻页由调用方处理：调用方通过setNextLis/setLastLis接管点击，
 * 用refreshData换上新一页，并用goneLeft/goneNext控制两个按钮；为false时本控件按PAGE_SIZE
 * 自己对content分页。
 * 用法见EditUtil.addPageTable。
 */
public class PageTableLayout<T> extends LinearLayout {

    /** ownjobs为false时每页的行数 */
    public static final int PAGE_SIZE = 10;

    /**
     * Used only when ownjobs is true, to decide at construction whether a next page exists.
     */
    private final int rows;
    private final boolean ownjobs;
    /**
     * Never null, because a null list is replaced by an empty one, so showPage can size and slice
     * it without checks.
     */
    private final List<T> content;
    /**
     * 1-based page index, changed only by showPage.
     */
    private int currentPage = 1;

    private final TextView titleView;
    private final MySmartTable<T> table;
    private final LinearLayout pageBar;
    private final TextView lastView;
    private final TextView nextView;

    public PageTableLayout(Context context, int rows, boolean ownjobs, List<T> content) {
        super(context);
        this.rows = rows;
        this.ownjobs = ownjobs;
        this.content = content == null ? new ArrayList<T>() : content;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(10);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(pad, pad, pad, pad / 2);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        table = new MySmartTable<>(context);
        // The table sits in a scrolling page, so vertical drags go to the page and only sideways
        // drags stay with the table.
        table.setCanVerticalScroll(false);
        LayoutParams tableParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableParams.setMargins(pad, 0, pad, 0);
        addView(table, tableParams);

        pageBar = new LinearLayout(context);
        pageBar.setOrientation(HORIZONTAL);
        pageBar.setGravity(Gravity.CENTER);
        pageBar.setPadding(pad, pad / 2, pad, pad / 2);
        lastView = pageButton(context, "上一页");
        nextView = pageButton(context, "下一页");
        pageBar.addView(lastView);
        pageBar.addView(nextView);
        addView(pageBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 首页没有上一页；内容已是全部行时也没有下一页
        goneLeft(true);
        if (ownjobs) {
            // Example: rows 25 with 10 items supplied keeps next visible, since 10 < 25; with 25
            // items it is hidden.
            goneNext(this.content.size() >= rows);
            refreshData(this.content);
        } else {
            // Clicks ask for the neighbouring page; showPage clamps the number, so a click past
            // either end just redisplays the edge page.
            lastView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(currentPage - 1);
                }
            });
            nextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(currentPage + 1);
                }
            });
            showPage(1);
        }
    }

    private TextView pageButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#1E88E5"));
        tv.setPadding(dp(16), dp(6), dp(16), dp(6));
        return tv;
    }

    private void showPage(int page) {
        // Ceiling division with a floor of one page, e.g. 23 rows give (23 + 9) / 10 = 3 pages,
        // and 0 rows still give 1.
        int pages = Math.max(1, (content.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        currentPage = Math.max(1, Math.min(page, pages));
        int start = (currentPage - 1) * PAGE_SIZE;
        // The last page may be short, e.g. page 3 of 23 rows covers indexes 20 to 22.
        int end = Math.min(start + PAGE_SIZE, content.size());
        goneLeft(currentPage <= 1);
        goneNext(currentPage >= pages);
        // A copy of the slice goes to the table instead of a sublist view backed by content. With
        // empty content the slice is empty and refreshData leaves the table as it was.
        refreshData(new ArrayList<>(content.subList(start, end)));
    }

    /** 表格上方的标题，空则不显示 */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * 换上一页的行。空列表不改变表格（与SmartTable.setData一致，表格保留原来的行）。
     */
    public void refreshData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        table.setData(data);
    }

    /** 下一页的点击，ownjobs为true时由调用方设置 */
    public void setNextLis(OnClickListener listener) {
        nextView.setOnClickListener(listener);
    }

    /** 上一页的点击，ownjobs为true时由调用方设置 */
    public void setLastLis(OnClickListener listener) {
        lastView.setOnClickListener(listener);
    }

    /** 隐藏（true）或显示上一页 */
    public void goneLeft(boolean gone) {
        // Each toggle re-evaluates the bar so it never stays on screen as an empty strip.
        lastView.setVisibility(gone ? GONE : VISIBLE);
        updateBar();
    }

    /** 隐藏（true）或显示下一页 */
    public void goneNext(boolean gone) {
        nextView.setVisibility(gone ? GONE : VISIBLE);
        updateBar();
    }

    private void updateBar() {
        // The bar collapses only when both buttons are GONE, e.g. a single-page table shows
        // nothing below it.
        boolean any = lastView.getVisibility() == VISIBLE || nextView.getVisibility() == VISIBLE;
        pageBar.setVisibility(any ? VISIBLE : GONE);
    }

    public MySmartTable<T> getTable() {
        return table;
    }

    private int dp(int v) {
        // Converts dp to whole pixels by truncation, e.g. 10dp at density 2.75 is 27.5 and becomes
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
