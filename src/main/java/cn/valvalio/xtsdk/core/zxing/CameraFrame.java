package cn.valvalio.xtsdk.core.zxing;

/**
 * One preview frame delivered by the camera: the raw image bytes and the frame size.
 */
public class CameraFrame {

    public final byte[] data;
    public final int width;
    public final int height;

    public CameraFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
