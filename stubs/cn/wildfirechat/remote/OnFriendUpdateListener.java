// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener taking two
// lists of ids; onFriendListUpdate(ids) and onFriendRequestUpdate(ids).
package cn.wildfirechat.remote;

import java.util.List;

public interface OnFriendUpdateListener {
    void onFriendListUpdate(List<String> ids);

    void onFriendRequestUpdate(List<String> ids);
}
