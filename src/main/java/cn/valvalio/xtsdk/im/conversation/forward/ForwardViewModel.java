/*
 * Each call returns its own LiveData and sends, through ChatManager.sendMessage, a fresh Message
 * per source that reuses the source's e on targetConversation. The callbacks share two one-element
 * arrays: a count of pending sends and a failure flag. The first failure therefore posts its
 * result and keeps any success from being posted later.
 */
package cn.valvalio.xtsdk.im.conversation.forward;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.valvalio.xtsdk.im.throttle.ForwardResult;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

/**
 * Forwards messages to a conversation, one new message per forwarded one, in order.
 */
public class ForwardViewModel extends ViewModel {

    /**
     * The result is posted once: success when every message went out, otherwise the error code
     * of the first failure.
     */
    public LiveData<ForwardResult> forward(Conversation targetConversation, Message... messages) {
        MutableLiveData<ForwardResult> result = new MutableLiveData<>();
        // Arrays rather than plain locals, because the anonymous callbacks must change these
        // values and captured locals must be effectively final.
        int[] remaining = {messages.length};
        boolean[] failed = {false};
        // With no messages no callback would ever fire, so success is set at once; LiveData keeps
        // that value for an observer added later.
        if (messages.length == 0) {
            result.setValue(new ForwardResult(true, "0"));
            return result;
        }
        for (Message source : messages) {
            Message message = new Message();
            message.b = targetConversation;
            // The content object e is shared with the source message, not copied.
            message.e = source.e;
            ChatManager.Instance().sendMessage(message, new SendMessageCallback() {
                @Override
                public void onSuccess(long messageUid, long timestamp) {
                    // Example with 3 messages: the count goes 3, 2, 1, 0, and success is posted
                    // only on the third success, if no onFail came first.
                    remaining[0]--;
                    if (remaining[0] == 0 && !failed[0]) {
                        result.postValue(new ForwardResult(true, "0"));
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    // onFail does not decrement, so after a failure remaining never reaches 0 and
                    // no success follows; later failures are dropped by the flag.
                    if (!failed[0]) {
                        failed[0] = true;
                        result.postValue(new ForwardResult(false, String.valueOf(errorCode)));
                    }
                }

                @Override
                public void onPrepare(long messageId, long savedTime) {
                }
            });
        }
        return result;
    }
}
