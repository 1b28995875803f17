/*
 * Shows group, friend and tip notifications as one line of text. Each content class in the
 * CellBinding list is drawn by this cell. bind lets the base cell bind first, then renderText asks
 * the notification content to format itself against the message. Every action is reported as
 * enabled.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.AddParticipantsMessageContent;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.ChangeGroupNameNotificationContent;
import cn.wildfirechat.message.notification.ChangeGroupPortraitNotificationContent;
import cn.wildfirechat.message.notification.CreateGroupNotificationContent;
import cn.wildfirechat.message.notification.DismissGroupNotificationContent;
import cn.wildfirechat.message.notification.FriendAddedMessageContent;
import cn.wildfirechat.message.notification.FriendGreetingMessageContent;
import cn.wildfirechat.message.notification.GroupAllowMemberNotificationContent;
import cn.wildfirechat.message.notification.GroupJoinTypeNotificationContent;
import cn.wildfirechat.message.notification.GroupMuteMemberNotificationContent;
import cn.wildfirechat.message.notification.GroupMuteNotificationContent;
import cn.wildfirechat.message.notification.GroupPrivateChatNotificationContent;
import cn.wildfirechat.message.notification.GroupSetManagerNotificationContent;
import cn.wildfirechat.message.notification.KickoffGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.ModifyGroupAliasNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.message.notification.QuitGroupNotificationContent;
import cn.wildfirechat.message.notification.TipNotificationContent;
import cn.wildfirechat.message.notification.TransferGroupOwnerNotificationContent;

@CellBinding({
        AddGroupMemberNotificationContent.class,
        ChangeGroupNameNotificationContent.class,
        ChangeGroupPortraitNotificationContent.class,
        CreateGroupNotificationContent.class,
        DismissGroupNotificationContent.class,
        DismissGroupNotificationContent.class,
        KickoffGroupMemberNotificationContent.class,
        ModifyGroupAliasNotificationContent.class,
        QuitGroupNotificationContent.class,
        TransferGroupOwnerNotificationContent.class,
        TipNotificationContent.class,
        FriendAddedMessageContent.class,
        FriendGreetingMessageContent.class,
        GroupMuteNotificationContent.class,
        GroupPrivateChatNotificationContent.class,
        GroupJoinTypeNotificationContent.class,
        GroupSetManagerNotificationContent.class,
        GroupMuteMemberNotificationContent.class,
        GroupAllowMemberNotificationContent.class,
        AddParticipantsMessageContent.class,
})
public class NotificationMessageHolder extends DefaultMessageCell {

    // The text view is looked up once here, and each later renderText writes into it.
    public NotificationMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        textView = itemView.findViewById(R.id.notificationTextView);
    }
    private TextView textView;

    @Override
    public void bind(MessageItem item, int position) {
        // The base binding runs before the text is set, so this cell's text is applied last.
        super.bind(item, position);
        renderText(item);
    }

    // Being protected, this method can be overridden to change only how the line is worded.
    protected void renderText(MessageItem item) {
        String textContent;
        try {
            // Both the cast and formatNotification can throw. Any exception from either lands in
            // the catch below.
            textContent = ((NotificationMessageContent) item.message.e).formatNotification(item.message);
        } catch (Exception e) {
            e.printStackTrace();
            // A content that is malformed or of the wrong type gets a fixed fallback line, so the
            // row still binds.
            textContent = "message is invalid";
        }
        textView.setText(textContent);
    }

    // This returns true for every action name and does not consult the base class.
    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        return true;
    }
}
