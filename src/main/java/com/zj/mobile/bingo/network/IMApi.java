/*
 * Sends the app's contact, friend, collection, group, login, logging and cloud-drive requests
 * through OkGo and turns each JSON reply into a bean for a caller-supplied listener. Most methods
 * fill a map, serialize it with Gson, wrap it with rsaEncode and POST it to APP_DOMAIN plus a path
 * with client and token headers. ModelCallback then parses the reply and intercepts codes 401,
 * 402, 405 and 503 before choosing onSuccess or onError. Cloud-drive calls use SimpleModelCallback
 * instead. Shared state is the static URL fields, the LruCache behind CacheableOnApiResponse and
 * the shown402 flag.
 */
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
import android.text.TextUtils;
import com.lzy.okgo.f.Base64Utils;
import com.lzy.okgo.f.ContextHolder;
import com.lzy.okgo.f.RSAUtils;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.bingo.bean.CloudDocListFileBean;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.CheckQrCodeBean;
import com.zj.mobile.message.bean.CloudDocTokenBean;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.ContactListBean;
import com.zj.mobile.message.bean.FoldGroupAddBean;
import com.zj.mobile.message.bean.MsgTopBean;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.bean.TagListBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.utils.DownloadUtils;
import com.zj.mobile.message.utils.OkHttpUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.AppUtil;
import com.zj.mobile.util.SPUtils;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.TreeMap;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.bean.InnerBean;
import com.zj.mobile.bingo.bean.PreSearchContactBean;
import com.zj.mobile.bingo.bean.SearchFilterCompanyBean;
import com.zj.mobile.bingo.bean.SearchFilterJobBean;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.ImOrgAllPermissionBean;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.bean.SaveImOrgPermissionRequestBean;
import com.zj.mobile.message.bean.VipConfigCanBeAddedFriendBean;
import java.util.List;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.message.bean.ContactOrgList;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.SSOLoginBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import java.net.URLEncoder;
import java.util.ArrayList;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.zj.mobile.base.DataManager;
import com.zj.mobile.bingo.bean.ContactCompanyBean;
import com.zj.mobile.bingo.bean.PhoneLoginTempTokenBean;
import com.zj.mobile.message.bean.CompanyBean;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.bean.ScanQrCodeBean;
import com.zj.mobile.message.bean.StaffImageStatusBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.utils.ChainTreeMap;
import org.simple.eventbus.EventBus;
import android.app.Activity;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.request.PutRequest;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.bingo.bean.CloudDocCommitFileBean;
import com.zj.mobile.bingo.bean.CloudDocCreateFileBean;
import com.zj.mobile.bingo.bean.CloudDocUploadFileBean;
import com.zj.mobile.bingo.bean.CloudDownPrivateGroupBean;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.bean.CloudDocGroupBean;
import com.zj.mobile.message.bean.PersonGroupInfo;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.SSOTokenBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.util.CloudDocUtil;
import java.lang.reflect.Constructor;
import okhttp3.MediaType;
import com.zj.mobile.message.activity.commongroup.bean.CustomGroupSort;
import com.zj.mobile.message.bean.AppInfoBeanSingle;
import com.zj.mobile.message.bean.GetAllPersonByOrgCodeResponse;
import com.zj.mobile.message.bean.LzjmSM2Bean;
import com.zj.mobile.message.bean.PartyCommitteeInfo;
import com.zj.mobile.message.bean.PartyMemberSearchBean;
import com.zj.mobile.message.bean.PersonOrgNavigator;
import com.zj.mobile.message.bean.QuantumRandomBean;
import com.zj.mobile.message.bean.SearchFilterPartyOrgBean;
import com.zj.mobile.message.bean.SearchFilterPartyPositionBean;
import com.zj.mobile.message.bean.Send5gMessageBean;
import com.zj.mobile.message.bean.ShortMessageSendBean;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.message.bean.AnnouncementBean;
import com.zj.mobile.message.bean.BubbleTipBean;
import com.zj.mobile.message.bean.FunctionSwitchBean;
import com.zj.mobile.message.bean.GroupBulletinDetailBean;
import com.zj.mobile.message.bean.GroupConfigBean;
import com.zj.mobile.message.bean.GroupConfigParam;
import com.zj.mobile.message.bean.InviteUserBean;
import com.zj.mobile.message.bean.PermissionSwitchBean;
import com.zj.mobile.message.bean.UploadFileBean;
import com.zj.mobile.message.bean.WaterMarkInfoBean;
import com.zj.mobile.bingo.base.AssetsBean;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.DealCreateGroupChatBean;
import com.zj.mobile.message.bean.FaqGetBean;
import com.zj.mobile.message.bean.FaqListBean;
import com.zj.mobile.message.bean.FlashMessageRemainTime;
import com.zj.mobile.message.bean.FlashMessageSendParamsBean;
import com.zj.mobile.message.bean.GetDealGroupList;
import com.zj.mobile.message.bean.GetDealGroupStatusBean;
import com.zj.mobile.message.bean.GetGroupInvite;
import com.zj.mobile.message.bean.OverviewBean;
import com.zj.mobile.message.bean.SSOTicketBean;
import com.zj.mobile.message.emoticon.EmoticonBean;
import com.zj.mobile.message.emoticon.EmoticonRequestBean;
import android.content.Intent;
import com.blankj.utilcode.util.ActivityUtils;
import com.privatia.imsdk.callback.MtcImCallback;
import com.evledex.logging.ToastUtil;
import com.zj.mobile.bingo.util.NetworkChecker;
import com.zj.mobile.message.activity.System503Activity;
import com.zj.mobile.message.activity.msgpourin.MsgPourinServerActivity;
import com.zj.mobile.message.activity.msgpourin.SelectConversationActivity;
import com.zj.mobile.message.bean.CheckLinksCardBean;
import com.zj.mobile.message.bean.FoldedGroupAndBurnMessage;
import com.zj.mobile.message.bean.GroupDissolveBean;
import com.zj.mobile.message.utils.AppTrackUtil;
import java.lang.reflect.Type;

/**
 * Static helpers for the app's IM and contact endpoints. Each call POSTs to APP_DOMAIN plus a
 * relative path, sends the "client" and "token" headers, and in most calls sends the parameter map
 * as JSON passed through rsaEncode.
 *
 * Static wrappers for the IM endpoints. Each call builds a POST to APP_DOMAIN plus an endpoint
 * path, serializes its parameters with Gson, and hands the reply to a ModelCallback that parses it
 * into the requested bean type. Most calls send the "client" header and the user token, and pass
 * the JSON body through rsaEncode before uploading it.
 */
public class IMApi {

    /**
     * Callback for API calls whose result bean extends ResponseBean. Only onSuccess must be
     * implemented. onError does nothing by default, so a subclass that does not override it
     * silently drops failures.
     *
     * onError is optional and does nothing unless it is overridden. Success handlers receive a
     * ResponseBean subtype.
     *
     * Callback contract for every request here. T must extend ResponseBean, and subclasses must
     * implement onSuccess. onError is optional and does nothing by default, so a caller that skips
     * it gets no signal when a request fails.
     *
     * Callback base for ModelCallback. The result type must extend ResponseBean.
     *
     * Callback for async calls. Only onSuccess is required; onError does nothing by default, so
     * failures are silent unless it is overridden.
     *
     * Callback for the gateway APIs, whose beans extend ResponseBean. onError is optional to
     * override, and either argument may be null.
     *
     * Base callback for the asynchronous calls below. Only onSuccess must be written; onError does
     * nothing unless overridden, so callers that skip it get no signal on failure.
     *
     * Results are delivered through ModelCallback. onError is a no-op by default, so a subclass
     * that overrides only onSuccess ignores failures without any error.
     *
     * The callback base type. A reply is parsed into T, which must extend ResponseBean.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        /**
         * ModelCallback passes the parsed bean when the body was readable but refused (a
         * non-success body, 401, 402 or 405), so its code and message can be read. Transport
         * failures, empty bodies and parse errors pass null for the bean, and loginByPhone can
         * also pass null for the response.
         */
        public void onError(Response<String> response, T bean) {

        }

