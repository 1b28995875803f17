/*
 * Callback given one TextView to restyle in place; nothing is returned.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import android.widget.TextView;

public interface TextViewUpdater {
    /**
     * 根据条件跟新指定的TextView的drawable和颜色
     */
    void updateView(TextView v);
}
