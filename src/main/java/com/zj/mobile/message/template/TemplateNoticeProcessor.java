/*
 * Acts on hidden template notices typed "template/hide/templateNotice" that carry a JSON body, and
 * never produces a message: every path of buildMessage returns null. The body is parsed into
 * IMTemplateNotice.TemplateNotice, and its subType picks one action. "burnState" updates a
 * burn-after-reading state and posts an EventBus event. "foldState" moves a session into the fold
 * list on the thread pool. "deleteMsg" removes a message through the SDK, the burn countdown and
 * the local table. Other subtypes do nothing, and any exception is printed and swallowed.
 */
package com.zj.mobile.message.template;

import android.text.TextUtils;
import android.util.Log;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.IMTemplateNotice;
import com.google.gson.Gson;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.MessageEvent;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.handler.MessageHandler;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的自定义消息
 */
public class TemplateNoticeProcessor extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        Log.d("TemplateNoticeProcessor", "----> buildMessageDetail: ");
        try {
            // An empty body returns null before any parsing.
            if (TextUtils.isEmpty(messageBean.getContent().getBody()))
                return null;
            //封装java实体类
            IMTemplateNotice.TemplateNotice templateNotice = new Gson().fromJson(messageBean.getContent().getBody(), IMTemplateNotice.TemplateNotice.class);
            // A null subType makes this String switch throw NullPointerException, which the catch
            // below prints.
            switch (templateNotice.getSubType()) {
                case "burnState": //阅后即焚状态
                    List<String> list = new ArrayList<>();
                    // The state applies to a single session id, wrapped in a one-element list.
                    // Open state 1 passes true, and any other value passes false.
                    list.add(templateNotice.getSesstionid());
                    BurnMessageManager.modifyBurnMessageStatus(templateNotice.getOpenState() == 1, list);
                    //通知更新对应阅后即焚的状态
                    EventBus.getDefault().post(new MessageEvent(10002, templateNotice.getSesstionid(), templateNotice.getOpenState()));
                    break;
                case "foldState": //添加以后折叠，置顶消息
                    // The fold change runs off the calling thread, so it may take effect after
                    // buildMessage has already returned.
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                        applyFoldState(templateNotice);
                    });
                    break;
                case "deleteMsg": //删除本地消息（类似双向删除消息）
                    String deleteMsg = templateNotice.getDeleteMsg();
                    // An empty id skips deletion entirely. The SDK delete and the countdown
                    // removal run at once on this thread, while the row deletion is queued on the
                    // pool.
                    if (!TextUtils.isEmpty(deleteMsg)) {
                        IMInterface.deleteMessageId(InjectionWrapper.getTempInjection().myPhone(), deleteMsg);
                        BurnMessageManager.getInstance().removeCountDownDataByMessageId(deleteMsg);

                        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                            deleteLocalMessage(repository, deleteMsg);
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void deleteLocalMessage(MessageRepository repository, String id) {
        // Runs on a pool thread and deletes the stored detail whose message id matches.
        repository.getMessageDetailDao().deleteMessageDetailByMessageId(id);
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // No label is produced, matching buildMessage never returning a message.
        return null;
    }

    /**
     * Runs on a pool thread. The move type is set first, then the session's list item is updated
     * with the open state.
     */
    private static void applyFoldState(IMTemplateNotice.TemplateNotice templateNotice) {
        /*绑定折叠和置顶消息顺序 （类型：0折叠移动，1置顶移动）*/
        ToolUtils.setFoldMoveType(0);
        /*对于折叠列表点击操作 只影响单个用户【sesstionid：用户id,openState：标记是否添加到折叠或置顶】*/
        ToolUtils.setFoldListItem(templateNotice.getSesstionid(), templateNotice.getOpenState());
    }

    @Override
    public String getType2() {
        return "template/hide/templateNotice";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageListItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }
}
