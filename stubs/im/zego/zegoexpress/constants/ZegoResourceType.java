// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): where a played stream comes from.
package im.zego.zegoexpress.constants;

public enum ZegoResourceType {
    RTC(0);

    private final int value;

    ZegoResourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
