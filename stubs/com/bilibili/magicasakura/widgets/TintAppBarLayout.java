// Stands in for MagicaSakura (com.bilibili.magicasakura.widgets.TintAppBarLayout): an AppBarLayout that takes its
// colour resources through ThemeUtils and re-tints on ThemeUtils.refreshUI.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class TintAppBarLayout extends AppBarLayout implements Tintable {
    private final TintInfo tintInfo;

    public TintAppBarLayout(Context context) {
        this(context, null);
    }

    public TintAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintInfo = new TintInfo(this, attrs);
        if (!isInEditMode()) tintInfo.apply(this);
    }

    @Override
    public void tint() {
        tintInfo.apply(this);
    }
}
