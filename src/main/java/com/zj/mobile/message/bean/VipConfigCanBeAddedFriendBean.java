/*
 * Wraps whether a member can be added as a friend: result holds a Data whose canAddFriend string
 * starts at "0" and is compared against OPEN. Equality and hash code both depend only on result,
 * so they stay consistent with each other.
 */
package com.zj.mobile.message.bean;

import java.util.Objects;

/**
 * 成员是否可以被加为好友
 */
public class VipConfigCanBeAddedFriendBean extends ResponseBean {

    private Data result;

    public Data getResult() {
        return result;
    }

    public void setResult(Data result) {
        this.result = result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipConfigCanBeAddedFriendBean that = (VipConfigCanBeAddedFriendBean) o;
        // Objects.equals treats two null results as equal and a null against a non-null result as
        // unequal.
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result);
    }

    public static class Data {
        /**
         * canAddFriend字段表意：此员工是否可以被添加为好友，
         * canAddFriend=0时：员工不可被添加为好友（默认值）
         * canAddFriend=1时：员工可被添加为好友
         */
        public static final String OPEN = "1";
        /**
         * Starts at "0", so a Data created without a setter call reads as not addable;
         * setCanAddFriend stores any string given, including null.
         */
        private String canAddFriend = "0";

        public String getCanAddFriend() {
            return canAddFriend;
        }

        public void setCanAddFriend(String canAddFriend) {
            this.canAddFriend = canAddFriend;
        }
    }
}
