// Stand-in for the WildFireChat IM client SDK (not served by any registry): the notice that
// participants were added to a call; its line is the text the notice carried.
package cn.wildfirechat.message;

import cn.wildfirechat.message.notification.NotificationMessageContent;

public class AddParticipantsMessageContent extends NotificationMessageContent {
}
