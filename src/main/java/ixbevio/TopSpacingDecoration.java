/*
 * RecyclerView decoration that adds a fixed 25 dp gap above each item from adapter position 3
 * onward.
 */
package ixbevio;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Context context;

    public TopSpacingDecoration(int spacing,Context context) {
        this.spacing = spacing;
        this.context = context;
    }


    // 从第4个item开始，在item顶部留出间距
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);
        // The dp value is converted on every call. A view with no adapter position, which gives
        // -1, also gets no gap.
        outRect.top = currentPosition >= 3 ? (int)ScreenUtils2.dpToPx(25) : 0;
    }
}
