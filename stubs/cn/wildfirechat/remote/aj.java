// Stand-in for the WildFireChat IM client SDK (not served by any registry): SendMessageCallback under
// the shrunk method names part of the app implements: a(uid, time) success, b(id, time) prepared,
// a(code) failure.
package cn.wildfirechat.remote;

public interface aj extends SendMessageCallback {
    void a(long messageUid, long timestamp);

    void b(long messageId, long savedTime);

    void a(int errorCode);

    @Override
    default void onSuccess(long messageUid, long timestamp) {
        a(messageUid, timestamp);
    }

    @Override
    default void onFail(int errorCode) {
        a(errorCode);
    }

    @Override
    default void onPrepare(long messageId, long savedTime) {
        b(messageId, savedTime);
    }
}
