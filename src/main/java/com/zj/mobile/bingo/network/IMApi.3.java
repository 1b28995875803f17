package com.zj.mobile.bingo.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.bean.InnerBean;
import com.zj.mobile.bingo.bean.PreSearchContactBean;
import com.zj.mobile.bingo.bean.SearchFilterCompanyBean;
import com.zj.mobile.bingo.bean.SearchFilterJobBean;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.ImOrgAllPermissionBean;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SaveImOrgPermissionRequestBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.VipConfigCanBeAddedFriendBean;
import com.zj.mobile.message.utils.ToolUtils;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IMApi {
    /**
     * Every request URL is APP_DOMAIN plus one of the paths below. The fields are public and
     * non-final, so changing one at runtime affects every later request.
     */
    public static String APP_DOMAIN = "https://im.example/api/";
    public static String DELETE_FRIEND_REQUEST = "interface/v1/api/im/apply/deleteImFriendApply";
    public static String GET_FRIEND_LIST = "interface/v1/api/im/friend/getUserImFriends";
    public static String DELETE_FRIEND = "interface/v1/api/im/friend/delFriend";
    public static String UP_DATE_BASICCONFIG = "interface/v1/api/basic/config/updateBasicConfig";
    public static String INNER_LINKS = "/interface/v1/api/innerLinks/getSysInnerLinksByTime";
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
    public static String DEL_COMMON_CONTACT = "interface/v1/api/topContacts/delete";
    public static String ADD_COMMON_CONTACT = "interface/v1/api/topContacts/add";
    public static String CLOUD_DOC_CHANGE_OWNER = "interface/v1/api/changeYunGroupOwner";
    public static String CLOUD_DOC_RENAME_GROUP = "interface/v1/api/renameYunGroup";
    public static String CLOUD_DOC_DELETE_GROUP = "interface/v1/api/deleteYunGroup";
    public static String CLOUD_DOC_CREATE_GROUP = "interface/v1/api/createYunGroup";


    public static void getPreSearchContact(String orgCode, String staffName,String companyType, final IMApi.OnApiResponse<PreSearchContactBean> l) {
        final Gson gson = new Gson();
        // A TreeMap serializes its keys in sorted order, not the order they were put. This body is
        // always {"companyType":…,"orgCode":…,"staffName":…}. Gson's default drops entries whose
        // value is null, so a null argument removes that key from the body instead of sending
        // null.
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("staffName", staffName);
        m.put("orgCode", orgCode);
        m.put("companyType", companyType);
        // The try block only covers building and enqueueing the request, and such an exception is
        // just printed. The result of the call itself reaches the caller only through l.
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + GET_PRE_SEARCH_CONTACT).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<PreSearchContactBean>("getPreSearchContact", false, gson, l, new TypeToken<PreSearchContactBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parameters as getPreSearchContact, and sorted serialization gives the same key order,
     * but the request goes to the company filter path.
     */
    public static void searchFilterCompany(String orgCode, String staffName, String companyType, final IMApi.OnApiResponse<SearchFilterCompanyBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        m.put("staffName", staffName);
        m.put("companyType", companyType);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + SEARCH_FILTER_COMPANY).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<SearchFilterCompanyBean>("searchFilterCompany", false, gson, l, new TypeToken<SearchFilterCompanyBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The third key here is companyOrgCode, not companyType.
     */
    public static void searchFilterJob(String orgCode, String staffName, String companyOrgCode, final IMApi.OnApiResponse<SearchFilterJobBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        m.put("staffName", staffName);
        m.put("companyOrgCode", companyOrgCode);
        // Always asks for page 1 with up to 1000 entries in a single call. Results past the first
        // 1000 are not fetched.
        m.put("pageNum", 1);
        m.put("pageSize", 1000);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + SEARCH_FILTER_JOB).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<SearchFilterJobBean>("searchFilterJob", false, gson, l, new TypeToken<SearchFilterJobBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the group identified by imGroupId. The body is {"groupName":…,"imGroupId":…} in
     * sorted key order.
     */
    public static void wpsCloudDocChangGroupName(String imGroupId, String groupName, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("groupName", groupName);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + CLOUD_DOC_RENAME_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocChangGroupName", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * newOwnerPhone is sent as is under "newOwnerPhone", and no format check is done here.
     */
    public static void wpsCloudDocChangOwner(String imGroupId, String newOwnerPhone, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("newOwnerPhone", newOwnerPhone);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + CLOUD_DOC_CHANGE_OWNER).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocChangOwner", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only {"imGroupId":…}. A null id produces "{}".
     */
    public static void wpsCloudDocDeleteGroup(String imGroupId, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + CLOUD_DOC_DELETE_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocDeleteGroup", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * memberPhoneList is serialized as a JSON array. An empty list gives [], while a null list
     * drops the key entirely.
     */
    public static void wpsCloudDocCreateGroup(String imGroupId, String groupName,List<String> memberPhoneList,  final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("imGroupId", imGroupId);
        m.put("groupName", groupName);
        m.put("memberPhoneList", memberPhoneList);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + CLOUD_DOC_CREATE_GROUP).headers("client", getAndroidClient())
                    .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("wpsCloudDocDeleteGroup", false, gson, l,new TypeToken<StringBean>() {}.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * There is no try block here, so an exception thrown while building or encoding the request
     * goes to the caller. The map is sent as given, in whatever key order its own iteration
     * yields.
     */
    public static void selectPersonByNameAndOrgName(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
            final Gson gson = new Gson();
            ((PostRequest) OkGo.c(APP_DOMAIN + SELECT_PERSON_BY_NAME_AND_ORG_NAME).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("selectPersonByNameAndOrgName", true, gson, l, new TypeToken<ContactPersonList>() {
            }.getType()) {

            });
    }


    /**
     * Sends only {"friendStaffCode":…}. The result arrives as a StringBean through l.
     */
    public static void deleteFriend(String friendStaffCode, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("friendStaffCode", friendStaffCode);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + DELETE_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("deleteFriend", false, gson, l, new TypeToken<StringBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getFriendList(final IMApi.OnApiResponse<FriendListBean> l) {
        final Gson gson = new Gson();
        // The map is left empty on purpose, so the encoded body is the JSON "{}". The token header
        // carries the user identity.
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + GET_FRIEND_LIST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<FriendListBean>("getFriendList", false, gson, l, new TypeToken<FriendListBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * applyId is sent as a string under "applyId".
     */
    public static void deleteFriendRequest(String applyId, final IMApi.OnApiResponse<StringBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("applyId", applyId);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + DELETE_FRIEND_REQUEST).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<StringBean>("deleteFriendRequest", false, gson, l, new TypeToken<StringBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Like selectPersonByNameAndOrgName, exceptions while building the request are not caught. The
     * caller owns the shape of m.
     */
    public static void queryContactPersonsIM_91ToAddFriend(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
        final Gson gson = new Gson();

        ((PostRequest) OkGo.c(APP_DOMAIN + NEW_CONTACT_SELECT_LIST_IM_91_TO_ADD_FRIEND).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("queryContactPersonsIM_91ToAddFriend", true, gson, l, new TypeToken<ContactPersonList>() {
                }.getType()) {

        });
    }



    /**
     * The body is the caller's map, encoded with rsaEncode. Exceptions while building the request
     * propagate to the caller.
     */
    public static void queryContactPersonsIM_91(Map<String, Object> m, final OnApiResponse<ContactPersonList> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.c(APP_DOMAIN + NEW_CONTACT_SELECT_LIST_IM_91).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ContactPersonList>("queryContactPersonsIM_91", true, gson, l, new TypeToken<ContactPersonList>() {
                }.getType()) {

        });
    }

    public static void imOrgAllPermission(final OnApiResponse<ImOrgAllPermissionBean> l) {
        final Gson gson = new Gson();
        // The empty map makes the body "{}", so the request is scoped only by the client and token
        // headers.
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + IM_CHAT_ORG_PERMISSION_ALL).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ImOrgAllPermissionBean>("imOrgAllPermission", false, gson, l, new TypeToken<ImOrgAllPermissionBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orgCode selects which subtree is returned. A null orgCode leaves the body as "{}".
     */
    public static void imOrgItemPermission(String orgCode, final OnApiResponse<ImOrgItemPermissionBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("orgCode", orgCode);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + IM_CHAT_ORG_PERMISSION_ORG).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ImOrgItemPermissionBean>("imOrgItemPermission", false, gson, l, new TypeToken<ImOrgItemPermissionBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only request in this class whose body goes out as plain JSON, not through
     * rsaEncode. The list is nested under "empowerList", so the body is {"empowerList":[…]}.
     */
    public static void saveImOrgAllPermission(List<SaveImOrgPermissionRequestBean> list, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("empowerList", list);
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + SAVE_IM_CHAT_ORG_PERMISSION).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(gson.toJson(m))).execute(new ModelCallback<ResponseBean>("saveImOrgAllPermission", false, gson, l, new TypeToken<ResponseBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void vipConfigCanBeAddedFriend(final OnApiResponse<VipConfigCanBeAddedFriendBean> l) {
        final Gson gson = new Gson();
        // The body is the empty object "{}". The setting is read for the user tied to the token.
        TreeMap<String, Object> m = new TreeMap<>();
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + VIP_CONFIG_CAN_BE_ADDED_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<VipConfigCanBeAddedFriendBean>("vipConfigCanBeAddedFriend", false, gson, l, new TypeToken<VipConfigCanBeAddedFriendBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVipConfigCanBeAddedFriend(boolean canAddFriend, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        // The flag is sent as the string "1" or "0", not as a JSON boolean. For example, true
        // becomes {"canAddFriend":"1"}.
        m.put("canAddFriend", canAddFriend ? "1" : "0");
        try {
            ((PostRequest) OkGo.c(APP_DOMAIN + SET_VIP_CONFIG_CAN_BE_ADDED_FRIEND).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("setVipConfigCanBeAddedFriend", false, gson, l, new TypeToken<ResponseBean>() {
            }.getType()) {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * There is no try block, so exceptions while building the request reach the caller. Both
     * values are sent as strings under "configType" and "configValue".
     */
    public static void setUpDateBasicConfig(String configType,String configValue, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("configType", configType);
        m.put("configValue", configValue);
        ((PostRequest) OkGo.c(APP_DOMAIN + UP_DATE_BASICCONFIG).headers("client", getAndroidClient()).headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("setUpDateBasicConfig", false, gson, l, new TypeToken<ResponseBean>() {
        }.getType()) {

        });
    }
    /**
     * startTime is passed through as a string with no parsing or formatting here. Exceptions while
     * building the request are not caught.
     */
    public static void innerlinks(String startTime, final OnApiResponse<InnerBean> l) {
        final Gson gson = new Gson();

        TreeMap<String,Object> m = new TreeMap<>();
        m.put("startTime", startTime);
        ((PostRequest) OkGo.c(APP_DOMAIN + INNER_LINKS).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<InnerBean>("inner_links", true, gson, l, new TypeToken<InnerBean>() {
                }.getType()) {

        });
    }

    /**
     * The caller's map is sent as the encoded body. There is no try block, so build-time
     * exceptions propagate.
     */
    public static void delCommonContact(Map<String, Object> m, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.c(APP_DOMAIN + DEL_COMMON_CONTACT).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("getPersonById", true, gson, l, new TypeToken<ResponseBean>() {
                }.getType()) {

        });

    }

    /**
     * This mirrors delCommonContact, with the same body handling and the same lack of exception
     * handling.
     */
    public static void addCommonContact(Map<String, Object> m, final OnApiResponse<ResponseBean> l) {
        final Gson gson = new Gson();
        ((PostRequest) OkGo.c(APP_DOMAIN + ADD_COMMON_CONTACT).headers("client", getAndroidClient())
                .headers("token", ToolUtils.myToken()).upJson(IMApi.rsaEncode(gson.toJson(m)))).execute(new ModelCallback<ResponseBean>("getPersonById", true, gson, l, new TypeToken<ResponseBean>() {
                }.getType()) {

        });

    }

    /**
     * Callback contract for every request here. T must extend ResponseBean, and subclasses must
     * implement onSuccess. onError is optional and does nothing by default, so a caller that skips
     * it gets no signal when a request fails.
     */
    public static abstract class OnApiResponse<T extends ResponseBean> {
        public abstract void onSuccess(T t);

        /**
         * Receives the raw string response along with whatever typed body could be produced, which
         * may be partial.
         */
        public void onError(Response<String> r, T t) {

        }
    }
}
