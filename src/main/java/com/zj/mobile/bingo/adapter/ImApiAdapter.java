/*
 * Implements the message module's service interface by forwarding each request to the network
 * helpers IMApi, IMApi2 and QuickNotifyApi, and to local utilities for permissions, images,
 * preferences and cloud documents. Most methods wrap the caller's ApiCallback in the nested
 * ResponseCallback. It turns the network layer's success and error hooks into success(data) or
 * failed(message), and the message is never null. Some methods adapt other callback types by hand.
 * fetchStringsList and checkWhetherSendSmsWarnMessage instead pass the caller's callback straight
 * to IMApi. The adapter has no fields, so calls share no state through it.
 */
package com.zj.mobile.bingo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.MessageApiService;
import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.bean.ContactCompanyBean;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.bingo.bean.PreSearchContactBean;
import com.zj.mobile.bingo.bean.SearchFilterCompanyBean;
import com.zj.mobile.bingo.bean.SearchFilterJobBean;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.IMApi2;
import com.zj.mobile.bingo.network.QuickNotifyApi;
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
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;
import com.zj.mobile.util.ImCloudDocMapping;
import com.zj.mobile.util.ImageUtils;
import com.zj.mobile.util.MultiImageSelector;
import com.zj.mobile.util.PermissionUtil;
import com.zj.mobile.util.SPUtils;
import com.zj.mobile.util.WpsCloudDocsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each interface method is answered by one helper call. The MessageApiService method names often
 * differ from the helper they reach, so check the call, not the name, before moving or rewiring a
 * method.
 */
public class ImApiAdapter implements MessageApiService {


    //收藏
    @Override
    public void getCollectionMessage(Map<String, String> map,final ApiCallback<CollectionMessage> callback) {
        // Results and failures reach the caller only through ResponseCallback. Success hands over
        // the parsed CollectionMessage, and failure hands over a message string. A null callback
        // is accepted and drops both outcomes.
        IMApi.queryCollectionList(map,new ResponseCallback<>(callback));
    }

    @Override
    public void getTagDetail(Map<String, String> map, ApiCallback<TagDetailBean> callback) {
        // The TagDetailBean here comes from the queryMyCollectionList call, not a tag call.
        // getTagList below is the method that reaches queryTagList.
        IMApi.queryMyCollectionList(map,new ResponseCallback<>(callback));
    }

    @Override
    public void postMyResult(Map<String, Object> map, ApiCallback<MyResultBean> callback) {
        // Unlike its two neighbours, this takes Map<String, Object>, so values need not be
        // strings. The map goes to IMApi unchanged, with no key checks here.
        IMApi.updateMyCollection(map,new ResponseCallback<>(callback));
    }

    @Override
    public void postFormResult(Map<String, String> map, ApiCallback<MyResultBean> callback) {
        // postFormResult and submitFormResult share the MyResultBean result type with postMyResult
        // but reach the delete and withdraw calls. Swapping them at a call site changes which
        // collection action runs.
        IMApi.delMyCollection(map,new ResponseCallback<>(callback));
    }

    @Override
    public void submitFormResult(Map<String, String> map, ApiCallback<MyResultBean> callback) {
        IMApi.withdrawMyCollection(map,new ResponseCallback<>(callback));
    }

    @Override
    public void getTagList(Map<String, String> map, ApiCallback<TagListBean> callback) {
        // getTagList and the three methods after it form the tag group. postHeaderResult,
        // postFieldResult and postQueryResult map to add, update and delete in that order, and all
        // three report MyResultBean.
        IMApi.queryTagList(map,new ResponseCallback<>(callback));
    }
    @Override
    public void postHeaderResult(Map<String, String> map, ApiCallback<MyResultBean> callback) {
        IMApi.addTagList(map,new ResponseCallback<>(callback));
    }
    @Override
    public void postFieldResult(Map<String, String> map, ApiCallback<MyResultBean> callback) {
        IMApi.updataTagList(map,new ResponseCallback<>(callback));
    }
    @Override
    public void postQueryResult(Map<String, String> map, ApiCallback<MyResultBean> callback) {
        IMApi.deleteTagList(map,new ResponseCallback<>(callback));
    }
    @Override
    public void deleteCollection(int id, ApiCallback<ResponseBean> callback) {
        // The id is a primitive int, so a caller cannot pass null for it. The result is the base
        // ResponseBean rather than MyResultBean.
        IMApi.deleteCollection(id,new ResponseCallback<>(callback));
    }
    @Override
    public void getContactList(Map<String, Object> map, ApiCallback<ContactListBean> callback) {
        // The common-contact read takes Map<String, Object>, the same shape that addCommonContact
        // and delCommonContact take further down.
        IMApi.getCommonContact(map,new ResponseCallback<>(callback));
    }
    //意见反馈

    @Override
    public void faqList(String type,int page, int size,
                        ApiCallback<FaqListBean> callback) {
        // type, page and size are passed through as given. No range or paging check happens here,
        // so the first page number and the allowed sizes are whatever IMApi and the server accept.
        IMApi.faqList(type, page, size, new ResponseCallback<>(callback));
    }

    @Override
    public void faqGet(String id, ApiCallback<FaqGetBean> callback) {
        IMApi.faqGet(id, new ResponseCallback<>(callback));
    }

    //二维码登录
    @Override
    public void checkQrCode(String qrCode, ApiCallback<CheckQrCodeBean> callback) {
        // Checks a scanned code without a device token. scanQrCode below also sends the token, and
        // confirmPcQuickLogin adds a scanType.
        IMApi.checkQrCode(qrCode, new ResponseCallback<>(callback));
    }

