/*
 * Turns an image file into a 200×200 JPEG thumbnail in the app cache directory and returns that
 * file.
 */
package cn.valvalio.xtsdk.im.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.SystemClock;
import android.util.Log;

import cn.valvalio.xtsdk.core.utils.DensityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailGenerator {
    /**
     * Resolved once when the class loads, from the application that DensityUtils.getApp returns.
     */
    private static final String cacheDirPath = DensityUtils.getApp().getCacheDir().getAbsolutePath();

    private static long lastStamp = 0;

    public static File createThumbnailFile(String originImgPath) {
        File cacheDir = new File(cacheDirPath);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        // The name is the calling thread's running time in milliseconds followed by the source's
        // last path segment, e.g. "1234photo.png".
        String newFileName = SystemClock.currentThreadTimeMillis() + FileOpenHelper.getFileName(originImgPath);
        File thumbFile = null;
        try {
            Bitmap originBmp;
            try (FileInputStream fis = new FileInputStream(originImgPath)) {
                originBmp = BitmapFactory.decodeStream(fis);
            }
            // extractThumbnail scales and center-crops to 200×200 and recycles the decoded source;
            // it returns null when decoding gave no bitmap, and then no file is created.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(originBmp, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            if (bitmap == null) {
                return null;
            }
            thumbFile = new File(cacheDir, newFileName);
            thumbFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(thumbFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("genThumbImgFile", "genThumbImgFile: " + e.getMessage());
        }
        return thumbFile;
    }
}
