/*
 * Turns incoming quick notifications into a display line and an EventBus event under code 8001,
 * and builds a detail filed under a fixed conversation id. shouldHandle resolves the sender to a
 * contact name, parses the body for a title and notification id, saves through the repository, and
 * then posts the event with the text, an id and the detail processor's running state. The
 * instance-level notificationId is reset for each message. buildMessage sets the content to the
 * parsed title through buildConversationId.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.privatia.imsdk.data.IMQuickNotifyMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.QuickNotifyBodyBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageDetailProcessor;

import java.util.List;

import org.simple.eventbus.EventBus;

public class QuickNotifySendHandler extends MessageHandler {

    /**
     * Kept on the instance, cleared for each message and set only when parsing succeeds, so a
     * message with a bad body sees no id here.
     */
    private String notificationId;// 接收到快通知的id

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        if (bean != null && bean.getContent() != null) {
            com.blankj.utilcode.util.LogUtils.a(new Object[]{"ssssss QuickNotifyProcessor" + bean.getContent().getBody()});
        }
        // Builds the display line as the contact name, or the raw sender when no contact name is
        // found, followed by a full-width colon and the title when there is one. For example,
        // sender "u1" with no contact match and title "Hi" gives "u1：Hi".
        StringBuffer stringBuffer = new StringBuffer();
        if (bean != null && bean.getContent() != null) {
            if (!TextUtils.isEmpty(bean.getSender())) {
                // A null cache or a null contact list both give null, which findContactName treats
                // as no match.
                List<ContactsPeople> contactsPeopleList = messageCache == null || messageCache.contacts == null ? null : messageCache.contacts;
                String contactName = findContactName(bean.getSender(), contactsPeopleList);
                if (TextUtils.isEmpty(contactName)) {
                    stringBuffer.append(bean.getSender());
                } else {
                    stringBuffer.append(contactName);
                }
            }
            notificationId = null;
            // messageId stays "" unless parsing succeeds; after a successful parse it holds the
            // same value as notificationId, null included.
            String messageId = "";
            if (!TextUtils.isEmpty(bean.getContent().getBody())) {
                Gson gson = new Gson();
                IMQuickNotifyMessage imQuickNotifyMessage;
                try {
                    imQuickNotifyMessage = gson.fromJson(bean.getContent().getBody(), new TypeToken<IMQuickNotifyMessage>() {
                    }.getType());
                    if (!TextUtils.isEmpty(imQuickNotifyMessage.getTitle())) {
                        stringBuffer.append("：");
                        stringBuffer.append(imQuickNotifyMessage.getTitle());
                    }
                    messageId = imQuickNotifyMessage.getNotification_id();
                    // notificationId is assigned before saveQuickNotifyMessage runs, so a save
                    // that throws still leaves the id set for the check below.
                    notificationId = imQuickNotifyMessage.getNotification_id();

                    repository.saveQuickNotifyMessage();
                } catch (Exception e) {

                }
            }

            // With an id, the event is posted only when the receiver is non-empty and equals
            // myIMPhone. Without one (empty body, parse failure or missing id), the event is
            // always posted, carrying messageId, which is "" or null.
            if (!TextUtils.isEmpty(notificationId)) {
                // 和自己不是同一个人， 不弹通知
                String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
                if (!TextUtils.isEmpty(bean.getReceiver()) && TextUtils.equals(bean.getReceiver(), myPhone)) {
                    boolean running = MessageDetailProcessor.getInstance().isRunning();
                    EventBus.getDefault().post(new CodedArgs(8001, stringBuffer.toString(), notificationId, running), "8001");
                }
            } else {
                boolean running = MessageDetailProcessor.getInstance().isRunning();
                EventBus.getDefault().post(new CodedArgs(8001, stringBuffer.toString(), messageId, running), "8001");
            }

        }
        return true;
    }

    /**
     * Scans the list in order and returns the first entry whose uid matches and whose user name is
     * non-empty. An earlier matching entry with an empty name is skipped, so a later duplicate can
     * still match. Returns "" when nothing matches.
     */
    private String findContactName(String phoneUid, List<ContactsPeople> contacts) {
        if (!TextUtils.isEmpty(phoneUid) && contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                ContactsPeople item = contacts.get(i);
                if (item != null && phoneUid.equals(item.getUid()) && !TextUtils.isEmpty(item.getUserName())) {
                    return item.getUserName();
                }
            }
        }
        return "";
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Every quick-notification detail is filed under the same fixed conversation id, whatever
        // the bean holds.
        detail.setConversation_id("MOA.CUSTOM.FAST.NOTIFACATION");
        detail.setMessageContent(buildConversationId(repository, bean, messageCache));
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        if (bean != null && bean.getContent() != null) {
            // Throws if the body is not valid JSON. An empty body gives a null result from Gson,
            // which yields an empty title.
            QuickNotifyBodyBean body = new Gson().fromJson(bean.getContent().getBody(), QuickNotifyBodyBean.class);
            // A parsed body whose title is absent returns null, not "".
            return body == null ? "" : body.title;
        }
        return "";
    }

    @Override
    public String getType2() {
        return "template/quickNotification/send";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

}
