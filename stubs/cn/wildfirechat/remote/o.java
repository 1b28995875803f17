// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener for changes of
// the connection status (shrunk name); a(status) gets the new status.
package cn.wildfirechat.remote;

public interface o {
    void a(int status);
}
