package cn.valvalio.xtsdk.core.constant;

import android.content.Context;

import cn.valvalio.xtsdk.core.AppHolder;

import java.io.File;

/**
 * Working directories of the SDK, all under the app's external files dir (internal files dir when
 * no external storage is mounted). Read only after AppHolder.initialize().
 */
public class Constants {

    public static final String rootDir = baseDir() + File.separator + "xtsdk";
    public static final String imageDir = rootDir + File.separator + "image";
    public static final String cacheDir = rootDir + File.separator + "cache";
    public static final String tempDir = rootDir + File.separator + "temp";
    public static final String logDir = rootDir + File.separator + "log";
    public static final String logFolder = logDir;

    private static String baseDir() {
        Context context = AppHolder.getInstance().getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
