/*
 * Offers static calls that create, answer and inspect items carrying free text, a
 * latitude/longitude/radius position, or both. Each call passes its arguments unchanged to the
 * same-named method of MtcGsGinfoJNI and returns that result without checks. Sending calls (Push,
 * RePush, PullViaFt, the MSRP fetches and the create-file calls) take an opaque pvCook object
 * first and return an int. The remaining calls address an existing item by its int iGInfoId:
 * accepting or denying, cancelling, releasing, and reading fields. The class keeps no state, so
 * cookies and item data live behind the delegate, and GetCookie/SetCookie read or replace a cookie
 * by id.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcGsGinfoConstants puts that interface's constants in scope here and makes them
 * reachable as MtcGsGinfo members.
 */
public class MtcGsGinfo implements MtcGsGinfoConstants {

	/**
	 * Base text push passes the cookie, then pcId, pcText and pcExtra in that order. The P variant
	 * below has the identical signature and differs only in which delegate method it reaches.
	 */
	public static int Mtc_GsGInfoPushText(Object pvCook, String pcId, String pcText, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushText(pvCook, pcId, pcText, pcExtra);
	}

	public static int Mtc_GsGInfoPushTextP(Object pvCook, String pcId, String pcText, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushTextP(pvCook, pcId, pcText, pcExtra);
	}

