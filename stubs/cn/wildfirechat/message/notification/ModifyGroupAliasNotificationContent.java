// Stand-in for the WildFireChat IM client SDK (not served by any registry): the server's notice that
// a member changed the alias in the group; its line is the text the notice carried.
package cn.wildfirechat.message.notification;

public class ModifyGroupAliasNotificationContent extends NotificationMessageContent {
}
