/*
 * Holds one detail record as public fields for Gson, plus a nested file bean used for each of its
 * attachment lists. Only some fields carry @SerializedName, and each of those repeats its field
 * name. The annotated fields keep their mapping under any naming policy, while the rest follow
 * whatever policy the parser uses. No method runs here; callers read the fields directly after
 * parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NirpfDetailResult {

    @SerializedName("businessType")
    public String businessType;

    /**
     * Object-typed fields take whatever JSON shape arrives: Gson builds a String, a Boolean, a
     * Double for any number, a map or a list, so check the type before casting.
     */
    @SerializedName("trueName")
    public Object trueName;
    @SerializedName("isUpdata")
    public Object isUpdata;
    public Object pageIndex;
    public Object pagesize;
    public String promotionHard;
    public String promotionEffect;
    public String promotionCompletionTime;
    public String promotionRemark;
    public String promotionType;
    public String pmInsId;
    public String iaId;
    public String startTime;

    public String moneyState;
    public String range;
    public String belongOrgCode;
    public String belongOrgName;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String inMobile;
    public String phone;
    public String moneyStateName;
    public String expectResult;
    public String achieveName;
    public String achieveTypeName;
    /**
     * Each file list is filled on its own from its own key; a missing key leaves that list null
     * rather than empty, so check for null before iterating.
     */
    @SerializedName("formFileList")
    public List<SysFilesBean> formFileList;
    public List<SysFilesBean> sysFiles;
    public List<SysFilesBean> sysTwoFiles;
    @SerializedName("twoFileList")
    public List<SysFilesBean> twoFileList;

    @SerializedName("formTypeName")
    public String formTypeName;
    /**
     * This is a primitive boolean, so it reads false when the key is missing or null.
     */
    public boolean enabled;
    public String creator;
    public String id;
    public String modifiedTime;
    @SerializedName("importTeamName")
    public String importTeamName;
    @SerializedName("importLinkMan")
    public String importLinkMan;

    public Object status;


    public String createdTime;
    public String modifier;

    public Object eeDate;
    public Object orderByClause;
    public Object ssDate;
    public Object removedTime;

    public List<SysFilesBean> sysThreeFiles;


    @SerializedName("registDate")
    public String registDate;

    public String endTime;


    @SerializedName("linkMan")
    public String linkMan;
    public String applyCompany;
    public String name;
    @SerializedName("applyCompanyName")
    public String applyCompanyName;
    @SerializedName("applyDeptName")
    public String applyDeptName;
    public String importCompany;
    public String email;
    @SerializedName("linkPhone")
    public String linkPhone;
    @SerializedName("importCompanyName")
    public String importCompanyName;

    /**
     * The blank line does not detach the annotation; it still applies to teamName.
     */
    @SerializedName("teamName")

    public String teamName;
    @SerializedName("teamMember")
    public String teamMember;
    @SerializedName("importLinkPhone")
    public String importLinkPhone;

    @SerializedName("title")
    public String title;
    @SerializedName("remark")
    public String remark;
    @SerializedName("remark2")
    public String remark2;
    @SerializedName("importBackground")
    public String importBackground;
    public String assessOpinion;
    public String spreadCompany;
    public String spreadContent;


    /**
     * The class is static nested so Gson can create it without an enclosing NirpfDetailResult
     * instance.
     */
    public static class SysFilesBean {

        public String createdTime;
        public String fileName;
        public String creator;
        public String id;
        public Object eeDate;
        public boolean enabled;
        /**
         * A missing size reads as 0, and a value with a fraction or beyond the int range makes
         * Gson fail the whole parse.
         */
        public int fileSize;
        public String fileType;
        public Object isLocal;
        public String modifiedTime;
        public String modifier;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public Object removedTime;
        public Object ssDate;
        public String storeLocation;

        public String pmInsType;
        public String pmInsTypePart;

        public String downLoadUrl;

        public String apiFilePath;
        public String anonymousFilePath;

        public String mobileFilePath;
    }
}
