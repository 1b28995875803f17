// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): options for playing a stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class PlayConfig {
    public ZegoPublishChannel channelIndex;
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode;
    public String rtcStreamId;
    public ZegoVideoCodecID videoCodecID;
    public ZegoResourceType resourceType;
}
