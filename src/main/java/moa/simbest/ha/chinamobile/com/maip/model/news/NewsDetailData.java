/*
 * Maps a news detail response into Gson beans. tabConfig carries a tab configuration, including
 * the commentAdd and commentShow flags, and news carries the article with its text and HTML
 * bodies, audit fields and scope fields. Gson fills each field from the key in its SerializedName,
 * and a missing key leaves null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

public class NewsDetailData {

    /**
     * tabConfig and news are each null when their key is absent, so readers must check them before
     * reaching nested fields.
     */
    @SerializedName("tabConfig")
    public TabConfig tabConfig;
    @SerializedName("news")
    public NewsBean news;

    /**
     * TabConfig has the same 17 keys and field types as NewsTabData. The two are still separate
     * types with no shared supertype.
     */
    public static class TabConfig {

        @SerializedName("level")
        public Integer level;
        @SerializedName("updateDate")
        public String updateDate;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * The key here is the lower-case pageindex, unlike pageIndex in NewsBean. The
         * SerializedName must match the JSON key exactly, or the field stays null.
         */
        @SerializedName("pageindex")
        public Object pageindex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("requestUri")
        public String requestUri;
        @SerializedName("name")
        public String name;
        @SerializedName("eeDate")
        public Object eeDate;
        /**
         * commentAdd and commentShow are Boolean wrappers, so a missing key gives null rather than
         * false, and unboxing it throws NullPointerException.
         */
        @SerializedName("commentAdd")
        public Boolean commentAdd;
        @SerializedName("displayOrder")
        public Integer displayOrder;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("type")
        public String type;
        @SerializedName("id")
        public Integer id;
        @SerializedName("queryValue")
        public String queryValue;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("queryKey")
        public String queryKey;
        @SerializedName("commentShow")
        public Boolean commentShow;
    }

    /**
     * NewsBean's Object-typed fields accept any JSON value. Gson yields a String, Double, list or
     * map by the value's shape, so readers must test the runtime type before casting.
     */
    public static class NewsBean {

        /**
         * artHits is an Integer, so a fractional value or a count beyond Integer.MAX_VALUE makes
         * Gson fail the whole parse.
         */
        @SerializedName("artHits")
        public Integer artHits;
        @SerializedName("categoryFullPathName")
        public Object categoryFullPathName;
        @SerializedName("catType")
        public Object catType;
        @SerializedName("catSid")
        public String catSid;
        @SerializedName("usCateGoryArticleExtend")
        public Object usCateGoryArticleExtend;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("isArtTitleSign")
        public Object isArtTitleSign;
        @SerializedName("leadershipComment")
        public Object leadershipComment;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("latestComment")
        public Object latestComment;
        @SerializedName("artTitleStyle")
        public Object artTitleStyle;
        @SerializedName("id")
        public String id;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * artContentText and artHtmlContent come from separate keys, so either may be null
         * independently of the other.
         */
        @SerializedName("artContentText")
        public String artContentText;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("artHtmlContent")
        public String artHtmlContent;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("artReaderLevel")
        public String artReaderLevel;
        @SerializedName("artTitleSign")
        public String artTitleSign;
        /**
         * artStartTime and artEndTime stay as strings with no date parsing here. Any comparison of
         * them must parse them first.
         */
        @SerializedName("artStartTime")
        public String artStartTime;
        @SerializedName("isArtAudited")
        public Object isArtAudited;
        @SerializedName("artEndTime")
        public String artEndTime;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("applyUser")
        public String applyUser;
        @SerializedName("artTitle")
        public String artTitle;
        @SerializedName("isArtTopped")
        public Object isArtTopped;
        @SerializedName("auditUserName")
        public String auditUserName;
        @SerializedName("auditDecision")
        public Object auditDecision;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("auditUser")
        public String auditUser;
        @SerializedName("auditMsg")
        public Object auditMsg;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("artScopeName")
        public String artScopeName;
        @SerializedName("creator")
        public String creator;
        @SerializedName("artScopeType")
        public Object artScopeType;
        @SerializedName("auditStatus")
        public String auditStatus;
        @SerializedName("artScopeCode")
        public String artScopeCode;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("createdTime")
        public String createdTime;
    }
}
