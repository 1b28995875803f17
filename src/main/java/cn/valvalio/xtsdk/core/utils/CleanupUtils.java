package cn.valvalio.xtsdk.core.utils;

import cn.valvalio.xtsdk.core.constant.Constants;

import java.io.File;

/**
 * Removes what earlier sessions left in the SDK temp directory.
 */
public class CleanupUtils {

    public static void cleanup() {
        File[] files = new File(Constants.tempDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            BitmapUtils.delete(file);
        }
    }
}
