/*
 * A SwitchCompat with only the two standard constructors, so it can appear in layouts under its
 * own name while inheriting all behaviour.
 */
package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the meeting settings.
 */
public class XTSwitchButton extends SwitchCompat {

    public XTSwitchButton(Context context) {
        super(context);
    }

    public XTSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
