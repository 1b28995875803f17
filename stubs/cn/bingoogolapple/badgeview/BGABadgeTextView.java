// Stands in for BGABadgeView (cn.bingoogolapple.badgeview.BGABadgeTextView): a TextView that can show
// a text badge at its top right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BGABadgeTextView extends AppCompatTextView {
    private final BadgeDrawer badge = new BadgeDrawer(this);

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBadge(String text) {
        badge.showText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
