/*
 * Gson-mapped page of a friend list: a result with page number, total and rows of FriendListItem.
 * Each item carries server fields plus values with local defaults, and computes its initials from
 * staffName the first time they are asked for.
 */
package com.zj.mobile.bingo.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseBean;

import java.util.List;

public class FriendListBean extends ResponseBean {


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        @SerializedName("pageNum")
        public Integer pageNum;
        @SerializedName("total")
        public Integer total;
        @SerializedName("rows")
        public List<FriendListItem> rows;

        public static class FriendListItem {
            @SerializedName("staffName")
            public String staffName;
            @SerializedName("positionName")
            public String positionName;
            @SerializedName("staffId")
            public String staffId;
            @SerializedName("staffCode")
            public String staffCode;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("staffImage")
            public String staffImage;
            @SerializedName("showPhoneFlag")
            public String showPhoneFlag;

            public String religion;

            /**
             * Gson builds items with the implicit no-argument constructor, so orgCode and
             * deptCodeLevel stay "-1" when their keys are missing.
             */
            public String orgCode = "-1";

            public String deptCodeLevel = "-1";

            @SerializedName("canDelFlag")
            public String canDelFlag;
            /**
             * True only for the exact string "1"; null or any other value gives false.
             */
            public boolean canDelete() {
                return "1".equals(canDelFlag);
            }
            @SerializedName("staffImageStatus")
            public String staffImageStatus;
            @SerializedName("subAvatar")
            public String subAvatar;
            @SerializedName("isRegister")
            public String isRegister;
            /**
             * null means "not computed yet"; getInitials fills it on first use.
             */
            private String initials = null;

            /**
             * Both flags start false.
             */
            public boolean isCheck = false;

            public boolean invalid = false;

            public String getInitials() {
                if (null == initials) {
                    try {
                        // Computed once from staffName through the injected helper. Any Throwable
                        // caches "", so a failure is not retried, and a later change to staffName
                        // does not refresh the cached value.
                        initials = InjectionWrapper.getTempInjection().ToPinYingetFirstHanziSpell(staffName);
                    } catch (Throwable ignored) {
                        initials = "";
                    }
                }
                return initials;
            }

            public boolean showParty() {
                // True only when religion is exactly "5" or "10"; null gives false.
                return TextUtils.equals("5", religion) || TextUtils.equals("10", religion) ;
            }

        }
    }
}
