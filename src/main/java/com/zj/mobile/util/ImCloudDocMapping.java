/*
 * Resolves the cloud document group for an IM conversation through one shared instance that holds
 * two lookups. The group lookup asks the IM server for the group's linked cloud group. The person
 * lookup first gets a cloud document token and then asks for the user's private group. Each lookup
 * answers from memory when it can, and then calls back synchronously inside getMapping; otherwise
 * it calls the network and answers later from the API callback. Only successful ids are cached.
 */
package com.zj.mobile.util;

import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.zj.mobile.bingo.bean.CloudDownPrivateGroupBean;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.bean.CloudDocGroupBean;
import com.zj.mobile.message.bean.CloudDocTokenBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the cloud document group that files of an IM conversation are uploaded to: for an IM group
 * its linked cloud group, for a person the user's private group. Found ids are kept in memory.
 */
public class ImCloudDocMapping {
    /**
     * volatile so the double-checked locking in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile ImCloudDocMapping instance;
    private final IMappingManager groupMapping = new GroupMappingManager();
    private final IMappingManager personMapping = new PersonMappingManager();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ImCloudDocMapping getInstance() {
        if (instance == null) {
            synchronized (ImCloudDocMapping.class) {
                if (instance == null) {
                    instance = new ImCloudDocMapping();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public IMappingManager getGroupMapping() {
        return groupMapping;
    }

    public IMappingManager getPersonMapping() {
        return personMapping;
    }

    /**
     * Result of a lookup: the cloud group id (null when not found), whether the lookup succeeded
     * and, on failure, why.
     */
    public interface CloudDocCallBack {
        void result(String id, boolean success, String error);
    }

    public interface IMappingManager {
        void getMapping(String localId, CloudDocCallBack callBack);
    }

    /**
     * IM group id to the cloud group linked to it, as the IM server records it.
     */
    private static class GroupMappingManager implements IMappingManager {
        /**
         * Keyed by IM group id and holding only found ids, so a failed or empty lookup is retried
         * on the next call; ConcurrentHashMap rejects null keys, so localId must not be null.
         */
        private final Map<String, String> cache = new ConcurrentHashMap<>();

        @Override
        public void getMapping(final String localId, final CloudDocCallBack callBack) {
            String cached = cache.get(localId);
            // An empty cached string counts as a miss, though empty ids are never stored.
            if (!TextUtils.isEmpty(cached)) {
                callBack.result(cached, true, null);
                return;
            }
            IMApi.getDocGroupId(localId, new IMApi.OnApiResponse<CloudDocGroupBean>() {
                @Override
                public void onSuccess(CloudDocGroupBean response) {
                    // A missing result object and an empty yunGroupId both end as a failure with a
                    // not-found message, and nothing is cached.
                    String id = response.getResult() == null ? null : response.getResult().getYunGroupId();
                    if (TextUtils.isEmpty(id)) {
                        callBack.result(null, false, "未找到云文档群组");
                        return;
                    }
                    cache.put(localId, id);
                    callBack.result(id, true, null);
                }

                @Override
                public void onError(Response<String> response, CloudDocGroupBean model) {
                    // With no parsed model the error is a generic network message; otherwise the
                    // server's own message is passed on.
                    callBack.result(null, false, model == null ? "网络异常" : model.getMessage());
                }
            });
        }
    }

    /**
     * Any person to the user's own private cloud group.
     */
    private static class PersonMappingManager implements IMappingManager {
        /**
         * A single id serves every person, since any person maps to the same private group;
         * volatile so a value set on a callback thread is seen by later callers.
         */
        private volatile String privateGroupId;

        @Override
        public void getMapping(String localId, final CloudDocCallBack callBack) {
            // Calls made before the first answer arrives each go to the network; the last one to
            // succeed sets the id.
            if (!TextUtils.isEmpty(privateGroupId)) {
                callBack.result(privateGroupId, true, null);
                return;
            }
            // Two steps: getSelfGroup needs the user and company tokens, so a null token ends the
            // lookup with the token manager's error.
            WpsCloudDocsManager.getInstance().withToken(new WpsCloudDocsManager.CallBack<CloudDocTokenBean.Token>() {
                @Override
                public void result(CloudDocTokenBean.Token token, String error) {
                    if (token == null) {
                        callBack.result(null, false, error);
                        return;
                    }
                    IMApi.getSelfGroup(token.getUserToken(), token.getCompanyToken(), new IMApi.OnSimpleModelReponse<CloudDownPrivateGroupBean>() {
                        @Override
                        public void onSuccess(Response<String> response, CloudDownPrivateGroupBean model) {
                            if (model == null || TextUtils.isEmpty(model.getId())) {
                                callBack.result(null, false, "未找到个人云文档");
                                return;
                            }
                            privateGroupId = model.getId();
                            callBack.result(privateGroupId, true, null);
                        }

                        @Override
                        public void onError(Response<String> response, CloudDownPrivateGroupBean model) {
                            // Every getSelfGroup failure reports the same network message,
                            // whatever the response held.
                            callBack.result(null, false, "网络异常");
                        }
                    });
                }
            });
        }
    }
}
