// Stands in for MagicaSakura's tint helpers: remembers the colour resources a Tint* widget was
// inflated with (android:textColor, android:background) and applies them through ThemeUtils.
package com.bilibili.magicasakura.widgets;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bilibili.magicasakura.utils.ThemeUtils;

/**
 * Remembers textColor and background only when they name color resources, else 0; apply skips
 * stateful text colour lists and sets background as a flat colour.
 */
final class TintInfo {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final int textColorId;
    private final int backgroundId;

    TintInfo(View view, AttributeSet attrs) {
        textColorId = colorRes(view, attrs, "textColor");
        backgroundId = colorRes(view, attrs, "background");
    }

    private static int colorRes(View view, AttributeSet attrs, String name) {
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, name, 0);
        if (id == 0) return 0;
        try {
            return "color".equals(view.getResources().getResourceTypeName(id)) ? id : 0;
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    void apply(View view) {
        if (textColorId != 0 && view instanceof TextView) {
            ColorStateList list = ContextCompat.getColorStateList(view.getContext(), textColorId);
            if (list == null || !list.isStateful()) {
                ((TextView) view).setTextColor(ThemeUtils.getColorById(view.getContext(), textColorId));
            }
        }
        if (backgroundId != 0) view.setBackgroundColor(ThemeUtils.getColorById(view.getContext(), backgroundId));
    }
}
