/*
 * Declares the contract the chat module depends on, with no fields or default methods, so all
 * behaviour, shared state and call order belong to the implementing class. Apart from five members
 * that return a Uri, a String or a UserInfoListBean directly, every method returns void. Most
 * report through an ApiCallback whose type argument fixes the success payload, while failures
 * arrive as a String in failed. requestSsoTicket instead uses the TicketCallback nested in
 * MessageChatMediaPreviewActivity, and a few methods take no callback at all, so their outcome is
 * not reported through this interface.
 */
package com.zj.mobile;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.bean.ContactCompanyBean;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.bingo.bean.PreSearchContactBean;
import com.zj.mobile.bingo.bean.SearchFilterCompanyBean;
import com.zj.mobile.bingo.bean.SearchFilterJobBean;
import com.zj.mobile.message.activity.commongroup.bean.CustomGroupSort;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.AnnouncementBean;
import com.zj.mobile.message.bean.AppletsVisitRecordsBean;
import com.zj.mobile.message.bean.CheckQrCodeBean;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.CompanyBean;
import com.zj.mobile.message.bean.ContactListBean;
import com.zj.mobile.message.bean.ContactOrgList;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.DealCreateGroupChatBean;
import com.zj.mobile.message.bean.FaqGetBean;
import com.zj.mobile.message.bean.FaqListBean;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.FlashMessageRemainTime;
import com.zj.mobile.message.bean.FlashMessageSendParamsBean;
import com.zj.mobile.message.bean.FoldedGroupAndBurnMessage;
import com.zj.mobile.message.bean.FunctionSwitchBean;
import com.zj.mobile.message.bean.GetAllPersonByOrgCodeResponse;
import com.zj.mobile.message.bean.GetDealGroupList;
import com.zj.mobile.message.bean.GetDealGroupStatusBean;
import com.zj.mobile.message.bean.GetGroupInvite;
import com.zj.mobile.message.bean.GroupBulletinDetailBean;
import com.zj.mobile.message.bean.GroupConfigBean;
import com.zj.mobile.message.bean.GroupConfigParam;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.ImOrgAllPermissionBean;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.bean.InviteUserBean;
import com.zj.mobile.message.bean.LzjmSM2Bean;
import com.zj.mobile.message.bean.MsgConvententConfigBean;
import com.zj.mobile.message.bean.MsgTopBean;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.OverviewBean;
import com.zj.mobile.message.bean.PartyCommitteeInfo;
import com.zj.mobile.message.bean.PartyMemberSearchBean;
import com.zj.mobile.message.bean.PermissionSwitchBean;
import com.zj.mobile.message.bean.PersonGroupInfo;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.PersonOrgNavigator;
import com.zj.mobile.message.bean.QuantumRandomBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.bean.SSOTicketBean;
import com.zj.mobile.message.bean.SaveImOrgPermissionRequestBean;
import com.zj.mobile.message.bean.SaveProcessingMsgBean;
import com.zj.mobile.message.bean.ScanQrCodeBean;
import com.zj.mobile.message.bean.SearchFilterPartyOrgBean;
import com.zj.mobile.message.bean.SearchFilterPartyPositionBean;
import com.zj.mobile.message.bean.ShortMessageSendBean;
import com.zj.mobile.message.bean.StaffImageStatusBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.bean.TagListBean;
import com.zj.mobile.message.bean.TreatMsgConvenientBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.bean.VipConfigCanBeAddedFriendBean;
import com.zj.mobile.message.bean.WaterMarkInfoBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.emoticon.EmoticonBean;
import com.zj.mobile.message.emoticon.EmoticonRequestBean;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天/消息模块 API 接口
 */
public interface MessageApiService {

    /**
     * Takes no arguments and hands back the Uri at once rather than through a callback, so the
     * value must already be available when the call returns.
     */
    Uri getUri();

    /**
     * Unlike getUri this takes a package name; the interface itself does not relate the two
     * results, so callers cannot assume they are equal.
     */
    Uri buildUri(String packageName);

