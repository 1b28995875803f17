// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): room callback as the tree's own engine copy names it (type only).
package im.zego.zegoexpress.callback;

public interface RoomCallback {
}
