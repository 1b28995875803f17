package com.zj.mobile.init.utils;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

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
    private MessageRepository listened;
    private LiveData<Integer> unreadTotal;
    private final Observer<Integer> recount = total -> getAllUnReadMsgCountDirect();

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
                if (listening) {
                    listenToCurrentUser();
                }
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
        MainHandler.getInstance().post(this::listenToCurrentUser);
    }

    /**
     * Each user has a database of their own: once another user is signed in (each count made
     * after an IM login comes here), the total of that user's conversation list is listened to.
     */
    private void listenToCurrentUser() {
        MessageRepository repository = MessageRepository.getInstance(getApplication());
        if (repository == listened) {
            return;
        }
        if (unreadTotal != null) {
            unreadTotal.removeObserver(recount);
        }
        listened = repository;
        unreadTotal = repository.getAllUnReadMsgCount();
        unreadTotal.observeForever(recount);
    }

    private static Application getApplication() {
        return IMInitialize.getInstance().getApplication();
    }
}
