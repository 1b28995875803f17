// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of sending one
// message: onPrepare(messageId, savedTime) once it is stored, then onSuccess(messageUid, serverTime)
// or onFail(errorCode).
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);

    void onPrepare(long messageId, long savedTime);
}
