/*
 * Stand-in for libasavatar.so, the timer, HTTP and message-pump part of the device-side IM stack
 * behind com.zenrimex.as.cmcc.asavatar (loaded by com.privatia.imsdk.IMSDKManage). The real library
 * is not available here. The message pump works: the stack's Java message client
 * (local.imrelay.ImRelay, see asmtccommon.c) queues its results and wakes ZpandMod, whose driveMsg
 * here runs them (ImRelay.drive) on the main looper. The other entry points do nothing: the timer
 * never drives the stack and no HTTP status is consumed.
 */
#include <jni.h>
#include <stddef.h>

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandHttp ---- */
/* void notifyStatus(int connId, int retCode) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandHttp_notifyStatus(JNIEnv *env, jclass cls, jint connId, jint retCode) {}

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandMod ---- */
/* void driveMsg() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandMod_driveMsg(JNIEnv *env, jclass cls) {
    jclass c = (*env)->FindClass(env, "local/imrelay/ImRelay");
    jmethodID m = c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, "drive", "()V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m);
    }
}

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandTimer ---- */
/* void doInit() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_doInit(JNIEnv *env, jclass cls) {}
/* void doDestroy() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_doDestroy(JNIEnv *env, jclass cls) {}
/* void active() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_active(JNIEnv *env, jclass cls) {}
