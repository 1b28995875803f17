/*
 * Static holder for three replaceable service objects used across the module. Callers install
 * implementations with the setters; getTempInjection and getApiInjection create defaults
 * (AppInjectionBridge and ImApiAdapter) on first use if nothing was installed, while
 * getAppApiInjection has no default and returns null until set. The lazy creation is unlocked, so
 * two threads can each build a default and the last write stays.
 */
package com.zj.mobile.init;

import com.zj.mobile.MessageApiService;
import com.zj.mobile.bingo.adapter.AppInjectionBridge;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.bingo.bridge.api.AttachmentActions;

public class InjectionWrapper {

    private static volatile MessageApiService apiInjection;

    /**
     * Supplies status-bar height, the out-SDK flag and string preferences to InitTopBarUtils.
     */
    private static volatile TempInjection tempInjection;

    private static volatile AttachmentActions appApiInjection;

    /**
     * No fallback: returns null until setAppApiInjection is called.
     */
    public static AttachmentActions getAppApiInjection() {
        return appApiInjection;
    }

    public static TempInjection getTempInjection() {
        if (tempInjection == null)
            setTempInjection(new AppInjectionBridge());
        return tempInjection;
    }

    public static MessageApiService getApiInjection() {
        if (apiInjection == null)
            setApiInjection(new ImApiAdapter());
        return apiInjection;
    }

    public static void setApiInjection(MessageApiService injection) {
        InjectionWrapper.apiInjection = injection;
    }

    /**
     * Passing null makes the next getTempInjection call install a new AppInjectionBridge.
     */
    public static void setTempInjection(TempInjection injection) {
        InjectionWrapper.tempInjection = injection;
    }

    public static void setAppApiInjection(AttachmentActions injection) {
        InjectionWrapper.appApiInjection = injection;
    }
}
