// Stand-in for the WildFireChat IM client SDK (not served by any registry): the SDK's image-size
// helper. getImageSizeByOrgSizeToWeChat(width, height) gives the size an image bubble is shown at:
// the same aspect ratio with the longer side at most 200 px; non-positive input is returned as is.
package cn.wildfirechat.utils;

public class WeChatImageUtils {
    private static final int MAX_SIDE = 200;

    public static int[] getImageSizeByOrgSizeToWeChat(int width, int height) {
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
