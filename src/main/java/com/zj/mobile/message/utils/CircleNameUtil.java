/*
 * Draws round text avatars: a name is cut at its first parenthesis and trimmed to its last two
 * characters, then drawn in white, centered on a blue circle in a square ARGB_4444 bitmap, with an
 * optional thin white ring. The two View overloads measure the avatar view to choose the bitmap
 * width and delegate to the int overload; avatarName applies the same trimming without drawing.
 */
package com.zj.mobile.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.LruCache;
import android.view.View;

public class CircleNameUtil {

    static LruCache<String, Drawable> caches = new LruCache<>(30);

    /**
     * @param name   真实昵称
     * @param avatar 头像View
     * @return 返回一个圆形背景的头像
     */
    public static Drawable build(Context context, String name, View avatar) {
        int w = 0;
        if (avatar != null) {
            // A zero measure spec is UNSPECIFIED, so this yields the view's preferred width; if
            // that is 0 or less, 100dp is used.
            avatar.measure(0, 0);
            w = avatar.getMeasuredWidth();
        }
        if (w <= 0) { //默认100dp
            w = ToolUtils.dp2px(100);
        }
        // This overload never draws the white ring.
        return build(context, name, w, false);
    }

    /**
     * @param name           真实昵称
     * @param avatar         头像view
     * @param needBackground 未使用，总是绘制外侧边框
     */
    public static Drawable build(Context context, String name, View avatar, boolean needBackground) {
        int w = 0;
        if (avatar != null) {
            avatar.measure(0, 0);
            w = avatar.getMeasuredWidth();
        }
        if (w <= 0) { //默认100dp
            w = ToolUtils.dp2px(100);
        }
        return build(context, name, w, true);
    }

    /**
     * 生成圆形头像
     */
    public static Drawable build(Context context, String name, int width, boolean needBackground) {
        if (name == null) name = "";
        // The ASCII parenthesis is cut first, then the full-width one; for example "ABCD(x)"
        // becomes "ABCD" and the next step keeps "CD".
        if (name.contains("(")) name = name.substring(0, name.indexOf("("));
        if (name.contains("（")) name = name.substring(0, name.indexOf("（"));
        if (name.length() > 2) name = name.substring(name.length() - 2);
        int w = width; //px
        // Width must be positive or createBitmap throws; the View overloads ensure this with their
        // 100dp fallback.
        Bitmap bitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        if (needBackground) {
            paint.setColor(Color.WHITE);
            // The full-radius white disc is mostly covered by the blue one, whose radius is half a
            // dp smaller, leaving a white ring about 0.5dp wide.
            canvas.drawCircle(w / 2, w / 2, w / 2, paint);

            paint.setColor(Color.parseColor("#32aaff"));
            canvas.drawCircle(w / 2, w / 2, (w - ToolUtils.dp2px(1)) / 2, paint);
        } else {
            paint.setColor(Color.parseColor("#32aaff"));
            canvas.drawCircle(w / 2, w / 2, w / 2, paint);
        }

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        // Computed in integers before conversion: w=88 gives 26px and w=100 gives 29px; the loop
        // then shrinks it 1px at a time until the text fits the width, and an empty name never
        // enters it.
        float textSize = 13 * w / 44;
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(name);
        while (textWidth > w) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            textWidth = textPaint.measureText(name);
        }
        float descent = textPaint.getFontMetrics().bottom;
        float top = textPaint.getFontMetrics().top;
        float textHeight = textPaint.getTextSize();
        float x = (w - textWidth) / 2;
        // w/2 is integer division; adding a third of the text size moves the baseline down so the
        // glyphs sit roughly centered.
        float y = w / 2 + textHeight / 3;
        canvas.drawText(name, x, y, textPaint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Same trimming as build: null becomes empty, text from the first parenthesis on is dropped,
     * and only the last two characters are kept.
     */
    public static String avatarName(String name) {
        if (name == null) name = "";
        if (name.contains("(")) name = name.substring(0, name.indexOf("("));
        if (name.contains("（")) name = name.substring(0, name.indexOf("（"));
        if (name.length() > 2) name = name.substring(name.length() - 2);
        return name;
    }

}
