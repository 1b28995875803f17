package com.zj.mobile.bingo.network;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.e_2;
import com.blankj.utilcode.util.ActivityUtils;
import com.privatia.imsdk.callback.MtcImCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.f.b_2;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evledex.logging.ToastUtil;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.bingo.util.FunctionUtils;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.bingo.util.NetworkChecker;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.activity.System503Activity;
import com.zj.mobile.message.activity.msgpourin.MsgPourinServerActivity;
import com.zj.mobile.message.activity.msgpourin.SelectConversationActivity;
import com.zj.mobile.message.bean.CheckLinksCardBean;
import com.zj.mobile.message.bean.FoldedGroupAndBurnMessage;
import com.zj.mobile.message.bean.GroupDissolveBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SSOLoginBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.AppUtil;
import com.zj.mobile.util.SPUtils;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IMApi {

    public static String CKECK_LINKS_CARD = "interface/v1/api/links/card";
    public static String GET_SMAP_SESSION_DATA = "interface/v1/api/getSmapSessionData";
    static e_2<String, Object> cache = new e_2 (20);

    /**
     * 应用域名
     */
    public static String APP_DOMAIN = "https://api.example/moa5/api/";
    public static String UPDATE_PERSON_SUB_AVATAR = "interface/v1/api/im/apply/updatePersonSubAvatar";
    public static String SET_BURN_MESSAGE_STATUS = "interface/v1/api/setBurnAfterReadingStatus";
    public static String QUERY_FOLDED_STATUS = "/interface/v1/api/folded/group/getByUserId";

    public static abstract class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T response);

        public void onError(Response<String> response, T model) {
        }
    }

    public static abstract class OnSimpleModelReponse<T> {
        public abstract void onSuccess(Response<String> response, T model);

        public void onError(Response<String> response, T model) {
        }
    }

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
            // The token is captured when the callback is built, matching ModelCallback.
            initToken = ToolUtils.myToken();
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                String resBody = response.e();
                // A null result, such as from an empty body, is routed to onError instead of
                // onSuccess.
                T model = gson.fromJson(resBody, type);
                if (model != null) {
                    onApiResponse.onSuccess(response, model);
                } else {
                    onError(response);
                }
            } catch (Exception e) {
                onApiResponse.onError(response, null);
                com.zj.mobile.util.LogUtil.LogE(tag + "-->" + e.getMessage());
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            onApiResponse.onError(response, null);
        }
    }

    public static class ModelCallback<T extends ResponseBean> extends StringCallback {
        private OnApiResponse<T> onApiResponse;
        private Gson gson;
        private String tag = "";
        private Type type;
        private String initToken;
        private boolean isTip = true;


        public ModelCallback(String tag, boolean isTip, Gson gson, OnApiResponse<T> onApiResponse, Type type) {
            this.gson = gson;
            this.onApiResponse = onApiResponse;
            this.tag = tag;
            this.isTip = isTip;
            this.type = type;
            initToken = ToolUtils.myToken();
            // A null Gson is replaced so parsing in onSuccess and the error report in onError can
            // always use one.
            if (this.gson == null) {
                this.gson = new Gson();
            }
        }

        @Override
        public void onCacheSuccess(Response<String> response) {
            super.onCacheSuccess(response);
        }

        /**
         * Tags listed here are compared against the tag passed at construction.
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
         * Tags in this list never produce a toast, whether on a network failure or a server
         * failure message.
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
                String resBody = response.e();
                T model = gson.fromJson(resBody, type);

                if (model == null) {
                    onError(response);
                    return;
                }

                // Codes 401, 402, 405 and 503 are checked before isSuccess(), so a body with one
                // of these codes never reaches the caller's onSuccess, whatever its success flag
                // says.
                if (model.getCode() == 401) {
                    // Clearing these three flags together marks the IM login as ended; loginTime
                    // -1 matches what the 402 and 405 branches set.
                    MtcImCallback.isIMLoging.set(false);
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    onApiResponse.onError(response, model);
                    com.zj.mobile.util.LogUtil.logDebug("loginSuccess-->", "set->false5");
                    // Only the out-of-SDK mode shows anything for a 401. Inside that block the
                    // second isOutSDK check always holds, so the two-argument dialog is never
                    // reached from here.
                    if (InjectionWrapper.getTempInjection().isOutSDK()) {
                        String msg = "你已退出MOA3.0";
                        if (!TextUtils.isEmpty(model.getMessage())) {
                            msg = model.getMessage();//如果返回401且返回的errorMsg不为空就显示errorMsg内容
                        }

                        LogUtil.logDebug("令牌", ">>>> >>>> 401 url = " + response.a());

                        if (InjectionWrapper.getTempInjection().isOutSDK()) {
                            tryShow402Dialog(msg);
                        } else {
                            tryShow402Dialog("", msg);
                        }
                    }
                } else if (model.getCode() == 402) {
                    // A 402 is ignored when the token has changed since this callback was built,
                    // so a reply to a request sent under an earlier login cannot end the current
                    // session.
                    if (!TextUtils.equals(ToolUtils.myToken(), initToken)) {
                        return;
                    }
                    Activity currAct = ActivityUtils.getTopActivity();
                    // No session reset or dialog is shown while one of these two activities is on
                    // top; the caller's onError is also skipped in that case.
                    if (currAct instanceof MsgPourinServerActivity || currAct instanceof SelectConversationActivity) {
                        return;
                    }
                    MtcImCallback.isIMLoging.set(false);
                    com.zj.mobile.util.LogUtil.logDebug("loginSuccess-->", "set->false6");
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    com.zj.mobile.util.LogUtil.LogE("moa_error 异手机登录 被踢出");
                    onApiResponse.onError(response, model);
                    String msg = "您的账号已在其他手机上登录";
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        if (IMInitialize.getInstance().mIMShouldGetNewAppTokenListener != null) {
                            // When a new-token listener is registered and the message mentions an
                            // expired token, the listener is asked for a new token and the dialog
                            // is skipped. The login flags above have already been cleared by then.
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
                    if (model.isSuccess()) {
                        onApiResponse.onSuccess(model);
                    } else {
                        // A failure message mentioning the token in out-of-SDK mode asks for a new
                        // token instead of showing a toast. The caller's onError still runs
                        // afterwards in every failure case.
                        if (model.getMessage().contains("令牌") && InjectionWrapper.getTempInjection().isOutSDK()) {
                            if (IMInitialize.getInstance().mIMShouldGetNewAppTokenListener != null) {
                                IMInitialize.getInstance().mIMShouldGetNewAppTokenListener.onShouldGetNewAppToken();
                            }
                        } else if (isTip) {
                            if (!ignoreTips(tag)) {
                                // getMessage() is used without a null check here, so a failure
                                // body without a message throws and the catch passes a null model
                                // to onError.
                                ToastUtil.show(model.getMessage());
                            }
                        }
                        onApiResponse.onError(response, model);
                    }
                }
            } catch (Exception e) {
                onApiResponse.onError(response, null);
                com.zj.mobile.util.LogUtil.LogE(tag + "-->" + e.getMessage());
            }
        }

        private void tryShow402Dialog(String content, String tipContent) {
            InjectionWrapper.getAppApiInjection()
                    .show402Dialog(shown402, content, tipContent);
        }

        private void tryShow402Dialog(String tipContent) {
            //这里的意思是，只针对认证数据进行显示
            Activity act = ActivityUtils.getTopActivity();
            // The single-argument dialog is only shown while a token is present, so nothing pops
            // up once the user has no login data.
            if (!TextUtils.isEmpty(ToolUtils.myToken())) {
                IMApi.show402Dialog(tipContent, act);
            }

        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            String url = null;
            try {
                // Each lookup is wrapped on its own so that a missing request or throwable still
                // lets the rest of the report be built and sent to the network checker.
                url = response.g().request().url().toString();
            } catch (Exception e) {
            }
            Map<String, String> msg = new HashMap<>();
            try {
                msg.put("Cause", response.f().getClass().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg.put("Exception", response.f().getMessage());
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

            // HTTP 502 and 503 open the 503 page once, since nothing opens when it is already on
            // top. Outside the SDK the task is cleared as well, and the method returns without
            // calling the caller's onError.
            if (response != null && (response.b() == 503 || response.b() == 502)) {
                // 跳转503页面
                Activity act = ActivityUtils.getTopActivity();
                if (act != null && !(act instanceof System503Activity)) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), System503Activity.class);
                    if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    ActivityUtils.a(intent);
                    // SDK不处理系统503
                    if (!InjectionWrapper.getTempInjection().isOutSDK()) {
                        ActivityUtils.b();
                    }
                    return;

                }
            }

            // When the device reports no network a plain toast is shown. Otherwise only a
            // statistics log entry is written, and only for tipped, non-ignored tags.
            if (!FunctionUtils.checkNetworkInfo()) {
                if (!ignoreTips(tag)) {
                    ToastUtil.show("网络异常，请您检查网络");
                }
            } else {
                if (isTip) {
                    if (!ignoreTips(tag)) {
                        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()//记录统计日志
                                .puts("operatingId", "network_error_00001").puts("operatingTitle", "加载失败，请您稍后再试")
                                .puts("code", "code=" + response.b()).puts("body", response.e())
                                .puts("response.message", response.c()).puts("exception", response.f().getMessage()));
                    }
                }
            }
            // Every transport failure that did not open the 503 page reaches the caller with a
            // null model.
            onApiResponse.onError(response, null);
        }
    }

    public interface TokenCallBack {
        void callBack(String first, String second);
    }

    /**
     * Lets a caller serve a cached model at once and then get onResultModified only when the fresh
     * result is new or differs from it.
     */
    public static abstract class CacheableOnApiResponse<T extends ResponseBean> extends OnApiResponse<T> {
        public abstract boolean skipCache();

        public abstract void onCacheSuccess(T model);

        public abstract String cacheKey();

        boolean cacheHinted = false;

        /**
         * Returns this so a request can be chained after the cache check. A cached object that
         * fails the cast or throws in onCacheSuccess is dropped from the cache, and the hit is not
         * counted.
         */
        public CacheableOnApiResponse<T> tryGetCache() {
            if (!skipCache()) {
                // The key from cacheKey() must be stable between this lookup and the put in
                // onSuccess, or hits are never found again.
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
         * Final so the cache logic cannot be bypassed. With no cache hit every result counts as
         * modified. After a hit, a result equal to the cached one is suppressed unless hitOnce()
         * returns true, in which case onResultModified is not called at all. The fresh model is
         * always stored last.
         */
        public final void onSuccess(T model) {
            if (!cacheHinted) {
                onResultModified(model);
            } else if (!hitOnce()) {
                Object res = cache.get(cacheKey());
                if (res != null && !res.equals(model)) {
                    onResultModified(model);
                }
            }
            cache.put(cacheKey(), model);
        }

        public boolean hitOnce() {
            return false;
        }

        @Override
        public void onError(Response<String> response, T model) {
        }

        public abstract void onResultModified(T model);
    }

    public interface FileCallBack {
        void onError();

        void onSuccess(String path);
    }


    /**
     * Shared by every ModelCallback and handed to the two-argument dialog call.
     */
    public static AtomicBoolean shown402 = new AtomicBoolean(false);

    /**
     * 获取sso登录数据
     *
     * @param appCode
     */
    public static void ssoLogin(String appCode, SSOLoginCallBack onApiResponse) {
        // A TreeMap keeps the JSON keys in sorted order, so the same parameters always encode to
        // the same string before rsaEncode.
        Map<String, Object> param = new TreeMap<>();
        param.put("appCode", appCode);
        param.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));
        Gson gson = new Gson();
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>c(APP_DOMAIN + GET_SMAP_SESSION_DATA).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    SSOLoginBean obj = gson.fromJson(response.e(),SSOLoginBean.class);
                    // The code is compared as the string "200"; any other value, or a null parse
                    // result, reports onError with an empty message.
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
                    // A transport failure passes the response message, or an empty string when
                    // there is no response.
                    onApiResponse.onError(response == null ? "" : response.c(), null);
                }
            }
        });
    }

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
        // The header value ends with an underscore in both cases, as "Android_Pad_" or "Android_".
        return AppUtil.isPad(b_2.a().c()) ? "Android_Pad_" : "Android_";
    }

    /**
     * 修改头像
     *
     * @param avater
     */
    public static void updatePersonSubAvatar(String avater, int ossId, OnApiResponse<StringBean> onApiResponse) {
        Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("subAvatar", avater);
        param.put("ossId", ossId);
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>c(APP_DOMAIN + UPDATE_PERSON_SUB_AVATAR).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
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
        try {
            Map<String, Object> param = new TreeMap<>();
            param.put("linkAddress", linkAddress);
            Gson gson = new Gson();
            com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>c(APP_DOMAIN + CKECK_LINKS_CARD).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(param)));
            // Tips are off here, so failures of this check never produce a toast.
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
        Gson gson = new Gson();
        Map<String, Object> param = new TreeMap<>();
        param.put("conversationId", conversationId);
        param.put("burnAfterReadingStatus", status);
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>c(APP_DOMAIN + SET_BURN_MESSAGE_STATUS).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(param)));
        post.execute(new ModelCallback<StringBean>("setBurnMessageStatus", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {

        });
    }

    /**
     * 查询高保/折叠数据
     */
    public static void queryFoldedAndBurnStatus(OnApiResponse<FoldedGroupAndBurnMessage> onApiResponse) {
        Gson gson = new Gson();
        HashMap<String, Object> param = new HashMap<>();
        // No body is sent for this query; the empty map is not used.
        com.lzy.okgo.request.PostRequest<String> post = OkGo.<String>c(APP_DOMAIN + QUERY_FOLDED_STATUS).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        post.execute(new ModelCallback<FoldedGroupAndBurnMessage>("queryFoldedAndBurnStatus", true, gson, onApiResponse, new TypeToken<FoldedGroupAndBurnMessage>() {
        }.getType()) {

        });
    }

    public static void getGroupDissolveConfig(String conversationId, ImApiAdapter.ApiCallback<GroupDissolveBean> onApiResponse) {

    }

    public static void updateGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ApiCallback<StringBean> onApiResponse) {

    }

    public static void addGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ApiCallback<StringBean> onApiResponse) {

    }

    public static void deleteGroupDissolveConfig(Map<String, Object> data, ImApiAdapter.ApiCallback<StringBean> onApiResponse) {

    }

}