	/**
	 * The S variant adds a subject string and a long date-time after pcExtra. The ST variant
	 * appends one more int, iUntilTime, so ST is S plus a trailing argument.
	 */
	public static int Mtc_GsGInfoPushTextS(Object pvCook, String pcId, String pcText, String pcExtra, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushTextS(pvCook, pcId, pcText, pcExtra, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoPushTextST(Object pvCook, String pcId, String pcText, String pcExtra, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushTextST(pvCook, pcId, pcText, pcExtra, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * The U variant takes no text at all: iUntilTime follows pcId, then pcExtra. Switching a call
	 * from PushText to PushTextU means removing the text and putting the int in its place.
	 */
	public static int Mtc_GsGInfoPushTextU(Object pvCook, String pcId, int iUntilTime, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushTextU(pvCook, pcId, iUntilTime, pcExtra);
	}

	/**
	 * The X variant has no date-time but takes two strings after pcExtra, pcSubj then pcXtra.
	 * Swapping them still compiles, since both are String.
	 */
	public static int Mtc_GsGInfoPushTextX(Object pvCook, String pcId, String pcText, String pcExtra, String pcSubj,String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushTextX(pvCook, pcId, pcText, pcExtra, pcSubj, pcXtra);
	}

	/**
	 * Coordinate pushes take latitude before longitude as doubles, then the radius as a float,
	 * then pcId and pcExtra, e.g. (pvCook, 10.5, 20.25, 100f, id, extra). The P, S, ST and X forms
	 * extend this the same way as the text family.
	 */
	public static int Mtc_GsGInfoPushCoord(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoord(pvCook, dLat, dLon, fRad, pcId, pcExtra);
	}

	public static int Mtc_GsGInfoPushCoordP(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoordP(pvCook, dLat, dLon, fRad, pcId, pcExtra);
	}

	public static int Mtc_GsGInfoPushCoordS(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcExtra, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoordS(pvCook, dLat, dLon, fRad, pcId, pcExtra, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoPushCoordST(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcExtra, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoordST(pvCook, dLat, dLon, fRad, pcId, pcExtra, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * Unlike the other coordinate pushes, the U form takes no pcId: iUntilTime sits where pcId
	 * would be, followed by pcExtra.
	 */
	public static int Mtc_GsGInfoPushCoordU(Object pvCook, double dLat, double dLon, float fRad, int iUntilTime, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoordU(pvCook, dLat, dLon, fRad, iUntilTime, pcExtra);
	}

	public static int Mtc_GsGInfoPushCoordX(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcExtra, String pcSubj,String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushCoordX(pvCook, dLat, dLon, fRad, pcId, pcExtra, pcSubj, pcXtra);
	}

	/**
	 * Push-both puts pcId first, then latitude, longitude, radius, free text and pcExtra. In the
	 * coordinate family, by contrast, pcId comes after the radius.
	 */
	public static int Mtc_GsGInfoPushBoth(Object pvCook, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBoth(pvCook, pcId, dLat, dLon, fRad, pcFreeTxt, pcExtra);
	}

	public static int Mtc_GsGInfoPushBothP(Object pvCook, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBothP(pvCook, pcId, dLat, dLon, fRad, pcFreeTxt, pcExtra);
	}

	public static int Mtc_GsGInfoPushBothS(Object pvCook, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcExtra, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBothS(pvCook, pcId, dLat, dLon, fRad, pcFreeTxt, pcExtra, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoPushBothST(Object pvCook, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcExtra, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBothST(pvCook, pcId, dLat, dLon, fRad, pcFreeTxt, pcExtra, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * Push-both U keeps pcId but puts iUntilTime where pcFreeTxt would be, matching how PushTextU
	 * drops the text.
	 */
	public static int Mtc_GsGInfoPushBothU(Object pvCook, String pcId, double dLat, double dLon, float fRad, int iUntilTime, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBothU(pvCook, pcId, dLat, dLon, fRad, iUntilTime, pcExtra);
	}

	public static int Mtc_GsGInfoPushBothX(Object pvCook, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcExtra, String pcSubj,String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushBothX(pvCook, pcId, dLat, dLon, fRad, pcFreeTxt, pcExtra, pcSubj, pcXtra);
	}

	/**
	 * Re-push calls take pcCnvrId, pcDevId and pcGrpId instead of pcExtra. The S, ST and X text
	 * forms also insert pcPubId before the subject.
	 */
	public static int Mtc_GsGInfoRePushText(Object pvCook, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushText(pvCook, pcId, pcCnvrId, pcDevId, pcGrpId, pcSubj);
	}

	public static int Mtc_GsGInfoRePushTextP(Object pvCook, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushTextP(pvCook, pcId, pcCnvrId, pcDevId, pcGrpId, pcSubj);
	}

	/**
	 * Here pcPubId comes before pcSubj, and the long date-time follows. ST appends iUntilTime
	 * after the date-time.
	 */
	public static int Mtc_GsGInfoRePushTextS(Object pvCook, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcPubId, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushTextS(pvCook, pcId, pcCnvrId, pcDevId, pcGrpId, pcPubId, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoRePushTextST(Object pvCook, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcPubId, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushTextST(pvCook, pcId, pcCnvrId, pcDevId, pcGrpId, pcPubId, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * In RePushTextU, iUntilTime sits right after pcId, ahead of pcCnvrId, pcDevId and pcGrpId.
	 * Neither a subject nor pcPubId is passed.
	 */
	public static int Mtc_GsGInfoRePushTextU(Object pvCook, String pcId, int iUntilTime, String pcCnvrId, String pcDevId, String pcGrpId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushTextU(pvCook, pcId, iUntilTime, pcCnvrId, pcDevId, pcGrpId);
	}

	public static int Mtc_GsGInfoRePushTextX(Object pvCook, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcPubId, String pcSubj, String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushTextX(pvCook, pcId, pcCnvrId, pcDevId, pcGrpId, pcPubId, pcSubj, pcXtra);
	}

	/**
	 * Re-pushed coordinates keep PushCoord's leading latitude, longitude, radius and pcId, then
	 * take pcCnvrId, pcDevId and pcGrpId. Unlike the text family, no coordinate re-push form
	 * carries pcPubId.
	 */
	public static int Mtc_GsGInfoRePushCoord(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcCnvrId, String pcDevId, String pcGrpId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoord(pvCook, dLat, dLon, fRad, pcId, pcCnvrId, pcDevId, pcGrpId);
	}

	public static int Mtc_GsGInfoRePushCoordP(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcCnvrId, String pcDevId, String pcGrpId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoordP(pvCook, dLat, dLon, fRad, pcId, pcCnvrId, pcDevId, pcGrpId);
	}

	public static int Mtc_GsGInfoRePushCoordS(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoordS(pvCook, dLat, dLon, fRad, pcId, pcCnvrId, pcDevId, pcGrpId, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoRePushCoordST(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoordST(pvCook, dLat, dLon, fRad, pcId, pcCnvrId, pcDevId, pcGrpId, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * RePushCoordU puts iUntilTime before pcId and passes no pcGrpId, so it takes one id string
	 * fewer than the other coordinate re-push forms.
	 */
	public static int Mtc_GsGInfoRePushCoordU(Object pvCook, double dLat, double dLon, float fRad, int iUntilTime, String pcId, String pcCnvrId, String pcDevId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoordU(pvCook, dLat, dLon, fRad, iUntilTime, pcId, pcCnvrId, pcDevId);
	}

	public static int Mtc_GsGInfoRePushCoordX(Object pvCook, double dLat, double dLon, float fRad, String pcId, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushCoordX(pvCook, dLat, dLon, fRad, pcId, pcCnvrId, pcDevId, pcGrpId, pcSubj, pcXtra);
	}

	/**
	 * Re-push-both calls its radius fl. It sits in the same position as fRad in PushBoth, between
	 * longitude and pcFreeTxt. No form in this family carries pcPubId.
	 */
	public static int Mtc_GsGInfoRePushBoth(Object pvCook, String pcId, double dLat, double dLon, float fl, String pcFreeTxt, String pcCnvrId, String pcDevId, String pcGrpId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBoth(pvCook, pcId, dLat, dLon, fl, pcFreeTxt, pcCnvrId, pcDevId, pcGrpId);
	}

	public static int Mtc_GsGInfoRePushBothP(Object pvCook, String pcId, double dLat, double dLon, float fl, String pcFreeTxt, String pcCnvrId, String pcDevId, String pcGrpId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBothP(pvCook, pcId, dLat, dLon, fl, pcFreeTxt, pcCnvrId, pcDevId, pcGrpId);
	}

	public static int Mtc_GsGInfoRePushBothS(Object pvCook, String pcId, double dLat, double dLon, float fl, String pcFreeTxt, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, long lDateTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBothS(pvCook, pcId, dLat, dLon, fl, pcFreeTxt, pcCnvrId, pcDevId, pcGrpId, pcSubj, lDateTime);
	}

	public static int Mtc_GsGInfoRePushBothST(Object pvCook, String pcId, double dLat, double dLon, float fl, String pcFreeTxt, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, long lDateTime, int iUntilTime) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBothST(pvCook, pcId, dLat, dLon, fl, pcFreeTxt, pcCnvrId, pcDevId, pcGrpId, pcSubj, lDateTime, iUntilTime);
	}

	/**
	 * RePushBothU inserts iUntilTime between the radius and pcFreeTxt and, like RePushCoordU,
	 * passes no pcGrpId.
	 */
	public static int Mtc_GsGInfoRePushBothU(Object pvCook, String pcId, double dLat, double dLon, float fl, int iUntilTime, String pcFreeTxt, String pcCnvrId, String pcDevId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBothU(pvCook, pcId, dLat, dLon, fl, iUntilTime, pcFreeTxt, pcCnvrId, pcDevId);
	}

	public static int Mtc_GsGInfoRePushBothX(Object pvCook, String pcId, double dLat, double dLon, float fl, String pcFreeTxt, String pcCnvrId, String pcDevId, String pcGrpId, String pcSubj, String pcXtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoRePushBothX(pvCook, pcId, dLat, dLon, fl, pcFreeTxt, pcCnvrId, pcDevId, pcGrpId, pcSubj, pcXtra);
	}

	/**
	 * Accepting or denying an incoming push takes only the item id. Both calls return the
	 * delegate's int unchanged.
	 */
	public static int Mtc_GsGInfoPushAcpt(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushAcpt(iGInfoId);
	}

	public static int Mtc_GsGInfoPushDeny(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPushDeny(iGInfoId);
	}

	/**
	 * Starts a pull tied to pcChatId with only a cookie. The answering side is PullAcpt or
	 * PullDeny, addressed by item id.
	 */
	public static int Mtc_GsGInfoPullViaFt(Object pvCook, String pcChatId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPullViaFt(pvCook, pcChatId);
	}

	/**
	 * Accepting a pull supplies, in order, an int ratio code, a key string, latitude, longitude,
	 * radius and pcExtra.
	 */
	public static int Mtc_GsGInfoPullAcpt(int iGInfoId, int ieRatio, String pcKey, double dLat, double dLon, float fRad, String pcExtra) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPullAcpt(iGInfoId, ieRatio, pcKey, dLat, dLon, fRad, pcExtra);
	}

	public static int Mtc_GsGInfoPullDeny(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoPullDeny(iGInfoId);
	}

	/**
	 * Fetch calls name the sender (pcFrom) and a file id, and the X form adds pcUuid as a fourth
	 * argument. Neither name has the Gs prefix used elsewhere, so a search for Mtc_GsGInfo misses
	 * both.
	 */
	public static int Mtc_GInfoFetchViaMsrp(Object pvCook, String pcFrom, String pcFileId) {
		return MtcGsGinfoJNI.Mtc_GInfoFetchViaMsrp(pvCook, pcFrom, pcFileId);
	}

	public static int Mtc_GInfoFetchViaMsrpX(Object pvCook, String pcFrom, String pcFileId, String pcUuid) {
		return MtcGsGinfoJNI.Mtc_GInfoFetchViaMsrpX(pvCook, pcFrom, pcFileId, pcUuid);
	}

	/**
	 * Cancel returns an int, but Release below returns void, so nothing from the release call
	 * reaches Java.
	 */
	public static int Mtc_GsGInfoCancel(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoCancel(iGInfoId);
	}

	public static void Mtc_GsGInfoRelease(int iGInfoId) {
		MtcGsGinfoJNI.Mtc_GsGInfoRelease(iGInfoId);
	}

	/**
	 * This class keeps no map from ids to cookies. GetCookie returns whatever object the delegate
	 * links to iGInfoId, and SetCookie replaces that object and returns an int.
	 */
	public static Object Mtc_GsGInfoGetCookie(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetCookie(iGInfoId);
	}

	public static int Mtc_GsGInfoSetCookie(int iGInfoId, Object pvCook) {
		return MtcGsGinfoJNI.Mtc_GsGInfoSetCookie(iGInfoId, pvCook);
	}

	public static int Mtc_GsGInfoGetType(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetType(iGInfoId);
	}

	public static String Mtc_GsGInfoGetFreeText(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetFreeText(iGInfoId);
	}

	public static double Mtc_GsGInfoGetLatitude(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetLatitude(iGInfoId);
	}

	public static double Mtc_GsGInfoGetLongitude(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetLongitude(iGInfoId);
	}

	public static float Mtc_GsGInfoGetRadius(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetRadius(iGInfoId);
	}

	public static int Mtc_GsGInfoGetPartpType(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetPartpType(iGInfoId);
	}

	/**
	 * The two MtcString holders go to the delegate by reference, so anything it writes into nId
	 * and nDispName is visible to the caller afterwards. GetOrigPartp and GetOwnerPartp below use
	 * the same out-parameter pattern.
	 */
	public static int Mtc_GsGInfoGetPartp(int iGInfoId, MtcString nId, MtcString nDispName) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetPartp(iGInfoId, nId, nDispName);
	}

	public static int Mtc_GsGInfoGetPartpLstId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetPartpLstId(iGInfoId);
	}

	public static int Mtc_GsGInfoGetOrigPartp(int iGInfoId, MtcString nId, MtcString nDispName) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetOrigPartp(iGInfoId, nId, nDispName);
	}

	public static int Mtc_GsGInfoGetOwnerPartp(int iGInfoId, MtcString nId, MtcString nDispName) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetOwnerPartp(iGInfoId, nId, nDispName);
	}

	/**
	 * The date-time is a long, while GetTimestamp and GetUntilTime return int. Storing this value
	 * in an int would cut off anything above 2147483647.
	 */
	public static long Mtc_GsGInfoGetDateTime(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetDateTime(iGInfoId);
	}

	public static int Mtc_GsGInfoGetTimestamp(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetTimestamp(iGInfoId);
	}

	public static int Mtc_GsGInfoGetUntilTime(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetUntilTime(iGInfoId);
	}

	/**
	 * HasLabel reports whether a label is present separately from GetLabel, so a caller can test
	 * before reading the string.
	 */
	public static boolean Mtc_GsGInfoHasLabel(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasLabel(iGInfoId);
	}

	public static String Mtc_GsGInfoGetLabel(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetLabel(iGInfoId);
	}

	public static String Mtc_GsGInfoGetTrsfId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetTrsfId(iGInfoId);
	}

	public static boolean Mtc_GsGInfoGetIsFocus(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetIsFocus(iGInfoId);
	}

	public static String Mtc_GsGInfoGetSubject(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetSubject(iGInfoId);
	}

	public static String Mtc_GsGInfoGetGrpChatId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetGrpChatId(iGInfoId);
	}

	public static int Mtc_GsGInfoGetImdnType(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetImdnType(iGInfoId);
	}

	public static String Mtc_GsGInfoGetImdnMsgId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetImdnMsgId(iGInfoId);
	}

	public static String Mtc_GsGInfoGetDeviceId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetDeviceId(iGInfoId);
	}

	/**
	 * Each of the six Has...Ind calls returns one boolean flag for the item. There is no combined
	 * getter, so reading every indicator takes six calls.
	 */
	public static boolean Mtc_GsGInfoHasPubInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasPubInd(iGInfoId);
	}

	public static boolean Mtc_GsGInfoHasSpamInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasSpamInd(iGInfoId);
	}

	public static boolean Mtc_GsGInfoHasDirectInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasDirectInd(iGInfoId);
	}

	public static boolean Mtc_GsGInfoHasCcInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasCcInd(iGInfoId);
	}

	public static boolean Mtc_GsGInfoHasSilenceInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasSilenceInd(iGInfoId);
	}

	public static boolean Mtc_GsGInfoHasOffInd(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoHasOffInd(iGInfoId);
	}

	public static String Mtc_GsGInfoGetConvId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetConvId(iGInfoId);
	}

	public static String Mtc_GsGInfoGetContId(int iGInfoId) {
		return MtcGsGinfoJNI.Mtc_GsGInfoGetContId(iGInfoId);
	}

	/**
	 * SaveData is the only call here that returns a String. It takes both the item id and an
	 * explicit pcId, the coordinates, free text and pcData. LoadData below takes a cookie, a pcId
	 * and pcData.
	 */
	public static String Mtc_GsGInfoSaveData(Object pvCook, int iGInfoId, String pcId, double dLat, double dLon, float fRad, String pcFreeTxt, String pcData) {
		return MtcGsGinfoJNI.Mtc_GsGInfoSaveData(pvCook, iGInfoId, pcId, dLat, dLon, fRad, pcFreeTxt, pcData);
	}

	public static int Mtc_GsGInfoLoadData(Object pvCook, String pcId, String pcData) {
		return MtcGsGinfoJNI.Mtc_GsGInfoLoadData(pvCook, pcId, pcData);
	}

	/**
	 * The create-file calls take pcCnvrId and pcDevId. This name is spelled Creat, unlike the two
	 * calls below, so a search for Mtc_CreateGsGInfo misses it.
	 */
	public static int Mtc_CreatGsGInfoPushTextFile(Object pvCook, String pcCnvrId, String pcDevId, String pcFreeTxt) {
		return MtcGsGinfoJNI.Mtc_CreatGsGInfoPushTextFile(pvCook, pcCnvrId, pcDevId, pcFreeTxt);
	}

	/**
	 * This call takes longitude before latitude, the reverse of every Push and RePush method, and
	 * passes them straight through. For latitude 10.5 and longitude 20.25, pass (pvCook, 20.25,
	 * 10.5, ...).
	 */
	public static int Mtc_CreateGsGInfoPushCoordFile(Object pvCook, double longitude, double latitude, float fl, String pcCnvrId, String pcDevId) {
		return MtcGsGinfoJNI.Mtc_CreateGsGInfoPushCoordFile(pvCook, longitude, latitude, fl, pcCnvrId, pcDevId);
	}

	/**
	 * PushBothFile puts pcCnvrId right after the cookie, then longitude, latitude, radius and free
	 * text, with pcDevId last. In the coordinate file call, by contrast, both ids come at the end.
	 */
	public static int Mtc_CreateGsGInfoPushBothFile(Object pvCook, String pcCnvrId, double longitude, double latitude,float fl, String pcFreeTxt, String pcDevId) {
		return MtcGsGinfoJNI.Mtc_CreateGsGInfoPushBothFile(pvCook, pcCnvrId, longitude, latitude, fl, pcFreeTxt, pcDevId);
	}

}
