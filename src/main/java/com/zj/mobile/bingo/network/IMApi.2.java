package com.zj.mobile.bingo.network;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.f.a_2;
import com.lzy.okgo.f.b_2;
import com.lzy.okgo.f.h_2;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.bingo.bean.CloudDocListFileBean;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.CheckQrCodeBean;
import com.zj.mobile.message.bean.CheckQrCodeV3Bean;
import com.zj.mobile.message.bean.CloudDocTokenBean;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.ContactListBean;
import com.zj.mobile.message.bean.FoldGroupAddBean;
import com.zj.mobile.message.bean.MsgTopBean;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.bean.TagListBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.utils.DownloadUtils;
import com.zj.mobile.message.utils.OkHttpUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.AppUtil;
import com.zj.mobile.util.SPUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class IMApi {

    public static String APP_DOMAIN = "https://im-api.example/api/";

    /**
     * 用户登录
     */
    public static String CLOUD_DOC_LOGIN_BY_SSO_APP_TOKEN = "/interface/v1/api/auth/loginBySSOAppToken";
    public static String CLOUD_DOCUMENT_TOKEN = "interface/v1/api/getYunToken";

    /**
     * 添加IM好友请求
     * */
    public static String ADD_FRIEND_REQUEST = "interface/v1/api/im/apply/addImFriendApply";

    /**
     * 文件下载
     */
    public static void downloadFile(String url, String fileDir, String fileName, String md5, FileCallBack callBack) {
        // Each call starts its own thread. Callbacks are therefore not on the caller's thread
        // unless the download utility posts them back.
        new Thread(() -> {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("client", getAndroidClient());
            headerMap.put("token", ToolUtils.myToken());
            // The target path is fileDir plus the separator plus fileName, and the same string is
            // rebuilt for the checksum and the success path.
            OkHttpUtils.getInstance().download(5, fileDir + File.separator + fileName, null, url, headerMap, new DownloadUtils.OldDownloadListener() {
                @Override
                public void downloaded(boolean b, String eMsg) {
                    if (b) {
                        String fileMd5 = MD5Utils.md5sum(fileDir + File.separator + fileName);
                        // The checksum is compared only when an expected md5 is given. An empty or
                        // null md5 accepts any downloaded file, and a mismatch reports onError
                        // with no path.
                        if (!TextUtils.isEmpty(md5) && !TextUtils.equals(fileMd5, md5)) {//md5校验
                            callBack.onError();
                        } else {
                            callBack.onSuccess(fileDir + File.separator + fileName);
                        }
                    } else {
                        callBack.onError();
                    }
                }
                // Progress is ignored, so callers only learn the final outcome.
                @Override
                public void downloading(int currentSize) {
                }
            });
        }).start();
    }

    public static String COLLECTION_LIST = "interface/v1/api/collection/list";

    /**
     * The body is the map as JSON, encrypted by rsaEncode. Sending an empty map still yields an
     * encrypted "{}".
     */
    public static void queryCollectionList(Map<String,String> map, final OnApiResponse<CollectionMessage> reponse) {
        Gson gson = new Gson();
        String s = gson.toJson(map);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + COLLECTION_LIST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(s)).execute(new ModelCallback<CollectionMessage>("queryCollectionList", false, gson, reponse,new TypeToken<CollectionMessage>() {}.getType()) {});
    }

    /**
     * 设置收藏数据--我的收藏添加接口
     * */
    public static String MyCOLLECTION_UPDATA = "interface/v1/api/userCollection/update";

    /**
     * The Object values are serialized by Gson before encryption, so nested maps and lists become
     * nested JSON.
     */
    public static void updateMyCollection(Map<String,Object> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_UPDATA).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("updateMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    /**
     * 删除收藏数据
     * */
    public static String MyCOLLECTION_DELETE = "interface/v1/api/userCollection/delete";


    public static void delMyCollection(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_DELETE).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("delMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    public static String MyCOLLECTION_WITHDRAW = "interface/v1/api/userCollection/withdraw";

    public static void withdrawMyCollection(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_WITHDRAW).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("withdrawMyCollection", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }


    /**
     * 查询我的收藏tag列表
     * */
    public static String My_TAG_LIST = "interface/v1/api/tag/list";

    public static void queryTagList(Map<String,String> map, final OnApiResponse<TagListBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_LIST).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<TagListBean>("queryTagList", false, gson, reponse,new TypeToken<TagListBean>() {}.getType()) {});
    }

    /**
     * 添加tag列表
     * */
    public static String My_TAG_ADD = "interface/v1/api/tag/add";
    public static void addTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_ADD).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("addTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    /**
     * 修改tag列表
     * */
    public static String My_TAG_UPDATA = "interface/v1/api/tag/update";
    public static void updataTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_UPDATA).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("updataTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    /**
     * 删除tag列表
     * */
    public static String My_TAG_DELETE = "interface/v1/api/tag/delete";
    public static void deleteTagList(Map<String,String> map, final OnApiResponse<MyResultBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + My_TAG_DELETE).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<MyResultBean>("deleteTagList", false, gson, reponse,new TypeToken<MyResultBean>() {}.getType()) {});
    }

    /**
     * 查询我的收藏列表数据
     * */
    public static String MyCOLLECTION_LIST = "interface/v1/api/userCollection/getUserCollectionList";
    public static void queryMyCollectionList(Map<String,String> map, final OnApiResponse<TagDetailBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + MyCOLLECTION_LIST).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<TagDetailBean>("queryMyCollectionList", false, gson, reponse,new TypeToken<TagDetailBean>() {}.getType()) {});
    }

    public static String COLLECTION_DELETE = "interface/v1/api/collection/delete";

    public static void deleteCollection(int collectionId, final OnApiResponse<ResponseBean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The id is sent as a string, so the JSON carries "collectionId":"12" for 12, not a
        // number.
        map.put("collectionId", String.valueOf(collectionId));
        PostRequest  postRequest = OkGo.post(APP_DOMAIN + COLLECTION_DELETE).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ResponseBean>("deleteCollection", true, gson, reponse,new TypeToken<ResponseBean>() {}.getType()) {});
    }


    /**
     * 获取常用联系人(置顶联系人)
     */
    public static String GET_COMMON_CONTACT = "interface/v1/api/topContacts/list";

    public static void getCommonContact(Map<String, Object> map, final OnApiResponse<ContactListBean> reponse) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_COMMON_CONTACT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ContactListBean>("getCommonContact", true, gson, reponse,new TypeToken<ContactListBean>() {}.getType()) {});
    }

    /**
     * 更新个人头像显示状态
     */
    public static String UPDATE_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/updatePersonStaffImageStatus";

    public static void updatePersonStaffImageStatus(boolean imageStaffNo, final OnApiResponse<ResponseBean> reponse) {
        Map<String, Object> map = new HashMap<>();
        // The mapping is inverted. true sends "0" and false sends "1".
        map.put("staffImageStatus", imageStaffNo ? "0" : "1");
        Gson gson = new Gson();
        PostRequest  postRequest = OkGo.post(APP_DOMAIN + UPDATE_PERSON_STAFF_IMAGE_STATUS).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<ResponseBean>("updatePersonStaffImageStatus", false, gson, reponse,new TypeToken<ResponseBean>() {}.getType()) {});
    }


    /**
     * 用户确认扫码登录
     */
    public static String CHECK_QR_CODE = "interface/v1/api/auth/checkQRCode";

    /**
     * gid is sent as qrCodeKey. A null gid is put into the map before serialization.
     */
    public static void checkQrCode(String gid, final OnApiResponse<CheckQrCodeBean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", gid);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_QR_CODE).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<CheckQrCodeBean>("checkQrCode", true, gson, reponse,new TypeToken<CheckQrCodeBean>() {}.getType()) {});
    }


    /**
     * 保存操作信息到服务器
     */
    public static String SAVE_OPERATING_LOG = "logan/appOperating/saveOperatingLog";

    public static void saveOperatingLog(Map<String, String> param) {
        // In out-SDK mode the method returns early unless operatingId is the literal
        // "imsdk_login_000001", so that is the only log reported there. A map without operatingId
        // skips this filter entirely and goes on to the checks below.
        if (param.get("operatingId") != null && InjectionWrapper.getTempInjection().isOutSDK() && !param.get("operatingId").equals("imsdk_login_000001")) {//外部SDK模式下只上报IMSDK登录日志
            return;
        }
        //切换账号中，不允许请求该接口
        if (OkGo.a.get()) {
            LogUtil.logDebug("SwitchAccount","saveOperatingLog 令牌 切换账号中，禁止请求");
            return;
        }
        // With no token the server call would go unauthenticated, so the log is dropped and
        // nothing is queued for retry.
        if (TextUtils.isEmpty(ToolUtils.myToken())){
            LogUtil.logDebug("SwitchAccount","saveOperatingLog 令牌 为空，禁止请求");
            return;
        }
        // This mutates the caller's map, so it must be mutable, and the caller's copy keeps these
        // four keys afterwards. "1" means phone-number login and "2" means unified IM login, as
        // the flag read here decides.
        param.put("loginMethod", SPUtils.getSharedPreferences().getBoolean("isPhoneLogin", false) ? "1" : "2");// 1手机号登录 2IM统一登录
        param.put("phoneType", DeviceUtils.getModel());
        param.put("systemVersion", DeviceUtils.getSDKVersionName());
        param.put("status", "0");
        LogUtil.LogD("params-->" + param.toString());
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + SAVE_OPERATING_LOG).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        // Unlike the other endpoints, this body is sent as plain JSON without rsaEncode. The
        // result is discarded, because the inline OnApiResponse ignores success and keeps the
        // default no-op onError.
        postRequest.upJson(gson.toJson(param)).execute(new ModelCallback<ResponseBean>("saveOperatingLog", false, gson, new OnApiResponse<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

            }
        },new TypeToken<ResponseBean>() {}.getType()) {});
    }

    public static String MSG_TOP = "interface/v1/api/msgTop/list";

    public static void msgTop(Map<String, Object> map, final OnApiResponse<MsgTopBean> reponse) {
        // The try only covers building and enqueuing the request. Network or parse failures arrive
        // through the callback, not here.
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


    /**
     * 扫码登录v3
     */
    public static String CHECK_QR_CODEV3 = "interface/v1/api/auth/checkQRCodeV3";

    public static void checkQrCodeV3(String gid, final OnApiResponse<CheckQrCodeV3Bean> reponse) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("qrCodeKey", gid);
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_QR_CODEV3).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
        postRequest.upJson(rsaEncode(gson.toJson(map))).execute(new ModelCallback<CheckQrCodeV3Bean>("checkQrCodeV3", true, gson, reponse,new TypeToken<CheckQrCodeV3Bean>() {}.getType()) {});
    }

    /**
     * 添加折叠群
     */
    public static String FOLD_GROUP_ADD = "interface/v1/api/folded/group/add";

    /**
     * All three values go as strings exactly as passed, and nothing here checks them.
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
     * onError is optional and does nothing unless it is overridden. Success handlers receive a
     * ResponseBean subtype.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T t);

        public void onError(com.lzy.okgo.model.Response<String> response, T t) {
        }
    }

    /**
     * This is for responses that are not ResponseBean models. Both callbacks also receive the raw
     * OkGo response.
     */
    public abstract static class OnSimpleModelReponse<T> {
        public abstract void onSuccess(com.lzy.okgo.model.Response<String> response, T t);

        public void onError(com.lzy.okgo.model.Response<String> response, T t) {
        }
    }

    /**
     * onError carries no reason, so download failure and checksum mismatch look the same to the
     * caller.
     */
    public interface FileCallBack {
        void onSuccess(String filePath);

        void onError();
    }

    /**
     * This writes into the caller's map and overwrites any existing keys of the same names.
     */
    public static void getCommonParams(Map<String, String> params) {

        // 设备区分：手机或平板
        String client = "Android_";
        // The client prefix depends on whether the app context reports a pad.
        params.put("client", AppUtil.isPad(b_2.a().c().getApplicationContext()) ? "Android_Pad_" : client);

        // 版本号
        params.put("appVersionCode", "" + ToolsUtils.getAppVersionName());
        // appVersionName  [String]  bingo app版本名称
        params.put("appVersionName", String.format("Android %s", ToolsUtils.getAppVersionName()));
        params.put("packingTime", "_20230302");
        //model
        params.put("model", DeviceUtils.getModel());
        //systemVersion
        params.put("systemVersion", DeviceUtils.getSDKVersionName());

        // The imei is added only after the privacy policy is agreed. Any Throwable, including a
        // permission failure, is swallowed, so the key may simply be absent.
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
        // TreeMap keeps the JSON keys in sorted order. The common params go in first, so the
        // explicit puts below overwrite their imei and client. For example, a pad still sends
        // "Android_" here, not "Android_Pad_".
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
            // This request carries neither the token nor the client header. Identity travels only
            // inside the encrypted body.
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
        long start = System.currentTimeMillis();
        try {
            // Both the payload and the key are read as UTF-8 bytes and the resource string. Any
            // exception yields "", so callers go on to post an empty body rather than failing.
            byte[] constant = h_2.b(content.getBytes(StandardCharsets.UTF_8), b_2.a().c().getResources().getString(R.string.publickey100));
            long now = System.currentTimeMillis();
            return a_2.a(constant);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * RSA 加密
     */
    public static String rsaEncrypt(String content) {
        long start = System.currentTimeMillis();
        try {
            byte[] constant = h_2.b(content.getBytes(StandardCharsets.UTF_8), b_2.a().c().getResources().getString(R.string.publickey100));
            long now = System.currentTimeMillis();
            return a_2.a(constant);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * get云文档accessToken
     */
    public static void wpsCloudDocsGet(final OnApiResponse<CloudDocTokenBean> responseListener) {
        Gson mGson = new Gson();
        try {
            // This is a POST with no body, and the endpoint relies on the headers alone.
            OkGo.post(APP_DOMAIN + CLOUD_DOCUMENT_TOKEN).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                    .execute(new ModelCallback<CloudDocTokenBean>("wpsCloudDocsGet", false, mGson, responseListener, new TypeToken<CloudDocTokenBean>() {
                    }.getType()) {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String WPS_API_START = IMApi.WPS_CLOUD_HOST + "/kopenapi";

    public static void searchGroupDirect(String accessToken, String groupId,
                                         OnSimpleModelReponse<CloudDocListFileBean> reponse) {
        Gson gson = new Gson();
        try {
            // groupId is concatenated raw into the path. count 10000 asks for up to that many
            // files in one page. Auth is the access_token query parameter, not the IM token
            // header.
            GetRequest getRequest = OkGo.get(WPS_API_START + "/drive/v1/corpgroups/" + groupId + "/files")
                    .headers("wps-3", "true")
                    .headers("Content-Type", "application/json").headers("notimeout", "true")
                    .params("access_token", accessToken)
                    .params("count", 10000);
            // The simple callback hands the raw response to onSuccess, and T need not extend
            // ResponseBean.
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
}
