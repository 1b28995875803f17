package com.zj.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zj.mobile.message.utils.FileUtils;

import java.io.File;

/**
 * Taking a photo with the system camera into a file of the app; the result arrives in
 * onActivityResult under REQUEST_CODE_TAKE_PICTURE and the photo is at getTempUri().
 */
public class ImageUtils {
    public static final int REQUEST_CODE_TAKE_PICTURE = 5001;
    private static Uri tempUri;

    public static void takePicture(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        tempUri = FileUtils.getUriFromFile(file.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * The photo of the last takePicture, or null before any.
     */
    public static Uri getTempUri() {
        return tempUri;
    }
}
