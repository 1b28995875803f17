/*
 * Draws a letter avatar in place of the image. While no drawable is set and a name is present, it
 * paints a circle coloured from the name and centres white text from ImageUtils.avatarText.
 * Otherwise the image view draws normally. setText only stores the name and redraws, so setting an
 * image later replaces the letter avatar.
 */
package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.valvalio.xtsdk.core.utils.ImageUtils;

/**
 * Avatar view: shows its image, or, while it has none, the person's name on a coloured circle.
 */
public class XTextImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name;

    public XTextImageView(Context context) {
        this(context, null);
    }

    public XTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String name) {
        this.name = name;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both cases fall back to normal image drawing, so an empty name with no drawable draws no
        // avatar.
        if (getDrawable() != null || TextUtils.isEmpty(name)) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(ImageUtils.avatarColor(name));
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setColor(Color.WHITE);
        // The text height is a third of the smaller side, so a 120x90 view gets 30px text; the
        // baseline offset below centres it vertically.
        paint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(ImageUtils.avatarText(name), cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
