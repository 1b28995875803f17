package cn.valvalio.xtsdk.core.camera.callback;

import android.graphics.Bitmap;

/**
 * Callbacks from the camera layer: zoom range check, status codes, per-frame preview, saved
 * captures and progress changes.
 */
public interface CameraCallback {
    //回调当前摄像头的信息;变焦范围
    boolean isInRange(float startLevel, float endLevel);

    //错误信息
    void onStatus(int code);
    /**
     * 预览逐帧回调
     *
     * @param bitmap 通过bitmap处理的帧
     * @param camera 是否是前置
     */
    void onPreview(Bitmap bitmap, boolean camera);

    /**
     * 回调抓图;路径信息;保存的图片
     *
     * @param bitmap 保存的图片
     * @param path   保存的路径
     */
    void onSave(Bitmap bitmap, String path);

    /**
     * 进度变化
     *
     * @param i 变化后的进度
     */
    void onProgress(int i);
}
