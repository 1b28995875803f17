/*
 * Exposes IM conference operations as static methods that pass their arguments unchanged to the
 * same-named method of MtcImConfJNI and return its result without checking or converting it.
 * Implementing MtcImConfConstants lets callers reach the state and user-status codes through this
 * class. The class holds no state of its own, so any list, group or conference that the ids and
 * indexes refer to lives behind MtcImConfJNI.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImConf implements MtcImConfConstants{
	public static int Mtc_ImConfMSubsConfLst(int lstId) {
		return MtcImConfJNI.Mtc_ImConfMSubsConfLst(lstId);
	}

	public static int Mtc_ImConfMSubsConf(String confUri) {
		return MtcImConfJNI.Mtc_ImConfMSubsConf(confUri);
	}

	/**
	 * Takes no index, unlike most getters here, and none of the index-taking methods below checks
	 * its argument against this or any other count.
	 */
	public static int Mtc_ImConfMGetConfGrpSize() {
		return MtcImConfJNI.Mtc_ImConfMGetConfGrpSize();
	}

	public static int Mtc_ImConfMGetConfGrpId(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfGrpId(groupIndex);
	}

	public static String Mtc_ImConfMGetConfGrpSessId(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfGrpSessId(groupIndex);
	}

	public static String Mtc_ImConfMGetConfConvId(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfConvId(groupIndex);
	}

	public static int Mtc_ImConfGetVersion(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetVersion(groupIndex);
	}

	public static String Mtc_ImConfMGetConfName(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfName(groupIndex);
	}

	public static int Mtc_ImConfMGetConfGrpType(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfGrpType(groupIndex);
	}

	public static int Mtc_ImConfMGetConfGrpVer(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfMGetConfGrpVer(groupIndex);
	}

	/**
	 * Like the other getters, returns whatever MtcImConfJNI gives for groupIndex, with no fallback
	 * value chosen here.
	 */
	public static boolean Mtc_ImConfGetActive(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetActive(groupIndex);
	}

	public static boolean Mtc_ImConfGetLocked(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetLocked(groupIndex);
	}

	public static boolean Mtc_ImConfGetIsChange(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetIsChange(groupIndex);
	}

	public static int Mtc_ImConfGetOfflineSm(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetOfflineSm(groupIndex);
	}

	public static int Mtc_ImConfGetMaxUsrCnt(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetMaxUsrCnt(groupIndex);
	}

	public static int Mtc_ImConfGetGroupType(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetGroupType(groupIndex);
	}

	public static int Mtc_ImConfGetUsrCnt(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetUsrCnt(groupIndex);
	}

	public static String Mtc_ImConfGetSubject(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetSubject(groupIndex);
	}

	public static String Mtc_ImConfGetDispName(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetDispName(groupIndex);
	}

	public static String Mtc_ImConfGetGrpSessId(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetGrpSessId(groupIndex);
	}

	public static int Mtc_ImConfGetPartpLstId(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetPartpLstId(groupIndex);
	}

	public static int Mtc_ImConfGetGrpStatus(int groupIndex) {
		return MtcImConfJNI.Mtc_ImConfGetGrpStatus(groupIndex);
	}

	public static int Mtc_ImConfGrpLstCreate() {
		return MtcImConfJNI.Mtc_ImConfGrpLstCreate();
	}

	/**
	 * grpId, grpName and capCnt are forwarded unchanged, and a null grpName is not rejected here,
	 * so its handling rests with MtcImConfJNI.
	 */
	public static int Mtc_ImConfGrpLstAdd(int grpId, String grpName, int capCnt) {
		return MtcImConfJNI.Mtc_ImConfGrpLstAdd(grpId, grpName, capCnt);
	}

	/**
	 * isList and subsList go through together as given, and this method neither parses nor
	 * validates subsList.
	 */
	public static int Mtc_ImConfHttpSubsInfoLst(int lstId, boolean isList, String subsList) {
		return MtcImConfJNI.Mtc_ImConfHttpSubsInfoLst(lstId, isList, subsList);
	}

	public static int Mtc_ImConfHttpGetInfoLstSize(int lstId) {
		return MtcImConfJNI.Mtc_ImConfHttpGetInfoLstSize(lstId);
	}

	/**
	 * Takes the same lstId as the size call above plus a confIdx, and nothing here ties confIdx to
	 * that size.
	 */
	public static int Mtc_ImConfHttpGetConfId(int lstId, int confIdx) {
		return MtcImConfJNI.Mtc_ImConfHttpGetConfId(lstId, confIdx);
	}


}
