/*
 * Stand-in for libsignature.so, the request-signing library behind
 * com.evledex.asrsdk.utils.SignatureUtil. The real library and its signing key are not available
 * here, so this stand-in signs nothing: gernerateSignature and getPackageSign return NULL (no
 * signature). getPackageName answers with the package name the Context reports.
 */
#include <jni.h>
#include <stddef.h>

/* String gernerateSignature(Context context, Map<String, Object> map, String secretKey) */
JNIEXPORT jstring JNICALL Java_com_evledex_asrsdk_utils_SignatureUtil_gernerateSignature(JNIEnv *env, jclass cls, jobject context, jobject map, jstring secretKey) { return NULL; }

/* String getPackageName(Context context) */
JNIEXPORT jstring JNICALL Java_com_evledex_asrsdk_utils_SignatureUtil_getPackageName(JNIEnv *env, jclass cls, jobject context) {
    if (context == NULL) {
        return NULL;
    }
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    if (getPackageName == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
}

/* String getPackageSign(Context context) */
JNIEXPORT jstring JNICALL Java_com_evledex_asrsdk_utils_SignatureUtil_getPackageSign(JNIEnv *env, jclass cls, jobject context) { return NULL; }
