/*
 * Holds one ShareHelper for the whole process; getInstance returns null until setInstance has been
 * called.
 */
package com.ixsalio.quicknotify.other;

public class HelperHolder {
    /**
     * Volatile, so a value set on one thread is seen by reads on other threads.
     */
    private static volatile ShareHelper instance = null;

    public static ShareHelper getInstance() {
        return instance;
    }

    public static void setInstance(ShareHelper newInstance) {
        instance = newInstance;
    }

}
