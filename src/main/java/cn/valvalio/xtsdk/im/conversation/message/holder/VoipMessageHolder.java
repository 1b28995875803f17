/*
 * Binds a chat cell for MyCallStartMessageContent by showing one line of text. It sets no listener
 * and reads nothing else from the content.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.MyCallStartMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * Record of a voice or video call in the chat, shown by its summary text.
 */
@CellRegistration
@CellBinding(MyCallStartMessageContent.class)
public class VoipMessageHolder extends BaseMessageCell {
    private TextView contentTextView;

    public VoipMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void bindData(MessageItem item) {
        // The text is whatever digest the message's field e returns for this message, so the
        // wording is decided by the content class rather than by this cell.
        contentTextView.setText(item.message.e.digest(item.message));
    }
}
