/*
 * Binds the shared parts of a chat message row (sender avatar, group sender name with robot tag
 * and organization mark, sending and failed indicators, read receipts) and then hands the content
 * area to a subclass through bindData. bind runs these steps in a fixed order and stores the model
 * first, because bindNameView and bindSendStatus read this.model rather than only their argument.
 * Read receipts come from the read-time maps of the ConversationAdapter. Group unread counts leave
 * out the sender and every member whose id starts with "XTRB_". The class also supplies action
 * labels and decides what isActionEnabled returns for each action, from direction, conversation
 * type, content type and message age.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.ChatConfig;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationAdapter;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.ReadStatusActivity;
import cn.valvalio.xtsdk.im.conversation.message.content.AppNoticeMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.AppsImageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.AppsMultiImageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.CardMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MailMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfImageMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfLinkMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfRobotMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeLinkContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeMediaContent;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeTextContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VisitorSystemMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.ChatReadUserModel;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.group.GroupViewModel;
import cn.valvalio.xtsdk.im.ui.UserInfoConverter;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.List;
import java.util.Map;

/**
 * 统一处理头像、昵称、消息底部状态
 */
public abstract class BaseMessageCell extends BaseMessageViewHolder {
    /**
     * Protected so subclasses can adjust it. FileMessageCell and ImageMessageCell change the
     * sending indicator and overlays after this class has set them.
     */
    protected LinearLayout failedLayout;
    protected ProgressBar sendingProgress;
    protected XTextImageView avatarView;
    /**
     * Used without a null check, unlike avatarView and unreadView, so every layout bound by this
     * class has to contain nameTextView.
     */
    private TextView nameView;
    /**
     * Organization mark beside a group sender's name. It is hidden on every bind and shown again
     * only by the asynchronous user-detail callback.
     */
    private TextView unreadView;
    private LinearLayout robotTagLayout;

    /**
     * Hidden for single chats and for group messages that are not in the Sent state. It is never
     * made visible here.
     */
    private FrameLayout readLayout;
    private TextView readStatusText;

