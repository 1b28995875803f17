/*
 * Draws section headers for a RecyclerView whose rows are the items of data, matched by adapter
 * position, so data must stay in step with the adapter and be replaced through setData when the
 * list changes. A row starts a section when its title is non-empty and differs from the previous
 * row's title. getItemOffsets reserves a bar of titleHeight above each such row, onDraw paints the
 * title into that gap, and onDrawOver paints the first visible row's title over the top edge,
 * pushing it upward as the next section's bar arrives.
 */
package cn.valvalio.xtsdk.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Section headers of an alphabetically indexed list: a title bar above the first row of every
 * section, and the current section's title pinned at the top while scrolling.
 */
public class ConversationSelectDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPadding;
    private List<? extends IndexBarItem> data;

    public ConversationSelectDecoration(Context context, List<? extends IndexBarItem> data) {
        // A null list becomes an empty one, so titleAt only needs its bounds check and never a
        // null test.
        this.data = data == null ? new ArrayList<>() : data;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels; at density 3 the bar is 84 px high and the text
        // sits 48 px from the left padding.
        titleHeight = (int) (28 * density);
        textPadding = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
        // scaledDensity makes the title follow the user's font size setting as well as screen
        // density.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<? extends IndexBarItem> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    private String titleAt(int position) {
        // getChildAdapterPosition gives -1 for a view with no adapter position, so such rows, and
        // positions past the end of data, get no title.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position).getDisplayTitle();
    }

    private boolean startsSection(int position) {
        String title = titleAt(position);
        // Titles A, A, B mark positions 0 and 2 as section starts; an empty or null title never
        // starts one.
        return !TextUtils.isEmpty(title) && (position == 0 || !title.equals(titleAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top edge gets space; rows that do not start a section get none.
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                // The bar goes into the gap getItemOffsets reserved, ending exactly at the child's
                // top.
                drawTitle(c, parent, child.getTop() - titleHeight, titleAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = titleAt(position);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        int top = 0;
        // push the pinned title up when the next section's title reaches it
        if (startsSection(position + 1) && first.getBottom() < titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, title);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent from the bar's middle
        // centres the text vertically.
        c.drawText(title, parent.getPaddingLeft() + textPadding, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
