/*
 * Holds deferred tasks that send a transparent (non-displayed) update message through
 * IMInterface.sendTrans, keyed by a caller-chosen string. A caller builds a Runnable with one of
 * the two buildTask overloads, registers it with addTask, and later triggers it once with
 * dealWith, which runs it on the shared thread pool and drops it from the cache. Each task sends a
 * JSON payload of funType, updateId and updateContent. If sendTrans returns a value of zero or
 * less, the task posts one retry to the main handler two seconds later.
 */
package com.zj.mobile.message.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.dao.RawMessageDao;
import com.zj.mobile.message.database.entity.RawMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 透传消息处理
 */
public class TransMsgUtils {

    /**
     * Concurrent map so that tasks can be added and triggered from different threads; adding under
     * an existing key replaces the earlier task, and a null key or task throws.
     */
    private static Map<String, Runnable> taskCache = new ConcurrentHashMap<>();

    public static void addTask(String key, Runnable task) {
        taskCache.put(key, task);
    }

    public static boolean hasTask(String key) {
        return taskCache.containsKey(key);
    }

    /**
     * The task is submitted before it is removed, so a key triggers at most one run per
     * registration; an unknown key does nothing.
     */
    public static void dealWith(String key) {
        Runnable runnable = taskCache.get(key);
        if (runnable != null) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(runnable);
            removeTask(key);
        }
    }

    public static void removeTask(String key) {
        taskCache.remove(key);
    }

    public static Runnable buildTask(MessageSendBean messageEntity, String funType, String updateId, String updateContent) {
        // Target and sender details are read from the message when the task runs; a group target
        // is sent as type 2 and any other target as type 1.
        return () -> {
            String send = messageEntity.getSenderAndReciver().getTarget();
            int type = messageEntity.getSenderAndReciver().isGroup() ? 2 : 1;
            String senderName = messageEntity.getSenderAndReciver().getSenderName();
            String senderUserAvatar = messageEntity.getSenderAndReciver().getSenderAva();
            String senderGroupNick = messageEntity.getSenderAndReciver().getSenderGroupNick();
            String groupName = messageEntity.getSenderAndReciver().getGroupName();
            if (send(send, type, senderName, senderUserAvatar, senderGroupNick, groupName, funType, updateId, updateContent) <= 0) {
                // The single retry runs on the main thread, and its return value is ignored, so a
                // second failure is not retried.
                MainHandler.getInstance().postDelayed(() -> {
                    send(send, type, senderName, senderUserAvatar, senderGroupNick, groupName, funType, updateId, updateContent);
                }, 2000L);
            }
        };
    }

    /**
     * Re-reads the stored raw message by id and parses its JSON content; if either the row or the
     * parsed item is missing, nothing is sent. The sender name and photo come from the current
     * user rather than from the stored message.
     */
    public static Runnable buildTask(String sendMsgId, String funType, String updateContent, boolean useRootIdToUpdate) {
        return () -> {
            RawMessageDao rawMessageDao = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication()).getRawMessageDao();
            String updateId = sendMsgId;
            RawMessage rawMessage = rawMessageDao.query(sendMsgId);
            if (rawMessage == null) {
                return;
            }
            ResponseMessageDetailsBean.ItemsBean itemsBean = GsonUtils.fromJson(rawMessage.getContent(), ResponseMessageDetailsBean.ItemsBean.class);
            if (itemsBean == null) {
                return;
            }
            String send = itemsBean.getReceiver();
            int type = itemsBean.getMessage_type();
            String senderName = InjectionWrapper.getTempInjection().myName();
            String senderUserAvatar = InjectionWrapper.getTempInjection().myPhoto();
            String senderGroupNick = itemsBean.getAnnex().getNickName();
            String groupName = itemsBean.getAnnex().getgName();
            // When asked, replies are updated through the root message id of their thread instead
            // of the reply's own id.
            if (itemsBean.getAnnex().getReplyMessage() != null && useRootIdToUpdate) {
                updateId = itemsBean.getAnnex().getReplyMessage().getRootId();
            }
            // Copied into a final local because the retry lambda below must capture a value that
            // is not reassigned.
            String finalUpdateId = updateId;
            if (send(send, type, senderName, senderUserAvatar, senderGroupNick, groupName, funType, finalUpdateId, updateContent) <= 0) {
                MainHandler.getInstance().postDelayed(() -> {
                    send(send, type, senderName, senderUserAvatar, senderGroupNick, groupName, funType, finalUpdateId, updateContent);
                }, 2000L);
            }
        };
    }

    public static int send(String send, int type, String senderName, String senderUserAvatar, String senderGroupNick, String groupName, String funType, String updateId, String updateContent) {
        // A JSONException is only printed, and sendTrans is still called with whatever fields were
        // added; its return value is passed through, and the tasks above treat a value of zero or
        // less as failure.
        JSONObject data = new JSONObject();
        try {
            data.put("funType", funType);
            data.put("updateId", updateId);
            data.put("updateContent", updateContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return IMInterface.sendTrans(send, type, senderName, senderUserAvatar, senderGroupNick, groupName, data);
    }
}
