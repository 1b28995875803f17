// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener for a message
// the IM client hands over on its own, a recalled one; onRecallMessage(message).
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnRecallMessageListener {
    void onRecallMessage(Message message);
}
