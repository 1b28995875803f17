/*
 * Applies do-not-disturb changes carried in "template/application/commontemplate+json" items.
 * shouldHandle parses the body and picks a person or group message list from the cache by
 * disturbType. It writes the integer flag into isUnDisturb and caches the list again. Any
 * exception is printed and the item is still accepted. No detail, conversation text or list update
 * comes from the other hooks.
 */
package com.zj.mobile.message.handler.misc;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ToolsUtils;

public class UndisturbSettingHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository,
                                ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache cache) {
        try {
            Gson gson = new Gson();
            ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(itemsBean.getContent().getBody(),
                    ResponseMessageDetailsBean.ItemsBean.Body.class);
            // The list stays null for any disturbType other than "0" or "1", so such items change
            // nothing.
            MessageList messageList = null;
            if ("0".equals(body.getDisturbType())) { //单聊免打扰通知
                messageList = cache.findPersonMessageList(repository, body.getConversationNum());
            } else if ("1".equals(body.getDisturbType())) {//群聊免打扰通知
                // Group numbers go through convertTGroupId first, while person numbers are looked
                // up as given.
                String groupId = ToolsUtils.convertTGroupId(body.getConversationNum());
                messageList = cache.findGroupMessageList(repository, groupId);
            }
            if (messageList != null) {
                // flag must be an integer string, e.g. "1" stores 1. A non-numeric flag throws
                // NumberFormatException, which is caught below before the list is re-cached.
                messageList.setIsUnDisturb(Integer.parseInt(body.getFlag()));
                cache.cacheMessageList(messageList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        dst.setMessageChatType(3);
        return null;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst,
                                  ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src,
                                      MessageCache cache) {
        return null;
    }

    @Override
    public String getType2() {
        return "template/application/commontemplate+json";
    }
}
