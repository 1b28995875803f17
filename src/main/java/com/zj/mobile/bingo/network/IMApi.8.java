package com.zj.mobile.bingo.network;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.message.bean.AnnouncementBean;
import com.zj.mobile.message.bean.BubbleTipBean;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.FunctionSwitchBean;
import com.zj.mobile.message.bean.GroupBulletinDetailBean;
import com.zj.mobile.message.bean.GroupConfigBean;
import com.zj.mobile.message.bean.GroupConfigParam;
import com.zj.mobile.message.bean.InviteUserBean;
import com.zj.mobile.message.bean.PermissionSwitchBean;
import com.zj.mobile.message.bean.PersonOrgNavigator;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UploadFileBean;
import com.zj.mobile.message.bean.WaterMarkInfoBean;
import com.zj.mobile.message.utils.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IMApi {

    public static String GET_PARTY_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/party/org/getNavigationAndChildInfo";
    public static String APP_DOMAIN = "https://im-server.example/moa5/api/";
    public static String GET_PARTY_PERSON_BY_ID_145 = "/interface/v1/api/party/person/getPartyPersonById";

    public static String CREATE_GROUP_ANNOUNCEMENT = "interface/v1/api/groupChat/createGroupAnnouncement";

    public static String GETGROUPANNOUNCEMENT = "interface/v1/api/groupChat/getGroupAnnouncement";

    public static String ALLMYGROUPANNOUNCEMENT = "interface/v1/api/groupChat/allMyGroupAnnouncement";

    public static String UPDATEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/updateGroupAnnouncement";

    public static String DELETEGROUPANNOUNCEMENT = "interface/v1/api/groupChat/deleteGroupAnnouncement";

    public static String GROUPAVATAR_FILEUPLOAD = "interface/v1/api/fileUpload";

    public static String GETGROUPCONFIG = "interface/v1/api/groupConfig/getGroupConfig";

    public static String UPDATEGROUPCONFIG = "interface/v1/api/groupConfig/updateGroupConfig";

    public static String QUITTEMPGROUP = "interface/v1/api/groupChat/quitTempGroup";

    /**
     * 更新个人个性名片
     */
    public static String UPDATE_PERSON_SUB_AVATAR = "interface/v1/api/im/apply/updatePersonSubAvatar";
    /**
     * 查询消息功能开关值
     */
    public static String GET_FUNCTION_SWITCH = "interface/v1/api/apps/functionSwitch/get";
    public static String PC_QUICK_LOGIN = "interface/v1/api/auth/appConfirmPCQuickLogin";


    public static String GET_WATER_MARK_INFO = "interface/v1/api/getWaterMark";
    public static String ROBOT_HINT="cpl/getInfo";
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
    public static String INVITE_USER_REGISTER = "/interface/v1/api/user/invite/inviteUser";

    /**
     * 调用短信接口
     */
    public static String NEW_SMS_SENDFREEMESSAGE = "interface/v1/api/sms/sendFreeMessage";
    /**
     * 按类型查询建群或会议开关
     */
    public static String CAN_CREATE_GROUP_OR_MEETING = "interface/v1/api/user/getSwitchByType";

    public static void getPartyNavigationAndChildInfo(String orgCode, final OnApiResponse<PersonOrgNavigator> onApiResponse) {
        final String tag = "getPartyNavigationAndChildInfo";
        // A new Gson instance is created on every call. The same instance is used both to build
        // the body and by ModelCallback to parse the response into the TypeToken type.
        Gson gson = new Gson();

        // A TreeMap is used so that Gson writes the keys in sorted order, which keeps the JSON
        // body's field order stable before it is passed through rsaEncode. A null orgCode is
        // dropped from the JSON, because Gson skips null map values by default.
        Map<String, String> params = new TreeMap<>();
        params.put("orgCode", orgCode);

        // The JSON body is passed through rsaEncode before it goes to upJson, so the server
        // receives the encoded string and not the plain JSON.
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
        final String tag = "getFunctionSwitch";
        Gson gson = new Gson();

        // With no parameters, the body is "{}" before encoding. A HashMap is enough here because
        // there are no keys to order.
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
    public static void quitTempGroup(Long groupId, final ImApiAdapter.ApiCallback<StringBean> onApiResponse) {
        final String tag = "quitTempGroup";
        Gson gson = new Gson();

        // A Long groupId is serialized as a JSON number. A null groupId is omitted from the body.
        Map<String, Object> params = new TreeMap<>();
        params.put("groupId", groupId);
        // Only exceptions raised while building or enqueuing the request are caught and printed
        // here. Network and parse failures are reported through the callback.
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
        // When there is no token, no request is made at all, and onApiResponse gets neither
        // onSuccess nor onError.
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
     * Each of these account updates passes the caller's map through unchanged, and the server
     * defines which keys it expects. Passing true as the third argument lets the shared callback
     * show a toast.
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

    /**
     * Unlike the other account calls, this one passes false, so no toast is shown from the shared
     * callback.
     */
    public static void deleteAccount(Map<String, String> params, final OnApiResponse<ResponseBean> callback) {
        commonRequest(DELETEACCOUNT, "deleteAccount", false, params, callback);
    }

    /**
     * Shared sender for the account endpoints that return a plain ResponseBean. The path is
     * appended to APP_DOMAIN by plain string concatenation, so it must compose with the domain's
     * trailing slash. The boolean is forwarded to ModelCallback as showToast. If building the
     * request throws synchronously, the exception is printed and swallowed, and the callback is
     * never called.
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
     * This request carries only the client header and no token header, so it can be sent before a
     * token exists.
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
     * Passing false here means no toast is shown. Synchronous failures are printed and the
     * callback is not called.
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
     * Results are delivered through ModelCallback. onError is a no-op by default, so a subclass
     * that overrides only onSuccess ignores failures without any error.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T responseBean);

        public void onError(com.lzy.okgo.model.Response<String> response, T responseBean) {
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
        final String tag = "createGroupAnnouncement";
        Gson gson = new Gson();
        // The TreeMap keeps the body keys sorted. Gson leaves out any parameter that is null.
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        // The type is sent as a JSON string and not a number; for example, 2 becomes "2".
        parm.put("announcementType", String.valueOf(announcementType));
        parm.put("announcementContent", announcementContent);
        parm.put("senderName", senderName);
        parm.put("avatar", avatar);
        try {
            // The create, get, list, update and delete announcement calls all pass false for the
            // toast flag, so the callers handle any user feedback themselves.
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
    public static void getGroupAnnouncement(String conversationId, String announcementId, final ImApiAdapter.ApiCallback<GroupBulletinDetailBean> onApiResponse) {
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
    public static void allMyGroupAnnouncement(String conversationId, int pageNum, int pageSize, int selType, final ImApiAdapter.ApiCallback<AnnouncementBean> onApiResponse) {
        final String tag = "allMyGroupAnnouncement";
        Gson gson = new Gson();
        Map<String, Object> parm = new TreeMap<>();
        parm.put("conversationId", conversationId);
        // pageNum and pageSize are boxed ints, so they are serialized as JSON numbers.
        parm.put("pageNum", pageNum);
        parm.put("pageSize", pageSize);
        // A selType of 0 means the key is omitted entirely, so the server applies its own default.
        // Any other value, including a negative one, is sent as is.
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
    public static void updateGroupAnnouncement(Map<String, Object> params, final ImApiAdapter.ApiCallback<StringBean> onApiResponse) {
        // The caller's map is sent unchanged, so its key order and any null values are determined
        // by how the caller built it. Gson still omits the null values.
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
    public static void deleteGroupAnnouncement(String ids, String operName, final ImApiAdapter.ApiCallback<StringBean> onApiResponse) {
        final String tag = "deleteGroupAnnouncement";
        Gson gson = new Gson();
        // ids is sent as a single string. Any list format inside it is decided by the caller and
        // the server.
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
    public static void groupAvatarUpload(File file, final ImApiAdapter.ApiCallback<UploadFileBean> onApiResponse) {
        final String tag = "groupAvatarUpload";
        Gson gson = new Gson();
        try {
            // The upload is sent as a multipart form with a single file under the field name
            // "file". Unlike the other calls, it has no JSON body and is not passed through
            // rsaEncode.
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
    public static void getGroupConfig(String conversationId, final ImApiAdapter.ApiCallback<GroupConfigBean> onApiResponse) {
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
    public static void updateGroupConfig(GroupConfigParam param, final ImApiAdapter.ApiCallback<StringBean> onApiResponse) {
        final String tag = "updateGroupConfig";
        Gson gson = new Gson();

        // Only fields that are not null are put into the map, so the server updates just those
        // settings. If every getter returns null, the body is "{}". A null param throws a
        // NullPointerException here, before the try block, so the exception reaches the caller.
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
        // This logs the plain JSON before rsaEncode is applied. The log shows the real field
        // values that are sent.
        com.zj.mobile.util.LogUtil.LogD(tag+"-请求参数："+gson.toJson(params));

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
}
