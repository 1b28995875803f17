package cn.valvalio.xtsdk.im.conversationlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.List;

/**
 * The conversation list of the given types and lines; made through ConversationFilter.
 */
public class ConversationViewModel extends ViewModel {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;
    private final MutableLiveData<List<ConversationInfo>> conversationListLiveData = new MutableLiveData<>();

    public ConversationViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    /**
     * The conversations of these types and lines, newest first, read from the IM client now.
     */
    public List<ConversationInfo> getConversations(List<Conversation.ConversationType> types, List<Integer> lines) {
        return ChatManager.Instance().getConversationList(types, lines);
    }

    /**
     * The conversations of the filter's types and lines; each call reloads them.
     */
    public LiveData<List<ConversationInfo>> conversationListLiveData() {
        conversationListLiveData.setValue(getConversations(types, lines));
        return conversationListLiveData;
    }
}
