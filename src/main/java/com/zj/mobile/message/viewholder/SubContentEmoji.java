/*
 * Renders an emoji chat bubble. bindView inflates one image layout shared by both sides; bindItem
 * hides the ring banner, hands image drawing to ViewHolderHelperOfImg, and sets the alignment,
 * reply count and read status. The reply count and its visibility are applied through MainHandler
 * posts, and only when the reply label's context is itself a MessageChatActivity. Taps on the
 * reply label go to the listener from setClickListener, if one was set.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg;

public class SubContentEmoji implements ViewHolderCallback<MessageDetail> {
    private Context context;
    private ViewGroup parent;
    @BindView(R2.id.wrapper_item_message_chat_img)
    View mWrapper;
    @BindView(R2.id.item_message_chat_img)
    ImageView mItemMessageChatImg;
    @BindView(R2.id.view_ring)
    View ring;
    @BindView(R2.id.item_message_chat_reply_num_icon)
    ImageView mItemMessageChatReplyNumIcon;
    @BindView(R2.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;
    @BindView(R2.id.item_message_chat_read)
    TextView mItemMessageChatRead;
    @BindView(R2.id.item_message_chat_root_view)
    LinearLayoutCompat mItemMessageChatRootView;
    private boolean isLeft = true;

    @Override
    public void bindView(ViewGroup parent, boolean isLeft) {
        // Kept because refreshEmoji receives the parent along with the image and its wrapper.
        this.parent = parent;
        this.isLeft = isLeft;
        this.context = parent.getContext();
        // Left and right use the same layout; the side is expressed only through the root view's
        // gravity in bindContent.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.moa_layout_item_message_chat_type_img, parent, true);
        ButterKnife.bind(this, parent);
    }

    @Override
    public void bindItem(MessageDetail content) {
        // The ring banner is always hidden for emoji bubbles.
        ring.setVisibility(View.GONE);
        ViewHolderHelperOfImg.refreshEmoji(context, parent, isLeft, content, mItemMessageChatImg, mWrapper);
        bindContent(content);
    }

    /**
     * This may stay null, in which case dispatchReplyClick ignores taps.
     */
    private MessageClickListener<MessageDetail> clickListener;

    public void setClickListener(MessageClickListener<MessageDetail> clickListener) {
        this.clickListener = clickListener;
    }

    private void bindContent(MessageDetail content) {
        mItemMessageChatRootView.setGravity(isLeft ? Gravity.LEFT : Gravity.RIGHT);
        updateReplyCount(content.getReplyNum());

        if (this.mItemMessageChatRead != null)
            this.mItemMessageChatRead.setVisibility(View.GONE);

        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("readSwitch", "0");
        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                showReadStatus(content);
            } else
                mItemMessageChatRead.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so a tap reports the current item, tagged with a
        // fixed action string.
        mItemMessageChatReplyNumText.setOnClickListener(v -> dispatchReplyClick(content, v));
    }

    private void dispatchReplyClick(MessageDetail content, View v) {
        if (clickListener != null) {
            clickListener.onItemAction(v, content, "话题根消息");
        }
    }

    private void postReplyVisibility(boolean hasClickReply) {
        MainHandler.getInstance().post(() -> setReplyVisible(hasClickReply));
    }

    private void setReplyVisible(boolean hasClickReply) {
        mItemMessageChatReplyNumIcon.setVisibility(hasClickReply ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(hasClickReply ? View.VISIBLE : View.GONE);
    }

    private void updateReplyCount(int count) {
        // This is an exact instanceof check with no unwrapping, unlike findChatActivity, so in any
        // other context the reply views keep their earlier state.
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            return;
        }
        // Text and visibility are queued as two separate posts rather than set inline. A count of
        // 3 shows "3条回复", while 0 hides both the icon and the text.
        MainHandler.getInstance().post(() -> setReplyCountText(count));
        postReplyVisibility(count > 0);
    }

    private void setReplyCountText(int count) {
        mItemMessageChatReplyNumText.setText(new StringBuffer().append(count).append("条回复"));
    }

    /**
     * For group messages (type 2) the label shows "all read" once readTotal reaches a stored
     * memberSize above 0, and the read count otherwise. With memberSize 4, a readTotal of 4 gives
     * all read and 2 gives "2人已读". Other types show unread only when readTotal is 0.
     */
    private void showReadStatus(MessageDetail messageDetail) {
        if (messageDetail.getMessageType() == 2) {
            // This can be null outside the chat activity; the read list then does not open on
            // click.
            MessageChatActivity activity = findChatActivity(context);
            String total = "memberSize";
            int i = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt(total, 0);
            if (i > 0 && i <= (messageDetail.getReadTotal())) {
                mItemMessageChatRead.setText("全部已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(messageDetail.getReadTotal() + "人已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            if (activity != null)
                this.mItemMessageChatRead.setOnClickListener(v -> onReadClick(activity, messageDetail, v));
            else
                this.mItemMessageChatRead.setOnClickListener(null);
        } else {
            // 单聊
            if (messageDetail.getReadTotal() == 0) {
                mItemMessageChatRead.setText("未读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void onReadClick(MessageChatActivity activity, MessageDetail messageDetail, View view) {
        MsgReadListActivity.start(activity, activity.getConversationId(), messageDetail.getMessageID());
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it reaches a MessageChatActivity,
     * and returns null at the first context that is neither.
     */
    public static MessageChatActivity findChatActivity(Context context) {
        while (!(context instanceof MessageChatActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return (MessageChatActivity) context;
    }
}
