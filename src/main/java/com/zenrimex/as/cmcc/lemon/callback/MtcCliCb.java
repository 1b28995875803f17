/*
 * Relays twelve client events from static entry points to a single replaceable listener held in
 * one volatile field. Each static method has the same name and parameter list as its Callback
 * method, reads the field once, and calls the listener synchronously on the calling thread with
 * the arguments in the same order. Nothing catches exceptions, so one thrown by the listener
 * propagates back to the caller.
 */
package com.zenrimex.as.cmcc.lemon.callback;

/**
 * Java side of the native client (login, logout, registration) callbacks: the native stack calls
 * the static methods below on its own thread, and each passes the event on to the registered
 * Callback (none registered: the event is dropped).
 */
public class MtcCliCb {
    public interface Callback {
        void mtcCliCbBeforeLogin();

        void mtcCliCbLclLoginOk();

        void mtcCliCbServLoginOk();

        void mtcCliCbLoginFailed(int i);

        void mtcCliCbLclLogout();

        /**
         * Both i and i1 are int, so swapping them in either this method or its static counterpart
         * would still compile and silently mismatch the values.
         */
        void mtcCliCbServLogout(boolean b, int i, int i1);

        void mtcCliCbAuthInd(int i, int i1, String s);

        void mtcCliCbRefreshOk(boolean b, boolean b1);

        void mtcCliCbRefreshFailed(boolean b, int i);

        void mtcCliCbRegOk();

        void mtcCliCbRegFailed(int i);

        void mtcCliCbRegStatChanged(int i, int i1);
    }

    /**
     * volatile lets a listener stored on one thread be seen by the thread that delivers events,
     * without locking; only one listener is held at a time.
     */
    private static volatile Callback sCallback;

    /**
     * Overwrites any earlier listener, and null stops delivery. An event whose method already read
     * the old value still reaches the old listener after this returns.
     */
    public static void registerCallback(Callback callback) {
        sCallback = callback;
    }

    public static void mtcCliCbBeforeLogin() {
        // The field is read once into a local so the null check and the call use the same object;
        // a second read could see null if another thread cleared it in between.
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbBeforeLogin();
        }
    }

    public static void mtcCliCbLclLoginOk() {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbLclLoginOk();
        }
    }

    public static void mtcCliCbServLoginOk() {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbServLoginOk();
        }
    }

    public static void mtcCliCbLoginFailed(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbLoginFailed(i);
        }
    }

    public static void mtcCliCbLclLogout() {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbLclLogout();
        }
    }

    public static void mtcCliCbServLogout(boolean b, int i, int i1) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbServLogout(b, i, i1);
        }
    }

    public static void mtcCliCbAuthInd(int i, int i1, String s) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbAuthInd(i, i1, s);
        }
    }

    public static void mtcCliCbRefreshOk(boolean b, boolean b1) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbRefreshOk(b, b1);
        }
    }

    public static void mtcCliCbRefreshFailed(boolean b, int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbRefreshFailed(b, i);
        }
    }

    public static void mtcCliCbRegOk() {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbRegOk();
        }
    }

    public static void mtcCliCbRegFailed(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbRegFailed(i);
        }
    }

    public static void mtcCliCbRegStatChanged(int i, int i1) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbRegStatChanged(i, i1);
        }
    }
}
