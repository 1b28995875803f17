// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): base of a media player; there is no media here.
package im.zego.zegoexpress;

public abstract class ZegoMediaPlayerBase {
}
