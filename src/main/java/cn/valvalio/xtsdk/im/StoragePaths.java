package cn.valvalio.xtsdk.im;

import cn.valvalio.xtsdk.core.constant.Constants;

import java.io.File;

/**
 * Folders where chat images and videos are saved.
 */
public class StoragePaths {
    public static final String IMAGE_DIR = Constants.imageDir;
    public static final String VIDEO_DIR = Constants.rootDir + File.separator + "video";
}
