/*
 * Static wrappers around MtcImIshareJNI for image sharing. Mtc_ImIShareSend starts from a cookie,
 * URI, file name and content type, and the remaining methods act on an int hIShare handle. Accept,
 * reject, cancel and release act on the share, while the getters read its name, type, sizes,
 * participants and times. Each call forwards its arguments and returns the result unchanged,
 * except the system-time getter, which unwraps its argument first.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImIshare implements MtcImIshareConstants {
  /**
   * The EN_MTC_IM_ISHARE_CONT_IMG_ codes 0 to 3 fit contType, but any int is forwarded unchecked.
   */
  public static int Mtc_ImIShareSend(Object cookie, String uri, String fileName, int contType) {
    return MtcImIshareJNI.Mtc_ImIShareSend(cookie, uri, fileName, contType);
  }

  public static int Mtc_ImIShareAccept(int hIShare, String savPath) {
    return MtcImIshareJNI.Mtc_ImIShareAccept(hIShare, savPath);
  }

  public static int Mtc_ImIShareReject(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareReject(hIShare);
  }

  public static int Mtc_ImIShareCancel(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareCancel(hIShare);
  }

  public static int Mtc_ImIShareRelease(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareRelease(hIShare);
  }

  public static Object Mtc_ImIShareGetCookie(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetCookie(hIShare);
  }

  public static int Mtc_ImIShareSetCookie(int hIShare, Object uCookie) {
    return MtcImIshareJNI.Mtc_ImIShareSetCookie(hIShare, uCookie);
  }

  public static String Mtc_ImIShareGetName(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetName(hIShare);
  }

  public static int Mtc_ImIShareGetType(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetType(hIShare);
  }

  public static int Mtc_ImIShareGetSize(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetSize(hIShare);
  }

  public static int Mtc_ImIShareGetSentSize(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetSentSize(hIShare);
  }

  public static int Mtc_ImIShareGetRecvSize(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetRecvSize(hIShare);
  }

  public static int Mtc_ImIShareGetPartpType(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetPartpType(hIShare);
  }

  /**
   * The three participant getters share one shape: the handle plus two caller-supplied MtcString
   * objects, named for the URI and the display name.
   */
  public static int Mtc_ImIShareGetPartp(int hIShare, MtcString partpUri, MtcString partpDispName) {
    return MtcImIshareJNI.Mtc_ImIShareGetPartp(hIShare, partpUri, partpDispName);
  }

  public static int Mtc_ImIShareGetPartpLstId(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetPartpLstId(hIShare);
  }

  public static int Mtc_ImIShareGetOrigPartp(int hIShare, MtcString partpUri, MtcString partpDispName) {
    return MtcImIshareJNI.Mtc_ImIShareGetOrigPartp(hIShare, partpUri, partpDispName);
  }

  public static int Mtc_ImIShareGetOrigIdPartp(int hIShare, MtcString partpUri, MtcString partpDispName) {
    return MtcImIshareJNI.Mtc_ImIShareGetOrigIdPartp(hIShare, partpUri, partpDispName);
  }

  /**
   * getCPtr turns the SWIG wrapper into the pointer value it holds, and MtcImIshareJNI receives
   * that value rather than the Java object.
   */
  public static int Mtc_ImIShareGetSysDateTime(int hIShare, SWIGTYPE_p_ST_MTC_SYS_TIME pDateTime) {
    return MtcImIshareJNI.Mtc_ImIShareGetSysDateTime(hIShare, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(pDateTime));
  }

  public static int Mtc_ImIShareGetDateTime(int hIShare) {
    return MtcImIshareJNI.Mtc_ImIShareGetDateTime(hIShare);
  }
}
