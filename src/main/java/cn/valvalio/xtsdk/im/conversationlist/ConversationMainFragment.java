/*
 * Reuses the parent's conversation list and supplies only the tap listener. It registers the
 * listener in onCreate, before onCreateView builds the rows.
 */
package cn.valvalio.xtsdk.im.conversationlist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.im.conversation.pick.PickOrCreateConversationFragment;

/**
 * The conversation list of the main screen: a tapped conversation opens its chat.
 */
public class ConversationMainFragment extends PickOrCreateConversationFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tapped conversation's fields a, b and c are passed unchanged to
        // ConversationActivity.newIntent.
        setListener(conversation -> startActivity(ConversationActivity.newIntent(requireContext(),
                conversation.a, conversation.b, conversation.c)));
    }
}
