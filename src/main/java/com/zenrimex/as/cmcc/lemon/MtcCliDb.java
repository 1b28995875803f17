/*
 * Provides static getter and setter methods, plus one apply call, for a large set of client
 * configuration values. Every method passes its arguments unchanged to the static method of the
 * same name in MtcCliDbJNI and returns that method's result unchanged. The class declares no
 * fields and adds no checks, caching, locking or conversion. Ranges, null handling, thread
 * behaviour and the meaning of each returned int therefore depend entirely on MtcCliDbJNI.
 * Implementing MtcCliDbConstants lets that interface's constants be used through this class by
 * their simple names. Nothing here enforces an order of calls, so any sequence needed between
 * setters and Mtc_AsCliDbApplyAll is left to callers.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Every member is static and no constructor is declared, so Java supplies a public no-argument
 * one. An instance carries no state and is never needed to call these methods.
 */
public class MtcCliDb implements MtcCliDbConstants {
   /**
    * Takes no arguments and returns the int from MtcCliDbJNI.Mtc_AsCliDbApplyAll as is. This class
    * does not track which setters ran before it, so the call acts on whatever MtcCliDbJNI holds at
    * that moment.
    */
   public static int Mtc_AsCliDbApplyAll() {
    return MtcCliDbJNI.Mtc_AsCliDbApplyAll();
  }

   /**
    * Returns the flag exactly as MtcCliDbJNI reports it. No Java code here reads this flag before
    * Mtc_AsCliDbApplyAll runs, so it does not gate that call on this side.
    */
   public static boolean Mtc_CliDbGetApplyChange() {
    return MtcCliDbJNI.Mtc_CliDbGetApplyChange();
  }
   
  /**
   * The boolean is passed through unchanged, and the int result comes back uninspected. A caller
   * who needs to know whether the flag was stored must test that result.
   */
  public static int Mtc_CliDbSetApplyChange(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetApplyChange(value);
  }
   /**
    * Returns the String reference that MtcCliDbJNI yields, with no copying, trimming or
    * substitution of a default for null.
    */
   public static String Mtc_CliDbGetLocalIp() {
    return MtcCliDbJNI.Mtc_CliDbGetLocalIp();
  }

   /**
    * Reads the same kind of entry as the String getter above, but MtcCliDbJNI returns an int here.
    * No conversion links the two forms in Java, so one is never derived from the other in this
    * class.
    */
   public static int Mtc_CliDbGetLocalIpX() {
    return MtcCliDbJNI.Mtc_CliDbGetLocalIpX();
  }

   /**
    * This setter is named with the As infix while its getters are not, so search for both
    * Mtc_AsCliDb and Mtc_CliDb names when tracing the value. The String is passed on without
    * validation.
    */
   public static int Mtc_AsCliDbSetLocalIp(String value) {
    return MtcCliDbJNI.Mtc_AsCliDbSetLocalIp(value);
  }

   /**
    * A separate MtcCliDbJNI entry from the IPv4 getter. Reading one never consults the other in
    * Java code.
    */
   public static String Mtc_CliDbGetLocalIpv6() {
    return MtcCliDbJNI.Mtc_CliDbGetLocalIpv6();
  }

   /**
    * Setting this entry leaves the IPv4 entry untouched as far as this class goes, because each
    * call reaches its own MtcCliDbJNI method.
    */
   public static int Mtc_CliDbSetLocalIpv6(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetLocalIpv6(value);
  }

   public static String Mtc_CliDbGetUserAgent() {
    return MtcCliDbJNI.Mtc_CliDbGetUserAgent();
  }

   /**
    * The String goes through untouched, with no length limit or format check here.
    */
   public static int Mtc_CliDbSetUserAgent(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserAgent(value);
  }

   /**
    * Returns what MtcCliDbJNI holds, with no formatting added in Java.
    */
   public static String Mtc_CliDbGetImpu() {
    return MtcCliDbJNI.Mtc_CliDbGetImpu();
  }

   public static int Mtc_CliDbSetImpu(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetImpu(value);
  }
   
   /**
    * Reaches a different MtcCliDbJNI method from Mtc_CliDbGetImpu, so the two values are read
    * independently and can differ.
    */
   public static String Mtc_CliDbGetPcImpu() {
    return MtcCliDbJNI.Mtc_CliDbGetPcImpu();
  }

   /**
    * Writing this entry does not touch the one read by Mtc_CliDbGetImpu, because each setter calls
    * its own MtcCliDbJNI method.
    */
   public static int Mtc_CliDbSetPcImpu(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPcImpu(value);
  }

   /**
    * The int is handed over with no range check, so any number, including a negative one, reaches
    * MtcCliDbJNI as given.
    */
   public static int Mtc_CliDbSetUserState(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserState(value);
  }
   public static int Mtc_CliDbGetUserState() {
    return MtcCliDbJNI.Mtc_CliDbGetUserState();
  }
   /**
    * Both the getter and the setter for this entry carry the As infix, unlike most accessors in
    * this class.
    */
   public static String Mtc_AsCliDbGetUserName() {
    return MtcCliDbJNI.Mtc_AsCliDbGetUserName();
  }

   public static int Mtc_AsCliDbSetUserName(String value) {
    return MtcCliDbJNI.Mtc_AsCliDbSetUserName(value);
  }

   /**
    * A separate entry from the user name above. Each has its own MtcCliDbJNI call.
    */
   public static String Mtc_CliDbGetNickName() {
    return MtcCliDbJNI.Mtc_CliDbGetNickName();
  }

   public static int Mtc_CliDbSetNickName(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetNickName(value);
  }

   /**
    * The auth name and realm are read through separate calls, so the pair returned can reflect two
    * different moments if another thread sets one in between.
    */
   public static String Mtc_CliDbGetAuthName() {
    return MtcCliDbJNI.Mtc_CliDbGetAuthName();
  }
 
   public static String Mtc_CliDbGetAuthRealm() {
    return MtcCliDbJNI.Mtc_CliDbGetAuthRealm();
  }
   /**
    * Setting the name leaves the realm as MtcCliDbJNI last held it. The two are never written
    * together here.
    */
   public static int Mtc_CliDbSetAuthName(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetAuthName(value);
  }
   
   public static int Mtc_CliDbSetAuthRealm(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetAuthRealm(value);
  }
   /**
    * The getter has no As infix, but the matching setter below does.
    */
   public static String Mtc_CliDbGetAuthPass() {
    return MtcCliDbJNI.Mtc_CliDbGetAuthPass();
  }

   /**
    * The String is forwarded as is. This class keeps no copy of it.
    */
   public static int Mtc_AsCliDbSetAuthPass(String value) {
    return MtcCliDbJNI.Mtc_AsCliDbSetAuthPass(value);
  }

   public static String Mtc_CliDbGetPhoneContext() {
    return MtcCliDbJNI.Mtc_CliDbGetPhoneContext();
  }

   public static int Mtc_CliDbSetPhoneContext(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPhoneContext(value);
  }

   /**
    * The int is returned without mapping to any constant. Compare it against MtcCliDbConstants
    * values only if that interface defines them.
    */
   public static int Mtc_CliDbGetAuthType() {
    return MtcCliDbJNI.Mtc_CliDbGetAuthType();
  }

   /**
    * There is no range check, so an unexpected int is passed on and only the returned status can
    * reveal a rejection.
    */
   public static int Mtc_CliDbSetAuthType(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetAuthType(value);
  }

   public static int Mtc_CliDbGetRoamType() {
    return MtcCliDbJNI.Mtc_CliDbGetRoamType();
  }

   /**
    * The setter carries the As infix while the getter above does not.
    */
   public static int Mtc_AsCliDbSetRoamType(int value) {
    return MtcCliDbJNI.Mtc_AsCliDbSetRoamType(value);
  }

   /**
    * Returns the boolean straight from MtcCliDbJNI. Java keeps no default here.
    */
   public static boolean Mtc_CliDbGetRegNoDigest() {
    return MtcCliDbJNI.Mtc_CliDbGetRegNoDigest();
  }

   public static int Mtc_CliDbSetRegNoDigest(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetRegNoDigest(value);
  }

   /**
    * The keep-alive type is its own int, read separately from the heartbeat timers below.
    */
   public static int Mtc_CliDbGetKeepAliveType() {
    return MtcCliDbJNI.Mtc_CliDbGetKeepAliveType();
  }

   public static int Mtc_CliDbSetKeepAliveType(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetKeepAliveType(value);
  }

   /**
    * This timer and the Wi-Fi timer below are separate entries. This class never chooses between
    * them, so the caller reads the one it needs.
    */
   public static int Mtc_CliDbGetHeartbeatTmr() {
    return MtcCliDbJNI.Mtc_CliDbGetHeartbeatTmr();
  }

   /**
    * Setting this timer leaves the Wi-Fi timer unchanged in Java. No unit or bound is applied
    * here.
    */
   public static int Mtc_CliDbSetHeartbeatTmr(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetHeartbeatTmr(value);
  }

   public static int Mtc_CliDbGetWifiHeartbeatTmr() {
    return MtcCliDbJNI.Mtc_CliDbGetWifiHeartbeatTmr();
  }

   /**
    * The Wi-Fi timer has its own setter, so configuring both timers takes two calls.
    */
   public static int Mtc_CliDbSetWifiHeartbeatTmr(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetWifiHeartbeatTmr(value);
  }

   /**
    * Reads the flag that Mtc_CliDbSetUserReg writes through its own MtcCliDbJNI call further down.
    */
   public static boolean Mtc_CliDbGetUserReg() {
    return MtcCliDbJNI.Mtc_CliDbGetUserReg();
  }
   
