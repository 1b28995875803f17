package cn.valvalio.xtsdk.core.zxing;

/**
 * Width and height of a camera preview or screen, in pixels.
 */
public class CameraSize {

    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * This size scaled, keeping its aspect ratio, until it covers {@code into} (the overflow is
     * cropped).
     */
    public CameraSize scale(CameraSize into) {
        if ((long) width * into.height >= (long) into.width * height) {
            return new CameraSize(width * into.height / height, into.height);
        }
        return new CameraSize(into.width, height * into.width / width);
    }

    /**
     * This size scaled, keeping its aspect ratio, to the largest size that fits inside {@code into}.
     */
    public CameraSize fit(CameraSize into) {
        if ((long) width * into.height <= (long) into.width * height) {
            return new CameraSize(width * into.height / height, into.height);
        }
        return new CameraSize(into.width, height * into.width / width);
    }

    /**
     * The size turned by 90 degrees.
     */
    public CameraSize rotate() {
        return new CameraSize(height, width);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