    /**
     * takePicture and openAlbum return void and take no callback, so any captured or chosen image
     * must reach the caller by some path outside these two calls.
     */
    void takePicture(AppCompatActivity activity);

    void openAlbum(AppCompatActivity activity);

    void unbindActivity(AppCompatActivity activity);

    /**
     * The callback is a raw ApiCallback, so success receives an Object and the compiler checks no
     * payload type. permissions is a varargs of String[], making it a String[][]:
     * requestPermissions(ctx, cb, new String[]{"a","b"}, new String[]{"c"}) gives
     * permissions.length 2 and permissions[0].length 2, and passing no arrays gives an empty
     * array, not null.
     */
    void requestPermissions(Context context, ApiCallback callback, String[]... permissions);

    /**
     * All five parameters are Strings, so swapping msgId and userId, or passing eventTime in any
     * format, still compiles; correctness rests on argument position alone.
     */
    void reportEvent(String msgId, String msgType, String eventTime, String eventType, String userId);

    /**
     * Like getPartyCommitteeName it returns a String synchronously with no arguments, so a failure
     * can only show up in the returned value or as an exception.
     */
    String getPartyCommitteeId();

    String getPartyCommitteeName();

    /**
     * No callback and a void return mean the caller gets no success or failure signal; the map
     * values must be Strings, unlike the Object-valued maps taken by addCommonContact and similar
     * methods.
     */
    void saveOperatingLog(Map<String, String> map);

    void clearImFriendBadge(String requestCode, ApiCallback<StringBean> callback);

    void addFriendRequest(String inviteName, String inviteDesc, ApiCallback<StringBean> callback);

    void deleteCommonGroup(List<String> groupCodes, ApiCallback<StringBean> callback);

    void deleteGroupAnnouncement(String groupCodeInterconnection, String groupCode, ApiCallback<StringBean> callback);

    /**
     * Reports a plain String rather than a StringBean; uuid is typed as List, whereas
     * fetchStringsList below requires an ArrayList.
     */
    void fetchStringList(List<String> uuid, String convId, String senderId, ApiCallback<String> callback);

    /**
     * announcementType is the only int among five Strings, so conversationId, announcementContent,
     * senderName and avatar can be misordered without a compile error.
     */
    void createGroupAnnouncement(String conversationId, int announcementType, String announcementContent, String senderName, String avatar, ApiCallback<StringBean> callback);

    /**
     * phoneList is declared as ArrayList, not List, so a list from Arrays.asList or List.of must
     * first be copied into an ArrayList; the same holds for fetchStringsList, getEmoticon,
     * getChatPermission and getChatPermissionByIds.
     */
    void checkWhetherSendSmsWarnMessage(ArrayList<String> phoneList, ApiCallback<String> callback);

    void fetchStringBeanByKey(String key, ApiCallback<StringBean> callback);

    void deleteFriendRequest(String key, ApiCallback<StringBean> callback);

    void fetchStringsList(ArrayList<String> listString, ApiCallback<String> callback);

    /**
     * clearByKey and initQuickNotify return void with no callback, so completion is never reported
     * to the caller.
     */
    void clearByKey(String key);

    void initQuickNotify();

    void faqGet(String id, ApiCallback<FaqGetBean> callback);

    void getGroupConfig(String groupId, ApiCallback<GroupConfigBean> callback);

    void getContactCompany(ApiCallback<ContactCompanyBean> callback);

    /**
     * url, directory, fileName and extra are four Strings in a row, so only their position keeps
     * directory and fileName apart; success reports a String.
     */
    void downloadFile(String url, String directory, String fileName, String extra, ApiCallback<String> callback);

    void getStringByKey(String key, ApiCallback<String> callback);

    void fetchResult(ApiCallback<ResultBean> callback);

    /**
     * Apart from the callback it takes no input, as with logoutPc and logoutPad, so anything it
     * needs must come from the implementation rather than the caller.
     */
    void checkTokenV2(ApiCallback<ResponseBean> callback);

    void getWisdomAnswers(String id, ApiCallback<ResponseBean> callback);

