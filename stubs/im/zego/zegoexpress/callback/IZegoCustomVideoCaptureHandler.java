// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): what an app-side video source extends to be handed
// to setCustomVideoCaptureHandler; it is told when capture on a channel starts and stops.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoCaptureHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }
}
