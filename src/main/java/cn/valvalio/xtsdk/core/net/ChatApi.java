/*
 * Exposes the SDK's server calls as static methods. Each method fills a parameter map, or passes
 * along the caller's map or null, then hands it to one of BaseApi's three helpers with an ApiUrls
 * endpoint and the class the reply should become. Single objects go through requestObject, JSON
 * arrays through requestList, and the one paged result with a type argument through requestType.
 * No method keeps state. Each call stands alone, and its result or error arrives only through the
 * given ResultCallback.
 */
package cn.valvalio.xtsdk.core.net;

import android.text.TextUtils;

import cn.valvalio.xtsdk.core.ApiUrls;
import cn.valvalio.xtsdk.core.bean.ChatListBean;
import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.FileEntry;
import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.bean.GroupRobotBean;
import cn.valvalio.xtsdk.core.bean.HistoryMsg;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.NameDescription;
import cn.valvalio.xtsdk.core.bean.PCSession;
import cn.valvalio.xtsdk.core.bean.PagerData;
import cn.valvalio.xtsdk.core.bean.RoomBean;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.StarListBean;
import cn.valvalio.xtsdk.core.bean.TaskTodoInfo;
import cn.valvalio.xtsdk.core.bean.TitleInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.bean.file.FileCanCreateGroupBean;
import cn.valvalio.xtsdk.core.bean.link.QrCodeInfo;
import cn.valvalio.xtsdk.core.bean.link.SkipInfo;
import cn.valvalio.xtsdk.core.bean.meeting.MeetingStatusBean;
import cn.valvalio.xtsdk.core.net.json.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatApi extends BaseApi {
    /**
     * Sends the login fields with the fixed values mode 1 and platform 2 on every call. The key
     * "appKey" is a separate map entry from the lowercase "appkey" that BaseApi adds, so both
     * reach the server. The reply is parsed into NameDescription.
     */
    public static void login(String appKey, String pkg, String userName, String openId, String clientId, ResultCallback<NameDescription> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("pkg", pkg);
        map.put("userName", userName);
        map.put("mode", 1);
        map.put("openId", openId);
        map.put("clientId", clientId);
        map.put("platform", 2);
        ChatApi.requestObject(ApiUrls.LOGIN, map, NameDescription.class, callback);
    }

    public static void getByPath(String path, ResultCallback<PCSession> callback) {
        // The path is joined to the session URL with a slash, so "abc" becomes SESSION + "/abc",
        // and it is not escaped here. The null map makes BaseApi send only appkey.
        ChatApi.requestObject(ApiUrls.SESSION + "/" + path, null, PCSession.class, callback);
    }

    public static void quickLogin(String auth_token, String user_id, int clientId, ResultCallback<PCSession> callback) {
        Map<String, Object> map = new HashMap<>();
        // The parameter names differ from the wire keys: auth_token goes under "token" and the int
        // clientId under "quick_login". Renaming a parameter does not change the request.
        map.put("token", auth_token);
        map.put("user_id", user_id);
        map.put("quick_login", clientId);
        requestObject(ApiUrls.QUICK_LOGIN, map, PCSession.class, callback);
    }

    /**
     * Only the token is sent. A reply with code "0" and no body reaches onSuccess with null, so
     * callers must handle a null PCSession.
     */
    public static void logout(String token, ResultCallback<PCSession> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        requestObject(ApiUrls.LOGOUT, map, PCSession.class, callback);
    }

    public static void getGroupInfo(String groupId, ResultCallback<FileEntry> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        requestObject(ApiUrls.GROUP_INFO, map, FileEntry.class, callback);
    }

    public static void sendMessage(String groupId, String content, String uid, ResultCallback<FileEntry> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // The sender id travels under "author" and the content under "text"; the reply is read as
        // a FileEntry.
        map.put("author", uid);
        map.put("text", content);
        requestObject(ApiUrls.SEND_MESSAGE, map, FileEntry.class, callback);
    }

    public static void getGroupRobots(String imGid, ResultCallback<List<GroupRobotBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("imGid", imGid);
        // This is a list request: a missing body fails even with code "0", and only a body
        // starting with "[" is parsed into GroupRobotBean items.
        requestList(ApiUrls.GROUP_ROBOTS, map, GroupRobotBean.class, callback);
    }

    public static void setGroupRobots(String imGid, String robotIds, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("imGid", imGid);
        // robotIds is sent as one string exactly as given; this method does no splitting or
        // joining.
        map.put("robotIds", robotIds);
        requestObject(ApiUrls.SET_GROUP_ROBOTS, map, String.class, callback);
    }

    public static void getRobotByAppKey(String appKey, ResultCallback<GroupRobotBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        requestObject(ApiUrls.ROBOT_BY_APP_KEY, map, GroupRobotBean.class, callback);
    }

    public static void getRobotById(String robotId, ResultCallback<GroupRobotBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("robotId", robotId);
        requestObject(ApiUrls.ROBOT_BY_ID, map, GroupRobotBean.class, callback);
    }

    public static void checkRobot(String imGid, String appKey, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("imGid", imGid);
        map.put("appKey", appKey);
        requestObject(ApiUrls.CHECK_ROBOT, map, String.class, callback);
    }

    public static void getRobotTitle(String groupId, String appKey, String robotId, ResultCallback<TitleInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // groupId is sent as "imGid" and appKey as "robotAppkey", unlike the "appKey" key that
        // getRobotByAppKey and checkRobot use.
        map.put("imGid", groupId);
        map.put("robotAppkey", appKey);
        map.put("robotId", robotId);
        requestObject(ApiUrls.ROBOT_TITLE, map, TitleInfo.class, callback);
    }

    public static void transferGroupOwner(String groupId, String newOwnerId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // newOwnerId travels under the key "newOwner".
        map.put("newOwner", newOwnerId);
        requestObject(ApiUrls.TRANSFER_GROUP_OWNER, map, String.class, callback);
    }

    public static void getAllGroupRobots(ResultCallback<List<GroupRobotBean>> callback) {
        requestList(ApiUrls.ALL_GROUP_ROBOTS, null, GroupRobotBean.class, callback);
    }

    public static void getSelfUserInfo(Integer id, String uid, ResultCallback<SelfUserInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // id is sent only when it is neither null nor 0. The null check must come first, because
        // comparing a null Integer with 0 unboxes it and throws NullPointerException. For example,
        // id 0 sends only imUid and appkey.
        if (id != null && id != 0) map.put("id", id);
        map.put("imUid", uid);
        requestObject(ApiUrls.SELF_USER_INFO, map, SelfUserInfo.class, callback);
    }

    // 系统用户 单个或者批量
    public static void getSelfUsers(String id, String uid, String openId, List<UserInfoBean> userList, ResultCallback<List<SelfUserInfo>> callback) {
        // Uses the same URL as getSelfUserInfo, but expects a JSON array and uses plural keys. ids
        // is added only when id is non-empty (TextUtils.isEmpty covers null and ""). imUids,
        // openIds and userList are always put, even when null, and userList is stored as the List
        // itself.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) map.put("ids", id);
        map.put("imUids", uid);
        map.put("openIds", openId);
        map.put("userList", userList);
        requestList(ApiUrls.SELF_USER_INFO, map, SelfUserInfo.class, callback);
    }

    public static void getSelfUserList(ResultCallback<List<SelfUserInfo>> callback) {
        requestList(ApiUrls.SELF_USER_LIST, null, SelfUserInfo.class, callback);
    }

    public static void getDepartInfo(ResultCallback<DepartInfo> callback) {
        requestObject(ApiUrls.DEPART_INFO, null, DepartInfo.class, callback);
    }

    public static void updateOption(int type, int value, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // type is sent under "id" and value under "opt".
        map.put("id", type);
        map.put("opt", value);
        requestObject(ApiUrls.UPDATE_OPTION, map, String.class, callback);
    }

    public static void getMeetingListByParams(Map<String, Object> map, ResultCallback<MeetingListBean> callback) {
        // The caller's map is sent as given and gains the appkey entry, so it must be mutable and
        // is changed for the caller too; null is replaced by an empty map.
        requestObject(ApiUrls.MEETING_LIST_BY_PARAMS, map, MeetingListBean.class, callback);
    }

    public static void getTaskTodoList(String uid, final ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("imUid", uid);
        // requestType is used instead of requestObject because a Class cannot carry type
        // arguments. This Type, built from PagerData and an array holding TaskTodoInfo, is what
        // JsonUtils.fromJsonType parses the body with.
        final Type type = new ParameterizedTypeImpl(PagerData.class, new Class[]{TaskTodoInfo.class});
        requestType(ApiUrls.TASK_TODO_LIST, map, type, callback);
    }

    public static void getMeetingList(ResultCallback<List<MeetingListBean>> callback) {
        requestList(ApiUrls.MEETING_LIST, null, MeetingListBean.class, callback);
    }

    /**
     * enterMeetingRoomSimple 加入会议
     *
     * @param inner     是否内部调用
     * @param meetingId 会议id
     * @param type      类型
     * @param enterType 进入方式
     * @param callback  callback
     */
    public static void enterMeetingRoomSimple(boolean inner, String meetingId, String type, String enterType, ResultCallback<ModuleInfo> callback) {
        // Passes an empty password, so enterMeetingRoom sends the given type and no roomPwd.
        enterMeetingRoom(inner, meetingId, type, enterType, "", callback);
    }

    /**
     * enterMeetingRoomByType 加入会议
     *
     * @param meetingId 会议id
     * @param type      类型
     * @param enterType 进入方式
     * @param callback  callback
     */
    public static void enterMeetingRoomByType(String meetingId, String type, String enterType, ResultCallback<ModuleInfo> callback) {
        // Same as enterMeetingRoomSimple with inner false, so no inner-invoke marker is added.
        enterMeetingRoom(false, meetingId, type, enterType, "", callback);
    }

    /**
     * enterMeetingRoomWithPwd 加入会议
     *
     * @param meetingId 会议id
     * @param type      类型
     * @param enterType 进入方式
     * @param roomPwd   密码
     * @param callback  callback
     */
    public static void enterMeetingRoomWithPwd(String meetingId, String type, String enterType, String roomPwd, ResultCallback<ModuleInfo> callback) {
        // A non-empty roomPwd makes enterMeetingRoom send type "3" and ignore the given type. An
        // empty or null roomPwd falls back to the given type.
        enterMeetingRoom(false, meetingId, type, enterType, roomPwd, callback);
    }

    /**
     * enterMeetingRoom 加入会议
     *
     * @param inner     是否内部调用
     * @param meetingId 会议id
     * @param type      类型，有密码时固定为 "3"
     * @param enterType 进入方式
     * @param roomPwd   密码
     * @param callback  callback
     */
    public static void enterMeetingRoom(boolean inner, String meetingId, String type, String enterType, String roomPwd, ResultCallback<ModuleInfo> callback) {
        // An empty or null meetingId returns at once, with no request and no callback, so a caller
        // waiting on the callback hears nothing.
        if (TextUtils.isEmpty(meetingId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        if (inner) {
            // inner only adds this marker entry; the rest of the request is the same either way.
            map.put("businessParamsInnerInvoke", "innerInvoke_func_intoMeetingRoom");
        }
        // enter_type is always put, even when null.
        map.put("enter_type", enterType);
        // The password decides the type. For example, type "2" with roomPwd "x" sends roomPwd "x"
        // and type "3", while type "2" with roomPwd "" sends type "2" and no roomPwd key.
        if (!TextUtils.isEmpty(roomPwd)) {
            map.put("roomPwd", roomPwd);
            map.put("type", "3");
        } else {
            map.put("type", type);
        }
        requestObject(ApiUrls.ENTER_MEETING_ROOM, map, ModuleInfo.class, callback);
    }

    public static void getMeetingDetail(String meetingId, ResultCallback<WorkflowInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        requestObject(ApiUrls.MEETING_DETAIL, map, WorkflowInfo.class, callback);
    }

    public static void getMeetingStatus(String meetingId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        requestObject(ApiUrls.MEETING_STATUS, map, String.class, callback);
    }

    public static void getRoomByUser(UserInfoBean user, ResultCallback<RoomBean> callback) {
        Map<String, Object> map = new HashMap<>();
        // user must not be null, since two of its getters are read to fill "to" and "toName".
        map.put("to", user.getNickName());
        map.put("toName", user.getHeadImage());
        requestObject(ApiUrls.ROOM_BY_USER, map, RoomBean.class, callback);
    }

    public static void getStarList(ResultCallback<StarListBean> callback) {
        requestObject(ApiUrls.STAR_LIST, null, StarListBean.class, callback);
    }

    public static void getHistoryMessages(String curPageNumber, String pageSize, ResultCallback<HistoryMsg> callback) {
        Map<String, Object> map = new HashMap<>();
        // Page number and size are passed through as strings; no parsing or range check is done
        // here.
        map.put("pageNumber", curPageNumber);
        map.put("pageSize", pageSize);
        requestObject(ApiUrls.HISTORY_MESSAGES, map, HistoryMsg.class, callback);
    }

    public static void getGroupListPage(int pageSize, int pageNumber, ResultCallback<GroupListBean> callback) {
        // Fixes the list type to "3" and delegates with the same pageSize, pageNumber order.
        getGroupList(pageSize, pageNumber, "3", callback);
    }

    public static void getGroupList(int pageSize, int pageNumber, String type, ResultCallback<GroupListBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The int page arguments are boxed into the map; note that pageSize comes before
        // pageNumber in the signature.
        map.put("pageSize", pageSize);
        map.put("pageNumber", pageNumber);
        requestObject(ApiUrls.GROUP_LIST, map, GroupListBean.class, callback);
    }

    public static void getRecentChats(ResultCallback<List<ChatListBean>> callback) {
        // Like the other no-argument list calls below, this sends only appkey and fails when the
        // body is missing or is not a JSON array.
        requestList(ApiUrls.RECENT_CHATS, null, ChatListBean.class, callback);
    }

    public static void getFavoriteChats(ResultCallback<List<ChatListBean>> callback) {
        requestList(ApiUrls.FAVORITE_CHATS, null, ChatListBean.class, callback);
    }

    public static void getMutedChats(ResultCallback<List<ChatListBean>> callback) {
        requestList(ApiUrls.MUTED_CHATS, null, ChatListBean.class, callback);
    }

    /**
     * Groups the user owns or manages.
     */
    public static void getManagedGroups(ResultCallback<List<ChatListBean>> callback) {
        // A null map here also means the request carries only appkey; the server decides which
        // groups count as managed.
        requestList(ApiUrls.MANAGED_GROUPS, null, ChatListBean.class, callback);
    }

    /**
     * Groups the user has joined as a member.
     */
    public static void getJoinedGroups(ResultCallback<List<ChatListBean>> callback) {
        requestList(ApiUrls.JOINED_GROUPS, null, ChatListBean.class, callback);
    }


    public static void queryChatInfo(Map<String, Object> map, ResultCallback<String> callback) {
        // These query calls ask for String.class, so a body starting with "{" is still handed to
        // JsonUtils.fromJson5 with String as the target, and any other non-empty body goes to
        // onFailure.
        requestObject(ApiUrls.CHAT_INFO, map, String.class, callback);
    }

    public static void queryChatDetail(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.CHAT_DETAIL, map, String.class, callback);
    }

    public static void queryChatHistory(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.CHAT_HISTORY, map, String.class, callback);
    }

    public static void searchUsers(Map<String, Object> map, ResultCallback<List<UserInfoBean>> callback) {
        // List reply of UserInfoBean; the search criteria come entirely from the caller's map.
        requestList(ApiUrls.SEARCH_USERS, map, UserInfoBean.class, callback);
    }

    public static void searchUsersByDept(Map<String, Object> map, ResultCallback<List<UserInfoBean>> callback) {
        requestList(ApiUrls.SEARCH_USERS_BY_DEPT, map, UserInfoBean.class, callback);
    }

    public static void getAppConfig(Map<String, Object> map, ResultCallback<Object> callback) {
        // Object.class leaves the shape of the parsed result to JsonUtils.fromJson5.
        requestObject(ApiUrls.APP_CONFIG, map, Object.class, callback);
    }

    public static void getUserStatus(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.USER_STATUS, map, String.class, callback);
    }

    public static void getUserAvatar(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.USER_AVATAR, map, String.class, callback);
    }

    public static void getUserSignature(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.USER_SIGNATURE, map, String.class, callback);
    }

    public static void getMeetingStatusList(Map<String, Object> map, ResultCallback<List<MeetingStatusBean>> callback) {
        requestList(ApiUrls.MEETING_STATUS_LIST, map, MeetingStatusBean.class, callback);
    }

    public static void getFileStats(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.FILE_STATS, map, String.class, callback);
    }

    public static void getFileSearch(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.FILE_SEARCH, map, String.class, callback);
    }

    public static void getFileDetail(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.FILE_DETAIL, map, String.class, callback);
    }

    public static void getFileVersion(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.FILE_VERSION, map, String.class, callback);
    }

    public static void getVersionDetail(String id, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Wraps the single version id into a fresh map under "id".
        map.put("id", id);
        requestObject(ApiUrls.VERSION_DETAIL, map, String.class, callback);
    }

    public static void getCanCreateGroup(ResultCallback<FileCanCreateGroupBean> callback) {
        // No parameters besides appkey; the reply is parsed into FileCanCreateGroupBean.
        requestObject(ApiUrls.CAN_CREATE_GROUP, null, FileCanCreateGroupBean.class, callback);
    }

    public static void addGroupMembers(String groupId, String memberIds, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // memberIds is one string sent as given, under the same key that the remove and manager
        // calls use.
        map.put("memberIds", memberIds);
        map.put("groupId", groupId);
        requestObject(ApiUrls.ADD_GROUP_MEMBERS, map, String.class, callback);
    }

    public static void removeGroupMembers(String groupId, String memberIds, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberIds", memberIds);
        map.put("groupId", groupId);
        requestObject(ApiUrls.REMOVE_GROUP_MEMBERS, map, String.class, callback);
    }

    public static void dismissGroup(String groupId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        requestObject(ApiUrls.DISMISS_GROUP, map, String.class, callback);
    }

    public static void updateGroupName(String groupId, String groupName, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // The new name is sent under the generic key "value", not under a name-specific key.
        map.put("value", groupName);
        requestObject(ApiUrls.UPDATE_GROUP_NAME, map, String.class, callback);
    }

    public static void addGroupManagers(String groupId, String memberIds, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberIds", memberIds);
        map.put("groupId", groupId);
        requestObject(ApiUrls.ADD_GROUP_MANAGERS, map, String.class, callback);
    }

    public static void removeGroupManagers(String groupId, String memberIds, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberIds", memberIds);
        map.put("groupId", groupId);
        requestObject(ApiUrls.REMOVE_GROUP_MANAGERS, map, String.class, callback);
    }

    public static void setGroupManager(String groupId, String memberIds, int isManager, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberIds", memberIds);
        map.put("groupId", groupId);
        // isManager is sent as an int flag; its value is not checked here.
        map.put("isManager", isManager);
        requestObject(ApiUrls.SET_GROUP_MANAGER, map, String.class, callback);
    }

    public static void setGroupOption(String groupId, int type, int value, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // type and value are plain ints forwarded unchanged.
        map.put("type", type);
        map.put("value", value);
        requestObject(ApiUrls.SET_GROUP_OPTION, map, String.class, callback);
    }

    public static void getQrCodeInfo(String groupId, ResultCallback<QrCodeInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // groupId travels under "imGroupId" for this call.
        map.put("imGroupId", groupId);
        requestObject(ApiUrls.GROUP_QR_CODE, map, QrCodeInfo.class, callback);
    }

    public static void getSkipInfo(String appKey, String skipUrl, ResultCallback<SkipInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        // appKey is sent under "app_key", a third spelling next to "appKey" and BaseApi's
        // "appkey"; each is a separate map entry.
        map.put("app_key", appKey);
        map.put("skipUrl", skipUrl);
        requestObject(ApiUrls.SKIP_INFO, map, SkipInfo.class, callback);
    }

    // ---- meeting room controls; the caller's map carries "id" (meeting id) and the other fields

    /**
     * Turns the own screen share on or off ("opt" "1" / "0").
     */
    public static void updateScreenShare(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.SCREEN_SHARE, map, String.class, callback);
    }

    /**
     * Posts to the same SCREEN_SHARE URL as updateScreenShare, so the two requests differ only in
     * what the caller puts in the map.
     */
    public static void closeShare(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.SCREEN_SHARE, map, String.class, callback);
    }

    /**
     * Closes the screen share of the member "sysuserid".
     */
    public static void closeMemberScreenShare(Map<String, Object> map, ResultCallback<String> callback) {
        // The member whose share is closed is named inside the caller's map, not by a parameter.
        requestObject(ApiUrls.CLOSE_MEMBER_SHARE, map, String.class, callback);
    }

    public static void transferHost(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.TRANSFER_HOST, map, String.class, callback);
    }

    public static void muteAll(String meetingId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Builds its own map holding only the meeting id, unlike the map-taking room controls
        // above.
        map.put("id", meetingId);
        requestObject(ApiUrls.MUTE_ALL, map, String.class, callback);
    }

    public static void endMeeting(String meetingId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        requestObject(ApiUrls.END_MEETING, map, String.class, callback);
    }

    /**
     * "userList" holds the people to invite.
     */
    public static void inviteUsers(Map<String, Object> map, ResultCallback<String> callback) {
        // Like the other invite and member calls, the map is sent unchanged apart from the added
        // appkey.
        requestObject(ApiUrls.INVITE_USERS, map, String.class, callback);
    }

    public static void addMembers(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.ADD_MEETING_MEMBERS, map, String.class, callback);
    }

    public static void sendInvite(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.SEND_INVITE, map, String.class, callback);
    }

    // speaking token of host-mode meetings

    public static void applySpeakRequest(Map<String, Object> map, ResultCallback<String> callback) {
        // The applicant and meeting come from the caller's map; the reply is read as a String.
        requestObject(ApiUrls.APPLY_SPEAK, map, String.class, callback);
    }

    public static void cancelApplySpeak(Map<String, Object> map, ResultCallback<Object> callback) {
        // Unlike the other speak calls, this reply is parsed to Object.class.
        requestObject(ApiUrls.CANCEL_APPLY_SPEAK, map, Object.class, callback);
    }

    /**
     * Gives the speaking token of "sysuserid" back; "force" "1" when the user gave it up.
     */
    public static void releaseSpeak(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.RELEASE_SPEAK, map, String.class, callback);
    }

    public static void leaveMeeting(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.RELEASE_SPEAK, map, String.class, callback);
    }

    public static void queryRaiseList(Map<String, Object> map, ResultCallback<List<UserInfoBean>> callback) {
        // List reply: a missing body, or one not starting with "[", goes to onFailure.
        requestList(ApiUrls.RAISE_HAND_LIST, map, UserInfoBean.class, callback);
    }

    public static void getSpeakableUsers(Map<String, Object> map, ResultCallback<List<UserInfoBean>> callback) {
        requestList(ApiUrls.SPEAKABLE_USERS, map, UserInfoBean.class, callback);
    }

    public static void forbidSpeak(Map<String, Object> map, ResultCallback<String> callback) {
        // forbidSpeak and allowSpeak each send the caller's map to their own endpoint and read the
        // reply as a String.
        requestObject(ApiUrls.FORBID_SPEAK, map, String.class, callback);
    }

    public static void allowSpeak(Map<String, Object> map, ResultCallback<String> callback) {
        requestObject(ApiUrls.ALLOW_SPEAK, map, String.class, callback);
    }

}
