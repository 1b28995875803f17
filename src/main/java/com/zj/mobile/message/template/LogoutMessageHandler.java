/*
 * On an item of type "template/hide/moa/logout", asks the injected API to log out the pad client
 * when the item names the same client the app was injected with. The work happens inside
 * shouldHandle, which starts the request and returns true without using its outcome. buildMessage
 * and the conversation id return null, so the item yields no stored message.
 */
package com.zj.mobile.message.template;

import android.text.TextUtils;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogoutMessageHandler extends MessageProcessor {
    private AtomicBoolean loggingOut;

    public LogoutMessageHandler() {
        loggingOut = new AtomicBoolean(false);
    }

    @Override
    public boolean shouldHandle(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // Only log out when the message targets this Android client
        if (TextUtils.equals(itemsBean.getContent().getClient(), InjectionWrapper.getTempInjection().getAndroidClient())) {
            // The outcome arrives only through this callback and never changes the return value
            // below; TextUtils.equals also counts two null client values as a match.
            InjectionWrapper.getApiInjection().logoutPad(new ApiCallback() {
                @Override
                public void success(Object o) {
                    // The success result is cast to ResponseBean, so any other result type throws
                    // ClassCastException inside the callback.
                    ResponseBean responseBean = (ResponseBean) o;
                    handleLogoutResult(responseBean);
                }

                public void handleLogoutResult(ResponseBean responseBean) {

                }

                @Override
                public void failed(String msg) {

                }
            });
        }
        // True whether or not the client matched.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository messageRepository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }


    @Override
    public String getType2() {
        return "template/hide/moa/logout";
    }

    @Override
    public void updateMessageList(MessageRepository messageRepository, MessageList currentMessageList, ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public String buildConversationId(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }
}
