/*
 * Registers the app's custom message content classes with the chat library and pairs message
 * holder classes with their row layouts. registerMessageContents hands 25 content classes to
 * ChatManager.Instance().registerMessageContent, one call each, and registerMessageViews hands 15
 * holder classes with their layout ids to the RecordEvent singleton. The class keeps no state, and
 * both methods are static, so registration happens only when some caller invokes them.
 */
package cn.valvalio.xtsdk.im.conversation.message;

import android.util.Log;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.message.content.AppNoticeMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.AppsImageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.AppsMultiImageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.CardMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.JournalMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.LikeMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MailMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingInviteMessage;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingOperateMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingStateMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MyCallStartMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfImageMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfLinkMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfRobotMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfStickerMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeLinkContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeMediaContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeTextContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VisitorSystemMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipNotificationMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipStatusUpdateNotification;
import cn.valvalio.xtsdk.im.conversation.message.content.WordChainMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.holder.AppImageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.AppMultiImageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.AppNoticeHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.FileMessageCell;
import cn.valvalio.xtsdk.im.conversation.message.holder.ImageMessageCell;
import cn.valvalio.xtsdk.im.conversation.message.holder.LinkMessageCell;
import cn.valvalio.xtsdk.im.conversation.message.holder.LocationMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.MeetingMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.RecordEvent;
import cn.valvalio.xtsdk.im.conversation.message.holder.SelfRobotMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.StickerMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.ThirdAppsNoticeLinkHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.ThirdAppsNoticeMediaHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.ThirdAppsNoticeTextHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.VoipMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.WordChainMessageHolder;
import cn.wildfirechat.remote.ChatManager;

public class SelfMessageHelper {
    /**
     * Each content class has to be registered through ChatManager.Instance().registerMessageContent(...) before messages of
     * that type can be handled. Adding a new custom content type means adding a line here.
     */
    public static void registerMessageContents(){
        // Logs at error level on every call, so each registration pass shows in logcat even under
        // filters that hide lower levels.
        Log.e("SelfMessageHelper:", "registerMessage");
        // 注册自定义模块消息
        ChatManager.Instance().registerMessageContent(CardMessageContent.class);
        ChatManager.Instance().registerMessageContent(VoipNotificationMessageContent.class);
        ChatManager.Instance().registerMessageContent(JournalMessageContent.class);
        ChatManager.Instance().registerMessageContent(LikeMessageContent.class);
        ChatManager.Instance().registerMessageContent(MyCallStartMessageContent.class);
        ChatManager.Instance().registerMessageContent(FinishCallMessageContent.class);
        // These include SelfImageMessageContent, MailMessageContent, SelfFileMessageContent and
        // SelfLinkMessageContent, the custom types that CompositeMessageAdapter tests with
        // instanceof when it picks a row layout for an element of a composite message.
        ChatManager.Instance().registerMessageContent(SelfImageMessageContent.class);
        ChatManager.Instance().registerMessageContent(MailMessageContent.class);
        ChatManager.Instance().registerMessageContent(SelfFileMessageContent.class);
        ChatManager.Instance().registerMessageContent(MeetingInviteMessage.class);
        ChatManager.Instance().registerMessageContent(MeetingStateMessageContent.class);
        ChatManager.Instance().registerMessageContent(MeetingMessageContent.class);
        ChatManager.Instance().registerMessageContent(VoipStatusUpdateNotification.class);
        ChatManager.Instance().registerMessageContent(WordChainMessageContent.class);
        ChatManager.Instance().registerMessageContent(AppNoticeMessageContent.class);
        ChatManager.Instance().registerMessageContent(MeetingOperateMessageContent.class);
        ChatManager.Instance().registerMessageContent(AppsImageContent.class);
        ChatManager.Instance().registerMessageContent(AppsMultiImageContent.class);
        ChatManager.Instance().registerMessageContent(ThirdAppsNoticeLinkContent.class);
        ChatManager.Instance().registerMessageContent(ThirdAppsNoticeTextContent.class);
        ChatManager.Instance().registerMessageContent(ThirdAppsNoticeMediaContent.class);
        ChatManager.Instance().registerMessageContent(SelfLinkMessageContent.class);
        ChatManager.Instance().registerMessageContent(VisitorSystemMessageContent.class);
        ChatManager.Instance().registerMessageContent(SelfRobotMessageContent.class);
        ChatManager.Instance().registerMessageContent(SelfStickerMessageContent.class);
    }

