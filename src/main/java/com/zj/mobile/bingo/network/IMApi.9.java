package com.zj.mobile.bingo.network;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.bingo.base.AssetsBean;
import com.zj.mobile.bingo.util.LogUtil;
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
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SSOTicketBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.emoticon.EmoticonBean;
import com.zj.mobile.message.emoticon.EmoticonRequestBean;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.SPUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static wrappers for the IM endpoints. Each call builds a POST to APP_DOMAIN plus an endpoint
 * path, serializes its parameters with Gson, and hands the reply to a ModelCallback that parses it
 * into the requested bean type. Most calls send the "client" header and the user token, and pass
 * the JSON body through rsaEncode before uploading it.
 */
public class IMApi {
    public static String NEW_GET_SSO_TICKET = "interface/v1/api/getSSOTicket";
    public static String NEW_TOKEN_GET_PHONE = "interface/v1/api/auth/getLoginPhone";
    public static String APP_DOMAIN = "https://api.example/moa5/api/";
    public static String LOGIN_BYPHONE_VERIFYCODE_100 = "interface/v1/api/auth/loginByPhoneVerifyCode";
    public static String NEW_LOGIN = "interface/v1/api/auth/loginByPassword";
    public static String NEW_GET_USER_INFO_LIST = "interface/v1/api/getUserByPhoneNumbersAes";
    /**
     * Unlike most paths here, this one starts with a slash. Joined to APP_DOMAIN, which ends in a
     * slash, the URL gets a double slash.
     */
    public static String GET_EMOTICON = "/interface/v1/api/expressionPackage/getNewSysExpressionList";
    /**
     * This path also starts with a slash, so the joined URL has a double slash as well.
     */
    public static String GET_EAMAPP_SSOINFO = "/interface/v1/api/getEamAppSsoInfo";
    public static String DEALCREATEGROUPCHAT = "interface/v1/api/groupChat/dealCreateGroupChat";//根据处理码  获取群聊信息
    public static String GETDEALGROUPLIST = "interface/v1/api/groupChat/getDealGroupList";//查询群聊信息
    public static String GETDEALGROUPSTATUS = "interface/v1/api/groupChat/getDealGroupStatus";//群聊处理状态
    public static String SYNCTEMPGROUPCONVERSATIONID = "interface/v1/api/groupChat/syncTempGroupConversationId";
    public static String HEARTBEAT = "interface/v1/api/groupChat/heartBeat";
    public static String GETGROUPINVITE = "interface/v1/api/inviteRecord/getGroupInvite";
    public static String ADDGROUPINVITE = "interface/v1/api/inviteRecord/addGroupInvite";
    public static String UPDATEGROUPINVITE = "interface/v1/api/inviteRecord/updateGroupInvite";
    public static String OVERVIEW ="interface/v1/api/faq/overview";
    public static String FAQLIST ="interface/v1/api/faq/list";
    public static String FAQGET ="interface/v1/api/faq/get";
    public static String FLASH_MESSAGE_SEND ="interface/v1/api/flicker/message/pushFlickerMessage";
    public static String FLASH_MESSAGE_REMAIN_TIME ="interface/v1/api/flicker/message/getTodayRemainderPushNumber";
    public static String SCAN_PC_LOGIN ="interface/v1/api/auth/scanQRCode";

