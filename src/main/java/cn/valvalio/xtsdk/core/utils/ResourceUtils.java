/*
 * Resource lookups and unit conversions that all read from the application held by AppHolder, so
 * none needs a Context argument. Also provides a per-channel ARGB blend between two colors.
 */
package cn.valvalio.xtsdk.core.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.valvalio.xtsdk.core.AppHolder;

public class ResourceUtils {

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppHolder.getInstance().getApplication(), id);
    }

    public static String getString3(int id) {
        return AppHolder.getInstance().getApplication().getResources().getString(id);
    }

    /**
     * dp转化成为px
     *
     * @param dpValue dp 值
     */
    public static int dpToPx(float dpValue) {
        float scale = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5dp at density
        // 1.5 gives 7.5 + 0.5 = 8.
        return (int)(dpValue * scale + 0.5f);
    }


    /**
     * 颜色混合计算
     *
     * @param baseColor     起始色
     * @param fractionColor    目标色
     * @param fraction 混合比例，超出 0~1 时截断
     * @return 颜色
     */
    public static int blendColor(
            int baseColor, int fractionColor, float fraction) {
        if (fraction < 0) fraction = 0;
        if (fraction > 1) fraction = 1;

        //分别计算变化的透明度、红色值、绿色值、蓝色值
        int deltaA = Color.alpha(fractionColor) - Color.alpha(baseColor);
        int deltaR = Color.red(fractionColor) - Color.red(baseColor);
        int deltaG = Color.green(fractionColor) - Color.green(baseColor);
        int deltaB = Color.blue(fractionColor) - Color.blue(baseColor);

        return Color.argb(Math.round(Color.alpha(baseColor) + deltaA * fraction),
                Math.round(Color.red(baseColor) + deltaR * fraction),
                Math.round(Color.green(baseColor) + deltaG * fraction),
                Math.round(Color.blue(baseColor) + deltaB * fraction));
    }

}
