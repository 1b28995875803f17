/*
 * Singleton listener for the SDK's client login, logout, refresh and registration events, which it
 * receives once init has registered it. Every handler has an empty body, so none of these events
 * is forwarded to IMCallbackManager or acted on here.
 */
package com.privatia.imsdk.callback;

import android.content.Context;

import com.zenrimex.as.cmcc.lemon.callback.MtcCliCb;

/**
 * @Description: App与SDK交互的Mtc回调
 */
public class MtcClientCallback implements MtcCliCb.Callback {

    /**
     * Uses the same volatile, double-checked lazy creation as IMCallbackManager.
     */
    private static volatile MtcClientCallback mInstance;

    public static MtcClientCallback getInstance() {
        if (mInstance == null) {
            synchronized (MtcClientCallback.class) {
                if (mInstance == null) {
                    mInstance = new MtcClientCallback();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;

    public void init(Context context) {
        // Registration comes first; the handlers below can only be reached after this call, and
        // each init call repeats it.
        MtcCliCb.registerCallback(this);
        mContext = context;
    }

    /**
     * Empty handlers: the event is accepted here and has no effect.
     */
    @Override
    public void mtcCliCbBeforeLogin() {

    }

    @Override
    public void mtcCliCbLclLoginOk() {

    }

    @Override
    public void mtcCliCbServLoginOk() {

    }

    @Override
    public void mtcCliCbLoginFailed(int i) {

    }

    @Override
    public void mtcCliCbLclLogout() {

    }

    @Override
    public void mtcCliCbServLogout(boolean b, int i, int i1) {

    }

    @Override
    public void mtcCliCbAuthInd(int i, int i1, String s) {

    }

    @Override
    public void mtcCliCbRefreshOk(boolean b, boolean b1) {

    }

    @Override
    public void mtcCliCbRefreshFailed(boolean b, int i) {

    }

    @Override
    public void mtcCliCbRegOk() {

    }

    @Override
    public void mtcCliCbRegFailed(int i) {

    }

    @Override
    public void mtcCliCbRegStatChanged(int i, int i1) {

    }
}
