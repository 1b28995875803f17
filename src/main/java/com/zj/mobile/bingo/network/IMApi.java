package com.zj.mobile.bingo.network;

import android.os.Environment;

import androidx.collection.LruCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.CheckQrCodeV3Bean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.utils.ToolUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class IMApi {

    /**
     * Callback for API calls whose result bean extends ResponseBean. Only onSuccess must be
     * implemented. onError does nothing by default, so a subclass that does not override it
     * silently drops failures.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        /**
         * Receives both the raw string response and the parsed bean, so an override may need to
         * handle a bean that could not be built.
         */
        public void onError(Response<String> response, T bean) {

        }

        public abstract void onSuccess(T bean);
    }

    /**
     * Header names sent with requests: the token and the client identifier.
     */
    public static final String MOA_TOKEN = "token";
    public static final String MOA_UUID = "uid";
    public static final String MOA_CLIENT = "client";
    /**
     * Prefix for the client header value on Android.
     */
    public static final String MOA_CLIENT_ANDROID = "Android_";
    /**
     * File-type values for uploads; they identify the purpose of the uploaded file.
     */
    public static final String UPLOAD_FILE_TYPE_COLLECTION = "userCollection";
    public static final String UPLOAD_FILE_TYPE_FEED_BACK = "feedback";
    public static final String UPLOAD_FILE_TYPE_USER_HEAD = "subAvatar";
    public static final String UPLOAD_FILE_TYPE_USER_LOGS = "userLogs";
    /**
     * Evaluated once when the class loads, so touching any member of IMApi reads external storage
     * and calls the injection wrapper. That wrapper must already be set up by then. The folder
     * name comes from appName(), and the path ends with a separator so that file names can be
     * appended directly.
     */
    public final static String APK_PATH = Environment.getExternalStorageDirectory()
            .toString() + File.separator + InjectionWrapper.getTempInjection().appName() + File.separator + "安装包" + File.separator;
    /**
     * Operating-log type keys. Each one tags a category of collected log entry.
     */
    public final static String OPERATING_ERROR_DOWNLOAD = "download_error";//下载错误日志采集
    public static final String OPERATING_IM_MESSAGE_COLLECT = "min_page_000006";//IM会话消息日志采集
    public final static String OPERATING_IM_MESSAGE_SEND = "msg_page_000003";//发消息、发图片、发位置等消息的日志
    public final static String OPERATING_PC_SCAN_LOGIN = "os_page_000001";//扫描PC登录二维码日志
    public final static String OPERATING_THIRD_APP = "os_page_000005";//职能平台小程序
    public final static String OPERATING_PART_DOWNLOAD = "download_part";//分段下载关键汇总信息

    /**
     * Base hosts are public and non-final, so they can be switched at runtime. Request URLs are
     * concatenated at call time, so a switch affects later requests; constants already built from
     * a host keep the old value.
     */
    public static String Head_Domain = "https://north.service.example/";
    public static String SHORTMESSAGEURL = "https://north.service.example/moa5/pcDownloadPage/index.html";
    public static String CKECK_LINKS_CARD = "interface/v1/api/links/card";
    public static String NEW_GET_SSO_TICKET = "interface/v1/api/getSSOTicket";
    public static String GET_PC_LTPA_TOKEN = "interface/v1/api/getPcLtpaToken";
    public static String GET_SMAP_SESSION_DATA = "interface/v1/api/getSmapSessionData";
    public static String NEW_ACCESSTOKEN = "interface/v1/api/accesstoken/get";
    public static String GET_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/contact/person/getNavigationAndChildInfo";
    public static String GET_PARTY_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/party/org/getNavigationAndChildInfo";
    public static String NEW_TOKEN_GET_PHONE = "interface/v1/api/auth/getLoginPhone";
    public static String NEW_PHONE_LOGIN = "interface/v1/api/auth/loginByPhone";
    /**
     * Shared, process-wide cache holding up to 20 entries. Because sizeOf is not overridden, each
     * entry counts as one regardless of its size, and the least recently used entry is evicted
     * first.
     */
    static LruCache<String, Object> cache = new LruCache<>(20);
    public static String WPS_CLOUD_HOST = "https://cloud.service.example";
    /**
     * Built from WPS_CLOUD_HOST only once, during static initialisation. If WPS_CLOUD_HOST is
     * reassigned later, this value still holds the old host. It must stay declared below
     * WPS_CLOUD_HOST, because static fields initialise in textual order.
     */
    public static final String WPS_API_START = IMApi.WPS_CLOUD_HOST + "/kopenapi";
    public static String AudioToText = "wss://cloud.service.example/ws";
    /**
     * This value ends with a slash. The paths below that have no leading slash append cleanly to
     * it.
     */
    public static String APP_DOMAIN = "https://east.service.example/moa5/api/";
    public static String HeadDomain = "https://east.service.example/";
    /**
     * Defaults to TRUE. It is a boxed Boolean and public, so it can be reassigned or set to null
     * at runtime.
     */
    public static Boolean QuickNotifyCrashLog = Boolean.TRUE;
    public static String GET_IM_FRIEND_BADGE = "interface/v1/api/im/apply/getImFriendApplyNewMarkInfo";
    public static String CLEAR_IM_FRIEND_BADGE = "interface/v1/api/im/apply/updateImFriendApplyReadFlg";
    public static String ADD_FRIEND_REQUEST = "interface/v1/api/im/apply/addImFriendApply";
    public static String GET_IM_FRIEND_APPLY_LIST = "interface/v1/api/im/apply/getImFriendApplyList";
    public static String GET_FRIEND_REQUEST = "interface/v1/api/im/apply/getImFriendApplyInfo";
    public static String DELETE_FRIEND_REQUEST = "interface/v1/api/im/apply/deleteImFriendApply";
    public static String GET_FRIEND_LIST = "interface/v1/api/im/friend/getUserImFriends";
    public static String DELETE_FRIEND = "interface/v1/api/im/friend/delFriend";
    public static String IM_CHAT_PERMISSION = "interface/v1/api/im/friend/checkCanTalk";
    public static String SELECT_DEPTCODELEVEL_BYPHONENUMBER = "interface/v1/api/contact/person/selectDeptCodeLevelByPhoneNumber";
    public static String IM_CHAT_PERMISSION_BY_PERSON_ID = "interface/v1/api/im/friend/checkCanTalkById";
    public static String LOGIN_BYPHONE_VERIFYCODE_100 = "interface/v1/api/auth/loginByPhoneVerifyCode";
    public static String NEW_LOGIN = "interface/v1/api/auth/loginByPassword";
    public static String UP_DATE_BASICCONFIG = "interface/v1/api/basic/config/updateBasicConfig";
    public static String INNER_LINKS = "/interface/v1/api/innerLinks/getSysInnerLinksByTime";
    public static String INNERLINKS_CARD = "interface/v1/api/innerLinks/card";
    public static String COLLECTION_LIST = "interface/v1/api/collection/list";
    public static String MyCOLLECTION_UPDATA = "interface/v1/api/userCollection/update";
    public static String MyCOLLECTION_DELETE = "interface/v1/api/userCollection/delete";
    public static String MyCOLLECTION_WITHDRAW = "interface/v1/api/userCollection/withdraw";
    public static String My_TAG_LIST = "interface/v1/api/tag/list";
    public static String My_TAG_ADD = "interface/v1/api/tag/add";
    public static String My_TAG_UPDATA = "interface/v1/api/tag/update";
    public static String My_TAG_DELETE = "interface/v1/api/tag/delete";
    public static String MyCOLLECTION_LIST = "interface/v1/api/userCollection/getUserCollectionList";
    public static String COLLECTION_DELETE = "interface/v1/api/collection/delete";
    public static String GET_COMMON_CONTACT = "interface/v1/api/topContacts/list";
    public static String UPDATE_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/updatePersonStaffImageStatus";
    public static String GET_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/getPersonStaffImageStatus";
    public static String CONTACT_COMPANY_LIST = "interface/v1/api/contact/dept/getContactCompanyTypeLabel";
    public static String GET_PRE_SEARCH_CONTACT = "interface/v1/api/contact/person/getMatchNameList";
    public static String SEARCH_FILTER_COMPANY = "interface/v1/api/contact/person/getPersonCompanyInfo";
    public static String SEARCH_FILTER_JOB = "interface/v1/api/contact/person/getPersonPositionName";
    public static String SELECT_PERSON_BY_NAME_AND_ORG_NAME = "interface/v1/api/contact/person/selectPersonByNameAndOrgNameAes";
    public static String NEW_CONTACT_SELECT_LIST_IM_91_TO_ADD_FRIEND = "interface/v1/api/im/person/selectVipContactPersonIM";
    public static String NEW_CONTACT_SELECT_LIST_IM_91 = "interface/v1/api/contact/person/selectContactPersonIMAes";
    public static String IM_CHAT_ORG_PERMISSION_ALL = "interface/v1/api/im/vipEmpower/getImVipEmpowerList";
    public static String IM_CHAT_ORG_PERMISSION_ORG = "interface/v1/api/im/vipEmpower/getImVipEmpowerTree";
    public static String SAVE_IM_CHAT_ORG_PERMISSION = "interface/v1/api/im/vipEmpower/setImVipEmpower";
    public static String VIP_CONFIG_CAN_BE_ADDED_FRIEND = "interface/v1/api/contact/person/getCanAddFriend";
    public static String SET_VIP_CONFIG_CAN_BE_ADDED_FRIEND = "interface/v1/api/contact/person/updateCanAddFriend";
    public static String IM_CHAT_PERMISSION_BY_MOBILES = "interface/v1/api/im/friend/checkCanTalkByMobiles";
    public static String CHECK_CANTALK_BYPHONENUMBER = "interface/v1/api/checkCanTalkByPhoneNumber";

    public static String DEL_COMMON_CONTACT = "interface/v1/api/topContacts/delete";
    public static String ADD_COMMON_CONTACT = "interface/v1/api/topContacts/add";
    public static String NEW_CONTACT_MOBLIE_INFO = "interface/v1/api/contact/person/getPersonByMobile";
    public static String GET_PERSON_BY_ID = "interface/v1/api/contact/person/getPersonById";//通过id获取人员信息
    public static String COLLECTION_EXISTS = "interface/v1/api/collection/exists";
    public static String COLLECTION_ADD = "interface/v1/api/collection/add";

    public static String FILE_UPLOAD = "dfs/oss/uploadFileForApp";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_90 = "interface/v1/api/im/contact/getChildOrgAndPersonAes";
    public static String GET_CHOOSE_PERSON_GROUP_LIST = "interface/v1/api/group/listByUserId";
    public static String GET_CHOOSE_PERSON_GROUP_INFO = "interface/v1/api/group/listMember";
    public static String ADD_COMMON_GROUP = "interface/v1/api/group/add";
    public static String ADD_COMMON_GROUP_MEMBER = "interface/v1/api/group/addMember";
    public static String DELETE_COMMON_GROUP = "interface/v1/api/group/delete";
    public static String UPDATE_COMMON_GROUP_SORT = "interface/v1/api/group/updateSort";
    public static String NEW_CONTACT_PERSON_160 = "interface/v1/api/getAllPersonByOrgCode";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_TO_ADD_FRIEND = "interface/v1/api/im/contact/getChildOrgAndVipPersonByEs";
    public static String NEW_CONTACT_ALLORG_INFO_89 = "interface/v1/api/im/contact/getAllOrg";
    public static String STAFF_ADD_FRIEND = "interface/v1/api/im/friend/staffAddFriend";
    public static String LOGOUT_PC = "interface/v1/api/auth/logoutPC";
    public static String CHECK_QR_CODE = "interface/v1/api/auth/checkQRCode";
    public static String SAVE_OPERATING_LOG = "logan/appOperating/saveOperatingLog";
    public static String SCAN_QR_CODE_All_PURPOSE = "interface/v1/api/auth/scanQRCodeAllPurpose";
    public static String NEW_GET_USER_INFO_LIST = "interface/v1/api/getUserByPhoneNumbersAes";
    public static String LOGAN_UPLOAD = "dfs/oss/uploadLogFile";
    public static String GET_COMPANY_BY_TYPE = "/interface/v1/api/contact/dept/getCompanyByType";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_47 = "interface/v1/api/contact/person/getChildDeptAndPersonAes";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_47_Old = "interface/v1/api/contact/person/getChildDeptAndPerson";

    public static String CHECK_PC_LOGIN = "interface/v1/api/auth/checkPCLogin";
    public static String THIRD_APP_MARK_READ = "interface/v1/api/appsInfo/setAppUsed";
    public static String CLOUD_DOCUMENT_TOKEN = "interface/v1/api/getYunToken";
    public static String CLOUD_DOC_GET_GROUP = "interface/v1/api/getYunGroupInfo";
    public static String CLOUD_DOC_DELETE_MEMBER = "interface/v1/api/deleteYunGroupMembers";
    public static String CLOUD_DOC_ADD_MEMBER = "interface/v1/api/addYunGroupMembers";
    public static String CLOUD_DOC_CHANGE_OWNER = "interface/v1/api/changeYunGroupOwner";
    public static String CLOUD_DOC_RENAME_GROUP = "interface/v1/api/renameYunGroup";
    public static String CLOUD_DOC_DELETE_GROUP = "interface/v1/api/deleteYunGroup";
    public static String CLOUD_DOC_CREATE_GROUP = "interface/v1/api/createYunGroup";
    public static String CLOUD_DOC_LOGIN_BY_SSO_APP_TOKEN = "/interface/v1/api/auth/loginBySSOAppToken";
    public static String SELECT_BY_PARTY_ORG_CODE_132 = "/interface/v1/api/party/orgPosition/selectByPartyOrgCode";
    public static String GET_CHILD_ORG_AND_PERSON_133 = "/interface/v1/api/party/org/getChildOrgAndPerson";
    public static String GET_PARTY_PERSON_BY_POSITION_135 = "/interface/v1/api/party/person/getPartyPersonByPosition";
    public static String GET_CHILD_ORG_142 = "/interface/v1/api/party/org/getChildOrg";
    public static String SELECT_PARTY_PERSON_134 = "/interface/v1/api/party/person/selectPartyPerson";
    public static String COUNT_BY_PART_ORG_136 = "/interface/v1/api/party/person/countByPartyOrg";
    public static String COUNT_BY_PART_POSITION_137 = "/interface/v1/api/party/person/countByPartyPosition";
    public static String GET_PRE_PARTY_SEARCH_CONTACT_138 = "/interface/v1/api/party/person/getMatchNameList";
    public static String GET_PARTY_PERSON_BY_ID_145 = "/interface/v1/api/party/person/getPartyPersonById";

    public static String GET_EMOTICON = "/interface/v1/api/expressionPackage/getNewSysExpressionList";
    public static String GET_EAMAPP_SSOINFO = "/interface/v1/api/getEamAppSsoInfo";


    public static String SCAN_QR_CODE_All_PURPOSEV2 = "interface/v1/api/auth/scanQRCodeAllPurposeV2";
    public static String LOGOUT_PAD = "interface/v1/api/auth/logoutPCV2";
    public static String CHECK_PAD_LOGIN = "interface/v1/api/auth/checkPCLoginV2";


    public static String CREATE_GROUP_ANNOUNCEMENT = "interface/v1/api/groupChat/createGroupAnnouncement";

    public static String GETGROUPANNOUNCEMENT = "interface/v1/api/groupChat/getGroupAnnouncement";

    public static String ALLMYGROUPANNOUNCEMENT = "interface/v1/api/groupChat/allMyGroupAnnouncement";

    public static String UPDATEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/updateGroupAnnouncement";

    public static String DELETEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/deleteGroupAnnouncement";
    public static String GROUPAVATAR_FILEUPLOAD = "interface/v1/api/fileUpload";
    public static String  GETGROUPCONFIG = "interface/v1/api/groupConfig/getGroupConfig";
    public static String  UPDATEGROUPCONFIG = "interface/v1/api/groupConfig/updateGroupConfig";
    public static String  DEALCREATEGROUPCHAT = "interface/v1/api/groupChat/dealCreateGroupChat";


    public static String  GETDEALGROUPLIST = "interface/v1/api/groupChat/getDealGroupList";
    /**
     * 获取发起人处理状态
     */
    public static String  GETDEALGROUPSTATUS  = "interface/v1/api/groupChat/getDealGroupStatus";

    public static String  SYNCTEMPGROUPCONVERSATIONID  = "interface/v1/api/groupChat/syncTempGroupConversationId";

    public static String  HEARTBEAT = "interface/v1/api/groupChat/heartBeat";
    /**
     * 邀请入群限制
     */
    public static String  GETGROUPINVITE = "interface/v1/api/inviteRecord/getGroupInvite";
    /**
     * 增加邀请入群记录
     */
    public static String  ADDGROUPINVITE = "interface/v1/api/inviteRecord/addGroupInvite";

    public static String  UPDATEGROUPINVITE = "interface/v1/api/inviteRecord/updateGroupInvite";
    public static final String OPERATING_CLIENT_POWER = "client_power";//网络情况
    public static String QUITTEMPGROUP = "interface/v1/api/groupChat/quitTempGroup";

    public static String OVERVIEW = "interface/v1/api/faq/overview";
    public static String FAQLIST = "interface/v1/api/faq/list";
    public static String FAQGET = "interface/v1/api/faq/get";



    public static String UPDATE_PERSON_SUB_AVATAR = "interface/v1/api/im/apply/updatePersonSubAvatar";//上传图片
    public static String GET_FUNCTION_SWITCH = "interface/v1/api/apps/functionSwitch/get"; //应用场景换配置
    public static String PC_QUICK_LOGIN = "interface/v1/api/auth/appConfirmPCQuickLogin";//pc扫码登录

    public static String GET_WATER_MARK_INFO = "interface/v1/api/getWaterMark";

    public static String ROBOT_HINT = "cpl/getInfo";

    public static String UPDATENAME = "interface/v1/api/user/register/userChangeUserName";
    public static String UPDATEJOB = "interface/v1/api/user/register/userChangePositionName";
    public static String UPDATEEMAIL = "interface/v1/api/user/register/userChangeEmail";
    public static String UPDATEPHONE = "interface/v1/api/user/register/userChangePhone";
    public static String DELETEACCOUNT = "interface/v1/api/user/register/userCancel";
    public static String SEND_MOAVERIFY_CODE_99 = "interface/v1/api/auth/sendMoaVerifyCode";

    public static String INVITE_USER_REGISTER = "/interface/v1/api/user/invite/inviteUser";//一键邀请用户注册

    public static String NEW_SMS_SENDFREEMESSAGE = "interface/v1/api/sms/sendFreeMessage";//短信消息免流量接口

    public static String CAN_CREATE_GROUP_OR_MEETING = "interface/v1/api/user/getSwitchByType";//判断当前用户是否能创建会议视频和语音

    public static String MSG_TOP = "interface/v1/api/msgTop/list";//获取置顶的会话消息

    public static String PHONE_LOGIN_TEMP_TOKEN = "interface/v1/api/auth/getLoginTempToken";//获取中间态token

    public static String FLASH_MESSAGE_SEND = "interface/v1/api/flicker/message/pushFlickerMessage";//闪烁消息推送

    public static String FLASH_MESSAGE_REMAIN_TIME = "interface/v1/api/flicker/message/getTodayRemainderPushNumber";//当日剩余闪烁次数

    public static String SCAN_PC_LOGIN = "interface/v1/api/auth/scanQRCode";//扫描PC端二维码

    public static String NEW_LOGOUT = "interface/v1/api/auth/logout";//个人版注销


    public static String CHECK_QR_CODEV3 = "interface/v1/api/auth/checkQRCodeV3";//新的PC端扫码登录

    public static String GET_PERSON_BY_RELATID="interface/v1/api/contact/person/getPersonByRelatId";
    public static String WISDOM_QUESTION="interface/v1/api/assistan/release/wisdomQuestionsAndAnswers";//智能问答
    public static String SELECT_APP_BY_KEY="interface/v1/api/appsInfo/selectAppInFoByAppKey";

    public static String FIND_SECRET="/interface/v1/api/system/findSecret";

    public static String GET_SECRET="/interface/v1/api/system/getSecret";

    public static String  QUANTUM_RANDOM="/interface/v1/api/quantum/listQuantumRandom";//获取量子随机数

    public static String checkWhetherSendSmsWarnMessage = "interface/v1/api/sms/warn/checkWhetherSendSmsWarnMessage";

    public static String PUSH_SMS="interface/v1/api/sms/pushSms";//短信推送策略后台接口

    public static String SEND_5G_MESSAGE = "interface/v1/api/fiveG/message/sendFiveGMessage";//发送5G消息

    /**
     * This is the same path as LOGOUT_PAD, kept as a separate field; changing one does not update
     * the other.
     */
    public static String LOGOUT_DEVICE = "interface/v1/api/auth/logoutPCV2";//多设备统一注销使用

    /**
     * 合群折叠接口模块
     */

    public static String FOLD_GROUP_ADD="interface/v1/api/folded/group/add";

    /**
     * This is the same endpoint as QUERY_FOLDED_STATUS except for the leading slash, and it is the
     * one used by getByUserId below.
     */
    public static String FOLD_GROUP_GET_BY_USER_ID="interface/v1/api/folded/group/getByUserId";

    /**
     * 设置阅后即焚开关接口
     */
    public static String SET_BURN_MESSAGE_STATUS = "interface/v1/api/setBurnAfterReadingStatus";
    /**
     * 个人版单人折叠查询
     */

    public static String QUERY_FOLDED_STATUS="/interface/v1/api/folded/group/getByUserId";

    /**
     * 群聊解散服务连接
     */
    public static String ADD_GROUP_DISSOLVE="interface/v1/api/dismiss/add";

    public static String DELETE_GROUP_DISSOLVE="interface/v1/api/dismiss/delete";

    public static  String UPDATE_GROUP_DISSOLVE="interface/v1/api/dismiss/updateDismissConfig";

    public static String GET_GROUP_DISSOLVE="interface/v1/api/dismiss/getByGroupId";

    /**
     * A process-wide flag. AtomicBoolean lets threads flip it with compareAndSet so that only one
     * caller wins the change from false to true. It starts as false and is never reset in this
     * class.
     */
    public static AtomicBoolean shown402 = new AtomicBoolean(false);

    /**
     * Serialises the map to a JSON object string for operating-log error details, for example
     * {"code":"500"}. Any Throwable during serialisation yields an empty string instead of
     * propagating, so callers always get a non-null String. A null map yields the text "null",
     * which is what Gson produces for null.
     */
    public static  String buildOperatingLogErrorInfo(Map<String,String> errorInfoMap){
        String errorInfo = "";
        try {
            Gson gson = new Gson();
            errorInfo = gson.toJson(errorInfoMap);
        } catch (Throwable e) {
            // An empty string here signals a serialisation failure. An empty map instead yields
            // "{}".
            return "";
        }
        return errorInfo;
    }





    /**
     * Sends a GET to APP_DOMAIN plus FOLD_GROUP_GET_BY_USER_ID, carrying the user token and the
     * Android client id as headers. The result is parsed into CheckQrCodeV3Bean and handed to the
     * given callback. If an exception is thrown while building or starting the request, it is only
     * printed, and the callback is never invoked. Callers therefore cannot count on hearing back
     * in that case.
     */
    public static void getByUserId(final OnApiResponse<CheckQrCodeV3Bean> response){
        // A new Gson is created for each call and passed into the callback for parsing.
        Gson gson = new Gson();
        try {
            GetRequest<CheckQrCodeV3Bean> okGoRequest = OkGo.<CheckQrCodeV3Bean>get(APP_DOMAIN +
                    FOLD_GROUP_GET_BY_USER_ID)
                    .headers(MOA_TOKEN, ToolUtils.myToken())
                    .headers(MOA_CLIENT, getAndroidClient());
            // The TypeToken is an anonymous subclass so that Gson can read the generic type at
            // runtime; a plain class literal would lose it. The empty braces after the
            // ModelCallback constructor likewise create an anonymous subclass.
            okGoRequest.execute(new ModelCallback<CheckQrCodeV3Bean>("checkQrCodeV3", true, gson, response, new TypeToken<CheckQrCodeV3Bean>() {
            }.getType()) {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
