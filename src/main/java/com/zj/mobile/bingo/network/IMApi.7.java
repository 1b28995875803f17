package com.zj.mobile.bingo.network;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.bean.PreSearchContactBean;
import com.zj.mobile.message.activity.commongroup.bean.CustomGroupSort;
import com.zj.mobile.message.bean.AppInfoBeanSingle;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.GetAllPersonByOrgCodeResponse;
import com.zj.mobile.message.bean.LzjmSM2Bean;
import com.zj.mobile.message.bean.PartyCommitteeInfo;
import com.zj.mobile.message.bean.PartyMemberSearchBean;
import com.zj.mobile.message.bean.PersonOrgNavigator;
import com.zj.mobile.message.bean.QuantumRandomBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.bean.SearchFilterPartyOrgBean;
import com.zj.mobile.message.bean.SearchFilterPartyPositionBean;
import com.zj.mobile.message.bean.Send5gMessageBean;
import com.zj.mobile.message.bean.ShortMessageSendBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IMApi {
    /**
     * Public and not final, so the host can be changed at runtime; every request builds its URL
     * from this value when the request is made.
     */
    public static String APP_DOMAIN = "https://im-server.example/moa5/api/";

    /**
     * Some paths start with a slash and some do not. Each is appended to APP_DOMAIN exactly as
     * written, so keep that in mind when changing the host or a path.
     */
    public static String GET_NAVIGATION_AND_CHILD_INFO = "/interface/v1/api/contact/person/getNavigationAndChildInfo";

    public static String ADD_COMMON_GROUP_MEMBER = "interface/v1/api/group/addMember";//加入常用群聊
    public static String DELETE_COMMON_GROUP = "interface/v1/api/group/delete";//删除常用群聊
    public static String UPDATE_COMMON_GROUP_SORT = "interface/v1/api/group/updateSort";//排序常用群聊列表
    public static String NEW_CONTACT_PERSON_160 = "interface/v1/api/getAllPersonByOrgCode";//通过组织代码查询本单位所有员工信息
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_47 = "interface/v1/api/contact/person/getChildDeptAndPersonAes";//查询子机构及人员信息
    public static String CHECK_PC_LOGIN = "interface/v1/api/auth/checkPCLogin";//检查PC端登录
    public static String SELECT_BY_PARTY_ORG_CODE_132 = "/interface/v1/api/party/orgPosition/selectByPartyOrgCode";//查询党组织列表
    public static String GET_CHILD_ORG_AND_PERSON_133 = "/interface/v1/api/party/org/getChildOrgAndPerson";//子层级党组织
    public static String GET_PARTY_PERSON_BY_POSITION_135 = "/interface/v1/api/party/person/getPartyPersonByPosition";//通过职务查看人员
    public static String GET_CHILD_ORG_142 = "/interface/v1/api/party/org/getChildOrg";//查询子党组织
    public static String SELECT_PARTY_PERSON_134 = "/interface/v1/api/party/person/selectPartyPerson";//查询党组织成员信息
    public static String COUNT_BY_PART_ORG_136 = "/interface/v1/api/party/person/countByPartyOrg";//按党组织统计人员数量
    public static String COUNT_BY_PART_POSITION_137 = "/interface/v1/api/party/person/countByPartyPosition";//查询党委下各级领导职务的人员数量
    public static String GET_PRE_PARTY_SEARCH_CONTACT_138 = "/interface/v1/api/party/person/getMatchNameList";//根据姓名和组织代码模糊查询
    public static String GET_PERSON_BY_RELATID = "interface/v1/api/contact/person/getPersonByRelatId";//通过人员关系id获取人员信息
    public static String WISDOM_QUESTION = "interface/v1/api/assistan/release/wisdomQuestionsAndAnswers";//智能问答
    public static String SELECT_APP_BY_KEY = "interface/v1/api/appsInfo/selectAppInFoByAppKey";//获取应用信息
    public static String FIND_SECRET = "/interface/v1/api/system/findSecret";//获取秘钥
    public static String GET_SECRET = "/interface/v1/api/system/getSecret";//获取秘钥
    public static String QUANTUM_RANDOM = "/interface/v1/api/quantum/listQuantumRandom";//量子随机密钥
    public static String checkWhetherSendSmsWarnMessage = "interface/v1/api/sms/warn/checkWhetherSendSmsWarnMessage";
    public static String PUSH_SMS = "interface/v1/api/sms/pushSms";//发送短信
    public static String SEND_5G_MESSAGE = "interface/v1/api/fiveG/message/sendFiveGMessage";






    /**
     * Base callback for the asynchronous calls below. Only onSuccess must be written; onError does
     * nothing unless overridden, so callers that skip it get no signal on failure.
     */
    public static abstract class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T t);

        public void onError(Response<String> response, T t) {
        }
    }


    public static void addCommonGroupMember(String groupId, String groupName, String groupType, List<String> list, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        // A TreeMap keeps the keys in sorted order, so the JSON sent is always groupId, groupName,
        // groupType, mobileList, whatever order the puts are in.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        // The groupType sent to the server is always the string "2".
        params.put("groupType", "2");
        params.put("mobileList", list);
        final Gson gson = new Gson();
        // Every call sends the same client and token headers. The JSON is passed through rsaEncode
        // before it becomes the body.
        PostRequest postRequest = OkGo.post(APP_DOMAIN + ADD_COMMON_GROUP_MEMBER)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken())
                .upJson(rsaEncode(gson.toJson(params)));
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can parse
        // the response into StringBean.
        postRequest.execute(new ModelCallback<StringBean>("addCommonGroupMember", true, gson, onApiResponse, new TypeToken<StringBean>() {
        }.getType()) {
        });
    }

    public static void deleteCommonGroup(List<String> list, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("groupIdList", list);
        // Here groupType is the number 2, so Gson writes it without quotes, unlike the string "2"
        // in addCommonGroupMember.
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
        // Any exception thrown while building or sending the request is only printed. In that case
        // onApiResponse gets no callback at all.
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
        try {

            // No parameters are added, so the JSON passed to rsaEncode is the empty object "{}".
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

    public static void getSecret(String appId, final OnApiResponse<LzjmSM2Bean> onApiResponse) {
        try {

            Map<String, String> params = new TreeMap<>();
            // The appId argument is sent under the key secretId.
            params.put("secretId", appId);

            Gson gson = new Gson();

            PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_SECRET)
                    .headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken())
                    .upJson(rsaEncode(gson.toJson(params)));
            // This uses the same tag as findSecret, so the two calls cannot be told apart by tag.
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
        try {

            Map<String, String> params = new TreeMap<>();
            // cutFlag is always sent as the string "1".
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
     * Runs on the shared pool and uses the blocking execute, so success and failed are called on
     * that worker thread, not the main thread; callers must switch threads before touching views.
     */
    public static void checkWhetherSendSmsWarnMessage(ArrayList<String> mobileList, ApiCallback<String> callback) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Gson gson = new Gson();
                Map<String, ArrayList<String>> params = new TreeMap<>();
                // The list is serialized as the JSON array phoneNumbers, in the caller's order; an
                // empty list gives an empty array.
                params.put("phoneNumbers", mobileList);
                PostRequest request = OkGo.post(APP_DOMAIN + checkWhetherSendSmsWarnMessage)
                        .headers("token", ToolUtils.myToken())
                        .headers("client", getAndroidClient())
                        .upJson(rsaEncode(gson.toJson(params)));
                okhttp3.Response response = request.execute();
                // Success needs a non-null response with a 2xx status and a body; anything else
                // goes to failed with the response message.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // The body is read into a string before close, because the body cannot be read
                    // after the response is closed.
                    String netResult = new StringConvert().convertResponse(response);
                    response.close();
                    callback.success(netResult);
                } else
                    callback.failed(response.message());
            } catch (Throwable e) {
                callback.failed(e.getMessage());
            }
        });
    }

    public static void sendShortMessage(ShortMessageSendBean shortMessageSendBean, final IMApi.OnApiResponse<StringBean> onApiResponse) {
        try {
            Gson gson = new Gson();
            // The bean itself is serialized, not a TreeMap, so the JSON field names and order
            // follow the bean's fields as Gson reads them.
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
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orgCode", orgCode);

        // The key joins the request name, orgCode and the current token with semicolons, so a
        // different user or org gives a different key.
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

    public static void checkPcLogin(final IMApi.OnApiResponse<ResultBean> onApiResponse) {
        final Gson gson = new Gson();
        // No body is sent; the server only gets the client and token headers.
        PostRequest postRequest = OkGo.post(APP_DOMAIN + CHECK_PC_LOGIN)
                .headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken());
        postRequest.execute(new ModelCallback<ResultBean>("checkPcLogin", false, gson, onApiResponse, new TypeToken<ResultBean>() {
        }.getType()) {
        });
    }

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
     * The caller's map is serialized as given. Its key order depends on the map type the caller
     * passes, unlike the TreeMaps built inside this class.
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
     * The params are built outside the try, so only request building and sending are covered by
     * the catch.
     */
    public static void getPartyPreSearchContact(String orgCode, String staffName, String partyCommitteeId, IMApi.OnApiResponse<PreSearchContactBean> onApiResponse) {
        Gson gson = new Gson();
        TreeMap<String, Object> params = new TreeMap<>();
        // A null staffName, orgCode or partyCommitteeId is left out of the JSON, since Gson skips
        // null map values by default.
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


}