    public static void dealCreateGroupChat(String groupPwd, String groupLongitude,
                                           String groupLatitude, String userInfo, String createDate,ImApiAdapter.ApiCallback<DealCreateGroupChatBean> callback) {

        Gson gson = new Gson();
        // A TreeMap keeps its keys sorted, so Gson writes the fields in alphabetical order
        // (createDate, groupLatitude, groupLongitude, groupPwd, userInfo), not in the order they
        // are put.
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
            // The body is the rsaEncode output of the JSON, not the plain JSON. The server must
            // get the encoded form for this endpoint.
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            // The empty anonymous subclass and the TypeToken carry the generic bean type, so the
            // reply can be parsed into DealCreateGroupChatBean.
            req.execute(new ModelCallback<DealCreateGroupChatBean>("dealCreateGroupChat",
                    false, gson, callback, new TypeToken<DealCreateGroupChatBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            // Any failure while building or sending is only printed. The callback is not told, so
            // the caller gets no reply at all.
            e.printStackTrace();
        }


    }


    public static void getDealGroupList(Long groupId, String dealConversationId, ImApiAdapter.ApiCallback<GetDealGroupList> callback) {

        Gson gson = new Gson();
        // The keys are sorted, so dealConversationId is written before groupId.
        TreeMap<String, Object> map = new TreeMap();

        map.put("groupId", groupId);
        map.put("dealConversationId", dealConversationId);

        com.zj.mobile.util.LogUtil.LogD("getDealGroupList" + "->" + "groupId:" + groupId + ";" + "dealConversationId:" + dealConversationId);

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

    public static void getDealGroupStatus(String dealConversationId, Long groupId, ImApiAdapter.ApiCallback<GetDealGroupStatusBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("dealConversationId", dealConversationId);
        map.put("groupId", groupId);

        com.zj.mobile.util.LogUtil.LogD("getDealGroupStatus:" + "dealConversationId->" + dealConversationId + ":" + "groupId->" + groupId);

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

    public static void heartBeat(String dealConversationId, ImApiAdapter.ApiCallback<StringBean> callback) {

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
                                                   ImApiAdapter.ApiCallback<GetDealGroupStatusBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        map.put("dealConversationId", dealConversationId);
        map.put("conversationId", conversationId);
        // Long.parseLong runs outside the try block. A null or non-numeric groupId (for example
        // "12a") throws NumberFormatException to the caller, and no request is sent.
        map.put("groupId", Long.parseLong(groupId));

        com.zj.mobile.util.LogUtil.LogD("syncTempGroupConversationId:" + "dealConversationId->" + dealConversationId + ":" + "conversationId->" + conversationId + ":groupId->" + groupId);

        try {
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + SYNCTEMPGROUPCONVERSATIONID)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));

            // The log tag passed here is "createGroupAnnouncement", not this method's name. Search
            // for that tag when tracing this call.
            req.execute(new ModelCallback<GetDealGroupStatusBean>("createGroupAnnouncement",
                    false, gson, callback, new TypeToken<GetDealGroupStatusBean>() {
            }.getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * pageNum and pageSize go to the server unchanged. No range check is made here.
     */
    public static void getGroupInvite(String conversationLeader, int pageNum, int pageSize,
                                      ImApiAdapter.ApiCallback<GetGroupInvite> callback) {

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
    public static void addGroupInvite(AddGroupInviteParam param, ImApiAdapter.ApiCallback<StringBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        // The conversationId sent to the server is taken from the param's group URI.
        map.put("conversationId", param.getGroupUri());
        map.put("conversationLeader", param.getConversationLeader());
        map.put("conversationName", param.getConversationName());
        map.put("conversationAvatars", param.getConversationAvatars());
        map.put("inviterName", param.getInviterName());
        map.put("inviteReason", param.getInviteReason());
        map.put("invitedPersons", param.getInvitedPersons());

        // The full invite payload, including the invited persons, is logged before it is encoded.
        com.zj.mobile.util.LogUtil.LogD("addGroupInvite->" + gson.toJson(map));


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

    public static void updateGroupInvite(Integer cid, Integer inviterStates, Integer inviteeClean, String conversationLeader, String rejectReason, ImApiAdapter.ApiCallback<StringBean> callback) {

        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();

        // cid, inviterStates, inviteeClean and rejectReason are put into the map only when they
        // are non-null, so any of them may be missing from the body. conversationLeader is always
        // put.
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


        // rejectReason is not included in this log line.
        com.zj.mobile.util.LogUtil.LogD("updateGroupInvite====" + "cid->" + cid + ";" + "inviterStates->" + inviterStates + ";inviteeClean->" + inviteeClean + ";conversationLeader->" + conversationLeader);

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
     * This call takes no parameters and sends no body. It is a bare POST with only the headers.
     */
    public static void overview(ImApiAdapter.ApiCallback<OverviewBean> callback) {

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

    public static void faqList(String faqTypeId, int pageNum, int pageSize, final ImApiAdapter.ApiCallback<FaqListBean> callback) {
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

    public static void faqGet(String cqId, final ImApiAdapter.ApiCallback<FaqGetBean> callback) {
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
        // There is no try block here, so an exception from building the request reaches the
        // caller.
        Gson gson = new Gson();
        PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GET_EMOTICON)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));
        // Unlike the other calls, the request list is sent as a plain JSON array and is not passed
        // through rsaEncode.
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
        try {
            // If this check is true, the method returns before any request is made. The callback
            // is never invoked, so callers must not wait for a reply.
            if (OkGo.a.get()) {
                LogUtil.logDebug("SwitchAccount", "1111 令牌 切换账号中，禁止请求");
                return;
            }
            // A null token also ends the call quietly, with no callback.
            if (ToolUtils.myToken() == null) {
                LogUtil.logDebug("SwitchAccount", "11111 令牌 为空，禁止请求");
                return;
            }
            Gson gson = new Gson();
            // A HashMap is used here, so the field order in the body is not fixed.
            Map<String, Object> map = new HashMap<>();
            map.put("phoneNumbers", phoneNumbers);
            // Only the token header is set on this request. No "client" header is sent.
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
        Gson gson = new Gson();
        TreeMap<String, Object> map = new TreeMap();
        map.put("appCode", appCode);
        // The uid is read from the encrypted "Data" preferences and falls back to an empty string
        // when it is not stored.
        map.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));
        PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + NEW_GET_SSO_TICKET)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());
        String json = gson.toJson(map);
        PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(json));
        // The log tag says getEamAppSsoInfo although the endpoint is NEW_GET_SSO_TICKET.
        post_req1.execute(new ModelCallback<SSOTicketBean>("getEamAppSsoInfo",
                true, gson, response, new TypeToken<SSOTicketBean>() {
        }.getType()) {
        });
    }

    /**
     * 获取用户资产信息
     */
    public static void getEamAppSsoInfo(final IMApi.OnApiResponse<AssetsBean> response) {
        Gson gson = new Gson();
        PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + GET_EAMAPP_SSOINFO)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());
        // No body is uploaded. Only the headers identify the user.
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
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("unifiedToken", unifiedToken);
        // No token header is sent, because this call runs before a session token exists. The
        // unified token travels only inside the encoded body.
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
        Gson gson = new Gson();
        try {
            // This login request carries only the "client" header, since there is no session token
            // yet.
            PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + LOGIN_BYPHONE_VERIFYCODE_100)
                    .headers("client", getAndroidClient())));
            String json = gson.toJson(map);
            PostRequest req = (PostRequest) req_0.upJson(rsaEncode(json));
            // The log tag is "getPersonById", which differs from the method name.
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
        // getCommonParams runs on the caller's map before serialization, so whatever it adds or
        // changes is part of the body. The caller's map is changed in place.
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
        try {
            Gson gson = new Gson();
            PostRequest post_req = (PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + FLASH_MESSAGE_SEND)
                    .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken());

            // The whole parameter bean is serialized as it is and then encoded.
            PostRequest post_req1 = (PostRequest) post_req.upJson(rsaEncode(gson.toJson(sendParamsBean)));
            // The log tag names getFlashMessageRemainTime although this call sends a flash
            // message.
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
     * The callback base type. A reply is parsed into T, which must extend ResponseBean.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T t);

        /**
         * By default, errors are ignored. Override this to receive the raw response and any parsed
         * bean.
         */
        public void onError(Response<String> response, T t) {

        }
    }

    /**
     * 检测token的信息
     *
     * @param response
     */
    public static void checkTokenV2(final IMApi.OnApiResponse<ResponseBean> response) {
        Gson gson = new Gson();
        // This posts to the scan-PC-login path with only the headers. There is no body and no try
        // block, so exceptions reach the caller.
        PostRequest req_0 = ((PostRequest) ((PostRequest) OkGo.post(APP_DOMAIN + SCAN_PC_LOGIN)
                .headers("client", getAndroidClient())).headers("token", ToolUtils.myToken()));

        req_0.execute(new IMApi.ModelCallback<ResponseBean>("checkTokenV2",
                true, gson, response, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }


}
