// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): loads the engine's native library from a folder or by
// file name from the app's native library folder; false when it cannot be loaded.
package im.zego.zegoexpress.util;

import android.content.Context;

import java.io.File;

public class NativeLibraryLoader {
    private static final String LIBRARY_FILE = "libZegoExpressEngine.so";

    public static boolean loadFromPath(String librarySearchPath, Context context) {
        return load(new File(librarySearchPath, LIBRARY_FILE));
    }

    public static boolean loadByFileName(String fileName, Context context) {
        if (context == null || context.getApplicationInfo() == null
                || context.getApplicationInfo().nativeLibraryDir == null) {
            return false;
        }
        return load(new File(context.getApplicationInfo().nativeLibraryDir, fileName));
    }

    private static boolean load(File file) {
        if (!file.isFile()) {
            return false;
        }
        try {
            System.load(file.getAbsolutePath());
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
