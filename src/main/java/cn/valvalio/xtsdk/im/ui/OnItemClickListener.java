/*
 * Callback for a click on an item, receiving its view and position.
 */
package cn.valvalio.xtsdk.im.ui;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
