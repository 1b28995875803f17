/*
 * Defines the platform-side helper used for sharing, opening files and web pages, capture and
 * picker dialogs, image loading, applying config, building URLs and queueing transfers.
 * HelperHolder keeps the active implementation. showShareDialog reports its result through
 * ActionCallback, and enqueueTask reports progress, completion or failure through
 * TransferListener.
 */
package com.ixsalio.quicknotify.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ShareHelper {
    void setThemeColor(int themeColor);

    void setupActivity(Activity activity);

    void showCaptureDialog(Activity context, int requestCode, int screenCode, String title);

    void openFile(Activity context, String path);

    void shareText(Activity context, String title, String text);

    void showShareDialog(Activity context, String title, String desc, String url, String path, ActionCallback shareCallback);

    void shareFiles(Activity context, List<String> paths);

    void loadImage(ImageView imageView);

    void applyConfig(ChainTreeMap<String, String> config);

    String getFileName(String path);

    String buildUrl(String sid, String username, String password);

    void openWebPage(Activity context, String url, String title);

    String getToken();

    ArrayList<String> getPathsFromIntent(Intent data);

    void showDialog(Activity activity, int getImage, int getCamera, String s);

    ArrayList<FileInfo> toFileInfoList(Serializable object);

    String getMimeType(String path);

    /**
     * The outcome arrives through the listener's callbacks; the meaning of the returned int is
     * left to the implementation.
     */
    int enqueueTask(String directory, String name, TransferListener listener);

    boolean isAppInstalled(Context context, String appPath);

    boolean isValid(String path);
}
