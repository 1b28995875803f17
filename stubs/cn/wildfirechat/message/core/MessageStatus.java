// Stand-in for the WildFireChat IM client SDK (not served by any registry): delivery state of a
// message as the app reads it.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending,
    Sent,
    Send_Failure,
    Readed
}
