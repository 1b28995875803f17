// Stands in for MagicaSakura (com.bilibili.magicasakura.widgets.TintCheckBox): an AppCompatCheckBox that takes its
// colour resources through ThemeUtils and re-tints on ThemeUtils.refreshUI.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TintCheckBox extends AppCompatCheckBox implements Tintable {
    private final TintInfo tintInfo;

    public TintCheckBox(Context context) {
        this(context, null);
    }

    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintInfo = new TintInfo(this, attrs);
        if (!isInEditMode()) tintInfo.apply(this);
    }

    @Override
    public void tint() {
        tintInfo.apply(this);
    }
}
