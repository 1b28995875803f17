package com.zj.mobile.bingo.network;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.f.b_2;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.message.bean.ContactOrgList;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SSOLoginBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.SPUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.Response;

/**
 * Static helpers for the app's IM and contact endpoints. Each call POSTs to APP_DOMAIN plus a
 * relative path, sends the "client" and "token" headers, and in most calls sends the parameter map
 * as JSON passed through rsaEncode.
 */
public class IMApi {

    public interface TokenCallBack {
        void callBack(String ticket, String errMsg);
    }

    /**
     * Endpoint paths are relative. They are always appended to APP_DOMAIN, so they must not start
     * with a slash.
     */
    public static String NEW_GET_SSO_TICKET = "interface/v1/api/getSSOTicket";
    public static String APP_DOMAIN = "https://office.example/api/";

    public static String CLEAR_IM_FRIEND_BADGE = "interface/v1/api/im/apply/updateImFriendApplyReadFlg";
    public static String GET_IM_FRIEND_APPLY_LIST = "interface/v1/api/im/apply/getImFriendApplyList";
    public static String GET_FRIEND_REQUEST = "interface/v1/api/im/apply/getImFriendApplyInfo";
    public static String IM_CHAT_PERMISSION = "interface/v1/api/im/friend/checkCanTalk";
    public static String SELECT_DEPTCODELEVEL_BYPHONENUMBER = "interface/v1/api/contact/person/selectDeptCodeLevelByPhoneNumber";
    public static String IM_CHAT_PERMISSION_BY_PERSON_ID = "interface/v1/api/im/friend/checkCanTalkById";
    public static String IM_CHAT_PERMISSION_BY_MOBILES = "interface/v1/api/im/friend/checkCanTalkByMobiles";
    public static String CHECK_CANTALK_BYPHONENUMBER = "interface/v1/api/checkCanTalkByPhoneNumber";
    public static String NEW_CONTACT_MOBLIE_INFO = "interface/v1/api/contact/person/getPersonByMobile";
    public static String GET_PERSON_BY_ID = "interface/v1/api/contact/person/getPersonById";

    public static String COLLECTION_EXISTS = "interface/v1/api/collection/exists";
    public static String COLLECTION_ADD = "interface/v1/api/collection/add";
    public static String FILE_UPLOAD = "dfs/oss/uploadFileForApp";
    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_TO_ADD_FRIEND = "interface/v1/api/im/contact/getChildOrgAndVipPersonByEs";
    public static String NEW_CONTACT_ALLORG_INFO_89 = "interface/v1/api/im/contact/getAllOrg";
    public static String NEW_LOGOUT = "interface/v1/api/auth/logout";

