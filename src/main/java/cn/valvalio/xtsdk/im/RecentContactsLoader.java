/*
 * Builds recent-contact entries from the chat SDK's conversation list and passes their codes to
 * the app's module listener. load selects single and/or group conversation types, and each
 * conversation becomes a ContactUIData: single chats through a user-detail lookup, group chats
 * from the SDK's group info. Every handled conversation and every early exit ends in publish, so
 * the listener can be notified several times per load. Because each entry gets the code "☆", each
 * notification sends either an empty list or a list holding just "☆".
 */
package cn.valvalio.xtsdk.im;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.org.ContactUIData;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RecentContactsLoader {

    public static void load(boolean single, boolean group) {
        List<Integer> lines = Collections.singletonList(0);
        List<ContactUIData> contactUIDatas = new ArrayList<>();
        contactUIDatas.clear();
        // When neither type is requested, listeners still receive an empty list rather than
        // nothing.
        if (!single && !group) {
            publish(contactUIDatas);
            return;
        }
        List<Conversation.ConversationType> conversationTypes = new ArrayList<>();
        if (single)
            conversationTypes.add(Conversation.ConversationType.Single);
        if (group)
            conversationTypes.add(Conversation.ConversationType.Group);
        List<ConversationInfo> list = ChatManager.Instance().getConversationList(conversationTypes, lines);
        // A null or empty conversation list is also published as an empty list.
        if (list == null || list.size() == 0) {
            publish(contactUIDatas);
            return;
        }
        collectConversations(list, contactUIDatas);
    }

    private static void collectConversations(List<ConversationInfo> conversationInfos, List<ContactUIData> contactUIDatas) {
        for (ConversationInfo conversationInfo : conversationInfos) {
            // Conversation types other than single and group are ignored.
            if (conversationInfo.conversation.a == Conversation.ConversationType.Single) {
                addSingleContact(conversationInfo, contactUIDatas);

            } else if (conversationInfo.conversation.a == Conversation.ConversationType.Group) {
                addGroupContact(conversationInfo, contactUIDatas);
            }
        }
    }

    private static void addSingleContact(ConversationInfo conversationInfo, List<ContactUIData> contactUIDatas) {
        UserInfo userInfo = ChatManager.Instance().getUserInfo(conversationInfo.conversation.b, false);
        // When the user info's a field equals "admin", the conversation is skipped, but what has
        // been gathered so far is still published.
        if(userInfo.a.equals("admin")) {
            publish(contactUIDatas);
            return;
        }
        UserCache.getUserDetail(0, userInfo.a, (SelfUserInfo value) -> {
            // Missing details or an id of 1000 or less drop this contact; the list gathered so far
            // is still published.
            if (value == null || value.getId() <= 1000) {
                publish(contactUIDatas);
                return;
            }
            ContactUIData contactUIData = new ContactUIData(userInfo.a, value.getName(), value.getAvatar(), null, value.getOrgId());
            // Single-chat entries use level 1 and group entries use level 2.
            contactUIData.setLevel(1);
            //不能选择
            contactUIData.setSelectable(false);
            // Every recent entry shares the code "☆", so the distinct step in publish collapses
            // them to one value.
            contactUIData.setCode("☆");
            contactUIData.setDisplayName("最近联系人");
            contactUIData.setDepartments(value.getDeparts());
            contactUIData.setGroupId(value.getId());
            contactUIData.setDepartment(value.getUserNo());
            contactUIData.setEmail(value.getUsername());
            contactUIData.setMobile(value.getMobile());
            contactUIData.setPosition(value.getMail());
            contactUIData.setAvatar(value.getShortCode());
            contactUIDatas.add(contactUIData);
            publish(contactUIDatas);
        });
    }

    private static void addGroupContact(ConversationInfo conversationInfo, List<ContactUIData> contactUIDatas) {
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversationInfo.conversation.b, false);
        if (groupInfo == null) {
            publish(contactUIDatas);
            return;
        }
        ContactUIData contactUIData = new ContactUIData(groupInfo.a, groupInfo.b, groupInfo.portrait, null, conversationInfo.top);
        // Same marking as single entries, except for level 2.
        contactUIData.setLevel(2);
        //不能选择
        contactUIData.setSelectable(false);
        contactUIData.setCode("☆");
        contactUIData.setDisplayName("最近联系人");
        contactUIDatas.add(contactUIData);
        publish(contactUIDatas);
    }

    private static void publish(List<ContactUIData> contacts) {
        // Codes are de-duplicated before sending; with no listener registered, a load has no
        // visible effect.
        if (AppHolder.getInstance().moduleListener != null)
            AppHolder.getInstance().moduleListener.onStringList(contacts.stream().map(ContactUIData::getCode).distinct().collect(Collectors.toList()));
    }
}
