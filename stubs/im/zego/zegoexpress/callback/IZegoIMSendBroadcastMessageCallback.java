// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): result of a room broadcast message.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBroadcastMessageCallback extends BroadcastCallback {
}
