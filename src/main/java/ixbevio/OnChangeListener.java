package ixbevio;

import com.evledex.asrsdk.widget.datepicker.wheelview.WheelView;

/**
 * Told when a wheel settles on another item.
 */
public interface OnChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
