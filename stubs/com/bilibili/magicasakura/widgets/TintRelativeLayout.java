// Stands in for MagicaSakura (com.bilibili.magicasakura.widgets.TintRelativeLayout): a RelativeLayout that takes its
// colour resources through ThemeUtils and re-tints on ThemeUtils.refreshUI.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class TintRelativeLayout extends RelativeLayout implements Tintable {
    private final TintInfo tintInfo;

    public TintRelativeLayout(Context context) {
        this(context, null);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintInfo = new TintInfo(this, attrs);
        if (!isInEditMode()) tintInfo.apply(this);
    }

    @Override
    public void tint() {
        tintInfo.apply(this);
    }
}
