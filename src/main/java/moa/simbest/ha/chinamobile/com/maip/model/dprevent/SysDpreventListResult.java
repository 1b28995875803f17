package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 安全隐患已办列表
 * flowToDoList	object
 * flowTypeDesc	string
 * stepName	string
 * currUser	string
 * sendUsername
 * handleTime	string
 * preUser	string
 * preUsername	string
 * title	string
 * sendUser	string
 * noticeId	string
 * readTime	string
 * createdTime	string
 * id	string
 * flowStatusDesc	string
 * flowStatus	number
 * flowType	number
 * sort	object
 * content	array
 * flowDesc	string
 * checkWay	number
 * checkWayDesc	string
 * first	boolean
 * last	boolean
 * size	number
 * number	number
 * numberOfElements	number
 * totalPages	number
 * totalElements	number
 */
public class SysDpreventListResult {

    /**
     * Primitive boolean, so it is false when the JSON has no isFind key.
     */
    public boolean isFind;

    /**
     * One page of flow records, plus the paging fields that describe it.
     */
    public FlowToDoList flowToDoList;

    public static class FlowToDoList {
        //目前待办中
        public List<ContentBean> content;
        /**
         * first and last are Boolean wrappers, so they stay null rather than false when the page
         * fields are absent.
         */
        public Boolean first;
        public Boolean last;
        /**
         * number is the index of this page, and numberOfElements is the count actually on it,
         * which can be smaller than size on the last page.
         */
        public Integer number;
        public Integer numberOfElements;
        public Integer size;
        /**
         * The sort type is reused from DpreventListResult, so a change to that class also changes
         * how this field is parsed.
         */
        public DpreventListResult.SortBean sort;
        public Integer totalElements;
        public Integer totalPages;

        /**
         * One flow record in the list.
         */
        public static class ContentBean {
            /**
             * flowTypeDesc	string
             * stepName	string
             * currUser	string
             * sendUsername
             * handleTime	string
             * preUser	string
             * preUsername	string
             * title	string
             * sendUser	string
             * noticeId	string
             * readTime	string
             * createdTime	string
             * id	string
             * flowStatusDesc	string
             * flowStatus	number
             * flowType	number
             * flowDesc	string
             * checkWay	number
             * checkWayDesc	string
             */
            @SerializedName("flowTypeDesc")
            public String flowTypeDesc;
            @SerializedName("stepName")
            public String stepName;
            @SerializedName("currUser")
            public String currUser;
            @SerializedName("sendUsername")
            public String sendUsername;
            @SerializedName("handleTime")
            public String handleTime;
            @SerializedName("preUser")
            public String preUser;
            @SerializedName("preUsername")
            public String preUsername;
            @SerializedName("title")
            public String title;
            @SerializedName("sendUser")
            public String sendUser;
            @SerializedName("noticeId")
            public String noticeId;
            @SerializedName("readTime")
            public String readTime;
            @SerializedName("createdTime")
            public String createdTime;
            @SerializedName("id")
            public String id;
            @SerializedName("flowStatusDesc")
            public String flowStatusDesc;
            @SerializedName("flowStatus")
            public Integer flowStatus;
            @SerializedName("flowType")
            public Integer flowType;
            /**
             * flowDesc is declared as Object although the field list above shows a string, so Gson
             * may give a String or another JSON type here.
             */
            @SerializedName("flowDesc")
            public Object flowDesc;
            @SerializedName("checkWay")
            public Integer checkWay;
            @SerializedName("checkWayDesc")
            public String checkWayDesc;
        }
    }
}
