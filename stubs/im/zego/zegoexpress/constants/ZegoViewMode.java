// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): how video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT(0),
    ASPECT_FILL(1);

    private final int value;

    ZegoViewMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