    void addCommonContact(Map<String, Object> map, ApiCallback<ResponseBean> callback);

    void logoutPc(ApiCallback<ResponseBean> callback);

    void getCompany(String id, ApiCallback<CompanyBean> callback);

    void delCommonContact(Map<String, Object> map, ApiCallback<ResponseBean> callback);

    void inviteUser(Map<String, String> params, ApiCallback<InviteUserBean> callback);

    void confirmPcQuickLogin(String scanType, String qrCode, ApiCallback<ResponseBean> callback);

    void fetchStringData(Map<String, Object> params, ApiCallback<StringBean> callback);

    /**
     * getSecret takes a partyCode and findSecret takes nothing, yet both deliver an LzjmSM2Bean,
     * so one success handler type serves both.
     */
    void getSecret(String partyCode, ApiCallback<LzjmSM2Bean> callback);

    /**
     * A primitive boolean cannot be null, so unlike a Boolean there is no third state to pass;
     * updateSwitch takes its flag the same way.
     */
    void setBooleanResponse(boolean value, ApiCallback<ResponseBean> callback);

    void fetchStringResult(Map<String, Object> params, ApiCallback<StringBean> callback);

    void staffAddFriend(String phone, ApiCallback<StringBean> callback);

    void getWaterMarkInfo(ApiCallback<WaterMarkInfoBean> callback);

    void getEmoticon(ArrayList<EmoticonRequestBean> requestList, ApiCallback<EmoticonBean> callback);

    void getStaffImageStatus(ApiCallback<StaffImageStatusBean> callback);

    void getSsoTicket(String ticket, ApiCallback<SSOTicketBean> callback);

    void getFunctionSwitch(ApiCallback<FunctionSwitchBean> callback);

    void getVipConfig(ApiCallback<VipConfigCanBeAddedFriendBean> callback);

    void getPersonGroupInfo(String from, String groupId, ApiCallback<PersonGroupInfo> callback);

    void scanQrCode(String userAcc, String qrCode, ApiCallback<ScanQrCodeBean> callback);

    /**
     * Five consecutive Strings, including accounts as one String rather than a list, so a
     * misordered call compiles; arguments must follow the order requestParam, name, describe,
     * sortType, accounts.
     */
    void createGroupChat(String requestParam, String name, String describe, String sortType, String accounts, ApiCallback<DealCreateGroupChatBean> callback);

    void addGroupInvite(AddGroupInviteParam param, ApiCallback<StringBean> callback);

    void getFoldedGroupAndBurn(ApiCallback<FoldedGroupAndBurnMessage> callback);

    void updateCommonGroupSort(List<CustomGroupSort> paramList, ApiCallback<StringBean> callback);

    void getPersonGroupList(ApiCallback<PersonGroupListBean> callback);

    void checkCollectionExists(String id, ApiCallback<CollectionExistsBean> callback);

    /**
     * groupId is a boxed Long, so null compiles here, in getDealGroupStatus and in removeGroup.
     * The order differs between the two deal-group methods (groupId then status here, status then
     * groupId there), but because Long and String differ, a swapped call fails to compile instead
     * of passing wrong values.
     */
    void getDealGroupList(Long groupId, String status, ApiCallback<GetDealGroupList> callback);

    void getDealGroupStatus(String status, Long groupId, ApiCallback<GetDealGroupStatusBean> callback);

    /**
     * Reports the same GetDealGroupStatusBean as getDealGroupStatus, so both successes can share
     * one handler.
     */
    void syncTempGroupConversationId(String nativeId, String otherId, String socialId, ApiCallback<GetDealGroupStatusBean> callback);

    /**
     * memberCount and lastUpdateTime are adjacent ints, so swapping them compiles; an int tops out
     * at 2147483647, so a larger value has to be narrowed before the call.
     */
    void getGroupInvite(String groupId, int memberCount, int lastUpdateTime, ApiCallback<GetGroupInvite> callback);

    void sendFlashMessage(FlashMessageSendParamsBean param, ApiCallback<StringBean> callback);

