/*
 * Binds a chat cell for ThirdAppsNoticeTextContent into two text views found once in the
 * constructor. This cell sets no click listener of its own.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeTextContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * Text notice of a third-party app: its heading and text.
 */
@CellRegistration
@CellBinding(ThirdAppsNoticeTextContent.class)
public class ThirdAppsNoticeTextHolder extends BaseMessageCell {
    private TextView titleView;
    private TextView contentTextView;

    public ThirdAppsNoticeTextHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        titleView = itemView.findViewById(R.id.titleTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void bindData(MessageItem item) {
        ThirdAppsNoticeTextContent content = (ThirdAppsNoticeTextContent) item.message.e;
        // The title view gets getText and the body view gets getContent. Both are set on each
        // bind, so a recycled cell keeps no text from its previous message.
        titleView.setText(content.getText());
        contentTextView.setText(content.getContent());
    }
}
