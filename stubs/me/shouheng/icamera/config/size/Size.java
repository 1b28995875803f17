// Stands in for iCamera's config.size.Size (a device camera view, not served): a width and height.
package me.shouheng.icamera.config.size;

public final class Size {

    /** The companion holding the factory. */
    public static final Factory Companion = new Factory();

    public final int width;
    public final int height;

    private Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final class Factory {
        public Size of(int width, int height) {
            return new Size(width, height);
        }
    }
}
