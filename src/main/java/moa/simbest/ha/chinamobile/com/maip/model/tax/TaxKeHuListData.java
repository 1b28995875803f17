/*
 * Maps one page of a paged JSON response through Gson, with each @SerializedName giving the JSON
 * key of its field. The top-level fields carry page counts, page number and flags, pageable and
 * sort carry paging and sort state, and content holds the entries of this page. Each ContentDTO
 * entry holds String client details such as name, address, taxpayer code and bank account.
 */
package moa.simbest.ha.chinamobile.com.maip.model.tax;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxKeHuListData {

    /**
     * Primitive fields keep false or 0 when their key is absent from the JSON, so a missing key
     * cannot be told apart from a real false or 0.
     */
    @SerializedName("last")
    public boolean last;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("first")
    public boolean first;
    @SerializedName("size")
    public int size;
    @SerializedName("number")
    public int number;
    /**
     * Reuses PageableBean.SortBean, the same type as pageable.sort.
     */
    @SerializedName("sort")
    public PageableBean.SortBean sort;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public boolean empty;
    /**
     * Null when the key is missing or JSON null, and an empty list when the JSON array is empty.
     */
    @SerializedName("content")
    public List<ContentDTO> content;

    /**
     * Static nested classes, so Gson can create them without an enclosing TaxKeHuListData.
     */
    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("offset")
        public int offset;
        @SerializedName("paged")
        public boolean paged;
        @SerializedName("unpaged")
        public boolean unpaged;

        public static class SortBean {

            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("empty")
            public boolean empty;
        }
    }

    /**
     * All fields are Strings, so codes and account numbers keep any leading zeros when the JSON
     * sends them as strings.
     */
    public static class ContentDTO {

        @SerializedName("phone")
        public String phone;
        @SerializedName("address")
        public String address;
        @SerializedName("taxpayerCode")
        public String taxpayerCode;
        @SerializedName("bankCardAccount")
        public String bankCardAccount;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("clientName")
        public String clientName;
    }
}
