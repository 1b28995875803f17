/*
 * Native method declarations for the engine, bound to the library loaded by ZegoExpressEngine.
 * Most return an int result. ZegoExpressEngine ignores it except for engineInitJni, where a
 * nonzero value aborts creation, and the send*Message calls, where it becomes the callback map
 * key.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;

import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

final class ZegoExpressEngineJniAPI {
    public static native void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath,
                           long logSize, String advancedConfig);

    /**
     * enableTest receives enablePlatformView from createEngine.
     */
    public static native int engineInitJni(long appId, String appSign, boolean enableTest, int scenario, Context androidContext);

    public static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig zegoRoomConfig);

    public static native int logoutRoomJni(String roomID);

    public static native int logoutAllRoomJni();

    public static native ZegoVideoConfig getVideoConfigJni(int channel);

    public static native int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);

    public static native int startPreviewJni(Object previewView, int viewMode, int backgroundColor, int channel);

    public static native int stopPreviewJni(int channel);

    public static native int startPublishingStreamJni(String streamID, int channel);

    public static native int stopPublishingStreamJni(int channel);

    /**
     * With a null canvasView the caller passes 0 for viewMode and backgroundColor.
     */
    public static native int startPlayingStreamJni(String streamID, Object canvasView, int viewMode,
                                            int backgroundColor,
                                            ZegoCDNConfig cdnConfig, int channelIndex,
                                            int resourceMode, String rtcStreamId,
                                            int codecID, int resourceType);

    public static native int stopPlayingStreamJni(String streamID);

    public static native int muteMicrophoneJni(boolean enable);

    public static native boolean isMicrophoneMutedJni();

    public static native int setAudioRouteToSpeakerJni(boolean isSpeaker);

    public static native int useFrontCameraJni(boolean isFrontCamera, int channel);

    public static native int enableCameraJni(boolean enable, int channel);

    public static native int mutePublishStreamVideoJni(boolean mute, int channel);

    public static native int enableHeadphoneAECJni(boolean enable);

    public static native int enableHeadphoneMonitorJni(boolean enable);

    public static native int startSoundLevelMonitorJni(int millisecond, boolean isAudioFFT);

    public static native int sendBarrageMessageJni(String roomID, String message);

    public static native int sendBroadcastMessageJni(String roomID, String message);

    /**
     * Argument order is content, receivers, roomID, which differs from the Java method that calls
     * it.
     */
    public static native int sendCustomerMessageJni(String content, ZegoUser[] receivers, String roomID);

    public static native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig customVideoCaptureConfig, int channel);

    /**
     * Used by setEventHandler to report a rejected call by function name and error code.
     */
    public static native void handleApiCalledResult(String funcName, int errCode);

    public static native String getVersionJni();

    /**
     * Called after resetState, so the Java-side state is already cleared when native uninit
     * begins.
     */
    public static native int engineUninitAsyncJni();
}
