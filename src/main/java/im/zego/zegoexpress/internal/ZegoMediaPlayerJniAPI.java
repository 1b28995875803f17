/*
 * Native binding PlayerRegistry.destroyAll uses to destroy a media player by id.
 */
package im.zego.zegoexpress.internal;

public class ZegoMediaPlayerJniAPI {
    public static native int destroyMediaPlayerJni(int playerId);
}
