// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): video encoding of a publish channel; setEncodeResolution
// sets the encode width and height.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoVideoConfig {
    public int encodeWidth;
    public int encodeHeight;
    public ZegoVideoCodecID codecID;

    public void setEncodeResolution(int width, int height) {
        this.encodeWidth = width;
        this.encodeHeight = height;
    }
}
