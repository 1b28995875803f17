/*
 * Turns a MessageSendBean into a locally stored outgoing message and delivers it through
 * IMInterface. It uploads the message's file first when needed and keeps the message row's status,
 * upload progress and ids in step with each stage. Public entry points build a MessageDetail on
 * the caller's thread, then hand the rest to ThreadExecutorUtils.THREAD_POOL_EXECUTOR. On that
 * thread processAndSend stores the row and conversation, decides whether an upload is needed, and
 * ends in dispatchToIm, which picks the IM call by merge type. The static messageIdByUuid map and
 * its monitor are the state shared with code elsewhere that records IM message ids. Recall,
 * forwarding (fillAndSend), video sending with thumbnail extraction and template notices reuse the
 * same pieces.
 */
package com.zj.mobile.message.send;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.data.IMBurnMessage;
import com.privatia.imsdk.data.IMLZJMMessage;
import com.privatia.imsdk.data.IMTemplateNotice;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.EmojiExtra;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.SendIMBurnMessageBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.listener.FinishListener;
import com.zj.mobile.message.record.VideoThumbnailTask;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.TransMsgUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the shared static map: every method is static. Callers get the
 * MessageDetail back at once while storage, upload and the IM send finish later on the pool
 * thread.
 */
public class MessageSender {

    /**
     * 按 uuid 存放 IM 返回的 messageID
     */
    public static Map<String, String> messageIdByUuid = Collections
            .synchronizedMap(new HashMap<String, String>());

    /**
     * Same as the two-argument overload with no listener, so the caller learns nothing about the
     * outcome.
     */
    public static MessageDetail sendMessage(MessageSendBean bean) {
        return sendMessage(bean, null);
    }

    /**
     * buildDetail runs synchronously, so the returned detail already carries its local UUID and
     * initial status. The database insert and the send happen afterwards on the pool thread, which
     * means the row may not exist yet when this method returns.
     */
    public static MessageDetail sendMessage(MessageSendBean bean, FinishListener finishListener) {
        MessageDetail messageDetail = MessageSender.buildDetail(bean);
        MessageSender.postSendWithCallback(messageDetail, bean.getSenderAndReciver(), finishListener);
        return messageDetail;
    }

    /**
     * Passing a non-empty uploadInfo makes processAndSend reuse a previous upload result instead
     * of uploading the media file again. A null or empty value behaves like the two-argument
     * overload.
     */
    public static MessageDetail sendMessage(MessageSendBean bean, String uploadInfo, FinishListener finishListener) {
        MessageDetail messageDetail = MessageSender.buildDetail(bean);
        MessageSender.postSendWithExtra(messageDetail, bean.getSenderAndReciver(), uploadInfo, finishListener);
        return messageDetail;
    }

    /**
     * Used by fillAndSend, which re-sends an existing MessageDetail without building a new one or
     * reporting the outcome.
     */
    private static void postSend(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver) {
        postSendWithCallback(messageDetail, senderAndReciver, null);
    }

