/*
 * Reacts to the template/ava_open_close message by fetching the staff avatar display status from
 * the API and storing it through the temp injection. All the work happens in shouldHandle.
 * buildMessage and buildConversationId return null, and updateMessageList does nothing.
 */
package com.zj.mobile.message.template;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.StaffImageStatusBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

import java.util.concurrent.atomic.AtomicBoolean;

// 头像显示开关的模板消息：重新拉取员工头像显示状态
public class AvatarStatusHandler extends MessageProcessor {

    /**
     * Guards against overlapping fetches. It is set when a request starts and cleared by either
     * callback, so a burst of these messages runs at most one request at a time per handler
     * instance.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    @Override
    public String getType2() {
        return "template/ava_open_close";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        // compareAndSet lets only the caller that flips false to true start a request; any other
        // caller goes straight to returning true.
        if (this.updating.compareAndSet(false, true)) {
            InjectionWrapper.getApiInjection().getStaffImageStatus(new ApiCallback() {

                @Override
                public void success(Object profileBean) {
                    // The callback hands over an untyped object, which must be a
                    // StaffImageStatusBean for this cast.
                    onStatusLoaded((StaffImageStatusBean) profileBean);
                }

                public void onStatusLoaded(StaffImageStatusBean statusBean) {

                    // The flag is cleared before the response is checked, so even a rejected
                    // response lets the next message fetch again.
                    updating.set(false);
                    // Only code 200 with a non-null result changes the setting; any other response
                    // keeps the previous value.
                    if (statusBean != null && statusBean.getCode() == 200 && statusBean.getResult() != null) {
                        InjectionWrapper.getTempInjection().setShowPhoto(statusBean.getResult().getStaffImageStatus());
                    }

                }

                @Override
                public void failed(String s) {

                    updating.set(false);
                    // 失败时复位标记
                }
            });
        }
        // True is returned whether or not a request was started.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {

        return null;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {

        return null;
    }

}
