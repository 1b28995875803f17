/*
 * Stand-in for libasavatar.so, the timer, HTTP and message-pump part of the device-side IM stack
 * behind com.zenrimex.as.cmcc.asavatar (loaded by com.privatia.imsdk.IMSDKManage). The real library
 * is not available here. Its entry points do nothing: the timer never drives the stack, no message
 * is pumped and no HTTP status is consumed.
 */
#include <jni.h>
#include <stddef.h>

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandHttp ---- */
/* void notifyStatus(int connId, int retCode) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandHttp_notifyStatus(JNIEnv *env, jclass cls, jint connId, jint retCode) {}

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandMod ---- */
/* void driveMsg() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandMod_driveMsg(JNIEnv *env, jclass cls) {}

/* ---- com.zenrimex.as.cmcc.asavatar.ZpandTimer ---- */
/* void doInit() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_doInit(JNIEnv *env, jclass cls) {}
/* void doDestroy() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_doDestroy(JNIEnv *env, jclass cls) {}
/* void active() */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_asavatar_ZpandTimer_active(JNIEnv *env, jclass cls) {}