    /**
     * Moves all database and network work off the caller's thread. Sends are queued independently,
     * so two calls in a row are not guaranteed to reach the IM in call order.
     */
    private static void postSendWithCallback(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver,
                                             FinishListener finishListener) {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            submitSend(messageDetail, senderAndReciver, finishListener);
        });
    }

    /**
     * Runs on the pool thread with no uploadInfo, so media always goes through UploadManager.
     */
    private static void submitSend(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver,
                                   FinishListener finishListener) {
        processAndSend(messageDetail, senderAndReciver, null, finishListener);
    }

    /**
     * uploadInfo 为已上传文件的信息（ForwardBean.UploadInfo 的 JSON），有值时跳过上传
     */
    private static void postSendWithExtra(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver,
                                          String uploadInfo, FinishListener finishListener) {
        // Same hand-off as postSendWithCallback; uploadInfo is carried unchanged into
        // processAndSend.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            submitSendWithExtra(messageDetail, senderAndReciver, uploadInfo, finishListener);
        });
    }

    /**
     * Pool-thread counterpart of submitSend that keeps the uploadInfo so an earlier upload can be
     * reused.
     */
    private static void submitSendWithExtra(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver,
                                            String uploadInfo, FinishListener finishListener) {
        processAndSend(messageDetail, senderAndReciver, uploadInfo, finishListener);
    }

    /**
     * Creates the conversation-list row the first time a message is sent into a conversation.
     * Later calls find the existing row and change nothing, so names or avatars in it are never
     * refreshed here.
     */
    private static void saveConversation(MessageRepository repository, MessageDetail messageDetail, MessageSendBean.SenderAndReciver senderAndReciver) {
        // Locking on the DAO class makes the lookup and the insert one step for all callers that
        // use the same lock. Without it, two concurrent first sends could both see no row and
        // insert duplicates.
        synchronized (MessageListDao.class) {
            // The lookup is keyed by the repository's current user plus the detail's conversation
            // id. The insert below, however, takes its conversation id from senderAndReciver, so
            // both must agree or every send inserts again.
            if (repository.getMessageListDao().getMessageListByConversationId
                    (repository.currentUser, messageDetail.getConversation_id()) == null) {
                MessageList messageList = new MessageList();
                if (senderAndReciver.isGroup()) {
                    // The group target is normalised with ToolsUtils.convertTGroupId, the same
                    // conversion buildDetail applies to the detail's receiver. Receiver, group id
                    // and group URI therefore all derive from one value.
                    String groupId = ToolsUtils.convertTGroupId(senderAndReciver.getTarget());
                    messageList.setReceiver(groupId);
                    messageList.setGroupId(groupId);
                    messageList.setChatName(senderAndReciver.getGroupName());
                    messageList.setGroupUri(ToolsUtils.convertTGroupUrl(groupId));
                    messageList.setReceiver(groupId);
                    messageList.setSender(senderAndReciver.getSender());
                    // Chat type 2 for groups and 1 for one-to-one matches the type buildDetail
                    // writes into the MessageDetail.
                    messageList.setChatType(2);
                } else {
                    String target = senderAndReciver.getTarget();
                    messageList.setChatName(senderAndReciver.getReceiverName());
                    messageList.setAvatarImgUrl(senderAndReciver.getReceiverAva());
                    messageList.setReceiver(target);
                    messageList.setSender(senderAndReciver.getSender());
                    messageList.setChatType(1);
                }
                // The user id is set to the sender, so the row belongs to the sending account.
                messageList.setConversationId(senderAndReciver.getConversationId());
                messageList.setUserID(senderAndReciver.getSender());
                repository.getMessageListDao().insertMessages(messageList);
            }
        }
    }

    /**
     * Core pipeline on the pool thread, in this order: burn-mode guard, annex fields copied into
     * the detail, row insert, conversation row, then either upload followed by dispatch or
     * dispatch directly. The row must be inserted before uploading because the upload callbacks
     * find it again by local UUID.
     */
    private static void processAndSend(final MessageDetail messageDetail, final MessageSendBean.SenderAndReciver senderAndReciver,
                                       String uploadInfo, FinishListener finishListener) {
        //阅后即焚会话无法发送其他类型消息
        if (BurnMessageManager.getBurnMessageOpen(senderAndReciver.getTarget()) && !messageDetail.isBurnMessage()) {
            // The message is rejected before anything is stored, so no row appears in the chat.
            // The listener gets code 0 with a text naming the merge type.
            if (finishListener != null) {
                finishListener.onResult(0, "阅后即焚会话不支持: " + messageDetail.getMergeType());
            }
            return;
        }
        // The repository is a per-application singleton fetched from the injected Application on
        // every call.
        final MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
        // The optional JSON object attached to the sender/receiver carries extras such as reply,
        // emoji, QR code, group notification and announcement. They are copied into the detail
        // before the insert so the stored row already has them.
        if (senderAndReciver != null && senderAndReciver.getJsonObject() != null) {
            String json = senderAndReciver.getJsonObject().toString();
            Gson gson = new Gson();
            // Any parse or serialisation error is swallowed. The message is still stored and sent,
            // just without whichever extras had not been copied yet.
            try {
                ResponseMessageDetailsBean.Annex annex = gson.fromJson(json, ResponseMessageDetailsBean.Annex.class);
                if (annex != null && annex.getReplyMessage() != null) {
                    messageDetail.setReplyContent(gson.toJson(annex.getReplyMessage()));
                }
                if (annex != null && annex.getEmojiExtra() != null) {
                    messageDetail.setEmoji_extra(gson.toJson(annex.getEmojiExtra()));
                }
                if (annex != null && !TextUtils.isEmpty(annex.getQRCode())) {
                    messageDetail.setQRCode(annex.getQRCode());
                }
                if (annex != null && !TextUtils.isEmpty(annex.getNotificaitionBody())) {
                    // For group notifications the whole annex, not only its notification body, is
                    // stored as JSON. fillAndSend later parses it back into an Annex to rebuild
                    // the notification fields.
                    messageDetail.setGroupNotify(gson.toJson(annex));
                }
                if (annex != null && annex.getAnnouncementMessage() != null) {
                    messageDetail.setAnnouncementMessage(gson.toJson(annex.getAnnouncementMessage()));
                }
            } catch (Exception e) {
            }
        }
        // Inserts the row in its initial state (message status 2 from buildDetail) so the chat
        // shows the message while upload and sending are still running.
        repository.insertMessageDetail(messageDetail);
        saveConversation(repository, messageDetail, senderAndReciver);
        // Trace entries for each stage repeat the same identifying fields, so a single message can
        // be followed by its local UUID through prepare, upload and send.
        ImMessageProcessTrack.trackEvent("", "detail", "messageSend :prepare " +
                " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
        String mergeType = messageDetail.getMergeType();
        LogUtil.INSTANCE.logDebug("sendmsg", "message >>> type=" + mergeType + " , localUUid=" + messageDetail.getLocalUUID());
        // An upload happens only when UploadManager treats the merge type as media and a local
        // file path exists. Media types without a local path, such as forwards that already hold a
        // URL, go straight to dispatchToIm.
        boolean upload = UploadManager.isMediaType(mergeType) && !TextUtils.isEmpty(messageDetail.getLocalFilePath());
        if (upload) {
            // uploadInfo is the JSON of a ForwardBean.UploadInfo from an earlier upload of the
            // same file. It is parsed with Gson, and its success flag decides between sending and
            // failing without a new upload.
            if (!TextUtils.isEmpty(uploadInfo)) {
                //已上传过，跳过上传，直接进行消息发送
                ForwardBean.UploadInfo uploadResult = new Gson().fromJson(uploadInfo, ForwardBean.UploadInfo.class);
                // On success the URL, thumbnail, hash, file name and size are copied from the
                // stored result, just as the live upload callback would do for a normal (non-lzjm)
                // file.
                if (uploadResult.isSuccess()) {
                    messageDetail.setThumbnail_url(uploadResult.getThumbnail());
                    messageDetail.setUrl(uploadResult.getUrl());
                    messageDetail.setHash(uploadResult.getHash());
                    messageDetail.setFilename(uploadResult.getFileName());
                    messageDetail.setSize(uploadResult.getSize());
                    // Writes through the DAO rather than the repository wrapper that the failure
                    // branch uses.
                    repository.getMessageDetailDao().updateMessageDetail(messageDetail);
                    ImMessageProcessTrack.trackEvent("", "detail", "messageSend :upload success " +
                            " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                            " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                            " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                            messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                    // Dispatch runs on the current pool thread, right after the row update.
                    dispatchToIm(repository, messageDetail, senderAndReciver, finishListener);
                } else {
                    //上传失败的情况
                    messageDetail.setMessageStatus(3);
                    // Status 3 is the value this class writes on every failure path. Once it is
                    // set the message is not sent and is not retried here.
                    repository.updateMessageDetail(messageDetail);
                    ImMessageProcessTrack.trackEvent("", "detail", "messageSend :upload failed " +
                            " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                            " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                            " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                            messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                    // Only the file size goes into the report. A missing file gives a length of 0
                    // from File.length, and any other error is ignored, leaving 0.
                    long length = 0;
                    try {
                        File file = new File(messageDetail.getLocalFilePath());
                        length = file.length();
                    } catch (Throwable e) {
                    }
                    // The report combines the IM login flag, the local UUID, the content type, the
                    // file length and the error code from the stored upload result.
                    String errorInfo = "send message failed " +
                            " im login status:" + MtcImCallback.loginSuccess.get() +
                            " ; localUUid :" + messageDetail.getLocalUUID() +
                            " ; type :" + messageDetail.getContent_type()
                            + "; length :" + length + " ; errorCode:" + uploadResult.getErrorCode();
                    // The same event id and level are used for upload failures, send failures and
                    // recall failures, told apart only by the text.
                    InjectionWrapper.getApiInjection().reportEvent(
                            "msg_page_000003",
                            "2",
                            "",
                            "",
                            errorInfo
                    );
                    // The listener gets code 0 with the same text that was reported.
                    if (finishListener != null) {
                        finishListener.onResult(0, errorInfo);
                    }
                }
            } else {
                // Live upload: UploadManager reports progress, success or failure through the
                // callback below, on whatever thread it uses.
                ImMessageProcessTrack.trackEvent("", "detail", "localUUID：" +
                        messageDetail.getLocalUUID() + " 开始上传文件，类型：" + messageDetail.getMergeType());
                // A one-element array lets the anonymous callback set a flag that this method
                // reads afterwards. The array is also the lock both sides use, so the status write
                // after uploadFile cannot interleave with the failure write.
                final boolean[] uploadFailed = new boolean[1];
                // getSendPath picks the local encrypted file for lzjm types and the plain local
                // path otherwise. The returned task id is stored on the row below.
                int uploadTaskId = UploadManager.getInstance().uploadFile(getSendPath(messageDetail), mergeType, new UploadManager.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String thumbnailUrl, String url, String hash, String fileName, String uuid, long size) {
                        messageDetail.setThumbnail_url(thumbnailUrl);
                        messageDetail.setUrl(url);
                        messageDetail.setHash(hash);
                        // For lzjm uploads the file name and size are not taken from the upload
                        // result. The local encrypted copy is deleted once it has been uploaded,
                        // while the plain local file is kept.
                        if (!messageDetail.isLzjmType()) {
                            //普通媒体，需要保存文件名称、大小
                            messageDetail.setFilename(fileName);
                            messageDetail.setSize(size);
                        } else {
                            //密文上传，无需保存文件名称、大小，同时删除本地加密文件
                            FileUtils.deleteFile(messageDetail.getLzjmFile());
                        }
                        // Progress is written to a freshly queried copy of the row, not to
                        // messageDetail. This avoids overwriting other columns with stale
                        // in-memory values.
                        MessageDetail sendMessageDetail = repository.getMessageDetailDao().queryMessageDetailByLocalUuid(messageDetail.getLocalUUID());
                        if (sendMessageDetail != null) {
                            sendMessageDetail.setUploadProgress(100);
                            repository.updateMessageDetail(sendMessageDetail);
                        }
                        try {
                            // The callback thread waits 200 ms before writing upload status 1 and
                            // dispatching. An interrupt only prints the stack trace and carries
                            // on.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LogUtil.INSTANCE.logError("MessageSender", "文件上传状态为成功，开始发送：");
                        // This writes the in-memory messageDetail with upload status 1 and the new
                        // URL, hash and size. Every column of the row takes the in-memory values
                        // at this point.
                        messageDetail.setUploadStatus(1);
                        repository.getMessageDetailDao().updateMessageDetail(messageDetail);
                        ImMessageProcessTrack.trackEvent("", "detail", "messageSend :upload success " +
                                " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                                " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                                " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                                messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                        LogUtil.INSTANCE.logDebug("sendmsg", "upload file success >>> type=" + mergeType + " , localUUid="
                                + messageDetail.getLocalUUID() + " , url=" + url
                                + " fileName=" + fileName + " , size=" + size);
                        // Sending continues on the upload callback's thread, not on the pool
                        // thread that started the upload.
                        dispatchToIm(repository, messageDetail, senderAndReciver, finishListener);
                    }

                    // Marks the row with message status 3 and upload status 3, then reports the
                    // failure and notifies the listener with code 0. No IM send happens.
                    @Override
                    public void onUploadFailed(int errorCode) {
                        LogUtil.INSTANCE.logError("MessageSender", "文件上传失败：");
                        messageDetail.setMessageStatus(3);
                        messageDetail.setUploadStatus(3);
                        // Setting the flag and writing the row under the shared lock keeps the
                        // status update in the starting thread from overwriting this failure, as
                        // long as the failure arrives first.
                        synchronized (uploadFailed) {
                            uploadFailed[0] = true;
                            repository.updateMessageDetail(messageDetail);
                        }
                        ImMessageProcessTrack.trackEvent("", "detail", "messageSend :upload failed " +
                                " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                                " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                                " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                                messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                        long length = 0;
                        try {
                            File file = new File(messageDetail.getLocalFilePath());
                            length = file.length();
                        } catch (Throwable e) {
                        }
                        String errorInfo = "send message failed " +
                                " im login status:" + MtcImCallback.loginSuccess.get() +
                                " ; localUUid :" + messageDetail.getLocalUUID() +
                                " ; type :" + messageDetail.getContent_type()
                                + "; length :" + length + " ; errorCode:" + errorCode;
                        InjectionWrapper.getApiInjection().reportEvent(
                                "msg_page_000003",
                                "2",
                                "",
                                "",
                                errorInfo
                        );
                        if (finishListener != null) {
                            finishListener.onResult(0, errorInfo);
                        }
                    }

                    // Each progress value is written to the row found by local UUID. If that row
                    // has been deleted, the update is skipped and only the trace entry remains.
                    @Override
                    public void onUploadStatus(int percentage) {
                        LogUtil.INSTANCE.logError("MessageSender", "文件上传进度回调：" + percentage);
                        ImMessageProcessTrack.trackEvent("", "detail", "localUUID：" +
                                messageDetail.getLocalUUID() + " 文件上传进度回调：" + percentage);
                        MessageDetail sendMessageDetail = repository.getMessageDetailDao().queryMessageDetailByLocalUuid(messageDetail.getLocalUUID());
                        if (sendMessageDetail != null) {
                            ImMessageProcessTrack.trackEvent("", "detail", "localUUID：" +
                                    messageDetail.getLocalUUID() + " 文件上传进度更新：" + percentage);
                            sendMessageDetail.setUploadProgress(percentage);
                            repository.updateMessageDetail(sendMessageDetail);
                        }
                    }

                });
                ImMessageProcessTrack.trackEvent("", "detail", "localUUID：" + messageDetail.getLocalUUID() +
                        " 文件上传接口调用成功，文件传输任务ID为：" + uploadTaskId);
                // After the upload is started, the row is marked as uploading (upload status 2,
                // progress 0, message status 2) and given the task id returned by uploadFile,
                // unless the upload has already failed.
                MessageDetail sendMessageDetail = repository.getMessageDetailDao().queryMessageDetailByLocalUuid(messageDetail.getLocalUUID());
                // The flag is checked under the same lock the failure callback uses. If the
                // failure came first, the row keeps status 3. If it arrives after this block, its
                // write simply replaces these values.
                synchronized (uploadFailed) {
                    if (sendMessageDetail != null && !uploadFailed[0]) {
                        ImMessageProcessTrack.trackEvent("", "detail", "localUUID：" + messageDetail.getLocalUUID() +
                                " 更新上传状态为发送中");
                        sendMessageDetail.setUploadProgress(0);
                        sendMessageDetail.setUploadStatus(2);
                        sendMessageDetail.setMessageStatus(2);
                        sendMessageDetail.setUploadHttpId(uploadTaskId);
                        repository.updateMessageDetail(sendMessageDetail);
                    }
                }
            }
        } else {
            // Non-media messages, and media without a local file, are sent immediately with
            // whatever URL and metadata the detail already holds.
            dispatchToIm(repository, messageDetail, senderAndReciver, finishListener);
        }
    }

    /**
     * Maps the merge type to one IMInterface call and treats the returned int as a handle. -1
     * means the send failed. Any other value is turned into the message's IM UUID with
     * queryMessageUUID, and that UUID either finishes or replaces the local row.
     */
    private static void dispatchToIm(MessageRepository repository, MessageDetail messageDetail, MessageSendBean.SenderAndReciver senderAndReciver,
                                     FinishListener finishListener) {
        LogUtils.a("发送消息：" + messageDetail.getContent_type());
        // Starts at -1, so a merge type that matches no case takes the failure branch below and
        // the row is marked with status 3.
        int result = -1;
        boolean group = senderAndReciver.isGroup();
        String target = senderAndReciver.getTarget();
        // Switching on a String throws NullPointerException when the merge type is null, so
        // callers must always set it.
        switch (messageDetail.getMergeType()) {
            case "text"://发送文本
                // Mentions come from the detail's at_extra JSON. Unreadable JSON yields an empty
                // list rather than an error.
                ArrayList<AtExtra> atExtras = parseAtExtra(messageDetail);
                // Text and template sends take a chat-type int (group 2, otherwise 1), while the
                // media calls below take the group boolean directly.
                result = IMInterface.sendTextMessage(messageDetail.getLocalUUID(), target,
                        messageDetail.getMessageContent(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(), senderAndReciver.getGroupName(),
                        messageDetail.getRefMessageId(), atExtras, senderAndReciver.getJsonObject());
                break;
            case "audio"://发送语音
                // Duration and size are narrowed to int for the IM API, so values beyond int range
                // would be cut off.
                result = IMInterface.sendAudio(messageDetail.getLocalUUID(), target, group, messageDetail.getUrl(), messageDetail
                        .getFilename(), messageDetail.getHash(), (int) messageDetail.getDuration(), (int) messageDetail.getSize(),
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName(), senderAndReciver.getJsonObject());
                break;
            case "file":
                // The file send passes no JSON extras, unlike audio and image.
                result = IMInterface.sendFile(messageDetail.getLocalUUID(), target, group, messageDetail.getUrl(), messageDetail
                        .getFilename(), messageDetail.getHash(), (int) messageDetail.getSize(), senderAndReciver.getSenderName(),
                        senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(), senderAndReciver.getGroupName());
                break;
            case "image"://发送图片
                result = IMInterface.sendImage(messageDetail.getLocalUUID(), target, group, messageDetail.getThumbnail_url(), messageDetail
                        .getUrl(), messageDetail.getFilename(), messageDetail.getHash(), (int) messageDetail.getSize(), messageDetail.getWidth(),
                        messageDetail.getHeight(), senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(),
                        senderAndReciver.getSenderGroupNick(), senderAndReciver.getGroupName(),senderAndReciver.getJsonObject());
                break;
            case "video"://发送视频
                result = IMInterface.sendVideo(messageDetail.getLocalUUID(), target, group, messageDetail.getThumbnail_url(), messageDetail
                        .getUrl(), messageDetail.getFilename(), messageDetail.getHash(), (int) messageDetail.getDuration(),
                        (int) messageDetail.getSize(), messageDetail.getWidth(), messageDetail.getHeight(), senderAndReciver.getSenderName(),
                        senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(), senderAndReciver.getGroupName());
                break;
            case "template/link":
                result = IMInterface.sendLink(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/email":
                result = IMInterface.sendEmail(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/combine_forward":
                result = IMInterface.sendCombineForward(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/application/at":
                ArrayList<AtExtra> atExtras2 = parseAtExtra(messageDetail);
                // The text of an @-message comes from senderAndReciver.getAtContent(), not from
                // the detail's message content.
                result = IMInterface.sendAtTextMessage(messageDetail.getLocalUUID(), target, senderAndReciver.getAtContent(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName(), messageDetail.getRefMessageId(), atExtras2, senderAndReciver.getJsonObject());
                break;
            case "template/custom_tip":
                result = IMInterface.sendCustomTip(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/group_createFastNotice":
                result = IMInterface.sendQuickNotifyMsg(messageDetail.getLocalUUID(), target, messageDetail.getMessageContent(),
                        group ? 2 : 1, senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName(), messageDetail.getRefMessageId(), senderAndReciver.getJsonObject());
                break;
            case "template/helper/jiutian_text":
                result = IMInterface.sendKnowledgeQuestion(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/helper/thirdApp":
                result = IMInterface.sendThirdCardLink(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/helper/link":
                result = IMInterface.sendCardLink(messageDetail.getLocalUUID(), target, messageDetail.getExtra(), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/lzjm/document":
            case "template/lzjm/picture":
            case "template/lzjm/vmedia":
                // The three lzjm types share one payload: file metadata plus the SM2 secret id and
                // the SM4 key and IV that buildDetail copied from the content. Numeric size and
                // duration are sent as strings.
                IMLZJMMessage imlzjmMessage = new IMLZJMMessage();
                imlzjmMessage.setFilename(messageDetail.getFilename());
                imlzjmMessage.setHash(messageDetail.getHash());
                imlzjmMessage.setSize(String.valueOf(messageDetail.getSize()));
                imlzjmMessage.setUrl(messageDetail.getUrl());
                imlzjmMessage.setDuration(String.valueOf(messageDetail.getDuration()));
                imlzjmMessage.setSm2SecretId(messageDetail.getSm2SecretId());
                imlzjmMessage.setSm4SecretKey(messageDetail.getSm4SecretKey());
                imlzjmMessage.setSm4SecretIv(messageDetail.getSm4SecretIv());
                result = IMInterface.sendLZJMFile(messageDetail.getLocalUUID(), target, messageDetail.getMergeType(),
                        new Gson().toJson(imlzjmMessage), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/push/burni":
                // Burn messages wrap an IMBurnMessage in SendIMBurnMessageBean, with the user's
                // own name as push title and a fixed push text. For images the thumbnail URL is
                // set to the full file URL.
                IMBurnMessage imBurnMessage = new IMBurnMessage();
                imBurnMessage.setPushtitle(InjectionWrapper.getTempInjection().myName());
                imBurnMessage.setPushContent("这是一条阅后即焚消息");
                imBurnMessage.setThumbnail_url(messageDetail.getUrl());
                imBurnMessage.setHash(messageDetail.getHash());
                imBurnMessage.setThumbnail_height(messageDetail.getHeight());
                imBurnMessage.setThumbnail_width(messageDetail.getWidth());
                imBurnMessage.setSize(String.valueOf(messageDetail.getSize()));
                imBurnMessage.setFilename(messageDetail.getFilename());
                imBurnMessage.setUrl(messageDetail.getUrl());
                SendIMBurnMessageBean sendIMBurnMessage = new SendIMBurnMessageBean();
                sendIMBurnMessage.setBody(imBurnMessage);
                result = IMInterface.sendBurnMessage(messageDetail.getLocalUUID(),
                        target, messageDetail.getMergeType(), new Gson().toJson(sendIMBurnMessage), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/push/burnv":
                // The burn video payload is the same as the image one plus the duration as a
                // string. The thumbnail URL is again the video URL itself.
                IMBurnMessage imBurnVideoMessage = new IMBurnMessage();
                imBurnVideoMessage.setPushtitle(InjectionWrapper.getTempInjection().myName());
                imBurnVideoMessage.setPushContent("这是一条阅后即焚消息");
                imBurnVideoMessage.setThumbnail_url(messageDetail.getUrl());
                imBurnVideoMessage.setHash(messageDetail.getHash());
                imBurnVideoMessage.setThumbnail_height(messageDetail.getHeight());
                imBurnVideoMessage.setThumbnail_width(messageDetail.getWidth());
                imBurnVideoMessage.setSize(String.valueOf(messageDetail.getSize()));
                imBurnVideoMessage.setFilename(messageDetail.getFilename());
                imBurnVideoMessage.setUrl(messageDetail.getUrl());
                imBurnVideoMessage.setDuration(String.valueOf(messageDetail.getDuration()));
                SendIMBurnMessageBean sendIMVideoMessage = new SendIMBurnMessageBean();
                sendIMVideoMessage.setBody(imBurnVideoMessage);
                result = IMInterface.sendBurnMessage(messageDetail.getLocalUUID(),
                        target, messageDetail.getMergeType(), new Gson().toJson(sendIMVideoMessage), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/push/burna":
                // Burn audio carries no thumbnail fields, only hash, size, URL, duration and file
                // name.
                IMBurnMessage imBurnAudioMessage = new IMBurnMessage();
                imBurnAudioMessage.setPushtitle(InjectionWrapper.getTempInjection().myName());
                imBurnAudioMessage.setPushContent("这是一条阅后即焚消息");
                imBurnAudioMessage.setHash(messageDetail.getHash());
                imBurnAudioMessage.setSize(String.valueOf(messageDetail.getSize()));
                imBurnAudioMessage.setUrl(messageDetail.getUrl());
                imBurnAudioMessage.setDuration(String.valueOf(messageDetail.getDuration()));
                imBurnAudioMessage.setFilename(messageDetail.getFilename());
                SendIMBurnMessageBean sendIMAudioMessage = new SendIMBurnMessageBean();
                sendIMAudioMessage.setBody(imBurnAudioMessage);
                result = IMInterface.sendBurnMessage(messageDetail.getLocalUUID(),
                        target, messageDetail.getMergeType(), new Gson().toJson(sendIMAudioMessage), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
            case "template/push/burnt":
                // Burn text puts the message content in the payload's text field and has no file
                // metadata.
                IMBurnMessage imBurnTextMessage = new IMBurnMessage();
                imBurnTextMessage.setText(messageDetail.getMessageContent());
                imBurnTextMessage.setPushtitle(InjectionWrapper.getTempInjection().myName());
                imBurnTextMessage.setPushContent("这是一条阅后即焚消息");
                SendIMBurnMessageBean sendIMTextMessage = new SendIMBurnMessageBean();
                sendIMTextMessage.setBody(imBurnTextMessage);
                result = IMInterface.sendBurnMessage(messageDetail.getLocalUUID(),
                        target, messageDetail.getMergeType(), new Gson().toJson(sendIMTextMessage), group ? 2 : 1,
                        senderAndReciver.getSenderName(), senderAndReciver.getSenderAva(), senderAndReciver.getSenderGroupNick(),
                        senderAndReciver.getGroupName());
                break;
        }
        //消息发送失败
        if (result == -1) {
            // Failure branch: the file length, which is 0 when there is no local path, is logged
            // for diagnosis only.
            long fileLength = 0;
            try {
                fileLength = TextUtils.isEmpty(messageDetail.getLocalFilePath()) ? 0 : new File(messageDetail.getLocalFilePath()).length();
            } catch (Throwable e) {
            }
            // Operating log id msg_sender_000002 records the failure with local UUID, length and
            // type. The success branch uses msg_sender_000001.
            AppTrackUtil.trackOperatingLog(
                    new ChainTreeMap<>().puts("operatingId", "msg_sender_000002").
                            puts("operatingTitle", "发送消息-方法失败").
                            puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                                    new ChainTreeMap<>()
                                            .puts("localUUid", messageDetail.getLocalUUID())
                                            .puts("length", String.valueOf(fileLength))
                                            .puts("type", messageDetail.getContent_type())
                            ))
            );
            InjectionWrapper.getApiInjection().reportEvent(
                    "msg_page_000003",
                    "2",
                    "",
                    "",
                    " send message failed " +
                            " im login status:" + MtcImCallback.loginSuccess.get() +
                            " ; localUUid :" + messageDetail.getLocalUUID() +
                            " ; type :" + messageDetail.getContent_type()
            );
            // The row keeps its local UUID and receives failure status 3, so it stays visible in
            // the chat.
            messageDetail.setMessageStatus(3);
            repository.updateMessageDetail(messageDetail);
            ImMessageProcessTrack.trackEvent("", "detail", "messageSend :send failed " +
                    " uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                    " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                    " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                    messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
        } else {
            // Holding the map's monitor makes the duplicate check, the row update and the map
            // lookup one step for any other code that also locks messageIdByUuid.
            synchronized (messageIdByUuid) {
                // The send handle is exchanged for the IM UUID, which all later lookups and the
                // messageIdByUuid map use as the key.
                final String uuid = IMInterface.queryMessageUUID(result);
                AppTrackUtil.trackOperatingLog(
                        new ChainTreeMap<>().puts("operatingId", "msg_sender_000001").
                                puts("operatingTitle", "发送消息-方法成功").
                                puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                                        new ChainTreeMap<>()
                                                .puts("localUUid", messageDetail.getLocalUUID())
                                                .puts("uuid", uuid)
                                ))
                );
                // A row with this IM UUID may already exist, for example one created by another
                // path that learned of the message first. In that case this local copy is removed
                // instead of creating a second row.
                MessageDetail detail = repository.getMessageDetailDao().queryMessageDetailByUUID(uuid);
                //本地尚无该 uuid 的消息时更新本条消息，否则删除本条消息
                if (detail == null) {
                    // The local row becomes the IM message: status 2 and the IM UUID are written
                    // together.
                    messageDetail.setMessageStatus(2);
                    messageDetail.setUuid(uuid);
                    repository.updateMessageDetail(messageDetail);
                    // If the message id for this UUID was already put in the map, it is attached
                    // right away. Otherwise the row stays without a message id in this method.
                    String messageId = messageIdByUuid.get(uuid);
                    if (!TextUtils.isEmpty(messageId)) {
                        messageDetail.setMessageID(messageId);
                        repository.updateMessageDetail(messageDetail);
                        ImMessageProcessTrack.trackEvent("", "detail", "messageSend :send success " +
                                " with msgId uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                                " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                                " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                                messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                    } else {
                        ImMessageProcessTrack.trackEvent("", "detail", "messageSend :send success" +
                                " without msgId  uuid:" + messageDetail.getUuid() + " localUUid:" + messageDetail.getLocalUUID() +
                                " contentType:" + messageDetail.getContent_type() + " content:" + messageDetail.getMessageContent() +
                                " conversationId:" + messageDetail.getConversation_id() + " receiver:" +
                                messageDetail.getReceiver() + " chatType:" + messageDetail.getMessageChatType());
                    }
                } else {
                    // Deleting by local UUID removes the row this send inserted and keeps the one
                    // that already carries the IM UUID.
                    repository.getMessageDetailDao().deleteMessageDetailByLocalUUID(messageDetail.getLocalUUID());
                }
            }
        }
        if (finishListener != null) {
            // The listener gets 1 only for a positive result and 0 otherwise, and the raw result
            // as text. It is called on both branches, after the database work.
            finishListener.onResult(result > 0 ? 1 : 0, String.valueOf(result));
        }
    }

    /**
     * Sends normally, then queues a TransMsgUtils task keyed by the new message's local UUID that
     * carries the replied-to UUID with the "subReplyNum" field and "1". The task is queued right
     * away, while the send still runs on the pool thread.
     */
    public static void sendReply(MessageSendBean bean, String replyUuid) {
        MessageDetail messageDetail = sendMessage(bean);
        TransMsgUtils.addTask(messageDetail.getLocalUUID(),
                TransMsgUtils.buildTask(bean, "subReplyNum", replyUuid, "1"));
    }

    /**
     * Builds the outgoing row from the bean without touching the database. A fresh local UUID
     * comes from ToolsUtils.getUUID, and both timestamps in the constructor are the same "now".
     */
    public static MessageDetail buildDetail(MessageSendBean bean) {
        long now = System.currentTimeMillis();
        MessageSendBean.SenderAndReciver senderAndReciver = bean.getSenderAndReciver();
        // Group targets are normalised with convertTGroupId so the detail's receiver matches the
        // group id saveConversation stores.
        final String target = senderAndReciver.isGroup() ? ToolsUtils.convertTGroupId(senderAndReciver.getTarget()) : senderAndReciver.getTarget();
        final int type = senderAndReciver.isGroup() ? 2 : 1;
        // The sender's display name is the group nickname in groups and the sender name otherwise.
        // The extra JSON comes from buildExtra, chosen by content type.
        final MessageDetail newDetail = new MessageDetail(ToolsUtils.getUUID(),
                senderAndReciver.getSender(), target, senderAndReciver.getSender(), senderAndReciver
                .isGroup() ? senderAndReciver.getSenderGroupNick() : senderAndReciver.getSenderName(), bean
                .makeMessageContent(), now, type, bean.getContent().getPath(), senderAndReciver.getSenderAva(),
                now, 2, senderAndReciver.getConversationId(), bean.getContent()
                .getThumbnailPath(), bean.getContent().getDuration(), bean.getContent().getContentType(),
                0, buildExtra(bean), bean.getContent().getLzjmPath());
        newDetail.setRefMessageId(bean.getContent().getRefMsgId());
        newDetail.setSize(bean.getContent().getSize());
        newDetail.setFilename(bean.getContent().getFile_name());
        newDetail.setUnread(0);
        newDetail.setAt_extra(bean.getContent().converAtExtra());
        // Status 2 is also passed in the constructor. This sets it again explicitly before the row
        // is first stored.
        newDetail.setMessageStatus(2);
        newDetail.setWidth(bean.getContent().getWidth());
        newDetail.setHeight(bean.getContent().getHeight());
        // The avatar frame is read from the default MMKV store under "myPhotoFrame", defaulting to
        // "" when unset.
        newDetail.setAvatarFrame(MMKV.defaultMMKV(2, null).getString("myPhotoFrame",
                ""));
        //国密相关信息
        newDetail.setSm2SecretId(bean.getContent().getSm2SecretId());
        // The SM2/SM4 values are copied as given. dispatchToIm sends them only for the lzjm merge
        // types.
        newDetail.setSm4SecretKey(bean.getContent().getSm4SecretKey());
        newDetail.setSm4SecretIv(bean.getContent().getSm4SecretIv());
        return newDetail;
    }

    /**
     * Selects the content converter by exact content type. Any type not listed falls through to
     * the generic toExtra. A null content type would throw on equals.
     */
    public static String buildExtra(MessageSendBean bean) {
        if (bean.getContent().getContentType().equals("template/link")) {
            return bean.getContent().convertLinkExtra();
        }
        if (bean.getContent().getContentType().equals("template/helper/link")) {
            return bean.getContent().convertCardLinkExtra();
        }
        if (bean.getContent().getContentType().equals("template/custom_tip")) {
            return bean.getContent().convertCustomTipExtra();
        }
        if (bean.getContent().getContentType().equals("template/hide/group_application_verify")) {
            return bean.getContent().convertGroupApplyExtra();
        }
        if (bean.getContent().getContentType().equals("template/helper/jiutian_text")) {
            return bean.getContent().convertQuestionExtra();
        }
        if (bean.getContent().getContentType().equals("template/helper/thirdApp")) {
            return bean.getContent().convertThirdExtra();
        }
        // Default for all other types, including plain text and media.
        return bean.getContent().toExtra();
    }

    /**
     * 发送视频（通过 VideoThumbnailTask 生成缩略图并获取时长）
     */
    public static void sendVideo(String sender, String senderName, String path, String senderAva, String senderGroupNick, String senderGroupName,
                                 String receiver, String receiverName, String conversationId, String currentChat, FinishListener finishListener) {
        // The burn-mode flag is read before the thumbnail task starts, so a change while the
        // thumbnail is being made does not affect this message.
        boolean open = BurnMessageManager.getBurnMessageOpen(receiver);
        // VideoThumbnailTask calls back with the thumbnail file and duration. Building and sending
        // the message happen inside that callback.
        VideoThumbnailTask videoThumbnailTask = new VideoThumbnailTask((thumbnailFile, videoDuration) ->
                buildVideoMessage(senderAva, senderGroupNick, senderGroupName, sender, senderName, currentChat, conversationId,
                        receiver, receiverName, path, open, finishListener, thumbnailFile, videoDuration));
        // Starts the asynchronous thumbnail task on the video path. This method returns before any
        // message exists.
        videoThumbnailTask.execute(path);
    }

    /**
     * Callback target: converts the duration, reads the thumbnail size and sends through the
     * two-argument sendMessage.
     */
    private static void buildVideoMessage(String senderAva, String senderGroupNick, String senderGroupName, String sender, String senderName,
                                          String currentChat, String conversationId, String receiver, String receiverName, String path, boolean open, FinishListener finishListener, File thumbnailFile, int videoDuration) {
        // Without a thumbnail nothing is sent and the listener is never called, so the caller gets
        // no outcome at all.
        if (thumbnailFile != null) {
            // The duration is multiplied by 1000 before sending, so 12 becomes 12000.
            videoDuration = videoDuration * 1000;
            // The thumbnail path is rebuilt from ToolsUtils.THUMBNAIL_IMG_DIR plus the file's
            // name, not taken from the File's own path.
            String thumbnailPath = ToolsUtils.THUMBNAIL_IMG_DIR + thumbnailFile.getName();
            // Width and height default to 100 × 100 when reading the bitmap bounds throws.
            // Otherwise the real bounds replace both.
            int width = 100, height = 100;
            try {
                BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(thumbnailPath);
                height = options.outHeight;
                width = options.outWidth;
            } catch (Throwable e) {
            }
            // The open flag passed into buildVideo is the burn-mode state read earlier, so the
            // content is built for burn mode when it is on.
            sendMessage(new MessageSendBean(
                    new MessageSendBean.SenderAndReciver(senderAva, senderGroupNick, senderGroupName, sender, senderName, currentChat,
                            conversationId, receiver, receiverName),
                    MessageSendBean.SenderContent.buildVideo(path, thumbnailPath, videoDuration, width, height, open)), finishListener);
        }
    }

    /**
     * 发送视频，thumbId 作为已上传文件的信息传入，有值时跳过上传
     */
    public static void sendVideoWithThumb(String sender, String senderName, String path, String senderAva, String senderGroupNick, String senderGroupName,
                                          String receiver, String receiverName, String conversationId, String currentChat,
                                          String thumbId, FinishListener finishListener) {
        // Same as sendVideo, but thumbId is carried through to the sendMessage overload that takes
        // upload info.
        boolean open = BurnMessageManager.getBurnMessageOpen(receiver);
        // thumbId is captured in the callback and passed on unchanged as the uploadInfo JSON.
        VideoThumbnailTask videoThumbnailTask = new VideoThumbnailTask((thumbnailFile, videoDuration) ->
                buildVideoMessageWithThumb(senderAva, senderGroupNick, senderGroupName, sender, senderName, currentChat, conversationId,
                        receiver, receiverName, path, open, thumbId, finishListener, thumbnailFile, videoDuration));
        // Runs asynchronously, like sendVideo, and returns at once.
        videoThumbnailTask.execute(path);
    }

    /**
     * Same conversion as buildVideoMessage. The only difference is that thumbId is passed as
     * uploadInfo, so a successful earlier upload can be reused.
     */
    private static void buildVideoMessageWithThumb(String senderAva, String senderGroupNick, String senderGroupName, String sender, String senderName,
                                                   String currentChat, String conversationId, String receiver, String receiverName, String path,
                                                   boolean open, String thumbId, FinishListener finishListener, File thumbnailFile, int videoDuration) {
        // A null thumbnail drops the send silently here too.
        if (thumbnailFile != null) {
            // The duration is multiplied by 1000 as in buildVideoMessage, so 5 becomes 5000.
            videoDuration = videoDuration * 1000;
            String thumbnailPath = ToolsUtils.THUMBNAIL_IMG_DIR + thumbnailFile.getName();
            int width = 100, height = 100;
            try {
                BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(thumbnailPath);
                height = options.outHeight;
                width = options.outWidth;
            } catch (Throwable e) {
            }
            // The three-argument sendMessage routes through postSendWithExtra, so an empty thumbId
            // falls back to a normal upload.
            sendMessage(new MessageSendBean(
                            new MessageSendBean.SenderAndReciver(senderAva, senderGroupNick, senderGroupName, sender, senderName, currentChat,
                                    conversationId, receiver, receiverName),
                            MessageSendBean.SenderContent.buildVideo(path, thumbnailPath, videoDuration, width, height, open)), thumbId,
                    finishListener);
        }
    }

    /**
     * Withdraws a message through the IM and, when recall is true and the withdraw call returned
     * zero or more, queues a reply-count task for it.
     */
    public static boolean recallMessage(String target, String uuid, boolean recall) {
        // withdrawMessage returns negative values on failure.
        int result = IMInterface.withdrawMessage(target, uuid);
        // Any negative result is reported with the login state and the UUID. Nothing local changes
        // on this path.
        if (result < 0) {
            InjectionWrapper.getApiInjection().reportEvent(
                    "msg_page_000003",
                    "2",
                    "",
                    "",
                    "recall message failed " +
                            " im login status:" + MtcImCallback.loginSuccess.get() +
                            " ; uuid :" + uuid
            );
        } else {
            // When recall is false the withdraw is still sent, but no follow-up task is queued.
            if (recall) {
                // The database lookup runs on the pool thread, so the task may be queued after
                // this method has returned.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                    MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                    MessageDetail detail = repository.getMessageDetailDao()
                            .queryMessageDetailByUUID(uuid);
                    if (detail != null) {
                        // The task key is "withdrawMessage_" plus the target. It takes the stored
                        // message id, "subReplyNum", "0" and true, and is skipped when no row has
                        // this UUID.
                        TransMsgUtils.addTask("withdrawMessage_" + target,
                                TransMsgUtils.buildTask(detail.getMessageID(), "subReplyNum", "0",
                                        true));
                    }
                });
            }
        }
        // Returns false only when the result is exactly -1.
        return (result != -1);
    }

    /**
     * Re-sends an existing MessageDetail, for example when forwarding, by filling in sender data
     * and rebuilding the JSON extras from the row's stored fields. It sends through postSend, so
     * no listener learns the outcome.
     */
    public static void fillAndSend(MessageDetail messageDetail, String sender, String senderAva, String target,
                                   String senderName, String senderGroupName, String senderGroupNick,
                                   String receiverName, String receiverAva) {
        // When the target has that specific prefix and suffix, the detail's sender name is set to
        // the receiver's name instead of the sender's.
        messageDetail.setSenderName((target.startsWith("sip:1000000001") && target.endsWith("@im.example")) ?
                receiverName : senderName);
        //修改时间为当前时间
        messageDetail.setMessageSendTime(System.currentTimeMillis());
        // Only the first non-empty extra is forwarded, in this order: reply, group notification,
        // announcement, emoji, QR code, then the audio red-point flag. A message with both a reply
        // and an emoji therefore sends only the reply.
        if (!TextUtils.isEmpty(messageDetail.getReplyContent())) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The reply count restarts at 0. The stored reply JSON is passed back as a string
                // value.
                jsonObject.put("replyNum", 0);
                jsonObject.put("replyMessage", messageDetail.getReplyContent());
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName,
                        senderGroupNick, sender, senderAva, receiverAva, receiverName, target, messageDetail.getConversation_id(),
                        jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(messageDetail.getGroupNotify())) {
            try {
                // The stored group notification is the whole annex JSON written in processAndSend.
                // Only the five notification fields are rebuilt here.
                ResponseMessageDetailsBean.Annex annex = GsonUtils.fromJson(messageDetail.getGroupNotify(),
                        ResponseMessageDetailsBean.Annex.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("notificaitionBody", annex.getNotificaitionBody());
                jsonObject.put("notificaitionId", annex.getNotificaitionId());
                jsonObject.put("notificaitionForwardFlag", annex.isNotificaitionForwardFlag());
                jsonObject.put("notificaitionGroupMembers", annex.getNotificaitionGroupMembers());
                jsonObject.put("notificaitionOthers", annex.getNotificaitionOthers());
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName,
                        senderGroupNick, sender, senderAva, receiverAva, receiverName, target,
                        messageDetail.getConversation_id(), jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(messageDetail.getAnnouncementMessage())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("announcementMessage", messageDetail.getAnnouncementMessage());
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName,
                        senderGroupNick, sender, senderAva, receiverAva, receiverName, target,
                        messageDetail.getConversation_id(), jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(messageDetail.getEmoji_extra())) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The emoji extra is parsed back into EmojiExtra and serialised with its own
                // toJson for the "expression" key.
                jsonObject.put("expression", new Gson().fromJson(messageDetail.getEmoji_extra(),
                        EmojiExtra.class).toJson());
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName,
                        senderGroupNick, sender, senderAva, receiverAva, receiverName, target,
                        messageDetail.getConversation_id(), jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(messageDetail.getQRCode())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("QRCode", messageDetail.getQRCode());
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName, senderGroupNick,
                        sender, senderAva, receiverAva, receiverName, target, messageDetail.getConversation_id(), jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (TextUtils.equals(messageDetail.getContent_type(), "audio")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("redPoint", "true");
                postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName, senderGroupNick,
                        sender, senderAva, receiverAva, receiverName, target, messageDetail.getConversation_id(), jsonObject));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else {
            // No extras: the constructor without a JSON object is used, so processAndSend skips
            // the annex parsing.
            postSend(messageDetail, new MessageSendBean.SenderAndReciver(senderName, senderGroupName, senderGroupNick,
                    sender, senderAva, receiverAva, receiverName, target, messageDetail.getConversation_id()));
        }
    }

    /**
     * 获取要发送的文件路径
     */
    private static String getSendPath(MessageDetail messageDetail) {
        // lzjm types upload the locally encrypted file from getLzjmFile. Every other type uploads
        // its plain local file path.
        if (messageDetail.getContent_type().equals("template/lzjm/document")
                || messageDetail.getContent_type().equals("template/lzjm/picture")
                || messageDetail.getContent_type().equals("template/lzjm/vmedia")) {
            return messageDetail.getLzjmFile();
        }
        return messageDetail.getLocalFilePath();
    }

    /**
     * Sends a template notice to mNumber as a one-to-one message (chat type 1), using the user's
     * own name and photo. The IM result is ignored and nothing is stored locally.
     */
    public static void sendTemplateNotice(IMTemplateNotice imTemplateNotice, String sender,
                                          String mNumber) {
        String myName = InjectionWrapper.getTempInjection().myName();
        String myAva = InjectionWrapper.getTempInjection().myPhoto();
        IMInterface.sendTemplateNotice(sender, mNumber, 1,
                new Gson().toJson(imTemplateNotice), myName,
                myAva, myName, "");
    }

    /**
     * Decodes the stored at_extra JSON into a list of AtExtra. It always returns a list, never
     * null.
     */
    private static ArrayList<AtExtra> parseAtExtra(MessageDetail messageDetail) {
        Gson gson = new Gson();
        ArrayList<AtExtra> atExtras = new ArrayList<AtExtra>();
        // An empty or null at_extra gives an empty list without parsing.
        if (!TextUtils.isEmpty(messageDetail.getAt_extra())) {
            try {
                Type type = new TypeToken<List<AtExtra>>() {
                }.getType();
                ArrayList<AtExtra> fromJson = gson.fromJson(messageDetail.getAt_extra(), type);
                // Gson returns null for JSON that is just "null". In that case, or when parsing
                // throws, the empty list is kept.
                if (fromJson != null) {
                    atExtras = fromJson;
                }
            } catch (Throwable e) {
            }
        }
        return atExtras;
    }

}
