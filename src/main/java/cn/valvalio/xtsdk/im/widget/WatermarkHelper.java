/*
 * Paints a repeating, rotated line of text over a screen as a watermark. One shared instance holds
 * the text, color, size and angle. configure fills these from the cached self user info, and the
 * setters allow chained changes. showWatermark copies the current settings into a new drawable and
 * lays a full-size frame with that background over the given root view.
 */
package cn.valvalio.xtsdk.im.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.session.InfoCache;

/**
 * 水印设置，
 * 用法：WatermarkHelper.getInstance().configure().showWatermark
 */
public class WatermarkHelper {

    /**
     * Defaults used until configure or a setter changes them.
     */
    private int color =            0xAEAEAEAE;
    private float textSize = 18f;
    private float angle = -25;
    private String text = "";

    private static WatermarkHelper instance = null;
    private WatermarkHelper(){

    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static WatermarkHelper getInstance() {
        if(instance == null){
            synchronized(WatermarkHelper.class){
                instance = new WatermarkHelper();
            }
        }
        return instance;
    }

    public WatermarkHelper configure() {
        SelfUserInfo info = InfoCache.getInstance().getSelfUserInfo();
        // The name and mail joined by a space, or empty when no self user info is cached.
        setText(info != null ? info.getName() + " " + info.getMail() : "");
        setColor(0xAEE1E1E1);
        setTextSize(12f);
        setAngle(-30);

        return instance;
    }

    public WatermarkHelper setText(String text) {
        this.text = text;
        return instance;
    }

    public WatermarkHelper setColor(int color) {
        this.color = color;
        return instance;
    }

    public WatermarkHelper setTextSize(float textSize) {
        this.textSize = textSize;
        return instance;
    }

    public WatermarkHelper setAngle(float angle) {
        this.angle = angle;
        return instance;
    }

    public void showWatermark(Activity activity, View rootView) {
        showWatermark(activity, this.text, rootView);
    }

    public void showWatermark(Activity activity, String text, View rootView) {
        // Settings are copied, so later setter calls leave a watermark already shown unchanged;
        // each call adds another overlay.
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.text = text;
        watermarkDrawable.color = this.color;
        watermarkDrawable.textSize = this.textSize;
        watermarkDrawable.angle = this.angle;

        // rootView must be a ViewGroup; the frame is added last, so it draws above the existing
        // children.
        ViewGroup viewGroup = (ViewGroup) rootView;
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        frameLayout.setBackground(watermarkDrawable);
        viewGroup.addView(frameLayout);
}

    public int dpToPx(float sp) {
        // Scales by the system font density and rounds, e.g. 12 at scaledDensity 2.0 gives 24.5,
        // truncated to 24.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private class WatermarkDrawable extends Drawable{

        private Paint paint = new Paint();
        private String text;
        private int color;
        private float textSize;
        private float angle;

        @Override
        public void draw(Canvas canvas) {
            int sacledWidth  = getBounds().right;
            int sacledHeight = getBounds().bottom;
            // Right and bottom serve as width and height; the diagonal is the reach the rows must
            // cover once the canvas is rotated.
            int sacledDis = (int)Math.sqrt(sacledWidth * sacledWidth + sacledHeight * sacledHeight);

            paint.setColor(this.color);
            paint.setTextSize(dpToPx(textSize));
            paint.setAntiAlias(true);

            float textWidth = paint.measureText(text);
            // a zero step in either direction would never leave the tiling loops
            if (textWidth <= 0 || sacledDis < 10) {
                return;
            }
            canvas.drawColor(android.graphics.Color.TRANSPARENT);
            int index = 0;

            // Rotates about the top-left corner, then draws rows spaced a tenth of the diagonal
            // apart: a 300 by 400 view has diagonal 500, giving rows at y 50, 100 and so on up to
            // 500.
            canvas.rotate(this.angle);
            for(int y = sacledDis / 10;y <= sacledDis;y += sacledDis / 10) {
                // Each row runs from minus the width to the width in steps of two text widths.
                // Every second row starts one text width later, so the texts alternate like
                // bricks.
                float start = -sacledWidth + (index++ % 2) * textWidth;
                float end = sacledWidth;
                for (float x = start; x < end; x += (textWidth * 2)) {
                    canvas.drawText(text, x, y, paint);
                }
            }

            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
