// Stands in for BGABadgeView (cn.bingoogolapple.badgeview.BGABadgeLinearLayout): a LinearLayout that
// can show a red dot at its top right corner. showBadge() shows it, hideBadge() hides it.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGABadgeLinearLayout extends LinearLayout {
    private final BadgeDrawer badge = new BadgeDrawer(this);

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void showBadge() {
        badge.showPoint();
    }

    public void hideBadge() {
        badge.hide();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badge.draw(canvas);
    }
}
