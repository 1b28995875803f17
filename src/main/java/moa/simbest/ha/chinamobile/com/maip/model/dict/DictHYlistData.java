/*
 * Describes one page of a JSON list reply bound by Gson. The outer object carries the paging
 * counters and sort flags, and content carries the items, each a ContentDTO with organisation,
 * meeting and attachment fields. Gson fills each field from the key named in its @SerializedName,
 * so renaming a Java field is harmless but changing an annotation value stops that key from being
 * read. Every field is a boxed type or a reference, so a key missing from the JSON leaves null
 * rather than 0 or false, and callers must check before unboxing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DictHYlistData {


    @SerializedName("pageable")
    public PageableDTO pageable;
    /**
     * The totals are read as sent and nothing here recomputes them. In a consistent reply with 45
     * elements and size 20, totalPages is 3 and the last page holds 5 elements.
     */
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    /**
     * Resolves to the top-level SortDTO, while pageable.sort resolves to PageableDTO.SortDTO. The
     * two classes have the same keys but are distinct types, so one cannot be assigned to the
     * other.
     */
    @SerializedName("sort")
    public SortDTO sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * Null when the key is absent and empty for an empty array, so loops over it need a null check
     * first.
     */
    @SerializedName("content")
    public List<ContentDTO> content;


    public static class PageableDTO {


        @SerializedName("offset")
        public Integer offset;
        /**
         * Inside PageableDTO the nested SortDTO shadows the outer one, so this field is typed
         * PageableDTO.SortDTO; moving that nested class out would silently retype it.
         */
        @SerializedName("sort")
        public SortDTO sort;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("pageNumber")
        public Integer pageNumber;

        public static class SortDTO {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
        }
    }

    public static class SortDTO {


        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
    }

    /**
     * Only the items are marked Serializable, not the page around them. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and adding or removing a field breaks
     * reading instances serialized before the change.
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * These keys may carry any JSON value, so Gson stores whatever shape arrives (null,
         * string, number or map), and callers must check the runtime type before casting.
         */
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;
        @SerializedName("textFileId")
        public String textFileId;
        @SerializedName("enclosureFileId")
        public String enclosureFileId;
        @SerializedName("askUnit")
        public String askUnit;
        @SerializedName("drafter")
        public String drafter;
        @SerializedName("orderFlagNum")
        public String orderFlagNum;
        @SerializedName("meetingNumberCode")
        public String meetingNumberCode;
        @SerializedName("departmentName")
        public String departmentName;
        @SerializedName("meetingSummary")
        public String meetingSummary;
        @SerializedName("departmentId")
        public String departmentId;
        @SerializedName("meetingTheme")
        public String meetingTheme;
        @SerializedName("meetingNumber")
        public String meetingNumber;
        /**
         * Boxed, so an absent key gives null, and an unguarded if (isMakeUp) would throw
         * NullPointerException on unboxing.
         */
        @SerializedName("isMakeUp")
        public Boolean isMakeUp;
        @SerializedName("joinUserCode")
        public String joinUserCode;
        @SerializedName("joinUserName")
        public String joinUserName;
        @SerializedName("pmInsId")
        public String pmInsId;
        /**
         * title and zihao carry no annotation, so Gson matches them by field name under the naming
         * policy of the Gson instance in use; renaming either changes the key it reads.
         */
        public String title;
        /**
         * Both attachment lists hold DictWordListDate items alongside the plain textFileId and
         * enclosureFileId strings; nothing here fills one from the other.
         */
        @SerializedName("enclosureFile")
        public List<DictWordListDate> enclosureFile;
        @SerializedName("textFile")
        public List<DictWordListDate> textFile;
        public String zihao;
    }
}
