/*
 * Holds one page of records with the same page shape as FxbsjpjResultListData: primitive
 * totalPages, totalElements and inMobile, plus a content list. Each ContentBean is flat, carries
 * paired Id and Name fields for area, place and part, and has no nested types and no
 * @SerializedName.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import java.util.List;

public class FxfkResultListData {
    public int totalPages;
    public boolean inMobile;
    public int totalElements;
    public List<ContentBean> content;

    public static class ContentBean {

        public String displayName;
        public String deviceName;
        public String belongAreaName;
        public String belongPlaceName;
        public String special;
        public String creator;
        public String orgName;
        public String companyName;
        public String id;
        public String modifiedTime;
        public String modifier;
        public Boolean enabled;
        public Object pageIndex;
        public String createdTime;
        public Object pagesize;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public String accidentTypeName;
        public String accidentTypeValue;
        /**
         * accidentTypeValueList is filled independently of accidentTypeValue, so the list and the
         * single string can disagree; the same holds for resultTypeValue and resultTypeValueList.
         */
        public List<String> accidentTypeValueList;
        public String areaLocation;
        public String belongAreaId;
        public String belongDepartment;
        public String belongPartId;
        public String belongPartName;
        public String belongPlaceId;
        public String companyCode;
        public String companyType;
        public String departmentCode;
        public String departmentName;
        public String deviceType;
        public String deviceTypeName;
        /**
         * The X, XX and XXX variants here and below are separate Object fields, each bound to its
         * own key, so data sent under the plain key, such as eeDate, never fills them.
         */
        public Object eeDateX;
        public Object eeDateXX;
        public Object eeDateXXX;
        public String frequencyTypeName;
        public String frequencyTypeValue;
        public String identifyStandard;
        public String implementDepartment;
        /**
         * isSpecial is a primitive boolean, so a missing key reads as false, and its value has no
         * tie to the special string field.
         */
        public boolean isSpecial;
        public String notes;
        public Object orderByClauseX;
        public Object orderByClauseXX;
        public Object orderByClauseXXX;
        public String orgCode;
        public Object pageIndexX;
        public Object pageIndexXX;
        public Object pageIndexXXX;
        public Object pagesizeX;
        public Object pagesizeXX;
        public Object pagesizeXXX;
        public Object parentCompanyCode;
        public Object parentCompanyCodeX;
        public Object parentCompanyCodeXX;
        public Object parentCompanyCodeXXX;
        public Object parentCompanyName;
        public Object parentCompanyNameX;
        public Object parentCompanyNameXX;
        public Object parentCompanyNameXXX;
        public Object removedTime;
        public Object removedTimeX;
        public Object removedTimeXX;
        public Object removedTimeXXX;
        public Object reserve1;
        public Object reserve1X;
        public Object reserve1XX;
        public Object reserve1XXX;
        public Object reserve2;
        public Object reserve2X;
        public Object reserve2XX;
        public Object reserve2XXX;
        public Object reserve3;
        public Object reserve3X;
        public Object reserve3XX;
        public Object reserve3XXX;
        public String resultTypeName;
        public String resultTypeValue;
        public List<String> resultTypeValueList;
        public String riskLocation;
        public String riskSource;
        public Object ssDateX;
        public Object ssDateXX;
        public Object ssDateXXX;
        public String workContent;
        public String workLocation;
        /**
         * workName, workContent and workLocation are plain strings, with no length or format rule
         * enforced here.
         */
        public String workName;
    }
}
