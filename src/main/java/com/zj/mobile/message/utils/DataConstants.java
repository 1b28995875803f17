package com.zj.mobile.message.utils;

import android.net.Uri;
import android.webkit.WebSettings;

import com.lzy.okgo.f.ContextHolder;
import com.zj.mobile.message.bean.TodoInfoBean;

public class DataConstants {

    public static final String SOURCEID = "YOUR_SOURCE_ID";

    public static final String TOKEN_CHECK_URL = "https://token.cmpassport.com:8300/uniapi/uniTokenValidate";
    public static final String SOURCEKEY = "YOUR_SOURCE_KEY";
    public static final String meetingReservation_publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIejd8mN9ht7qkFOhj26wZvdCafMpfzquEd0io2X8ehDlWI+PUOmeldhdoq5NNK2vs9YKGAb74dOJqhxdTiQvbFe1Ve+8uUMepXFFfBSKXd5OVTGHCO7+WgbzzKt8rek8Kh/Ng6Ka9jYzgULZBhbfCyk0lJqvm2h0R0CDYUGLABQIDAQAB";
    public static final String JIN_DIAN_ZI_PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1F/vjakKUMDIs2gy00QCphxIWLgLTB/VhaDKiLT1zpi43eg/90ly1qU+vNTzs50dN5Ma82NWaOe7VXeZVFASDd5qWDm/EFXeIRRLkTzyBkCxlDlu9zSSzieRNnfHizMdKcQQUACihNp59Tti+mvYqrOLIZ01TmqutiPzQSgb4rwIDAQAB";

    /**
     * buildTime and FLAVOR are both written into MOA_USERAGENT below.
     */
    public static final String buildTime = "MOA_NEW_06021006";
    public static final String FLAVOR = "MOA_NEW";

    /**
     * Produces "<default WebView user agent> MOA_NEW/MOA.ZQ/1.0.<buildTime>_hb".
     * WebSettings.getDefaultUserAgent needs a Context, which is taken from ContextHolder at class
     * initialization.
     */
    public static final String MOA_USERAGENT = String.format("%s %s/MOA.ZQ/%s.%s", WebSettings.getDefaultUserAgent(ContextHolder.getInstance().getApplication()), FLAVOR, "1.0", buildTime+"_hb");

    /**
     * Request codes only need to be distinct among those checked by the same onActivityResult, so
     * values here may repeat values used by other screens.
     */
    public static final int REQUEST_NEW_WEBVIEW = 2;//新建webview
    public static final int REQUEST_UNIFIEDTODO = 1;//新建统一待办
    public static final int REQUEST_INSTALL_PACKAGES = 3;//更新应用权限

    public static final int TAKE_PICTURE = 1;//拍照
    public static final int REQUEST_IMAGE = 111;//选取相册

    /**
     * This group uses the 1000 range and the next uses the 2000 range, so each keeps its codes
     * apart from the other.
     */
    public static final int Request_NewMainExit = 1000;
    public static final int Request_ContactAddActivity = 1001;
    public static final int Request_CreateGroupNameActivity = 1002;
    public static final int Request_ContactJoinActivity = 1003;
    public static final int Request_ReserveMeetingActivity = 1004;


    //通讯
    public static final int RequestCode_PersonDetailActivity = 2000;//点击联系人详情
    public static final int RequestCode_ContactAddActivity = 2001;//添加选择联系人
    public static final int RequestCode_CreateGroupNameActivity = 2002;//创建群组
    public static final int RequestCode_ContactJoinActivity = 2003;//群组内添加选择联系人
    public static final int RequestCode_ContactMyCategoryAddActivity = 2004;//选择分类中添加联系人
    public static final int RequestCode_MeetingMembersSelectedActivity = 2005;//点击群聊头像中的"+",跳转到选择人
    public static final int RequestCode_EditInfoActivity = 2006;//编辑
    public static final int RequestCode_CompanyContactListActivity = 2007;//添加联系人(群聊详情)
    public static final int RequestCode_ReserveMeetingActivity = 2008;
    public static final int RequestCode_InstantMeetingActivity = 2009;

