/*
 * Keeps the message data gathered while items are processed in memory: message details,
 * conversation lists keyed by conversation id, system messages, group details, group members and
 * contacts, each in a synchronized wrapper. The find and get methods search these collections
 * first and fall back to the repository's DAOs on a miss. The cache methods add or replace
 * entries, and markRead and updateAudioStatus change cached details in place. saveAll writes the
 * lists, details, system messages and group rows to the database in one pass and leaves the
 * collections as they are.
 */
package com.zj.mobile.message.processor;

import android.text.TextUtils;
import android.util.Log;

import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCache {

    /**
     * Used only by findContact; the other lookups take a repository argument instead.
     */
    private MessageRepository repository;

    /**
     * The contacts are copied, so later changes to the caller's list are not seen here, and they
     * must be non-null because ArrayList's copy constructor throws on null; the field initializers
     * run before this body, so the empty list they create is replaced.
     */
    public MessageCache(MessageRepository repository, List<ContactsPeople> contacts) {
        this.contacts = Collections.synchronizedList(new ArrayList<ContactsPeople>(contacts));
        this.repository = repository;
    }

    public String describe() {
        return "MessageDetail:" + count(messageDetails);
    }

    /**
     * A null list counts as 0 instead of throwing.
     */
    public int count(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public List<MessageDetail> messageDetails = Collections.synchronizedList(new ArrayList<MessageDetail>());

    public Map<String , MessageList> messageLists = Collections.synchronizedMap(new HashMap<String , MessageList>());

    public List<SystemMessage> systemMessages = Collections.synchronizedList(new ArrayList<SystemMessage>());

    public List<GroupDetail> groupDetails = Collections.synchronizedList(new ArrayList<GroupDetail>());

    public List<GroupMembers> groupMembers = Collections.synchronizedList(new ArrayList<GroupMembers>());

    public List<ContactsPeople> contacts = Collections.synchronizedList(new ArrayList<ContactsPeople>());

    /**
     * Scans by uid. On a miss the repository is queried synchronously each time, and its result is
     * not added to contacts; with no repository a miss returns null.
     */
    public ContactsPeople findContact(String uid) {
        for (ContactsPeople contact : contacts) {
            if (TextUtils.equals(contact.getUid(), uid)) {
                return contact;
            }
        }
        return repository != null ? repository.queryContactsPeopleSync(uid) : null;
    }

    public void addSystemMessage(SystemMessage systemMessage) {
        systemMessages.add(systemMessage);
    }

    /**
     * The first cached member matching both uid and groupId decides the answer, even when its role
     * is not 1, so the DAO is asked only when no cached row matches. The DAO row's uid and groupId
     * are checked again before its role is read.
     */
    public boolean isGroupAdmin(MessageRepository repository, String uid, String groupId) {
        for (GroupMembers item : groupMembers) {
            if (TextUtils.equals(uid, item.getUid()) && TextUtils.equals(groupId, item.getGroupId())) {
                return item.getGroupRole() == 1;
            }
        }
        GroupMembers item = repository.getGroupMembersDao().queryGroupMembersGroupId(groupId, uid);
        return item != null
                && TextUtils.equals(uid, item.getUid())
                && TextUtils.equals(groupId, item.getGroupId())
                && item.getGroupRole() == 1;
    }

    /**
     * Replaces by conversation id: every cached detail with the same id is removed and the new one
     * is appended at the end; null is ignored.
     */
    public void cacheGroupDetail(GroupDetail detail) {
        if (detail != null) {
            // Walks backwards so that removing index x does not shift the entries still to be
            // visited.
            for (int x = groupDetails.size() - 1; x >= 0; x--) {
                if (TextUtils.equals(detail.getConversationId(), groupDetails.get(x).getConversationId())) {
                    groupDetails.remove(x);
                }
            }
            groupDetails.add(detail);
        }
    }

    /**
     * Same replace-and-append as cacheGroupDetail, keyed on the pair of group id and uid, so one
     * user is cached once per group.
     */
    public void cacheGroupMember(GroupMembers item) {
        if (item != null) {
            for (int x = groupMembers.size() - 1; x >= 0; x--) {
                if (TextUtils.equals(item.getGroupId(), groupMembers.get(x).getGroupId())
                        && TextUtils.equals(item.getUid(), groupMembers.get(x).getUid())) {
                    groupMembers.remove(x);
                }
            }
            groupMembers.add(item);
        }
    }

    /**
     * The DAO result is returned without being cached, so repeated misses query again.
     */
    public GroupDetail findGroupDetail(MessageRepository repository, String conversationId) {
        for (GroupDetail detail : groupDetails) {
            if (TextUtils.equals(detail.getConversationId(), conversationId)) {
                return detail;
            }
        }
        return repository.getGroupDetailDao().queryGroupDetail(conversationId);
    }

    /**
     * Writes in this order: conversation lists, details, system messages, group details, group
     * members. Only the detail insert is guarded, so a failure in any other insert stops the
     * writes after it. Nothing is cleared afterwards, so a second call passes the same rows again.
     */
    public void saveAll(MessageRepository repository) {
        // The map's values are copied into a plain list for the DAO call.
        List<MessageList> messageLists = new ArrayList<>();
        messageLists.addAll(this.messageLists.values());
        repository.getMessageListDao().insertAllMessages(messageLists);
        try {
            // A failed detail insert is logged and not rethrown, so system messages and group rows
            // are still saved.
            repository.getMessageDetailDao().insertMessageDetailAll(messageDetails);
        } catch (Throwable throwable) {
            Log.e("MessageCache", "insert message details failed, count " + count(messageDetails), throwable);
        }
        // saveMessageListSystemMessage runs only after system messages were inserted, and both are
        // skipped when none are cached.
        if (!systemMessages.isEmpty()) {
            repository.getGetSystemMessageDao().insertSystemMessage(systemMessages);
            repository.saveMessageListSystemMessage();
        }
        repository.getGroupDetailDao().insertGroupDetail(groupDetails);
        repository.getGroupMembersDao().insertGroupMembersAll(groupMembers);
    }

    /**
     * Deduplicates by message id and keeps the first entry, unlike the group methods, which
     * replace. With ids a and b cached, adding another a leaves two entries.
     */
    public void cacheMessageDetail(MessageDetail detail) {
        if (detail != null) {
            boolean isContain = false;
            for (int x = messageDetails.size() - 1; x >= 0; x--) {
                if (TextUtils.equals(detail.getMessageID(), messageDetails.get(x).getMessageID())) {
                    isContain = true;
                }
            }
            if (!isContain) {
                messageDetails.add(detail);
            }
        }
    }

    /**
     * Last one wins: a list whose conversation id is already present replaces the old value.
     */
    public void cacheMessageList(MessageList messageList) {
        if (messageList != null) {
            messageLists.put(messageList.getConversationId(), messageList);
        }
    }

    /**
     * Clears unread only on cached details of that conversation sent strictly before sendTime.
     * With sendTime 1000, a detail at 999 becomes read and one at 1000 stays unread. Nothing is
     * written to the database here.
     */
    public void markRead(MessageRepository repository, String converationId, long sendTime) {
        if (ToolsUtils.notIsEmpty(converationId)&&messageDetails!=null) {
            for (int x = messageDetails.size() - 1; x >= 0; x--) {
                if(messageDetails.get(x)==null){
                    continue;
                }
                if (TextUtils.equals(messageDetails.get(x).getConversation_id(),converationId)
                        && messageDetails.get(x).getMessageSendTime() < sendTime) {
                    messageDetails.get(x).setUnread(0);
                }
            }
        }
    }
    /**
     * Sets the status on every cached detail with that message id; only cached details change.
     */
    public void updateAudioStatus(String msgId, int status) {
        if (ToolsUtils.notIsEmpty(msgId)&&messageDetails!=null) {
            for (int x = messageDetails.size() - 1; x >= 0; x--) {
                if(messageDetails.get(x)==null){
                    continue;
                }
                if (TextUtils.equals(messageDetails.get(x).getMessageID(), msgId)) {
                    messageDetails.get(x).setAudioStatus(status);
                }
            }
        }

    }

    /**
     * On a miss the DAO result for the current user is cached under its own conversation id. A
     * null result is not cached, so a missing conversation goes to the DAO each time, and each
     * query's time is logged.
     */
    public MessageList getMessageList(MessageRepository repository, String conversationId) {
        if (messageLists.containsKey(conversationId)) {
            return messageLists.get(conversationId);
        }
        long t = System.currentTimeMillis();
        MessageList messageList = repository.getMessageListDao().getMessageListByConversationId(repository.currentUser, conversationId);
        Log.e("omg", "query message list:" + conversationId + " cost " + (System.currentTimeMillis() - t) + " ms ");
        if (messageList != null) {
            messageLists.put(messageList.getConversationId(), messageList);
        }
        return messageList;
    }

    /**
     * Lists of chat type 2 are skipped. A list matches when phone is its receiver or sender and
     * that side is not the current user, or when sender, receiver, phone and current user are all
     * equal. For current user u and phone p, a list from u to p matches on its receiver, while a
     * list from u to u matches only when p is u.
     */
    public MessageList findPersonMessageList(MessageRepository repository, String phone) {
        for (MessageList list : messageLists.values()) {
            if (list.getChatType() == 2) {
                continue;
            }
            if (!TextUtils.equals(list.getReceiver(), repository.currentUser) && TextUtils.equals(list.getReceiver(), phone)) {
                return list;
            } else if (!TextUtils.equals(list.getSender(), repository.currentUser) && TextUtils.equals(list.getSender(), phone)) {
                return list;
            } else if (TextUtils.equals(list.getSender(), list.getReceiver()) && TextUtils.equals(list.getReceiver(), phone)) {
//              自己给自己发
                if (TextUtils.equals(list.getReceiver(), repository.currentUser)) {
                    return list;
                }
            }
        }
        return repository.getMessageListDao().queryPersonMessageListByPhone(phone, repository.currentUser);
    }

    /**
     * Any cached list with a matching group id is returned, whatever its chat type; otherwise the
     * DAO is queried for the current user.
     */
    public MessageList findGroupMessageList(MessageRepository repository, String mGroupId) {
        for (MessageList list : messageLists.values()) {
            if (TextUtils.equals(list.getGroupId(), mGroupId)) {
                return list;
            }
        }
        return repository.getMessageListDao().queryMessageListByGroupId(mGroupId, repository.currentUser);
    }


}
