/*
 * Lists single and group conversations in a RecyclerView and reports the tapped one. onCreateView
 * fetches the list from ChatManager once and stores it in a field that the inner adapter reads for
 * its count and binding. The list is therefore a snapshot taken when the view is built. Each row
 * holder keeps the Conversation it last bound, and its click listener, set once in the
 * constructor, forwards that conversation to the listener given through setListener.
 */
package cn.valvalio.xtsdk.im.conversation.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The user's single and group conversations, newest first; a tapped one goes to the listener.
 */
public class PickOrCreateConversationFragment extends Fragment {
    private OnPickConversationListener listener;
    /**
     * Starts empty rather than null; onCreateView replaces it before the adapter is attached.
     */
    private List<ConversationInfo> conversations = new ArrayList<>();

    public interface OnPickConversationListener {
        void onPickConversation(Conversation conversation);
    }

    public void setListener(OnPickConversationListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The type list keeps only single and group chats, and the lines list holds just 0. Later
        // changes in the IM client show up only when the view is created again.
        conversations = ChatManager.Instance().getConversationList(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group),
                Collections.singletonList(0));
        recyclerView.setAdapter(new ConversationListAdapter());
        return recyclerView;
    }

    /**
     * A non-static inner class, so every call reads the fragment's current conversations field.
     */
    private class ConversationListAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
        @NonNull
        @Override
        public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
            return new ConversationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
            // Only the Conversation of each ConversationInfo is passed to the row; its other
            // fields are not used here.
            holder.bind(conversations.get(position).conversation);
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    private class ConversationViewHolder extends RecyclerView.ViewHolder {
        private final XTextImageView portraitImageView;
        private final TextView nameTextView;
        private final TextView categoryTextView;
        /**
         * Null until the first bind, which is why the click listener checks it before forwarding.
         */
        private Conversation conversation;

        ConversationViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            categoryTextView = itemView.findViewById(R.id.categoryTextView);
            itemView.setOnClickListener(v -> {
                // With no listener set, or before any bind, a tap is ignored.
                if (listener != null && conversation != null) {
                    listener.onPickConversation(conversation);
                }
            });
        }

        void bind(Conversation conversation) {
            this.conversation = conversation;
            // The shared contact row layout has a category label, which this list always hides.
            categoryTextView.setVisibility(View.GONE);
            if (conversation.a == Conversation.ConversationType.Group) {
                GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.b, false);
                // When getGroupInfo returns null, the name falls back to the conversation's field
                // b. The portrait passed is then null, with R.mipmap.ic_group_cheat as the extra
                // argument.
                String name = groupInfo == null ? conversation.b : groupInfo.b;
                nameTextView.setText(name);
                AvatarLoader.load(portraitImageView, name, groupInfo == null ? null : groupInfo.portrait, R.mipmap.ic_group_cheat);
            } else {
                UserInfo userInfo = ChatManager.Instance().getUserInfo(conversation.b, false);
                // The display name is asked for even when userInfo is null; only the portrait
                // argument is guarded against null here.
                String name = ChatManager.Instance().getUserDisplayName(userInfo);
                nameTextView.setText(name);
                AvatarLoader.load(portraitImageView, name, userInfo == null ? null : userInfo.portrait);
            }
        }
    }
}
