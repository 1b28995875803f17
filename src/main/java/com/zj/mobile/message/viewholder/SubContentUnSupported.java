/*
 * Renders a chat-list item for a message whose type has no dedicated view, showing a fixed
 * placeholder in the same left or right text layout. bindView must run before bindItem: it records
 * the side, inflates the matching layout into the parent and binds the views that bindItem then
 * fills. For outgoing (right) messages the read label is shown only when the stored readSwitch
 * value is "1", and showReadStatus sets its text and color. findChatActivity walks the context
 * chain so that a group read label can open the read list.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;

/**
 * 描述：不支持的消息类型，使用与文本消息相同的布局
 */
public class SubContentUnSupported implements ViewHolderCallback<MessageDetail> {
    private boolean isLeft = true;

    @BindView(R.id.item_message_chat_content)
    TextView mItemMessageChatContent;

    TextView readStatusView;

    public int getLayoutId() {
        return isLeft ? R.layout.moa_layout_item_message_chat_type_text_left
                : R.layout.moa_layout_item_message_chat_type_text_right;
    }

    @Override
    public void bindView(ViewGroup parentView, boolean isLeft) {
        // Must be set before getLayoutId is called on the next line, because it picks the left or
        // right layout.
        this.isLeft = isLeft;
        // attachToRoot is true, so the layout's views become children of parentView and the
        // lookups below search there.
        LayoutInflater.from(parentView.getContext()).inflate(getLayoutId(), parentView, true);
        // Looked up by hand rather than through the binding, so it stays null when the chosen
        // layout has no such id.
        readStatusView = parentView.findViewById(R.id.item_message_chat_read);
        ButterKnife.bind(this, parentView);
    }

    @Override
    public void bindItem(MessageDetail item) {
        mItemMessageChatContent.setText("[暂不支持该消息类型]");
        // Read from the default MMKV store; any value other than "1", including the "0" default
        // when the key is unset, keeps the read label hidden.
        String readSwitch = MMKV.defaultMMKV(2, null).getString("readSwitch", "0");
        if (readStatusView != null) {
            // Hidden first so that a left-side item, which skips the block below, never shows a
            // label left over from a previous bind.
            readStatusView.setVisibility(View.GONE);
        }
        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                readStatusView.setVisibility(View.VISIBLE);
                showReadStatus(readStatusView.getContext(), item);
            } else {
                readStatusView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 显示消息的已读状态，对于单聊，只有已读状态，对于群聊，有多少人已读的状态
     */
    private void showReadStatus(Context mItemMessageChatOtherTitle, MessageDetail detail) {

        // Type 2 gets a read count; every other type gets a two-state read or unread label.
        if (detail.getMessageType() == 2) {
            // May be null when the context chain holds no MessageChatActivity. The label then
            // gets no click handler.
            MessageChatActivity messageChatActivity = SubContentUnSupported.findChatActivity(mItemMessageChatOtherTitle);
            //在SP缓存的群的成员数，如果群不存在，则为0
            int memberSize = MMKV.defaultMMKV(2, null).getInt("memberSize", 0);
            // Example: 5 cached members and readTotal 5 gives 全部已读 in grey, while readTotal 3
            // gives 3人已读 in blue; a cached size of 0 always takes the count branch.
            if (memberSize > 0 && memberSize <= detail.getReadTotal()) {
                readStatusView.setText("全部已读");
                readStatusView.setTextColor(ContextCompat.getColor(mItemMessageChatOtherTitle, R.color.cl_90939a));
            } else {
                readStatusView.setText(detail.getReadTotal() + "人已读");
                readStatusView.setTextColor(ContextCompat.getColor(mItemMessageChatOtherTitle, R.color.cl_32aaff));
            }
            readStatusView.setOnClickListener(messageChatActivity == null ? null : v -> {
                openReadList(messageChatActivity, detail, v);
            });

        } else {
            if (detail.getReadTotal() == 0) {
                readStatusView.setText("未读");
                readStatusView.setTextColor(ContextCompat.getColor(mItemMessageChatOtherTitle, R.color.cl_32aaff));
            } else {
                readStatusView.setText("已读");
                readStatusView.setTextColor(ContextCompat.getColor(mItemMessageChatOtherTitle, R.color.cl_90939a));
            }
        }
    }

    private static void openReadList(MessageChatActivity messageChatActivity, MessageDetail detail, View v) {
        MsgReadListActivity.start(messageChatActivity, messageChatActivity.getConversationId(), detail.getMessageID());
    }

    //沿ContextWrapper链查找宿主MessageChatActivity，找不到时返回null
    public static MessageChatActivity findChatActivity(Context context) {
        // A null context is neither a MessageChatActivity nor a wrapper, so it returns null; the
        // loop ends at the first base context that is not a ContextWrapper.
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
