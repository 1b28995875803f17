/*
 * Gson-mapped page of friend requests: a result with total, page number and rows of RowsDTO. Each
 * row carries the requester's name, ids, image fields, verify message, read flag and a status
 * string.
 */
package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;
import com.zj.mobile.message.bean.ResponseBean;

import java.util.List;

public class FriendRequestListBean extends ResponseBean {


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        @SerializedName("total")
        public Integer total;
        @SerializedName("pageNum")
        public Integer pageNum;
        /**
         * Left null when the JSON has no rows key.
         */
        @SerializedName("rows")
        public List<RowsDTO> rows;

        public static class RowsDTO {

            /**
             * Status values are kept as strings because status is a String field; compare them
             * with equals.
             */
            public static final String STATUS_ING = "1";
            public static final String STATUS_PASSED = "2";

            @SerializedName("staffName")
            public String staffName;
            @SerializedName("registerId")
            public String registerId;
            @SerializedName("isRegister")
            public String isRegister;
            @SerializedName("staffCode")
            public String staffCode;
            @SerializedName("staffImage")
            public String staffImage;
            @SerializedName("readFlg")
            public String readFlg;
            /**
             * Integer, so a missing key gives null, not 0.
             */
            @SerializedName("vipLevel")
            public Integer vipLevel;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("applyId")
            public String applyId;
            @SerializedName("staffImageStatus")
            public String staffImageStatus;
            @SerializedName("verifyMsg")
            public String verifyMsg;
            @SerializedName("staffStatus")
            public String staffStatus;
            @SerializedName("status")
            public String status;
            @SerializedName("label")
            public String label;
        }
    }
}
