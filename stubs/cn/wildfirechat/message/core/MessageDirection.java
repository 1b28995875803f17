// Stand-in for the WildFireChat IM client SDK (not served by any registry): whether a message was
// sent by this user or received.
package cn.wildfirechat.message.core;

public enum MessageDirection {
    Send,
    Receive
}
