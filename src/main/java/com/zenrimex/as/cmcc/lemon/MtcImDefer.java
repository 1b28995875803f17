/*
 * Exposes IM defer retrieval and Dmsg record queries as static methods, each forwarding its
 * arguments to the same-named native method in MtcImDeferJNI and returning that result unchanged.
 * Message handles come back as SWIGTYPE_p_void wrappers around a native address. Those wrappers
 * and SWIGTYPE_p_ST_MTC_SYS_TIME arguments are reduced back to raw addresses with getCPtr before
 * each native call. ImDefer accessors are keyed by cmd_id, Dmsg accessors mostly by his_id. The
 * class keeps no fields, so no state is held on the Java side between calls.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing the constants interface lets code in and around this class use the EN_MTC_HIS_MODE
 * values by their simple names.
 */
public class MtcImDefer implements MtcImDeferConstants {
    public static int Mtc_ImDeferRetrieveAll() {
        return MtcImDeferJNI.Mtc_ImDeferRetrieveAll();
    }

    public static int Mtc_ImDeferRetrieveLst(int cmd_id) {
        return MtcImDeferJNI.Mtc_ImDeferRetrieveLst(cmd_id);
    }

    public static int Mtc_ImDeferRetrievePager(int cmd_id) {
        return MtcImDeferJNI.Mtc_ImDeferRetrievePager(cmd_id);
    }

    public static int Mtc_ImDeferRetrieveFile(int cmd_id, String stor_path) {
        return MtcImDeferJNI.Mtc_ImDeferRetrieveFile(cmd_id, stor_path);
    }

    public static int Mtc_ImDeferRelease(int cmd_id) {
        return MtcImDeferJNI.Mtc_ImDeferRelease(cmd_id);
    }

    public static int Mtc_ImDeferMsgsGetSize(int cmd_id) {
        return MtcImDeferJNI.Mtc_ImDeferMsgsGetSize(cmd_id);
    }

    /**
     * msg_i is passed through without any Java-side bound check against Mtc_ImDeferMsgsGetSize for
     * the same cmd_id.
     */
    public static SWIGTYPE_p_void Mtc_ImDeferMsgsGetMsg(int cmd_id, int msg_i) {
        long cPtr = MtcImDeferJNI.Mtc_ImDeferMsgsGetMsg(cmd_id, msg_i);
        // A native address of 0 becomes Java null rather than a wrapper, so callers must
        // null-check. The false flag is SWIG's ownership marker: the wrapper does not own the
        // native memory, so discarding it frees nothing.
        return cPtr == 0L ? null : new SWIGTYPE_p_void(cPtr, false);
    }