    void sendShortMessage(ShortMessageSendBean param, ApiCallback<StringBean> callback);

    void getFlashMessageRemainTime(Map<String, String> params, ApiCallback<FlashMessageRemainTime> callback);

    void checkQrCode(String id1, ApiCallback<CheckQrCodeBean> callback);

    void getCollectionMessage(Map<String, String> params, ApiCallback<CollectionMessage> callback);

    /**
     * Takes the database entity MessageDetail but reports only a String on success, not the
     * entity.
     */
    void saveMessageDetail(MessageDetail detail, ApiCallback<String> callback);

    /**
     * The callback type is nested in MessageChatMediaPreviewActivity, so this interface depends on
     * that activity class.
     */
    void requestSsoTicket(MessageChatMediaPreviewActivity.TicketCallback ticketCallback);

    /**
     * page and size are plain ints, as in faqList; nothing in the signature keeps them
     * non-negative.
     */
    void getFriendRequestList(int page, int size, ApiCallback<FriendRequestListBean> callback);

    /**
     * The collection id is an int here but a String in checkCollectionExists, so a caller holding
     * one form must convert it for the other.
     */
    void deleteCollection(int id, ApiCallback<ResponseBean> callback);

    /**
     * postMyResult and postMyResultMap have identical parameter and callback types, so only the
     * name chosen separates them. postFormResult, postHeaderResult, postFieldResult,
     * postQueryResult and submitFormResult likewise share one signature, with String-valued maps.
     */
    void postMyResult(Map<String, Object> params, ApiCallback<MyResultBean> callback);

    void postMyResultMap(Map<String, Object> map, ApiCallback<MyResultBean> callback);

    void getTagDetail(Map<String, String> params, ApiCallback<TagDetailBean> callback);

    void getMsgTop(Map<String, Object> params, ApiCallback<MsgTopBean> callback);

    void getMsgConfig(ApiCallback<MsgConvententConfigBean> callback);

    /**
     * This, getProcessingMsgCount, saveProcessingMsgByKey, saveProcessingStatus and
     * deleteProcessingMessage all report SaveProcessingMsgBean, so one success handler type fits
     * each of them.
     */
    void saveProcessingMessage(Map<String, Object> params, ApiCallback<SaveProcessingMsgBean> callback);

    void treatConvenientMessage(Map<String, Object> params, ApiCallback<TreatMsgConvenientBean> callback);

    void getProcessingMsgCount(ApiCallback<SaveProcessingMsgBean> callback);

    void saveProcessingMsgByKey(String key, ApiCallback<SaveProcessingMsgBean> callback);

    void getTagList(Map<String, String> params, ApiCallback<TagListBean> callback);

    void getAppletsVisitRecords(ApiCallback<AppletsVisitRecordsBean> callback);

    void sendFreeMessage(Map<String, Object> map, ApiCallback<ResponseBean> callback);

    void getGroupBulletinDetail(String userId, String groupId, ApiCallback<GroupBulletinDetailBean> callback);

    void getQuantumRandom(ApiCallback<QuantumRandomBean> callback);

    void updateGroupAnnouncementByMap(Map<String, Object> paramMap, ApiCallback<StringBean> callback);

    void getContactList(Map<String, Object> params, ApiCallback<ContactListBean> callback);

    void getPermissionSwitch(String key, ApiCallback<PermissionSwitchBean> callback);

    void getFriendList(ApiCallback<FriendListBean> callback);

    void addCommonGroupMember(String groupCode, String groupName, String operatorCode, List<String> memberIds, ApiCallback<StringBean> callback);

    /**
     * count, lastUpdateTime and status are three adjacent ints, so a misordered call compiles
     * silently.
     */
    void getAnnouncementList(String userId, int count, int lastUpdateTime, int status, ApiCallback<AnnouncementBean> callback);

    /**
     * groupId is a boxed Long here, while getGroupConfig and getPersonGroupInfo take groupId as a
     * String.
     */
    void removeGroup(Long groupId, ApiCallback<StringBean> callback);