        /**
         * ModelCallback calls this only for a parsed body whose isSuccess is true and whose code
         * is not 405, not 503, and not 401 or 402 unless the tag is exempt. An exception thrown
         * here is caught by ModelCallback, which then calls onError with a null bean.
         */
        public abstract void onSuccess(T bean);
    }

    /**
     * Header key names. getByUserId uses these constants, while most other builders here write the
     * literals "token" and "client" directly, so renaming a constant changes only the requests
     * that reference it.
     */
    public static final String MOA_TOKEN = "token";
    public static final String MOA_UUID = "uid";
    public static final String MOA_CLIENT = "client";
    /**
     * Equals the phone value that getAndroidClient and getCommonParams produce, though both write
     * the literal rather than this constant.
     */
    public static final String MOA_CLIENT_ANDROID = "Android_";
    /**
     * Module names for the upload endpoints. fileUpload sends its type argument as "module" and
     * compares it with the literal "userCollection" to decide whether a failure is logged;
     * loganUpload sends the literal "userLogs".
     */
    public static final String UPLOAD_FILE_TYPE_COLLECTION = "userCollection";
    public static final String UPLOAD_FILE_TYPE_FEED_BACK = "feedback";
    public static final String UPLOAD_FILE_TYPE_USER_HEAD = "subAvatar";
    public static final String UPLOAD_FILE_TYPE_USER_LOGS = "userLogs";
    /**
     * Computed once during class initialization from the external storage root, the injected
     * appName and a fixed folder name, and it ends in a separator. Because the field is static
     * final, a later change to the injected app name does not update it, and the injection must be
     * readable when IMApi is first loaded.
     */
    public final static String APK_PATH = Environment.getExternalStorageDirectory()
            .toString() + File.separator + InjectionWrapper.getTempInjection().appName() + File.separator + "安装包" + File.separator;
    /**
     * Operating ids used as operatingId in logging maps. addCollection and fileUpload pass the
     * literal "min_page_000006", the same value as OPERATING_IM_MESSAGE_COLLECT, so changing this
     * constant does not change those calls.
     */
    public final static String OPERATING_ERROR_DOWNLOAD = "download_error";//下载错误日志采集
    public static final String OPERATING_IM_MESSAGE_COLLECT = "min_page_000006";//IM会话消息日志采集
    public final static String OPERATING_IM_MESSAGE_SEND = "msg_page_000003";//发消息、发图片、发位置等消息的日志
    public final static String OPERATING_PC_SCAN_LOGIN = "os_page_000001";//扫描PC登录二维码日志
    public final static String OPERATING_THIRD_APP = "os_page_000005";//职能平台小程序
    public final static String OPERATING_PART_DOWNLOAD = "download_part";//分段下载关键汇总信息

    public static String Head_Domain = "https://north.service.example/";
    public static String SHORTMESSAGEURL = "https://north.service.example/moa5/pcDownloadPage/index.html";
    public static String CKECK_LINKS_CARD = "interface/v1/api/links/card";
    public static String NEW_GET_SSO_TICKET = "interface/v1/api/getSSOTicket";
    public static String GET_PC_LTPA_TOKEN = "interface/v1/api/getPcLtpaToken";
    public static String GET_SMAP_SESSION_DATA = "interface/v1/api/getSmapSessionData";
    /**
     * SSO token
     */
    public static String NEW_ACCESSTOKEN = "interface/v1/api/accesstoken/get";
    public static String GET_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/contact/person/getNavigationAndChildInfo";
    public static String GET_PARTY_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/party/org/getNavigationAndChildInfo";
    public static String NEW_TOKEN_GET_PHONE = "interface/v1/api/auth/getLoginPhone";
    /**
     * 手机登录 新
     */
    public static String NEW_PHONE_LOGIN = "interface/v1/api/auth/loginByPhone";
    /**
     * Process-wide store shared by every CacheableOnApiResponse. It holds at most 20 beans and
     * evicts the least recently used one. Keys built in this file embed the current token, e.g.
     * "GET_COMPANY_BY_TYPE;1;abc", so after a new login the old entries no longer match, but they
     * stay until evicted. Values are stored as Object and cast back on read.
     */
    static LruCache<String, Object> cache = new LruCache<>(20);
    public static String WPS_CLOUD_HOST = "https://cloud.service.example";
    /**
     * Built once from WPS_CLOUD_HOST when the class is initialized. Because this field is final,
     * reassigning WPS_CLOUD_HOST afterwards leaves every cloud-drive URL here on the old host.
     */
    public static final String WPS_API_START = IMApi.WPS_CLOUD_HOST + "/kopenapi";
    public static String AudioToText = "wss://cloud.service.example/ws";
    /**
     * This value ends with a slash. The paths below that have no leading slash append cleanly to
     * it.
     *
     * Every request URL is APP_DOMAIN plus one of the paths below. The fields are public and
     * non-final, so changing one at runtime affects every later request.
     *
     * Public and not final, so the host can be changed at runtime; every request builds its URL
     * from this value when the request is made.
     *
     * 应用域名
     */
    public static String APP_DOMAIN = "https://east.service.example/moa5/api/";
    public static String HeadDomain = "https://east.service.example/";
    public static Boolean QuickNotifyCrashLog = Boolean.TRUE;
    /**
     * 获取好友角标
     */
    public static String GET_IM_FRIEND_BADGE = "interface/v1/api/im/apply/getImFriendApplyNewMarkInfo";
    public static String CLEAR_IM_FRIEND_BADGE = "interface/v1/api/im/apply/updateImFriendApplyReadFlg";
    /**
     * 添加IM好友请求
     * */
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
    /**
     * 设置收藏数据--我的收藏添加接口
     * */
    public static String MyCOLLECTION_UPDATA = "interface/v1/api/userCollection/update";
    /**
     * 删除收藏数据
     * */
    public static String MyCOLLECTION_DELETE = "interface/v1/api/userCollection/delete";
    public static String MyCOLLECTION_WITHDRAW = "interface/v1/api/userCollection/withdraw";
    /**
     * 查询我的收藏tag列表
     * */
    public static String My_TAG_LIST = "interface/v1/api/tag/list";
    /**
     * 添加tag列表
     * */
    public static String My_TAG_ADD = "interface/v1/api/tag/add";
    /**
     * 修改tag列表
     * */
    public static String My_TAG_UPDATA = "interface/v1/api/tag/update";
    /**
     * 删除tag列表
     * */
    public static String My_TAG_DELETE = "interface/v1/api/tag/delete";
    /**
     * 查询我的收藏列表数据
     * */
    public static String MyCOLLECTION_LIST = "interface/v1/api/userCollection/getUserCollectionList";
    public static String COLLECTION_DELETE = "interface/v1/api/collection/delete";
    /**
     * 获取常用联系人(置顶联系人)
     */
    public static String GET_COMMON_CONTACT = "interface/v1/api/topContacts/list";
    /**
     * 更新个人头像显示状态
     */
    public static String UPDATE_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/updatePersonStaffImageStatus";
    public static String GET_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/getPersonStaffImageStatus";
    /**
     * 获取通讯录部门 标签
     */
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
    /**
     * 根据手机号获取用户信息(非通讯录人员)
     */
    public static String NEW_CONTACT_MOBLIE_INFO = "interface/v1/api/contact/person/getPersonByMobile";
    public static String GET_PERSON_BY_ID = "interface/v1/api/contact/person/getPersonById";//通过id获取人员信息
    public static String COLLECTION_EXISTS = "interface/v1/api/collection/exists";
    public static String COLLECTION_ADD = "interface/v1/api/collection/add";

    /**
     * The upload paths live under dfs/oss rather than interface/v1/api, and their requests carry
     * multipart bodies instead of encrypted JSON.
     */
    public static String FILE_UPLOAD = "dfs/oss/uploadFileForApp";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_90 = "interface/v1/api/im/contact/getChildOrgAndPersonAes";
    public static String GET_CHOOSE_PERSON_GROUP_LIST = "interface/v1/api/group/listByUserId";
    public static String GET_CHOOSE_PERSON_GROUP_INFO = "interface/v1/api/group/listMember";
    public static String ADD_COMMON_GROUP = "interface/v1/api/group/add";
    public static String ADD_COMMON_GROUP_MEMBER = "interface/v1/api/group/addMember";//加入常用群聊
    public static String DELETE_COMMON_GROUP = "interface/v1/api/group/delete";//删除常用群聊
    public static String UPDATE_COMMON_GROUP_SORT = "interface/v1/api/group/updateSort";//排序常用群聊列表
    public static String NEW_CONTACT_PERSON_160 = "interface/v1/api/getAllPersonByOrgCode";//通过组织代码查询本单位所有员工信息
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_TO_ADD_FRIEND = "interface/v1/api/im/contact/getChildOrgAndVipPersonByEs";
    public static String NEW_CONTACT_ALLORG_INFO_89 = "interface/v1/api/im/contact/getAllOrg";
    /**
     * 添加通讯录好友
     */
    public static String STAFF_ADD_FRIEND = "interface/v1/api/im/friend/staffAddFriend";
    public static String LOGOUT_PC = "interface/v1/api/auth/logoutPC";
    /**
     * 用户确认扫码登录
     */
    public static String CHECK_QR_CODE = "interface/v1/api/auth/checkQRCode";
    /**
     * 保存操作信息到服务器
     *
     * 上报错误 日志
     */
    public static String SAVE_OPERATING_LOG = "logan/appOperating/saveOperatingLog";
    /**
     * 智能设备扫码登录
     */
    public static String SCAN_QR_CODE_All_PURPOSE = "interface/v1/api/auth/scanQRCodeAllPurpose";
    /**
     * 根据手机号批量获取用户信息
     */
    public static String NEW_GET_USER_INFO_LIST = "interface/v1/api/getUserByPhoneNumbersAes";
    /**
     * 上传日志
     */
    public static String LOGAN_UPLOAD = "dfs/oss/uploadLogFile";
    public static String GET_COMPANY_BY_TYPE = "/interface/v1/api/contact/dept/getCompanyByType";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_47 = "interface/v1/api/contact/person/getChildDeptAndPersonAes";//查询子机构及人员信息
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_47_Old = "interface/v1/api/contact/person/getChildDeptAndPerson";

    public static String CHECK_PC_LOGIN = "interface/v1/api/auth/checkPCLogin";//检查PC端登录
    public static String THIRD_APP_MARK_READ = "interface/v1/api/appsInfo/setAppUsed";
    public static String CLOUD_DOCUMENT_TOKEN = "interface/v1/api/getYunToken";
    /**
     * wps
     */
    public static String CLOUD_DOC_GET_GROUP = "interface/v1/api/getYunGroupInfo";
    /**
     * 删除成员
     */
    public static String CLOUD_DOC_DELETE_MEMBER = "interface/v1/api/deleteYunGroupMembers";
    /**
     * 添加成员
     */
    public static String CLOUD_DOC_ADD_MEMBER = "interface/v1/api/addYunGroupMembers";
    public static String CLOUD_DOC_CHANGE_OWNER = "interface/v1/api/changeYunGroupOwner";
    public static String CLOUD_DOC_RENAME_GROUP = "interface/v1/api/renameYunGroup";
    public static String CLOUD_DOC_DELETE_GROUP = "interface/v1/api/deleteYunGroup";
    public static String CLOUD_DOC_CREATE_GROUP = "interface/v1/api/createYunGroup";
    /**
     * 用户登录
     */
    public static String CLOUD_DOC_LOGIN_BY_SSO_APP_TOKEN = "/interface/v1/api/auth/loginBySSOAppToken";
    public static String SELECT_BY_PARTY_ORG_CODE_132 = "/interface/v1/api/party/orgPosition/selectByPartyOrgCode";//查询党组织列表
    public static String GET_CHILD_ORG_AND_PERSON_133 = "/interface/v1/api/party/org/getChildOrgAndPerson";//子层级党组织
    public static String GET_PARTY_PERSON_BY_POSITION_135 = "/interface/v1/api/party/person/getPartyPersonByPosition";//通过职务查看人员
    public static String GET_CHILD_ORG_142 = "/interface/v1/api/party/org/getChildOrg";//查询子党组织
    public static String SELECT_PARTY_PERSON_134 = "/interface/v1/api/party/person/selectPartyPerson";//查询党组织成员信息
    public static String COUNT_BY_PART_ORG_136 = "/interface/v1/api/party/person/countByPartyOrg";//按党组织统计人员数量
    public static String COUNT_BY_PART_POSITION_137 = "/interface/v1/api/party/person/countByPartyPosition";//查询党委下各级领导职务的人员数量
    public static String GET_PRE_PARTY_SEARCH_CONTACT_138 = "/interface/v1/api/party/person/getMatchNameList";//根据姓名和组织代码模糊查询
    public static String GET_PARTY_PERSON_BY_ID_145 = "/interface/v1/api/party/person/getPartyPersonById";

    public static String GET_EMOTICON = "/interface/v1/api/expressionPackage/getNewSysExpressionList";
    public static String GET_EAMAPP_SSOINFO = "/interface/v1/api/getEamAppSsoInfo";


    public static String SCAN_QR_CODE_All_PURPOSEV2 = "interface/v1/api/auth/scanQRCodeAllPurposeV2";
    //新 退出pad
    public static String LOGOUT_PAD = "interface/v1/api/auth/logoutPCV2";
    //新  查询pd登录状态
    public static String CHECK_PAD_LOGIN = "interface/v1/api/auth/checkPCLoginV2";


    public static String CREATE_GROUP_ANNOUNCEMENT = "interface/v1/api/groupChat/createGroupAnnouncement";

    public static String GETGROUPANNOUNCEMENT = "interface/v1/api/groupChat/getGroupAnnouncement";

    public static String ALLMYGROUPANNOUNCEMENT = "interface/v1/api/groupChat/allMyGroupAnnouncement";

    public static String UPDATEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/updateGroupAnnouncement";

    public static String DELETEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/deleteGroupAnnouncement";
    public static String GROUPAVATAR_FILEUPLOAD = "interface/v1/api/fileUpload";
    public static String  GETGROUPCONFIG = "interface/v1/api/groupConfig/getGroupConfig";
    public static String  UPDATEGROUPCONFIG = "interface/v1/api/groupConfig/updateGroupConfig";
    public static String DEALCREATEGROUPCHAT = "interface/v1/api/groupChat/dealCreateGroupChat";//根据处理码  获取群聊信息


    public static String GETDEALGROUPLIST = "interface/v1/api/groupChat/getDealGroupList";//查询群聊信息
    /**
     * 获取发起人处理状态
     */
    public static String GETDEALGROUPSTATUS = "interface/v1/api/groupChat/getDealGroupStatus";//群聊处理状态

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



    /**
     * 更新个人个性名片
     */
    public static String UPDATE_PERSON_SUB_AVATAR = "interface/v1/api/im/apply/updatePersonSubAvatar";//上传图片
    /**
     * 查询消息功能开关值
     */
    public static String GET_FUNCTION_SWITCH = "interface/v1/api/apps/functionSwitch/get"; //应用场景换配置
    public static String PC_QUICK_LOGIN = "interface/v1/api/auth/appConfirmPCQuickLogin";//pc扫码登录

    public static String GET_WATER_MARK_INFO = "interface/v1/api/getWaterMark";

    public static String ROBOT_HINT = "cpl/getInfo";

    /**
     * 账户
     */
    //修改用户姓名
    public static String UPDATENAME = "interface/v1/api/user/register/userChangeUserName";
    //修改用户职务
    public static String UPDATEJOB = "interface/v1/api/user/register/userChangePositionName";
    //修改用户邮箱
    public static String UPDATEEMAIL = "interface/v1/api/user/register/userChangeEmail";
    //修改用户手机号
    public static String UPDATEPHONE = "interface/v1/api/user/register/userChangePhone";
    //注销用户
    public static String DELETEACCOUNT = "interface/v1/api/user/register/userCancel";
    //发送Moa验证码
    public static String SEND_MOAVERIFY_CODE_99 = "interface/v1/api/auth/sendMoaVerifyCode";

    //自己邀人注册
    public static String INVITE_USER_REGISTER = "/interface/v1/api/user/invite/inviteUser";//一键邀请用户注册

    /**
     * 调用短信接口
     */
    public static String NEW_SMS_SENDFREEMESSAGE = "interface/v1/api/sms/sendFreeMessage";//短信消息免流量接口

    /**
     * 按类型查询建群或会议开关
     */
    public static String CAN_CREATE_GROUP_OR_MEETING = "interface/v1/api/user/getSwitchByType";//判断当前用户是否能创建会议视频和语音

    public static String MSG_TOP = "interface/v1/api/msgTop/list";//获取置顶的会话消息

    //手机登录获取临时token
    public static String PHONE_LOGIN_TEMP_TOKEN = "interface/v1/api/auth/getLoginTempToken";//获取中间态token

    public static String FLASH_MESSAGE_SEND = "interface/v1/api/flicker/message/pushFlickerMessage";//闪烁消息推送

    public static String FLASH_MESSAGE_REMAIN_TIME = "interface/v1/api/flicker/message/getTodayRemainderPushNumber";//当日剩余闪烁次数

    public static String SCAN_PC_LOGIN = "interface/v1/api/auth/scanQRCode";//扫描PC端二维码

    public static String NEW_LOGOUT = "interface/v1/api/auth/logout";//个人版注销


    /**
     * 扫码登录v3
     */
    public static String CHECK_QR_CODEV3 = "interface/v1/api/auth/checkQRCodeV3";//新的PC端扫码登录

    public static String GET_PERSON_BY_RELATID = "interface/v1/api/contact/person/getPersonByRelatId";//通过人员关系id获取人员信息
    public static String WISDOM_QUESTION="interface/v1/api/assistan/release/wisdomQuestionsAndAnswers";//智能问答
    public static String SELECT_APP_BY_KEY = "interface/v1/api/appsInfo/selectAppInFoByAppKey";//获取应用信息

    public static String FIND_SECRET = "/interface/v1/api/system/findSecret";//获取秘钥

    public static String GET_SECRET = "/interface/v1/api/system/getSecret";//获取秘钥

    public static String  QUANTUM_RANDOM="/interface/v1/api/quantum/listQuantumRandom";//获取量子随机数

    public static String checkWhetherSendSmsWarnMessage = "interface/v1/api/sms/warn/checkWhetherSendSmsWarnMessage";

    public static String PUSH_SMS="interface/v1/api/sms/pushSms";//短信推送策略后台接口

    public static String SEND_5G_MESSAGE = "interface/v1/api/fiveG/message/sendFiveGMessage";//发送5G消息

    /**
     * This is the same path as LOGOUT_PAD, kept as a separate field; changing one does not update
     * the other.
     */
    //新 退出pc
    public static String LOGOUT_DEVICE = "interface/v1/api/auth/logoutPCV2";//多设备统一注销使用

    /**
     * 合群折叠接口模块
     *
     * 添加折叠群
     */

    public static String FOLD_GROUP_ADD="interface/v1/api/folded/group/add";

    /**
     * getByUserId reads this path with GET, while queryFoldedAndBurnStatus posts to
     * QUERY_FOLDED_STATUS, which holds the same path with a leading slash.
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
     *
     * Shared by every ModelCallback and handed to the two-argument dialog call.
     */
    public static AtomicBoolean shown402 = new AtomicBoolean(false);

    /**
     * Serializes the map into a JSON object with a fresh Gson, e.g. a map holding extra=abc
     * becomes {"extra":"abc"}. Any Throwable during serialization yields an empty string, so
     * uploadException can embed the result without a try block of its own.
     */
    public static  String buildOperatingLogErrorInfo(Map<String,String> errorInfoMap){
        String errorInfo = "";
        try {
            Gson gson = new Gson();
            errorInfo = gson.toJson(errorInfoMap);
        } catch (Throwable e) {
            return "";
        }
        return errorInfo;
    }





    /**
     * GETs the current user's folded-group records with no body, sending token and client through
     * the MOA_* key constants. The reply is parsed as CheckQrCodeV3Bean under the tag
     * "checkQrCodeV3", which is in neither exemption list of ModelCallback. A 401 or 402 body
     * therefore triggers logout handling, and a refused body is toasted.
     */
    public static void getByUserId(final OnApiResponse<CheckQrCodeV3Bean> response){
        Gson gson = new Gson();
        try {
            GetRequest<CheckQrCodeV3Bean> okGoRequest = OkGo.<CheckQrCodeV3Bean>get(APP_DOMAIN +
                    FOLD_GROUP_GET_BY_USER_ID)
                    .headers(MOA_TOKEN, ToolUtils.myToken())
                    .headers(MOA_CLIENT, getAndroidClient());
            // The empty anonymous TypeToken subclass keeps the full generic type at runtime, so
            // Gson can parse the body into the requested bean. Every request in this class passes
            // its target type this way.
            okGoRequest.execute(new ModelCallback<CheckQrCodeV3Bean>("checkQrCodeV3", true, gson, response, new TypeToken<CheckQrCodeV3Bean>() {
            }.getType()) {
            });

        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the request end up here, and the
            // listener is not told about them. Failures of the request itself arrive later through
            // ModelCallback.onError.
            e.printStackTrace();
        }
    }


    /**
     * 文件下载
     */
    public static void downloadFile(String url, String fileDir, String fileName, String md5, FileCallBack callBack) {
        // Each call starts its own plain Thread and returns at once, before any transfer begins.
        // The token and client headers are read on that new thread, so they reflect the login
        // state at the moment the thread runs.
        new Thread(() -> {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("client", getAndroidClient());
            headerMap.put("token", ToolUtils.myToken());
            // The target path is fileDir, the separator and fileName joined. The same string is
            // rebuilt for the MD5 check and for onSuccess, so all three places must change
            // together.
            OkHttpUtils.getInstance().download(5, fileDir + File.separator + fileName, null, url, headerMap, new DownloadUtils.OldDownloadListener() {
                @Override
                public void downloaded(boolean b, String eMsg) {
                    // b is the listener's success flag and eMsg its error text. eMsg is not passed
                    // on, so FileCallBack.onError receives no reason.
                    if (b) {
                        String fileMd5 = MD5Utils.md5sum(fileDir + File.separator + fileName);
                        // A null or empty md5 skips verification, and a finished transfer is
                        // reported as success. Otherwise the computed digest must equal md5
                        // exactly. TextUtils.equals is case-sensitive, so the expected and
                        // computed digests must use the same letter case. On a mismatch the file
                        // is not deleted here.
                        if (!TextUtils.isEmpty(md5) && !TextUtils.equals(fileMd5, md5)) {//md5校验
                            callBack.onError();
                        } else {
                            callBack.onSuccess(fileDir + File.separator + fileName);
                        }
                    } else {
                        callBack.onError();
                    }
                }
                // Progress callbacks are ignored; callers get only the final result.
                @Override
                public void downloading(int currentSize) {
                }
            });
        }).start();
    }

    /**
     * Posts the encrypted map to COLLECTION_LIST with both headers. isTip is false, so a refused
     * body reaches onError without a toast.
     */
    public static void queryCollectionList(Map<String,String> map, final OnApiResponse<CollectionMessage> reponse) {
        Gson gson = new Gson();
        String s = gson.toJson(map);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + COLLECTION_LIST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(s)).execute(new ModelCallback<CollectionMessage>("queryCollectionList", false, gson, reponse,new TypeToken<CollectionMessage>() {}.getType()) {});
    }

    /**
     * From here through queryMyCollectionList, the requests send only the token header, not the
     * client header. Each one serializes the caller's map, wraps it with rsaEncode and parses the
     * reply into the stated bean with toasts off.
     */
    public static void updateMyCollection(Map<String,Object> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_UPDATA).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("updateMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }


    public static void delMyCollection(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_DELETE).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("delMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    public static void withdrawMyCollection(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_WITHDRAW).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("withdrawMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    public static void queryTagList(Map<String,String> map, final OnApiResponse<TagListBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_LIST).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<TagListBean>("queryTagList", false, gson, reponse,new TypeToken<TagListBean>() {}.getType()) {});
    }
    public static void addTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_ADD).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("addTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }
    public static void updataTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_UPDATA).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("updataTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }
    public static void deleteTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_DELETE).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("deleteTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }
    public static void queryMyCollectionList(Map<String,String> map, final OnApiResponse<TagDetailBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_LIST).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<TagDetailBean>("queryMyCollectionList", false, gson, reponse,new TypeToken<TagDetailBean>() {}.getType()) {});
    }

    /**
     * The int id is sent as its decimal string, so 12 goes out as "collectionId":"12" rather than
     * as a JSON number. isTip is true, so a refused body shows its message.
     */
    public static void deleteCollection(int collectionId, final OnApiResponse<ResponseBean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("collectionId", String.valueOf(collectionId));
        PostRequest  postRequest = OkGo.post(APP_DOMAIN + COLLECTION_DELETE).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ResponseBean>("deleteCollection", true, gson, reponse,new TypeToken<ResponseBean>() {}.getType()) {});
    }

    /**
     * Sends the caller's map as is. Null values are dropped by Gson's default settings, so the
     * server sees those keys as absent.
     */
    public static void getCommonContact(Map<String, Object> map, final OnApiResponse<ContactListBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_COMMON_CONTACT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ContactListBean>("getCommonContact", true, gson, reponse,new TypeToken<ContactListBean>() {}.getType()) {});
    }

    /**
     * The boolean is inverted on the wire: true sends staffImageStatus "0" and false sends "1".
     */
    public static void updatePersonStaffImageStatus(boolean imageStaffNo, final OnApiResponse<ResponseBean> reponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("staffImageStatus", imageStaffNo ? "0" : "1");
        Gson gson = new Gson();
        PostRequest  postRequest = OkGo.post(APP_DOMAIN + UPDATE_PERSON_STAFF_IMAGE_STATUS).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ResponseBean>("updatePersonStaffImageStatus", false, gson, reponse,new TypeToken<ResponseBean>() {}.getType()) {});
    }

    /**
     * The scanned value is sent as qrCodeKey. checkQrCodeV3 below posts the same body to
     * CHECK_QR_CODEV3 and parses a different bean.
     */
    public static void checkQrCode(String gid, final OnApiResponse<CheckQrCodeBean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", gid);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_QR_CODE).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<CheckQrCodeBean>("checkQrCode", true, gson, reponse,new TypeToken<CheckQrCodeBean>() {}.getType()) {});
    }

    /**
     * Unlike most calls here, the body is plain JSON without rsaEncode. The caller's map is
     * changed in place: loginMethod, phoneType, systemVersion and status "0" are added or
     * overwritten before sending. uploadException posts to the same path but sets status "1".
     */
    public static void saveOperatingLog(Map<String, String> param) {
        // In out-SDK mode, only the entry whose operatingId is "imsdk_login_000001" is sent. A map
        // without an operatingId skips this filter and is sent in either mode.
        if (param.get("operatingId") != null && InjectionWrapper.getTempInjection().isOutSDK() && !param.get("operatingId").equals("imsdk_login_000001")) {//外部SDK模式下只上报IMSDK登录日志
            return;
        }
        //切换账号中，不允许请求该接口
        if (OkGo.switchingAccount.get()) {
            LogUtil.logDebug("SwitchAccount","saveOperatingLog 令牌 切换账号中，禁止请求");
            return;
        }
        // Both guards drop the log with only a debug line, and nothing is queued. Logs produced
        // during an account switch, or before a token exists, are lost. An empty-string token
        // counts as missing here.
        if (TextUtils.isEmpty(ToolUtils.myToken())){
            LogUtil.logDebug("SwitchAccount","saveOperatingLog 令牌 为空，禁止请求");
            return;
        }
        param.put("loginMethod", SPUtils.getSharedPreferences().getBoolean("isPhoneLogin", false) ? "1" : "2");// 1手机号登录 2IM统一登录
        param.put("phoneType", DeviceUtils.getModel());
        param.put("systemVersion", DeviceUtils.getSDKVersionName());
        param.put("status", "0");
        LogUtil.LogD("params-->" + param.toString());
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + SAVE_OPERATING_LOG).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        // The listener has an empty onSuccess and the default onError, so the outcome is
        // discarded. The tag is in both ModelCallback exemption lists, so a 401 or 402 body causes
        // no logout and no toast; codes 405 and 503 are still handled.
        postRequest.upJson(gson.toJson(param)).execute(new ModelCallback<ResponseBean>("saveOperatingLog", false, gson, new OnApiResponse<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

            }
        },new TypeToken<ResponseBean>() {}.getType()) {});
    }

    /**
     * Sends the caller's map encrypted, with both headers and toasts off. A failure while building
     * the request is printed and the listener is not called.
     */
    public static void msgTop(Map<String, Object> map, final OnApiResponse<MsgTopBean> reponse) {
        try {
            Gson gson = new Gson();
            PostRequest postRequest = OkGo.post(APP_DOMAIN + MSG_TOP).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MsgTopBean>("msgTop", false, gson, reponse, new TypeToken<MsgTopBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkQrCodeV3(String gid, final OnApiResponse<CheckQrCodeV3Bean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", gid);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_QR_CODEV3).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<CheckQrCodeV3Bean>("checkQrCodeV3", true, gson, reponse,new TypeToken<CheckQrCodeV3Bean>() {}.getType()) {});
    }

    /**
     * Both status strings are sent exactly as given. The tag is "foldGroupAddBean", which appears
     * in neither exemption list, so 401 and 402 handling and toasts apply.
     */
    public static void foldGroupAdd(String conversationId, String foldedGroupsStatus,String notDisturbGroupsStatus, final OnApiResponse<FoldGroupAddBean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("conversationId", conversationId);
        map.put("foldedGroupsStatus", foldedGroupsStatus);
        map.put("notDisturbGroupsStatus", notDisturbGroupsStatus);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + FOLD_GROUP_ADD).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<FoldGroupAddBean>("foldGroupAddBean", true, gson, reponse,new TypeToken<FoldGroupAddBean>() {}.getType()) {});
    }

    /**
     * This is for responses that are not ResponseBean models. Both callbacks also receive the raw
     * OkGo response.
     *
     * Callback for the cloud storage APIs. Any bean type is accepted, and the raw response comes
     * with success too.
     */
    public abstract static class OnSimpleModelReponse<T> {
        /**
         * SimpleModelCallback calls this whenever Gson returns a non-null object. There is no
         * isSuccess or code check, so a body that reports a server error still arrives here.
         */
        public abstract void onSuccess(com.lzy.okgo.model.Response<String> response, T t);

        /**
         * Default no-op. SimpleModelCallback passes null for t on every error path, so only the
         * response can be inspected.
         */
        public void onError(com.lzy.okgo.model.Response<String> response, T t) {
        }
    }

    /**
     * downloadFile calls onError with no argument both for a failed transfer and for a digest
     * mismatch, so callers cannot tell the two apart.
     */
    public interface FileCallBack {
        void onSuccess(String filePath);

        void onError();
    }

    /**
     * Adds device and version fields to the caller's map, overwriting keys of the same name.
     * loginByPhone, phoneLoginTempToken, IMLogin and loginByPassword call it before they encrypt
     * their bodies.
     */
    public static void getCommonParams(Map<String, String> params) {

        // 设备区分：手机或平板
        String client = "Android_";
        // Picks "Android_Pad_" when AppUtil.isPad is true for the application context and
        // "Android_" otherwise, the same rule getAndroidClient applies to the header.
        // appVersionCode and appVersionName both come from getAppVersionName, so for version 5.1
        // they become "5.1" and "Android 5.1".
        params.put("client", AppUtil.isPad(ContextHolder.getInstance().getApplication().getApplicationContext()) ? "Android_Pad_" : client);

        // 版本号
        params.put("appVersionCode", "" + ToolsUtils.getAppVersionName());
        // appVersionName  [String]  bingo app版本名称
        params.put("appVersionName", String.format("Android %s", ToolsUtils.getAppVersionName()));
        params.put("packingTime", "_20230302");
        //model
        params.put("model", DeviceUtils.getModel());
        //systemVersion
        params.put("systemVersion", DeviceUtils.getSDKVersionName());

        // imei is added only when the privacy policy has been agreed. Any Throwable from that
        // check or from reading the IMEI is swallowed, and the key is simply left out.
        try {
            if (ToolUtils.agreedPrivatePolicy()) {
                params.put("imei", DeviceUtils.getImei());
            }
        } catch (Throwable e) {

        }

    }

    /**
     * IM登录
     */
    public static void IMLogin(String imei, String token, String userId, String channel, final OnApiResponse<UserInfoBean> responseListener) {
        // getCommonParams fills the TreeMap first, and the explicit puts then overwrite its client
        // and imei. As a result client is "Android_" even on a pad, and imei is the caller's
        // value. The TreeMap makes Gson emit keys in alphabetical order.
        Map<String, String> param = new TreeMap<>();
        IMApi.getCommonParams(param);
        param.put("appToken", token);
        param.put("imei", imei);
        param.put("appId", channel);
        param.put("uid", userId);
        param.put("client", "Android_");
        param.put("isKickFlag", "1");
        Gson mGson = new Gson();
        try {
            // No headers are attached; the caller's token travels only inside the encrypted body
            // as appToken. The tag "IMLogin" is not exempt, so a 401 or 402 body triggers the
            // logout handling.
            PostRequest postRequest = OkGo.post(APP_DOMAIN + CLOUD_DOC_LOGIN_BY_SSO_APP_TOKEN);
            postRequest.upJson(rsaEncode(mGson.toJson(param))).execute(new ModelCallback<UserInfoBean>("IMLogin", false, mGson, responseListener, new TypeToken<UserInfoBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RSA 加密
     */
    public static String rsaEncode(String content) {
        // Encrypts the UTF-8 bytes of content with RSAUtils and the public key text from the
        // publickey100 string resource, then Base64-encodes the result. Any exception, including a
        // null content or an unavailable application, is printed and turned into an empty string,
        // which callers then upload as the body.
        long start = System.currentTimeMillis();
        try {
            byte[] constant = RSAUtils.encryptByPublicKey(content.getBytes(StandardCharsets.UTF_8), ContextHolder.getInstance().getApplication().getResources().getString(R.string.publickey100));
            long now = System.currentTimeMillis();
            return Base64Utils.encode(constant);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * RSA 加密
     */
    public static String rsaEncrypt(String content) {
        // Same steps and key as rsaEncode, producing the identical Base64 text for the same input.
        long start = System.currentTimeMillis();
        try {
            byte[] constant = RSAUtils.encryptByPublicKey(content.getBytes(StandardCharsets.UTF_8), ContextHolder.getInstance().getApplication().getResources().getString(R.string.publickey100));
            long now = System.currentTimeMillis();
            return Base64Utils.encode(constant);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * get云文档accessToken
     */
    public static void wpsCloudDocsGet(final OnApiResponse<CloudDocTokenBean> responseListener) {
        // Posts with headers only and no body. ModelCallback parses the reply bean with toasts
        // off.
        Gson mGson = new Gson();
        try {
            OkGo.post(APP_DOMAIN + CLOUD_DOCUMENT_TOKEN).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                    .execute(new ModelCallback<CloudDocTokenBean>("wpsCloudDocsGet", false, mGson, responseListener, new TypeToken<CloudDocTokenBean>() {
                    }.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs up to 10000 entries of a cloud-drive group's file list from WPS_API_START. access_token
     * and count go in the query string, and no app token or client header is sent.
     * SimpleModelCallback parses the reply, so ModelCallback's code handling, toasts and 503
     * redirect do not apply.
     */
    public static void searchGroupDirect(String accessToken, String groupId,
                                         OnSimpleModelReponse<CloudDocListFileBean> reponse) {
        Gson gson = new Gson();
        try {
            GetRequest getRequest = OkGo.get(WPS_API_START + "/drive/v1/corpgroups/" + groupId + "/files")
                    .headers("wps-3", "true")
                    .headers("Content-Type", "application/json").headers("notimeout", "true")
                    .params("access_token", accessToken)
                    .params("count", 10000);
            getRequest.execute(new SimpleModelCallback<CloudDocListFileBean>("searchGroupDirect", gson, reponse, new TypeToken<CloudDocListFileBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请添加好友
     *
     * @param friendStaffCode 好友联系人code
     * @param verifyMsg       好友验证消息
     */
    public static void addFriendRequest(String friendStaffCode, String verifyMsg, final OnApiResponse<StringBean> responseListener) {
        // Builds a sorted body of friendStaffCode and verifyMsg. A null verifyMsg is left out of
        // the JSON by Gson's default null handling.
        Gson mGson = new Gson();
        Map<String, String> param = new TreeMap<>();
        param.put("friendStaffCode", friendStaffCode);
        param.put("verifyMsg", verifyMsg);
        try {
            OkGo.post(APP_DOMAIN + ADD_FRIEND_REQUEST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(mGson.toJson(param))).execute(new ModelCallback<StringBean>("addFriendRequest", false, mGson, responseListener, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The TreeMap sorts the keys, so the body is ordered companyType, orgCode, staffName whatever
     * the insertion order. Toasts are off.
     */
    public static void getPreSearchContact(String orgCode, String staffName,String companyType, final IMApi.OnApiResponse<PreSearchContactBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("staffName", staffName);
        m.put("orgCode", orgCode);
        m.put("companyType", companyType);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + GET_PRE_SEARCH_CONTACT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<PreSearchContactBean>("getPreSearchContact", false, gson, l, new TypeToken<PreSearchContactBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void searchFilterCompany(String orgCode, String staffName, String companyType, final IMApi.OnApiResponse<SearchFilterCompanyBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        m.put("staffName", staffName);
        m.put("companyType", companyType);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + SEARCH_FILTER_COMPANY).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<SearchFilterCompanyBean>("searchFilterCompany", false, gson, l, new TypeToken<SearchFilterCompanyBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes paging at page 1 with pageSize 1000. At most 1000 positions come back, and later pages
     * are not requested.
     */
    public static void searchFilterJob(String orgCode, String staffName, String companyOrgCode, final IMApi.OnApiResponse<SearchFilterJobBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        m.put("staffName", staffName);
        m.put("companyOrgCode", companyOrgCode);
        m.put("pageNum", 1);
        m.put("pageSize", 1000);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + SEARCH_FILTER_JOB).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<SearchFilterJobBean>("searchFilterJob", false, gson, l, new TypeToken<SearchFilterJobBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cloud-drive group calls from here to wpsCloudDocCreateGroup go to APP_DOMAIN, not to the
     * cloud-drive host. They carry the IM group id with the app token and client headers, and
     * toasts are off.
     */
    public static void wpsCloudDocChangGroupName(String imGroupId, String groupName, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("groupName", groupName);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + CLOUD_DOC_RENAME_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocChangGroupName", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new owner is identified by newOwnerPhone, sent as given alongside imGroupId.
     */
    public static void wpsCloudDocChangOwner(String imGroupId, String newOwnerPhone, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("newOwnerPhone", newOwnerPhone);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + CLOUD_DOC_CHANGE_OWNER).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocChangOwner", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imGroupId is the only key in the encrypted body.
     */
    public static void wpsCloudDocDeleteGroup(String imGroupId, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + CLOUD_DOC_DELETE_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocDeleteGroup", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * memberPhoneList is serialized as a JSON array of strings. The tag is
     * "wpsCloudDocDeleteGroup", so log lines for a create carry the delete name.
     */
    public static void wpsCloudDocCreateGroup(String imGroupId, String groupName,List<String> memberPhoneList,  final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("groupName", groupName);
        m.put("memberPhoneList", memberPhoneList);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + CLOUD_DOC_CREATE_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocDeleteGroup", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * There is no try block, so an exception while building the request reaches the caller. isTip
     * is true, so a refused body shows its message.
     */
    public static void selectPersonByNameAndOrgName(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
            final Gson gson = new Gson();
            ((PostRequest) OkGo.post(APP_DOMAIN + SELECT_PERSON_BY_NAME_AND_ORG_NAME).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("selectPersonByNameAndOrgName", true, gson, l, new TypeToken<ContactPersonList>() {
            }.getType()) {

            });
    }


    /**
     * friendStaffCode is the only key; toasts are off.
     */
    public static void deleteFriend(String friendStaffCode, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("friendStaffCode", friendStaffCode);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + DELETE_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("deleteFriend", false, gson, l, new TypeToken<StringBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The TreeMap stays empty, so the encrypted body is the JSON text {}.
     */
    public static void getFriendList(final IMApi.OnApiResponse<FriendListBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + GET_FRIEND_LIST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<FriendListBean>("getFriendList", false, gson, l, new TypeToken<FriendListBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * applyId is the only key; toasts are off.
     */
    public static void deleteFriendRequest(String applyId, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("applyId", applyId);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + DELETE_FRIEND_REQUEST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("deleteFriendRequest", false, gson, l, new TypeToken<StringBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The caller's map goes out encrypted with toasts on. queryContactPersonsIM_91 below follows
     * the same pattern with a different path and tag.
     */
    public static void queryContactPersonsIM_91ToAddFriend(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
        final Gson gson = new Gson();

        ((PostRequest) OkGo.post(APP_DOMAIN + NEW_CONTACT_SELECT_LIST_IM_91_TO_ADD_FRIEND).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("queryContactPersonsIM_91ToAddFriend", true, gson, l, new TypeToken<ContactPersonList>() {
                }.getType()) {

        });
    }



    public static void queryContactPersonsIM_91(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.post(APP_DOMAIN + NEW_CONTACT_SELECT_LIST_IM_91).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("queryContactPersonsIM_91", true, gson, l, new TypeToken<ContactPersonList>() {
                }.getType()) {

        });
    }

    /**
     * Sends an encrypted empty object {} and parses the full permission list.
     */
    public static void imOrgAllPermission(final OnApiResponse<ImOrgAllPermissionBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + IM_CHAT_ORG_PERMISSION_ALL).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ImOrgAllPermissionBean>("imOrgAllPermission", false, gson, l, new TypeToken<ImOrgAllPermissionBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orgCode is the only key; imOrgAllPermission above sends an empty object to a different path.
     */
    public static void imOrgItemPermission(String orgCode, final OnApiResponse<ImOrgItemPermissionBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + IM_CHAT_ORG_PERMISSION_ORG).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ImOrgItemPermissionBean>("imOrgItemPermission", false, gson, l, new TypeToken<ImOrgItemPermissionBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike its neighbours, the body is plain JSON without rsaEncode. Each bean in the list is
     * serialized through its fields into the empowerList array.
     */
    public static void saveImOrgAllPermission(List<SaveImOrgPermissionRequestBean> list, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("empowerList", list);
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + SAVE_IM_CHAT_ORG_PERMISSION).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(gson.toJson(m))).execute(new ModelCallback<ResponseBean>("saveImOrgAllPermission", false, gson, l, new TypeToken<ResponseBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an encrypted empty object {}; toasts are off.
     */
    public static void vipConfigCanBeAddedFriend(final OnApiResponse<VipConfigCanBeAddedFriendBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + VIP_CONFIG_CAN_BE_ADDED_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<VipConfigCanBeAddedFriendBean>("vipConfigCanBeAddedFriend", false, gson, l, new TypeToken<VipConfigCanBeAddedFriendBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true is sent as "1" and false as "0" under canAddFriend.
     */
    public static void setVipConfigCanBeAddedFriend(boolean canAddFriend, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("canAddFriend", canAddFriend ? "1" : "0");
        try {
            ((PostRequest) OkGo.post(APP_DOMAIN + SET_VIP_CONFIG_CAN_BE_ADDED_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("setVipConfigCanBeAddedFriend", false, gson, l, new TypeToken<ResponseBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * There is no try block, unlike the permission calls above, so an exception while building the
     * request reaches the caller.
     */
    public static void setUpDateBasicConfig(String configType,String configValue, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("configType", configType);
        m.put("configValue", configValue);
        ((PostRequest) OkGo.post(APP_DOMAIN + UP_DATE_BASICCONFIG).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("setUpDateBasicConfig", false, gson, l, new TypeToken<ResponseBean>() {
        }.getType()) {

        });
    }
    /**
     * startTime is passed through as text. The tag "inner_links" is not exempt, so 401 and 402
     * handling and toasts apply.
     */
    public static void innerlinks(String startTime, final OnApiResponse<InnerBean> l) {
        final Gson gson = new Gson();

        TreeMap<String,Object> m = new TreeMap<>();
        m.put("startTime", startTime);
        ((PostRequest) OkGo.post(APP_DOMAIN + INNER_LINKS).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<InnerBean>("inner_links", true, gson, l, new TypeToken<InnerBean>() {
                }.getType()) {

        });
    }

    /**
     * Both common-contact calls use the tag "getPersonById". Tags here only feed log lines and the
     * exemption lists, which do not include this one, so the behaviour matches any other call with
     * toasts on.
     */
    public static void delCommonContact(Map<String, Object> m, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.post(APP_DOMAIN + DEL_COMMON_CONTACT).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("getPersonById", true, gson, l, new TypeToken<ResponseBean>() {
                }.getType()) {

        });

    }

    /**
     * Same flow as delCommonContact, posted to ADD_COMMON_CONTACT.
     */
    public static void addCommonContact(Map<String, Object> m, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.post(APP_DOMAIN + ADD_COMMON_CONTACT).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("getPersonById", true, gson, l, new TypeToken<ResponseBean>() {
                }.getType()) {

        });

    }


    /**
     * On success the callback gets a URL-encoded ticket and a null errMsg. On every failure it
     * gets a null ticket and an error message that is empty unless the server returned one.
     */
    public interface TokenCallBack {
        void callBack(String ticket, String errMsg);
    }

    /**
     * Uses a bare StringCallback, so ModelCallback's 401, 402, 405 and 503 handling does not run.
     * Only a code equal to the string "200" counts as success. The uid comes from encrypted
     * preferences and is empty when none is stored.
     */
    public static void getSSOTicket(TokenCallBack tokenCallBack) {
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("appCode", "YOUR_APP_CODE");
        hashMap.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));

        Gson gson = new Gson();
        LogUtil.LogD("请求了ssoticket");
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_GET_SSO_TICKET).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(hashMap)));

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    SSOLoginBean result = gson.fromJson(response.body(), SSOLoginBean.class);
                    if (result != null) {
                        if ("200".equals(result.getCode())) {
                            if (tokenCallBack != null) {
                                // Encodes with the platform default charset, which is UTF-8 on
                                // Android, so a ticket "a+b=" reaches the callback as "a%2Bb%3D".
                                // A null result throws inside encode and falls to the catch, which
                                // reports a failure.
                                tokenCallBack.callBack(URLEncoder.encode(result.getResult()), null);
                            }
                        } else {
                            if (tokenCallBack != null) {
                                tokenCallBack.callBack(null, result != null ? result.getMessage() : "");
                            }
                        }
                    } else {
                        if (tokenCallBack != null) {
                            tokenCallBack.callBack(null, "");
                        }
                    }
                } catch (Exception e) {
                    // If parsing throws, the exception is printed and the caller gets a null
                    // ticket with an empty errMsg.
                    e.printStackTrace();
                    // A parse failure, or any exception thrown by the caller's own callBack, lands
                    // here. callBack can therefore be invoked again with a failure after a success
                    // call threw.
                    if (tokenCallBack != null) {
                        tokenCallBack.callBack(null, "");
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Transport failures report a null ticket and an empty message; the HTTP reason is
                // not passed on.
                super.onError(response);
                if (tokenCallBack != null) {
                    tokenCallBack.callBack(null, "");
                }
            }
        });
    }

    /**
     * personId is the only key. Toasts are off, so a refused body reaches onError silently.
     */
    public static void imChatPermissionByPersonId(String personId, OnApiResponse<StringBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("personId", personId);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + IM_CHAT_PERMISSION_BY_PERSON_ID).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<StringBean>("imChatPermissionByPersonId", false, gson, api, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one value under the singular key "mobile"; the list-based checks below send "mobiles"
     * arrays to other paths.
     */
    public static void imChatPermission(String mobiles, OnApiResponse<StringBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobiles);

        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + IM_CHAT_PERMISSION).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<StringBean>("imChatPermission", false, gson, api, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the caller's listener. onSuccess first forwards the bean, then stores the person in
     * the local database on THREAD_POOL_EXECUTOR; onError forwards both arguments. The database
     * write is skipped when the caller passes a null listener, because it sits inside the null
     * check.
     */
    public static void queryPersonByMobile(Map<String, Object> param, final OnApiResponse<ContactPersonInfo> onApiResponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_CONTACT_MOBLIE_INFO).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(param)));
        postRequest.execute(new ModelCallback<ContactPersonInfo>("queryPersonByMobile", true, gson, new OnApiResponse<ContactPersonInfo>() {
            @Override
            public void onSuccess(ContactPersonInfo response) {
                if (onApiResponse != null) {
                    onApiResponse.onSuccess(response);
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The row uses the preferred mobile as uid, plus the staff name,
                            // avatar and current time, and is inserted only when the name is
                            // non-empty. The insert runs after the caller's onSuccess, so code in
                            // that callback may not see the row yet.
                            if (response != null && response.getResult() != null) {
                                ContactPersonInfo.DataBean d = response.getResult();
                                ContactsPeople people = new ContactsPeople();
                                long currentTimeMillis = System.currentTimeMillis();
                                people.setUid(d.getPreferredMobile());
                                if (d != null && ToolsUtils.notIsEmpty(d.getStaffName())) {
                                    people.setUserName(d.getStaffName());
                                    people.setUserAvatar(d.getStaffImage());
                                    people.setUpdate_time(currentTimeMillis);
                                    MessageRepository repository = MessageRepository.getInstance(ContextHolder.getInstance().getContext());
                                    repository.getContactsPeopleDao().insertContactsPeople(people);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, ContactPersonInfo apiResponse) {
                // super.onError is the base no-op; the real work is forwarding to the caller.
                super.onError(response, apiResponse);
                if (onApiResponse != null) {
                    onApiResponse.onError(response, apiResponse);
                }
            }
        }, new TypeToken<ContactPersonInfo>() {
        }.getType()) {
        });
    }

    /**
     * Encrypts the caller's map as is; toasts are on.
     */
    public static void getPersonById(Map<String, Object> param, OnApiResponse<ContactPersonInfo> api) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_PERSON_BY_ID).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(param)));
        postRequest.execute(new ModelCallback<ContactPersonInfo>("getPersonById", true, gson, api, new TypeToken<ContactPersonInfo>() {
        }.getType()) {
        });
    }

    /**
     * applyId is the only key; the reply is parsed as FriendAddRequestBean with toasts off.
     */
    public static void getFriendRequest(String applyId, OnApiResponse<FriendAddRequestBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("applyId", applyId);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_FRIEND_REQUEST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<FriendAddRequestBean>("getFriendRequest", false, gson, api, new TypeToken<FriendAddRequestBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether messageId is already collected. Toasts are off, so callers decide how to report
     * a refusal.
     */
    public static void collectionExists(String messageId, OnApiResponse<CollectionExistsBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("messageId", messageId);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + COLLECTION_EXISTS).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<CollectionExistsBean>("collectionExists", false, gson, api, new TypeToken<CollectionExistsBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the caller's map before sending, and wraps the listener so that a failure also files
     * an operating log.
     */
    public static void addCollection(final Map<String, String> params, OnApiResponse<ResponseBean> onApiResponse) {
        Gson gson = new Gson();

        try {
            // the server expects the play duration in seconds
            if (params != null && params.containsKey("playDuration")) {
                // Converts milliseconds to whole seconds by integer division, so "65000" becomes
                // "65" and "1999" becomes "1". A non-numeric value throws NumberFormatException,
                // which the empty catch swallows, leaving the original string in place.
                long duration = Long.parseLong(params.get("playDuration"));
                params.put("playDuration", String.valueOf(duration / 1000));
            }
        } catch (Throwable throwable) {

        }

        PostRequest postRequest = OkGo.post(APP_DOMAIN + COLLECTION_ADD).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

        postRequest.execute(new ModelCallback<ResponseBean>("addCollection", true, gson, new OnApiResponse<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean response) {
                if (onApiResponse != null) {
                    onApiResponse.onSuccess(response);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, ResponseBean apiResponse) {
                super.onError(response, apiResponse);
                if (onApiResponse != null) {
                    onApiResponse.onError(response, apiResponse);
                }
                // After forwarding the failure, records it through uploadException with errType
                // "2" and a text naming messageId and fileId, which ends up under errorInfo's
                // "extra" key. The report is sent even when the caller passed no listener.
                String messageId = params.get("messageId");
                String fileId = params.get("fileId");
                uploadException("min_page_000006", "2", "", "", "collection message failed " + " messageId: " + messageId + " ; fileId :" + fileId);
            }
        }, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }

    /**
     * Multipart POST with the file under "file" and type under "module", without rsaEncode. A
     * failure is logged through uploadException only when type equals "userCollection" and a
     * listener was supplied. The log text includes the exception message when one exists.
     */
    public static void fileUpload(final String type, final File file, final OnApiResponse<FileUploadBean> onApiResponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + FILE_UPLOAD).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient()).headers("notimeout", "true");
        postRequest = (PostRequest) postRequest.isMultipart(true).params("file", file).params("module", type);

        postRequest.execute(new ModelCallback<FileUploadBean>("fileUpload", true, gson, new OnApiResponse<FileUploadBean>() {
            @Override
            public void onSuccess(FileUploadBean response) {
                if (onApiResponse != null) {
                    onApiResponse.onSuccess(response);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, FileUploadBean apiResponse) {
                super.onError(response, apiResponse);
                if (onApiResponse != null) {
                    onApiResponse.onError(response, apiResponse);
                    if (TextUtils.equals(type, "userCollection")) {//收藏失败
                        String msg = "";
                        if (response != null && response.getException() != null) {
                            msg = response.getException().getMessage();
                        }
                        uploadException("min_page_000006", "2", "", "", "collection message upload error " + msg);
                    }
                }
            }
        }, new TypeToken<FileUploadBean>() {
        }.getType()) {
        });

    }

    /**
     * Runs a blocking execute() on THREAD_POOL_EXECUTOR and hands back the raw body string,
     * bypassing ModelCallback and its code handling. callback runs on the pool thread, and the
     * response is closed on both paths. When an error is thrown, failed receives the Throwable's
     * message, which may be null.
     */
    public static void selectDeptCodeLevelByPhoneNumber(ArrayList<String> phones, ApiCallback<String> callback) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Gson gson = new Gson();
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("mobiles", phones);

                PostRequest postRequest = OkGo.post(APP_DOMAIN + SELECT_DEPTCODELEVEL_BYPHONENUMBER).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
                postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));
                okhttp3.Response response = postRequest.execute();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    String result = new StringConvert().convertResponse(response);
                    response.close();
                    callback.success(result);
                    return;
                }
                if (response != null) {
                    response.close();
                }
                // A non-2xx reply passes the HTTP reason phrase from response.message() to failed.
                callback.failed(response.message());
            } catch (Throwable throwable) {
                callback.failed(throwable.getMessage());

            }
        });
    }

    /**
     * Sends the list as a JSON array under "mobiles"; toasts are off.
     */
    public static void checkCanTalkByPhoneNumber(ArrayList<String> phones, OnApiResponse<ImChatPermissionBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobiles", phones);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_CANTALK_BYPHONENUMBER).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<ImChatPermissionBean>("checkCanTalkByPhoneNumber", false, gson, api, new TypeToken<ImChatPermissionBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts headers only, with no body. showProgress is used as ModelCallback's isTip, so it
     * controls toasts for refused bodies rather than any progress display.
     */
    public static void logout(OnApiResponse<ResponseBean> api, boolean showProgress) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_LOGOUT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.execute(new ModelCallback<ResponseBean>("logout", showProgress, gson, api, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }

    /**
     * Same body shape as checkCanTalkByPhoneNumber, posted to IM_CHAT_PERMISSION_BY_MOBILES.
     */
    public static void imChatPermissionByMobiles(ArrayList<String> piPhoneList, OnApiResponse<ImChatPermissionBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobiles", piPhoneList);

        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + IM_CHAT_PERMISSION_BY_MOBILES).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<ImChatPermissionBean>("imChatPermissionByMobiles", false, gson, api, new TypeToken<ImChatPermissionBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * orgCode goes out under that key, and isTip is true.
     */
    public static void queryChildDeptAndPersonToAddFriend(String postOrCode,
                                                          OnApiResponse<ContactPersonListAll> api) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orgCode", postOrCode);
        String url = "NEW_CONTACT_DEPT_AND_PERSON_INFO_TO_ADD_FRIEND;" + postOrCode + ";" + ToolUtils.myToken();
        Gson gson = new Gson();

        PostRequest request = OkGo.post(APP_DOMAIN + NEW_CONTACT_DEPT_AND_PERSON_INFO_TO_ADD_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        request.upJson(rsaEncode(gson.toJson(params))).execute(new ModelCallback<ContactPersonListAll>("queryChildDeptAndPersonToAddFriend", true, gson, api, new TypeToken<ContactPersonListAll>() {
        }.getType()) {
        });

    }

    /**
     * The cache key is a fixed prefix plus the current token, e.g.
     * "NEW_CONTACT_ALLORG_INFO_89;abc" for token abc, so each login has its own entry.
     */
    public static void queryAllOrgPerson(final OnApiResponse<ContactOrgList> onApiResponse) {
        String cacheKey = "NEW_CONTACT_ALLORG_INFO_89;" + ToolUtils.myToken();

        Gson gson = new Gson();

        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_CONTACT_ALLORG_INFO_89).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        // gson.toJson("") yields the two-character JSON string literal "", so the encrypted body
        // is an empty JSON string, not an empty object.
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson("")));

        // tryGetCache runs while this argument is evaluated, before the request is sent. A cached
        // bean is delivered to the caller immediately, possibly before this method returns. With
        // hitOnce true, the network reply then only refreshes the cache, and the caller gets no
        // second onSuccess.
        postRequest.execute(new ModelCallback<ContactOrgList>("queryAllOrgPerson", true, gson, new CacheableOnApiResponse<ContactOrgList>() {

            @Override
            public String cacheKey() {
                return cacheKey;
            }

            @Override
            public boolean skipCache() {
                return false;
            }

            @Override
            public boolean hitOnce() {
                return true;
            }

            @Override
            public void onCacheSuccess(ContactOrgList response) {
                if (onApiResponse != null) {
                    onApiResponse.onSuccess(response);
                }
            }

            @Override
            public void onResultModified(ContactOrgList response) {
                if (onApiResponse != null) {
                    onApiResponse.onSuccess(response);
                }
            }

            // Overrides the base no-op in CacheableOnApiResponse so failures still reach the
            // caller; no cached value is supplied here.
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, ContactOrgList apiResponse) {
                if (onApiResponse != null) {
                    onApiResponse.onError(response, apiResponse);
                }
            }
        }.tryGetCache(), new TypeToken<ContactOrgList>() {
        }.getType()) {
        });
    }

    /**
     * selectTime is sent as given; toasts are on.
     */
    public static void clearImFriendBadge(String selectTime, OnApiResponse<StringBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("selectTime", selectTime);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + CLEAR_IM_FRIEND_BADGE).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<StringBean>("clearImFriendBadge", true, gson, api, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The signature takes pageSize before pageNum; both are sent as JSON numbers in the sorted
     * body.
     */
    public static void getImFriendApplyList(int pageSize,
                                            int pageNum, final OnApiResponse<FriendRequestListBean> api) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_IM_FRIEND_APPLY_LIST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
            postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));

            postRequest.execute(new ModelCallback<FriendRequestListBean>("getImFriendApplyList", false, gson, api, new TypeToken<FriendRequestListBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移动端发送请求添加通讯录好友
     */
    public static void staffAddFriend(String applyId, OnApiResponse<StringBean> onApiResponse) {
        // Sends the applyId of a received request to STAFF_ADD_FRIEND; toasts are off.
        final Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("applyId", applyId);
        try {
            OkGo.<StringBean>post(APP_DOMAIN + STAFF_ADD_FRIEND)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(param)))
                    .execute(new ModelCallback<StringBean>("staffAddFriend",false, gson, onApiResponse, new TypeToken<StringBean>() {
                    }.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出 PC端
     */
    public static void logoutPC(OnApiResponse<ResponseBean> onApiResponse) {
        // The body carries client "PC_", while the header carries this device's own value from
        // getAndroidClient. LOGOUT_DEVICE and LOGOUT_PAD hold the same path, so logoutPad differs
        // only in the body's client value.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("client", "PC_");
        OkGo.<ResponseBean>post(APP_DOMAIN + LOGOUT_DEVICE)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<ResponseBean>("logoutPC",true, gson, onApiResponse, new TypeToken<ResponseBean>() {
                }.getType()) {
                });
    }

    /**
     * Parameter names differ from what is sent. errorInfo goes out as errType, status is wrapped
     * as {"extra":status} into errorInfo, and the map's own status is fixed at "1". For example,
     * ("min_page_000006", "2", "", "", "x") sends errType "2" and errorInfo {"extra":"x"}.
     */
    public static void uploadException(String operatingId, String errorInfo, String url, String applicationId, String status) {
        // Same guards as saveOperatingLog: the report is dropped during an account switch or when
        // the token is empty. Unlike saveOperatingLog, there is no out-SDK filter.
        if (OkGo.switchingAccount.get()) {
            LogUtil.logDebug("SwitchAccount", "uploadException 令牌 切换账号中，禁止请求");
            return;
        }
        if (TextUtils.isEmpty(ToolUtils.myToken())) {
            LogUtil.logDebug("SwitchAccount", "uploadException 令牌 为空，禁止请求");
            return;
        }

        final boolean isPhoneLogin = SPUtils.getSharedPreferences().getBoolean("isPhoneLogin", false);

        Map<String, String> map = new HashMap<>();
        map.put("errType", errorInfo);
        map.put("operatingId", operatingId);
        map.put("url", url);
        map.put("applicationId", applicationId);
        map.put("errorInfo", buildOperatingLogErrorInfo(new ChainTreeMap<String, String>().puts("extra", String.valueOf(status))));
        map.put("loginMethod", isPhoneLogin ? "1" : "2");//loginMethod 是否手机登录
        map.put("phoneType", DeviceUtils.getModel());//phoneType 手机型号
        map.put("systemVersion", DeviceUtils.getSDKVersionName());//systemVersion 系统版本
        map.put("status", "1");

        LogUtil.LogD("params-->" + map.toString() + "token" + ToolUtils.myToken());

        // Plain JSON without rsaEncode. The tag "saveOperatingLog" puts the request in both
        // exemption lists, and the listener discards the result.
        final Gson gson = new Gson();
        OkGo.<ResponseBean>post(APP_DOMAIN + SAVE_OPERATING_LOG)
                .headers("token", ToolUtils.myToken())
                .headers("client", getAndroidClient())
                .upJson(gson.toJson(map))
                .execute(new ModelCallback<ResponseBean>("saveOperatingLog",false, gson, new OnApiResponse<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {

                    }
                }, new TypeToken<ResponseBean>() {
                }.getType()) {
                });
    }

    /**
     * 扫码登录
     */
    public static void scanQRCodeAllPurpose(String qrCodeKey, OnApiResponse<ResultBean> onApiResponse) {
        // Sends the scanned key alone with toasts on; scanQRCodeAllPurposeV2 adds isConfirm and
        // parses a different bean.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", qrCodeKey);
        OkGo.<ResultBean>post(APP_DOMAIN + SCAN_QR_CODE_All_PURPOSE)
                .headers("token", ToolUtils.myToken())
                .headers("client", getAndroidClient())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<ResultBean>("scanQRCodeAllPurpose",true, gson, onApiResponse, new TypeToken<ResultBean>() {
                }.getType()) {
                });
    }

    /**
     * 扫码登录
     */
    public static void scanQRCodeAllPurposeV2(String qrCodeKey, String isConfirm, OnApiResponse<ScanQrCodeBean> onApiResponse) {
        // isConfirm is passed through as a string next to qrCodeKey.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", qrCodeKey);
        map.put("isConfirm", isConfirm);
        OkGo.<ScanQrCodeBean>post(APP_DOMAIN + SCAN_QR_CODE_All_PURPOSEV2)
                .headers("token", ToolUtils.myToken())
                .headers("client", getAndroidClient())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<ScanQrCodeBean>("scanQRCodeAllPurposeV2",true, gson, onApiResponse, new TypeToken<ScanQrCodeBean>() {
                }.getType()) {
                });
    }

    /**
     * 根据手机号获取人员信息
     */
    public static ContactPersonInfo queryPersonByMobileOnSync(String mobile) {
        // Blocks the calling thread on execute(), so it belongs off the main thread. It returns
        // null during an account switch, when the token is null (an empty token still proceeds),
        // on a non-2xx reply, when isSuccess is false, or on any Throwable. ModelCallback's code
        // handling does not run.
        try {
            if (OkGo.switchingAccount.get()) {
                LogUtil.logDebug("SwitchAccount", "3333 令牌 切换账号中，禁止请求");
                return null;
            }
            if (ToolUtils.myToken() == null) {
                LogUtil.logDebug("SwitchAccount", "3333 令牌 为空，禁止请求");
                return null;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("mobile", mobile);
            Gson gson = new Gson();
            okhttp3.Response response = OkGo.post(APP_DOMAIN + NEW_CONTACT_MOBLIE_INFO)
                    .headers("token", ToolUtils.myToken())
                    .headers("client", getAndroidClient())
                    .upJson(rsaEncode(gson.toJson(param)))
                    .execute();
            // A response that fails this check is closed without being read.
            if (response != null && response.isSuccessful() && response.body() != null) {
                StringConvert convert = new StringConvert();
                String json = convert.convertResponse(response);
                response.close();
                ContactPersonInfo data = gson.fromJson(json, ContactPersonInfo.class);
                if (data != null && data.isSuccess()) {
                    return data;
                }
            } else if (response != null) {
                response.close();
            }
        } catch (Throwable e) {
            // 忽略异常
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 退出pad
     */
    public static void logoutPad(OnApiResponse<ResponseBean> onApiResponse) {
        // The body's client is "Android_Pad_". It posts to LOGOUT_PAD, which holds the same path
        // as the LOGOUT_DEVICE used by logoutPC.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("client", "Android_Pad_");
        OkGo.<ResponseBean>post(APP_DOMAIN + LOGOUT_PAD)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<ResponseBean>("logoutPad",true, gson, onApiResponse, new TypeToken<ResponseBean>() {
                }.getType()) {
                });
    }


    /**
     * 查询是否登录PD端
     */
    public static void checkPadLogin(OnApiResponse<ResultBean> onApiResponse) {
        // Posts headers only. The tag is "checkPcLogin", shared with checkPcLogin, although the
        // path is CHECK_PAD_LOGIN.
        Gson gson = new Gson();
        OkGo.<ResultBean>post(APP_DOMAIN + CHECK_PAD_LOGIN)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .execute(new ModelCallback<ResultBean>("checkPcLogin",false, gson, onApiResponse, new TypeToken<ResultBean>() {
                }.getType()) {
                });
    }


    /**
     * 通过电话号码获取 用户信息
     */
    public static UserInfoListBean getUserByPhoneNumbers(String phoneNumbers) {
        // Same blocking pattern and null returns as queryPersonByMobileOnSync. phoneNumbers is
        // sent as one string under "phoneNumbers", in whatever form the caller built it.
        try {
            if (OkGo.switchingAccount.get()) {
                LogUtil.logDebug("SwitchAccount", "222 令牌 切换账号中，禁止请求");
                return null;
            }
            if (ToolUtils.myToken() == null) {
                LogUtil.logDebug("SwitchAccount", "222 令牌 为空，禁止请求");
                return null;
            }
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("phoneNumbers", phoneNumbers);
            okhttp3.Response response = OkGo.post(APP_DOMAIN + NEW_GET_USER_INFO_LIST).headers("token", ToolUtils.myToken())
                    .headers("client", getAndroidClient())
                    .upJson(rsaEncode(gson.toJson(map))).execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                StringConvert convert = new StringConvert();
                String json = convert.convertResponse(response);
                response.close();
                UserInfoListBean data = gson.fromJson(json, UserInfoListBean.class);
                if (data != null && data.isSuccess()) {
                    return data;
                }
            } else if (response != null) {
                response.close();
            }
        } catch (Throwable e) {
            // 忽略异常
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 上传日志
     */
    public static void loganUpload(File file, String fileType, OnApiResponse<FileUploadBean> onApiResponse) {
        //切换登录--不上传日志
        if (DataManager.isSwitchLogin) {
            // isSwitchLogin acts as a one-shot skip: the first upload after it is set clears the
            // flag and returns, and later calls proceed. In that case, and when the token is
            // empty, the listener is never called.
            DataManager.isSwitchLogin = false;
            return;
        }
        Gson gson = new Gson();

        if (!TextUtils.isEmpty(ToolUtils.myToken())) {
            // Multipart upload with module "userLogs", the file and fileType, without rsaEncode;
            // toasts are on.
            OkGo.<FileUploadBean>post(APP_DOMAIN + LOGAN_UPLOAD)
                    .headers("notimeout", "true")
                    .headers("token", ToolUtils.myToken())
                    .headers("client", getAndroidClient())
                    .params("module", "userLogs")
                    .params("file", file)
                    .params("fileType", fileType)
                    .execute(new ModelCallback<FileUploadBean>("loganUpload",true, gson, onApiResponse, new TypeToken<FileUploadBean>() {
                    }.getType()) {
                    });
        }
    }

    /**
     * 获取好友 角标信息
     */
    public static void getImFriendBadge(OnApiResponse<StringBean> onApiResponse) {
        // Returns without calling the listener when ToolsUtils.notIsEmpty rejects the token.
        if (!ToolsUtils.notIsEmpty(ToolUtils.myToken()))
            return;
        final Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        try {
            PostRequest postRequest = (PostRequest) OkGo.post(APP_DOMAIN + GET_IM_FRIEND_BADGE)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(param)));
            postRequest.execute(new ModelCallback<StringBean>("getImFriendBadge",true, gson, onApiResponse, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getContactCompany(OnApiResponse<ContactCompanyBean> onApiResponse) {
        // Same empty-token guard and encrypted empty {} body as getImFriendBadge; toasts are off.
        if (!ToolsUtils.notIsEmpty(ToolUtils.myToken()))
            return;
        final Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        try {
            PostRequest postRequest = (PostRequest) OkGo.post(APP_DOMAIN + CONTACT_COMPANY_LIST)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(param)));
            postRequest.execute(new ModelCallback<ContactCompanyBean>("getContactCompany",false, gson, onApiResponse, new TypeToken<ContactCompanyBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过 手机验证码 登录moa
     */
    public static void loginByPhone(final Map<String, String> map, final OnApiResponse<UserInfoBean> onApiResponse) {
        // Two steps: fetch a temporary login token, then post the login with it. The caller's map
        // receives the common params and loginTempToken in place before encryption.
        phoneLoginTempToken(new OnApiResponse<PhoneLoginTempTokenBean>() {
            @Override
            public void onSuccess(PhoneLoginTempTokenBean bean) {
                // The temp-token step counts only when the code is 200 and a non-empty token is
                // present; otherwise onError(null, null) is called, so callers must accept a null
                // response. ModelCallback has already passed this bean through isSuccess before
                // onSuccess runs.
                if (bean.getCode() == 200 && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getLoginTempToken())) {
                    getCommonParams(map);
                    map.put("loginTempToken", bean.getResult().getLoginTempToken());
                    final Gson gson = new Gson();
                    // No token header is sent. The tag "loginByPhone" is in both exemption lists,
                    // so 401 and 402 bodies reach onError without logout handling or toasts.
                    OkGo.<UserInfoBean>post(APP_DOMAIN + NEW_PHONE_LOGIN)
                            .headers("client", getAndroidClient())
                            .upJson(rsaEncode(gson.toJson(map)))
                            .execute(new ModelCallback<UserInfoBean>("loginByPhone",true, gson, onApiResponse, new TypeToken<UserInfoBean>() {
                            }.getType()) {
                            });
                } else {
                    if (onApiResponse != null) {
                        onApiResponse.onError(null, null);
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, PhoneLoginTempTokenBean phoneLoginTempTokenBean) {
                super.onError(response, phoneLoginTempTokenBean);
                if (onApiResponse != null) {
                    // A failed temp-token request passes the response through but no bean, because
                    // the bean types differ.
                    onApiResponse.onError(response, null);
                }
            }
        });
    }

    /**
     * 获取手机登录临时token
     */
    public static void phoneLoginTempToken(OnApiResponse<PhoneLoginTempTokenBean> onApiResponse) {
        // imei is put before getCommonParams, which replaces it with the same DeviceUtils value
        // when the privacy policy is agreed. The IMEI also travels in the moa3imei and imei
        // headers, and no token header is sent.
        final Gson gson = new Gson();
        Map<String, String> param = new TreeMap<>();
        String imei = DeviceUtils.getImei();
        LogUtil.logDebug("imLogin-->", "imei=" + imei);
        param.put("imei", imei);
        getCommonParams(param);
        try {
            PostRequest postRequest = (PostRequest) OkGo.post(APP_DOMAIN + PHONE_LOGIN_TEMP_TOKEN)
                    .headers("client", getAndroidClient())
                    .headers("moa3imei", DeviceUtils.getImei())
                    .headers("imei", DeviceUtils.getImei())
                    .upJson(rsaEncode(gson.toJson(param)));
            postRequest.execute(new ModelCallback<PhoneLoginTempTokenBean>("phoneLoginTempToken",false, gson, onApiResponse, new TypeToken<PhoneLoginTempTokenBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据公司类型获取公司名称
     */
    public static void getCompanyByType(String companyType, final OnApiResponse<CompanyBean> onApiResponse) {
        // Same cache pattern as queryAllOrgPerson, with the company type in the key: type "1" and
        // token abc give "GET_COMPANY_BY_TYPE;1;abc". A cached value reaches the caller at once,
        // and the network reply only refreshes the cache.
        final Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("companyType", companyType);
        final String cacheKey = "GET_COMPANY_BY_TYPE;" + companyType + ";" + ToolUtils.myToken();
        OkGo.<CompanyBean>post(APP_DOMAIN + GET_COMPANY_BY_TYPE)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)))
                .execute(new ModelCallback<CompanyBean>("getCompanyByType",true, gson, new CacheableOnApiResponse<CompanyBean>() {
                    @Override
                    public String cacheKey() {
                        return cacheKey;
                    }

                    @Override
                    public void onCacheSuccess(CompanyBean data) {
                        if (onApiResponse != null) {
                            onApiResponse.onSuccess(data);
                        }
                    }

                    @Override
                    public void onResultModified(CompanyBean data) {
                        if (onApiResponse != null) {
                            onApiResponse.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response, CompanyBean data) {
                        if (onApiResponse != null) {
                            onApiResponse.onError(response, data);
                        }
                    }

                    @Override
                    public boolean hitOnce() {
                        return true;
                    }

                    @Override
                    public boolean skipCache() {
                        return false;
                    }
                }.tryGetCache(), new TypeToken<CompanyBean>() {
                }.getType()) {
                });
    }


    /**
     * 获取员工头像审核状态
     *
     * @param onApiResponse 回调对象
     */
    public static void getPersonStaffImageStatus(OnApiResponse<StaffImageStatusBean> onApiResponse) {
        // The empty HashMap makes the encrypted body {}; isTip is true.
        final HashMap<String, Object> map = new HashMap<>();
        final Gson gson = new Gson();
        OkGo.<StaffImageStatusBean>post(APP_DOMAIN + GET_PERSON_STAFF_IMAGE_STATUS)
                .headers("token", ToolUtils.myToken())
                .headers("client", getAndroidClient())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<StaffImageStatusBean>("getPersonStaffImageStatus",true, gson, onApiResponse, new TypeToken<StaffImageStatusBean>() {
                }.getType()) {
                });
    }

    /**
     * 检测网络是否可用
     */
    public static boolean checkNetworkInfo() {
        // Returns true only when an active network is both available and connected. Every false
        // path, including an exception, first posts an empty string to the EventBus tag
        // "closeProgressDialog" so subscribers can close their progress UI; the true path posts
        // nothing.
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHolder.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // 当前网络是连接的
                    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                        // 当前所连接的网络可用
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        }
        EventBus.getDefault().post("", "closeProgressDialog");

        return false;
    }



    /**
     * Does nothing when a logout dialog is already marked open or isFastDoubleClick reports a
     * repeat. The exit listener is notified before the getShowLogOutDialog check, so it hears
     * about the event even when no dialog is shown.
     */
    public static void show402Dialog(String contextText, Activity activity) {
        if (IMInitialize.getInstance().isLogoutDialog || FunctionUtils.isFastDoubleClick()) {
            return;
        }
        if (IMInitialize.getInstance().mExitCallBackListener != null) {
            IMInitialize.getInstance().mExitCallBackListener.onExitMessage("账号在其他设备登录", contextText);
        }
        if (!IMInitialize.getInstance().getShowLogOutDialog()) {
            return;
        }
        // The title is fixed and the only button dismisses. setCancelable(false) blocks back
        // presses and outside taps, so the user's way out is that button.
        RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(activity).setTitle("账号在其他设备登录").setMessage(contextText).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        // On dismiss, clears shown402 and isLogoutDialog and then calls the logout listener, so
        // each dismissed dialog leads to one onLogOut call.
        builder.setOnDismissListener(dialog -> {
            shown402.set(false);
            LogUtil.logDebug("show402Dialog", "-->Dismiss");
            LogUtil.logDebug("show402Dialog", "-->" + IMInitialize.getInstance().mLogOutCallBackListener);
            if (IMInitialize.getInstance().mLogOutCallBackListener != null) {
                LogUtil.logDebug("show402Dialog", "-->mLogOutCallBackListener");
                IMInitialize.getInstance().mLogOutCallBackListener.onLogOut();
            }
            IMInitialize.getInstance().isLogoutDialog = false;
        });
        builder.setCancelable(false);
        builder.create().show();
        // The flag is raised only after show(), and the dismiss listener above lowers it again.
        IMInitialize.getInstance().isLogoutDialog = true;
    }

    /**
     * Same flow with a caller-supplied title. The exit listener still receives the fixed title
     * text, not title.
     */
    public static void show402Dialog(String title, final String contextText, Activity activity) {
        if (IMInitialize.getInstance().isLogoutDialog || FunctionUtils.isFastDoubleClick()) {
            return;
        }
        if (IMInitialize.getInstance().mExitCallBackListener != null) {
            IMInitialize.getInstance().mExitCallBackListener.onExitMessage("账号在其他设备登录", contextText);
        }
        if (!IMInitialize.getInstance().getShowLogOutDialog()) {
            return;
        }
        RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(activity).setTitle(title).setMessage(contextText).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setOnDismissListener(dialog -> {
            shown402.set(false);
            LogUtil.logDebug("show402Dialog", "-->Dismiss");
            LogUtil.logDebug("show402Dialog", "-->" + IMInitialize.getInstance().mLogOutCallBackListener);
            if (IMInitialize.getInstance().mLogOutCallBackListener != null) {
                LogUtil.logDebug("show402Dialog", "-->mLogOutCallBackListener");
                IMInitialize.getInstance().mLogOutCallBackListener.onLogOut();
            }
            IMInitialize.getInstance().isLogoutDialog = false;
        });
        builder.setCancelable(false);
        builder.create().show();
        IMInitialize.getInstance().isLogoutDialog = true;
    }

    /**
     * Parses the reply itself with a bare StringCallback. Only code 200 calls onSuccess; any other
     * code or a parse error calls onError with the raw response and a null bean, and there is no
     * 401 or 402 handling. time is the current epoch milliseconds, serialized as a JSON number.
     */
    public static void getAccessToken(final String appId, final OnApiResponse<SSOTokenBean> onApiResponse) {
        final Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appId", appId);
        map.put("time", System.currentTimeMillis());
        String url = APP_DOMAIN + NEW_ACCESSTOKEN;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> result) {
                try {
                    SSOTokenBean SSOTokenBean = gson.fromJson(result.body(), SSOTokenBean.class);
                    if (SSOTokenBean != null && SSOTokenBean.getCode() == 200) {
                        if (onApiResponse != null) {
                            onApiResponse.onSuccess(SSOTokenBean);
                        }
                    } else {
                        if (onApiResponse != null) {
                            onApiResponse.onError(result, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onApiResponse != null) {
                        onApiResponse.onError(result, null);
                    }
                }
            }

            @Override
            public void onError(Response<String> result) {
                super.onError(result);
                if (onApiResponse != null) {
                    onApiResponse.onError(result, null);
                }
            }
        });
    }

    /**
     * Third step of totalUploadDocFile. The body is plain JSON, not rsaEncode, sent as bytes with
     * application/json, and LinkedTreeMap keeps the key order file_name, file_size, file_sha1,
     * etag, key. access_token is appended to the URL query, and getBytes uses the platform default
     * charset, UTF-8 on Android.
     */
    private static void commitDocFile(final String access_token, final String groupId, final String fileName, final long fileSize, final String fileSha1, final String etag, final String key, final OnSimpleModelReponse<CloudDocCommitFileBean> reponse) {
        Gson ggson = new Gson();
        Map<String, Object> map2 = new LinkedTreeMap<>();
        map2.put("file_name", fileName);
        map2.put("file_size", fileSize);
        map2.put("file_sha1", fileSha1);
        map2.put("etag", etag);
        map2.put("key", key);
        String postData = ggson.toJson(map2);
        try {
            String url = WPS_API_START + "/drive/v1/corpgroups/" + groupId + "/files/upload/commit?access_token=" + access_token;
            ((PostRequest) OkGo.post(url).headers("wps-3", "true").headers("notimeout", "true").upBytes(postData.getBytes(), MediaType.parse("application/json"))).execute(new SimpleModelCallback<CloudDocCommitFileBean>("commitDocFile", ggson, reponse, (new TypeToken<CloudDocCommitFileBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传文件到wps网盘
     */
    public static void totalUploadDocFile(final String access_token, final String groupId, final String fileName, final long fileSize, final String fileSha1, final File file, final OnSimpleModelReponse<CloudDocCommitFileBean> onApiResponse) {
        // Chains three requests: uploadDocFile asks for an upload slot, putDocFile sends the
        // bytes, and commitDocFile registers them. Each stage runs only when the previous reply
        // has the field it needs, first an upload URL and then a store key. Otherwise the chain
        // ends with onApiResponse.onError and a null bean, so the caller learns of the failure but
        // not which stage failed.
        uploadDocFile(access_token, groupId, fileName, fileSize, fileSha1, new OnSimpleModelReponse<CloudDocCreateFileBean>() {
            @Override
            public void onSuccess(Response<String> result, CloudDocCreateFileBean bean) {
                if (bean != null && bean.getUploadinfo() != null && !TextUtils.isEmpty(bean.getUploadinfo().getUrl())) {
                    // The PUT goes to the slot's URL with the Content-Type that the slot reply
                    // named.
                    putDocFile(bean.getUploadinfo().getUrl(), bean.getUploadinfo().getHeaders().getContentType(), file, new OnSimpleModelReponse<CloudDocUploadFileBean>() {

                        @Override
                        public void onSuccess(Response<String> result, CloudDocUploadFileBean bean) {
                            if (bean != null && bean.getStorekey() != null && !TextUtils.isEmpty(bean.getStorekey())) {
                                // The MD5 returned by the PUT is passed to commit as etag, and the
                                // store key as key.
                                String md5 = bean.getMd5();
                                commitDocFile(access_token, groupId, fileName, fileSize, fileSha1, md5, bean.getStorekey(), new OnSimpleModelReponse<CloudDocCommitFileBean>() {

                                    @Override
                                    public void onSuccess(Response<String> result, CloudDocCommitFileBean bean) {
                                        if (onApiResponse != null) {
                                            onApiResponse.onSuccess(result, bean);
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> result, CloudDocCommitFileBean bean) {
                                        super.onError(result, bean);
                                        if (onApiResponse != null) {
                                            onApiResponse.onError(result, null);
                                        }

                                    }
                                });
                            } else if (onApiResponse != null) {
                                // A PUT reply without a store key ends the chain with both
                                // arguments null, unlike the other stages, which still pass the
                                // response.
                                onApiResponse.onError(null, null);
                            }

                        }

                        @Override
                        public void onError(Response<String> result, CloudDocUploadFileBean bean) {
                            super.onError(result, bean);
                            if (onApiResponse != null) {
                                onApiResponse.onError(result, null);
                            }

                        }
                    });
                } else if (onApiResponse != null) {
                    // A slot reply without a URL ends the chain with the response and a null bean.
                    onApiResponse.onError(result, null);
                }

            }

            @Override
            public void onError(Response<String> result, CloudDocCreateFileBean bean) {
                super.onError(result, bean);
                if (onApiResponse != null) {
                    onApiResponse.onError(result, null);
                }

            }
        });
    }

    /**
     * Removes the listed phones from the group named by imGroupId; the list becomes the
     * memberPhoneList JSON array.
     */
    public static void wpsCloudDocDeleteMember(String imGroupId, List<String> mobile, OnApiResponse<StringBean> response) {
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("imGroupId", imGroupId);
        map.put("memberPhoneList", mobile);
        try {
            String url = APP_DOMAIN + CLOUD_DOC_DELETE_MEMBER;
            ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<StringBean>("wpsCloudDocDeleteMember", false, gson, response, (new TypeToken<StringBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second step of the upload chain. The MediaType is built through the first declared
     * constructor with the content type and three empty strings, so it depends on the shape of
     * okhttp's internal constructor. If that fails, mediaType stays null and the build_empty_type
     * header changes from "success" to "failed".
     */
    private static void putDocFile(String url, String ContentType, File file, OnSimpleModelReponse<CloudDocUploadFileBean> reponse) {
        Gson ggson = new Gson();
        String userAgent = CloudDocUtil.MOA_USERAGENT;
        String mediatype = "success";

        MediaType mediaType = null;
        // 反射构造 MediaType，直接使用上传信息中的 Content-Type
        try {
            Class<?> mediaTypeStaticClass = MediaType.class;
            Constructor<?> mediaTypeConstructor = mediaTypeStaticClass.getDeclaredConstructors()[0];
            mediaTypeConstructor.setAccessible(true);
            mediaType = (MediaType) mediaTypeConstructor.newInstance(ContentType, "", "", "");
        } catch (Throwable e) {
            e.printStackTrace();
            mediatype = "failed";
        }
        // PUTs the raw file to the slot URL with the app access token in a cookie, the
        // CloudDocUtil user agent and the notimeout header; no token or client header is sent.
        // SimpleModelCallback parses the reply as CloudDocUploadFileBean.
        try {
            ((PutRequest) OkGo.put(url).headers("Cookie", "MOAAppToken=" + ToolUtils.appAccessToken() + ";").headers("User-Agent", userAgent).headers("notimeout", "true").headers("build_empty_type", mediatype).upFile(file, mediaType)).execute(new SimpleModelCallback<CloudDocUploadFileBean>("putDocFile", ggson, reponse, (new TypeToken<CloudDocUploadFileBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lower-cases the manufacturer name and returns 2, 3 or 4 for the three separately matched
     * names. Every other manufacturer, including the three listed beside default, returns 1.
     */
    public static int getDeviceType() {
        String brand = com.blankj.utilcode.util.DeviceUtils.getManufacturer().toLowerCase();
        switch (brand) {
            case "xiaomi":
                return 2;
            case "oppo":
                return 3;
            case "vivo":
                return 4;
            case "huawei":
            case "honor":
            case "hihonor":
            default:
                return 1;
        }
    }

    /**
     * Looks up the cloud-drive group linked to imGroupId through APP_DOMAIN; toasts are off.
     */
    public static void getDocGroupId(String imGroupId, OnApiResponse<CloudDocGroupBean> response) {
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("imGroupId", imGroupId);
        try {
            String url = APP_DOMAIN + CLOUD_DOC_GET_GROUP;
            ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<CloudDocGroupBean>("getDocGroupId", false, gson, response, (new TypeToken<CloudDocGroupBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counterpart of wpsCloudDocDeleteMember that adds the listed phones to the group.
     */
    public static void wpsCloudDocAddMember(String imGroupId, List<String> mobile, OnApiResponse<StringBean> response) {
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("imGroupId", imGroupId);
        map.put("memberPhoneList", mobile);
        try {
            String url = APP_DOMAIN + CLOUD_DOC_ADD_MEMBER;
            ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<StringBean>("wpsCloudDocAddMember", false, gson, response, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * GETs the user's private groups from WPS_API_START, with access_token and company_token as
     * query parameters. The tag "wpsCloudDocsGet" is reused and appears only in
     * SimpleModelCallback's log lines.
     */
    public static void getSelfGroup(String access_token, String company_token, OnSimpleModelReponse<CloudDownPrivateGroupBean> reponse) {
        Gson gson = new Gson();

        try {
            String url = WPS_API_START + "/plus/v1/company/users/self/groups/private";
            ((GetRequest) OkGo.get(url).headers("wps-3", "true").headers("Content-Type", "application/json").headers("notimeout", "true").params("access_token", access_token).params("company_token", company_token)).execute(new SimpleModelCallback<CloudDownPrivateGroupBean>("wpsCloudDocsGet", gson, reponse, (new TypeToken<CloudDownPrivateGroupBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First step of the upload chain. It announces the name, size and SHA-1, in that JSON order,
     * and expects a reply holding the upload URL and headers. The body is sent as raw bytes, with
     * access_token in the query string.
     */
    private static void uploadDocFile(final String access_token, final String groupId, final String fileName, final long fileSize, final String fileSha1, final OnSimpleModelReponse<CloudDocCreateFileBean> reponse) {
        Gson ggson = new Gson();
        Map<String, Object> map2 = new LinkedTreeMap<>();
        map2.put("file_name", fileName);
        map2.put("file_size", fileSize);
        map2.put("file_sha1", fileSha1);
        String postData = ggson.toJson(map2);

        try {
            String url = WPS_API_START + "/drive/v1/corpgroups/" + groupId + "/files/upload/request?access_token=" + access_token;
            ((PostRequest) OkGo.post(url).headers("wps-3", "true").headers("notimeout", "true").upBytes(postData.getBytes(), MediaType.parse("application/json"))).execute(new SimpleModelCallback<CloudDocCreateFileBean>("uploadDocFile", ggson, reponse, (new TypeToken<CloudDocCreateFileBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询下级部门和直接下属。
     * <p>
     * 这里获取的不是群，是下级人员和部门。
     */
    public static void queryChildDeptAndPerson(String orgCode, OnApiResponse<ContactPersonListAll> response) {
        // Posts orgCode with toasts on. The reply type ContactPersonListAll is shared with
        // queryChildDeptAndPersonToAddFriend and queryChildDeptAndPersonAll.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orgCode", orgCode);
        String userCo = "NEW_CONTACT_DEPT_AND_PERSON_INFO_90;" + orgCode + ";" + ToolUtils.myToken();
        Gson gson = new Gson();
        String url = APP_DOMAIN + NEW_CONTACT_DEPT_AND_PERSON_INFO_90;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<ContactPersonListAll>("queryChildDeptAndPerson", true, gson, response, (new TypeToken<ContactPersonListAll>() {
        }).getType()) {
        });
    }

    /**
     * 查询常用联系人列表。
     */
    public static void getChoosePersonGroupList(OnApiResponse<PersonGroupListBean> response) {
        // Posts an encrypted empty {} body. The tag "queryChildDeptAndPerson" is reused here and
        // in the one-argument member lookup below, which matters only for log lines.
        TreeMap<String, Object> map = new TreeMap<>();
        Gson gson = new Gson();
        String url = APP_DOMAIN + GET_CHOOSE_PERSON_GROUP_LIST;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<PersonGroupListBean>("queryChildDeptAndPerson", true, gson, response, (new TypeToken<PersonGroupListBean>() {
        }).getType()) {
        });
    }

    /**
     * 查询群组成员列表。
     */
    public static void getChoosePersonGroupInfoByGroupId(String groupId, OnApiResponse<PersonGroupInfo> response) {
        // groupId is the only key; the overload below adds groupType.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("groupId", groupId);
        Gson gson = new Gson();
        String url = APP_DOMAIN + GET_CHOOSE_PERSON_GROUP_INFO;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<PersonGroupInfo>("queryChildDeptAndPerson", true, gson, response, (new TypeToken<PersonGroupInfo>() {
        }).getType()) {
        });
    }


    /**
     * Adds groupType to the body; the one-argument overload leaves that key out entirely.
     */
    public static void getChoosePersonGroupInfoByGroupId(String groupId, String groupType, OnApiResponse<PersonGroupInfo> response) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("groupId", groupId);
        map.put("groupType", groupType);
        Gson gson = new Gson();
        String url = APP_DOMAIN + GET_CHOOSE_PERSON_GROUP_INFO;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<PersonGroupInfo>("getChoosePersonGroupInfoByGroupId", true, gson, response, (new TypeToken<PersonGroupInfo>() {
        }).getType()) {
        });
    }

    /**
     * 新增常用联系人组。
     */
    public static void addCommonGroup(String groupName, int sort, List<String> mobileList, OnApiResponse<StringBean> response) {
        // sort goes out as a JSON number and mobileList as a JSON array.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("groupName", groupName);
        map.put("sort", sort);
        map.put("mobileList", mobileList);
        Gson gson = new Gson();
        String url = APP_DOMAIN + ADD_COMMON_GROUP;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<StringBean>("addCommonGroup", true, gson, response, (new TypeToken<StringBean>() {
        }).getType()) {
        });
    }



    /**
     * The body's groupType is the fixed string "2", and the member phones go out as the mobileList
     * array.
     */
    public static void addCommonGroupMember(String groupId, String groupName, String groupType, List<String> list, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        params.put("groupType", "2");
        params.put("mobileList", list);
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + ADD_COMMON_GROUP_MEMBER)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<StringBean>("addCommonGroupMember", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {
        });
    }

    /**
     * groupType is the number 2 here, so the JSON carries 2 rather than the string "2" that
     * addCommonGroupMember sends.
     */
    public static void deleteCommonGroup(List<String> list, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("groupIdList", list);
        params.put("groupType", 2);
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + DELETE_COMMON_GROUP)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<StringBean>("deleteCommonGroup", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {
        });
    }

    /**
     * Each CustomGroupSort is serialized through its fields into the listCustomGroupSort array.
     */
    public static void updateCommonGroupSort(List<CustomGroupSort> list, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("listCustomGroupSort", list);
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + UPDATE_COMMON_GROUP_SORT)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<StringBean>("updateCommonGroupSort", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {
        });
    }

    /**
     * 根据relatId获取人员信息
     */
    public static void getPersonByRelatId(String relatId, final IMApi.OnApiResponse<ContactPersonInfo> onApiResponse) {
        // relatId is sent as given; toasts are on.
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("relatId", relatId);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_PERSON_BY_RELATID)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<ContactPersonInfo>("getPersonByRelatId", true, gson, onApiResponse, new TypeToken<ContactPersonInfo>() {
        }.getType()) {
        });
    }

    /**
     * 智能问答获取问题集合列表
     */
    public static void wisdomQuestionsAndAnswers(String textTind, final IMApi.OnApiResponse<ResponseBean> onApiResponse) {
        // The text is sent under "input". Toasts are off, so a refused body reaches onError
        // silently.
        try {
            Gson gson = new Gson();
            Map<String, Object> params = new TreeMap<>();
            params.put("input", textTind);

            PostRequest postRequest = OkGo.post(APP_DOMAIN + WISDOM_QUESTION)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<ResponseBean>("wisdomQuestionsAndAnswers", false, gson, onApiResponse, new TypeToken<ResponseBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据appKey获取应用信息
     *
     * @param appKey        应用key
     */
    public static void selectAppInFoByAppKey(String appKey, final IMApi.OnApiResponse<AppInfoBeanSingle> onApiResponse) {
        // appKey is the only key in the body; toasts are off.
        try {
            Gson gson = new Gson();
            Map<String, Object> params = new TreeMap<>();
            params.put("appKey", appKey);

            PostRequest postRequest = OkGo.post(APP_DOMAIN + SELECT_APP_BY_KEY)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<AppInfoBeanSingle>("selectAppInFoByAppKey", false, gson, onApiResponse,
                    new TypeToken<AppInfoBeanSingle>() {
                    }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取密钥
     *
     * @param onApiResponse 回调
     */
    public static void findSecret(final IMApi.OnApiResponse<LzjmSM2Bean> onApiResponse) {
        // The empty TreeMap makes the encrypted body {}.
        try {

            Map<String, String> params = new TreeMap<>();

            Gson gson = new Gson();

            PostRequest postRequest = OkGo.post(APP_DOMAIN + FIND_SECRET)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<LzjmSM2Bean>("findSecret", false, gson, onApiResponse, new TypeToken<LzjmSM2Bean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appId is sent under the key "secretId", and the tag "findSecret" is reused.
     */
    public static void getSecret(String appId, final OnApiResponse<LzjmSM2Bean> onApiResponse) {
        try {

            Map<String, String> params = new TreeMap<>();
            params.put("secretId", appId);

            Gson gson = new Gson();

            PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_SECRET)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<LzjmSM2Bean>("findSecret", false, gson, onApiResponse, new TypeToken<LzjmSM2Bean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 量子随机密钥
     *
     * @param onApiResponse 回调
     */
    public static void listQuantumRandom(final IMApi.OnApiResponse<QuantumRandomBean> onApiResponse) {
        // Sends cutFlag "1" as the only field.
        try {

            Map<String, String> params = new TreeMap<>();
            params.put("cutFlag", "1");

            Gson gson = new Gson();

            PostRequest postRequest = OkGo.post(APP_DOMAIN + QUANTUM_RANDOM)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<QuantumRandomBean>("listQuantumRandom", false, gson, onApiResponse, new TypeToken<QuantumRandomBean>() {
                    }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blocking pattern as selectDeptCodeLevelByPhoneNumber: runs on THREAD_POOL_EXECUTOR,
     * returns the raw body string through callback on that thread and closes the response either
     * way. The list goes out as the phoneNumbers array.
     */
    public static void checkWhetherSendSmsWarnMessage(ArrayList<String> mobileList, ApiCallback<String> callback) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Gson gson = new Gson();
                Map<String, ArrayList<String>> params = new TreeMap<>();
                params.put("phoneNumbers", mobileList);
                PostRequest request = OkGo.post(APP_DOMAIN + checkWhetherSendSmsWarnMessage)
                        .headers("token", ToolUtils.myToken())
                        .headers("client", getAndroidClient())
                        .upJson(rsaEncode(gson.toJson(params)));
                okhttp3.Response response = request.execute();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    String netResult = new StringConvert().convertResponse(response);
                    response.close();
                    callback.success(netResult);
                } else {
                    if (response != null) {
                        response.close();
                    }
                    callback.failed(response.message());
                }
            } catch (Throwable e) {
                callback.failed(e.getMessage());
            }
        });
    }

    /**
     * The bean is serialized through its fields before encryption; toasts are off.
     */
    public static void sendShortMessage(ShortMessageSendBean shortMessageSendBean, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        try {
            Gson gson = new Gson();
            PostRequest postRequest = OkGo.post(APP_DOMAIN + PUSH_SMS)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(shortMessageSendBean)));
            postRequest.execute(new ModelCallback<StringBean>("sendShortMessage`", false, gson, onApiResponse, new TypeToken<StringBean>() {//发送短信
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendShortMessage, with a Send5gMessageBean posted to SEND_5G_MESSAGE.
     */
    public static void send5gMessage(Send5gMessageBean send5gMessageBean, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        try {
            Gson gson = new Gson();
            PostRequest postRequest = OkGo.post(APP_DOMAIN + SEND_5G_MESSAGE)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(send5gMessageBean)));
            postRequest.execute(new ModelCallback<StringBean>("send5gMessage`", false, gson, onApiResponse, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过组织代码查询本单位所有员工信息
     */
    public static void getAllPersonByOrgCode(String orgCode, final IMApi.OnApiResponse<GetAllPersonByOrgCodeResponse> onApiResponse) {
        // orgCode is the only key; toasts are on.
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orgCode", orgCode);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_CONTACT_PERSON_160)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<GetAllPersonByOrgCodeResponse>("getAllPersonByOrgCode", true, gson, onApiResponse, new TypeToken<GetAllPersonByOrgCodeResponse>() {
        }.getType()) {
        });
    }

    /**
     * 查询子机构及人员信息（根据机构编码级联查询）
     */
    public static void queryChildDeptAndPersonAll(String orgCode, final IMApi.OnApiResponse<ContactPersonListAll> onApiResponse) {
        // Posts orgCode with toasts on; the tag is the name of the path constant.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orgCode", orgCode);

        String cacheKey = "NEW_CONTACT_DEPT_AND_PERSON_INFO_47;" + orgCode + ";" + ToolUtils.myToken();

        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_CONTACT_DEPT_AND_PERSON_INFO_47)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));


        postRequest.execute(new ModelCallback<ContactPersonListAll>("NEW_CONTACT_DEPT_AND_PERSON_INFO_47", true, gson, onApiResponse, new TypeToken<ContactPersonListAll>() {
        }.getType()) {
        });
    }

    /**
     * Posts headers only; toasts are off.
     */
    public static void checkPcLogin(final IMApi.OnApiResponse<ResultBean> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_PC_LOGIN)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken());
        postRequest.execute(new ModelCallback<ResultBean>("checkPcLogin", false, gson, onApiResponse, new TypeToken<ResultBean>() {
        }.getType()) {
        });
    }

    /**
     * orgId is sent under the key partyCommitteeId.
     */
    public static void getPartyOrg(String orgId, final IMApi.OnApiResponse<PartyCommitteeInfo> onApiResponse) {
        final Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("partyCommitteeId", orgId);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + SELECT_BY_PARTY_ORG_CODE_132)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PartyCommitteeInfo>("getPartyOrg", true, gson, onApiResponse, new TypeToken<PartyCommitteeInfo>() {
        }.getType()) {
        });
    }

    /**
     * The party queries from here through countByPartyPosition encrypt the caller's own map as is
     * and have toasts on. They differ only in path and reply bean.
     */
    public static void getPartyChildOrgAndPerson(Map<String, Object> params, final IMApi.OnApiResponse<PartyCommitteeInfo> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_CHILD_ORG_AND_PERSON_133)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PartyCommitteeInfo>("getPartyChildOrgAndPerson", true, gson, onApiResponse, new TypeToken<PartyCommitteeInfo>() {
        }.getType()) {
        });
    }

    public static void getPartyPersonByPosition(Map<String, Object> params, final IMApi.OnApiResponse<PartyCommitteeInfo> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_PARTY_PERSON_BY_POSITION_135)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PartyCommitteeInfo>("getPartyPersonByPosition", true, gson, onApiResponse, new TypeToken<PartyCommitteeInfo>() {
        }.getType()) {
        });
    }

    public static void getChildOrg(Map<String, Object> params, final IMApi.OnApiResponse<PartyCommitteeInfo> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_CHILD_ORG_142)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PartyCommitteeInfo>("getChildOrg", true, gson, onApiResponse, new TypeToken<PartyCommitteeInfo>() {
        }.getType()) {
        });
    }

    public static void selectPartyPerson(Map<String, Object> params, final IMApi.OnApiResponse<PartyMemberSearchBean> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + SELECT_PARTY_PERSON_134)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PartyMemberSearchBean>("selectPartyPerson", true, gson, onApiResponse, new TypeToken<PartyMemberSearchBean>() {
        }.getType()) {
        });
    }

    public static void countByPartyOrg(Map<String, Object> params, final IMApi.OnApiResponse<SearchFilterPartyOrgBean> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + COUNT_BY_PART_ORG_136)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<SearchFilterPartyOrgBean>("countByPartyOrg", true, gson, onApiResponse, new TypeToken<SearchFilterPartyOrgBean>() {
        }.getType()) {
        });
    }

    public static void countByPartyPosition(Map<String, Object> params, final IMApi.OnApiResponse<SearchFilterPartyPositionBean> onApiResponse) {
        final Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + COUNT_BY_PART_POSITION_137)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<SearchFilterPartyPositionBean>("countByPartyPosition", true, gson, onApiResponse, new TypeToken<SearchFilterPartyPositionBean>() {
        }.getType()) {
        });
    }

    /**
     * staffName, orgCode and partyCommitteeId go into a sorted body. Toasts are off, unlike the
     * party calls above.
     */
    public static void getPartyPreSearchContact(String orgCode, String staffName, String partyCommitteeId, IMApi.OnApiResponse<PreSearchContactBean> onApiResponse) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("staffName", staffName);
        params.put("orgCode", orgCode);
        params.put("partyCommitteeId", partyCommitteeId);
        try {
            PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_PRE_PARTY_SEARCH_CONTACT_138)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            postRequest.execute(new ModelCallback<PreSearchContactBean>("getPartyPreSearchContact", false, gson, onApiResponse, new TypeToken<PreSearchContactBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * orgCode is the only key; toasts are on.
     */
    public static void getNavigationAndChildInfo(String orgCode, OnApiResponse<PersonOrgNavigator> callback) {
        Gson gson = new Gson();
        Map<String, Object> params = new TreeMap<>();
        params.put("orgCode", orgCode);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_NAVIGATION_AND_CHILD_INFO)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        postRequest.execute(new ModelCallback<PersonOrgNavigator>("getNavigationAndChildInfo", true, gson, callback, new TypeToken<PersonOrgNavigator>() {
                }.getType()) {
        });
    }


    /**
     * Same body as getNavigationAndChildInfo, sent to the party path and parsed into the same
     * bean.
     */
    public static void getPartyNavigationAndChildInfo(String orgCode, final OnApiResponse<PersonOrgNavigator> onApiResponse) {
        final String tag = "getPartyNavigationAndChildInfo";
        Gson gson = new Gson();

        Map<String, String> params = new TreeMap<>();
        params.put("orgCode", orgCode);

        OkGo.<String>post(APP_DOMAIN + GET_PARTY_NAVIGATION_AND_CHILD_INFO)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<PersonOrgNavigator>(tag, true, gson, onApiResponse, new TypeToken<PersonOrgNavigator>(){}.getType()) {
                });
    }

    /**
     * 根据ID查询人员信息
     */
    public static void getPartyPersonById(Map<String, Object> params, final OnApiResponse<ContactPersonInfo> onApiResponse) {
        // Encrypts the caller's map as is; toasts are on.
        final String tag = "getPartyPersonById";
        Gson gson = new Gson();

        OkGo.<String>post(APP_DOMAIN + GET_PARTY_PERSON_BY_ID_145)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<ContactPersonInfo>(tag, true, gson, onApiResponse, new TypeToken<ContactPersonInfo>(){}.getType()) {
                });
    }

    /**
     * 更新个人个性名片
     */
    public static void updatePersonSubAvatar(String subAvatar, final OnApiResponse<StringBean> onApiResponse) {
        // Sends only subAvatar; the overload further down adds ossId.
        final String tag = "updatePersonSubAvatar";
        Gson gson = new Gson();

        Map<String, String> params = new TreeMap<>();
        params.put("subAvatar", subAvatar);

        OkGo.<String>post(APP_DOMAIN + UPDATE_PERSON_SUB_AVATAR)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<StringBean>(tag, true, gson,onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                });
    }

    /**
     * 查询消息功能开关值
     */
    public static void getFunctionSwitch(final OnApiResponse<FunctionSwitchBean> onApiResponse) {
        // Sends an encrypted empty {} body; toasts are on.
        final String tag = "getFunctionSwitch";
        Gson gson = new Gson();

        Map<String, String> params = new HashMap<>();

        OkGo.<String>post(APP_DOMAIN + GET_FUNCTION_SWITCH)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<FunctionSwitchBean>(tag, true, gson,onApiResponse, new TypeToken<FunctionSwitchBean>(){}.getType()) {
                });
    }
    /**
     * 退出临时群
     */
    public static void quitTempGroup(Long groupId, final ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {
        // Accepts an ImApiAdapter.ResponseCallback where ModelCallback expects an OnApiResponse,
        // which compiles only because ResponseCallback is a subtype of it. groupId is a Long sent
        // as a JSON number, and a null groupId is dropped by Gson.
        final String tag = "quitTempGroup";
        Gson gson = new Gson();

        Map<String, Object> params = new TreeMap<>();
        params.put("groupId", groupId);
        try {
            OkGo.<String>post(APP_DOMAIN + QUITTEMPGROUP)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<StringBean>(tag, false, gson, onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 确认PC端快捷登录
     */
    public static void appConfirmPCQuickLogin(final String status,final String type, final OnApiResponse<ResponseBean> onApiResponse) {
        // The parameter named status is sent as taskId, and the one named type is sent as status.
        final String tag = "PCQuickLogin";
        Gson gson = new Gson();

        Map<String, String> params = new TreeMap<>();
        params.put("taskId", status);//taskId
        params.put("status", type);//status

        OkGo.<String>post(APP_DOMAIN + PC_QUICK_LOGIN)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<ResponseBean>(tag, true, gson,onApiResponse, new TypeToken<ResponseBean>(){}.getType()) {
                });
    }

    public static void getWaterMarkInfo(final OnApiResponse<WaterMarkInfoBean> onApiResponse) {
        // Skipped without calling the listener when the token is empty. The tag is in both
        // exemption lists, so 401 and 402 bodies cause no logout and no toasts.
        if (!TextUtils.isEmpty(ToolUtils.myToken())) {
            final String tag = "getWaterMarkInfo";
            Gson gson = new Gson();
            Map<String, String> params = new HashMap<>();
            OkGo.<String>post(APP_DOMAIN + GET_WATER_MARK_INFO)
                    .headers("token", ToolUtils.myToken() )
                    .headers("client", getAndroidClient())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<WaterMarkInfoBean>(tag, true, gson, onApiResponse, new TypeToken<WaterMarkInfoBean>(){}.getType()) {
                    });

        }
    }

    public static void getBubbleTip(final OnApiResponse<BubbleTipBean> onApiResponse) {
        // Sends an encrypted empty {} body. It shares the tag "PCQuickLogin" with
        // appConfirmPCQuickLogin, so their log lines look alike.
        final String tag="PCQuickLogin";

        Gson gson = new Gson();

        Map<String, String> params = new TreeMap<>();

        OkGo.<String>post(APP_DOMAIN + ROBOT_HINT)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<BubbleTipBean>(tag, true, gson,onApiResponse, new TypeToken<BubbleTipBean>(){}.getType()) {
                });
    }

    /**
     * The account-change calls all delegate to commonRequest with toasts on; deleteAccount is the
     * one that turns toasts off.
     */
    public static void updateName(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(UPDATENAME, "updateName", true, params, callback);
    }

    public static void updateJob(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(UPDATEJOB, "updateJob", true, params, callback);
    }

    public static void updateEmail(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(UPDATEEMAIL, "updateEmail", true, params, callback);
    }

    public static void updatePhone(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(UPDATEPHONE, "updatePhone", true, params, callback);
    }

    public static void deleteAccount(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(DELETEACCOUNT, "deleteAccount", false, params, callback);
    }

    /**
     * showToast becomes ModelCallback's isTip, so it controls whether a refused body's message is
     * toasted. The reply is parsed only as ResponseBean.
     */
    public static void commonRequest(String path, final String tag, boolean showToast, Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        Gson gson = new Gson();
        try {
            OkGo.<String>post(APP_DOMAIN + path)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<ResponseBean>(tag,showToast,gson,callback, new TypeToken<ResponseBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the client header, not the token. The tag "getPersonById" is reused, and toasts
     * are off.
     */
    public static void getMoaVerifyCode(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        Gson gson = new Gson();
        try {
            OkGo.<String>post(APP_DOMAIN + SEND_MOAVERIFY_CODE_99)
                    .headers("client", getAndroidClient())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<ResponseBean>("getPersonById",false,gson,callback, new TypeToken<ResponseBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the caller's map as is; toasts are on.
     */
    public static void inviterUserRegister(Map<String, String> params, final OnApiResponse<InviteUserBean> onApiResponse) {
        final String tag = "inviterUserRegister";
        Gson gson = new Gson();

        OkGo.<String>post(APP_DOMAIN + INVITE_USER_REGISTER)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)))
                .execute(new ModelCallback<InviteUserBean>(tag, true, gson,onApiResponse, new TypeToken<InviteUserBean>(){}.getType()) {
                });
    }
    /**
     * 发送短信
     */
    public static void sendFreeMessage(Map<String,Object> mobiles, final OnApiResponse<ResponseBean> callback) {
        // The map named mobiles is serialized whole, so its keys define the body.
        final String tag = "sendFreeMessage";
        Gson gson = new Gson();
        OkGo.<String>post(APP_DOMAIN + NEW_SMS_SENDFREEMESSAGE)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(mobiles)))
                .execute(new ModelCallback<ResponseBean>(tag, true, gson, callback, new TypeToken<ResponseBean>(){}.getType()) {
                });
    }

    /**
     * type is the only key; toasts are off.
     */
    public static void checkCanCreateGroupOrMeeting(String type, final OnApiResponse<PermissionSwitchBean> onApiResponse) {
        try {
            Gson gson = new Gson();
            Map<String, String> params = new TreeMap<>();
            params.put("type", type);
            OkGo.<String>post(APP_DOMAIN + CAN_CREATE_GROUP_OR_MEETING)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<PermissionSwitchBean>("checkCanCreateGroupOrMeeting", false, gson,onApiResponse, new TypeToken<PermissionSwitchBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群公告
     *
     * @param conversationId      会话ID
     * @param announcementType    公告类型
     * @param announcementContent 公告内容
     * @param senderName          发送人名称
     * @param avatar              发送人头像
     */
    public static void createGroupAnnouncement(String conversationId, int announcementType, String announcementContent, String senderName, String avatar, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        // announcementType is sent as a string, so 2 becomes "2". Null text fields are dropped by
        // Gson.
        final String tag = "createGroupAnnouncement";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        parm.put("announcementType", String.valueOf(announcementType));
        parm.put("announcementContent", announcementContent);
        parm.put("senderName", senderName);
        parm.put("avatar", avatar);
        try {
            OkGo.<String>post(APP_DOMAIN + CREATE_GROUP_ANNOUNCEMENT)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(parm)))
                    .execute(new ModelCallback<StringBean>(tag, false, gson, onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取群公告
     *
     * @param conversationId 会话id
     * @param announcementId 公告ID
     */
    public static void getGroupAnnouncement(String conversationId, String announcementId, final ImApiAdapter.ResponseCallback<GroupBulletinDetailBean> onApiResponse) {
        // Both ids go into a sorted body. Toasts are off, as in every announcement and
        // group-config call in this block.
        final String tag = "getGroupAnnouncement";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        parm.put("announcementId", announcementId);

        try {
            OkGo.<String>post(APP_DOMAIN + GETGROUPANNOUNCEMENT)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(parm)))
                    .execute(new ModelCallback<GroupBulletinDetailBean>(tag, false, gson, onApiResponse, new TypeToken<GroupBulletinDetailBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取群公告列表
     *
     * @param conversationId 会话id
     * @param pageNum        第几页
     * @param pageSize       每页显示条数
     * @param selType        为0时不传
     */
    public static void allMyGroupAnnouncement(String conversationId, int pageNum, int pageSize, int selType, final ImApiAdapter.ResponseCallback<AnnouncementBean> onApiResponse) {
        // pageNum and pageSize go out as JSON numbers.
        final String tag = "allMyGroupAnnouncement";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        parm.put("pageNum", pageNum);
        parm.put("pageSize", pageSize);
        if (selType != 0) {
            parm.put("selType", selType);
        }
        try {
            OkGo.<String>post(APP_DOMAIN + ALLMYGROUPANNOUNCEMENT)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(parm)))
                    .execute(new ModelCallback<AnnouncementBean>(tag, false, gson, onApiResponse, new TypeToken<AnnouncementBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 更新群公告
     */
    public static void updateGroupAnnouncement(Map<String, Object> params, final ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {
        // Encrypts the caller's map as is.
        final String tag = "updateGroupAnnouncement";
        Gson gson = new Gson();

        try {
            OkGo.<String>post(APP_DOMAIN + UPDATEGROUPANNOUNCEMENT)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<StringBean>(tag, false, gson, onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除群公告
     *
     * @param ids            公告id
     * @param operName       操作人名称
     */
    public static void deleteGroupAnnouncement(String ids, String operName, final ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {
        // ids is passed through as one string alongside operName.
        final String tag = "deleteGroupAnnouncement";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("ids", ids);
        parm.put("operName", operName);
        try {
            OkGo.<String>post(APP_DOMAIN + DELETEGROUPANNOUNCEMENT)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(parm)))
                    .execute(new ModelCallback<StringBean>(tag, false, gson, onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 群组头像图片上传
     */
    public static void groupAvatarUpload(File file, final ImApiAdapter.ResponseCallback<UploadFileBean> onApiResponse) {
        // Wraps the file in a one-element list for a multipart field named "file"; there is no
        // rsaEncode and no JSON body.
        final String tag = "groupAvatarUpload";
        Gson gson = new Gson();
        try {
            List<File> files = new ArrayList<>();
            files.add(file);
            OkGo.<String>post(APP_DOMAIN + GROUPAVATAR_FILEUPLOAD)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .addFileParams("file", files)
                    .execute(new ModelCallback<UploadFileBean>(tag, false, gson, onApiResponse, new TypeToken<UploadFileBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户群配置
     */
    public static void getGroupConfig(String conversationId, final ImApiAdapter.ResponseCallback<GroupConfigBean> onApiResponse) {
        // conversationId is the only key.
        final String tag = "getGroupConfig";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        try {
            OkGo.<String>post(APP_DOMAIN + GETGROUPCONFIG)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(parm)))
                    .execute(new ModelCallback<GroupConfigBean>(tag, false, gson, onApiResponse, new TypeToken<GroupConfigBean>(){}.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 更新用户群配置，只传非空的配置项
     */
    public static void updateGroupConfig(GroupConfigParam param, final ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {
        // The map is logged in plain form before rsaEncode, and only the encrypted copy is sent.
        final String tag = "updateGroupConfig";
        Gson gson = new Gson();

        Map<String, Object> params = new TreeMap<>();
        if (param.getConversationId() != null) {
            params.put("conversationId", param.getConversationId());
        }
        if (param.getConversationName() != null) {
            params.put("conversationName", param.getConversationName());
        }
        if (param.getConversationRing() != null) {
            params.put("conversationRing", param.getConversationRing());
        }
        if (param.getConversationPermission() != null) {
            params.put("conversationPermission", param.getConversationPermission());
        }
        if (param.getConversationAtAll() != null) {
            params.put("conversationAtAll", param.getConversationAtAll());
        }
        if (param.getConversationHistory() != null) {
            params.put("conversationHistory", param.getConversationHistory());
        }
        if (param.getAvatarsUrl() != null) {
            params.put("avatarsUrl", param.getAvatarsUrl());
        }
        LogUtil.LogD(tag+"-请求参数："+gson.toJson(params));

        try {
            OkGo.<String>post(APP_DOMAIN + UPDATEGROUPCONFIG)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)))
                    .execute(new ModelCallback<StringBean>(tag, false, gson, onApiResponse, new TypeToken<StringBean>(){}.getType()) {
                    });
        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * All five values are sent as given strings in a sorted body; toasts are off.
     */
    public static void dealCreateGroupChat(String groupPwd, String groupLongitude,
                                           String groupLatitude, String userInfo, String createDate,ImApiAdapter.ResponseCallback<DealCreateGroupChatBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("groupPwd", groupPwd);
        map.put("groupLongitude", groupLongitude);
        map.put("groupLatitude", groupLatitude);
        map.put("userInfo", userInfo);
        map.put("createDate", createDate);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + DEALCREATEGROUPCHAT)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<DealCreateGroupChatBean>("dealCreateGroupChat",
                    false, gson, callback, new TypeToken<DealCreateGroupChatBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * groupId is a Long, so it goes out as a JSON number, and a null groupId is left out.
     */
    public static void getDealGroupList(Long groupId, String dealConversationId, ImApiAdapter.ResponseCallback<GetDealGroupList> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("groupId", groupId);
        map.put("dealConversationId", dealConversationId);

        LogUtil.LogD("getDealGroupList" + "->" + "groupId:" + groupId + ";" + "dealConversationId:" + dealConversationId);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GETDEALGROUPLIST)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<GetDealGroupList>("getDealGroupList",
                    false, gson, callback, new TypeToken<GetDealGroupList>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same keys as getDealGroupList, sent to GETDEALGROUPSTATUS and parsed into
     * GetDealGroupStatusBean.
     */
    public static void getDealGroupStatus(String dealConversationId, Long groupId, ImApiAdapter.ResponseCallback<GetDealGroupStatusBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("dealConversationId", dealConversationId);
        map.put("groupId", groupId);

        LogUtil.LogD("getDealGroupStatus:" + "dealConversationId->" + dealConversationId + ":" + "groupId->" + groupId);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GETDEALGROUPSTATUS)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<GetDealGroupStatusBean>("getDealGroupStatus",
                    false, gson, callback, new TypeToken<GetDealGroupStatusBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends only dealConversationId; toasts are off.
     */
    public static void heartBeat(String dealConversationId, ImApiAdapter.ResponseCallback<StringBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("dealConversationId", dealConversationId);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + HEARTBEAT)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<StringBean>("heartBeat",
                    false, gson, callback, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //同步
    public static void syncTempGroupConversationId(String dealConversationId,
                                                   String conversationId,
                                                   String groupId,
                                                   ImApiAdapter.ResponseCallback<GetDealGroupStatusBean> callback) {

        // groupId arrives as text and is parsed with Long.parseLong before the try block. A null
        // or non-numeric value throws NumberFormatException to the caller, while "123" is sent as
        // the number 123. The tag reuses "createGroupAnnouncement".
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("dealConversationId", dealConversationId);
        map.put("conversationId", conversationId);
        map.put("groupId", Long.parseLong(groupId));

        LogUtil.LogD("syncTempGroupConversationId:" + "dealConversationId->" + dealConversationId + ":" + "conversationId->" + conversationId + ":groupId->" + groupId);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + SYNCTEMPGROUPCONVERSATIONID)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<GetDealGroupStatusBean>("createGroupAnnouncement",
                    false, gson, callback, new TypeToken<GetDealGroupStatusBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * pageNum, pageSize and conversationLeader go into a sorted body.
     */
    public static void getGroupInvite(String conversationLeader, int pageNum, int pageSize,
                                      ImApiAdapter.ResponseCallback<GetGroupInvite> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("conversationLeader", conversationLeader);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GETGROUPINVITE)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));


            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<GetGroupInvite>("getGroupInvite",
                    false, gson, callback, new TypeToken<GetGroupInvite>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //添加群邀请
    public static void addGroupInvite(AddGroupInviteParam param, ImApiAdapter.ResponseCallback<StringBean> callback) {

        // getGroupUri is sent as conversationId, and invitedPersons is serialized by Gson in
        // whatever structure the param holds.
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("conversationId", param.getGroupUri());
        map.put("conversationLeader", param.getConversationLeader());
        map.put("conversationName", param.getConversationName());
        map.put("conversationAvatars", param.getConversationAvatars());
        map.put("inviterName", param.getInviterName());
        map.put("inviteReason", param.getInviteReason());
        map.put("invitedPersons", param.getInvitedPersons());

        LogUtil.LogD("addGroupInvite->" + gson.toJson(map));


        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + ADDGROUPINVITE)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));


            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<StringBean>("addGroupInvite",
                    false, gson, callback, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * cid, inviterStates, inviteeClean and rejectReason are added only when non-null.
     * conversationLeader is always put, and Gson drops it if it is null. The log line leaves out
     * rejectReason.
     */
    public static void updateGroupInvite(Integer cid, Integer inviterStates, Integer inviteeClean, String conversationLeader, String rejectReason, ImApiAdapter.ResponseCallback<StringBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        if (cid != null) {
            map.put("cid", cid);
        }
        if (inviterStates != null) {
            map.put("inviterStates", inviterStates);
        }
        if (inviteeClean != null) {
            map.put("inviteeClean", inviteeClean);
        }
        if (rejectReason != null) {
            map.put("rejectReason", rejectReason);
        }
        map.put("conversationLeader", conversationLeader);


        LogUtil.LogD("updateGroupInvite====" + "cid->" + cid + ";" + "inviterStates->" + inviterStates + ";inviteeClean->" + inviteeClean + ";conversationLeader->" + conversationLeader);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + UPDATEGROUPINVITE)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));


            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<StringBean>("updateGroupInvite",
                    false, gson, callback, new TypeToken<StringBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts headers only.
     */
    public static void overview(ImApiAdapter.ResponseCallback<OverviewBean> callback) {

        Gson gson = new Gson();

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + OVERVIEW)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            req_0.execute(new IMApi.ModelCallback<OverviewBean>("overview",
                    false, gson, callback, new TypeToken<OverviewBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * faqTypeId plus the page number and page size go into a sorted body.
     */
    public static void faqList(String faqTypeId, int pageNum, int pageSize, final ImApiAdapter.ResponseCallback<FaqListBean> callback) {
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("faqTypeId", faqTypeId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + FAQLIST)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));
            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<FaqListBean>("faqList", false, gson, callback, new TypeToken<FaqListBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cqId is the only key.
     */
    public static void faqGet(String cqId, final ImApiAdapter.ResponseCallback<FaqGetBean> callback) {
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("cqId", cqId);
        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + FAQGET)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));
            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));
            req.execute(new ModelCallback<FaqGetBean>("faqGet", false, gson, callback, new TypeToken<FaqGetBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表情包下载
     *
     * @param model
     */
    public static void getEmoticon(ArrayList<EmoticonRequestBean> emoticonRequestBean, IMApi.OnApiResponse<EmoticonBean> model) {
        // Serializes the list itself as a top-level JSON array and sends it without rsaEncode,
        // unlike most calls here.
        Gson gson = new Gson();
        PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GET_EMOTICON)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));
        String json = gson.toJson(emoticonRequestBean);
        PostRequest req = (PostRequest) req_0.upJson(json);
        req.execute(new ModelCallback<EmoticonBean>("getEmoticon", true, gson, model, new TypeToken<EmoticonBean>() {
        }.getType()) {
        });
    }

    /**
     * 根据手机号   获得 用户信息
     */
    public static void getUserInfoByPhoneNumbers(String phoneNumbers, final OnApiResponse<UserInfoListBean> response) {
        // Same guards as getUserByPhoneNumbers, but asynchronous; when a guard trips, the method
        // returns without calling the listener. Only the token header is sent, not the client
        // header.
        try {
            if (OkGo.switchingAccount.get()) {
                LogUtil.logDebug("SwitchAccount", "1111 令牌 切换账号中，禁止请求");
                return;
            }
            if (ToolUtils.myToken() == null) {
                LogUtil.logDebug("SwitchAccount", "11111 令牌 为空，禁止请求");
                return;
            }
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("phoneNumbers", phoneNumbers);
            PostRequest req_0 = ((PostRequest) (OkGo.post(APP_DOMAIN + NEW_GET_USER_INFO_LIST))
                    .headers("token", ToolUtils.myToken()));
            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            req.execute(new ModelCallback<UserInfoListBean>("getUserInfoByPhoneNumbers",
                    true, gson, response, new TypeToken<UserInfoListBean>() {
            }.getType()) {
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 根据appCode获取应用sso信息
     *
     * @param appCode 应用授权码
     * @param response
     */
    public static void getSmartCardSsoInfo(String appCode, final OnApiResponse<SSOTicketBean> response) {
        // Posts the same appCode and uid body to the same path as getSSOTicket, but parses through
        // ModelCallback into SSOTicketBean, so 401 and 402 handling and toasts apply. The tag
        // reads "getEamAppSsoInfo".
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();
        map.put("appCode", appCode);
        map.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));
        PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + NEW_GET_SSO_TICKET)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());
        String json = gson.toJson(map);
        PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(json));
        post_req1.execute(new ModelCallback<SSOTicketBean>("getEamAppSsoInfo",
                true, gson, response, new TypeToken<SSOTicketBean>() {
        }.getType()) {
        });
    }

    /**
     * 获取用户资产信息
     */
    public static void getEamAppSsoInfo(final IMApi.OnApiResponse<AssetsBean> response) {
        // Posts headers only and parses the reply into AssetsBean.
        Gson gson = new Gson();
        PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GET_EAMAPP_SSOINFO)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());
        post_req.execute(new ModelCallback<AssetsBean>("getEamAppSsoInfo", true, gson, response, new TypeToken<AssetsBean>() {
        }.getType()) {
        });
    }

    /**
     * 通过云mas token换取手机号
     *
     * @param unifiedToken 所持云mas token
     * @param response
     */
    public static void tokenGetPhone(String unifiedToken, final OnApiResponse<StringBean> response) {
        // Sends only the client header; unifiedToken travels in the encrypted body.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("unifiedToken", unifiedToken);
        PostRequest post_req = ((PostRequest) OkGo.post(APP_DOMAIN + NEW_TOKEN_GET_PHONE)
                .headers("client", getAndroidClient()));
        String json = gson.toJson(map);
        PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(json));
        post_req1.execute(new ModelCallback<StringBean>("getLoginPhone", false, gson, response, new TypeToken<StringBean>() {
        }.getType()) {
        });
    }

    /**
     * 登录验证
     */
    public static void loginByphoneVerifycode(Map<String, String> map, final IMApi.OnApiResponse<UserInfoBean> response) {
        // Sends the caller's map without getCommonParams and without a token header. The tag
        // "getPersonById" is not exempt, so unlike loginByPassword, a 401 or 402 body here runs
        // the logout handling. Toasts are off.
        Gson gson = new Gson();
        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + LOGIN_BYPHONE_VERIFYCODE_100)
                    .headers("client", getAndroidClient())));
            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));
            req.execute(new ModelCallback<UserInfoBean>("getPersonById", false, gson, response, new TypeToken<UserInfoBean>() {
            }.getType()) {
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录验证
     */
    public static void loginByPassword(Map<String, String> map, final IMApi.OnApiResponse<UserInfoBean> response) {
        // getCommonParams writes into the caller's map before serialization. The tag is in both
        // exemption lists, so a 401 or 402 body reaches onError without logout handling.
        getCommonParams(map);
        Gson gson = new Gson();
        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + NEW_LOGIN)
                    .headers("client", getAndroidClient())));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));
            req.execute(new IMApi.ModelCallback<UserInfoBean>("loginByPassword", false, gson, response, new TypeToken<UserInfoBean>() {
            }.getType()) {
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App闪信推送相关
     *
     * @param sendParamsBean
     * @param response
     */
    public static void sendFlashMessage(FlashMessageSendParamsBean sendParamsBean, IMApi.OnApiResponse<StringBean> response) {
        // Serializes the bean's fields; the tag reads "getFlashMessageRemainTime".
        try {
            Gson gson = new Gson();
            PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + FLASH_MESSAGE_SEND)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());

            PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(gson.toJson(sendParamsBean)));
            post_req1.execute(new ModelCallback<StringBean>("getFlashMessageRemainTime",
                    false, gson, response, new TypeToken<StringBean>() {
            }.getType()) {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App闪信推送相关  获取当前用户剩余的可推送的次数
     *
     * @param params
     * @param response
     */
    public static void getFlashMessageRemainTime(Map<String, String> params, IMApi.OnApiResponse<FlashMessageRemainTime> response) {
        // Encrypts the caller's map as is; toasts are off.
        try {
            Gson gson = new Gson();
            PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + FLASH_MESSAGE_REMAIN_TIME)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());

            PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(gson.toJson(params)));
            post_req1.execute(new ModelCallback<FlashMessageRemainTime>("getFlashMessageRemainTime",
                    false, gson, response, new TypeToken<FlashMessageRemainTime>() {
            }.getType()) {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测token的信息
     *
     * @param response
     */
    public static void checkTokenV2(final IMApi.OnApiResponse<ResponseBean> response) {
        // Posts headers only to SCAN_PC_LOGIN with toasts on, so what the caller hears depends on
        // ModelCallback's code handling.
        Gson gson = new Gson();
        PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + SCAN_PC_LOGIN)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

        req_0.execute(new IMApi.ModelCallback<ResponseBean>("checkTokenV2",
                true, gson, response, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }


    /**
     * Parses any type without reading codes. A non-null parse goes to onSuccess with the raw
     * response, an empty parse goes through this class's onError, and a parse exception calls the
     * listener's onError directly. The listener must not be null.
     */
    public static class SimpleModelCallback<T> extends StringCallback {
        private OnSimpleModelReponse<T> onApiResponse;
        private Gson gson;
        private String tag = "";
        private Type type;
        private String initToken;

        public SimpleModelCallback(String tag, Gson gson, OnSimpleModelReponse<T> onApiResponse, Type type) {
            this.gson = gson;
            this.onApiResponse = onApiResponse;
            this.tag = tag;
            this.type = type;
            initToken = ToolUtils.myToken();
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                String resBody = response.body();
                // Gson returns null for an empty body, which is routed to onError rather than
                // delivered.
                T model = gson.fromJson(resBody, type);
                if (model != null) {
                    onApiResponse.onSuccess(response, model);
                } else {
                    onError(response);
                }
            } catch (Exception e) {
                // Also reached when the listener's own onSuccess throws, so onError can follow a
                // delivered success.
                onApiResponse.onError(response, null);
                LogUtil.LogE(tag + "-->" + e.getMessage());
            }
        }

        @Override
        public void onError(Response<String> response) {
            // After StringCallback's own handling, the listener receives the response and a null
            // model.
            super.onError(response);
            onApiResponse.onError(response, null);
        }
    }

    /**
     * Callback behind almost every request here. It parses the body into type, then checks the
     * body code before isSuccess. Codes 401 and 402 (unless the tag is exempt) and 405 reset the
     * MtcImCallback login state and show a logout dialog, 503 opens the system page, and other
     * codes go to onSuccess or onError by isSuccess. Transport failures go through onError.
     */
    public static class ModelCallback<T extends ResponseBean> extends StringCallback {
        private OnApiResponse<T> onApiResponse;
        private Gson gson;
        private String tag = "";
        private Type type;
        private String initToken;
        /**
         * When true, a refused body's message is toasted unless the tag is listed in ignoreTips.
         * It does not affect the logout dialogs or the 503 redirect.
         */
        private boolean isTip = true;


        /**
         * initToken snapshots the token when the callback is built, just before the request is
         * sent. The 402 and 405 branches compare it with the current token, so replies to requests
         * made under an older login are ignored. A null gson is replaced with a new one.
         */
        public ModelCallback(String tag, boolean isTip, Gson gson, OnApiResponse<T> onApiResponse, Type type) {
            this.gson = gson;
            this.onApiResponse = onApiResponse;
            this.tag = tag;
            this.isTip = isTip;
            this.type = type;
            initToken = ToolUtils.myToken();
            if (this.gson == null) {
                this.gson = new Gson();
            }
        }

        @Override
        public void onCacheSuccess(Response<String> response) {
            super.onCacheSuccess(response);
        }

        /**
         * Tags exempt from the 401 and 402 branches; their replies fall through to the plain
         * isSuccess check. Matching is exact and case-sensitive.
         */
        private boolean ignore401or402(String tag) {
            if (TextUtils.equals("getWaterMarkInfo", tag) ||
                    TextUtils.equals("isNotUpgrade", tag) ||
                    TextUtils.equals("saveOperatingLog", tag) ||
                    TextUtils.equals("loginByPassword", tag) ||
                    TextUtils.equals("loginByPhone", tag) ||
                    TextUtils.equals("isNotUpgradeBeforeLogin", tag)) {
                return true;
            }
            return false;
        }

        /**
         * Tags whose failures show no toast in either onSuccess or onError and whose online
         * failures are not tracked. The list holds every tag of ignore401or402 plus imAuth and
         * getAppUnreadSingle.
         */
        private boolean ignoreTips(String tag) {
            if (TextUtils.equals("getWaterMarkInfo", tag) ||
                    TextUtils.equals("saveOperatingLog", tag) ||
                    TextUtils.equals("imAuth", tag) ||
                    TextUtils.equals("isNotUpgrade", tag) ||
                    TextUtils.equals("getAppUnreadSingle", tag) ||
                    TextUtils.equals("loginByPassword", tag) ||
                    TextUtils.equals("loginByPhone", tag) ||
                    TextUtils.equals("isNotUpgradeBeforeLogin", tag)) {
                return true;
            }
            return false;
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                String resBody = response.body();
                T model = gson.fromJson(resBody, type);

                if (model == null) {
                    // A null model means an empty body. It is routed through this class's onError,
                    // which also runs the network check and calls the listener with a null bean.
                    onError(response);
                    return;
                }

                // Codes 401 and 402 (except for tags in ignore401or402), 405 and 503 are checked
                // before isSuccess(), so such a body never reaches the caller's onSuccess, whatever
                // its success flag says.
                if (model.getCode() == 401 && !ignore401or402(tag)) {
                    // A 401 clears the login flags and tells the caller through onError with the
                    // bean. The dialog appears only in out-SDK mode. There the inner isOutSDK
                    // check is already true, so the one-argument tryShow402Dialog is the path
                    // taken, using the server message when one is present.
                    MtcImCallback.isIMLoging.set(false);
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    onApiResponse.onError(response, model);
                    LogUtil.logDebug("loginSuccess-->", "set->false5");
                    if (InjectionWrapper.getTempInjection().isOutSDK()) {
                        String msg = "你已退出MOA3.0";
                        if (!TextUtils.isEmpty(model.getMessage())) {
                            msg = model.getMessage();//如果返回401且返回的errorMsg不为空就显示errorMsg内容
                        }

                        LogUtil.logDebug("令牌", ">>>> >>>> 401 url = " + response.url());

                        if (InjectionWrapper.getTempInjection().isOutSDK()) {
                            tryShow402Dialog(msg);
                        } else {
                            tryShow402Dialog("", msg);
                        }
                    }
                } else if (model.getCode() == 402 && !ignore401or402(tag)) {
                    // A reply to a request made under a different token is dropped, and the caller
                    // receives neither onSuccess nor onError.
                    if (!TextUtils.equals(ToolUtils.myToken(), initToken)) {
                        return;
                    }
                    Activity currAct = ActivityUtils.getTopActivity();
                    // The reply is also dropped silently while either message-pouring screen is on
                    // top, and the login flags are left untouched.
                    if (currAct instanceof MsgPourinServerActivity || currAct instanceof SelectConversationActivity) {
                        return;
                    }
                    MtcImCallback.isIMLoging.set(false);
                    LogUtil.logDebug("loginSuccess-->", "set->false6");
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    LogUtil.LogE("moa_error 异手机登录 被踢出");
                    onApiResponse.onError(response, model);
                    String msg = "您的账号已在其他手机上登录";
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        if (IMInitialize.getInstance().mIMShouldGetNewAppTokenListener != null) {
                            // When a token-renewal listener is registered and the message contains
                            // the expired-token text, the listener is asked for a new token and no
                            // dialog is shown. onError has already been called above.
                            if (model.getMessage().contains("令牌已失效")) {
                                IMInitialize.getInstance().mIMShouldGetNewAppTokenListener.onShouldGetNewAppToken();
                                return;
                            }
                        }
                        msg = model.getMessage();
                    }
                    if (InjectionWrapper.getTempInjection().isOutSDK()) {
                        tryShow402Dialog(msg);
                    } else {
                        // Outside SDK mode, the injected dialog receives shown402, which is shared
                        // by every callback instance.
                        tryShow402Dialog("账号在其他设备登录", msg);
                    }
                } else if (model.getCode() == 405) {
                    // 基础信息变更
                    if (!TextUtils.equals(ToolUtils.myToken(), initToken)) {
                        return;
                    }
                    Activity currAct = ActivityUtils.getTopActivity();
                    if (currAct instanceof MsgPourinServerActivity || currAct instanceof SelectConversationActivity) {
                        return;
                    }
                    // 405 is not checked against ignore401or402, so it applies to every tag,
                    // including the login calls. Otherwise it follows the 402 steps, without the
                    // token-renewal shortcut.
                    MtcImCallback.isIMLoging.set(false);
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    onApiResponse.onError(response, model);
                    String msg = "您的基础信息已变更，请使用新的手机号重新登录MOA3.0";
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        msg = model.getMessage();//如果返回405且返回的errorMsg不为空就显示errorMsg内容
                    }
                    if (InjectionWrapper.getTempInjection().isOutSDK()) {
                        tryShow402Dialog(msg);
                    } else {
                        tryShow402Dialog("", msg);
                    }
                } else if (model.getCode() == 503) {
                    // 跳转503页面
                    InjectionWrapper.getAppApiInjection().showSystem503Page();
                } else {
                    // Reached only for codes that none of the branches above took. A body code of
                    // 503 only opens the injected 503 page, and the caller receives neither
                    // callback.
                    if (model.isSuccess()) {
                        onApiResponse.onSuccess(model);
                    } else {
                        // In out-SDK mode, a refusal whose message mentions the token asks the
                        // renewal listener for a new token instead of toasting. In every case the
                        // caller still gets onError with the bean below.
                        if (model.getMessage() != null && model.getMessage().contains("令牌") && InjectionWrapper.getTempInjection().isOutSDK()) {
                            if (IMInitialize.getInstance().mIMShouldGetNewAppTokenListener != null) {
                                IMInitialize.getInstance().mIMShouldGetNewAppTokenListener.onShouldGetNewAppToken();
                            }
                        } else if (isTip) {
                            if (!ignoreTips(tag)) {
                                // getMessage() may be null here; it is passed to the toast as is.
                                ToastUtil.show(model.getMessage());
                            }
                        }
                        onApiResponse.onError(response, model);
                    }
                }
            } catch (Exception e) {
                // Parse errors, and exceptions thrown by the caller's own onSuccess or onError,
                // land here. The caller can therefore get onError with a null bean after onSuccess
                // already ran.
                onApiResponse.onError(response, null);
                LogUtil.LogE(tag + "-->" + e.getMessage());
            }
        }

        /**
         * Hands the shared shown402 flag, the title and the message to the injected
         * implementation.
         */
        private void tryShow402Dialog(String content, String tipContent) {
            InjectionWrapper.getAppApiInjection()
                    .show402Dialog(shown402, content, tipContent);
        }

        /**
         * Shows the dialog on the current top activity only when the token is non-empty.
         */
        private void tryShow402Dialog(String tipContent) {
            //这里的意思是，只针对认证数据进行显示
            Activity act = ActivityUtils.getTopActivity();
            if (!TextUtils.isEmpty(ToolUtils.myToken())) {
                IMApi.show402Dialog(tipContent, act);
            }

        }

        /**
         * Handles transport failures and empty bodies. It first sends the failure details to
         * NetworkChecker. On HTTP 502 or 503 it may replace the screen with System503Activity and
         * return early without calling the listener. Otherwise it toasts when offline or tracks
         * the failure when online, then calls the listener with a null bean.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            String url = null;
            try {
                // The request URL is read on a best-effort basis and stays null when there is no
                // raw response, such as after a connection failure.
                url = response.getRawResponse().request().url().toString();
            } catch (Exception e) {
            }
            Map<String, String> msg = new HashMap<>();
            // Each entry is filled in its own try, so a missing exception leaves only that key
            // out. The JSON summary goes to NetworkChecker together with the URL.
            try {
                msg.put("Cause", response.getException().getClass().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg.put("Exception", response.getException().getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg.put("Response", response.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String exceptionInfoStr = gson.toJson(msg);

            NetworkChecker.INSTANCE.checkNetOnlineOnce(url, exceptionInfoStr);

            if (response != null && (response.code() == 503 || response.code() == 502)) {
                // 跳转503页面
                Activity act = ActivityUtils.getTopActivity();
                // Starts the 503 screen unless it is already on top. Outside SDK mode, the intent
                // clears the task and all activities are finished. In either mode, the method
                // returns before the listener hears about the failure.
                if (act != null && !(act instanceof System503Activity)) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), System503Activity.class);
                    if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    ActivityUtils.startActivity(intent);
                    // SDK不处理系统503
                    if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                        ActivityUtils.finishAllActivities();
                    }
                    return;

                }
            }

            // Uses the FunctionUtils helper from the bingo util package, not this class's
            // checkNetworkInfo.
            if (!com.zj.mobile.bingo.util.FunctionUtils.checkNetworkInfo()) {
                // An offline failure toasts a fixed network message unless the tag is in
                // ignoreTips; isTip is not consulted here.
                if (!ignoreTips(tag)) {
                    ToastUtil.show("网络异常，请您检查网络");
                }
            } else {
                // Online failures are not toasted. When isTip is set and the tag is not ignored,
                // an operating log with the code, body, message and exception text is recorded
                // instead.
                if (isTip) {
                    if (!ignoreTips(tag)) {
                        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()//记录统计日志
                                .puts("operatingId", "network_error_00001").puts("operatingTitle", "加载失败，请您稍后再试")
                                .puts("code", "code=" + response.code()).puts("body", response.body())
                                .puts("response.message", response.message()).puts("exception", response.getException().getMessage()));
                    }
                }
            }
            onApiResponse.onError(response, null);
        }
    }

    /**
     * Listener that shows a cached bean first, then decides whether the fresh reply is worth a
     * second delivery. Subclasses supply the key, the cached and modified handlers, and whether to
     * skip the cache. tryGetCache must be called before the request, and onSuccess is final so
     * every success updates the shared cache.
     */
    public static abstract class CacheableOnApiResponse<T extends ResponseBean> extends OnApiResponse<T> {
        public abstract boolean skipCache();

        public abstract void onCacheSuccess(T model);

        public abstract String cacheKey();

        /**
         * Set only when tryGetCache delivered a cached bean; onSuccess reads it to decide whether
         * the network result counts as new.
         */
        boolean cacheHinted = false;

        /**
         * Returns this so it can be passed straight into ModelCallback. Any Throwable while
         * delivering the cached value, including a failed cast of the stored Object or an
         * exception in the handler, evicts the entry and leaves cacheHinted false. The network
         * result is then delivered normally.
         */
        public CacheableOnApiResponse<T> tryGetCache() {
            if (!skipCache()) {
                Object res = cache.get(cacheKey());
                if (res != null) {
                    try {
                        onCacheSuccess((T) res);
                        cacheHinted = true;
                    } catch (Throwable throwable) {
                        cache.remove(cacheKey());
                    }
                }
            }
            return this;
        }

        /**
         * Without a cache hit, every result goes to onResultModified. After a hit with hitOnce
         * false, the result is delivered only if it differs from the cached one by equals. A bean
         * without its own equals compares by identity, so a freshly parsed reply counts as
         * changed. The cache is updated either way.
         */
        public final void onSuccess(T model) {
            if (!cacheHinted) {
                onResultModified(model);
            } else if (!hitOnce()) {
                // Example with hitOnce false: cached A is shown, then reply B arrives. If
                // A.equals(B) is false, onResultModified(B) runs; otherwise the caller keeps A. If
                // the entry was evicted in between, res is null and nothing is delivered.
                Object res = cache.get(cacheKey());
                if (res != null && !res.equals(model)) {
                    onResultModified(model);
                }
            }
            // Only successful replies get here, so a failed request never overwrites a cached
            // value.
            cache.put(cacheKey(), model);
        }

        /**
         * Default false: after a cache hit, a changed network result is delivered again. Both
         * overrides in this file return true.
         */
        public boolean hitOnce() {
            return false;
        }

        @Override
        public void onError(Response<String> response, T model) {
        }

        public abstract void onResultModified(T model);
    }

    /**
     * 获取sso登录数据
     *
     * @param appCode
     */
    public static void ssoLogin(String appCode, SSOLoginCallBack onApiResponse) {
        // Posts appCode and the stored uid to GET_SMAP_SESSION_DATA and parses the reply itself.
        // Only code "200" counts as success. Other codes call onError("", null), a parse error
        // passes the exception, and an HTTP failure passes the response message.
        Map<String, Object> param = new TreeMap<>();
        param.put("appCode", appCode);
        param.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));
        Gson gson = new Gson();
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>post(APP_DOMAIN + GET_SMAP_SESSION_DATA).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    SSOLoginBean obj = gson.fromJson(response.body(),SSOLoginBean.class);
                    if (obj != null && "200".equals(obj.getCode())) {
                        if (onApiResponse != null) {
                            onApiResponse.onSuccess(obj);
                        }
                    } else {
                        if (onApiResponse != null) {
                            onApiResponse.onError("", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onApiResponse != null) {
                        onApiResponse.onError("", e);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (onApiResponse != null) {
                    onApiResponse.onError(response == null ? "" : response.message(), null);
                }
            }
        });
    }

    /**
     * On failure, e is non-null only when parsing or the success handler threw, and errorMsg is
     * empty except for transport failures.
     */
    public static abstract class SSOLoginCallBack {
        public abstract void onSuccess(SSOLoginBean model);

        public void onError(String errorMsg, Throwable e) {

        }
    }

    /**
     * 获取client
     *
     * @return
     */
    public static String getAndroidClient() {
        // Checked on each call against the application: a pad yields "Android_Pad_", anything else
        // "Android_".
        return AppUtil.isPad(ContextHolder.getInstance().getApplication()) ? "Android_Pad_" : "Android_";
    }

    /**
     * 修改头像
     *
     * @param avater
     */
    public static void updatePersonSubAvatar(String avater, int ossId, OnApiResponse<StringBean> onApiResponse) {
        // Adds ossId as a JSON number next to subAvatar; the one-argument overload sends subAvatar
        // alone.
        Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("subAvatar", avater);
        param.put("ossId", ossId);
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>post(APP_DOMAIN + UPDATE_PERSON_SUB_AVATAR).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)));
        post.execute(new ModelCallback<StringBean>("updatePersonSubAvatar", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {

        });
    }

    /**
     * 节点卡片校验接口
     *
     * @param linkAddress
     * @param onApiResponse
     */
    public static void checkLinksCard(String linkAddress, OnApiResponse<CheckLinksCardBean> onApiResponse) {
        // linkAddress is the only key; toasts are off.
        try {
            Map<String, Object> param = new TreeMap<>();
            param.put("linkAddress", linkAddress);
            Gson gson = new Gson();
            com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>post(APP_DOMAIN + CKECK_LINKS_CARD).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(param)));
            post.execute(new ModelCallback<CheckLinksCardBean>("checkLinksCard",false, gson, onApiResponse, new TypeToken<CheckLinksCardBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存密聊的阅后即焚的配置信息
     * <p>
     * conversationId 会话 ID
     * burnAfterReadingStatus 阅后即焚状态
     *
     * @param conversationId
     * @param status
     * @param onApiResponse
     */
    public static void setBurnMessageStatus(String conversationId, int status, OnApiResponse<StringBean> onApiResponse) {
        // status goes out as a JSON number under burnAfterReadingStatus; toasts are on.
        Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("conversationId", conversationId);
        param.put("burnAfterReadingStatus", status);
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>post(APP_DOMAIN + SET_BURN_MESSAGE_STATUS).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)));
        post.execute(new ModelCallback<StringBean>("setBurnMessageStatus", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {

        });
    }

    /**
     * 查询高保/折叠数据
     */
    public static void queryFoldedAndBurnStatus(OnApiResponse<FoldedGroupAndBurnMessage> onApiResponse) {
        // Posts headers only, with no body; toasts are on.
        Gson gson = new Gson();
        HashMap<String, Object> param = new HashMap<>();
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>post(APP_DOMAIN + QUERY_FOLDED_STATUS).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        post.execute(new ModelCallback<FoldedGroupAndBurnMessage>("queryFoldedAndBurnStatus", true, gson, onApiResponse, new TypeToken<FoldedGroupAndBurnMessage>() {
        }.getType()) {

        });
    }

    public static void getGroupDissolveConfig(String conversationId, ImApiAdapter.ResponseCallback<GroupDissolveBean> onApiResponse) {

    }

    public static void updateGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {

    }

    public static void addGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {

    }

    public static void deleteGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ResponseCallback<StringBean> onApiResponse) {

    }
}
