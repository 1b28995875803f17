/*
 * Builds the chat screen from a Conversation carried in the intent extras. newIntent packs type,
 * target and line under the key "conversation", and readIntentExtras unpacks it. initViews then
 * uses that field for the toolbar title and to create ConversationFragment in the container. The
 * info menu item looks up the ChatManager's ConversationInfo for the same conversation and hands
 * it on under "conversationInfo", the key ConversationInfoActivity reads.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * Chat screen of the conversation passed as "conversation": its name as title, the message list
 * and input, and a menu entry for the conversation's details.
 */
public class ConversationActivity extends WfcBaseActivity {
    private static final int MENU_INFO = 1;

    private Conversation conversation;

    /**
     * The extra key must match the one readIntentExtras reads back.
     */
    public static Intent newIntent(Context context, Conversation.ConversationType type, String target, int line) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", new Conversation(type, target, line));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_activity;
    }

    @Override
    protected void readIntentExtras() {
        conversation = getIntent().getParcelableExtra("conversation");
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText(conversationTitle());
        // After a configuration change the fragment manager restores the fragment already in the
        // container, so a new one is only added when the container is empty; otherwise a second
        // fragment would be stacked on the first.
        if (getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerFrameLayout, ConversationFragment.newInstance(conversation))
                    .commit();
        }
    }

    /**
     * When conversation.a equals Group, the title is groupInfo.b, or conversation.b itself if no
     * GroupInfo comes back. Otherwise it is ChatManager's display name for the user looked up by
     * conversation.b.
     */
    private String conversationTitle() {
        if (conversation.a == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.b, false);
            return groupInfo == null ? conversation.b : groupInfo.b;
        }
        return ChatManager.Instance().getUserDisplayName(ChatManager.Instance().getUserInfo(conversation.b, false));
    }

    @Override
    protected void afterMenus(Menu menu) {
        // The item id MENU_INFO is what onOptionsItemSelected matches on.
        menu.add(Menu.NONE, MENU_INFO, Menu.NONE, "聊天信息");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_INFO) {
            Intent intent = new Intent(this, ConversationInfoActivity.class);
            intent.putExtra("conversationInfo", ChatManager.Instance().getConversation(conversation));
            startActivity(intent);
            return true;
        }
        // Items other than MENU_INFO are left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
