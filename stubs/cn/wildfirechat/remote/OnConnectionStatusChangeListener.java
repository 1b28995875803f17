// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener for changes of
// the connection status; onConnectionStatusChange(status) gets the new status.
package cn.wildfirechat.remote;

public interface OnConnectionStatusChangeListener {
    void onConnectionStatusChange(int status);
}
