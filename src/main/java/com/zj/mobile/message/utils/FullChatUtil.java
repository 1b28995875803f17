/*
 * Keeps one FullChatBean for the whole process behind a lazily created instance; getInstance locks
 * on the class so that only one instance is made through it. After clear the bean stays null until
 * setFullChatBean is called, so callers of getFullChatBean must handle null.
 */
package com.zj.mobile.message.utils;

import com.zj.mobile.message.activity.MessageFullInputActivity;

public class FullChatUtil {

    private static FullChatUtil INSTANCE;

    private MessageFullInputActivity.FullChatBean fullChatBean;

    public static FullChatUtil getInstance() {
        synchronized (FullChatUtil.class) {
            if (INSTANCE == null) {
                INSTANCE = new FullChatUtil();
            }
        }
        return INSTANCE;
    }

    public FullChatUtil() {
        fullChatBean = new MessageFullInputActivity.FullChatBean();
    }

    public MessageFullInputActivity.FullChatBean getFullChatBean() {
        return fullChatBean;
    }

    public void setFullChatBean(MessageFullInputActivity.FullChatBean fullChatBean) {
        this.fullChatBean = fullChatBean;
    }

    public void clear(){
        fullChatBean = null;
    }

}
