/*
 * Exposes settings as static calls, each passing its arguments unchanged to the same-named static
 * method of MtcGsDbJNI and returning that result as-is. The class holds no fields, so every read
 * goes to that delegate, and a get after a set returns whatever the delegate stored. Most settings
 * come as a getter/setter pair. The location-info maximum valid time, the text maximum length and
 * both Hslp address values can only be read here. Setters return the delegate's int without
 * inspecting it.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcGsDbConstants puts that interface's constants in scope here and makes them
 * reachable as MtcGsDb members.
 */
public class MtcGsDb implements MtcGsDbConstants {

	public static boolean Mtc_GsDbGetPushEnable() {
		return MtcGsDbJNI.Mtc_GsDbGetPushEnable();
	}

	public static int Mtc_GsDbGetPullType() {
		return MtcGsDbJNI.Mtc_GsDbGetPullType();
	}

	public static boolean Mtc_GsDbGetPullOpen() {
		return MtcGsDbJNI.Mtc_GsDbGetPullOpen();
	}

	public static int Mtc_GsDbGetLocInfoMaxValidTime() {
		return MtcGsDbJNI.Mtc_GsDbGetLocInfoMaxValidTime();
	}

	public static int Mtc_GsDbGetBlockTimer() {
		return MtcGsDbJNI.Mtc_GsDbGetBlockTimer();
	}

	public static int Mtc_GsDbGetTxtMaxLen() {
		return MtcGsDbJNI.Mtc_GsDbGetTxtMaxLen();
	}

	public static String Mtc_GsDbGetOneApiHost() {
		return MtcGsDbJNI.Mtc_GsDbGetOneApiHost();
	}

	/**
	 * The port is a signed Java short, so ports above 32767 appear negative; 50000 fits only as
	 * (short) 50000, which is -15536, and (sPort & 0xFFFF) gives 50000 back.
	 */
	public static short Mtc_GsDbGetOneApiPort() {
		return MtcGsDbJNI.Mtc_GsDbGetOneApiPort();
	}

	public static String Mtc_GsDbGetOneApiRoot() {
		return MtcGsDbJNI.Mtc_GsDbGetOneApiRoot();
	}

	public static String Mtc_GsDbGetOneApiVers() {
		return MtcGsDbJNI.Mtc_GsDbGetOneApiVers();
	}

	public static String Mtc_GsDbGetHslpAddr() {
		return MtcGsDbJNI.Mtc_GsDbGetHslpAddr();
	}

	public static String Mtc_GsDbGetHslpAddrType() {
		return MtcGsDbJNI.Mtc_GsDbGetHslpAddrType();
	}

	public static int Mtc_GsDbGetMediaProtoType() {
		return MtcGsDbJNI.Mtc_GsDbGetMediaProtoType();
	}

	public static int Mtc_GsDbSetPushEnable(boolean bEnable) {
		return MtcGsDbJNI.Mtc_GsDbSetPushEnable(bEnable);
	}

	public static int Mtc_GsDbSetPullType(int iPullType) {
		return MtcGsDbJNI.Mtc_GsDbSetPullType(iPullType);
	}

	public static int Mtc_GsDbSetPullOpen(boolean bPull) {
		return MtcGsDbJNI.Mtc_GsDbSetPullOpen(bPull);
	}

	public static int Mtc_GsDbSetBlockTimer(int iSec) {
		return MtcGsDbJNI.Mtc_GsDbSetBlockTimer(iSec);
	}

	public static int Mtc_GsDbSetOneApiHost(String pcHost) {
		return MtcGsDbJNI.Mtc_GsDbSetOneApiHost(pcHost);
	}

	public static int Mtc_GsDbSetOneApiPort(short sPort) {
		return MtcGsDbJNI.Mtc_GsDbSetOneApiPort(sPort);
	}

	public static int Mtc_GsDbSetOneApiRoot(String pcRoot) {
		return MtcGsDbJNI.Mtc_GsDbSetOneApiRoot(pcRoot);
	}

	public static int Mtc_GsDbSetOneApiVers(String pcVers) {
		return MtcGsDbJNI.Mtc_GsDbSetOneApiVers(pcVers);
	}

	public static int Mtc_GsDbSetMediaProtoType(int iType) {
		return MtcGsDbJNI.Mtc_GsDbSetMediaProtoType(iType);
	}

	public static int Mtc_GsDbSetAllowedSmsType(int iType) {
		return MtcGsDbJNI.Mtc_GsDbSetAllowedSmsType(iType);
	}

	public static int Mtc_GsDbGetAllowedSmsType() {
		return MtcGsDbJNI.Mtc_GsDbGetAllowedSmsType();
	}

}
