/*
 * Binds one MessageDetail into a chat list row. It works out whether the sender is the current
 * user, then creates or refreshes a content sub-view chosen by merge type. It then sets up the
 * burn indicators, unread marking, click, long-click and checkbox handling, margins by side and
 * content type, timestamp, avatar, nickname, collection label and send-status icons. Values passed
 * through setup and the setters are only read at bind time, so they need to be in place before
 * bindDetail runs. Audio progress callbacks from the sub-view move the burn icon and countdown
 * through updateBurnIndicatorLayout, which remembers the last offsets it applied.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MemberInfoActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.ItemCheckListener;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.listener.MessageDetailLongClickListener;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * Row holder for a single message; all per-message state is rebuilt on each bind except
 * contentView, the avatar tag and the two burn offsets, which carry over when the holder is
 * recycled.
 */
public class MessageDetailViewHolder extends AbsMessageDetailViewHolder {

    /**
     * Host for the content sub-view; its layout params are cast to ConstraintLayout.LayoutParams,
     * so it must sit directly in a ConstraintLayout.
     */
    @BindView(5545)
    ViewGroup mContentWrapper;
    /**
     * Its layout params are cast to LinearLayout.LayoutParams when margins are adjusted, so the
     * container must sit in a LinearLayout.
     */
    @BindView(5972)
    FrameLayout item_message_chat_avatar_fl;  // 头像容器
    @BindView(5971)
    ImageView mItemMessageChatAvatar;  // 头像
    @BindView(5973)
    ImageView mItemMessageChatAvatarFrame;  // 头像框
    /**
     * Hidden in every status branch that touches it; a tap is forwarded to the item click
     * listener.
     */
    @BindView(5976)
    ImageView mItemMessageChatClose;
    /**
     * Resend control, shown for status 3 or when the status is empty.
     */
    @BindView(5992)
    ImageView mItemMessageChatRepeat;
    @BindView(5996)
    TextView mItemMessageChatTime;  // 消息时间
    @BindView(5985)
    TextView mItemMessageChatNickName;  // 发送者昵称
    /**
     * Shown only for burn messages; repositioned by updateBurnIndicatorLayout during audio
     * progress.
     */
    @BindView(6095)
    ImageView ivBurnMessage;
    /**
     * Countdown for a burn message, shown only once that message has been read.
     */
    @BindView(7525)
    TextView tvBurnMessageCount;
    @BindView(5984)
    ProgressBar mItemMessageChatLoading;
    @BindView(7547)
    TextView tv_collection_status;  // 收藏
    /**
     * Selection box for merge/forward selection; its listener is swapped on every bind.
     */
    @BindView(5402)
    CheckBox cb_check;

    /**
     * Stays null until the first bindContentView, which creates it; after that the same instance
     * is reused for the holder's lifetime.
     */
    ViewHolderCallback<MessageDetail> contentView = null;
    private Context context;
    private MessageListDao messageListDao;
    
    /**
     * Passed to SubContentText as its keyword on creation and on each refresh.
     */
    private String messageTag;

    private MessageClickListener<MessageDetail> itemClickListener;
    private MessageDetailLongClickListener<MessageDetail> itemLongClickListener;
    private SubContentText.ItemActionListener subContentCallback;
    private ItemCheckListener<MessageDetail> itemCheckListener;
    private MsgAdapterScene scene;
    private String userId;
    /**
     * Called when the row is tapped while it is not in checkbox mode.
     */
    private MessageChatTypesAdapter.OutClickListener outClickListener;
    /**
     * The three display flags are overwritten on every bindDetail call before any binding starts.
     */
    private boolean selectable = true;
    private boolean showHeader = true;
    private boolean showBubble = true;

    /**
     * Start at -1 so that the first progress value reported applies layout params; later identical
     * values are skipped.
     */
    private int burnIconMargin = -1;
    private int burnCountMargin = -1;