    public static String Mtc_ImDeferMsgGetContentType(int cmd_id, SWIGTYPE_p_void msg) {
        // The wrapper object is not passed; only its address from getCPtr reaches the native side,
        // paired with the cmd_id.
        return MtcImDeferJNI.Mtc_ImDeferMsgGetContentType(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    public static int Mtc_ImDeferMsgGetContentLen(int cmd_id, SWIGTYPE_p_void msg) {
        return MtcImDeferJNI.Mtc_ImDeferMsgGetContentLen(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    public static String Mtc_ImDeferMsgGetContent(int cmd_id, SWIGTYPE_p_void msg) {
        return MtcImDeferJNI.Mtc_ImDeferMsgGetContent(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    public static int Mtc_ImDeferMsgGetPartp(int cmd_id, SWIGTYPE_p_void msg, MtcString pc_partp_tel, MtcString pc_partp_sip) {
        // The two MtcString arguments go to the native method as Java objects, unlike msg, which
        // is reduced to an address.
        return MtcImDeferJNI.Mtc_ImDeferMsgGetPartp(cmd_id, SWIGTYPE_p_void.getCPtr(msg), pc_partp_tel, pc_partp_sip);
    }

    public static int Mtc_ImDeferMsgGetSysDateTime(int cmd_id, SWIGTYPE_p_void msg, SWIGTYPE_p_ST_MTC_SYS_TIME date_time) {
        // The time struct travels as a raw address taken from its wrapper, so the native call
        // works on that struct's memory directly.
        return MtcImDeferJNI.Mtc_ImDeferMsgGetSysDateTime(cmd_id, SWIGTYPE_p_void.getCPtr(msg), SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(date_time));
    }

    public static int Mtc_ImDeferMsgGetDateTime(int cmd_id, SWIGTYPE_p_void msg) {
        return MtcImDeferJNI.Mtc_ImDeferMsgGetDateTime(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    public static boolean Mtc_ImDeferMsgHasRcsSms(int cmd_id, SWIGTYPE_p_void msg) {
        return MtcImDeferJNI.Mtc_ImDeferMsgHasRcsSms(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    public static int Mtc_ImDeferMsgGetImdnType(int cmd_id, SWIGTYPE_p_void msg) {
        return MtcImDeferJNI.Mtc_ImDeferMsgGetImdnType(cmd_id, SWIGTYPE_p_void.getCPtr(msg));
    }

    /**
     * The file accessors take only cmd_id with no message handle, unlike the per-message accessors
     * above.
     */
    public static String Mtc_ImDeferFileGetFileName(int cmd_id) {
        return MtcImDeferJNI.Mtc_ImDeferFileGetFileName(cmd_id);
    }

    public static int Mtc_ImDeferFileGetPartp(int cmd_id, MtcString pc_partp_tel, MtcString pc_partp_sip) {
        return MtcImDeferJNI.Mtc_ImDeferFileGetPartp(cmd_id, pc_partp_tel, pc_partp_sip);
    }

    public static int Mtc_DmsgLoadAll() {
        return MtcImDeferJNI.Mtc_DmsgLoadAll();
    }

    public static int Mtc_DmsgRmvAll() {
        return MtcImDeferJNI.Mtc_DmsgRmvAll();
    }

    public static int Mtc_DmsgRmvAllL() {
        return MtcImDeferJNI.Mtc_DmsgRmvAllL();
    }

    public static int Mtc_DmsgGetSize() {
        return MtcImDeferJNI.Mtc_DmsgGetSize();
    }

    /**
     * Takes a positional index, while most Dmsg accessors take his_id. No Java code maps one to
     * the other or checks the index against Mtc_DmsgGetSize.
     */
    public static int Mtc_DmsgGetHis(int index) {
        return MtcImDeferJNI.Mtc_DmsgGetHis(index);
    }

    public static int Mtc_DmsgRmvHis(int index) {
        return MtcImDeferJNI.Mtc_DmsgRmvHis(index);
    }

    /**
     * Unlike Mtc_DmsgRmvHis, this variant is keyed by his_id rather than index.
     */
    public static int Mtc_DmsgRmvHisL(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgRmvHisL(his_id);
    }

    public static int Mtc_DmsgHisGetType(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgHisGetType(his_id);
    }

    public static int Mtc_DmsgHisGetSize(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgHisGetSize(his_id);
    }

    /**
     * Like the other SysTimeStamp, TimeStart and TimeEnd calls, it passes the struct's address
     * rather than returning a time value.
     */
    public static int Mtc_DmsgHisGetExpiry(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgHisGetExpiry(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static String Mtc_DmsgHisGetSubject(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgHisGetSubject(his_id);
    }

    public static String Mtc_DmsgHisGetDate(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgHisGetDate(his_id);
    }

    public static String Mtc_DmsgHisGetRef(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgHisGetRef(his_id);
    }

    public static int Mtc_DmsgGroupGetSysTimeStamp(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgGroupGetSysTimeStamp(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static int Mtc_DmsgGroupGetTimeStamp(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgGroupGetTimeStamp(his_id);
    }

    public static String Mtc_DmsgGroupGetFrom(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgGroupGetFrom(his_id);
    }

    public static String Mtc_DmsgGroupGetTo(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgGroupGetTo(his_id);
    }

    public static String Mtc_DmsgGroupGetGrpId(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgGroupGetGrpId(his_id);
    }

    public static int Mtc_DmsgFileGetSysTimeStamp(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgFileGetSysTimeStamp(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static String Mtc_DmsgFileGetFrom(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgFileGetFrom(his_id);
    }

    public static String Mtc_DmsgFileGetTo(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgFileGetTo(his_id);
    }

    public static String Mtc_DmsgFileGetFileName(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgFileGetFileName(his_id);
    }

    public static int Mtc_DmsgPagerGetSysTimeStamp(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetSysTimeStamp(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static int Mtc_DmsgPagerGetTimeStamp(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetTimeStamp(his_id);
    }

    public static String Mtc_DmsgPagerGetFrom(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetFrom(his_id);
    }

    public static String Mtc_DmsgPagerGetTo(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetTo(his_id);
    }

    public static int Mtc_DmsgPagerGetLstEntrySize(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetLstEntrySize(his_id);
    }

    /**
     * idx is forwarded unchecked; no Java code compares it with Mtc_DmsgPagerGetLstEntrySize.
     */
    public static int Mtc_DmsgPagerGetLstEntry(int his_id, int idx, MtcString pc_clu_tel, MtcString pc_clu_sip) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetLstEntry(his_id, idx, pc_clu_tel, pc_clu_sip);
    }

    /**
     * pc_name and pc_value are handed over as MtcString objects, in the same way as the entry
     * accessors' arguments.
     */
    public static int Mtc_DmsgPagerGetLstGrp(int his_id, MtcString pc_name, MtcString pc_value) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetLstGrp(his_id, pc_name, pc_value);
    }

    public static String Mtc_DmsgPagerGetAuthId(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgPagerGetAuthId(his_id);
    }

    public static int Mtc_DmsgConfGetTimeStart(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgConfGetTimeStart(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static int Mtc_DmsgConfGetTimeEnd(int his_id, SWIGTYPE_p_ST_MTC_SYS_TIME ast_time) {
        return MtcImDeferJNI.Mtc_DmsgConfGetTimeEnd(his_id, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(ast_time));
    }

    public static String Mtc_DmsgConfGetRecdName(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgConfGetRecdName(his_id);
    }

    public static int Mtc_DmsgConfGetLstEntrySize(int his_id) {
        return MtcImDeferJNI.Mtc_DmsgConfGetLstEntrySize(his_id);
    }

    /**
     * Same argument shape as the pager entry accessor; idx is not checked here against
     * Mtc_DmsgConfGetLstEntrySize.
     */
    public static int Mtc_DmsgConfGetLstEntry(int his_id, int idx, MtcString pc_clu_tel, MtcString pc_clu_sip) {
        return MtcImDeferJNI.Mtc_DmsgConfGetLstEntry(his_id, idx, pc_clu_tel, pc_clu_sip);
    }

    public static int Mtc_DmsgConfGetLstGrp(int his_id, MtcString pc_name, MtcString pc_value) {
        return MtcImDeferJNI.Mtc_DmsgConfGetLstGrp(his_id, pc_name, pc_value);
    }
}