    @Override
    public void scanQrCode(String qrCode, String deviceToken, ApiCallback<ScanQrCodeBean> callback) {
        // Uses IMApi's V2 all-purpose scan call rather than the one checkQrCode uses. The two
        // answer with different bean types, ScanQrCodeBean and CheckQrCodeBean, so their result
        // handlers are not interchangeable.
        IMApi.scanQRCodeAllPurposeV2(qrCode, deviceToken, new ResponseCallback<>(callback));
    }

    @Override
    public void confirmPcQuickLogin(String scanType, String qrCode, ApiCallback<ResponseBean> callback) {
        // scanType and qrCode are forwarded in that order. The result is a plain ResponseBean, so
        // success carries only its base fields.
        IMApi.appConfirmPCQuickLogin(scanType, qrCode, new ResponseCallback<>(callback));
    }
    @Override
    public void updateSwitch(boolean isOpen, ApiCallback<ResponseBean> callback) {
        // The boolean goes to IMApi as is. getStaffImageStatus further down uses the matching
        // getPersonStaffImageStatus call.
        IMApi.updatePersonStaffImageStatus(isOpen,new ResponseCallback<>(callback));
    }

    @Override
    public void preSearchContact(String name, String companyName, String imUUId, ApiCallback<PreSearchContactBean> callback) {
        // All three search terms are forwarded even when empty or null. No filtering happens here,
        // so IMApi and the server decide how a blank term is treated.
        IMApi.getPreSearchContact(name,companyName,imUUId,new ResponseCallback<>(callback));
    }

    @Override
    public void getMsgTop(Map<String, Object> map, ApiCallback<MsgTopBean> callback) {
        IMApi.msgTop(map,new ResponseCallback<>(callback));
    }

    @Override
    public void searchCompany(String keyName, String filterQueryName, String filterQueryValue, ApiCallback<SearchFilterCompanyBean> callback) {
        // searchCompany and searchJob take the same three strings: a keyword plus one filter name
        // and value pair. Only one filter pair fits in each call.
        IMApi.searchFilterCompany(keyName,filterQueryName,filterQueryValue,new ResponseCallback<>(callback));
    }

    @Override
    public void searchJob(String keyName, String filterQueryName, String filterQueryValue, ApiCallback<SearchFilterJobBean> callback) {
        IMApi.searchFilterJob(keyName,filterQueryName,filterQueryValue,new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonList(Map<String, Object> map, ApiCallback<ContactPersonList> callback) {
        IMApi.selectPersonByNameAndOrgName(map,new ResponseCallback<>(callback));
    }

    @Override
    public void setPairResponse(String key, String value, ApiCallback<ResponseBean> callback) {
        // One key and value pair is written per call. Setting several entries takes several calls,
        // each with its own callback.
        IMApi.setUpDateBasicConfig(key, value, new ResponseCallback<>(callback));
    }

    @Override
    public void reportEvent(String context, String eventId, String label, String minutes, String params) {
        // There is no callback parameter, so the caller never learns whether the upload went
        // through. All five values are strings, minutes included.
        IMApi.uploadException(context, eventId, label, minutes, params);
    }

    @Override
    public void downloadFile(String url, String directory, String fileName, String extra, ApiCallback<String> callback) {
        // Adapts IMApi.FileCallBack to ApiCallback<String>. On success the caller receives the
        // path string from onSuccess. On error it receives failed(null), so unlike the
        // ResponseCallback methods the failure message here is null and carries no reason.
        IMApi.downloadFile(url, directory, fileName, extra, new IMApi.FileCallBack() {
            @Override
            public void onSuccess(String path) {
                if (callback != null) {
                    callback.success(path);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.failed(null);
                }
            }
        });
    }

    @Override
    public void fetchStringList(List<String> uuid, String convId, String senderId, ApiCallback<String> callback) {
        // The uuid list, convId and senderId go to the cloud-docs manager singleton, whose generic
        // result(Object, String) is narrowed here. The object must be a String or null. A null
        // result becomes failed(message), a string becomes success, and any other type throws
        // ClassCastException at the cast.
        WpsCloudDocsManager.getInstance().createGroup(uuid, convId, senderId, new WpsCloudDocsManager.CallBack() {
            @Override
            public void result(Object object, String message) {
                handleGroupResult((String) object, message);
            }

            // Declared on the anonymous class so that result() can hand over the narrowed value.
            // The null check on callback wraps both branches, so a null callback drops the outcome
            // silently.
            public void handleGroupResult(String s, String message) {
                if (callback != null) {
                    if (s != null) {
                        callback.success(s);
                    } else {
                        callback.failed(message);
                    }
                }
            }
        });
    }


    @Override
    public void getStringByKey(String key, ApiCallback<String> callback) {
        // Looks the key up in the group mapping of the mapping singleton. The success flag from
        // the callback is not read: a non-null groupId alone counts as success, and a null one
        // fails with the message given.
        ImCloudDocMapping.getInstance().getGroupMapping().getMapping(key,new ImCloudDocMapping.CloudDocCallBack() {

            @Override
            public void result(String groupId, boolean success, String message) {
                if (callback != null) {
                    if (groupId != null) {
                        callback.success(groupId);
                    } else {
                        callback.failed(message);
                    }
                }
            }
        });
    }

    @Override
    public void requestSsoTicket(MessageChatMediaPreviewActivity.TicketCallback ticketCallback) {
        // Unlike getSsoTicket further down, this takes no url and reports through
        // MessageChatMediaPreviewActivity.TicketCallback. That callback's onFailed takes no text,
        // so the message that comes with a null ticket is dropped.
        IMApi.getSSOTicket(new IMApi.TokenCallBack() {
            @Override
            public void callBack(String ticket, String message) {
                // Exactly one of onSuccess or onFailed is called. The early return stops a found
                // ticket from also reaching onFailed. Unlike the other methods, ticketCallback is
                // not null-checked here, so the caller must always pass one.
                if (ticket != null) {
                    ticketCallback.onSuccess(ticket);
                    return;
                }
                ticketCallback.onFailed();
            }
        });
    }

    @Override
    public void requestPermissions(Context context, ApiCallback callback, String[]... permissions) {
        // The varargs array of permission groups is handed to PermissionUtil unchanged. success
        // gets null data and failed gets an empty string, so a caller tells a grant from a denial
        // only by which method runs. The callback is the raw ApiCallback type, so no data type is
        // checked.
        PermissionUtil.request(context, new PermissionUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                if (callback != null) {
                    callback.success(null);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.failed("");
                }
            }
        }, permissions);
    }

