// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): result of a custom command sent to room members (error
// code 0 on success).
package im.zego.zegoexpress.callback;

public interface CustomMessageCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
