/*
 * Callback that receives either a camera frame or an exception.
 */
package cn.valvalio.xtsdk.core.zxing.camera;

import cn.valvalio.xtsdk.core.zxing.CameraFrame;

public interface CameraCallback {
    void onResult(CameraFrame cameraFrame);
    void onError(Exception e);
}
