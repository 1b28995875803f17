/*
 * Stand-in for libZegoExpressEngine.so, the native media engine of the ZEGO Express video SDK,
 * loaded by the tree's own engine copy im.zego.zegoexpress.internal.ZegoExpressEngine. The real
 * engine is not available here. Its entry points do nothing and return 0, an empty string or NULL.
 * getVersionJni answers with an empty string, which is not the version the Java side asks for, so
 * that copy's createEngine refuses to run on this stand-in.
 */
#include <jni.h>
#include <stddef.h>

/* ---- im.zego.zegoexpress.internal.ZegoExpressEngineJniAPI ---- */
/* void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig) */
JNIEXPORT void JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_setEngineInitConfigToJni(JNIEnv *env, jclass cls, jobject config, jstring logPath, jlong logSize, jstring advancedConfig) {}
/* int engineInitJni(long appId, String appSign, boolean enableTest, int scenario, Context androidContext) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_engineInitJni(JNIEnv *env, jclass cls, jlong appId, jstring appSign, jboolean enableTest, jint scenario, jobject androidContext) { return 0; }
/* int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig zegoRoomConfig) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_loginRoomJni(JNIEnv *env, jclass cls, jobject user, jstring roomID, jobject zegoRoomConfig) { return 0; }
/* int logoutRoomJni(String roomID) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_logoutRoomJni(JNIEnv *env, jclass cls, jstring roomID) { return 0; }
/* int logoutAllRoomJni() */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_logoutAllRoomJni(JNIEnv *env, jclass cls) { return 0; }
/* ZegoVideoConfig getVideoConfigJni(int channel) */
JNIEXPORT jobject JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_getVideoConfigJni(JNIEnv *env, jclass cls, jint channel) { return NULL; }
/* int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_setVideoConfigJni(JNIEnv *env, jclass cls, jobject config, jint channel, jint codecID) { return 0; }
/* int startPreviewJni(Object previewView, int viewMode, int backgroundColor, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_startPreviewJni(JNIEnv *env, jclass cls, jobject previewView, jint viewMode, jint backgroundColor, jint channel) { return 0; }
/* int stopPreviewJni(int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_stopPreviewJni(JNIEnv *env, jclass cls, jint channel) { return 0; }
/* int startPublishingStreamJni(String streamID, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_startPublishingStreamJni(JNIEnv *env, jclass cls, jstring streamID, jint channel) { return 0; }
/* int stopPublishingStreamJni(int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_stopPublishingStreamJni(JNIEnv *env, jclass cls, jint channel) { return 0; }
/* int startPlayingStreamJni(String streamID, Object canvasView, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int channelIndex, int resourceMode, String rtcStreamId, int codecID, int resourceType) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_startPlayingStreamJni(JNIEnv *env, jclass cls, jstring streamID, jobject canvasView, jint viewMode, jint backgroundColor, jobject cdnConfig, jint channelIndex, jint resourceMode, jstring rtcStreamId, jint codecID, jint resourceType) { return 0; }
/* int stopPlayingStreamJni(String streamID) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_stopPlayingStreamJni(JNIEnv *env, jclass cls, jstring streamID) { return 0; }
/* int muteMicrophoneJni(boolean enable) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_muteMicrophoneJni(JNIEnv *env, jclass cls, jboolean enable) { return 0; }
/* boolean isMicrophoneMutedJni() */
JNIEXPORT jboolean JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_isMicrophoneMutedJni(JNIEnv *env, jclass cls) { return 0; }
/* int setAudioRouteToSpeakerJni(boolean isSpeaker) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_setAudioRouteToSpeakerJni(JNIEnv *env, jclass cls, jboolean isSpeaker) { return 0; }
/* int useFrontCameraJni(boolean isFrontCamera, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_useFrontCameraJni(JNIEnv *env, jclass cls, jboolean isFrontCamera, jint channel) { return 0; }
/* int enableCameraJni(boolean enable, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_enableCameraJni(JNIEnv *env, jclass cls, jboolean enable, jint channel) { return 0; }
/* int mutePublishStreamVideoJni(boolean mute, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_mutePublishStreamVideoJni(JNIEnv *env, jclass cls, jboolean mute, jint channel) { return 0; }
/* int enableHeadphoneAECJni(boolean enable) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_enableHeadphoneAECJni(JNIEnv *env, jclass cls, jboolean enable) { return 0; }
/* int enableHeadphoneMonitorJni(boolean enable) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_enableHeadphoneMonitorJni(JNIEnv *env, jclass cls, jboolean enable) { return 0; }
/* int startSoundLevelMonitorJni(int millisecond, boolean isAudioFFT) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_startSoundLevelMonitorJni(JNIEnv *env, jclass cls, jint millisecond, jboolean isAudioFFT) { return 0; }
/* int sendBarrageMessageJni(String roomID, String message) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_sendBarrageMessageJni(JNIEnv *env, jclass cls, jstring roomID, jstring message) { return 0; }
/* int sendBroadcastMessageJni(String roomID, String message) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_sendBroadcastMessageJni(JNIEnv *env, jclass cls, jstring roomID, jstring message) { return 0; }
/* int sendCustomerMessageJni(String content, ZegoUser[] receivers, String roomID) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_sendCustomerMessageJni(JNIEnv *env, jclass cls, jstring content, jobjectArray receivers, jstring roomID) { return 0; }
/* int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig customVideoCaptureConfig, int channel) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_enableCustomVideoCaptureJni(JNIEnv *env, jclass cls, jboolean enable, jobject customVideoCaptureConfig, jint channel) { return 0; }
/* void handleApiCalledResult(String funcName, int errCode) */
JNIEXPORT void JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_handleApiCalledResult(JNIEnv *env, jclass cls, jstring funcName, jint errCode) {}
/* String getVersionJni() */
JNIEXPORT jstring JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_getVersionJni(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int engineUninitAsyncJni() */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_engineUninitAsyncJni(JNIEnv *env, jclass cls) { return 0; }

/* ---- im.zego.zegoexpress.internal.ZegoMediaPlayerJniAPI ---- */
/* int destroyMediaPlayerJni(int playerId) */
JNIEXPORT jint JNICALL Java_im_zego_zegoexpress_internal_ZegoMediaPlayerJniAPI_destroyMediaPlayerJni(JNIEnv *env, jclass cls, jint playerId) { return 0; }