    @Override
    public void fetchResult(ApiCallback<ResultBean> callback) {
        // Reached through IMApi.checkPcLogin. logoutPc and logoutPad below are the related PC and
        // pad calls.
        IMApi.checkPcLogin(new ResponseCallback<>(callback));
    }

    @Override
    public void getStaffImageStatus(ApiCallback<StaffImageStatusBean> callback) {
        IMApi.getPersonStaffImageStatus(new ResponseCallback<>(callback));
    }

    @Override
    public void postResponseForm(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        // This is the add call for collections; the list, update, delete and withdraw calls are
        // grouped at the top of the class.
        IMApi.addCollection(map, new ResponseCallback<>(callback));
    }
    // IM
    @Override
    public void getFriendAddRequest(String requestCode, ApiCallback<FriendAddRequestBean> callback) {
        // requestCode is forwarded unchanged. clearImFriendBadge below takes a code of the same
        // kind and returns StringBean.
        IMApi.getFriendRequest(requestCode, new ResponseCallback<>(callback));
    }

    @Override
    public void clearImFriendBadge(String requestCode, ApiCallback<StringBean> callback) {
        IMApi.clearImFriendBadge(requestCode, new ResponseCallback<>(callback));
    }

    @Override
    public void deleteFriendRequest(String key, ApiCallback<StringBean> callback) {
        IMApi.deleteFriendRequest(key, new ResponseCallback<>(callback));
    }

    @Override
    public void getFriendRequestList(int page, int rows, ApiCallback<FriendRequestListBean> callback) {
        // page and rows are forwarded without bounds checks. Whether numbering starts at zero or
        // one is set by IMApi and the server, not here.
        IMApi.getImFriendApplyList(page, rows, new ResponseCallback<>(callback));
    }

    @Override
    public void getFriendList(ApiCallback<FriendListBean> callback) {
        IMApi.getFriendList(new ResponseCallback<>(callback));
    }

    @Override
    public void addFriendRequest(String inviteName, String inviteDesc, ApiCallback<StringBean> callback) {
        // inviteName and inviteDesc go out as given. getImFriendBadge and clearImFriendBadge deal
        // with the badge for friend requests separately.
        IMApi.addFriendRequest(inviteName, inviteDesc, new ResponseCallback<>(callback));
    }

    @Override
    public void checkTokenV2(ApiCallback<ResponseBean> callback) {
        IMApi.checkTokenV2(new ResponseCallback<>(callback));
    }

