/*
 * Request body pairing a company code with a list of entries, each an orgCode plus an empowerFlag
 * string, named by Gson keys.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveImOrgPermissionRequestBean {

    @SerializedName("companyCode")
    public String companyCode;
    @SerializedName("detailList")
    public List<DetailListDTO> detailList;

    public static class DetailListDTO {
        @SerializedName("empowerFlag")
        public String empowerFlag;
        @SerializedName("orgCode")
        public String orgCode;
    }
}
