package com.zj.mobile.bingo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.f.b_2;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.base.DataManager;
import com.zj.mobile.bingo.bean.ContactCompanyBean;
import com.zj.mobile.bingo.bean.PhoneLoginTempTokenBean;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.message.bean.CompanyBean;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.bean.ScanQrCodeBean;
import com.zj.mobile.message.bean.StaffImageStatusBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.SPUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class IMApi {

    public static String APP_DOMAIN = "https://portal.example/moa5/api/";

    /**
     * 根据手机号获取用户信息(非通讯录人员)
     */
    public static String NEW_CONTACT_MOBLIE_INFO = "interface/v1/api/contact/person/getPersonByMobile";

    /**
     * 获取通讯录部门 标签
     */

    public static String CONTACT_COMPANY_LIST = "interface/v1/api/contact/dept/getContactCompanyTypeLabel";

    /**
     * 获取好友角标
     */
    public static String GET_IM_FRIEND_BADGE = "interface/v1/api/im/apply/getImFriendApplyNewMarkInfo";

    /**
     * 手机登录 新
     */
    public static String NEW_PHONE_LOGIN = "interface/v1/api/auth/loginByPhone";

    /**
     * This path starts with '/', unlike the others, so joining it to APP_DOMAIN gives a double
     * slash.
     */
    public static String GET_COMPANY_BY_TYPE = "/interface/v1/api/contact/dept/getCompanyByType";

    /**
     * 上报错误 日志
     */
    public static String SAVE_OPERATING_LOG = "logan/appOperating/saveOperatingLog";

    /**
     * 根据手机号批量获取用户信息
     */
    public static String NEW_GET_USER_INFO_LIST = "interface/v1/api/getUserByPhoneNumbersAes";

    /**
     * 上传日志
     */
    public static String LOGAN_UPLOAD = "dfs/oss/uploadLogFile";

    public static String GET_PERSON_STAFF_IMAGE_STATUS = "interface/v1/api/contact/person/getPersonStaffImageStatus";

    /**
     * 智能设备扫码登录
     */
    public static String SCAN_QR_CODE_All_PURPOSE = "interface/v1/api/auth/scanQRCodeAllPurpose";
    /**
     * 添加通讯录好友
     */
    public static String STAFF_ADD_FRIEND = "interface/v1/api/im/friend/staffAddFriend";

    /**
     * Unlike the first version, V2 also sends an isConfirm value with the key.
     */
    public static String SCAN_QR_CODE_All_PURPOSEV2 = "interface/v1/api/auth/scanQRCodeAllPurposeV2";
    //新 退出pad
    public static String LOGOUT_PAD = "interface/v1/api/auth/logoutPCV2";
    //新  查询pd登录状态
    public static String CHECK_PAD_LOGIN = "interface/v1/api/auth/checkPCLoginV2";
    //新 退出pc
    public static String LOGOUT_DEVICE = "interface/v1/api/auth/logoutPCV2";

    //手机登录获取临时token
    public static String PHONE_LOGIN_TEMP_TOKEN = "interface/v1/api/auth/getLoginTempToken";

    /**
     * 移动端发送请求添加通讯录好友
     */
    public static void staffAddFriend(String applyId, OnApiResponse<StringBean> onApiResponse) {
        final Gson gson = new Gson();
        // A TreeMap keeps keys sorted, so the JSON passed to rsaEncode has a fixed key order.
        Map<String, Object> param = new TreeMap<>();
        param.put("applyId", applyId);
        // Only errors thrown while building the request are caught here. Failures of the request
        // itself reach the callback.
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
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The "client" value in the body names the device being logged out. The header client
        // still names this Android client.
        map.put("client", "PC_");
        OkGo.<ResponseBean>post(APP_DOMAIN + LOGOUT_DEVICE)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(map)))
                .execute(new ModelCallback<ResponseBean>("logoutPC",true, gson, onApiResponse, new TypeToken<ResponseBean>() {
                }.getType()) {
                });
    }

    public static void uploadException(String operatingId, String errorInfo, String url, String applicationId, String status) {
        // Both checks return before any request is built, so nothing is sent while this flag is
        // set or while there is no token.
        if (OkGo.a.get()) {
            LogUtil.logDebug("SwitchAccount", "uploadException 令牌 切换账号中，禁止请求");
            return;
        }
        if (TextUtils.isEmpty(ToolUtils.myToken())) {
            LogUtil.logDebug("SwitchAccount", "uploadException 令牌 为空，禁止请求");
            return;
        }

        // loginMethod below is sent as "1" for phone login and "2" otherwise, based on this stored
        // flag. When the flag was never saved it reads as false.
        final boolean isPhoneLogin = SPUtils.getSharedPreferences().getBoolean("isPhoneLogin", false);

        Map<String, String> map = new HashMap<>();
        // errType carries the errorInfo argument. The errorInfo field is built separately from
        // status under the key "extra", and the status field itself is always sent as "1".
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
        try {
            // The blocking calls return null for every kind of failure: the flag being set, a
            // missing token, a network error, a bad HTTP status, or a reply that is not a success.
            // Callers cannot tell these cases apart.
            if (OkGo.a.get()) {
                LogUtil.logDebug("SwitchAccount", "3333 令牌 切换账号中，禁止请求");
                return null;
            }
            // Only null is checked here, so an empty token still sends a request, while the async
            // callers also reject empty tokens.
            if (ToolUtils.myToken() == null) {
                LogUtil.logDebug("SwitchAccount", "3333 令牌 为空，禁止请求");
                return null;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("mobile", mobile);
            Gson gson = new Gson();
            // execute() with no callback blocks until the reply arrives, so this method must not
            // run on the main thread.
            Response response = OkGo.post(APP_DOMAIN + NEW_CONTACT_MOBLIE_INFO)
                    .headers("token", ToolUtils.myToken())
                    .headers("client", getAndroidClient())
                    .upJson(rsaEncode(gson.toJson(param)))
                    .execute();
            // A response that fails this check is not closed here.
            if (response != null && response.isSuccessful() && response.body() != null) {
                StringConvert convert = new StringConvert();
                String json = convert.convertResponse(response);
                // The body is read into a string before the response is closed, so the later
                // parsing does not need the stream.
                response.close();
                ContactPersonInfo data = gson.fromJson(json, ContactPersonInfo.class);
                if (data != null && data.isSuccess()) {
                    return data;
                }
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
        Gson gson = new Gson();
        // No body is sent, so unlike the other calls nothing goes through rsaEncode.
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
        try {
            if (OkGo.a.get()) {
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
            Response response = OkGo.post(APP_DOMAIN + NEW_GET_USER_INFO_LIST).headers("token", ToolUtils.myToken())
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
            // A pending switch-login mark skips exactly one upload and is cleared, so the next
            // call uploads normally.
            DataManager.isSwitchLogin = false;
            return;
        }
        Gson gson = new Gson();

        // With no token the method returns quietly and onApiResponse is never called.
        if (!TextUtils.isEmpty(ToolUtils.myToken())) {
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
        // This returns without calling onApiResponse when there is no token, so callers waiting on
        // a reply get none.
        if (!ToolsUtils.notIsEmpty(ToolUtils.myToken()))
            return;
        final Gson gson = new Gson();
        // An empty TreeMap is still encoded, so the server gets an encoded "{}" instead of an
        // empty body.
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
        // Phone login takes two requests in order: first a temporary token, then the login itself
        // with that token added to the same map. The login request sends no token header, since
        // there is no session yet.
        phoneLoginTempToken(new OnApiResponse<PhoneLoginTempTokenBean>() {
            @Override
            public void onSuccess(PhoneLoginTempTokenBean bean) {
                // The login request goes out only when the first reply has code 200 and a
                // non-empty loginTempToken. Any other reply reaches the caller as onError(null,
                // null), so callers must accept a null response.
                if (bean.getCode() == 200 && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getLoginTempToken())) {
                    // This fills the caller's own map with the common parameters, so the map
                    // passed in is changed.
                    getCommonParams(map);
                    map.put("loginTempToken", bean.getResult().getLoginTempToken());
                    final Gson gson = new Gson();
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
                // The caller hears of a failed temp-token request through onError with the raw
                // response and a null bean.
                super.onError(response, phoneLoginTempTokenBean);
                if (onApiResponse != null) {
                    onApiResponse.onError(response, null);
                }
            }
        });
    }

    /**
     * 获取手机登录临时token
     */
    public static void phoneLoginTempToken(OnApiResponse<PhoneLoginTempTokenBean> onApiResponse) {
        final Gson gson = new Gson();
        Map<String, String> param = new TreeMap<>();
        String imei = DeviceUtils.getImei();
        com.zj.mobile.util.LogUtil.logDebug("imLogin-->", "imei=" + imei);
        param.put("imei", imei);
        // The common parameters are added after the imei is put in. Any key both set would take
        // the later value.
        getCommonParams(param);
        try {
            // This is sent before login, so there is no token header. The imei goes in the body
            // and in two headers.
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
        final Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("companyType", companyType);
        // The cache key joins the company type and the current token with ';', so cached results
        // are kept apart per type and per login; a different token never reads another session's
        // entry.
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

                    // Returning true here, with skipCache() false, lets tryGetCache() serve a
                    // stored result through onCacheSuccess before the network reply arrives, and
                    // onResultModified then passes the fresh data on.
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
        // An empty map is encoded and sent as the body.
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
        // Any error while getting the connectivity service is treated as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) b_2.a().b()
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
            // On every false result the progress dialog is closed through EventBus, so a caller
            // showing one needs no cleanup of its own. It is not closed when true is returned.
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        }
        EventBus.getDefault().post("", "closeProgressDialog");

        return false;
    }


    /**
     * Callback for async calls. Only onSuccess is required; onError does nothing by default, so
     * failures are silent unless it is overridden.
     */
    public static abstract class OnApiResponse<T extends ResponseBean> {

        public abstract void onSuccess(T data);

        public void onError(com.lzy.okgo.model.Response<String> response, T data) {
        }
    }
}
