/*
 * A ViewModelProvider factory that keeps the type and line lists given at construction and passes
 * them to each ConversationViewModel it creates.
 */
package cn.valvalio.xtsdk.im.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.Conversation;

import java.util.List;

/**
 * Makes the ConversationViewModel for a set of conversation types and lines.
 */
public class ConversationFilter implements ViewModelProvider.Factory {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;

    public ConversationFilter(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so any requested class gets a
        // ConversationViewModel. The factory should be asked only for that class.
        return (T) new ConversationViewModel(types, lines);
    }
}
