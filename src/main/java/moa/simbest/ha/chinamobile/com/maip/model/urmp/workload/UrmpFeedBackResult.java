/*
 * Maps a paged JSON feedback response using Gson's SerializedName keys. The top level holds a
 * result block and an ip string. The result block holds page and row totals plus a list of
 * records. Each record carries audit fields, a message, an order number, a responder name and its
 * TradeAttachment list, so callers walk result.Datas to reach them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;

public class UrmpFeedBackResult {

    @SerializedName("result")
    public ResultBean result;
    @SerializedName("ip")
    public String ip;

    /**
     * Page envelope. The Integer totals are boxed, so they stay null rather than zero when the
     * response omits them.
     */
    public static class ResultBean {

        @SerializedName("TotalPages")
        public Integer TotalPages;
        @SerializedName("TotalRows")
        public Integer TotalRows;
        @SerializedName("Datas")
        public List<DatasBean> Datas;

        public static class DatasBean {

            /**
             * Fields typed Object accept whatever JSON value arrives, so Gson fills them with
             * generic types such as String, Double or a map, and readers must cast them.
             */
            @SerializedName("pageindex")
            public Object pageindex;
            @SerializedName("pagesize")
            public Object pagesize;
            @SerializedName("id")
            public Integer id;
            @SerializedName("createDate")
            public String createDate;
            @SerializedName("updateDate")
            public Object updateDate;
            @SerializedName("enabled")
            public Object enabled;
            @SerializedName("removed")
            public Object removed;
            @SerializedName("createUserId")
            public Object createUserId;
            @SerializedName("createUserCode")
            public Object createUserCode;
            @SerializedName("createUserName")
            public Object createUserName;
            @SerializedName("updateUserId")
            public Object updateUserId;
            @SerializedName("updateUserCode")
            public Object updateUserCode;
            @SerializedName("updateUserName")
            public Object updateUserName;
            @SerializedName("ssDate")
            public Object ssDate;
            @SerializedName("eeDate")
            public Object eeDate;
            @SerializedName("definitionKey")
            public String definitionKey;
            @SerializedName("message")
            public String message;
            @SerializedName("fromSubj")
            public Object fromSubj;
            @SerializedName("orderNums")
            public Integer orderNums;
            @SerializedName("key")
            public Object key;
            /**
             * The Java name drops the JSON key's underscores, so only this annotation ties the
             * field to business_status_Id.
             */
            @SerializedName("business_status_Id")
            public Object businessStatusId;
            @SerializedName("attachment")
            public List<TradeAttachment> attachment;
            @SerializedName("reponseUserName")
            public String reponseUserName;
        }
    }
}
