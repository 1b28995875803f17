package com.zj.mobile.init.utils;

import android.app.Application;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.util.LiveDataBus;

/**
 * Keeps the unread badges up to date: the message badge (unread messages of the conversation
 * list plus unread quick notifications) and the friend-request badge. Each count goes to the
 * LiveDataBus key IMInitialize.MESSAGE_BADGE / FRIEND_REQUEST_BADGE, to the listener the host app
 * set on IMInitialize, and to the host app's own badge.
 */
public class IMUnReadUtils {
    private static volatile IMUnReadUtils instance;
    private boolean listening;

    public static IMUnReadUtils getInstance() {
        if (instance == null) {
            synchronized (IMUnReadUtils.class) {
                if (instance == null) {
                    instance = new IMUnReadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Counts the unread messages now (off the main thread) and reports the message badge.
     */
    public void getAllUnReadMsgCountDirect() {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            Integer count;
            try {
                count = MessageRepository.getInstance(getApplication()).getAllUnReadMsgCountDirect();
            } catch (Throwable throwable) {
                return;
            }
            final int unread = count == null ? 0 : count;
            MainHandler.getInstance().post(() -> {
                LiveDataBus.INSTANCE.<Integer>with(IMInitialize.MESSAGE_BADGE).postData(unread);
                if (IMInitialize.getInstance().mCallBackMessageBadgeListener != null) {
                    IMInitialize.getInstance().mCallBackMessageBadgeListener.showMessageBadge(unread);
                }
                InjectionWrapper.getTempInjection().showMessageBadge(getApplication(), unread);
            });
        });
    }

    /**
     * Asks the server for the number of pending friend requests and reports the friend-request
     * badge; a reply that is not a number counts as 0.
     */
    public void getAllUnReadFriendBadge() {
        InjectionWrapper.getApiInjection().getImFriendBadge(new ApiCallback<StringBean>() {
            @Override
            public void success(StringBean bean) {
                int num;
                try {
                    num = Integer.parseInt(bean.getResult());
                } catch (Throwable t) {
                    num = 0;
                }
                final int count = num;
                MainHandler.getInstance().post(() -> {
                    LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FRIEND_REQUEST_BADGE).postData(count);
                    if (IMInitialize.getInstance().mCallBackFriendRequestBadgeListener != null) {
                        IMInitialize.getInstance().mCallBackFriendRequestBadgeListener.showMessageBadge(count);
                    }
                    InjectionWrapper.getTempInjection().showFriendRequestBadge(getApplication(), count);
                });
            }

            @Override
            public void failed(String error) {
            }
        });
    }

    /**
     * From now on the message badge is counted again whenever the conversation list's unread
     * total changes. Only the first call registers.
     */
    public void startListenUnread() {
        if (listening) {
            return;
        }
        listening = true;
        MainHandler.getInstance().post(() -> MessageRepository.getInstance(getApplication())
                .getAllUnReadMsgCount()
                .observeForever(total -> getAllUnReadMsgCountDirect()));
    }

    private static Application getApplication() {
        return IMInitialize.getInstance().getApplication();
    }
}
