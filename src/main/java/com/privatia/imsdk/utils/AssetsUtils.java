package com.privatia.imsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files shipped in the app's assets (such as the IM stack's certificates) into the SDK's
 * data folder of an account.
 */
public class AssetsUtils {
    private static final String TAG = "AssetsUtils";
    private static AssetsUtils instance;
    private final Context context;

    private AssetsUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsUtils(context);
        }
        return instance;
    }

    /**
     * Copies the asset file or folder assetPath, with everything in it, to
     * {files}/{account}/{destPath}. Files that exist already are overwritten.
     */
    public void copyAssetsToSD(String account, String assetPath, String destPath) {
        File dest = new File(FileUtils.getFilesPath(context) + File.separator + account, destPath);
        try {
            copy(context.getAssets(), assetPath, dest);
        } catch (IOException e) {
            Log.e(TAG, "copy assets " + assetPath + " failed: " + e.getMessage());
        }
    }

    private void copy(AssetManager assets, String assetPath, File dest) throws IOException {
        String[] children = assets.list(assetPath);
        if (children != null && children.length > 0) {
            if (!dest.exists()) {
                dest.mkdirs();
            }
            for (String child : children) {
                copy(assets, assetPath + "/" + child, new File(dest, child));
            }
            return;
        }
        InputStream in;
        try {
            in = assets.open(assetPath);
        } catch (IOException notAFile) {
            // An empty or missing folder: nothing to copy.
            return;
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
