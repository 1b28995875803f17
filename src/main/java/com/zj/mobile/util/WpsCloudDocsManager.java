/*
 * Uploads chat-message files to a cloud document store and forwards group management calls
 * (create, rename, transfer, delete, add and remove members) to IMApi. An upload runs through
 * these steps in order. It downloads the file when it is not on disk, then gets a token shared
 * through TokenFetcher. It resolves a cloud folder through ImCloudDocMapping's group or person
 * mapping, then lists that folder to find an identical file by SHA-1 and size. Last, it uploads
 * under a name made unique by buildDuplicatename. Blocking steps entered on the main thread are
 * handed to THREAD_POOL_EXECUTOR, and upload outcomes go back through CallBack as a flag plus an
 * error or status text.
 */
package com.zj.mobile.util;

import android.text.TextUtils;
import android.util.Pair;

import com.privatia.imsdk.data.group.Entry;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.lzy.okgo.model.Response;
import com.zj.mobile.bingo.bean.CloudDocCommitFileBean;
import com.zj.mobile.bingo.bean.CloudDocListFileBean;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.bean.CloudDocTokenBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * wps云文档操作全部统一放到这里处理
 */
public class WpsCloudDocsManager {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static WpsCloudDocsManager s_instance = new WpsCloudDocsManager();

    //wps文件的重名规则
    private static String regex = "\\((\\d*)\\)\\.";

    public static WpsCloudDocsManager getInstance() {
        return s_instance;
    }

    private WpsCloudDocsManager() {
    }

    /**
     * 获取token的对象,内部只维持一个最后获取的token
     */
    private TokenFetcher tokenFetcher = new TokenFetcher();

    /**
     * 消息里需要下载保存的文件，最多只保留当前登录的帐号的
     */
    private Map<String, Map<String, Pair<MessageDetail, CallBack<Boolean>>>> waitDownloaded = Collections.synchronizedMap(new HashMap<String, Map<String, Pair<MessageDetail, CallBack<Boolean>>>>());

    /**
     * 检查messageDetail是否有可用的文件地址
     */
    private boolean checkMessageDetailAvailable(MessageDetail messageDetail) {
        // A null message counts as unavailable.
        if (messageDetail == null) return false;
        boolean available = false;
        // Only video, image, audio and file messages can be available, and either a remote URL or
        // a local path is enough; any other content type falls through the switch and stays false.
        switch (messageDetail.getContent_type()) {
            case "video":
            case "image":
            case "audio":
            case "file":
                String url = messageDetail.getUrl();
                String path = messageDetail.getLocalFilePath();
                available = !TextUtils.isEmpty(url) || !TextUtils.isEmpty(path);
        }
        return available;
    }


    /**
     * 这里只获取当前登录用户下载等待的
     */
    public Map<String, Pair<MessageDetail, CallBack<Boolean>>> getDownload() {
        // Removes entries for every account except the one logged in, so the map holds at most the
        // current account's pending downloads; the result is null when that account has none.
        Set<String> users = new HashSet<>();
        // The keys are copied first so the removal loop works on a separate set rather than on the
        // map's live key view.
        users.addAll(waitDownloaded.keySet());
        users.remove(ToolUtils.myAccount());
        for (String user : users) {
            waitDownloaded.remove(user);
        }
        return waitDownloaded.get(ToolUtils.myAccount());
    }


