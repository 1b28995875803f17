/*
 * Stand-in for libasmtccommon.so, the native part of the device-side IM protocol stack behind the
 * JNI classes of com.zenrimex.as.cmcc.lemon (loaded by com.privatia.imsdk.IMSDKManage together with
 * asavatar, asmtcxdmcommon and asmtcmsg). The real stack is not available here. This stand-in
 * exports every entry point of the stack's JNI classes. The ones the app's messaging uses (client
 * start, login and logout, sending text, template, file, image, voice and video messages, uploading a message's file (and thumbnail) and
 * reading its cookie and file info, reading a message's cookie, uuid and
 * server id, the bodies of pushed and offline messages and the offline pull, creating a group and
 * reading the group list and a group's details with their bodies, cookie and state code, renaming a
 * group, adding and removing its members, setting one's nickname in it, handing it to another owner and dissolving it, making its QR code
 * (and reading it), scanning a group QR code and joining its group, reporting read group
 * messages and asking who read them) hand their arguments
 * to the Java message client local.imrelay.ImRelay (stubs/local/imrelay), which talks to the IM
 * server's message relay and reports results through MtcImCb like the stack does. All others do
 * nothing: each returns 0 (false for boolean), an empty string, or NULL for other objects and
 * arrays. The entry points of asmtcxdmcommon and asmtcmsg are here as well.
 *
 * Written from the Java side: one function per native method the JNI classes declare, and one per
 * method the stack's Java wrappers call on a JNI class that is not in the tree yet (its Java
 * declaration, as those calls give it, is in the comment above the function). JNI links the short
 * names by class and method name, so those link whatever parameter types the missing class gets.
 */
#include <jni.h>
#include <stddef.h>

/* The static method of the Java message client, or NULL (with the Java exception pending). */
static jmethodID relay(JNIEnv *env, jclass *c, const char *name, const char *sig) {
    *c = (*env)->FindClass(env, "local/imrelay/ImRelay");
    return *c == NULL ? NULL : (*env)->GetStaticMethodID(env, *c, name, sig);
}

static jint relayInt(JNIEnv *env, const char *name, jint h) {
    jclass c; jmethodID m = relay(env, &c, name, "(I)I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, h);
}

static jstring relayString(JNIEnv *env, const char *name, jint h) {
    jclass c; jmethodID m = relay(env, &c, name, "(I)Ljava/lang/String;");
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, c, m, h);
}

/* Mtc_ImPAsMsgSendFile / Image / Audio / Video: ImRelay.sendMedia, the absent fields NULL or 0. */
static jint relayMedia(JNIEnv *env, const char *type, jobject cookie, jstring to, jint chatType, jstring thumb, jstring url, jstring name,
                       jstring hash, jint duration, jint size, jint width, jint height, jstring extra) {
    jclass c; jmethodID m = relay(env, &c, "sendMedia", "(Ljava/lang/Object;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IIIILjava/lang/String;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, cookie, to, chatType, (*env)->NewStringUTF(env, type), thumb, url, name, hash, duration, size, width, height, extra);
}

static jobject relayCookie(JNIEnv *env, jint h) {
    jclass c; jmethodID m = relay(env, &c, "cookie", "(I)Ljava/lang/Object;");
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, h);
}

