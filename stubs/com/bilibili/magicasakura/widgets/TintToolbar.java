// Stands in for MagicaSakura (com.bilibili.magicasakura.widgets.TintToolbar): a Toolbar that takes its
// colour resources through ThemeUtils and re-tints on ThemeUtils.refreshUI.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class TintToolbar extends Toolbar implements Tintable {
    private final TintInfo tintInfo;

    public TintToolbar(Context context) {
        this(context, null);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintInfo = new TintInfo(this, attrs);
        if (!isInEditMode()) tintInfo.apply(this);
    }

    @Override
    public void tint() {
        tintInfo.apply(this);
    }
}
