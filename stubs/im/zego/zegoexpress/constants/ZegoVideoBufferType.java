// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): kinds of frames a custom capture hands in.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    SURFACE_TEXTURE(0);

    private final int value;

    ZegoVideoBufferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
