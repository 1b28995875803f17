// Stands in for iCamera's config.size.Size under the shrunk name the code uses (a device camera view, not served): a width and height.
package me.shouheng.icamera.config.size;

public final class b_2 {

    /** The companion holding the factory. */
    public static final Factory a = new Factory();

    public final int width;
    public final int height;

    private b_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final class Factory {
        /** of */
        public b_2 a(int width, int height) {
            return new b_2(width, height);
        }
    }
}
