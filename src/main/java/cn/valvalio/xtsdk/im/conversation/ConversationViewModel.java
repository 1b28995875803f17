package cn.valvalio.xtsdk.im.conversation;

import androidx.lifecycle.ViewModel;

/**
 * Screen-scoped view model of a conversation's settings screens; it holds no state of its own.
 */
public class ConversationViewModel extends ViewModel {
}