   public static boolean Mtc_CliDbGetProxyEnable() {
    return MtcCliDbJNI.Mtc_CliDbGetProxyEnable();
  }

   /**
    * The proxy flag is forwarded as given. No proxy address is set alongside it in this method.
    */
   public static int Mtc_CliDbSetProxyEnable(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetProxyEnable(value);
  }

   /**
    * Declared after the proxy accessors but forms a get/set pair with Mtc_CliDbGetUserReg above.
    */
   public static int Mtc_CliDbSetUserReg(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserReg(value);
  }

   public static boolean Mtc_CliDbGetRegTagConverg() {
    return MtcCliDbJNI.Mtc_CliDbGetRegTagConverg();
  }

   /**
    * The boolean passes unchanged, and the int status is not checked here.
    */
   public static int Mtc_CliDbSetRegTagConverg(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetRegTagConverg(value);
  }

   /**
    * The setter appears before its getter in this file. Order of declaration has no effect on
    * behaviour.
    */
   public static int Mtc_CliDbSetUserRegDetect(boolean value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserRegDetect(value);
  }
 
   public static boolean Mtc_CliDbGetUserRegDetect() {
    return MtcCliDbJNI.Mtc_CliDbGetUserRegDetect();
  }

   /**
    * Returns the first registration address as stored. The second address has its own getter,
    * Mtc_CliDbGet2ndSipRegIp.
    */
   public static String Mtc_CliDbGetSipRegIp() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegIp();
  }

   /**
    * The string is not parsed or validated as an address in Java.
    */
   public static int Mtc_CliDbSetSipRegIp(String strIp) {
    return MtcCliDbJNI.Mtc_CliDbSetSipRegIp(strIp);
  }

   /**
    * Returns a signed short, the same type that Mtc_CliDbSetSipRegTpt accepts, so a value read can
    * be passed back without a cast.
    */
   public static short Mtc_CliDbGetSipRegTpt() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegTpt();
  }

   /**
    * An int variable must be cast to short before this call. The cast keeps only the low 16 bits,
    * so 65537 becomes 1.
    */
   public static int Mtc_CliDbSetSipRegTpt(short tpt) {
    return MtcCliDbJNI.Mtc_CliDbSetSipRegTpt(tpt);
  }

   /**
    * Ports travel as int with no range check, so values such as 70000 or -1 reach MtcCliDbJNI
    * unchanged.
    */
   public static int Mtc_CliDbGetSipRegUdpPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegUdpPort();
  }

   /**
    * UDP, TCP, TLS and STUN ports are each stored by a separate setter. Changing one never changes
    * another in this class.
    */
   public static int Mtc_CliDbSetSipRegUdpPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipRegUdpPort(port);
  }

   public static int Mtc_CliDbGetSipRegTcpPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegTcpPort();
  }

   /**
    * The TCP and TLS port setters carry the As infix, while the UDP and STUN setters do not.
    */
   public static int Mtc_AsCliDbSetSipRegTcpPort(int port) {
    return MtcCliDbJNI.Mtc_AsCliDbSetSipRegTcpPort(port);
  }

   public static int Mtc_CliDbGetSipRegTlsPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegTlsPort();
  }

   /**
    * The port is forwarded as an int, with the same absence of checks as the other port setters.
    */
   public static int Mtc_AsCliDbSetSipRegTlsPort(int port) {
    return MtcCliDbJNI.Mtc_AsCliDbSetSipRegTlsPort(port);
  }

   public static int Mtc_CliDbGetSipRegStunPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegStunPort();
  }

   /**
    * The STUN port is independent of the separate STUN server port accessors further down.
    */
   public static int Mtc_CliDbSetSipRegStunPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipRegStunPort(port);
  }

   /**
    * This begins the second set of registration address and ports. Each has its own MtcCliDbJNI
    * entry, so writing these leaves the first set unchanged in Java.
    */
   public static String Mtc_CliDbGet2ndSipRegIp() {
    return MtcCliDbJNI.Mtc_CliDbGet2ndSipRegIp();
  }

   /**
    * The string is forwarded without comparison to the first registration address. Equal values
    * are accepted as given.
    */
   public static int Mtc_CliDbSet2ndSipRegIp(String strIp) {
    return MtcCliDbJNI.Mtc_CliDbSet2ndSipRegIp(strIp);
  }

   public static int Mtc_CliDbGet2ndSipRegUdpPort() {
    return MtcCliDbJNI.Mtc_CliDbGet2ndSipRegUdpPort();
  }

   /**
    * The second-set ports mirror the first set one for one, each with an int argument and an int
    * status.
    */
   public static int Mtc_CliDbSet2ndSipRegUdpPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSet2ndSipRegUdpPort(port);
  }

   public static int Mtc_CliDbGet2ndSipRegTcpPort() {
    return MtcCliDbJNI.Mtc_CliDbGet2ndSipRegTcpPort();
  }

   public static int Mtc_CliDbSet2ndSipRegTcpPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSet2ndSipRegTcpPort(port);
  }

   public static int Mtc_CliDbGet2ndSipRegTlsPort() {
    return MtcCliDbJNI.Mtc_CliDbGet2ndSipRegTlsPort();
  }

   /**
    * Like every port setter here, there is no check for the range 0 to 65535.
    */
   public static int Mtc_CliDbSet2ndSipRegTlsPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSet2ndSipRegTlsPort(port);
  }

   public static int Mtc_CliDbGet2ndSipRegStunPort() {
    return MtcCliDbJNI.Mtc_CliDbGet2ndSipRegStunPort();
  }

   public static int Mtc_CliDbSet2ndSipRegStunPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSet2ndSipRegStunPort(port);
  }

   /**
    * The value passed to the setter is named sec, but the getter returns the bare int with no unit
    * conversion.
    */
   public static int Mtc_CliDbGetRegExpire() {
    return MtcCliDbJNI.Mtc_CliDbGetRegExpire();
  }

   /**
    * A value of zero or below is not rejected here and reaches MtcCliDbJNI as is.
    */
   public static int Mtc_CliDbSetRegExpire(int sec) {
    return MtcCliDbJNI.Mtc_CliDbSetRegExpire(sec);
  }
   public static int Mtc_CliDbGetRegExpireType() {
    return MtcCliDbJNI.Mtc_CliDbGetRegExpireType();
  }

   /**
    * The expire type is stored separately from the expire seconds, so changing the type does not
    * reset the time in Java.
    */
   public static int Mtc_CliDbSetRegExpireType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetRegExpireType(type);
  }

   public static int Mtc_CliDbGetSubsRegExpire() {
    return MtcCliDbJNI.Mtc_CliDbGetSubsRegExpire();
  }

   /**
    * A separate expire value from Mtc_CliDbSetRegExpire. Each is set through its own call.
    */
   public static int Mtc_CliDbSetSubsRegExpire(int sec) {
    return MtcCliDbJNI.Mtc_CliDbSetSubsRegExpire(sec);
  }

   public static String Mtc_CliDbGetSipRegRealm() {
    return MtcCliDbJNI.Mtc_CliDbGetSipRegRealm();
  }

   /**
    * The realm string is forwarded without any check. Compare Mtc_CliDbSetSipServRealm, which also
    * takes a selector flag.
    */
   public static int Mtc_CliDbSetSipRegRealm(String realm) {
    return MtcCliDbJNI.Mtc_CliDbSetSipRegRealm(realm);
  }

   public static int Mtc_CliDbGetMsrpKeepAliveType() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpKeepAliveType();
  }

   /**
    * The MSRP keep-alive type and interval are independent entries, so setting the type leaves the
    * interval unchanged.
    */
   public static int Mtc_CliDbSetMsrpKeepAliveType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpKeepAliveType(type);
  }

   public static int Mtc_CliDbGetMsrpKeepAliveIntval() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpKeepAliveIntval();
  }

   /**
    * The interval argument is named sec and passes with no bound check, so 0 or a negative number
    * is forwarded.
    */
   public static int Mtc_CliDbSetMsrpKeepAliveIntval(int sec) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpKeepAliveIntval(sec);
  }

   public static int Mtc_CliDbGetMsrpTptTrunkSize() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpTptTrunkSize();
  }

   /**
    * The size is handed over as an int without a check for zero or a negative value.
    */
   public static int Mtc_CliDbSetMsrpTptTrunkSize(int size) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpTptTrunkSize(size);
  }

   public static boolean Mtc_CliDbGetMsrpSendBodiless() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpSendBodiless();
  }

   /**
    * Each MSRP boolean has its own setter. They are not grouped into a single call.
    */
   public static int Mtc_CliDbSetMsrpSendBodiless(boolean ena) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpSendBodiless(ena);
  }

   public static boolean Mtc_CliDbGetMsrpLogMsgPrint() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpLogMsgPrint();
  }

   /**
    * The two MSRP log flags are set independently, so enabling one leaves the other as it was.
    */
   public static int Mtc_CliDbSetMsrpLogMsgPrint(boolean ena) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpLogMsgPrint(ena);
  }

   public static boolean Mtc_CliDbGetMsrpLogFileInfoPrint() {
    return MtcCliDbJNI.Mtc_CliDbGetMsrpLogFileInfoPrint();
  }

   public static int Mtc_CliDbSetMsrpLogFileInfoPrint(boolean ena) {
    return MtcCliDbJNI.Mtc_CliDbSetMsrpLogFileInfoPrint(ena);
  }

   public static int Mtc_CliDbGetDnsLclPort() {
    return MtcCliDbJNI.Mtc_CliDbGetDnsLclPort();
  }

   /**
    * The local DNS port is separate from the server ports read by Mtc_CliDbGetDnsServPort.
    */
   public static int Mtc_CliDbSetDnsLclPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetDnsLclPort(port);
  }

   /**
    * The setter for the cache flag is declared before its getter, Mtc_CliDbGetDnsEnableCache,
    * further down.
    */
   public static int Mtc_CliDbSetDnsEnableCache(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetDnsEnableCache(enable);
  }

   /**
    * Takes a boolean selecting between two stored entries and returns an int, unlike the many
    * String address getters elsewhere. The flag is passed to MtcCliDbJNI unchanged.
    */
   public static int Mtc_CliDbGetDnsServIp(boolean bIpv6) {
    return MtcCliDbJNI.Mtc_CliDbGetDnsServIp(bIpv6);
  }

   /**
    * Takes the same boolean selector plus an int named mask. Both go through unchanged, so a get
    * with the same flag reads back whatever MtcCliDbJNI kept.
    */
   public static int Mtc_CliDbSetDnsServIp(boolean bIpv6, int mask) {
    return MtcCliDbJNI.Mtc_CliDbSetDnsServIp(bIpv6, mask);
  }

   /**
    * The bRmt flag picks one of two stored ports. A call with true and a call with false reach the
    * same MtcCliDbJNI method with different flags, so the results can differ.
    */
   public static int Mtc_CliDbGetDnsServPort(boolean bRmt) {
    return MtcCliDbJNI.Mtc_CliDbGetDnsServPort(bRmt);
  }

   public static boolean Mtc_CliDbGetDnsEnableCache() {
    return MtcCliDbJNI.Mtc_CliDbGetDnsEnableCache();
  }

   /**
    * The argument order is flag first, then port. Both are forwarded as given.
    */
   public static int Mtc_CliDbSetDnsServPort(boolean bRmt, int port) {
    return MtcCliDbJNI.Mtc_CliDbSetDnsServPort(bRmt, port);
  }

   public static String Mtc_CliDbGetStunServerName() {
    return MtcCliDbJNI.Mtc_CliDbGetStunServerName();
  }

   /**
    * The server name is forwarded as a String and is not resolved or checked here.
    */
   public static int Mtc_CliDbSetStunServerName(String server) {
    return MtcCliDbJNI.Mtc_CliDbSetStunServerName(server);
  }

   public static int Mtc_CliDbGetStunServerPort() {
    return MtcCliDbJNI.Mtc_CliDbGetStunServerPort();
  }

   /**
    * The STUN server port is stored apart from the registration STUN ports set earlier.
    */
   public static int Mtc_CliDbSetStunServerPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetStunServerPort(port);
  }

   public static String Mtc_CliDbGetTurnServerName() {
    return MtcCliDbJNI.Mtc_CliDbGetTurnServerName();
  }

   /**
    * TURN and STUN servers each have their own name and port setters, so configuring both takes
    * four calls.
    */
   public static int Mtc_CliDbSetTurnServerName(String server) {
    return MtcCliDbJNI.Mtc_CliDbSetTurnServerName(server);
  }

   public static int Mtc_CliDbGetTurnServerPort() {
    return MtcCliDbJNI.Mtc_CliDbGetTurnServerPort();
  }

   public static int Mtc_CliDbSetTurnServerPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetTurnServerPort(port);
  }

   public static int Mtc_CliDbGetSipLclUdpPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipLclUdpPort();
  }

   /**
    * The local SIP ports are distinct entries from the registration and server ports, with one
    * setter per transport.
    */
   public static int Mtc_CliDbSetSipLclUdpPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipLclUdpPort(port);
  }

   public static int Mtc_CliDbGetSipLclTcpPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipLclTcpPort();
  }

   public static int Mtc_CliDbSetSipLclTcpPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipLclTcpPort(port);
  }

   public static int Mtc_CliDbGetSipLclTlsPort() {
    return MtcCliDbJNI.Mtc_CliDbGetSipLclTlsPort();
  }

   public static int Mtc_CliDbSetSipLclTlsPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipLclTlsPort(port);
  }

   public static int Mtc_CliDbGetSipTmr1() {
    return MtcCliDbJNI.Mtc_CliDbGetSipTmr1();
  }

   /**
    * Each SIP timer has its own get/set pair. No relation between them is enforced in this class,
    * for example that one exceeds another.
    */
   public static int Mtc_CliDbSetSipTmr1(int timer) {
    return MtcCliDbJNI.Mtc_CliDbSetSipTmr1(timer);
  }

   public static int Mtc_CliDbGetSipTmr2() {
    return MtcCliDbJNI.Mtc_CliDbGetSipTmr2();
  }

   public static int Mtc_CliDbSetSipTmr2(int timer) {
    return MtcCliDbJNI.Mtc_CliDbSetSipTmr2(timer);
  }

   public static int Mtc_CliDbGetSipTmr4() {
    return MtcCliDbJNI.Mtc_CliDbGetSipTmr4();
  }

   /**
    * The timer value is forwarded as an int with no unit conversion.
    */
   public static int Mtc_CliDbSetSipTmr4(int timer) {
    return MtcCliDbJNI.Mtc_CliDbSetSipTmr4(timer);
  }

   public static boolean Mtc_CliDbGetUseIpv4() {
    return MtcCliDbJNI.Mtc_CliDbGetUseIpv4();
  }

   /**
    * The boolean goes through unchanged. It is independent of the IPv6 address accessors near the
    * top.
    */
   public static int Mtc_CliDbSetUseIpv4(boolean use_ipv4) {
    return MtcCliDbJNI.Mtc_CliDbSetUseIpv4(use_ipv4);
  }

   public static int Mtc_CliDbGetSipDscpValue() {
    return MtcCliDbJNI.Mtc_CliDbGetSipDscpValue();
  }

   /**
    * The DSCP int is not masked or range-checked here, so a value wider than the field a receiver
    * expects is still forwarded.
    */
   public static int Mtc_CliDbSetSipDscpValue(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetSipDscpValue(value);
  }

   public static boolean Mtc_CliDbGetUseTelUri() {
    return MtcCliDbJNI.Mtc_CliDbGetUseTelUri();
  }

   /**
    * The boolean is passed through as is, and the int status is returned to the caller unexamined.
    */
   public static int Mtc_CliDbSetUseTelUri(boolean use_tel_uri) {
    return MtcCliDbJNI.Mtc_CliDbSetUseTelUri(use_tel_uri);
  }

   /**
    * Every SipServ accessor takes bRmt first. A get with true and a get with false reach the same
    * MtcCliDbJNI method with different flags.
    */
   public static String Mtc_CliDbGetSipServIp(boolean bRmt) {
    return MtcCliDbJNI.Mtc_CliDbGetSipServIp(bRmt);
  }

   /**
    * The address is stored under the entry that bRmt picks. Setting one leaves the other entry
    * unchanged in Java.
    */
   public static int Mtc_CliDbSetSipServIp(boolean bRmt, String ip) {
    return MtcCliDbJNI.Mtc_CliDbSetSipServIp(bRmt, ip);
  }

   /**
    * Unlike Mtc_CliDbGetSipServPortX, this call takes only the flag and no transport.
    */
   public static int Mtc_CliDbGetSipServPort(boolean bRmt) {
    return MtcCliDbJNI.Mtc_CliDbGetSipServPort(bRmt);
  }

   public static int Mtc_CliDbSetSipServPort(boolean bRmt, int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipServPort(bRmt, port);
  }

   /**
    * The port lookup is keyed by both the bRmt flag and a short transport. The values read by this
    * getter and by Mtc_CliDbGetSipServPort come from separate MtcCliDbJNI calls.
    */
   public static int Mtc_CliDbGetSipServPortX(boolean bRmt, short tpt) {
    return MtcCliDbJNI.Mtc_CliDbGetSipServPortX(bRmt, tpt);
  }

   /**
    * The argument order is bRmt, tpt, port. Passing an int variable as the port in the tpt
    * position does not compile without a cast, because tpt is a short.
    */
   public static int Mtc_CliDbSetSipServPortX(boolean bRmt, short tpt, int port) {
    return MtcCliDbJNI.Mtc_CliDbSetSipServPortX(bRmt, tpt, port);
  }

   /**
    * Returns a short, matching the tpt parameter of the SipServ setters, so the value can be
    * passed back directly.
    */
   public static short Mtc_CliDbGetSipServTpt(boolean bRmt) {
    return MtcCliDbJNI.Mtc_CliDbGetSipServTpt(bRmt);
  }

   public static int Mtc_CliDbSetSipServTpt(boolean bRmt, short tpt) {
    return MtcCliDbJNI.Mtc_CliDbSetSipServTpt(bRmt, tpt);
  }

   /**
    * Realm reading follows the same flag-selected scheme as the address and port reads.
    */
   public static String Mtc_CliDbGetSipServRealm(boolean bRmt) {
    return MtcCliDbJNI.Mtc_CliDbGetSipServRealm(bRmt);
  }

   public static int Mtc_CliDbSetSipServRealm(boolean bRmt, String realm) {
    return MtcCliDbJNI.Mtc_CliDbSetSipServRealm(bRmt, realm);
  }

   public static int Mtc_CliDbGetRegRetryCount() {
    return MtcCliDbJNI.Mtc_CliDbGetRegRetryCount();
  }

   /**
    * The count is forwarded as an int. Zero or a negative number is not treated specially here.
    */
   public static int Mtc_CliDbSetRegRetryCount(int count) {
    return MtcCliDbJNI.Mtc_CliDbSetRegRetryCount(count);
  }

   public static boolean Mtc_CliDbGetSubsRegEvnt() {
    return MtcCliDbJNI.Mtc_CliDbGetSubsRegEvnt();
  }

   /**
    * The boolean is forwarded unchanged. It is separate from the subscription expire value set by
    * Mtc_CliDbSetSubsRegExpire.
    */
   public static int Mtc_CliDbSetSubsRegEvnt(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetSubsRegEvnt(enable);
  }

   public static int Mtc_CliDbGetAccNetType() {
    return MtcCliDbJNI.Mtc_CliDbGetAccNetType();
  }

   /**
    * The access network type is an int, while the access network info below is a String, and each
    * has its own setter.
    */
   public static int Mtc_CliDbSetAccNetType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetAccNetType(type);
  }

   public static String Mtc_CliDbGetAccNetInfo() {
    return MtcCliDbJNI.Mtc_CliDbGetAccNetInfo();
  }

   /**
    * The info string is forwarded whole. The country and city parts further down are stored by
    * their own setters.
    */
   public static int Mtc_CliDbSetAccNetInfo(String info) {
    return MtcCliDbJNI.Mtc_CliDbSetAccNetInfo(info);
  }

   public static String Mtc_CliDbGetXcapRootUri() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapRootUri();
  }

   /**
    * The XCAP root URI is one of several XCAP entries. This class does not build it from the host,
    * port and root set further down.
    */
   public static int Mtc_CliDbSetXcapRootUri(String uri) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapRootUri(uri);
  }

   public static String Mtc_CliDbGetXcapAuthName() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAuthName();
  }

   /**
    * The XCAP credentials are stored one at a time. Setting the name leaves the password and token
    * unchanged.
    */
   public static int Mtc_CliDbSetXcapAuthName(String name) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAuthName(name);
  }

   public static String Mtc_CliDbGetXcapAuthPass() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAuthPass();
  }

   public static int Mtc_CliDbSetXcapAuthPass(String pass) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAuthPass(pass);
  }

   public static String Mtc_CliDbGetXcapAuthToken() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAuthToken();
  }

   /**
    * The token is forwarded as a String alongside, and independent of, the password.
    */
   public static int Mtc_CliDbSetXcapAuthToken(String token) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAuthToken(token);
  }

   public static int Mtc_CliDbGetXcapAuthType() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAuthType();
  }

   /**
    * The auth type is an int passed without validation. It does not clear the name, password or
    * token in Java.
    */
   public static int Mtc_CliDbSetXcapAuthType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAuthType(type);
  }

   public static String Mtc_CliDbGetXcapHost() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapHost();
  }

   /**
    * The host and the port below are separate entries. Changing the host does not reset the port
    * here.
    */
   public static int Mtc_CliDbSetXcapHost(String host) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapHost(host);
  }

   public static int Mtc_CliDbGetXcapHostPort() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapHostPort();
  }

   /**
    * There is no range check, so values outside 0 to 65535 are forwarded unchanged.
    */
   public static int Mtc_CliDbSetXcapHostPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapHostPort(port);
  }

   public static String Mtc_CliDbGetXcapRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapRoot();
  }

   public static int Mtc_CliDbSetXcapRoot(String root) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapRoot(root);
  }

   public static String Mtc_CliDbGetXcapUserId() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapUserId();
  }

   /**
    * The user id string is forwarded without encoding.
    */
   public static int Mtc_CliDbSetXcapUserId(String id) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapUserId(id);
  }

   public static String Mtc_CliDbGetXcapAgProxyIp() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAgProxyIp();
  }

   /**
    * The proxy address and port for XCAP are independent of the HTTP proxy accessors near the end.
    */
   public static int Mtc_CliDbSetXcapAgProxyIp(String ip) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAgProxyIp(ip);
  }

   public static int Mtc_CliDbGetXcapAgProxyPort() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapAgProxyPort();
  }

   /**
    * The port is passed as an int with no bound check.
    */
   public static int Mtc_CliDbSetXcapAgProxyPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapAgProxyPort(port);
  }

   public static boolean Mtc_CliDbGetXcapUriNsSupt() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapUriNsSupt();
  }

   /**
    * The boolean is forwarded as is.
    */
   public static int Mtc_CliDbSetXcapUriNsSupt(boolean supt) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapUriNsSupt(supt);
  }

   public static String Mtc_CliDbGetXcapPreArgGrpUri() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapPreArgGrpUri();
  }

   /**
    * Each group or service URI has its own setter, so none is derived from another in this class.
    */
   public static int Mtc_CliDbSetXcapPreArgGrpUri(String uri) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapPreArgGrpUri(uri);
  }

   public static String Mtc_CliDbGetXcapChatGrpUri() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapChatGrpUri();
  }

   public static int Mtc_CliDbSetXcapChatGrpUri(String uri) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapChatGrpUri(uri);
  }

   public static String Mtc_CliDbGetXcapRlsSrvUri() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapRlsSrvUri();
  }

   public static int Mtc_CliDbSetXcapRlsSrvUri(String uri) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapRlsSrvUri(uri);
  }

   public static int Mtc_CliDbGetXcapcTcpListenPort() {
    return MtcCliDbJNI.Mtc_CliDbGetXcapcTcpListenPort();
  }

   /**
    * The local listen port is separate from the remote XCAP host port.
    */
   public static int Mtc_CliDbSetXcapcTcpListenPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetXcapcTcpListenPort(port);
  }

   /**
    * This value is read-only through this class, which declares no matching setter.
    */
   public static int Mtc_CliDbGetRvkTmrLen() {
    return MtcCliDbJNI.Mtc_CliDbGetRvkTmrLen();
  }

   public static boolean Mtc_CliDbGetPnbEnable() {
    return MtcCliDbJNI.Mtc_CliDbGetPnbEnable();
  }

   /**
    * The flag is forwarded unchanged, and the int status comes back to the caller.
    */
   public static int Mtc_CliDbSetPnbEnable(boolean set) {
    return MtcCliDbJNI.Mtc_CliDbSetPnbEnable(set);
  }

  public static boolean Mtc_CliDbGetXdmChgSubsEnable() {
    return MtcCliDbJNI.Mtc_CliDbGetXdmChgSubsEnable();
  }

   /**
    * The boolean passes through, with nothing else changed on the Java side.
    */
   public static int Mtc_CliDbSetXdmChgSubsEnable(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetXdmChgSubsEnable(enable);
  }

   /**
    * The two URI format values are read-only here, each returned as a plain int.
    */
   public static int Mtc_CliDbGetNatUriFmt() {
    return MtcCliDbJNI.Mtc_CliDbGetNatUriFmt();
  }

   public static int Mtc_CliDbGetIntUriFmt() {
    return MtcCliDbJNI.Mtc_CliDbGetIntUriFmt();
  }

   public static boolean Mtc_CliDbGetSipInstanceEnable() {
    return MtcCliDbJNI.Mtc_CliDbGetSipInstanceEnable();
  }

   /**
    * The boolean is forwarded as given.
    */
   public static int Mtc_CliDbSetSipInstanceEnable(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetSipInstanceEnable(enable);
  }

   /**
    * Returns the q value as a String, not a number, so a caller who needs arithmetic parses it. No
    * setter for it is declared in this class.
    */
   public static String Mtc_CliDbGetQValue() {
    return MtcCliDbJNI.Mtc_CliDbGetQValue();
  }

   /**
    * Returns a short, matching the short parameter of Mtc_CliDbSetRcseSwitchType.
    */
   public static short Mtc_CliDbGetRcseSwitchType() {
    return MtcCliDbJNI.Mtc_CliDbGetRcseSwitchType();
  }

   public static String Mtc_CliDbGetRcseOnlyApn() {
    return MtcCliDbJNI.Mtc_CliDbGetRcseOnlyApn();
  }

   /**
    * This is an int, not a boolean, even though its setter takes a parameter named set. Any int
    * value is forwarded unchanged.
    */
   public static int Mtc_CliDbGetAlwaysUseImsApn() {
    return MtcCliDbJNI.Mtc_CliDbGetAlwaysUseImsApn();
  }

   /**
    * An int variable needs a cast to short here. The cast keeps only the low 16 bits, so 65536
    * becomes 0.
    */
   public static int Mtc_CliDbSetRcseSwitchType(short type) {
    return MtcCliDbJNI.Mtc_CliDbSetRcseSwitchType(type);
  }

   public static int Mtc_CliDbSetRcseOnlyApn(String apn) {
    return MtcCliDbJNI.Mtc_CliDbSetRcseOnlyApn(apn);
  }

   public static int Mtc_CliDbSetAlwaysUseImsApn(int set) {
    return MtcCliDbJNI.Mtc_CliDbSetAlwaysUseImsApn(set);
  }

   public static int Mtc_CliDbGetDataBearerType() {
    return MtcCliDbJNI.Mtc_CliDbGetDataBearerType();
  }

   /**
    * The bearer type is forwarded as an int with no check.
    */
   public static int Mtc_CliDbSetDataBearerType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetDataBearerType(type);
  }
  
   /**
    * Client and server TLS settings are separate entries. The client group also has a trust CA
    * path, while the server group has only a trust CA file.
    */
   public static int Mtc_CliDbGetTlsCliMethod() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliMethod();
  }

   public static int Mtc_CliDbGetTlsCliVeryType() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliVeryType();
  }

   /**
    * Returns the path string as stored. This class does not check that the path exists.
    */
   public static String Mtc_CliDbGetTlsCliTrustCaPath() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliTrustCaPath();
  }

   public static String Mtc_CliDbGetTlsCliTrustCaFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliTrustCaFile();
  }

   public static String Mtc_CliDbGetTlsCliCertFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliCertFile();
  }

   public static String Mtc_CliDbGetTlsCliPrvKeyFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliPrvKeyFile();
  }

   /**
    * Returns the stored pass string unchanged.
    */
   public static String Mtc_CliDbGetTlsCliPrvKeyPass() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsCliPrvKeyPass();
  }

   public static int Mtc_CliDbGetTlsServMethod() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServMethod();
  }

   /**
    * The server method and verify type are read independently of the client ones above.
    */
   public static int Mtc_CliDbGetTlsServVeryType() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServVeryType();
  }

   public static String Mtc_CliDbGetTlsServTrustCaFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServTrustCaFile();
  }

   public static String Mtc_CliDbGetTlsServCertFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServCertFile();
  }

   public static String Mtc_CliDbGetTlsServPrvKeyFile() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServPrvKeyFile();
  }

   public static String Mtc_CliDbGetTlsServPrvKeyPass() {
    return MtcCliDbJNI.Mtc_CliDbGetTlsServPrvKeyPass();
  }

   /**
    * The TLS setters follow the order of the getters: the client group first, then the server
    * group, one value per call.
    */
   public static int Mtc_CliDbSetTlsCliMethod(int meth) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliMethod(meth);
  }

   public static int Mtc_CliDbSetTlsCliVeryType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliVeryType(type);
  }

   /**
    * Path and file strings are forwarded without any filesystem access in Java, so a missing file
    * is not detected here.
    */
   public static int Mtc_CliDbSetTlsCliTrustCaPath(String path) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliTrustCaPath(path);
  }

   public static int Mtc_CliDbSetTlsCliTrustCaFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliTrustCaFile(file);
  }

   public static int Mtc_CliDbSetTlsCliCertFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliCertFile(file);
  }

   public static int Mtc_CliDbSetTlsCliPrvKeyFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliPrvKeyFile(file);
  }

   /**
    * The password string is passed through unchanged.
    */
   public static int Mtc_CliDbSetTlsCliPrvKeyPass(String pass) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsCliPrvKeyPass(pass);
  }

   public static int Mtc_CliDbSetTlsServMethod(int meth) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServMethod(meth);
  }

   /**
    * The int type is forwarded with no range check, the same as the client verify type.
    */
   public static int Mtc_CliDbSetTlsServVeryType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServVeryType(type);
  }

   public static int Mtc_CliDbSetTlsServTrustCaFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServTrustCaFile(file);
  }

   public static int Mtc_CliDbSetTlsServCertFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServCertFile(file);
  }

   /**
    * The parameter is named key, but like the other file setters it carries a String that is
    * forwarded untouched.
    */
   public static int Mtc_CliDbSetTlsServPrvKeyFile(String key) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServPrvKeyFile(key);
  }

   public static int Mtc_CliDbSetTlsServPrvKeyPass(String pass) {
    return MtcCliDbJNI.Mtc_CliDbSetTlsServPrvKeyPass(pass);
  }

   /**
    * The DTLS CA file is stored apart from both TLS CA entries, and its setter precedes its getter
    * in this file.
    */
   public static int Mtc_CliDbSetDtlsCaFile(String file) {
    return MtcCliDbJNI.Mtc_CliDbSetDtlsCaFile(file);
  }
   public static String Mtc_CliDbGetDtlsCaFile() {
    return MtcCliDbJNI.Mtc_CliDbGetDtlsCaFile();
  }

   public static boolean Mtc_CliDbGetUxMessagingUX() {
    return MtcCliDbJNI.Mtc_CliDbGetUxMessagingUX();
  }

   /**
    * The boolean is forwarded unchanged.
    */
   public static int Mtc_CliDbSetUxMessagingUX(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetUxMessagingUX(enable);
  }
  
  /**
   * The Acv group has setters only. This class offers no way to read these three values back.
   */
  public static int Mtc_CliDbSetAcvServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetAcvServAddr(value);
  }
  
  public static int Mtc_CliDbSetAcvUrl(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetAcvUrl(value);
  }
  
  /**
   * The port is forwarded as an int with no check.
   */
  public static int Mtc_CliDbSetAcvServPort(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetAcvServPort(value);
  }

  /**
   * The Pa group stores the address, address type, root and port as separate entries. No URL is
   * assembled from them here.
   */
  public static String Mtc_CliDbGetPaServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetPaServAddr();
  }

   public static int Mtc_CliDbSetPaServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaServAddr(value);
  }
  
   /**
    * The address type is a String, not an int, both when read and when set.
    */
   public static String Mtc_CliDbGetPaServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetPaServAddrType();
  }

   public static int Mtc_CliDbSetPaServAddrType(String type) {
    return MtcCliDbJNI.Mtc_CliDbSetPaServAddrType(type);
  }
  
   public static String Mtc_CliDbGetPaServRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetPaServRoot();
  }

   public static int Mtc_CliDbSetPaServRoot(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaServRoot(value);
  }

   public static int Mtc_CliDbGetPaServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetPaServPort();
  }

   /**
    * The port is forwarded as an int, with no bound check.
    */
   public static int Mtc_CliDbSetPaServPort(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaServPort(value);
  }
  
   public static String Mtc_CliDbGetPaHttpUserId() {
    return MtcCliDbJNI.Mtc_CliDbGetPaHttpUserId();
  }

   /**
    * The user id string is passed through unchanged.
    */
   public static int Mtc_CliDbSetPaHttpUserId(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaHttpUserId(value);
  }
  
   public static String Mtc_CliDbGetPaVers() {
    return MtcCliDbJNI.Mtc_CliDbGetPaVers();
  }

   /**
    * The version is a String here, not a number.
    */
   public static int Mtc_CliDbSetPaVers(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaVers(value);
  }

   public static String Mtc_CliDbGetPaAuthName() {
    return MtcCliDbJNI.Mtc_CliDbGetPaAuthName();
  }

   public static int Mtc_CliDbSetPaAuthName(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaAuthName(value);
  }
  
   /**
    * The Pa credentials (name, password, token and auth type) are each set through their own call.
    */
   public static String Mtc_CliDbGetPaAuthPass() {
    return MtcCliDbJNI.Mtc_CliDbGetPaAuthPass();
  }

   public static int Mtc_CliDbSetPaAuthPass(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaAuthPass(value);
  }
  
   public static String Mtc_CliDbGetPaAuthToken() {
    return MtcCliDbJNI.Mtc_CliDbGetPaAuthToken();
  }

   public static int Mtc_CliDbSetPaAuthToken(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaAuthToken(value);
  }

   public static int Mtc_CliDbGetPaAuthType() {
    return MtcCliDbJNI.Mtc_CliDbGetPaAuthType();
  }

   /**
    * The auth type int is forwarded without validation.
    */
   public static int Mtc_CliDbSetPaAuthType(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaAuthType(value);
  }

  public static int Mtc_CliDbSetPaUserAgent(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPaUserAgent(value);
  }

   /**
    * Returns the Pa user agent, a separate entry from Mtc_CliDbGetUserAgent near the top.
    */
   public static String Mtc_CliDbGetPaUserAgent () {
    return MtcCliDbJNI.Mtc_CliDbGetPaUserAgent();
  }

   /**
    * The Profile group follows the same layout as the Pa group, with address, type, root, port and
    * credentials each reached by its own call.
    */
   public static String Mtc_CliDbGetProfileServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileServAddr();
  }

   public static int Mtc_CliDbSetProfileServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileServAddr(value);
  }
  
   public static String Mtc_CliDbGetProfileServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileServAddrType();
  }

   public static int Mtc_CliDbSetProfileServAddrType(String type) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileServAddrType(type);
  }
   
