/*
 * Runs a one-second countdown for burn-after-reading messages of chat type 1 and deletes each one
 * when its count runs out. addMap registers a message and starts the loop through
 * checkBurnCountDown, which posts runnable on a Handler. Each tick calls modifyMapData, which
 * decrements counts and moves expired messages into deleteData via addDeleteData; the tick then
 * removes them from the repository, sends delete notices, notifies the two callbacks and posts
 * itself again while any count remains. originData, countDownMap, stopMap and deleteData are
 * shared by all these steps and keyed by message ID. The static methods keep, per account, a JSON
 * map of conversations that have burn mode turned on.
 */
package com.zj.mobile.message.utils;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.IMTemplateNotice;
import com.google.gson.Gson;
import com.lzy.okgo.f.ContextHolder;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.bingo.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BurnMessageManager {

    /**
     * Starting count in one-second ticks: a message added at 25 reaches 0 on the 25th foreground,
     * unpaused tick and is deleted on the 26th, so it lasts about 26 seconds.
     */
    public static final int BURN_COUNT_DOWN_COUNT = 25;
    /**
     * Preference key that init reads a saved countdown map from.
     */
    public static final String BURN_COUNT_DOWN = "BURN_COUNT_DOWN";
    /**
     * Suffix of the preference key holding one account's burn-mode conversations; the full key is
     * the account's IM phone followed by this constant.
     */
    public static final String BURN_MESSAGE_CHAT_STATUS = "BURN_MESSAGE_CHAT_STATUS";

    private static BurnMessageManager sInstance;
    private Handler handler;
    private BurnMessageCountDownCallBack burnMessageCountDownCallBack;
    private BurnMessageCountDownPreviewCallBack previewCallBack;
    //离屏状态下禁止扣减读秒
    private boolean foreGround = true;
    /**
     * Gives each counted ID back its MessageDetail when it expires; an ID without an entry here
     * expires without anything being deleted.
     */
    private Map<String, MessageDetail> originData; //源数据
    /**
     * Filled during modifyMapData and cleared by the runnable after each tick, so it holds only
     * the current tick's expired messages.
     */
    private List<MessageDetail> deleteData; //待删除数据
    /**
     * Values are read back with an int cast, so each must be an Integer holding the remaining
     * ticks.
     */
    private Map<String, Object> countDownMap; //倒计时数据
    /**
     * Only the presence of a key matters; stopAll leaves these entries in place.
     */
    private Map<String, Object> stopMap; //暂停数据
    /**
     * True while a tick is posted; addMap checks it so a new message does not post a second
     * runnable next to a running loop.
     */
    private boolean isRun = false;

    public BurnMessageManager() {
        originData = new HashMap<>();
        deleteData = new ArrayList<>();
        countDownMap = new HashMap<>();
        stopMap = new HashMap<>();
    }

    /**
     * Lazily creates one shared instance under a class lock; the constructor is public too, so
     * other instances with their own state can exist.
     */
    public static BurnMessageManager getInstance() {
        if (sInstance == null) {
            synchronized (BurnMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new BurnMessageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 慎用此方法
     * 从本地缓存恢复倒计时数据，并开始倒计时
     */
    @Deprecated
    public void init() {
        // Replaces the whole countdown map with the saved JSON and starts ticking; originData is
        // not restored, so these IDs reach zero and are dropped without any message being deleted.
        countDownMap = JSONObject.parseObject(InjectionWrapper.getTempInjection().getStringPreferences("Data", BURN_COUNT_DOWN, ""));
        checkBurnCountDown();
    }

    /**
     * 加入到倒计时广播列表
     */
    public void addMap(MessageDetail detail) {
        // Only burn messages of chat type 1 are counted; anything else is ignored.
        if (!detail.isBurnMessage()) {
            return;
        }
        if (detail.getMessageChatType() != 1) return;
        if (countDownMap == null) {
            countDownMap = new HashMap<>();
        }
        if (originData == null) {
            originData = new HashMap<>();
        }
        // The detail is refreshed even for an ID already counting, while the check below keeps its
        // remaining count instead of restarting it at 25.
        originData.put(detail.getMessageID(), detail);
        if (countDownMap.containsKey(detail.getMessageID())) {
            return;
        }
        countDownMap.put(detail.getMessageID(), BURN_COUNT_DOWN_COUNT);
        // A running loop picks up the new key on its next tick, so only an idle manager needs
        // starting.
        if (isRun) {
            return;
        }
        checkBurnCountDown();
    }

    /**
     * 阅后即焚  删除倒计时map中的key
     * @param messageId 消息id
     */
    public void removeCountDownDataByMessageId(String messageId) {
        // Drops the message from counting, detail storage and pause state, so the timer will not
        // delete it; a tick already posted still runs but finds nothing for this ID.
        if (countDownMap != null) {
            countDownMap.remove(messageId);
        }
        if (originData != null) {
            originData.remove(messageId);
        }
        if (stopMap != null) {
            stopMap.remove(messageId);
        }
    }

    /**
     * One tick on the Handler's thread: decrement, delete what expired, report, then reschedule.
     * The copy of deleteData is taken because the shared list is cleared below, while the copy
     * goes to the database, the delete notices and the count-down callback.
     */
    private final Runnable runnable = () -> {
        //修改map
        modifyMapData();
        Log.d("BurnMessageManager", "----> : 计时器倒计时中..." + getCountDownMap().toString());
        //修改map之后 取出要删除的消息
        List<MessageDetail> removeData = new ArrayList<>(getDeleteData());
        if (removeData.size() > 0) {
            MessageRepository.getInstance(ContextHolder.getInstance().getContext()).delMessageDetails(removeData);
            deleteBurnMessageAfterReadOver(removeData);
        }
        // Cleared even when empty so an expired message is never processed twice.
        getDeleteData().clear();

        if (getBurnMessageCountDownCallBack() != null) {
            getBurnMessageCountDownCallBack().onTick(getCountDownMap(), removeData);
        }
        if (getPreviewCallBack() != null) {
            getPreviewCallBack().onTick(getCountDownMap());
        }
        //判断countDownMap是否Size 大于0 如果>0 递归循环
        checkBurnCountDown();
    };

    /**
     * 倒计时map 读秒递减，到期数据移除
     */
    private void modifyMapData() {
        if (countDownMap != null) {
            for (Iterator<String> it = countDownMap.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                int number = (int) countDownMap.get(key);
                if (number == 0) { //移除
                    // Removing through the iterator keeps the pass valid; zero counts expire
                    // before the foreground and pause checks, so a message paused after reaching 0
                    // is still deleted.
                    it.remove();
                    countDownMap.remove(key);
                    addDeleteData(key);
                } else {
                    // In the background the whole pass returns, and a paused key is skipped.
                    // Keys later in iteration order are not decremented on this tick, but
                    // zero-count keys seen earlier were already removed.
                    if (!foreGround) {
                        return;
                    }
                    if (stopMap != null && stopMap.containsKey(key)) {
                        continue;
                    }
                    number--;
                    countDownMap.put(key, number);
                }
            }
        }
    }

    private void addDeleteData(String messageId) {
        // A detail found here moves from originData to deleteData, so it is queued for deletion
        // exactly once.
        MessageDetail messageDetail = originData.get(messageId);
        if (messageDetail != null) {
            deleteData.add(messageDetail);
            originData.remove(messageId);
        }
    }

    /**
     * 暂停该消息的阅后即焚倒计时
     * @param messageId 消息id
     */
    public void addStopData(String messageId) {
        if (stopMap == null) {
            stopMap = new HashMap<>();
        }
        // modifyMapData skips decrementing this key until removeStopData or
        // removeCountDownDataByMessageId drops it.
        stopMap.put(messageId, true);
    }

    /**
     * 去除暂停状态 继续进行阅后即焚
     * @param messageId 消息id
     */
    public void removeStopData(String messageId) {
        if (stopMap == null) return;
        stopMap.remove(messageId);
    }

    /**
     * 检查倒计时map的数
     */
    public void checkBurnCountDown() {
        if (countDownMap != null && countDownMap.size() > 0) {
            if (handler == null) {
                // The no-argument Handler binds to the looper of the thread making the first call,
                // and every tick runs there; it is recreated after stopAll.
                handler = new Handler();
            }
            isRun = true;
            // Each call posts another runnable; addMap relies on isRun to avoid posting while one
            // is pending.
            handler.postDelayed(runnable, 1000);
        } else {
            isRun = false;
        }
    }

    /**
     * 停止倒计时并清空数据
     */
    public void stopAll() {
        if (handler != null) {
            // Cancels the pending tick so the loop stops before the maps are emptied.
            handler.removeCallbacks(runnable);
        }
        if (countDownMap != null) {
            countDownMap.clear();
        }
        if (originData != null) {
            originData.clear();
        }
        if (deleteData != null) {
            deleteData.clear();
        }
        // Nulling the handler makes the next checkBurnCountDown create a new one on its calling
        // thread.
        handler = null;
        isRun = false;
    }

    public Map<String, Object> getCountDownMap() {
        // The empty map returned for a null field is detached, so writes to it are lost.
        if (countDownMap == null) {
            return new HashMap<>();
        }
        return countDownMap;
    }

    public void setCountDownMap(Map<String, Object> countDownMap) {
        this.countDownMap = countDownMap;
    }

    public List<MessageDetail> getDeleteData() {
        return deleteData;
    }

    public void setDeleteData(List<MessageDetail> deleteData) {
        this.deleteData = deleteData;
    }

    public boolean isForeGround() {
        return foreGround;
    }

    public void setForeGround(boolean foreGround) {
        this.foreGround = foreGround;
    }

    public BurnMessageCountDownCallBack getBurnMessageCountDownCallBack() {
        return burnMessageCountDownCallBack;
    }

    public void setBurnMessageCountDownCallBack(BurnMessageCountDownCallBack burnMessageCountDownCallBack) {
        this.burnMessageCountDownCallBack = burnMessageCountDownCallBack;
    }

    public BurnMessageCountDownPreviewCallBack getPreviewCallBack() {
        return previewCallBack;
    }

    public void setPreviewCallBack(BurnMessageCountDownPreviewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    public interface BurnMessageCountDownCallBack {
        void onTick(Map<String, Object> countDownMap, List<MessageDetail> removeData);
    }

    public interface BurnMessageCountDownPreviewCallBack {
        void onTick(Map<String, Object> countDownMap);
    }

    public static boolean getBurnMessageOpen(String conversation_id) {
        String imPhone = InjectionWrapper.getTempInjection().myIMPhone();
        Map<String, Object> burnMessageChatStatusMap = JSONObject.parseObject(InjectionWrapper.getTempInjection().getStringPreferences("Data", imPhone+BURN_MESSAGE_CHAT_STATUS, ""));
        LogUtil.LogD("BurnMessageManager getBurnMessageOpen: " + burnMessageChatStatusMap);
        // A conversation counts as open when its ID is a key in the account's saved map; the
        // stored value is not checked, and a null parse result yields false.
        if (burnMessageChatStatusMap != null) {
            if (burnMessageChatStatusMap.containsKey(conversation_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重登时 阅后即焚开启状态清空
     */
    public static void clearBurnMessageStatus() {
        String imPhone = InjectionWrapper.getTempInjection().myIMPhone();
        // Resets the map for the current account only, so every conversation reads as off
        // afterward, then records an operation log entry.
        InjectionWrapper.getTempInjection().setStringPreferences(imPhone+BURN_MESSAGE_CHAT_STATUS, "");

        ChainTreeMap burnMessageMap = new ChainTreeMap();
        burnMessageMap.puts("operatingId", "clear_burn_message_status").puts("operatingTitle", "阅后即焚-登录重置阅后即焚状态");
        AppTrackUtil.trackOperatingLog(burnMessageMap);
    }

    /**
     * 修改会话的阅后即焚开启状态
     */
    public static void modifyBurnMessageStatus(boolean isOpen, List<String> conversation_ids) {
        String imPhone = InjectionWrapper.getTempInjection().myIMPhone();
        Object burnMessageChatStatus = InjectionWrapper.getTempInjection().getStringPreferences("Data", imPhone+BURN_MESSAGE_CHAT_STATUS, "");
        // The stored JSON is read, changed and written back whole; on close, IDs not in the map
        // are ignored, and a map that parsed to null is saved as an empty string.
        Map<String, Object> burnMessageChatStatusMap = JSONObject.parseObject((String) burnMessageChatStatus);
        if (isOpen) {
            if (burnMessageChatStatusMap == null) {
                burnMessageChatStatusMap = new HashMap<>();
            }
            for (String conversation_id : conversation_ids) {
                // Stores true for each ID, though getBurnMessageOpen only checks that the key
                // exists.
                burnMessageChatStatusMap.put(conversation_id, isOpen);
            }
            InjectionWrapper.getTempInjection().setStringPreferences(imPhone+BURN_MESSAGE_CHAT_STATUS, new Gson().toJson(burnMessageChatStatusMap));
        } else {
            if (burnMessageChatStatusMap != null) {
                for (String conversation_id : conversation_ids) {
                    burnMessageChatStatusMap.remove(conversation_id);
                }
            }
            InjectionWrapper.getTempInjection().setStringPreferences(imPhone+BURN_MESSAGE_CHAT_STATUS, burnMessageChatStatusMap == null ? "" : new Gson().toJson(burnMessageChatStatusMap));
        }
        LogUtil.LogD("BurnMessageManager modifyBurnMessageStatus: " + burnMessageChatStatusMap);

        ChainTreeMap burnMessageMap = new ChainTreeMap();
        burnMessageMap.puts("operatingId", "query_burn_message_status").puts("operatingTitle", "阅后即焚-菜单状态修改").puts("sesstionid", conversation_ids.toString()).puts("status", String.valueOf(isOpen));
        AppTrackUtil.trackOperatingLog(burnMessageMap);
    }

    /**
     * 消息删除
     */
    public void deleteBurnMessageAfterReadOver(List<MessageDetail> deleteData) {
        // Runs after the rows were removed from the repository; for each message the peer is sent
        // a deleteMsg template notice, the in-memory copy is dropped and a log entry with its ID
        // and content is recorded.
        for (MessageDetail messageDetail : deleteData) {
            LogUtil.LogD("BurnMessageManager deleteBurnMessageAfterReadOver"+new Gson().toJson(messageDetail));
            IMTemplateNotice notice = new IMTemplateNotice();
            IMTemplateNotice.TemplateNotice templateNotice = new IMTemplateNotice.TemplateNotice();
            templateNotice.setSubType("deleteMsg");
            templateNotice.setDeleteMsg(messageDetail.getMessageID());
            notice.setBody(templateNotice);
            MessageSender.sendTemplateNotice(notice, messageDetail.getConversation_id(), messageDetail.getReceiver());
            //本地消息删除
            IMInterface.deleteMessageId(messageDetail.getReceiver(), messageDetail.getMessageID()); //删除内存

            ChainTreeMap chainTreeMap = new ChainTreeMap();
            chainTreeMap.puts("operatingId", "delete_burn_message").puts("operatingTitle", "阅后即焚-消息删除").puts("messageId", messageDetail.getMessageID()).puts("messageContent", messageDetail.getMessageContent());
            AppTrackUtil.trackOperatingLog(chainTreeMap);
        }
    }

}