    //即速通讯
    public static final int Control_Type_Join = 1;//直播
    public static final int Control_Type_Leave = 2;//取消直播
    public static final int Control_Type_Mute = 3;//禁言
    public static final int Control_Type_Speak = 4;//发言
    public static final int Control_Start_PlayBack = 5;//开始直播
    public static final int Control_End_PlayBack = 6;//取消直播
    public static final int Control_Start_Record = 7;//开始录制
    public static final int Control_End_Record = 8;//停止录制
    public static final int Control_Close_Meet = 9;//关闭会议
    /*状态码*/
    public static final int MEETING_PART_STATE_TREATMENT = 6001;// 邀请与会人员
    public static final int MEETING_PART_STATE_JOINING = 6002;// 正在与会人员
    public static final int MEETING_PART_STATE_ONLINE = 6003;// 掉线
    public static final int MEETING_PART_STATE_OFFLINE = 6004;// 离开与会人员
    public static final int MEETING_PART_STATE_REJECT = 6006;// 拒绝会议
    public static final int MEETING_PART_STATE_ENTERMEET = 6007;// 进入会议
    public static final int MEETING_PART_STATE_OUST = 6008;// 驱逐会议
    public static final int MEETING_PART_STATE_MUTE = 60070;//禁言
    public static final int MEETING_PART_STATE_SPEAK = 60080;//发言状态

    /**
     * These holders are static and non-final, so they are shared process-wide, stay null until
     * assigned, and keep the last assigned item until overwritten.
     */
    public static TodoInfoBean preDocTodo;
    public static TodoInfoBean preOtherTodo;
    public static TodoInfoBean preToRead;//首页待阅详情、转到首页回传用

    /**
     * The limits are final ints, so changing them needs callers to be recompiled.
     */
    public static final int MAX_GROUP = 100;
    public static final int GROUP_NAME_LENGTH = 13;
    /**
     * The fields from here on are non-final, so code elsewhere can replace these values at
     * runtime.
     */
    public static String XIAO_MI_APPID = "YOUR_XIAOMI_APP_ID";
    public static String XIAO_MI_APPKEY = "YOUR_XIAOMI_APP_KEY";
    public static String XIAO_MI_APPSECRET = "YOUR_XIAOMI_APP_SECRET";

    public static String HUAWEI_PUSH_APPID = "";


    public static String YSX_APP_KEY = "YOUR_YSX_APP_KEY";
    public static String YSX_APP_SECRET = "YOUR_YSX_APP_SECRET";
    public static String YSX_API_KEY = "YOUR_YSX_API_KEY";
    public static String YSX_API_SECRET = "YOUR_YSX_API_SECRET";
    public static String cloudPrint_publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDfm1f6ZRZQ9Hr1CvTBo+VWifEdYLm5OWjKsEYwTKUc3Y8q+Jk5MTFqAArQRULm16L/XbAYf0VqeavR62iLFddKCtEQNoxBSrJfsakliJwILkLse1EbFfjTzIt0hBLUXlGQDFR0rJdVY4ot8RCbr+V/VYn1vFOs3D5ORR0gW+GRuwIDAQAB";

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWuAuSCrzUXC1l4ixXBeBfotUtkALrAjLM5UHiVfOFHrRJHM41HSeHVm56UZHgJlwk80R8juu1ykuhkgrilTv7H+3MpZdIunvndDElgdgk8aI2Ip4GUlemUDvCtWd3ychWEh4kYQ8CeInQvNM08imoLFldvbjWt/IkGK+BcGzamQIDAQAB";
    public static String SP_NAME = "Data";

    /*云上迅请求地域(默认)*/
    public static String YSX_BASE_URL = "https://api.125339.com.cn/";


    public static String YSX_IDENTITY = "1";

