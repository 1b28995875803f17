/*
 * Provides one shared instance, created on the first getInstance call under a class lock and
 * published through a volatile field.
 */
package com.privatia.imsdk.net;

public class IMApi {
    private static volatile IMApi mInstance;

    public static IMApi getInstance() {
        if (null == mInstance) {
            synchronized (IMApi.class) {
                if (null == mInstance) {
                    mInstance = new IMApi();
                }
            }
        }
        return mInstance;
    }

    public void init(int type) {

    }
}
