/*
 * Searches the groups behind the user's group conversations and shows each hit with
 * GroupSearchItem in the contact row layout. search walks the conversation list, looks each group
 * up in the IM client and keeps those whose b contains the keyword.
 */
package cn.valvalio.xtsdk.im.search.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.search.SearchProvider;
import cn.valvalio.xtsdk.im.search.holder.GroupSearchItem;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupSearchResult;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the groups of the user's group conversations whose name contains the keyword.
 */
public class GroupSearchProvider extends SearchProvider<GroupSearchResult, GroupSearchItem> {

    @Override
    public String category() {
        return "群组";
    }

    @Override
    public List<GroupSearchResult> search(String keyword) {
        List<GroupSearchResult> result = new ArrayList<>();
        // Asks only for Group conversations, with 0 as the single value of the second filter.
        List<ConversationInfo> conversations = ChatManager.Instance().getConversationList(
                Collections.singletonList(Conversation.ConversationType.Group), Collections.singletonList(0));
        for (ConversationInfo info : conversations) {
            // Read without refresh. Conversations whose group info or b is null are skipped, the
            // match is case-sensitive, and each hit gets a new GroupSearchResult with only
            // groupInfo set, in conversation-list order.
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(info.conversation.b, false);
            if (groupInfo != null && groupInfo.b != null && groupInfo.b.contains(keyword)) {
                GroupSearchResult searchResult = new GroupSearchResult();
                searchResult.groupInfo = groupInfo;
                result.add(searchResult);
            }
        }
        return result;
    }

    @Override
    public GroupSearchItem onCreateViewHolder(Fragment fragment, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
        return new GroupSearchItem(view);
    }

    @Override
    public void onBind(Fragment fragment, GroupSearchItem holder, GroupSearchResult item) {
        holder.bind(item);
    }
}