    /**
     * Each call pairs a holder class with layout ids whose names mark the first as the send
     * variant and the second as the receive variant; no content class appears in these calls, so
     * the holder-to-content pairing is not made here.
     */
    public static void registerMessageViews(){
        RecordEvent.getInstance().registerViewHolder(ImageMessageCell.class, R.layout.conversation_item_image_send, R.layout.conversation_item_image_receive);

        // The robot holder gets the receive layout in both slots, so no send variant is given for
        // robot rows.
        RecordEvent.getInstance().registerViewHolder(SelfRobotMessageHolder.class, R.layout.conversation_item_robot_receive, R.layout.conversation_item_robot_receive);

        RecordEvent.getInstance().registerViewHolder(FileMessageCell.class, R.layout.conversation_item_file_send, R.layout.conversation_item_file_receive);

        RecordEvent.getInstance().registerViewHolder(LocationMessageHolder.class, R.layout.conversation_item_location_send, R.layout.conversation_item_location_receive);

        // VoipMessageHolder and MeetingMessageHolder each get distinct send and receive layouts,
        // like the image, file and location holders above.
        RecordEvent.getInstance().registerViewHolder(VoipMessageHolder.class, R.layout.conversation_item_cyy_voip_send, R.layout.conversation_item_cyy_voip_receive);

        RecordEvent.getInstance().registerViewHolder(MeetingMessageHolder.class, R.layout.conversation_item_cyy_meeting_send, R.layout.conversation_item_cyy_meeting_receive);

        RecordEvent.getInstance().registerViewHolder(WordChainMessageHolder.class, R.layout.conversation_item_cyy_word_chain_send, R.layout.conversation_item_cyy_word_chain_receive);

        // The app notice, app image and app multi-image holders also repeat one layout in both
        // slots.
        RecordEvent.getInstance().registerViewHolder(AppNoticeHolder.class, R.layout.conversation_item_app_notice, R.layout.conversation_item_app_notice);

        RecordEvent.getInstance().registerViewHolder(AppImageHolder.class, R.layout.conversation_item_app_image, R.layout.conversation_item_app_image);

        RecordEvent.getInstance().registerViewHolder(AppMultiImageHolder.class, R.layout.conversation_item_app_multi_image, R.layout.conversation_item_app_multi_image);

        // For the three third-party notice holders the layout named with _send comes first and the
        // plain one second, matching the send-then-receive order of the other calls.
        RecordEvent.getInstance().registerViewHolder(ThirdAppsNoticeMediaHolder.class, R.layout.conversation_item_third_app_notice_media_send, R.layout.conversation_item_third_app_notice_media);

        RecordEvent.getInstance().registerViewHolder(ThirdAppsNoticeTextHolder.class, R.layout.conversation_item_third_app_notice_text_send, R.layout.conversation_item_third_app_notice_text);

        RecordEvent.getInstance().registerViewHolder(ThirdAppsNoticeLinkHolder.class, R.layout.conversation_item_third_app_notice_link_send, R.layout.conversation_item_third_app_notice_link);

        // Only LinkMessageCell goes through registerViewHolderWithComposite, which takes a third
        // layout, named for the composite case, after the send and receive layouts.
        RecordEvent.getInstance().registerViewHolderWithComposite(LinkMessageCell.class, R.layout.conversation_item_self_link_send, R.layout.conversation_item_self_link_receive,
                R.layout.conversation_item_self_link_composite);

        // The sticker holder is registered last and, like most calls here, gives separate send and
        // receive layouts.
        RecordEvent.getInstance().registerViewHolder(StickerMessageHolder.class,R.layout.conversation_item_sticker_send,R.layout.conversation_item_sticker_receive);
    }
}
