/*
 * Static pass-through layer for native profile and avatar calls: each method hands its arguments,
 * in the same order, to the same-named native method in MtcAsProfileJNI and returns its result
 * unchanged. Methods taking pHttpCtx return an int. The URL, cookie and body getters take only int
 * values and return a String, or a plain Object for the cookie. Implementing MtcAsProfileConstants
 * lets this class and its subclasses use the cookie and URL codes by simple name.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsProfile implements MtcAsProfileConstants
{
    public static int Mtc_AsProfileGetInfo(Object pHttpCtx) {
        return MtcAsProfileJNI.Mtc_AsProfileGetInfo(pHttpCtx);
    }

    public static int Mtc_AsProfileSetInfo(Object pHttpCtx, java.lang.String strMuc, java.lang.String strNickName, java.lang.String strUserGender, java.lang.String strSignature) {
        return MtcAsProfileJNI.Mtc_AsProfileSetInfo(pHttpCtx, strMuc, strNickName, strUserGender, strSignature);
    }

    public static int Mtc_AsProfileGetOtherInfo(Object pHttpCtx, java.lang.String strId) {
        return MtcAsProfileJNI.Mtc_AsProfileGetOtherInfo(pHttpCtx, strId);
    }

    public static int Mtc_AsProfileChangeAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String avatarFileName) {
        return MtcAsProfileJNI.Mtc_AsProfileChangeAvatar(pHttpCtx, avatarUrl, avatarFileName);
    }

    public static int Mtc_AsProfileUploadAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String avatarFileName, java.lang.String encrypt) {
        return MtcAsProfileJNI.Mtc_AsProfileUploadAvatar(pHttpCtx, avatarUrl, avatarFileName, encrypt);
    }

    public static int Mtc_AsProfileDownloadAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String encrypt) {
        return MtcAsProfileJNI.Mtc_AsProfileDownloadAvatar(pHttpCtx, avatarUrl, encrypt);
    }

    /**
     * Takes two plain ints, so nothing stops a caller from swapping uType and uCookieType or
     * passing a code from the wrong group in MtcAsProfileConstants. The thumbnail getter below has
     * the same shape.
     */
    public static String Mtc_AsProfileGetAvatarOriginUrl(int uType, int uCookieType) {
        return MtcAsProfileJNI.Mtc_AsProfileGetAvatarOriginUrl(uType, uCookieType);
    }

    public static String Mtc_AsProfileGetAvatarThumbUrl(int uType, int uCookieType) {
        return MtcAsProfileJNI.Mtc_AsProfileGetAvatarThumbUrl(uType, uCookieType);
    }

    public static Object Mtc_AsProfileGetCookie(int eType, int uCookieType) {
        return MtcAsProfileJNI.Mtc_AsProfileGetCookie(eType, uCookieType);
    }

    public static String Mtc_AsProfileGetProfileInfoBody(int uBodyId) {
        return MtcAsProfileJNI.Mtc_AsProfileGetProfileInfoBody(uBodyId);
    }

    public static String Mtc_AsProfileGetOtherProfileInfoBody(int uBodyId) {
        return MtcAsProfileJNI.Mtc_AsProfileGetOtherProfileInfoBody(uBodyId);
    }

}
