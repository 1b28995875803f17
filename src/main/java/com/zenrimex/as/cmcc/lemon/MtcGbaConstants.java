/*
 * Integer constants used by the GBA wrappers: bootstrap kinds, two protocol selectors and a set of
 * error codes. Each error base is a distinct multiple of 0x100 between 0xe000 and 0xee00, and the
 * GBA codes are small offsets from MTC_EBASE_GBA.
 */
package com.zenrimex.as.cmcc.lemon;

/** \addtogroup GBA
	@{
*/
public interface MtcGbaConstants
{
	/// 未知
	static final int EN_MTC_GBA_BOOT_UNKNWON = 0;
	/// ME
	static final int EN_MTC_GBA_BOOT_ME = 1;
	/// UICC
	static final int EN_MTC_GBA_BOOT_UICC = 2;
	
	static final int EN_MTC_GBA_UA_SEC_PROT_HTTP = 0;
	static final int EN_MTC_GBA_UA_SEC_PROT_IMAP = 1;

	///@}
	
	/** \addtogroup 错误码
	@{
	*/
	
	static final int MTC_EBASE_CP =  0xe000;
	static final int MTC_EBASE_REG =  0xe100;
	static final int MTC_EBASE_CALL =  0xe200;
	static final int MTC_EBASE_PRES =  0xe900;
	static final int MTC_EBASE_CAP =  0xe400;
	static final int MTC_EBASE_VSHARE =  0xe300;
	static final int MTC_EBASE_BUDDY =  0xe500;
	static final int MTC_EBASE_GRP =  0xe600;
	static final int MTC_EBASE_IM =  0xea00;
	static final int MTC_EBASE_GS =  0xe800;
	static final int MTC_EBASE_CONF =  0xe700;
	static final int MTC_EBASE_LCS =  0xeb00;
	static final int MTC_EBASE_PA =  0xec00;
	static final int MTC_EBASE_CPROF = 0xed00;
	static final int MTC_EBASE_GBA = 0xee00;

	/// 认证失败
	static final int MTC_GBA_ERR_AUTH_FAIL =  MTC_EBASE_GBA+1;
	/// 其它
	static final int MTC_GBA_ERR_OTHER =  MTC_EBASE_GBA+200;
	/// 成功
	static final int MTC_GBA_ERR_NO =  MTC_EBASE_GBA;
	/// UICC返回值解析XML错误
	static final int MTC_GBA_ERR_PICK_XML =  MTC_EBASE_GBA+2;
	/// 认证超时
	static final int MTC_GBA_ERR_TIMEOUT =  MTC_EBASE_GBA+3;
	/// 服务器未响应
	static final int MTC_GBA_ERR_NETWORK = MTC_EBASE_GBA+4;
}
/**@}*/
