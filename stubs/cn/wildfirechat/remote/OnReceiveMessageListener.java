// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener for received
// messages; onReceiveMessage(messages, hasMore).
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.message.Message;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);
}
