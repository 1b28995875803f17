// Stand-in for the WildFireChat IM client SDK (not served by any registry): the server's notice that
// the greeting after becoming friends; its line is the text the notice carried.
package cn.wildfirechat.message.notification;

public class FriendGreetingMessageContent extends NotificationMessageContent {
}
