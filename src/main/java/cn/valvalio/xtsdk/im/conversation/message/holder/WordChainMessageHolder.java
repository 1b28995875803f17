/*
 * Binds a chat cell for WordChainMessageContent: getWord becomes the title, and the size of
 * getEntries becomes the count. A tap starts WordChainActivity through IntentUtils with a Bundle.
 * The Bundle holds isStart false, the message's field b under "conversation" and the whole content
 * under "chainMessageContent".
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.WordChainMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * Word-chain (sign-up list) message: its topic and how many have joined; a tap opens the chain to
 * join it.
 */
@CellRegistration
@CellBinding(WordChainMessageContent.class)
public class WordChainMessageHolder extends BaseMessageCell {
    private TextView titleView;
    private TextView countView;

    public WordChainMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        titleView = itemView.findViewById(R.id.titleTextView);
        countView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void bindData(MessageItem item) {
        WordChainMessageContent content = (WordChainMessageContent) item.message.e;
        titleView.setText(content.getWord());
        // A null entry list counts as 0. With 3 entries the text is "3" followed by the fixed
        // suffix.
        int count = content.getEntries() == null ? 0 : content.getEntries().size();
        countView.setText(count + "人已参与");
        contentView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isStart", false);
            bundle.putParcelable("conversation", item.message.b);
            bundle.putParcelable("chainMessageContent", content);
            // The activity is named by a string, so renaming or moving that class is not caught at
            // compile time.
            IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.im.word_chain.WordChainActivity", bundle);
        });
    }
}