    /**
     * Asks for an SSO ticket for the stored user. The callback gets either a URL-encoded ticket
     * with a null errMsg, or a null ticket with an error message that may be empty.
     */
    public static void getSSOTicket(TokenCallBack tokenCallBack) {
        // A TreeMap keeps the keys sorted, so the JSON fields come out in a fixed order ("appCode"
        // before "uid") before they are encrypted.
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("appCode", "YOUR_APP_CODE");
        hashMap.put("uid", SPUtils.getEncryStringPreference("Data", "newUId", ""));

        Gson gson = new Gson();
        com.zj.mobile.util.LogUtil.LogD("请求了ssoticket");
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_GET_SSO_TICKET).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(hashMap)));

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    SSOLoginBean result = gson.fromJson(response.body(), SSOLoginBean.class);
                    if (result != null) {
                        // Success is the string code "200" in the response body, not the HTTP
                        // status.
                        if ("200".equals(result.getCode())) {
                            if (tokenCallBack != null) {
                                // The ticket is URL-encoded here, so callers can put it straight
                                // into a query string without encoding it again.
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
                    // If parsing throws, the exception is only printed and tokenCallBack is not
                    // called on this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                if (tokenCallBack != null) {
                    // On a transport error there is no server message, so an empty errMsg is
                    // passed.
                    tokenCallBack.callBack(null, "");
                }
            }
        });
    }

    /**
     * The ModelCallback flag is false for this call. That is the same position logout fills with
     * its showProgress argument.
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
     * Passes the result to the caller first, then stores the person in the local contacts table on
     * a pool thread.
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
                    // The database write runs off the callback thread and only when onApiResponse
                    // is non-null, so a caller with no listener gets no local cache entry.
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null && response.getResult() != null) {
                                ContactPersonInfo.DataBean d = response.getResult();
                                ContactsPeople people = new ContactsPeople();
                                long currentTimeMillis = System.currentTimeMillis();
                                // The local contact is keyed by the preferred mobile number.
                                people.setUid(d.getPreferredMobile());
                                // A person is stored only when the staff name is non-empty. A
                                // later lookup for that mobile replaces the name, the avatar and
                                // the update time.
                                if (d != null && ToolsUtils.notIsEmpty(d.getStaffName())) {
                                    people.setUserName(d.getStaffName());
                                    people.setUserAvatar(d.getStaffImage());
                                    people.setUpdate_time(currentTimeMillis);
                                    MessageRepository repository = MessageRepository.getInstance(b_2.a().b());
                                    repository.getContactsPeopleDao().insertContactsPeople(people);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response, ContactPersonInfo apiResponse) {
                super.onError(response, apiResponse);
                if (onApiResponse != null) {
                    onApiResponse.onError(response, apiResponse);
                }
            }
        }, new TypeToken<ContactPersonInfo>() {
        }.getType()) {
        });
    }

    public static void getPersonById(Map<String, Object> param, OnApiResponse<ContactPersonInfo> api) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + GET_PERSON_BY_ID).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(param)));
        postRequest.execute(new ModelCallback<ContactPersonInfo>("getPersonById", true, gson, api, new TypeToken<ContactPersonInfo>() {
        }.getType()) {
        });
    }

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
     * Sends a collection request. The caller's params map is changed in place before it is sent.
     */
    public static void addCollection(final Map<String, String> params, OnApiResponse<ResponseBean> onApiResponse) {
        Gson gson = new Gson();

        try {
            // the server expects the play duration in seconds
            if (params != null && params.containsKey("playDuration")) {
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
                // The failure report includes messageId and fileId from params, read after the
                // playDuration rewrite. Either can be null if the caller did not set it.
                String messageId = params.get("messageId");
                String fileId = params.get("fileId");
                uploadException("min_page_000006", "2", "", "", "collection message failed " + " messageId: " + messageId + " ; fileId :" + fileId);
            }
        }, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }

    /**
     * Multipart upload of one file under the form field "file", with type as the "module" field.
     */
    public static void fileUpload(final String type, final File file, final OnApiResponse<FileUploadBean> onApiResponse) {
        Gson gson = new Gson();
        // The "notimeout" header is sent only on this request, unlike the other calls in this
        // class.
        PostRequest postRequest = OkGo.post(APP_DOMAIN + FILE_UPLOAD).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient()).headers("notimeout", "true");
        // This body is plain multipart and is not passed through rsaEncode like the JSON calls.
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
                    // A failure is reported only for the "userCollection" module, and only when
                    // onApiResponse is non-null.
                    if (TextUtils.equals(type, "userCollection")) {//收藏失败
                        String msg = "";
                        // The message comes from the transport exception. It stays empty when the
                        // failure has no exception, for example an error response from the server.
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
     * Runs a blocking request on a pool thread. Both callback methods are called on that pool
     * thread, not the main thread.
     */
    public static void selectDeptCodeLevelByPhoneNumber(ArrayList<String> phones, ApiCallback<String> callback) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Gson gson = new Gson();
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("mobiles", phones);

                PostRequest postRequest = OkGo.post(APP_DOMAIN + SELECT_DEPTCODELEVEL_BYPHONENUMBER).headers("token", ToolUtils.myToken()).headers("client", getAndroidClient());
                postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson(params)));
                Response response = postRequest.execute();
                // A non-2xx status, or a response with no body, goes to failed with the HTTP
                // status message.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    String result = new StringConvert().convertResponse(response);
                    // The response is closed only after the body has been read into result.
                    response.close();
                    callback.success(result);
                    return;
                }
                callback.failed(response.message());
            } catch (Throwable throwable) {
                // Network errors and conversion errors both arrive here, and only their message is
                // passed on.
                callback.failed(throwable.getMessage());

            }
        });
    }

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
     * Callback base for ModelCallback. The result type must extend ResponseBean.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T response);

        /**
         * Does nothing by default, so subclasses that only care about success can skip overriding
         * it.
         */
        public void onError(com.lzy.okgo.model.Response<String> response, T apiResponse) {

        }
    }

    /**
     * logout sends no body, only the headers. showProgress is passed on as the ModelCallback flag.
     */
    public static void logout(OnApiResponse<ResponseBean> api, boolean showProgress) {
        Gson gson = new Gson();
        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_LOGOUT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        postRequest.execute(new ModelCallback<ResponseBean>("logout", showProgress, gson, api, new TypeToken<ResponseBean>() {
        }.getType()) {
        });
    }

    /**
     * The list is serialized as a JSON array under "mobiles".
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
     * postOrCode is sent as "orgCode".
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

    public static void queryAllOrgPerson(final OnApiResponse<ContactOrgList> onApiResponse) {
        // The cache key includes the token, so a cached org list is never shared between login
        // sessions.
        String cacheKey = "NEW_CONTACT_ALLORG_INFO_89;" + ToolUtils.myToken();

        Gson gson = new Gson();

        PostRequest postRequest = OkGo.post(APP_DOMAIN + NEW_CONTACT_ALLORG_INFO_89).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken());
        // The body is gson.toJson("") passed through rsaEncode, not an encrypted parameter map.
        postRequest = (PostRequest) postRequest.upJson(rsaEncode(gson.toJson("")));

        // tryGetCache may send a cached list through onCacheSuccess before the network result
        // arrives. Because both paths call onSuccess, the caller can get onSuccess twice.
        postRequest.execute(new ModelCallback<ContactOrgList>("queryAllOrgPerson", true, gson, new CacheableOnApiResponse<ContactOrgList>() {

            @Override
            public String cacheKey() {
                return cacheKey;
            }

            @Override
            public boolean skipCache() {
                // Returning false lets a cached list be used for this request.
                return false;
            }

            @Override
            public boolean hitOnce() {
                // hitOnce returning true is passed on to CacheableOnApiResponse together with the
                // cache key.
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
     * selectTime is passed through unchanged as the "selectTime" field.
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
     * Both paging values are sent as JSON numbers. The TreeMap puts "pageNum" before "pageSize" in
     * the body.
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

}
