/*
 * Mirrors a paged list response. The page metadata sits at the top level: page number, size,
 * element counts, and the first, last and empty flags. The rows arrive in content, while pageable
 * and sort describe how the page was requested and ordered. Gson's @SerializedName binds each
 * field to its key, and the nested static classes give the shapes of the nested objects. All
 * numbers and flags are boxed, so a key missing from the response leaves null instead of zero or
 * false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CwnkFormBResult {

    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("number")
    public Integer number;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    /**
     * Typed with the nested PageableBean, whose own sort field uses PageableBean.SortBean.
     */
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("size")
    public Integer size;
    /**
     * Resolves to the outer nested SortBean, not PageableBean.SortBean. The two have identical
     * fields but are separate types, so one cannot be assigned to the other.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    /**
     * Stays null if the key is absent, which is not the same as an empty list, so check for null
     * before iterating.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("unpaged")
        public Boolean unpaged;

        /**
         * Declared inside PageableBean, so within that class the simple name SortBean refers here
         * and shadows the outer SortBean.
         */
        public static class SortBean {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
        }
    }

    public static class SortBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
    }

    /**
     * One row of content. Most values are strings, while saveState and serialNumber are Integer
     * and adviceConcerns and newState are Object.
     */
    public static class ContentBean {

        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: a string, a number
         * as Double, a map or a list. Readers must check the runtime type before casting.
         */
        @SerializedName("adviceConcerns")
        public Object adviceConcerns;
        @SerializedName("adviceCuring")
        public String adviceCuring;
        @SerializedName("adviceDepartment")
        public String adviceDepartment;
        @SerializedName("adviceTest")
        public String adviceTest;
        @SerializedName("affirmSumState")
        public String affirmSumState;
        @SerializedName("applyScope")
        public String applyScope;
        @SerializedName("controlClassify")
        public String controlClassify;
        @SerializedName("controlDate")
        public String controlDate;
        @SerializedName("controlGoal")
        public String controlGoal;
        @SerializedName("controlHead")
        public String controlHead;
        @SerializedName("controlHeadCode")
        public String controlHeadCode;
        @SerializedName("controlType")
        public String controlType;
        @SerializedName("controlWay")
        public String controlWay;
        @SerializedName("curingSystem")
        public String curingSystem;
        @SerializedName("department")
        public String department;
        @SerializedName("departmentCode")
        public String departmentCode;
        @SerializedName("happenFrequency")
        public String happenFrequency;
        @SerializedName("id")
        public String id;
        @SerializedName("involveFlow")
        public String involveFlow;
        @SerializedName("newState")
        public Object newState;
        @SerializedName("provincialDescribe")
        public String provincialDescribe;
        @SerializedName("provincialNumber")
        public String provincialNumber;
        @SerializedName("reference")
        public String reference;
        @SerializedName("saveState")
        public Integer saveState;
        @SerializedName("serialNumber")
        public Integer serialNumber;
        @SerializedName("sonFlow")
        public String sonFlow;
        @SerializedName("standardDescribe")
        public String standardDescribe;
        @SerializedName("standardNumber")
        public String standardNumber;
        @SerializedName("summaryState")
        public String summaryState;
        @SerializedName("testSampleName")
        public String testSampleName;
        @SerializedName("testSampleSize")
        public String testSampleSize;
        @SerializedName("upField")
        public String upField;
        @SerializedName("updateSumState")
        public String updateSumState;
        @SerializedName("year")
        public String year;
    }
}
