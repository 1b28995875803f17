/*
 * Extracts the first frame of a video as a JPEG thumbnail on a background thread and hands the
 * file and the video length in seconds to a listener on the main thread. Results flow from
 * doInBackground through generateThumbnail, then through onPostExecute into deliverResult;
 * durationSeconds is set in the background step and read only on delivery.
 */
package com.zj.mobile.message.record;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.privatia.imsdk.utils.HttpFileUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VideoThumbnailTask extends AsyncTask {

    private ThumbnailListener listener;

    public interface ThumbnailListener {
        void onLoadImage(File file, int durationSecond);
    }

    public int durationSeconds;

    public VideoThumbnailTask() {
    }

    public VideoThumbnailTask(ThumbnailListener listener) {

        this.listener = listener;
    }

    /**
     * Any parameter that is not a String makes the copy throw ArrayStoreException.
     */
    protected Object doInBackground(Object[] params) {
        //params中的所有参数皆为String类型
        // execute(path) on this raw AsyncTask hands over an Object[], which no cast makes a String[].
        return generateThumbnail(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        //当后台线程执行完毕后，并返回了结果之后执行这里，方法的参数是返回值的类型
        deliverResult((File) o);
    }


    // generateThumbnail用MediaMetadataRetriever方法
    protected File generateThumbnail(String... params) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File bitmapFile = null;
        try {
            // Only the first parameter is used, as a local path or a URL; the duration is divided
            // by 1000 with truncation, so 15999 becomes 15.
            String videoPath = params[0];
            // 获取视频时长
            durationSeconds = HttpFileUtils.getDuration(videoPath) / 1000;
            // Paths starting with "http" use the overload that takes request headers; the empty
            // map sends none.
            if (videoPath.startsWith("http")) {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(videoPath, headers);
            } else {
                retriever.setDataSource(videoPath);
            }
            // createThumbnailFile returns null if the folder cannot be created; the next line then
            // throws, and the catch block returns null.
            bitmapFile = createThumbnailFile();
            if (bitmapFile.exists()) {
                bitmapFile.delete();
            }
            // A null frame makes compress throw, which also ends with the partial file deleted and
            // a null result.
            Bitmap frameBmp = retriever.getFrameAtTime(0);
            FileOutputStream fileOutputStream = null;
            fileOutputStream = new FileOutputStream(bitmapFile);
            try {
                frameBmp.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (bitmapFile != null) {
                bitmapFile.delete();
            }
            bitmapFile = null;
        }
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return bitmapFile;
    }

    /**
     * The listener may receive a null file when extraction failed.
     */
    protected void deliverResult(File result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onLoadImage(result, durationSeconds);
        }

    }

    public static File createThumbnailFile() {
        String root = ToolsUtils.THUMBNAIL_IMG_DIR;
        File file = new File(root);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        // Names follow IMG_ plus the formatted time plus a UUID, with a .jpg suffix, inside
        // THUMBNAIL_IMG_DIR; the UUID keeps names distinct within the same second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_");
        String date = dateFormat.format(new Date());
        String name = date + ToolsUtils.getUUID();
        String fileName = file.getPath() + File.separator + "IMG_" + name + ".jpg";
        return new File(fileName);
    }
}
