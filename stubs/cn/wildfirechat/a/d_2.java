// Stand-in for the WildFireChat IM client SDK (not served by any registry): the SDK's image-size
// helper under its shrunk name. a(width, height) gives the size an image bubble is shown at: the
// same aspect ratio with the longer side at most 200 px; non-positive input is returned as is.
package cn.wildfirechat.a;

public class d_2 {
    private static final int MAX_SIDE = 200;

    public static int[] a(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        int longer = Math.max(width, height);
        if (longer <= MAX_SIDE) {
            return new int[]{width, height};
        }
        return new int[]{Math.max(1, width * MAX_SIDE / longer), Math.max(1, height * MAX_SIDE / longer)};
    }
}