    void updateGroupConfig(GroupConfigParam param, ApiCallback<StringBean> callback);

    void fetchStringValueByKey(String phone, ApiCallback<StringBean> callback);

    void deleteFriend(String status, ApiCallback<StringBean> callback);

    void postFormResult(Map<String, String> params, ApiCallback<MyResultBean> callback);

    void postHeaderResult(Map<String, String> params, ApiCallback<MyResultBean> callback);

    void postFieldResult(Map<String, String> params, ApiCallback<MyResultBean> callback);

    void postQueryResult(Map<String, String> params, ApiCallback<MyResultBean> callback);

    void submitFormResult(Map<String, String> map, ApiCallback<MyResultBean> callback);

    void logoutPad(ApiCallback<ResponseBean> callback);

    void setBurnMessageStatus(String key, int msgChatStatus, ApiCallback<StringBean> callback);

    void faqList(String type, int page, int size, ApiCallback<FaqListBean> callback);

    void saveProcessingStatus(Map<String, Object> paramsMap, ApiCallback<SaveProcessingMsgBean> callback);

    void deleteProcessingMessage(Map<String, Object> paramsMap, ApiCallback<SaveProcessingMsgBean> callback);

    void loganUpload(File file, String type, ApiCallback<FileUploadBean> callback);

    void getPartyCommitteeInfo(String key, ApiCallback<PartyCommitteeInfo> callback);

    /**
     * deptCode, shChildDept and inviteType are boxed Integer, so each may be passed as null;
     * imGroupCodes is one String rather than a list.
     */
    void updateGroupInvite(Integer deptCode, Integer shChildDept, Integer inviteType, String imGroupCodes, String uuid, ApiCallback<StringBean> callback);

    /**
     * getChatPermission and getChatPermissionByIds share the exact signature and payload, so the
     * request differs only by which method is called.
     */
    void getChatPermission(ArrayList<String> listString, ApiCallback<ImChatPermissionBean> callback);

    void getChatPermissionByIds(ArrayList<String> listString, ApiCallback<ImChatPermissionBean> callback);

    /**
     * A List of request beans lets several permissions go in one call, while success reports only
     * a ResponseBean.
     */
    void saveOrgPermissions(List<SaveImOrgPermissionRequestBean> list, ApiCallback<ResponseBean> callback);

    void getOrgAllPermission(ApiCallback<ImOrgAllPermissionBean> callback);

    void getOrgItemPermission(String code, ApiCallback<ImOrgItemPermissionBean> callback);

    void updateJob(Map<String, String> map, ApiCallback<ResponseBean> callback);

    void findSecret(ApiCallback<LzjmSM2Bean> callback);

    void getImFriendBadge(ApiCallback<StringBean> callback);

    /**
     * This is the only member that returns a bean directly instead of through a callback, so the
     * result must exist when the method returns; phoneList is one String, not a list.
     */
    UserInfoListBean getUserByPhoneNumbers(String phoneList);

    /**
     * This is the callback form of getUserByPhoneNumbers for the same userAcc; it delivers the
     * UserInfoListBean through success or failed.
     */
    void getUserInfoList(String userAcc, ApiCallback<UserInfoListBean> callback);

    void queryContactPerson(Map<String, Object> params, ApiCallback<ContactPersonInfo> callback);

    void getContactPersonList(Map<String, Object> params, ApiCallback<ContactPersonList> callback);

    void getContactPersonListByMap(Map<String, Object> params, ApiCallback<ContactPersonList> callback);

    /**
     * Shares the exact signature of getContactPersonList and getContactPersonListByMap, each
     * taking an Object-valued map and reporting a ContactPersonList.
     */
    void queryContactPersonsIM_91(Map<String, Object> map, ApiCallback<ContactPersonList> callback);

    void getContactPersonInfo(String key, ApiCallback<ContactPersonInfo> callback);

    void getContactPersonInfoByMap(Map<String, Object> params, ApiCallback<ContactPersonInfo> callback);

    void getPersonById(Map<String, Object> map, ApiCallback<ContactPersonInfo> callback);

