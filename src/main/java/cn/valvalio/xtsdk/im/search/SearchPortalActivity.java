/*
 * Lets the user filter a list of group chats by name. The list arrives as JSON in the intent and
 * is wrapped in a ChatListSearchProvider, the only provider handed to the SearchFragment that
 * initViews adds to the layout. Each edit of the search box reruns the search, and a tapped result
 * starts ConversationActivity for that group. bindSearchInput uses searchFragment, so initViews
 * must have run before the first text change.
 */
package cn.valvalio.xtsdk.im.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ChatListBean;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches the group chats passed as JSON in "chatListBean" by name; a tapped hit opens its group
 * conversation.
 */
public class SearchPortalActivity extends WfcBaseActivity {
    /**
     * Starts empty and stays empty when the extra is missing or blank or does not parse to a list,
     * so every search then finds nothing.
     */
    private List<ChatListBean> chatList = new ArrayList<>();
    private SearchFragment searchFragment;
    private List<SearchProvider> searchProviders;

    @Override
    protected int getContentLayoutId() {
        return R.layout.pick_or_create_conversation_activity;
    }

    @Override
    protected void readIntentExtras() {
        String json = getIntent().getStringExtra("chatListBean");
        if (!TextUtils.isEmpty(json)) {
            List<ChatListBean> list = JsonUtils.fromJsonList(json, ChatListBean.class);
            if (list != null) {
                chatList = list;
            }
        }
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("搜索");
        ChatListSearchProvider provider = new ChatListSearchProvider(chatList);
        // The listener ignores the fragment and views and uses only the tapped ChatListBean.
        provider.setItemClickListener((fragment, view, itemView, item) -> openConversation(item));
        searchProviders = Collections.singletonList(provider);
        searchFragment = new SearchFragment();
        // The transaction is committed asynchronously; results from earlier typing are held by the
        // fragment's adapter and show once the fragment's view is attached.
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, searchFragment).commit();
    }

    @Override
    protected void bindSearchInput() {
        EditText searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed; when it is empty, null providers are passed, which
                // clears the list instead of running a search.
                String keyword = s.toString().trim();
                searchFragment.search(keyword, TextUtils.isEmpty(keyword) ? null : searchProviders);
            }
        });
    }

    private void openConversation(ChatListBean item) {
        Intent intent = new Intent(this, ConversationActivity.class);
        // Opens a Group conversation built from the chat's group id, with 0 as the third argument.
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, item.getGroupId(), 0));
        startActivity(intent);
    }

    /**
     * Group chats of the passed list whose name contains the keyword.
     */
    private static class ChatListSearchProvider extends SearchProvider<ChatListBean, ChatViewHolder> {
        private final List<ChatListBean> chatList;

        ChatListSearchProvider(List<ChatListBean> chatList) {
            this.chatList = chatList;
        }

        @Override
        public String category() {
            return "群聊";
        }

        @Override
        public List<ChatListBean> search(String keyword) {
            List<ChatListBean> result = new ArrayList<>();
            for (ChatListBean chat : chatList) {
                if (chat.getName() != null && chat.getName().contains(keyword)) {
                    result.add(chat);
                }
            }
            return result;
        }

        @Override
        public ChatViewHolder onCreateViewHolder(Fragment fragment, ViewGroup parent) {
            return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptert_item_mine_fav_group, parent, false));
        }

        @Override
        public void onBind(Fragment fragment, ChatViewHolder holder, ChatListBean item) {
            // The group icon is the placeholder; for eight members, the second line reads "8人 群主："
            // followed by the owner's name.
            AvatarLoader.loadWithPlaceholder(holder.avatarView, item.getName(), item.getPortrait(), R.mipmap.ic_group_cheat);
            holder.nameView.setText(item.getName());
            holder.introduceView.setText(item.getMemberCount() + "人 群主：" + item.getOwnerName());
        }
    }

    private static class ChatViewHolder extends RecyclerView.ViewHolder {
        final XTextImageView avatarView;
        final TextView nameView;
        final TextView introduceView;

        /**
         * Looks the three views up once, when the row is inflated, so onBind only sets their
         * values.
         */
        ChatViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            nameView = itemView.findViewById(R.id.tvGroupName);
            introduceView = itemView.findViewById(R.id.tvGroupIntroduce);
        }
    }
}