    @Override
    public void updateJob(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        IMApi.updateJob(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getMoaVerifyCode(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        // The map is passed through untouched, so the caller must put in every field the request
        // needs.
        IMApi.getMoaVerifyCode(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getContactCompany(ApiCallback<ContactCompanyBean> callback) {
        IMApi.getContactCompany(new ResponseCallback<>(callback));
    }

    @Override
    public void getCompany(String companyCode, ApiCallback<CompanyBean> callback) {
        // Uses the by-type company call with the code as its only argument, while
        // getContactCompany above takes no argument at all.
        IMApi.getCompanyByType(companyCode, new ResponseCallback<>(callback));
    }

    // SM2
    @Override
    public void getSecret(String partyCode, ApiCallback<LzjmSM2Bean> callback) {
        // getSecret takes a partyCode and findSecret below takes none. Both answer with
        // LzjmSM2Bean through ResponseCallback.
        IMApi.getSecret(partyCode, new ResponseCallback<>(callback));
    }

    @Override
    public void findSecret(ApiCallback<LzjmSM2Bean> callback) {
        IMApi.findSecret(new ResponseCallback<>(callback));
    }

    @Override
    public void checkCollectionExists(String stringUrl, ApiCallback<CollectionExistsBean> callback) {
        // The url string is sent as is; no encoding or trimming happens here.
        IMApi.collectionExists(stringUrl, new ResponseCallback<>(callback));
    }


    @Override
    public void createGroupAnnouncement(String conversationId, int announcementType, String announcementContent, String senderName, String avatar, ApiCallback<StringBean> callback) {
        // Publishes a group announcement; the type goes to the server as text.
        IMApi.createGroupAnnouncement(conversationId, announcementType, announcementContent, senderName, avatar, new ResponseCallback<>(callback));
    }

    @Override
    public void fetchStringBeanByKey(String phone, ApiCallback<StringBean> callback) {
        // This method and fetchStringValueByKey take the same phone string and both answer with
        // StringBean. This one uses the by-person-id chat-permission call and the next uses the
        // plain one; the interface names do not show which is which.
        IMApi.imChatPermissionByPersonId(phone,new ResponseCallback<>(callback));
    }
    @Override
    public void fetchStringValueByKey(String  phone, ApiCallback<StringBean> callback) {
        IMApi.imChatPermission(phone,new ResponseCallback<>(callback));
    }

    @Override
    public void updateEmail(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        // updateEmail and updatePhone both take a Map<String, String> and return only a base
        // ResponseBean.
        IMApi.updateEmail(map, new ResponseCallback<>(callback));
    }

    @Override
    public void updatePhone(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        IMApi.updatePhone(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getGroupBulletinDetail(String groupCodeInterconnection, String groupCode, ApiCallback<GroupBulletinDetailBean> callback) {
        // Needs both the interconnection group code and the group code. deleteGroupAnnouncement
        // further down takes the same pair in the same order.
        IMApi.getGroupAnnouncement(groupCodeInterconnection, groupCode, new ResponseCallback<>(callback));
    }

    @Override
    public void staffAddFriend(String phone, ApiCallback<StringBean> callback) {
        IMApi.staffAddFriend(phone, new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonInfoByMap(Map<String, Object> map, ApiCallback<ContactPersonInfo> callback) {
        // Several methods answer with ContactPersonInfo. This one and getPersonById take a map,
        // getContactPersonInfo takes one phone string, and queryContactPerson further down uses
        // the party person call. The result type alone does not tell them apart.
        IMApi.queryPersonByMobile(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getPersonById(Map<String, Object> map, ApiCallback<ContactPersonInfo> callback) {
        IMApi.getPersonById(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonInfo(String phone, ApiCallback<ContactPersonInfo> callback) {
        IMApi.getPersonByRelatId(phone,new ResponseCallback<>(callback));
    }


    @Override
    public void getPersonGroupInfo(String groupId, String phone, ApiCallback<PersonGroupInfo> callback) {
        // groupId comes first, then phone. Both are strings, so swapped arguments would still
        // compile.
        IMApi.getChoosePersonGroupInfoByGroupId(groupId, phone, new ResponseCallback<>(callback));
    }

    @Override
    public void getSsoTicket(String url, ApiCallback<SSOTicketBean> callback) {
        // Takes a url and answers with SSOTicketBean through ResponseCallback. requestSsoTicket
        // above takes no url and uses a token callback instead.
        IMApi.getSmartCardSsoInfo(url, new ResponseCallback<>(callback));
    }

    @Override
    public void getPermissionSwitch(String pageSign, ApiCallback<PermissionSwitchBean> callback) {
        // pageSign is forwarded unchanged to the create-group-or-meeting check; its allowed values
        // are not set in this class.
        IMApi.checkCanCreateGroupOrMeeting(pageSign, new ResponseCallback<>(callback));
    }

    @Override
    public void addCommonContact(Map<String, Object> map, ApiCallback<ResponseBean> callback) {
        IMApi.addCommonContact(map,new ResponseCallback<>(callback));
    }

    @Override
    public void delCommonContact(Map<String, Object> map, ApiCallback<ResponseBean> callback) {
        IMApi.delCommonContact(map,new ResponseCallback<>(callback));
    }

    @Override
    public void uploadFile(String fileName, File file, ApiCallback<FileUploadBean> callback) {
        // The name travels as its own argument beside the File; this method does not derive one
        // from the other.
        IMApi.fileUpload(fileName, file, new ResponseCallback<>(callback));
    }

    @Override
    public void loganUpload(File file, String type, ApiCallback<FileUploadBean> callback) {
        // The argument order differs from uploadFile: here the File comes first, then the type
        // string.
        IMApi.loganUpload(file, type, new ResponseCallback<>(callback));
    }

    //管理员权限

    @Override
    public void getOrgAllPermission(ApiCallback<ImOrgAllPermissionBean> callback) {
        // Reads all org permissions at once. getOrgItemPermission reads one org by code, and
        // saveOrgPermissions sends a whole list in one call with a single callback.
        IMApi.imOrgAllPermission(new ResponseCallback<>(callback));
    }

    @Override
    public void getOrgItemPermission(String orgCode, ApiCallback<ImOrgItemPermissionBean> callback) {
        IMApi.imOrgItemPermission( orgCode, new ResponseCallback<>(callback));
    }

    @Override
    public void saveOrgPermissions(List<SaveImOrgPermissionRequestBean> requestBean, ApiCallback<ResponseBean> callback) {
        IMApi.saveImOrgAllPermission(requestBean,new ResponseCallback<>(callback));
    }


    @Override
    public void deleteFriend(String status, ApiCallback<StringBean> callback) {
        IMApi.deleteFriend(status, new ResponseCallback<>(callback));
    }

    @Override
    public void setBooleanResponse(boolean isOpen, ApiCallback<ResponseBean> callback) {
        // The boolean is written through setVipConfigCanBeAddedFriend; getVipConfig below uses the
        // matching read call.
        IMApi.setVipConfigCanBeAddedFriend(isOpen, new ResponseCallback<>(callback));
    }

    @Override
    public void getVipConfig(ApiCallback<VipConfigCanBeAddedFriendBean> callback) {
        IMApi.vipConfigCanBeAddedFriend(new ResponseCallback<>(callback));
    }

    @Override
    public void logoutPc(ApiCallback<ResponseBean> callback) {
        IMApi.logoutPC(new ResponseCallback<>(callback));
    }

    @Override
    public void logoutPad(ApiCallback<ResponseBean> callback) {
        IMApi.logoutPad(new ResponseCallback<>(callback));
    }

    @Override
    public void queryContactPersonsIM_91(Map<String, Object> map, ApiCallback<ContactPersonList> callback) {
        // queryContactPersonsIM_91 and getContactPersonListByMap take the same map and both return
        // ContactPersonList. The second uses the ToAddFriend variant of the query.
        IMApi.queryContactPersonsIM_91(map,new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonListByMap(Map<String, Object> map, ApiCallback<ContactPersonList> callback) {
        IMApi.queryContactPersonsIM_91ToAddFriend(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getContactOrgList(ApiCallback<ContactOrgList> callback) {
        IMApi.queryAllOrgPerson(new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonListAll(String orgCode, ApiCallback<ContactPersonListAll> callback) {
        // Of the three ContactPersonListAll methods, this one uses the ToAddFriend child query and
        // getContactPersonListAllByKey the plain child query. getContactPersonListAllByQuery uses
        // the whole-tree query, keyed by an isManager string.
        IMApi.queryChildDeptAndPersonToAddFriend(orgCode, new ResponseCallback<>(callback));
    }



    @Override
    public void getContactPersonListAllByKey(String orgCode, ApiCallback<ContactPersonListAll> callback) {
        IMApi.queryChildDeptAndPerson(orgCode, new ResponseCallback<>(callback));
    }

    @Override
    public void getContactPersonListAllByQuery(String isManager, ApiCallback<ContactPersonListAll> callback) {
        IMApi.queryChildDeptAndPersonAll(isManager, new ResponseCallback<>(callback));
    }



    @Override
    public void getUserInfoList(String phoneList, ApiCallback<UserInfoListBean> callback) {
        // This is the asynchronous form: the same kind of phoneList string as
        // getUserByPhoneNumbers, with the result delivered to the callback.
        IMApi.getUserInfoByPhoneNumbers(phoneList, new ResponseCallback<>(callback));
    }


    @Override
    public UserInfoListBean getUserByPhoneNumbers(String phoneList) {
        // This is the only IMApi call in the class whose result is returned instead of delivered
        // through a callback. The calling thread gets the UserInfoListBean directly, so whether it
        // waits on the network depends on IMApi.
        return IMApi.getUserByPhoneNumbers(phoneList);
    }

    @Override
    public void getChatPermission(ArrayList<String> phoneList, ApiCallback<ImChatPermissionBean> callback) {
        // getChatPermission and getChatPermissionByIds both send an ArrayList of phone strings and
        // answer with ImChatPermissionBean. They use the by-mobiles call and the can-talk call.
        IMApi.imChatPermissionByMobiles(phoneList, new ResponseCallback<>(callback));
    }


    @Override
    public void fetchStringsList(ArrayList<String> phoneList, ApiCallback<String> callback) {
        // The caller's callback goes to IMApi unwrapped, so the ResponseCallback rules do not
        // apply here. IMApi alone decides how a null callback is handled and what failure text
        // arrives.
        IMApi.selectDeptCodeLevelByPhoneNumber(phoneList, callback);
    }

    @Override
    public void getChatPermissionByIds(ArrayList<String> phoneList, ApiCallback<ImChatPermissionBean> callback) {
        IMApi.checkCanTalkByPhoneNumber(phoneList, new ResponseCallback<>(callback));
    }


    @Override
    public void getPersonGroupList(ApiCallback<PersonGroupListBean> callback) {
        IMApi.getChoosePersonGroupList(new ResponseCallback<>(callback));
    }
    @Override
    public void getAllPersonByOrgCode(String s, ApiCallback<GetAllPersonByOrgCodeResponse> callback) {
        IMApi.getAllPersonByOrgCode(s,new ResponseCallback<>(callback));
    }

    @Override
    public void getPartyCommitteeInfo(String partyOrgCode, ApiCallback<PartyCommitteeInfo> callback) {
        // Four methods share the PartyCommitteeInfo result. This one takes a single partyOrgCode.
        // The other three take a map and use the child-org, child-org-and-person and
        // person-by-position calls.
        IMApi.getPartyOrg(partyOrgCode, new ResponseCallback<>(callback));
    }


    @Override
    public void getPartyCommitteeInfoByFilter(Map<String, Object> map, ApiCallback<PartyCommitteeInfo> callback) {
        IMApi.getChildOrg(map, new ResponseCallback<>(callback));
    }


    @Override
    public void getPartyCommitteeInfoByMap(Map<String, Object> map, ApiCallback<PartyCommitteeInfo> callback) {
        IMApi.getPartyChildOrgAndPerson(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getPartyCommitteeInfoByQuery(Map<String, Object> map, ApiCallback<PartyCommitteeInfo> callback) {
        IMApi.getPartyPersonByPosition(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getFunctionSwitch(ApiCallback<FunctionSwitchBean> callback) {
        // getFunctionSwitch and getWaterMarkInfo take no input and return their beans through
        // ResponseCallback.
        IMApi.getFunctionSwitch(new ResponseCallback<>(callback));
    }

    @Override
    public void getWaterMarkInfo(ApiCallback<WaterMarkInfoBean> callback) {
        IMApi.getWaterMarkInfo(new ResponseCallback<>(callback));
    }

    @Override
    public void searchPartyMember(Map<String, Object> map, ApiCallback<PartyMemberSearchBean> callback) {
        // The three party searches take the same Map<String, Object> shape. The member search
        // returns PartyMemberSearchBean, while the org and position searches go through count
        // calls with their own filter beans.
        IMApi.selectPartyPerson(map, new ResponseCallback<>(callback));
    }

    @Override
    public void searchPartyOrg(Map<String, Object> map, ApiCallback<SearchFilterPartyOrgBean> callback) {
        IMApi.countByPartyOrg(map, new ResponseCallback<>(callback));
    }

    @Override
    public void searchPartyPosition(Map<String, Object> map, ApiCallback<SearchFilterPartyPositionBean> callback) {
        IMApi.countByPartyPosition(map, new ResponseCallback<>(callback));
    }

    @Override
    public void queryContactPerson(Map<String, Object> map, ApiCallback<ContactPersonInfo> callback) {
        IMApi.getPartyPersonById(map, new ResponseCallback<>(callback));
    }

    @Override
    public void getPersonOrgNavigator(String code, ApiCallback<PersonOrgNavigator> callback) {
        // getPersonOrgNavigator and getPersonOrgNavigatorByKey take the same code string. The
        // ByKey form uses the party navigation call.
        IMApi.getNavigationAndChildInfo(code, new ResponseCallback<>(callback));
    }

    @Override
    public void getPersonOrgNavigatorByKey(String code, ApiCallback<PersonOrgNavigator> callback) {
        IMApi.getPartyNavigationAndChildInfo(code, new ResponseCallback<>(callback));
    }

    @Override
    public void getEmoticon(ArrayList<EmoticonRequestBean> requestList, ApiCallback<EmoticonBean> callback) {
        // The whole request list goes out in one call, and ResponseCallback hands one EmoticonBean
        // to the callback.
        IMApi.getEmoticon(requestList, new ResponseCallback<>(callback));
    }

    @Override
    public void updateName(Map<String, String> map, ApiCallback<ResponseBean> callback) {
        IMApi.updateName(map, new ResponseCallback<>(callback));
    }


    @Override
    public void sendFreeMessage(Map<String, Object> map, ApiCallback<ResponseBean> callback) {
        IMApi.sendFreeMessage(map,new ResponseCallback<>(callback));
    }

    @Override
    public void getImFriendBadge(ApiCallback<StringBean> callback) {
        IMApi.getImFriendBadge(new ResponseCallback<>(callback));
    }
    @Override
    public void inviteUser(Map<String, String> map, ApiCallback<InviteUserBean> callback) {
        IMApi.inviterUserRegister(map,new ResponseCallback<>(callback));
    }

    @Override
    public String getPartyCommitteeId() {
        // Reads a locally stored value from shared preferences, not from the server. When the key
        // has never been written, the default given here is returned. getPartyCommitteeName below
        // reads its own key the same way.
        return SPUtils.getSharedPreferences().getString("partyCommitteeId","");
    }

    @Override
    public String getPartyCommitteeName() {
        return SPUtils.getSharedPreferences().getString("partyCommitteeName","");
    }

    @Override
    public void fetchStringResult(Map<String, Object> map, ApiCallback<StringBean> callback) {
        // Updates the group's dissolve configuration (e.g. its new owner after a transfer).
        IMApi.updateGroupDissolveConfig(map, new ResponseCallback<>(callback));
    }

    @Override
    public void saveMessageDetail(MessageDetail detail, ApiCallback<String> callback) {
        // The upload outcome arrives through the manager's generic callback and is narrowed to
        // Boolean before it is reported.
        WpsCloudDocsManager.getInstance().uploadMessageFile(detail, "", new WpsCloudDocsManager.CallBack() {
            @Override
            public void result(Object object, String message) {
                // The result is cast to Boolean. Only true counts as success, so null or false
                // reports failure. On success the caller receives the
                // manager's message text, not the flag.
                handleUploadResult((Boolean) object, message);
            }

            // A result object that is not a Boolean throws ClassCastException at the cast above,
            // before this method runs. null passes the cast and ends in failed().
            public void handleUploadResult(Boolean flag, String message) {
                if (callback != null) {
                    if (Boolean.TRUE.equals(flag)) {
                        callback.success(message);
                    } else {
                        callback.failed(message);
                    }
                }
            }
        });
    }

    //上传轨迹
    @Override
    public void saveOperatingLog(Map<String, String> map) {
        // There is no callback: the map is sent, and any outcome stays inside IMApi.
        IMApi.saveOperatingLog(map);
    }

    //公告
    @Override
    public void getAnnouncementList(String groupCode, int page, int rows, int commonContact, ApiCallback<AnnouncementBean> callback) {
        // page, rows and commonContact are ints, forwarded unchanged along with the group code. No
        // defaults are filled in here.
        IMApi.allMyGroupAnnouncement(groupCode, page, rows, commonContact, new ResponseCallback<>(callback));
    }
    @Override
    public void updateGroupAnnouncementByMap(Map<String, Object> paramMap, ApiCallback<StringBean> callback) {
        // Edits take a free-form Map<String, Object>, while createGroupAnnouncement above takes
        // typed arguments.
        IMApi.updateGroupAnnouncement(paramMap, new ResponseCallback<>(callback));
    }
    @Override
    public void deleteGroupAnnouncement(String groupCodeInterconnection, String groupCode, ApiCallback<StringBean> callback) {
        IMApi.deleteGroupAnnouncement(groupCodeInterconnection, groupCode, new ResponseCallback<>(callback));
    }

    //消息重点处理
    @Override
    public void initQuickNotify() {
        // Initializes QuickNotifyApi with the Application held by ContextHolder, not with an
        // activity. The argument is therefore the same whichever screen triggers it.
        QuickNotifyApi.Companion.init(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
    }
    @Override
    public void getMsgConfig(ApiCallback<MsgConvententConfigBean> callback) {
        // From here on, the processing-message calls go through IMApi2's INSTANCE singleton
        // instead of IMApi's static methods. Results are still wrapped in ResponseCallback.
        IMApi2.INSTANCE.getConvententConfig(new ResponseCallback<>(callback));
    }

    @Override
    public void saveProcessingMessage(Map<String, Object> paramsMap, ApiCallback<SaveProcessingMsgBean> callback) {
        IMApi2.INSTANCE.updateUserOwnConfig(paramsMap, new ResponseCallback<>(callback));
    }

    @Override
    public void treatConvenientMessage(Map<String, Object> paramsMap, ApiCallback<TreatMsgConvenientBean> callback) {
        IMApi2.INSTANCE.selectTreatMsgList(paramsMap, new ResponseCallback<>(callback));
    }

    @Override
    public void clearByKey(String key) {
        // the result is ignored
        IMApi2.INSTANCE.withdrawDeleteProcessingMsg(key, new ResponseCallback<>(new ApiCallback<SaveProcessingMsgBean>() {
            @Override
            public void success(SaveProcessingMsgBean data) {

            }

            @Override
            public void failed(String exception) {

            }
        }));
    }
    @Override
    public void saveProcessingStatus(Map<String, Object> paramsMap, ApiCallback<SaveProcessingMsgBean> callback) {
        // saveProcessingStatus, deleteProcessingMessage and saveProcessingMsgByKey all answer with
        // SaveProcessingMsgBean. The first two take a map and the last takes a single key.
        IMApi2.INSTANCE.saveProcessingMsg(paramsMap, new ResponseCallback<>(callback));

    }
    @Override
    public void deleteProcessingMessage(Map<String, Object> paramsMap, ApiCallback<SaveProcessingMsgBean> callback) {
        IMApi2.INSTANCE.deleteProcessingMsg(paramsMap, new ResponseCallback<>(callback));

    }
    @Override
    public void saveProcessingMsgByKey(String key, ApiCallback<SaveProcessingMsgBean> callback) {
        IMApi2.INSTANCE.withdrawDeleteProcessingMsg(key, new ResponseCallback<>(callback));

    }

    @Override
    public void getProcessingMsgCount(ApiCallback<SaveProcessingMsgBean> callback) {
        IMApi2.INSTANCE.getMineProcessingMsgCount(new ResponseCallback<>(callback));
    }

    @Override
    public void getAppletsVisitRecords(ApiCallback<AppletsVisitRecordsBean> callback) {
        IMApi2.INSTANCE.getAppletsVisitRecords(new ResponseCallback<>(callback));
    }

    @Override
    public void removeGroup(Long customGroupId, ApiCallback<StringBean> callback) {
        // The custom group is removed through the temp-group quit call, with the Long id passed as
        // a boxed value.
        IMApi.quitTempGroup(customGroupId, new ResponseCallback<>(callback));
    }

    @Override
    public void takePicture(AppCompatActivity activity) {
        // Requests only the CAMERA permission. The inner array holds that one permission, and the
        // outer array is the single group that the varargs form of PermissionUtil.request expects.
        // On a grant, ImageUtils.takePicture starts with the same activity. On a denial nothing
        // happens and the caller is not told.
        PermissionUtil.request(activity, new PermissionUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                ImageUtils.takePicture(activity);
            }
            @Override
            public void onFailure() {
            }
        },
         new String[][]{new String[]{Manifest.permission.CAMERA}});
    }

    @Override
    public void openAlbum(AppCompatActivity activity) {
        // Picks one picture from the album; the path comes back under request code 111 in
        // MultiImageSelector.EXTRA_RESULT.
        MultiImageSelector.create().showCamera(false).count(1).single().onlyImages(true).origin(null).start(activity, 111);
    }

    @Override
    public void unbindActivity(AppCompatActivity activity) {

    }
    @Override
    public Uri buildUri(String filePath) {
        // Turns a file path into a Uri through FileUtils. getUri below takes no path and returns
        // ImageUtils' temp Uri instead.
        return FileUtils.getUriFromFile(filePath);
    }
    @Override
    public Uri getUri() {
        return ImageUtils.getTempUri();
    }

    @Override
    public void getGroupConfig(String groupCode, ApiCallback<GroupConfigBean> callback) {
        IMApi.getGroupConfig(groupCode, new ResponseCallback<>(callback));
    }

    @Override
    public void updateGroupConfig(GroupConfigParam param, ApiCallback<StringBean> callback) {
        // Configuration is read by group code but written as a GroupConfigParam object rather than
        // a map.
        IMApi.updateGroupConfig(param, new ResponseCallback<>(callback));
    }

    @Override
    public void addCommonGroup(String groupName, int groupType, List<String> memberIds, ApiCallback<StringBean> callback) {
        // groupType and the memberIds list are forwarded as given. No size or duplicate check on
        // memberIds happens here.
        IMApi.addCommonGroup(groupName, groupType, memberIds, new ResponseCallback<>(callback));
    }

    @Override
    public void addCommonGroupMember(String groupCode, String groupName, String operatorCode, List<String> memberIds, ApiCallback<StringBean> callback) {
        // Besides the ids, adding members needs groupCode, groupName and operatorCode. All three
        // are strings, so their order is not checked by the compiler.
        IMApi.addCommonGroupMember(groupCode, groupName, operatorCode, memberIds, new ResponseCallback<>(callback));
    }

    @Override
    public void deleteCommonGroup(List<String> groupCodes, ApiCallback<StringBean> callback) {
        // Several groups are deleted in one request, with one callback for the whole list.
        IMApi.deleteCommonGroup(groupCodes, new ResponseCallback<>(callback));
    }

    @Override
    public void updateCommonGroupSort(List<CustomGroupSort> paramList, ApiCallback<StringBean> callback) {
        IMApi.updateCommonGroupSort(paramList, new ResponseCallback<>(callback));
    }

    @Override
    public void createGroupChat(String dealReqCode, String phoneNumber, String ip, String fileName, String filePath, ApiCallback<DealCreateGroupChatBean> callback) {
        // All five strings, ip and filePath included, are passed as given; this method reads no
        // file itself.
        IMApi.dealCreateGroupChat(dealReqCode, phoneNumber, ip, fileName,  filePath, new ResponseCallback<>(callback));
    }



    @Override
    public void getDealGroupList(Long dealProjectId, String requestPhoneNumber, ApiCallback<GetDealGroupList> callback) {
        // getDealGroupList and getDealGroupStatus both take a boxed Long dealProjectId. It comes
        // first in the list call and second in the status call.
        IMApi.getDealGroupList(dealProjectId, requestPhoneNumber, new ResponseCallback<>(callback));
    }

    @Override
    public void getDealGroupStatus(String dealReqCode, Long dealProjectId, ApiCallback<GetDealGroupStatusBean> callback) {
        IMApi.getDealGroupStatus(dealReqCode, dealProjectId, new ResponseCallback<>(callback));
    }

    @Override
    public void syncTempGroupConversationId(String nativeId, String otherId, String socialId, ApiCallback<GetDealGroupStatusBean> callback) {
        // Sends three conversation ids and, like getDealGroupStatus, answers with
        // GetDealGroupStatusBean.
        IMApi.syncTempGroupConversationId(nativeId, otherId, socialId, new ResponseCallback<>(callback));
    }

    @Override
    public void getGroupInvite(String groupConversationCode, int contactType, int personCode, ApiCallback<GetGroupInvite> callback) {
        // contactType and personCode are primitive ints, so both must be supplied.
        IMApi.getGroupInvite(groupConversationCode, contactType, personCode, new ResponseCallback<>(callback));
    }

    @Override
    public void addGroupInvite(AddGroupInviteParam addGroupInviteParam, ApiCallback<StringBean> callback) {
        IMApi.addGroupInvite(addGroupInviteParam, new ResponseCallback<>(callback));
    }

    @Override
    public void updateGroupInvite(Integer deptCode, Integer shChildDept, Integer inviteType, String imGroupCodes, String uuid, ApiCallback<StringBean> callback) {
        // The three Integer arguments are boxed and reach IMApi unchanged, null included.
        IMApi.updateGroupInvite(deptCode, shChildDept, inviteType, imGroupCodes, uuid, new ResponseCallback<>(callback));
    }

    @Override
    public void getOverview(ApiCallback<OverviewBean> callback) {
        IMApi.overview(new ResponseCallback<>(callback));
    }

    @Override
    public void getWisdomAnswers(String id, ApiCallback<ResponseBean> callback) {
        // The result type is the base ResponseBean, so any answer content beyond its base fields
        // is not typed here.
        IMApi.wisdomQuestionsAndAnswers(id, new ResponseCallback<>(callback));
    }

    @Override
    public void getFlashMessageRemainTime(Map<String, String> map, ApiCallback<FlashMessageRemainTime> callback) {
        IMApi.getFlashMessageRemainTime(map, new ResponseCallback<>(callback));
    }

    @Override
    public void sendFlashMessage(FlashMessageSendParamsBean bean, ApiCallback<StringBean> callback) {
        IMApi.sendFlashMessage(bean, new ResponseCallback<>(callback));
    }

    @Override
    public void getQuantumRandom(ApiCallback<QuantumRandomBean> callback) {
        IMApi.listQuantumRandom(new ResponseCallback<>(callback));
    }

    @Override
    public void checkWhetherSendSmsWarnMessage(ArrayList<String> phoneList, ApiCallback<String> callback) {
        // As in fetchStringsList, the callback reaches IMApi unwrapped, so ResponseCallback's null
        // check and message rule do not apply.
        IMApi.checkWhetherSendSmsWarnMessage(phoneList, callback);
    }


    @Override
    public void sendShortMessage(ShortMessageSendBean bean, ApiCallback<StringBean> callback) {
        IMApi.sendShortMessage(bean, new ResponseCallback<>(callback));
    }

    @Override
    public void setBurnMessageStatus(String key, int msgChatStatus, ApiCallback<StringBean> callback) {
        // key and msgChatStatus are forwarded as given. getFoldedGroupAndBurn below is the related
        // read call.
        IMApi.setBurnMessageStatus(key,msgChatStatus,new ResponseCallback<>(callback));
    }


    @Override
    public void getFoldedGroupAndBurn(ApiCallback<FoldedGroupAndBurnMessage> callback) {
        //获取折叠群和阅后即焚状态
        IMApi.queryFoldedAndBurnStatus(new ResponseCallback<>(callback));
    }
    @Override
    public void postMyResultMap(Map<String, Object> map, ApiCallback<MyResultBean> callback) {

    }

    @Override
    public void fetchStringData(Map<String, Object> map, ApiCallback<StringBean> callback) {
        // Removes the group's dissolve configuration once the group is dissolved.
        IMApi.deleteGroupDissolveConfig(map, new ResponseCallback<>(callback));
    }


    /**
     * Bridges IMApi.OnApiResponse to ApiCallback. The bound T extends ResponseBean lets onError
     * read getMessage() from a parsed body. Being public and static, it needs no adapter instance
     * and can wrap any ApiCallback whose type fits.
     */
    public static class ResponseCallback<T extends ResponseBean> extends IMApi.OnApiResponse<T> {

        /**
         * Set once by the constructor and not changed afterwards. null is allowed and turns both
         * outcomes into no-ops here.
         */
        private ApiCallback<T> callback;

        public ResponseCallback(ApiCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            // On success the parsed data is passed through untouched, including null if the base
            // class delivers null.
            if (callback != null) {
                callback.success(data);
            }
        }

        @Override
        public void onError(com.lzy.okgo.model.Response<String> response, T data) {
            // The base class's error handling runs first, so its effects happen before the caller
            // sees failed().
            super.onError(response, data);

            // The message is chosen in priority order. A non-empty server message in the body
            // wins, then response.message(), then the empty string. For example, a body whose message is
            // "busy" with response.message() set to "timeout" reports "busy". A null body with
            // response.message() set to "timeout" reports "timeout". Both null gives "". failed()
            // therefore never receives null from this class.
            String errorMsg = "";
            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                errorMsg = data.getMessage();
            } else if (response != null && !TextUtils.isEmpty(response.message())) {
                errorMsg = response.message();
            }
            // The message is worked out even when callback is null, but only a non-null callback
            // receives it.
            if (callback != null) {
                callback.failed(errorMsg);
            }
        }
    }
}
