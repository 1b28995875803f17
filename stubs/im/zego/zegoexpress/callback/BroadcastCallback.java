// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): result of a room broadcast message (error code 0 on
// success, message id).
package im.zego.zegoexpress.callback;

public interface BroadcastCallback {
    void onIMSendBroadcastMessageResult(int errorCode, long messageID);
}
