/*
 * Static wrappers over MtcAsTackingJNI: each passes its arguments straight to the same-named
 * native method and returns its result, with one conversion in Mtc_AsHttpCreateTacking. Request
 * methods take a context object and return an int, while Mtc_AsHttpTackingGetBody takes only an
 * int id and returns a String. No state is kept between calls.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsTacking implements MtcAsTackingConstants
{
    public static int Mtc_AsHttpGetTackingList(Object pHttpCtx,  java.lang.String strOffset, java.lang.String strNum) {
        return MtcAsTackingJNI.Mtc_AsHttpGetTackingList(pHttpCtx, strOffset, strNum);
    }

    public static int Mtc_AsHttpDeleteTacking(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTrackId, java.lang.String strsubClass, java.lang.String strextend) {
        return MtcAsTackingJNI.Mtc_AsHttpDeleteTacking(pHttpCtx, strchatId, strTrackId, strsubClass, strextend);
    }

    /**
     * pId is a SWIG pointer wrapper, and getCPtr turns it into the raw long that the native
     * signature expects. Every other argument passes unchanged.
     */
    public static int Mtc_AsHttpCreateTacking(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTitle, java.lang.String strContent, boolean bIsRead, SWIGTYPE_p_uint64_t pId, java.lang.String strsubClass, java.lang.String strshapeSign, java.lang.String strtrackIcon, java.lang.String strextend, java.lang.String strsubPackageId) {
        return MtcAsTackingJNI.Mtc_AsHttpCreateTacking(pHttpCtx, strchatId, strTitle, strContent, bIsRead, SWIGTYPE_p_uint64_t.getCPtr(pId), strsubClass, strshapeSign, strtrackIcon, strextend, strsubPackageId);
    }

    public static int Mtc_AsHttpGetTackingInfo(Object pHttpCtx, java.lang.String strTrackId) {
        return MtcAsTackingJNI.Mtc_AsHttpGetTackingInfo(pHttpCtx, strTrackId);
    }

    public static int Mtc_AsHttpSetTackingTop(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTrackId, boolean isTop) {
        return MtcAsTackingJNI.Mtc_AsHttpSetTackingTop(pHttpCtx, strchatId, strTrackId, isTop);
    }

    public static String Mtc_AsHttpTackingGetBody(int uBodyId) {
        return MtcAsTackingJNI.Mtc_AsHttpTackingGetBody(uBodyId);
    }
}