    public MessageDetailViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        messageListDao = MessageRepository.getInstance(context).getMessageListDao();
        ButterKnife.bind(this, itemView);
    }

    public void setOutClickListener(MessageChatTypesAdapter.OutClickListener outClickListener) {
        this.outClickListener = outClickListener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the scene, keyword and listeners that bindContentView hands to newly created
     * sub-views; sub-views already created keep the listeners they were given.
     */
    public void setup(MsgAdapterScene scene, String messageTag,
                      MessageClickListener<MessageDetail> itemClickListener,
                      MessageDetailLongClickListener<MessageDetail> itemLongClickListener,
                      SubContentText.ItemActionListener callback,
                      ItemCheckListener<MessageDetail> itemCheckListener) {
        this.messageTag = messageTag;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.subContentCallback = callback;
        this.scene = scene;
        this.itemCheckListener = itemCheckListener;
    }

    /**
     * The flags are stored first because bindContentView and the selection-mode code below read
     * showBubble, showHeader and selectable from the fields, not from parameters.
     */
    @Override
    public void bindDetail(MessageDetail detail, MessageDetail lastDetail, int position, boolean isChatScene,
                           boolean isGroupConversation, String personalMsgStatus, DetailActionCallback actionCallback,
                           boolean isForward, boolean selectable, boolean showHeader, boolean showBubble) {
        this.selectable = selectable;
        this.showHeader = showHeader;
        this.showBubble = showBubble;
        bindMessageContent(detail, lastDetail, position, isChatScene, isGroupConversation,
                personalMsgStatus, actionCallback, isForward);
    }

    private void bindMessageContent(MessageDetail detail, MessageDetail lastDetail, int position,
                                    boolean isChatScene, boolean isGroupConversation,
                                    String personalMsgStatus, DetailActionCallback actionCallback,
                                    boolean isForward) {
        // A null detail or sender returns at once, leaving every view exactly as the previous bind
        // left it.
        if (detail == null || detail.getSender() == null) {
            return;
        }
        // Forwarded messages never count as mine, so they always take the received-side layout and
        // avatar behaviour.
        boolean isMine = false;
        if (!isForward) {
            isMine = TextUtils.equals(InjectionWrapper.getTempInjection().myIMPhone(), detail.getSender());
        }
        String leftAvatarUrl = detail.getAvatarImg();
        if (detail.isBurnMessage()) {
            ivBurnMessage.setVisibility(View.VISIBLE);
            if (detail.isBurnMessageRead()) {
                tvBurnMessageCount.setVisibility(View.VISIBLE);
                // The number comes from the countdown map in BurnMessageManager, keyed by message
                // ID, and is converted to text through string concatenation.
                tvBurnMessageCount.setText("" + ((Integer) BurnMessageManager.getInstance().getCountDownMap().get(detail.getMessageID())).intValue());
            } else {
                tvBurnMessageCount.setVisibility(View.GONE);
            }
        } else {
            ivBurnMessage.setVisibility(View.GONE);
            tvBurnMessageCount.setVisibility(View.GONE);
        }
        // !isMine is passed as leftImg, so received messages bind their content in the left-hand
        // form.
        bindContentView(detail, !isMine, position, isChatScene);
        if (contentView != null) {
            // Text content takes both header visibility and selectability; Jiutian text only takes
            // editability from selectable.
            if (contentView instanceof SubContentText) {
                ((SubContentText) contentView).setSelectionMode(showHeader, selectable);
            } else if (contentView instanceof SubContentJiutianText) {
                ((SubContentJiutianText) contentView).setEditable(selectable);
            }
            contentView.bindItem(detail);
        }

        // The unread count is cleared on the in-memory object first, so a rebind before the
        // background write finishes does not queue another markReaded for the same local UUID.
        if (detail.getUnread() > 0) {
            detail.setUnread(0);
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    MessageRepository.getInstance(itemView.getContext()).getMessageDetailDao().markReaded(detail.getLocalUUID());
                }
            });
        }

        // Reinstalled on every bind so the closure captures the current detail; this runs after
        // bindContentView, so it also replaces the null listeners that text and bulletin creation
        // set.
        mContentWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, detail);
                }
            }
        });

        mContentWrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.itemLongClickListener(v, detail);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // Whether the content type's handler allows merging decides checkbox visibility, the
        // row-tap behaviour and the end margins below.
        boolean selected = MessageDetailProcessor.getInstance().getHandler(detail.getContent_type()).isMergeable(detail);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the chat scene, a mergeable row toggles its checkbox through performClick,
                // which fires the checked listener. Any other row reports an outside tap. Both
                // paths clear any active text selection.
                if (selected && isChatScene) {
                    cb_check.performClick();
                } else {
                    if (outClickListener != null) {
                        outClickListener.outClick();
                    }
                }
                TextSelectionHelper.clearSelection();
            }
        });
        if (!detail.isBurnMessage()) {
            cb_check.setVisibility(selected && isChatScene ? View.VISIBLE : View.GONE);
        } else {
            // A mergeable burn message keeps the checkbox's space but hides it, so its margins
            // line up with selectable rows.
            cb_check.setVisibility(selected && isChatScene ? View.INVISIBLE : View.GONE);
        }
        // The old listener is removed before setChecked, so restoring a recycled row's state from
        // actionCallback does not fire onDetailChanged for the wrong message.
        cb_check.setOnCheckedChangeListener(null);
        cb_check.setChecked(actionCallback.isDetailSelectable(detail));
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                actionCallback.onDetailChanged(detail, isChecked);
                itemCheckListener.itemCheckListener(detail);
            }
        });
        // The same params object is changed in place by the margin branches and the top-margin
        // step below.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContentWrapper.getLayoutParams();
        // Received messages: the end margin shrinks when the checkbox is visible. For example, a
        // received text in selection mode gets dp33, otherwise dp64; the three template types use
        // dp23 or dp54 instead.
        if (!isMine) {
            if ("template/helper/link".equals(detail.getContent_type()) || "template/helper/thirdApp".equals(detail.getContent_type()) || "template/group_createFastNotice".equals(detail.getContent_type())) {
                layoutParams.setMarginEnd((int) (selected && isChatScene ? context.getResources().getDimension(R.dimen.dp23) : context.getResources().getDimension(R.dimen.dp54)));
                mContentWrapper.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams ll_avatar = (LinearLayout.LayoutParams) item_message_chat_avatar_fl.getLayoutParams();
                LinearLayout.LayoutParams ll_avatar_name = (LinearLayout.LayoutParams) mItemMessageChatNickName.getLayoutParams();
                // For the template types, the 7dp gap moves from the avatar's right side to the
                // nickname's left side; other types put it back on the avatar.
                ll_avatar_name.leftMargin = (int) context.getResources().getDimension(R.dimen.dp7);
                ll_avatar.rightMargin = 0;
                mItemMessageChatNickName.setLayoutParams(ll_avatar_name);
                item_message_chat_avatar_fl.setLayoutParams(ll_avatar);
            } else {
                layoutParams.setMarginEnd((int) (selected && isChatScene ? context.getResources().getDimension(R.dimen.dp33) : context.getResources().getDimension(R.dimen.dp64)));
                mContentWrapper.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams ll_avatar = (LinearLayout.LayoutParams) item_message_chat_avatar_fl.getLayoutParams();
                LinearLayout.LayoutParams ll_avatar_name = (LinearLayout.LayoutParams) mItemMessageChatNickName.getLayoutParams();
                ll_avatar_name.leftMargin = 0;
                ll_avatar.rightMargin = ConvertUtils.dp2px(7);
                mItemMessageChatNickName.setLayoutParams(ll_avatar_name);
                item_message_chat_avatar_fl.setLayoutParams(ll_avatar);
            }
        } else {
            // Own messages use fixed pixel margins: start 54dp and end 0 for the three template
            // types, start 64dp and end 7dp otherwise, regardless of the checkbox.
            if ("template/helper/link".equals(detail.getContent_type()) || "template/helper/thirdApp".equals(detail.getContent_type()) || "template/group_createFastNotice".equals(detail.getContent_type())) {
                layoutParams.setMarginStart(ConvertUtils.dp2px(54));
                layoutParams.setMarginEnd(ConvertUtils.dp2px(0));
            } else {
                layoutParams.setMarginStart(ConvertUtils.dp2px(64));
                layoutParams.setMarginEnd(ConvertUtils.dp2px(7));
            }
        }

        // Only chat type 1 gets a top margin: 8dp with no personal status string, 3dp when one is
        // present.
        if (detail.getMessageChatType() == 1) {
            if (TextUtils.isEmpty(personalMsgStatus)) {
                layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp8);
            } else {
                layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp3);
            }
            mContentWrapper.setLayoutParams(layoutParams);
        }

        // The time is hidden when dateContrast of the previous message minus this one is at most
        // 5. For example, 100 and 97 give 3, so it is hidden. With no previous message the time is
        // always shown.
        if (lastDetail != null && DateUtils.dateContrast(lastDetail.getMessageSendTime())
                - DateUtils.dateContrast(detail.getMessageSendTime()) <= 5) {
            mItemMessageChatTime.setVisibility(View.GONE);
        } else {
            mItemMessageChatTime.setText(DateUtils.getMsgShowTime(detail.getMessageSendTime()));
            mItemMessageChatTime.setVisibility(View.VISIBLE);
            // Font size comes from a stored preference under the prompt key, defaulting to 13 sp.
            int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13);
            mItemMessageChatTime.setTextSize(textSize);
        }
            // With a frame the avatar shrinks to 43dp so the frame image surrounds it; without one
            // the frame is made invisible and the avatar goes back to 47dp, undoing any shrink
            // left from a recycled bind.
            if (!TextUtils.isEmpty(detail.getAvatarFrame())) {
                ViewGroup.LayoutParams params = mItemMessageChatAvatar.getLayoutParams();
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dp43);
                params.height = context.getResources().getDimensionPixelSize(R.dimen.dp43);
                mItemMessageChatAvatarFrame.setVisibility(View.VISIBLE);
                GlideUtils.setImageViewByUrl(mItemMessageChatAvatarFrame.getContext(), detail.getAvatarFrame())
                        .transform(new AvaRectTransformer()).into(mItemMessageChatAvatarFrame);
            } else {
                mItemMessageChatAvatarFrame.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = mItemMessageChatAvatar.getLayoutParams();
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dp47);
                params.height = context.getResources().getDimensionPixelSize(R.dimen.dp47);
            }
        // A circle drawable built from the sender name serves as placeholder while loading, or as
        // the image itself when there is no URL.
        Drawable defaultDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(context, detail.getSenderName(), mItemMessageChatAvatar);
        if (ToolsUtils.notIsEmpty(leftAvatarUrl)) {
            String resultHead;
            // Absolute https URLs are used as they are; anything else gets the Head_Domain prefix.
            if (leftAvatarUrl.startsWith("https://")) {
                resultHead = leftAvatarUrl;
            } else {
                resultHead = InjectionWrapper.getTempInjection().Head_Domain() + leftAvatarUrl;
            }
            if (!TextUtils.isEmpty(resultHead) && resultHead.lastIndexOf("https://") > 0) {
                resultHead = resultHead.substring(resultHead.lastIndexOf("https://"));
            }
            // The tag joins sender name and final URL; a recycled view already showing that same
            // pair skips a new Glide request, while a change of either reloads it.
            if (mItemMessageChatAvatar.getTag() == null || !mItemMessageChatAvatar.getTag().equals(detail.getSenderName() + resultHead)) {
                mItemMessageChatAvatar.setTag(detail.getSenderName() + resultHead);
                GlideUtils.setImageViewByUrl(mItemMessageChatAvatar.getContext(), resultHead)
                        .placeholder(defaultDrawable)
                        .transform(new AvaRectTransformer())
                        .into(mItemMessageChatAvatar);
            }
        } else {
            if (mItemMessageChatAvatar.getTag() == null || !mItemMessageChatAvatar.getTag().equals(detail.getSenderName() + leftAvatarUrl)) {
                mItemMessageChatAvatar.setTag(detail.getSenderName() + leftAvatarUrl);
                // Loading the generated drawable through Glide, rather than setting it directly,
                // replaces any image request still pending on this recycled view.
                com.bumptech.glide.Glide.with(context).load(defaultDrawable).into(mItemMessageChatAvatar);
            }
        }
        // Tracking log of sender name, raw avatar value and message content for each bound row.
        ImMessageProcessTrack.trackEvent("", "messageLIst", " sender name :" + detail.getSenderName() + "  ava:" + leftAvatarUrl + "  content:" + detail.getMessageContent());
        mItemMessageChatAvatar.setOnClickListener(_v -> onAvatarClick(isChatScene, detail, leftAvatarUrl,
                isGroupConversation, personalMsgStatus, _v));
        mItemMessageChatAvatar.setLongClickable(true);
        // Long-pressing another person's avatar on a type 2 message inside MessageChatActivity
        // posts a CodedArgs event with code 998, sender name and sender. In every case the press
        // is consumed.
        mItemMessageChatAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageChatActivity chatActivity = SubContentText.findChatActivity(v.getContext());
                boolean myIMPhone = TextUtils.equals(InjectionWrapper.getTempInjection().myIMPhone(), detail.getSender());
                if (!myIMPhone && detail.getMessageType() == 2 && chatActivity != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(998, detail.getSenderName(), detail.getSender()));
                }
                return true;
            }
        });

        // The nickname shows only in group conversations, falling back to the raw sender value
        // when the sender name is empty.
        if (mItemMessageChatNickName != null) {
            if (isGroupConversation) {
                mItemMessageChatNickName.setText(ToolsUtils.notIsEmpty(detail.getSenderName()) ? detail.getSenderName() : detail.getSender());
                mItemMessageChatNickName.setVisibility(View.VISIBLE);
                int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 13);
                mItemMessageChatNickName.setTextSize(textSize);
            } else {
                mItemMessageChatNickName.setVisibility(View.GONE);
            }
        }
        // The collection label depends on whether the static chatIdSet in MessageChatActivity
        // holds this message's local UUID.
        tv_collection_status.setVisibility(MessageChatActivity.chatIdSet.contains(detail.getLocalUUID()) ? View.VISIBLE : View.GONE);
        int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13);
        tv_collection_status.setTextSize(textSize);
        // Marks the row for a fresh layout pass, since margins and avatar sizes were changed by
        // editing layout params in place.
        itemView.forceLayout();
        // Status icons are handled only when all three views exist in the inflated layout.
        if (mItemMessageChatClose != null && mItemMessageChatRepeat != null && mItemMessageChatLoading != null) {
            // An empty status is shown the same way as status 3: close and loading hidden, resend
            // visible.
            if (ToolsUtils.notIsEmpty(detail.getMessageStatus())) {
                switch (detail.getMessageStatus()) {
                    case 1:
                        mItemMessageChatClose.setVisibility(View.GONE);
                        mItemMessageChatRepeat.setVisibility(View.GONE);
                        mItemMessageChatLoading.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Status 2 with merge type text leaves close and loading as they were;
                        // video, file and image hide both; any other type shows the loading
                        // spinner.
                        if (!TextUtils.equals(detail.getMergeType(), "text")) {
                            if (TextUtils.equals(detail.getMergeType(), "video")
                                    || TextUtils.equals(detail.getMergeType(), "file")
                                    || TextUtils.equals(detail.getMergeType(), "image")
                            ) {
                                mItemMessageChatClose.setVisibility(View.GONE);
                                mItemMessageChatLoading.setVisibility(View.GONE);
                            } else {
                                // 发送中
                                mItemMessageChatLoading.setVisibility(View.VISIBLE);
                                mItemMessageChatClose.setVisibility(View.GONE);
                            }
                        }
                        mItemMessageChatRepeat.setVisibility(View.GONE);
                        break;
                    case 3:
                        mItemMessageChatClose.setVisibility(View.GONE);
                        mItemMessageChatLoading.setVisibility(View.GONE);
                        mItemMessageChatRepeat.setVisibility(View.VISIBLE);
                        break;
                    // Any other status value leaves all three icons as the previous bind left
                    // them.
                    default:
                        break;
                }
            } else {
                // 发送失败
                mItemMessageChatClose.setVisibility(View.GONE);
                mItemMessageChatLoading.setVisibility(View.GONE);
                mItemMessageChatRepeat.setVisibility(View.VISIBLE);
            }

            // Both handlers are reinstalled on each bind so they capture the current detail.
            mItemMessageChatClose.setOnClickListener(_v -> onContentClick(detail, _v));
            // 重发消息
            mItemMessageChatRepeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, detail);
                }
            });
        }

    }

    /**
     * selectMode receives isChatScene. In the chat scene an avatar tap acts as a row tap, toggling
     * the checkbox or reporting an outside tap. Elsewhere it opens member info unless the content
     * type is one of the six helper templates listed.
     */
    private void onAvatarClick(boolean selectMode, MessageDetail detail, String leftAvatarUrl,
                               boolean isGroupConversation, String personalMsgStatus, View view) {
        if (selectMode) {
            itemView.performClick();
        } else {
            if (!"template/helper/text".equals(detail.getContent_type())
                    && !"template/helper/img".equals(detail.getContent_type())
                    && !"template/helper/video".equals(detail.getContent_type())
                    && !"template/helper/file".equals(detail.getContent_type())
                    && !"template/helper/link".equals(detail.getContent_type())
                    && !"template/helper/jiutian_text".equals(detail.getContent_type())) {
                // A display name is passed only for group conversations, with the same
                // sender-name-or-sender fallback as the nickname; otherwise it is an empty string.
                MemberInfoActivity.startWithIds(context, leftAvatarUrl, isGroupConversation ? (ToolsUtils.notIsEmpty(detail.getSenderName()) ? detail.getSenderName() : detail.getSender()) : "",
                        detail.getSender(), personalMsgStatus, "");
            }
        }
    }

    private void onContentClick(MessageDetail detail, View view) {
        itemClickListener.onItemClick(view, detail);
    }

    /**
     * The first call picks a sub-view class by merge type, configures it and binds it into
     * mContentWrapper once. Later calls on a recycled holder only refresh the listed types'
     * changeable fields and never rebind the view. Unknown types get SubContentUnSupported.
     */
    public void bindContentView(MessageDetail detail, boolean leftImg, int position, boolean selectMode) {
        if (contentView == null) {
            switch (detail.getMergeType()) {
                case "template/lzjm/document":
                case "template/lzjm/vmedia":
                case "file":
                case "template/lzjm/picture":
                    contentView = new SubContentFile();
                    ((SubContentFile) contentView).setScene(scene);
                    ((SubContentFile) contentView).setCallback(itemClickListener);
                    break;
                case "template/pendingReminder/send":
                case "template/push/pendingReminder/send":
                    contentView = new SubContentAppNotice();
                    break;
                case "template/helper/link":
                    contentView = new SubContentHelperLink();
                    break;
                case "template/avCall":
                    contentView = new SubContentAudioVideoCall();
                    ((SubContentAudioVideoCall) contentView).setTextListener(subContentCallback);
                    break;
                case "template/group_createFastNotice":
                    contentView = new SubContentGroupNotify();
                    ((SubContentGroupNotify) contentView).setListener(itemClickListener);
                    ((SubContentGroupNotify) contentView).setReadOnly(selectMode);
                    break;
                case "template/push/burna":
                case "audio":
                    contentView = new SubContentAudio();
                    ((SubContentAudio) contentView).setMessageClickListener(itemClickListener);
                    ((SubContentAudio) contentView).setTextListener(subContentCallback);
                    ((SubContentAudio) contentView).setPlayingMessageId(userId);
                    ((SubContentAudio) contentView).setScene(scene);
                    ((SubContentAudio) contentView).setSizeCallback((current, total) -> onAudioProgress(detail, current, total));
                    break;
                case "template/push/burni":
                case "image":
                    contentView = new SubContentImg();
                    ((SubContentImg) contentView).setScene(scene);
                    ((SubContentImg) contentView).setListener(itemClickListener);
                    break;
                case "template/push/burnt":
                    contentView = new SubBurnText();
                    ((SubBurnText) contentView).setClickListener(itemClickListener);
                    ((SubBurnText) contentView).setLongClickListener(itemLongClickListener);
                    ((SubBurnText) contentView).setTopicMode(selectMode);
                    break;
                case "template/push/burnv":
                case "video":
                    contentView = new SubContentVideo();
                    ((SubContentVideo) contentView).setScene(scene);
                    ((SubContentVideo) contentView).setCallback(itemClickListener);
                    break;
                case "template/helper/thirdApp":
                    contentView = new SubContentThirdApp();
                    break;
                case "template/link":
                    contentView = new SubContentLink();
                    break;
                case "text":
                case "template/application/at":
                    contentView = new SubContentText();
                    ((SubContentText) contentView).showReply = showBubble;
                    ((SubContentText) contentView).setKeyword(messageTag);
                    ((SubContentText) contentView).setItemListener(itemClickListener);
                    ((SubContentText) contentView).setActionListener(subContentCallback);
                    ((SubContentText) contentView).setScene(scene);
                    ((SubContentText) contentView).setReadOnly(selectMode);
                    // Clears the wrapper listeners for text; bindMessageContent installs new ones
                    // as soon as this method returns.
                    mContentWrapper.setOnLongClickListener(null);
                    mContentWrapper.setOnClickListener(null);
                    break;
                case "emoji":
                    contentView = new SubContentEmoji();
                    ((SubContentEmoji) contentView).setClickListener(itemClickListener);
                    break;
                case "group/bulletin":
                    contentView = new SubContentGroupBulletin();
                    mContentWrapper.setOnLongClickListener(null);
                    mContentWrapper.setOnClickListener(null);
                    break;
                case "template/combine_forward":
                    contentView = new SubContentCombineForward();
                    ((SubContentCombineForward) contentView).setScene(scene);
                    break;
                case "template/meeting":
                    contentView = new SubContentMeeting();
                    break;
                case "template/helper/jiutian_text":
                    contentView = new SubContentJiutianText();
                    ((SubContentJiutianText) contentView).setListener(subContentCallback);
                    break;
                default:
                    contentView = new SubContentUnSupported();
                    break;
            }
            // leftImg, and with it the received or sent form, is fixed at creation; the refresh
            // branch never passes it again.
            contentView.bindView(mContentWrapper, leftImg);
        } else {
            // Refresh for a reused sub-view: only these types get new listeners, keyword, position
            // or read-only state; all others keep what they were given at creation.
            switch (detail.getMergeType()) {
                case "template/group_createFastNotice":
                    ((SubContentGroupNotify) contentView).setListener(itemClickListener);
                    ((SubContentGroupNotify) contentView).setReadOnly(selectMode);
                    break;
                case "template/push/burna":
                case "audio":
                    ((SubContentAudio) contentView).setPlayingMessageId(userId);
                    ((SubContentAudio) contentView).setSizeCallback((current, total) -> onRecycledAudioProgress(detail, current, total));
                    break;
                case "template/push/burnt":
                    ((SubBurnText) contentView).setClickListener(itemClickListener);
                    ((SubBurnText) contentView).setLongClickListener(itemLongClickListener);
                    ((SubBurnText) contentView).setTopicMode(selectMode);
                    break;
                case "text":
                case "template/application/at":
                    ((SubContentText) contentView).setKeyword(messageTag);
                    ((SubContentText) contentView).setPosition(position);
                    ((SubContentText) contentView).setReadOnly(selectMode);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Progress callback from a freshly created audio sub-view; it does the same work as the
     * recycled-path callback.
     */
    private void onAudioProgress(MessageDetail detail, int current, int total) {
        updateBurnIndicatorLayout(detail, current, total);
    }

    private void onRecycledAudioProgress(MessageDetail detail, int current, int total) {
        updateBurnIndicatorLayout(detail, current, total);
    }

    /**
     * Builds new params on each call: a 16dp square for the icon and a 20dp square for the count.
     * A value of 0 pins each view to the end of the wrapper; other values set a left margin from
     * the parent start, meaning each view replaces whatever layout params it had before.
     */
    private void updateBurnIndicatorLayout(MessageDetail detail, int progressStart, int progressEnd) {
        ConstraintLayout.LayoutParams ivBurnMessageLayoutParams = new ConstraintLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp16), (int) context.getResources().getDimension(R.dimen.dp16));
        ConstraintLayout.LayoutParams tvBurnMessageCountLayoutParams = new ConstraintLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp20), (int) context.getResources().getDimension(R.dimen.dp20));
        // Skipped when the icon offset is unchanged, so repeated progress ticks with the same
        // value do not trigger relayout.
        if (burnIconMargin != progressStart) {
            if (progressStart == 0) {
                // Offset 0 centres the icon on the wrapper's top-end corner: start and end to the
                // wrapper's end, top and bottom to its top.
                ivBurnMessageLayoutParams.startToEnd = mContentWrapper.getId();
                ivBurnMessageLayoutParams.endToEnd = mContentWrapper.getId();
                ivBurnMessageLayoutParams.topToTop = mContentWrapper.getId();
                ivBurnMessageLayoutParams.bottomToTop = mContentWrapper.getId();
            } else {
                // 0 is the parent id, so the margin counts from the parent's start. Subtracting
                // dp8 centres the 16dp icon on the offset: with 200px and dp8 at 16px, the left
                // margin is 184px.
                ivBurnMessageLayoutParams.startToStart = 0;
                ivBurnMessageLayoutParams.topToTop = mContentWrapper.getId();
                ivBurnMessageLayoutParams.bottomToTop = mContentWrapper.getId();
                ivBurnMessageLayoutParams.leftMargin = progressStart - (int) context.getResources().getDimension(R.dimen.dp8);
            }
            ivBurnMessage.setLayoutParams(ivBurnMessageLayoutParams);
            burnIconMargin = progressStart;
        }

        // The count is handled the same way along the wrapper's bottom edge, and is likewise
        // skipped when unchanged.
        if (burnCountMargin != progressEnd) {
            if (progressEnd == 0) {
                tvBurnMessageCountLayoutParams.startToEnd = mContentWrapper.getId();
                tvBurnMessageCountLayoutParams.endToEnd = mContentWrapper.getId();
                tvBurnMessageCountLayoutParams.topToBottom = mContentWrapper.getId();
                tvBurnMessageCountLayoutParams.bottomToBottom = mContentWrapper.getId();
            } else {
                tvBurnMessageCountLayoutParams.startToStart = 0;
                tvBurnMessageCountLayoutParams.topToBottom = mContentWrapper.getId();
                tvBurnMessageCountLayoutParams.bottomToBottom = mContentWrapper.getId();
                // dp10 is half the count's 20dp width, so the count is centred on the offset; for
                // example 300px with dp10 at 20px gives 280px.
                tvBurnMessageCountLayoutParams.leftMargin = progressEnd - (int) context.getResources().getDimension(R.dimen.dp10);
            }
            tvBurnMessageCount.setLayoutParams(tvBurnMessageCountLayoutParams);
            burnCountMargin = progressEnd;
        }
    }
}
