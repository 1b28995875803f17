/*
 * Static facade over MtcAsAddressBookJNI: each method passes its arguments unchanged and in the
 * same order to the native method of the same name and returns its result. Every call but two
 * takes an Object first and returns an int; GetRspBody and GetCookie instead take an int and
 * return a String or an Object. No argument is checked here, so nulls reach the native side as
 * given. Implementing MtcAsAddressBookConstants makes its MTC_EBASE_ values reachable through this
 * class name too.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsAddressBook implements MtcAsAddressBookConstants {
    /**
     * Takes only the Object argument, as do GetUids, GetUserAllOrgInfos, QueryFeiXinChannelOrg,
     * GetOrgs, GetFriendList, GetFriendApplyList and GetNewApplyCount; the int result comes
     * straight from the native call.
     */
    public static int Mtc_AsHttpAddressBookCheckNewVer(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCheckNewVer(arg0);
    }

    public static int Mtc_AsHttpAddressBookGetUids(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetUids(arg0);
    }

    /**
     * The boolean comes last, after three Strings the compiler cannot tell apart, so their order
     * must stay identical to the native declaration.
     */
    public static int Mtc_AsHttpAddressBookGetUserInfoAndDept(Object arg0, String arg1, String arg2, String arg3, boolean arg4) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetUserInfoAndDept(arg0, arg1, arg2, arg3, arg4);
    }

    public static int Mtc_AsHttpAddressBookGetMobilesByUids(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetMobilesByUids(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookCreateGroup(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCreateGroup(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookGetGroupOrgs(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetGroupOrgs(arg0, arg1);
    }

    /**
     * Same parameter shape as NeedOrgDepartments, DissolveOrg, GetDeptDetail, GetCommonOrg,
     * GetOrgEnterprise, DelDept and UpdateFriendName: an Object plus two Strings.
     */
    public static int Mtc_AsHttpAddressBookGetDepartmentStaffOrder(Object arg0, String arg1, String arg2) {
         return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetDepartmentStaffOrder(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookNeedOrgDepartments(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookNeedOrgDepartments(arg0, arg1, arg2);
    }

    /**
     * The only method here with two int parameters, passed through in the same order after the
     * String.
     */
    public static int Mtc_AsHttpAddressBookGetDepts(Object arg0, String arg1, int arg2, int arg3) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetDepts(arg0, arg1, arg2, arg3);
    }

    /**
     * Nine positional arguments with arg7 the only boolean among Strings; swapping any two String
     * arguments still compiles, so edits must be checked against the native declaration by
     * position.
     */
    public static int Mtc_AsHttpAddressBookCreateOrg(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, boolean arg7, String arg8) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCreateOrg(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public static int Mtc_AsHttpAddressBookCommonGroupDifOrgStaffs(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCommonGroupDifOrgStaffs(arg0, arg1);
    }

    /**
     * The int sits between two Strings here, unlike SendCode and SetOrgMask, where it comes last.
     */
    public static int Mtc_AsHttpAddressBookGetGroupStatus(Object arg0, String arg1, int arg2, String arg3) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetGroupStatus(arg0, arg1, arg2, arg3);
    }

    public static int Mtc_AsHttpAddressBookDissolveOrg(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookDissolveOrg(arg0, arg1, arg2);
    }

    /**
     * SetOrgMask passes an int after the String, while CheckOrgMask below passes only the String.
     */
    public static int Mtc_AsHttpAddressBookSetOrgMask(Object arg0, String arg1, int arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookSetOrgMask(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookCheckOrgMask(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCheckOrgMask(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookGetOrgAdmins(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetOrgAdmins(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookUpdateOrg(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookUpdateOrg(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public static int Mtc_AsHttpAddressBookGetUserOrgInfos(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetUserOrgInfos(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookGetUserAllOrgInfos(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetUserAllOrgInfos(arg0);
    }

    public static int Mtc_AsHttpAddressBookQueryFeiXinChannelOrg(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookQueryFeiXinChannelOrg(arg0);
    }

    /**
     * Both search methods end with an int followed by a boolean; this one takes three Strings
     * before them, SearchOrgsMembers two.
     */
    public static int Mtc_AsHttpAddressBookSearchGroupOrgMembers(Object arg0, String arg1, String arg2, String arg3, int arg4, boolean arg5) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookSearchGroupOrgMembers(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public static int Mtc_AsHttpAddressBookSearchOrgsMembers(Object arg0, String arg1, String arg2, int arg3, boolean arg4) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookSearchOrgsMembers(arg0, arg1, arg2, arg3, arg4);
    }

    public static int Mtc_AsHttpAddressBookCommonGroupStaff(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCommonGroupStaff(arg0, arg1);
    }

    /**
     * No other method here has this shape of two Strings followed by a boolean.
     */
    public static int Mtc_AsHttpAddressBookGetDeptOneDepth(Object arg0, String arg1, String arg2, boolean arg3) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetDeptOneDepth(arg0, arg1, arg2, arg3);
    }

    public static int Mtc_AsHttpAddressBookGetDeptDetail(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetDeptDetail(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookGetCommonOrg(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetCommonOrg(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookGetOrgEnterprise(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetOrgEnterprise(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookGetOrgs(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetOrgs(arg0);
    }

    public static int Mtc_AsHttpAddressBookSendCode(Object arg0, String arg1, int arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookSendCode(arg0, arg1, arg2);
    }

    /**
     * One of only two methods that take an int rather than an Object first and return something
     * other than an int; the String comes back exactly as the native call gives it, including
     * null.
     */
    public static String Mtc_AsHttpAddressBookGetRspBody(int arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetRspBody(arg0);
    }

    /**
     * Returns a plain Object, the same static type every request method here takes as its first
     * argument; any cast is left to the caller.
     */
    public static Object Mtc_AsHttpAddressBookGetCookie(int arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetCookie(arg0);
    }

    public static int Mtc_AsHttpAddressBookAddDept(Object arg0, String arg1, String arg2, String arg3, String arg4, boolean arg5, String arg6, String arg7) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookAddDept(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public static int Mtc_AsHttpAddressBookDelDept(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookDelDept(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookAddStaff(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookAddStaff(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * The widest call, with eleven arguments of which ten are Strings; because they share a type,
     * a misordered argument compiles and reaches the native side unnoticed.
     */
    public static int Mtc_AsHttpAddressBookAddStaffPending(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookAddStaffPending(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
    }

    public static int Mtc_AsHttpAddressBookModifyStaff(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookModifyStaff(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
    }

    /**
     * The boolean comes after four Strings; argument order matches the native declaration one to
     * one.
     */
    public static int Mtc_AsHttpAddressBookDelStaff(Object arg0, String arg1, String arg2, String arg3, String arg4, boolean arg5) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookDelStaff(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Passes a String then a boolean, with no int or further String.
     */
    public static int Mtc_AsHttpAddressBookSwitchOrgGroup(Object arg0, String arg1, boolean arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookSwitchOrgGroup(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookCheckFriendApply(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCheckFriendApply(arg0, arg1);
    }

    /**
     * Same signature as CheckFriendApply above, so calling the wrong one compiles; they differ
     * only in which native method runs.
     */
    public static int Mtc_AsHttpAddressBookCheckFriendApplyBatch(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookCheckFriendApplyBatch(arg0, arg1);
    }

    /**
     * AddFriend and AccpetFriend below share the signature of an Object plus four Strings, so the
     * compiler cannot catch a call to the wrong one.
     */
    public static int Mtc_AsHttpAddressBookAddFriend(Object arg0, String arg1, String arg2, String arg3, String arg4) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookAddFriend(arg0, arg1, arg2, arg3, arg4);
    }

    public static int Mtc_AsHttpAddressBookAccpetFriend(Object arg0, String arg1, String arg2, String arg3, String arg4) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookAccpetFriend(arg0, arg1, arg2, arg3, arg4);
    }

    public static int Mtc_AsHttpAddressBookRemoveFriend(Object arg0, String arg1) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookRemoveFriend(arg0, arg1);
    }

    public static int Mtc_AsHttpAddressBookUpdateFriendName(Object arg0, String arg1, String arg2) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookUpdateFriendName(arg0, arg1, arg2);
    }

    public static int Mtc_AsHttpAddressBookGetFriendList(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetFriendList(arg0);
    }

    public static int Mtc_AsHttpAddressBookGetFriendApplyList(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetFriendApplyList(arg0);
    }

    public static int Mtc_AsHttpAddressBookGetNewApplyCount(Object arg0) {
        return MtcAsAddressBookJNI.Mtc_AsHttpAddressBookGetNewApplyCount(arg0);
    }
}