    public static String Type_Insert = "insert";
    public static String Type_Update = "update";
    public static String Type_Delete = "delete";
    public static String Table_SysMsg = "tb_sysMsg";
    /**
     * Status codes are Strings, so they must be compared with equals, not ==. Status_Success is
     * "4000", outside the 1000 range of the error codes.
     */
    public static String Status_Param_Null = "1000";
    public static String Status_Account_Null = "1001";
    public static String Status_not_open_Account = "1002";
    public static String Status_System_Exception = "1004";
    public static String Status_Token_Not_Exist = "1005";
    public static String Status_Token_Overdue = "1007";
    public static String Status_Token_Logo_Null = "1008";
    public static String Status_Token_Logo_Length = "1009";
    public static String Status_Upload_Head_Fail = "1011";
    public static String Status_repeat = "1027";
    public static String Status_NoData_Update = "2000";
    public static String Status_Service_Tips = "9000";
    public static String Status_Success = "4000";
    public static String Status_MeetId_Not_Exist = "1039";


    /**
     * Register and cancel are the strings "0" and "1", not ints.
     */
    public static String ACCOUNT_REGISTER = "0";//注册
    public static String ACCOUNT_CANCELED = "1";//注销

    public static String PHONEKEY = "YOUR_PHONE_KEY";

    /*语音*/

    public static String CALL_SINGLE = "8000";//点对点
    public static String CALL_CONFERENCE = "8001";//视频会议
    public static String CALL_RESERVE = "8002";//预约会议

    /*SOCKET 推送消息类型*/
    public static String NEW_MEET_REMIND = "1";//新会议提醒
    public static String NEW_EMAIL_REMIND = "2";//新邮件提醒
    public static String NEW_OFFLINE_MEET_REMIND = "3";//新线下会议提醒
    public static String NEW_AGENCY_REMIND = "4";//新代办提醒
    public static String NEW_SALARY_REMIND = "5";//新工资提醒
    public static String NEW_APPROVAL_REMIND = "6";//新审批提醒

    /**
     * ALL and INCREMENT are non-final ints 1 and 2.
     */
    public static int ALL = 1; //key
    public static int INCREMENT = 2; //key

    /*表中类型区分*/
    public static String FIND_FRIENDS = "findFriends";
    public static String FIND_PERSON_DETAIL = "findPersonDetail";
    public static String FIND_ACCURATE_PERSON_DETAIL = "findAccuratePersonDetail";//通过手机号查询
    public static String UPDATE_DEPTS = "updateDepts";
    public static String DEL_DEPTS = "delDepts";
    public static String UPDATE_USERINFOS = "updateUserInfos";
    public static String DEL_USERINFOS = "delUserInfos";
    public static String UPDATE_COMPANYNOTICE_READFLAG = "updateCompanyNoticeReadFlag";
    public static String UPDATE_GROUP_NAME = "updateGroupName";
    public static String UPDATE_MEETROOMS = "updateMeetRooms";
    public static String DEL_MEETROOMS = "delMeetRooms";
    public static String DEL_SYSMSG = "delSysMsg";
    public static String UPDATE_SERVICEID = "updateServiceId";
    public static String UPDATE_SERVICEID_FOLLOW = "updateServiceIdFollow";
    public static String DEL_SERVICEID = "delServiceId";
    public static String DEL_MENULIST = "delMenuList";
    public static String UPDATE_SYSMSGUNREAD = "updateSysMsgUnRead";
    public static String UPDATE_ALLSYSMSGUNREAD = "updateAllSysMsgUnRead";
    public static String UPDATE_IMGHEADPATH = "updateImgHeadPath";
    public static String UPDATE_MYREMARKS = "updateMyRemarks";
    public static String UPDATE_PERSONAVATAR = "updatePersonAvatar";
    public static String FIND_IMGHEADPATH = "findImgHeadPath";
    public static String FIND_PERSONAVATARURL = "findPersonAvatarUrl";
    public static String CHOOSE_ATTENDEE = "chooseAttendee";
    public static String ADD_SORT = "addSort";

    public static String EMAIL_INVALID_SESSION = "EMAIL_INVALID_SESSION";
    public static String KEY_ADMINSTATUS = "ADMINSTATUS";

    /**
     * The field is deprecated and null until some code assigns it.
     */
    @Deprecated
    public static Uri callAPPUri = null;

    /*阅后即焚*/
    public static String FIRST_SEND_BURN_MESSAGE = "first_send_burn_message";
    public static String FIRST_RECEIVE_BURN_MESSAGE = "first_receive_burn_message";

}
