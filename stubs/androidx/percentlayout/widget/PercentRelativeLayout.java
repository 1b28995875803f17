// Stands in for androidx.percentlayout (androidx.percentlayout.widget.PercentRelativeLayout): a
// RelativeLayout whose children may size themselves as a share of it with app:layout_widthPercent /
// app:layout_heightPercent (e.g. "50%").
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only width and height percents are applied here; the library's PercentRelativeLayout
            // also handles margin percents and aspect ratio, and restores the children's original
            // sizes after layout, which this stub does not do.
            if (lp.widthPercent >= 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                lp.width = Math.round(width * lp.widthPercent);
            }
            if (lp.heightPercent >= 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                lp.height = Math.round(height * lp.heightPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        float widthPercent = -1f;
        float heightPercent = -1f;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            widthPercent = percent(attrs, "layout_widthPercent");
            heightPercent = percent(attrs, "layout_heightPercent");
        }

        private static float percent(AttributeSet attrs, String name) {
            String value = attrs == null ? null : attrs.getAttributeValue(APP_NS, name);
            if (value == null) return -1f;
            try {
                return Float.parseFloat(value.replace("%", "").trim()) / 100f;
            } catch (NumberFormatException e) {
                return -1f;
            }
        }
    }
}