/* ---- com.zenrimex.as.cmcc.lemon.MtcAcvDbJNI ---- */
/* String Mtc_AcvDbGetUrl() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbGetUrl(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AcvDbSetUrl(String arg0) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbSetUrl(JNIEnv *env, jclass cls, jstring arg0) { return 0; }
/* String Mtc_AcvDbGetSrvAddr() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbGetSrvAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AcvDbSetSrvAddr(String arg0) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbSetSrvAddr(JNIEnv *env, jclass cls, jstring arg0) { return 0; }
/* int Mtc_AcvDbGetSrvPort() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbGetSrvPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_AcvDbSetSrvPort(int arg0) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_Mtc_1AcvDbSetSrvPort(JNIEnv *env, jclass cls, jint arg0) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvDbJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcAcvJNI ---- */
/* void Mtc_AcvCommit(String arg0, String arg1, String arg2, String arg3, String arg4) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_Mtc_1AcvCommit(JNIEnv *env, jclass cls, jstring arg0, jstring arg1, jstring arg2, jstring arg3, jstring arg4) {}
/* void Mtc_AcvCommitX(String arg0, MtcString arg1, String arg2, String arg3, String arg4) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_Mtc_1AcvCommitX(JNIEnv *env, jclass cls, jstring arg0, jobject arg1, jstring arg2, jstring arg3, jstring arg4) {}
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAcvJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsAddressBookJNI ---- */
/* int Mtc_AsHttpAddressBookCheckNewVer(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCheckNewVer(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookCreateGroup(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCreateGroup(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookGetGroupOrgs(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetGroupOrgs(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookCreateOrg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, String jarg9) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCreateOrg(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jboolean jarg8, jstring jarg9) { return 0; }
/* int Mtc_AsHttpAddressBookGetUserOrgInfos(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetUserOrgInfos(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookGetUserAllOrgInfos(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetUserAllOrgInfos(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookAddStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookAddStaff(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_AsHttpAddressBookAddStaffPending(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, String jarg11) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookAddStaffPending(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10, jstring jarg11) { return 0; }
/* int Mtc_AsHttpAddressBookAddDept(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, boolean jarg6, String jarg7, String jarg8) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookAddDept(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jboolean jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_AsHttpAddressBookGetDepartmentStaffOrder(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetDepartmentStaffOrder(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookNeedOrgDepartments(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookNeedOrgDepartments(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookGetDeptOneDepth(Object jarg1, String jarg2, String jarg3, boolean jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetDeptOneDepth(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_AsHttpAddressBookGetDepts(Object jarg1, String jarg2, int jarg3, int jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetDepts(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jint jarg4) { return 0; }
/* int Mtc_AsHttpAddressBookGetDeptDetail(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetDeptDetail(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookGetUserInfoAndDept(Object jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetUserInfoAndDept(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jboolean jarg5) { return 0; }
/* int Mtc_AsHttpAddressBookGetUids(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetUids(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookGetMobilesByUids(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetMobilesByUids(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookGetOrgAdmins(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetOrgAdmins(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookCheckOrgMask(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCheckOrgMask(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookUpdateOrg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookUpdateOrg(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_AsHttpAddressBookSendCode(Object jarg1, String jarg2, int jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookSendCode(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookDelDept(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookDelDept(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookDelStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, boolean jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookDelStaff(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jboolean jarg6) { return 0; }
/* int Mtc_AsHttpAddressBookModifyStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookModifyStaff(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_AsHttpAddressBookDissolveOrg(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookDissolveOrg(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookSetOrgMask(Object jarg1, String jarg2, int jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookSetOrgMask(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookSwitchOrgGroup(Object jarg1, String jarg2, boolean jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookSwitchOrgGroup(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jboolean jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookQueryFeiXinChannelOrg(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookQueryFeiXinChannelOrg(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookCommonGroupDifOrgStaffs(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCommonGroupDifOrgStaffs(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookCommonGroupStaff(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCommonGroupStaff(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookSearchGroupOrgMembers(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, boolean jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookSearchGroupOrgMembers(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jboolean jarg6) { return 0; }
/* int Mtc_AsHttpAddressBookSearchOrgsMembers(Object jarg1, String jarg2, String jarg3, int jarg4, boolean jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookSearchOrgsMembers(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jboolean jarg5) { return 0; }
/* int Mtc_AsHttpAddressBookGetCommonOrg(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetCommonOrg(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookGetOrgEnterprise(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetOrgEnterprise(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookGetOrgs(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetOrgs(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookGetGroupStatus(Object jarg1, String jarg2, int jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetGroupStatus(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4) { return 0; }
/* int Mtc_AsHttpAddressBookCheckFriendApply(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCheckFriendApply(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookCheckFriendApplyBatch(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookCheckFriendApplyBatch(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookAddFriend(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookAddFriend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_AsHttpAddressBookAccpetFriend(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookAccpetFriend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_AsHttpAddressBookRemoveFriend(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookRemoveFriend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsHttpAddressBookUpdateFriendName(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookUpdateFriendName(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpAddressBookGetFriendList(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetFriendList(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_AsHttpAddressBookGetFriendApplyList(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetFriendApplyList(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* String Mtc_AsHttpAddressBookGetRspBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetRspBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_AsHttpAddressBookGetCookie(int jarg1) */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* int Mtc_AsHttpAddressBookGetNewApplyCount(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_Mtc_1AsHttpAddressBookGetNewApplyCount(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsAddressBookJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsConfJNI ---- */
/* int Mtc_ImAsSyncUnreadCount(Object pHttpCtx, int uUnread) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1ImAsSyncUnreadCount(JNIEnv *env, jclass cls, jobject pHttpCtx, jint uUnread) { return 0; }
/* int Mtc_ImAsSetUndisturbConf(Object pHttpCtx, String strJid, int uTimeout, boolean uEnabled) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1ImAsSetUndisturbConf(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strJid, jint uTimeout, jboolean uEnabled) { jclass c; jmethodID m = relay(env, &c, "setUndisturb", "(Ljava/lang/Object;Ljava/lang/String;IZ)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, pHttpCtx, strJid, uTimeout, uEnabled); }
/* int Mtc_ImAsGetUndisturbConf(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1ImAsGetUndisturbConf(JNIEnv *env, jclass cls, jobject pHttpCtx) { jclass c; jmethodID m = relay(env, &c, "getUndisturb", "(Ljava/lang/Object;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, pHttpCtx); }
/* int Mtc_AsTopMessageCreate(Object pHttpCtx, String strId, String strTitle, String strJson) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1AsTopMessageCreate(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strId, jstring strTitle, jstring strJson) { jclass c; jmethodID m = relay(env, &c, "topCreate", "(Ljava/lang/Object;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, pHttpCtx, strJson); }
/* int Mtc_AsTopMessageQuery(Object pHttpCtx, String strJid, int iRange) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1AsTopMessageQuery(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strJid, jint iRange) { return 0; }
/* int Mtc_AsTopMessageCancel(Object pHttpCtx, String strId, String strJid, String strxmlns, String strJson) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1AsTopMessageCancel(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strId, jstring strJid, jstring strxmlns, jstring strJson) { jclass c; jmethodID m = relay(env, &c, "topCancel", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, pHttpCtx, strxmlns, strJson); }
/* int Mtc_AsHttpSetShowDetail(Object pHttpCtx, boolean bShowXmlDetail) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1AsHttpSetShowDetail(JNIEnv *env, jclass cls, jobject pHttpCtx, jboolean bShowXmlDetail) { return 0; }
/* int Mtc_AsHttpGetShowDetail(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1AsHttpGetShowDetail(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* String Mtc_GetHttpResponseBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_Mtc_1GetHttpResponseBody(JNIEnv *env, jclass cls, jint uBodyId) { return relayString(env, "body", uBodyId); }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsConfJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsProfileJNI ---- */
/* int Mtc_AsProfileGetInfo(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetInfo(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* int Mtc_AsProfileSetInfo(Object pHttpCtx, String strMuc, String strNickName, String strUserGender, String strSignature) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileSetInfo(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strMuc, jstring strNickName, jstring strUserGender, jstring strSignature) { return 0; }
/* int Mtc_AsProfileGetOtherInfo(Object pHttpCtx, String strId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetOtherInfo(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strId) { return 0; }
/* int Mtc_AsProfileChangeAvatar(Object pHttpCtx, String avatarUrl, String avatarFileName) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileChangeAvatar(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring avatarUrl, jstring avatarFileName) { return 0; }
/* int Mtc_AsProfileUploadAvatar(Object pHttpCtx, String avatarUrl, String avatarFileName, String encrypt) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileUploadAvatar(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring avatarUrl, jstring avatarFileName, jstring encrypt) { return 0; }
/* int Mtc_AsProfileDownloadAvatar(Object pHttpCtx, String avatarUrl, String encrypt) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileDownloadAvatar(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring avatarUrl, jstring encrypt) { return 0; }
/* String Mtc_AsProfileGetAvatarOriginUrl(int uType, int uCookieType) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetAvatarOriginUrl(JNIEnv *env, jclass cls, jint uType, jint uCookieType) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsProfileGetAvatarThumbUrl(int uType, int uCookieType) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetAvatarThumbUrl(JNIEnv *env, jclass cls, jint uType, jint uCookieType) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_AsProfileGetCookie(int eType, int uCookieType) */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetCookie(JNIEnv *env, jclass cls, jint eType, jint uCookieType) { return NULL; }
/* String Mtc_AsProfileGetProfileInfoBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetProfileInfoBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsProfileGetOtherProfileInfoBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_Mtc_1AsProfileGetOtherProfileInfoBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsProfileJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsTackingJNI ---- */
/* int Mtc_AsHttpGetTackingList(Object pHttpCtx, String strjid, String streTag) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpGetTackingList(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strjid, jstring streTag) { return 0; }
/* int Mtc_AsHttpDeleteTacking(Object pHttpCtx, String strchatId, String strTrackId, String strsubClass, String strextend) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpDeleteTacking(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strchatId, jstring strTrackId, jstring strsubClass, jstring strextend) { return 0; }
/* int Mtc_AsHttpCreateTacking(Object pHttpCtx, String strchatId, String strTitle, String strContent, boolean bIsRead, long pId, String strsubClass, String strshapeSign, String strtrackIcon, String strextend, String strsubPackageId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpCreateTacking(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strchatId, jstring strTitle, jstring strContent, jboolean bIsRead, jlong pId, jstring strsubClass, jstring strshapeSign, jstring strtrackIcon, jstring strextend, jstring strsubPackageId) { return 0; }
/* int Mtc_AsHttpGetTackingInfo(Object pHttpCtx, String strTarckId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpGetTackingInfo(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strTarckId) { return 0; }
/* int Mtc_AsHttpSetTackingTop(Object pHttpCtx, String strchatId, String strTrackId, boolean isTop) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpSetTackingTop(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strchatId, jstring strTrackId, jboolean isTop) { return 0; }
/* String Mtc_AsHttpTackingGetBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_Mtc_1AsHttpTackingGetBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsTackingJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsfastnoticeJNI ---- */
/* int Mtc_AsHttpFastNoticeSignLogin(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeSignLogin(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* int Mtc_AsHttpFastNoticeGetNotificationList(Object pHttpCtx, long pOffset, int uPropertyType, int uSize, boolean isDesc, boolean isUnread, boolean isNeedFBResult) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetNotificationList(JNIEnv *env, jclass cls, jobject pHttpCtx, jlong pOffset, jint uPropertyType, jint uSize, jboolean isDesc, jboolean isUnread, jboolean isNeedFBResult) { return 0; }
/* int Mtc_AsHttpFastNoticeCreateNotification(Object pHttpCtx, String strTitle, String strContent, String strReceivers, String strAttachMap, String strFBOptionalInfo) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeCreateNotification(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strTitle, jstring strContent, jstring strReceivers, jstring strAttachMap, jstring strFBOptionalInfo) { return 0; }
/* int Mtc_AsHttpFastNoticeUpdateFeedbackResultReadTime(Object pHttpCtx, String notificationId, int classPhaseId, boolean needLog) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeUpdateFeedbackResultReadTime(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring notificationId, jint classPhaseId, jboolean needLog) { return 0; }
/* int Mtc_AsHttpFastNoticeGetNotificationDetail(Object pHttpCtx, String notificationId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetNotificationDetail(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring notificationId) { return 0; }
/* int Mtc_AsHttpFastNoticeDeleteNotifications(Object pHttpCtx, String strNotificationIds, boolean needLog) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeDeleteNotifications(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strNotificationIds, jboolean needLog) { return 0; }
/* int Mtc_AsHttpFastNoticeReadAllMessage(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeReadAllMessage(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* int Mtc_AsHttpFastNoticeUpdateLike(Object pHttpCtx, String notificationId, boolean bIsLiked) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeUpdateLike(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring notificationId, jboolean bIsLiked) { return 0; }
/* int Mtc_AsHttpFastNoticeQueryUnreadNotification(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeQueryUnreadNotification(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* int Mtc_AsHttpFastNoticeQueryThumbUpInfo(Object pHttpCtx, String notificationId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeQueryThumbUpInfo(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring notificationId) { return 0; }
/* int Mtc_AsHttpFastNoticeGetReadNotificationList(Object pHttpCtx, long pOffset, int uSize, int uPropertyType, boolean isDesc, boolean isUnread) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetReadNotificationList(JNIEnv *env, jclass cls, jobject pHttpCtx, jlong pOffset, jint uSize, jint uPropertyType, jboolean isDesc, jboolean isUnread) { return 0; }
/* int Mtc_AsHttpFastNoticeAddReceiver(Object pHttpCtx, String strReceivers, String strid) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeAddReceiver(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strReceivers, jstring strid) { return 0; }
/* int Mtc_AsHttpFastNoticeGetLikeDetail(Object pHttpCtx, String strNotificationId) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetLikeDetail(JNIEnv *env, jclass cls, jobject pHttpCtx, jstring strNotificationId) { return 0; }
/* String Mtc_AsHttpFastNoticeGetNoticeListBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetNoticeListBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeCreateNoticeBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeCreateNoticeBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeUpdateFBResultBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeUpdateFBResultBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetNoticeDetailBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetNoticeDetailBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AsHttpFastNoticeGetUnReadCount(Object pHttpCtx) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetUnReadCount(JNIEnv *env, jclass cls, jobject pHttpCtx) { return 0; }
/* String Mtc_AsHttpFastNoticeGetUnReadCountBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetUnReadCountBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetUnReadNoftificationBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetUnReadNoftificationBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetThumbUpInfoBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetThumbUpInfoBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetReadNoticeListBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetReadNoticeListBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetAddReceiverBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetAddReceiverBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpFastNoticeGetLikeDetailBody(int uBodyId) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_Mtc_1AsHttpFastNoticeGetLikeDetailBody(JNIEnv *env, jclass cls, jint uBodyId) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsfastnoticeJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcAshttpmsgJNI ---- */
/* int Mtc_AsHttpMsgOfflineInterface(Object jarg1, String jarg2, int jarg3, int jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgOfflineInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jint jarg4) { jclass c; jmethodID m = relay(env, &c, "offline", "(Ljava/lang/Object;Ljava/lang/String;II)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3, jarg4); }
/* int Mtc_AsHttpMsgHistoryInterface(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, int jarg6, String jarg7) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgHistoryInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jint jarg5, jint jarg6, jstring jarg7) { return 0; }
/* int Mtc_AsHttpMsgSendInterface(Object jarg1, String jarg2, int jarg3, int jarg4, String jarg5, String jarg6, int jarg7, String jarg8) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgSendInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jint jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8) { return 0; }
/* int Mtc_AsHttpStateCheckInterface(Object jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpStateCheckInterface(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2) { return 0; }
/* int Mtc_AsHttpKickTerminalInterface(Object jarg1, int jarg2, int jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpKickTerminalInterface(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jint jarg3) { return 0; }
/* int Mtc_AsHttpMsgPositionInfoInterface(Object jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgPositionInfoInterface(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2) { return 0; }
/* int Mtc_AsHttpMsgPositionUpdateInterface(Object jarg1, int jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgPositionUpdateInterface(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsHttpMsgDeleteInterface(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgDeleteInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* String Mtc_AsHttpMsgOfflineGetBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgOfflineGetBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* String Mtc_AsHttpMsgHistoryGetBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgHistoryGetBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpMsgRecvGetBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgRecvGetBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* String Mtc_AsHttpStateCheckGetBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpStateCheckGetBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_AsHttpMsgGetCookie(int jarg1) */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return relayCookie(env, jarg1); }
/* int Mtc_AsHttpMsgGetStateCode(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpMsgGetStateCode(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsHttpReportReadMsg(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpReportReadMsg(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { jclass c; jmethodID m = relay(env, &c, "reportRead", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg5, jarg7); }
/* int Mtc_AsHttpGetMsgReadTotal(Object jarg1, int jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadTotal(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_AsHttpGetMsgReadUserList(Object jarg1, int jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadUserList(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4) { jclass c; jmethodID m = relay(env, &c, "readUsers", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg3, jarg4); }
/* int Mtc_AsHttpGetMsgReadAssignUser(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadAssignUser(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* String Mtc_AsHttpGetMsgReadTotalBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadTotalBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsHttpGetMsgReadUserListBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadUserListBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* String Mtc_AsHttpGetMsgReadAssignUserBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetMsgReadAssignUserBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AsHttpUploadPushToken(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpUploadPushToken(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10) { return 0; }
/* int Mtc_AsHttpDeletePushToken(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpDeletePushToken(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_AsHttpSubGroupReadInfoNotice(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpSubGroupReadInfoNotice(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_AsHttpGetReadInfoNoticeBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpGetReadInfoNoticeBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AsHttpCancelSubGroupReadInfoNotice() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_Mtc_1AsHttpCancelSubGroupReadInfoNotice(JNIEnv *env, jclass cls) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAshttpmsgJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcAsloginJNI ---- */
/* int Mtc_AsLogin(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLogin(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "login", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_AsGetToken(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsGetToken(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsLoginWithSms(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginWithSms(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsLoginWithSmsCode(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginWithSmsCode(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_GetTokenByAccessToken(Object jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1GetTokenByAccessToken(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_UpdateAccessTokenByRefreshToken(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1UpdateAccessTokenByRefreshToken(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsLoginPrv(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginPrv(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_AsLogout(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLogout(JNIEnv *env, jclass cls, jstring jarg1) { jclass c; jmethodID m = relay(env, &c, "logout", "(Ljava/lang/String;)I"); return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, jarg1); }
/* Object Mtc_AsLoginGetCookie(int jarg1) */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return relayCookie(env, jarg1); }
/* int Mtc_SetProfileAuthPhoneNumber(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1SetProfileAuthPhoneNumber(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_GetAsMqttMsgId() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1GetAsMqttMsgId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_SetAsMqttMsgId(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1SetAsMqttMsgId(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsCfgSetTlsTrustCaPath(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsCfgSetTlsTrustCaPath(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_GetAsLoginAccessToken() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1GetAsLoginAccessToken(JNIEnv *env, jclass cls) { jclass c; jmethodID m = relay(env, &c, "accessToken", "()Ljava/lang/String;"); return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, c, m); }
/* String Mtc_GetAsLoginRefreshToken() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1GetAsLoginRefreshToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GetToken(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1GetToken(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_SetHost(String jarg1, String jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1SetHost(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_AsLoginGetStateCode(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginGetStateCode(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsHttpMsgGetLoginFailReason(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsHttpMsgGetLoginFailReason(JNIEnv *env, jclass cls, jint jarg1) { return relayInt(env, "failReason", jarg1); }
/* int Mtc_AsSetSocketIntervel(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsSetSocketIntervel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsSetLicenseCfg(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsSetLicenseCfg(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsSetSourceData(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsSetSourceData(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsSetUserName(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsSetUserName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsDisconnectMqtt() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsDisconnectMqtt(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_AsReconnectMqtt() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsReconnectMqtt(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_AsLoginGetOnlineStateInfo(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsLoginGetOnlineStateInfo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_AsGetSseReadNoticeUrl() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsGetSseReadNoticeUrl(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AsSetTerminalType(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_Mtc_1AsSetTerminalType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcAsloginJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcCapJNI ---- */
/* int Mtc_CapQryOpt(String jarg1, Object userData, int jarg3, int jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryOpt(JNIEnv *env, jclass cls, jstring jarg1, jobject userData, jint jarg3, jint jarg4) { return 0; }
/* int Mtc_CapQryOne(String jarg1, Object userData, int jarg3, int jarg4, boolean jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryOne(JNIEnv *env, jclass cls, jstring jarg1, jobject userData, jint jarg3, jint jarg4, jboolean jarg5) { return 0; }
/* int Mtc_CapQryOneImd(String jarg1, Object userData, int jarg3, int jarg4, boolean jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryOneImd(JNIEnv *env, jclass cls, jstring jarg1, jobject userData, jint jarg3, jint jarg4, jboolean jarg5) { return 0; }
/* int Mtc_CapQryLst(int jarg1, Object userData, boolean jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryLst(JNIEnv *env, jclass cls, jint jarg1, jobject userData, jboolean jarg3) { return 0; }
/* int Mtc_CapQryPause() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryPause(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapQryResume() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_Mtc_1CapQryResume(JNIEnv *env, jclass cls) { return 0; }
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcCommonJNI ---- */
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCommonJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcGbaJNI ---- */
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int Mtc_GbaBootStart(int jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaBootStart(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* void Mtc_GbaBootStop(int jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaBootStop(JNIEnv *env, jclass cls, jint jarg1) {}
/* int Mtc_GbaAuthEnterSecCtx(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaAuthEnterSecCtx(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_GbaAuthSetKsExtNaf(String jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaAuthSetKsExtNaf(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_GbaAuthGetKsNaf(String jarg1, int jarg2) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaAuthGetKsNaf(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GbaAuthGetBtid() */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGbaJNI_Mtc_1GbaAuthGetBtid(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImOmsgJNI ---- */
/* int Mtc_ImOMsgGetMsgCount(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_Mtc_1ImOMsgGetMsgCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImOMsgGetMsgTypeByIndex(int jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_Mtc_1ImOMsgGetMsgTypeByIndex(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImOMsgGetMsgIdByIndex(int jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_Mtc_1ImOMsgGetMsgIdByIndex(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImOMsgGetSessIdByIndex(int jarg1, int jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_Mtc_1ImOMsgGetSessIdByIndex(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImOmsgJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }

/* ---- com.zenrimex.as.cmcc.lemon.MtcLcsJNI ---- */
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int Mtc_LcsActivate(String jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsActivate(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* boolean Mtc_LcsHasAudioCodec() */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsHasAudioCodec(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_LcsGetSpecifiedKeySize(String jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsGetSpecifiedKeySize(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) { return 0; }
/* String Mtc_LcsGetSpecifiedKeyVal(String jarg1, String jarg2, int jarg3) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsGetSpecifiedKeyVal(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jint jarg3) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_LcsEvntLeave(boolean jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsEvntLeave(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_LcsActiveEvnt(long jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcLcsJNI_Mtc_1LcsActiveEvnt(JNIEnv *env, jclass cls, jlong jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcModComJNI ---- */
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* int Mtc_AsModCom_Register() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModComJNI_Mtc_1AsModCom_1Register(JNIEnv *env, jclass cls) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcModCpJNI ---- */
/* int Mtc_ModCp_Register() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_Mtc_1ModCp_1Register(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_AsModCpProvRegister() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_Mtc_1AsModCpProvRegister(JNIEnv *env, jclass cls) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModCpJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcModMsgJNI ---- */
/* int Mtc_AsModMsg_Register() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_Mtc_1AsModMsg_1Register(JNIEnv *env, jclass cls) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModMsgJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcModXdmComJNI ---- */
/* int Mtc_AsModXdmCom_Register() */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_Mtc_1AsModXdmCom_1Register(JNIEnv *env, jclass cls) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcModXdmComJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcMwiJNI ---- */
/* int Mtc_MwiGetVoiceMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_Mtc_1MwiGetVoiceMessageCount(JNIEnv *env, jclass cls, jobject jarg1, jobject jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_MwiGetVideoMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_Mtc_1MwiGetVideoMessageCount(JNIEnv *env, jclass cls, jobject jarg1, jobject jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_MwiGetFaxMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_Mtc_1MwiGetFaxMessageCount(JNIEnv *env, jclass cls, jobject jarg1, jobject jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcMwiJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcNewGroupJNI ---- */
/* int Mtc_NewGroupCreateInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, String jarg9, int jarg10, boolean jarg11) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupCreateInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8, jstring jarg9, jint jarg10, jboolean jarg11) { jclass c; jmethodID m = relay(env, &c, "createGroup", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg4); }
/* int Mtc_NewGroupGetListInterface(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetListInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "groupList", "(Ljava/lang/Object;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1); }
/* int Mtc_NewGroupGetInfoInterface(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetInfoInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "groupInfo", "(Ljava/lang/Object;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2); }
/* int Mtc_NewGroupSetGroupNameInterface(Object jarg1, String jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupSetGroupNameInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { jclass c; jmethodID m = relay(env, &c, "setGroupName", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupSetGroupBulletinInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupSetGroupBulletinInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_NewGroupSetMemberNicknameInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupSetMemberNicknameInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { jclass c; jmethodID m = relay(env, &c, "setNickname", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupChangeChairmanInterface(Object jarg1, String jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupChangeChairmanInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { jclass c; jmethodID m = relay(env, &c, "changeOwner", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupDeleteGroupInterface(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupDeleteGroupInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "dissolveGroup", "(Ljava/lang/Object;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2); }
/* int Mtc_NewGroupDeleteMemberInterface(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupDeleteMemberInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "removeMembers", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupInviteMemberInterface(Object jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupInviteMemberInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jboolean jarg5) { jclass c; jmethodID m = relay(env, &c, "inviteMembers", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupInviteOperatioResultInterface(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupInviteOperatioResultInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_NewGroupgScanQrCodeInterface(Object jarg1, String jarg2, String jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupgScanQrCodeInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { jclass c; jmethodID m = relay(env, &c, "scanGroupQrCode", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3); }
/* int Mtc_NewGroupScanQrCodeIntoGroupInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupScanQrCodeIntoGroupInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_NewGroupCreateFaceToFaceInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupCreateFaceToFaceInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_NewGroupCreateFaceToFaceAcceptInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupCreateFaceToFaceAcceptInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_NewGroupFaceToFaceQuiteInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupFaceToFaceQuiteInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_NewGroupFaceToFaceGetProfileInterface(Object jarg1, String jarg2, String jarg3, String jarg4) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupFaceToFaceGetProfileInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* String Mtc_NewGroupGetEtag(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetEtag(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_NewGroupGetListBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetListBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* String Mtc_NewGroupGetInfoBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetInfoBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* String Mtc_NewGroupGetQrBody(int jarg1) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetQrBody(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* Object Mtc_NewGroupGetCookie(int jarg1) */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return relayCookie(env, jarg1); }
/* int Mtc_AsNewGroupGetStateCode(int jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1AsNewGroupGetStateCode(JNIEnv *env, jclass cls, jint jarg1) { return relayInt(env, "failReason", jarg1); }
/* int Mtc_NewGroupgGetQrCodeInterface(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupgGetQrCodeInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { jclass c; jmethodID m = relay(env, &c, "groupQrCode", "(Ljava/lang/Object;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2); }
/* int Mtc_NewGroupgSetAgreeSwitchInterface(Object jarg1, String jarg2, int jarg3) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupgSetAgreeSwitchInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3) { return 0; }
/* int Mtc_NewGroupgQueryAgreeSwitchInterface(Object jarg1, String jarg2) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupgQueryAgreeSwitchInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_NewGroupgApplyJoinGroupInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_Mtc_1NewGroupgApplyJoinGroupInterface(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { jclass c; jmethodID m = relay(env, &c, "applyJoinGroup", "(Ljava/lang/Object;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2); }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcNewGroupJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcProfCfgJNI ---- */
/* boolean Mtc_ProfCfgGetUseDft() */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_Mtc_1ProfCfgGetUseDft(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ProfCfgSetUseDft(boolean jarg1) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_Mtc_1ProfCfgSetUseDft(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jbyteArray jarg2) {}
/* byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jbyteArray JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return NULL; }
/* void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1size_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1size_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1data_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jlong jarg2) {}
/* long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_) */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcByteArray_1data_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcByteArray() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_new_1MtcByteArray(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcByteArray(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_delete_1MtcByteArray(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcNumber_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint jarg2) {}
/* int MtcNumber_value_get(long jarg1, MtcNumber jarg1_) */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcNumber_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return 0; }
/* long new_MtcNumber() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_new_1MtcNumber(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcNumber(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_delete_1MtcNumber(JNIEnv *env, jclass cls, jlong jarg1) {}
/* void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcString_1value_1set(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jstring jarg2) {}
/* String MtcString_value_get(long jarg1, MtcString jarg1_) */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_MtcString_1value_1get(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) { return (*env)->NewStringUTF(env, ""); }
/* long new_MtcString() */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_new_1MtcString(JNIEnv *env, jclass cls) { return 0; }
/* void delete_MtcString(long jarg1) */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfCfgJNI_delete_1MtcString(JNIEnv *env, jclass cls, jlong jarg1) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcCapDbJNI ---- */
/* boolean Mtc_CapDbGetCapBurnEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapBurnEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapBurnEn(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapBurnTimeLen(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapBurnTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapBurnTimeLen(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapChatBotEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapChatBotEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapChatBotEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapChatBotSAEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapChatBotSAEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapChatBotSAEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapCloudFileEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapCloudFileEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapCloudFileEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapCpmFtEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapCpmFtEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapCpmFtEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapCpmLargeEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapCpmLargeEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapCpmLargeEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapCpmMsgEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapCpmMsgEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapCpmMsgEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapCpmSessEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapCpmSessEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapCpmSessEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapDPEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapDPEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapDPEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapDefaultDisc(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapDefaultDisc */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapDefaultDisc(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapDiscCommonStack(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapDiscCommonStack */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapDiscCommonStack(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapDiscViaPresEnable(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapDiscViaPresEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapDiscViaPresEnable(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapExvcardEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapExvcardEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapExvcardEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapFTEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapFTEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapFTEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapFTHTTPEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapFTHTTPEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapFTHTTPEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapFTStFwdEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapFTStFwdEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapFTStFwdEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapFTThumbEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapFTThumbEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapFTThumbEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGeoPullEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGeoPullEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGeoPullEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGeoPullFTEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGeoPullFTEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGeoPullFTEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGeoPushEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGeoPushEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGeoPushEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGpChatFStFwdEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGpChatFStFwdEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGpChatFStFwdEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGrpManEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGrpManEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGrpManEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapGrpQrcodeEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapGrpQrcodeEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapGrpQrcodeEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapIMEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapIMEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapIMEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapISEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapISEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapISEn(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapInfoExpire(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapInfoExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapInfoExpire(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapMsgCapValidity(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapMsgCapValidity */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapMsgCapValidity(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapPollingPeriod(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapPollingPeriod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapPollingPeriod(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapPollingRate(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapPollingRate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapPollingRate(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbGetCapPollingRatePeriod(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapPollingRatePeriod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapPollingRatePeriod(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapPubMsgEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapPubMsgEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapPubMsgEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapSPEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapSPEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapSPEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapStandMsgEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapStandMsgEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapStandMsgEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapTagConverg(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapTagConverg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapTagConverg(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapVSEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapVSEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapVSEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapVSOutVCEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapVSOutVCEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapVSOutVCEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapVemEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapVemEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapVemEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapVideoCallEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapVideoCallEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapVideoCallEn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CapDbGetCapVoicCallEn(); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbGetCapVoicCallEn */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbGetCapVoicCallEn(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CapDbRestoreProvision(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbRestoreProvision */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbRestoreProvision(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapBurnEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapBurnEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapBurnEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapBurnTimeLen(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapBurnTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapBurnTimeLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapChatBotEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapChatBotEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapChatBotEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapChatBotSAEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapChatBotSAEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapChatBotSAEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapCloudFileEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapCloudFileEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapCloudFileEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapCpmFtEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapCpmFtEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapCpmFtEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapCpmLargeEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapCpmLargeEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapCpmLargeEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapCpmMsgEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapCpmMsgEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapCpmMsgEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapCpmSessEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapCpmSessEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapCpmSessEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapDPEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapDPEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapDPEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapDefaultDisc(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapDefaultDisc */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapDefaultDisc(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapDiscCommonStack(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapDiscCommonStack */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapDiscCommonStack(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapDiscViaPresEnable(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapDiscViaPresEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapDiscViaPresEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapExvcardEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapExvcardEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapExvcardEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapFTEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapFTEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapFTEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapFTHTTPEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapFTHTTPEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapFTHTTPEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapFTStFwdEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapFTStFwdEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapFTStFwdEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapFTThumbEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapFTThumbEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapFTThumbEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGeoPullEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGeoPullEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGeoPullEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGeoPullFTEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGeoPullFTEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGeoPullFTEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGeoPushEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGeoPushEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGeoPushEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGpChatFStFwdEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGpChatFStFwdEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGpChatFStFwdEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGrpManEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGrpManEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGrpManEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapGrpQrcodeEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapGrpQrcodeEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapGrpQrcodeEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapIMEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapIMEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapIMEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapISEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapISEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapISEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapInfoExpire(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapInfoExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapInfoExpire(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapMsgCapValidity(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapMsgCapValidity */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapMsgCapValidity(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapPollingPeriod(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapPollingPeriod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapPollingPeriod(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapPollingRate(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapPollingRate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapPollingRate(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapPollingRatePeriod(int jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapPollingRatePeriod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapPollingRatePeriod(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CapDbSetCapPubMsgEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapPubMsgEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapPubMsgEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapSPEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapSPEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapSPEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapStdMsgEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapStdMsgEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapStdMsgEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapTagConverg(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapTagConverg */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapTagConverg(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapVSEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapVSEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapVSEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapVSOutVCEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapVSOutVCEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapVSOutVCEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapVemEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapVemEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapVemEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapVideoCallEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapVideoCallEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapVideoCallEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CapDbSetCapVoicCallEn(boolean jarg1); not declared in the tree yet; called by MtcCapDb:Mtc_CapDbSetCapVoicCallEn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCapDbJNI_Mtc_1CapDbSetCapVoicCallEn(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcCliDbJNI ---- */
/* int Mtc_AsCliDbApplyAll(); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbApplyAll */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbApplyAll(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_AsCliDbGetUseDmPwd(); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbGetUseDmPwd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbGetUseDmPwd(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_AsCliDbGetUserName(); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbGetUserName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbGetUserName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_AsCliDbSetAuthPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetAuthPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetAuthPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsCliDbSetLocalIp(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetLocalIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetLocalIp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsCliDbSetRoamType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetRoamType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetRoamType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsCliDbSetSipRegTcpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetSipRegTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetSipRegTcpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsCliDbSetSipRegTlsPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetSipRegTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetSipRegTlsPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_AsCliDbSetUserName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_AsCliDbSetUserName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1AsCliDbSetUserName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbGet2ndRegAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndRegAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndRegAddrType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGet2ndSipRegIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndSipRegIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndSipRegIp(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGet2ndSipRegStunPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndSipRegStunPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndSipRegStunPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGet2ndSipRegTcpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndSipRegTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndSipRegTcpPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGet2ndSipRegTlsPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndSipRegTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndSipRegTlsPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGet2ndSipRegUdpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGet2ndSipRegUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGet2ndSipRegUdpPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetAccNetInfo(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAccNetInfo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAccNetInfo(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetAccNetInfoCity(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAccNetInfoCity */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAccNetInfoCity(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetAccNetInfoCountry(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAccNetInfoCountry */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAccNetInfoCountry(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetAccNetType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAccNetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAccNetType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetAlwaysUseImsApn(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAlwaysUseImsApn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAlwaysUseImsApn(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetApplyChange(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetApplyChange */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetApplyChange(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetAuthPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAuthPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAuthPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetAuthRealm(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAuthRealm */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAuthRealm(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetAuthType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAuthType(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetAutoRegEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetAutoRegEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetAutoRegEnable(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetBsfRealm(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetBsfRealm */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetBsfRealm(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetBsfServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetBsfServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetBsfServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetBsfServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetBsfServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetBsfServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetBsfServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetBsfServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetBsfServPort(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetCalibrateTime(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCalibrateTime */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCalibrateTime(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetCellId(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCellId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCellId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetChatBotVer(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetChatBotVer */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetChatBotVer(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetCmccGrpSupt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCmccGrpSupt */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCmccGrpSupt(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetCnpcHttpServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCnpcHttpServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCnpcHttpServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetCnpcHttpServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCnpcHttpServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCnpcHttpServPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetCnpcSyncServRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCnpcSyncServRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCnpcSyncServRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetCnpcVerifyServRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCnpcVerifyServRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCnpcVerifyServRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetCompany(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetCompany */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetCompany(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetContactAddrUpdt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetContactAddrUpdt */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetContactAddrUpdt(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetContactUriObParm(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetContactUriObParm */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetContactUriObParm(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetDataBearerType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDataBearerType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDataBearerType(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetDeactedEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDeactedEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDeactedEnable(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetDevToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDevToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDevToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetDnsEnableCache(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDnsEnableCache */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDnsEnableCache(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetDnsLclPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDnsLclPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDnsLclPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetDnsServIp(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDnsServIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDnsServIp(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbGetDnsServPort(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDnsServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDnsServPort(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* String Mtc_CliDbGetDtlsCaFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetDtlsCaFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetDtlsCaFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetEcscmsAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetEcscmsAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetEcscmsAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetEcscmsNumberPrefixes(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetEcscmsNumberPrefixes */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetEcscmsNumberPrefixes(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetEcscmsServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetEcscmsServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetEcscmsServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetEcscmsServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetEcscmsServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetEcscmsServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetGrpHttpAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetGrpHttpAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetGrpHttpAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetGrpHttpServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetGrpHttpServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetGrpHttpServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetGrpHttpServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetGrpHttpServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetGrpHttpServPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetHeartbeatStepLen(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetHeartbeatStepLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetHeartbeatStepLen(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetHeartbeatTmr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetHeartbeatTmr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetHeartbeatTmr(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetHttpProxySrvAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetHttpProxySrvAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetHttpProxySrvAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_CliDbGetHttpProxySrvPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetHttpProxySrvPort */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetHttpProxySrvPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetHttpProxyType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetHttpProxyType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetHttpProxyType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetIMEI(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetIMEI */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetIMEI(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetIapAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetIapAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetIapAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetIapServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetIapServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetIapServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetIapServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetIapServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetIapServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetImpi(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetImpi */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetImpi(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetImpu(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetImpu */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetImpu(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetIntUriFmt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetIntUriFmt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetIntUriFmt(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetKeepAliveType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetKeepAliveType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetKeepAliveType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetLocalIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetLocalIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetLocalIp(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetLocalIpX(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetLocalIpX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetLocalIpX(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetLocalIpv6(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetLocalIpv6 */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetLocalIpv6(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetMaxHeartbeatTime(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMaxHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMaxHeartbeatTime(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetMinHeartbeatTime(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMinHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMinHeartbeatTime(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetMsrpKeepAliveIntval(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpKeepAliveIntval */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpKeepAliveIntval(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetMsrpKeepAliveType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpKeepAliveType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpKeepAliveType(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetMsrpLogFileInfoPrint(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpLogFileInfoPrint */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpLogFileInfoPrint(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetMsrpLogMsgPrint(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpLogMsgPrint */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpLogMsgPrint(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetMsrpSendBodiless(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpSendBodiless */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpSendBodiless(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetMsrpTptTrunkSize(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetMsrpTptTrunkSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetMsrpTptTrunkSize(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetNabAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetNabAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetNabAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetNabServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetNabServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetNabServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetNabServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetNabServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetNabServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetNatUriFmt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetNatUriFmt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetNatUriFmt(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetNickName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetNickName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetNickName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetPaAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetPaAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaAuthPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaAuthPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaAuthPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaAuthToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaAuthToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaAuthToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetPaAuthType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaAuthType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetPaHttpUserId(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaHttpUserId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaHttpUserId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetPaServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaServPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetPaServRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaServRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaServRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaUserAgent(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaUserAgent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaUserAgent(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPaVers(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPaVers */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPaVers(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPcAsServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPcAsServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPcAsServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPcAsServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPcAsServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPcAsServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetPcAsServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPcAsServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPcAsServPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetPcImpu(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPcImpu */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPcImpu(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetPhoneContext(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPhoneContext */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPhoneContext(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetPnbEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetPnbEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetPnbEnable(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetProfileAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetProfileAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetProfileAuthPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileAuthPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileAuthPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetProfileAuthToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileAuthToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileAuthToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetProfileAuthType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileAuthType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetProfileServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetProfileServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetProfileServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileServPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetProfileServRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProfileServRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProfileServRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetProxyEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetProxyEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetProxyEnable(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetQValue(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQValue */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQValue(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetQrcardAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetQrcardAuthPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardAuthPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardAuthPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetQrcardAuthToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardAuthToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardAuthToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetQrcardAuthType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardAuthType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetQrcardServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetQrcardServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetQrcardServPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardServPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetQrcardServRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetQrcardServRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetQrcardServRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetRcseOnlyApn(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRcseOnlyApn */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRcseOnlyApn(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_CliDbGetRcseSwitchType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRcseSwitchType */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRcseSwitchType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegAddrType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegExpire(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegExpire(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegExpireType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegExpireType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegExpireType(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetRegNoDigest(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegNoDigest */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegNoDigest(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegRetryCount(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegRetryCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegRetryCount(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetRegTagConverg(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegTagConverg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegTagConverg(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegTmr1(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegTmr1 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegTmr1(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRegTmr2(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegTmr2 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegTmr2(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetRegUseLclIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRegUseLclIp */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRegUseLclIp(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRoamType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRoamType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRoamType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetRvkTmrLen(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetRvkTmrLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetRvkTmrLen(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetSSOWhiteAddr(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSSOWhiteAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSSOWhiteAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetSSOWhiteAddrLstSize(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSSOWhiteAddrLstSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSSOWhiteAddrLstSize(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetSSOWhiteAddrType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSSOWhiteAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSSOWhiteAddrType(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetSipDscpValue(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipDscpValue */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipDscpValue(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetSipInstanceEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipInstanceEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipInstanceEnable(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipLclTcpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipLclTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipLclTcpPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipLclTlsPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipLclTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipLclTlsPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipLclUdpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipLclUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipLclUdpPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetSipRegIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegIp(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetSipRegRealm(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegRealm */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegRealm(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetSipRegStunPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegStunPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegStunPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipRegTcpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegTcpPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipRegTlsPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegTlsPort(JNIEnv *env, jclass cls) { return 0; }
/* short Mtc_CliDbGetSipRegTpt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegTpt */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegTpt(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipRegUdpPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipRegUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipRegUdpPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetSipServIp(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipServIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipServIp(JNIEnv *env, jclass cls, jboolean jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetSipServPort(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipServPort(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbGetSipServPortX(boolean jarg1, short jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipServPortX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipServPortX(JNIEnv *env, jclass cls, jboolean jarg1, jshort jarg2) { return 0; }
/* String Mtc_CliDbGetSipServRealm(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipServRealm */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipServRealm(JNIEnv *env, jclass cls, jboolean jarg1) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_CliDbGetSipServTpt(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipServTpt */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipServTpt(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbGetSipTmr1(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipTmr1 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipTmr1(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipTmr2(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipTmr2 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipTmr2(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSipTmr4(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSipTmr4 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSipTmr4(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetSsoAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSsoAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSsoAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetSsoServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSsoServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSsoServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetSsoServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSsoServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSsoServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetStgTunnelIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelIp(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetStgTunnelPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelPort(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetStgTunnelProxyEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelProxyEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelProxyEnable(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetStgTunnelProxySrvAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelProxySrvAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelProxySrvAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_CliDbGetStgTunnelProxySrvPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelProxySrvPort */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelProxySrvPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetStgTunnelProxySrvPwd(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelProxySrvPwd */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelProxySrvPwd(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetStgTunnelProxySrvUsername(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelProxySrvUsername */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelProxySrvUsername(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetStgTunnelType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgTunnelType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgTunnelType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetStgUseType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStgUseType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStgUseType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetStunServerName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStunServerName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStunServerName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetStunServerPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetStunServerPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetStunServerPort(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetSubsRegEvnt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSubsRegEvnt */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSubsRegEvnt(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetSubsRegExpire(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetSubsRegExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetSubsRegExpire(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetTlsCliCertFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliCertFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliCertFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetTlsCliMethod(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliMethod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliMethod(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetTlsCliPrvKeyFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliPrvKeyFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliPrvKeyFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTlsCliPrvKeyPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliPrvKeyPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliPrvKeyPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTlsCliTrustCaFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliTrustCaFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliTrustCaFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTlsCliTrustCaPath(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliTrustCaPath */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliTrustCaPath(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetTlsCliVeryType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsCliVeryType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsCliVeryType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetTlsServCertFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServCertFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServCertFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetTlsServMethod(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServMethod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServMethod(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetTlsServPrvKeyFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServPrvKeyFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServPrvKeyFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTlsServPrvKeyPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServPrvKeyPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServPrvKeyPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTlsServTrustCaFile(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServTrustCaFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServTrustCaFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetTlsServVeryType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTlsServVeryType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTlsServVeryType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetTokenType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTokenType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTokenType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetTurnServerName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTurnServerName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTurnServerName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetTurnServerPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetTurnServerPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetTurnServerPort(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetUseBackupServer(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUseBackupServer */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUseBackupServer(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetUseIpv4(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUseIpv4 */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUseIpv4(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetUseTelUri(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUseTelUri */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUseTelUri(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetUserAgent(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserAgent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserAgent(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetUserMangerAuth(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserMangerAuth */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserMangerAuth(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetUserMangerServAddr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserMangerServAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserMangerServAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetUserMangerServAddrType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserMangerServAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserMangerServAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetUserReg(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserReg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserReg(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetUserRegDetect(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserRegDetect */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserRegDetect(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetUserState(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUserState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUserState(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetUxMessagingUX(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetUxMessagingUX */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetUxMessagingUX(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetVoipToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetVoipToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetVoipToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetWifiHeartbeatTmr(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetWifiHeartbeatTmr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetWifiHeartbeatTmr(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetWifiMaxHeartbeatTime(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetWifiMaxHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetWifiMaxHeartbeatTime(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbGetWifiMinHeartbeatTime(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetWifiMinHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetWifiMinHeartbeatTime(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetXcapAgProxyIp(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAgProxyIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAgProxyIp(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetXcapAgProxyPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAgProxyPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAgProxyPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetXcapAuthName(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAuthName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAuthName(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapAuthPass(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAuthPass */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAuthPass(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapAuthToken(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAuthToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAuthToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetXcapAuthType(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapAuthType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetXcapChatGrpUri(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapChatGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapChatGrpUri(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapHost(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapHost */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapHost(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetXcapHostPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapHostPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapHostPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetXcapPreArgGrpUri(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapPreArgGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapPreArgGrpUri(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapRlsSrvUri(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapRlsSrvUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapRlsSrvUri(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapRoot(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliDbGetXcapRootUri(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapRootUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapRootUri(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliDbGetXcapUriNsSupt(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapUriNsSupt */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapUriNsSupt(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CliDbGetXcapUserId(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapUserId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapUserId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CliDbGetXcapcTcpListenPort(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXcapcTcpListenPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXcapcTcpListenPort(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_CliDbGetXdmChgSubsEnable(); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbGetXdmChgSubsEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbGetXdmChgSubsEnable(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbSet2ndRegAddrType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndRegAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndRegAddrType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSet2ndSipRegIp(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndSipRegIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndSipRegIp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSet2ndSipRegStunPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndSipRegStunPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndSipRegStunPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSet2ndSipRegTcpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndSipRegTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndSipRegTcpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSet2ndSipRegTlsPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndSipRegTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndSipRegTlsPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSet2ndSipRegUdpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSet2ndSipRegUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSet2ndSipRegUdpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetAccNetInfo(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAccNetInfo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAccNetInfo(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAccNetInfoCity(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAccNetInfoCity */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAccNetInfoCity(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAccNetInfoCountry(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAccNetInfoCountry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAccNetInfoCountry(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAccNetType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAccNetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAccNetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetAcvServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAcvServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAcvServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAcvServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAcvServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAcvServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetAcvUrl(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAcvUrl */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAcvUrl(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAlwaysUseImsApn(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAlwaysUseImsApn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAlwaysUseImsApn(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetApplyChange(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetApplyChange */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetApplyChange(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAuthRealm(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAuthRealm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAuthRealm(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetAuthType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAuthType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetAutoRegEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetAutoRegEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetAutoRegEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetBsfRealm(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetBsfRealm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetBsfRealm(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetBsfServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetBsfServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetBsfServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetBsfServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetBsfServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetBsfServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetBsfServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetBsfServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetBsfServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetCalibrateTime(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCalibrateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCalibrateTime(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetCellId(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCellId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCellId(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetChatBotVer(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetChatBotVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetChatBotVer(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetCmccGrpSupt(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCmccGrpSupt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCmccGrpSupt(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetCnpcHttpServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCnpcHttpServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCnpcHttpServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetCnpcHttpServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCnpcHttpServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCnpcHttpServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetCnpcSyncServRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCnpcSyncServRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCnpcSyncServRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetCnpcVerifyServRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCnpcVerifyServRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCnpcVerifyServRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetCompany(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetCompany */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetCompany(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetContactAddrUpdt(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetContactAddrUpdt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetContactAddrUpdt(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetContactUriObParm(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetContactUriObParm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetContactUriObParm(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetDataBearerType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDataBearerType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDataBearerType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetDeactedEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDeactedEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDeactedEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetDnsEnableCache(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDnsEnableCache */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDnsEnableCache(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetDnsLclPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDnsLclPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDnsLclPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetDnsServIp(boolean jarg1, int jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDnsServIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDnsServIp(JNIEnv *env, jclass cls, jboolean jarg1, jint jarg2) { return 0; }
/* int Mtc_CliDbSetDnsServPort(boolean jarg1, int jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDnsServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDnsServPort(JNIEnv *env, jclass cls, jboolean jarg1, jint jarg2) { return 0; }
/* int Mtc_CliDbSetDtlsCaFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetDtlsCaFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetDtlsCaFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetEcscmsAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetEcscmsAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetEcscmsAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetEcscmsNumberPrefixes(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetEcscmsNumberPrefixes */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetEcscmsNumberPrefixes(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetEcscmsServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetEcscmsServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetEcscmsServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetEcscmsServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetEcscmsServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetEcscmsServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetGrpHttpAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetGrpHttpAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetGrpHttpAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetGrpHttpServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetGrpHttpServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetGrpHttpServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetGrpHttpServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetGrpHttpServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetGrpHttpServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetHeartbeatStepLen(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetHeartbeatStepLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetHeartbeatStepLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetHeartbeatTmr(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetHeartbeatTmr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetHeartbeatTmr(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetHttpProxySrvAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetHttpProxySrvAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetHttpProxySrvAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetHttpProxySrvPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetHttpProxySrvPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetHttpProxySrvPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetHttpProxyType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetHttpProxyType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetHttpProxyType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetIMEI(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetIMEI */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetIMEI(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetIapAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetIapAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetIapAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetIapServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetIapServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetIapServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetIapServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetIapServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetIapServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetImpi(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetImpi */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetImpi(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetImpu(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetImpu */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetImpu(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetKeepAliveType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetKeepAliveType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetKeepAliveType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetLocalIpv6(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetLocalIpv6 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetLocalIpv6(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetMaxHeartbeatTime(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMaxHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMaxHeartbeatTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetMinHeartbeatTime(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMinHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMinHeartbeatTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpKeepAliveIntval(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpKeepAliveIntval */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpKeepAliveIntval(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpKeepAliveType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpKeepAliveType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpKeepAliveType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpLogFileInfoPrint(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpLogFileInfoPrint */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpLogFileInfoPrint(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpLogMsgPrint(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpLogMsgPrint */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpLogMsgPrint(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpSendBodiless(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpSendBodiless */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpSendBodiless(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetMsrpTptTrunkSize(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetMsrpTptTrunkSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetMsrpTptTrunkSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetNabAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetNabAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetNabAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetNabServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetNabServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetNabServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetNabServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetNabServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetNabServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetNickName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetNickName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetNickName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetPaAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaAuthPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaAuthPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaAuthPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaAuthToken(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaAuthToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaAuthToken(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaAuthType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaAuthType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetPaHttpUserId(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaHttpUserId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaHttpUserId(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetPaServRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaServRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaServRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaUserAgent(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaUserAgent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaUserAgent(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPaVers(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPaVers */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPaVers(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPcAsServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPcAsServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPcAsServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPcAsServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPcAsServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPcAsServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPcImpu(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPcImpu */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPcImpu(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPhoneContext(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPhoneContext */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPhoneContext(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetPnbEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPnbEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPnbEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetProfileAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetProfileAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProfileAuthPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileAuthPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileAuthPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProfileAuthToken(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileAuthToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileAuthToken(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProfileAuthType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileAuthType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetProfileServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProfileServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProfileServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetProfileServRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProfileServRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProfileServRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetProxyEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetProxyEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetProxyEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetPushToken(String jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetPushToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetPushToken(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_CliDbSetQrcardAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardAuthPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardAuthPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardAuthPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardAuthToken(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardAuthToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardAuthToken(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardAuthType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardAuthType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetQrcardServRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetQrcardServRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetQrcardServRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetRcseOnlyApn(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRcseOnlyApn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRcseOnlyApn(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetRcseSwitchType(short jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRcseSwitchType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRcseSwitchType(JNIEnv *env, jclass cls, jshort jarg1) { return 0; }
/* int Mtc_CliDbSetRegAddrType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegAddrType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegExpire(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegExpire(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegExpireType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegExpireType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegExpireType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegNoDigest(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegNoDigest */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegNoDigest(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetRegRetryCount(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegRetryCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegRetryCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegTagConverg(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegTagConverg */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegTagConverg(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetRegTmr1(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegTmr1 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegTmr1(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegTmr2(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegTmr2 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegTmr2(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetRegUseLclIp(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetRegUseLclIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetRegUseLclIp(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetSSOWhiteAddr(String jarg1, int jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSSOWhiteAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSSOWhiteAddr(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return 0; }
/* int Mtc_CliDbSetSSOWhiteAddrLstSize(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSSOWhiteAddrLstSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSSOWhiteAddrLstSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSSOWhiteAddrType(String jarg1, int jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSSOWhiteAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSSOWhiteAddrType(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return 0; }
/* int Mtc_CliDbSetSipDscpValue(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipDscpValue */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipDscpValue(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipInstanceEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipInstanceEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipInstanceEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetSipLclTcpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipLclTcpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipLclTcpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipLclTlsPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipLclTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipLclTlsPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipLclUdpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipLclUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipLclUdpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipRegIp(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipRegIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipRegIp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetSipRegRealm(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipRegRealm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipRegRealm(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetSipRegStunPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipRegStunPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipRegStunPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipRegTpt(short jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipRegTpt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipRegTpt(JNIEnv *env, jclass cls, jshort jarg1) { return 0; }
/* int Mtc_CliDbSetSipRegUdpPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipRegUdpPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipRegUdpPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipServIp(boolean jarg1, String jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipServIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipServIp(JNIEnv *env, jclass cls, jboolean jarg1, jstring jarg2) { return 0; }
/* int Mtc_CliDbSetSipServPort(boolean jarg1, int jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipServPort(JNIEnv *env, jclass cls, jboolean jarg1, jint jarg2) { return 0; }
/* int Mtc_CliDbSetSipServPortX(boolean jarg1, short jarg2, int jarg3); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipServPortX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipServPortX(JNIEnv *env, jclass cls, jboolean jarg1, jshort jarg2, jint jarg3) { return 0; }
/* int Mtc_CliDbSetSipServRealm(boolean jarg1, String jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipServRealm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipServRealm(JNIEnv *env, jclass cls, jboolean jarg1, jstring jarg2) { return 0; }
/* int Mtc_CliDbSetSipServTpt(boolean jarg1, short jarg2); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipServTpt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipServTpt(JNIEnv *env, jclass cls, jboolean jarg1, jshort jarg2) { return 0; }
/* int Mtc_CliDbSetSipTmr1(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipTmr1 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipTmr1(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipTmr2(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipTmr2 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipTmr2(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSipTmr4(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSipTmr4 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSipTmr4(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSsoAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSsoAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSsoAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetSsoServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSsoServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSsoServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetSsoServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSsoServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSsoServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelIp(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelIp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelProxyEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelProxyEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelProxyEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelProxySrvAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelProxySrvAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelProxySrvAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelProxySrvPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelProxySrvPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelProxySrvPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelProxySrvPwd(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelProxySrvPwd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelProxySrvPwd(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelProxySrvUsername(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelProxySrvUsername */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelProxySrvUsername(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStgTunnelType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgTunnelType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgTunnelType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetStgUseType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStgUseType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStgUseType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetStunServerName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStunServerName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStunServerName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetStunServerPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetStunServerPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetStunServerPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetSubsRegEvnt(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSubsRegEvnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSubsRegEvnt(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetSubsRegExpire(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetSubsRegExpire */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetSubsRegExpire(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliCertFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliCertFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliCertFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliMethod(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliMethod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliMethod(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliPrvKeyFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliPrvKeyFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliPrvKeyFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliPrvKeyPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliPrvKeyPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliPrvKeyPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliTrustCaFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliTrustCaFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliTrustCaFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliTrustCaPath(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliTrustCaPath */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliTrustCaPath(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsCliVeryType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsCliVeryType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsCliVeryType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServCertFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServCertFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServCertFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServMethod(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServMethod */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServMethod(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServPrvKeyFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServPrvKeyFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServPrvKeyFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServPrvKeyPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServPrvKeyPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServPrvKeyPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServTrustCaFile(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServTrustCaFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServTrustCaFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTlsServVeryType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTlsServVeryType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTlsServVeryType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetTurnServerName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTurnServerName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTurnServerName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetTurnServerPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetTurnServerPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetTurnServerPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetUseBackupServer(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUseBackupServer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUseBackupServer(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUseDmPwd(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUseDmPwd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUseDmPwd(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUseIpv4(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUseIpv4 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUseIpv4(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUseTelUri(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUseTelUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUseTelUri(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUserAgent(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserAgent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserAgent(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetUserIdPolicy(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserIdPolicy */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserIdPolicy(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetUserMangerAuth(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserMangerAuth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserMangerAuth(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUserMangerServAddr(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserMangerServAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserMangerServAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetUserMangerServAddrType(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserMangerServAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserMangerServAddrType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetUserReg(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserReg */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserReg(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUserRegDetect(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserRegDetect */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserRegDetect(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetUserState(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUserState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUserState(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetUxMessagingUX(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetUxMessagingUX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetUxMessagingUX(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetWifiHeartbeatTmr(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetWifiHeartbeatTmr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetWifiHeartbeatTmr(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetWifiMaxHeartbeatTime(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetWifiMaxHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetWifiMaxHeartbeatTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetWifiMinHeartbeatTime(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetWifiMinHeartbeatTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetWifiMinHeartbeatTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAgProxyIp(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAgProxyIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAgProxyIp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAgProxyPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAgProxyPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAgProxyPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAuthName(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAuthName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAuthName(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAuthPass(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAuthPass */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAuthPass(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAuthToken(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAuthToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAuthToken(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapAuthType(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapAuthType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapAuthType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetXcapChatGrpUri(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapChatGrpUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapChatGrpUri(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapHost(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapHost */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapHost(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapHostPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapHostPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapHostPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetXcapPreArgGrpUri(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapPreArgGrpUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapPreArgGrpUri(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapRlsSrvUri(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapRlsSrvUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapRlsSrvUri(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapRoot(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapRootUri(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapRootUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapRootUri(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapUriNsSupt(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapUriNsSupt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapUriNsSupt(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetXcapUserId(String jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapUserId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapUserId(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CliDbSetXcapcTcpListenPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXcapcTcpListenPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXcapcTcpListenPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliDbSetXdmChgSubsEnable(boolean jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetXdmChgSubsEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetXdmChgSubsEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CliDbSetpcAsServPort(int jarg1); not declared in the tree yet; called by MtcCliDb:Mtc_CliDbSetpcAsServPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliDbJNI_Mtc_1CliDbSetpcAsServPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcCliJNI ---- */
/* int Mtc_AsCliDrive(long jarg1); not declared in the tree yet; called by MtcCli:Mtc_AsCliDrive */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliDrive(JNIEnv *env, jclass cls, jlong jarg1) { return 0; }
/* int Mtc_AsCliEnterDgstPwd(int jarg1, String jarg2); not declared in the tree yet; called by MtcCli:Mtc_AsCliEnterDgstPwd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliEnterDgstPwd(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsCliInit(String jarg1, boolean jarg2); not declared in the tree yet; called by MtcCli:Mtc_AsCliInit */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliInit(JNIEnv *env, jclass cls, jstring jarg1, jboolean jarg2) { return 0; }
/* int Mtc_AsCliLogin(int jarg1, String jarg2); not declared in the tree yet; called by MtcCli:Mtc_AsCliLogin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliLogin(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsCliOpen(String jarg1); not declared in the tree yet; called by MtcCli:Mtc_AsCliOpen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliOpen(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsCliStart(); not declared in the tree yet; called by MtcCli:Mtc_AsCliStart */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1AsCliStart(JNIEnv *env, jclass cls) { jclass c; jmethodID m = relay(env, &c, "start", "()I"); return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m); }
/* int Mtc_CliCallCbNetChanged(int jarg1); not declared in the tree yet; called by MtcCli:Mtc_CliCallCbNetChanged */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliCallCbNetChanged(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliChkApp(); not declared in the tree yet; called by MtcCli:Mtc_CliChkApp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliChkApp(JNIEnv *env, jclass cls) { return 0; }
/* void Mtc_CliClose(); not declared in the tree yet; called by MtcCli:Mtc_CliClose */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliClose(JNIEnv *env, jclass cls) {}
/* void Mtc_CliDestroy(); not declared in the tree yet; called by MtcCli:Mtc_CliDestroy */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliDestroy(JNIEnv *env, jclass cls) {}
/* int Mtc_CliDetLclIp(); not declared in the tree yet; called by MtcCli:Mtc_CliDetLclIp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliDetLclIp(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDetLclIpv6(MtcNumber jarg1); not declared in the tree yet; called by MtcCli:Mtc_CliDetLclIpv6 */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliDetLclIpv6(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }
/* int Mtc_CliEnterAkaRsp(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcCli:Mtc_CliEnterAkaRsp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliEnterAkaRsp(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* String Mtc_CliGetDevId(); not declared in the tree yet; called by MtcCli:Mtc_CliGetDevId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetDevId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CliGetDevIdX(int jarg1); not declared in the tree yet; called by MtcCli:Mtc_CliGetDevIdX */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetDevIdX(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CliGetDidReg(); not declared in the tree yet; called by MtcCli:Mtc_CliGetDidReg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetDidReg(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliGetRegDate(); not declared in the tree yet; called by MtcCli:Mtc_CliGetRegDate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetRegDate(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliGetRegServType(); not declared in the tree yet; called by MtcCli:Mtc_CliGetRegServType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetRegServType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliGetRegState(); not declared in the tree yet; called by MtcCli:Mtc_CliGetRegState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetRegState(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliGetSyncResult(); not declared in the tree yet; called by MtcCli:Mtc_CliGetSyncResult */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetSyncResult(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliGetTimeDiff(); not declared in the tree yet; called by MtcCli:Mtc_CliGetTimeDiff */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliGetTimeDiff(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliInfo(String jarg1, String jarg2); not declared in the tree yet; called by MtcCli:Mtc_CliInfo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliInfo(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) { return 0; }
/* int Mtc_CliInitHeartbeatDetect(int jarg1); not declared in the tree yet; called by MtcCli:Mtc_CliInitHeartbeatDetect */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliInitHeartbeatDetect(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CliKeepAlive(); not declared in the tree yet; called by MtcCli:Mtc_CliKeepAlive */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliKeepAlive(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliLogout(); not declared in the tree yet; called by MtcCli:Mtc_CliLogout */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliLogout(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliNetUnavailable(); not declared in the tree yet; called by MtcCli:Mtc_CliNetUnavailable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliNetUnavailable(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliRefresh(); not declared in the tree yet; called by MtcCli:Mtc_CliRefresh */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliRefresh(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliRegDisc(); not declared in the tree yet; called by MtcCli:Mtc_CliRegDisc */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliRegDisc(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliRelogin(int jarg1, String jarg2); not declared in the tree yet; called by MtcCli:Mtc_CliRelogin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliRelogin(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CliSetLclIpAddrType(); not declared in the tree yet; called by MtcCli:Mtc_CliSetLclIpAddrType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliSetLclIpAddrType(JNIEnv *env, jclass cls) { return 0; }
/* void Mtc_CliStop(); not declared in the tree yet; called by MtcCli:Mtc_CliStop */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliJNI_Mtc_1CliStop(JNIEnv *env, jclass cls) {}

/* ---- com.zenrimex.as.cmcc.lemon.MtcCpDbJNI ---- */
/* int Mtc_CliDbGetCpTlsPort(); not declared in the tree yet; called by MtcCpDb:Mtc_CliDbGetCpTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CliDbGetCpTlsPort(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CliDbSetCpTlsPort(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CliDbSetCpTlsPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CliDbSetCpTlsPort(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_CpDbGetCc(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetCc */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetCc(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CpDbGetImsi(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetImsi */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetImsi(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CpDbGetMsisdn(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetMsisdn */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetMsisdn(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CpDbGetSipUri(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetSipUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetSipUri(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CpDbGetSrvAddr(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetSrvAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetSrvAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_CpDbGetSrvRoot(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetSrvRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetSrvRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_CpDbGetSuptHdrCmpl(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetSuptHdrCmpl */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetSuptHdrCmpl(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpDbGetTmrLenWaitCp(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetTmrLenWaitCp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetTmrLenWaitCp(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpDbGetTmrLenWaitPt(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetTmrLenWaitPt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetTmrLenWaitPt(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_CpDbGetToken(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetToken(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_CpDbGetVer(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetVer(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpDbGetVerTimestamp(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetVerTimestamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetVerTimestamp(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpDbGetVerValidTime(); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbGetVerValidTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbGetVerValidTime(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpDbSetCc(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetCc */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetCc(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetImsi(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetImsi */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetImsi(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetMsisdn(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetMsisdn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetMsisdn(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetSipUri(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetSipUri */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetSipUri(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetSrvAddr(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetSrvAddr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetSrvAddr(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetSrvRoot(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetSrvRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetSrvRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetSuptHdrCmpl(boolean jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetSuptHdrCmpl */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetSuptHdrCmpl(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_CpDbSetTmrLenWaitCp(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetTmrLenWaitCp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetTmrLenWaitCp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpDbSetTmrLenWaitPt(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetTmrLenWaitPt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetTmrLenWaitPt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpDbSetToken(String jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetToken(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpDbSetVer(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetVer(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpDbSetVerTimestamp(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetVerTimestamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetVerTimestamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpDbSetVerValidTime(int jarg1); not declared in the tree yet; called by MtcCpDb:Mtc_CpDbSetVerValidTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CpDbSetVerValidTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcCpJNI ---- */
/* int Mtc_Cp(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_Cp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1Cp(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpAD(); not declared in the tree yet; called by MtcCp:Mtc_CpAD */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpAD(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_CpADPromptOTP(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpADPromptOTP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpADPromptOTP(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpADPromptPIN(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpADPromptPIN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpADPromptPIN(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpADWithOTP(String jarg1); not declared in the tree yet; called by MtcCp:Mtc_CpADWithOTP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpADWithOTP(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpAct(int jarg1, int jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpAct */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpAct(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_CpEUCRAct(int jarg1, int jarg2, String jarg3); not declared in the tree yet; called by MtcCp:Mtc_CpEUCRAct */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpEUCRAct(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jstring jarg3) { return 0; }
/* int Mtc_CpGetRetryTimeLen(int jarg1); not declared in the tree yet; called by MtcCp:Mtc_CpGetRetryTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpGetRetryTimeLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpPromptMSISDN(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpPromptMSISDN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpPromptMSISDN(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpPromptOTP(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpPromptOTP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpPromptOTP(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpPromptToken(int jarg1, String jarg2); not declared in the tree yet; called by MtcCp:Mtc_CpPromptToken */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpPromptToken(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_CpReCfg(int jarg1); not declared in the tree yet; called by MtcCp:Mtc_CpReCfg */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpReCfg(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_CpValidSMS(String jarg1); not declared in the tree yet; called by MtcCp:Mtc_CpValidSMS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpValidSMS(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_CpX(int jarg1, String jarg2, int jarg3); not declared in the tree yet; called by MtcCp:Mtc_CpX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCpJNI_Mtc_1CpX(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2, jint jarg3) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcGrpJNI ---- */
/* int Mtc_GrpAddEntry(int jarg1, Object jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGrp:Mtc_GrpAddEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpAddEntry(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_GrpAddEntryL(int jarg1, Object jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGrp:Mtc_GrpAddEntryL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpAddEntryL(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* Object Mtc_GrpEntryGetCookie(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntryGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntryGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* String Mtc_GrpEntryGetDispName(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntryGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntryGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GrpEntryGetGrpId(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntryGetGrpId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntryGetGrpId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GrpEntryGetUri(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntryGetUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntryGetUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GrpEntrySetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntrySetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntrySetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_GrpEntrySetDispName(int jarg1, String jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntrySetDispName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntrySetDispName(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_GrpEntrySetDispNameL(int jarg1, String jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpEntrySetDispNameL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpEntrySetDispNameL(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_GrpFindEntry(int jarg1, String jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpFindEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpFindEntry(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* Object Mtc_GrpGetCookie(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* String Mtc_GrpGetDispName(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GrpGetEntry(int jarg1, int jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetEntry(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_GrpGetMaxPartCount(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetMaxPartCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetMaxPartCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpGetMinPartCount(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetMinPartCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetMinPartCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GrpGetOwner(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetOwner */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetOwner(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpGetSize(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GrpGetUri(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpGetUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpGetUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GrpRmvEntry(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpRmvEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpRmvEntry(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpRmvEntryL(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpRmvEntryL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpRmvEntryL(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_GrpSetDispName(int jarg1, String jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpSetDispName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpSetDispName(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_GrpSetDispNameL(int jarg1, String jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpSetDispNameL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpSetDispNameL(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_GrpSetMaxPartCountL(int jarg1, int jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpSetMaxPartCountL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpSetMaxPartCountL(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_GrpSetMinPartCountL(int jarg1, int jarg2); not declared in the tree yet; called by MtcGrp:Mtc_GrpSetMinPartCountL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpSetMinPartCountL(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_GrpsAddGrp(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcGrp:Mtc_GrpsAddGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsAddGrp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_GrpsAddGrpL(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcGrp:Mtc_GrpsAddGrpL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsAddGrpL(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_GrpsFindGrp(String jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsFindGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsFindGrp(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GrpsGetGrp(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsGetGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsGetGrp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpsGetSize(); not declared in the tree yet; called by MtcGrp:Mtc_GrpsGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsGetSize(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GrpsLoadAllGrp(); not declared in the tree yet; called by MtcGrp:Mtc_GrpsLoadAllGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsLoadAllGrp(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GrpsLoadGrp(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsLoadGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsLoadGrp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpsLoadGrpU(String jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsLoadGrpU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsLoadGrpU(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GrpsRmvGrp(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsRmvGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsRmvGrp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GrpsUploadGrp(int jarg1); not declared in the tree yet; called by MtcGrp:Mtc_GrpsUploadGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGrpJNI_Mtc_1GrpsUploadGrp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcGsDbJNI ---- */
/* int Mtc_GsDbGetAllowedSmsType(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetAllowedSmsType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetAllowedSmsType(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GsDbGetBlockTimer(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetBlockTimer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetBlockTimer(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_GsDbGetHslpAddr(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetHslpAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetHslpAddr(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsDbGetHslpAddrType(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetHslpAddrType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetHslpAddrType(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GsDbGetLocInfoMaxValidTime(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetLocInfoMaxValidTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetLocInfoMaxValidTime(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GsDbGetMediaProtoType(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetMediaProtoType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetMediaProtoType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_GsDbGetOneApiHost(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetOneApiHost */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetOneApiHost(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_GsDbGetOneApiPort(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetOneApiPort */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetOneApiPort(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_GsDbGetOneApiRoot(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetOneApiRoot */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetOneApiRoot(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsDbGetOneApiVers(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetOneApiVers */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetOneApiVers(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_GsDbGetPullOpen(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetPullOpen */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetPullOpen(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GsDbGetPullType(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetPullType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetPullType(JNIEnv *env, jclass cls) { return 0; }
/* boolean Mtc_GsDbGetPushEnable(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetPushEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetPushEnable(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GsDbGetTxtMaxLen(); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbGetTxtMaxLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbGetTxtMaxLen(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_GsDbSetAllowedSmsType(int jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetAllowedSmsType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetAllowedSmsType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsDbSetBlockTimer(int jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetBlockTimer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetBlockTimer(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsDbSetMediaProtoType(int jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetMediaProtoType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetMediaProtoType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsDbSetOneApiHost(String jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetOneApiHost */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetOneApiHost(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GsDbSetOneApiPort(short jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetOneApiPort */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetOneApiPort(JNIEnv *env, jclass cls, jshort jarg1) { return 0; }
/* int Mtc_GsDbSetOneApiRoot(String jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetOneApiRoot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetOneApiRoot(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GsDbSetOneApiVers(String jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetOneApiVers */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetOneApiVers(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GsDbSetPullOpen(boolean jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetPullOpen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetPullOpen(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_GsDbSetPullType(int jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetPullType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetPullType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsDbSetPushEnable(boolean jarg1); not declared in the tree yet; called by MtcGsDb:Mtc_GsDbSetPushEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsDbJNI_Mtc_1GsDbSetPushEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcGsGinfoJNI ---- */
/* int Mtc_CreatGsGInfoPushTextFile(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGsGinfo:Mtc_CreatGsGInfoPushTextFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1CreatGsGInfoPushTextFile(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_CreateGsGInfoPushBothFile(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_CreateGsGInfoPushBothFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1CreateGsGInfoPushBothFile(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_CreateGsGInfoPushCoordFile(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_CreateGsGInfoPushCoordFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1CreateGsGInfoPushCoordFile(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GInfoFetchViaMsrp(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcGsGinfo:Mtc_GInfoFetchViaMsrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GInfoFetchViaMsrp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_GInfoFetchViaMsrpX(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGsGinfo:Mtc_GInfoFetchViaMsrpX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GInfoFetchViaMsrpX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_GsGInfoCancel(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GsGInfoGetContId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsGInfoGetConvId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_GsGInfoGetCookie(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_GsGInfoGetDateTime(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GsGInfoGetDeviceId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetDeviceId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsGInfoGetFreeText(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetFreeText */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetFreeText(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsGInfoGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GsGInfoGetImdnMsgId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GsGInfoGetImdnType(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetImdnType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoGetIsFocus(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetIsFocus */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetIsFocus(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GsGInfoGetLabel(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetLabel */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetLabel(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* double Mtc_GsGInfoGetLatitude(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetLatitude */
JNIEXPORT jdouble JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetLatitude(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* double Mtc_GsGInfoGetLongitude(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetLongitude */
JNIEXPORT jdouble JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetLongitude(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_GsGInfoGetOwnerPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetOwnerPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetOwnerPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_GsGInfoGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_GsGInfoGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoGetPartpType(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* float Mtc_GsGInfoGetRadius(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetRadius */
JNIEXPORT jfloat JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetRadius(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GsGInfoGetSubject(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GsGInfoGetTimestamp(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetTimestamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetTimestamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_GsGInfoGetTrsfId(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetTrsfId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetTrsfId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GsGInfoGetType(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoGetUntilTime(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoGetUntilTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoGetUntilTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasCcInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasCcInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasDirectInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasDirectInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasDirectInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasLabel(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasLabel */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasLabel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasOffInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasOffInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasPubInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasPubInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasPubInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasSilenceInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_GsGInfoHasSpamInd(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoHasSpamInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoHasSpamInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoLoadData(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoLoadData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoLoadData(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_GsGInfoPullAcpt(int jarg1, int jarg2, String jarg3, double jarg4, double jarg5, float jarg6, String jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPullAcpt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPullAcpt(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jstring jarg3, jdouble jarg4, jdouble jarg5, jfloat jarg6, jstring jarg7) { return 0; }
/* int Mtc_GsGInfoPullDeny(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPullDeny */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPullDeny(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoPullViaFt(Object jarg1, String jarg2); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPullViaFt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPullViaFt(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_GsGInfoPushAcpt(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushAcpt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushAcpt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoPushBoth(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBoth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBoth(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_GsGInfoPushBothP(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBothP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBothP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_GsGInfoPushBothS(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, long jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBothS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBothS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jlong jarg9) { return 0; }
/* int Mtc_GsGInfoPushBothST(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, long jarg9, int jarg10); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBothST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBothST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jlong jarg9, jint jarg10) { return 0; }
/* int Mtc_GsGInfoPushBothU(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, int jarg6, String jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBothU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBothU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jint jarg6, jstring jarg7) { return 0; }
/* int Mtc_GsGInfoPushBothX(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushBothX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushBothX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_GsGInfoPushCoord(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoord */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoord(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoPushCoordP(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoordP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoordP(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoPushCoordS(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, long jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoordS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoordS(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jlong jarg8) { return 0; }
/* int Mtc_GsGInfoPushCoordST(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, long jarg8, int jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoordST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoordST(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jlong jarg8, jint jarg9) { return 0; }
/* int Mtc_GsGInfoPushCoordU(Object jarg1, double jarg2, double jarg3, float jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoordU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoordU(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jint jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoPushCoordX(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushCoordX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushCoordX(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_GsGInfoPushDeny(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushDeny */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushDeny(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_GsGInfoPushText(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushText(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_GsGInfoPushTextP(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushTextP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushTextP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_GsGInfoPushTextS(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushTextS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushTextS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jlong jarg6) { return 0; }
/* int Mtc_GsGInfoPushTextST(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6, int jarg7); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushTextST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushTextST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jint jarg7) { return 0; }
/* int Mtc_GsGInfoPushTextU(Object jarg1, String jarg2, int jarg3, String jarg4); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushTextU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushTextU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4) { return 0; }
/* int Mtc_GsGInfoPushTextX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoPushTextX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoPushTextX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoRePushBoth(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBoth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBoth(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_GsGInfoRePushBothP(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBothP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBothP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_GsGInfoRePushBothS(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, long jarg11); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBothS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBothS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10, jlong jarg11) { return 0; }
/* int Mtc_GsGInfoRePushBothST(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, long jarg11, int jarg12); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBothST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBothST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10, jlong jarg11, jint jarg12) { return 0; }
/* int Mtc_GsGInfoRePushBothU(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, int jarg6, String jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBothU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBothU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jint jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_GsGInfoRePushBothX(Object jarg1, String jarg2, double jarg3, double jarg4, float jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, String jarg11); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushBothX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushBothX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10, jstring jarg11) { return 0; }
/* int Mtc_GsGInfoRePushCoord(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoord */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoord(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_GsGInfoRePushCoordP(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoordP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoordP(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_GsGInfoRePushCoordS(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, long jarg10); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoordS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoordS(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jlong jarg10) { return 0; }
/* int Mtc_GsGInfoRePushCoordST(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, long jarg10, int jarg11); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoordST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoordST(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jlong jarg10, jint jarg11) { return 0; }
/* int Mtc_GsGInfoRePushCoordU(Object jarg1, double jarg2, double jarg3, float jarg4, int jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoordU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoordU(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jint jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_GsGInfoRePushCoordX(Object jarg1, double jarg2, double jarg3, float jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushCoordX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushCoordX(JNIEnv *env, jclass cls, jobject jarg1, jdouble jarg2, jdouble jarg3, jfloat jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9, jstring jarg10) { return 0; }
/* int Mtc_GsGInfoRePushText(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushText(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoRePushTextP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushTextP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushTextP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoRePushTextS(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, long jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushTextS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushTextS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jlong jarg8) { return 0; }
/* int Mtc_GsGInfoRePushTextST(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, long jarg8, int jarg9); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushTextST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushTextST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jlong jarg8, jint jarg9) { return 0; }
/* int Mtc_GsGInfoRePushTextU(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushTextU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushTextU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_GsGInfoRePushTextX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRePushTextX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRePushTextX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* void Mtc_GsGInfoRelease(int jarg1); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoRelease */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoRelease(JNIEnv *env, jclass cls, jint jarg1) {}
/* String Mtc_GsGInfoSaveData(Object jarg1, int jarg2, String jarg3, double jarg4, double jarg5, float jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoSaveData */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoSaveData(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jdouble jarg4, jdouble jarg5, jfloat jarg6, jstring jarg7, jstring jarg8) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GsGInfoSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcGsGinfo:Mtc_GsGInfoSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcGsGinfoJNI_Mtc_1GsGInfoSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImChatbotJNI ---- */
/* int Mtc_AsGetChatBotInfo(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImChatbot:Mtc_AsGetChatBotInfo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1AsGetChatBotInfo(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_AsGetChatBotList(Object jarg1, String jarg2); not declared in the tree yet; called by MtcImChatbot:Mtc_AsGetChatBotList */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1AsGetChatBotList(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_AsSendChatBotMsg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImChatbot:Mtc_AsSendChatBotMsg */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1AsSendChatBotMsg(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* Object Mtc_ImGetChatBotCookie(int jarg1); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* String Mtc_ImGetChatBotGetBody(int jarg1); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotGetBody */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotGetBody(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGetChatBotInfGetVersion(int jarg1); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotInfGetVersion */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotInfGetVersion(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGetChatBotInformation(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotInformation */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotInformation(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* boolean Mtc_ImGetChatBotIsBlackLst(int jarg1); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotIsBlackLst */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotIsBlackLst(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGetChatBotList(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6, String jarg7, int jarg8, String jarg9); not declared in the tree yet; called by MtcImChatbot:Mtc_ImGetChatBotList */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImChatbotJNI_Mtc_1ImGetChatBotList(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jint jarg5, jstring jarg6, jstring jarg7, jint jarg8, jstring jarg9) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImCmccJNI ---- */
/* int Mtc_ImCmccGetGrpDataId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGetGrpDataId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGetGrpDataId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* short Mtc_ImCmccGetGrpManResult(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGetGrpManResult */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGetGrpManResult(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpAccept(int jarg1, String jarg2); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpAccept */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpAccept(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImCmccGrpAddPartp(String jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpAddPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpAddPartp(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImCmccGrpAddPartpU(String jarg1, String jarg2, int jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpAddPartpU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpAddPartpU(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jint jarg3) { return 0; }
/* int Mtc_ImCmccGrpCancel(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpCreat(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpCreat */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpCreat(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImCmccGrpCreateGrpDataXml(String jarg1, short jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpCreateGrpDataXml */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpCreateGrpDataXml(JNIEnv *env, jclass cls, jstring jarg1, jshort jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImCmccGrpDissolve(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpDissolve */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpDissolve(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpEplPartp(String jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpEplPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpEplPartp(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImCmccGrpEplPartpU(String jarg1, String jarg2, int jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpEplPartpU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpEplPartpU(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jint jarg3) { return 0; }
/* Object Mtc_ImCmccGrpGetCookie(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_ImCmccGrpGetDateTime(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpGetDispName(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImCmccGrpGetEnterPriseGrpInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetEnterPriseGrpInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetEnterPriseGrpInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpGetGrpIdent(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetGrpIdent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetGrpIdent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpGetIvtType(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetIvtType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetIvtType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImCmccGrpGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImCmccGrpGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpGetPartyGrpInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetPartyGrpInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetPartyGrpInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpGetSubject(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImCmccGrpGetVersionId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpGetVersionId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpGetVersionId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpInfoGetActive(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetActive */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetActive(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpInfoGetGroupType(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetGroupType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetGroupType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpInfoGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpInfoGetGrpIdent(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetGrpIdent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetGrpIdent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImCmccGrpInfoGetLocked(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetLocked */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetLocked(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpInfoGetMaxUsrCnt(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetMaxUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetMaxUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpInfoGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpInfoGetSubject(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpInfoGetUsrCnt(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpInfoGetVersion(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpInfoGetVersion */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpInfoGetVersion(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpLeave(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpLeave */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpLeave(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpMdfyChairMan(String jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpMdfyChairMan */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpMdfyChairMan(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImCmccGrpMdfyDispName(String jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpMdfyDispName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpMdfyDispName(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* String Mtc_ImCmccGrpPMsgGetContId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpPMsgGetContent(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetContent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpPMsgGetContentType(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpPMsgGetConvId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImCmccGrpPMsgGetCookie(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_ImCmccGrpPMsgGetDateTime(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpPMsgGetFontInfo(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetFontInfo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetFontInfo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpPMsgGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpPMsgGetGrpIdent(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetGrpIdent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetGrpIdent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpPMsgGetImdnMsgId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpPMsgGetImdnType(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpPMsgGetPeerPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetPeerPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetPeerPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* String Mtc_ImCmccGrpPMsgGetRevokeFromAddr(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetRevokeFromAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetRevokeFromAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpPMsgGetRevokeMsgId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetRevokeMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetRevokeMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_ImCmccGrpPMsgGetRevokeResult(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetRevokeResult */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetRevokeResult(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpPMsgGetRevokeToAddr(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgGetRevokeToAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgGetRevokeToAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImCmccGrpPMsgHasAtInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasAtInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasAtInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpPMsgHasCcInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasCcInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpPMsgHasGrpDataInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasGrpDataInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasGrpDataInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpPMsgHasOffInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasOffInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpPMsgHasRevokeMsgInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasRevokeMsgInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasRevokeMsgInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImCmccGrpPMsgHasSilenceInd(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpPMsgReSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgReSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5, jint jarg6, jint jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_ImCmccGrpPMsgReSendO(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgReSendO */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgReSendO(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImCmccGrpPMsgSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5, jint jarg6, jint jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImCmccGrpPMsgSendO(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgSendO */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgSendO(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImCmccGrpPMsgSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpPMsgSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpPMsgSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImCmccGrpReJoin(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpReJoin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpReJoin(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImCmccGrpReject(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpReject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpReject(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImCmccGrpRferGetChairMan(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpRferGetChairMan */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpRferGetChairMan(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpRferGetDispName(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpRferGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpRferGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpRferGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpRferGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpRferGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImCmccGrpRferGetGrpIdent(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpRferGetGrpIdent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpRferGetGrpIdent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImCmccGrpRferGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpRferGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpRferGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImCmccGrpSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImCmccGrpSetVersionId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpSetVersionId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpSetVersionId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImCmccGrpSilence(int jarg1); not declared in the tree yet; called by MtcImCmcc:Mtc_ImCmccGrpSilence */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImCmccJNI_Mtc_1ImCmccGrpSilence(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImConfJNI ---- */
/* boolean Mtc_ImConfGetActive(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetActive */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetActive(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImConfGetDispName(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfGetGroupType(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetGroupType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetGroupType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImConfGetGrpSessId(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetGrpSessId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetGrpSessId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfGetGrpStatus(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetGrpStatus */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetGrpStatus(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImConfGetIsChange(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetIsChange */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetIsChange(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImConfGetLocked(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetLocked */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetLocked(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfGetMaxUsrCnt(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetMaxUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetMaxUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfGetOfflineSm(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetOfflineSm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetOfflineSm(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImConfGetSubject(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfGetUsrCnt(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfGetVersion(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGetVersion */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGetVersion(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfGrpLstAdd(int jarg1, String jarg2, int jarg3); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGrpLstAdd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGrpLstAdd(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2, jint jarg3) { return 0; }
/* int Mtc_ImConfGrpLstCreate(); not declared in the tree yet; called by MtcImConf:Mtc_ImConfGrpLstCreate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfGrpLstCreate(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ImConfHttpGetConfId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImConf:Mtc_ImConfHttpGetConfId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfHttpGetConfId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImConfHttpGetInfoLstSize(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfHttpGetInfoLstSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfHttpGetInfoLstSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfHttpSubsInfoLst(int jarg1, boolean jarg2, String jarg3); not declared in the tree yet; called by MtcImConf:Mtc_ImConfHttpSubsInfoLst */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfHttpSubsInfoLst(JNIEnv *env, jclass cls, jint jarg1, jboolean jarg2, jstring jarg3) { return 0; }
/* String Mtc_ImConfMGetConfConvId(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfMGetConfGrpId(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfGrpId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfGrpId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImConfMGetConfGrpSessId(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfGrpSessId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfGrpSessId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfMGetConfGrpSize(); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfGrpSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfGrpSize(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ImConfMGetConfGrpType(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfGrpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfGrpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImConfMGetConfGrpVer(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfGrpVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfGrpVer(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImConfMGetConfName(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMGetConfName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMGetConfName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImConfMSubsConf(String jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMSubsConf */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMSubsConf(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ImConfMSubsConfLst(int jarg1); not declared in the tree yet; called by MtcImConf:Mtc_ImConfMSubsConfLst */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImConfJNI_Mtc_1ImConfMSubsConfLst(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImDeferJNI ---- */
/* int Mtc_DmsgConfGetLstEntry(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetLstEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetLstEntry(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_DmsgConfGetLstEntrySize(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetLstEntrySize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetLstEntrySize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_DmsgConfGetLstGrp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetLstGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetLstGrp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* String Mtc_DmsgConfGetRecdName(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetRecdName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetRecdName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgConfGetTimeEnd(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetTimeEnd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetTimeEnd(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_DmsgConfGetTimeStart(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgConfGetTimeStart */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgConfGetTimeStart(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* String Mtc_DmsgFileGetFileName(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgFileGetFileName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgFileGetFileName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_DmsgFileGetFrom(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgFileGetFrom */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgFileGetFrom(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgFileGetSysTimeStamp(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgFileGetSysTimeStamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgFileGetSysTimeStamp(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* String Mtc_DmsgFileGetTo(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgFileGetTo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgFileGetTo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgGetHis(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGetHis */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGetHis(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_DmsgGetSize(); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGetSize(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_DmsgGroupGetFrom(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGroupGetFrom */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGroupGetFrom(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_DmsgGroupGetGrpId(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGroupGetGrpId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGroupGetGrpId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgGroupGetSysTimeStamp(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGroupGetSysTimeStamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGroupGetSysTimeStamp(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_DmsgGroupGetTimeStamp(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGroupGetTimeStamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGroupGetTimeStamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_DmsgGroupGetTo(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgGroupGetTo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgGroupGetTo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_DmsgHisGetDate(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetDate */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetDate(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgHisGetExpiry(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetExpiry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetExpiry(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* String Mtc_DmsgHisGetRef(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetRef */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetRef(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgHisGetSize(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_DmsgHisGetSubject(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgHisGetType(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgHisGetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgHisGetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_DmsgLoadAll(); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgLoadAll */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgLoadAll(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_DmsgPagerGetAuthId(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetAuthId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetAuthId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_DmsgPagerGetFrom(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetFrom */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetFrom(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgPagerGetLstEntry(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetLstEntry */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetLstEntry(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_DmsgPagerGetLstEntrySize(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetLstEntrySize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetLstEntrySize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_DmsgPagerGetLstGrp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetLstGrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetLstGrp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_DmsgPagerGetSysTimeStamp(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetSysTimeStamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetSysTimeStamp(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_DmsgPagerGetTimeStamp(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetTimeStamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetTimeStamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_DmsgPagerGetTo(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgPagerGetTo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgPagerGetTo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_DmsgRmvAll(); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgRmvAll */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgRmvAll(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_DmsgRmvAllL(); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgRmvAllL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgRmvAllL(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_DmsgRmvHis(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgRmvHis */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgRmvHis(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_DmsgRmvHisL(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_DmsgRmvHisL */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1DmsgRmvHisL(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImDeferFileGetFileName(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferFileGetFileName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferFileGetFileName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImDeferFileGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferFileGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferFileGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* String Mtc_ImDeferMsgGetContent(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetContent(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImDeferMsgGetContentLen(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetContentLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetContentLen(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* String Mtc_ImDeferMsgGetContentType(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetContentType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImDeferMsgGetDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImDeferMsgGetImdnType(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImDeferMsgGetPartp(int jarg1, long jarg2, MtcString jarg3, MtcString jarg4); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetPartp(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_ImDeferMsgGetSysDateTime(int jarg1, long jarg2, long jarg3); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2, jlong jarg3) { return 0; }
/* boolean Mtc_ImDeferMsgHasRcsSms(int jarg1, long jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgHasRcsSms */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgHasRcsSms(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* long Mtc_ImDeferMsgsGetMsg(int jarg1, int jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgsGetMsg */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgsGetMsg(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImDeferMsgsGetSize(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferMsgsGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferMsgsGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImDeferRelease(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferRelease */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferRelease(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImDeferRetrieveAll(); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferRetrieveAll */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferRetrieveAll(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ImDeferRetrieveFile(int jarg1, String jarg2); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferRetrieveFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferRetrieveFile(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImDeferRetrieveLst(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferRetrieveLst */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferRetrieveLst(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImDeferRetrievePager(int jarg1); not declared in the tree yet; called by MtcImDefer:Mtc_ImDeferRetrievePager */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImDeferJNI_Mtc_1ImDeferRetrievePager(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImFileJNI ---- */
/* int Mtc_ImFileAccept(int jarg1, String jarg2); not declared in the tree yet; called by MtcImFile:Mtc_ImFileAccept */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileAccept(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImFileAcceptResume(int jarg1, String jarg2, int jarg3, int jarg4); not declared in the tree yet; called by MtcImFile:Mtc_ImFileAcceptResume */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileAcceptResume(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2, jint jarg3, jint jarg4) { return 0; }
/* int Mtc_ImFileCancel(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileClrThumbData(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileClrThumbData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileClrThumbData(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileFetchViaMsrp(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFetchViaMsrp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFetchViaMsrp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImFileFetchViaMsrpX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFetchViaMsrpX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFetchViaMsrpX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImFileFw(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFw */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFw(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7) { return 0; }
/* int Mtc_ImFileFwCThumb(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwCThumb */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwCThumb(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7, jbyteArray jarg8) { return 0; }
/* int Mtc_ImFileFwCThumbP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwCThumbP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwCThumbP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7, jbyteArray jarg8) { return 0; }
/* int Mtc_ImFileFwCThumbU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwCThumbU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwCThumbU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7, jbyteArray jarg8) { return 0; }
/* int Mtc_ImFileFwCThumbX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, int jarg9, byte[] jarg10); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwCThumbX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwCThumbX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8, jint jarg9, jbyteArray jarg10) { return 0; }
/* int Mtc_ImFileFwP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7) { return 0; }
/* int Mtc_ImFileFwU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jint jarg7) { return 0; }
/* int Mtc_ImFileFwX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, int jarg9); not declared in the tree yet; called by MtcImFile:Mtc_ImFileFwX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileFwX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8, jint jarg9) { return 0; }
/* int Mtc_ImFileGetBurnTimeLen(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetBurnTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetBurnTimeLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetContId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFileGetConvId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImFileGetCookie(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_ImFileGetDateTime(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetDeviceId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetDeviceId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFileGetDuration(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetDuration */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetDuration(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFileGetHashValue(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetHashValue */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetHashValue(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFileGetImdnMsgId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFileGetImdnType(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetImdnType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileGetIsFocus(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetIsFocus */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetIsFocus(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetName(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFileGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImFileGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImFileGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImFileGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileGetPartpType(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetPath(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetPath */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetPath(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFileGetRecvSize(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetRecvSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetRecvSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileGetSentSize(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetSentSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetSentSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileGetSize(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileGetStartOffset(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetStartOffset */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetStartOffset(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileGetStopOffset(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetStopOffset */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetStopOffset(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetSubject(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFileGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImFileGetThumbData(int jarg1, MtcByteArray jarg2); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetThumbData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetThumbData(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImFileGetTransState(String jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetTransState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetTransState(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ImFileGetTrsfDirect(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetTrsfDirect */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetTrsfDirect(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFileGetTrsfId(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetTrsfId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetTrsfId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFileGetType(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileGetType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileGetType(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImFileHasBurnInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasBurnInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasBurnInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasCcInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasCcInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasDirectInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasDirectInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasDirectInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasOffInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasOffInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasPubInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasPubInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasPubInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasSilenceInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasSpamInd(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasSpamInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasSpamInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFileHasThumb(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileHasThumb */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileHasThumb(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileReject(int jarg1, int jarg2); not declared in the tree yet; called by MtcImFile:Mtc_ImFileReject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileReject(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImFileRelease(int jarg1); not declared in the tree yet; called by MtcImFile:Mtc_ImFileRelease */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileRelease(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFileResumeByRecver(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeByRecver */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeByRecver(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jint jarg8) { return 0; }
/* int Mtc_ImFileResumeByRecverB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeByRecverB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeByRecverB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jint jarg8) { return 0; }
/* int Mtc_ImFileResumeByRecverX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeByRecverX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeByRecverX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9) { return 0; }
/* int Mtc_ImFileResumeBySender(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySender */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySender(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10, jbyteArray jarg11) { return 0; }
/* int Mtc_ImFileResumeBySenderB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10) { return 0; }
/* int Mtc_ImFileResumeBySenderP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10, jbyteArray jarg11) { return 0; }
/* int Mtc_ImFileResumeBySenderS(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, int jarg9, String jarg10, String jarg11, long jarg12); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jint jarg8, jint jarg9, jstring jarg10, jstring jarg11, jlong jarg12) { return 0; }
/* int Mtc_ImFileResumeBySenderST(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, int jarg9, String jarg10, String jarg11, long jarg12, int jarg13); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jint jarg8, jint jarg9, jstring jarg10, jstring jarg11, jlong jarg12, jint jarg13) { return 0; }
/* int Mtc_ImFileResumeBySenderU(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10, jbyteArray jarg11) { return 0; }
/* int Mtc_ImFileResumeBySenderX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, int jarg9, int jarg10, int jarg11, byte[] jarg12); not declared in the tree yet; called by MtcImFile:Mtc_ImFileResumeBySenderX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileResumeBySenderX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jint jarg9, jint jarg10, jint jarg11, jbyteArray jarg12) { return 0; }
/* int Mtc_ImFileSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImFile:Mtc_ImFileSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImFileTrsf(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsf */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsf(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImFileTrsfB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImFileTrsfCThumb(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfCThumb */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfCThumb(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jbyteArray jarg6) { return 0; }
/* int Mtc_ImFileTrsfCThumbP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfCThumbP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfCThumbP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jbyteArray jarg6) { return 0; }
/* int Mtc_ImFileTrsfCThumbU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfCThumbU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfCThumbU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jint jarg5, jbyteArray jarg6) { return 0; }
/* int Mtc_ImFileTrsfCThumbX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, byte[] jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfCThumbX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfCThumbX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jbyteArray jarg8) { return 0; }
/* int Mtc_ImFileTrsfP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImFileTrsfS(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, long jarg8); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7, jlong jarg8) { return 0; }
/* int Mtc_ImFileTrsfST(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, long jarg8, int jarg9); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7, jlong jarg8, jint jarg9) { return 0; }
/* int Mtc_ImFileTrsfU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4, jint jarg5) { return 0; }
/* int Mtc_ImFileTrsfX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7); not declared in the tree yet; called by MtcImFile:Mtc_ImFileTrsfX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsfX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImFthttpJNI ---- */
/* String Mtc_FtHttpGsGInfoGetFreeText(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetFreeText */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetFreeText(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_FtHttpGsGInfoGetLabel(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetLabel */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetLabel(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* double Mtc_FtHttpGsGInfoGetLatitude(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetLatitude */
JNIEXPORT jdouble JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetLatitude(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* double Mtc_FtHttpGsGInfoGetLongitude(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetLongitude */
JNIEXPORT jdouble JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetLongitude(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* float Mtc_FtHttpGsGInfoGetRadius(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetRadius */
JNIEXPORT jfloat JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetRadius(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_FtHttpGsGInfoGetTimestamp(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetTimestamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetTimestamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_FtHttpGsGInfoGetType(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_FtHttpGsGInfoGetUntilTime(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoGetUntilTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetUntilTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_FtHttpGsGInfoHasLabel(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoHasLabel */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoHasLabel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* void Mtc_FtHttpGsGInfoRelease(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_FtHttpGsGInfoRelease */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoRelease(JNIEnv *env, jclass cls, jint jarg1) {}
/* boolean Mtc_ImFtHttpAllowResume(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpAllowResume */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpAllowResume(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpCancel(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpClrThumbData(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpClrThumbData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpClrThumbData(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpDownload(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpDownload */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpDownload(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jboolean jarg7) { return 0; }
/* Object Mtc_ImFtHttpGetCookie(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return relayCookie(env, jarg1); }
/* int Mtc_ImFtHttpGetDuration(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetDuration */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetDuration(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFtHttpGetFileInfoXml(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetFileInfoXml */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetFileInfoXml(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "body", jarg1); }
/* int Mtc_ImFtHttpGetGInfoId(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetGInfoId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetGInfoId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFtHttpGetHashValue(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetHashValue */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetHashValue(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetMsgData(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetMsgData */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetMsgData(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetName(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetPath(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetPath */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetPath(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFtHttpGetRecvSize(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetRecvSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetRecvSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpGetSentSize(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetSentSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetSentSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpGetSize(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpGetStartOffset(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetStartOffset */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetStartOffset(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpGetStopOffset(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetStopOffset */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetStopOffset(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpGetThumbData(int jarg1, MtcByteArray jarg2); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetThumbData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetThumbData(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImFtHttpGetThumbSize(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetThumbSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetThumbSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFtHttpGetThumbType(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetThumbType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetThumbType(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetThumbUrl(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetThumbUrl */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetThumbUrl(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFtHttpGetThumbValidity(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetThumbValidity */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetThumbValidity(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImFtHttpGetToken(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetToken */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetToken(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetTransId(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetTransId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetTransId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFtHttpGetTransState(String jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetTransState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetTransState(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_ImFtHttpGetType(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetType(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImFtHttpGetUrl(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetUrl */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetUrl(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImFtHttpGetValidity(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpGetValidity */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpGetValidity(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFtHttpHasThumb(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpHasThumb */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpHasThumb(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImFtHttpIsThumb(int jarg1); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpIsThumb */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpIsThumb(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImFtHttpRefresh(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, byte[] jarg7); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpRefresh */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpRefresh(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6, jbyteArray jarg7) { return 0; }
/* int Mtc_ImFtHttpResumeDown(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, int jarg7, String jarg8); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpResumeDown */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpResumeDown(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jint jarg6, jint jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImFtHttpResumeUp(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpResumeUp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpResumeUp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5) { return 0; }
/* int Mtc_ImFtHttpSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImFtHttpUpload(Object jarg1, String jarg2, String jarg3, int jarg4, byte[] jarg5); not declared in the tree yet; called by MtcImFthttp:Mtc_ImFtHttpUpload */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1ImFtHttpUpload(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jbyteArray jarg5) { jclass c; jmethodID m = relay(env, &c, "upload", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[B)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3, jarg5); }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImGrpHttpJNI ---- */
/* int Mtc_ImGrpHttpAddPartp(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpAddPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpAddPartp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImGrpHttpCancel(Object jarg1, int jarg2); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpCancel(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2) { return 0; }
/* int Mtc_ImGrpHttpEplPartp(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpEplPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpEplPartp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* String Mtc_ImGrpHttpGetBulletin(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetBulletin */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetBulletin(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImGrpHttpGetConvId(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImGrpHttpGetCookie(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* String Mtc_ImGrpHttpGetCreatorUri(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetCreatorUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetCreatorUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImGrpHttpGetDispname(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetDispname */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetDispname(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpGetGrpType(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetGrpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetGrpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImGrpHttpGetGrpUri(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetGrpUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpGetGrpVersion(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetGrpVersion */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetGrpVersion(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImGrpHttpGetIdentifier(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetIdentifier */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetIdentifier(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpGetMaxUsrCnt(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetMaxUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetMaxUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImGrpHttpGetNeedPermit(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetNeedPermit */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetNeedPermit(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGrpHttpGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImGrpHttpGetSubject(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpGetTimestamp(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetTimestamp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetTimestamp(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGrpHttpGetValidType(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGetValidType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGetValidType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGrpHttpGrpCreate(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, String jarg7); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGrpCreate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGrpCreate(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImGrpHttpGrpDelete(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpGrpDelete */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpGrpDelete(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* String Mtc_ImGrpHttpLstGetGrpConvId(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpLstGetGrpId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImGrpHttpLstGetGrpLstVer(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpLstVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpLstVer(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImGrpHttpLstGetGrpSize(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImGrpHttpLstGetGrpSubject(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpLstGetGrpType(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImGrpHttpLstGetGrpUri(int jarg1); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpLstGetGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpLstGetGrpUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImGrpHttpMdfyChairMan(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpMdfyChairMan */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpMdfyChairMan(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImGrpHttpMdfyDispName(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpMdfyDispName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpMdfyDispName(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImGrpHttpMdfySubject(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpMdfySubject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpMdfySubject(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImGrpHttpSubsGrpInfo(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpSubsGrpInfo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpSubsGrpInfo(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImGrpHttpSubsGrpLst(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcImGrpHttp:Mtc_ImGrpHttpSubsGrpLst */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImGrpHttpJNI_Mtc_1ImGrpHttpSubsGrpLst(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jint jarg5, jstring jarg6) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImImdnJNI ---- */
/* Object Mtc_ImdnGetCookie(int jarg1); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* String Mtc_ImdnGetIMsgId(int jarg1); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnGetIMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnGetIMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImdnGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImdnSendBurn(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnSendBurn */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnSendBurn(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImdnSendDeli(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnSendDeli */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnSendDeli(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImdnSendDeliG(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnSendDeliG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnSendDeliG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImdnSendDisp(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnSendDisp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnSendDisp(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImdnSendDispG(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5); not declared in the tree yet; called by MtcImImdn:Mtc_ImdnSendDispG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImImdnJNI_Mtc_1ImdnSendDispG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImIshareJNI ---- */
/* int Mtc_ImIShareAccept(int jarg1, String jarg2); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareAccept */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareAccept(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImIShareCancel(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* Object Mtc_ImIShareGetCookie(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* int Mtc_ImIShareGetDateTime(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImIShareGetName(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImIShareGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImIShareGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImIShareGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImIShareGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareGetPartpType(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareGetRecvSize(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetRecvSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetRecvSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareGetSentSize(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetSentSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetSentSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareGetSize(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetSize */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetSize(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImIShareGetType(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareGetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareGetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareReject(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareReject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareReject(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareRelease(int jarg1); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareRelease */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareRelease(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImIShareSend(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImIShareSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImIshare:Mtc_ImIShareSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImIshareJNI_Mtc_1ImIShareSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImJNI ---- */
/* int Mtc_ImPAsMsgRecall(Object jarg1, String jarg2); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgRecall */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgRecall(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImPAsMsgSendAudio(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, String jarg9); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendAudio */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendAudio(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jint jarg8, jstring jarg9) { return relayMedia(env, "audio", jarg1, jarg2, jarg3, NULL, jarg4, jarg5, jarg6, jarg7, jarg8, 0, 0, jarg9); }
/* int Mtc_ImPAsMsgSendAudioText(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, String jarg10); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendAudioText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendAudioText(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jstring jarg10) { return 0; }
/* int Mtc_ImPAsMsgSendFile(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendFile(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8) { return relayMedia(env, "file", jarg1, jarg2, jarg3, NULL, jarg4, jarg5, jarg6, 0, jarg7, 0, 0, jarg8); }
/* int Mtc_ImPAsMsgSendGeo(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendGeo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendGeo(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jstring jarg8, jstring jarg9) { return 0; }
/* int Mtc_ImPAsMsgSendImage(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, String jarg11); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendImage */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendImage(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10, jstring jarg11) { return relayMedia(env, "image", jarg1, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, 0, jarg8, jarg9, jarg10, jarg11); }
/* int Mtc_ImPAsMsgSendTemplate(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendTemplate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendTemplate(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6) { jclass c; jmethodID m = relay(env, &c, "sendTemplate", "(Ljava/lang/Object;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3, jarg4, jarg5, jarg6); }
/* int Mtc_ImPAsMsgSendText(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendText(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6) { jclass c; jmethodID m = relay(env, &c, "sendText", "(Ljava/lang/Object;Ljava/lang/String;ILjava/lang/String;ILjava/lang/String;)I"); return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, jarg1, jarg2, jarg3, jarg4, jarg5, jarg6); }
/* int Mtc_ImPAsMsgSendTextToYDBG(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendTextToYDBG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendTextToYDBG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImPAsMsgSendVideo(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, int jarg11, String jarg12); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendVideo */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendVideo(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jstring jarg7, jint jarg8, jint jarg9, jint jarg10, jint jarg11, jstring jarg12) { return relayMedia(env, "video", jarg1, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, jarg8, jarg9, jarg10, jarg11, jarg12); }
/* int Mtc_ImPAsMsgSendXvcard(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPAsMsgSendXvcard */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPAsMsgSendXvcard(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jstring jarg6, jint jarg7, jstring jarg8) { return 0; }
/* String Mtc_ImPMsGetMutiContent(int jarg1, int jarg2); not declared in the tree yet; called by MtcIm:Mtc_ImPMsGetMutiContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsGetMutiContent(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgCreateRevokeXml(String jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgCreateRevokeXml */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgCreateRevokeXml(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImPMsgGetAppPushType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetAppPushType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetAppPushType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetAsMsgId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetAsMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetAsMsgId(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "msgId", jarg1); }
/* int Mtc_ImPMsgGetBotMsgContentType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetBotMsgContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetBotMsgContentType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetBurnTimeLen(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetBurnTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetBurnTimeLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetChatBotVer(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetChatBotVer */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetChatBotVer(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetContId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetContent(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetContent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImPMsgGetContentLen(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetContentLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetContentLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetContentType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetConvId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImPMsgGetCookie(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return relayCookie(env, jarg1); }
/* int Mtc_ImPMsgGetCpimPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetCpimPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetCpimPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* long Mtc_ImPMsgGetDateTime(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetDeviceId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetDeviceId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetFontInfo(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetFontInfo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetFontInfo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImPMsgGetFtHttpId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetFtHttpId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetFtHttpId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetImdnMsgId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1) { return relayString(env, "uuid", jarg1); }
/* int Mtc_ImPMsgGetImdnType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetIrtContId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetIrtContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetIrtContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImPMsgGetIsChatBot(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetIsChatBot */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetIsChatBot(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetMContent(int jarg1, MtcByteArray jarg2); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetMContent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetMContent(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImPMsgGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImPMsgGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetPartpType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetQrcodeGrpName(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetQrcodeGrpName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetQrcodeGrpName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetQrcodeGrpProposer(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetQrcodeGrpProposer */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetQrcodeGrpProposer(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetQrcodeGrpUri(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetQrcodeGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetQrcodeGrpUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImPMsgGetQrcodeOptionType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetQrcodeOptionType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetQrcodeOptionType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetQrcodeReason(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetQrcodeReason */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetQrcodeReason(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetRevokeFromAddr(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetRevokeFromAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetRevokeFromAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImPMsgGetRevokeMsgId(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetRevokeMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetRevokeMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_ImPMsgGetRevokeResult(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetRevokeResult */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetRevokeResult(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImPMsgGetRevokeToAddr(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetRevokeToAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetRevokeToAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImPMsgGetSessType(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetSessType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetSessType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetStatCode(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetStatCode */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetStatCode(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* boolean Mtc_ImPMsgHasBurnInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasBurnInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasBurnInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasCallComposerInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasCallComposerInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasCallComposerInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasCcInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasCcInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasDirectInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasDirectInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasDirectInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasGrpMInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasGrpMInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasGrpMInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasOffInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasOffInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasOmaIm(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasOmaIm */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasOmaIm(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasOmaImSys(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasOmaImSys */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasOmaImSys(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasPubInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasPubInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasPubInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasRcsSms(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasRcsSms */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasRcsSms(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasRevokeMsgInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasRevokeMsgInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasRevokeMsgInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasSilenceInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasSmsInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasSmsInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasSmsInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImPMsgHasSpamInd(int jarg1); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgHasSpamInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgHasSpamInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImPMsgReSend(Object jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, String jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImPMsgReSendB(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendC(Object jarg1, String jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendC */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendC(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendCU(Object jarg1, int jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendCU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendCU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendChatBot(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendChatBot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendChatBot(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendD(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendD */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendD(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendDU(Object jarg1, int jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendDU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendDU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendE(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendE */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendE(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7, String jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendF(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jboolean jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImPMsgReSendFB(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendFB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendFB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendG(Object jarg1, String jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jbyteArray jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendN(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendN(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendP(Object jarg1, String jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendR(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendR */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendR(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgReSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImPMsgReSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7, int jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jstring jarg7, jint jarg8) { return 0; }
/* int Mtc_ImPMsgReSendU(Object jarg1, int jarg2, String jarg3, boolean jarg4, boolean jarg5, String jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImPMsgReSendUN(Object jarg1, int jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendUN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendUN(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendV(Object jarg1, String jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendV */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendV(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendVU(Object jarg1, int jarg2, String jarg3, boolean jarg4, String jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendVU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendVU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImPMsgReSendX(Object jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReSendX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReSendX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5, jboolean jarg6, jboolean jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImPMsgReply(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgReply */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgReply(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jint jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImPMsgSend(Object jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5) { return 0; }
/* int Mtc_ImPMsgSendB(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendBgmMix(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendBgmMix */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendBgmMix(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendC(Object jarg1, String jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendC */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendC(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendCU(Object jarg1, int jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendCU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendCU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendChatBot(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendChatBot */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendChatBot(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImPMsgSendD(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendD */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendD(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendDU(Object jarg1, int jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendDU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendDU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendE(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendE */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendE(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendExvcard(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendExvcard */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendExvcard(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendF(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jboolean jarg7) { return 0; }
/* int Mtc_ImPMsgSendFB(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendFB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendFB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendG(Object jarg1, String jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jbyteArray jarg3, jint jarg4) { return 0; }
/* int Mtc_ImPMsgSendN(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendN(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImPMsgSendP(Object jarg1, String jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendR(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendR */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendR(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendRS(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendRS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendRS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6) { return 0; }
/* int Mtc_ImPMsgSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, int jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jint jarg7) { return 0; }
/* int Mtc_ImPMsgSendSms(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendSms */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendSms(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImPMsgSendU(Object jarg1, int jarg2, String jarg3, boolean jarg4, boolean jarg5); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5) { return 0; }
/* int Mtc_ImPMsgSendUN(Object jarg1, int jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendUN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendUN(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImPMsgSendV(Object jarg1, String jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendV */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendV(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendVU(Object jarg1, int jarg2, String jarg3, boolean jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendVU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendVU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jboolean jarg4) { return 0; }
/* int Mtc_ImPMsgSendX(Object jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendX */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendX(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jboolean jarg4, jboolean jarg5, jboolean jarg6, jboolean jarg7) { return 0; }
/* int Mtc_ImPMsgSendXvcard(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSendXvcard */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSendXvcard(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImPMsgSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImPMsgUniReSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, String jarg7, String jarg8); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgUniReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgUniReSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImPMsgUniSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcIm:Mtc_ImPMsgUniSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImJNI_Mtc_1ImPMsgUniSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImLargeJNI ---- */
/* int Mtc_ImLMsgGetAppPushType(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetAppPushType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetAppPushType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImLMsgGetBurnTimeLen(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetBurnTimeLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetBurnTimeLen(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetContId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImLMsgGetContent(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetContent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImLMsgGetContentType(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetConvId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImLMsgGetCookie(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_ImLMsgGetDateTime(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetDeviceId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetDeviceId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImLMsgGetFontInfo(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetFontInfo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetFontInfo(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImLMsgGetImdnMsgId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImLMsgGetImdnType(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetIrtContId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetIrtContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetIrtContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImLMsgGetMContent(int jarg1, MtcByteArray jarg2); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetMContent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetMContent(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImLMsgGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImLMsgGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImLMsgGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImLMsgGetPartpLst(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetPartpLst */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetPartpLst(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImLMsgGetPartpType(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetRevokeFromAddr(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetRevokeFromAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetRevokeFromAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImLMsgGetRevokeMsgId(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetRevokeMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetRevokeMsgId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_ImLMsgGetRevokeResult(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetRevokeResult */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetRevokeResult(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImLMsgGetRevokeToAddr(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetRevokeToAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetRevokeToAddr(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImLMsgGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* boolean Mtc_ImLMsgHasBurnInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasBurnInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasBurnInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasCcInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasCcInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasDirectInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasDirectInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasDirectInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasOffInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasOffInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasPubInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasPubInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasPubInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasRevokeMsgInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasRevokeMsgInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasRevokeMsgInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasSilenceInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImLMsgHasSpamInd(int jarg1); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgHasSpamInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgHasSpamInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImLMsgReSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImLMsgReSendB(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImLMsgReSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7, String jarg8); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendF(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jboolean jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImLMsgReSendFB(Object jarg1, String jarg2, String jarg3, String jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendFB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendFB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4) { return 0; }
/* int Mtc_ImLMsgReSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jbyteArray jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImLMsgReSendP(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImLMsgReSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImLMsgReSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7, int jarg8); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jstring jarg7, jint jarg8) { return 0; }
/* int Mtc_ImLMsgReSendU(Object jarg1, int jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReSendU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReSendU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImLMsgReply(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgReply */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgReply(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImLMsgSend(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImLMsgSendB(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImLMsgSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendF(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jboolean jarg7) { return 0; }
/* int Mtc_ImLMsgSendFB(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendFB */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendFB(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImLMsgSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jbyteArray jarg3, jint jarg4) { return 0; }
/* int Mtc_ImLMsgSendP(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImLMsgSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendS */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendS(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6) { return 0; }
/* int Mtc_ImLMsgSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, int jarg7); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendST */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendST(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jstring jarg5, jlong jarg6, jint jarg7) { return 0; }
/* int Mtc_ImLMsgSendU(Object jarg1, int jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSendU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSendU(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImLMsgSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImLMsgUniReSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, String jarg7); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgUniReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgUniReSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImLMsgUniSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcImLarge:Mtc_ImLMsgUniSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImLargeJNI_Mtc_1ImLMsgUniSend(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jint jarg3, jstring jarg4, jint jarg5, jstring jarg6) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImMsJNI ---- */
/* int Mtc_ImMsBackupAppend(int jarg1, int jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsBackupAppend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsBackupAppend(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImMsBackupBegin(int jarg1, String jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsBackupBegin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsBackupBegin(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImMsBackupEnd(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsBackupEnd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsBackupEnd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsCreate(); not declared in the tree yet; called by MtcImMs:Mtc_ImMsCreate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsCreate(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ImMsDelete(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsDelete */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsDelete(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* Object Mtc_ImMsGetCookie(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* boolean Mtc_ImMsGetEmptyRestoreInd(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsGetEmptyRestoreInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsGetEmptyRestoreInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsGetObjCount(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsGetObjCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsGetObjCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsObjAddChild(int jarg1, int jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjAddChild */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjAddChild(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImMsObjAddData(int jarg1, int jarg2, byte[] jarg3); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjAddData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjAddData(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jbyteArray jarg3) { return 0; }
/* int Mtc_ImMsObjAddInt(int jarg1, int jarg2, long jarg3); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjAddInt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjAddInt(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jlong jarg3) { return 0; }
/* int Mtc_ImMsObjAddStr(int jarg1, int jarg2, String jarg3); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjAddStr */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjAddStr(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImMsObjCreate(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjCreate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjCreate(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsObjDelete(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjDelete */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjDelete(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsObjEnumChild(int jarg1, int jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjEnumChild */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjEnumChild(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImMsObjGetChildCount(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjGetChildCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjGetChildCount(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsObjGetData(int jarg1, int jarg2, MtcByteArray jarg3); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjGetData */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjGetData(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3) { return 0; }
/* long Mtc_ImMsObjGetInt(int jarg1, int jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjGetInt */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjGetInt(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* String Mtc_ImMsObjGetStr(int jarg1, int jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjGetStr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjGetStr(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImMsObjGetType(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsObjGetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsObjGetType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsRestoreBegin(int jarg1, String jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsRestoreBegin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsRestoreBegin(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImMsRestoreEnd(int jarg1); not declared in the tree yet; called by MtcImMs:Mtc_ImMsRestoreEnd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsRestoreEnd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImMsSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImMs:Mtc_ImMsSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImMsJNI_Mtc_1ImMsSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImSessJNI ---- */
/* int Mtc_ImSessAccept(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessAccept */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessAccept(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImSessAcptMdfyChairMan(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessAcptMdfyChairMan */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessAcptMdfyChairMan(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessAddPartp(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessAddPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessAddPartp(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImSessAddPartpU(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessAddPartpU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessAddPartpU(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessCancel(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessCancel */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessCancel(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessDissolve(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessDissolve */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessDissolve(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessEplPartp(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEplPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEplPartp(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImSessEplPartpU(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEplPartpU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEplPartpU(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessEstab(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEstab */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEstab(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImSessEstabM(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, MtcNumber jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEstabM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEstabM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4, jstring jarg5, jobject jarg6) { return 0; }
/* int Mtc_ImSessEstabMM(Object jarg1, String jarg2, byte[] jarg3, int jarg4, String jarg5, MtcNumber jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEstabMM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEstabMM(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jbyteArray jarg3, jint jarg4, jstring jarg5, jobject jarg6) { return 0; }
/* int Mtc_ImSessEstabP(Object jarg1, String jarg2, String jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEstabP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEstabP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3) { return 0; }
/* int Mtc_ImSessEstabU(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImSess:Mtc_ImSessEstabU */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessEstabU(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImSessExtend(Object jarg1, int jarg2, int jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessExtend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessExtend(JNIEnv *env, jclass cls, jobject jarg1, jint jarg2, jint jarg3) { return 0; }
/* boolean Mtc_ImSessGetActive(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetActive */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetActive(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImSessGetContId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetContId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetContId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImSessGetConvId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetConvId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetConvId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* Object Mtc_ImSessGetCookie(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetCookie(JNIEnv *env, jclass cls, jint jarg1) { return NULL; }
/* long Mtc_ImSessGetDateTime(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImSessGetDispName(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetDispName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetDispName(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImSessGetEnterPriseGrpInd(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetEnterPriseGrpInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetEnterPriseGrpInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetFtHttpSupport(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetFtHttpSupport */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetFtHttpSupport(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetGroupType(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetGroupType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetGroupType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImSessGetGrpChatId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetGrpChatId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetGrpChatId(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImSessGetGrpIdent(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetGrpIdent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetGrpIdent(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImSessGetGrpUri(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetGrpUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetGrpUri(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ImSessGetImdnSupport(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetImdnSupport */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetImdnSupport(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetIsChairman(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetIsChairman */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetIsChairman(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetIsFocus(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetIsFocus */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetIsFocus(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetLocked(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetLocked */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetLocked(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetMaxUsrCnt(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetMaxUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetMaxUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetOffline(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOffline */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOffline(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetOfflineIvt(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOfflineIvt */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOfflineIvt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetOfflineMsg(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOfflineMsg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOfflineMsg(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImSessGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* boolean Mtc_ImSessGetOutgoing(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetOutgoing */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetOutgoing(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImSessGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetPartpType(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessGetPartyGrpInd(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetPartyGrpInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetPartyGrpInd(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImSessGetRevokeFromAddr(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetRevokeFromAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetRevokeFromAddr(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImSessGetRevokeMsgId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetRevokeMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetRevokeMsgId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* short Mtc_ImSessGetRevokeResult(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetRevokeResult */
JNIEXPORT jshort JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetRevokeResult(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* String Mtc_ImSessGetRevokeToAddr(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetRevokeToAddr */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetRevokeToAddr(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImSessGetRplSessId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetRplSessId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetRplSessId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetSessType(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetSessType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetSessType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetState(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetState */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetState(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImSessGetSubject(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImSessGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* int Mtc_ImSessGetUsrCnt(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetUsrCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetUsrCnt(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessGetVersionId(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessGetVersionId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessGetVersionId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessHasFirstMsg(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessHasFirstMsg */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessHasFirstMsg(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_ImSessHasRevokeMsgInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessHasRevokeMsgInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessHasRevokeMsgInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessLeave(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessLeave */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessLeave(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessMdfyChairMan(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMdfyChairMan */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMdfyChairMan(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImSessMdfyDispName(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMdfyDispName */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMdfyDispName(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* int Mtc_ImSessMdfySubject(int jarg1, String jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMdfySubject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMdfySubject(JNIEnv *env, jclass cls, jint jarg1, jstring jarg2) { return 0; }
/* String Mtc_ImSessMsgGetContent(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetContent(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImSessMsgGetContentLen(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetContentLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetContentLen(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessMsgGetContentType(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* Object Mtc_ImSessMsgGetCookie(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetCookie */
JNIEXPORT jobject JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetCookie(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return NULL; }
/* long Mtc_ImSessMsgGetDateTime(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetDateTime */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* String Mtc_ImSessMsgGetDeviceId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetDeviceId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImSessMsgGetFontInfo(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetFontInfo */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetFontInfo(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImSessMsgGetFtHttpId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetFtHttpId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetFtHttpId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessMsgGetGInfoId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetGInfoId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetGInfoId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* String Mtc_ImSessMsgGetImdnMsgId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImSessMsgGetImdnType(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessMsgGetMContent(int jarg1, int jarg2, MtcByteArray jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetMContent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetMContent(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImSessMsgGetPartp(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetPartp(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_ImSessMsgGetSysDateTime(int jarg1, int jarg2, long jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jlong jarg3) { return 0; }
/* boolean Mtc_ImSessMsgHasAtAllInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgHasAtAllInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgHasAtAllInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* boolean Mtc_ImSessMsgHasAtInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgHasAtInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgHasAtInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* boolean Mtc_ImSessMsgHasCcInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgHasCcInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgHasCcInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* boolean Mtc_ImSessMsgHasOffInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgHasOffInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgHasOffInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* boolean Mtc_ImSessMsgHasSilenceInd(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgHasSilenceInd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgHasSilenceInd(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessMsgReSend(int jarg1, Object jarg2, String jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSend(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImSessMsgReSendAt(int jarg1, Object jarg2, String jarg3, int jarg4, int jarg5, int jarg6, String jarg7); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendAt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendAt(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4, jint jarg5, jint jarg6, jstring jarg7) { return 0; }
/* int Mtc_ImSessMsgReSendF(int jarg1, Object jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendF(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4, jstring jarg5, jint jarg6, jint jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImSessMsgReSendGeoBoth(int jarg1, Object jarg2, String jarg3, double jarg4, double jarg5, float jarg6, String jarg7, boolean jarg8, String jarg9); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendGeoBoth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendGeoBoth(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jdouble jarg4, jdouble jarg5, jfloat jarg6, jstring jarg7, jboolean jarg8, jstring jarg9) { return 0; }
/* int Mtc_ImSessMsgReSendGeoCoord(int jarg1, Object jarg2, double jarg3, double jarg4, float jarg5, String jarg6, boolean jarg7, String jarg8); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendGeoCoord */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendGeoCoord(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jboolean jarg7, jstring jarg8) { return 0; }
/* int Mtc_ImSessMsgReSendGeoText(int jarg1, Object jarg2, String jarg3, String jarg4, boolean jarg5, String jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendGeoText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendGeoText(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4, jboolean jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImSessMsgReSendM(int jarg1, Object jarg2, byte[] jarg3, int jarg4, String jarg5); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendM(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jbyteArray jarg3, jint jarg4, jstring jarg5) { return 0; }
/* int Mtc_ImSessMsgReSendO(int jarg1, Object jarg2, String jarg3, String jarg4, int jarg5, String jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgReSendO */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgReSendO(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4, jint jarg5, jstring jarg6) { return 0; }
/* int Mtc_ImSessMsgSend(int jarg1, Object jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSend */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSend(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImSessMsgSendAt(int jarg1, Object jarg2, String jarg3, int jarg4, int jarg5, int jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendAt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendAt(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4, jint jarg5, jint jarg6) { return 0; }
/* int Mtc_ImSessMsgSendF(int jarg1, Object jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendF */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendF(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jint jarg4, jstring jarg5, jint jarg6, jint jarg7) { return 0; }
/* int Mtc_ImSessMsgSendGeoBoth(int jarg1, Object jarg2, String jarg3, double jarg4, double jarg5, float jarg6, String jarg7, boolean jarg8); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendGeoBoth */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendGeoBoth(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jdouble jarg4, jdouble jarg5, jfloat jarg6, jstring jarg7, jboolean jarg8) { return 0; }
/* int Mtc_ImSessMsgSendGeoCoord(int jarg1, Object jarg2, double jarg3, double jarg4, float jarg5, String jarg6, boolean jarg7); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendGeoCoord */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendGeoCoord(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jdouble jarg3, jdouble jarg4, jfloat jarg5, jstring jarg6, jboolean jarg7) { return 0; }
/* int Mtc_ImSessMsgSendGeoText(int jarg1, Object jarg2, String jarg3, String jarg4, boolean jarg5); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendGeoText */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendGeoText(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4, jboolean jarg5) { return 0; }
/* int Mtc_ImSessMsgSendM(int jarg1, Object jarg2, byte[] jarg3, int jarg4); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendM */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendM(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jbyteArray jarg3, jint jarg4) { return 0; }
/* int Mtc_ImSessMsgSendO(int jarg1, Object jarg2, String jarg3, String jarg4, int jarg5); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSendO */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSendO(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jstring jarg3, jstring jarg4, jint jarg5) { return 0; }
/* int Mtc_ImSessMsgSetCookie(int jarg1, int jarg2, Object jarg3); not declared in the tree yet; called by MtcImSess:Mtc_ImSessMsgSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessMsgSetCookie(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImSessReJoinG(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessReJoinG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessReJoinG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImSessReJoinGEP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessReJoinGEP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessReJoinGEP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImSessReJoinGP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6); not declared in the tree yet; called by MtcImSess:Mtc_ImSessReJoinGP */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessReJoinGP(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jstring jarg4, jstring jarg5, jint jarg6) { return 0; }
/* int Mtc_ImSessReStartG(Object jarg1, String jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcImSess:Mtc_ImSessReStartG */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessReStartG(JNIEnv *env, jclass cls, jobject jarg1, jstring jarg2, jstring jarg3, jint jarg4) { return 0; }
/* int Mtc_ImSessReject(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessReject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessReject(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessRjctMdfyChairMan(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessRjctMdfyChairMan */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessRjctMdfyChairMan(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessSetCookie(int jarg1, Object jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessSetCookie */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessSetCookie(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2) { return 0; }
/* int Mtc_ImSessSetVersionId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImSess:Mtc_ImSessSetVersionId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessSetVersionId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImSessStartCompsing(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessStartCompsing */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessStartCompsing(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImSessStopCompsing(int jarg1); not declared in the tree yet; called by MtcImSess:Mtc_ImSessStopCompsing */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImSessJNI_Mtc_1ImSessStopCompsing(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcImStfwdJNI ---- */
/* int Mtc_ImStFwdAccept(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdAccept */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdAccept(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImStFwdGetDateTime(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetDateTime(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImStFwdGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetOrigIdPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetOrigIdPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImStFwdGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetOrigPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetOrigPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImStFwdGetPartp(int jarg1, MtcString jarg2, MtcString jarg3); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetPartp(JNIEnv *env, jclass cls, jint jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImStFwdGetPartpLstId(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetPartpLstId */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetPartpLstId(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_ImStFwdGetPartpType(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetPartpType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetPartpType(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* String Mtc_ImStFwdGetSubject(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetSubject */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetSubject(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImStFwdGetSysDateTime(int jarg1, long jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2) { return 0; }
/* String Mtc_ImStFwdMsgGetContent(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetContent */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetContent(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImStFwdMsgGetContentLen(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetContentLen */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetContentLen(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImStFwdMsgGetContentType(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetContentType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetContentType(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImStFwdMsgGetDateTime(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetDateTime(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* String Mtc_ImStFwdMsgGetDeviceId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetDeviceId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetDeviceId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ImStFwdMsgGetImdnMsgId(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetImdnMsgId(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_ImStFwdMsgGetImdnType(int jarg1, int jarg2); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetImdnType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetImdnType(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_ImStFwdMsgGetMContent(int jarg1, int jarg2, MtcByteArray jarg3); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetMContent */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetMContent(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3) { return 0; }
/* int Mtc_ImStFwdMsgGetPartp(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetPartp */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetPartp(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jobject jarg3, jobject jarg4) { return 0; }
/* int Mtc_ImStFwdMsgGetSysDateTime(int jarg1, int jarg2, long jarg3); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdMsgGetSysDateTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdMsgGetSysDateTime(JNIEnv *env, jclass cls, jint jarg1, jint jarg2, jlong jarg3) { return 0; }
/* int Mtc_ImStFwdReject(int jarg1); not declared in the tree yet; called by MtcImStfwd:Mtc_ImStFwdReject */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcImStfwdJNI_Mtc_1ImStFwdReject(JNIEnv *env, jclass cls, jint jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcProfDbJNI ---- */
/* int Mtc_ProfDbAddExtnParm(String jarg1, String jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbAddExtnParm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbAddExtnParm(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) { return 0; }
/* int Mtc_ProfDbAddExtnParmN(String jarg1, int jarg2, String jarg3, int jarg4); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbAddExtnParmN */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbAddExtnParmN(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2, jstring jarg3, jint jarg4) { return 0; }
/* String Mtc_ProfDbGetAppVer(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetAppVer */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetAppVer(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ProfDbGetAreaCode(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetAreaCode */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetAreaCode(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ProfDbGetAutoLogin(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetAutoLogin */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetAutoLogin(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_ProfDbGetAvatarFile(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetAvatarFile */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetAvatarFile(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_ProfDbGetCountryCode(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetCountryCode */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetCountryCode(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ProfDbGetCpEnable(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetCpEnable */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetCpEnable(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ProfDbGetExtnParm(String jarg1, MtcString jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParm(JNIEnv *env, jclass cls, jstring jarg1, jobject jarg2) { return 0; }
/* int Mtc_ProfDbGetExtnParmBool(String jarg1, MtcNumber jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParmBool */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParmBool(JNIEnv *env, jclass cls, jstring jarg1, jobject jarg2) { return 0; }
/* int Mtc_ProfDbGetExtnParmCount(String jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParmCount */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParmCount(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ProfDbGetExtnParmInt(String jarg1, MtcNumber jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParmInt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParmInt(JNIEnv *env, jclass cls, jstring jarg1, jobject jarg2) { return 0; }
/* int Mtc_ProfDbGetExtnParmUint(String jarg1, MtcNumber jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParmUint */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParmUint(JNIEnv *env, jclass cls, jstring jarg1, jobject jarg2) { return 0; }
/* String Mtc_ProfDbGetExtnParmX(String jarg1, int jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetExtnParmX */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetExtnParmX(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_ProfDbGetRemPwd(); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbGetRemPwd */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbGetRemPwd(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_ProfDbSetAppVer(String jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetAppVer */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetAppVer(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ProfDbSetAreaCode(String jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetAreaCode */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetAreaCode(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ProfDbSetAutoLogin(boolean jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetAutoLogin */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetAutoLogin(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_ProfDbSetAvatarFile(String jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetAvatarFile */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetAvatarFile(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ProfDbSetCountryCode(String jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetCountryCode */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetCountryCode(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_ProfDbSetCpEnable(boolean jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetCpEnable */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetCpEnable(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_ProfDbSetExtnParm(String jarg1, String jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetExtnParm */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetExtnParm(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) { return 0; }
/* int Mtc_ProfDbSetExtnParmBool(String jarg1, boolean jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetExtnParmBool */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetExtnParmBool(JNIEnv *env, jclass cls, jstring jarg1, jboolean jarg2) { return 0; }
/* int Mtc_ProfDbSetExtnParmInt(String jarg1, int jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetExtnParmInt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetExtnParmInt(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return 0; }
/* int Mtc_ProfDbSetExtnParmUint(String jarg1, int jarg2); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetExtnParmUint */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetExtnParmUint(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return 0; }
/* int Mtc_ProfDbSetRemPwd(boolean jarg1); not declared in the tree yet; called by MtcProfDb:Mtc_ProfDbSetRemPwd */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProfDbJNI_Mtc_1ProfDbSetRemPwd(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcUriJNI ---- */
/* String Mtc_UriFormat(String jarg1, String jarg2, boolean jarg3); not declared in the tree yet; called by MtcUri:Mtc_UriFormat */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriFormat(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2, jboolean jarg3) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriFormatInt(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriFormatInt */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriFormatInt(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriFormatNat(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriFormatNat */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriFormatNat(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriFormatTelUri(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriFormatTelUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriFormatTelUri(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriFormatX(String jarg1, boolean jarg2); not declared in the tree yet; called by MtcUri:Mtc_UriFormatX */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriFormatX(JNIEnv *env, jclass cls, jstring jarg1, jboolean jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriGetDirectUri(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriGetDirectUri */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriGetDirectUri(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriGetHostPart(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriGetHostPart */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriGetHostPart(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriGetName(String jarg1, int jarg2); not declared in the tree yet; called by MtcUri:Mtc_UriGetName */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriGetName(JNIEnv *env, jclass cls, jstring jarg1, jint jarg2) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriGetTmnlType(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriGetTmnlType */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriGetTmnlType(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_UriGetUserPart(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriGetUserPart */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriGetUserPart(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }
/* boolean Mtc_UriIsValid(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriIsValid */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriIsValid(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* String Mtc_UriWebFormat(String jarg1); not declared in the tree yet; called by MtcUri:Mtc_UriWebFormat */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUriJNI_Mtc_1UriWebFormat(JNIEnv *env, jclass cls, jstring jarg1) { return (*env)->NewStringUTF(env, ""); }

/* ---- com.zenrimex.as.cmcc.lemon.MtcUtilJNI ---- */
/* void Mtc_AnyLogDbgStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogDbgStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogDbgStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* void Mtc_AnyLogErrStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogErrStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogErrStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* int Mtc_AnyLogFlush(); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogFlush */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogFlush(JNIEnv *env, jclass cls) { return 0; }
/* void Mtc_AnyLogInfoStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogInfoStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogInfoStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* void Mtc_AnyLogLoginDbgStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogLoginDbgStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogLoginDbgStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* void Mtc_AnyLogLoginErrStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogLoginErrStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogLoginErrStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* int Mtc_AnyLogLoginFlush(); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogLoginFlush */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogLoginFlush(JNIEnv *env, jclass cls) { return 0; }
/* void Mtc_AnyLogLoginInfoStr(String jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_AnyLogLoginInfoStr */
JNIEXPORT void JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1AnyLogLoginInfoStr(JNIEnv *env, jclass cls, jstring jarg1, jstring jarg2) {}
/* int Mtc_CmdRun(String jarg1); not declared in the tree yet; called by MtcUtil:Mtc_CmdRun */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1CmdRun(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_GetAccessNetType(); not declared in the tree yet; called by MtcUtil:Mtc_GetAccessNetType */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1GetAccessNetType(JNIEnv *env, jclass cls) { return 0; }
/* String Mtc_GetImdnMsgId(); not declared in the tree yet; called by MtcUtil:Mtc_GetImdnMsgId */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1GetImdnMsgId(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
/* String Mtc_GetLclIp(int jarg1); not declared in the tree yet; called by MtcUtil:Mtc_GetLclIp */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1GetLclIp(JNIEnv *env, jclass cls, jint jarg1) { return (*env)->NewStringUTF(env, ""); }
/* int Mtc_GetLclIpCnt(); not declared in the tree yet; called by MtcUtil:Mtc_GetLclIpCnt */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1GetLclIpCnt(JNIEnv *env, jclass cls) { return 0; }
/* int Mtc_SysTime2Time(long jarg1, ST_MTC_SYS_TIME jarg2, MtcNumber jarg3); not declared in the tree yet; called by MtcUtil:Mtc_SysTime2Time */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1SysTime2Time(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg2, jobject jarg3) { return 0; }
/* int Mtc_TestHttpDecode(String jarg1); not declared in the tree yet; called by MtcUtil:Mtc_TestHttpDecode */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TestHttpDecode(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_TestSipDecode(String jarg1); not declared in the tree yet; called by MtcUtil:Mtc_TestSipDecode */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TestSipDecode(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_Time2SysTime(int jarg1, long jarg2, ST_MTC_SYS_TIME jarg3); not declared in the tree yet; called by MtcUtil:Mtc_Time2SysTime */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1Time2SysTime(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2, jobject jarg3) { return 0; }
/* int Mtc_TimerCreate(int jarg1, boolean jarg2, long jarg3, MtcNumber jarg4); not declared in the tree yet; called by MtcUtil:Mtc_TimerCreate */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerCreate(JNIEnv *env, jclass cls, jint jarg1, jboolean jarg2, jlong jarg3, jobject jarg4) { return 0; }
/* int Mtc_TimerDelete(int jarg1); not declared in the tree yet; called by MtcUtil:Mtc_TimerDelete */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerDelete(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* boolean Mtc_TimerIsRun(int jarg1); not declared in the tree yet; called by MtcUtil:Mtc_TimerIsRun */
JNIEXPORT jboolean JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerIsRun(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_TimerSchedule(int jarg1, long jarg2, int jarg3); not declared in the tree yet; called by MtcUtil:Mtc_TimerSchedule */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerSchedule(JNIEnv *env, jclass cls, jint jarg1, jlong jarg2, jint jarg3) { return 0; }
/* int Mtc_TimerStart(int jarg1, int jarg2); not declared in the tree yet; called by MtcUtil:Mtc_TimerStart */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerStart(JNIEnv *env, jclass cls, jint jarg1, jint jarg2) { return 0; }
/* int Mtc_TimerStop(int jarg1); not declared in the tree yet; called by MtcUtil:Mtc_TimerStop */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1TimerStop(JNIEnv *env, jclass cls, jint jarg1) { return 0; }
/* int Mtc_UtilLeave(long jarg1, long jarg2); not declared in the tree yet; called by MtcUtil:Mtc_UtilLeave */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1UtilLeave(JNIEnv *env, jclass cls, jlong jarg1, jlong jarg2) { return 0; }
/* long Mtc_ZjsonObjectGet(long jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_ZjsonObjectGet */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1ZjsonObjectGet(JNIEnv *env, jclass cls, jlong jarg1, jstring jarg2) { return 0; }
/* long Mtc_ZjsonObjectGetNumber(long jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_ZjsonObjectGetNumber */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1ZjsonObjectGetNumber(JNIEnv *env, jclass cls, jlong jarg1, jstring jarg2) { return 0; }
/* String Mtc_ZjsonObjectGetString(long jarg1, String jarg2); not declared in the tree yet; called by MtcUtil:Mtc_ZjsonObjectGetString */
JNIEXPORT jstring JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1ZjsonObjectGetString(JNIEnv *env, jclass cls, jlong jarg1, jstring jarg2) { return (*env)->NewStringUTF(env, ""); }
/* long Mtc_ZjsonParse(long jarg1, String jarg2, int jarg3); not declared in the tree yet; called by MtcUtil:Mtc_ZjsonParse */
JNIEXPORT jlong JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcUtilJNI_Mtc_1ZjsonParse(JNIEnv *env, jclass cls, jlong jarg1, jstring jarg2, jint jarg3) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcCliCfgJNI ---- */
/* int Mtc_CliCfgSetLogcatPrint(boolean jarg1); neither it nor its wrapper MtcCliCfg is in the tree yet; MtcCliCfg.Mtc_CliCfgSetLogcatPrint is called by com.privatia.imsdk */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliCfgJNI_Mtc_1CliCfgSetLogcatPrint(JNIEnv *env, jclass cls, jboolean jarg1) { return 0; }
/* int Mtc_AsCliCfgSetLogDir(String jarg1); neither it nor its wrapper MtcCliCfg is in the tree yet; MtcCliCfg.Mtc_AsCliCfgSetLogDir is called by com.privatia.imsdk */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliCfgJNI_Mtc_1AsCliCfgSetLogDir(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
/* int Mtc_AsCliCfgSetContext(Object jarg1); neither it nor its wrapper MtcCliCfg is in the tree yet; MtcCliCfg.Mtc_AsCliCfgSetContext is called by com.privatia.imsdk */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcCliCfgJNI_Mtc_1AsCliCfgSetContext(JNIEnv *env, jclass cls, jobject jarg1) { return 0; }

/* ---- com.zenrimex.as.cmcc.lemon.MtcProvDbJNI ---- */
/* int Mtc_AsProvDbSetTmnlType(String jarg1); neither it nor its wrapper MtcProvDb is in the tree yet; MtcProvDb.Mtc_AsProvDbSetTmnlType is called by com.privatia.imsdk */
JNIEXPORT jint JNICALL Java_com_zenrimex_as_cmcc_lemon_MtcProvDbJNI_Mtc_1AsProvDbSetTmnlType(JNIEnv *env, jclass cls, jstring jarg1) { return 0; }
