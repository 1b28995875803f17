package cn.valvalio.xtsdk.core.view.list;

import android.view.View;

/**
 * Taps reported by the SDK's choose lists; a listener overrides the ones it handles. A row tap
 * without a view reaches onItemClick(View, int) with a null view unless onItemClick(int) is
 * overridden.
 */
public interface OnItemClickListener {

    default void onItemClick(int position) {
        onItemClick(null, position);
    }

    default void onItemClick(View view, int position) {
    }

    default void onItemViewClick(View view, int position) {
    }

    default void onItemChildClick(View view, int position) {
    }

    default void onItemLongClick(int position) {
    }
}
