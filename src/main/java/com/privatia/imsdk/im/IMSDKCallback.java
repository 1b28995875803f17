/*
 * Holds one process-wide login-state listener. getInstance creates the shared object lazily, using
 * double-checked locking on the class. setCallBackLoginTypeListener replaces whichever listener
 * was stored before, and the public field is read directly.
 */
package com.privatia.imsdk.im;

public class IMSDKCallback {
    public CallBackLoginTypeListener mCallBackLoginTypeListener;

    private static volatile IMSDKCallback instance;

    public static IMSDKCallback getInstance() {
        // The volatile field lets this unlocked first check see only a fully constructed instance.
        if (null == instance) {
            synchronized (IMSDKCallback.class) {
                if (null == instance) {
                    instance = new IMSDKCallback();
                }
            }
        }

        return instance;
    }

    public void setCallBackLoginTypeListener(CallBackLoginTypeListener callBackLoginTypeListener) {
        this.mCallBackLoginTypeListener = callBackLoginTypeListener;
    }
}
