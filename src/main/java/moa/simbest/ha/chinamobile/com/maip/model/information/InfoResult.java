/*
 * Holds one news article's detail as plain public fields with no methods or checks, plus a nested
 * extension record reached through usCateGoryArticleExtend. Callers read and write the fields
 * directly, so any reference field may be null unless whatever fills it sets it. Fields typed
 * Object accept a value of any type, and callers must check its runtime type before use.
 */
package moa.simbest.ha.chinamobile.com.maip.model.information;

import java.io.Serializable;

/**
 * 新闻详情
 */
public class InfoResult {

    public String id;
    public String creator;
    public String auditUser;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public Object removedTime;
    /**
     * Primitive boolean, so an instance that never had this set reads false rather than null; the
     * same holds for isArtTopped, isArtAudited and isArtTitleSign.
     */
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public String artTitle;
    public String artTitleStyle;
    public boolean isArtTopped;
    public String artContentText;
    public String publicArtHtmlContent;
    public String artHtmlContent;
    public String categoryFullPathName;
    public String artReaderLevel;
    public String artStartTime;
    public String artEndTime;
    /**
     * Primitive double, so it reads 0.0 when never set.
     */
    public double artHits;
    public boolean isArtAudited;
    public String auditStatus;
    public String auditUserName;
    public Object auditMsg;
    public String artScopeType;
    public Object artScopeCode;
    public Object artScopeName;
    public boolean isArtTitleSign;
    public Object artTitleSign;
    public String applyUser;
    public String belongDepartmentName;
    public String belongDepartmentCode;
    public Object auditDecision;
    public String belongCompanyName;
    public String belongCompanyCode;
    public String catSid;
    public String catType;
    public UsCateGoryArticleExtend usCateGoryArticleExtend;

    /**
     * Non-static inner class, so Java ties each instance to an enclosing InfoResult; it uses the
     * wrapper types Boolean and Double, which stay null when unset, unlike the outer class's
     * primitives.
     */
    public class UsCateGoryArticleExtend implements Serializable {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String removedTime;
        public Boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public String artId;
        public String newsSource;
        public String newsSourceCode;
        public String newsType;
        public String newsTypeValue;
        public String newsTypeData;
        public String newsTypeDataValue;
        public Double newsScore;
        public Object score;
        public String scoreType;
        public String scoreTypeVuale;
    }
}
