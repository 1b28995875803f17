/*
 * Fetches people and department data from the server through ChatApi and hands the results to
 * callers' callbacks. The fetch and search methods pass ResultCallback success and failure through
 * unchanged and skip a null callback. The get and load methods adapt these to LoadCallback. A
 * failure becomes onLoad(null), or an empty list for the list lookups. Single-user lookups by
 * code, account or bean take the first element of the list the server returns. filterUsers matches
 * a keyword against whatever getCachedUsers has gathered.
 */
package cn.valvalio.xtsdk.core.cache;

import android.content.Context;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.callback.LoadCallback;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ContactUtils;
import cn.valvalio.xtsdk.core.utils.StringUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员缓存管理类
 */
public class UserCache {
    /**
     * Created once by init. Later init calls keep the first instance.
     */
    private static UserCache instance;

    private UserCache() {
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new UserCache();
        }
    }

    /**
     * 获取部门数据
     *
     * @param callback 回调函数
     */
    public static void getDepartInfo(LoadCallback<DepartInfo> callback) {
        // A failed request and a null DepartInfo from the server both reach the caller as
        // onLoad(null), so the caller cannot tell them apart.
        fetchDepartInfo(new ResultCallback<DepartInfo>() {
            @Override
            public void onSuccess(DepartInfo result) {
                callback.onLoad(result);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onLoad(null);
            }
        });
    }

    /**
     * 加载人员数据
     *
     * @param callback 回调
     */
    public static void loadUsers(LoadCallback<List<SelfUserInfo>> callback) {
        // A failure is reported as onLoad(null). An empty list means the request succeeded but the
        // server returned no users.
        fetchUsers(new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (callback != null) {
                    callback.onLoad(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onLoad(null);
                }
            }
        });
    }

    /**
     * 获取本地缓存数据
     *
     * @return 缓存人员数据
     */
    public static List<SelfUserInfo> getCachedUsers() {
        // This list is returned as soon as fetchUsers has been started. It holds the users only
        // after onSuccess has run, so its contents at return depend on whether ChatApi delivers
        // the result before the call returns. A failure leaves it empty.
        List<SelfUserInfo> localUsers = new ArrayList<>();
        localUsers.clear();
        fetchUsers(new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                localUsers.addAll(result);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
        return localUsers;
    }

    /**
     * Both outcomes of ChatApi.getDepartInfo are forwarded unchanged. With a null callback the
     * request is still sent, but its result is dropped.
     */
    public static void fetchDepartInfo(ResultCallback<DepartInfo> callback) {
        ChatApi.getDepartInfo(new ResultCallback<DepartInfo>() {
            @Override
            public void onSuccess(DepartInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Same pass-through pattern as fetchDepartInfo, applied to the full user list from
     * ChatApi.getSelfUserList.
     */
    public static void fetchUsers(ResultCallback<List<SelfUserInfo>> callback) {
        ChatApi.getSelfUserList(new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * userId and account go to ChatApi.getSelfUserInfo unchanged. getUserById passes a null
     * account, and loadUserDetail passes both values.
     */
    public static void fetchUser(int userId, String account, ResultCallback<SelfUserInfo> callback) {
        ChatApi.getSelfUserInfo(userId, account, new ResultCallback<SelfUserInfo>() {
            @Override
            public void onSuccess(SelfUserInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * The three filters arrive as strings. getUsersByFilter and getUsersByTokens build them by
     * joining lists with a comma. The bean list is passed to ChatApi.getSelfUsers as is.
     */
    public static void searchUsers(String userIds, String accounts, String codes,
                                   List<UserInfoBean> userInfoBeanList,
                                   ResultCallback<List<SelfUserInfo>> callback) {
        ChatApi.getSelfUsers(userIds, accounts, codes, userInfoBeanList, new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 根据Id获取人员
     *
     * @param userId 用户Id
     */
    public static void getUserById(int userId, LoadCallback<SelfUserInfo> callback) {
        // An id of 0 is answered with null straight away, without sending a request.
        if (userId == 0) {
            callback.onLoad(null);
            return;
        }
        fetchUser(userId, null, new ResultCallback<SelfUserInfo>() {
            @Override
            public void onSuccess(SelfUserInfo result) {
                if (callback != null) {
                    callback.onLoad(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onLoad(null);
                }
            }
        });
    }

    /**
     * Works on the list returned by getCachedUsers, so it finds only users already in that list
     * when the loop reads it. An empty list gives an empty result without calling the matcher.
     */
    public static List<SelfUserInfo> filterUsers(String searchTxt) {
        List<SelfUserInfo> searchedUsers = new ArrayList<>();
        List<SelfUserInfo> localUsers = getCachedUsers();
        if (localUsers == null || localUsers.size() == 0) {
            return searchedUsers;
        }
        for (SelfUserInfo userInfo : localUsers) {
            // Users for which ContactUtils.matchesKeyword returns false are skipped. Matches keep
            // the order of the cached list.
            if (!ContactUtils.matchesKeyword(userInfo, searchTxt)) {
                continue;
            }
            searchedUsers.add(userInfo);
        }
        return searchedUsers;
    }

    /**
     * 根据身份Code获取人员（从远程获取）
     */
    public static void getUserByCode(String userCode, LoadCallback<SelfUserInfo> callback) {
        // With no callback there is nothing to report to, so no request is sent.
        if (callback == null) {
            return;
        }
        // Only the code filter is set. If the server returns several users, only the first one is
        // passed on, and an empty or null list gives null.
        ChatApi.getSelfUsers(null, null, userCode, null, new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (result != null && !result.isEmpty()) {
                    callback.onLoad(result.get(0));
                } else {
                    callback.onLoad(null);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The server's failure message is shown as a toast before the caller receives
                // null.
                ToastUtils2.showToast(message);
                callback.onLoad(null);
            }
        });
    }

    /**
     * 根据Account获取人员（从远程获取）
     */
    public static void getUserByAccount(String account, LoadCallback<SelfUserInfo> callback) {
        // Follows the same flow as getUserByCode, but filters by account only.
        if (callback == null) {
            return;
        }
        ChatApi.getSelfUsers(null, account, null, null, new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (result != null && !result.isEmpty()) {
                    callback.onLoad(result.get(0));
                } else {
                    callback.onLoad(null);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils2.showToast(message);
                callback.onLoad(null);
            }
        });
    }

    /**
     * 根据实体对象获取人员（从远程获取）
     */
    public static void getUserByInfo(UserInfoBean userInfoBean, LoadCallback<SelfUserInfo> callback) {
        // Follows the same flow as getUserByCode, but sends only the bean filter.
        if (callback == null) {
            return;
        }
        List<UserInfoBean> userInfoList = new ArrayList<>();
        userInfoList.clear();
        // The single bean is wrapped in a one-element list because getSelfUsers takes a list of
        // beans.
        userInfoList.add(userInfoBean);
        ChatApi.getSelfUsers(null, null, null, userInfoList, new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (result != null && !result.isEmpty()) {
                    callback.onLoad(result.get(0));
                } else {
                    callback.onLoad(null);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils2.showToast(message);
                callback.onLoad(null);
            }
        });
    }

    /**
     * 获取人员详情数据
     */
    public static void getUserDetail(int teamId, String account, LoadCallback<SelfUserInfo> callback) {
        // teamId is forwarded as loadUserDetail's userId argument.
        if (callback == null) {
            return;
        }
        loadUserDetail(teamId, account, callback);
    }

    /**
     * 根据人员实体获取人员数据（从远程获取）
     */
    public static void getUsersByInfo(List<UserInfoBean> userInfoList,
                                      LoadCallback<List<SelfUserInfo>> callback) {
        // Only the bean filter is set. Through getUsersByFilter, the caller gets an empty list on
        // failure rather than null.
        getUsersByFilter(null, null, null, userInfoList, callback);
    }

    /**
     * 根据用户Id和Account获取人员数据（从远程获取）
     *
     * @param userIdList 用户Id列表
     * @param accounts   用户Account列表
     * @param callback   回调
     */
    public static void getUsersByIds(List<Integer> userIdList,
                                     List<String> accounts,
                                     LoadCallback<List<SelfUserInfo>> callback) {
        // Ids and accounts are both sent in one request, with the code and bean filters left null.
        getUsersByFilter(userIdList, accounts, null, null, callback);
    }

    /**
     * 根据用户Code获取人员数据（从远程获取）
     *
     * @param userCodes 用户Code列表
     * @param callback  回调
     */
    public static void getUsersByNames(List<String> userCodes,
                                       LoadCallback<List<SelfUserInfo>> callback) {
        // userCodes fill the code filter. Ids, accounts and beans stay null.
        getUsersByFilter(null, null, userCodes, null, callback);
    }

    /**
     * 根据Token获取人员数据（从远程获取）
     *
     * @param tokens   Token列表
     * @param callback 回调
     */
    public static void getUsersByTokens(List<String> tokens,
                                        LoadCallback<List<SelfUserInfo>> callback) {
        // Both callback paths share this list, so a failure and an empty or null result all reach
        // the caller as an empty list.
        List<SelfUserInfo> userInfoList = new ArrayList<>();
        userInfoList.clear();
        if (callback == null) {
            return;
        }
        // Tokens are comma-joined and sent in searchUsers' first parameter, the userIds position.
        // The other filters are null.
        searchUsers(StringUtils.join(tokens, ","), null, null, null, new ResultCallback<List<SelfUserInfo>>() {
            @Override
            public void onSuccess(List<SelfUserInfo> result) {
                if (result != null && result.size() > 0) {
                    userInfoList.addAll(result);
                }
                callback.onLoad(userInfoList);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onLoad(userInfoList);
            }
        });
    }

    /**
     * 根据人员条件搜索人员列表数据（从远程获取）
     */
    public static void getUsersByFilter(List<Integer> userIdList,
                                        List<String> accounts,
                                        List<String> userCodeList,
                                        List<UserInfoBean> userInfoBeanList,
                                        LoadCallback<List<SelfUserInfo>> callback) {
        // Both callback paths share this list, so the caller always receives a non-null list,
        // which is empty on failure or when nothing matches.
        List<SelfUserInfo> userInfoList = new ArrayList<>();
        userInfoList.clear();
        if (callback == null) {
            return;
        }

        // Each list filter is joined with "," by StringUtils.join before the request. The bean
        // list goes through as a list.
        searchUsers(StringUtils.join(userIdList, ","),
                StringUtils.join(accounts, ","),
                StringUtils.join(userCodeList, ","),
                userInfoBeanList, new ResultCallback<List<SelfUserInfo>>() {
                    @Override
                    public void onSuccess(List<SelfUserInfo> result) {
                        if (result != null && result.size() > 0) {
                            userInfoList.addAll(result);
                        }
                        callback.onLoad(userInfoList);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onLoad(userInfoList);
                    }
                });
    }

    /**
     * A failure of fetchUser is reported as onLoad(null). getUserDetail is the caller that screens
     * out a null callback before getting here.
     */
    public static void loadUserDetail(int userId, String account, LoadCallback<SelfUserInfo> callback) {
        fetchUser(userId, account, new ResultCallback<SelfUserInfo>() {
            @Override
            public void onSuccess(SelfUserInfo result) {
                callback.onLoad(result);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onLoad(null);
            }
        });
    }

}
