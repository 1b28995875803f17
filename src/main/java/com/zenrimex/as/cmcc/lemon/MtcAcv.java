/*
 * Static facade whose two commit methods pass all five arguments unchanged to the same-named
 * MtcAcvJNI natives and return nothing.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAcv {
    public static void Mtc_AcvCommit(String arg0, String arg1, String arg2, String arg3, String arg4) {
        MtcAcvJNI.Mtc_AcvCommit(arg0, arg1, arg2, arg3, arg4);
    }
    public static void Mtc_AcvCommitX(String arg0, MtcString arg1, String arg2, String arg3, String arg4) {
        MtcAcvJNI.Mtc_AcvCommitX(arg0, arg1, arg2, arg3, arg4);
    }
}
