package com.zj.mobile.bingo.network;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.i_2;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.bingo.bean.CloudDocCommitFileBean;
import com.zj.mobile.bingo.bean.CloudDocCreateFileBean;
import com.zj.mobile.bingo.bean.CloudDocUploadFileBean;
import com.zj.mobile.bingo.bean.CloudDownPrivateGroupBean;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.bean.CloudDocGroupBean;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.PersonGroupInfo;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SSOTokenBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.CloudDocUtil;
import com.zj.mobile.util.LogUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;

public class IMApi {

    /**
     * SSO token
     */
    public static String NEW_ACCESSTOKEN = "interface/v1/api/accesstoken/get";

    public static final String WPS_API_START = IMApi.WPS_CLOUD_HOST + "/kopenapi";

    public static String APP_DOMAIN = "https://im-gateway.example/moa5/api/";

    public static String NEW_CONTACT_DEPT_AND_PERSON_INFO_90 = "interface/v1/api/im/contact/getChildOrgAndPersonAes";

    public static String GET_CHOOSE_PERSON_GROUP_LIST = "interface/v1/api/group/listByUserId";

    public static String GET_CHOOSE_PERSON_GROUP_INFO = "interface/v1/api/group/listMember";

    public static String ADD_COMMON_GROUP = "interface/v1/api/group/add";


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

    public static AtomicBoolean shown402 = new AtomicBoolean(false);


    /**
     * Shows the blocking "logged in on another device" dialog at most once at a time. The
     * isLogoutDialog flag and the fast-double-click guard drop repeat calls. The exit listener is
     * notified even when the dialog itself is turned off.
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
        RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(activity).setTitle("账号在其他设备登录").setMessage(contextText).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        // Dismissal is the only path that clears isLogoutDialog and shown402 and runs the logout
        // callback; since the dialog is not cancelable, that happens only through the confirm
        // button.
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
        // Set after show(), so a second call on the same thread before this line could still get
        // through; both run on the main thread, so in practice they do not overlap.
        IMInitialize.getInstance().isLogoutDialog = true;
    }

    /**
     * Same as the overload above, but with a caller-supplied title. The exit listener still
     * receives the fixed title text, not this one.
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
     * The TreeMap sorts the keys, so the JSON that gets encrypted is always
     * {"appId":...,"time":...}. The time is the local clock in milliseconds. Only code 200 counts
     * as success; a parse exception or any other code is reported as onError with no bean.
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
     * Final step of the upload chain. LinkedTreeMap keeps insertion order, so the JSON fields come
     * out in the order they are put.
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
        // Three-step upload, each step started only from the previous step's success: request an
        // upload slot, PUT the file bytes to the returned URL, then commit using the store key and
        // md5 from the PUT response. Any failure ends the chain with a single onError to the
        // caller.
        uploadDocFile(access_token, groupId, fileName, fileSize, fileSha1, new OnSimpleModelReponse<CloudDocCreateFileBean>() {
            @Override
            public void onSuccess(Response<String> result, CloudDocCreateFileBean bean) {
                if (bean != null && bean.getUploadinfo() != null && !TextUtils.isEmpty(bean.getUploadinfo().getUrl())) {
                    // Only the URL is checked above; getHeaders() is dereferenced without a null
                    // check, so a response carrying a URL but no headers throws here.
                    putDocFile(bean.getUploadinfo().getUrl(), bean.getUploadinfo().getHeaders().getContentType(), file, new OnSimpleModelReponse<CloudDocUploadFileBean>() {

                        @Override
                        public void onSuccess(Response<String> result, CloudDocUploadFileBean bean) {
                            // The storekey is required because the commit step cannot proceed
                            // without it; if it is missing, the caller gets onError with a null
                            // result, since no failing response exists to pass on.
                            if (bean != null && bean.getStorekey() != null && !TextUtils.isEmpty(bean.getStorekey())) {
                                String md5 = bean.getMd5();
                                // The md5 returned by storage is sent as the commit's etag; it may
                                // be null, which Gson then leaves out of the JSON.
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
     * The phone list is serialised as a JSON array under memberPhoneList. A null list becomes a
     * missing key, because Gson drops nulls by default.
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

    private static void putDocFile(String url, String ContentType, File file, OnSimpleModelReponse<CloudDocUploadFileBean> reponse) {
        Gson ggson = new Gson();
        String userAgent = CloudDocUtil.MOA_USERAGENT;
        // Sent as the build_empty_type header: "success" when the reflective MediaType was built,
        // "failed" when mediaType is null.
        String mediatype = "success";

        MediaType mediaType = null;
        // 反射构造 MediaType，直接使用上传信息中的 Content-Type
        try {
            Class<?> mediaTypeStaticClass = MediaType.class;
            // The constructor is looked up by position and called with four arguments, so this
            // depends on the shape of the OkHttp MediaType class in use; if reflection fails for
            // any reason, mediaType stays null and the header below tells the request layer which
            // case it is in.
            Constructor<?> mediaTypeConstructor = mediaTypeStaticClass.getDeclaredConstructors()[0];
            mediaTypeConstructor.setAccessible(true);
            // The raw Content-Type from the upload info is passed through unparsed, so the PUT
            // body carries exactly the type the storage server asked for, with no normalisation by
            // MediaType.parse.
            mediaType = (MediaType) mediaTypeConstructor.newInstance(ContentType, "", "", "");
        } catch (Throwable e) {
            e.printStackTrace();
            mediatype = "failed";
        }
        try {
            ((PutRequest) OkGo.put(url).headers("Cookie", "MOAAppToken=" + ToolUtils.appAccessToken() + ";").headers("User-Agent", userAgent).headers("notimeout", "true").headers("build_empty_type", mediatype).upFile(file, mediaType)).execute(new SimpleModelCallback<CloudDocUploadFileBean>("putDocFile", ggson, reponse, (new TypeToken<CloudDocUploadFileBean>() {
            }).getType()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Brand matching is case-insensitive. Huawei and Honor brands share code 1 with every brand
     * not listed.
     */
    public static int getDeviceType() {
        String brand = i_2.a().toLowerCase();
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
     * Unlike the upload calls, the tokens here go as query parameters through OkGo, which encodes
     * them.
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
     * First step of the upload chain. The group id and access token go straight into the URL path
     * and query without encoding, so values with reserved characters change the URL.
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
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orgCode", orgCode);
        // userCo is built but not used by the request.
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
        // Sends an empty JSON object {} before encryption; the server identifies the user from the
        // token header.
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
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("groupId", groupId);
        Gson gson = new Gson();
        String url = APP_DOMAIN + GET_CHOOSE_PERSON_GROUP_INFO;
        ((PostRequest) OkGo.post(url).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(map)))).execute(new ModelCallback<PersonGroupInfo>("queryChildDeptAndPerson", true, gson, response, (new TypeToken<PersonGroupInfo>() {
        }).getType()) {
        });
    }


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
     * Callback for the gateway APIs, whose beans extend ResponseBean. onError is optional to
     * override, and either argument may be null.
     */
    public abstract static class OnApiResponse<T extends ResponseBean> {
        public void onError(Response<String> result, T responseBean) {
        }

        public abstract void onSuccess(T responseBean);
    }

    /**
     * Callback for the cloud storage APIs. Any bean type is accepted, and the raw response comes
     * with success too.
     */
    public abstract static class OnSimpleModelReponse<T> {
        public void onError(Response<String> result, T responseBean) {
        }

        public abstract void onSuccess(Response<String> result, T responseBean);
    }

}
