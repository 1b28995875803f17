/*
 * Processes accepted group invitations ("notify/accept-invite"). shouldHandle parses the JSON body
 * and the separate JSON user list, then ensures the group detail exists. It caches each invitee as
 * a role-0 member and the admin, when found in contacts, as role 1. It may also add a "you were
 * invited by …" system message for the current user. buildConversationId re-parses the same inputs
 * and picks the chat-line wording among admin, self-joined, single-invitee and multi-invitee
 * cases. While doing so it reads a pending create-group number from InjectionWrapper and clears it
 * after using it. updateMessageList points the list entry at the group and its decoded subject.
 */
package com.zj.mobile.message.groupevent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupInviteHandler extends MessageProcessor {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(src.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tgroupUrl = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(tgroupUrl);
        String userJson = src.getContent().getUser();
        // Invitees arrive as a JSON array in content.user. Gson returns null for a null or empty
        // string, and the check below turns that into an empty list.
        List<ResponseMessageDetailsBean.ItemsBean.User> userList =
                gson.fromJson(userJson, new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
                }.getType());
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // The return value is unused; the group detail is ensured before any member is cached for
        // it.
        ensureGroupDetail(repository, src, cache);
        String traceId = src.getMessage_id();
        if (userList != null && !userList.isEmpty()) {
            for (ResponseMessageDetailsBean.ItemsBean.User user : userList) {
                // The phone is normalized with convertPhone and the display name decoded before
                // building the member with role 0.
                String userUri = ToolsUtils.convertPhone(user.getUserUri());
                String userNickname = ToolsUtils.decodeToString(user.getDisplayName());
                GroupMembers groupMembers = GroupMembers.build(userUri, tgroupUrl, userNickname, 0);
                // Every member cached here, invitee or admin, is stored with deleted set to 0.
                groupMembers.setDeleted(0);
                cache.cacheGroupMember(groupMembers);
                ImMessageProcessTrack.trackEvent(traceId, "group", "create group:" + tgroupUrl + "  user:" + userUri + "  nick:" +
                        userNickname + "  role:0");
            }
        } else {
            ImMessageProcessTrack.trackEvent(traceId, "group", " accept invite groupId:" + tgroupUrl + " users empty:");
        }
        String subject = ToolsUtils.decodeToString(body.getSubject());
        // The admin number is normalized like the invitees so it can be compared with
        // repository.currentUser below.
        String adminNumber = ToolsUtils.convertPhone(body.getAdmin());

        //处理管理员
        ContactsPeople contactsPeople = cache.findContact(adminNumber);
        // The admin is cached only when a contact with that number is found, and the contact's
        // user name becomes the nickname. Otherwise only the failed lookup is logged and no admin
        // member is cached.
        if (contactsPeople != null) {
            String username = contactsPeople.getUserName();
            GroupMembers adminMembers = GroupMembers.build(adminNumber, tgroupUrl, username, 1);
            adminMembers.setDeleted(0);
            cache.cacheGroupMember(adminMembers);
            ImMessageProcessTrack.trackEvent(traceId, "group", "create group:" + tgroupUrl + "  admin:" + adminNumber + "  nick:" +
                    username + "  role:1");
        } else {
            ImMessageProcessTrack.trackEvent(traceId, "group", "create group:" + tgroupUrl + "  admin:" + adminNumber + "  query admin" +
                    " name failed");
        }
        // A missing user list has been replaced by an empty one above.
        // With an admin current user, 3 invitees and userCount 4, the size check matches and no
        // system message is built.
        if (TextUtils.equals(repository.currentUser, adminNumber) && userList.size() + 1 == body.getUserCount()) {
            //当前用户是管理员且成员数与群人数一致时，不生成系统消息
        } else {
            // firstName stays empty unless someone other than the invitee did the inviting. In
            // that case the format yields "您被邀请加入了群聊" with no name.
            String firstName = "";
            String userName = "";
            if (userList != null && userList.size() > 0) {
                // Only the first invitee's referbyNickname is read; it names the inviter in both
                // branches below.
                userName = ToolsUtils.decodeToString(userList.get(0).getReferbyNickname());
            }

            // With a single invitee, a message is added only if that invitee is the current user.
            // "+86" is stripped, so "+86123" matches a current user "123".
            if (userList.size() == 1) {
                String itemUser = userList.get(0).getUserUri().replace("+86", "");
                if (itemUser.equals(repository.currentUser)) {
                    String referList = userList.get(0).getReferby().replace("+86", "");
                    // When the inviter equals the invitee, the inviter name is left empty.
                    if (!referList.equals(itemUser)) {
                        firstName = userName;
                    }
                    SystemMessage systemMessage = repository.buildSystemMessage(body.getGroupUri(), String.format("您被%s邀请加入了群聊", firstName), String.format("来自%s群", subject), src.getCreate_time());
                    cache.addSystemMessage(systemMessage);
                }
            } else {
                String userAllName = "";
                boolean currentInMembers = false;
                // With several invitees, the list is scanned for the current user using the same
                // "+86" stripping. The message, if any, names the first invitee's inviter.
                for (ResponseMessageDetailsBean.ItemsBean.User user : userList) {
                    if (TextUtils.equals(user.getUserUri().replace("+86", ""), repository.currentUser)) {
                        currentInMembers = true;
                    }
                    if (!TextUtils.isEmpty(userAllName)) {
                        userAllName += "、";
                    }
                    userAllName += ToolsUtils.decodeToString(user.getDisplayName());
                }
                if (currentInMembers) {
                    SystemMessage systemMessage = repository.buildSystemMessage(body.getGroupUri(), String.format("您被%s邀请加入了群聊", userName), String.format("来自%s群", subject), src.getCreate_time());
                    cache.addSystemMessage(systemMessage);
                }
            }
        }
        return true;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst, ResponseMessageDetailsBean.ItemsBean src) {
        // Re-parses the body independently of shouldHandle. The converted group id serves as both
        // group id and receiver, and the decoded subject becomes the chat name.
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(src.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tgroupUrl = ToolsUtils.convertTGroupId(body.getGroupUri());
        dst.setGroupId(tgroupUrl);
        dst.setConversationId(body.getConversationId());
        dst.setReceiver(tgroupUrl);
        dst.setChatName(ToolsUtils.decodeToString(body.getSubject()));
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Marks the detail as chat type 3, message type 2 and read, and returns the same object.
        dst.setMessageChatType(3);
        dst.setMessageType(2);
        dst.setUnread(0);
        return dst;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Empty text is returned when no branch assigns one, e.g. an admin with no invitees and no
        // pending create-group number.
        String result = "";
        Gson gson = new Gson();
        String userJson = src.getContent().getUser();
        List<ResponseMessageDetailsBean.ItemsBean.User> userList =
                gson.fromJson(userJson, new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
                }.getType());

        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(src.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        ToolsUtils.decodeToString(body.getSubject());
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // Only "+86" is stripped here, whereas shouldHandle normalizes the admin with
        // convertPhone.
        String admin = body.getAdmin().replace("+86", "");
        // Same test as in shouldHandle: the current user is the admin, and the invitees plus the
        // admin add up to userCount.
        if (TextUtils.equals(repository.currentUser, admin) && userList.size() + 1 == body.getUserCount()) {
            //当前用户为群管理员，并且有人加入群聊
            String userAllName = "";
            for (ResponseMessageDetailsBean.ItemsBean.User user : userList) {
                if (!TextUtils.isEmpty(userAllName)) {
                    userAllName += "、";
                }
                userAllName += ToolsUtils.decodeToString(user.getDisplayName());
            }
            // With no invitee names, the text announces that the user started the group and shows
            // the pending join number. The number is then set to null so it appears only once.
            if (userAllName.isEmpty()) {
                String createNumberString = InjectionWrapper.getTempInjection().getCreateGroupNumberString();
                if (!TextUtils.isEmpty(createNumberString)) {
                    result = "您发起了群聊，身边的同事、朋友可以通过数字\"" + createNumberString + "\"加入";
                    InjectionWrapper.getTempInjection().setCreateGroupNumberString(null);
                }
            } else {
                // Names are joined with "、", e.g. invitees A and B give "您邀请了A、B加入群聊".
                result = "您邀请了" + userAllName + "加入群聊";
            }

        } else {
            String referName = "";
            String referPhone = "";
            // Inviter name and phone are both taken from the first invitee.
            if (userList != null && userList.size() > 0) {
                referName = ToolsUtils.decodeToString(userList.get(0).getReferbyNickname());
                referPhone = userList.get(0).getReferby().replace("+86", "");
            }
            if (userList.size() == 1) {
                //单个人。
                String itemUser = userList.get(0).getUserUri().replace("+86", "");
                // When the current user is the single invitee, event 3031 is posted. Event 80001
                // is also posted if a create-group number is pending, and unlike the admin branch
                // the number is not cleared.
                if (itemUser.equals(repository.currentUser)) {
                    //我加入群聊
                    result = "您被邀请加入了群聊";
                    String createNumberString = InjectionWrapper.getTempInjection().getCreateGroupNumberString();
                    EventBus.getDefault().post(new CodedArgs(3031));
                    if (createNumberString != null) {
                        EventBus.getDefault().post(new CodedArgs(80001));
                    }
                } else {
                    result = String.format("欢迎%s加入了群聊", ToolsUtils.decodeToString(userList.get(0).getDisplayName()));
                }

                // A known inviter overrides the default text. If the current user is both inviter
                // and invitee, the "X邀请了Y" form is used; otherwise formatInviteMessage picks the
                // wording.
                if (!TextUtils.isEmpty(referPhone)) {
                    if (referPhone.equals(repository.currentUser) && itemUser.equals(repository.currentUser)) {
                        result = String.format("%s邀请了%s加入群聊", referName, ToolsUtils.decodeToString(userList.get(0).getDisplayName()));
                    } else {
                        result = formatInviteMessage(repository, referName, referPhone, ToolsUtils.decodeToString(userList.get(0).getDisplayName()), itemUser);
                    }
                }
            } else {
                String userAllName = "";
                for (ResponseMessageDetailsBean.ItemsBean.User user : userList) {
                    if (!TextUtils.isEmpty(userAllName)) {
                        userAllName += "、";
                    }
                    userAllName += ToolsUtils.decodeToString(user.getDisplayName());
                }
                result = String.format("欢迎%s加入了群聊", userAllName);

                // For several invitees, inviteeMobile is null, so formatInviteMessage yields
                // either the "you invited" form or the third-party form.
                if (!TextUtils.isEmpty(referPhone)) {
                    result = formatInviteMessage(repository, referName, referPhone, userAllName, null);
                }
            }


        }
        return result;
    }

    /**
     * Chooses wording by the current user's role: inviter first, then invitee (skipped when
     * inviteeMobile is null or empty), else the third-party form. E.g. inviter A, invitee B,
     * current user neither: "A邀请了B加入群聊".
     */
    private String formatInviteMessage(MessageRepository repository, String displayName, String referrerPhone,
                                       String userAllName, String inviteeMobile) {
        if (referrerPhone.equals(repository.currentUser)) {
            return String.format("您邀请了%s加入群聊", userAllName);
        } else if (!TextUtils.isEmpty(inviteeMobile) && inviteeMobile.equals(repository.currentUser)) {
            return String.format("您被%s邀请加入群聊", displayName);
        } else {
            return String.format("%s邀请了%s加入群聊", displayName, userAllName);
        }
    }

    @Override
    public String getType2() {
        return "notify/accept-invite";
    }
}
