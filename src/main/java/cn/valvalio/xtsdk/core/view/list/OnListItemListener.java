package cn.valvalio.xtsdk.core.view.list;

/**
 * Item taps of an editable list, plus the delete button of a row.
 */
public interface OnListItemListener extends OnItemClickListener {

    default void onItemDelete(int position) {
    }
}