/**
 * The PcAs group has an address, a port and an address type, but no root or credential accessors
 * in this class.
 */
public static String Mtc_CliDbGetPcAsServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetPcAsServAddr();
  }

  public static int Mtc_CliDbSetPcAsServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetPcAsServAddr(value);
  }
  
   public static int Mtc_CliDbGetPcAsServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetPcAsServPort();
  }

  /**
   * This name is spelled Mtc_CliDbSetpcAsServPort, with a lower-case pc unlike its getter. Callers
   * must use this exact spelling.
   */
  public static int Mtc_CliDbSetpcAsServPort(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetpcAsServPort(value);
  }
  public static String Mtc_CliDbGetPcAsServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetPcAsServAddrType();
  }

  /**
   * The type is a String, as in the other address-type setters.
   */
  public static int Mtc_CliDbSetPcAsServAddrType(String type) {
    return MtcCliDbJNI.Mtc_CliDbSetPcAsServAddrType(type);
  }


   public static String Mtc_CliDbGetProfileServRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileServRoot();
  }

   /**
    * The root string is forwarded without joining it to the address or port.
    */
   public static int Mtc_CliDbSetProfileServRoot(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileServRoot(value);
  }

   public static int Mtc_CliDbGetProfileServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileServPort();
  }

   public static int Mtc_CliDbSetProfileServPort(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileServPort(value);
  }
  
   public static String Mtc_CliDbGetProfileAuthName() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileAuthName();
  }

   /**
    * Each profile credential is stored independently, so setting the name does not clear the
    * password or token.
    */
   public static int Mtc_CliDbSetProfileAuthName(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileAuthName(value);
  }
  
   public static String Mtc_CliDbGetProfileAuthPass() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileAuthPass();
  }

   public static int Mtc_CliDbSetProfileAuthPass(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileAuthPass(value);
  }
  
   public static String Mtc_CliDbGetProfileAuthToken() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileAuthToken();
  }

   public static int Mtc_CliDbSetProfileAuthToken(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileAuthToken(value);
  }
  
   public static int Mtc_CliDbGetProfileAuthType() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileAuthType();
  }

   /**
    * The auth type is forwarded as an int, unchecked.
    */
   public static int Mtc_CliDbSetProfileAuthType(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileAuthType(value);
  }

   /**
    * The Qrcard group mirrors the Profile group entry for entry, each value reaching its own
    * MtcCliDbJNI method.
    */
   public static String Mtc_CliDbGetQrcardServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardServAddr();
  }

   public static int Mtc_CliDbSetQrcardServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardServAddr(value);
  }
  
   public static String Mtc_CliDbGetQrcardServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardServAddrType();
  }

   public static int Mtc_CliDbSetQrcardServAddrType(String type) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardServAddrType(type);
  }

   public static String Mtc_CliDbGetQrcardServRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardServRoot();
  }

   /**
    * The root string passes through unchanged.
    */
   public static int Mtc_CliDbSetQrcardServRoot(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardServRoot(value);
  }

   public static int Mtc_CliDbGetQrcardServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardServPort();
  }

   /**
    * The port is forwarded as an int with no range check.
    */
   public static int Mtc_CliDbSetQrcardServPort(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardServPort(value);
  }
  
   public static String Mtc_CliDbGetQrcardAuthName() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardAuthName();
  }

   public static int Mtc_CliDbSetQrcardAuthName(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardAuthName(value);
  }
  
   public static String Mtc_CliDbGetQrcardAuthPass() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardAuthPass();
  }

   /**
    * The password string is forwarded unchanged.
    */
   public static int Mtc_CliDbSetQrcardAuthPass(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardAuthPass(value);
  }
  
   public static String Mtc_CliDbGetQrcardAuthToken() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardAuthToken();
  }

   public static int Mtc_CliDbSetQrcardAuthToken(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardAuthToken(value);
  }
  
   public static int Mtc_CliDbGetQrcardAuthType() {
    return MtcCliDbJNI.Mtc_CliDbGetQrcardAuthType();
  }

   /**
    * The int auth type is forwarded unchecked.
    */
   public static int Mtc_CliDbSetQrcardAuthType(int value) {
    return MtcCliDbJNI.Mtc_CliDbSetQrcardAuthType(value);
  }
   
  /**
   * The Nab, Sso, Ecscms, UserManger and Iap groups each expose just an address and an address
   * type, both as Strings.
   */
  public static String Mtc_CliDbGetNabServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetNabServAddr();
  }

  public static int  Mtc_CliDbSetNabServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetNabServAddr(value);
  }
  
  public static String Mtc_CliDbGetNabServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetNabServAddrType();
  }

  /**
   * The String type is forwarded as is.
   */
  public static int Mtc_CliDbSetNabServAddrType(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetNabServAddrType(value);
  }
  
  public static String Mtc_CliDbGetSsoServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetSsoServAddr();
  }

  /**
   * The address is forwarded without parsing.
   */
  public static int  Mtc_CliDbSetSsoServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetSsoServAddr(value);
  }
  
  public static String Mtc_CliDbGetSsoServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetSsoServAddrType();
  }

  public static int Mtc_CliDbSetSsoServAddrType(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetSsoServAddrType(value);
  }
  
  public static String Mtc_CliDbGetEcscmsServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetEcscmsServAddr();
  }

  public static int  Mtc_CliDbSetEcscmsServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetEcscmsServAddr(value);
  }
  
  public static String Mtc_CliDbGetEcscmsServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetEcscmsServAddrType();
  }

  public static int Mtc_CliDbSetEcscmsServAddrType(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetEcscmsServAddrType(value);
  }
  /**
   * Returns the prefixes as one String. This class does not split it into a list.
   */
  public static String Mtc_CliDbGetEcscmsNumberPrefixes() {
    return MtcCliDbJNI.Mtc_CliDbGetEcscmsNumberPrefixes();
  }

  /**
   * The whole prefix string is forwarded. Any separator format is up to MtcCliDbJNI.
   */
  public static int Mtc_CliDbSetEcscmsNumberPrefixes(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetEcscmsNumberPrefixes(value);
  }

  
  /**
   * The name is spelled UserManger, and callers must use that spelling.
   */
  public static String Mtc_CliDbGetUserMangerServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetUserMangerServAddr();
  }

  public static int  Mtc_CliDbSetUserMangerServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserMangerServAddr(value);
  }
  
  public static String Mtc_CliDbGetUserMangerServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetUserMangerServAddrType();
  }

  public static int Mtc_CliDbSetUserMangerServAddrType(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetUserMangerServAddrType(value);
  }
  
  
  /**
   * The Iap address and type are set separately, like the other address pairs.
   */
  public static String Mtc_CliDbGetIapServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetIapServAddr();
  }

  public static int  Mtc_CliDbSetIapServAddr(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetIapServAddr(value);
  }
  
  public static String Mtc_CliDbGetIapServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetIapServAddrType();
  }

  public static int Mtc_CliDbSetIapServAddrType(String value) {
    return MtcCliDbJNI.Mtc_CliDbSetIapServAddrType(value);
  }
  
  /**
   * One boolean per service group follows, for Profile, Nab, Pa, Sso, Ecscms, UserManger and Iap.
   * Each pair reaches its own MtcCliDbJNI methods.
   */
  public static boolean Mtc_CliDbGetProfileAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetProfileAuth();
  }

   /**
    * Setting this flag leaves the Profile credentials set earlier unchanged in Java.
    */
   public static int Mtc_CliDbSetProfileAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetProfileAuth(val);
  }

   public static boolean Mtc_CliDbGetNabAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetNabAuth();
  }

   public static int Mtc_CliDbSetNabAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetNabAuth(val);
  }

  public static boolean Mtc_CliDbGetPaAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetPaAuth();
  }

   public static int Mtc_CliDbSetPaAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetPaAuth(val);
  }
   public static boolean Mtc_CliDbGetSsoAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetSsoAuth();
  }

   /**
    * The boolean passes through unchanged, and the int status is returned unexamined.
    */
   public static int Mtc_CliDbSetSsoAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetSsoAuth(val);
  }
   public static boolean Mtc_CliDbGetEcscmsAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetEcscmsAuth();
  }

   public static int Mtc_CliDbSetEcscmsAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetEcscmsAuth(val);
  }
   public static boolean Mtc_CliDbGetUserMangerAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetUserMangerAuth();
  }

   public static int Mtc_CliDbSetUserMangerAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetUserMangerAuth(val);
  }
   public static boolean Mtc_CliDbGetIapAuth() {
    return MtcCliDbJNI.Mtc_CliDbGetIapAuth();
  }

   public static int Mtc_CliDbSetIapAuth(boolean val) {
    return MtcCliDbJNI.Mtc_CliDbSetIapAuth(val);
  }
  /**
   * The Stg use type and tunnel type are separate ints, and setting one does not change the other
   * here.
   */
  public static int Mtc_CliDbGetStgUseType() {
    return MtcCliDbJNI.Mtc_CliDbGetStgUseType();
  }
  
   public static int Mtc_CliDbSetStgUseType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetStgUseType(type);
  }
   public static int Mtc_CliDbGetStgTunnelType() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelType();
  }
  
   public static int Mtc_CliDbSetStgTunnelType(int type) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelType(type);
  }
   public static String Mtc_CliDbGetStgTunnelIp() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelIp();
  }
  
   /**
    * The tunnel address is a String forwarded without validation.
    */
   public static int Mtc_CliDbSetStgTunnelIp(String ip) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelIp(ip);
  }
  
   public static int Mtc_CliDbGetStgTunnelPort() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelPort();
  }
  
   /**
    * The tunnel port is an int with no range check.
    */
   public static int Mtc_CliDbSetStgTunnelPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelPort(port);
  }
   public static boolean Mtc_CliDbGetStgTunnelProxyEnable() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelProxyEnable();
  }
  
   /**
    * The proxy flag and the proxy address, port, user name and password below are set one call
    * each. This class never sets them together.
    */
   public static int Mtc_CliDbSetStgTunnelProxyEnable(boolean enable) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelProxyEnable(enable);
  }
   public static String Mtc_CliDbGetStgTunnelProxySrvAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelProxySrvAddr();
  }
  
   public static int Mtc_CliDbSetStgTunnelProxySrvAddr(String addr) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelProxySrvAddr(addr);
  }
   /**
    * The result is a signed short, range -32768 to 32767. A caller reading it as an unsigned
    * 16-bit number widens it with (value & 0xFFFF), so -1 becomes 65535.
    */
   public static short Mtc_CliDbGetStgTunnelProxySrvPort() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelProxySrvPort();
  }
  
   /**
    * Takes an int even though the getter above returns a short, so a value read back must be
    * widened before it can be compared with what was passed here.
    */
   public static int Mtc_CliDbSetStgTunnelProxySrvPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelProxySrvPort(port);
  }
   public static String Mtc_CliDbGetStgTunnelProxySrvUsername() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelProxySrvUsername();
  }
  
   /**
    * The String argument, whatever its parameter name, is forwarded unchanged as the user name
    * value.
    */
   public static int Mtc_CliDbSetStgTunnelProxySrvUsername(String addr) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelProxySrvUsername(addr);
  }
   public static String Mtc_CliDbGetStgTunnelProxySrvPwd() {
    return MtcCliDbJNI.Mtc_CliDbGetStgTunnelProxySrvPwd();
  }
  
   /**
    * The String argument, whatever its parameter name, is forwarded unchanged as the password
    * value.
    */
   public static int Mtc_CliDbSetStgTunnelProxySrvPwd(String port) {
    return MtcCliDbJNI.Mtc_CliDbSetStgTunnelProxySrvPwd(port);
  }
   public static boolean Mtc_CliDbGetUseBackupServer() {
    return MtcCliDbJNI.Mtc_CliDbGetUseBackupServer();
  }

   /**
    * The boolean is forwarded as given. No backup address is chosen in Java.
    */
   public static int Mtc_CliDbSetUseBackupServer(boolean use_backup) {
    return MtcCliDbJNI.Mtc_CliDbSetUseBackupServer(use_backup);
  }

   public static String Mtc_CliDbGetBsfServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetBsfServAddr();
  }

   /**
    * The Bsf address, address type, port and realm are four independent entries, each with its own
    * setter.
    */
   public static int Mtc_CliDbSetBsfServAddr(String str) {
    return MtcCliDbJNI.Mtc_CliDbSetBsfServAddr(str);
  }

   public static String Mtc_CliDbGetBsfServAddrType() {
    return MtcCliDbJNI.Mtc_CliDbGetBsfServAddrType();
  }

   public static int Mtc_CliDbSetBsfServAddrType(String str) {
    return MtcCliDbJNI.Mtc_CliDbSetBsfServAddrType(str);
  }

   public static int Mtc_CliDbGetBsfServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetBsfServPort();
  }

   /**
    * The port is forwarded as an int, unchecked.
    */
   public static int Mtc_CliDbSetBsfServPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetBsfServPort(port);
  }

   public static String Mtc_CliDbGetBsfRealm() {
    return MtcCliDbJNI.Mtc_CliDbGetBsfRealm();
  }

   public static int Mtc_CliDbSetBsfRealm(String realm) {
    return MtcCliDbJNI.Mtc_CliDbSetBsfRealm(realm);
  }
   /**
    * The three token values are read through three separate getters but written through the single
    * Mtc_CliDbSetPushToken call.
    */
   public static String Mtc_CliDbGetDevToken() {
    return MtcCliDbJNI.Mtc_CliDbGetDevToken();
  }
   public static String Mtc_CliDbGetVoipToken() {
    return MtcCliDbJNI.Mtc_CliDbGetVoipToken();
  } 
   public static String Mtc_CliDbGetTokenType() {
    return MtcCliDbJNI.Mtc_CliDbGetTokenType();
  }
   
   /**
    * The order of the arguments is dev_token, voip_token, pn_type. All three are Strings, so
    * swapping them still compiles and goes unnoticed here.
    */
   public static int Mtc_CliDbSetPushToken(String dev_token,String voip_token,String pn_type) {
    return MtcCliDbJNI.Mtc_CliDbSetPushToken(dev_token,voip_token,pn_type);
  }
   
   public static boolean Mtc_CliDbGetCalibrateTime()
   {
    // Returns the flag as MtcCliDbJNI reports it. This class never reads the clock itself.
    return MtcCliDbJNI.Mtc_CliDbGetCalibrateTime();
   }
   
   public static int Mtc_CliDbSetCalibrateTime(boolean calibrate)
   {
	  // The boolean is forwarded unchanged.
	  return MtcCliDbJNI.Mtc_CliDbSetCalibrateTime(calibrate); 
   }
   
   /**
    * This value is write-only through this class, which declares no getter for it. The int is
    * forwarded unchecked.
    */
   public static int Mtc_CliDbSetUserIdPolicy(int type)
   {
	   return MtcCliDbJNI.Mtc_CliDbSetUserIdPolicy(type);
   }
   
   /**
    * The impi string is stored apart from the Impu values near the top.
    */
   public static int Mtc_CliDbSetImpi(String impi)
   {
	   return MtcCliDbJNI.Mtc_CliDbSetImpi(impi);
   }
   
   public static String Mtc_CliDbGetImpi()
   {
	   return MtcCliDbJNI.Mtc_CliDbGetImpi();
   }
   
   /**
    * The first and second registration address types are separate ints. Each is linked by name to
    * one of the two registration address groups, and the types are read independently of them.
    */
   public static int Mtc_CliDbGetRegAddrType()
   {
	   return MtcCliDbJNI.Mtc_CliDbGetRegAddrType();
   }
   
   public static int Mtc_CliDbSetRegAddrType(int type)
   {
	  return  MtcCliDbJNI.Mtc_CliDbSetRegAddrType(type);
   }
   
   public static int Mtc_CliDbGet2ndRegAddrType()
   {
	   return MtcCliDbJNI.Mtc_CliDbGet2ndRegAddrType();
   }
   
   /**
    * The int is forwarded unchecked. Setting it does not alter the first address type.
    */
   public static int Mtc_CliDbSet2ndRegAddrType(int type)
   {
	   return MtcCliDbJNI.Mtc_CliDbSet2ndRegAddrType(type);
   }
   
  public static String Mtc_CliDbGetCnpcHttpServAddr() {
    return MtcCliDbJNI.Mtc_CliDbGetCnpcHttpServAddr();
  }

   /**
    * The Cnpc group keeps the HTTP address, port, sync root and verify root as separate entries.
    */
   public static int Mtc_CliDbSetCnpcHttpServAddr(String str) {
    return MtcCliDbJNI.Mtc_CliDbSetCnpcHttpServAddr(str);
  }
   public static int Mtc_CliDbGetCnpcHttpServPort() {
    return MtcCliDbJNI.Mtc_CliDbGetCnpcHttpServPort();
  }

   /**
    * The port is forwarded as an int with no range check.
    */
   public static int Mtc_CliDbSetCnpcHttpServPort(int port) {
    return MtcCliDbJNI.Mtc_CliDbSetCnpcHttpServPort(port);
  }
  public static String Mtc_CliDbGetCnpcSyncServRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetCnpcSyncServRoot();
  }

   public static int Mtc_CliDbSetCnpcSyncServRoot(String root) {
    return MtcCliDbJNI.Mtc_CliDbSetCnpcSyncServRoot(root);
  }
  public static String Mtc_CliDbGetCnpcVerifyServRoot() {
    return MtcCliDbJNI.Mtc_CliDbGetCnpcVerifyServRoot();
  }

   /**
    * The root string passes through unchanged.
    */
   public static int Mtc_CliDbSetCnpcVerifyServRoot(String root) {
    return MtcCliDbJNI.Mtc_CliDbSetCnpcVerifyServRoot(root);
  }
   
   public static boolean Mtc_CliDbGetDeactedEnable() {
	   return MtcCliDbJNI.Mtc_CliDbGetDeactedEnable();
   }

   /**
    * The boolean parameter is named count but is forwarded as a plain flag.
    */
   public static int Mtc_CliDbSetDeactedEnable(boolean count) {
	   return MtcCliDbJNI.Mtc_CliDbSetDeactedEnable(count);
   }
   
   /**
    * The country and city are separate from the access network info string set earlier, each with
    * its own call.
    */
   public static String Mtc_CliDbGetAccNetInfoCountry() {
	   return MtcCliDbJNI.Mtc_CliDbGetAccNetInfoCountry();
   }

   public static int Mtc_CliDbSetAccNetInfoCountry(String info) {
	   return MtcCliDbJNI.Mtc_CliDbSetAccNetInfoCountry(info);
   }
   
   public static String Mtc_CliDbGetAccNetInfoCity() {
	   return MtcCliDbJNI.Mtc_CliDbGetAccNetInfoCity();
   }
   
   public static int Mtc_CliDbSetAccNetInfoCity(String info) {
	   return MtcCliDbJNI.Mtc_CliDbSetAccNetInfoCity(info);
   }

   public static String Mtc_CliDbGetChatBotVer() {
	   return MtcCliDbJNI.Mtc_CliDbGetChatBotVer();
   }
   
   /**
    * The version is forwarded as a String, not parsed as a number.
    */
   public static int Mtc_CliDbSetChatBotVer(String ver) {
	   return MtcCliDbJNI.Mtc_CliDbSetChatBotVer(ver);
   }
   
   /**
    * The index is passed through with no bounds check. Nothing here compares it with
    * Mtc_CliDbGetSSOWhiteAddrLstSize, so with a size of 3 an index of 5 still reaches MtcCliDbJNI.
    */
   public static String Mtc_CliDbGetSSOWhiteAddr(int index) {
	   return MtcCliDbJNI.Mtc_CliDbGetSSOWhiteAddr(index);
   }
   
   /**
    * The argument order is url then index, the reverse of the getter, which takes only the index.
    */
   public static int Mtc_CliDbSetSSOWhiteAddr(String url,int index) {
	   return MtcCliDbJNI.Mtc_CliDbSetSSOWhiteAddr(url,index);
   }
   
   public static String Mtc_CliDbGetSSOWhiteAddrType(int index) {
	   return MtcCliDbJNI.Mtc_CliDbGetSSOWhiteAddrType(index);
   }
   
   /**
    * Same order as the address setter: the type String first, then the index.
    */
   public static int Mtc_CliDbSetSSOWhiteAddrType(String type,int index) {
	   return MtcCliDbJNI.Mtc_CliDbSetSSOWhiteAddrType(type,index);
   }
   
   public static int Mtc_CliDbGetSSOWhiteAddrLstSize() {
	   return MtcCliDbJNI.Mtc_CliDbGetSSOWhiteAddrLstSize();
   }
   
   /**
    * The size is stored by its own call. No Java code here adds, removes or clears entries when it
    * changes.
    */
   public static int Mtc_CliDbSetSSOWhiteAddrLstSize(int size) {
	   return MtcCliDbJNI.Mtc_CliDbSetSSOWhiteAddrLstSize(size);
   }

   public static boolean Mtc_CliDbGetAutoRegEnable() {
	   return MtcCliDbJNI.Mtc_CliDbGetAutoRegEnable();
   }
   
   /**
    * The flag is forwarded unchanged.
    */
   public static int Mtc_CliDbSetAutoRegEnable(boolean set) {
	   return MtcCliDbJNI.Mtc_CliDbSetAutoRegEnable(set);
   }
   
   public static String Mtc_CliDbGetIMEI() {
	   return MtcCliDbJNI.Mtc_CliDbGetIMEI();
   }
   
   /**
    * The string is forwarded without a length or digit check.
    */
   public static int Mtc_CliDbSetIMEI(String imei) {
	   return MtcCliDbJNI.Mtc_CliDbSetIMEI(imei);
   }
   
   public static String Mtc_CliDbGetCellId() {
	   return MtcCliDbJNI.Mtc_CliDbGetCellId();
   }
   
   public static int Mtc_CliDbSetCellId(String cell) {
	   return MtcCliDbJNI.Mtc_CliDbSetCellId(cell);
   }
   
   public static String Mtc_CliDbGetCompany() {
	   return MtcCliDbJNI.Mtc_CliDbGetCompany();
   }
   
   /**
    * The company string is passed through as is.
    */
   public static int Mtc_CliDbSetCompany(String company) {
	   return MtcCliDbJNI.Mtc_CliDbSetCompany(company);
   }
   
   public static boolean Mtc_CliDbGetCmccGrpSupt() {
	   return MtcCliDbJNI.Mtc_CliDbGetCmccGrpSupt();
   }
   
   /**
    * The boolean is forwarded unchanged.
    */
   public static int Mtc_CliDbSetCmccGrpSupt(boolean suport) {
	   return MtcCliDbJNI.Mtc_CliDbSetCmccGrpSupt(suport);
   }
   
   public static int Mtc_CliDbGetRegTmr1() {
	   return MtcCliDbJNI.Mtc_CliDbGetRegTmr1();
   }
   
   /**
    * The two registration timers are independent entries, and this class does not check any order
    * between them.
    */
   public static int Mtc_CliDbSetRegTmr1(int sec) {
	   return MtcCliDbJNI.Mtc_CliDbSetRegTmr1(sec);
   }
   
   public static int Mtc_CliDbGetRegTmr2() {
	   return MtcCliDbJNI.Mtc_CliDbGetRegTmr2();
   }
   
   public static int Mtc_CliDbSetRegTmr2(int sec) {
	   return MtcCliDbJNI.Mtc_CliDbSetRegTmr2(sec);
   }
   
   public static boolean Mtc_CliDbGetRegUseLclIp() {
	   return MtcCliDbJNI.Mtc_CliDbGetRegUseLclIp();
   }
   
   /**
    * The parameter is named sec but is a boolean flag, forwarded unchanged.
    */
   public static int Mtc_CliDbSetRegUseLclIp(boolean sec) {
	   return MtcCliDbJNI.Mtc_CliDbSetRegUseLclIp(sec);
   }
   
   /**
    * The HTTP proxy type, address and port are set one call each, separately from the Stg tunnel
    * proxy.
    */
   public static int Mtc_CliDbGetHttpProxyType() {
	   return MtcCliDbJNI.Mtc_CliDbGetHttpProxyType();
   }
   
   public static int Mtc_CliDbSetHttpProxyType(int type) {
	   return MtcCliDbJNI.Mtc_CliDbSetHttpProxyType(type);
   }
   
   public static String Mtc_CliDbGetHttpProxySrvAddr() {
	   return MtcCliDbJNI.Mtc_CliDbGetHttpProxySrvAddr();
   }
   
   public static int Mtc_CliDbSetHttpProxySrvAddr(String addr) {
	   return MtcCliDbJNI.Mtc_CliDbSetHttpProxySrvAddr(addr);
   }
   
   /**
    * Returns a signed short, so a port above 32767 cannot be represented in this type. Widen with
    * (value & 0xFFFF) to read it as unsigned, for example -2 becomes 65534.
    */
   public static short Mtc_CliDbGetHttpProxySrvPort() {
	   return MtcCliDbJNI.Mtc_CliDbGetHttpProxySrvPort();
   }
   
   /**
    * Takes an int even though the getter returns a short, matching the Stg tunnel proxy pair.
    */
   public static int Mtc_CliDbSetHttpProxySrvPort(int port) {
	   return MtcCliDbJNI.Mtc_CliDbSetHttpProxySrvPort(port);
   }
   
   public static String Mtc_CliDbGetGrpHttpServAddr() {
	   return MtcCliDbJNI.Mtc_CliDbGetGrpHttpServAddr();
   }
   
   /**
    * The group HTTP address, port and auth name are separate entries.
    */
   public static int Mtc_CliDbSetGrpHttpServAddr(String addr) {
	   return MtcCliDbJNI.Mtc_CliDbSetGrpHttpServAddr(addr);
   }
   
   public static int Mtc_CliDbGetGrpHttpServPort() {
	   return MtcCliDbJNI.Mtc_CliDbGetGrpHttpServPort();
   }
   
   public static int Mtc_CliDbSetGrpHttpServPort(int port) {
	   return MtcCliDbJNI.Mtc_CliDbSetGrpHttpServPort(port);
   }
   
   public static String Mtc_CliDbGetGrpHttpAuthName() {
	   return MtcCliDbJNI.Mtc_CliDbGetGrpHttpAuthName();
   }
   
   public static int Mtc_CliDbSetGrpHttpAuthName(String name) {
	   return MtcCliDbJNI.Mtc_CliDbSetGrpHttpAuthName(name);
   }
   
   /**
    * The getter carries the As infix while the setter below does not.
    */
   public static boolean Mtc_AsCliDbGetUseDmPwd()
   {
	   return MtcCliDbJNI.Mtc_AsCliDbGetUseDmPwd();
   }
   
   public static int Mtc_CliDbSetUseDmPwd(boolean enable)
   {
	   return MtcCliDbJNI.Mtc_CliDbSetUseDmPwd(enable);
   }

   /**
    * The minimum and maximum heartbeat times are separate entries. This class does not check that
    * min is at most max, so setting min 600 and max 300 is forwarded as given.
    */
   public static int Mtc_CliDbGetMinHeartbeatTime() {
       return MtcCliDbJNI.Mtc_CliDbGetMinHeartbeatTime();
     }

      public static int Mtc_CliDbSetMinHeartbeatTime(int time) {
       return MtcCliDbJNI.Mtc_CliDbSetMinHeartbeatTime(time);
     }
      /**
       * The Wi-Fi minimum and maximum heartbeat times are kept apart from the plain ones, so each
       * needs its own call.
       */
      public static int Mtc_CliDbGetWifiMinHeartbeatTime() {
	       return MtcCliDbJNI.Mtc_CliDbGetWifiMinHeartbeatTime();
	     }

	      public static int Mtc_CliDbSetWifiMinHeartbeatTime(int time) {
	       return MtcCliDbJNI.Mtc_CliDbSetWifiMinHeartbeatTime(time);
	     }
	      
      public static int Mtc_CliDbGetMaxHeartbeatTime() {
       return MtcCliDbJNI.Mtc_CliDbGetMaxHeartbeatTime();
     }

      public static int Mtc_CliDbSetMaxHeartbeatTime(int time) {
       return MtcCliDbJNI.Mtc_CliDbSetMaxHeartbeatTime(time);
     }
      public static int Mtc_CliDbGetWifiMaxHeartbeatTime() {
	       return MtcCliDbJNI.Mtc_CliDbGetWifiMaxHeartbeatTime();
	     }

	      public static int Mtc_CliDbSetWifiMaxHeartbeatTime(int time) {
	       return MtcCliDbJNI.Mtc_CliDbSetWifiMaxHeartbeatTime(time);
	     }
      /**
       * The step length is its own int. Nothing here checks it against the min and max or derives
       * it from them.
       */
      public static int Mtc_CliDbGetHeartbeatStepLen() {
        return MtcCliDbJNI.Mtc_CliDbGetHeartbeatStepLen();
      }

       public static int Mtc_CliDbSetHeartbeatStepLen(int time) {
        return MtcCliDbJNI.Mtc_CliDbSetHeartbeatStepLen(time);
      }
       /**
        * The boolean is read straight from MtcCliDbJNI.
        */
       public static boolean Mtc_CliDbGetContactAddrUpdt(){
    	   return MtcCliDbJNI.Mtc_CliDbGetContactAddrUpdt();
       }
       
       public static int Mtc_CliDbSetContactAddrUpdt(boolean enable){
    	   return MtcCliDbJNI.Mtc_CliDbSetContactAddrUpdt(enable);
       }
       
       /**
        * A separate flag from the contact address update flag above, with its own get/set pair.
        */
       public static boolean Mtc_CliDbGetContactUriObParm(){
 	       return MtcCliDbJNI.Mtc_CliDbGetContactUriObParm();
        }
        
        public static int Mtc_CliDbSetContactUriObParm(boolean enable){
     	   return MtcCliDbJNI.Mtc_CliDbSetContactUriObParm(enable);
        }
}
