// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of a request that
// returns nothing: onSuccess() or onFail(errorCode).
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