    /**
     * getContactPersonListAll, getContactPersonListAllByKey and getContactPersonListAllByQuery
     * each take one String and report ContactPersonListAll, so the meaning of the argument is
     * fixed by which method is called.
     */
    void getContactPersonListAll(String orgCode, ApiCallback<ContactPersonListAll> callback);

    void getContactPersonListAllByKey(String key, ApiCallback<ContactPersonListAll> callback);

    void getContactPersonListAllByQuery(String query, ApiCallback<ContactPersonListAll> callback);

    void getContactOrgList(ApiCallback<ContactOrgList> callback);

    void getAllPersonByOrgCode(String orgCode, ApiCallback<GetAllPersonByOrgCodeResponse> callback);

    /**
     * The three map-based PartyCommitteeInfo methods share one signature; getPartyCommitteeInfo
     * reports the same type from a single String key.
     */
    void getPartyCommitteeInfoByMap(Map<String, Object> params, ApiCallback<PartyCommitteeInfo> callback);

    void getPartyCommitteeInfoByFilter(Map<String, Object> params, ApiCallback<PartyCommitteeInfo> callback);

    void getPartyCommitteeInfoByQuery(Map<String, Object> params, ApiCallback<PartyCommitteeInfo> callback);

    /**
     * getPersonOrgNavigator and getPersonOrgNavigatorByKey have identical signatures, each taking
     * one String.
     */
    void getPersonOrgNavigator(String key, ApiCallback<PersonOrgNavigator> callback);

    void getPersonOrgNavigatorByKey(String key, ApiCallback<PersonOrgNavigator> callback);

    /**
     * searchCompany and searchJob take keyword, code and account in the same order and differ only
     * in payload type, while searchPartyMember, searchPartyOrg and searchPartyPosition take an
     * Object-valued map.
     */
    void searchCompany(String keyword, String code, String account, ApiCallback<SearchFilterCompanyBean> callback);

    void searchPartyMember(Map<String, Object> params, ApiCallback<PartyMemberSearchBean> callback);

    void searchPartyOrg(Map<String, Object> params, ApiCallback<SearchFilterPartyOrgBean> callback);

    void searchJob(String keyword, String code, String account, ApiCallback<SearchFilterJobBean> callback);

    void searchPartyPosition(Map<String, Object> params, ApiCallback<SearchFilterPartyPositionBean> callback);

    void getOverview(ApiCallback<OverviewBean> callback);

    /**
     * This, updateEmail, updatePhone and updateName share a String-valued map and a ResponseBean
     * payload; the interface fixes no keys.
     */
    void getMoaVerifyCode(Map<String, String> map, ApiCallback<ResponseBean> callback);

    void updateEmail(Map<String, String> map, ApiCallback<ResponseBean> callback);

    void updatePhone(Map<String, String> map, ApiCallback<ResponseBean> callback);

    void updateName(Map<String, String> map, ApiCallback<ResponseBean> callback);

    /**
     * groupType is an int with no declared range, and memberIds is a List, so an empty list
     * compiles.
     */
    void addCommonGroup(String groupName, int groupType, List<String> memberIds, ApiCallback<StringBean> callback);

    /**
     * spaceCode, contactType and account are three Strings in that order; a swap compiles.
     */
    void preSearchContact(String spaceCode, String contactType, String account, ApiCallback<PreSearchContactBean> callback);

    void getFriendAddRequest(String flag, ApiCallback<FriendAddRequestBean> callback);

    void postResponseForm(Map<String, String> params, ApiCallback<ResponseBean> callback);

    /**
     * name comes first and file second, which is the reverse of loganUpload; both report a
     * FileUploadBean.
     */
    void uploadFile(String fileName, File file, ApiCallback<FileUploadBean> callback);

    void updateSwitch(boolean push, ApiCallback<ResponseBean> callback);

    /**
     * key and value are both Strings, so swapping them compiles; success reports only a
     * ResponseBean.
     */
    void setPairResponse(String key, String value, ApiCallback<ResponseBean> callback);

}
