/*
 * On an item of type "template/quickNotification/syncLike", reads the like id from the item's JSON
 * body and passes it to the notify service's getThumbUpInfo, all inside shouldHandle, which
 * returns true whatever happens. buildMessage returns null and the conversation id is an empty
 * string, so nothing is stored for the item.
 */
package com.zj.mobile.message.template;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixsalio.quicknotify.api.ApiManager;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.handler.MessageHandler;

public class SyncLikeMessageHandler extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // Any exception, such as from a null content or a malformed body, is printed and
        // swallowed. A null body makes Gson return null, so reading likeId then throws and is
        // caught the same way.
        try {
            String body = itemsBean.getContent().getBody();
            Gson gson = new Gson();
            LikeInfo likeInfo = gson.fromJson(body, LikeInfo.class);
            // Only likeId is used; the two counts are parsed but not read here.
            ApiManager.getInstance().getNotifyService().getThumbUpInfo(likeInfo.likeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository messageRepository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }

    @Override
    public String getType2() {
        return "template/quickNotification/syncLike";
    }

    @Override
    public void updateMessageList(MessageRepository messageRepository, MessageList currentMessageList, ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public String buildConversationId(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // Returns an empty string, not null.
        return "";
    }

    // JSON keys are the short field names of the message body
    static class LikeInfo {
        /**
         * A key missing from the body leaves the field's initializer value, such as 0 for a count
         * or an empty id.
         */
        @SerializedName("a")
        int likeCount = 0;
        @SerializedName("b")
        int replyCount = 0;
        @SerializedName("c")
        String likeId = "";
    }
}
