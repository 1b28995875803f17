// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): publish channels.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1);

    private final int value;

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