    /**
     * Looks up every shared view once per holder. A view missing from a given layout stays null,
     * which is why avatarView and unreadView are null-checked later.
     */
    protected BaseMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        failedLayout = itemView.findViewById(R.id.errorLinearLayout);
        sendingProgress = itemView.findViewById(R.id.progressBar);
        avatarView = itemView.findViewById(R.id.portraitImageView);
        nameView = itemView.findViewById(R.id.nameTextView);
        unreadView = itemView.findViewById(R.id.layerTag);
        robotTagLayout = itemView.findViewById(R.id.robotTagLinearLayout);
        readLayout = itemView.findViewById(R.id.readStatusLayout);
        readStatusText = itemView.findViewById(R.id.readStatusTextView);
    }

    @Override
    public void bind(MessageItem model, int position) {
        super.bind(model, position);
        // Must be assigned before the bind helpers below, because bindNameView and bindSendStatus
        // read model.message from this field.
        this.model = model;
        this.position = position;
        bindAvatar(model.message);
        bindNameView(model.message);
        bindSendStatus(model.message);
        // Errors from a subclass's content binding are printed instead of thrown, so the shared
        // parts stay bound and the highlight below still runs.
        try {
            bindData(model);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // model.highlighted is cleared when the flash ends, so a scrolled-back row flashes only
        // once.
        if (model.highlighted) {
            highlightView(this.contentView, model);
        }
    }

    /**
     * Fills the view with the primary color and fades it three times (one run plus two repeats,
     * 500 ms each, about 1.5 s in all), then clears the background. It resets model.highlighted so a
     * later rebind does not flash the view again.
     */
    protected void highlightView(View view, MessageItem model) {
        // Runs from 40% to 20% opacity, so the whole row, content included, is drawn faded while
        // the colored background shows.
        Animation animation = new AlphaAnimation(0.4f, 0.2f);
        view.setBackgroundColor(view.getResources().getColor(R.color.colorPrimary));
        animation.setRepeatCount(2);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackground(null);
                model.highlighted = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);

    }

    /**
     * Subclass hook for the content area. It runs after avatar, name and send status are bound,
     * and any exception it throws is caught in bind.
     */
    protected abstract void bindData(MessageItem model);

    @Override
    public String getSummary(Context context, String action) {
        // Maps each menu action key to its fixed label. An unknown key falls through to the "未设置"
        // default below.
        switch (action) {
            case "forward":
                return "转发";
            case "recall":
                return "撤回";
            case "multiCheck":
                return "多选";
            case "quote":
                return "引用";
            case "delete":
                return "删除";
            case "shareFile":
                return "分享";
            case "mission":
                return "转任务";
            case "chanelPrivateChat":
                return "私聊";
            case "toCloud":
                return "一键上云";
            case "toCalender":
                return "转日程";
            case "ju":
                return "Ju!一下";
        }
        return "未设置";
    }

    @Override
    public String getPreview(Context context, String action) {
        // Only "delete" has a confirmation text. Every other action gets the default.
        switch (action) {
            case "delete":
                return "确认删除此消息";
        }
        return "未设置";
    }

    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        // Returns false for any action not checked below, so subclasses override this to add
        // actions and call super for the rest.
        Message model = item.message;
        if ("recall".equals(action)) {
            ChatManager.Instance().getUserId();
            long serverTime = ChatManager.Instance().getServerDeltaTime();
            long localTime = System.currentTimeMillis();
            boolean isMe = TextUtils.equals(model.c, ChatManager.Instance().getUserId());
            // Age is local time minus the server timestamp i converted to local time with the
            // server delta. With a limit of 120 seconds, i = 1,000,000, delta = 500 and local time
            // 1,130,000 give an age of 130,500 ms ≥ 120,000, so true. A received message, or one
            // from another user, returns true whatever its age.
            return model.f != MessageDirection.Send || !isMe || (localTime - (model.i - serverTime) >= ChatConfig.recallLimitSeconds * 1000);
        } else if ("chanelPrivateChat".equals(action)) {
            // False only for a message received in a channel conversation. Sent channel messages
            // and every other conversation type return true.
            return item.message.b.a != Conversation.ConversationType.Channel || item.message.f != MessageDirection.Receive;
        } else if ("mission".equals(action)) {
            // Plain text, file, image, video and every card-style content are excluded, so
            // "mission" returns true only for content outside this list.
            boolean cannotCreate = false;
            cannotCreate |= (item.message.e instanceof TextMessageContent);
            cannotCreate |= (item.message.e instanceof SelfFileMessageContent);
            cannotCreate |= (item.message.e instanceof SelfImageMessageContent);
            cannotCreate |= (item.message.e instanceof VideoMessageContent);
            cannotCreate |= isCardContent(item.message.e);
            return !cannotCreate;
        }
        return false;
    }

    /**
     * Groups the app-defined card, notice, link, robot and meeting content types that "mission"
     * treats like plain media.
     */
    private boolean isCardContent(MessageContent messageContent) {
        return messageContent instanceof CardMessageContent
            || messageContent instanceof MailMessageContent
            || messageContent instanceof AppsImageContent
            || messageContent instanceof AppsMultiImageContent
            || messageContent instanceof ThirdAppsNoticeTextContent
            || messageContent instanceof ThirdAppsNoticeMediaContent
            || messageContent instanceof ThirdAppsNoticeLinkContent
            || messageContent instanceof VisitorSystemMessageContent
            || messageContent instanceof SelfRobotMessageContent
            || messageContent instanceof SelfLinkMessageContent
            || messageContent instanceof MeetingMessageContent
            || messageContent instanceof AppNoticeMessageContent;
    }

    private void bindAvatar(Message message) {
        // The user is looked up by the sender id c. displayName and portrait are read without a
        // null check on userInfo.
        final UserInfo userInfo = ChatManager.Instance().getUserInfo(message.c, false);
        if (avatarView != null) {
            AvatarLoader.load(avatarView, userInfo.displayName, userInfo.portrait);
        }
    }

    private void bindNameView(Message message) {
        // Clearing the tag makes any pending user-detail callback from an earlier bind of this
        // recycled holder a no-op.
        nameView.setTag(null);
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
        // Types other than Single and Group leave nameView's visibility and text in whatever state
        // they had, which may be left over from a recycled holder.
        if (message.b.a == Conversation.ConversationType.Single) {
            nameView.setVisibility(View.GONE);
        } else if (message.b.a == Conversation.ConversationType.Group) {
            bindGroupName(model.message.b, model.message, model.message.c);
        }
    }

    private void bindGroupName(Conversation conversation, Message message, String memberId) {

        // The provider is scoped to the fragment, so every cell in the conversation shares the
        // same repository and group view model.
        ViewModelProvider myModelProvider = new ViewModelProvider(fragment);
        UserInfoRepository userInfoRepository = myModelProvider.get(UserInfoRepository.class);

        // The name is hidden for messages sent by this user, and whenever field 5 of the group's
        // repository entry equals "1".
        if ("1".equals(userInfoRepository.getField(5, conversation.b)) || message.f == MessageDirection.Send) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);

            GroupViewModel groupViewModel = myModelProvider.get(GroupViewModel.class);
            // Ids with the "XTRB_" prefix get the robot tag. The same prefix drops them from the
            // group unread count in countXtrbMembers.
            if (memberId.startsWith("XTRB_")) {
                robotTagLayout.setVisibility(View.VISIBLE);
            } else {
                robotTagLayout.setVisibility(View.GONE);
            }
            // Runs asynchronously. The callback is applied only while the holder is still bound to
            // the same member, tracked through the nameView tag.
            nameView.setTag(memberId);
            UserCache.getUserDetail(0, memberId, result -> {
                if (memberId.equals(nameView.getTag())) {
                    bindUnread(result);
                }
            });
            // The name is set synchronously from the group view model, while the organization mark
            // arrives later through the callback above.
            nameView.setText(groupViewModel.getMemberName(conversation.b, memberId));
        }
    }

    private void bindUnread(SelfUserInfo result) {
        if (unreadView != null && result != null) {
            // The mark is shown only for a positive organization id. The text is set either way
            // and is simply invisible at 0.
            unreadView.setVisibility(result.getOrgId() > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(UserInfoConverter.getDisplayMark(result.getImUid(), result.getOrgId()));
        }
    }

    /**
     * True only when the content class carries a ContentTag annotation whose flag is
     * Persist_And_Count. Any other flag, or no annotation, suppresses read receipts.
     */
    protected boolean isPersistent(Message msg) {
        cn.wildfirechat.message.core.ContentTag persistFlag = msg.e.getClass().getAnnotation(cn.wildfirechat.message.core.ContentTag.class);
        return (persistFlag != null && (persistFlag.flag() == PersistFlag.Persist_And_Count));
    }

    protected void bindSendStatus(Message msg) {
        MessageStatus status = msg.g;
        // Received messages keep the indicators as the layout left them. Only outgoing messages
        // get a status display.
        if (msg.f == MessageDirection.Receive) {
            return;
        }
        if (status == MessageStatus.Sending) {
            sendingProgress.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.GONE);
            // Sending, Send_Failure and Readed return at once, so only Sent, and any status not
            // matched here, go on to the read-receipt display.
            return;
        } else if (status == MessageStatus.Send_Failure) {
            sendingProgress.setVisibility(View.GONE);
            failedLayout.setVisibility(View.VISIBLE);
            return;
        } else if (status == MessageStatus.Sent) {
            sendingProgress.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
        } else if (status == MessageStatus.Readed) {
            sendingProgress.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
            return;
        }

        boolean enableReceiptStatusView = ChatManager.Instance().isReceiptEnabled();
        // Receipts need the global receipt switch, the user's receipt setting and
        // persisted-and-counted content all at once. Otherwise readStatusText keeps the text of
        // whichever message this holder showed before.
        if (enableReceiptStatusView && ChatManager.Instance().isUserEnableReceipt() && isPersistent(model.message)) {
            Map<String, Long> memberReadMap = ((ConversationAdapter) adapter).getMemberReadTimes();
            Map<String, Long> readMap = ((ConversationAdapter) adapter).getReadTimes();
            if (msg.b.a == Conversation.ConversationType.Single) {
                readStatusText.setOnClickListener(null);
                readLayout.setVisibility(View.GONE);
                Long readTime = null;
                if (readMap != null && !readMap.isEmpty()) {
                    // In a single chat the read map is keyed by the conversation target b.b, which
                    // gives the peer's last read time.
                    readTime = readMap.get(model.message.b.b);
                }
                // An i of 0 always shows unread. Otherwise the message counts as read once the
                // peer's read time is at or after it, e.g. read time 1000 and i 900 give "已读".
                if (model.message.i == 0) {
                    readStatusText.setText("未读");
                    readStatusText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.blue2));
                } else if (readTime != null && readTime >= model.message.i) {
                    readStatusText.setText("已读");
                    readStatusText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.gray7));
                } else {
                    readStatusText.setText("未读");
                    readStatusText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.blue2));
                }
            } else if (msg.b.a == Conversation.ConversationType.Group) {
                if (status == MessageStatus.Sent) {
                    int win = 0;
                    if (memberReadMap != null) {
                        for (Map.Entry<String, Long> entry : memberReadMap.entrySet()) {
                            long readTime = entry.getValue();
                            long msgTime = msg.i;
                            int compare = readTime < msgTime ? -1 : readTime == msgTime ? 0 : 1;
                        }
                    }

                    // win counts members whose read time is at or after the message time i. Equal
                    // times count as read.
                    if (readMap != null) {
                        for (Map.Entry<String, Long> entry : readMap.entrySet()) {
                            long readTime = entry.getValue();
                            long msgTime = msg.i;
                            int compare = readTime < msgTime ? -1 : readTime == msgTime ? 0 : 1;
                            if (compare >= 0) {
                                win++;
                            }
                        }
                    }
                    GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(msg.b.b, false);
                    if (groupInfo == null) {
                        // Without cached group info the text keeps whatever an earlier bind set,
                        // and no click listener is attached.
                        return;
                    }
                    // 不计发送方本人
                    int totalCount = groupInfo.memberCount - 1;
                    // Robot members never send read receipts, so they come off the total. With
                    // memberCount 10 (total 9), 2 robots and win 3, the row shows "4人未读". It shows
                    // "全部已读" once win reaches 7.
                    int xtrbCount = countXtrbMembers(msg.b.b);
                    if (win >= totalCount - xtrbCount) {
                        readStatusText.setText("全部已读");
                        readStatusText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.gray7));
                    } else {
                        readStatusText.setText((totalCount - win - xtrbCount) + "人未读");
                        readStatusText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.blue2));
                    }
                    // Copied into a final local so the lambda can capture it. Tapping the count
                    // opens the per-member read list.
                    Map<String, Long> finalReadMap = readMap;
                    readStatusText.setOnClickListener((v) -> openReadStatus(finalReadMap, msg, groupInfo, v));
                } else {
                    readStatusText.setOnClickListener(null);
                    readLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void openReadStatus(Map<String, Long> readMap, Message msg, GroupInfo groupInfo, View view) {

        // Passes the read map, the message time i and the group's a to the read-status screen.
        ReadStatusActivity.Companion.start(fragment.getContext(),
            new ChatReadUserModel(readMap, msg.i, groupInfo.a));
    }

    private int countXtrbMembers(final String groupId) {
        ChatManager manager = ChatManager.Instance();
        // The member list is iterated without a null check, and every entry whose id b starts with
        // "XTRB_" counts.
        List<GroupMember> members = manager.getGroupMembers(groupId, false);
        int count = 0;
        for (GroupMember groupMember : members) {
            if (groupMember.b.startsWith("XTRB_")) {
                count++;
            }
        }
        return count;
    }
}
