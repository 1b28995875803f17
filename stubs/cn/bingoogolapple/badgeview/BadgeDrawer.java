// Stands in for BGABadgeView's badge helper (cn.bingoogolapple.badgeview.BGABadgeViewHelper): draws a
// red dot, or a red rounded label with white text, at the top right corner of its view.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Colors, sizes and corner are fixed here, unlike the library's helper, which reads them from XML
 * attributes and can let a badge be dragged off.
 */
final class BadgeDrawer {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;
    private String text;

    BadgeDrawer(View view) {
        this.view = view;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void showPoint() {
        showing = true;
        text = null;
        view.invalidate();
    }

    void showText(String text) {
        showing = true;
        this.text = text;
        view.invalidate();
    }

    void hide() {
        showing = false;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (!showing) return;
        float density = view.getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
        if (text == null || text.isEmpty()) {
            float radius = 4 * density;
            canvas.drawCircle(view.getWidth() - radius - density, radius + density, radius, paint);
            return;
        }
        paint.setTextSize(10 * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = fm.descent - fm.ascent + 2 * density;
        float width = Math.max(height, paint.measureText(text) + 6 * density);
        RectF rect = new RectF(view.getWidth() - width, 0, view.getWidth(), height);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
