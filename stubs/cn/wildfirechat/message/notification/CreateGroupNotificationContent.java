// Stand-in for the WildFireChat IM client SDK (not served by any registry): the server's notice that
// the group created; its line is the text the notice carried.
package cn.wildfirechat.message.notification;

public class CreateGroupNotificationContent extends NotificationMessageContent {
}
