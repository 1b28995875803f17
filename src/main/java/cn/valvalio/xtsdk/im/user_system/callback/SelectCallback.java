/*
 * Listener for a chosen index and for selection toggles at a list position.
 */
package cn.valvalio.xtsdk.im.user_system.callback;

public interface SelectCallback {
    public void onIndexSelected(int position);
    public void onSelectionChanged(boolean isSelected, int position);
}
