/*
 * Native declarations, with bodies supplied by a native library, that MtcAsAddressBook calls by
 * matching name with arguments in the same order; jargN here corresponds to the wrapper's
 * arg(N-1). Every address book call but two takes an Object first and returns an int; GetRspBody
 * and GetCookie take an int instead. The trailing MtcNumber, MtcString and MtcByteArray
 * declarations repeat the set in MtcAcvJNI and MtcAcvDbJNI, bound separately for this class.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsAddressBookJNI {
    /**
     * JNI resolves each of these by package, class and method name, so renaming any of them, or
     * moving the class, breaks the link to its native definition and surfaces as
     * UnsatisfiedLinkError at call time.
     */
    public final static native int Mtc_AsHttpAddressBookCheckNewVer(Object jarg1);
    /**
     * Declaration order here differs from the wrapper's and does not matter, since binding is by
     * name.
     */
    public final static native int Mtc_AsHttpAddressBookCreateGroup(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookGetGroupOrgs(Object jarg1, String jarg2);
    /**
     * Parameter types and order must match the native definition exactly: with eight Strings and a
     * boolean at jarg8, a reordering here is not caught by the compiler and hands the native side
     * shifted values.
     */
    public final static native int Mtc_AsHttpAddressBookCreateOrg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, String jarg9);
    public final static native int Mtc_AsHttpAddressBookGetUserOrgInfos(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookGetUserAllOrgInfos(Object jarg1);
    public final static native int Mtc_AsHttpAddressBookAddStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
    /**
     * Eleven parameters, ten of them Strings after the Object; the widest signature in the class.
     */
    public final static native int Mtc_AsHttpAddressBookAddStaffPending(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, String jarg11);
    public final static native int Mtc_AsHttpAddressBookAddDept(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, boolean jarg6, String jarg7, String jarg8);
    public final static native int Mtc_AsHttpAddressBookGetDepartmentStaffOrder(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookNeedOrgDepartments(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookGetDeptOneDepth(Object jarg1, String jarg2, String jarg3, boolean jarg4);
    /**
     * The only declaration with two int parameters.
     */
    public final static native int Mtc_AsHttpAddressBookGetDepts(Object jarg1, String jarg2, int jarg3, int jarg4);
    public final static native int Mtc_AsHttpAddressBookGetDeptDetail(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookGetUserInfoAndDept(Object jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
    public final static native int Mtc_AsHttpAddressBookGetUids(Object jarg1);
    public final static native int Mtc_AsHttpAddressBookGetMobilesByUids(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookGetOrgAdmins(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookCheckOrgMask(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookUpdateOrg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
    public final static native int Mtc_AsHttpAddressBookSendCode(Object jarg1, String jarg2, int jarg3);
    public final static native int Mtc_AsHttpAddressBookDelDept(Object jarg1, String jarg2, String jarg3);
    /**
     * Four Strings followed by a boolean, a shape no other declaration here shares.
     */
    public final static native int Mtc_AsHttpAddressBookDelStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, boolean jarg6);
    public final static native int Mtc_AsHttpAddressBookModifyStaff(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
    public final static native int Mtc_AsHttpAddressBookDissolveOrg(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookSetOrgMask(Object jarg1, String jarg2, int jarg3);
    public final static native int Mtc_AsHttpAddressBookSwitchOrgGroup(Object jarg1, String jarg2, boolean jarg3);
    public final static native int Mtc_AsHttpAddressBookQueryFeiXinChannelOrg(Object jarg1);
    public final static native int Mtc_AsHttpAddressBookCommonGroupDifOrgStaffs(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookCommonGroupStaff(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookSearchGroupOrgMembers(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, boolean jarg6);
    public final static native int Mtc_AsHttpAddressBookSearchOrgsMembers(Object jarg1, String jarg2, String jarg3, int jarg4, boolean jarg5);
    public final static native int Mtc_AsHttpAddressBookGetCommonOrg(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookGetOrgEnterprise(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookGetOrgs(Object jarg1);
    public final static native int Mtc_AsHttpAddressBookGetGroupStatus(Object jarg1, String jarg2, int jarg3, String jarg4);
    public final static native int Mtc_AsHttpAddressBookCheckFriendApply(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookCheckFriendApplyBatch(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookAddFriend(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
    /**
     * Declared with the spelling Accpet, which MtcAsAddressBook repeats; the native binding uses
     * this exact name.
     */
    public final static native int Mtc_AsHttpAddressBookAccpetFriend(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
    public final static native int Mtc_AsHttpAddressBookRemoveFriend(Object jarg1, String jarg2);
    public final static native int Mtc_AsHttpAddressBookUpdateFriendName(Object jarg1, String jarg2, String jarg3);
    public final static native int Mtc_AsHttpAddressBookGetFriendList(Object jarg1);
    public final static native int Mtc_AsHttpAddressBookGetFriendApplyList(Object jarg1);
    /**
     * With GetCookie below, the only natives here keyed by an int rather than an Object; the
     * String result reaches callers without any Java-side conversion.
     */
    public final static native String Mtc_AsHttpAddressBookGetRspBody(int jarg1);
    /**
     * Returns an Object, the same static type the other address book natives take as jarg1.
     */
    public final static native Object Mtc_AsHttpAddressBookGetCookie(int jarg1);
    public final static native int Mtc_AsHttpAddressBookGetNewApplyCount(Object jarg1);
    /**
     * These sixteen declarations follow one pattern for MtcNumber, MtcString and MtcByteArray:
     * new_ returns a long, and delete_ plus each field getter and setter take a long first
     * argument, the accessors also taking the matching wrapper object.
     */
    public final static native long new_MtcNumber();
    public final static native void delete_MtcNumber(long jarg1);
    public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
    public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
    public final static native long new_MtcString();
    public final static native void delete_MtcString(long jarg1);
    public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
    public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
    /**
     * MtcByteArray has three fields reached separately: size and data as long values, and value as
     * a Java byte array.
     */
    public final static native long new_MtcByteArray();
    public final static native void delete_MtcByteArray(long jarg1);
    public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
    public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
    public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
}