    /**
     * 上传wps
     */
    public void uploadMessageFile(final MessageDetail messageDetail, final String imGroupID, final CallBack<Boolean> callback) {
        // Off the main thread the work runs inline; on the main thread it is queued on the shared
        // pool so the caller returns at once.
        if (!ImCloudDocMapping.isMainThread()) {
            uploadMessageFileSync(messageDetail, imGroupID, callback);
        } else {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    uploadMessageFileSync(messageDetail, imGroupID, callback);
                }
            });
        }
    }


    /**
     * @param messageDetail 单条消息
     */
    private void uploadMessageFileSync(MessageDetail messageDetail, String imGroupID, CallBack<Boolean> callback) {
        FileNeedUpload fileNeedUpload = null;
        // A non-empty imGroupID marks the upload as group-targeted with that id. An empty
        // imGroupID marks it as not group-targeted, with the user's own IM phone as the id.
        if (!TextUtils.isEmpty(imGroupID)) {
            fileNeedUpload = new MessageFileNeedUpload(messageDetail, true, imGroupID);
        } else {
            // For a non-group upload the id handed to the mapping is the user's own IM phone.
            fileNeedUpload = new MessageFileNeedUpload(messageDetail, false, ToolUtils.myIMPhone());
        }
        uploadMessageFile(fileNeedUpload, callback);
    }

    /**
     * Downloads first when the local path is empty or nothing exists there. For
     * MessageFileNeedUpload, a successful download writes the new path and name back into the
     * MessageDetail itself before the upload continues.
     */
    public void uploadMessageFile(final FileNeedUpload needUpload, final CallBack<Boolean> callback) {
        if (TextUtils.isEmpty(needUpload.getLocalPath()) || !new File(needUpload.getLocalPath()).exists()) {
            needUpload.download(new DownloadListener() {
                @Override
                public void download(boolean isSuccess, String path, String filename) {
                    if (isSuccess) {
                        needUpload.setLocalPath(path);
                        needUpload.setFileName(filename);
                        afterDownloadGetTokenAndUpload(needUpload, callback);
                    } else {
                        if (callback != null) {
                            // A failed download ends the chain here with no token request.
                            callback.result(false, "download failed");
                        }
                    }

                }
            });
        } else {
            afterDownloadGetTokenAndUpload(needUpload, callback);
        }

    }

    /**
     * 已经下载完成后的上传
     */
    private void afterDownloadGetTokenAndUpload(final FileNeedUpload fileNeedUpload, final CallBack<Boolean> callback) {
        // Checks name, path and file existence again because the download branch can deliver an
        // unusable result; any missing piece fails with "local path error" before a token is
        // requested.
        if (fileNeedUpload == null || TextUtils.isEmpty(fileNeedUpload.getFilename())
                || TextUtils.isEmpty(fileNeedUpload.getLocalPath())
                || !new File(fileNeedUpload.getLocalPath()).exists()) {
            if (callback != null) {
                callback.result(false, "local path error");
            }
            return;
        }

        withToken(new CallBack<CloudDocTokenBean.Token>() {
            @Override
            public void result(CloudDocTokenBean.Token result, String error) {
                // A null token means the fetch failed, and its error text is passed to the caller
                // unchanged.
                if (result != null) {
                    uploadFile(result, fileNeedUpload, callback);
                } else if (callback != null) {
                    callback.result(false, error);
                }
            }
        });
    }

    /**
     * 某些需要有 token的地方调用 withToken来实现
     */
    public void withToken(CallBack<CloudDocTokenBean.Token> callback) {
        // Either answers at once from the cached token or queues the callback until the single
        // in-flight request returns; see TokenFetcher.
        tokenFetcher.fetchToken(callback);
    }

    /**
     * 根据token和文件信息来上传文件
     */
    private void uploadFile(final CloudDocTokenBean.Token token, final FileNeedUpload fileNeedUpload, final CallBack<Boolean> callback) {
        // The same main-thread check as above, because the token callback may arrive on the main
        // thread.
        if (!ImCloudDocMapping.isMainThread()) {
            uploadFileSync(token, fileNeedUpload, callback);
        } else {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    uploadFileSync(token, fileNeedUpload, callback);
                }
            });
        }
    }


    /**
     * 当前token已获取
     * 1.判断类型
     * 2.确保文件夹存在
     * 3.上传
     */
    private void uploadFileSync(CloudDocTokenBean.Token token, FileNeedUpload fileNeedUpload, final CallBack<Boolean> callback) {
        // A group-targeted upload resolves its folder through getGroupMapping, and a non-group
        // upload through getPersonMapping.
        if (fileNeedUpload.getUploadTargetTypeIsGroup()) {
            uploadFileSync(token, ImCloudDocMapping.getInstance().getGroupMapping(), fileNeedUpload.getTargetId(), fileNeedUpload, callback);
        } else {
            uploadFileSync(token, ImCloudDocMapping.getInstance().getPersonMapping(), fileNeedUpload.getTargetId(), fileNeedUpload, callback);
        }
    }

    /**
     * 包含网络请求状态下已确定的token和类别，这里确保文件夹存在
     */
    private void uploadFileSync(final CloudDocTokenBean.Token token, ImCloudDocMapping.IMappingManager manager, String localId, final FileNeedUpload fileNeedUpload, final CallBack<Boolean> callback) {
        // getMapping turns the local id (group id or phone) into a cloud folder id. An empty
        // folder id is treated as failure whatever the success flag says.
        manager.getMapping(localId, new ImCloudDocMapping.CloudDocCallBack() {
            @Override
            public void result(String id, boolean success, String error) {
                if (!TextUtils.isEmpty(id)) {
                    uploadDirectly(token, id, fileNeedUpload, callback);
                } else if (callback != null) {
                    callback.result(false, error);
                }
            }
        });
    }


    /**
     * @param token           云文档token
     * @param groupID         云文档群组ID
     * @param fileNeedUpload  上传文件
     * @param uploadListener  监听
     */
    private void uploadDirectly(final CloudDocTokenBean.Token token, final String groupID, final FileNeedUpload fileNeedUpload, final CallBack<Boolean> uploadListener) {
        // The mapping callback can arrive on the main thread, so hashing and the network calls are
        // moved to the pool in that case.
        if (!ImCloudDocMapping.isMainThread()) {
            uploadDirectlySync(token, groupID, fileNeedUpload, uploadListener);

        } else {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    uploadDirectlySync(token, groupID, fileNeedUpload, uploadListener);
                }
            });
        }
    }

    private void uploadDirectlySync(final CloudDocTokenBean.Token token, final String groupID, FileNeedUpload fileNeedUpload, final CallBack<Boolean> uploadListener) {
        /**
         * 1.检查WPS是否已存在上传的文件
         * 2.有则不上传
         * 3.无则上传
         */
        final File file = new File(fileNeedUpload.getLocalPath());
        // The size and the SHA-1 of the local file together identify an identical file already
        // stored in the folder.
        final long fileSize = file.length();
        final String fileSha1 = SHA1Util.SHA1File(file.getAbsolutePath());
        final String fileName = file.getName();
        // Lists the target folder before uploading. An identical file ends with success and no
        // upload; otherwise the name is changed until it no longer collides.
        IMApi.searchGroupDirect(token.getUserToken(), groupID, new IMApi.OnSimpleModelReponse<CloudDocListFileBean>() {
            @Override
            public void onSuccess(Response<String> response, CloudDocListFileBean result) {
                if (result != null && result.getFiles() != null && !result.getFiles().isEmpty()) {
                    /**
                     * 已有文件数据，判断是否文件重复，利用sha1加大小
                     */
                    Set<String> allNames = new HashSet<>();
                    String duplicatename = null;
                    // Inside this loop, file is the remote entry; after the loop, the name refers
                    // again to the local file that gets uploaded.
                    for (CloudDocListFileBean.File file : result.getFiles()) {
                        if (file == null) continue;
                        // A match needs a non-empty local SHA-1, an equal remote SHA-1 and an
                        // equal non-null size. The loop stops at the first match, so names after
                        // it are not collected, which is fine because no rename happens then.
                        if (!TextUtils.isEmpty(fileSha1)
                                && TextUtils.equals(file.getFileSha1(), fileSha1)
                                && file.getFileSize() != null
                                && file.getFileSize().longValue() == fileSize) {
                            //当前本地选中的文件已存在云文件系统
                            duplicatename = file.getFileName();
                            break;
                        }
                        if (!TextUtils.isEmpty(file.getFileName())) {
                            allNames.add(file.getFileName());
                        }
                    }
                    if (!TextUtils.isEmpty(duplicatename)) {
                        if (uploadListener != null) {
                            // An existing identical file is reported as success (true), with a
                            // status text naming the remote file instead of an error.
                            uploadListener.result(true, "已存在-云文档/我的企业文档/" + duplicatename);
                        }
                    } else {
                        //判断文件名，是否重复,按照wps服务器的重名规则来修改新的文件名
                        String newName = fileName;
                        // Renames until the name is free. Example: with a.txt and a(1).txt already
                        // present, a.txt becomes a(1).txt and then a(2).txt.
                        while (allNames.contains(newName)) {
                            newName = buildDuplicatename(newName);
                        }
                        //直接上传
                        uploadWithNameDirectly(token, groupID, newName, fileSize, fileSha1, file, uploadListener);
                    }

                } else {
                    //直接上传
                    uploadWithNameDirectly(token, groupID, fileName, fileSize, fileSha1, file, uploadListener);
                }
            }

            @Override
            public void onError(Response<String> response, CloudDocListFileBean bean) {
                // A failed listing does not stop the upload; it goes ahead under the original name
                // without the duplicate check.
                super.onError(response, bean);
                //请求有错误，直接上传
                uploadWithNameDirectly(token, groupID, fileName, fileSize, fileSha1, file, uploadListener);
            }
        });

    }

    /**
     * 构造有重名时，新的WPS文件名
     */
    public static String buildDuplicatename(String fileName) {
        String newName = "";
        // Finds a parenthesised number right before a dot. For example, "a(3).txt" matches "(3)."
        // and becomes "a(4).txt". replaceAll rewrites every such occurrence with the same new
        // number, not only the first one found.
        Matcher matcher = Pattern.compile(regex).matcher(fileName);
        if (matcher.find()) {
            String index = matcher.group();
            index = index.replace("(", "").replace(")", "").replace(".", "");
            long next = 0;
            try {
                // Empty parentheses as in "a().txt", or a number too large for an int, fail to
                // parse, and the current time in milliseconds becomes the new index.
                next = Integer.parseInt(index) + 1;
            } catch (Throwable e) {
                next = System.currentTimeMillis();
            }
            newName = matcher.replaceAll("(" + next + ").");
        } else {
            //找到'.'，没有扩展名时加在末尾
            int end = fileName.lastIndexOf(".");
            // Without a match, "(1)" goes before the last dot, so "a.tar.gz" gives "a.tar(1).gz";
            // with no dot it is appended, so "readme" gives "readme(1)".
            StringBuilder builder = new StringBuilder(fileName);
            if (end < 0) {
                builder.append("(1)");
            } else {
                builder.insert(end, "(1)");
            }
            newName = builder.toString();
        }
        return newName;
    }

    /**
     * 在当前前面检查未发现重复文件的情况下，检查自身直接上传文件
     */
    private void uploadWithNameDirectly(CloudDocTokenBean.Token token, String groupID, String fileName, long fileSize, String fileSha1, File file, final CallBack<Boolean> uploadListener) {
        // Uploads under the given name, which may be the renamed one, and the success text quotes
        // that name.
        IMApi.totalUploadDocFile(token.getUserToken(), groupID, fileName, fileSize, fileSha1, file, new IMApi.OnSimpleModelReponse<CloudDocCommitFileBean>() {
            @Override
            public void onError(Response<String> response, CloudDocCommitFileBean bean) {
                super.onError(response, bean);
                if (uploadListener != null) {
                    String error = "upload file to wps error ";
                    // The HTTP response message, when present, is appended after a colon to the
                    // error text.
                    if (response != null && !TextUtils.isEmpty(response.message())) {
                        error = error + ":" + response.message();
                    }
                    uploadListener.result(false, error);
                }
            }

            @Override
            public void onSuccess(Response<String> response, CloudDocCommitFileBean result) {
                // A null result body is reported as a business failure rather than success.
                if (result != null && uploadListener != null) {
                    uploadListener.result(true, "已保存至-云文档/我的企业文档/" + fileName);
                } else {
                    if (uploadListener != null) {
                        String error = "upload file to wps business error ";
                        if (response != null && !TextUtils.isEmpty(response.message())) {
                            error = error + ":" + response.message();
                        }
                        uploadListener.result(false, error);
                    }
                }
            }
        });
    }

    /**
     * 创建群组
     */
    public void createGroup(GroupInfoBean groupInfoBean, ArrayList<String> strings) {
        // Does nothing unless the bean carries a group list.
        if (ToolsUtils.notIsEmpty(groupInfoBean.list)) {
            String groupName = ToolsUtils.notIsEmpty(groupInfoBean.list.name) ? groupInfoBean.list.name : "";
            String ownerUid = "";
            List<GroupMembers> groupMembers = new ArrayList<>();
            if (groupInfoBean.list.entryList != null && groupInfoBean.list.entryList.size() != 0) {
                // 获取群主
                int nnn = -1;
                // Finds the last entry flagged owner and swaps it to index 0 of the caller's
                // entryList, which changes the passed-in bean.
                for (int i=0;i<groupInfoBean.list.entryList.size(); i++){
                    if (groupInfoBean.list.entryList.get(i).owner){
                        nnn = i;
                    }
                }
                if (nnn != -1){
                    Collections.swap(groupInfoBean.list.entryList, 0, nnn);
                }
                for (Entry entry : groupInfoBean.list.entryList) {
                    // Entries are skipped unless both the group uri and the entry uri are present.
                    if (ToolsUtils.notIsEmpty(groupInfoBean.list.uri) && ToolsUtils.notIsEmpty(entry.uri)) {
                        String substring = entry.uri;
                        // The uid is the part of entry.uri from index 7 up to the first "@". For
                        // example, "abcdefg12345@h" gives "12345". The uri must have at least
                        // seven characters before an "@".
                        String s = substring.substring(7, substring.indexOf("@"));
                        GroupMembers groupMember = new GroupMembers();
                        groupMember.setGroupUri(groupInfoBean.list.uri);
                        groupMember.setUid(s);
                        if (ToolsUtils.notIsEmpty(entry.displayName)) {
                            groupMember.setGroupUserName(entry.displayName);
                        }
                        // The role is 1 for the owner and 0 otherwise, including when the owner
                        // flag is empty.
                        if (ToolsUtils.notIsEmpty(entry.owner)) {
                            if (entry.owner) {
                                groupMember.setGroupRole(1);
                            } else {
                                groupMember.setGroupRole(0);
                            }
                        } else {
                            groupMember.setGroupRole(0);
                        }
                        // ownerUid is taken from the uid of the member flagged as owner.
                        if (Boolean.TRUE.equals(entry.owner)) {
                            ownerUid = s;
                        }
                        groupMembers.add(groupMember);
                    }
                }
            }
            // Only the strings list, the owner uid and the group name are sent, with no callback.
            // If no entry was flagged owner, ownerUid stays empty and the overload below returns
            // without a request.
            createGroup(strings, ownerUid, groupName, null);
        }
    }

    public void createGroup(List<String> members, String ownerUid, String groupName, CallBack<String> callBack) {
        // A missing member list, owner or name yields "empty params" and no request.
        if (members == null || members.isEmpty() || TextUtils.isEmpty(ownerUid) || TextUtils.isEmpty(groupName)) {
            if (callBack != null) {
                callBack.result(null, "empty params");
            }
            return;
        }

        IMApi.wpsCloudDocCreateGroup(ownerUid, groupName, members, new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
                // Only code 200 counts as created and is reported as the string "200"; any other
                // code passes on the server's message.
                if (result.getCode() == 200) {
                    if (callBack != null) {
                        callBack.result("200", null);
                    }
                } else {
                    if (callBack != null) {
                        callBack.result(null, result == null ? "网络异常" : result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<String> response, StringBean bean) {
                super.onError(response, bean);
                if (callBack != null) {
                    // A failed request reports the bean's message, or a generic network-error text
                    // when there is no bean.
                    callBack.result(null, bean == null ? "网络异常" : bean.getMessage());
                }
            }
        });
    }

    /**
     * 更新群名
     */
    public void setGroupName(String groupId, String name) {
        // The response is ignored, and no outcome is reported to the caller.
        IMApi.wpsCloudDocChangGroupName(groupId, name, new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
            }
        });
    }

    /**
     * 群转让
     */
    public void setAdmin(String selfUid, String groupId) {
        // The response is ignored here as well.
        IMApi.wpsCloudDocChangOwner(selfUid, groupId, new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
            }
        });
    }

    /**
     * 群删除
     */
    public void deleteGroup(String groupId) {
        // The response is ignored here as well.
        IMApi.wpsCloudDocDeleteGroup(groupId, new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
            }
        });
    }

    /**
     * 群成员邀请
     */
    public void addToGroup(String groupId, String selfUid, String inviteMembers) {
        // inviteMembers is a comma-separated string split into single ids; the response is
        // ignored.
        IMApi.wpsCloudDocAddMember(selfUid, Arrays.asList(inviteMembers.split(",")), new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
            }
        });
    }

    /**
     * 群成员删除
     */

    public void deleteFromGroup(String groupId, String deletemembers) {
        // deletemembers is a comma-separated string split into single ids; the response is
        // ignored.
        IMApi.wpsCloudDocDeleteMember(groupId, Arrays.asList(deletemembers.split(",")), new IMApi.OnApiResponse<StringBean>() {
            @Override
            public void onSuccess(StringBean result) {
            }
        });
    }


    /**
     * 自动获取token信息的工具，理想状态下，全局应该只维持一个这个对象
     */
    static class TokenFetcher {
        /**
         * 最后一次成功的token请求时间
         */
        private static long lastFetchTime = 0;
        /**
         * token缓存的有效时长（毫秒）
         */
        private static final long MAX_EXPIRE_DURATION = 2;
        /**
         * 账号
         */
        private String currentAccount;

        /**
         * The callback of the request in flight. It is replaced for each new request so fetchToken
         * can cancel a stale one when the account changes.
         */
        private TokenCallBack tokenCallback = new TokenCallBack();
        /**
         * 正在获取token的回调
         */
        private List<CallBack<CloudDocTokenBean.Token>> tokenCallbackList = Collections.synchronizedList(new ArrayList<CallBack<CloudDocTokenBean.Token>>());
        /**
         * 是否正在获取token
         */
        private AtomicBoolean isFetching = new AtomicBoolean(false);

        /**
         * Monitor guarding token, currentAccount, lastFetchTime and the waiting-callback list,
         * shared by fetchToken and the response handlers.
         */
        private  int[] lock = new int[]{1};
        /**
         * 当前获取的token
         */
        private CloudDocTokenBean.Token token;

        private TokenFetcher() {
        }

        public void fetchToken(CallBack<CloudDocTokenBean.Token> callBack) {
            boolean canUseCache;
            CloudDocTokenBean.Token cachedToken;
            long timeNow = System.currentTimeMillis();
            synchronized (lock){
                cachedToken = token;
                // The cache is used only for the same account with a stored token and a fetch
                // younger than MAX_EXPIRE_DURATION milliseconds; on a miss the stored token is
                // dropped.
                canUseCache = TextUtils.equals(currentAccount, ToolUtils.myAccount())
                        && token != null
                        && timeNow < (lastFetchTime + MAX_EXPIRE_DURATION );
                if (!canUseCache) {
                    token = null;
                    // On an account change, an in-flight request is cancelled so its late reply is
                    // ignored. Callbacks queued for the old account are discarded without being
                    // called.
                    if (!TextUtils.equals(currentAccount, ToolUtils.myAccount())) {
                        //账号不匹配，得重新获取,之前的获取 全部废弃
                        if (isFetching.get()) {
                            if (tokenCallback != null) {
                                tokenCallback.cancel();
                            }
                            isFetching.set(false);
                        }
                        tokenCallbackList.clear();
                    }
                }
            }

            // A cached token is delivered outside the lock, on the caller's thread.
            if (canUseCache) {
                callBack.result(cachedToken, null);
                return;
            }
            //需要获取
            synchronized (lock){
                // Every caller that misses the cache queues here. Only the caller that switches
                // isFetching from false to true sends the request, and all queued callbacks share
                // its answer.
                tokenCallbackList.add(callBack);
            }
            if (isFetching.compareAndSet(false, true)){
                // A fresh TokenCallBack records the account active at the moment the request is
                // sent.
                tokenCallback = new TokenCallBack();
                IMApi.wpsCloudDocsGet(tokenCallback);
            }
        }

        /**
         * Handles one token request. initAccount ties the answer to the account it was requested
         * for, and canceled turns the reply of a superseded request into a no-op.
         */
        class TokenCallBack extends IMApi.OnApiResponse<CloudDocTokenBean> {
            private AtomicBoolean canceled = new AtomicBoolean(false);
            private String initAccount;

            private TokenCallBack(){
                initAccount = ToolUtils.myAccount();
            }

            public void cancel() {
                canceled.set(true);
            }

            @Override
            public void onSuccess(CloudDocTokenBean result) {
                // A cancelled reply leaves isFetching and the queue alone, because fetchToken has
                // already reset them for the new request.
                if (canceled.get()) {
                    return;
                }
                isFetching.set(false);
                // Both the company token and the user token must be non-empty. Otherwise every
                // waiter gets the server message or a generic network-error text.
                if (!(result != null && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getCompanyToken()) && !TextUtils.isEmpty(result.getResult().getUserToken()))) {
                    String err = "网络异常,请重试";
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        err = result.getMessage();
                    }
                    synchronized (lock) {
                        for (CallBack<CloudDocTokenBean.Token> callBack : tokenCallbackList) {
                            if (callBack != null) {
                                callBack.result(null, err);
                            }
                        }
                        tokenCallbackList.clear();
                    }
                } else {
                    synchronized (lock){
                        // Token, account and time are stored together under the lock, then every
                        // waiter is answered and the queue is cleared; the callbacks run while the
                        // lock is held.
                        token = result.getResult();
                        currentAccount = initAccount;
                        lastFetchTime = System.currentTimeMillis();
                        for (CallBack<CloudDocTokenBean.Token> callBack : tokenCallbackList) {
                            if (callBack != null) {
                                callBack.result(token, null);
                            }
                        }
                        tokenCallbackList.clear();
                    }
                }
            }

            @Override
            public void onError(Response<String> response, CloudDocTokenBean bean) {
                super.onError(response, bean);
                if (canceled.get()) {
                    return;
                }
                // Clears the fetching flag before failing the waiters, so the next fetchToken call
                // sends a new request.
                isFetching.set(false);
                String err = "网络异常,请重试";
                if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                    err = bean.getMessage();
                }
                synchronized (lock) {
                    for (CallBack<CloudDocTokenBean.Token> callBack : tokenCallbackList) {
                        if (callBack != null) {
                            callBack.result(null, err);
                        }
                    }
                    tokenCallbackList.clear();
                }
            }
        }
    }

    /**
     * In MessageFileNeedUpload, path and filename are both null when isSuccess is false.
     */
    public interface DownloadListener {
        void download(boolean isSuccess, String path, String filename);
    }

    /**
     * error carries the failure text. For a Boolean upload result, a true value may come with a
     * status text rather than an error.
     */
    public interface CallBack<T> {
        void result(T result, String error);
    }

    /**
     * Everything the upload chain needs from a source: the local file and its name, the target
     * kind and id, and a way to fetch the file when it is not on disk.
     */
    public interface FileNeedUpload {
        /**
         * 存储在本地的文件路径，没有就是空
         */
        String getLocalPath();

        void setLocalPath(String path);

        /**
         * 获取文件名（上传需要用）
         */
        String getFilename();

        void setFileName(String filename);


        /**
         * 决定上传到群组映射还是个人映射
         */
        boolean getUploadTargetTypeIsGroup();

        /**
         * @return 获取ID，群组ID 或者联系人电话
         */
        String getTargetId();

        /**
         * 远程下载文件信息
         */
        void download(final DownloadListener listener);
    }

    /**
     * Backed by a MessageDetail. Path and name are read from and written to that message, so a
     * download updates the message's own local path.
     */
    public static class MessageFileNeedUpload implements FileNeedUpload {
        private MessageDetail messageDetail;
        private boolean isGroup = false;
        private DownloadListener listener;
        private String id;

        public MessageFileNeedUpload(MessageDetail messageDetail, boolean isGroup, String id) {
            this.messageDetail = messageDetail;
            this.isGroup = isGroup;
            this.id = id;
        }

        @Override
        public String getLocalPath() {
            return messageDetail.getLocalFilePath();
        }

        @Override
        public void setLocalPath(String path) {
            messageDetail.setLocalFilePath(path);
        }

        @Override
        public String getFilename() {
            return messageDetail.getFilename();
        }

        @Override
        public void setFileName(String filename) {
            messageDetail.setFilename(filename);
        }

        @Override
        public boolean getUploadTargetTypeIsGroup() {
            return isGroup;
        }

        @Override
        public String getTargetId() {
            return id;
        }

        @Override
        public void download(DownloadListener listener) {
            // The listener is kept in a field before the download starts, so the callbacks reach
            // the most recently given listener.
            this.listener = listener;
            downloadFile(messageDetail);
        }

        public boolean downloadFile(final MessageDetail messageDetail) {
            // Every message type goes through downloadAudio, and the name reported back is the
            // message's own filename.
            MessageChatActivity.downloadAudio(null, messageDetail, true, new com.zj.mobile.message.utils.DownloadListener() {
                @Override
                public void onSuccess(final String path) {
                    if (listener != null) {
                        listener.download(true, path, messageDetail.getFilename());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    if (listener != null) {
                        listener.download(false, null, null);
                    }
                }

                @Override
                public void onProgress(int progress) {
                }
            });
            // Always returns true, whatever the download outcome; the real result arrives later
            // through the listener.
            return true;

        }
    }
}
