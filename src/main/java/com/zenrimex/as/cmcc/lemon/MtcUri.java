/*
 * Exposes native URI routines as static methods: checking a URI, reformatting it in several
 * styles, and extracting parts such as the user part, host part or name. Each method hands its
 * arguments straight to MtcUriJNI and returns the native result unchanged, with no checks or
 * caching on the Java side.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcUriConstants lets this class and its callers refer to the terminal-type strings
 * and negative format codes without qualifying them.
 */
public class MtcUri implements MtcUriConstants {
  public static boolean Mtc_UriIsValid(String pcUri) {
    return MtcUriJNI.Mtc_UriIsValid(pcUri);
  }

  public static String Mtc_UriFormat(String pcUri, String pcTrmType, boolean bTelUri) {
    return MtcUriJNI.Mtc_UriFormat(pcUri, pcTrmType, bTelUri);
  }

  public static String Mtc_UriWebFormat(String pcUri) {
    return MtcUriJNI.Mtc_UriWebFormat(pcUri);
  }

  public static String Mtc_UriFormatX(String pcUri, boolean bTelUri) {
    return MtcUriJNI.Mtc_UriFormatX(pcUri, bTelUri);
  }

  public static String Mtc_UriFormatTelUri(String pcUri) {
    return MtcUriJNI.Mtc_UriFormatTelUri(pcUri);
  }

  public static String Mtc_UriFormatNat(String pcUri) {
    return MtcUriJNI.Mtc_UriFormatNat(pcUri);
  }

  public static String Mtc_UriFormatInt(String pcUri) {
    return MtcUriJNI.Mtc_UriFormatInt(pcUri);
  }

  public static String Mtc_UriGetName(String pcUri, int iNameSize) {
    return MtcUriJNI.Mtc_UriGetName(pcUri, iNameSize);
  }

  public static String Mtc_UriGetUserPart(String pcUri) {
    return MtcUriJNI.Mtc_UriGetUserPart(pcUri);
  }

  public static String Mtc_UriGetHostPart(String pcUri) {
    return MtcUriJNI.Mtc_UriGetHostPart(pcUri);
  }

  public static String Mtc_UriGetDirectUri(String pcUri) {
    return MtcUriJNI.Mtc_UriGetDirectUri(pcUri);
  }

  public static String Mtc_UriGetTmnlType(String pcUri) {
    return MtcUriJNI.Mtc_UriGetTmnlType(pcUri);
  }

}
