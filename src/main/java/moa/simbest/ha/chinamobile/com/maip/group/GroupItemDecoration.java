/*
 * Draws a group header above the first row of each group in a RecyclerView and keeps the current
 * group's header pinned at the top while scrolling. bindAdapter builds the headers map from
 * adapter position to group by summing child counts. getItemOffsets reserves headerHeight above
 * each header row, onDraw paints headers into that space, and onDrawOver paints the sticky header,
 * pushing it up as the next group arrives. Header text is the group's toString, drawn at a
 * baseline that setTextSize and setHeaderHeight both recompute. The layout manager must be a
 * LinearLayoutManager, or the cast in drawStickyHeader throws.
 */
package moa.simbest.ha.chinamobile.com.maip.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class GroupItemDecoration<Group, Child> extends RecyclerView.ItemDecoration {

    protected int headerHeight;
    protected int textMarginLeft;
    protected int textMarginRight;
    protected Paint headerPaint;
    protected Paint textPaint;
    /**
     * Distance from a header's top edge to its text baseline; see setTextSize.
     */
    protected float textBaseline;
    protected int bottomMargin;
    protected boolean centerText;
    protected boolean leadingSpace;
    /**
     * Keys are the adapter positions of each group's first row, and values are the groups. Only
     * bindAdapter fills it.
     */
    protected Map<Integer, Group> headers = new HashMap<>();

    public GroupItemDecoration() {
        initPaints();
    }

    private void initPaints() {
        headerPaint = new Paint();
        headerPaint.setColor(0xfff5f7f8);
        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHeaders(c, parent);
    }

    protected void drawHeaders(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        count = parent.getChildCount();
        // Only laid-out children are visited, so headers are painted just for visible group
        // starts. Each rectangle sits in the top gap that setItemOffsets reserved, just above the
        // child's top margin.
        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = lp.getViewLayoutPosition();
            if (headers.containsKey(position)) {
                int top = child.getTop() - lp.topMargin - headerHeight;
                int bottom = top + headerHeight;
                c.drawRect(left, top, right, bottom, headerPaint);
                Object group = headers.get(lp.getViewLayoutPosition());
                String content = group.toString();
                float baseline = top + textBaseline;
                // measureText returns half the text width, so half the parent width minus it
                // centres the text. Example: a 1080 px parent and 200 px of text give x = 540 -
                // 100 = 440.
                if (centerText) {
                    c.drawText(content, parent.getMeasuredWidth() / 2 - measureText(content),
                            baseline, textPaint);
                } else {
                    c.drawText(content, textMarginLeft, baseline, textPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        drawStickyHeader(canvas, parent);
    }

    protected void drawStickyHeader(Canvas canvas, RecyclerView parent) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisible = lm.findFirstVisibleItemPosition();
        if (firstVisible == -1) {
            return;
        }

        // The group of the first visible row is the nearest header at or before it. With no header
        // there, or with empty text, nothing is pinned.
        Group currentGroup = getHeaderAt(firstVisible);
        if (currentGroup == null) {
            return;
        }
        String content = currentGroup.toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        boolean ofsettChanged = false;
        Group nextGroup = getHeaderAt(firstVisible + 1);
        // When the next row starts a different group, the first visible row is the last of its
        // group. If its bottom is above headerHeight, the canvas moves up by the difference, so
        // the pinned header slides off as the next one arrives. Example: headerHeight 40 and a row
        // bottom at 25 give a shift of -15.
        if (nextGroup != null && !currentGroup.equals(nextGroup)) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisible);
            View nextChild = holder.itemView;
            if (nextChild.getTop() + nextChild.getMeasuredHeight() < headerHeight) {
                ofsettChanged = true;
                // save and restore bracket the translate so drawing after this method is not
                // shifted.
                canvas.save();
                canvas.translate(0f, nextChild.getTop() + nextChild.getMeasuredHeight() - headerHeight);
            }
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + headerHeight;
        int measuredWidth = parent.getMeasuredWidth();
        float baseline = top + textBaseline;
        canvas.drawRect(left, top, right, bottom, headerPaint);
        if (centerText) {
            float textWidth = measureText(content);
            float offset = measuredWidth / 2 - textWidth;
            canvas.drawText(content, offset, baseline, textPaint);
        } else {
            canvas.drawText(content, textMarginLeft, baseline, textPaint);
        }

        if (ofsettChanged) {
            canvas.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the adapter position, matching the keys written by bindAdapter.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        setItemOffsets(outRect, view, parent, position);
    }

    protected void setItemOffsets(Rect outRect, View view, RecyclerView parent, int pos) {
        if (headers.containsKey(pos)) {
            // Header rows get headerHeight on top for the header drawing. bottomMargin goes under
            // every row except one followed by a group start, so the header becomes the only gap
            // there. Example: headers at 0 and 3 with bottomMargin 8 give rows 0 and 1 a bottom of
            // 8 and row 2 a bottom of 0, while rows 0 and 3 get headerHeight above.
            outRect.set(0, headerHeight, 0, headers.containsKey(pos + 1) ? 0 : bottomMargin);
        } else {
            outRect.set(0, 0, 0, headers.containsKey(pos + 1) ? 0 : bottomMargin);
        }
    }

    protected Group getHeaderAt(int position) {
        // Walks back from position to the closest header key and returns null if none is found
        // down to 0, as for position 0 when leadingSpace is set.
        while (position >= 0) {
            if (headers.containsKey(position)) {
                return headers.get(position);
            }

            --position;
        }

        return null;
    }

    /**
     * Reads group and child counts at call time, so it must run after the adapter's data is set
     * and again after each change. Example: child counts 3 and 2 give headers at 0 and 3, or at 1
     * and 4 with leadingSpace. A null adapter leaves no headers.
     */
    public void bindAdapter(GroupRecyclerAdapter<Group, Child> adapter) {
        headers.clear();
        if (adapter == null) {
            return;
        }

        int prevPos = 0;
        for (int index = 0; index < adapter.getGroupCount(); ++index) {
            int pos;
            if (index == 0) {
                // leadingSpace shifts every header by one, leaving adapter position 0 without a
                // header.
                pos = leadingSpace ? 1 : 0;
                headers.put(pos, adapter.getGroup(index));
                pos += adapter.getChildCount(index);
            } else {
                pos = prevPos;
                headers.put(pos, adapter.getGroup(index));
                pos += adapter.getChildCount(index);
            }
            prevPos = pos;
        }
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setHeaderColor(int headerColor) {
        headerPaint.setColor(headerColor);
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
        // Centres the text vertically: headerHeight / 2 is an int division, then half the text
        // height is added and the descent subtracted. Each setter uses the other's current value,
        // so once both are called the baseline matches the latest size and height.
        textBaseline = headerHeight / 2 - fontMetrics.descent + textHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
        textBaseline = headerHeight / 2 - fontMetrics.descent + textHeight;
    }

    public void setTextMargin(int left, int right) {
        textMarginLeft = left;
        textMarginRight = right;
    }

    public void setCenterText(boolean center) {
        centerText = center;
    }

    public void setLeadingSpace(boolean space) {
        this.leadingSpace = space;
    }

    protected float measureText(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Integer division of the pixel bounds width, so an odd width rounds down.
        return bounds.width() / 2;
    }
}
